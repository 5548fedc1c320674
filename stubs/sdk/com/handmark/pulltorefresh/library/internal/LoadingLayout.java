/*
 * Stand-in for com.handmark.pulltorefresh.library.internal.LoadingLayout of the project's customised
 * Android-PullToRefresh copy: a small local replacement, not the vendor's code. The project only sets the
 * header margin it carries (LOADING_MARGIN, px).
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class LoadingLayout extends FrameLayout {

	public static int LOADING_MARGIN = 0;

	public LoadingLayout(Context context) {
		super(context);
	}
}
