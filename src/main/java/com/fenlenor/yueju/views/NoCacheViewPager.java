package com.fenlenor.yueju.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A pager that keeps as few pages as the pager allows: the current one and its direct neighbours.
 */
public class NoCacheViewPager extends ViewPager {

	public NoCacheViewPager(Context context) {
		super(context);
		setOffscreenPageLimit(1);
	}

	public NoCacheViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOffscreenPageLimit(1);
	}
}
