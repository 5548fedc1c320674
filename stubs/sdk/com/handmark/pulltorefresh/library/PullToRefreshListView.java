/*
 * Stand-in for the Android-PullToRefresh library class com.handmark.pulltorefresh.library.PullToRefreshListView:
 * a small local replacement, not the vendor's code. Wraps a real ListView (getRefreshableView).
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshListView(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
		super(context, mode, style);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView lv = attrs == null ? new ListView(context) : new ListView(context, attrs);
		lv.setId(android.R.id.list);
		// The list's first row is the (empty) pull header, not an item: the app's item-click
		// listeners count it and take item = position - 1.
		lv.addHeaderView(new FrameLayout(context), null, false);
		return lv;
	}
}
