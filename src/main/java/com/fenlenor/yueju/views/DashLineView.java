/*
 * Draws one horizontal dashed line across the view's vertical middle in the app's divider gray, 3
 * px thick with 5 px dashes and 5 px gaps.
 */
package com.fenlenor.yueju.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenlenor.yueju.R;

public class DashLineView extends View {
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DashLineView(Context context,AttributeSet attrs) {
		super(context, attrs);
		// Stroke width and dash lengths are raw pixels, not density-independent units.
		mPaint.setColor(getResources().getColor(R.color.yxx_diliver_gray));
		mPaint.setStrokeWidth(3);
		mPaint.setPathEffect(new DashPathEffect(new float[] { 5, 5 }, 0));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int x = getHeight() / 2;
		setLayerType(LAYER_TYPE_SOFTWARE, null);
		canvas.drawLine(0, x, getWidth(), x, mPaint);
	}
}
