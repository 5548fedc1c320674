/*
 * ImageView that overlays part or all of the shared blue star bitmap on its own content. For a
 * drawPercent strictly between 0 and 1, it crops the bitmap's left side to that fraction and draws
 * the crop into the same fraction of the view's width. For 1 or more it draws the whole bitmap
 * across the view, and for 0, a negative value or the initial -1 it draws nothing extra.
 * setDrawPercent clears the cached crop and rectangle and posts a redraw through a handler.
 */
package com.fenlenor.yueju.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenlenor.yueju.util.AppContent;

public class ProductStarView extends ImageView {
	private float drawPercent = -1;
	private Rect curRect;
	private Rect fillViewRect;
	private Bitmap currentProductBit;
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			invalidate();
		};
	};
	private boolean issys = false;

	public ProductStarView(Context context) {
		super(context);
	}

	public ProductStarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProductStarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDrawPercent(float drawPercent) {
		this.drawPercent = drawPercent;
		currentProductBit = null;
		curRect = null;
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// issys only switches on console logging of layout and draw passes.
		if (issys) {
			System.out.println("ProductStarView on layout");
		}
	}

	public void setIssys(boolean issys) {
		this.issys = issys;
	}

	private int measureWidth;
	private int measureHeight;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		measureWidth = getMeasuredWidth();
		measureHeight = getMeasuredHeight();
		fillViewRect = new Rect(0, 0, measureWidth, measureHeight);
		if (drawPercent > 0 && drawPercent < 1 && drawPercent != -1) {
			// Crop and rect are cached on first draw until setDrawPercent is called
			// again.
			if (currentProductBit == null) {
				// Kept at least 1 px wide because Bitmap.createBitmap rejects a zero width; a 40
				// px star at 0.01 would otherwise give 0.
				currentProductBit = Bitmap.createBitmap(AppContent.blueStarBit,
						0, 0,
						Math.max(1, (int) (AppContent.blueStarBit.getWidth() * drawPercent)),
						AppContent.blueStarBit.getHeight(), null, true);
			}
			if (curRect == null) {
				curRect = new Rect(0, 0, (int) (measureWidth * drawPercent),
						measureHeight);
			}
		}
		if (issys) {
			System.out.println("ProductStarView on draw : " + drawPercent);
		}
		if (drawPercent != -1 && drawPercent > 0) {
			if (currentProductBit != null) {
				canvas.drawBitmap(currentProductBit, null, curRect, null);
			} else {
				canvas.drawBitmap(AppContent.blueStarBit, null, fillViewRect,
						null);
			}
		}
	}
}
