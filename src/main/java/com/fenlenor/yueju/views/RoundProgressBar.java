package com.fenlenor.yueju.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenlenor.yueju.R;

/**
 * Circular progress: a ring in roundColor with the done part (progress / max) drawn over it in
 * roundProgressColor, clockwise from the top, and the percentage in the middle. Style 0 draws
 * the done part as an arc, style 1 as a filled sector.
 */
public class RoundProgressBar extends View {

	private static final int STROKE = 0;
	private static final int FILL = 1;

	private Paint paint = new Paint();
	private int roundColor;
	private int roundProgressColor;
	private int textColor;
	private float textSize;
	private float roundWidth;
	private int max;
	private int progress;
	private boolean textIsDisplayable;
	private int style;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float density = context.getResources().getDisplayMetrics().density;
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.LTGRAY);
		roundProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.rgb(0x2b, 0x8c, 0xf0));
		textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, Color.rgb(0x2b, 0x8c, 0xf0));
		textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 10 * density);
		roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 2 * density);
		max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, STROKE);
		mTypedArray.recycle();
		paint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centreX = getWidth() / 2;
		int centreY = getHeight() / 2;
		int radius = (int) (Math.min(centreX, centreY) - roundWidth / 2);
		if (radius <= 0) {
			return;
		}

		paint.setColor(roundColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		canvas.drawCircle(centreX, centreY, radius, paint);

		int percent = max > 0 ? (int) (((float) progress / (float) max) * 100) : 0;
		if (textIsDisplayable && style == STROKE) {
			paint.setStrokeWidth(0);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			paint.setStyle(Paint.Style.FILL);
			String text = percent + "%";
			float textWidth = paint.measureText(text);
			canvas.drawText(text, centreX - textWidth / 2, centreY + textSize / 2 - paint.descent() / 2, paint);
		}

		paint.setStrokeWidth(roundWidth);
		paint.setColor(roundProgressColor);
		RectF oval = new RectF(centreX - radius, centreY - radius, centreX + radius, centreY + radius);
		float sweep = max > 0 ? 360f * progress / max : 0;
		if (style == FILL) {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			if (progress != 0)
				canvas.drawArc(oval, -90, sweep, true, paint);
		} else {
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawArc(oval, -90, sweep, false, paint);
		}
	}

	/**
	 * Progress from 0 to max (100 unless the layout sets another); values outside are clamped.
	 */
	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			progress = 0;
		}
		if (progress > max) {
			progress = max;
		}
		this.progress = progress;
		postInvalidate();
	}
}
