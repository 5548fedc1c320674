package com.fenlenor.yueju.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.ILodCallBack;
import com.gensee.callback.IQACallback;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.common.ServiceType;
import com.gensee.net.RtComp;
import com.gensee.qa.QaAnswer;
import com.gensee.qa.QaQuestion;
import com.gensee.room.RtSdk;
import com.gensee.routine.LiveodItem;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.meetingcontentview.RtSdkUserAndYueJuUser;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.beans.PptVo;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.beans.request.UpdateShareMeetingPptPageNoRequestBean;
import com.fenlenor.yueju.net.socket.http.MeetingHttpSendCommandClient;
import com.fenlenor.yueju.sharemeetingcontentview.ShareMeetingPPTFragment;
import com.fenlenor.yueju.sharemeetingcontentview.ShareMeetingTextChatFragment;
import com.fenlenor.yueju.sharemeetingcontentview.ShareMeetingVoiceChatFragment;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.widget.VerticalViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ShareMeetingPageActivity extends BaseFragmentActivity implements SensorEventListener, RtComp.Callback, IRoomCallBack,
		IAudioCallBack, IAsCallBack, IVideoCallBack, ILodCallBack,
		IQACallback {

	// ------------------静态变量-----------------------
	public static ShareGatheringDetail CURRENT_GATHERING_DETAIL;

	// ----------------------ui控件-----------------------
	public VerticalViewPager bigPptViewPager;// viewpager,用于显示PPT
	private RelativeLayout popLayout;// 弹出窗口的父layout
	public static RelativeLayout bigPptLayout; // 包裹bigPPtViewPager的Layout

	// -----------------------网络--------------------------
	private MeetingHttpSendCommandClient meetingCommandClient;

	// --------------------fragment-----------------------
	private ShareMeetingTextChatFragment textChatFragment; // 文字聊天
	private ShareMeetingVoiceChatFragment voiceChatFragment; // 语音聊天
	private ShareMeetingPPTFragment pptFragment; // PPT

	private ArrayList<UserInfo> rtUserList = new ArrayList<UserInfo>();// 该容器用于缓存退出的user的数据
	// 真正与ShareMeetingTextChatFragemt文字聊天界面的layout与 与ShareMeetingVoiceChatFragment语音聊天界面layout对应的数据
	private ArrayList<RtSdkUserAndYueJuUser> rtSdkUserAndYuejuUserList = new ArrayList<RtSdkUserAndYueJuUser>();

	private String rtParam;
	private RtSdk rtSdk;
	private UserInfo rtSelfUser; // 用户自己

	private ArrayList<PptVo> shareMeetingPptList;// PPT列表

	private boolean isShowEndMeetingDialog = false; // 是否已经显示该会议过期了,如果显示了就不再显示了

	/** owner是否在线 **/
	private boolean isownerOnline = false;
	/**
	 * 是不是主讲人的第一次上线,为true时打开麦克风不通知audioHandler
	 */
	private boolean ownerOrCompereFirstTimeLogin = false;
	/** 处理用户离开房间的情况 **/
	@Override
	public void onRoomUserLeave(UserInfo userInfo) {
		if(userInfo != null){
			removeRtUserAndMeetingUser(userInfo);
		}
	}

	private void removeRtUserAndMeetingUser(UserInfo userInfo) {
		// The room SDK id of a user is the app uid plus 1100000000; subtracting it maps back, e.g.
		// room id 1100000042 is uid 42. The owner uid string must parse as an int or this throws.
		if (userInfo.getId() - 1100000000 == Integer.valueOf(CURRENT_GATHERING_DETAIL.getOwnerInfo().getUid())) {
			isownerOnline = false;
			setOwnerUserPhotoHandler.sendEmptyMessage(1);
		}
		// The leaving user is kept in rtUserList; the matching entry in rtSdkUserAndYuejuUserList
		// stays in place with its room user cleared, so the voice layout keeps the slot.
		rtUserList.add(userInfo);
		RtSdkUserAndYueJuUser rtUserAndYuejuUser;
		for (int i = 0; i < rtSdkUserAndYuejuUserList.size(); i++) {
			rtUserAndYuejuUser = rtSdkUserAndYuejuUserList.get(i);
			int uid = Integer.valueOf(rtUserAndYuejuUser.getYuejuUserInfo().getUid());

			// Same offset as above, widened to long so uid + 1100000000 cannot overflow int before
			// comparing with the long room id.
			if (uid + 1100000000L == userInfo.getId()) {
				rtUserAndYuejuUser.setRtSdkUserInfo(null);
			}
		}
		// Views are touched only through the handler, since this callback may arrive off the UI
		// thread.
		refreshShareMeetingPageVoiceFragmentHandler.sendEmptyMessage(0);
	}

	public class RelatedImgHolder {
		public int pos;
		public ImageView fileIconIv;
	}

	public class CurrentLoginBean {
		public String uuid;
		public String confId;
		public String netWorkState;
		public String voipId;
		public String voipPassword;
	}

	@Override
	public Context onGetContext() {
		return this;
	}

	@Override
	public void onAudioJoinConfirm(boolean arg0) {

	}

	@Override
	public void onAudioMicOpened() {
		// On the owner's or compere's first login the mic is opened without notifying
		// audioHandler.
		if(ownerOrCompereFirstTimeLogin == false){
			audioHandler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onAudioMicClosed() {
		audioHandler.sendEmptyMessage(1);
	}

	@Override
	public void onAudioSpeakerOpened() {

	}

	@Override
	public void onAudioSpeakerClosed() {

	}

	@Override
	public void onAudioLevel(int level, long userId) {
		if (voiceChatFragment != null) {
			View view = voiceChatFragment.getTalkUserRootView(userId);
			if (view != null) {
				// Levels of 20 and above send message 0 for that user's view, lower levels send
				// message 1; both go through the handler so views change on the UI thread.
				if (level >= 20) {
					audioLevelHandler.sendMessage(audioLevelHandler.obtainMessage(0, view));
				} else {
					audioLevelHandler.sendMessage(audioLevelHandler.obtainMessage(1, view));

				}
			}
		}
	}

	@Override
	public void onAsJoinConfirm(boolean arg0) {

	}

	@Override
	public void onAsBegin(long arg0) {

	}

	@Override
	public void onAsEnd() {

	}

	private void leaveCast() {
		rtSdk.leave(false, null);
	}

	@Override
	public ServiceType getServiceType() {
		return null;
	}

	@Override
	public void onAsData(byte[] arg0, int arg1, int arg2) {

	}

	@Override
	public void onAudioMicAvailable(boolean arg0) {
		if (!arg0) {
			ToastUtil.show(ShareMeetingPageActivity.this, "麦克风不可用");
		}
	}

	@Override
	public void onRoomPublish(com.gensee.routine.State arg0) {
		System.out.println("onRoomPublish" + arg0);
	}

	@Override
	public void onRoomRecord(com.gensee.routine.State arg0) {

	}

	@Override
	public void onRoomData(String arg0, long arg1) {

	}

	@Override
	public void onRoomBroadcastMsg(String arg0) {

	}

	@Override
	public void onRoomRollcall(int arg0) {

	}

	@Override
	public void onRoomRollcallAck(long arg0) {

	}

	@Override
	public void onRoomHandup(long arg0, String arg1) {
		System.out.println("有人举手:" + arg0 + ";" + arg1);
	}

	@Override
	public void onRoomHanddown(long arg0) {

	}

	@Override
	public void onLodFailed(String arg0) {

	}

	@Override
	public void onLodStart(LiveodItem arg0) {

	}

	@Override
	public void onLodSkip(LiveodItem arg0) {

	}

	@Override
	public void onLodPause(LiveodItem arg0) {

	}

	@Override
	public void onLodStop(LiveodItem arg0) {

	}

	@Override
	public void onLodPlaying(LiveodItem arg0) {

	}

	@Override
	public void onLodAdd(LiveodItem arg0) {

	}

	@Override
	public void onLodRemove(String arg0) {

	}

	@Override
	public void onVideoJoinConfirm(boolean arg0) {

	}

	@Override
	public void onVideoCameraAvailiable(boolean arg0) {

	}

	@Override
	public void onVideoCameraOpened() {
		rtSdk.videoActive(rtSelfUser.getId(), true, null);

	}

	@Override
	public void onVideoCameraClosed() {

	}


	/**
	 * 当前激活显示的视频用户id
	 **/
	private long activeId = 0;

	@Override
	public void onVideoJoin(UserInfo user) {
		if (user != null) {
			long userId = user.getId();
			// Only the user with exactly this id gets video displayed on join and removed on
			// leave; every other joining user is ignored here.
			if(9151314442816847872l == userId){
				rtSdk.displayVideo(userId, null);
			}
		}
	}

	@Override
	public void onVideoLeave(long userId) {
		if(9151314442816847872l == userId){
			rtSdk.unDisplayVideo(userId, null);
		}
	}

	@Override
	public void onVideoActived(UserInfo user, boolean bActived) {
		if (user != null) {
			long userId = user.getId();
			if (bActived) {
				// At most one active video is shown: the previous one is removed before the new id
				// is stored and displayed. An activeId of 0 means none is shown.
				if (activeId != 0) {
					rtSdk.unDisplayVideo(activeId, null);
				}
				activeId = userId;
				rtSdk.displayVideo(userId, null);
			} else {
				activeId = 0;
				rtSdk.unDisplayVideo(userId, null);

			}
		}
	}

	@Override
	public void onVideoDisplay(UserInfo arg0) {

	}

	@Override
	public void onVideoUndisplay(long arg0) {

	}

	@Override
	public void onVideoDataRender(long userId, int videoWidth, int videoHeight, int frameSize, float displayScale,
								  byte[] imgData) {

	}

	@Override
	public void onJoin(boolean result) {
		// A failed join releases the SDK first and re-inits only in the release callback, so the
		// new init never overlaps the old session. Without a cached rtParam nothing is retried.
		if (!result) {
			release(new OnTaskRet() {
				@Override
				public void onTaskRet(boolean arg0, int arg1, String arg2) {
					if (rtParam != null) {
						rtSdk.initWithParam("", rtParam, ShareMeetingPageActivity.this);
					}
				}
			});
		}
	}

	private void release(OnTaskRet onTaskRet) {
		rtSdk.release(onTaskRet);
	}

	@Override
	public void OnUpgradeNotify(String arg0) {

	}

	public void onChatMode(boolean arg0) {

	}

	@Override
	public void onFreeMode(boolean arg0) {

	}

	/**
	 * Posts to the UI thread so it can be called from SDK callbacks on any thread.
	 */
	private void toast(final String cont) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), cont, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Before the self user is known there is no room to leave, so the SDK is released and the
		// screen closes. Once in the room, back pops fragments only while more than two back-stack
		// entries exist, and otherwise leaves the room.
		if (rtSelfUser == null) {
			release();
			super.onBackPressed();
		} else {
			if (getSupportFragmentManager().getBackStackEntryCount() > 2) {
				super.onBackPressed();
			} else {
				leaveCast();
			}
		}
	}

	@Override
	public void onQaJoinConfirm(int arg0) {

	}

	@Override
	public void onQaSettingUpdate(boolean arg0, boolean arg1, boolean arg2) {
		System.out.println("onQaSettingUpdate isAutoDispatchQuestion = " + arg0 + " isAutoPublishQuestion = " + arg1
				+ " isQAEnable = " + arg2);
	}

	/*
	 * state 0:等待回答 1：提问处于已回答状态
	 */
	@Override
	public void onQaQuestion(QaQuestion qaQuestion, int state) {
		System.out.println("onQaQuestion " + state);
		// Only states 0 (waiting) and 1 (answered) are shown, as a toast of the question followed
		// by one line per non-null answer.
		if (1 == state || 0 == state) {
			StringBuilder sb = new StringBuilder("问答：\n问：");

			qaQuestion.getStrQuestionId();
			String questionContent = qaQuestion.getStrQuestionContent();
			qaQuestion.getStrQuestionOwnerName();
			qaQuestion.getStrTaggedUserName();
			qaQuestion.getDwQuestionTime();

			sb.append(questionContent).append('\n');

			List<QaAnswer> answers = qaQuestion.getQaAnswerList();
			if (null != answers) {
				for (QaAnswer answer : answers) {

					if (null != answer) {
						answer.getStrAnswerId();
						String answerContent = answer.getStrAnswerContent();
						String answerName = answer.getStrAnswerOwnerName();
						answer.getLlAnswerOwnerId();
						answer.getDwAnswerTime();

						sb.append("答：").append(answerName).append('-').append(answerContent).append('\n');
					}
				}
			}

			toast(sb.toString());
		}
	}

	@Override
	public void onLottery(byte arg0, String arg1) {

	}

	@Override
	public void onChatMode(int arg0) {
		System.out.println("onChatMode mode = " + arg0);
	}

	@Override
	public String onSettingQuery(String arg0) {
		return null;
	}

	@Override
	public int onSettingQuery(String arg0, int arg1) {
		return 0;
	}

	@Override
	public void onSettingSet(String arg0, int arg1) {

	}

	@Override
	public void onSettingSet(String arg0, String arg1) {

	}

	@Override
	public void onNetworkBandwidth(int arg0, int arg1) {

	}

	@Override
	public void onNetworkReport(byte level) {
		System.out.println("onNetworkReport:" + level);
	}

	@Override
	public void onRoomPhoneCallingStatus(String arg0, int arg1, int arg2) {

	}

	@Override
	public void onRoomPhoneServiceStatus(boolean arg0) {

	}

	/**
	 * Every phone call state except idle sends message 0 to the mic/speaker handler; only idle
	 * sends 1.
	 */
	@Override
	public void receivePhoneCall() {
		Message msg = new Message();
		msg.what = 0;
		closeMicAndSpeakerHandler.sendMessage(msg);
	}

	@Override
	public void incomingAccept() {
		Message msg = new Message();
		msg.what = 0;
		closeMicAndSpeakerHandler.sendMessage(msg);
	}

	@Override
	public void incomingIdel() {
		Message msg = new Message();
		msg.what = 1;
		closeMicAndSpeakerHandler.sendMessage(msg);
	}

	@Override
	public void outGoingCall() {
		Message msg = new Message();
		msg.what = 0;
		closeMicAndSpeakerHandler.sendMessage(msg);
	}

	/**
	 * Probes mic access by starting a real 22050 Hz mono 16-bit recording. A recorder that stays
	 * stopped, or any exception, counts as no permission. The recorder is released on both normal
	 * paths.
	 */
	public boolean isVoicePermission() {
		try {
			int SAMPLE_RATE_IN_HZ = 22050;
			int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ,
					AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
			record.startRecording();
			if (record.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
				record.release();
				return false;
			}
			record.release();
			System.out.println("isVoicePermission : " + true);
			return true;
		} catch (Exception e) {
			System.out.println("isVoicePermission : " + false);
			return false;
		}
	}

	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Shared by all instances, so each image URI fades in (500 ms) only the first time it
		 * loads while the process lives.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}


	/**
	 * 可取消的线程,这里主要是用来同步ppt翻页
	 *
	 */
	private class CancelAbleThread extends Thread {
		/**
		 * The flag is read after the one-second sleep, so cancel() within that second drops the
		 * page update. This debounces rapid page turns to one request for the last page.
		 */
		private boolean isCanceled = false;
		private int pptIndex;
		private String roomId;
		private String uid;

		public CancelAbleThread(String roomId, String uid, int pptIndex) {
			this.roomId = roomId;
			this.uid = uid;
			this.pptIndex = pptIndex;
		}

		public void cancel() {
			isCanceled = true;
		}

		@Override
		public void run() {
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (!isCanceled) {
				// The page number is both saved through httpClient and broadcast to the room as
				// command 3 over the text chat, in that order.
				if (httpClient != null) {
					// 更新ppt page
					UpdateShareMeetingPptPageNoRequestBean updateShareMeetingPptPageNoRequestBean = new UpdateShareMeetingPptPageNoRequestBean();
					// The gathering id must parse as a long, or this throws on the worker thread.
					updateShareMeetingPptPageNoRequestBean.setGid(Long.valueOf(CURRENT_GATHERING_DETAIL.getGatheringId()));
					updateShareMeetingPptPageNoRequestBean.setNo(pptIndex);
					httpClient.updateShareMeetingPagePptPageNo(updateShareMeetingPptPageNoRequestBean);
					textChatFragment.sendShareMeetingCommand("<CommandId>" + "3" + "<CommandId>" + "<CommandData>"
							+ pptIndex + "<CommandData>");
				}
			}
		}
	}

	/**
	 * 重连的线程,每20秒循环一次直到被销毁
	 *
	 */
	private class ReconnectThread extends Thread {
		private boolean isDestory = false;

		public void destoryThread() {
			isDestory = true;
		}

		public ReconnectThread() {
		}

		@Override
		public void run() {
			// Checks the flag both after waking and at loop top, so destroy takes effect within
			// one 20-second sleep; an interrupt only ends the current sleep early.
			while (!isDestory) {
				try {
					sleep(1000 * 20);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (isDestory) {
					break;
				}	
			}
		}
	}
	
	/**
	 * 检测会议是否已经终止
	 * 
	 *
	 */
	private class CheckMeetingEndThread extends Thread {
		private boolean isDestory = false;
		private YueJuHttpClient httpClient;
		private long gid = -1;

		public void destoryThread() {
			isDestory = true;
		}

		public CheckMeetingEndThread(YueJuHttpClient httpClient, long gid) {
			this.httpClient = httpClient;
			this.gid = gid;
		}

		@Override
		public void run() {
			while (!isDestory) {
				try {
					// Polls every ten minutes. No request is sent once the end dialog has shown,
					// or when the client is null or gid is still -1.
					sleep(1000 * 60 * 10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (isDestory) {
					break;
				}
				if (httpClient != null && gid != -1 && !isShowEndMeetingDialog) {
					httpClient.getShareMeetingStatus(gid);
				}
			}
		}
	}

	/**
	 * FragmentPagerAdapter把每个Tab页做成一个fragment
	 * 
	 *
	 */
	public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
		public TabFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each fragment is built once and cached in its field, so later calls return the same
			// instance with its setters already applied.
			Fragment ft = null;
			switch (position) {
			case 0:
				ft = textChatFragment;
				if (ft == null) {
					ft = new ShareMeetingTextChatFragment();
					textChatFragment = (ShareMeetingTextChatFragment) ft;
					textChatFragment.setRtSdk(rtSdk, ShareMeetingPageActivity.this);
					textChatFragment.setTextFragmentData(rtSdkUserAndYuejuUserList);
				}
				break;
			case 1:
				ft = voiceChatFragment;
				if (ft == null) {
					ft = new ShareMeetingVoiceChatFragment();
					voiceChatFragment = (ShareMeetingVoiceChatFragment) ft;
					voiceChatFragment.setContext(ShareMeetingPageActivity.this);
					voiceChatFragment.setRtSdkHandler(rtSdkHandler);
					voiceChatFragment.setParentPopView(popLayout);
					voiceChatFragment.setMeetingHttpClient(meetingCommandClient);
					voiceChatFragment.setYueJuHttpClient(httpClient);
				}
				break;
			case 2:
				// Position 2 yields the PPT fragment only when the list is non-empty; otherwise
				// null is returned, which matches getCount reporting only two pages then.
				if (shareMeetingPptList != null && shareMeetingPptList.size() > 0) {
					ft = pptFragment;
					if (ft == null) {
						ft = new ShareMeetingPPTFragment();
						pptFragment = (ShareMeetingPPTFragment) ft;
						pptFragment.setPptList(shareMeetingPptList);
						pptFragment.setViewPager(bigPptViewPager);
						pptFragment.setBigPptLayout(bigPptLayout);
						pptFragment.setCommandClient(meetingCommandClient);
						pptFragment.setShareMeetingPptPageHandler(shareMeetingPptPageHandler);
					}
					break;
				}
				break;
			default:
				break;
			}
			return ft;
		}

		@Override
		public int getCount() {
			// Three tabs when there is at least one PPT page, else two; must stay in step with the
			// position 2 check in getItem.
			return shareMeetingPptList != null && shareMeetingPptList.size() > 0 ? 3 : 2;
		}
	}
		
}
