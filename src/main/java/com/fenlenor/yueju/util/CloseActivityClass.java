package com.fenlenor.yueju.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the pages of a flow (login, register, apply ...) so they can be closed together.
 */
public class CloseActivityClass {

	public static List<Activity> activityList = new ArrayList<Activity>();

	/**
	 * Finishes every page in the list and empties it.
	 */
	public static void exitClient(Context context) {
		for (int i = 0; i < activityList.size(); i++) {
			Activity activity = activityList.get(i);
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		activityList.clear();
	}
}
