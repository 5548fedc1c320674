/*
 * Stand-in for the Android-PullToRefresh library class com.handmark.pulltorefresh.library.PullToRefreshBase
 * (project-customised copy): a small local replacement, not the vendor's code. It wraps one refreshable
 * view; a drag down while that view is at its start, or up while at its end, by more than a threshold and
 * then released, starts a refresh for the mode set and calls the refresh listener. There is no header
 * artwork: the pull only moves the content (setHeaderScroll).
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** Pull distance (after friction) in dp that must be reached before a release refreshes. */
	static final int PULL_THRESHOLD_DP = 48;

	static final float FRICTION = 2.0f;

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

		/** Old name of PULL_FROM_START. */
		@Deprecated
		public static final Mode PULL_DOWN_TO_REFRESH = Mode.PULL_FROM_START;

		/** Old name of PULL_FROM_END. */
		@Deprecated
		public static final Mode PULL_UP_TO_REFRESH = Mode.PULL_FROM_END;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public enum AnimationStyle {
		ROTATE, FLIP
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private Mode mMode = Mode.PULL_FROM_START;
	private Mode mCurrentMode = Mode.PULL_FROM_START;
	private boolean mRefreshing = false;

	T mRefreshableView;

	private OnRefreshListener<T> mOnRefreshListener;
	private OnRefreshListener2<T> mOnRefreshListener2;

	private int mTouchSlop;
	private float mInitialMotionY;
	private float mLastMotionY;
	private boolean mIsBeingDragged = false;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public PullToRefreshBase(Context context, Mode mode) {
		super(context);
		mMode = mode;
		init(context, null);
	}

	public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
		super(context);
		mMode = mode;
		init(context, null);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mRefreshableView = createRefreshableView(context, attrs);
		super.addView(mRefreshableView, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mCurrentMode = (mMode != Mode.BOTH) ? mMode : Mode.PULL_FROM_START;
	}

	/** Creates the wrapped view. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the wrapped view shows its first item / top, so a drag down may pull. */
	protected abstract boolean isReadyForPullStart();

	/** True when the wrapped view shows its last item / bottom, so a drag up may pull. */
	protected abstract boolean isReadyForPullEnd();

	/** Children given in a layout go into the wrapped view when it is a ViewGroup (e.g. a ScrollView's content). */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (mRefreshableView instanceof ViewGroup) {
			((ViewGroup) mRefreshableView).addView(child, index, params);
		} else {
			throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
		}
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final Mode getMode() {
		return mMode;
	}

	public final void setMode(Mode mode) {
		if (mode != mMode) {
			mMode = mode;
			mCurrentMode = (mMode != Mode.BOTH) ? mMode : Mode.PULL_FROM_START;
		}
	}

	public final Mode getCurrentMode() {
		return mCurrentMode;
	}

	public final boolean isRefreshing() {
		return mRefreshing;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
		mOnRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
		mOnRefreshListener = null;
	}

	/**
	 * Starts a refresh from code, as the library does: the argument only says whether the header would
	 * scroll into view, so setRefreshing(false) refreshes too. Calls onRefreshing and so the listener.
	 */
	public final void setRefreshing(boolean doScroll) {
		if (!mRefreshing) {
			mRefreshing = true;
			onRefreshing(doScroll);
		}
	}

	/** Ends a refresh (pulled or started from code) and calls onReset. */
	public final void onRefreshComplete() {
		if (mRefreshing) {
			mRefreshing = false;
			onReset();
		}
	}

	/**
	 * What a released pull does: pulled is PULL_FROM_START (a drag down at the top) or PULL_FROM_END (a
	 * drag up at the bottom). If the mode set allows that direction and no refresh is running, it becomes
	 * the current mode, the view enters the refreshing state and the refresh listener is called. The touch
	 * handling calls it; a test may call it directly. Returns whether a refresh started.
	 */
	public boolean onPullReleased(Mode pulled) {
		if (mRefreshing) {
			return false;
		}
		boolean allowed = (pulled == Mode.PULL_FROM_START && mMode.permitsPullFromStart())
				|| (pulled == Mode.PULL_FROM_END && mMode.permitsPullFromEnd());
		if (!allowed) {
			return false;
		}
		mCurrentMode = pulled;
		mRefreshing = true;
		onRefreshing(true);
		return true;
	}

	/** Called when refreshing starts; calls the refresh listener for the current mode. */
	protected void onRefreshing(boolean doScroll) {
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		} else if (mOnRefreshListener2 != null) {
			if (mCurrentMode == Mode.PULL_FROM_START) {
				mOnRefreshListener2.onPullDownToRefresh(this);
			} else if (mCurrentMode == Mode.PULL_FROM_END) {
				mOnRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}

	/** Called when a refresh ends; moves the content back. */
	protected void onReset() {
		mIsBeingDragged = false;
		setHeaderScroll(0);
	}

	/** Moves the content by the pull distance (negative: pulled down from the start). */
	protected void setHeaderScroll(int value) {
		scrollTo(0, value);
	}

	private boolean isReadyForPull() {
		return (mMode.permitsPullFromStart() && isReadyForPullStart())
				|| (mMode.permitsPullFromEnd() && isReadyForPullEnd());
	}

	private int pullThreshold() {
		return (int) (PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (mRefreshing || !(mMode.permitsPullFromStart() || mMode.permitsPullFromEnd())) {
			return false;
		}
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			mIsBeingDragged = false;
			return false;
		}
		if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
			return true;
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (isReadyForPull()) {
				mLastMotionY = mInitialMotionY = event.getY();
				mIsBeingDragged = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (isReadyForPull()) {
				float y = event.getY();
				float dy = y - mLastMotionY;
				if (Math.abs(dy) > mTouchSlop) {
					if (dy >= 1f && mMode.permitsPullFromStart() && isReadyForPullStart()) {
						mLastMotionY = y;
						mIsBeingDragged = true;
						mCurrentMode = Mode.PULL_FROM_START;
					} else if (dy <= -1f && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
						mLastMotionY = y;
						mIsBeingDragged = true;
						mCurrentMode = Mode.PULL_FROM_END;
					}
				}
			}
			break;
		}
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mRefreshing || !(mMode.permitsPullFromStart() || mMode.permitsPullFromEnd())) {
			return false;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (isReadyForPull()) {
				mLastMotionY = mInitialMotionY = event.getY();
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mIsBeingDragged) {
				// the DOWN came here (the wrapped view did not take it): start the drag like onInterceptTouchEvent
				onInterceptTouchEvent(event);
			}
			if (mIsBeingDragged) {
				mLastMotionY = event.getY();
				float moved = mInitialMotionY - mLastMotionY;
				int scroll;
				if (mCurrentMode == Mode.PULL_FROM_END) {
					scroll = Math.round(Math.max(moved, 0) / FRICTION);
				} else {
					scroll = Math.round(Math.min(moved, 0) / FRICTION);
				}
				setHeaderScroll(scroll);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mIsBeingDragged) {
				mIsBeingDragged = false;
				boolean farEnough = Math.abs(getScrollY()) >= pullThreshold();
				setHeaderScroll(0);
				if (farEnough && (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
					onPullReleased(mCurrentMode);
				}
				return true;
			}
			break;
		}
		return false;
	}
}
