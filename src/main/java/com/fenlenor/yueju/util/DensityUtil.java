package com.fenlenor.yueju.util;

import android.content.Context;

/**
 * Converts between dp and px with the display density of the given context.
 */
public class DensityUtil {

	/**
	 * dp to px, rounded to the nearest pixel. For example 10dp at density 2.0 gives 20px.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * px to dp, rounded to the nearest dp. For example 175px at density 2.0 gives 88dp.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
}
