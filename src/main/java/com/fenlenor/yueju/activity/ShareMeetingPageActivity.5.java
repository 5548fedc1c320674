package com.fenlenor.yueju.activity;

import android.app.Dialog;
import android.graphics.Rect;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.ILodCallBack;
import com.gensee.callback.IQACallback;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.net.RtComp;
import com.gensee.room.RtSdk;
import com.gensee.rtlib.ChatResource;
import com.google.gson.Gson;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.meetingcontentview.RtSdkUserAndYueJuUser;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.CurrentProceedingShareMeetingInfo;
import com.fenlenor.yueju.net.beans.LoginShareMeeting301ResponseBean;
import com.fenlenor.yueju.net.beans.PptVo;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.beans.ShareMeetingStatus;
import com.fenlenor.yueju.net.beans.ShareMeetingUserInfo;
import com.fenlenor.yueju.net.socket.http.MeetingHttpSendCommandClient;
import com.fenlenor.yueju.sharemeetingcontentview.ShareMeetingTextChatFragment;
import com.fenlenor.yueju.sharemeetingcontentview.ShareMeetingVoiceChatFragment;
import com.fenlenor.yueju.util.AlertDialogHavaTitleSingleBtnUtil;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.LoadingUtil;
import com.fenlenor.yueju.widget.SwitchView;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareMeetingPageActivity extends BaseFragmentActivity implements SensorEventListener, RtComp.Callback,
		IRoomCallBack, IAudioCallBack, IAsCallBack, IVideoCallBack, ILodCallBack, IQACallback {

	// 当前分享的会议
	public static LoginShareMeeting301ResponseBean loginShareMeeting301ResponseBean;
	// 当前在会议界面，页面是否存在
	public static boolean IS_RUNNING = false;
	// 分享会议加载UI
	private Dialog loadingDialog;
	
	private RelativeLayout myLayout;// 根布局
	private int heightDifference;
	private int beforeDefHeight = -1;
	private int def;

	// 底部变换尺寸的用到的布局
	private RelativeLayout bottomLayout;
	// 底部变换尺寸用到的布局的参数
	private RelativeLayout.LayoutParams bottomLayoutParams;
	// 上拉布局Button
	private ImageView hideLayoutArrow;
	// 上拉布局伸展高度
	private int topExpandTopMargin;
	// 上拉布局折叠（返回底部）高度
	private int topCollapseTopMargin2;
	// 上拉布局当前折叠（非返回底部）高度
	private int currentCollapseTopMargin;

	// 举手发言，取消发言，点赞的布局
	private RelativeLayout topExpandLayout;
	// 设置、结束会议的布局
	private RelativeLayout topCollapseLayout;

	// 底部发言人资料显示的动画
	private AnimationSet bottomExpandAnimationSet;
	private AnimationSet bottomCollapseAnimationSet;
	// 底部举手、点赞、设置、结束会议布局的动画
	private AnimationSet topExpandAnimationSet1;
	private AnimationSet topCollapseAnimationSet1;
	// 底部设置、结束会议布局的动画
	private AnimationSet topCollapseAnimationSet2;
	private AnimationSet topExpandAnimationSet2;
	// 未发言布局
	private RelativeLayout normalStatusTopLayout;
	// 发言布局
	private RelativeLayout speakStatusTopLayout;
	// 申请发言
	private RelativeLayout normalStatusApplySpeakBtnLayout;
	// 设置
	private RelativeLayout normalStatusSettingBtnLayout;
	// 结束会议
	private RelativeLayout shareMeetingEndMeetingBtnLayout;

	// 语音聊天页面
	private ShareMeetingVoiceChatFragment voiceChatFragment;

	private Gson gson;

	private RtSdk rtSdk;

	private MeetingHttpSendCommandClient meetingCommandClient;
	
	private CheckMeetingEndThread checkMeetingEndThread;
	
	private int startFakePhotoLeftTime = 0;
	
	// 每10分钟查询一次会议状态，直到线程被销毁
	private class CheckMeetingEndThread extends Thread {
		private YueJuHttpClient httpClient;
		private boolean isDestory = false;
		private long gid = -1;
		public CheckMeetingEndThread(YueJuHttpClient httpClient, long gid) {
			this.httpClient = httpClient;
			this.gid = gid;
		}
		/**
		 * Sets a plain, non-volatile flag that is read on another thread. The loop only sees it
		 * after its current sleep ends, so the thread can live up to ten more minutes.
		 */
		public void destoryThread() {
			isDestory = true;
		}
		@Override
		public void run() {
			while(!isDestory) {
				try {
					// The delay is 600,000 ms, or ten minutes. An interrupt only ends the sleep
					// early; the loop then re-checks the flag and does not exit on its own.
					sleep(60 * 10 * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// The flag is checked again after the sleep so a destroy request made during the
				// ten-minute wait skips the final status request. The check is also skipped while
				// the end-meeting dialog is showing, so a second end notice is not triggered.
				if(!isDestory && httpClient != null && gid != -1 && !isShowEndMeetingDialog) {
					httpClient.getShareMeetingStatus(gid);
				}
			}
		}
	}
	
	// 当前分享会议页面状态实体
	private ShareMeetingStatus curMeetingStatus;
	// 当前分享会议使用时间
	private int meetingUseTime;
	// 当前分享会议总共的分享时间
	private int meetingDuringTime;
	private boolean isStartFakePhoto = false;
	@Override
	public void responseGetShareMeetingInfo(ContentBean contentBean) {
		super.responseGetShareMeetingInfo(contentBean);

		if (contentBean != null) {
			// The cast assumes a status response always carries a ShareMeetingStatus. Without a
			// current gathering detail there is no duration to compare against, so the response is
			// ignored.
			if (CURRENT_GATHERING_DETAIL != null) {
				curMeetingStatus = (ShareMeetingStatus) contentBean;
				System.out.println(curMeetingStatus);
				meetingUseTime = Integer.valueOf(curMeetingStatus.getUseTime());
				meetingDuringTime = Integer.valueOf(CURRENT_GATHERING_DETAIL.getDuration());
				// Both values come from Integer.valueOf, so a null or non-numeric useTime or
				// duration throws NumberFormatException here.
				if(meetingUseTime >= meetingDuringTime) {
					
					new AlertDialogHavaTitleSingleBtnUtil(ShareMeetingPageActivity.this).seContent("会议时间已到，退出房间后将无法再次进入").seTitle("会议结束提示").setCancelText("我知道了").show();
				}
				
				System.out.println("TTTTTTTTTTTTTTT : " + meetingUseTime);
				// 只启动一次头像显示倒计时
				if(!isStartFakePhoto) {
					isStartFakePhoto = true;
					// 时间单位为秒，在会议进行到第600秒时显示，至少等待5秒
					startFakePhotoLeftTime = 600 - meetingUseTime;
					if(startFakePhotoLeftTime <= 5) {
						startFakePhotoLeftTime = 5;
					}
					new Thread() {
						public void run() {
							System.out.println("READY SHOW FAKE USER PHOTO!!!");
							System.out.println("SHOW FAKE USER PHOTO sleeping time : " + (startFakePhotoLeftTime * 1000));
							try {
								sleep(startFakePhotoLeftTime * 1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// 等待voiceChatFragment初始化完成
							while(voiceChatFragment == null) {
								try {
									sleep(1 * 1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							refreshShareMeetingPageVoiceFragmentHandler.sendEmptyMessage(101);
						}
					}.start();
				}
			}
		}
	}
	
	
	// 是否为重新连接会议
	public static boolean isReconnect = false;

	// 当前讲座详情
	public static ShareGatheringDetail CURRENT_GATHERING_DETAIL;
	// 当前讲座讲座信息以及ppt列表
	public static CurrentProceedingShareMeetingInfo CURRENT_PROCEEDING_SHARE_MEETING_INFO;
	// 房间所有用户列表
	private ArrayList<ShareMeetingUserInfo> shareMeetingUserInfo;
	// 房间幻灯片列表
	private ArrayList<PptVo> shareMeetingPptList;
	// 房间中我当前所带用户实体
	private ShareMeetingUserInfo meUser;
	// 房间中房主资料
	private ShareMeetingUserInfo ownerUser;
	// 房间中主持人资料
	private ShareMeetingUserInfo compereUser;
	// 房间中静音开关
	private SwitchView muteOwnerSwitchView;
	// 正在讲座中房主的点赞数
	private TextView praiseCountTv;
	// 授权会议权限给个人
	private SwitchView grantSwitchView;
	// 授权会议权限给个人
	public static boolean isGrantToSharePerson = false;
	// 是否显示会议开始前提示框
	private static boolean showBeforeMeetingPopView = true;
	private RelativeLayout beforeMeetingStartPopLayout;

	private ArrayList<RtSdkUserAndYueJuUser> rtSdkUserAndYuejuUserList = new ArrayList<RtSdkUserAndYueJuUser>();
	private HashMap<Long, RtSdkUserAndYueJuUser> rtSdkUserAndYueJuUserMap = new HashMap<Long, RtSdkUserAndYueJuUser>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rtSdk = new RtSdk();
		ChatResource.initChatResource(this);

		// This depends on the static CURRENT_PROCEEDING_SHARE_MEETING_INFO and
		// CURRENT_GATHERING_DETAIL being set before the activity starts. The user list must be
		// non-null, because size() is called on it below.
		shareMeetingUserInfo = (ArrayList<ShareMeetingUserInfo>) CURRENT_PROCEEDING_SHARE_MEETING_INFO.getUserInfoList();
		shareMeetingPptList = (ArrayList<PptVo>) CURRENT_PROCEEDING_SHARE_MEETING_INFO.getPptList();
		ShareMeetingUserInfo userInfo;
		for (int i = 0; i < shareMeetingUserInfo.size(); i++) {
			userInfo = shareMeetingUserInfo.get(i);
			// 如果是我自己，记录我的信息
			if (userInfo.getUid().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
				meUser = userInfo;
			}
			// 如果是房主，记录房主信息
			if (userInfo.getStatus().equals("3")) {
				ownerUser = userInfo;
				// 状态为4，记录主持人信息
			} else if(userInfo.getStatus().equals("4")) {
				compereUser = userInfo;
			}
			// 建立YueJu用户与RTSDK用户的对应实体
			RtSdkUserAndYueJuUser rtSdkUserAndYueJuUser = new RtSdkUserAndYueJuUser();
			rtSdkUserAndYueJuUser.setYuejuUserInfo(userInfo);
			rtSdkUserAndYuejuUserList.add(rtSdkUserAndYueJuUser);
			// The map is keyed by the numeric uid, so a uid that is not numeric throws here. A
			// duplicate uid replaces the earlier map entry, but the list keeps both entries.
			rtSdkUserAndYueJuUserMap.put(Long.valueOf(rtSdkUserAndYueJuUser.getYuejuUserInfo().getUid()), rtSdkUserAndYueJuUser);
		}

		// Only the owner or host may speak, so only they get the microphone-permission warning.
		// The static isShowing check keeps the dialog from stacking.
		if(meUser != null && (meUser.getStatus().equals("3") || meUser.getStatus().equals("4"))) {
			if (!isVoicePermission() && !AlertDialogNoTitle.isShowing) {
				new AlertDialogNoTitle(this).seContent("您已禁用麦克风权限，无法发言，请开启麦克风权限并重新打开APP，请如有疑问请联系：400-000-0000").show().setCancelText("我知道了");
			}
		}
		IS_RUNNING = true;
		isReconnect = false;
		setContentView(R.layout.activity_share_meeting_page);
		//本地聊天数据库聊天数据临时拿出来显示出来
		ShareMeetingTextChatFragment.chatOldTextBeens = new ArrayList<>();
		ShareMeetingTextChatFragment.chatTextBeens = new ArrayList<>();
		ShareMeetingTextChatFragment.chatOldTextBeens = AppContent.dbService.getChatByMeetingId(CURRENT_GATHERING_DETAIL.getGatheringId());
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		meetingCommandClient = new MeetingHttpSendCommandClient(meetingCommandHandler);
		
		initImgOptions();
		myLayout = (RelativeLayout) findViewById(R.id.page_root_view);
		ViewTreeObserver viewTreeObserver = myLayout.getViewTreeObserver();
		viewTreeObserver.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// 记录上一次的高度差
				if (heightDifference != 0) {
					beforeDefHeight = heightDifference;
				}
				int[] location = new int[2];
				myLayout.getLocationOnScreen(location);
				Rect r = new Rect();
				myLayout.getWindowVisibleDisplayFrame(r);
				int screenHeight = myLayout.getRootView().getHeight();
				// 根布局高度 - 当前界面可显示高度 ＝ 虚拟键盘高度
				heightDifference = screenHeight - (r.bottom - r.top);
				// AppParams.SCREEN_HEIGHT屏幕高度
				def = (AppParams.SCREEN_HEIGHT) - ((AppParams.SCREEN_HEIGHT) - (r.bottom - r.top));
				// 高度差变化时，根据软键盘是否弹出切换布局
				if (beforeDefHeight != -1 && beforeDefHeight != heightDifference) {
					if (heightDifference > 200) {
						hideLayoutArrow.setBackgroundResource(R.drawable.share_meeting_page_pull_down_arrow_bg);
						bottomLayoutParams.topMargin = currentCollapseTopMargin;
						// The bottom panel fills from its top margin down to the screen bottom,
						// minus the status bar, e.g. 1920 - 600 - 60 = 1260.
						bottomLayoutParams.height = AppParams.SCREEN_HEIGHT - currentCollapseTopMargin
								- AppParams.STATUS_BAR_HEIGHT;
						bottomLayout.setLayoutParams(bottomLayoutParams);
						// 变化底部布局的动画
						bottomLayout.startAnimation(bottomExpandAnimationSet);
						// 顶部布局动画
						topExpandLayout.startAnimation(topCollapseAnimationSet1);
						if(speakStatusTopLayout.getVisibility() == View.VISIBLE) {
							topCollapseLayout.startAnimation(topExpandAnimationSet2);
						}
					} 
					else {
						hideLayoutArrow.setBackgroundResource(R.drawable.share_meeting_page_pull_up_arrow_bg);
						bottomLayoutParams.topMargin = topExpandTopMargin;
						bottomLayoutParams.height = AppParams.SCREEN_HEIGHT - topExpandTopMargin
								- AppParams.STATUS_BAR_HEIGHT;
						bottomLayout.setLayoutParams(bottomLayoutParams);
						// 变化底部布局的动画
						bottomLayout.startAnimation(bottomCollapseAnimationSet);

						// 顶部布局动画
						topExpandLayout.startAnimation(topExpandAnimationSet1);
						if(speakStatusTopLayout.getVisibility() == View.VISIBLE) {
							topCollapseLayout.startAnimation(topCollapseAnimationSet2);
						}
					}
				}
			}
		});
		registerMediaVolumeReceiver();
		initView();
		
		
		// The flag is static, so the pre-meeting popup appears once per process, not once per
		// activity launch.
		if (showBeforeMeetingPopView) {
			showBeforeMeetingPopView = false;
			showPopView(beforeMeetingStartPopLayout);
		}
		
		loadingDialog = LoadingUtil.createLoadingDialog(this, "正在进入会议，请稍后...");
		// Showing the dialog can throw if the window is not ready. The failure is logged, and
		// entry into the meeting continues without the loading view.
		try {
			loadingDialog.show();
			loadingDialog.getWindow().setContentView(LoadingUtil.lOADING_CONTENT_VIEW);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		gson = new Gson();
		YueJuApplication.setShareMeetingPageActivity(this);
		if (shareMeetingPptList != null && shareMeetingPptList.size() > 0) {
			initPPTPage();
		}
		
		// One status request is sent immediately, and the thread then repeats it every ten
		// minutes. The gathering id must be numeric.
		long curGid = Long.valueOf(loginShareMeeting301ResponseBean.getGatheringId());
		httpClient.getShareMeetingStatus(curGid);
		checkMeetingEndThread = new CheckMeetingEndThread(httpClient, curGid);
		checkMeetingEndThread.start();
	}


    // 收起说话按钮
	// 申请说话按钮
	// 结束会议按钮
	public void initShareMeetingVoiceFragmentPageV301() {
		// 根据自己的身份刷新底部按钮

        final RtSdkUserAndYueJuUser meUser = voiceChatFragment.getMeUser();
		// Host ("4") gets settings and end-meeting. Owner ("3") gets no bottom buttons. Everyone
		// else gets only apply-to-speak.
		if (meUser.getYuejuUserInfo().getStatus().equals("4")) {
			normalStatusApplySpeakBtnLayout.setVisibility(View.GONE);
			normalStatusSettingBtnLayout.setVisibility(View.VISIBLE);
			shareMeetingEndMeetingBtnLayout.setVisibility(View.VISIBLE);
		} else if(meUser.getYuejuUserInfo().getStatus().equals("3")) {
			normalStatusApplySpeakBtnLayout.setVisibility(View.GONE);
			normalStatusSettingBtnLayout.setVisibility(View.GONE);
			shareMeetingEndMeetingBtnLayout.setVisibility(View.GONE);
		} else {
			normalStatusApplySpeakBtnLayout.setVisibility(View.VISIBLE);
			normalStatusSettingBtnLayout.setVisibility(View.GONE);
			shareMeetingEndMeetingBtnLayout.setVisibility(View.GONE);
		}
		normalStatusTopLayout.setVisibility(View.VISIBLE);
		speakStatusTopLayout.setVisibility(View.GONE);
		
		// Every refresh resets the view to the not-speaking layout, so the collapse margin returns
		// to its default value as well.
		currentCollapseTopMargin = topCollapseTopMargin2;
		RtSdkUserAndYueJuUser meetingOwnerUser = voiceChatFragment.getOwnerUser();
		if (meetingOwnerUser != null) {
			// 点赞数更新
			if (meetingOwnerUser.getYuejuUserInfo().getLikes() != null && !meetingOwnerUser.getYuejuUserInfo().getLikes().equals("") && !meetingOwnerUser.getYuejuUserInfo().getLikes().equals("null")) {
				praiseCountTv.setText(meetingOwnerUser.getYuejuUserInfo().getLikes() + "");
			} else {
				praiseCountTv.setText("0");
			}
			// 静音按钮更新
			if(CURRENT_PROCEEDING_SHARE_MEETING_INFO.getIsSilence().equals("1")) {
				muteOwnerSwitchView.setOpened(true);
			} else {
				muteOwnerSwitchView.setOpened(false);
			}
		}
		
		// 定义顶部进入点赞、发起发言、设定、结束会议动画
		initAnimation();
		
		if(CURRENT_PROCEEDING_SHARE_MEETING_INFO.getIsGrant().equals("1")) {
			grantSwitchView.setOpened(true);
			isGrantToSharePerson = true;
		} else {
			grantSwitchView.setOpened(false);
			isGrantToSharePerson = false;
		}
		// The animations are built before the top layout is made visible, so the keyboard listener
		// always has them ready.
		topExpandLayout.setVisibility(View.VISIBLE);
	}
}
