package com.fenlenor.yueju.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The letter index bar beside a contact list. It shows the letters given to setLetterWordArr in
 * equal rows, top to bottom (A-Z and "#" until then). Touching or sliding over it reports the
 * letter under the finger (once per change) and the finger position.
 */
public class MyLetterListView extends View {

	public interface OnTouchingLetterChangedListener {
		/** The letter under the finger changed to s. */
		public void onTouchingLetterChanged(String s);

		/**
		 * The finger is at x, y; y is measured in the parent's coordinates (this view's top plus
		 * the touch y), so an overlay beside the bar can follow it.
		 */
		public void onTouchingLetterChanged(float x, float y);
	}

	private static final String[] DEFAULT_LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	private ArrayList<String> letters = new ArrayList<String>();
	private int choose = -1;
	private Paint paint = new Paint();
	private boolean showBkg = false;

	public MyLetterListView(Context context) {
		super(context);
		init();
	}

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyLetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		for (String s : DEFAULT_LETTERS) {
			letters.add(s);
		}
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.onTouchingLetterChangedListener = listener;
	}

	/**
	 * The letters to show, in order.
	 */
	public void setLetterWordArr(ArrayList<String> letterWordArr) {
		letters = new ArrayList<String>(letterWordArr);
		choose = -1;
		invalidate();
	}

	/**
	 * Index of the letter row at y (px from this view's top), clamped to the rows; -1 when there
	 * are no letters.
	 */
	private int getLetterIndex(float y) {
		if (letters.size() == 0 || getHeight() <= 0) {
			return -1;
		}
		int index = (int) (y / getHeight() * letters.size());
		if (index < 0) {
			index = 0;
		}
		if (index >= letters.size()) {
			index = letters.size() - 1;
		}
		return index;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showBkg) {
			canvas.drawColor(Color.parseColor("#20000000"));
		}
		int size = letters.size();
		if (size == 0) {
			return;
		}
		int height = getHeight();
		int width = getWidth();
		float singleHeight = (float) height / size;
		float density = getResources().getDisplayMetrics().density;
		paint.setTextSize(Math.min(12 * density, singleHeight * 0.8f));
		for (int i = 0; i < size; i++) {
			paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
			paint.setTypeface(i == choose ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
			float xPos = width / 2f;
			float yPos = singleHeight * i + singleHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
			canvas.drawText(letters.get(i), xPos, yPos, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = choose;
		final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
		final int c = getLetterIndex(y);

		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			showBkg = true;
			if (listener != null) {
				listener.onTouchingLetterChanged(event.getX(), getTop() + y);
			}
			if (oldChoose != c && c >= 0) {
				if (listener != null) {
					listener.onTouchingLetterChanged(letters.get(c));
				}
				choose = c;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			showBkg = false;
			choose = -1;
			invalidate();
			break;
		}
		return true;
	}
}
