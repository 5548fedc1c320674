/*
 * A TextView that counts a remaining time down once per second on a background thread and rewrites
 * its own text through a handler. init builds the thread for a total in milliseconds and a display
 * type, start runs it, and cancel makes it exit. Each tick subtracts 1000 ms from curTimeLeft and
 * asks myHandler to show either a long unit breakdown or an hh:mm:ss string. A countdown that
 * reaches zero without cancel sends message 0 to the handler given by setHandler.
 */
package com.fenlenor.yueju.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountDownTextView extends TextView {
	private Handler handler;
	private Thread curRunningThread;
	private String runningStatue = "";

	/**
	 * 总共剩余时间
	 */

	private long curTimeLeft;
	/**
	 * Milliseconds per unit. Years and months below are fixed spans of 365 and 30 days.
	 */
	private static final long dayLevelValue = 1000 * 60 * 60 * 24;
	private static final long hourLevelValue = 1000 * 60 * 60;
	private static final long minuteLevelValue = 1000 * 60;
	private static final long secondLevelValue = 1000;

	private static final long yearLevelValue = dayLevelValue * 365;
	private static final long monthLevelValue = dayLevelValue * 30;

	/** 倒计时CountDownTimer */
	public static CountDownTimer timer;

	/**
	 * Bound to the thread that creates the view, so setText runs there rather than on the
	 * countdown thread. Message 0 selects the long format and message 1 selects hh:mm:ss.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				setText("距开局 " + getStartData(curTimeLeft));
				break;

			case 1:
				setText("您可在 " + getTimeStr() + " 后催他一下");
				break;
			}
		}
	};

	public CountDownTextView(Context context) {
		super(context);
	}

	public CountDownTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CountDownTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Takes effect only while no thread exists; cancel clears it. A type of 1 or 2 picks the
	 * per-tick message, and any other type sends none.
	 */
	public void init(final long totalTime, final int type) {
		if (null == curRunningThread) {
			curTimeLeft = totalTime;
			curRunningThread = new Thread() {
				@Override
				public void run() {
					while (curTimeLeft > 0) {
						System.out.println(curTimeLeft);
						// Exits unless start has set "run", so cancel's "stop" ends the loop
						// before the next sleep.
						if (!runningStatue.equals("run")) {
							return;
						}
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// After cancel or a new init, this thread is no longer the current one and
						// returns without a final tick.
						if (curRunningThread != this) {
							return;
						}
						curTimeLeft -= 1000;
						if (type == 1)
							myHandler.sendEmptyMessage(0);
						else if (type == 2)
							myHandler.sendEmptyMessage(1);
					}
					// Reached only when the time runs out, so the completion message is skipped
					// after cancel.
					if (!runningStatue.equals("stop"))
						handler.sendEmptyMessage(0);
					runningStatue = "";
				}
			};
		}
	}

	/**
	 * Hours are not capped at 24. For example, 90,061,000 ms gives 25 h, 1 min and 1 s, which
	 * shows as "25:01:01".
	 */
	public String getTimeStr() {
		long temp = curTimeLeft;
		String hour = (temp / hourLevelValue) + "";
		temp = temp - Integer.parseInt(hour) * hourLevelValue;
		String minute = (temp / minuteLevelValue) + "";
		temp = temp - Integer.parseInt(minute) * minuteLevelValue;
		String second = (temp / secondLevelValue) + "";
		return (Integer.parseInt(hour) >= 10 ? hour : "0" + hour) + ":"
				+ (Integer.parseInt(minute) >= 10 ? minute : "0" + minute)
				+ ":" + (Integer.parseInt(second) >= 10 ? second : "0" + second);
	}

	/**
	 * Does nothing before init or while the thread is already running.
	 */
	public void start() {
		try {
			if (null != curRunningThread && !runningStatue.equals("run")) {
				runningStatue = "run";
				curRunningThread.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does not interrupt the thread, so it notices within about one sleep.
	 */
	public void cancel() {
		runningStatue = "stop";
		curRunningThread = null;
	}

	/**
	 * Removes whole units from largest to smallest and drops leading zero units down to minutes.
	 * For example, 3,723,000 ms shows as "1 小时 2 分 3 秒 ".
	 */
	public String getStartData(long times) {
		String data = "";
		int year = getYear(times);
		int month = getMonth(times - year * yearLevelValue);
		int day = getDay(times - year * yearLevelValue - month
				* monthLevelValue);
		int hour = getHour(times - year * yearLevelValue - month
				* monthLevelValue - day * dayLevelValue);
		int minute = getMinute(times - year * yearLevelValue - month
				* monthLevelValue - day * dayLevelValue - hour * hourLevelValue);
		int second = getSecond(times - year * yearLevelValue - month
				* monthLevelValue - day * dayLevelValue - hour
				* hourLevelValue - minute * minuteLevelValue);
		if (year > 0) {
			data = year + " 年 " + month + " 月 " + day + " 天 " + hour + " 小时 "
					+ minute + " 分 " + second + " 秒 ";
		} else if (month > 0) {
			data = month + " 月 " + day + " 天 " + hour + " 小时 " + minute + " 分 "
					+ second + " 秒 ";
		} else if (day > 0) {
			data = day + " 天 " + hour + " 小时 " + minute + " 分 " + second
					+ " 秒 ";
		} else if (hour > 0) {
			data = hour + " 小时 " + minute + " 分 " + second + " 秒 ";
		} else {
			data = minute + " 分 " + second + " 秒 ";
		}
		return data;
	}

	/**
	 * Each helper truncates the division toward zero.
	 */
	public static int getYear(long times) {
		return Long.valueOf(times / yearLevelValue).intValue();
	}

	public static int getMonth(long times) {
		return (int) (times / monthLevelValue);
	}

	public static int getDay(long times) {
		return (int) (times / dayLevelValue);
	}

	public static int getHour(long times) {
		return (int) (times / hourLevelValue);
	}

	public static int getMinute(long times) {
		return (int) (times / minuteLevelValue);
	}

	public static int getSecond(long times) {
		return (int) (times / secondLevelValue);
	}
}
