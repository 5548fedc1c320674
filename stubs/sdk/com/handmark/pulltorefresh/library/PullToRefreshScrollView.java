/*
 * Stand-in for the Android-PullToRefresh library class com.handmark.pulltorefresh.library.PullToRefreshScrollView
 * (project-customised copy with setScrollViewListener): a small local replacement, not the vendor's code.
 * Wraps a real ScrollView; the ScrollViewListener is told of its scroll changes and over-scrolls.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.listener.ScrollViewListener;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	private ScrollViewListener scrollViewListener;

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshScrollView(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshScrollView(Context context, Mode mode, AnimationStyle style) {
		super(context, mode, style);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		ScrollView sv = attrs == null ? new InternalScrollView(context) : new InternalScrollView(context, attrs);
		sv.setId(View.NO_ID);
		return sv;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return mRefreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		View content = mRefreshableView.getChildAt(0);
		if (content == null) {
			return true;
		}
		return mRefreshableView.getScrollY() >= (content.getHeight() - mRefreshableView.getHeight());
	}

	/** The wrapped ScrollView, reporting to the ScrollViewListener. */
	private class InternalScrollView extends ScrollView {

		InternalScrollView(Context context) {
			super(context);
		}

		InternalScrollView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected void onScrollChanged(int x, int y, int oldx, int oldy) {
			super.onScrollChanged(x, y, oldx, oldy);
			if (scrollViewListener != null) {
				scrollViewListener.onScrollChanged(PullToRefreshScrollView.this, x, y, oldx, oldy);
			}
		}

		@Override
		protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
				int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
			if (scrollViewListener != null) {
				scrollViewListener.myOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
						maxOverScrollX, maxOverScrollY, isTouchEvent);
			}
			return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
					maxOverScrollY, isTouchEvent);
		}
	}
}
