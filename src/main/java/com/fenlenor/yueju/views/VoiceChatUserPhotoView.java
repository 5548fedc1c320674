/*
 * ImageView subclass that keeps standard ImageView drawing unchanged, adding only the three usual
 * constructors and a setImageAlpha method that takes no arguments and has no body.
 */
package com.fenlenor.yueju.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class VoiceChatUserPhotoView extends ImageView {

	public VoiceChatUserPhotoView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public VoiceChatUserPhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VoiceChatUserPhotoView(Context context) {
		super(context);
	}

	public void setImageAlpha() {

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
