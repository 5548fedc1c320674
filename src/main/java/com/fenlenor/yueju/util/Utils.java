package com.fenlenor.yueju.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.Spanned;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Chat time labels, double-click guard, search keyword highlight and image download.
 */
public class Utils {

	private static long lastClickTime;

	/**
	 * Time label for a chat message: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" earlier
	 * this year and "yyyy-MM-dd HH:mm" before that.
	 */
	public static String getDate(long time) {
		Calendar msgCal = Calendar.getInstance();
		msgCal.setTimeInMillis(time);
		Calendar nowCal = Calendar.getInstance();
		String pattern;
		if (msgCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR)) {
			int dayDiff = nowCal.get(Calendar.DAY_OF_YEAR) - msgCal.get(Calendar.DAY_OF_YEAR);
			if (dayDiff == 0) {
				pattern = "HH:mm";
			} else if (dayDiff == 1) {
				pattern = "昨天 HH:mm";
			} else {
				pattern = "MM-dd HH:mm";
			}
		} else {
			pattern = "yyyy-MM-dd HH:mm";
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}

	/**
	 * True when called again within 800 ms of the previous call.
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < 800) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * Colours every occurrence of keyWord (ignoring case) in sourStr red. Null source gives null.
	 */
	public static Spanned replaceRedColorStr(String sourStr, String keyWord) {
		if (sourStr == null) {
			return null;
		}
		if (keyWord == null || keyWord.length() == 0) {
			return Html.fromHtml(Html.escapeHtml(sourStr));
		}
		String lowerSour = sourStr.toLowerCase(Locale.getDefault());
		String lowerKeyword = keyWord.toLowerCase(Locale.getDefault());
		StringBuilder sb = new StringBuilder();
		int start = 0;
		int index = lowerSour.indexOf(lowerKeyword);
		while (index >= 0 && lowerKeyword.length() > 0) {
			sb.append(Html.escapeHtml(sourStr.substring(start, index)));
			sb.append("<font color='#eb0a2f'>")
					.append(Html.escapeHtml(sourStr.substring(index, index + lowerKeyword.length())))
					.append("</font>");
			start = index + lowerKeyword.length();
			index = lowerSour.indexOf(lowerKeyword, start);
		}
		sb.append(Html.escapeHtml(sourStr.substring(start)));
		return Html.fromHtml(sb.toString());
	}

	/**
	 * Downloads and decodes an image. Blocks, so call it off the main thread. Null on failure.
	 */
	public static Bitmap getBitmap(String url) {
		Bitmap bitmap = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoInput(true);
			conn.connect();
			is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (conn != null)
				conn.disconnect();
		}
		return bitmap;
	}
}
