package com.fenlenor.yueju.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts used across the app.
 */
public class ToastUtil {

	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A toast with a title line above its content line.
	 */
	public static void showTitleToast(Context context, String title, String content) {
		Toast.makeText(context, title + "\n" + content, Toast.LENGTH_LONG).show();
	}
}
