package com.fenlenor.yueju.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network type, Chinese numerals and the meeting re-join guard.
 */
public class AppUtil {

	/**
	 * Time (ms) the last meeting page was left; stamped by MeetingPageActivity.onDestroy.
	 */
	public static long MEETING_LOGOUT_TIMER = 0;

	/**
	 * A join within this many ms of leaving a meeting counts as too fast.
	 */
	private static final long MEETING_LOGOUT_WAIT = 3000;

	private static final long FAST_CLICK_INTERVAL = 1000;

	private static long lastLoginMeetingClickTime = 0;

	/**
	 * "WIFI", "2G", "3G", "4G", or "" when there is no connection or the type is unknown.
	 */
	public static String GetNetworkType(Context context) {
		String strNetworkType = "";
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null)
			return strNetworkType;
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				strNetworkType = "WIFI";
			} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				switch (networkInfo.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_IDEN:
					strNetworkType = "2G";
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					strNetworkType = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
					strNetworkType = "4G";
					break;
				default:
					String subtypeName = networkInfo.getSubtypeName();
					if ("TD-SCDMA".equalsIgnoreCase(subtypeName)
							|| "WCDMA".equalsIgnoreCase(subtypeName)
							|| "CDMA2000".equalsIgnoreCase(subtypeName)) {
						strNetworkType = "3G";
					} else {
						strNetworkType = subtypeName == null ? "" : subtypeName;
					}
					break;
				}
			}
		}
		System.out.println("Network Type : " + strNetworkType);
		return strNetworkType;
	}

	private static final String[] CN_NUM = { "零", "一", "二", "三", "四", "五", "六", "七", "八", "九" };
	private static final String[] CN_UNIT = { "", "十", "百", "千", "万", "十", "百", "千", "亿" };

	/**
	 * Writes a whole number in Chinese numerals, for example 3 is "三", 12 is "十二", 105 is
	 * "一百零五" and 1000 is "一千".
	 */
	public static String foematInteger(int num) {
		if (num == 0) {
			return CN_NUM[0];
		}
		String digits = String.valueOf(Math.abs(num));
		int n = digits.length();
		StringBuilder sb = new StringBuilder();
		boolean pendingZero = false;
		for (int i = 0; i < n; i++) {
			int d = digits.charAt(i) - '0';
			int pos = n - 1 - i;
			if (d == 0) {
				pendingZero = true;
				if (pos == 4 && sb.length() > 0 && !sb.toString().endsWith("亿")) {
					sb.append("万");
					pendingZero = false;
				}
			} else {
				if (pendingZero && sb.length() > 0) {
					sb.append(CN_NUM[0]);
				}
				pendingZero = false;
				sb.append(CN_NUM[d]).append(pos < CN_UNIT.length ? CN_UNIT[pos] : "");
			}
		}
		String rlt = sb.toString();
		// 10..19 are read "十", "十一" ... rather than "一十", "一十一" (likewise 十万).
		if ((n == 2 || n == 6) && rlt.startsWith("一十")) {
			rlt = rlt.substring(1);
		}
		return num < 0 ? "负" + rlt : rlt;
	}

	/**
	 * True when a meeting was left less than three seconds ago, or the join button was tapped
	 * again within one second.
	 */
	public static boolean isFastClickLoginMeeting() {
		long time = System.currentTimeMillis();
		boolean fast = (time - lastLoginMeetingClickTime) < FAST_CLICK_INTERVAL
				|| (time - MEETING_LOGOUT_TIMER) < MEETING_LOGOUT_WAIT;
		lastLoginMeetingClickTime = time;
		return fast;
	}
}
