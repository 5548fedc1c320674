/*
 * Runs one voice meeting room screen. onCreate reads the meeting, member list and login data,
 * which static fields must already hold. It pairs each member with an empty RtSdkUserAndYueJuUser
 * slot, shows a loading dialog, and lets the pager adapter create the VoiceChatFragment with rtSdk
 * and rtSdkHandler. When rtSdkHandler receives VOICE_FRAGMENT_INIT_FINISH, initRtSdk starts the
 * Gensee sequence through onInited, onInit and onJoin to onRoomJoin, which reports the network
 * type and dismisses the dialog. Room user join, leave and update callbacks attach SDK UserInfo to
 * members by the fixed id offset and refresh the fragment through main-thread Handlers. A
 * background thread polls meeting status every ten minutes to drive the elapsed timer and
 * end-of-meeting prompts, and praise commands animate a badge between two avatars.
 */
package com.fenlenor.yueju.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.ILodCallBack;
import com.gensee.callback.IQACallback;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.net.RtComp;
import com.gensee.qa.QaQuestion;
import com.gensee.room.RtSdk;
import com.gensee.routine.LiveodItem;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.rtlib.ChatResource;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.GenseeLog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.meetingcontentview.RtSdkUserAndYueJuUser;
import com.fenlenor.yueju.meetingcontentview.TextChatFragment;
import com.fenlenor.yueju.meetingcontentview.VoiceChatFragment;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.GatheringDetail;
import com.fenlenor.yueju.net.beans.LoginShareMeeting301ResponseBean;
import com.fenlenor.yueju.net.beans.MeetingMember400ResponseBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.ShareMeetingStatus;
import com.fenlenor.yueju.net.beans.UserNetWorkStateBean;
import com.fenlenor.yueju.net.beans.request.CloseShareMeetingRequestBean;
import com.fenlenor.yueju.net.beans.request.UpdateShareMeetingPageUserNetworkStateRequest;
import com.fenlenor.yueju.net.socket.beans.VoipUserInMeetingListSocketBean;
import com.fenlenor.yueju.net.socket.beans.VoipUserInfoSocketBean;
import com.fenlenor.yueju.net.socket.http.MeetingHttpSendCommandClient;
import com.fenlenor.yueju.net.socket.http.requestBeans.PraiseUserCommandRequestBean;
import com.fenlenor.yueju.net.socket.http.response.GetApplySpeechRltBean;
import com.fenlenor.yueju.sharemeetingcontentview.beans.PraiseBean;
import com.fenlenor.yueju.sharemeetingcontentview.beans.RtSdkImCommand;
import com.fenlenor.yueju.util.AlertDialogHavaTitleSingleBtnUtil;
import com.fenlenor.yueju.util.AlertDialogHavaTitleUtil;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.AppUtil;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.LoadingUtil;
import com.fenlenor.yueju.util.SoundUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.MyGallery;
import com.fenlenor.yueju.views.PraiseView;
import com.fenlenor.yueju.views.TimerUpTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the listener for the RtComp and RtSdk interfaces, so each SDK event lands
 * in a method here. Only room membership, audio level, video display, join, leave and reconnect
 * events lead to action.
 */
public class MeetingPageActivity extends BaseFragmentActivity implements SensorEventListener, RtComp.Callback, IRoomCallBack, IAudioCallBack, IAsCallBack, IVideoCallBack, ILodCallBack, IQACallback {


    public static final String ARGUMENTS_NAME = "arg";

    /**
     * Domain handed to InitParam.setDomain in initRtSdk.
     */
    public static final String YUEJU_DOMAIN = "meeting-site.example";

    /**
     * Offset between an app user id and the RT SDK user id. initRtSdk joins as offset plus uid,
     * and every room lookup adds or subtracts it: uid 42 joins as 1100000042, and a room user with
     * id 1100000042 is matched back to the member whose userId is "42".
     */
    public static final long YUE_JU_AND_RT_SDK_D_VALUE = 1100000000L;

    /**
     * Static, so it survives across activity instances; the first onCreate in a process sets it to
     * false and later ones find it already false.
     */
    private static boolean showBeforeMeetingPopView = true;

    /**
     * Message code for rtSdkHandler, which also receives the BOTTOM_CLICK_TYPE codes 2 to 6, so
     * this value must stay different from them. On receipt the paired member list is pushed to the
     * fragment and the SDK start sequence begins.
     */
    public static final int VOICE_FRAGMENT_INIT_FINISH = 11;

    /**
     * True from onCreate until onDestroy.
     */
    public static boolean IS_RUNNING = false;

    /**
     * Its length is the pager page count; with one title only position 0 exists, and getItem
     * returns the voice fragment for it.
     */
    public static String[] tabTitle = new String[]{"语音聊天"};

    /**
     * Reset to zero together with offLineMsgNum when page 2 is selected.
     */
    public static int offLineCount = 0;

    /**
     * Current meeting; onCreate, the network-state handlers and both close requests dereference
     * it, so it must be set before this activity starts.
     */
    public static GatheringDetail CURRENT_GATHERING_DETAIL;

    /**
     * Member list of the current meeting; onCreate iterates it directly, so it must be non-null
     * before the activity starts.
     */
    public static ArrayList<MeetingMember400ResponseBean> CURRENT_MEETING_MEMBER_LIST;

    public static CurrentLoginBean CUR_LOGIN_BEAN;

    private ViewPager mViewPager;

    private TabFragmentPagerAdapter mAdapter;

    private int topTvDefaultColor;

    private int topTvSelectedColor;

    private int topCenterTvLocationX;

    private int topLeftTvLocationX;

    private int topRightTvLocationX;

    /**
     * Set in initView to a third of the display width in pixels.
     */
    private int indicatorWidth;

    private AbsoluteLayout animLayout;

    private MyGallery bigImgGallery;

    private Button compereOperBtn;

    private TextView meetingThemeTv;

    private Button praiseBtn;

    /**
     * Side of the square praise badge in pixels, converted from 318.5 dp in initContentViews.
     */
    private int praiseAnimLength;

    /**
     * Square of side praiseAnimLength centred on the screen; the badge passes through its centre
     * on the way from giver to receiver.
     */
    private Rect praiseAnimRect;

    /**
     * These codes double as message.what values for rtSdkHandler. msg.obj is a Long uid for 5 and
     * 4, an ArrayList<Long> for 3 and 2, and a RtSdkUserAndYueJuUser for 6.
     */
    public static final int BOTTOM_CLICK_TYPE_ALLOW_SPEAK = 0x05; // 允许发言

    public static final int BOTTOM_CLICK_TYPE_ALL_ALLOW_SPEAK = 0x03; // 全员开麦

    public static final int BOTTOM_CLICK_TYPE_ALL_END_SPEAK = 0x02; // 全员闭麦

    public static final int BOTTOM_CLICK_TYPE_END_SPEAK = 0X04;  // 禁言

    public static final int BOTTOM_CLICK_TYPE_APPLY_SPEAK = 0X06; // 申请发言

    public static final int show99_add = 0;

    public static final int show99 = 1;

    /**
     * Prefix of the user network command. addRtUserAndMeetingUser appends the member id and a
     * closing tag, so member "17" gives "<CommandId>5<CommandId><CommandData>17<CommandData>". Id
     * 5 is the case instructionHandler treats as a network update.
     */
    public static final String USER_NET_STATE_COMMAND = "<CommandId>5<CommandId><CommandData>";

    private LayoutInflater mInflater;

    /**
     * Last status taken from responseGetMeetingInfo; its use time feeds the timer and the exit
     * dialogs.
     */
    private ShareMeetingStatus curMeetingStatus;

    /**
     * Set in onCreate to the member whose userId equals the logged-in uid; it stays null when none
     * matches, and initRtSdk dereferences it.
     */
    public MeetingMember400ResponseBean meUser; // 自己

    private MeetingMember400ResponseBean ownerUser; // 群主

    private MeetingMember400ResponseBean compereUser; // 主持人

    private Gson gson;

    private VoiceChatFragment voiceChatFragment;

    private TextChatFragment textChatFragment;

    public static int offLineMsgNum = 0;

    public static LoginShareMeeting301ResponseBean loginMeeting301ResponseBean;

    /**
     * Created in onCreate with meetingCommandHandler as its target, so its replies arrive there;
     * it is also given to the voice fragment.
     */
    private MeetingHttpSendCommandClient meetingCommandClient;

    /**
     * The same list object as CURRENT_MEETING_MEMBER_LIST, assigned in onCreate.
     */
    private ArrayList<MeetingMember400ResponseBean> meetingUserInfo;

    private RelativeLayout compereOperLayout;

    private RelativeLayout beforeMeetingStartPopLayout;

    private RelativeLayout stopMeetingLayout;

    private RelativeLayout firstGetInLayout;

    /**
     * Set true when a page other than 2 is selected and false when page 2 is selected.
     */
    public static Boolean isShowOffLineMsgNum = false;

    private ImageView praiseBtnIv;

    private ImageView firstGetInSignTextIv;

    private RelativeLayout meetingFlowLayout;

    private Button otherUserThemeFlowBtn;

    private RelativeLayout popLayout;

    private RelativeLayout drawAnimLayout;

    private PraiseView praiseView;


    /**
     * Built when this user's own SDK id joins the room; null until then.
     */
    public String currentUserNetCommand;

    public static boolean isAudioOpen;

    /**
     * Member chosen when the praise button is pressed. responsePraiseRlt reads it to name the
     * receiver, so a praise reply must follow a press of that button.
     */
    private RtSdkUserAndYueJuUser uInfo;

    private VoipUserInfoSocketBean voipUserInfo;

    private RtSdk rtSdk;

    private RtComp rtComp;

    /**
     * Parameter string received in onInited. onJoin reuses it to reinitialize after a failed join,
     * and onRoomLeave clears it so no reinitialization follows a leave.
     */
    private String rtParam;

    /**
     * Own room user, set on a successful onRoomJoin and cleared by both release paths;
     * onBackPressed and onVideoCameraOpened rely on it.
     */
    private UserInfo rtSelfUser;

    /**
     * One dialog serves the entry wait, the reconnect wait and the unstable-network notice; its
     * content view is reset to LoadingUtil's view each time it is shown.
     */
    private Dialog loadingDialog;

    private TimerUpTextView timerUpTv;

    /**
     * memberId of the logged-in user, found in onCreate; it is sent as mid in close and
     * network-state requests.
     */
    private String memInMeetingId;

    private MeetingMember400ResponseBean meetingMem;

    /**
     * Idle thread started by the latest reconnect; each new reconnect flags the old one and
     * replaces it.
     */
    private ReconnectThread reconnectThread;

    public static boolean isReconnect = false;

    private ServiceType serviceType = ServiceType.ST_TRAINING;

    /**
     * Collects every UserInfo reported as leaving the room.
     */
    private ArrayList<UserInfo> rtUserList = new ArrayList<UserInfo>();

    public static TextView praiseCountTv;

    /**
     * Main-thread handler given to the voice fragment, which turns fragment actions into RtSdk
     * calls. The task results of those calls are not examined.
     */
    private Handler rtSdkHandler = new Handler() {
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case VOICE_FRAGMENT_INIT_FINISH:
                    voiceChatFragment.setFragmentData(rtSdkUserAndYuejuUserList);
                    initRtSdk();
                    break;
                case BOTTOM_CLICK_TYPE_ALLOW_SPEAK: // 允许单个发言
                    Long allowSpeakUid = (Long) msg.obj;
                    rtSdk.openUserAudio(allowSpeakUid, new OnTaskRet() {
                        @Override
                        public void onTaskRet(boolean arg0, int arg1, String arg2) {

                        }
                    });
                    break;
                case BOTTOM_CLICK_TYPE_END_SPEAK: // 单个闭麦
                    Long endSpeakUid = (Long) msg.obj;
                    rtSdk.closeUserAudio(endSpeakUid, new OnTaskRet() {
                        @Override
                        public void onTaskRet(boolean arg0, int arg1, String arg2) {

                        }
                    });
                    break;
                case BOTTOM_CLICK_TYPE_ALL_ALLOW_SPEAK:// 全员允许发言
                    // Unchecked cast: the sender must put an ArrayList<Long> of SDK user ids in
                    // msg.obj, and each id's audio is opened in turn.
                    ArrayList<Long> idList = (ArrayList<Long>) msg.obj;
                    for (Long l : idList) {
                        long allowSpeakUid1 = l;
                        rtSdk.openUserAudio(allowSpeakUid1, new OnTaskRet() {
                            @Override
                            public void onTaskRet(boolean arg0, int arg1, String arg2) {

                            }
                        });
                    }
                    break;
                case BOTTOM_CLICK_TYPE_ALL_END_SPEAK: // 全员闭麦
                    // Same contract as the open-all case, closing each listed id's audio.
                    ArrayList<Long> endeIdList = (ArrayList<Long>) msg.obj;
                    for (Long l : endeIdList) {
                        long allEndSpeakUid = l;
                        rtSdk.closeUserAudio(allEndSpeakUid, new OnTaskRet() {
                            @Override
                            public void onTaskRet(boolean arg0, int arg1, String arg2) {

                            }
                        });
                    }
                    break;
                case BOTTOM_CLICK_TYPE_APPLY_SPEAK: // 申请发言
                    // The microphone is probed before the hand is raised, so a user without a
                    // working recorder gets the notice dialog instead of a hand-up request.
                    boolean permission = isVoicePermission();

                    if (permission) {
                        RtSdkUserAndYueJuUser obj = (RtSdkUserAndYueJuUser) msg.obj;
                        // Raises this user's hand with empty text.
                        rtSdk.roomHandup("", new OnTaskRet() {
                            @Override
                            public void onTaskRet(boolean arg0, int arg1, String arg2) {

                            }
                        });
                    } else {
                        new AlertDialogNoTitle(MeetingPageActivity.this).seContent("您已禁用麦克风权限，无法发言，请开启麦克风权限并重新打开APP，请如有疑问请联系：400-000-0000").show().setCancelText("我知道了").cencalBtnOnclickListener();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Probes microphone access by really starting a recorder at 22050 Hz, mono, 16-bit PCM with
     * the minimum buffer size. A recording state of 1 (AudioRecord.RECORDSTATE_STOPPED) means
     * recording did not start, which gives false. Any exception from creating or starting the
     * recorder also gives false. Both state branches release the recorder, so the microphone is
     * free again afterwards.
     */
    public boolean isVoicePermission() {
        AudioRecord audioRecord = null;
        int recordBufSize = 0;
        boolean permission = false;
        try {
            recordBufSize = AudioRecord.getMinBufferSize(22050, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 22050, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, recordBufSize);
            audioRecord.startRecording();
            int recordingState = audioRecord.getRecordingState();
            // 录制状态为1(录音机已停止)，无法发言
            if (recordingState == 1) {
                audioRecord.release();
                permission = false;
            } else {
                audioRecord.release();
                permission = true;
                System.out.println("isVoicePermission : " + "true");
            }
        } catch (Exception e) {
            // 发生异常，无法发言
            System.out.println("isVoicePermission : " + "false");
            permission = false;
        }
        return permission;
    }

    private boolean isFirstInitMeetingUserList = true;

    private VoipUserInMeetingListSocketBean userInMeetingListBean = new VoipUserInMeetingListSocketBean();

    /**
     * Receives replies from meetingCommandClient. what 999 reports a server error. Otherwise
     * msg.obj is a BaseBean whose meta state picks the path: 1000, 2000 and 3000 are dropped
     * without a message, 0 is success and is dispatched on msg.what, and any other state shows the
     * server's message. A null bean shows a network notice.
     */
    private Handler meetingCommandHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 999) {
                ToastUtil.show(MeetingPageActivity.this, "服务器异常");
            } else {
                BaseBean baseBean = (BaseBean) msg.obj;
                if (baseBean != null) {
                    Meta meta = baseBean.getMeta();
                    int metaState = meta.getState();
                    if (metaState == 3000 || metaState == 2000 || metaState == 1000) {
                        return;
                    }
                    if (metaState == 0) // 请求成功
                    {
                        switch (msg.what) {
                            // 7777 carries the result of a speech application, which is shown as a
                            // toast.
                            case 7777:
                                GetApplySpeechRltBean getApplySpeechRltBean = (GetApplySpeechRltBean) baseBean.getData();
                                MeetingPageActivity.this.responseMeetingSpeech(getApplySpeechRltBean);
                                break;
                        }
                    } else {
                        ToastUtil.show(MeetingPageActivity.this, meta.getMessage());
                    }
                } else {
                    ToastUtil.show(MeetingPageActivity.this, "网络好像有问题");
                }
            }
        }

    };

    public void responseMeetingSpeech(GetApplySpeechRltBean getApplySpeechRltBean) {
        ToastUtil.show(this, getApplySpeechRltBean.getMsg());
    }

    private boolean meetingFinished = false;

    /**
     * One entry per meeting member, built in onCreate in member-list order. SDK user info is
     * attached when that member joins the room and set to null when they leave; the whole list
     * goes to the voice fragment on every refresh.
     */
    private ArrayList<RtSdkUserAndYueJuUser> rtSdkUserAndYuejuUserList = new ArrayList<RtSdkUserAndYueJuUser>();

    /**
     * True while the end-of-time dialog is up: it blocks a second dialog and pauses the status
     * polling. Only cancelDialogHandler's message 1 resets it.
     */
    private boolean isShowEndMeetingDialog = false;

    /**
     * Handed to the end-of-time dialog; message 1 clears the flag so a later status check can show
     * the dialog again.
     */
    private Handler cancelDialogHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    isShowEndMeetingDialog = false;
                    break;

                default:
                    break;
            }
        }

        ;
    };

    /**
     * Elapsed meeting time from the latest status reply, in seconds as countDownHandler treats it.
     */
    private int meetingUseTime;

    /**
     * Meeting duration from CURRENT_GATHERING_DETAIL; it is compared directly with meetingUseTime.
     */
    private int meetingDuringTime;

    /**
     * Message 0 carries elapsed seconds, which are converted to milliseconds for the timer: a use
     * time of 90 becomes 90000 and the timer restarts from there. Each status reply restarts it,
     * so the displayed time follows the server.
     */
    private Handler countDownHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    int useTime = (Integer) msg.obj;
                    long timeLeft = useTime * 1000;
                    timerUpTv.setCurTimeLeft(timeLeft);
                    timerUpTv.start();
                    break;

                default:
                    break;
            }
        }

        ;
    };

    /**
     * Pager positions; both start at 1 to match setCurrentItem(1) in setListener.
     */
    private int preSelectedPos = 1;

    private int curSelectedPos = 1;

    private int currentIndicatorLeft = 0;

    /**
     * Set when this user confirms ending the meeting; onRoomLeave with reason 0 then shows the
     * feedback dialog instead of releasing quietly.
     */
    private boolean finishMeeting = false;

    int index = 0;

    /**
     * Call-state audio control. 0 mutes the mic and closes the speaker; 1 waits 500 ms on a new
     * thread and then posts 2; 2 reopens the speaker and unmutes the mic. Each step skips the SDK
     * while rtSdk is null.
     */
    private Handler closeMicAndSpeakerHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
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
                case 1:
                    new Thread() {
                        public void run() {
                            try {
                                sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // The delayed step comes back through this handler so the SDK calls
                            // run on the main thread.
                            closeMicAndSpeakerHandler.sendEmptyMessage(2);
                        }
                    }.start();
                    break;
                case 2:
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
     * SDK id of the user whose video is displayed; 0 means none.
     */
    private long activeId = 0;

    /**
     * 0 pushes the full paired list to the voice fragment; 1 refreshes only the entry in msg.obj.
     * Room callbacks route through here so the fragment is updated on the main thread.
     */
    private Handler refreshMeetingPageVoiceFragmentHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    voiceChatFragment.setFragmentData(rtSdkUserAndYuejuUserList);
                    break;
                case 1:
                    RtSdkUserAndYueJuUser mRtSdkUserAndYueJuUser = (RtSdkUserAndYueJuUser) msg.obj;
                    voiceChatFragment.refreshMeetingUser(mRtSdkUserAndYueJuUser);
                    break;

                default:
                    break;
            }
        }

        ;
    };

    /**
     * msg.obj must be a user row's root view containing R.id.user_talking_layout; 0 shows the
     * talking indicator and 1 hides it.
     */
    private Handler audioLevelHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            View rootView = (View) msg.obj;
            RelativeLayout talkingLayout = (RelativeLayout) rootView.findViewById(R.id.user_talking_layout);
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
     * Reconnect UI. 0, sent by onRoomReconnecting, flags any previous idle thread, shows the
     * reconnecting dialog and starts a fresh thread. 1, sent after a successful room join, flags
     * the thread and dismisses the dialog. 2 turns the dialog into an unstable-network notice
     * whose button closes the activity.
     */
    private Handler reconnectDialogHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    if (reconnectThread != null) {
                        reconnectThread.destoryThread();
                    }
                    LoadingUtil.changeContent("正在重连中...");
                    LoadingUtil.startRotateAnim(MeetingPageActivity.this);
                    // show can throw when the activity window is no longer valid; the exception is
                    // printed and the step is skipped.
                    try {
                        loadingDialog.show();
                        loadingDialog.getWindow().setContentView(LoadingUtil.lOADING_CONTENT_VIEW);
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
                    LoadingUtil.loadingDialogCancelBtn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeActivity();
                            finish();
                        }
                    });
                    LoadingUtil.changeContent("当前网络不稳定，请选择网络信息号好的地方重新进入会议");
                    LoadingUtil.showCancelBtn(MeetingPageActivity.this, "我知道了");
                    try {
                        loadingDialog.show();
                        loadingDialog.getWindow().setContentView(LoadingUtil.lOADING_CONTENT_VIEW);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }

        ;
    };

    /**
     * Does no work of its own. It sleeps in 20-second steps until destoryThread sets the flag, so
     * a flagged thread ends at its next wake, up to 20 seconds later.
     */
    private class ReconnectThread extends Thread {

        private boolean isDestory = false;

        public ReconnectThread() {

        }

        public void destoryThread() {
            isDestory = true;
        }

        public void run() {
            while (!isDestory) {
                try {
                    sleep(20000);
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
     * Polls the meeting status for gid every ten minutes (1000*60*10 = 600000 ms). A request is
     * skipped if the thread was flagged during the sleep, if the client is null or gid is -1, or
     * while the end-of-time dialog is showing. The first check is made directly in onCreate before
     * this thread starts.
     */
    private class CheckMeetingEndThread extends Thread {
        private boolean isDestory = false;
        private long gid = -1;
        private YueJuHttpClient httpClient;

        public CheckMeetingEndThread(YueJuHttpClient httpClient, long gid) {
            this.httpClient = httpClient;
            this.gid = gid;
        }

        public void destoryThread() {
            isDestory = true;
        }

        public void run() {
            while (!isDestory) {
                try {
                    sleep(1000 * 60 * 10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!isDestory) {
                    if (httpClient != null && gid != -1) {
                        if (!isShowEndMeetingDialog) {
                            httpClient.getMeetingStatus(gid);
                        }
                    }
                }
            }
        }

    }

    /**
     * Handles meeting commands. what 1 carries a PraiseBean and plays the animation from giver to
     * receiver. what 0 carries an RtSdkImCommand whose id must be a numeric string, since
     * Integer.valueOf parses it.
     */
    public Handler instructionHandler = new Handler() {
        private int[] location = new int[2];

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PraiseBean praiseBean = (PraiseBean) msg.obj;

                    voiceChatFragment.getUserVoipUserByYueJuUserId(praiseBean.getToUid());
                    showPraiseAnim(praiseBean.getUid(), praiseBean.getToUid());
                    break;
                case 0:
                    RtSdkImCommand rtSdkImCommand = (RtSdkImCommand) msg.obj;
                    String commandId = rtSdkImCommand.getCommandId();
                    final int command_id = Integer.valueOf(commandId);
                    String commandData = rtSdkImCommand.getCommandData();
                    switch (command_id) {
                        // For id 5 the data is a member id. For every member with that id whose
                        // userId also has a paired entry, that member's network state is requested
                        // for the current gathering.
                        case 5: // 更新网络信号
                            System.out.println("===========收到网络状态=============");
                            String netUpdateUserId = commandData;
                            for (MeetingMember400ResponseBean shareUserInfo : CURRENT_MEETING_MEMBER_LIST) {
                                if (shareUserInfo.getMemberId().equals(netUpdateUserId)) {
                                    for (RtSdkUserAndYueJuUser rtSdkUserAndYuejuUser : rtSdkUserAndYuejuUserList) {
                                        if (rtSdkUserAndYuejuUser.getMeetingMember400ResponseBean().getUserId().equals(shareUserInfo.getUserId())) {
                                            httpClient.getMeetingUserNetworkState(Long.valueOf(CURRENT_GATHERING_DETAIL.getGatheringId()), Long.valueOf(shareUserInfo.getMemberId()));
                                        }
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    break;

                default:
                    break;
            }

        }

        ;
    };

    /**
     * Plays a badge that pulses on the giver's avatar, grows while flying to the screen centre,
     * shrinks while flying to the receiver, then pulses and fades out there. The badge view keeps
     * its full praiseAnimLength size, and scale animations bring it down to avatar size. With a
     * 120 px avatar and a 955 px badge, the ratio is about 0.126 and the half ratio about 0.063.
     * Nothing is shown when either avatar position is unknown.
     */
    public void showPraiseAnim(String fromPraiseId, String toPraiseId) {
        int userPhotoLength = voiceChatFragment.getTalkUserPhotoLength();
        float praiseAnimScaleRatio = (float) userPhotoLength / praiseAnimLength;
        float HalfScaleRatio = praiseAnimScaleRatio / 2;

        int halfUserPhoto = userPhotoLength / 2;
        int[] pos1 = voiceChatFragment.getUserHeadPos(fromPraiseId);
        int[] pos2 = voiceChatFragment.getUserHeadPos(toPraiseId);
        if (pos1 == null || pos2 == null) {
            return;
        }
        // Head positions are moved up by the status bar height before being used as AbsoluteLayout
        // positions in animLayout.
        pos1[1] = pos1[1] - AppParams.STATUS_BAR_HEIGHT;
        pos2[1] = pos2[1] - AppParams.STATUS_BAR_HEIGHT;

        // Avatar centres: an avatar at x 100 with side 120 has centre x 160.
        final int u1CenterX = pos1[0] + halfUserPhoto;
        final int u1CenterY = pos1[1] + halfUserPhoto;

        final int u2CenterX = pos2[0] + halfUserPhoto;
        final int u2CenterY = pos2[1] + halfUserPhoto;

        // Centre of praiseAnimRect, where the badge is shown at full size.
        final int bigCenterX = praiseAnimRect.left + praiseAnimLength / 2;
        final int bigCenterY = praiseAnimRect.top + praiseAnimLength / 2;

        final RelativeLayout praiseIvLayout = new RelativeLayout(MeetingPageActivity.this);
        // Container the size of the rect, first placed so that its centre lies on the giver's
        // avatar centre.
        final AbsoluteLayout.LayoutParams praiseIvLayoutParams = new AbsoluteLayout.LayoutParams(
                praiseAnimRect.right - praiseAnimRect.left, praiseAnimRect.bottom - praiseAnimRect.top, u1CenterX - praiseAnimLength / 2, u1CenterY - praiseAnimLength / 2);
        praiseIvLayout.setLayoutParams(praiseIvLayoutParams);

        final ImageView praiseIv = new ImageView(MeetingPageActivity.this);
        RelativeLayout.LayoutParams praistIvParams = new RelativeLayout.LayoutParams(praiseAnimLength, praiseAnimLength);
        praistIvParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        praiseIv.setLayoutParams(praistIvParams);
        praiseIv.setBackgroundResource(R.drawable.meeting_page_praise_anim_bg);

        praiseIvLayout.addView(praiseIv);
        if (pos1 != null && pos2 != null) {
            // 结束动画 渐变 +
            final ScaleAnimation endStartScaleAnim = new ScaleAnimation(praiseAnimScaleRatio, HalfScaleRatio, praiseAnimScaleRatio, HalfScaleRatio, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            endStartScaleAnim.setRepeatCount(2);
            endStartScaleAnim.setRepeatMode(Animation.REVERSE);
            endStartScaleAnim.setDuration(500);
            endStartScaleAnim.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removal is posted rather than done inside the callback, so the view is not
                    // removed while its end callback is still being dispatched.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            animLayout.removeView(praiseIvLayout);
                        }
                    });
                }
            });
            final AlphaAnimation endAlphaAnim = new AlphaAnimation(0.75f, 0f);
            endAlphaAnim.setDuration(1500);
            final AnimationSet endAnimSet = new AnimationSet(true);

            endAnimSet.addAnimation(endStartScaleAnim);
            endAnimSet.addAnimation(endAlphaAnim);
            // TO B
            TranslateAnimation tAnim2 = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, u2CenterX - bigCenterX, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, u2CenterY
                    - bigCenterY);
            tAnim2.setDuration(500);
            tAnim2.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                // After the move, the container is really relocated onto the receiver so the final
                // pulse plays there. clearAnimation drops the finished translation first so it
                // does not add to the new position.
                @Override
                public void onAnimationEnd(Animation animation) {
                    praiseIvLayout.clearAnimation();
                    praiseIvLayoutParams.x = u2CenterX - praiseAnimLength / 2;
                    praiseIvLayoutParams.y = u2CenterY - praiseAnimLength / 2;

                    praiseIvLayout.setLayoutParams(praiseIvLayoutParams);
                    praiseIv.startAnimation(endAnimSet);
                }
            });
            // 收小

            ScaleAnimation sAnim2 = new ScaleAnimation(1.0f, praiseAnimScaleRatio, 1.0f, praiseAnimScaleRatio, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            sAnim2.setDuration(500);
            AlphaAnimation toSmallAlphaAnim = new AlphaAnimation(1.0f, 0.75f);
            toSmallAlphaAnim.setDuration(500);
            AnimationSet toSmallAnimSet = new AnimationSet(true);
            toSmallAnimSet.addAnimation(sAnim2);
            toSmallAnimSet.addAnimation(toSmallAlphaAnim);
            // 从A移到屏幕中央
            TranslateAnimation tAnim = new TranslateAnimation(Animation.ABSOLUTE, u1CenterX - bigCenterX, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, u1CenterY - bigCenterY,
                    Animation.ABSOLUTE, 0.0f);
            tAnim.setDuration(500);
            ScaleAnimation sAnim = new ScaleAnimation(praiseAnimScaleRatio, 1.0f, praiseAnimScaleRatio, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            sAnim.setDuration(500);
            AlphaAnimation toBigAlphaAnim = new AlphaAnimation(0.75f, 1.0f);
            toBigAlphaAnim.setDuration(500);
            AnimationSet toBigAnimSet = new AnimationSet(true);
            toBigAnimSet.addAnimation(sAnim);
            toBigAnimSet.addAnimation(toBigAlphaAnim);
            tAnim.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    praiseIv.startAnimation(toSmallAnimSet);
                    // TO B
                    praiseIvLayout.startAnimation(tAnim2);
                }
            });

            // Opening pulse at the giver: half avatar size up to avatar size and back, two reverse
            // repeats of 500 ms, while aAnim fades it in from 0 to 0.75 over the same 1500 ms.
            ScaleAnimation beforeStartScaleAnim = new ScaleAnimation(HalfScaleRatio, praiseAnimScaleRatio, HalfScaleRatio, praiseAnimScaleRatio, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            beforeStartScaleAnim.setRepeatCount(2);
            beforeStartScaleAnim.setRepeatMode(Animation.REVERSE);
            beforeStartScaleAnim.setDuration(500);
            beforeStartScaleAnim.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                // Phase two begins by moving the container onto praiseAnimRect. The translation
                // then starts at the giver's offset, so the jump is not visible.
                @Override
                public void onAnimationEnd(Animation animation) {
                    praiseIvLayoutParams.x = praiseAnimRect.left;
                    praiseIvLayoutParams.y = praiseAnimRect.top;
                    // 调用setLayout才会更改元素位置
                    praiseIvLayout.setLayoutParams(praiseIvLayoutParams);
                    praiseIv.startAnimation(toBigAnimSet);
                    praiseIvLayout.startAnimation(tAnim);
                }
            });
            AlphaAnimation aAnim = new AlphaAnimation(0f, 0.75f);
            aAnim.setDuration(1500);
            AnimationSet aSet = new AnimationSet(true);
            aSet.addAnimation(aAnim);
            aSet.addAnimation(beforeStartScaleAnim);
            // The image animation starts before the container is added to animLayout; the first
            // phase then chains the rest through the listeners.
            praiseIv.startAnimation(aSet);
            animLayout.addView(praiseIvLayout);
        }
    }

    /**
     * Starts the SDK sequence: RtComp.initWithGensee leads to onInited, which calls
     * rtSdk.initWithParam; onInit then registers callbacks and joins. meUser and
     * loginMeeting301ResponseBean must be set. The join token depends on this member's status: "3"
     * takes the assistant token, "4" the teacher token, and any other status the student client
     * token.
     */
    protected void initRtSdk() {
        rtComp = new RtComp(this, this);
        final InitParam p = new InitParam();
        p.setDomain(YUEJU_DOMAIN);
        // SDK user id is the offset plus the numeric app uid, so uid "42" gives 1100000042; all
        // room callbacks rely on this pairing.
        if (AppContent.USER_DETIALS_INFO != null) {
            p.setUserId(YUE_JU_AND_RT_SDK_D_VALUE + Integer.valueOf(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()));
        }
        p.setNumber(loginMeeting301ResponseBean.getZhNumber());
        if (AppContent.USER_DETIALS_INFO != null) {
            p.setNickName(AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
        }

        if (meUser.getMemberStatus().equals("3")) // 助理
        {
            p.setJoinPwd(loginMeeting301ResponseBean.getAssistanttoken());
        } else if (meUser.getMemberStatus().equals("4")) // 主持人
        {
            p.setJoinPwd(loginMeeting301ResponseBean.getTeachertoken());
        } else {
            p.setJoinPwd(loginMeeting301ResponseBean.getStudentclienttoken());
        }
        p.setServiceType(serviceType);
        p.setK("");
        rtComp.initWithGensee(p);
    }

    /**
     * Acts only when this user's own member record exists. A status "4" member gets the
     * end-meeting button, and everyone else gets a button that opens the meeting-flow panel.
     */
    private void initViewData() {
        if (meetingMem != null) {
            if (meetingMem.getMemberStatus().equals("4")) // 主持人
            {
                compereOperBtn.setVisibility(View.VISIBLE);
                compereOperBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 结束会议
                        new AlertDialogHavaTitleUtil(MeetingPageActivity.this).seTitle("会议结束确认").seContent("您确定此局结束?").setConfirmBtnText("会议结束").setCancelText("继续开").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                            @Override
                            public void click() {
                                // The flag is set before leaving so onRoomLeave shows the feedback
                                // dialog; the server is asked to close the meeting, then
                                // leave(true) is called.
                                finishMeeting = true;
                                CloseShareMeetingRequestBean closeShareMeetingRequestBean = new CloseShareMeetingRequestBean();
                                closeShareMeetingRequestBean.setGid(Long.valueOf(CURRENT_GATHERING_DETAIL.getGatheringId()));
                                closeShareMeetingRequestBean.setMid(Long.valueOf(memInMeetingId));
                                closeShareMeetingRequestBean.setRoomId(loginMeeting301ResponseBean.getZhNumber());
                                httpClient.close301Meeting(closeShareMeetingRequestBean);
                                rtSdk.leave(true, new OnTaskRet() {
                                    @Override
                                    public void onTaskRet(boolean arg0, int arg1, String arg2) {

                                    }
                                });
                            }
                        }).show();
                    }
                });
            } else {
                otherUserThemeFlowBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopView(meetingFlowLayout);
                    }
                });
            }
        }
    }

    private void showPopView(View v) {
        popLayout.setVisibility(View.VISIBLE);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏弹出层，用户头像弹出层以动画方式隐藏
     */
    private void dismissPopView() {
        // Hides every visible child of popLayout. A visible child tagged "UserPhotoClickedLayout"
        // slides down by its own height in 100 ms, and popLayout is hidden when that slide ends;
        // other children are hidden at once. When no child slides, popLayout is hidden
        // immediately.
        boolean hasAnim = false;
        for (int i = 0; i < popLayout.getChildCount(); i++) {
            final View v = popLayout.getChildAt(i);
            if (v.getVisibility() == View.VISIBLE) {
                Object tagObj = v.getTag();
                if (tagObj != null && tagObj.toString().equals("UserPhotoClickedLayout")) {
                    TranslateAnimation tAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
                    tAnim.setInterpolator(new LinearInterpolator());
                    tAnim.setDuration(100);
                    tAnim.setAnimationListener(new AnimationListener() {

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
        if (!hasAnim) {
            popLayout.setVisibility(View.GONE);
        }
    }

    private void commentMeeting() {
        Intent intent = new Intent(this, CommentMeetingPageActivity.class);
        // Opens the comment page for the current gathering id.
        intent.putExtra("meetingId", CURRENT_GATHERING_DETAIL.getGatheringId());
        startActivity(intent);
    }

    @Override
    public void responseGetMeetingInfo(ContentBean contentBean) {
        // Both times are parsed with Integer.valueOf, so non-numeric strings throw. When use time
        // reaches the duration (e.g. 3600 of 3600), the end-of-time dialog is shown unless it is
        // already up. In every case the timer is restarted from the reported use time.
        super.responseGetMeetingInfo(contentBean);
        if (contentBean != null && CURRENT_GATHERING_DETAIL != null) {
            curMeetingStatus = (ShareMeetingStatus) contentBean;
            meetingUseTime = Integer.valueOf(curMeetingStatus.getUseTime());
            meetingDuringTime = Integer.valueOf(CURRENT_GATHERING_DETAIL.getDuration());

            if (meetingUseTime >= meetingDuringTime) {
                if (!isShowEndMeetingDialog) {
                    isShowEndMeetingDialog = true;
                    new AlertDialogHavaTitleSingleBtnUtil(this, cancelDialogHandler).seContent("会议时间已到，退出房间后将无法再次进入").seTitle("会议结束提示").setCancelText("我知道了").show();
                }
            }
            Message message = new Message();
            message.what = 0;
            message.obj = meetingUseTime;
            countDownHandler.sendMessage(message);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: rtSdk is created before the layout and adapter so getItem can hand it to
        // the fragment, and the static meeting data must already be set because the member loops
        // dereference it.
        super.onCreate(savedInstanceState);
        IS_RUNNING = true;
        rtSdk = new RtSdk();
        ChatResource.initChatResource(this);
        // Chat lists are reset for this meeting, and the old list is then replaced by the chat
        // stored for this gathering.
        TextChatFragment.chatOldTextBeens = new ArrayList<>();
        TextChatFragment.chatTextBeens = new ArrayList<>();
        meetingUserInfo = CURRENT_MEETING_MEMBER_LIST;
        System.out.println("AAAAAAAAAA");
        TextChatFragment.chatOldTextBeens = AppContent.dbService.getChatByMeetingId(CURRENT_GATHERING_DETAIL.getGatheringId());
        System.out.println("BBBBBBBBBB");
        // Each member gets one pairing entry. meUser ends up as the last member matching the
        // logged-in uid, ownerUser as the last with status "3", and compereUser as the last with
        // status "4".
        for (int i = 0; i < meetingUserInfo.size(); i++) {
            MeetingMember400ResponseBean userInfo = meetingUserInfo.get(i);
            if (AppContent.USER_DETIALS_INFO != null) {
                if (userInfo.getUserId().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                    meUser = userInfo;
                }
            }
            if (userInfo.getMemberStatus().equals("3")) // 群主
            {
                ownerUser = userInfo;
            } else if (userInfo.getMemberStatus().equals("4")) // 主持人
            {
                compereUser = userInfo;
            }
            RtSdkUserAndYueJuUser rtSdkUserAndYueJuUser = new RtSdkUserAndYueJuUser();
            rtSdkUserAndYueJuUser.setMeetingMember400ResponseBean(userInfo);
            rtSdkUserAndYuejuUserList.add(rtSdkUserAndYueJuUser);
        }
        // Members with status "5" are not probed; addRtUserAndMeetingUser also skips opening the
        // mic for that status. The notice is not shown again while one is already showing.
        if (meUser != null && !meUser.getMemberStatus().equals("5")) {
            if (!isVoicePermission()) {
                if (!AlertDialogNoTitle.isShowing) {
                    new AlertDialogNoTitle(this).seContent("您已禁用麦克风权限，无法发言，请开启麦克风权限并重新打开APP，请如有疑问请联系：400-000-0000").show().setCancelText("我知道了").cencalBtnOnclickListener();
                }
            }
        }
        // Unlike the loop above, this loop stops at the first match. It sets memInMeetingId and
        // meetingMem, which initViewData and the network requests use.
        for (MeetingMember400ResponseBean meetingMem : CURRENT_MEETING_MEMBER_LIST) {
            if (meetingMem.getUserId().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                memInMeetingId = meetingMem.getMemberId();
                this.meetingMem = meetingMem;
                break;
            }
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        System.out.println("ON CREATE!!!!!!!!!!!!!!!!!!");
        isReconnect = false;
        setContentView(R.layout.activity_meeting_page);

        timerUpTv = (TimerUpTextView) findViewById(R.id.meeting_timer_tv);
        timerUpTv.setBeforeText("已进行:");
        // Timer ceiling of 72,000,000 ms, that is 20 hours.
        timerUpTv.init(1000 * 60 * 60 * 20);
        meetingCommandClient = new MeetingHttpSendCommandClient(meetingCommandHandler);
        loadingDialog = LoadingUtil.createLoadingDialog(this, "正在进入会议，请稍后...");
        try {
            loadingDialog.show();
            loadingDialog.getWindow().setContentView(LoadingUtil.lOADING_CONTENT_VIEW);
        } catch (Exception e) {
            e.printStackTrace();
        }
        gson = new Gson();
        initContentViews();
        if (showBeforeMeetingPopView) {
            showBeforeMeetingPopView = false;
        }
        YueJuApplication.setMeetingPageActivity(this);
        initViewData();

        // Status is requested once now; CheckMeetingEndThread repeats the request every ten
        // minutes until onDestroy flags it.
        long curGid = Long.valueOf(loginMeeting301ResponseBean.getGatheringId());
        httpClient.getMeetingStatus(curGid);

        checkMeetingEndThread = new CheckMeetingEndThread(httpClient, curGid);
        checkMeetingEndThread.start();
    }

    private CheckMeetingEndThread checkMeetingEndThread;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(MeetingPageActivity.this, "525");
    }

    private void initDrawAnim() {
        drawAnimLayout = (RelativeLayout) findViewById(R.id.praise_meeting_owner_layout);
        praiseView = new PraiseView(this);
        drawAnimLayout.addView(praiseView);
    }

    private void initContentViews() {
        // Binds header, praise, pop and end-meeting views, then the pager. praiseAnimRect is
        // centred on the screen: on a 1080 x 1920 screen with a 955 px badge it spans 62,482 to
        // 1017,1437.
        meetingThemeTv = (TextView) findViewById(R.id.meeting_theme_tv);
        if (CURRENT_GATHERING_DETAIL != null && CURRENT_GATHERING_DETAIL.getTheme() != null) {
            meetingThemeTv.setText(CURRENT_GATHERING_DETAIL.getTheme());
        }
        praiseBtn = (Button) findViewById(R.id.praise_clicked_user_btn);
        praiseBtn.setTag(true);
        praiseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the user currently selected in the voice fragment. With none selected, no
                // request is sent, but the pop panel still closes.
                uInfo = voiceChatFragment.getCurSelectedUserInfo();
                if (uInfo != null) {
                    PraiseUserCommandRequestBean requestBean = new PraiseUserCommandRequestBean();
                    requestBean.setGid(CURRENT_GATHERING_DETAIL.getGatheringId());
                    requestBean.setToUid(uInfo.getMeetingMember400ResponseBean().getUserId());
                    httpClient.sendMeetingPraiseCommand(requestBean);
                }
                dismissPopView();
            }
        });
        praiseCountTv = (TextView) findViewById(R.id.clicked_user_praise_count_tv);
        praiseCountTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopView();
            }
        });
        animLayout = (AbsoluteLayout) findViewById(R.id.anim_layout);
        praiseAnimLength = DensityUtil.dip2px(MeetingPageActivity.this, 318.5f);
        praiseAnimRect = new Rect((AppParams.SCREEN_WIDTH - praiseAnimLength) / 2, (AppParams.SCREEN_HEIGHT - praiseAnimLength) / 2, (AppParams.SCREEN_WIDTH - praiseAnimLength) / 2
                + praiseAnimLength, (AppParams.SCREEN_HEIGHT - praiseAnimLength) / 2 + praiseAnimLength);

        Button backBtn = (Button) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the meeting is running (use time not above duration), a temporary leave is
                // offered. After that, confirming exit dismisses the loading dialog; statuses "1",
                // "3" and "4" are asked for feedback and the others finish at once. With meUser
                // null, the activity stays open after confirmation.
                if (!meetingFinished) {
                    if (meetingUseTime <= meetingDuringTime) {
                        new AlertDialogNoTitleDoubleBtnUtil(MeetingPageActivity.this).setConfirmBtnText("暂时离开").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                            @Override
                            public void click() {
                                closeActivity();
                                finish();
                            }
                        }).setCancelText("继续开会").seContent("退出后，您将无法收听到会议内容，您可以在会议结束前重新进入会议室。").show();
                    } else {
                        new AlertDialogNoTitleDoubleBtnUtil(MeetingPageActivity.this).setConfirmBtnText("是").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                            @Override
                            public void click() {
                                closeActivity();
                                if (meUser != null) {
                                    if (!meUser.getMemberStatus().equals("1") && !meUser.getMemberStatus().equals("3") && !meUser.getMemberStatus().equals("4")) {
                                        finish();
                                    } else {
                                        showFeelingDialog("这局感觉怎么样？约局诚邀您评价此局");
                                    }
                                }
                            }
                        }).setCancelText("否 ").seContent("会议已结束，是否确认退出？退出后无法再次进入").show();
                    }
                }
            }
        });

        popLayout = (RelativeLayout) findViewById(R.id.pop_layout);
        popLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                dismissPopView(); // 同时用户头像动画隐藏

            }
        });

        beforeMeetingStartPopLayout = (RelativeLayout) findViewById(R.id.before_meeting_start_pop_layout);

        compereOperLayout = (RelativeLayout) findViewById(R.id.compere_oper_pop_layout);
        stopMeetingLayout = (RelativeLayout) findViewById(R.id.stop_meeting_layout);
        stopMeetingLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopView();

                // Same end-meeting confirmation as the host button, using meetingMem's member id
                // as mid.
                new AlertDialogHavaTitleUtil(MeetingPageActivity.this).seTitle("会议结束确认").seContent("您确定此局结束?").setConfirmBtnText("会议结束").setCancelText("继续开").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {
                        finishMeeting = true;
                        CloseShareMeetingRequestBean closeShareMeetingRequestBean = new CloseShareMeetingRequestBean();
                        closeShareMeetingRequestBean.setGid(Long.valueOf(CURRENT_GATHERING_DETAIL.getGatheringId()));
                        closeShareMeetingRequestBean.setMid(Long.valueOf(meetingMem.getMemberId()));
                        closeShareMeetingRequestBean.setRoomId(loginMeeting301ResponseBean.getZhNumber());
                        httpClient.close301Meeting(closeShareMeetingRequestBean);
                        rtSdk.leave(true, new OnTaskRet() {
                            @Override
                            public void onTaskRet(boolean arg0, int arg1, String arg2) {

                            }
                        });
                    }
                }).show();

            }
        });

        meetingFlowLayout = (RelativeLayout) findViewById(R.id.meeting_flow_pop_layout);
        bigImgGallery = (MyGallery) findViewById(R.id.big_img_gallery);

        compereOperBtn = (Button) findViewById(R.id.compere_oper_btn);
        otherUserThemeFlowBtn = (Button) findViewById(R.id.meeting_notice_btn);

        topTvDefaultColor = getResources().getColor(R.color.text_light_gray);
        topTvSelectedColor = getResources().getColor(R.color.black);
        findViewById();
        initView();
        setListener();

        initSignView();

    }

    @Override
    public void responsePraiseRlt(boolean rlt) {
        // After a praise reply, the praise is announced in chat as
        // "<praise>giver;receiver<praise>", e.g. "<praise>42;57<praise>". The counter text grows
        // by one: "4" becomes "5", and empty becomes "1". uInfo must still hold the receiver
        // chosen by the praise button.
        super.responsePraiseRlt(rlt);

        praiseStr = "<praise>" + AppContent.USER_DETIALS_INFO.getUserInfo().getUid() + ";" + uInfo.getMeetingMember400ResponseBean().getUserId() + "<praise>";

        if (textChatFragment != null) {
            textChatFragment.sendShareMeetingCommand(praiseStr);
        }

        if (!TextUtils.isEmpty(praiseCountTv.getText().toString())) {
            praiseCountTv.setText(Integer.valueOf(praiseCountTv.getText().toString()) + 1 + "");
        } else {
            praiseCountTv.setText("1");
        }
        uInfo = voiceChatFragment.getCurSelectedUserInfo();
        if (uInfo != null) {

        }
    }

    private void initSignView() {
    }

    private void findViewById() {

        mViewPager = (ViewPager) findViewById(R.id.content_view_pager);
    }

    private void initView() {

        // 设置中间位置
        topCenterTvLocationX = (AppParams.SCREEN_WIDTH - indicatorWidth) / 2;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 设置每个indicator的长度
        indicatorWidth = dm.widthPixels / 3;// 3个标签

        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(mAdapter);

        initDrawAnim();
    }

    private void setListener() {
        // Page selection records curSelectedPos and the offline-counter flags; selecting page 2
        // resets both counters and asks the text chat to scroll. Scrolling on any page other than
        // 2 hides the soft keyboard of the chat input.
        mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                curSelectedPos = position;
                Message message = new Message();

                if (position != 2) {
                    isShowOffLineMsgNum = true;
                    message.what = 1111;
                } else {
                    if (textChatFragment != null && textChatFragment.handler != null) {
                        textChatFragment.moveHandler.sendEmptyMessage(0);
                    }
                    message.what = 2222;
                    offLineMsgNum = 0;
                    offLineCount = 0;
                    isShowOffLineMsgNum = false;
                }

                moveIndicator();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                if (arg0 != 2) {
                    if (textChatFragment != null && textChatFragment.chatInputText != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(textChatFragment.chatInputText.getWindowToken(), 0);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        mViewPager.setCurrentItem(1);
    }

    private void moveIndicator() {
        // Chooses start and end x for the indicator from the selected position: 0 left, 1 centre,
        // 2 right, and for 1 the start depends on the previous position. The selection is then
        // recorded as previous. Positions outside 0 to 2 leave the state untouched.
        int fromLeftX;
        int toLeftX;
        if (curSelectedPos == 0) {
            fromLeftX = topCenterTvLocationX;
            toLeftX = topLeftTvLocationX;
        } else if (curSelectedPos == 1) {
            if (preSelectedPos == 0) {
                fromLeftX = topLeftTvLocationX;
            } else {
                fromLeftX = topRightTvLocationX;
            }
            toLeftX = topCenterTvLocationX;
        } else if (curSelectedPos == 2) {
            fromLeftX = topCenterTvLocationX;
            toLeftX = topRightTvLocationX;
        } else {
            return;
        }

        if (fromLeftX != -1) {
            TranslateAnimation tAnim = new TranslateAnimation(fromLeftX, toLeftX, 0, 0);
            tAnim.setInterpolator(new LinearInterpolator());
            tAnim.setDuration(100);
            tAnim.setFillAfter(true);

            preSelectedPos = curSelectedPos;
        }

    }

    /**
     * One page per tabTitle entry. Position 0 creates the VoiceChatFragment once and keeps it in
     * the field, wiring in popLayout, the command client, rtSdkHandler and rtSdk so the fragment
     * can trigger SDK actions. Other positions return null.
     */
    public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitle.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment ft = null;
            switch (position) {

                case 0:

                    ft = voiceChatFragment;
                    if (ft == null) {
                        ft = new VoiceChatFragment();
                        voiceChatFragment = (VoiceChatFragment) ft;
                        voiceChatFragment.setParentPopView(popLayout);
                        voiceChatFragment.setMeetingHttpClient(meetingCommandClient);
                        voiceChatFragment.setRtSdkHandler(rtSdkHandler);
                        voiceChatFragment.setRtSdk(rtSdk);
                    }
                    break;

                default:
                    break;
            }
            return ft;
        }

    }

    /**
     * 网络类型更新
     **/
    @Override
    public void responseUserNetStateList301(ContentBeanList contentBeanList) {
        // Each state bean's uid is matched as a memberId to find that member's userId; a bean with
        // no match leaves curUid empty and is skipped. When the local member is the host (status
        // "4"), the whole list is then pushed to the voice fragment.
        super.responseUserNetStateList301(contentBeanList);
        if (contentBeanList != null) {
            if (contentBeanList.getContentBeanList() != null && contentBeanList.getContentBeanList().size() > 0) {

                for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
                    UserNetWorkStateBean uNetBean = (UserNetWorkStateBean) contentBeanList.getContentBeanList().get(i);// 一条uid
                    String curUid = "";
                    for (MeetingMember400ResponseBean mem : CURRENT_MEETING_MEMBER_LIST) {
                        if (mem.getMemberId().equals(uNetBean.getUid())) {
                            curUid = mem.getUserId();
                        }
                    }
                    if (!curUid.equals("")) {
                        for (RtSdkUserAndYueJuUser rtUser : rtSdkUserAndYuejuUserList) {
                            if (rtUser.getMeetingMember400ResponseBean().getUserId().equals(curUid)) {
                            }
                        }
                    }
                }
            }
        }
        if (meetingMem != null) {
            if (!TextUtils.isEmpty(meetingMem.getMemberStatus())) {
                if (meetingMem.getMemberStatus().equals("4")) {
                    // 主持人 重新设置fragment 刷新列表
                    refreshMeetingPageVoiceFragmentHandler.sendEmptyMessage(0);
                }
            }
        }
    }

    /**
     * 上传当前用户网络
     */
    @Override
    public void responseUpdateUserNet() {
        // Once this user's network state has been uploaded, the stored state for the same member
        // is requested; nothing is requested while memInMeetingId is unknown.
        super.responseUpdateUserNet();
        if (memInMeetingId != null) {
            httpClient.getMeetingUserNetworkState(Long.valueOf(CURRENT_GATHERING_DETAIL.getGatheringId()), Long.valueOf(memInMeetingId));
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown: the timer stops, the leave time is stored in AppUtil.MEETING_LOGOUT_TIMER, the
        // room is left without ending the meeting, and both background threads are flagged to end
        // at their next wake.
        super.onDestroy();

        SoundUtil.openrMicWithOutToast(this);
        System.out.println("RELEASE CALL!!!");
        timerUpTv.cancel();
        AppUtil.MEETING_LOGOUT_TIMER = System.currentTimeMillis();
        IS_RUNNING = false;
        leaveCast();
        if (checkMeetingEndThread != null) {
            checkMeetingEndThread.destoryThread();
        }
        if (reconnectThread != null) {
            reconnectThread.destoryThread();
        }
    }

    /**
     * Only dismisses the loading dialog; callers call finish themselves where they need to.
     */
    public void closeActivity() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key: before the meeting time is up (use time strictly below duration), a
        // temporary-leave dialog is offered. From then on, the exit dialog asks statuses "1", "3"
        // and "4" for feedback and finishes the others. The key event is still passed to the
        // superclass.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:

                if (meetingUseTime < meetingDuringTime) {
                    new AlertDialogNoTitleDoubleBtnUtil(this).setConfirmBtnText("暂时离开").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                        @Override
                        public void click() {
                            closeActivity();
                            finish();
                        }
                    }).setCancelText("继续开会").seContent("退出后，您将无法收听到会议内容，您可以在会议结束前重新进入会议室。").show();
                } else {
                    new AlertDialogNoTitleDoubleBtnUtil(this).setConfirmBtnText("是").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                        @Override
                        public void click() {
                            closeActivity();
                            if (meUser != null) {
                                if (!meUser.getMemberStatus().equals("1") && !meUser.getMemberStatus().equals("3") && !meUser.getMemberStatus().equals("4")) {
                                    finish();
                                } else {
                                    showFeelingDialog("这局感觉怎么样？约局诚邀您评价此局");
                                }
                            }
                        }
                    }).setCancelText("否 ").seContent("会议已结束，是否确认退出？退出后无法再次进入").show();
                }
                break;

            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    protected void showFeelingDialog(String content) {
        // Both buttons finish the activity; the confirm button first opens the comment page.
        new AlertDialogNoTitleDoubleBtnUtil(this).setConfirmBtnText("写感受").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
            @Override
            public void click() {
                commentMeeting();
                finish();
            }
        }).seContent(content).show().setCancelText("先不了").cancelBtnOnclickListener(new DialogConfirmBtnClick() {
            @Override
            public void click() {
                finish();
            }
        });
    }

    ;

    // 软键盘操作
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // On each touch down, the soft keyboard is hidden when the focused view is an EditText
            // and the touch lies outside its vertical band.
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Only the Y coordinate is compared, so a touch anywhere in the same horizontal band as
        // the EditText keeps the keyboard, and a touch exactly on its top or bottom edge counts as
        // outside. Any focus that is not an EditText returns false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     *
     * @param token
     */
    private void hideSoftInput(IBinder token) {
        // A null token, from a view with no window, is ignored.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private String praiseStr;

    @Override
    public void onErr(int errCode) {
        // Every RtComp error code ends the activity.
        switch (errCode) {
            default:
                finish();
                break;
        }
    }

    @Override
    public void onQaJoinConfirm(int arg0) {

    }

    @Override
    public void onQaQuestion(QaQuestion arg0, int arg1) {

    }

    @Override
    public void onQaSettingUpdate(boolean arg0, boolean arg1, boolean arg2) {

    }

    @Override
    public void onLodAdd(LiveodItem arg0) {

    }

    @Override
    public void onLodFailed(String arg0) {

    }

    @Override
    public void onLodPause(LiveodItem arg0) {

    }

    @Override
    public void onLodPlaying(LiveodItem arg0) {

    }

    @Override
    public void onLodRemove(String arg0) {

    }

    @Override
    public void onLodSkip(LiveodItem arg0) {

    }

    @Override
    public void onLodStart(LiveodItem arg0) {

    }

    @Override
    public void onLodStop(LiveodItem arg0) {

    }

    @Override
    public void onVideoActived(UserInfo userInfo, boolean arg1) {
        // Shows at most one user's video. Activating a user first undisplays the previous
        // activeId; deactivation resets activeId to 0 and undisplays that user.
        if (null == userInfo) {
            return;
        }

        final long userId = userInfo.getId();
        if (arg1) {
            if (activeId != 0L) {
                rtSdk.unDisplayVideo(activeId, null);
            }
            activeId = userId;
            rtSdk.displayVideo(userId, null);

        } else {
            activeId = 0L;
            rtSdk.unDisplayVideo(userId, null);

        }
    }

    @Override
    public void onVideoCameraAvailiable(boolean arg0) {

    }

    @Override
    public void onVideoCameraClosed() {

    }

    @Override
    public void onVideoCameraOpened() {
        // 打开成功后，激活自己的视频数据
        rtSdk.videoActive(rtSelfUser.getId(), true, null);
    }

    @Override
    public void onVideoDataRender(long arg0, int arg1, int arg2, int arg3, float arg4, byte[] arg5) {

    }

    @Override
    public void onVideoDisplay(UserInfo arg0) {

    }

    @Override
    public void onVideoJoin(UserInfo userInfo) {

        if (null == userInfo) {
            return;
        }

        final long userId = userInfo.getId();
        // Only the user with this fixed id is displayed on join and undisplayed on leave.
        if (9151314442816847872L == userId) {
            rtSdk.displayVideo(userId, null);
        }
    }

    @Override
    public void onVideoJoinConfirm(boolean arg0) {

    }

    @Override
    public void onVideoLeave(long userId) {
        if (9151314442816847872L == userId) {
            rtSdk.unDisplayVideo(userId, null);
        }
    }

    @Override
    public void onVideoUndisplay(long arg0) {

    }

    @Override
    public void onAsBegin(long arg0) {
    }

    @Override
    public void onAsData(byte[] arg0, int arg1, int arg2) {
    }

    @Override
    public void onAsEnd() {
    }

    @Override
    public void onAsJoinConfirm(boolean arg0) {
    }

    @Override
    public void onAudioJoinConfirm(boolean arg0) {

    }

    @Override
    public void onAudioLevel(int level, long userId) {
        // A level of 20 or more shows the talking indicator on that user's row, so 35 shows it and
        // 12 hides it. Users without a row in the fragment are ignored, and UI changes go through
        // audioLevelHandler.
        System.out.println("MeetingPageActivity-onAudioLevel level:" + level + "userId : " + userId);
        if (voiceChatFragment != null) {
            View rootView = voiceChatFragment.getTalkUserRootView(userId);
            if (rootView != null) {
                if (level >= 20) {
                    audioLevelHandler.sendMessage(audioLevelHandler.obtainMessage(0, rootView));
                } else {

                    audioLevelHandler.sendMessage(audioLevelHandler.obtainMessage(1, rootView));
                }
            }
        }
    }

    @Override
    public void onAudioMicAvailable(boolean arg0) {
        // Only the unavailable case is reported.
        if (!arg0) {
            ToastUtil.show(this, "麦克风不可用");
        }
    }

    @Override
    public void onAudioMicClosed() {
    }

    @Override
    public void onAudioMicOpened() {
    }

    @Override
    public void onAudioSpeakerClosed() {
    }

    @Override
    public void onAudioSpeakerOpened() {
    }

    @Override
    public void OnUpgradeNotify(String arg0) {

    }

    @Override
    public ServiceType getServiceType() {
        return null;
    }

    @Override
    public void onChatMode(int arg0) {

    }

    @Override
    public void onFreeMode(boolean arg0) {

    }

    @Override
    public Context onGetContext() {
        return this;
    }

    @Override
    public void onInit(boolean result) {
        // Callbacks are registered before join so join-time events reach this activity; a failed
        // init does nothing further.
        if (result) {
            rtSdk.setVideoCallBack(this);
            rtSdk.setAudioCallback(this);
            rtSdk.setLodCallBack(this);
            rtSdk.setAsCallBack(this);
            rtSdk.setQACallback(this);
            rtSdk.join(new OnTaskRet() {
                @Override
                public void onTaskRet(boolean ret, int id, String desc) {
                    GenseeLog.i("join ret = " + ret);
                }
            });
        }
    }

    @Override
    public void onJoin(boolean result) {
        // A failed join releases the SDK. Once released, it reinitializes with the saved rtParam,
        // which leads back through onInit to another join. This repeats until a join succeeds or
        // onRoomLeave clears rtParam.
        if (!result) {
            release(new OnTaskRet() {
                @Override
                public void onTaskRet(boolean ret, int id, String desc) {
                    if (rtParam != null) {
                        rtSdk.initWithParam("", rtParam, MeetingPageActivity.this);
                    }
                }
            });
        }
    }

    @Override
    public void onLottery(byte arg0, String arg1) {

    }

    @Override
    public void onNetworkBandwidth(int arg0, int arg1) {

    }

    @Override
    public void onNetworkReport(byte arg0) {

    }

    @Override
    public void onRoomBroadcastMsg(String arg0) {

    }

    @Override
    public void onRoomData(String arg0, long arg1) {

    }

    @Override
    public void onRoomHanddown(long arg0) {

    }

    @Override
    public void onRoomHandup(long arg0, String arg1) {

    }

    @Override
    public void onRoomJoin(int result, UserInfo userInfo, boolean arg2) {
        // Result 0 means joined: this user's network type is sent for the current gathering,
        // rtSelfUser is stored, and the loading or reconnect dialog is dismissed. Any other result
        // releases the SDK and finishes the activity.
        switch (result) {
            case 0:
                System.out.println("JOIN OK");

                String netType = AppUtil.GetNetworkType(this);

                UpdateShareMeetingPageUserNetworkStateRequest updateShareMeetingPageUserNetworkStateRequest = new UpdateShareMeetingPageUserNetworkStateRequest();
                updateShareMeetingPageUserNetworkStateRequest.setGid(Long.valueOf(CURRENT_GATHERING_DETAIL.getGatheringId()));

                if (memInMeetingId != null) {
                    updateShareMeetingPageUserNetworkStateRequest.setMid(Long.valueOf(memInMeetingId));
                }
                updateShareMeetingPageUserNetworkStateRequest.setNet(netType);

                httpClient.updateMeetingUserNetworkState(updateShareMeetingPageUserNetworkStateRequest);
                rtSelfUser = userInfo;
                try {
                    reconnectDialogHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                List<UserInfo> userList = rtSdk.getAllUsers();
                for (UserInfo info : userList) {
                }
                break;
            default:
                break;
        }
        if (result != 0) {
            release();
        }

    }

    private void release() {
        // Clears the own user and releases the SDK. finish runs on the UI thread because it is
        // called from inside the release callback.
        rtSelfUser = null;
        release(new OnTaskRet() {
            @Override
            public void onTaskRet(boolean arg0, int arg1, String arg2) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });

            }
        });
    }

    @Override
    public void onRoomLeave(int reason) {
        // rtParam is cleared first so a pending onJoin retry does not reinitialize. Reason 0 shows
        // the feedback dialog if this user ended the meeting, otherwise it releases quietly and
        // stays open. Reasons 1 and 2 release and finish. Reason 3, the meeting-ended case, asks
        // statuses "1", "3" and "4" for feedback and releases the others; with meUser null it does
        // nothing.
        rtParam = null;
        switch (reason) {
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
                // 结束了
                if (meUser != null) {
                    if (!meUser.getMemberStatus().equals("1") && !meUser.getMemberStatus().equals("3") && !meUser.getMemberStatus().equals("4")) {
                        release();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showFeelingDialog("主持人已结束会议，这局感觉怎么样？");
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    private void releaseNoFinish() {
        // Releases the SDK but leaves the activity open.
        rtSelfUser = null;
        release(new OnTaskRet() {
            @Override
            public void onTaskRet(boolean arg0, int arg1, String arg2) {

            }
        });
    }

    @Override
    public void onRoomLock(boolean arg0) {
    }

    @Override
    public void onRoomPhoneCallingStatus(String arg0, int arg1, int arg2) {
    }

    @Override
    public void onRoomPhoneServiceStatus(boolean arg0) {
    }

    @Override
    public void onRoomPublish(State arg0) {
    }

    @Override
    public void onRoomReconnecting() {
        // Shows the reconnecting dialog through the main-thread handler.
        reconnectDialogHandler.sendEmptyMessage(0);
    }

    private void release(OnTaskRet ret) {
        rtSdk.release(ret);
    }

    @Override
    public void onRoomRecord(State arg0) {
    }

    @Override
    public void onRoomRollcall(int arg0) {
    }

    @Override
    public void onRoomRollcallAck(long arg0) {
    }

    @Override
    public void onRoomUserJoin(UserInfo userInfo) {
        // Null users are ignored.
        if (userInfo != null) {
            addRtUserAndMeetingUser(userInfo);
        }
    }

    private void addRtUserAndMeetingUser(UserInfo userInfo) {

        // When the joining SDK id minus the offset equals this member's uid (1100000042 gives 42),
        // the network-state command carrying this member's id is prepared.
        if (meetingMem != null && (userInfo.getId() - YUE_JU_AND_RT_SDK_D_VALUE) == Integer.valueOf(meetingMem.getUserId())) {
            currentUserNetCommand = USER_NET_STATE_COMMAND + memInMeetingId + "<CommandData>";
        }

        // Runs on every user join. Unless this member has status "5", the local microphone is
        // opened, and a joining user with a raised hand triggers a hand-down call.
        if (meetingMem != null) {
            if (!meetingMem.getMemberStatus().equals("5")) {
                rtSdk.audioOpenMic(new OnTaskRet() {
                    @Override
                    public void onTaskRet(boolean ret, int id, String desc) {
                    }
                });
            }
        }

        if (userInfo != null) {
            if (userInfo.IsHandup()) {

                rtSdk.roomHanddown(false, new OnTaskRet() {
                    @Override
                    public void onTaskRet(boolean ret, int id, String desc) {

                    }
                });
            }

        }

        // Each member's userId is parsed as an int and offset to find the entry for this SDK user,
        // so a non-numeric userId throws. The fragment is then refreshed with the whole list.
        for (RtSdkUserAndYueJuUser rtUserAndYuejuUser : rtSdkUserAndYuejuUserList) {
            int uid = Integer.valueOf(rtUserAndYuejuUser.getMeetingMember400ResponseBean().getUserId());
            if (uid + YUE_JU_AND_RT_SDK_D_VALUE == userInfo.getId()) {
                rtUserAndYuejuUser.setRtSdkUserInfo(userInfo);
            }
        }
        refreshMeetingPageVoiceFragmentHandler.sendEmptyMessage(0);
    }

    @Override
    public void onRoomUserLeave(UserInfo userInfo) {
        if (userInfo != null) {
            removeRtUserAndMeetingUser(userInfo);
        }
    }

    private void removeRtUserAndMeetingUser(UserInfo userInfo) {
        // The leaving user is recorded and unlinked from its member entry, which stays in the list
        // with null SDK info.
        rtUserList.add(userInfo);

        for (RtSdkUserAndYueJuUser rtUserAndYuejuUser : rtSdkUserAndYuejuUserList) {
            int uid = Integer.valueOf(rtUserAndYuejuUser.getMeetingMember400ResponseBean().getUserId());
            if (uid + YUE_JU_AND_RT_SDK_D_VALUE == userInfo.getId()) {
                rtUserAndYuejuUser.setRtSdkUserInfo(null);
            }
        }

        refreshMeetingPageVoiceFragmentHandler.sendEmptyMessage(0);
    }

    @Override
    public void onRoomUserUpdate(UserInfo userInfo) {
        // Re-attaches the fresh info to the matching member. When the update is this user's own,
        // audio is open and the member is not the host (status "4"), the hand is lowered. The full
        // list is refreshed after the loop.
        for (RtSdkUserAndYueJuUser rtUserAndYuejuUser : rtSdkUserAndYuejuUserList) {
            int uid = Integer.valueOf(rtUserAndYuejuUser.getMeetingMember400ResponseBean().getUserId());
            if (uid + YUE_JU_AND_RT_SDK_D_VALUE == userInfo.getId()) {
                rtUserAndYuejuUser.setRtSdkUserInfo(userInfo);
                if (AppContent.USER_DETIALS_INFO != null) {
                    if (userInfo.getId() == Integer.valueOf(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()) + YUE_JU_AND_RT_SDK_D_VALUE) {
                        if (userInfo.IsAudioOpen()) {
                            if (!rtUserAndYuejuUser.getMeetingMember400ResponseBean().getMemberStatus().equals("4")) {
                                rtSdk.roomHanddown(false, new OnTaskRet() {
                                    @Override
                                    public void onTaskRet(boolean ret, int id, String desc) {

                                    }
                                });
                            }
                        }
                    }
                }
            }
            Message message = new Message();
            message.what = 1;
            message.obj = rtUserAndYuejuUser;
        }
        refreshMeetingPageVoiceFragmentHandler.sendEmptyMessage(0);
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
    public void onInited(String rtParam) {
        // Second step of the start sequence after initWithGensee; the parameter is kept so onJoin
        // can retry with it.
        this.rtParam = rtParam;
        rtSdk.initWithParam("", rtParam, this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * 退出语音房按返回键
     */
    @Override
    public void onBackPressed() {
        // With no own room user, the SDK is released and the activity finishes. When joined, more
        // than two back-stack entries pop a fragment, and otherwise the room is left.
        super.onBackPressed();
        if (rtSelfUser == null) {
            release();
            super.onBackPressed();
        } else {
            int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
            if (backStackEntryCount > 2) {
                super.onBackPressed();
            } else {
                leaveCast();
            }
        }

    }

    private void leaveCast() {
        // Passes false, whereas the end-meeting confirmation passes true together with a server
        // close request.
        rtSdk.leave(false, null);
    }

    /**
     * An outgoing call, a ringing call and an accepted call each mute the mic and close the
     * speaker; incomingIdel restores both after 500 ms.
     */
    @Override
    public void outGoingCall() {
        Message message = new Message();
        message.what = 0;
        closeMicAndSpeakerHandler.sendMessage(message);
    }

    @Override
    public void receivePhoneCall() {
        Message message = new Message();
        message.what = 0;
        closeMicAndSpeakerHandler.sendMessage(message);
    }

    @Override
    public void incomingAccept() {
        Message message = new Message();
        message.what = 0;
        closeMicAndSpeakerHandler.sendMessage(message);
    }

    @Override
    public void incomingIdel() {
        Message message = new Message();
        message.what = 1;
        closeMicAndSpeakerHandler.sendMessage(message);
    }

    /**
     * Plain public-field holder for login and VoIP identifiers; CUR_LOGIN_BEAN is the static slot
     * for one instance.
     */
    public class CurrentLoginBean {
        public String uuid;

        public String confId;

        public String netWorkState;

        public String voipPassword;

        public String voipId;
    }

}
