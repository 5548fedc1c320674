/*
 * ImageView subclass built from a Context alone, adding no behavior beyond the parent's.
 */
package com.fenlenor.yueju.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.widget.ImageView;

public class MyAlphaImageView extends ImageView {
	private Paint myPaint = new Paint();
	private Bitmap myBit;

	public MyAlphaImageView(Context context) {
		super(context);
	}
}
