/*
 * Splits a millisecond duration into years, months, days, hours, minutes and seconds and formats
 * them as Chinese text. Each getter divides by a fixed unit and truncates toward zero.
 * getStartData subtracts each larger unit's share before asking the next getter, so every field
 * holds only its remainder.
 */
package com.fenlenor.yueju.util;

/**
 * Description 时间转化
 * 
 */
public class DateUtils {

	private static final long dayLevelValue = 1000 * 60 * 60 * 24;
	private static final long hourLevelValue = 1000 * 60 * 60;
	private static final long minuteLevelValue = 1000 * 60;
	private static final long secondLevelValue = 1000;
	/**
	 * A year is taken as exactly 365 days and a month as exactly 30 days, so 12 months come to 360
	 * days and the months value can reach 12 before a year rolls over.
	 */
	private static final long yearLevelValue = dayLevelValue * 365;
	private static final long monthLevelValue = dayLevelValue * 30;


	/**
	 * 根据毫秒数获取到多端差距的年数
	 * 
	 * @param levelValue
	 * @return
	 */
	public static int getYear(long levelValue) {
		return (int) (levelValue / yearLevelValue);
	}


	/**
	 * 根据毫秒数获取到多端差距的月数
	 * 
	 * @param levelValue
	 * @return
	 */
	public static int getMonth(long levelValue) {
		return (int) (levelValue / monthLevelValue);
	}

	/**
	 * 根据毫秒数获取到多端差距的天数
	 * 
	 * @param levelValue
	 * @return
	 */
	public static int getDay(long levelValue) {
		return (int) (levelValue / dayLevelValue);
	}

	/**
	 * 根据毫秒数获取到多端差距的小时数
	 * 
	 * @param levelValue
	 * @return
	 */
	public static int getHour(long levelValue) {
		return (int) (levelValue / hourLevelValue);
	}

	/**
	 * 根据毫秒数获取到多端差距的分钟数
	 * 
	 * @param levelValue
	 * @return
	 */
	public static int getMinute(long levelValue) {
		return (int) (levelValue / minuteLevelValue);
	}

	/**
	 * 根据毫秒数获取到多端差距的秒数
	 * 
	 * @param levelValue
	 * @return
	 */
	public static int getSecond(long levelValue) {
		return (int) (levelValue / secondLevelValue);
	}

	/**
	 * 把毫秒时长转成“年 月 天 小时 分 秒”形式的文字
	 * 
	 * @param timeStamp
	 * @return
	 */
	public static String getStartData(long timeStamp) {
		String reval = "";
		int years = getYear(timeStamp);
		int months = getMonth(timeStamp-years*yearLevelValue);
		int days = getDay(timeStamp-years*yearLevelValue-months*monthLevelValue);
		int hours = getHour(timeStamp-years*yearLevelValue-months*monthLevelValue-days*dayLevelValue);
		int minutes = getMinute(timeStamp-years*yearLevelValue-months*monthLevelValue-days*dayLevelValue-hours*hourLevelValue);
		// For 90,061,000 ms, years and months are 0 and days is 1. That leaves 3,661,000 ms, which
		// gives 1 hour, 1 minute and 1 second.
		int seconds = getSecond(timeStamp-years*yearLevelValue-months*monthLevelValue-days*dayLevelValue-hours*hourLevelValue-minutes*minuteLevelValue);

		// Leading zero units are dropped starting from the largest, so the example above yields "1
		// 天 1 小时 1 分 1 秒 ". Every branch ends with a trailing space.
		if (years > 0) {
			reval = years + " 年 " + months + " 月 " + days + " 天 "
					+ hours + " 小时 " + minutes + " 分 " + seconds + " 秒 ";
		} else if (months > 0) {
			reval = months + " 月 " + days + " 天 " + hours + " 小时 " + minutes
					+ " 分 " + seconds + " 秒 ";
		} else if (days > 0) {
			reval = days + " 天 " + hours + " 小时 " + minutes + " 分 " + seconds
					+ " 秒 ";
		} else if (0 <= hours) {
			reval = hours + " 小时 " + minutes + " 分 " + seconds + " 秒 ";
		} else {
			reval = minutes + " 分 " + seconds + " 秒 ";
		}
		return reval;
	}
}
