package com.fenlenor.yueju.activity;

import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.ILodCallBack;
import com.gensee.callback.IQACallback;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.common.ServiceType;
import com.gensee.net.RtComp;
import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.BigPptPagerAdapter;
import com.fenlenor.yueju.meetingcontentview.RtSdkUserAndYueJuUser;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.beans.ShareMeetingUserInfo;
import com.fenlenor.yueju.net.beans.request.UpdateShareMeetingPptPageNoRequestBean;
import com.fenlenor.yueju.net.socket.beans.VoipUserInMeetingListSocketBean;
import com.fenlenor.yueju.sharemeetingcontentview.ShareMeetingTextChatFragment;
import com.fenlenor.yueju.sharemeetingcontentview.ShareMeetingVoiceChatFragment;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.SoundUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.widget.HorizontalTextView;
import com.fenlenor.yueju.widget.VerticalViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Screen for a shared meeting. Rendering of the room, audio, screen share and questions arrives
 * through the RtSdk callbacks, and UI changes are posted to the Handlers below so views are
 * touched on the thread that created the Handlers.
 */
public class ShareMeetingPageActivity extends BaseFragmentActivity implements SensorEventListener, RtComp.Callback, IRoomCallBack, IAudioCallBack, IAsCallBack, IVideoCallBack, ILodCallBack, IQACallback {

    //正常模式
    public static String PPT_ACTIVE_TYPE = "normal";
    //过去一次加入meeting的基本信息
    public static ShareGatheringDetail CURRENT_GATHERING_DETAIL;
    //公用未读消息
    public static int unSeeIMMessageCount = 0;
    public static boolean HANDS_FREE_TAG = false;
    public static RelativeLayout bigPptLayout;
    private AudioManager audioManager;
    //聚MEN当前用户
    private ShareMeetingUserInfo meUser;
    private BigPptPagerAdapter bigPptPagerAdapter;
    //闪动的消息提示
    private AnimationSet showPptTextChatSignAnimSet;
    private AnimationSet showMeetingDetailAnimSet;
    private AnimationSet showSmallPicLayoutAnimSet;
    private AnimationSet showLeftSmallPicLayoutAnimSet;
    //课程详情
    private ScrollView shareMeetingDetailDescScrollView;
    private RelativeLayout shareMeetingPageGatheringDetailLayout;
    private RelativeLayout smallPptOuterLayout;
    private RelativeLayout smallPptInnerLayout;
    private RelativeLayout verticalSmallPptOuterLayout;
    private RelativeLayout verticalSmallPptInnerLayout;
    private RelativeLayout toSmallPPTBtnLayout1;
    private RelativeLayout toSmallPPTBtnLayout2;
    //xml中变量
    private ImageView handsFreeBtnIv;
    private ImageView handsFreeBtnIv2;
    public VerticalViewPager bigPptViewPager;
    private RelativeLayout pptTextChatSignTipLayout;
    private HorizontalTextView pptTextChatSignTipTextTv;
    private HorizontalTextView pptToastTv;
    private int beforeDefHeight = -1;
    private ShareMeetingTextChatFragment textChatFragment;
    private ShareMeetingVoiceChatFragment voiceChatFragment;
    private RtSdk rtSdk;

    /**
     * Bridges user actions on speaking rights to the RtSdk and the text-chat command channel.
     * msg.obj must match the case: a String for case 2, and a Long for cases 3 and 4, or the cast
     * throws ClassCastException.
     */
    private Handler rtSdkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // 通知其他人该用户被拒绝发言
                    String deniedSpeakUid = (String) msg.obj;
                    // Command 4 carries the denied uid between the CommandId and CommandData
                    // markers. Each marker appears twice as an opening and closing pair, so
                    // receivers must parse it the same way.
                    textChatFragment.sendShareMeetingCommand("<CommandId>4<CommandId><CommandData>" + deniedSpeakUid + "<CommandData>");
                    break;
                case 3:
                    Long allowSpeakUid = (Long) msg.obj;
                    System.out.println("BOTTOM_CLICK_TYPE_ALLOW_SPEAK : " + allowSpeakUid);
                    // The result callback only logs. A failed openUserAudio leaves no mark in this
                    // screen's state.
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
                // Case 11 runs once the voice fragment's views exist. Its steps run in order: the
                // fragment gets the shared user list before the page is built, and the SDK starts
                // last so that callbacks find a ready fragment.
                case 11:
                    System.out.println("===========VOICE_FRAGMENT_INIT_FINISH===========");
                    voiceChatFragment.setFragmentData(rtSdkUserAndYuejuUserList);
                    initShareMeetingVoiceFragmentPageV301();
                    initRtSdk();
                    break;
            }
        }
    };
    /**
     * The SDK's own user list. It is kept apart from rtSdkUserAndYuejuUserList, which pairs SDK
     * users with app users.
     */
    private ArrayList<UserInfo> rtUserList = new ArrayList<UserInfo>();
    private ServiceType serviceType = ServiceType.ST_TRAINING;
    private boolean isSpeekerOpened = true;
    private boolean isMicOpened = true;
    private boolean isCanOperMic = false;
    private ArrayList<RtSdkUserAndYueJuUser> rtSdkUserAndYuejuUserList = new ArrayList<RtSdkUserAndYueJuUser>();
    /**
     * Index from SDK user id to the paired entry, for lookup without scanning the list.
     */
    private HashMap<Long, RtSdkUserAndYueJuUser> rtSdkUserAndYueJuUserMap = new HashMap<>();
    //离开房间的弹出框
    private boolean isShowEndMeetingDialog = false;
    private boolean isStartFakePhoto = false;
    private int startFakePhotoLeftTime = 0;
    private int pptPreIndex = -1;
    private String preActivePptType = "";
    private boolean isChangePage = false;
    /**
     * Shows the small preview on the left side, used in the rotated layout. It ignores msg.what.
     */
    private Handler showSmallViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            verticalSmallPptOuterLayout.setVisibility(View.VISIBLE);
            verticalSmallPptInnerLayout.startAnimation(showLeftSmallPicLayoutAnimSet);
        }
    };
    private Handler shareMeetingPptPageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    smallPptOuterLayout.setVisibility(View.VISIBLE);
                    smallPptInnerLayout.startAnimation(showSmallPicLayoutAnimSet);
                    break;
                case 1:
                    // Case 1 enters rotated landscape reading. The previous mode is recorded as
                    // "normal" so leaving it can restore the normal layout. The page content and
                    // the toast are both turned 90 degrees, and the shared unread count is cleared
                    // because chat is shown over the slides.
                    PPT_ACTIVE_TYPE = "big_left";
                    preActivePptType = "normal";
                    toSmallPPTBtnLayout1.setVisibility(View.VISIBLE);
                    toSmallPPTBtnLayout2.setVisibility(View.GONE);
                    bigPptPagerAdapter.setRotateDegree(90, true);
                    pptToastTv.setRotateDegree(90);
                    unSeeIMMessageCount = 0;
                    // bigPptLayout is static and may not be set yet when this message runs.
                    if (bigPptLayout != null) {
                        bigPptLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                // Case 99 moves to slide pptIndex (an Integer in msg.obj) in three places: the
                // local pager, the server record for the gathering, and other clients via command
                // 3. CURRENT_GATHERING_DETAIL must be set before this runs, and its id must parse
                // as a long.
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
    private boolean switchBtnEnabled = true;
    /**
     * 六边形布局可视界面位置
     */
    private int currentShowViewPosition = 0;
    /**
     * 是否在使用听筒
     */
    private boolean isHeadSetOn = false;
    private boolean isClickedSound = false;
    /**
     * Turns on the speaker once, the first time it fires. Later messages do nothing while
     * isClickedSound stays true.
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
                // The layout's tag holds the hands-free state as a Boolean. The headset handler
                // sets it back to false.
                handsFreeBtnLayout.setTag(true);
            }
        }
    };
    private boolean isIn = false;
    /**
     * what 1 means a headset was plugged in: speaker off and both hands-free buttons locked. what
     * 0 means it was unplugged: buttons unlocked, with no change to the speaker or the icons.
     */
    private Handler headSetHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    isHeadSetOn = false;
                    // isIn records whether a headset is plugged in. The volume handler reads it so
                    // the headset icon stays put.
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
     * Case 3 sets the hands-free icons from the media volume. At half of the maximum or above it
     * shows icon 1, below that icon 0. For example, with a maximum of 15, 15 / 2 = 7 by integer
     * division, so a volume of 7 or more shows icon 1. Both branches clear isHeadSetOn.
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
    private ArrayList<String> imagePathList = new ArrayList<String>();
    /**
     * Run after layout, when the height is known. The detail text is capped at 265.86dp so the
     * popup fits, and the scroll view takes the rest. The animation starts after the resize so the
     * popup appears at its final size.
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
    private RelativeLayout handsFreeBtnLayout;
    private RelativeLayout handsFreeBtnLayout2;
    private ImageView slienceBtnIv;
    private ImageView slienceBtnIv2;
    /**
     * what 0 means the mic is open and shows icon 0, what 1 means it is closed and shows icon 1.
     * Both buttons are kept in step.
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
     * Only the first grant of speech is special, so it is cleared after the first case 0.
     */
    boolean isFirstTimeTalk = true;
    private Handler audioHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // what 0 means speech was granted, 1 means it ended with a notice, and 2 means it
                // ended without one. The notice goes over the slides when they are visible, and
                // otherwise falls back to a toast.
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
    private int offLineCount = 0;
    private int prePosition = -1;

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so it is shared by every instance and every loader thread. It
         * is never pruned, so it grows with each distinct URI.
         */
        final static List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Fades in only the first time a URI is shown. Later loads of the same URI appear
                // without animation.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

}
