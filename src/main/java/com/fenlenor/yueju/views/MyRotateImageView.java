/*
 * ImageView that turns its image clockwise about the centre of its layout size. Each run() call
 * adds 3 degrees, but only while its status is "play" and MediaPlayerUtil reports "playing". The
 * angle wraps to 0 after a full turn and reset() returns it to 0. Both changes pass through a
 * handler that then redraws.
 */
package com.fenlenor.yueju.views;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenlenor.yueju.sound.MediaPlayerUtil;

public class MyRotateImageView extends ImageView {
	private String rotateStatus = "wait";
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (rotateStatus.equals("play")&&MediaPlayerUtil.mediaPlayingStatus.equals("playing")) {
						currentDegree = currentDegree - 3;
					}
				
				if (currentDegree <= -360) {
					currentDegree = 0;
				}
				break;
			case 1:
				currentDegree = 0;
				break;
			}
			invalidate();
		};
	};

	private int currentDegree = 0;
	private int myWidth;
	private int myHeight;

	public MyRotateImageView(Context context) {
		super(context);
	}

	public void setRotateStatus(String status) {
		this.rotateStatus = status;
	}

	public String getRotateStatus() {
		return rotateStatus;
	}

	public void reset() {
		myHandler.sendEmptyMessage(1);
	}

	public void run() {
		myHandler.sendEmptyMessage(0);
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		myWidth = params.width;
		myHeight = params.height;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.rotate(-currentDegree, myWidth / 2, myHeight / 2);
		super.onDraw(canvas);
		// Rotating back restores the canvas for anything drawn after this view.
		canvas.rotate(currentDegree, myWidth / 2, myHeight / 2);
	}

}
