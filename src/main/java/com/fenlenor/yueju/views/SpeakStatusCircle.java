/*
 * Draws an animated speaking indicator: a glow bitmap, three gray rings that grow outward and
 * fade, a white disk holding a center icon, and a fixed outer gray circle. setLayoutParams must
 * run first, because it sizes every shape from the layout width and height and seeds the rings,
 * and setCenterPicId must supply the icon before drawing. start launches one background thread
 * that posts a message every 80 ms while the status string is "running". The handler turns each
 * message into invalidate, and each onDraw advances all rings by one step. stop pauses redraws,
 * and destroy ends the thread loop.
 */
package com.fenlenor.yueju.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.DensityUtil;

import java.util.ArrayList;

public class SpeakStatusCircle extends View{
	/**
	 * Status string shared by the UI thread and the wave thread; the values used are "",
	 * "running", "stop" and "destroy".
	 */
	private String status = "";
	private Bitmap centerPicBitmap,centerPicOuterLightBitmap;
	private Rect centerPicRect,centerPicOuterRect,centerPicInnerRect;
	private static final float CENTER_ABOVE_PIC_RADIUS_PERCENT = (float) 0.5;
	private static final float HIDE_RADIUS_PERCENT = (float) 0.8;
	private int viewRadius;
	private int centerPicWidth,centerPicHeight;
	private float hideRADIUS;
	private static final int BIG_CIRCLE_STOKE_WIDTH = 2;
	private Paint bigCirclePaint,whiteCirclePaint,centerPicPaint;
	private ViewGroup.LayoutParams myParams;
	private Point centerPoint;
	private float waveDistance;
	private ArrayList<SoundWave> waveList = new ArrayList<SoundWave>();
	private Thread waveThread;
	/**
	 * Bound to the thread that constructs the view; each what-0 message from the wave thread
	 * becomes a redraw there, so drawing stays off the background thread.
	 */
	private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	 switch (msg.what) {
        	 case 0:
        		 invalidate();
				break;
			default:
				break;
			}
        }
	};
	public SpeakStatusCircle(Context context) {
		super(context);
		bigCirclePaint = new Paint(); 
		bigCirclePaint.setColor(Color.GRAY);
		bigCirclePaint.setStyle(Paint.Style.STROKE);
		bigCirclePaint.setStrokeWidth(BIG_CIRCLE_STOKE_WIDTH);
		bigCirclePaint.setAntiAlias(true);
		whiteCirclePaint = new Paint();
		whiteCirclePaint.setColor(Color.WHITE);
		whiteCirclePaint.setAntiAlias(true);
		centerPicPaint = new Paint();
		centerPicPaint.setAntiAlias(true);
		// Icon size in pixels, converted from dp, used to build centerPicInnerRect around the
		// center.
		centerPicWidth = DensityUtil.dip2px(context, 31.7f);
		centerPicHeight = DensityUtil.dip2px(context, 22.1f);
		
		centerPicOuterLightBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.share_meeting_page_normal_user_speak_outer_light_bg);
	}
	
	public String getStatus(){
		return status;
	}
	
	public void setCenterPicId(int picId){
		centerPicBitmap = BitmapFactory.decodeResource(getResources(),picId);
	}
	
	/**
	 * Seeds three rings at 0.5, 0.6 and 0.7 of viewRadius, so they start evenly spaced and the
	 * outer ones start fainter. Each call appends three more rings to the list.
	 */
	private void initWave(){
		waveDistance = (float) 0.1;
		SoundWave wave1,wave2,wave3;
		wave1 = new SoundWave(viewRadius);
		wave1.setCurrentPercent((float) (0.5*1));
		waveList.add(wave1);
		wave2 = new SoundWave(viewRadius);
		wave2.setCurrentPercent(((float) (0.5*1)) + (waveDistance*1));
		waveList.add(wave2);
		wave3 = new SoundWave(viewRadius);
		wave3.setCurrentPercent(((float) (0.5*1)) + (waveDistance*2));
		waveList.add(wave3);
	}
	
	@Override  
    public void setLayoutParams(ViewGroup.LayoutParams params) {  
        super.setLayoutParams(params);  
        myParams = params;
        // With a layout width of 200, viewRadius is 100: rings travel from radius 50 to 80, the
        // white disk has radius 50 (width/4), and the glow square reaches width/2.8, about 71 px,
        // on each side of the center.
        viewRadius = params.width/2;
        centerPoint = new Point(myParams.width/2, myParams.height/2);
        initWave();
        centerPicRect = new Rect (centerPoint.x-myParams.width/4,centerPoint.y-myParams.width/4,centerPoint.x+myParams.width/4,centerPoint.y+myParams.width/4);
        centerPicOuterRect = new Rect (
        		(int)(centerPoint.x-(myParams.width/2.8)),
        		(int)(centerPoint.y-(myParams.width/2.8)),
        		(int)(centerPoint.x+(myParams.width/2.8)),
        		(int)(centerPoint.y+(myParams.width/2.8)));
        centerPicInnerRect = new Rect (
        		centerPoint.x-(centerPicWidth/2),
        		centerPoint.y-(centerPicHeight/2),
        		centerPoint.x+(centerPicWidth/2),
        		centerPoint.y+(centerPicHeight/2));
    } 
	
	/**
	 * Creates the thread only once; calling start again after stop just sets the status back to
	 * "running", and the existing thread resumes posting.
	 */
	public void start(){
		if (!status.equals("running")){
			status = "running";
			if (waveThread == null){
				waveThread = new Thread(){
					@Override
					public void run() {
						// Checks the status every 80 ms; only "destroy" leaves the loop, so a
						// stopped view keeps its thread alive and sleeping.
						while (!status.equals("destroy")){
						   try {
							   sleep(80);
						   } catch (InterruptedException e) {
							  e.printStackTrace();
						   }
						   if (status.equals("running"))
							   handler.sendEmptyMessage(0);
						}
					}
				};
				waveThread.start();
			}
		}
	}
	
	public void stop(){
		status = "stop";
	}
	
	public void destroy(){
		status = "destroy";
	}
	
	
	
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(centerPicOuterLightBitmap, null,centerPicOuterRect, centerPicPaint);
		SoundWave destroyWave = null;
        // Each frame moves every ring 1% of viewRadius outward before drawing it. At most one
        // finished ring is recorded per frame, the last one found.
        for (SoundWave wave : waveList) {
        	wave.expand();
            canvas.drawCircle(centerPoint.x, centerPoint.y, wave.currentRadius, wave.wavePaint);
            if (wave.isDestroyed()) destroyWave = wave;
        }
        // Replacing the finished ring with a fresh one at 0.5 keeps the count at three, so the
        // rings keep cycling.
        if (destroyWave != null) {
        	waveList.remove(destroyWave);
        	SoundWave wave1;
        	wave1 = new SoundWave(viewRadius);
        	wave1.setCurrentPercent(0.5f);
        	waveList.add(wave1);
        }  
        super.onDraw(canvas);
        // The white disk, with radius width/4, covers the inner ends of the rings, and the icon is
        // then drawn on top of it.
        canvas.drawCircle(centerPoint.x, centerPoint.y,
        		(centerPicRect.right - centerPicRect.left) / 2,
        		whiteCirclePaint);
        canvas.drawBitmap(centerPicBitmap, null, centerPicInnerRect, centerPicPaint);
    	// Inset by the stroke width so the 2 px outer ring is not clipped at the view edge.
    	canvas.drawCircle(centerPoint.x, centerPoint.y,
    			viewRadius-BIG_CIRCLE_STOKE_WIDTH, bigCirclePaint);
    }
	
	/**
	 * One expanding ring; its radius and alpha both follow currentPercent, a fraction of the value
	 * passed in as viewWidth, which is viewRadius here.
	 */
	private class SoundWave{
		public static final int STOKE_WIDTH = 2;
		public float currentPercent;
		public float currentRadius;
		private static final float EXPAND_SPEED = 0.01f;
        public Paint wavePaint;
        private float startRadius;
        private float endRadius;
        private int viewWidth;

        public SoundWave(int viewWidth) {
            this.viewWidth = viewWidth;
    	    startRadius = viewWidth * CENTER_ABOVE_PIC_RADIUS_PERCENT;
            endRadius = HIDE_RADIUS_PERCENT * viewWidth;
            currentRadius = startRadius;
            currentPercent = 0.5f;
            wavePaint = new Paint();
            wavePaint.setColor(Color.GRAY);
            // Alpha falls as the ring grows: 127 at 0.5, 76 at 0.7, about 51 near 0.8.
            wavePaint.setAlpha((int) (1.0f * (1.0f - currentPercent) * 255));
            wavePaint.setStyle(Paint.Style.STROKE);
            wavePaint.setStrokeWidth(STOKE_WIDTH);
            wavePaint.setAntiAlias(true);// 设置画笔的锯齿效果
        }

        public void setCurrentPercent(float currentPercent) {
                this.currentPercent = currentPercent;
                wavePaint.setAlpha((int) (1.0f * (1.0f - currentPercent) * 255));
        }
        
        public void expand() {
    	    currentPercent += EXPAND_SPEED;
            currentRadius = currentPercent * (float) viewWidth;
            wavePaint.setAlpha((int) (1.0f * (1.0f - currentPercent) * 255));
        }

        /**
         * With viewRadius 100, endRadius is 80, so a ring started at 0.5 lives about 30 frames,
         * roughly 2.4 s at 80 ms each.
         */
        public boolean isDestroyed() {
    	    return currentRadius > endRadius;
        }
    }
}
