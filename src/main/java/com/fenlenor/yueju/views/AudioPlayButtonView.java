/*
 * Draws a circular play/pause button whose ring fills clockwise as the shared media player
 * advances, and each tick also updates the current seek bar, its time labels and the application's
 * floating title and time views. setLayoutParams must run before the first draw, because it is the
 * only place that sets the size, centre, ring width and icon rectangle. startRunning starts a
 * background thread that posts message 0 every 80 ms to a main-thread Handler. That handler reads
 * position and duration from MediaPlayerUtil, stores the ratio in currentPos and calls invalidate,
 * so onDraw repaints the ring. The play or pause icon follows MediaPlayerUtil.mediaPlayingStatus,
 * not playStatus.
 */
package com.fenlenor.yueju.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.AudioDetailSeekBarAdapter;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.sound.MediaPlayerUtil;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.AppUtil;
import com.fenlenor.yueju.util.DensityUtil;

public class AudioPlayButtonView extends View {

	private Paint myPaint;
	private MyThread myThread;

	private Context myContext;
	private int myWidth, myHeight;
	private Point centerPoint;
	private int radius;

	private float strokeWidth;
	/**
	 * Fraction of playback done, from 0 to 1, drawn as a sweep of 360 * currentPos degrees.
	 */
	public  float currentPos = 0;


	private Rect playTagRect;

	/**
	 * Static, so every instance shares the two icons, and only the first constructor to find them
	 * null decodes them.
	 */
	private static Bitmap playBitTag, pauseBitTag;
	private String playStatus = "play"; // "play" or "pause"

	public AudioPlayButtonView(Context context) {

		super(context);
		myContext = context;
		myPaint = new Paint();
		myPaint.setAntiAlias(true);

		if (pauseBitTag == null) {
			pauseBitTag = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.suspend_expand_circle_pause_bg);
		}
		if (playBitTag == null) {
			playBitTag = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.suspend_expand_circle_play_bg);
		}

	}

	public void setPlayStatus(String playStatus) {
		this.playStatus = playStatus;
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		myWidth = params.width;
		myHeight = params.height;

		centerPoint = new Point(myWidth / 2, myHeight / 2);
		strokeWidth = myWidth * 0.1f;

		radius = myWidth / 2;

		// For a width of 90 this gives left 30, top (int) 25.71 = 25, right 60 and bottom (int)
		// 64.29 = 64, so a 30 by 39 icon in the middle.
		playTagRect = new Rect(myWidth / 3, (int) (myWidth / 3.5), myWidth
				- myWidth / 3, (int) (myWidth - myWidth / 3.5));
	}

	public void startRunning() {

		// cancel only sets a flag, so the old thread stops after its current sleep and only the
		// new one keeps posting ticks.
		if (myThread != null) {
			myThread.cancel();
		}
		
		myThread = new MyThread();
		myThread.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 背景
		myPaint.setColor(Color.TRANSPARENT);
		canvas.drawRect(new Rect(0, 0, myWidth, myHeight), myPaint);

		// 外圆
		myPaint.setColor(Color.WHITE);
		myPaint.setStyle(Style.FILL);
		canvas.drawCircle(centerPoint.x, centerPoint.y, radius, myPaint);

		// 外圆边框
		myPaint.setColor(AppParams.YXX_COLOR_TEXT_BLUE_3);
		myPaint.setStyle(Style.STROKE);
		myPaint.setStrokeWidth(DensityUtil.dip2px(myContext, 1));
		canvas.drawCircle(centerPoint.x, centerPoint.y, (radius - DensityUtil.dip2px(myContext, 1) / 2), myPaint);

		// 进度
		if (currentPos > 0) {
			int l = (int) (myWidth - strokeWidth / 2);
			RectF oval2 = new RectF(strokeWidth / 2, strokeWidth / 2, l, l);

			myPaint.setStrokeWidth(strokeWidth);
			// -90 starts the arc at twelve o'clock. For example, currentPos 0.25 sweeps 90 degrees
			// clockwise to three o'clock.
			canvas.drawArc(oval2, -90, 360 * currentPos, true, myPaint);
		}

		// 内圆

		myPaint.setColor(Color.WHITE);
		myPaint.setStyle(Style.FILL);
		// With width 100, strokeWidth is 10, so this disc has radius 40 and the visible progress
		// band runs from radius 40 to 50.
		canvas.drawCircle(centerPoint.x, centerPoint.y,
				radius - strokeWidth,
				myPaint);
		// 播放标识

		if (MediaPlayerUtil.mediaPlayingStatus.equals("pause") || MediaPlayerUtil.mediaPlayingStatus.equals("stop")) {
			canvas.drawBitmap(playBitTag, null, playTagRect, null);
		} else {
			canvas.drawBitmap(pauseBitTag, null, playTagRect, null);
		}
	}

	private class MyThread extends Thread {
		private volatile boolean isCancel = false;

		public MyThread() {

		}

		public void cancel() {
			this.isCancel = true;
		}

		@Override
		public void run() {

			while (!isCancel) {
				try {
					sleep(80);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				handler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * Built with no Looper argument, it uses the thread that creates the view, so the UI updates
	 * below run on that thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:

				if (MediaPlayerUtil.mediaPlayer != null) {
					float curTime = MediaPlayerUtil.mediaPlayer.getCurrentPosition();
					float totalTime = MediaPlayerUtil.mediaPlayer.getDuration();
					String totalTimeStr = getTimeStr((int) totalTime / 1000);
					String curTimeStr = getTimeStr((int) curTime / 1000);
					// Skips the update when the duration is zero or negative, so currentPos keeps
					// its last value.
					if (totalTime > 0) {
						currentPos = curTime / totalTime;
					}
					if (MediaPlayerUtil.curPlaySeekBar != null) {
						// For example, a max of 1000 with 30000 ms played of 120000 ms gives 250.
						int progress = (int) (MediaPlayerUtil.curPlaySeekBar.getMax() * curTime / totalTime);
						MediaPlayerUtil.curPlaySeekBar.setProgress(progress);
						AudioDetailSeekBarAdapter.ViewHolder holder = (AudioDetailSeekBarAdapter.ViewHolder) MediaPlayerUtil.curPlaySeekBar.getTag();
						holder.totalTime = MediaPlayerUtil.mediaPlayer.getDuration()/1000;
						// Real times are shown only for a known duration whose text is at most 7
						// characters; otherwise the labels reset to blank and "0:00".
						if(totalTime != 0 && totalTimeStr.length() <= 7) {
							holder.totalTimeTv.setText(totalTimeStr);
							holder.curTimeTv.setText(curTimeStr);
						}else {
							holder.totalTimeTv.setText("");
							holder.curTimeTv.setText("0:00");
						}

					}
					// This check uses < 7, one character stricter than the seek bar labels above.
					if(totalTime != 0 && totalTimeStr.length() < 7) {
						YueJuApplication.voiceSuspensionTimeTv.setText(totalTimeStr);
					}else {
						YueJuApplication.voiceSuspensionTimeTv.setText("0:00");
					}

				}
				// This runs after the block above, so when playback is paused or stopped it
				// overwrites the labels just set and puts back the play icon.
				if (MediaPlayerUtil.mediaPlayer != null &&
						(MediaPlayerUtil.mediaPlayingStatus.equals("pause") || MediaPlayerUtil.mediaPlayingStatus.equals("stop"))){
					if (MediaPlayerUtil.curPlaySeekBar != null) {
						//暂停或停止，显示为播放图标
						AudioDetailSeekBarAdapter.ViewHolder holder = (AudioDetailSeekBarAdapter.ViewHolder) MediaPlayerUtil.curPlaySeekBar.getTag();
						holder.totalTimeTv.setText("");
						holder.curTimeTv.setText("0:00");
						holder.audioOperIv.setBackgroundResource(R.drawable.audio_list_item_2_play_bg);
						if(MediaPlayerUtil.mediaPlayingStatus.equals( "stop")) {
							// Only "stop" rewinds the seek bar; "pause" keeps its progress.
							MediaPlayerUtil.curPlaySeekBar.setProgress(0);
						}

					}
				}
				if (MediaPlayerUtil.curAudioAlbum!=null && MediaPlayerUtil.curPlayAudioInfoBean!=null) {
					// Adds 1 to the zero-based index, so an audio missing from the album gives 0
					// and is filtered out by the check below.
					int curIndex = MediaPlayerUtil.curAudioAlbum.getAudios().indexOf(MediaPlayerUtil.curPlayAudioInfoBean)+1;
					if(curIndex >= 1) {
						String num  = AppUtil.foematInteger(curIndex);
						// Drops one trailing "零" from the formatted number before it goes into the
						// title.
						if(num.endsWith("零") ) {
							num = num.substring(0, num.length()-1);
						}
						YueJuApplication.voiceSuspensionTitleTv.setText("第"+num+"段|"+ MediaPlayerUtil.curAudioAlbum.getAlbumTitle());
					}
				}

				if (YueJuApplication.voiceCircleBgIv !=null) {
					YueJuApplication.voiceCircleBgIv.run();
				}
				
				invalidate();// 重新绘制
				break;

			case 1:

				// Each message 1 adds 0.01, so 100 of them fill the ring once.
				currentPos = (float) (currentPos + 0.01);

				invalidate();// 重新绘制
				break;

			default:
				break;
			}

		};

	};

	/**
	 * Minutes are not wrapped into hours: 125 gives "2:05" and 3725 gives "62:05".
	 */
	public String getTimeStr(int curSec) {
		int min = curSec / 60;// 分
		int sec = curSec - min * 60;// 秒

		return min + ":" + (sec >= 10 ? (sec + "") : ("0" + sec)) ;
	}
}
