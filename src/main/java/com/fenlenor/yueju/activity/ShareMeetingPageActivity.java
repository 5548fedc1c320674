package com.fenlenor.yueju.activity;

import android.app.Dialog;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.ILodCallBack;
import com.gensee.callback.IQACallback;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.net.RtComp;
import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.adapter.BigPptPagerAdapter;
import com.fenlenor.yueju.adapter.SmallPicPptAdapter;
import com.fenlenor.yueju.adapter.VerticalSmallPicPptAdapter;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.beans.CurrentProceedingShareMeetingInfo;
import com.fenlenor.yueju.net.beans.LoginShareMeeting301ResponseBean;
import com.fenlenor.yueju.net.beans.PptVo;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.beans.ShareGatheringMemberInfo;
import com.fenlenor.yueju.net.beans.ShareMeetingPptItemInfo;
import com.fenlenor.yueju.net.beans.ShareMeetingStatus;
import com.fenlenor.yueju.net.beans.ShareMeetingUserInfo;
import com.fenlenor.yueju.net.socket.beans.GetVoiceMeetingGrantBean;
import com.fenlenor.yueju.net.socket.beans.VoipUserInfoSocketBean;
import com.fenlenor.yueju.net.socket.http.MeetingHttpSendCommandClient;
import com.fenlenor.yueju.receiver.HeadsetPlugReceiver;
import com.fenlenor.yueju.receiver.MyVolumeReceiver;
import com.fenlenor.yueju.sharemeetingcontentview.ShareMeetingPPTFragment;
import com.fenlenor.yueju.sharemeetingcontentview.ShareMeetingTextChatFragment;
import com.fenlenor.yueju.sharemeetingcontentview.ShareMeetingVoiceChatFragment;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.views.PraiseView;
import com.fenlenor.yueju.views.SpeakStatusCircle;
import com.fenlenor.yueju.widget.FixedFoundeBitmapDisplayer;
import com.fenlenor.yueju.widget.HorizontalTextView;
import com.fenlenor.yueju.widget.SwitchView;
import com.fenlenor.yueju.widget.VerticalViewPager;

import java.util.ArrayList;

/**
 * One activity carries every meeting SDK callback interface as well as the sensor listener, so
 * each callback arrives here and acts on this activity's fields.
 */
public class ShareMeetingPageActivity extends BaseFragmentActivity implements SensorEventListener, RtComp.Callback, IRoomCallBack, IAudioCallBack, IAsCallBack, IVideoCallBack, ILodCallBack, IQACallback {

	public static final int show99 = 1;
	public static final int show99_add = 0;
	/**
	 * Static fields such as this one outlive the activity instance, so whatever a meeting sets
	 * here stays visible to the next meeting until it is reset.
	 */
	public static boolean IS_RUNNING = false;

	private ReconnectThread reconnectThread;
	private CheckMeetingEndThread checkMeetingEndThread;
	private CancelAbleThread cancelAbleThread;
	public static final int VOICE_FRAGMENT_INIT_FINISH = 11;

	/**
	 * Commands are framed as a CommandId tag followed by a CommandData tag; this prefix is paired
	 * with PLAY_PPT_BEHAND_STR, with the payload placed between the two.
	 */
	public static final String PLAY_PPT_AHEAD_STR = "<CommandId>3<CommandId><CommandData>";

	public static final String PLAY_PPT_BEHAND_STR = "<CommandData>";

	/**
	 * Like PLAY_PPT_AHEAD_STR, this is only the opening part of a frame; the caller appends the
	 * data and the closing CommandData tag.
	 */
	public static final String USER_NET_STATE_COMMAND = "<CommandId>5<CommandId><CommandData>";

	/**
	 * 底部主持人按钮的点击类型
	 */
	public static final int BOTTOM_CLICK_TYPE_SEE_DETAIL = 1;
	public static final int BOTTOM_CLICK_TYPE_DENIED_SPEAK_APPLY = 2;
	public static final int BOTTOM_CLICK_TYPE_ALLOW_SPEAK = 3;
	public static final int BOTTOM_CLICK_TYPE_END_SPEAK = 4;

	public static String PPT_ACTIVE_TYPE = "normal";

	/**
	 * 当前聚会的详情、成员及PPT信息
	 * **/
	public static ShareGatheringDetail CURRENT_GATHERING_DETAIL;
	/**
	 * These static lists are shared by the whole process; they are replaced whenever a different
	 * gathering is opened.
	 */
	public static ArrayList<ShareGatheringMemberInfo> CURRENT_GATHERING_MEMLIST;
	public static ArrayList<ShareMeetingPptItemInfo> CURRENT_GATHERING_PPT_INFO_ITEM_LIST;
	/**
	 * 当前登录的会议的相关参数
	 */
	public static LoginShareMeeting301ResponseBean loginShareMeeting301ResponseBean;

	private RtComp rtComp;
	private UserInfo rtSelfUser;
	private RtSdk rtSdk;
	private String rtParam;
	public static CurrentProceedingShareMeetingInfo CURRENT_PROCEEDING_SHARE_MEETING_INFO;
	/**
	 * This static field is typed by the inner class CurrentLoginBean, which is a non-static inner
	 * class, so an instance can only be created through an instance of this activity.
	 */
	public static CurrentLoginBean CUR_LOGIN_BEAN;
	/**
	 * 全局变量,是否有权限发言
	 */
	public static boolean isGrantToSharePerson = false;

	/**
	 * Because this field is static, once the pre-meeting pop view is turned off it stays off for
	 * later meetings in the same process.
	 */
	private static boolean showBeforeMeetingPopView = true;

	/**
	 * 顶部布局
	 */
	private RelativeLayout topLayout;
	private RelativeLayout topTitleLayout;

	private Button switchOrientationBtn;

	public TextView offlineMsgNumTv;

	private FixedFoundeBitmapDisplayer fixedFoundeBitmapDisplayer;

	private HorizontalScrollView imgListScrollView;

	private String curPraiseUid;

	private RelativeLayout normalStatusHandsFreeBtnLayout;
	private ImageView handsFreeBtnIv;
	private ImageView handsFreeBtnIv2;
	private RelativeLayout handsFreeBtnLayout;
	private RelativeLayout handsFreeBtnLayout2;

	private TextView handsFreeTv;
	private TextView handsFreeTv2;

	private RelativeLayout normalStatusApplySpeakBtnLayout;
	private RelativeLayout slienceBtnLayout;
	private RelativeLayout slienceBtnLayout2;
	private ImageView slienceBtnIv;
	private ImageView slienceBtnIv2;

	private TextView slienceTv2;
	private TextView slienceTv;

	private RelativeLayout normalStatusTopLayout;

	private RelativeLayout praiseBtnLayout;

	private ImageView hideLayoutArrow;

	private RelativeLayout normalStatusSettingBtnLayout;

	private RelativeLayout speakStatusTopLayout;

	private SpeakStatusCircle speakCircle;

	private RelativeLayout shareMeetingEndMeetingBtnLayout;

	private RelativeLayout pptToastLayout;

	private HorizontalTextView pptToastTv;

	private RelativeLayout myLayout;

	private RelativeLayout pptTextChatSignTipLayout;
	private RelativeLayout pptTextChatSignTipLayout2;

	private HorizontalTextView pptTextChatSignTipTextTv;
	private HorizontalTextView pptTextChatSignTipTextTv2;

	private ViewPager pageBottomViewPager;
	private LinearLayout relateFileLayout;

	private TabFragmentPagerAdapter pageFragmentAdapter;

	private ShareMeetingTextChatFragment textChatFragment;
	private ShareMeetingPPTFragment pptFragment;
	private ShareMeetingVoiceChatFragment voiceChatFragment;

	private boolean finishMeeting = false;

	private ShareMeetingUserInfo compereUser;

	private LayoutInflater inflater;

	// 判断是否是取消闭麦
	public static final String CANCEL_GRANT_COMMAND_STR = "<CommandId>1<CommandId><CommandData>0<CommandData>";

	public static final String CANCEL_GRANT_COMMAND_ANSWER = "<CommandId>2<CommandId><CommandData>0<CommandData>";

	public static final String GRANT_COMMAND_STR = "<CommandId>1<CommandId><CommandData>1<CommandData>";

	public static final String GRANT_COMMAND_ANSWER = "<CommandId>2<CommandId><CommandData>1<CommandData>";

	/**
	 * This is an open-ended prefix like PLAY_PPT_AHEAD_STR, so the caller completes the data part
	 * and the closing tag.
	 */
	public static final String DENIED_HAND_UP = "<CommandId>4<CommandId><CommandData>";

	public static final String YUEJU_DOMAIN = "meeting.example";

	/**
	 * The long suffix keeps this offset in long arithmetic when it is added to or subtracted from
	 * other long values.
	 */
	public static final long YUE_JU_AND_RT_SDK_D_VALUE = 1100000000l;

	public static RelativeLayout bigPptLayout;

	public static boolean HANDS_FREE_TAG = false;
	public static int unSeeIMMessageCount = 0;

	public static Boolean isShowOffLineMsgNum = false;
	public static int offLineMsgNum = 0;

	public String currentUserNetCommand;

	/** 主持人 - 被邀请人的顺序列表 */
	private ArrayList<ShareMeetingUserInfo> shareMeetingUserInfo;
	/** 主持人 */
	private ShareMeetingUserInfo ownerUser;

	/** PPT底部indicator的放大缩小的动画 */
	private AnimationSet topCollapseAnimationSet1, topExpandAnimationSet1;
	private AnimationSet topCollapseAnimationSet2, topExpandAnimationSet2;

	private LinearLayout shareMeetingPageTopIndicatorInnerLayout;

	private RelativeLayout bottomLayout;

	private AnimationSet bottomCollapseAnimationSet;

	private AnimationSet bottomExpandAnimationSet;

	/**
	 * 对应的上移、下移动画 , 当前距离顶部Margin的值
	 **/
	private int currentCollapseTopMargin;
	private int topCollapseTopMargin;
	private int topCollapseTopMargin2;
	private int topExpandTopMargin;

	private RelativeLayout.LayoutParams bottomLayoutParams;

	private SwitchView grantSwitchView;
	private SwitchView muteOwnerSwitchView;

	/** 本人 */
	private ShareMeetingUserInfo meUser;

	private RelativeLayout compereSettingLayout;

	private AlphaAnimation pptToastAnim;

	private AbsoluteLayout.LayoutParams indicatorParams;

	private int centerIndicatorX;
	private int leftIndicatorX;
	private int leftIndicatorX2;
	private int rightIndicatorX;
	private int rightIndicatorX2;

	private ImageView indicatorTagIv;

	private VoipUserInfoSocketBean voipUserInfo;

	public VerticalViewPager bigPptViewPager;

	private ArrayList<PptVo> shareMeetingPptList;

	private BigPptPagerAdapter bigPptPagerAdapter;

	/** 用户主持人离线状态标识TV */
	private TextView ownerUserOffLineTag;

	/** 小图列表的布局 */
	private RelativeLayout smallPptOuterLayout;
	private ListView verticalSmallLv;
	private View showVerticalSmallView;

	private VerticalSmallPicPptAdapter verticalSmallAdapter;
	private SmallPicPptAdapter smallAdapter;

	private RelativeLayout verticalSmallPptOuterLayout;
	private RelativeLayout verticalSmallPptInnerLayout;

	private RelativeLayout smallPptInnerLayout;

	private Gallery smallGallery;

	private AnimationSet showSmallPicLayoutAnimSet;

	private AnimationSet dismissSmallPicLayoutAnimSet;

	private TextView topSpeakSignTv;

	private TextView topSpeakSignTv2;
	private Button topStopApplyBtn1;
	private Button topStopApplyBtn2;

	private PraiseView praiseView;

	private int meetingDuringTime; // 会议持续时间

	private int meetingUseTime; // 会议已使用时间

	private AlertDialogNoTitle noMicDialog;

	private GetVoiceMeetingGrantBean grantStatusBean;
	private ShareMeetingStatus curMeetingStatus;
	private MeetingHttpSendCommandClient meetingCommandClient;

	private String savedDataStr;

	private Gson gson;

	private Button bottomPraiseBtn;

	private Dialog loadingDialog;
	private long addUserTime; // 添加的时间

	/** PPT页顶部参会者简略介绍的一些控件 */
	private RelativeLayout praiseCountLayout;
	private ImageView ownerUserPhotoIv;
	private TextView ownerUserNameTv;
	private TextView ownerUserCompanyTv;
	private TextView praiseCountTv;
	private RelativeLayout popLayout;
	private RelativeLayout beforeMeetingStartPopLayout;

	private RelativeLayout topExpandLayout;

	private RelativeLayout topCollapseLayout;

	private RelativeLayout toSmallPPTBtnLayout1;

	private RelativeLayout toSmallPPTBtnLayout2;

	private TextView bottomPraiseCountTv;

	private RelativeLayout pptIndicatorLayout;

	private String praiseStr;

	private AnimationSet showMeetingDetailAnimSet;
	private AnimationSet dismissMeetingDetailAnimSet;

	private AnimationSet showPptTextChatSignAnimSet2;
	private AnimationSet showPptTextChatSignAnimSet;

	private ScrollView shareMeetingDetailDescScrollView;

	private RelativeLayout shareMeetingPageGatheringDetailLayout;
	private RelativeLayout shareMeetingPageGatheringDetailBtnLayout;
	private ImageView praiseBtnIv;

	private RelativeLayout drawAnimLayout;

	private DisplayImageOptions circlePicOptions;

	private DisplayImageOptions roundedPicOptions;

	private int heightDifference;

	private int def;

	private AnimationSet showLeftSmallPicLayoutAnimSet;
	private AnimationSet dismissLeftSmallPicLayoutAnimSet;

	public static String PPT_SMALL_OR_BIG_BTN_TYPE = "";
	public static boolean isReconnect = false;


	/** 每隔十分钟查询一次会议状态 */
	private class CheckMeetingEndThread extends Thread {

		private boolean isDestory = false;
		/**
		 * -1 means no meeting id; while gid is -1 the loop sleeps but never sends a status
		 * request.
		 */
		private long gid = -1L;
		private YueJuHttpClient httpClient;

		public CheckMeetingEndThread(YueJuHttpClient httpClient, long gid) {
			this.httpClient = httpClient;
			this.gid = gid;
		}

		public void destoryThread() {
			// This only sets a flag that run() reads between sleeps, so the thread can keep
			// running for up to one full interval after this call returns.
			isDestory = true;
		}

		@Override
		public void run() {
			while (!isDestory) {
				try {
					// The poll interval is 10 * 60 * 1000 ms, i.e. 600000 ms or ten minutes; the
					// long literal keeps the product in long arithmetic.
					sleep(10 * 60 * 1000l);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// The flag is re-checked after the sleep because destoryThread() may have been
				// called while sleeping, and no status request is sent while the end-meeting
				// dialog is already showing.
				if (!isDestory && httpClient != null && gid != -1L
						&& !ShareMeetingPageActivity.this.isShowEndMeetingDialog) {
					httpClient.getShareMeetingStatus(gid);
				}
			}
		}
	}

    private class ReconnectThread extends Thread {

		private boolean isDestory = false;

		public ReconnectThread() {
		}

		public void destoryThread() {
			isDestory = true;
		}


		@Override
		public void run() {
			while (!isDestory) {
				try {
					// The loop wakes every 20 * 1000 ms, i.e. 20 seconds, and does nothing else
					// between sleeps.
					sleep(20 * 1000l);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// This returns right after a sleep ends if destoryThread() was called meanwhile,
				// so the loop ends without waiting for the next check of the while condition.
				if (isDestory) return;
			}
		}
	}

	/**
	 * The connection parameters are all held as strings, including the network state.
	 */
	public class CurrentLoginBean {
		public String uuid;
		public String confId;
		public String netWorkState;
		public String voipId;
		public String voipPassword;
	}

	private SensorManager mSensorManager;

	private Sensor mSensor;

	HorizontalTextView horiText;

	private AudioManager audioManager;

	private MyVolumeReceiver mVolumeReceiver;

	// 耳机插拔广播的接收者
	private HeadsetPlugReceiver headsetPlugReceiver;

    private String screenOrientationType;

}
