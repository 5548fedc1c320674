/*
 * Draws one line of white text rotated by rotateDegree, 90 by default. drawTextStr measures the
 * text and swaps its bounds into the layout params, so the view is as wide as the text is tall.
 * onDraw rotates the canvas about the centre of those params, draws the text and rotates back.
 * Both setters request a redraw by posting a message, whose handler only calls invalidate.
 */
package com.fenlenor.yueju.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenlenor.yueju.util.DensityUtil;

public class HorizontalTextView extends View {
	/**
	 * Created with no Looper argument, so it binds to the thread that builds the view; its only
	 * action is to redraw.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			invalidate();
		};
	};
	private Paint drawPaint;
	private float textSize;
	private String drawText = "";
	private int rotateDegree = 90;
	private Context context;
	private int tvWidth;
	private int tvHeight;

	public HorizontalTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public HorizontalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public HorizontalTextView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		textSize = DensityUtil.dip2px(context, 12.5f);
		drawPaint = new Paint();
		drawPaint.setTextSize(textSize);
		drawPaint.setColor(Color.WHITE);
	}

	/**
	 * Needs non-null text and existing layout params, so the view must already sit in a layout.
	 * Example: text bounds 120 wide and 16 tall give a params width of 16 and a height of 120.
	 */
	public void drawTextStr(String text) {
		drawText = text;
		Rect rect = new Rect();
		drawPaint.getTextBounds(text, 0, text.length(), rect);
		ViewGroup.LayoutParams params = getLayoutParams();
		params.width = rect.bottom - rect.top;
		params.height = rect.right - rect.left;

		System.out.println("-----------------------");
		System.out.println(params.width);
		System.out.println(params.height);
		System.out.println("-----------------------");
		setLayoutParams(params);
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		tvWidth = widthMeasureSpec;
		tvHeight = heightMeasureSpec;
	}

	public void setRotateDegree(int rotateDegree) {
		this.rotateDegree = rotateDegree;
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		System.out.println("TVWIDTH : " + this.getMeasuredWidth());
		System.out.println("TVHEIGHT : " + this.getMeasuredHeight());
		System.out.println("WWW" + this.getWidth());
		System.out.println("HHH" + this.getHeight());
		super.onDraw(canvas);
		// Every position here comes from the layout params rather than the measured size, so it
		// relies on drawTextStr having set them. With width 16 and height 120, the pivot is (8,
		// 60) and the text starts at x = -52-3 = -55, y = 52+16-5 = 63.
		canvas.rotate(rotateDegree, getLayoutParams().width / 2, getLayoutParams().height / 2);

		canvas.drawText(drawText, -(getLayoutParams().height - getLayoutParams().width) / 2 - 3, (getLayoutParams().height - getLayoutParams().width) / 2 + getLayoutParams().width - 5, drawPaint);
		canvas.drawPoint(getLayoutParams().width / 2, getLayoutParams().height / 2, drawPaint);
		
		// Undoes the rotation so the canvas is left unrotated for any later drawing.
		canvas.rotate(-rotateDegree, getLayoutParams().width / 2, getLayoutParams().height / 2);
	}
}
