/*
 * View subclass that stores a bitmap passed to setDrawBitmap and otherwise draws exactly as View
 * does, because its draw override only calls super.draw.
 */
package com.fenlenor.yueju.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ShareMeetingPageNormalPPTView extends View {

	private Bitmap myBit;
	private Rect bitRect;

	public ShareMeetingPageNormalPPTView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ShareMeetingPageNormalPPTView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShareMeetingPageNormalPPTView(Context context) {
		super(context);
	}

	/**
	 * A null argument is stored first and then throws NullPointerException at the getWidth call.
	 */
	public void setDrawBitmap(Bitmap bit) {
		myBit = bit;
		bit.getWidth();
		bit.getHeight();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}

}
