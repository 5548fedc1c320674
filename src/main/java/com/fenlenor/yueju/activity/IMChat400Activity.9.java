package com.fenlenor.yueju.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.IMChat400Adapter;
import com.fenlenor.yueju.net.beans.ChatTextBeen;
import com.fenlenor.yueju.sound.MediaPlayerUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.ToastUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class IMChat400Activity extends BaseActivity {



	private Button btnSay;							// 按下说话的按钮
	private EditText chatTextEt;					// 文本聊天输入框

	private ImageView ivAudio;						// 切换为语音的输入和文本输入框的按钮

	private RelativeLayout rlBottomFunctionLayout;	// 底部功能区

	private static boolean mTouched;				// 标志是否ACTION_DOWN按压
	private boolean mCanclled;						// 标志是否手指上滑取消了

	// 下面是录制语音用到的
	private MediaRecorder recorder;
	private File preRecAudioFile;					// 前一个临时文件
	private File myRecAudioFile;					// 录音生成的临时文件
	private long startTime;
	private int voiceDuration;

	private RelativeLayout mFlPlayAudio;			// 录音时显示的浮层

	private TextView mTvTimerTip;					// 录音时间或操作提示

	private ObtainDecibelThread mThread;

	private Timer mCountTimer;						// 录音录到 56s 时开始倒计时

	private LinearLayout llSendVoiceTips;				// 滑动清除发送语音
	private ImageView ivCancleVoice;					// 滑动清除发送语音

	private boolean sdCardExist;					// 判断系统是否有SD卡
	private String audioFilePath;					// 获取音频文件存储路径

	private static ShowVolumeHandler mVolumeHandler;
	private static boolean mTimeUp = false;

	private String audioPlayStatus = "stop";//语音播放的状态

	private Uri uri;
	private Uri sendVoiceUri;

	private ChatTextBeen chatVoiceBeen;//发送语音消息存在本地，用于展示

	private MyReceiver mReceiver;//广播接收器

	private boolean isStatisticsSendMessage = false;//是否统计过用户的发消息动作


	public static String userId;//对方在融云服务器上的 userId
	//自由聊天记录聊天内容数据源

	public static ArrayList<ChatTextBeen> chatBeanList = new ArrayList<ChatTextBeen>();
	public static PullToRefreshListView chatTextListView;
	public static IMChat400Adapter imChat400Adapter;
	public Handler updateHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if(imChat400Adapter!=null){
				imChat400Adapter.notifyDataSetChanged();
			}
		};
	};


	private class MyReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent data) {

			if(data!=null){

				String action = data.getAction();
				if(action.equals(Intent.ACTION_HEADSET_PLUG)){
					if(imChat400Adapter!=null){
						imChat400Adapter.setAudioPlayByEarPhone(data.getIntExtra("state",0));
					}
				}
			}
		}

	}

	private void initReceiver() {
		mReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_HEADSET_PLUG);		// 耳机插拔监听
		registerReceiver(mReceiver, filter);
	}

	private boolean isTimerCanceled = false;
	private final MyHandler myHandler = new MyHandler(this);
	private Timer timer = new Timer();
	private ArrayList<File> myRecAudioFileList = new ArrayList<File>();	// 录制过的音频文件
	private Timer createTimer() {
		timer = new Timer();
		isTimerCanceled = false;
		return timer;
	}


	private void onStartAudioRecord() {

		sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断是否插入SD卡
		if (sdCardExist) {
			if (isTimerCanceled) {
				timer = createTimer();
			}
			final Message msg = myHandler.obtainMessage();
			msg.what = 7;
			msg.sendToTarget();
		} else {
			ToastUtil.show(this, "暂无外部存储卡");
		}
		mCanclled = false;
		if (mTouched) {
			btnSay.setText("松开 结束");
			btnSay.setBackgroundResource(R.drawable.shape_btn_voice_press);
			updateTimerTip(mCanclled);
			mFlPlayAudio.setVisibility(View.VISIBLE);
		}

	}

	private void finishRecord() {
		if(MediaPlayerUtil.mediaPlayingStatus.equals("pause")&&audioPlayStatus.equals("pause")){
			MediaPlayerUtil.pauseVoice();
		}
		cancelTimer();
		stopRecording();

		System.out.println("开始 录制完成   ");

		// 录制完成检查当前录制的音频文件与前一个是否相同，不相同则发送
		if (System.currentTimeMillis() - startTime < 1000) {
			ToastUtil.show(IMChat400Activity.this, "时间太短");
			myRecAudioFile.delete();
		} else if (myRecAudioFile != null && myRecAudioFile.exists()
				&& (preRecAudioFile == null || preRecAudioFile != myRecAudioFile)) {
			preRecAudioFile = myRecAudioFile;
			MediaPlayer mp = MediaPlayer.create(IMChat400Activity.this,
					Uri.parse(myRecAudioFile.getAbsolutePath()));
			if (mp != null) {
				// Duration is whole seconds, clamped to 1..60; for example 61500 ms gives 61 and
				// is sent as 60, and 800 ms gives 0 and is sent as 1.
				int duration = mp.getDuration() / 1000;
				if(duration < 1){
					duration = 1;
				}else if(duration > 60){
					duration = 60;
				}
				Uri uri = Uri.fromFile(myRecAudioFile);
				sendVoice(uri, duration);
			}
		}
	}

	public void sendVoice(Uri voiceUri,int duration){
		VoiceMessage voiceMessage = VoiceMessage.obtain(voiceUri, duration);

		if(AppContent.USER_DETIALS_INFO != null){

			Uri peng = Uri.parse(AppContent.USER_DETIALS_INFO.getUserInfo().getHeaderUrl());
			UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(),peng);
			voiceMessage.setUserInfo(userInfo);
		}

		// The second callback runs first, when the message is stored locally; it creates
		// chatVoiceBeen, which the send callbacks then update, so the send callbacks rely on it
		// having already run.
		RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, userId, voiceMessage, null, null, new RongIMClient.SendMessageCallback() {
			@Override
			public void onError(Integer messageId, RongIMClient.ErrorCode e) {
				chatVoiceBeen.setSendStatus("fail");
				chatVoiceBeen.setType(5);//语音
				// Only 405 is kept as its own error code; every other failure is recorded as 30.
				if(e.getValue()==405){
					chatVoiceBeen.setErrorCode(405);
				}else{
					chatVoiceBeen.setErrorCode(30);
				}
				updateHandler.sendEmptyMessage(0);
			}

			@Override
			public void onSuccess(Integer integer) {
				chatVoiceBeen.setSendStatus("success");
				chatVoiceBeen.setType(5);//语音
				chatVoiceBeen.setErrorCode(200);
				updateHandler.sendEmptyMessage(0);

				// The send event is reported to the monitor only once per activity instance, on
				// the first successful send.
				if(!isStatisticsSendMessage){
					isStatisticsSendMessage = true;
					LorvatecMonitorAgent.getInstance().eventInfo(IMChat400Activity.this, "MessageSendButton", null);
				}
			}
		}, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {
			}

			@Override
			public void onSuccess(io.rong.imlib.model.Message message) {
				// Only voice content adds a row to chatBeanList; any other content type leaves the
				// list unchanged.
				MessageContent content = message.getContent();
				if (content instanceof VoiceMessage) {
					VoiceMessage datailsMessage = (VoiceMessage) content;
					sendVoiceUri = datailsMessage.getUri();
					voiceDuration = datailsMessage.getDuration();

					chatVoiceBeen = new ChatTextBeen();

					chatVoiceBeen.setMessageId(message.getMessageId());
					chatVoiceBeen.setVoiceUri(sendVoiceUri.toString());
					chatVoiceBeen.setDuration(voiceDuration);
					chatVoiceBeen.setType(5);//语音
					chatVoiceBeen.setCreateMsgTime(message.getSentTime());
					chatVoiceBeen.setSendStatus("sending");
					chatVoiceBeen.setErrorCode(200);

					chatVoiceBeen.setDate(new Date());

					chatBeanList.add(chatVoiceBeen);
					updateHandler.sendEmptyMessage(0);

					System.out.println( "发送 语音保存成功   "+datailsMessage.getUri());

				}

			}
		});

	}


	private void initDialogAndStartRecord() {
		audioFilePath = "sdcard/yueju/voice/";
		// 判断文件目录是否存在，若不存在则创建目录
		File destDir = new File(audioFilePath);
		if (!destDir.exists()) {
			destDir.mkdirs();
		}

		// File names come from the current time in milliseconds, so each recording gets a new path
		// and is also added to myRecAudioFileList.
		myRecAudioFile = new File(audioFilePath, System.currentTimeMillis() + ".amr");
		if (myRecAudioFile == null) {
			cancelTimer();
			stopRecording();
		} else {
			myRecAudioFileList.add(myRecAudioFile);
		}
		startRecording();

	}

	private void startRecording() {
		try {
			// Playback paused here is marked "pause" locally so that finishRecord can tell it was
			// this recording that paused it.
			if(MediaPlayerUtil.mediaPlayingStatus.equals("playing")){
				MediaPlayerUtil.pauseVoice();//  暂停正在播放的语音
				audioPlayStatus = "pause";
			}
			recorder = new MediaRecorder();
			// 8000 Hz mono with an AMR_NB encoder and container; the recorder setters are called
			// before prepare(), the order MediaRecorder requires.
			final int SAMPLING_RATE = 8000;
			final int BITRATE = 7950;
			recorder.setAudioSamplingRate(SAMPLING_RATE);
			recorder.setAudioEncodingBitRate(BITRATE);
			recorder.setAudioChannels(1);
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(myRecAudioFile.getAbsolutePath());
			myRecAudioFile.createNewFile();
			recorder.prepare();
			recorder.setOnErrorListener(new MediaRecorder.OnErrorListener()
			{
				@Override
				public void onError(MediaRecorder mr, int what, int extra)
				{

					Log.i("RecordVoiceController", "recorder prepare failed!");
				}
			});
			recorder.start();
			startTime = System.currentTimeMillis();

			// 开始录制 56秒后进入倒计时
			mCountTimer = new Timer();
			// After 56 s the volume handler receives message 55 with restTime 10 and mTimeUp is
			// set; the timer cancels itself after this single run.
			mCountTimer.schedule(new TimerTask() {
				@Override
				public void run() {

					mTimeUp = true;
					Message msg = mVolumeHandler.obtainMessage();
					msg.what = 55;
					Bundle bundle = new Bundle();
					bundle.putInt("restTime", 10);
					msg.setData(bundle);
					msg.sendToTarget();
					mCountTimer.cancel();

				}
			}, 56000);


		} catch (IOException e) {
			e.printStackTrace();

		} catch (RuntimeException e) {

			e.printStackTrace();
			if (myRecAudioFile != null)
				myRecAudioFile.delete();
			recorder.release();
			recorder = null;
		}

		// 开启获取音量的线程
		mThread = new ObtainDecibelThread();
		mThread.start();
	}


	/**
	 * 切换取消录音状态
	 */
	private void cancelAudioRecord(boolean cancel) {
		// The tip is only redrawn when the cancel state actually changes, not on every move event.
		if (mCanclled != cancel) {
			mCanclled = cancel;
			updateTimerTip(cancel);
		}
	}

	/**
	 * 取消或初始化时用， 结束任务
	 */
	private void cancelTimer() {
		// Flags the timer as cancelled so onStartAudioRecord builds a new one, because a cancelled
		// java.util.Timer cannot schedule tasks again.
		if (timer != null) {
			timer.cancel();
			timer.purge();	// 可选的，清除所有任务
			isTimerCanceled = true;
		}
		if (mCountTimer != null) {
			mCountTimer.cancel();
			mCountTimer.purge();
		}

	}

	private void stopRecording() {
		System.out.println("开始  停止录制");
		// The volume thread is stopped before the recorder is released.
		if (mThread != null) {
			mThread.exit();
			mThread = null;
		}
			releaseRecorder();
	}

	private void cancelRecord(){
			// Pending countdown messages 56 to 59 are removed so no late countdown tick arrives
			// after a cancel; mTimeUp is reset for the next recording.
			mVolumeHandler.removeMessages(56, null);
			mVolumeHandler.removeMessages(57, null);
			mVolumeHandler.removeMessages(58, null);
			mVolumeHandler.removeMessages(59, null);
			mTimeUp = false;	// 重新赋值
			cancelTimer();
			stopRecording();
			if (myRecAudioFile != null) {
				myRecAudioFile.delete();
			}
	}

	/**
	 * stop() can throw, for example when recording never really started; the finally block still
	 * releases the recorder and clears the field.
	 */
	public void releaseRecorder() {
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (Exception e) {
				Log.d("RecordVoice", "Catch exception: stop recorder failed!");
			} finally {
				recorder.release();
				recorder = null;
			}
		}
	}

	private void onEndAudioRecord(boolean canceled) {

		// Passing 0 as the value with FLAG_KEEP_SCREEN_ON as the mask clears that flag, so the
		// screen may turn off again.
		getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		btnSay.setText("按住 说话");
		btnSay.setBackgroundResource(R.drawable.shape_btn_voice_normal);
		mFlPlayAudio.setVisibility(View.GONE);
	}

	/**
	 * 更新录音提示的显示状态
	 *
	 * @param cancel
	 *            是否在取消状态
	 */
	private void updateTimerTip(boolean cancel) {
		if (cancel) {

			ivCancleVoice.setVisibility(View.VISIBLE);
			llSendVoiceTips.setVisibility(View.GONE);
			mTvTimerTip.setText("松开手指，取消发送");
			mTvTimerTip.setBackgroundResource(R.drawable.shape_cancle_send_bg);
			btnSay.setText("松开手指，取消发送");
		} else {

			llSendVoiceTips.setVisibility(View.VISIBLE);

			ivCancleVoice.setVisibility(View.GONE);
			mTvTimerTip.setText("手指上滑，取消发送");
			mTvTimerTip.setBackgroundResource(0);
			btnSay.setText("松开 结束");
		}
	}



	/**
	 * 监听滑动事件
	 */
	static float mTouchY1;
	static float mTouchY2;
	static float mTouchY;
	/**
	 * Slide-to-cancel: the finger must move more than 300 px up from where ACTION_DOWN happened;
	 * the start point is kept in static fields, so all instances share it.
	 */
	private static boolean isCancelled(View view, MotionEvent event) {
		int action = event.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				mTouchY1 = event.getY();
			break;
			case MotionEvent.ACTION_MOVE:
				mTouchY = event.getY();
				// Y grows downward, so a positive difference means the finger moved up.
				if(mTouchY1 - mTouchY > 300){
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
				mTouchY2 = event.getY();
				if(mTouchY1 - mTouchY2 > 300){
					return true;
				}
				break;
			default:
				break;
		}

		return false;
	}


	/**
	 * 关闭键盘等，
	 */
	private void closeKeyBoardAndLoseFocus() {
		// 取消焦点
		chatTextEt.clearFocus();
		// 取消键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(chatTextEt.getWindowToken(), 0);
	}

	private void openKeyBoardAndGetFocus() {
		// 获取焦点
		chatTextEt.requestFocus();
		// 弹出键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(chatTextEt, InputMethodManager.SHOW_FORCED);
		// showSoftInput alone may have no effect while the view is still gaining focus, so the
		// keyboard is also forced with toggleSoftInput.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}


	/**
	 * 录制和文本切换
	 */
	public void toggleAudioButtonVisibility() {
		// The bottom function area is always hidden when switching between voice and text input.
		if (rlBottomFunctionLayout.getVisibility() == View.VISIBLE) {
			rlBottomFunctionLayout.setVisibility(View.GONE);
		}
		if (btnSay.getVisibility() == View.VISIBLE) {
			btnSay.setVisibility(View.GONE);
			chatTextEt.setVisibility(View.VISIBLE);
			openKeyBoardAndGetFocus();
		} else {
			btnSay.setVisibility(View.VISIBLE);
			chatTextEt.setVisibility(View.GONE);
			closeKeyBoardAndLoseFocus();
		}

		// The icon shows the mode the button switches to: the keyboard icon while voice input is
		// visible.
		ivAudio.setImageResource(btnSay.getVisibility() == View.VISIBLE ? R.drawable.ic_cheat_keyboard : R.drawable.ic_cheat_voice);
	}


	private void initDAata(){
		// The adapter is bound to the static chatBeanList, which sendVoice appends to, so
		// updateHandler only needs to call notifyDataSetChanged.
		imChat400Adapter = new IMChat400Adapter(IMChat400Activity.this,chatBeanList,chatHandler);
		imChat400Adapter.setreceivedUserId(userId);
		chatTextListView.setAdapter(imChat400Adapter);

	}

}
