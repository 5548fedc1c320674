package com.lorvatec.monitor.util;

import android.annotation.SuppressLint;

import com.lorvatec.monitor.DebugConfig;
import com.lorvatec.monitor.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public final class DateUtils {
	/**
	 * 获取当前时间 ， 以中文 yyyy年MM月dd日 HH:mm:ss 格式输出
	 */
	private static String getCurrentDateTimeCn() {
		// A new formatter on each call, since SimpleDateFormat is not thread-safe.
		SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss ");
		return dataFormat.format(new Date(System.currentTimeMillis()));
	}
	
	/**
	 * 获取当前时间的毫秒值
	 */
	private static long getCurrentTimeMillis(){
		return System.currentTimeMillis();
	}
	
	/**
	 * 格式化, 针对规定的格式
	 */
	public static String formatTimestamp(long timestamp) {
		String format = "";
		try {
			Date date = new Date(timestamp);

			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// A trailing colon is appended, e.g. "2020-01-02 03:04:05:"; on failure "" is
			// returned.
			format = simpleDateFormat.format(date) + ":";

		} catch (Throwable e) {
			if (DebugConfig.DEBUG) {
				e.printStackTrace();
			}
		}
		return format;
	}

	/**
	 * 获取当前时间 ， 以 yyyy-MM-dd HH:mm:ss 格式输出
	 */
	private static String getCurrentDateTime() {
		SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dataFormat.format(new Date(System.currentTimeMillis()));
	}
	
	/**
	 * 获取当前时间几天前
	 */
	public static String getDateDaysAgo(Date date, int dayscount){
		String strTimesRange = "";
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		//当前dayscount天数之前的时间
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - dayscount);
		// Returns epoch milliseconds as a decimal string, not a formatted date.
		strTimesRange = String.valueOf((calendar.getTime().getTime()));
		
		return strTimesRange;
	}
	
	private static long randomUploadInterval(){
		long times = 0;
		// 0 to 9, so the interval runs from 60 to 69 minutes.
		int number = (int)(Math.random() * 10);
		
		// E.g. number 7 gives 3600000 + 420000 = 4020000 ms, 67 minutes.
		times = 60 * 60 * 1000 + number * 60 * 1000;
		
		Logger.info(Config.LOG_TAG, "---返回上传间隔时间---" + times / 60 / 1000 + "");
		
		return times;
	}

	private static String formatDate(long timestamp) {
		String format = "";
		try {
			Date date = new Date(timestamp);

			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			format = simpleDateFormat.format(date);

		} catch (Throwable e) {
			if (DebugConfig.DEBUG) {
				e.printStackTrace();
			}
		}
		return format;
	}

}
