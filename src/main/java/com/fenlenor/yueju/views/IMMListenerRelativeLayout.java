package com.fenlenor.yueju.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Page root that tells its listener when the soft keyboard opens or closes, seen as the layout
 * losing or regaining a large part of its height (more than a quarter of the screen).
 */
public class IMMListenerRelativeLayout extends RelativeLayout {

	private InputWindowListener listener;

	public IMMListenerRelativeLayout(Context context) {
		super(context);
	}

	public IMMListenerRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IMMListenerRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setListener(InputWindowListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener == null || oldh == 0 || w != oldw) {
			return;
		}
		int threshold = getResources().getDisplayMetrics().heightPixels / 4;
		if (oldh - h > threshold) {
			listener.show();
		} else if (h - oldh > threshold) {
			listener.hidden();
		}
	}
}
