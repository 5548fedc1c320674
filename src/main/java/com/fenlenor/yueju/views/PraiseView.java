/*
 * Animates praise icons with a "+1" label. Each praise() call adds an icon that starts at a point,
 * drifts sideways, rises a fixed distance per frame and fades as it climbs. A background thread
 * posts a redraw every 30 ms until destoryView is called. Each onDraw draws every live icon,
 * advances it one step and drops those that have risen past their end height.
 */
package com.fenlenor.yueju.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;

import java.util.ArrayList;

public class PraiseView extends View {
	private ArrayList<PraiseAnim> praiseAnimList = new ArrayList<PraiseAnim>();
	private Bitmap praiseBit;
	private String status = "";
	private int praiseVerticleAcceleration; 
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			invalidate();
		};
	};
	private Thread thread;

	public PraiseView(Context context) {
		super(context);
		// Negative because screen y grows downward, so each frame moves icons up by 5.8 dp
		// converted to pixels.
		praiseVerticleAcceleration = -DensityUtil.dip2px(context, 5.8f);
		praiseBit = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.share_meeting_page_title_praise_btn_1);
		status = "running";
		thread = new Thread() {
			@Override
			public void run() {
				while (status.equals("running")) {
					handler.sendEmptyMessage(0);
					try {
						sleep(30);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
		};
		thread.start();
	}

	public void destoryView() {
		status = "destory";
		praiseBit.recycle();
	}

	private Paint textPaint;

	public void praise(int startX, int startY, int endX, int endY, int width,
			int height) {
		PraiseAnim praiseAnim = new PraiseAnim(startX, startY, endX, endY,
				width, height);
		praiseAnimList.add(praiseAnim);
		// The paint is shared and rebuilt on every call, so the "+1" on every icon uses the latest
		// call's size, 80% of its height.
		textPaint = new Paint();
		textPaint.setColor(AppParams.COLOR_YELLOW_LINE);
		textPaint.setTextSize((int)(height*0.8));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		try {
			ArrayList<PraiseAnim> removeList = new ArrayList<PraiseAnim>();
			for (PraiseAnim praiseAnim : praiseAnimList) {
				int praiseRightX = praiseAnim.praiseCurrentX + praiseAnim.width;
				int praiseBottomY = praiseAnim.praiseCurrentY + praiseAnim.height;
				canvas.drawBitmap(praiseBit, null, new Rect(
						praiseAnim.praiseCurrentX, praiseAnim.praiseCurrentY,
						praiseRightX, praiseBottomY), praiseAnim.paint);
				canvas.drawText(" +1",praiseRightX ,praiseBottomY, textPaint);
				praiseAnim.move();
				if (praiseAnim.isFinished()) {
					removeList.add(praiseAnim);
				}
			}
			// Removal is done after the loop, because removing inside a for-each over the same
			// list throws ConcurrentModificationException.
			praiseAnimList.removeAll(removeList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class PraiseAnim {
		public int praiseCurrentY;
		public int praiseCurrentX;

		private int endY;

		private int startX;
		private int startY;
		private float praiseHorizontalSpeed;
		private float praiseHorizontalAcceleration;

		private int endX;
		private int currentAlpha = 255;
		public Paint paint;
		public int width;
		public int height;

		public PraiseAnim(int startX, int startY, int endX, int endY,
				int width, int height) {
			this.startX = startX;
			this.startY = startY;
			this.endX = endX;
			this.endY = endY;
			this.width = width;
			this.height = height;
			praiseCurrentX = startX;
			praiseCurrentY = startY;
			// Starting sideways speed is pushed outside the -6..6 range, with a deceleration of
			// opposite sign: 2.5 becomes 8.5 with -1, and -4 becomes -10 with +1.
			praiseHorizontalSpeed = (float) (Math.random() * 12 - 6);
			if (praiseHorizontalSpeed > 0) {
				praiseHorizontalSpeed += 6;
				praiseHorizontalAcceleration = -1;
			} else {
				praiseHorizontalSpeed -= 6;
				praiseHorizontalAcceleration = 1;
			}
			paint = new Paint();
			paint.setAlpha(currentAlpha);
		}

		public void move() {
			praiseCurrentX += praiseHorizontalSpeed;
			praiseCurrentY += praiseVerticleAcceleration;
			praiseHorizontalSpeed += praiseHorizontalAcceleration;
			// fade out as the icon rises away from its start
			currentAlpha = 255 - (int) ((float) (startY - praiseCurrentY)
					/ (float) startY * 255);
			// With startY 1000 and y now 600, alpha is 255 - 400/1000*255 = 153; the clamps keep
			// it in 0..255 when the icon sits below its start or above the top.
			if (currentAlpha < 0) {
				currentAlpha = 0;
			}
			if (currentAlpha > 255) {
				currentAlpha = 255;
			}
			paint.setAlpha(currentAlpha);

		}

		public boolean isFinished() {
			// Finished once the icon has risen above endY, since a smaller y is higher on screen.
			return praiseCurrentY < endY;
		}
	}
}
