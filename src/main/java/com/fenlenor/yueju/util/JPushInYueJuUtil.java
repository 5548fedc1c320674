package com.fenlenor.yueju.util;

/**
 * Helpers for reading JPush extras.
 */
public class JPushInYueJuUtil {

	/**
	 * True for null, "" or blank text.
	 */
	public static boolean isEmpty(String s) {
		if (null == s)
			return true;
		if (s.length() == 0)
			return true;
		if (s.trim().length() == 0)
			return true;
		return false;
	}
}
