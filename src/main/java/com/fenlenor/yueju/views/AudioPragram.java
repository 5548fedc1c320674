/*
 * Draws a row of 47 vertical bars of fixed, uneven heights as a progress display. Bars up to the
 * fraction currentTime / totalTime are drawn with a white bitmap and the rest blue or green,
 * depending on type. Bar heights come from initHeight, which only the AttributeSet constructor
 * calls, and onMeasure turns them into rectangles. start() launches a thread that posts a message
 * every 200 ms while status is "running". The handler adds 0.2 to currentTime and redraws, so
 * currentTime gains 1 per second of running time.
 */
package com.fenlenor.yueju.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.DensityUtil;

@SuppressLint("DrawAllocation")
public class AudioPragram extends View{
	private Paint paint;
	private int height_Canvas;
	private int width_Canvas;
	/**
	 * Bar width in pixels: 9 at first, and initHeight sets it to 6.
	 */
	private int width_Block=9;
	/**
	 * Only the first 47 slots of the 100-element arrays are used, matching the length of height.
	 */
	private int columnCount=47;
	private int width;
	private int point_X[]=new int[100];
	private int point_Y[]  = new int[100];
	private Rect rect_Column[] = new Rect[100];
	int height[] = new int[47];
	private String status="stop";
	private volatile Thread tickThread;
	private boolean drawMySelf=false;
	/**
	 * onDraw divides by totalTime, so it has to be set in the same unit as currentTime before
	 * drawing.
	 */
	private float currentTime,totalTime;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Cases 0 and 1 do the same thing, so drawMySelf does not change the result.
				currentTime=currentTime+0.2f;
				invalidate();// 重新绘制
				break;
			case 1:
				currentTime=currentTime+0.2f;
				invalidate();// 重新绘制
				break;
			default:
				break;
			}

		};
	};
	private int type=1;

	public AudioPragram(Context context) {
		super(context);
	}

	public float getCurrentTime() {
		return currentTime;
	}

	public void setTotalTime(float totalTime) {
		this.totalTime = totalTime;
	}

	public void setCurrentTime(float currentTime) {
		this.currentTime = currentTime;
	}

	public AudioPragram(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeight(context);
	}

	private void initHeight(Context context){
		// Sizes given in dp are converted to pixels once here and reused for many bars.
		int first=DensityUtil.dip2px(context, 2.44f),three=DensityUtil.dip2px(context, 3.36f),
				four=DensityUtil.dip2px(context, 4.8f),five=DensityUtil.dip2px(context, 7.19f),
				six=DensityUtil.dip2px(context, 5.28f),seven=DensityUtil.dip2px(context, 9.11f),
				eight=DensityUtil.dip2px(context, 6.235f),elven=DensityUtil.dip2px(context, 2.4f),
				Seventeen=DensityUtil.dip2px(context, 8.15f),twenty=DensityUtil.dip2px(context, 9.59f),
				twleve=DensityUtil.dip2px(context, 5.76f),eighettn=DensityUtil.dip2px(context, 8.63f),
				twentyfour=DensityUtil.dip2px(context, 11.5f),twentyfive=DensityUtil.dip2px(context, 11.99f),
				twentysix=DensityUtil.dip2px(context, 10.07f),twentyeight=DensityUtil.dip2px(context, 13.437f),
				thityone=DensityUtil.dip2px(context, 14.87f),twentyseven=DensityUtil.dip2px(context, 12.5f);
		height[0]=first;
		height[1]=first;
		height[2]=three;
		height[3]=four;
		height[4]=five;
		height[5]=five;
		height[6]=six;
		height[7]=seven;
		height[8]=eight;

		height[9]=eight;
		height[10]=elven;
		height[11]=three;
		height[12]=four;
		height[13]=Seventeen;
		height[14]=eight;
		height[15]=twenty;
		height[16]=four;

		height[17]=three;
		height[18]=three;
		height[19]=six;
		height[20]=three;
		height[21]=three;
		height[22]=twleve;
		height[23]=eighettn;

		height[24]=twentyfour;
		height[25]=twentyfive;
		height[26]=twentysix;
		height[27]=five;
		height[28]=twentyeight;
		height[29]=twentysix;
		height[30]=eight;

		height[31]=eighettn;
		height[32]=twentyfour;
		height[33]=twentyfour;
		height[34]=thityone;
		height[35]=twentyseven;
		height[36]=eighettn;
		height[37]=twentysix;
		height[38]=six;

		height[39]=three;
		height[40]=first;
		height[41]=first;
		height[42]=three;
		height[43]=three;
		height[44]=first;
		height[45]=first;
		height[46]=first;
		width_Block=6;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		height_Canvas = getMeasuredHeight();
		width_Canvas = getMeasuredWidth();
		// Dividing by 48 leaves one spacing at each end. For example, 480 px gives a spacing of 10
		// with bar centres from 10 to 470.
		width = width_Canvas / (columnCount + 1);
		initPaint();
		intiRectColumn();
	}




	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		System.out.println("currentTime = " + currentTime);
		// Truncating drops the fractional ticks, so the bars only move on whole units.
		int curTime = (int)currentTime;
		for(int i=0;i<columnCount;i++){
			// For example, curTime 30 and totalTime 120 give 11.75, so bars 0 to 11 are white.
			// While curTime is 0, no bar is white. If totalTime is 0, the quotient is infinite, so
			// every bar is white once curTime is nonzero.
			if(i<=curTime*47/totalTime && curTime != 0){
				// The bitmap is decoded again for every bar on every frame.
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_white_point);
				canvas.drawBitmap(bitmap, null, rect_Column[i], paint);
			}else{
				// A type other than 1 or 2 leaves the bars not yet reached undrawn.
				if (type == 1) {
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.ic_blue_point);
					canvas.drawBitmap(bitmap, null, rect_Column[i], paint);
				}else if (type == 2) {
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.ic_free_green_progress);
					canvas.drawBitmap(bitmap, null, rect_Column[i], paint);
				}
			}


		}

	}


	private void initPaint() {
		paint = new Paint();
	}

	private void intiRectColumn(){
		for(int i=0;i<columnCount;i++){
			point_X[i] = width*(i+1);
			point_Y[i] = height[i];
			// Each bar is centred vertically: a height of 60 with a bar of 20 gives a top of 20
			// and a bottom of 40, and it spans the centre ±3 px horizontally.
			rect_Column[i] = new Rect(point_X[i]-width_Block/2,(height_Canvas-point_Y[i])/2,
					point_X[i]+width_Block/2,(height_Canvas-point_Y[i])/2+point_Y[i]);
		}
	}


	/**
	 * Toggles status only; a running ticker quits once it sees "pause", and toggling back to
	 * "running" starts no thread.
	 */
	public void pause(){
		if(status.equals("pause"))
			status="running";
		else
			status="pause";
	}
	
	public void setType(int type){
		this.type = type;
	}

	public void start(){
		// Does nothing while status is "running", so calling it twice does not start a second
		// ticker.
		if(!status.equals("running")) {
			status="running";
			tickThread = new Thread() {
				public void run() {
					// The tickThread == this check makes an older thread stop once a newer one
					// replaces it.
					while (tickThread == this && !status.equals("stop") && !status.equals("pause")) {
						try {
							sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Checked again after the sleep so that a pause or stop during the sleep
						// posts no further tick.
						if(tickThread == this && status.equals("running")) {
							if(drawMySelf) {
								handler.sendEmptyMessage(1);
							} else {
								handler.sendEmptyMessage(0);
							}
						}
					}
				}
			};
			tickThread.start();
		}

	}

	public String getStatus(){
		return status;
	}
	/**
	 * Setting "pause" or "stop" ends the ticker loop, and setting "running" directly makes a later
	 * start() do nothing.
	 */
	public void setStatus(String s){
		status=s;
	}

	public boolean isDrawMySelf() {
		return drawMySelf;
	}

	public void setDrawMySelf(boolean drawMySelf) {
		this.drawMySelf = drawMySelf;
	}

}
