/*
 * Stand-in for the Gensee RtSDK (live room SDK) class com.gensee.utils.GenseeLog: a small local replacement, not the vendor's code.
 */
package com.gensee.utils;

import android.util.Log;

public class GenseeLog {

	public static void i(String msg) {
		Log.i("GenseeLog", msg);
	}
}
