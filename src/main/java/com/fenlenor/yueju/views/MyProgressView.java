/*
 * Time-based progress bar: a background thread widens a filled nine-patch over a nine-patch
 * background in 30 ms steps spread across totalSec seconds, and posts each redraw to the
 * main-thread handler. The fill stops near 95% of the width and holds there until stopProgress is
 * called. The worker then sends message 1, which fills the bar and, 500 ms later, sends message 0
 * to the page handler. setLayoutParams must run before startProgress, because the rectangles and
 * the step size come from the exact pixel width and height in the params.
 */
package com.fenlenor.yueju.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

public class MyProgressView extends View {
	private Bitmap bit;
	private float curPercent = 0;
	private Paint myPaint;
	private NinePatch ninePatch;
	private Rect curRect;
	private Rect totalRect;
	private NinePatch bgProgressNinePatchBar;
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				invalidate();
				break;
			case 1:
				// Reached only after the worker saw the cancel flag; this snaps the fill to the
				// full width.
				curRect.right = width;
				invalidate();
				new Thread(){
					@Override
					public void run() {
						try {
							// Delays the page notification by 500 ms after the full bar is drawn,
							// without blocking the main thread.
							sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						pageHandler.sendEmptyMessage(0);
					};
				}.start();
				break;
			}
		};
	};
	private Handler pageHandler;
	private CancelAbleThread thread;
	private int width;
	private int height;
	private int totalSec;

	public MyProgressView(Context context, Bitmap bit, Bitmap bgBarBit,
			Handler pageHandler,int totalSec) {
		super(context);
		this.pageHandler = pageHandler;
		this.bit = bit;
		this.totalSec = totalSec;
		totalRect = new Rect();
		curRect = new Rect();
		myPaint = new Paint();
		ninePatch = new NinePatch(bit, bit.getNinePatchChunk(), null);
		bgProgressNinePatchBar = new NinePatch(bgBarBit,
				bgBarBit.getNinePatchChunk(), null);
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		width = params.width;
		height = params.height;
		curRect.left = 0;
		curRect.top = 0;
		curRect.bottom = height;
		totalRect.left = 0;
		totalRect.top = 0;
		totalRect.bottom = height;
		totalRect.right = width;
	}

	public void startProgress() {
		thread = new CancelAbleThread(totalSec, width);
		thread.start();
	}

	public void stopProgress() {
		thread.cancelThread();
	}

	private class CancelAbleThread extends Thread {
		public static final int SLEEPING_TIME = 30;

		private boolean isCancel = false;
		private int count = 0;
		private int curCount = 0;
		private int totalWidth;
		private int notFullWidth;
		private float perDistance;

		public CancelAbleThread(int totalSec, int width) {
			totalWidth = width;
			notFullWidth = (int) (totalWidth * 0.95f);
			// Number of 30 ms ticks in the whole run; 3 s gives 3000 / 30 = 100 ticks.
			count = totalSec * 1000 / SLEEPING_TIME;
			// Pixels per tick; with width 400 and 100 ticks each tick adds 4 px, so the 95% mark
			// (380 px) is reached after 95 ticks.
			perDistance = width / (float) count;
		}

		public void cancelThread() {
			isCancel = true;
		}

		@Override
		public void run() {
			while (!isCancel && curRect.right < notFullWidth) {
				// Position is computed from the tick count so steps below 1 px still accumulate.
				curCount++;
				curRect.right = (int) (curCount * perDistance);
				handler.sendEmptyMessage(0);
				try {
					sleep(SLEEPING_TIME);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Holds at the near-full position, checking the cancel flag every 30 ms.
			while (!isCancel) {
				try {
					sleep(SLEEPING_TIME);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		bgProgressNinePatchBar.draw(canvas, totalRect);
		if (curRect != null) {
			ninePatch.draw(canvas, curRect);
		}

	}
}
