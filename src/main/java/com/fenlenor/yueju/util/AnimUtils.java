/*
 * Static helpers for view animations: sliding a bottom panel and its shade in and out, and a
 * repeating wobble of one view. The slide-down variants hide both views when their 200 ms
 * animation ends, and one of them also notifies a caller-supplied handler. The wobble alternates
 * two rotations. Their end listeners count swings in a static counter, and on every fifth swing
 * they hand off to the static handler, which resumes with the other rotation after a 2 s delay.
 * startAnima, count and both rotation objects are static, so all callers share them.
 */
package com.fenlenor.yueju.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

public class AnimUtils {
	/**
	 * Checked at the end of each swing. Setting it to false stops the wobble after the current
	 * swing, because no next animation is started.
	 */
	public static boolean startAnima = true;
    /**
     * Counts swings across all views and all calls and is never reset, so after a restart the
     * first pause comes when the running total reaches a multiple of 5.
     */
    private static int count = 0;
    
    /**
     * Fills and returns the view's on-screen x at index 0 and y at index 1.
     */
    public static int[] getViewLocations(View v){
    	int[] location = new  int[2] ;
    	v.getLocationOnScreen(location);
    	int x = location[0]; 
    	int y = location[1];
    	return location;
    }
    
    public static void startBottomPopAnimUp(View v, View shadeView) {
    	shadeView.setVisibility(View.VISIBLE);
    	v.setVisibility(View.VISIBLE);
    	AnimationSet animSet = new AnimationSet(true);
    	// The Y offset goes from 1 to 0 of the view's own height, so the view slides up into place
    	// from one full height below.
    	TranslateAnimation tAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
    	animSet.addAnimation(tAnim);
    	animSet.setDuration(200);
    	v.startAnimation(animSet);
    }
    
    public static void startBottomPopAnimDown(final View v, final View shadeView) {
    	AnimationSet animSet = new AnimationSet(true);
    	// The Y offset goes from 0 to 1 of the view's own height, so the view slides down out of
    	// place. Both views are hidden only at the end, so the motion stays visible.
    	final TranslateAnimation tAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
    	animSet.addAnimation(tAnim);
    	animSet.setDuration(200);
    	animSet.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationEnd(Animation animation) {
				v.setVisibility(View.GONE);
				shadeView.setVisibility(View.GONE);				
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationStart(Animation animation) {}
    	});
    	v.startAnimation(animSet);
    }
    
    public static void startBottomPopAnimDownWithHandler(final View v, final View shadeView, final Handler handler) {
    	AnimationSet animSet = new AnimationSet(true);
    	final TranslateAnimation tAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
    	animSet.addAnimation(tAnim);
    	animSet.setDuration(200);
    	animSet.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationEnd(Animation animation) {
				v.setVisibility(View.GONE);
				shadeView.setVisibility(View.GONE);	
				// Sends message code 0 after both views are gone, so the caller's handler sees the
				// hidden state.
				handler.sendEmptyMessage(0);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationStart(Animation animation) {}
    	});
    	v.startAnimation(animSet);
    }

    private static RotateAnimation rotateAnimation1;
    private static RotateAnimation rotateAnimation2;
	// Swings the view back and forth; after every 5 swings it pauses 2s before continuing
	public static void startRotateAnimation(final View view){
		// Rotates from -10 to 10 degrees about the view's centre in 200 ms; rotateAnimation2 runs
		// the same swing in reverse.
		rotateAnimation1 = new RotateAnimation(-10f, 10f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	 	rotateAnimation1.setDuration(200);
	 	rotateAnimation1.setFillAfter(false);
	 	rotateAnimation2 = new RotateAnimation(10f, -10f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	 	rotateAnimation2.setDuration(200);
	 	rotateAnimation2.setFillAfter(false);
	 	view.startAnimation(rotateAnimation1);
	 	rotateAnimation1.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationEnd(Animation animation) {
				count ++;
				if(startAnima){
					// Trace starting from count 0: swings ending at counts 1 to 4 alternate
					// directly. The fifth ends on rotateAnimation1 and posts code 0, so the
					// handler resumes with rotateAnimation2. Count 10 then ends on
					// rotateAnimation2 and posts code 1.
					if(count%5==0){
						view.clearAnimation();
						Message message = new Message();
						message.what = 0;
						message.obj = view;
						handler.sendMessageDelayed(message, 2000);
					}else{
						view.startAnimation(rotateAnimation2);
					}
				}
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationStart(Animation animation) {}
	 	});
	 	rotateAnimation2.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationEnd(Animation animation) {
				count ++;
				if(startAnima){
					if(count%5==0){
						view.clearAnimation();
						Message message = new Message();
						message.what = 1;
						message.obj = view;
						handler.sendMessageDelayed(message, 2000);
					}else{
						view.startAnimation(rotateAnimation1);
					}
				}
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationStart(Animation animation) {}
	 	});
 	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread that first loads AnimUtils. It
	 * plays whatever rotation objects the static fields hold when the message arrives, so a later
	 * startRotateAnimation call changes what a pending resume plays.
	 */
	public static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Code 0 follows a pause after rotateAnimation1, so the swing continues with
			// rotateAnimation2; code 1 does the reverse.
			switch (msg.what) {
			case 0:
				View view = (View) msg.obj;
				view.startAnimation(rotateAnimation2);
				break;
			case 1:
				View view2 = (View) msg.obj;
				view2.startAnimation(rotateAnimation1);
				break;
			default:
				break;
			}
		}
	};
	
}
