/*
 * Stand-in for the Android-PullToRefresh library class com.handmark.pulltorefresh.library.PullToRefreshGridView:
 * a small local replacement, not the vendor's code. Wraps a real GridView (getRefreshableView).
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshGridView(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshGridView(Context context, Mode mode, AnimationStyle style) {
		super(context, mode, style);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		GridView gv = attrs == null ? new GridView(context) : new GridView(context, attrs);
		gv.setId(android.R.id.list);
		return gv;
	}
}
