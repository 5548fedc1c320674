/*
 * Runs the live share-meeting screen. It joins an RtSdk room through RtComp and pairs each meeting
 * member with their room user, whose id is the member uid plus 1100000000. That pairing list feeds
 * a text-chat tab, a voice-chat tab and an optional PPT tab, all served by
 * TabFragmentPagerAdapter. The static fields CURRENT_GATHERING_DETAIL,
 * CURRENT_PROCEEDING_SHARE_MEETING_INFO and loginShareMeeting301ResponseBean must be filled before
 * onCreate, which builds the pairing list, the views and a status-polling thread. Joining the room
 * starts only when rtSdkHandler receives VOICE_FRAGMENT_INIT_FINISH, and continues through
 * initRtSdk, onInited, onInit, join and onRoomJoin. Members signal each other with
 * <CommandId>/<CommandData> strings sent through the text-chat fragment; SDK callbacks and worker
 * threads mostly post what codes to the Handlers below, which run on the main thread.
 */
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
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.gensee.taskret.OnTaskRet;
import com.fenlenor.yueju.meetingcontentview.RtSdkUserAndYueJuUser;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.socket.http.response.GetApplySpeechRltBean;
import com.fenlenor.yueju.sharemeetingcontentview.beans.PraiseBean;
import com.fenlenor.yueju.sharemeetingcontentview.beans.RtSdkImCommand;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.ToastUtil;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import com.gensee.common.ServiceType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.request.UpdateShareMeetingPptPageNoRequestBean;
import com.fenlenor.yueju.net.socket.beans.VoipUserInMeetingListSocketBean;
import com.fenlenor.yueju.util.SoundUtil;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import com.gensee.entity.InitParam;
import com.fenlenor.yueju.util.LoadingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.WindowManager;
import com.gensee.rtlib.ChatResource;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.util.AlertDialogHavaTitleSingleBtnUtil;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import com.fenlenor.yueju.ronglianyun.VoIPBean;
import com.fenlenor.yueju.widget.HorizontalImageView;
import android.content.Context;
import android.content.IntentFilter;
import android.hardware.SensorEvent;
import android.widget.RelativeLayout.LayoutParams;
import com.fenlenor.yueju.util.AlertDialogHavaTitleUtil;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;
import android.content.Intent;
import android.view.View.OnClickListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.ImgInfo;
import com.fenlenor.yueju.net.beans.request.CloseShareMeetingRequestBean;
import com.fenlenor.yueju.net.socket.http.requestBeans.ShareMeetingPraiseUserCommandRequestBean;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.view.KeyEvent;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.net.beans.request.ShareMeetingCompereSlienceRequestBean;
import com.fenlenor.yueju.net.beans.request.ShareMeetingGiveAuthRequestBean;
import io.rong.imlib.RongIMClient;
import android.os.IBinder;
import android.view.MotionEvent;
import android.widget.EditText;
import com.gensee.utils.GenseeLog;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.UserNetWorkStateBean;
import com.fenlenor.yueju.net.beans.request.UpdateShareMeetingPageUserNetworkStateRequest;
import com.fenlenor.yueju.util.AppUtil;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.Toast;
import com.gensee.qa.QaAnswer;
import com.gensee.qa.QaQuestion;
import com.gensee.routine.LiveodItem;



/**
 * The sensor listener drives the tilt switch into and out of the big PPT view. RtComp.Callback
 * receives the init parameter string. The room, audio, screen-share, video, live-on-demand and Q&A
 * callback interfaces let rtSdk report back to this activity, since onInit passes this as the
 * callback for each of them.
 */
public class ShareMeetingPageActivity extends BaseFragmentActivity implements SensorEventListener, RtComp.Callback, IRoomCallBack, IAudioCallBack, IAsCallBack, IVideoCallBack, ILodCallBack, IQACallback {

	public static final int show99 = 1;

	public static final int show99_add = 0;

	// 当前在会议界面，页面是否存在
	public static boolean IS_RUNNING = false;

	/**
	 * Replaced with a new instance each time reconnectDialogHandler gets what 0; the previous one
	 * is flagged to stop first, and onDestroy stops the last one.
	 */
	private ReconnectThread reconnectThread;

	/**
	 * Created and started at the end of onCreate with the gathering id from the login bean;
	 * onDestroy flags it to stop.
	 */
	private CheckMeetingEndThread checkMeetingEndThread;

	/**
	 * Holds the one pending page-sync thread; onPageSelected cancels it before creating a
	 * replacement, so only the last page kept for a full second gets sent.
	 */
	private CancelAbleThread cancelAbleThread;

	/**
	 * The what code on rtSdkHandler that fills the voice fragment, lays out the bottom buttons and
	 * starts the SDK init chain, in that order.
	 */
	public static final int VOICE_FRAGMENT_INIT_FINISH = 11;

	/**
	 * Page-turn command id 3: this prefix, then the page index, then PLAY_PPT_BEHAND_STR. The
	 * handler case 99 and CancelAbleThread build the same text from literals; for index 4 the
	 * result is <CommandId>3<CommandId><CommandData>4<CommandData>.
	 */
	public static final String PLAY_PPT_AHEAD_STR = "<CommandId>3<CommandId><CommandData>";

	/**
	 * Closing marker placed after the data of every command string.
	 */
	public static final String PLAY_PPT_BEHAND_STR = "<CommandData>";

	/**
	 * Network-state command id 5; addRtUserAndMeetingUser appends the member id and the closing
	 * marker, and instructionHandler case 5 reads that member id back.
	 */
	public static final String USER_NET_STATE_COMMAND = "<CommandId>5<CommandId><CommandData>";

	/**
	 * 底部主持人按钮的点击类型
	 */
	public static final int BOTTOM_CLICK_TYPE_SEE_DETAIL = 1;

	/**
	 * rtSdkHandler handles what 2, 3 and 4 with the meanings of these three constants: broadcast a
	 * speech refusal, open a user's audio, close a user's audio.
	 */
	public static final int BOTTOM_CLICK_TYPE_DENIED_SPEAK_APPLY = 2;

	public static final int BOTTOM_CLICK_TYPE_ALLOW_SPEAK = 3;

	public static final int BOTTOM_CLICK_TYPE_END_SPEAK = 4;


    //正常模式
    public static String PPT_ACTIVE_TYPE = "normal";

	/**
	 * 当前聚会的详情、成员及PPT信息
	 * **/
	public static ShareGatheringDetail CURRENT_GATHERING_DETAIL;

	public static ArrayList<ShareGatheringMemberInfo> CURRENT_GATHERING_MEMLIST;

	public static ArrayList<ShareMeetingPptItemInfo> CURRENT_GATHERING_PPT_INFO_ITEM_LIST;

	/**
	 * 当前登录的会议的相关参数
	 */
	public static LoginShareMeeting301ResponseBean loginShareMeeting301ResponseBean;

	/**
	 * Created fresh in initRtSdk; its onInited callback passes the parameter string on to
	 * rtSdk.initWithParam.
	 */
	private RtComp rtComp;

	/**
	 * The own room user. It is set in onRoomJoin with ret 0 and cleared by both release variants;
	 * onBackPressed uses null to mean not joined, and the stop-speaking buttons and
	 * onVideoCameraOpened read its id.
	 */
	private UserInfo rtSelfUser; // 用户自己

	/**
	 * Created first in onCreate, before any view exists, and shared with the text-chat fragment
	 * through setRtSdk.
	 */
	private RtSdk rtSdk;

	/**
	 * Saved by onInited so that onJoin, on failure, can run initWithParam again after release;
	 * onRoomLeave clears it, which stops that retry.
	 */
	private String rtParam;

	// 当前讲座讲座信息以及ppt列表
	public static CurrentProceedingShareMeetingInfo CURRENT_PROCEEDING_SHARE_MEETING_INFO;

	public static CurrentLoginBean CUR_LOGIN_BEAN;

	/**
	 * 全局变量,是否有权限发言
	 */
	public static boolean isGrantToSharePerson = false;

	// 是否显示会议开始前提示框
	private static boolean showBeforeMeetingPopView = true;

	/**
	 * 顶部布局
	 */
	private RelativeLayout topLayout;

	private RelativeLayout topTitleLayout;

	private Button switchOrientationBtn;

	//离线消息数量
	public TextView offlineMsgNumTv;

	/**
	 * Draws the related-file thumbnails with a 10dp value, and setViewLength fixes the 84dp side
	 * used by roundedPicOptions.
	 */
	private FixedFoundeBitmapDisplayer fixedFoundeBitmapDisplayer;

	/**
	 * Hidden when the gathering has no images, so the related-file strip takes no space.
	 */
	private HorizontalScrollView imgListScrollView;

	/**
	 * Uid of the user whose praise request was sent last; responsePraiseRlt reads it to build the
	 * broadcast <praise> command once the server accepts.
	 */
	private String curPraiseUid;

	/**
	 * Looked up with the same view id as handsFreeBtnLayout, so both fields point to one view.
	 */
	private RelativeLayout normalStatusHandsFreeBtnLayout;

    //xml中变量
    private ImageView handsFreeBtnIv;

	/**
	 * Icon of the second hands-free button, shown in the speaking layout; every speaker change
	 * updates both icons together.
	 */
	private ImageView handsFreeBtnIv2;

	/**
	 * Hands-free button in the normal layout. Its tag holds a Boolean that is true while the
	 * loudspeaker is on, and its click handler flips that tag.
	 */
	private RelativeLayout handsFreeBtnLayout;

	/**
	 * Hands-free button in the speaking layout; it keeps its own Boolean tag with the same meaning
	 * as the first.
	 */
	private RelativeLayout handsFreeBtnLayout2;

	private TextView handsFreeTv;

	private TextView handsFreeTv2;

	// 申请发言
	private RelativeLayout normalStatusApplySpeakBtnLayout;

	//禁言按钮布局
	private RelativeLayout slienceBtnLayout;

	//禁言按钮布局2
	private RelativeLayout slienceBtnLayout2;

	/**
	 * Silence icons are swapped by micHandler: background _0 means the mic is open, _1 means it is
	 * muted.
	 */
	private ImageView slienceBtnIv;

	private ImageView slienceBtnIv2;

	private TextView slienceTv2;

	/**
	 * Labels of the silence buttons; refresh case 1 sets them to the word for "mute".
	 */
	private TextView slienceTv;

	// 未发言布局
	private RelativeLayout normalStatusTopLayout;

	/**
	 * Tag starts false and becomes true after the first praise click; the click handler reads it
	 * but does not change its behaviour on it.
	 */
	private RelativeLayout praiseBtnLayout;

	// 上拉布局Button
	private ImageView hideLayoutArrow;

	// 设置
	private RelativeLayout normalStatusSettingBtnLayout;

	// 发言布局
	private RelativeLayout speakStatusTopLayout;

	/**
	 * Animated ring around the speaker head; refresh case 1 starts it, and cases 2 and 3 stop it.
	 */
	private SpeakStatusCircle speakCircle;

	// 结束会议
	private RelativeLayout shareMeetingEndMeetingBtnLayout;

	/**
	 * Holds the first-page and last-page notices in the big PPT view; pptToastAnim hides it again
	 * when it ends.
	 */
	private RelativeLayout pptToastLayout;

	private HorizontalTextView pptToastTv;

	
	/**
	 * The root view watched by the global-layout listener to find out whether the soft keyboard is
	 * open.
	 */
	private RelativeLayout myLayout;// 根布局

	/**
	 * Tip layout shown instead of a toast while the big PPT view is visible; its text view is
	 * turned 90 degrees to match the sideways slides.
	 */
	private RelativeLayout pptTextChatSignTipLayout;

	/**
	 * Second tip layout with its text turned -90 degrees; it is paired with
	 * showPptTextChatSignAnimSet2.
	 */
	private RelativeLayout pptTextChatSignTipLayout2;

	private HorizontalTextView pptTextChatSignTipTextTv;

	private HorizontalTextView pptTextChatSignTipTextTv2;


	//ViewPager
	private ViewPager pageBottomViewPager;

	/**
	 * Receives one inflated thumbnail item per related image, in imgIndex order.
	 */
	private LinearLayout relateFileLayout;

	//ViewPager适配器
	private TabFragmentPagerAdapter pageFragmentAdapter;

	// --------------------fragment-----------------------
	private ShareMeetingTextChatFragment textChatFragment; // 文字聊天

    // 分享会PPT Fragment
    private ShareMeetingPPTFragment pptFragment;

    // 分享会VoiceChat Fragment
    private ShareMeetingVoiceChatFragment voiceChatFragment;

	/**
	 * Set to true only when this user confirms ending the meeting; onRoomLeave with ret 0 then
	 * shows the feedback dialog instead of a silent release.
	 */
	private boolean finishMeeting = false;

	// 房间中主持人资料
	private ShareMeetingUserInfo compereUser;

	private LayoutInflater inflater;

	// 判断是否是取消闭麦
	public static final String CANCEL_GRANT_COMMAND_STR = "<CommandId>1<CommandId><CommandData>0<CommandData>";

	/**
	 * Reply form, command id 2 with data 0. The grant switch itself sends CANCEL_GRANT_COMMAND_STR
	 * and GRANT_COMMAND_STR as literal strings.
	 */
	public static final String CANCEL_GRANT_COMMAND_ANSWER = "<CommandId>2<CommandId><CommandData>0<CommandData>";

	/**
	 * Grant command id 1 with data 1. instructionHandler treats any other data as a revoke.
	 */
	public static final String GRANT_COMMAND_STR = "<CommandId>1<CommandId><CommandData>1<CommandData>";

	public static final String GRANT_COMMAND_ANSWER = "<CommandId>2<CommandId><CommandData>1<CommandData>";

	/**
	 * Prefix of command id 4. rtSdkHandler case 2 appends the refused uid, and instructionHandler
	 * lowers its own hand when that uid is its own.
	 */
	public static final String DENIED_HAND_UP = "<CommandId>4<CommandId><CommandData>";

	public static final String YUEJU_DOMAIN = "meeting.example";

	/**
	 * Offset between a meeting uid and its room user id, used in both directions: uid 25 gives
	 * room id 1100000025, and room id 1100000025 minus the offset gives uid 25.
	 */
	public static final long YUE_JU_AND_RT_SDK_D_VALUE = 1100000000l;

    //PPT大图布局
	public static RelativeLayout bigPptLayout;

	/**
	 * Static mirror of the loudspeaker state: true after OpenSpeaker, false after CloseSpeaker.
	 */
	public static boolean HANDS_FREE_TAG = false;

    /**
     * Reset to 0 each time the big PPT view is opened or closed, and raised by one for each praise
     * received while that view shows.
     */
    public static int unSeeIMMessageCount = 0;//未读信令数

	//是否显示离线消息数量
	public static Boolean isShowOffLineMsgNum = false;

	//离线消息数量
	public static int offLineMsgNum = 0;

	/**
	 * Command id 5 carrying this member's own member id, built when the own room user joins.
	 */
	public String currentUserNetCommand;

	/** 主持人 - 被邀请人的顺序列表 */
	private ArrayList<ShareMeetingUserInfo> shareMeetingUserInfo;

	// 房间中房主资料
	private ShareMeetingUserInfo ownerUser;

	/** PPT底部indicator的放大缩小的动画 */
	private AnimationSet topCollapseAnimationSet1, topExpandAnimationSet1;

	/**
	 * Second fade pair, for the collapsed status bar; it runs only while the speaking layout is
	 * visible.
	 */
	private AnimationSet topCollapseAnimationSet2, topExpandAnimationSet2;

	private LinearLayout shareMeetingPageTopIndicatorInnerLayout;

	// 底部变换尺寸的用到的布局
	private RelativeLayout bottomLayout;

	/**
	 * Its slide offset is taken from currentCollapseTopMargin when initAnimation runs, so
	 * initAnimation is called again whenever that margin changes.
	 */
	private AnimationSet bottomCollapseAnimationSet;

	// 底部发言人资料显示的动画
	private AnimationSet bottomExpandAnimationSet;

	/**
	 * 对应的上移、下移动画 , 当前距离顶部Margin的值
	 **/
	private int currentCollapseTopMargin;

	/**
	 * Collapsed top margin of 82dp, used while the speaking layout is visible;
	 * topCollapseTopMargin2 (28.16dp) is used otherwise, and topExpandTopMargin is 210dp.
	 */
	private int topCollapseTopMargin;

	// 上拉布局折叠（返回底部）高度
	private int topCollapseTopMargin2;

	// 顶部区域展开时的topMargin
	private int topExpandTopMargin;

	// 底部变换尺寸用到的布局的参数
	private RelativeLayout.LayoutParams bottomLayoutParams;

	// 授权会议权限给个人
	private SwitchView grantSwitchView;

	// 房间中静音开关
	private SwitchView muteOwnerSwitchView;

	// 房间中我当前所带用户实体
	private ShareMeetingUserInfo meUser;

	/**
	 * Host panel with the grant and mute switches, opened from the setting button; its empty click
	 * listener keeps taps on it from reaching the overlay below.
	 */
	private RelativeLayout compereSettingLayout;

	/**
	 * Fades in over 2000 ms, plays once in reverse, then hides pptToastLayout, so one notice stays
	 * about four seconds.
	 */
	private AlphaAnimation pptToastAnim;

	private AbsoluteLayout.LayoutParams indicatorParams;

	/**
	 * Indicator x positions, computed once in initIndicator from screen width and indicator width.
	 * The first three are for three tabs; leftIndicatorX2 and rightIndicatorX2 are for two.
	 */
	private int centerIndicatorX;

	private int leftIndicatorX;

	private int leftIndicatorX2;

	private int rightIndicatorX;

	private int rightIndicatorX2;

	//指示图标
	private ImageView indicatorTagIv;

	private VoipUserInfoSocketBean voipUserInfo;

	// ----------------------ui控件-----------------------
	public VerticalViewPager bigPptViewPager;// viewpager,用于显示PPT

	// 房间幻灯片列表
	private ArrayList<PptVo> shareMeetingPptList;

	/**
	 * Given showSmallViewHandler, so the adapter can open the vertical thumbnail list.
	 */
	private BigPptPagerAdapter bigPptPagerAdapter;

	/** 用户主持人离线状态标识TV */
	private TextView ownerUserOffLineTag;

	/** 小图列表的布局 */
	private RelativeLayout smallPptOuterLayout;

	/**
	 * The vertical thumbnail views exist only when this member's status is "3"; for other members
	 * they stay null.
	 */
	private ListView verticalSmallLv;

	private View showVerticalSmallView;

	private VerticalSmallPicPptAdapter verticalSmallAdapter;

	private SmallPicPptAdapter smallAdapter;

	private RelativeLayout verticalSmallPptOuterLayout;

	private RelativeLayout verticalSmallPptInnerLayout;

	private RelativeLayout smallPptInnerLayout;

	private Gallery smallGallery;

	/**
	 * Slides the bottom thumbnail gallery up while fading it in over 300 ms.
	 */
	private AnimationSet showSmallPicLayoutAnimSet;

	private AnimationSet dismissSmallPicLayoutAnimSet;

	/**
	 * Top-bar status texts: "you are speaking" or "waiting for approval", depending on the refresh
	 * case.
	 */
	private TextView topSpeakSignTv;

	private TextView topSpeakSignTv2;

	/**
	 * Tag "speak" makes the button close the own audio; tag "apply_speak" makes it lower the
	 * raised hand.
	 */
	private Button topStopApplyBtn1;

	private Button topStopApplyBtn2;

	/**
	 * Added to drawAnimLayout by initDrawAnim; instructionHandler calls praise() on it with the
	 * praise button's screen position.
	 */
	private PraiseView praiseView;

	// 当前分享会议总共的分享时间
	private int meetingDuringTime;

	// 当前分享会议使用时间
	private int meetingUseTime;

	private AlertDialogNoTitle noMicDialog;

	private GetVoiceMeetingGrantBean grantStatusBean;

	
	// 当前分享会议页面状态实体
	private ShareMeetingStatus curMeetingStatus;

	// -----------------------网络--------------------------
	private MeetingHttpSendCommandClient meetingCommandClient;

	private String savedDataStr;

	private Gson gson;

	private Button bottomPraiseBtn;

	// 分享会议加载UI
	private Dialog loadingDialog;

	/**
	 * Wall-clock time of the most recent room join.
	 */
	private long addUserTime; // 添加的时间

	/** PPT页顶部参会者简略介绍的一些控件 */
	private RelativeLayout praiseCountLayout;

	/**
	 * Alpha 125 while the owner is absent and 255 while the owner is in the room, set through
	 * setOwnerUserPhotoHandler.
	 */
	private ImageView ownerUserPhotoIv;

	private TextView ownerUserNameTv;

	private TextView ownerUserCompanyTv;

	// 正在讲座中房主的点赞数
	private TextView praiseCountTv;

	/**
	 * Overlay that hosts the pop-up panels; tapping it calls dismissPopView, and onSensorChanged
	 * ignores tilts while it is visible.
	 */
	private RelativeLayout popLayout;// 弹出窗口的父layout

	/**
	 * Shown at most once per process, because showBeforeMeetingPopView is static and cleared on
	 * first use.
	 */
	private RelativeLayout beforeMeetingStartPopLayout;

	// 举手发言，取消发言，点赞的布局
	private RelativeLayout topExpandLayout;

	// 设置、结束会议的布局
	private RelativeLayout topCollapseLayout;

	/**
	 * "Back to small" buttons in the big PPT view; they close the view and set
	 * PPT_SMALL_OR_BIG_BTN_TYPE so the next tilt does not reopen it.
	 */
	private RelativeLayout toSmallPPTBtnLayout1;

	private RelativeLayout toSmallPPTBtnLayout2;

	private TextView bottomPraiseCountTv;

	/**
	 * Hidden when there are no slides, which leaves two tabs with their own indicator positions.
	 */
	private RelativeLayout pptIndicatorLayout;

	/**
	 * Last <praise>from;to<praise> command text, rebuilt on each praise sent or received.
	 */
	private String praiseStr;

	private AnimationSet showMeetingDetailAnimSet;

	private AnimationSet dismissMeetingDetailAnimSet;

	/**
	 * Slides up from below instead of down from above; otherwise it matches
	 * showPptTextChatSignAnimSet.
	 */
	private AnimationSet showPptTextChatSignAnimSet2;

    // AnimationSet 显示PPT聊天未读文字消息时的动画
    private AnimationSet showPptTextChatSignAnimSet;

    //课程详情
    private ScrollView shareMeetingDetailDescScrollView;

	/**
	 * Detail panel with its own slide animations; dismissPopView checks its visibility first and
	 * treats it apart from the other overlay children.
	 */
	private RelativeLayout shareMeetingPageGatheringDetailLayout;

	private RelativeLayout shareMeetingPageGatheringDetailBtnLayout;

	private ImageView praiseBtnIv;

	private RelativeLayout drawAnimLayout;

	/**
	 * Circle display for the owner photo, with the default photo for loading, empty URIs and
	 * failures.
	 */
	private DisplayImageOptions circlePicOptions;

	private DisplayImageOptions roundedPicOptions;

	/**
	 * Root height minus visible frame height; onGlobalLayout treats more than 200 px as an open
	 * keyboard.
	 */
	private int heightDifference;

	/**
	 * Works out to the visible frame height (r.bottom - r.top), since the SCREEN_HEIGHT terms
	 * cancel.
	 */
	private int def;

	private AnimationSet showLeftSmallPicLayoutAnimSet;

	private AnimationSet dismissLeftSmallPicLayoutAnimSet;

	/**
	 * Set to "to_small_btn" by the small buttons and reset to "" by initPPTPage and by the sensor
	 * once the view state matches; the sensor code also tests for "to_big_btn".
	 */
	public static String PPT_SMALL_OR_BIG_BTN_TYPE = "";

	
	
	// 是否为重新连接会议
	public static boolean isReconnect = false;


	/** 每隔十分钟查询一次会议状态 */
	private class CheckMeetingEndThread extends Thread {

		/**
		 * Set by destoryThread. Because the sleep is not interrupted, the loop can run up to ten
		 * more minutes before it ends.
		 */
		private boolean isDestory = false;
		private long gid = -1L;
		private YueJuHttpClient httpClient;

		/**
		 * gid stays -1 unless a real gathering id is passed, and run skips polling while it is -1.
		 */
		public CheckMeetingEndThread(YueJuHttpClient httpClient, long gid) {
			this.httpClient = httpClient;
			this.gid = gid;
		}

		public void destoryThread() {
			isDestory = true;
		}

		@Override
		public void run() {
			// The first poll comes ten minutes after start; onCreate already polled once directly
			// before starting this thread.
			while (!isDestory) {
				try {
					sleep(10 * 60 * 1000l);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Polling is skipped once the thread is flagged, when no client or id was given,
				// or while the end-meeting dialog flag is set.
				if (!isDestory && httpClient != null && gid != -1L
						&& !ShareMeetingPageActivity.this.isShowEndMeetingDialog) {
					httpClient.getShareMeetingStatus(gid);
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

		/**
		 * Sets the flag that run tests after each 20-second sleep.
		 */
		public void destoryThread() {
			isDestory = true;
		}

		public ReconnectThread() {
		}

		@Override
		public void run() {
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

	public class CurrentLoginBean {
		public String uuid;
		public String confId;
		public String netWorkState;
		public String voipId;
		public String voipPassword;
	}

	/**
	 * Fetched and registered in onResume each time the screen comes back; onStop unregisters the
	 * listener.
	 */
	private SensorManager mSensorManager; // 定义SensorManager

	private Sensor mSensor; // 定义Sensor对象

	HorizontalTextView horiText;

	/**
	 * Assigned in registerMediaVolumeReceiver, before initView; mediaVolumeHandler reads the music
	 * stream volume from it.
	 */
	private AudioManager audioManager;

	/**
	 * Registered in onCreate for VOLUME_CHANGED_ACTION; it posts to mediaVolumeHandler.
	 */
	private MyVolumeReceiver mVolumeReceiver;

	// 耳机插拔广播的接收者
	private HeadsetPlugReceiver headsetPlugReceiver;

	/**
	 * Set to "landscape" in initView.
	 */
	private String screenOrientationType;// 当前横竖屏类型

    /**
     * 六边形布局可视界面位置
     */
    private int currentShowViewPosition = 0;

	// 真正与ShareMeetingTextChatFragemt文字聊天界面的layout与 与ShareMeetingVoiceChatFragment语音聊天界面layout对应的数据
	private ArrayList<RtSdkUserAndYueJuUser> rtSdkUserAndYuejuUserList = new ArrayList<RtSdkUserAndYueJuUser>();

    /**
     * Set back to true when a grant request fails in meetingCommandHandler.
     */
    private boolean switchBtnEnabled = true;

    /**
     * Unseen-message count behind the text-tab badge. It is reset when tab 0 is selected and
     * raised by praises shown in the big PPT view.
     */
    private int offLineCount = 0;

    /**
     * Badge updates: what 0 writes "99+", and what 1 writes arg1 and keeps it in offLineCount, so
     * for arg1 42 the badge reads "42".
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    offlineMsgNumTv.setText("99+");
                    break;
                }
                case 1: {
                    offLineCount = msg.arg1;
                    offlineMsgNumTv.setText(msg.arg1 + "");
                }
                default:
                    break;
            }

        }
    };

    /**
     * Receives decoded meeting commands: what 0 carries an RtSdkImCommand, and what 1 carries a
     * PraiseBean.
     */
    public Handler instructionHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    RtSdkImCommand rtSdkImCmd = (RtSdkImCommand) msg.obj;

                    // The command id must be numeric text; Integer.valueOf throws on anything
                    // else.
                    int cmdId = Integer.valueOf(rtSdkImCmd.getCommandId());
                    String cmdData = rtSdkImCmd.getCommandData();
                    switch (cmdId) {
                        // 主持人授权PPT给我
                        case 1:
                            // Only a member with status "3" acts on a grant or revoke; the host's
                            // grant switch addresses the command to the owner's room id.
                            if (cmdData.equals("1")) {
                                if (CURRENT_GATHERING_DETAIL.getMemberInfo()
                                        .getStatus().equals("3")) {
                                    // 主持人将课件授权给我
                                    isGrantToSharePerson = true;
                                    // The same pattern appears throughout: while the big PPT view
                                    // is up, the notice goes to the rotated tip layout, and
                                    // otherwise a normal toast is shown.
                                    if (bigPptLayout != null
                                            && bigPptLayout.getVisibility() == View.VISIBLE
                                            && pptTextChatSignTipLayout != null
                                            && pptTextChatSignTipTextTv != null) {
                                        pptTextChatSignTipLayout.setVisibility(View.VISIBLE);
                                        pptTextChatSignTipTextTv.drawTextStr("授权成功");
                                        pptTextChatSignTipLayout.startAnimation(showPptTextChatSignAnimSet);
                                    } else {
                                        ToastUtil.show(ShareMeetingPageActivity.this, "授权成功");
                                    }

                                }

                            } else {
                                if (CURRENT_GATHERING_DETAIL.getMemberInfo()
                                        .getStatus().equals("3")) {
                                    // 主持人取消授权给我
                                    isGrantToSharePerson = false;
                                    if (bigPptLayout != null
                                            && bigPptLayout.getVisibility() == View.VISIBLE
                                            && pptTextChatSignTipLayout != null
                                            && pptTextChatSignTipTextTv != null) {
                                        pptTextChatSignTipLayout.setVisibility(View.VISIBLE);
                                        pptTextChatSignTipTextTv.drawTextStr("取消授权成功");
                                        pptTextChatSignTipLayout.startAnimation(showPptTextChatSignAnimSet);
                                    } else {
                                        ToastUtil.show(ShareMeetingPageActivity.this, "取消授权成功");
                                    }
                                }
                            }
                            break;
                        // 主持人发来课件翻页命令
                        case 3:
                            // Members other than status "3" follow page turns; status "3" is the
                            // one whose swipes send command 3. Data "4" moves both the gallery and
                            // the big pager to index 4.
                            if (!CURRENT_GATHERING_DETAIL.getMemberInfo()
                                    .getStatus().equals("3")) {
                                int galleryPosition = Integer
                                        .valueOf(cmdData);
                                pptFragment.setGalleryPosition(galleryPosition);
                                bigPptViewPager.setCurrentItem(galleryPosition);
                            }
                            break;
                        // The refusal is broadcast to everyone, but only the member whose uid
                        // equals the command data lowers their hand.
                        case 4: //让我放下举手
                            if (cmdData.equals(AppContent.USER_DETIALS_INFO
                                    .getUserInfo().getUid())) {
                                rtSdk.roomHanddown(false, new OnTaskRet() {

                                    @Override
                                    public void onTaskRet(boolean arg0, int arg1,
                                                          String arg2) {
                                    }
                                });
                            }
                            break;
                        // The data is a member id, for example "77". The member with that id is
                        // looked up, then their uid in the pairing list, and state is requested
                        // for gathering id and member 77; nothing is sent if either lookup fails.
                        case 5:
                            ///获取到网络状态并处理
                            System.out.println("===========收到网络状态=============");
                            String netUpdateUserId = cmdData;//网络状态改变的用户id
                            for (ShareMeetingUserInfo shareMeetingUserInfo : CURRENT_PROCEEDING_SHARE_MEETING_INFO.getUserInfoList()) {
                                if (shareMeetingUserInfo.getMemberId().equals(netUpdateUserId)) {
                                    for (RtSdkUserAndYueJuUser temp : rtSdkUserAndYuejuUserList) {
                                        if (temp.getYuejuUserInfo().getUid().equals(shareMeetingUserInfo.getUid())) {
                                            //请求接口，获取该用户的网络状态
                                            httpClient.getShareMeetingUserNetworkState(
                                                    Long.valueOf(CURRENT_GATHERING_DETAIL
                                                            .getGatheringId()),
                                                    Long.valueOf(shareMeetingUserInfo
                                                            .getMemberId()));
                                        }
                                    }

                                }
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                }
                // 收到点赞
                case 1: {
                    System.out.println("--------------------点赞对象--------------------");
                    PraiseBean praiseBean = (PraiseBean) msg.obj;
                    // 说明在给聚会发起人点赞
                    if (praiseBean.getToUid().equals(
                            CURRENT_GATHERING_DETAIL.getOwnerInfo().getUid())) {
                        praiseCountTv.setText(String.valueOf(Integer
                                .valueOf(praiseCountTv.getText().toString()) + 1));
                        int[] location = new int[2];
                        // praiseView.praise receives the praise button's screen position shifted
                        // up by the status-bar height, then 0, 0 and two 19.2dp values.
                        praiseBtnIv.getLocationOnScreen(location);
                        praiseView.praise(location[0], location[1] - AppParams.STATUS_BAR_HEIGHT, 0, 0,
                                DensityUtil.dip2px(ShareMeetingPageActivity.this,
                                        19.2f), DensityUtil.dip2px(ShareMeetingPageActivity.this,
                                        19.2f));

                        // 修改点赞对象的点赞数
                        RtSdkUserAndYueJuUser curUser = voiceChatFragment.getUserVoipUserByYueJuUserId(praiseBean.getToUid());
                        if (curUser != null)
                            curUser.getYuejuUserInfo().setLikes(praiseBean.getLikeNum());

                        // 我点的赞 或 给我的赞
                        if (praiseBean.getUid().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()) || praiseBean.getToUid().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                            if (bigPptLayout != null
                                    && bigPptLayout.getVisibility() == View.VISIBLE
                                    && pptTextChatSignTipLayout != null
                                    && pptTextChatSignTipTextTv != null) {// 大图模式下的处理
                                unSeeIMMessageCount++;
                                offLineCount++;
                                pptTextChatSignTipLayout.setVisibility(View.VISIBLE);
                                pptTextChatSignTipTextTv.drawTextStr(offLineCount + "条图文消息");
                                pptTextChatSignTipLayout.startAnimation(showPptTextChatSignAnimSet);
                            }

                            praiseStr = "<praise>" + praiseBean.getUid() + ";"
                                    + praiseBean.getToUid()
                                    + "<praise>";
                            // The text-tab badge rises only when another tab is showing and the
                            // praise is for this user; empty text becomes "1", and "3" becomes
                            // "4".
                            if (currentShowViewPosition != 0 && praiseBean.getToUid().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()) && offlineMsgNumTv != null) {
                                offlineMsgNumTv.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(offlineMsgNumTv.getText()
                                        .toString())) {
                                    offlineMsgNumTv.setText("1");
                                } else {
                                    offlineMsgNumTv.setText(String
                                            .valueOf(Integer.valueOf(
                                                    offlineMsgNumTv.getText()
                                                            .toString()) + 1));
                                }
                            }
                        }
                    } else {
                        // Praise to someone other than the owner only raises that user's local
                        // likes; empty or "null" counts as 0, so "null" becomes "1".
                        RtSdkUserAndYueJuUser curUser = voiceChatFragment.getUserVoipUserByYueJuUserId(praiseBean.getToUid());
                        if (curUser != null) {
                            String likes = curUser.getYuejuUserInfo().getLikes();
                            int likeCount = TextUtils.isEmpty(likes) || "null".equals(likes) ? 0 : Integer.valueOf(likes);
                            curUser.getYuejuUserInfo().setLikes(String.valueOf(likeCount + 1));
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Handles results from MeetingHttpSendCommandClient, whose requests are filed under what
     * codes. 999 is a server failure with no bean; a null bean means a network problem; meta state
     * 1000, 2000 or 3000 is ignored; state 0 is success, where only 7777 (speech application
     * result) acts; any other state is an error handled by what.
     */
    private Handler meetingCommandHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 999: {
                    if (bigPptLayout != null
                            && bigPptLayout.getVisibility() == View.VISIBLE
                            && pptTextChatSignTipLayout != null
                            && pptTextChatSignTipTextTv != null) {
                        pptTextChatSignTipLayout.setVisibility(View.VISIBLE);
                        pptTextChatSignTipTextTv.drawTextStr("服务器异常");
                        pptTextChatSignTipLayout.startAnimation(showPptTextChatSignAnimSet);
                    } else {
                        ToastUtil.show(ShareMeetingPageActivity.this, "服务器异常");
                    }

                    return;
                }
                default:
                    break;

            }


            BaseBean baseBean = (BaseBean) msg.obj;

            if (baseBean != null) {
                Meta meta = baseBean.getMeta();
                int state = meta.getState();
                // The early returns mean that only non-zero states other than these three reach
                // the error switch below.
                switch (state) {
                    case 3000:
                    case 2000:
                    case 1000:
                        return;
                    case 0:
                        switch (msg.what) {
                            // 申请发言的结果
                            case 7777:
                                responseMeetingSpeech((GetApplySpeechRltBean) baseBean
                                        .getData());
                                break;
                            default:
                                break;
                        }
                        return;
                    default:
                        break;
                }
                switch (msg.what) {
                    // 授权分享
                    case 10:
                        grantSwitchView.setOpened(false);
                        isGrantToSharePerson = false;

                        switchBtnEnabled = true;

                        if (bigPptLayout != null
                                && bigPptLayout.getVisibility() == View.VISIBLE
                                && pptTextChatSignTipLayout != null
                                && pptTextChatSignTipTextTv != null) {
                            pptTextChatSignTipLayout.setVisibility(View.VISIBLE);
                            pptTextChatSignTipTextTv.drawTextStr(meta
                                    .getMessage());
                            pptTextChatSignTipLayout.startAnimation(showPptTextChatSignAnimSet);
                        } else {
                            ToastUtil.show(ShareMeetingPageActivity.this,
                                    meta.getMessage());
                        }
                        break;
                    // 翻页
                    case 4:
                    case 5:
                    case 9:
                        if (CURRENT_GATHERING_DETAIL.getMemberInfo()
                                .getStatus().equals("4")) {
                            new AlertDialogNoTitle(ShareMeetingPageActivity.this)
                                    .seContent(
                                            "当前该功能由分享者操作，如果您需要自己操作。请要求主持人给您授权")
                                    .show().setCancelText("我知道了")
                                    .cencalBtnOnclickListener();
                            unSeeIMMessageCount = 0;
                            // 关闭大图模式
                            if (bigPptLayout != null) {
                                bigPptLayout.setVisibility(View.GONE);
                            }
                        } else if (CURRENT_GATHERING_DETAIL.getMemberInfo()
                                .getStatus().equals("3")) {
                            new AlertDialogNoTitle(ShareMeetingPageActivity.this)
                                    .seContent(
                                            "当前该功能由主持人操作，如果您需要自己操作。请要求主持人给您授权")
                                    .show().setCancelText("我知道了")
                                    .cencalBtnOnclickListener();
                            unSeeIMMessageCount = 0;
                            // 关闭大图模式
                            if (bigPptLayout != null) {
                                bigPptLayout.setVisibility(View.GONE);
                            }
                        } else {
                            if (bigPptLayout != null
                                    && bigPptLayout.getVisibility() == View.VISIBLE
                                    && pptTextChatSignTipLayout != null
                                    && pptTextChatSignTipTextTv != null) {
                                pptTextChatSignTipLayout
                                        .setVisibility(View.VISIBLE);
                                pptTextChatSignTipTextTv.drawTextStr(meta
                                        .getMessage());
                                pptTextChatSignTipLayout.startAnimation(showPptTextChatSignAnimSet);
                            } else {
                                ToastUtil.show(ShareMeetingPageActivity.this,
                                        meta.getMessage());
                            }
                        }
                        break;
                    default:
                        if (bigPptLayout != null
                                && bigPptLayout.getVisibility() == View.VISIBLE
                                && pptTextChatSignTipLayout != null
                                && pptTextChatSignTipTextTv != null) {
                            pptTextChatSignTipLayout.setVisibility(View.VISIBLE);
                            pptTextChatSignTipTextTv.drawTextStr(meta
                                    .getMessage());
                            pptTextChatSignTipLayout.startAnimation(showPptTextChatSignAnimSet);
                        } else {
                            ToastUtil.show(ShareMeetingPageActivity.this,
                                    meta.getMessage());
                        }
                        break;
                }
            } else {
                // baseBean 为 null
                if (bigPptLayout != null
                        && bigPptLayout.getVisibility() == View.VISIBLE
                        && pptTextChatSignTipLayout != null
                        && pptTextChatSignTipTextTv != null) {
                    pptTextChatSignTipLayout.setVisibility(View.VISIBLE);
                    pptTextChatSignTipTextTv.drawTextStr("网络好像有问题");
                    pptTextChatSignTipLayout.startAnimation(showPptTextChatSignAnimSet);
                } else {
                    ToastUtil.show(ShareMeetingPageActivity.this,
                            "网络好像有问题");
                }
            }
        }
    };

    /**
     * Keyboard height difference from the previous layout pass; it stays -1 until a pass has seen
     * a non-zero difference, so the first pass never changes the layout.
     */
    private int beforeDefHeight = -1;

    /**
     * Orders from the voice fragment, which receives this handler. what 2 carries a uid String,
     * and what 3 and 4 carry room user ids as Long.
     */
    private Handler rtSdkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // 通知其他人该用户被拒绝发言
                    String deniedSpeakUid = (String) msg.obj;
                    // Broadcasts command 4 with the refused uid; the matching member lowers their
                    // own hand in instructionHandler.
                    textChatFragment.sendShareMeetingCommand("<CommandId>4<CommandId><CommandData>" + deniedSpeakUid + "<CommandData>");
                    break;
                case 3:
                    Long allowSpeakUid = (Long) msg.obj;
                    System.out.println("BOTTOM_CLICK_TYPE_ALLOW_SPEAK : " + allowSpeakUid);
                    rtSdk.openUserAudio(allowSpeakUid, new OnTaskRet() {
                        @Override
                        public void onTaskRet(boolean arg0, int arg1, String arg2) {
                            System.out.println("BOTTOM_CLICK_TYPE_ALLOW_SPEAK : " + arg0);
                            System.out.println("BOTTOM_CLICK_TYPE_ALLOW_SPEAK : " + arg1);
                            System.out.println("BOTTOM_CLICK_TYPE_ALLOW_SPEAK : " + arg2);
                        }
                    });
                    break;
                case 4:
                    Long endSpeakUid = (Long) msg.obj;
                    rtSdk.closeUserAudio(endSpeakUid, new OnTaskRet() {
                        @Override
                        public void onTaskRet(boolean arg0, int arg1, String arg2) {
                        }
                    });
                    break;
                // Order matters: the fragment gets the pairing list first, because
                // initShareMeetingVoiceFragmentPageV301 reads getMeUser and getOwnerUser from it;
                // initRtSdk comes last, so room callbacks find the UI ready.
                case VOICE_FRAGMENT_INIT_FINISH:
                    System.out.println("===========VOICE_FRAGMENT_INIT_FINISH===========");
                    voiceChatFragment.setFragmentData(rtSdkUserAndYuejuUserList);
                    initShareMeetingVoiceFragmentPageV301();
                    initRtSdk();
                    break;
            }
        }
    };

	/**
	 * Every joining and leaving room UserInfo is appended here.
	 */
	private ArrayList<UserInfo> rtUserList = new ArrayList<UserInfo>();// 该容器用于缓存退出的user的数据

    /**
     * Passed into InitParam in initRtSdk as the room service type.
     */
    private ServiceType serviceType = ServiceType.ST_TRAINING;

    private boolean isSpeekerOpened = true;

    /**
     * Updated only by micHandler; the silence buttons read it to choose between muting and
     * unmuting.
     */
    private boolean isMicOpened = true;

    private boolean isCanOperMic = false;

    /**
     * Keyed by the meeting uid as Long; responseGetShareMeetingMemList uses it to skip members
     * already paired.
     */
    private HashMap<Long, RtSdkUserAndYueJuUser> rtSdkUserAndYueJuUserMap = new HashMap<>();

    //离开房间的弹出框
    private boolean isShowEndMeetingDialog = false;

    /**
     * Makes sure the delayed fake-photo thread in responseGetShareMeetingInfo starts only once,
     * however many status replies arrive.
     */
    private boolean isStartFakePhoto = false;

    /**
     * Seconds to wait before the fake photo is shown, never below 5.
     */
    private int startFakePhotoLeftTime = 0;

	/**
	 * Page index last selected in the big pager, -1 before the first selection; used to reset the
	 * previous page's zoom and to detect a real page change.
	 */
	private int pptPreIndex=-1;

    /**
     * Mode the tilt logic came from ("normal" or "big"); it is compared with PPT_ACTIVE_TYPE to
     * clear PPT_SMALL_OR_BIG_BTN_TYPE.
     */
    private String preActivePptType = "";

    private boolean isChangePage = false;

    /**
     * Opens the vertical thumbnail list, whose views initPPTPage creates only for status "3".
     */
    private Handler showSmallViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            verticalSmallPptOuterLayout.setVisibility(View.VISIBLE);
            verticalSmallPptInnerLayout.startAnimation(showLeftSmallPicLayoutAnimSet);
        }
    };

    /**
     * Given to pptFragment. what 0 opens the bottom thumbnail gallery, 1 opens the big view in
     * tilted mode, and 99 jumps to a page and syncs it.
     */
    private Handler shareMeetingPptPageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    smallPptOuterLayout.setVisibility(View.VISIBLE);
                    smallPptInnerLayout.startAnimation(showSmallPicLayoutAnimSet);
                    break;
                case 1:
                    PPT_ACTIVE_TYPE = "big_left";
                    preActivePptType = "normal";
                    toSmallPPTBtnLayout1.setVisibility(View.VISIBLE);
                    toSmallPPTBtnLayout2.setVisibility(View.GONE);
                    bigPptPagerAdapter.setRotateDegree(90, true);
                    pptToastTv.setRotateDegree(90);
                    unSeeIMMessageCount = 0;
                    if (bigPptLayout != null) {
                        bigPptLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                // msg.obj must be a boxed Integer. Index 2 moves the pager, saves page 2 on the
                // server and broadcasts <CommandId>3<CommandId><CommandData>2<CommandData>.
                case 99:
                    int pptIndex = (int) msg.obj;
                    bigPptViewPager.setCurrentItem(pptIndex);
                    UpdateShareMeetingPptPageNoRequestBean updateShareMeetingPptPageNoRequestBean = new UpdateShareMeetingPptPageNoRequestBean();
                    updateShareMeetingPptPageNoRequestBean.setGid(Long.valueOf(CURRENT_GATHERING_DETAIL.getGatheringId()));
                    updateShareMeetingPptPageNoRequestBean.setNo(pptIndex);
                    httpClient.updateShareMeetingPagePptPageNo(updateShareMeetingPptPageNoRequestBean);
                    textChatFragment.sendShareMeetingCommand("<CommandId>3<CommandId><CommandData>" + pptIndex + "<CommandData>");
                    break;
            }
        }
    };

    //当前用户是否已退出聚MEN
    private boolean meetingFinished = false;

    //是否第一次初始化用户信息
    private boolean isFirstInitMeetingUserList = true;

    private VoipUserInMeetingListSocketBean userInMeetingListBean = new VoipUserInMeetingListSocketBean();

    /**
     * 是否在使用听筒
     */
    private boolean isHeadSetOn = false;

    /**
     * Set by any hands-free click, so the delayed soundsHandler message will not override the
     * user's choice.
     */
    private boolean isClickedSound = false;

    /**
     * Posted 3 seconds after initView when no wired headset was found; it turns the loudspeaker on
     * again unless the user has touched a hands-free button by then.
     */
    private Handler soundsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isClickedSound == false) {
                System.out.println("CCCCCCCCCCCCCCCCCCCC");
                isClickedSound = true;
                SoundUtil.OpenSpeaker(ShareMeetingPageActivity.this);
                handsFreeBtnIv.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_1);
                isHeadSetOn = false;
                HANDS_FREE_TAG = true;
                handsFreeBtnLayout.setTag(true);
            }
        }
    };

    /**
     * True while headSetHandler last saw a headset plugged in; while it is true,
     * mediaVolumeHandler leaves the hands-free icons alone.
     */
    private boolean isIn = false;

    /**
     * what 1 (plugged) closes the loudspeaker and disables both hands-free buttons; what 0
     * (unplugged) enables them again without changing the speaker.
     */
    private Handler headSetHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    isHeadSetOn = false;
                    isIn = false;
                    handsFreeBtnLayout.setClickable(true);
                    handsFreeBtnLayout.setEnabled(true);
                    handsFreeBtnLayout2.setClickable(true);
                    handsFreeBtnLayout2.setEnabled(true);
                    break;
                case 1:
                    handsFreeBtnLayout.setTag(false);
                    isHeadSetOn = true;
                    isIn = true;
                    handsFreeBtnLayout.setClickable(false);
                    handsFreeBtnLayout.setEnabled(false);
                    handsFreeBtnLayout2.setClickable(false);
                    handsFreeBtnLayout2.setEnabled(false);
                    SoundUtil.CloseSpeaker(ShareMeetingPageActivity.this);
                    handsFreeBtnIv.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_0);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * what 3 comes from MyVolumeReceiver. The icon shows "on" when the music volume is at least
     * half the maximum by integer division: with a maximum of 15 the threshold is 7, so 7 shows on
     * and 6 shows off.
     */
    private Handler mediaVolumeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    if (currVolume >= audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2) {
                        isHeadSetOn = false;
                        if (!isIn) {
                            handsFreeBtnIv.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_1);
                            handsFreeBtnIv2.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_1);
                        }
                    } else {
                        isHeadSetOn = false;
                        if (!isIn) {
                            handsFreeBtnIv.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_0);
                            handsFreeBtnIv2.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_0);
                        }
                    }

                    break;
            }
        }
    };

    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    /**
     * Image paths in sorted display order; each thumbnail's pos indexes into it when
     * SeeBigPicPageActivity is opened.
     */
    private ArrayList<String> imagePathList = new ArrayList<String>();

    /**
     * Posted from the detail button after showPopView, so it runs after that click returns; it
     * caps the description scroll at 265.86dp before sliding the panel in.
     */
    private Handler showMeetingDetailPopLayout = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            System.out.println("======onWindowFocusChanged======");
            ViewGroup.LayoutParams params = shareMeetingDetailDescScrollView.getLayoutParams();
            System.out.println(shareMeetingDetailDescScrollView.getHeight());
            System.out.println(params.height);
            if (shareMeetingDetailDescScrollView.getHeight() > DensityUtil.dip2px(ShareMeetingPageActivity.this, 265.86f)) {
                params.height = DensityUtil.dip2px(ShareMeetingPageActivity.this, 265.86f);
                shareMeetingDetailDescScrollView.setLayoutParams(params);
            }
            System.out.println(params.height);
            System.out.println("======onWindowFocusChanged======");
            shareMeetingPageGatheringDetailLayout.startAnimation(showMeetingDetailAnimSet);
        }

    };

    /**
     * Runs after the silence buttons' SDK callbacks: what 0 means the mic is open again, what 1
     * means it is muted.
     */
    private Handler micHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    System.out.println("slienceBtnLayout    0");
                    isMicOpened = true;
                    System.out.println("onAudioMicOpened");
                    slienceBtnIv.setBackgroundResource(R.drawable.share_meeting_page_silence_btn_bg_0);
                    slienceBtnIv2.setBackgroundResource(R.drawable.share_meeting_page_silence_btn_bg_0);

                    break;
                case 1:
                    System.out.println("slienceBtnLayout    1");
                    isMicOpened = false;
                    System.out.println("onAudioMicClosed");
                    slienceBtnIv.setBackgroundResource(R.drawable.share_meeting_page_silence_btn_bg_1);
                    slienceBtnIv2.setBackgroundResource(R.drawable.share_meeting_page_silence_btn_bg_1);
                    break;
            }
        }
    };

    /**
     * Cleared after the first mic-open handling, so a status "3" or "4" member gets the "you can
     * speak" notice only from the second opening on.
     */
    boolean isFirstTimeTalk = true;

    /**
     * what 0 follows a mic opening, 1 a mic closing, and 2 only hides the silence buttons (used at
     * start for ordinary members).
     */
    private Handler audioHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 0:
                    // 主讲或嘉宾第一次获得发言时不提示
                    if ((!meUser.getStatus().equals("3") && !meUser.getStatus().equals("4")) || !isFirstTimeTalk) {
                        if (bigPptLayout != null && bigPptLayout.getVisibility() == View.VISIBLE && pptTextChatSignTipLayout != null && pptTextChatSignTipTextTv != null) {
                            pptTextChatSignTipLayout.setVisibility(View.VISIBLE);
                            pptTextChatSignTipTextTv.drawTextStr("您现在可以发言了");
                            pptTextChatSignTipLayout.startAnimation(showPptTextChatSignAnimSet);
                        } else {
                            ToastUtil.show(ShareMeetingPageActivity.this, "您可以开始发言");
                        }
                    }
                    isFirstTimeTalk = false;
                    showSlienceBtn();
                    break;
                case 1:
                    if (bigPptLayout != null && bigPptLayout.getVisibility() == View.VISIBLE && pptTextChatSignTipLayout != null && pptTextChatSignTipTextTv != null) {
                        pptTextChatSignTipLayout.setVisibility(View.VISIBLE);
                        pptTextChatSignTipTextTv.drawTextStr("您的发言已结束");
                        pptTextChatSignTipLayout.startAnimation(showPptTextChatSignAnimSet);
                    } else {
                        ToastUtil.show(ShareMeetingPageActivity.this, "您的发言已结束");
                    }
                    dismissSlienceBtn();
                    break;
                case 2:
                    dismissSlienceBtn();
                    break;
            }
        }
    };

	/**
	 * Last indicator position, -1 at first; moveIndicator(1) animates only when coming from 0 or
	 * 2.
	 */
	private int prePosition = -1;

    /**
     * The list of URIs already shown is static and synchronized, so each URI fades in only the
     * first time it is displayed in the process, even across screens.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        final static List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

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

    private Handler privateInstructionHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    RtSdkImCommand rtSdkImCommand = (RtSdkImCommand) msg.obj;
                    break;
            }
        }

        ;
    };

    /**
     * what 0 shows the "reconnecting" loading dialog with a spinner and a fresh ReconnectThread;
     * what 1 hides it once joined; what 2 turns it into a "network unstable" notice whose button
     * closes this screen.
     */
    private Handler reconnectDialogHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    if (reconnectThread != null) {
                        reconnectThread.destoryThread();
                    }

                    LoadingUtil.changeContent("正在重连中...");
                    LoadingUtil.dismissCancelBtn();
                    LoadingUtil.startRotateAnim(ShareMeetingPageActivity.this);

                    // show can throw if the window is already gone, and that is swallowed;
                    // setContentView after show swaps in LoadingUtil's shared content view.
                    try {
                        loadingDialog.show();
                        loadingDialog.getWindow().setContentView(
                                LoadingUtil.lOADING_CONTENT_VIEW);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    reconnectThread = new ReconnectThread();
                    reconnectThread.start();
                    break;

                case 1:
                    if (reconnectThread != null) {
                        reconnectThread.destoryThread();
                    }
                    LoadingUtil.dismissCancelBtn();
                    loadingDialog.dismiss();
                    break;

                case 2:
                    LoadingUtil.loadingDialogCancelBtn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            closeActivity();
                            finish();
                        }
                    });
                    LoadingUtil.changeContent("当前网络不稳定，请选择网络信息号好的地方重新进入会议");
                    LoadingUtil.showCancelBtn(ShareMeetingPageActivity.this, "我知道了");

                    try {
                        loadingDialog.show();
                        loadingDialog.getWindow().setContentView(
                                LoadingUtil.lOADING_CONTENT_VIEW);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the message from a speech-application result (what 7777), either as a rotated tip or
     * as a toast.
     */
    public void responseMeetingSpeech(
            GetApplySpeechRltBean getApplySpeechRltBean) {
        if (bigPptLayout != null && bigPptLayout.getVisibility() == View.VISIBLE && pptTextChatSignTipLayout != null
                && pptTextChatSignTipTextTv != null) {
            pptTextChatSignTipLayout.setVisibility(View.VISIBLE);
            pptTextChatSignTipTextTv
                    .drawTextStr(getApplySpeechRltBean.getMsg());
            pptTextChatSignTipLayout.startAnimation(showPptTextChatSignAnimSet);
        } else {
            ToastUtil.show(ShareMeetingPageActivity.this,
                    getApplySpeechRltBean.getMsg());
        }
    }

    private Handler refreshShareMeetingPageVoiceFragmentHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    voiceChatFragment
                            .setFragmentData(rtSdkUserAndYuejuUserList);
                    break;
                case 1:
                    // Status "4" gets nothing in case 1. Others get the silence buttons, and those
                    // not status "3" also switch the top bar to the speaking layout.
                    if (!CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus().equals("4")) {
                        slienceBtnLayout.setVisibility(View.VISIBLE);
                        slienceBtnLayout2.setVisibility(View.VISIBLE);
                        slienceBtnLayout.setClickable(true);
                        slienceBtnIv.setVisibility(View.VISIBLE);
                        slienceTv.setText("静音");

                        slienceBtnLayout2.setClickable(true);
                        slienceBtnIv2.setVisibility(View.VISIBLE);
                        slienceTv2.setText("静音");

                        if (!(CURRENT_GATHERING_DETAIL.getMemberInfo()
                                .getStatus().equals("3"))) {
                            speakStatusTopLayout.setVisibility(View.VISIBLE);
                            normalStatusTopLayout.setVisibility(View.GONE);
                            // The collapsed margin moves to 82dp, and initAnimation runs again
                            // because the bottom slide animations store the margin at build time.
                            currentCollapseTopMargin = topCollapseTopMargin;


                            initAnimation();
                            speakCircle.start();

                            topStopApplyBtn1.setTag("speak");
                            topStopApplyBtn2.setTag("speak");
                            topStopApplyBtn1.setText("结束发言");
                            topStopApplyBtn2.setText("结束发言");
                            topSpeakSignTv.setText("您正在发言中...");
                            topSpeakSignTv2.setText("状态：正在发言中");
                        }
                    }
                    break;
                // Only for members who are neither "3" nor "4". If the collapsed bar is up, the
                // bottom layout is resized at once: with SCREEN_HEIGHT 1920, status bar 60 and a
                // margin of about 84 px, the height is 1776.
                case 2:
                    if (!(CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus()
                            .equals("4") || CURRENT_GATHERING_DETAIL
                            .getMemberInfo().getStatus().equals("3"))) {
                        currentCollapseTopMargin = topCollapseTopMargin2;
                        if (topCollapseLayout.getVisibility() == View.VISIBLE) {
                            bottomLayoutParams.topMargin = currentCollapseTopMargin;
                            bottomLayoutParams.height = AppParams.SCREEN_HEIGHT - currentCollapseTopMargin - AppParams.STATUS_BAR_HEIGHT;
                            bottomLayout.setLayoutParams(bottomLayoutParams);
                        }
                        speakStatusTopLayout.setVisibility(View.GONE);
                        normalStatusTopLayout.setVisibility(View.VISIBLE);
                        topCollapseLayout.setVisibility(View.GONE);


                        initAnimation();

                        speakCircle.stop();
                    }
                    break;
                // Tags "apply_speak" make the top buttons lower the hand instead of closing audio;
                // the margin changes only if the expanded top is already hidden.
                case 3:

                    speakStatusTopLayout.setVisibility(View.VISIBLE);
                    normalStatusTopLayout.setVisibility(View.GONE);
                    if (topExpandLayout.getVisibility() == View.GONE) {
                        currentCollapseTopMargin = topCollapseTopMargin;

                    }

                    topStopApplyBtn1.setTag("apply_speak");
                    topStopApplyBtn2.setTag("apply_speak");
                    topStopApplyBtn1.setText("取消申请");
                    topStopApplyBtn2.setText("取消申请");
                    topSpeakSignTv.setText("您申请发言中，等待同意...");
                    topSpeakSignTv2.setText("状态：申请发言中");
                    speakCircle.stop();



                    break;
                case 101:
                    System.out.println("SHOW FAKE USER PHOTO!!!");
                    voiceChatFragment.setShowFakeUserPhoto();
                    voiceChatFragment
                            .setFragmentData(rtSdkUserAndYuejuUserList);
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Room user id is the uid plus 1100000000, so uid "25" becomes 1100000025. The join password
     * comes from the login bean by own status: "3" uses the assistant token, "4" the teacher
     * token, everyone else the student token.
     */
    private void initRtSdk() {
        rtComp = new RtComp(this, this);
        InitParam p = new InitParam();
        p.setDomain("meeting-service.example");
        p.setUserId(Integer.valueOf(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()).intValue() + 1100000000L);
        p.setNumber(loginShareMeeting301ResponseBean.getZhNumber());

        p.setNickName(AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
        if (meUser.getStatus().equals("3")) {//3代表助理admin
            p.setJoinPwd(loginShareMeeting301ResponseBean.getAssistanttoken());
        } else if (meUser.getStatus().equals("4")) {//4代表老师compere
            p.setJoinPwd(loginShareMeeting301ResponseBean.getTeachertoken());
        } else {
            p.setJoinPwd(loginShareMeeting301ResponseBean.getStudentclienttoken());
        }
        p.setServiceType(serviceType);
        p.setK("");

        rtComp.initWithGensee(p);
    }

    /**
     * Runs after the server accepts a praise; it broadcasts <praise>myUid;targetUid<praise> so
     * other members update their counts, for example <praise>10;25<praise>.
     */
    @Override
    public void responsePraiseRlt(boolean praiseRlt) {
        super.responsePraiseRlt(praiseRlt);
        System.out.println("get response rlt praise!!!");
        if (praiseRlt) {
            if (curPraiseUid != null) {
                praiseStr = "<praise>"
                        + AppContent.USER_DETIALS_INFO.getUserInfo().getUid()
                        + ";" + curPraiseUid + "<praise>";
                textChatFragment.sendShareMeetingCommand(praiseStr);
            }
        }
    }

	/** owner是否在线 **/
	private boolean isownerOnline = false;

	/**
	 * 是不是主讲人的第一次上线,为true时打开麦克风不通知audioHandler
	 */
	private boolean ownerOrCompereFirstTimeLogin = false;

    /**
     * what 0 means the owner came online (full photo, no tag); 1 means the owner left (dimmed
     * photo, tag only if signed in); 2 and 3 only show or hide the offline tag.
     */
    private Handler setOwnerUserPhotoHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:

                    ownerUserPhotoIv.setAlpha(255);
                    ownerUserOffLineTag.setVisibility(View.GONE);

                    break;

                case 1:
                    ownerUserPhotoIv.setAlpha(125);
                    if (ownerUser.getIsSignIn().equals("1")) {
                        ownerUserOffLineTag.setVisibility(View.VISIBLE);
                    } else {
                        ownerUserOffLineTag.setVisibility(View.GONE);
                    }

                    break;

                case 2:
                    ownerUserOffLineTag.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    ownerUserOffLineTag.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }

        ;
    };

    // 根据音量等级显示对应数量的说话图标
    private Handler audioLevelAnimHandler = new Handler() {
        // msg.what 0 to 3 is how many of the three talking icons in the given row are shown; other
        // values leave them unchanged.
        public void handleMessage(android.os.Message msg) {
            View rootView = (View) msg.obj;
            if (rootView != null) {
                View talkingIv1 = rootView.findViewById(R.id.user_talking_iv_1);
                View talkingIv2 = rootView.findViewById(R.id.user_talking_iv_2);
                View talkingIv3 = rootView.findViewById(R.id.user_talking_iv_3);
                switch (msg.what) {
                    case 0:
                        talkingIv1.setVisibility(View.GONE);
                        talkingIv2.setVisibility(View.GONE);
                        talkingIv3.setVisibility(View.GONE);
                        break;
                    case 1:
                        talkingIv1.setVisibility(View.VISIBLE);
                        talkingIv2.setVisibility(View.GONE);
                        talkingIv3.setVisibility(View.GONE);
                        break;
                    case 2:
                        talkingIv1.setVisibility(View.VISIBLE);
                        talkingIv2.setVisibility(View.VISIBLE);
                        talkingIv3.setVisibility(View.GONE);
                        break;
                    case 3:
                        talkingIv1.setVisibility(View.VISIBLE);
                        talkingIv2.setVisibility(View.VISIBLE);
                        talkingIv3.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }

        ;
    };

    /**
     * msg.obj must be the user's row view; what 0 shows its talking layout and what 1 hides it, as
     * chosen by onAudioLevel.
     */
    private Handler audioLevelHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            RelativeLayout talkingLayout = (RelativeLayout) ((View) msg.obj).findViewById(R.id.user_talking_layout);
            switch (msg.what) {
                case 0:
                    talkingLayout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    talkingLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Lets other components hand a command string to the text fragment on the main thread.
     */
    public Handler sendTextHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    String txStr = (String) msg.obj;
                    System.out.println(txStr);
                    textChatFragment.sendShareMeetingCommand(txStr);
                    break;
                default:
                    break;
            }
        }

        ;
    };


	/**
	 * 当前激活显示的视频用户id
	 **/
	private long activeId = 0;

    /**
     * what 0 mutes the mic and closes the speaker (phone ringing, accepted or dialling); what 1
     * waits 500 ms on a worker and then posts 2, which reopens both.
     */
    private Handler closeMicAndSpeakerHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0://麦克风静音，关闭喇叭
                    if (rtSdk != null) {
                        rtSdk.audioMuteMic(true, new OnTaskRet() {
                            @Override
                            public void onTaskRet(boolean arg0, int arg1, String arg2) {
                                System.out.println("mic  " + arg0);
                            }
                        });
                        rtSdk.audioCloseSpeaker(new OnTaskRet() {
                            @Override
                            public void onTaskRet(boolean arg0, int arg1, String arg2) {
                                System.out.println("mic  Speaker " + arg0);
                            }
                        });
                    }
                    break;
                case 1://延迟500毫秒后打开喇叭和麦
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                sleep(500);
                            } catch (InterruptedException e1) {
                                e1.printStackTrace();
                            }
                            closeMicAndSpeakerHandler.sendEmptyMessage(2);
                        }
                    }
                    .start();
                    break;
                case 2://麦开始录制，喇叭播放声音
                    if (rtSdk != null) {
                        rtSdk.audioOpenSpeaker(new OnTaskRet() {
                            @Override
                            public void onTaskRet(boolean arg0, int arg1, String arg2) {
                                System.out.println("mic  Speaker--- " + arg0);
                            }
                        });
                        rtSdk.audioMuteMic(false, new OnTaskRet() {
                            @Override
                            public void onTaskRet(boolean arg0, int arg1, String arg2) {
                                System.out.println("mic：：  " + arg0);
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

	/**
	 * Fires on each status reply. If used time has reached the planned duration, an end notice is
	 * shown. On the first reply only, a thread waits 600 minus used seconds, never under 5: used
	 * 420 waits 180 s, and used 598 or 700 waits 5 s.
	 */
	@Override
	public void responseGetShareMeetingInfo(ContentBean contentBean) {
		super.responseGetShareMeetingInfo(contentBean);

		if (contentBean != null) {
			if (CURRENT_GATHERING_DETAIL != null) {
				curMeetingStatus = (ShareMeetingStatus) contentBean;
				System.out.println(curMeetingStatus);
				meetingUseTime = Integer.valueOf(curMeetingStatus.getUseTime());
				meetingDuringTime = Integer.valueOf(CURRENT_GATHERING_DETAIL.getDuration());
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

	/**
	 * Order: SDK object, pairing list, permission check, layout, chat history, command client,
	 * keyboard listener, volume receiver, views, loading dialog, PPT page, then status polling.
	 * The static meeting fields must already be set.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rtSdk = new RtSdk();
		ChatResource.initChatResource(this);

		// Each member becomes one pairing entry, in the list and in the map by uid; meUser,
		// ownerUser (status "3") and compereUser (status "4") are picked out on the way.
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
			rtSdkUserAndYueJuUserMap.put(Long.valueOf(rtSdkUserAndYueJuUser.getYuejuUserInfo().getUid()), rtSdkUserAndYueJuUser);
		}

		// Only status "3" and "4" members are checked for mic permission up front;
		// isVoicePermission briefly opens the recorder to find out.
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
		
		// Replies to meeting commands come back through meetingCommandHandler.
		meetingCommandClient = new MeetingHttpSendCommandClient(meetingCommandHandler);
		
		initImgOptions();
		myLayout = (RelativeLayout) findViewById(R.id.page_root_view);
		ViewTreeObserver viewTreeObserver = myLayout.getViewTreeObserver();
		// Runs on every layout pass. A change in the keyboard height difference collapses the top
		// area when the keyboard opens and expands it when it closes.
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
					// With a root height of 1920, a visible height of 1200 gives a difference of
					// 720, which collapses the top; a visible height of 1860 gives 60, which
					// expands it again.
					if (heightDifference > 200) {
						hideLayoutArrow.setBackgroundResource(R.drawable.share_meeting_page_pull_down_arrow_bg);
						bottomLayoutParams.topMargin = currentCollapseTopMargin;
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
		
		
		// The static flag means the before-meeting pop-up appears only on the first entry in the
		// process.
		if (showBeforeMeetingPopView) {
			showBeforeMeetingPopView = false;
			showPopView(beforeMeetingStartPopLayout);
		}
		
		// Dismissed by reconnectDialogHandler what 1 once onRoomJoin succeeds, or by
		// closeActivity.
		loadingDialog = LoadingUtil.createLoadingDialog(this, "正在进入会议，请稍后...");
		try {
			loadingDialog.show();
			loadingDialog.getWindow().setContentView(LoadingUtil.lOADING_CONTENT_VIEW);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		gson = new Gson();
		YueJuApplication.setShareMeetingPageActivity(this);
		// Without slides, initPPTPage never runs and the big-PPT fields stay null, which is why so
		// much code checks bigPptLayout against null.
		if (shareMeetingPptList != null && shareMeetingPptList.size() > 0) {
			initPPTPage();
		}
		
		// One status request goes out at once; the thread then repeats it every ten minutes.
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
		// Status "4" gets the setting and end-meeting buttons, status "3" gets none of the three,
		// and everyone else gets the apply-to-speak button.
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
		
		// Starts from the normal-layout collapse margin before initAnimation builds the slides
		// from it.
		currentCollapseTopMargin = topCollapseTopMargin2;
		RtSdkUserAndYueJuUser meetingOwnerUser = voiceChatFragment.getOwnerUser();
		// The owner's likes text is copied to the counter, with null, empty or "null" shown as
		// "0", so later increments can parse it.
		if (meetingOwnerUser != null) {
			// 点赞数更新
			if (meetingOwnerUser.getYuejuUserInfo().getLikes() != null && !meetingOwnerUser.getYuejuUserInfo().getLikes().equals("") && !meetingOwnerUser.getYuejuUserInfo().getLikes().equals("null")) {
				praiseCountTv.setText(meetingOwnerUser.getYuejuUserInfo().getLikes() + "");
			} else {
				praiseCountTv.setText("0");
			}
			// 静音按钮更新
			if(CURRENT_PROCEEDING_SHARE_MEETING_INFO.getIsSilence().equals("1")) {
				// The host's mute switch starts from the meeting's silence flag "1".
				muteOwnerSwitchView.setOpened(true);
			} else {
				muteOwnerSwitchView.setOpened(false);
			}
		}
		
		// 定义顶部进入点赞、发起发言、设定、结束会议动画
		initAnimation();
		
		// The grant switch and the global grant flag start from the meeting's grant flag "1".
		if(CURRENT_PROCEEDING_SHARE_MEETING_INFO.getIsGrant().equals("1")) {
			grantSwitchView.setOpened(true);
			isGrantToSharePerson = true;
		} else {
			grantSwitchView.setOpened(false);
			isGrantToSharePerson = false;
		}
		topExpandLayout.setVisibility(View.VISIBLE);
	}

	
	
	
	/**
	 * Sets up the big pager and thumbnail views only when the meeting has slides; the message
	 * counter and mode strings are reset first.
	 */
	private void initPPTPage() {
		unSeeIMMessageCount = 0;
		PPT_SMALL_OR_BIG_BTN_TYPE = "";
		preActivePptType = "";

		bigPptLayout = (RelativeLayout) findViewById(R.id.big_ppt_layout);
		bigPptViewPager = (VerticalViewPager) findViewById(R.id.vertical_view_pager);
		bigPptViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int position) {
				if (pptFragment != null) {
					pptFragment.setGalleryPosition(position);
				}
				//当翻页结束的时候放大的图片归位
				View preView = bigPptPagerAdapter.getViewByPos(pptPreIndex);
				if (null != preView) {
					HorizontalImageView hiv = (HorizontalImageView) preView
							.findViewById(R.id.pic_iv);
					hiv.backToSource();
				}
				
				// Only status "3" sends page turns; the others follow command 3 and cannot swipe
				// (see setNoScroll below).
				if (CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus().equals("3")) {
					if (pptPreIndex != -1) {
						if (pptPreIndex != position) {
							// Edge notices appear only in the big view; on a one-slide deck both
							// the first and the last notice fire.
							if (position == 0) {
								if (bigPptLayout != null&&bigPptLayout.getVisibility()==View.VISIBLE) {
									pptToastLayout.setVisibility(View.VISIBLE);
									pptToastTv.drawTextStr("当前已经是第一张了");
									pptToastLayout.startAnimation(pptToastAnim);
								}
							} 
							if (position == shareMeetingPptList.size() - 1) {
								if (bigPptLayout != null&&bigPptLayout.getVisibility()==View.VISIBLE) {
									pptToastLayout.setVisibility(View.VISIBLE);
									pptToastTv.drawTextStr("当前已经是最后一张了");
									pptToastLayout.startAnimation(pptToastAnim);
								}
							} 

							// Debounce: each change cancels the pending sync and starts a
							// one-second timer, so swiping 3→4→5 quickly sends only 5; nothing is
							// sent while the big view is hidden.
							if (cancelAbleThread != null) {
								cancelAbleThread.cancel();
							}

							if (bigPptLayout != null&&bigPptLayout.getVisibility()==View.VISIBLE) {
								cancelAbleThread = new CancelAbleThread(
										VoIPBean.VOICE_ROOM_ID, AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),position);
								cancelAbleThread.start();
								
							}
						
						}
					}
				}
				
				pptPreIndex = position;
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// Members other than status "3" cannot swipe the big pager themselves.
		if (!CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus().equals("3")) {
			bigPptViewPager.setNoScroll();
		}
		bigPptPagerAdapter = new BigPptPagerAdapter(this, shareMeetingPptList,
				showSmallViewHandler);
		bigPptViewPager.setAdapter(bigPptPagerAdapter);

		// Same view as pptTextChatSignTipTextTv below.
		horiText = (HorizontalTextView) findViewById(R.id.text_chat_sign_tip_text_tv);
		toSmallPPTBtnLayout1 = (RelativeLayout) findViewById(R.id.to_small_ppt_layout_1);
		toSmallPPTBtnLayout1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Remembers that the user chose the small view, so a tilt does not reopen the big
				// one until the sensor clears the flag.
				PPT_SMALL_OR_BIG_BTN_TYPE = "to_small_btn";
				if (bigPptLayout != null) {
					bigPptLayout.setVisibility(View.GONE);
				}
			}
		});

		toSmallPPTBtnLayout2 = (RelativeLayout) findViewById(R.id.to_small_ppt_layout_2);
		toSmallPPTBtnLayout2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PPT_SMALL_OR_BIG_BTN_TYPE = "to_small_btn";
				if (bigPptLayout != null) {
					bigPptLayout.setVisibility(View.GONE);
				}
			}
		});

		pptTextChatSignTipLayout = (RelativeLayout) findViewById(R.id.text_chat_sign_tip_layout);
		pptTextChatSignTipTextTv = (HorizontalTextView) findViewById(R.id.text_chat_sign_tip_text_tv);
		// The two tip texts are turned opposite ways to match their two sideways layouts.
		pptTextChatSignTipTextTv.setRotateDegree(90);

		pptTextChatSignTipLayout2 = (RelativeLayout) findViewById(R.id.text_chat_sign_tip_layout_2);
		pptTextChatSignTipTextTv2 = (HorizontalTextView) findViewById(R.id.text_chat_sign_tip_text_tv_2);
		pptTextChatSignTipTextTv2.setRotateDegree(-90);


		//////////小尺寸PPT演示区域相关元素///////////////////
		smallGallery = (Gallery) findViewById(R.id.small_ppt_gallery);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) smallGallery
				.getLayoutParams();
		// The gallery is 1.5 screens wide plus half of 114.9dp, shifted left by half a screen plus
		// the same half. At 1080 px and density 3 that is about 1792 px wide with a left margin of
		// -712.
		params.width = (AppParams.SCREEN_WIDTH * 3) / 2
				+ DensityUtil.dip2px(this, 114.9f) / 2;
		params.leftMargin = -(AppParams.SCREEN_WIDTH / 2 + DensityUtil.dip2px(
				this, 114.9f) / 2);
		smallAdapter = new SmallPicPptAdapter(this, shareMeetingPptList);
		smallGallery.setAdapter(smallAdapter);
		smallGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping a thumbnail moves only the PPT fragment's gallery, not the big pager.
				pptFragment.setGalleryPosition(position);
			}
		});

		smallPptOuterLayout = (RelativeLayout) findViewById(R.id.small_ppt_pic_outer_layout);
		// Tapping outside the inner panel or on the close button slides it away; its animation end
		// then hides the outer layout.
		smallPptOuterLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				smallPptInnerLayout
						.startAnimation(dismissSmallPicLayoutAnimSet);
			}
		});

		Button btn = (Button) findViewById(R.id.close_small_ppt_layout_btn);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				smallPptInnerLayout
						.startAnimation(dismissSmallPicLayoutAnimSet);

			}
		});

		smallPptInnerLayout = (RelativeLayout) findViewById(R.id.small_ppt_pic_layout);
		// An empty listener consumes taps inside the panel so they do not reach the outer layout
		// and dismiss it.
		smallPptInnerLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});


		// The vertical thumbnail list exists only for status "3", whose picks move the big pager
		// directly.
		if (CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus().equals("3")) {
			TextView tv = (TextView) findViewById(R.id.small_vertical_ppt_title_tag_tv);
			// With fillAfter, the title stays drawn at 90 degrees after the zero-length rotation.
			RotateAnimation rAnim = new RotateAnimation(0, 90);
			rAnim.setFillAfter(true);
			tv.startAnimation(rAnim);

			////////竖向的Ppt小图相关元素///////////
			verticalSmallPptOuterLayout = (RelativeLayout) findViewById(R.id.small_ppt_vertical_outer_layout);
			verticalSmallPptOuterLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					verticalSmallPptInnerLayout
							.startAnimation(dismissLeftSmallPicLayoutAnimSet);

				}
			});

			verticalSmallPptInnerLayout = (RelativeLayout) findViewById(R.id.small_ppt_vertical_pic_layout);

			verticalSmallLv = (ListView) findViewById(R.id.small_vertical_ppt_lv);
			verticalSmallAdapter = new VerticalSmallPicPptAdapter(this,
					shareMeetingPptList);
			verticalSmallLv.setAdapter(verticalSmallAdapter);
			verticalSmallLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					bigPptViewPager.setCurrentItem(position);
				}
			});
		}

		initPptToast();
		initPptAnim();

	}

	
	/**
	 * The same AlphaAnimation is reused for every edge notice.
	 */
	private void initPptToast() {
		pptToastLayout = (RelativeLayout) findViewById(R.id.horizontal_toast_layout);
		pptToastTv = (HorizontalTextView) findViewById(R.id.horizontal_toast_tv);
		pptToastAnim = new AlphaAnimation(0, 1);
		AccelerateInterpolator accInterPolator = new AccelerateInterpolator(0.2f);
		pptToastAnim.setInterpolator(accInterPolator);
		pptToastAnim.setDuration(2000);
		pptToastAnim.setRepeatMode(Animation.REVERSE);
		pptToastAnim.setRepeatCount(1);
		pptToastAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				pptToastLayout.setVisibility(View.GONE);
			}
		});
	}

	
	/**
	 * Each tip starts after a 2000 ms offset, slides in over 300 ms, reverses once, and its layout
	 * is hidden when the animation ends.
	 */
	private void initPptAnim() {

		showPptTextChatSignAnimSet = new AnimationSet(true);
		TranslateAnimation tAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1,
				Animation.RELATIVE_TO_SELF, 0);
		tAnim.setRepeatCount(1);
		tAnim.setRepeatMode(Animation.REVERSE);
		tAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				if (pptTextChatSignTipLayout != null) {
					pptTextChatSignTipLayout.setVisibility(View.GONE);
				}
			}
		});
		showPptTextChatSignAnimSet.setStartOffset(2000);
		showPptTextChatSignAnimSet.addAnimation(tAnim);
		showPptTextChatSignAnimSet.setDuration(300);

		showPptTextChatSignAnimSet2 = new AnimationSet(true);
		TranslateAnimation tAnim1 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1,
				Animation.RELATIVE_TO_SELF, 0);
		tAnim1.setRepeatCount(1);
		tAnim1.setRepeatMode(Animation.REVERSE);
		tAnim1.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				if (pptTextChatSignTipLayout2 != null) {
					pptTextChatSignTipLayout2.setVisibility(View.GONE);
				}
			}
		});
		showPptTextChatSignAnimSet2.setStartOffset(2000);
		showPptTextChatSignAnimSet2.addAnimation(tAnim1);
		showPptTextChatSignAnimSet2.setDuration(300);

		//////////小尺寸PPT图的动画展示使用的动画///////////////
		TranslateAnimation tAnim2 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1,
				Animation.RELATIVE_TO_SELF, 0);
		// Gallery enters from one panel height below while fading in.
		AlphaAnimation aAnim = new AlphaAnimation(0, 1);
		showSmallPicLayoutAnimSet = new AnimationSet(true);
		showSmallPicLayoutAnimSet.setDuration(300);
		showSmallPicLayoutAnimSet.addAnimation(tAnim2);
		showSmallPicLayoutAnimSet.addAnimation(aAnim);
		//////////小尺寸PPT图的动画消失使用的动画///////////////
		TranslateAnimation tAnim3 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1);
		AlphaAnimation aAnim1 = new AlphaAnimation(1, 0);
		dismissSmallPicLayoutAnimSet = new AnimationSet(true);
		dismissSmallPicLayoutAnimSet.setDuration(300);
		dismissSmallPicLayoutAnimSet.addAnimation(tAnim3);
		dismissSmallPicLayoutAnimSet.addAnimation(aAnim1);
		dismissSmallPicLayoutAnimSet.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				
			}

			public void onAnimationRepeat(Animation animation) {
				
			}

			public void onAnimationEnd(Animation animation) {
				smallPptOuterLayout.setVisibility(View.GONE);
			}

		});
		
		//////////竖向显示的小尺寸PPT图的动画展示使用的动画///////////////////////////////////
		TranslateAnimation tAnim4 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0);
		AlphaAnimation aAnim2 = new AlphaAnimation(0, 1);
		showLeftSmallPicLayoutAnimSet = new AnimationSet(true);
		showLeftSmallPicLayoutAnimSet.setDuration(300);
		showLeftSmallPicLayoutAnimSet.addAnimation(tAnim4);
		showLeftSmallPicLayoutAnimSet.addAnimation(aAnim2);

		//////////竖向显示的小尺寸PPT图的动画消失使用的动画///////////////////////////////////
		TranslateAnimation tAnim5 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0);
		AlphaAnimation aAnim3 = new AlphaAnimation(1, 0);
		dismissLeftSmallPicLayoutAnimSet = new AnimationSet(true);
		dismissLeftSmallPicLayoutAnimSet.setDuration(300);
		dismissLeftSmallPicLayoutAnimSet.addAnimation(tAnim5);
		dismissLeftSmallPicLayoutAnimSet.addAnimation(aAnim3);
		dismissLeftSmallPicLayoutAnimSet.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				verticalSmallPptOuterLayout.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Skipped while any dialog or the overlay is showing, and acts only on the PPT tab (position
	 * 2). x above 7 opens the big view and |x| of 3 or less closes it, unless the user's last
	 * button choice said otherwise; x of 5 does nothing.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (!AlertDialogNoTitle.isShowing
				&& !AlertDialogHavaTitleSingleBtnUtil.isShowing
				&& !AlertDialogHavaTitleUtil.isShowing
				&& !AlertDialogNoTitleDoubleBtnUtil.isShowing) {
			if (popLayout.getVisibility() == View.VISIBLE) {
				return;
			}
			if (null != event.sensor) {
				if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
					// The cast truncates, so 7.9 becomes 7 and does not count as a tilt.
					int x = (int) event.values[SensorManager.DATA_X];

					if (currentShowViewPosition == 2) {
						if (x > 7) { // 左滑动倾斜手机，进入全屏看ppt的模式
							PPT_ACTIVE_TYPE = "big_left";
							preActivePptType = "normal";
							toSmallPPTBtnLayout1.setVisibility(View.VISIBLE);
							toSmallPPTBtnLayout2.setVisibility(View.GONE);
						} else if (Math.abs(x) <= 3) {
							PPT_ACTIVE_TYPE = "normal";
							preActivePptType = "big";
						}

						if (x > 7 && bigPptLayout != null
								&& bigPptLayout.getVisibility() == View.GONE) {
							if (!PPT_SMALL_OR_BIG_BTN_TYPE
									.equals("to_small_btn")) {
								unSeeIMMessageCount = 0;
								bigPptLayout.setVisibility(View.VISIBLE);
							}
						} else if (Math.abs(x) <= 3
								&& bigPptLayout != null
								&& bigPptLayout.getVisibility() == View.VISIBLE) {
							if (!PPT_SMALL_OR_BIG_BTN_TYPE
									.equals("to_big_btn")) {
								unSeeIMMessageCount = 0;
								if (bigPptLayout != null) {
									bigPptLayout.setVisibility(View.GONE);
								}
							}
						}

						// Once the view state matches the user's button choice, that choice is
						// cleared so tilting controls the view again.
						if (PPT_SMALL_OR_BIG_BTN_TYPE.equals("to_big_btn")
								&& preActivePptType.equals("normal")
								&& PPT_ACTIVE_TYPE.contains("big")) {
							PPT_SMALL_OR_BIG_BTN_TYPE = "";
						}
						if (PPT_SMALL_OR_BIG_BTN_TYPE.equals("to_small_btn")
								&& preActivePptType.contains("big")
								&& PPT_ACTIVE_TYPE.equals("normal")) {
							PPT_SMALL_OR_BIG_BTN_TYPE = "";
						}
					}
				}
			}
		}
	}

	/**
	 * 初始化图片请求设置，主要是圆形图片的参数
	 */
	private void initImgOptions() {
		// Options for round owner photos, cached in memory and on disc.
		circlePicOptions = new DisplayImageOptions.Builder()
				.showStubImage(
						R.drawable.share_meeting_page_top_default_user_photo_bg)
				.showImageForEmptyUri(
						R.drawable.share_meeting_page_top_default_user_photo_bg)
				.showImageOnFail(
						R.drawable.share_meeting_page_top_default_user_photo_bg)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new CircleBitmapDisplayer(0))
				.build();
	}

	/**
	 * 初始化相关控件
	 */
	private void initView() {
		// The margins must be set before initAnimation, whose bottom slides use them. At density 3
		// they are 630, 246 and about 84 px.
		beforeMeetingStartPopLayout = (RelativeLayout) findViewById(R.id.before_meeting_start_pop_layout);
		screenOrientationType = "landscape";
		topLayout = (RelativeLayout) this.findViewById(R.id.top_layout);
		bottomLayout = (RelativeLayout) this.findViewById(R.id.bottom_layout);
		topExpandTopMargin = DensityUtil.dip2px(this, 210);
		topCollapseTopMargin = DensityUtil.dip2px(this, 82);
		topCollapseTopMargin2 = DensityUtil.dip2px(this, 28.16f);
		currentCollapseTopMargin = topCollapseTopMargin2;
		bottomLayoutParams = (LayoutParams) bottomLayout.getLayoutParams();
		// The bottom layout starts below the expanded top: height is screen height minus 210dp
		// minus the status bar.
		bottomLayoutParams.topMargin = topExpandTopMargin;
		bottomLayoutParams.height = AppParams.SCREEN_HEIGHT
				- topExpandTopMargin - AppParams.STATUS_BAR_HEIGHT;
		bottomLayout.setLayoutParams(bottomLayoutParams);
		// topExpandLayout and the popLayout used in animation ends come from initTopView and
		// initPopView, so initAnimation must run after both.
		initTitleView();
		initTopView();
		initIndicator();
		initViewPager();
		initPopView();
		initAnimation();
		initDrawAnim();
	}

	/**
	 * The praise animation view is placed over the whole praise layout.
	 */
	private void initDrawAnim() {
		drawAnimLayout = (RelativeLayout) this
				.findViewById(R.id.praise_meeting_owner_layout);

		praiseView = new PraiseView(this);
		drawAnimLayout.addView(praiseView);
	}

	/**
	 * 注册耳机插拔广播
	 */
	private void registerHeadsetPlugReceiver() {
		// Plug and unplug broadcasts are passed to headSetHandler as what 1 and 0.
		headsetPlugReceiver = new HeadsetPlugReceiver();
		headsetPlugReceiver.setHandler(headSetHandler);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.HEADSET_PLUG");
		registerReceiver(headsetPlugReceiver, intentFilter);
	}

	/**
	 * 注册系统media音量改变广播
	 */
	private void registerMediaVolumeReceiver() {
		// Any media volume change is passed to mediaVolumeHandler as what 3 by the receiver.
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		mVolumeReceiver = new MyVolumeReceiver();
		mVolumeReceiver.setHandler(mediaVolumeHandler);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.media.VOLUME_CHANGED_ACTION");
		this.registerReceiver(mVolumeReceiver, filter);
	}

	/**
	 * Fills the detail panel, related images, audio buttons, owner card and top-bar controls;
	 * CURRENT_GATHERING_DETAIL must be set.
	 */
	private void initTopView() {
		shareMeetingDetailDescScrollView = (ScrollView) findViewById(R.id.share_meeting_gathering_detail_desc_scroll);
		shareMeetingPageGatheringDetailLayout = (RelativeLayout) findViewById(R.id.gathering_detail_pop_layout);
		shareMeetingPageGatheringDetailLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("CLICK GATHERING DETAIL!!!!!!!!!");
			}
		});
		imgListScrollView = (HorizontalScrollView) findViewById(R.id.share_meeting_relate_file_content_scroll_view);
		Button btn = (Button) findViewById(R.id.close_gathering_detail_btn);
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("VIEW CLICK : " + (shareMeetingPageGatheringDetailLayout.getVisibility() == View.VISIBLE));
				dismissPopView();
			}
		});
		TextView tv = (TextView) findViewById(R.id.gathering_name_tv);
		tv.setText(CURRENT_GATHERING_DETAIL.getTheme());
		tv = (TextView) findViewById(R.id.share_meeting_gathering_detail_desc_tv);
		tv.setText(CURRENT_GATHERING_DETAIL.getGatheringDesc());
		relateFileLayout = (LinearLayout) findViewById(R.id.related_file_icon_scroll_view_inner_layout);
		inflater = LayoutInflater.from(this);
		fixedFoundeBitmapDisplayer = new FixedFoundeBitmapDisplayer(DensityUtil.dip2px(this, 10));
		fixedFoundeBitmapDisplayer.setViewLength(DensityUtil.dip2px(this, 84));
		roundedPicOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.image_default_bg)
				.showImageForEmptyUri(R.drawable.image_default_bg)
				.showImageOnFail(R.drawable.image_default_bg)
				.cacheInMemory(true).cacheOnDisc(true).displayer(fixedFoundeBitmapDisplayer).build();
		// Images are put in imgIndex order before inflation, so positions match imagePathList.
		List<ImgInfo> imgList = CURRENT_GATHERING_DETAIL.getImgList();
		if (imgList != null && imgList.size() > 0) {
			imagePathList.clear();
			if (imgList != null && imgList.size() > 0) {
				// 按 imgIndex 从小到大排列图片
				ArrayList<ImgInfo> newImgInfo = new ArrayList<>();
				// For each i from 0 up to the list size, images whose imgIndex text equals i are
				// added. Indexes "1","0","2" come out as 0,1,2; indexes outside 0..size or not
				// numeric never match and are left out.
				for (int i = 0; i < imgList.size() + 1; i++) {
					for (ImgInfo imgInfo : imgList) {
						if (imgInfo.getImgIndex().equals(i + "")) {
							newImgInfo.add(imgInfo);
						}
					}
				}
				int imgCounter = 0;
				for (ImgInfo imgInfo:newImgInfo) {
					View convertView = inflater.inflate(R.layout.adapter_meeting_detail_page_related_file_gallery_item, null);
					RelatedImgHolder holder = new RelatedImgHolder();
					convertView.setTag(holder);
					holder.fileIconIv = (ImageView) convertView
							.findViewById(R.id.related_file_icon_iv);
					// pos counts items in sorted order and indexes the same entry in
					// imagePathList.
					holder.pos = imgCounter;
					AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", imgInfo.getImgPath()), holder.fileIconIv,
							roundedPicOptions, animateFirstListener);
					imagePathList.add(imgInfo.getImgPath());
					convertView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							RelatedImgHolder holder = (RelatedImgHolder) v.getTag();
							Intent intent = new Intent(ShareMeetingPageActivity.this, SeeBigPicPageActivity.class);
							intent.putExtra("pos", holder.pos);
							intent.putExtra("from_type", "oss");
							intent.putExtra("img_list", imagePathList);
							startActivity(intent);
						}
					});
					relateFileLayout.addView(convertView);
					imgCounter++;
				}
			}
		}else{
			imgListScrollView.setVisibility(View.GONE);
		}
		shareMeetingPageGatheringDetailBtnLayout = (RelativeLayout) findViewById(R.id.gathering_detail_btn_layout);
		shareMeetingPageGatheringDetailBtnLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The panel is made visible first; the posted message then caps its height and
				// starts the slide.
				showPopView(shareMeetingPageGatheringDetailLayout);
				showMeetingDetailPopLayout.sendEmptyMessage(0);
			}
		});
		handsFreeBtnLayout = (RelativeLayout) findViewById(R.id.normal_status_hands_free_btn_layout);
		handsFreeBtnIv = (ImageView) findViewById(R.id.hands_free_iv);
		handsFreeTv = (TextView) findViewById(R.id.hands_free_tv);
		handsFreeBtnLayout2 = (RelativeLayout) findViewById(R.id.speak_status_hands_free_btn_layout);
		handsFreeBtnIv2 = (ImageView) findViewById(R.id.speak_hands_free_iv);
		handsFreeTv2 = (TextView) findViewById(R.id.speak_hands_free_tv);
		// A plugged headset starts with the loudspeaker off; otherwise it starts on, and a
		// 3-second delayed message turns it on again.
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (audioManager.isWiredHeadsetOn()) {
			System.out.println("AAAAAAAAAAAAAAAAAAAAAAAAA");
			SoundUtil.CloseSpeaker(this);
			handsFreeBtnIv.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_0);
			handsFreeBtnIv2.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_0);
			isHeadSetOn = true;
			HANDS_FREE_TAG = false;
			handsFreeBtnLayout.setTag(false);
			handsFreeBtnLayout2.setTag(false);
		} else {
			System.out.println("BBBBBBBBBBBBBBBBBBBBBBBBBBB");
			SoundUtil.OpenSpeaker(this);
			handsFreeBtnIv.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_1);
			handsFreeBtnIv2.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_1);
			isHeadSetOn = false;
			HANDS_FREE_TAG = true;
			handsFreeBtnLayout.setTag(true);
			handsFreeBtnLayout2.setTag(true);
			new Thread() {
				public void run() {
					try {
						sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					soundsHandler.sendEmptyMessage(0);
				};
			}.start();
		}
		// Ignored while a headset is on. The tag holds the current state, so a true tag closes the
		// speaker, and both icons and the tag flip.
		handsFreeBtnLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isClickedSound = true;
				if (!isHeadSetOn) {
					boolean b = (boolean) v.getTag();
					if (b) {
						SoundUtil.CloseSpeaker(ShareMeetingPageActivity.this);
						handsFreeBtnIv.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_0);
						handsFreeBtnIv2.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_0);
						HANDS_FREE_TAG = false;
					} else {
						SoundUtil.OpenSpeaker(ShareMeetingPageActivity.this);
						handsFreeBtnIv.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_1);
						handsFreeBtnIv2.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_1);
						HANDS_FREE_TAG = true;
					}
					v.setTag(!b);
				}
			}
		});

		handsFreeBtnLayout2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isClickedSound = true;
				if (!isHeadSetOn) {
					boolean b = (boolean) v.getTag();
					if (b) {
						SoundUtil.CloseSpeaker(ShareMeetingPageActivity.this);
						handsFreeBtnIv.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_0);
						handsFreeBtnIv2.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_0);
						HANDS_FREE_TAG = false;
					} else {
						SoundUtil.OpenSpeaker(ShareMeetingPageActivity.this);
						handsFreeBtnIv.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_1);
						handsFreeBtnIv2.setBackgroundResource(R.drawable.share_meeting_page_hands_free_btn_bg_1);
						HANDS_FREE_TAG = true;
					}
					v.setTag(!b);
				}
			}
		});
		slienceBtnLayout = (RelativeLayout) findViewById(R.id.normal_status_slience_btn_layout);
		slienceBtnIv = (ImageView) findViewById(R.id.slience_iv);
		slienceTv = (TextView) findViewById(R.id.slience_tv);
		slienceBtnLayout.setTag(false);
		// Asks rtSdk to toggle based on isMicOpened; the icons change only in the callback,
		// through micHandler.
		slienceBtnLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("slienceBtnLayout1 onAudioMic click audio" + (!isMicOpened));
				if (!isMicOpened)
					rtSdk.audioMuteMic(false, new OnTaskRet() {
						@Override
						public void onTaskRet(boolean rlt, int arg1, String arg2) {
							micHandler.sendEmptyMessage(0);
						}
					});
				else
					rtSdk.audioMuteMic(true, new OnTaskRet() {
						@Override
						public void onTaskRet(boolean rlt, int arg1, String arg2) {
							micHandler.sendEmptyMessage(1);
						}
					});
			}
		});
		slienceBtnLayout2 = (RelativeLayout) findViewById(R.id.speak_status_slience_btn_layout);
		slienceBtnIv2 = (ImageView) findViewById(R.id.speak_slience_iv);
		slienceTv2 = (TextView) findViewById(R.id.speak_slience_tv);
		slienceBtnLayout2.setTag(false);
		slienceBtnLayout2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("slienceBtnLayout2 onAudioMic click audio" + (!isMicOpened));
				if (!isMicOpened)
					rtSdk.audioMuteMic(false, new OnTaskRet() {
						@Override
						public void onTaskRet(boolean rlt, int arg1, String arg2) {
							micHandler.sendEmptyMessage(0);
						}
					});
				else
					rtSdk.audioMuteMic(true, new OnTaskRet() {
						@Override
						public void onTaskRet(boolean rlt, int arg1, String arg2) {
							micHandler.sendEmptyMessage(1);
						}
					});
			}
		});
		normalStatusTopLayout = (RelativeLayout) findViewById(R.id.normal_status_layout);
		speakStatusTopLayout = (RelativeLayout) findViewById(R.id.speak_status_layout);
		praiseBtnIv = (ImageView) findViewById(R.id.praise_owner_btn_iv);
		praiseBtnLayout = (RelativeLayout) findViewById(R.id.praise_owner_btn_layout);
		praiseBtnLayout.setTag(false);
		// Status "3" cannot praise (the owner would praise themself). Others send a praise request
		// to the owner, and responsePraiseRlt broadcasts it if accepted.
		praiseBtnLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean b = (boolean) praiseBtnLayout.getTag();
				if (!CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus().equals("3")) {
					praiseBtnLayout.setTag(true);
					curPraiseUid = CURRENT_GATHERING_DETAIL.getOwnerInfo().getUid();
					ShareMeetingPraiseUserCommandRequestBean requestBean = new ShareMeetingPraiseUserCommandRequestBean();
					requestBean.setGid(CURRENT_GATHERING_DETAIL.getGatheringId());
					requestBean.setToUid(curPraiseUid);
					requestBean.setFromMemId(meUser.getMemberId());
					requestBean.setToMemUid(ownerUser.getMemberId());
					httpClient.sendShareMeetingPraiseCommand(requestBean);
					praiseBtnIv.setBackgroundResource(R.drawable.share_meeting_page_title_praise_btn_1);
				} else {
					ToastUtil.show(ShareMeetingPageActivity.this, "不可以为自己点赞");
				}
			}
		});
		praiseCountLayout = (RelativeLayout) findViewById(R.id.praise_count_layout);
		normalStatusHandsFreeBtnLayout = (RelativeLayout) findViewById(R.id.normal_status_hands_free_btn_layout);
		normalStatusApplySpeakBtnLayout = (RelativeLayout) findViewById(R.id.normal_status_apply_speak_btn_layout);
		normalStatusSettingBtnLayout = (RelativeLayout) findViewById(R.id.normal_status_setting_btn_layout);
		shareMeetingEndMeetingBtnLayout = (RelativeLayout) findViewById(R.id.share_meeting_end_meeting_btn_layout);
		praiseBtnLayout.setVisibility(View.VISIBLE);
		praiseCountLayout.setVisibility(View.VISIBLE);
		normalStatusSettingBtnLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopView(compereSettingLayout);
			}
		});
		// Without a usable mic only a notice is shown; otherwise the hand goes up with an empty
		// reason, and onRoomUserUpdate reflects it.
		normalStatusApplySpeakBtnLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isVoicePermission()) {
					System.out.println("AlertDialogNoTitle : " + AlertDialogNoTitle.isShowing);
					if (!AlertDialogNoTitle.isShowing) {
						AlertDialogNoTitle alertDialogNoTitle = new AlertDialogNoTitle(ShareMeetingPageActivity.this);
						alertDialogNoTitle.seContent("您已禁用麦克风权限，无法申请发言，请开启麦克风权限并重新打开APP，请如有疑问请联系：400-000-0000").show().setCancelText("我知道了");
					}
				} else {
					rtSdk.roomHandup("", new OnTaskRet() {
						@Override
						public void onTaskRet(boolean arg0, int arg1, String arg2) {
						}
					});
				}
			}
		});
		// The confirm sets finishMeeting, asks the server to close, and leaves the room, so
		// onRoomLeave with ret 0 shows the feedback dialog.
		shareMeetingEndMeetingBtnLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				unSeeIMMessageCount=0;
				if (bigPptLayout != null) {
					bigPptLayout.setVisibility(View.GONE);
				}
				new AlertDialogHavaTitleUtil(ShareMeetingPageActivity.this).seTitle("会议结束确认").seContent("您确定此局结束?").setConfirmBtnText("会议结束").setCancelText("继续开").confirmBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
						finishMeeting = true;
						CloseShareMeetingRequestBean closeShareMeetingRequestBean = new CloseShareMeetingRequestBean();
						closeShareMeetingRequestBean.setGid(Long.valueOf(CURRENT_GATHERING_DETAIL.getGatheringId()));
						closeShareMeetingRequestBean.setMid(Long.valueOf(CURRENT_GATHERING_DETAIL.getMemberInfo().getMemberId()));
						closeShareMeetingRequestBean.setRoomId(loginShareMeeting301ResponseBean.getZhNumber());
						httpClient.close301ShareMeeting(closeShareMeetingRequestBean);
						rtSdk.leave(true, new OnTaskRet() {
							@Override
							public void onTaskRet(boolean arg0, int arg1, String arg2) {
							}
						});
					}
				}).show();

			}
		});
		praiseCountTv = (TextView) findViewById(R.id.owner_user_praise_count_tv);

		ownerUserNameTv = (TextView) findViewById(R.id.owner_user_name_tv);
		ownerUserNameTv.setText(CURRENT_GATHERING_DETAIL.getOwnerInfo().getUserName());
		ownerUserCompanyTv = (TextView) findViewById(R.id.owner_user_company_tv);
		ownerUserCompanyTv.setText(CURRENT_GATHERING_DETAIL.getOwnerInfo().getCompanyName());
		ownerUserPhotoIv = (ImageView) findViewById(R.id.owner_user_photo_iv);
		// The owner photo starts dimmed until addRtUserAndMeetingUser sees the owner join.
		ownerUserPhotoIv.setAlpha(125);
		ownerUserOffLineTag = (TextView) findViewById(R.id.owner_user_offline_tag);
		ownerUserOffLineTag.setVisibility(View.GONE);
		// Opens the owner's profile, but not when the owner is this user.
		ownerUserPhotoIv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!CURRENT_GATHERING_DETAIL.getOwnerInfo().getUid().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
					Intent it = new Intent(ShareMeetingPageActivity.this, OtherUserActivity2.class);
					if (AppContent.USER_DETIALS_INFO != null) {
						if (!CURRENT_GATHERING_DETAIL.getOwnerInfo().getUid().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
							it.putExtra("uid", CURRENT_GATHERING_DETAIL.getOwnerInfo().getUid());
							it.putExtra("userName", CURRENT_GATHERING_DETAIL.getOwnerInfo().getUserName());
						}
					}
					it.putExtra("jumptype", "关闭");
					startActivity(it);
				}
			}
		});
		AppContent.IMAGE_LOADER.displayImage(CURRENT_GATHERING_DETAIL.getOwnerInfo().getHeaderUrl(), ownerUserPhotoIv, circlePicOptions, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String arg0, View arg1) {
			}

			@Override
			public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
			}

			@Override
			public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
				// The placeholder background is cleared once the real photo has loaded.
				ownerUserPhotoIv.setBackgroundDrawable(null);
			}

			@Override
			public void onLoadingCancelled(String arg0, View arg1) {
			}
		});
		// Same view id as topLayout, so both fields point to the expanded top area.
		topExpandLayout = (RelativeLayout) findViewById(R.id.top_layout);
		topTitleLayout = (RelativeLayout) findViewById(R.id.top_title_layout);
		topCollapseLayout = (RelativeLayout) findViewById(R.id.top_title_status_bar_layout);
		RelativeLayout.LayoutParams abParams = (RelativeLayout.LayoutParams) topCollapseLayout.getLayoutParams();
		abParams.topMargin = DensityUtil.dip2px(this, 42.3f);
		topCollapseLayout.setLayoutParams(abParams);
		hideLayoutArrow = (ImageView) findViewById(R.id.hide_top_arrow_view);
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.hide_top_btn_layout);
		// Manual collapse and expand with the same steps as the keyboard listener; the collapse
		// margin depends on whether the speaking layout is visible.
		rl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (topExpandLayout.getVisibility() == View.VISIBLE) {
					hideLayoutArrow.setBackgroundResource(R.drawable.share_meeting_page_pull_down_arrow_bg);
					if (speakStatusTopLayout.getVisibility() == View.VISIBLE) {
						currentCollapseTopMargin = topCollapseTopMargin;
					} else {
						currentCollapseTopMargin = topCollapseTopMargin2;
					}
					bottomLayoutParams.topMargin = currentCollapseTopMargin;
					bottomLayoutParams.height = AppParams.SCREEN_HEIGHT - currentCollapseTopMargin - AppParams.STATUS_BAR_HEIGHT;
					bottomLayout.setLayoutParams(bottomLayoutParams);
					bottomLayout.startAnimation(bottomExpandAnimationSet);
					topExpandLayout.startAnimation(topCollapseAnimationSet1);
					if (speakStatusTopLayout.getVisibility() == View.VISIBLE) {
						topCollapseLayout.startAnimation(topExpandAnimationSet2);
					}
				} else {
					hideLayoutArrow.setBackgroundResource(R.drawable.share_meeting_page_pull_up_arrow_bg);
					bottomLayoutParams.topMargin = topExpandTopMargin;
					bottomLayoutParams.height = AppParams.SCREEN_HEIGHT - topExpandTopMargin - AppParams.STATUS_BAR_HEIGHT;
					bottomLayout.setLayoutParams(bottomLayoutParams);
					bottomLayout.startAnimation(bottomCollapseAnimationSet);
					topExpandLayout.startAnimation(topExpandAnimationSet1);
					if (speakStatusTopLayout.getVisibility() == View.VISIBLE) {
						topCollapseLayout.startAnimation(topCollapseAnimationSet2);
					}
				}
			}
		});
		int diameter = DensityUtil.dip2px(this, 143.2f);
		RelativeLayout rl1 = null;
		rl1 = (RelativeLayout) findViewById(R.id.speak_user_head_layout);
		speakCircle = new SpeakStatusCircle(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(diameter, diameter);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		speakCircle.setLayoutParams(params);
		speakCircle.setCenterPicId(R.drawable.share_meeting_page_normal_user_speak_inner_bg);
		rl1.addView(speakCircle);
		topSpeakSignTv = (TextView) findViewById(R.id.speak_status_tv);
		topStopApplyBtn1 = (Button)findViewById(R.id.apply_speak_btn_1);
		// Tag "speak" closes this user's own room audio and "apply_speak" lowers the hand;
		// rtSelfUser must be set by a successful join first.
		topStopApplyBtn1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String speakTag = (String) topStopApplyBtn1.getTag();
				if(speakTag.equals("speak")){
					rtSdk.closeUserAudio(rtSelfUser.getId(), new OnTaskRet() {
						@Override
						public void onTaskRet(boolean arg0, int arg1, String arg2) {
						}
					});
				}else if(speakTag.equals("apply_speak")){
					rtSdk.roomHanddown(false, new OnTaskRet() {
						@Override
						public void onTaskRet(boolean arg0, int arg1, String arg2) {
						}
					});
				}
			}
		});
		topSpeakSignTv2 = (TextView) findViewById(R.id.top_title_status_bar_status_tv);
		topStopApplyBtn2 = (Button)findViewById(R.id.apply_speak_btn_2);
		topStopApplyBtn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the first button's tag; both buttons always receive the same tag in the
				// refresh cases.
				String speakTag = (String) topStopApplyBtn1.getTag();
				if(speakTag.equals("speak")){
					rtSdk.closeUserAudio(rtSelfUser.getId(), new OnTaskRet() {
						@Override
						public void onTaskRet(boolean arg0, int arg1, String arg2) {
						}
					});
				}else if(speakTag.equals("apply_speak")){
					rtSdk.roomHanddown(false, new OnTaskRet() {
						@Override
						public void onTaskRet(boolean arg0, int arg1, String arg2) {
						}
					});
				}
			}
		});
		System.out.println("dismissSlienceBtn" + CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus());
		// Status "3" and "4" see the silence buttons at once; everyone else has them hidden by
		// audioHandler what 2 after a 300 ms delay.
		if (CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus().equals("3") || CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus().equals("4")) {
			showSlienceBtn();
		} else {
			new Thread() {
				public void run() {
					try {
						sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					audioHandler.sendEmptyMessage(2);
				};
			}.start();
		}

	}

	public class RelatedImgHolder {
		public ImageView fileIconIv;
		public int pos;
	}

	/**
	 * 静音按钮显示 
	 */
	public void showSlienceBtn() {
		System.out.println("dismissSlienceBtn not!!!!!!");
		// Both silence buttons are shown together, one for each top layout.
		slienceBtnLayout.setVisibility(View.VISIBLE);
		slienceBtnLayout2.setVisibility(View.VISIBLE);
		
	}

	/**
	 * 静音按钮取消显示 
	 */
	public void dismissSlienceBtn(){
		System.out.println("==========dismissSlienceBtn=============");
		slienceBtnLayout.setVisibility(View.GONE);
		slienceBtnLayout2.setVisibility(View.GONE);
	}

	
	/**
	 * Init ViewPager Setting
	 */
	private void initViewPager() {
		// The bottom pager opens on tab 1, the voice chat.
		pageBottomViewPager = (ViewPager)findViewById(R.id.share_meeting_page_content_view_pager);
		pageFragmentAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
		pageBottomViewPager.setAdapter(pageFragmentAdapter);
		pageBottomViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int pos) {
				// Leaving the text tab shows the badge when there are unseen messages; returning
				// to it clears every counter and hides the badge.
				currentShowViewPosition = pos;
				if(pos != 0){
					isShowOffLineMsgNum = true;
					if(offLineCount > 0){
						offlineMsgNumTv.setVisibility(View.VISIBLE);
					}
				}else{
					if(textChatFragment != null && textChatFragment.handler != null){
						textChatFragment.moveHandler.sendEmptyMessage(0);
					}
					
					offLineMsgNum = 0;
					offLineCount = 0;
					isShowOffLineMsgNum = false;
					offlineMsgNumTv.setText("0");
					offlineMsgNumTv.setVisibility(View.GONE);
				}
				moveIndicator(pos);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Scrolling away from the text tab hides its soft keyboard.
				if(position != 0){
					if(textChatFragment != null && textChatFragment.chatInputText != null){
						InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(textChatFragment.chatInputText.getWindowToken(), 0);
					}
				}
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {}
		});

		pageBottomViewPager.setCurrentItem(1);
	}

	/**
	 * Init Indicator
	 */
	private void initIndicator(){
		// With a screen width of 1080 and an indicator width of 60: left 150, center 510, right
		// 870; for two tabs, left 240 and right 780.
		indicatorTagIv = (ImageView) findViewById(R.id.iv_nav_indicator);
		
		int indicatorWidth = indicatorTagIv.getLayoutParams().width;
		leftIndicatorX = (AppParams.SCREEN_WIDTH / 3 - indicatorWidth)/2;
		centerIndicatorX = AppParams.SCREEN_WIDTH / 2 - indicatorWidth/2;
		rightIndicatorX = AppParams.SCREEN_WIDTH/3 * 2 + leftIndicatorX;
		
		leftIndicatorX2 = (AppParams.SCREEN_WIDTH / 2 - indicatorWidth)/2;
		rightIndicatorX2 = AppParams.SCREEN_WIDTH/2 + leftIndicatorX2;
		
		offlineMsgNumTv = (TextView) findViewById(R.id.share_meeting_page_top_indicator_speak_count_tv);
		RelativeLayout rl = (RelativeLayout)findViewById(R.id.share_meeting_page_top_indicator_left_layout);
		// Each tab header moves the indicator and the pager, but only when the target is not
		// already shown.
		rl.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if(currentShowViewPosition != 0){
					currentShowViewPosition = 0;
					moveIndicator(currentShowViewPosition);
					pageBottomViewPager.setCurrentItem(currentShowViewPosition);
				}
			}});
		RelativeLayout rl1 = (RelativeLayout)findViewById(R.id.share_meeting_page_top_indicator_right_layout);
		rl1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(currentShowViewPosition != 1){
					currentShowViewPosition = 1;
					moveIndicator(currentShowViewPosition);
					pageBottomViewPager.setCurrentItem(currentShowViewPosition);
				}
			}
		});
		pptIndicatorLayout = (RelativeLayout)findViewById(R.id.share_meeting_page_top_indicator_ppt_layout);
		if(shareMeetingPptList == null || shareMeetingPptList.size() == 0){
			pptIndicatorLayout.setVisibility(View.GONE);
		}else{
			pptIndicatorLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(currentShowViewPosition != 2){
						currentShowViewPosition = 2;
						moveIndicator(currentShowViewPosition);
						pageBottomViewPager.setCurrentItem(currentShowViewPosition);
					}
				}
			});
		}
		// Places the indicator on tab 0 and sets prePosition to 0.
		moveIndicator(0);
	}

	/**
	 * 移动指示图标
	 * @param position 目标面板位置
	 */
	private void moveIndicator(int position) {
		TranslateAnimation tAnim = null;
		if(shareMeetingPptList != null && shareMeetingPptList.size() > 0){
			if(position == 0){
				tAnim = new TranslateAnimation(centerIndicatorX, 
						leftIndicatorX, 0, 0);
			}else if(position == 1){
				if(prePosition == 0){
					tAnim= new TranslateAnimation(leftIndicatorX, 
							centerIndicatorX, 0, 0);
				}else if(prePosition == 2){
					tAnim= new TranslateAnimation(rightIndicatorX, 
							centerIndicatorX, 0, 0);
				}
			}else{
				tAnim= new TranslateAnimation(centerIndicatorX, 
						rightIndicatorX, 0, 0);
			}
		}else{
			if(position == 0){
				tAnim= new TranslateAnimation(rightIndicatorX2, 
						leftIndicatorX2, 0, 0);
			}else{
				tAnim= new TranslateAnimation(leftIndicatorX2, 
						rightIndicatorX2, 0, 0);
			}
		}
		
		if(tAnim != null){
			tAnim.setInterpolator(new LinearInterpolator());
			tAnim.setDuration(100);
			tAnim.setFillAfter(true);
			indicatorTagIv.startAnimation(tAnim);
		}
		
		prePosition = position;
	}

	/**
	 * 初始化动画
	 */
	private void initAnimation() {
		AlphaAnimation aAnim = new AlphaAnimation(0f, 1);
		topExpandAnimationSet1 = new AnimationSet(true);
		topExpandAnimationSet1.addAnimation(aAnim);
		topExpandAnimationSet1.setDuration(500);
		topExpandAnimationSet1.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				topExpandLayout.setVisibility(View.VISIBLE);
			}
		});

		AlphaAnimation aAnim1 = new AlphaAnimation(1, 0f);
		topCollapseAnimationSet1 = new AnimationSet(true);
		topCollapseAnimationSet1.addAnimation(aAnim1);
		topCollapseAnimationSet1.setDuration(500);
		topCollapseAnimationSet1.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				topExpandLayout.setVisibility(View.GONE);
			}
		});
		
		AlphaAnimation aAnim2 = new AlphaAnimation(0f, 1);
		topExpandAnimationSet2 = new AnimationSet(true);
		topExpandAnimationSet2.addAnimation(aAnim2);
		topExpandAnimationSet2.setDuration(500);
		topExpandAnimationSet2.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				topCollapseLayout.setVisibility(View.VISIBLE);
			}
		});
		
		AlphaAnimation aAnim3 = new AlphaAnimation(1, 0f);
		topCollapseAnimationSet2 = new AnimationSet(true);
		topCollapseAnimationSet2.addAnimation(aAnim3);
		topCollapseAnimationSet2.setDuration(500);
		topCollapseAnimationSet2.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				topCollapseLayout.setVisibility(View.GONE);
			}
		});
		
		bottomExpandAnimationSet = new AnimationSet(true);
		// The layout params are already at the collapsed margin, so the slide starts at the old
		// spot: 630 - 84 = 546 px down, moving to 0.
		TranslateAnimation tAnim = new TranslateAnimation(0, 0,topExpandTopMargin-currentCollapseTopMargin, 0);
		bottomExpandAnimationSet.addAnimation(tAnim);
		bottomExpandAnimationSet.setDuration(500);
		bottomExpandAnimationSet.setFillAfter(true);
		
		bottomCollapseAnimationSet = new AnimationSet(true);
		// The reverse: the layout is already at the expanded margin and slides from -546 px up to
		// 0.
		TranslateAnimation tAnim1 = new TranslateAnimation(0, 0,currentCollapseTopMargin-topExpandTopMargin, 0);
		bottomCollapseAnimationSet.addAnimation(tAnim1);
		bottomCollapseAnimationSet.setDuration(500);
		bottomCollapseAnimationSet.setFillAfter(true);
		
		showMeetingDetailAnimSet = new AnimationSet(true);
		TranslateAnimation tAnim2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f,Animation.RELATIVE_TO_SELF, 0.0f);
		showMeetingDetailAnimSet.addAnimation(tAnim2);
		showMeetingDetailAnimSet.setDuration(500);
		
		dismissMeetingDetailAnimSet = new AnimationSet(true);
		TranslateAnimation tAnim3 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 1.0f);
		dismissMeetingDetailAnimSet.addAnimation(tAnim3);
		dismissMeetingDetailAnimSet.setDuration(500);
		// At the end the detail panel and the overlay are hidden together.
		dismissMeetingDetailAnimSet.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				shareMeetingPageGatheringDetailLayout.setVisibility(View.GONE);
				popLayout.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Title View Setting
	 */
	private void initTitleView() {
		// Before the planned time runs out, the back arrow offers "leave for now"; afterwards it
		// asks for final exit and offers feedback to status "3", "4", or status "1" whose account
		// status is "2".
		RelativeLayout backBtnLayout = (RelativeLayout) findViewById(R.id.back_btn_layout);
		backBtnLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!meetingFinished){
							unSeeIMMessageCount = 0;
							if(bigPptLayout != null){
								bigPptLayout.setVisibility(View.GONE);
							}
					    	if(meetingUseTime <= meetingDuringTime){
								new AlertDialogNoTitleDoubleBtnUtil(ShareMeetingPageActivity.this).setConfirmBtnText("暂时离开").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
									@Override
									public void click() {
										closeActivity();
										finish();
									}
								}).setCancelText("继续开会").seContent("退出后，您将无法收听到会议内容，您可以在会议结束前重新进入会议室。").show();
							}else{
					    		unSeeIMMessageCount = 0;
								if(bigPptLayout != null){
									bigPptLayout.setVisibility(View.GONE);
								}
								new AlertDialogNoTitleDoubleBtnUtil(ShareMeetingPageActivity.this).setConfirmBtnText("是").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
									@Override
									public void click() {
										closeActivity();
										if(meUser != null){
											if((meUser.getStatus().equals("1") && AppContent.USER_DETIALS_INFO.getUserInfo().getStatus().equals("2")) ||
													meUser.getStatus().equals("3") || meUser.getStatus().equals("4")){
												showFeelingDialog("这局感觉怎么样？约局诚邀您评价此局");
											}else{
												finish();
											}
										}
									}
								}).setCancelText("否 ").seContent("会议已结束，是否确认退出？退出后无法再次进入").show();
					    	}
						}
					}
		});
	}

	private void initPopView() {
		// The overlay closes whatever pop-up is open when tapped.
		popLayout = (RelativeLayout) findViewById(R.id.pop_layout);
		popLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissPopView();
			}
		});
		// 点击设置布局时不做任何操作，为了屏蔽屏幕操作
		compereSettingLayout = (RelativeLayout) findViewById(R.id.share_meeting_compere_oper_layout);
		compereSettingLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		Button btn = (Button) findViewById(R.id.share_meeting_compere_oper_close_btn);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("onclick!!!!!!!!!!!!!!!!!!!");
				dismissPopView();
			}
		});
		// Turning the grant on or off calls the server, updates the switch and the flag, and sends
		// command id 1 privately to the owner's room id, 1100000000 plus the owner uid.
		grantSwitchView = (SwitchView) findViewById(R.id.share_meeting_compere_oper_layout_grant_switchview);
		grantSwitchView
				.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
					@Override
					public void toggleToOn(View view) {
						ShareMeetingGiveAuthRequestBean shareMeetingGiveAuthRequestBean = new ShareMeetingGiveAuthRequestBean();
						// 授权
						shareMeetingGiveAuthRequestBean
								.setGid(Long.valueOf(CURRENT_GATHERING_DETAIL
										.getGatheringId()));
						shareMeetingGiveAuthRequestBean
								.setMid(Long.valueOf(CURRENT_GATHERING_DETAIL
										.getMemberInfo().getMemberId()));
						httpClient
								.shareMeetingGiveAuth(shareMeetingGiveAuthRequestBean);
						grantSwitchView.setOpened(true);
						isGrantToSharePerson = true;

						textChatFragment
								.sendPrivateShareMeetingCommand(
										"<CommandId>1<CommandId><CommandData>1<CommandData>",
										1100000000L
												+ Long.valueOf(CURRENT_GATHERING_DETAIL
														.getOwnerInfo()
														.getUid()));
						// 授权发送私有命令
					}

					@Override
					public void toggleToOff(View view) {
						ShareMeetingGiveAuthRequestBean shareMeetingGiveAuthRequestBean = new ShareMeetingGiveAuthRequestBean();
						// 取消授权
						shareMeetingGiveAuthRequestBean
								.setGid(Long.valueOf(CURRENT_GATHERING_DETAIL
										.getGatheringId()));
						shareMeetingGiveAuthRequestBean
								.setMid(Long.valueOf(CURRENT_GATHERING_DETAIL
										.getMemberInfo().getMemberId()));
						httpClient
								.shareMeetingCancelAuth(shareMeetingGiveAuthRequestBean);
						grantSwitchView.setOpened(false);
						isGrantToSharePerson = false;
						textChatFragment
								.sendPrivateShareMeetingCommand(
										"<CommandId>1<CommandId><CommandData>0<CommandData>",
										1100000000L
												+ Long.valueOf(CURRENT_GATHERING_DETAIL
														.getOwnerInfo()
														.getUid()));
					}
				});
		muteOwnerSwitchView = (SwitchView) findViewById(R.id.share_meeting_compere_oper_layout_speech_switchview);
		muteOwnerSwitchView
				.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
					@Override
					public void toggleToOn(View view) {
						// 执行禁言
						System.out.println("muteOwnerSwitchView ==> "
								+ grantSwitchView.isOpened());
						// Muting the owner is allowed only while the grant switch is off;
						// otherwise the switch is put back and a notice explains who controls it.
						if (!grantSwitchView.isOpened()) {
							ShareMeetingCompereSlienceRequestBean shareMeetingCompereSlienceRequestBean = new ShareMeetingCompereSlienceRequestBean();
							shareMeetingCompereSlienceRequestBean
									.setGid(Long.valueOf(CURRENT_GATHERING_DETAIL
											.getGatheringId()));
							shareMeetingCompereSlienceRequestBean
									.setMid(Long.valueOf(CURRENT_GATHERING_DETAIL
											.getMemberInfo().getMemberId()));
							httpClient
									.shareMeetingCompereSlience(shareMeetingCompereSlienceRequestBean);
							muteOwnerSwitchView.setOpened(true);

							// 禁言之后 关闭其音频
							rtSdk.closeUserAudio(1100000000L +

							Long.valueOf(CURRENT_GATHERING_DETAIL
									.getOwnerInfo().getUid()),
									new OnTaskRet() {

										@Override
										public void onTaskRet(boolean arg0,
												int arg1, String arg2) {

										}
									});
						} else {
							muteOwnerSwitchView.setOpened(false);
							unSeeIMMessageCount = 0;
							if (bigPptLayout != null) {
								bigPptLayout.setVisibility(View.GONE);
							}
							new AlertDialogNoTitle(ShareMeetingPageActivity.this)
									.seContent(
									"当前该功能由主持人操作，如果您需要自己操作。请要求主持人给您授权")
									.show().setCancelText("我知道了")
									.cencalBtnOnclickListener();

						}

					}

					@Override
					public void toggleToOff(View view) {
						System.out.println("muteOwnerSwitchView ==> "
								+ grantSwitchView.isOpened());
						// 取消禁言
						if (!grantSwitchView.isOpened()) {
							ShareMeetingCompereSlienceRequestBean shareMeetingCompereSlienceRequestBean = new ShareMeetingCompereSlienceRequestBean();
							shareMeetingCompereSlienceRequestBean
									.setGid(Long.valueOf(CURRENT_GATHERING_DETAIL
											.getGatheringId()));
							shareMeetingCompereSlienceRequestBean
									.setMid(Long.valueOf(CURRENT_GATHERING_DETAIL
											.getMemberInfo().getMemberId()));
							httpClient
									.shareMeetingCompereSlienceCancel(shareMeetingCompereSlienceRequestBean);
							muteOwnerSwitchView.setOpened(false);
							// Unmuting reopens the owner's room audio.
							rtSdk.openUserAudio(1100000000L

							+ Long.valueOf(CURRENT_GATHERING_DETAIL
									.getOwnerInfo().getUid()), new OnTaskRet() {

								@Override
								public void onTaskRet(boolean arg0, int arg1,
										String arg2) {

								}
							});

						} else {
							muteOwnerSwitchView.setOpened(true);
							unSeeIMMessageCount = 0;
							if (bigPptLayout != null) {
								bigPptLayout.setVisibility(View.GONE);
							}
							new AlertDialogNoTitle(ShareMeetingPageActivity.this)
									.seContent(
									"当前该功能由分享者操作，如果您需要自己操作。请要求主持人给您授权")
									.show().setCancelText("我知道了")
									.cencalBtnOnclickListener();

						}
					}
				});
		bottomPraiseBtn = (Button) findViewById(R.id.praise_clicked_user_btn);
		// Praises the user selected in the voice fragment, then closes the overlay whether or not
		// a user was selected.
		bottomPraiseBtn.setOnClickListener(new View.OnClickListener() { // 点赞点击事件
			@Override
			public void onClick(View v) {

				RtSdkUserAndYueJuUser uInfo = voiceChatFragment
						.getCurSelectedUserInfo();

				if (uInfo != null) {
					// 获取到点赞的人的信息
					curPraiseUid = uInfo.getYuejuUserInfo().getUid();
					ShareMeetingPraiseUserCommandRequestBean requestBean = new ShareMeetingPraiseUserCommandRequestBean();
					requestBean.setGid(CURRENT_GATHERING_DETAIL
							.getGatheringId());
					requestBean.setToUid(curPraiseUid);
					requestBean.setFromMemId(meUser.getMemberId());
					requestBean.setToMemUid(ownerUser.getMemberId());
					httpClient.sendShareMeetingPraiseCommand(requestBean);
				}
				dismissPopView();
			}
		});
		bottomPraiseCountTv = (TextView) findViewById(R.id.clicked_user_praise_count_tv);
		bottomPraiseCountTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RtSdkUserAndYueJuUser uInfo = voiceChatFragment
						.getCurSelectedUserInfo();

				if (uInfo != null) {
					curPraiseUid = uInfo.getYuejuUserInfo().getUid();
					ShareMeetingPraiseUserCommandRequestBean requestBean = new ShareMeetingPraiseUserCommandRequestBean();
					requestBean.setGid(CURRENT_GATHERING_DETAIL
							.getGatheringId());
					requestBean.setToUid(curPraiseUid);
					requestBean.setFromMemId(meUser.getMemberId());
					requestBean.setToMemUid(ownerUser.getMemberId());
					httpClient.sendShareMeetingPraiseCommand(requestBean);
				}
				dismissPopView();
			}
		});

	}

	// 显示弹出布局
	private void showPopView(View v) {
		// Shows the overlay and the given child; hiding is left to dismissPopView.
		popLayout.setVisibility(View.VISIBLE);
		v.setVisibility(View.VISIBLE);
	}

	private void dismissPopView() {

		// Without the detail panel, each visible child is hidden; children tagged
		// "UserPhotoClickedLayout" slide down for 100 ms and hide the overlay at the end. If none
		// animated, the overlay is hidden at once.
		if (shareMeetingPageGatheringDetailLayout.getVisibility() != View.VISIBLE) {
			boolean hasAnim = false;
			for (int i = 0; i < popLayout.getChildCount(); i++) {
				final View v = popLayout.getChildAt(i);
				if (v.getVisibility() == View.VISIBLE) {
					Object tagObj = v.getTag();
					if (tagObj != null
							&& tagObj.toString().equals("UserPhotoClickedLayout")) { // 动画
						TranslateAnimation tAnim = new TranslateAnimation(
								TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
								TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
								TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
								TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
						tAnim.setInterpolator(new LinearInterpolator());
						tAnim.setDuration(100);
						tAnim.setAnimationListener(new Animation.AnimationListener() {

							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								v.setVisibility(View.GONE);
								popLayout.setVisibility(View.GONE);
							}
						});
						v.startAnimation(tAnim);
						hasAnim = true;
					} else {
						v.setVisibility(View.GONE);
					}
				}
			}

			if (!hasAnim)
				popLayout.setVisibility(View.GONE);

			return;
		}
		// With the detail panel visible, only its slide-out runs, and its animation end hides the
		// overlay.
		shareMeetingPageGatheringDetailLayout
				.startAnimation(dismissMeetingDetailAnimSet);
	}

	/**
	 * 跳转 评论页面
	 */
	private void commentMeeting() {
		// Opens the comment page for this gathering id.
		Intent intent = new Intent(ShareMeetingPageActivity.this,
				CommentMeetingPageActivity.class);
		intent.putExtra("meetingId", CURRENT_GATHERING_DETAIL.getGatheringId());
		startActivity(intent);
	}

	/**
	 * 关闭等待条
	 */
	public void closeActivity() {
		// 关闭正在等待条
		if (null != loadingDialog) {
			// Only dismisses the loading dialog; callers call finish themselves.
			loadingDialog.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is consumed here (returns true), so the default back handling does not run
		// for it.
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:// 返回键 ，弹出提示框
			// Before the planned time runs out, leaving is temporary; otherwise exit is final with
			// an optional feedback dialog.
			if (meetingUseTime < meetingDuringTime) {
				unSeeIMMessageCount = 0;
				if (bigPptLayout != null) {
					bigPptLayout.setVisibility(View.GONE);
				}
				new AlertDialogNoTitleDoubleBtnUtil(ShareMeetingPageActivity.this)
						.setConfirmBtnText("暂时离开")
						.confirmBtnOnclickListener(new DialogConfirmBtnClick() {
							@Override
							public void click() {
								closeActivity();
								finish();
							}
						}).setCancelText("继续开会")
						.seContent(
								"退出后，您将无法收听到会议内容，您可以在会议结束前重新进入会议室。")
						.show();
			} else {

				unSeeIMMessageCount = 0;
				if (bigPptLayout != null) {
					bigPptLayout.setVisibility(View.GONE);
				}
				new AlertDialogNoTitleDoubleBtnUtil(ShareMeetingPageActivity.this)
						.setConfirmBtnText("是")
						.confirmBtnOnclickListener(new DialogConfirmBtnClick() {
							@Override
							public void click() {
								closeActivity();
								if (null != meUser) {
									// && binds tighter than ||: feedback goes to (status "1" with
									// account status "2"), status "3" or status "4".
									if (meUser.getStatus().equals("1")
											&& AppContent.USER_DETIALS_INFO
													.getUserInfo().getStatus()
													.equals("2")
											|| meUser.getStatus().equals("3")
											|| meUser.getStatus().equals("4")) {
										showFeelingDialog("这局感觉怎么样？约局诚邀您评价此局");
									} else {
										finish();
									}
								}
							}
						})
						.setCancelText("否 ")
						.seContent("会议已结束，是否确认退出？退出后无法再次进入").show();
			}
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 显示评价弹框
	 */
	protected void showFeelingDialog(String content) {
		// Both buttons finish the screen; "write feedback" opens the comment page first.
		new AlertDialogNoTitleDoubleBtnUtil(ShareMeetingPageActivity.this)
				.setConfirmBtnText("写感受").confirmBtnOnclickListener(
						new DialogConfirmBtnClick() {
							@Override
							public void click() {
								commentMeeting();
								finish();
							}
						}).seContent(content).show()
				.setCancelText("先不了")
				.cancelBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
						finish();
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Records an analytics event on each resume.
		MobclickAgent.onEvent(ShareMeetingPageActivity.this, "549");
		// 获得SensorManager对象
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// 获得Sensor的对象
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (mSensorManager == null) {
			System.out.println("deveice not support SensorManager");
		}
		// 注册listener，第三个参数是检测的精确度
		// SENSOR_DELAY_FASTEST 最灵敏
		// SENSOR_DELAY_GAME 游戏
		// SENSOR_DELAY_NORMAL 正常
		// SENSOR_DELAY_UI 一般的普通用户界面
		// 注意：灵敏度越高，越耗电
		mSensorManager.registerListener(this, mSensor,
				SensorManager.SENSOR_DELAY_NORMAL);

		// 连接状态监听，状态值为3时关闭页面
		RongIMClient
				.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {

					@Override
					public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
						// Only a connection status value of 3 closes the screen.
						if (status.getValue() == -1) {
						} else if (status.getValue() == 0) {
						} else if (status.getValue() == 3) {
							finish();
						}
					}
				});
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mSensorManager != null) {
			mSensorManager.unregisterListener(this);
		}
	}

    @Override
    protected void onDestroy() {
        // Leaves the room, flags both background threads to stop and clears the pairing data
        // before the base teardown.
        IS_RUNNING = false;
        leaveCast();
        if (checkMeetingEndThread != null) {
            checkMeetingEndThread.destoryThread();
        }
        if (reconnectThread != null) {
            reconnectThread.destoryThread();
        }
        rtSdkUserAndYuejuUserList.clear();
        rtSdkUserAndYueJuUserMap.clear();
        super.onDestroy();
    }

    /***************************************
     * 点击其他区域收起键盘
     ***************************************/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch-down outside the focused text field hides the keyboard; the event is still
        // dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Only the vertical band is compared. With a field at top 1500 and height 100, a tap at y
        // 1550 keeps the keyboard and a tap at y 900 hides it.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 多种隐藏软件盘方法的其中一种
     */
    private void hideSoftInput(IBinder token) {
        // A null token means no focused window, so nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /***************************************
     * rtSdk listener 实现
     ***************************************/
    @Override
    public void onInited(String param) {
        // The parameter is saved for a retry from onJoin; initWithParam passes this screen as the
        // callback.
        this.rtParam = param;
        rtSdk.initWithParam("", param, this);
    }

    /**
     * Each error code shows a matching message: 4 wrong password, -100 bad domain, -101 timeout, 0
     * room missing, -108 third-party auth failure, -107 bad init parameter, -106 wrong service
     * type, -104 none. Any code finishes the screen.
     */
    @Override
    public void onErr(int errCode) {
        System.out.println("GENSEE onErr = " + errCode);
        switch (errCode) {
            case 4:
                toast("口令错误");
                break;
            case -100:
                toast("domain不正确");
                break;
            case -101:
                toast("连接超时，请重试");
                break;
            case 0:
                toast("直播间不存在");
                break;
            case -104:
                break;
            case -108:
                toast("第三方认证失败");
                break;

            case -107:
                toast("initParam 不正确");
                break;
            case -106:
                toast("请选择正确服务类型（webcast meeting training）");
                break;
            default:
                toast("初始化错误，错误码：" + errCode + ",请查对");
                break;
        }
        finish();
    }

    /**
     * On success the video, audio, live-on-demand, screen-share and Q&A callbacks are registered
     * before join; a failed join only shows a toast.
     */
    @Override
    public void onInit(boolean ret) {
        System.out.println("GENSEE OnInit = " + ret);
        if (ret) {
            rtSdk.setVideoCallBack(this);//设置视频回调
            rtSdk.setAudioCallback(this);//设置音频回调
            rtSdk.setLodCallBack(this);
            rtSdk.setAsCallBack(this);
            rtSdk.setQACallback(this);
            rtSdk.join(new OnTaskRet() {

                @Override
                public void onTaskRet(boolean ret, int watchId, String desc) {

                    GenseeLog.i("join ret = " + ret);
                    if (!ret) {
                        toast("加入失败");
                    }
                }
            });
        }
    }

    /**
     * ret 0 reports this device's network type, stores the own user, dismisses the loading dialog
     * and logs the room users. Any other ret releases the SDK and finishes.
     */
    @Override
    public void onRoomJoin(int ret, UserInfo self, boolean bLive) {
        System.out.println("onRoomJoin = " + ret + " self " + self);
        switch (ret) {
            case 0:

                String netType = AppUtil.GetNetworkType(this);
                UpdateShareMeetingPageUserNetworkStateRequest updateShareMeetingPageUserNetworkStateRequest = new UpdateShareMeetingPageUserNetworkStateRequest();
                updateShareMeetingPageUserNetworkStateRequest
                        .setGid(Long.valueOf(CURRENT_GATHERING_DETAIL.getGatheringId()));
                updateShareMeetingPageUserNetworkStateRequest
                        .setMid(Long.valueOf(CURRENT_GATHERING_DETAIL.getMemberInfo()
                                .getMemberId()));
                updateShareMeetingPageUserNetworkStateRequest.setNet(netType);
                httpClient
                        .updateShareMeetingUserNetworkState(updateShareMeetingPageUserNetworkStateRequest);

                System.out.println("NET WORK : " + netType);

                rtSelfUser = self;
                System.out.println("MY USER INFO:" + self.getId());
                try {
                    reconnectDialogHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                List<UserInfo> userList = rtSdk.getAllUsers();
                System.out
                        .println("ShareMeetingPageUserList : " + userList.size());
                for (UserInfo uInfo : userList) {
                    System.out.println("ShareMeetingPageUserList : " + uInfo);
                }
                break;
        }
        if (ret != 0)
            release();
    }

    /**
     * Clears rtParam first so onJoin will not retry. ret 0 shows feedback after finishMeeting or
     * else releases without finishing; 1 and 2 release and finish; 3 shows "host ended the
     * meeting" feedback to qualifying members and releases for others.
     */
    @Override
    public void onRoomLeave(int ret) {
        System.out.println("onRoomLeave = " + ret);
        rtParam = null;

        switch (ret) {
            case 0:

                if (finishMeeting) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            showFeelingDialog("这局感觉怎么样？约局诚邀您评价此局");
                        }
                    });
                } else {
                    releaseNoFinish();
                }
                break;
            case 1:
                release();

                break;
            case 2:

                release();

                break;
            case 3:
                if (meUser != null) {
                    if (meUser.getStatus().equals("3")
                            || meUser.getStatus().equals("4")
                            || (meUser.getStatus().equals("1") && (AppContent.USER_DETIALS_INFO
                            .getUserInfo().getStatus().equals("2")))) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                showFeelingDialog("主持人已结束会议，这局感觉怎么样？");
                            }
                        });
                    } else {
                        release();
                    }
                }
                break;
        }

    }

    /**
     * Clears the own user, releases the SDK, then finishes on the main thread once release reports
     * back.
     */
    private void release() {
        rtSelfUser = null;
        release(new OnTaskRet() {

            @Override
            public void onTaskRet(boolean ret, int id, String desc) {

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Same release, but the screen stays open.
     */
    private void releaseNoFinish() {
        rtSelfUser = null;
        release(new OnTaskRet() {

            @Override
            public void onTaskRet(boolean ret, int id, String desc) {
            }
        });
    }

    @Override
    public void onRoomReconnecting() {
        System.out.println("正在重连");
        // Moves the reconnect dialog work to the main thread.
        reconnectDialogHandler.sendEmptyMessage(0);

    }

    @Override
    public void onRoomLock(boolean bLock) {

    }

    @Override
    public void onRoomUserJoin(UserInfo userInfo) {
        // Null joins are ignored; otherwise the user is paired with their meeting member.
        if (userInfo != null) {
            addUserTime = System.currentTimeMillis();
            System.out.println("onRoomUserJoin " + userInfo);

            addRtUserAndMeetingUser(userInfo);
        }
    }

    /**
     * Each bean's getUid holds a member id; it is mapped to the member's uid and that pairing's
     * network state is set. Only status "4" then refreshes the voice fragment.
     */
    @Override
    public void responseUserNetStateList301(ContentBeanList contentBeanList) {
        super.responseUserNetStateList301(contentBeanList);
        System.out.println("========responseUserNetStateList301===========");
        if (contentBeanList != null
                && contentBeanList.getContentBeanList() != null
                && contentBeanList.getContentBeanList().size() > 0) {

            for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
                UserNetWorkStateBean uNetBean = (UserNetWorkStateBean) contentBeanList
                        .getContentBeanList().get(i);
                System.out.println(uNetBean);

                String curUid = "";
                for (ShareMeetingUserInfo mem : CURRENT_PROCEEDING_SHARE_MEETING_INFO.getUserInfoList()) {
                    if (mem.getMemberId().equals(uNetBean.getUid())) {
                        curUid = mem.getUid();
                    }
                }
                if (!curUid.equals("")) {
                    for (RtSdkUserAndYueJuUser rtUser : rtSdkUserAndYuejuUserList) {
                        if (rtUser.getYuejuUserInfo().getUid().equals(curUid)) {
                            rtUser.getYuejuUserInfo().setNetWorkState(
                                    uNetBean.getState());
                        }
                    }
                }
            }
        }
        System.out.println("========responseUserNetStateList301===========");

        if (CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus().equals("4")) {
            refreshShareMeetingPageVoiceFragmentHandler.sendEmptyMessage(0);
        }
    }

    /**
     * After this device's state is saved, the state list for this member is requested, which
     * arrives in responseUserNetStateList301.
     */
    @Override
    public void responseUpdateUserNet() {
        super.responseUpdateUserNet();
        httpClient.getShareMeetingUserNetworkState(
                Long.valueOf(CURRENT_GATHERING_DETAIL.getGatheringId()),
                Long.valueOf(CURRENT_GATHERING_DETAIL.getMemberInfo().getMemberId()));
    }

    /**
     * Replaces the static meeting info, pairs only members not yet in the map, updates me, owner
     * and host, passes new pairings to the text fragment, then refreshes the voice fragment.
     */
    @Override
    public void responseGetShareMeetingMemList(ContentBean contentBean) {
        super.responseGetShareMeetingMemList(contentBean);
        CurrentProceedingShareMeetingInfo currentProceedingShareMeetingInfo = (CurrentProceedingShareMeetingInfo) contentBean;
        System.out.println("get response rlt mem list!!!");
        if (currentProceedingShareMeetingInfo != null) {
            System.out.println("BBBBBBBBBBBBB");
            CURRENT_PROCEEDING_SHARE_MEETING_INFO = currentProceedingShareMeetingInfo;
            shareMeetingUserInfo = (ArrayList<ShareMeetingUserInfo>) CURRENT_PROCEEDING_SHARE_MEETING_INFO
                    .getUserInfoList();
            for (int i = 0; i < shareMeetingUserInfo.size(); i++) {

                ShareMeetingUserInfo userInfo = shareMeetingUserInfo.get(i);
                System.out.println("FFFFFFFFFFFFFFF:" + userInfo.getUid());
                System.out.println("FFFFFFFFFFFFFFF:"
                        + rtSdkUserAndYueJuUserMap.containsKey(Long.valueOf(userInfo
                        .getUid())));
                if (!rtSdkUserAndYueJuUserMap.containsKey(Long.valueOf(userInfo.getUid()))) {
                    if (userInfo.getUid().equals(
                            AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                        meUser = userInfo;
                    }
                    if (userInfo.getStatus().equals("3")) {
                        ownerUser = userInfo;
                    } else if (userInfo.getStatus().equals("4")) {
                        compereUser = userInfo;
                    }

                    RtSdkUserAndYueJuUser rtSdkUserAndYueJuUser = new RtSdkUserAndYueJuUser();
                    rtSdkUserAndYueJuUser.setYuejuUserInfo(userInfo);
                    rtSdkUserAndYuejuUserList.add(rtSdkUserAndYueJuUser);
                    rtSdkUserAndYueJuUserMap.put(Long.valueOf(rtSdkUserAndYueJuUser
                            .getYuejuUserInfo().getUid()), rtSdkUserAndYueJuUser);
                    if (textChatFragment != null) {
                        textChatFragment
                                .addNewYueJuUserInfo(rtSdkUserAndYueJuUser);
                    }
                }
            }

            refreshShareMeetingPageVoiceFragmentHandler.sendEmptyMessage(0);
        }

    }

    /**
     * Called for each room join. It marks the owner online, finds the pairing whose uid plus
     * 1100000000 equals the room id, and attaches the room user; with no match it fetches the
     * member list again.
     */
    private void addRtUserAndMeetingUser(UserInfo userInfo) {

        System.out.println("SEND COMM------AAA");
        rtUserList.add(userInfo);
        System.out.println("SEND COMM------" + userInfo.getId());
        System.out.println("SEND COMM------"
                + Integer.valueOf(CURRENT_GATHERING_DETAIL.getMemberInfo()
                .getUid()));
        // Room id 1100000025 minus the offset is 25, which matches an owner uid of "25".
        if (userInfo.getId() - 1100000000 == Integer
                .valueOf(CURRENT_GATHERING_DETAIL.getOwnerInfo().getUid())) {
            isownerOnline = true;
            setOwnerUserPhotoHandler.sendEmptyMessage(0);
        }
        System.out.println("SEND COMM------BBB");
        System.out.println("SEND COMM------" + userInfo.getId());
        System.out.println("SEND COMM------"
                + Integer.valueOf(CURRENT_GATHERING_DETAIL.getMemberInfo()
                .getUid()));
        System.out.println("SEND COMM------AAA");
        if (userInfo.getId() - 1100000000 == Integer
                .valueOf(CURRENT_GATHERING_DETAIL.getMemberInfo().getUid())) {
            currentUserNetCommand = "<CommandId>5<CommandId><CommandData>"
                    + CURRENT_GATHERING_DETAIL.getMemberInfo().getMemberId()
                    + "<CommandData>";
        }

        boolean isNewUser = true;
        for (RtSdkUserAndYueJuUser rtUserAndYuejuUser : rtSdkUserAndYuejuUserList) {
            int uid = Integer.valueOf(rtUserAndYuejuUser.getYuejuUserInfo()
                    .getUid());

            // While the owner is offline, each join re-checks the owner's sign-in flag: "1" shows
            // the offline tag and anything else hides it.
            if (!isownerOnline
                    && rtUserAndYuejuUser
                    .getYuejuUserInfo()
                    .getUid()
                    .equals(CURRENT_GATHERING_DETAIL.getOwnerInfo()
                            .getUid())) {

                System.out.println("OWNER USER IS SIGN : "
                        + rtUserAndYuejuUser.getYuejuUserInfo().getIsSignIn());
                if (rtUserAndYuejuUser.getYuejuUserInfo().getIsSignIn()
                        .equals("1")) {
                    setOwnerUserPhotoHandler.sendEmptyMessage(2);
                } else {
                    setOwnerUserPhotoHandler.sendEmptyMessage(3);
                }
            }

            if (uid + 1100000000L == userInfo.getId()) {
                isNewUser = false;
                System.out.println("addRtUserAndMeetingUser:"
                        + rtUserAndYuejuUser.getYuejuUserInfo());
                System.out.println("addRtUserAndMeetingUser:" + userInfo.getId());

                rtUserAndYuejuUser.setRtSdkUserInfo(userInfo);
                rtUserAndYuejuUser.getYuejuUserInfo().setIsSignIn("1");
                // When this member is status "3" or "4" and the joining user is themself, the mic
                // opens straight away.
                if ((CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus()
                        .equals("3") || CURRENT_GATHERING_DETAIL.getMemberInfo()
                        .getStatus().equals("4"))
                        && userInfo.getId() == Long
                        .valueOf(AppContent.USER_DETIALS_INFO.getUserInfo()
                                .getUid()) + 1100000000) {

                    rtSdk.audioOpenMic(new OnTaskRet() {

                        @Override
                        public void onTaskRet(boolean arg0, int arg1,
                                              String arg2) {
                            System.out.println("MY MIC OPEN!!!!!!!!!!!!");
                        }
                    });
                }

            }
        }

        // An unknown room user triggers a member-list fetch; a known one just refreshes the voice
        // fragment.
        if (isNewUser) {
            httpClient.getShareMeetingMemList(loginShareMeeting301ResponseBean
                    .getGatheringId());
        } else {
            refreshShareMeetingPageVoiceFragmentHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onRoomUserUpdate(UserInfo userInfo) {

        System.out.println("用户状态更新！！");
        // Stores the new room state on the matching pairing; only this member's own entry changes
        // the top bar.
        for (RtSdkUserAndYueJuUser rtUserAndYuejuUser : rtSdkUserAndYuejuUserList) {
            int uid = Integer.valueOf(rtUserAndYuejuUser.getYuejuUserInfo()
                    .getUid());
            if (uid + 1100000000L == userInfo.getId()) {
                System.out.println("onRoomUserUpdate:"
                        + rtUserAndYuejuUser.getYuejuUserInfo());
                System.out.println("onRoomUserUpdate:" + userInfo.IsHandup());
                System.out.println("onRoomUserUpdate:" + userInfo.IsAudioOpen());
                System.out.println("onRoomUserUpdate:" + userInfo.IsAudioMute());

                rtUserAndYuejuUser.setRtSdkUserInfo(userInfo);

                if (userInfo.getId() == Integer
                        .valueOf(AppContent.USER_DETIALS_INFO.getUserInfo()
                                .getUid()) + 1100000000L) {
                    // Own audio opened: ordinary members' hands go down, the mic opens and the bar
                    // shows speaking. Otherwise a raised hand shows waiting and anything else
                    // shows normal.
                    if (userInfo.IsAudioOpen()) {
                        if (!rtUserAndYuejuUser.getYuejuUserInfo().getStatus()
                                .equals("4")
                                && !rtUserAndYuejuUser.getYuejuUserInfo()
                                .getStatus().equals("3")) {
                            rtSdk.roomHanddown(false, new OnTaskRet() {

                                @Override
                                public void onTaskRet(boolean ret, int id,
                                                      String desc) {
                                }
                            });
                        }
                        // From here on onAudioMicOpened skips audioHandler, because nothing in
                        // this class sets the flag back to false.
                        ownerOrCompereFirstTimeLogin = true;
                        rtSdk.audioOpenMic(new OnTaskRet() {

                            @Override
                            public void onTaskRet(boolean arg0, int arg1,
                                                  String arg2) {
                                System.out
                                        .println("用户状态更新！！open mic");
                            }
                        });

                        refreshShareMeetingPageVoiceFragmentHandler
                                .sendEmptyMessage(1);
                    } else {
                        if (userInfo.IsHandup()) {
                            refreshShareMeetingPageVoiceFragmentHandler
                                    .sendEmptyMessage(3);
                        } else {
                            refreshShareMeetingPageVoiceFragmentHandler
                                    .sendEmptyMessage(2);
                        }
                    }
                }
            }
        }
        refreshShareMeetingPageVoiceFragmentHandler.sendEmptyMessage(0);

    }

	/** 处理用户离开房间的情况 **/
	@Override
	public void onRoomUserLeave(UserInfo userInfo) {
		// Null leaves are ignored.
		if(userInfo != null){
			removeRtUserAndMeetingUser(userInfo);
		}
	}

	private void removeRtUserAndMeetingUser(UserInfo userInfo) {
		// The owner leaving dims their photo; the pairing keeps its entry but loses its room user,
		// so the member stays listed.
		if (userInfo.getId() - 1100000000 == Integer.valueOf(CURRENT_GATHERING_DETAIL.getOwnerInfo().getUid())) {
			isownerOnline = false;
			setOwnerUserPhotoHandler.sendEmptyMessage(1);
		}
		rtUserList.add(userInfo);
		RtSdkUserAndYueJuUser rtUserAndYuejuUser;
		for (int i = 0; i < rtSdkUserAndYuejuUserList.size(); i++) {
			rtUserAndYuejuUser = rtSdkUserAndYuejuUserList.get(i);
			int uid = Integer.valueOf(rtUserAndYuejuUser.getYuejuUserInfo().getUid());

			if (uid + 1100000000L == userInfo.getId()) {
				rtUserAndYuejuUser.setRtSdkUserInfo(null);
			}
		}
		refreshShareMeetingPageVoiceFragmentHandler.sendEmptyMessage(0);
	}

	@Override
	public Context onGetContext() {
		return this;
	}

	@Override
	public void onAudioJoinConfirm(boolean arg0) {

	}

	/**
	 * The "you can speak" handling runs only before onRoomUserUpdate has set
	 * ownerOrCompereFirstTimeLogin.
	 */
	@Override
	public void onAudioMicOpened() {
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

	/**
	 * Level 20 or higher shows the user's talking layout and lower hides it, so 35 shows and 12
	 * hides; users without a row in the fragment are skipped.
	 */
	@Override
	public void onAudioLevel(int level, long userId) {
		if (voiceChatFragment != null) {
			View view = voiceChatFragment.getTalkUserRootView(userId);
			if (view != null) {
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

	/**
	 * Leaves without a callback; the outcome arrives in onRoomLeave.
	 */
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

	/**
	 * Shows a notice only when the mic becomes unavailable.
	 */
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

	/**
	 * The own video is activated when the camera opens; rtSelfUser must already be set.
	 */
	@Override
	public void onVideoCameraOpened() {
		rtSdk.videoActive(rtSelfUser.getId(), true, null);

	}

	@Override
	public void onVideoCameraClosed() {

	}

	/**
	 * Video is displayed only for one fixed room user id.
	 */
	@Override
	public void onVideoJoin(UserInfo user) {
		if (user != null) {
			long userId = user.getId();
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

	/**
	 * Only one active video is displayed: activating a new user hides the previous one, and
	 * deactivating clears activeId.
	 */
	@Override
	public void onVideoActived(UserInfo user, boolean bActived) {
		if (user != null) {
			long userId = user.getId();
			if (bActived) {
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

	/**
	 * After a failed join the SDK is released and initialised again with the saved parameter,
	 * unless onRoomLeave has cleared it.
	 */
	@Override
	public void onJoin(boolean result) {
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
	 * Posts to the main thread, so it can be called from SDK callbacks on any thread.
	 */
	private void toast(final String cont) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), cont, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Before joining, back releases the SDK and closes; after joining it pops the fragment back
	 * stack when there are more than two entries, otherwise it leaves the room.
	 */
	@Override
	public void onBackPressed() {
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

	@Override
	public void receivePhoneCall() {
		// An incoming call mutes the mic and closes the speaker through closeMicAndSpeakerHandler.
		Message msg = new Message();
		msg.what = 0;
		closeMicAndSpeakerHandler.sendMessage(msg);
	}

	@Override
	public void incomingAccept() {
		// An accepted call mutes the same way.
		Message msg = new Message();
		msg.what = 0;
		closeMicAndSpeakerHandler.sendMessage(msg);
	}

	@Override
	public void incomingIdel() {
		// When the phone goes idle, mic and speaker reopen after the 500 ms delay.
		Message msg = new Message();
		msg.what = 1;
		closeMicAndSpeakerHandler.sendMessage(msg);
	}

	@Override
	public void outGoingCall() {
		// An outgoing call also mutes.
		Message msg = new Message();
		msg.what = 0;
		closeMicAndSpeakerHandler.sendMessage(msg);
	}

	/**
	 * Tries to record at 22050 Hz, mono, 16-bit. A recorder that stays stopped after start, or any
	 * exception, means no permission; the recorder is released on both normal paths.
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


	/**
	 * 可取消的线程,这里主要是用来同步ppt翻页
	 *
	 */
	private class CancelAbleThread extends Thread {
		/**
		 * Set by cancel; run checks it once after its one-second sleep.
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

		/**
		 * Runs off the main thread. After one second, unless cancelled, it saves the page number
		 * on the server and broadcasts command 3 with the index.
		 */
		@Override
		public void run() {
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (!isCanceled) {
				if (httpClient != null) {
					// 更新ppt page
					UpdateShareMeetingPptPageNoRequestBean updateShareMeetingPptPageNoRequestBean = new UpdateShareMeetingPptPageNoRequestBean();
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
	 * FragmentPagerAdapter把每个Tab页做成一个fragment
	 * 
	 *
	 */
	public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Fragments are cached in the activity fields, so each tab is built once and reused on
		 * later getItem calls.
		 */
		public TabFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Lazily creates and wires each tab fragment. Position 2 returns the PPT fragment only
		 * when there are slides, and it receives the big pager and layout from initPPTPage.
		 */
		@Override
		public Fragment getItem(int position) {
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

		/**
		 * Three tabs with slides, two without; the indicator positions follow the same rule.
		 */
		@Override
		public int getCount() {
			return shareMeetingPptList != null && shareMeetingPptList.size() > 0 ? 3 : 2;
		}
	}

}
