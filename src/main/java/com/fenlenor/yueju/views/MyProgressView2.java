/*
 * Progress bar driven by its caller: setCurPercent widens a filled nine-patch drawn over a
 * nine-patch background. Both rectangles are sized from the exact pixel width and height in the
 * layout params. Redraws go through a handler message rather than a direct invalidate call.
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

public class MyProgressView2 extends View {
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
			}
		};
	};
	private int myWidth;
	private int myHeight;

	public MyProgressView2(Context context,Bitmap bit, Bitmap bgBarBit) {
		super(context);
		this.bit = bit;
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
		// Only exact sizes fit here, because match_parent or wrap_content would store a negative
		// width.
		myWidth = params.width;
		myHeight = params.height;
		curRect.left = 0;
		curRect.top = 0;
		curRect.bottom = myHeight;
		
		totalRect.left = 0;
		totalRect.top = 0;
		totalRect.bottom = myHeight;
		totalRect.right = myWidth;
	}

	public void setCurPercent(int curPercent) {
		// Integer math multiplies first: width 300 at 45 gives 13500 / 100 = 135 px, whereas 45 /
		// 100 alone would truncate to 0.
		curRect.right = myWidth * curPercent / 100;
		handler.sendEmptyMessage(0);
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
