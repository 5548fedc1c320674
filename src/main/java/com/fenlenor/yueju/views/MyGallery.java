package com.fenlenor.yueju.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * A Gallery that moves exactly one item per fling. Each fling is also reported to the handler as
 * what 0 with the key code it stands for (KeyEvent.KEYCODE_DPAD_LEFT or KEYCODE_DPAD_RIGHT).
 */
@SuppressWarnings("deprecation")
public class MyGallery extends Gallery {

	private Handler handler;

	public MyGallery(Context context) {
		super(context);
	}

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		int kEvent;
		if (e1 != null && e2 != null && isScrollingLeft(e1, e2)) {
			kEvent = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(kEvent, null);
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(0, kEvent));
		}
		return true;
	}
}
