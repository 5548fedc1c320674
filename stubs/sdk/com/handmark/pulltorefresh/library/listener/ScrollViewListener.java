/*
 * Stand-in for com.handmark.pulltorefresh.library.listener.ScrollViewListener, an addition of the project's
 * customised Android-PullToRefresh copy: a small local replacement, not the vendor's code.
 */
package com.handmark.pulltorefresh.library.listener;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public interface ScrollViewListener {
	void onScrollChanged(PullToRefreshScrollView scrollView, int x, int y, int oldx, int oldy);

	void myOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
}
