/*
 * View that draws a stored bitmap stretched into a rectangle at its top-left. The rectangle takes
 * its size from the layout params when they hold an exact size, and from the laid-out size
 * otherwise. setBackGroundBitmap stores a bitmap and requests a redraw, while setBackgroundColor
 * and closeImageView drop it.
 */
package com.fenlenor.yueju.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MyImageView extends View {
	private Bitmap myBitmap;
	private ViewGroup.LayoutParams myParams;

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyImageView(Context context) {
		super(context);
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		// Kept because onDraw sizes the bitmap from these params rather than the measured size, unless they hold match_parent or wrap_content.
		myParams = params;
	}

	public void setBackGroundBitmap(Bitmap myBit) {
		myBitmap = myBit;
		invalidate();
	}
	
	public void closeImageView(){
		// No invalidate here, so the old bitmap stays on screen until something else triggers a
		// redraw.
		myBitmap = null;
		
	}
	
	@Override
	public void setBackgroundColor(int color) {
		myBitmap = null;
		super.setBackgroundColor(color);
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		try {
			if (myBitmap!=null) {
				if (myBitmap!=null) {
					// A negative width means match_parent (-1) or wrap_content (-2), so the
					// on-screen width is used; an exact 200 stays 200.
					int w = myParams.width >= 0 ? myParams.width : getWidth();
					int h = myParams.height >= 0 ? myParams.height : getHeight();
					canvas.drawBitmap(myBitmap, null, new Rect(0, 0, w, h), null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
