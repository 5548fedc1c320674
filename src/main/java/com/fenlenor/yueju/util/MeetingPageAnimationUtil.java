/*
 * Slides a view up by ceilHeight pixels over 1000 ms and keeps it at its end position after the
 * animation finishes.
 */
package com.fenlenor.yueju.util;

import android.view.View;
import android.view.animation.TranslateAnimation;

public class MeetingPageAnimationUtil {

	public static void setMeetingPageAnimation(View view,float ceilHeight) {
		TranslateAnimation ta = new TranslateAnimation(0, 0, 0, -ceilHeight);
		ta.setFillAfter(true);
		ta.setDuration(1000);
		view.startAnimation(ta);
	}

}
