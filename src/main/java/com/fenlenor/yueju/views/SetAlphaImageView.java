/*
 * Extends ImageView to draw a second bitmap, bit, over the normal image content, stretched into a
 * rectangle sized from the view's layout params and drawn with a settable paint alpha. setBitmap
 * only stores the bitmap. refreshView posts a message to a Handler bound to the thread that
 * created the view, and that Handler invalidates; setMyAlpha invalidates directly.
 */
package com.fenlenor.yueju.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public class SetAlphaImageView extends ImageView {

	private Rect targetRect;
	private ViewGroup.LayoutParams myParams;
	/**
	 * Range is 0–255, as used by Paint.setAlpha; it starts at 0, so bit stays invisible until
	 * setMyAlpha is called.
	 */
	private int alpha;
	private Bitmap bit;
	private Handler notiHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			invalidate();
		}

	};

	public SetAlphaImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SetAlphaImageView(Context context) {
		super(context);
	}

	public void setMyAlpha(int alpha) {
		this.alpha = alpha;
		invalidate();
	}

	public int getMyAlpha() {
		return alpha;
	}

	public void setBitmap(Bitmap bitmap) {
		bit = bitmap;
	}

	public void refreshView() {
		notiHandler.sendEmptyMessage(0);
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		this.myParams = params;
		targetRect = new Rect(0, 0, myParams.width, myParams.height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setAlpha(alpha);
		if (bit != null) {
			canvas.drawBitmap(bit, null, targetRect, paint);
		}
	}

}
