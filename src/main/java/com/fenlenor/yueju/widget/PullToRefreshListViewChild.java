/*
 * Extends the pull-to-refresh list to report each header scroll value to an optional
 * PullToRefreshOnRefreshListener. While a pull-from-start refresh runs, each reported value is
 * shifted by -170. onReset tells the listener and clears that shift.
 */
package com.fenlenor.yueju.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PullToRefreshListViewChild extends PullToRefreshListView {
	public PullToRefreshListViewChild(Context context, Mode mode, AnimationStyle style) {
		super(context, mode, style);
	}

	public PullToRefreshListViewChild(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshListViewChild(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshListViewChild(Context context) {
		super(context);
	}

	private PullToRefreshOnRefreshListener pullToRefreshListViewChildListener;

	public void setPullToRefreshListViewChildListener(PullToRefreshOnRefreshListener pullToRefreshListViewChildListener) {
		this.pullToRefreshListViewChildListener = pullToRefreshListViewChildListener;
	}

	/**
	 * scroToY is the offset added to each reported header value: -170 during a pull-from-start
	 * refresh and 0 after a reset.
	 */
	int scroToY;
	int val;

	@Override
	protected void onRefreshing(boolean doScroll) {
		super.onRefreshing(doScroll);
		System.out.println("CHILD STATUS : refresh");
		System.out.println("CHILD STATUS :" + (getCurrentMode() == Mode.PULL_FROM_START));
		// A refresh started by pulling from the end leaves the offset as it was.
		if (getCurrentMode() == Mode.PULL_FROM_START) {
			scroToY = -170;
		}
	}

	@Override
	protected void onReset() {
		super.onReset();
		System.out.println("CHILD STATUS : reset");

		// Without a listener, the reset still clears the offset.
		if (pullToRefreshListViewChildListener != null) {
			pullToRefreshListViewChildListener.onReset();
		}
		scroToY = 0;
	}

	@Override
	public void setHeaderScroll(int value) {
		super.setHeaderScroll(value);
		val = value;
		if (pullToRefreshListViewChildListener != null) {
			// Example: during a pull-from-start refresh, a header value of -30 is reported as
			// -200; after a reset, it is reported as -30.
			pullToRefreshListViewChildListener.onRefreshingScroll(scroToY + value);
		}
	}
}
