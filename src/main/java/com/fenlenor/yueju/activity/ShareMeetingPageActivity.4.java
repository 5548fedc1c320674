package com.fenlenor.yueju.activity;

import android.app.Dialog;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.Button;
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
import com.gensee.room.RtSdk;
import com.gensee.taskret.OnTaskRet;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.meetingcontentview.RtSdkUserAndYueJuUser;
import com.fenlenor.yueju.net.beans.LoginShareMeeting301ResponseBean;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.beans.ShareMeetingUserInfo;
import com.fenlenor.yueju.net.socket.http.response.GetApplySpeechRltBean;
import com.fenlenor.yueju.sharemeetingcontentview.ShareMeetingTextChatFragment;
import com.fenlenor.yueju.sharemeetingcontentview.ShareMeetingVoiceChatFragment;
import com.fenlenor.yueju.sharemeetingcontentview.beans.RtSdkImCommand;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.LoadingUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.SpeakStatusCircle;
import com.fenlenor.yueju.widget.HorizontalTextView;

import java.util.ArrayList;

public class ShareMeetingPageActivity extends BaseFragmentActivity implements
        SensorEventListener, RtComp.Callback, IRoomCallBack, IAudioCallBack,
        IAsCallBack, IVideoCallBack, ILodCallBack, IQACallback {

    public static ShareGatheringDetail CURRENT_GATHERING_DETAIL;

    private int topCollapseTopMargin;
    private int topCollapseTopMargin2;
    // 当前顶部位置值
    private int currentCollapseTopMargin;

    private RelativeLayout topCollapseLayout;
    private RelativeLayout topExpandLayout;
    private Button topStopApplyBtn1, topStopApplyBtn2;
    private TextView topSpeakSignTv, topSpeakSignTv2;

    private RelativeLayout slienceBtnLayout, slienceBtnLayout2;
    private ImageView slienceBtnIv, slienceBtnIv2, ownerUserPhotoIv;
    private TextView slienceTv, slienceTv2, ownerUserOffLineTag;

    private RelativeLayout.LayoutParams bottomLayoutParams;
    private RelativeLayout bottomLayout;
    private RelativeLayout speakStatusTopLayout,pptTextChatSignTipLayout;
    private RelativeLayout normalStatusTopLayout;

    private SpeakStatusCircle speakCircle;

    private HorizontalTextView pptTextChatSignTipTextTv;
    private AnimationSet showPptTextChatSignAnimSet;
    private ShareMeetingVoiceChatFragment voiceChatFragment;
    private ShareMeetingTextChatFragment textChatFragment;

    private ShareMeetingUserInfo meUser;
    private ShareMeetingUserInfo ownerUser;

    private Dialog loadingDialog;
    public static LoginShareMeeting301ResponseBean loginShareMeeting301ResponseBean;

    private RtSdk rtSdk;
    private ArrayList<RtSdkUserAndYueJuUser> rtSdkUserAndYuejuUserList = new ArrayList<RtSdkUserAndYueJuUser>();
    private ServiceType serviceType = ServiceType.ST_TRAINING;

    private RtComp rtComp;

    public static RelativeLayout bigPptLayout;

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
     * This thread loops in 20 second sleeps until destoryThread sets the flag. isDestory is not
     * volatile, and the thread is never interrupted, so a stop request can take up to one full
     * sleep to be seen.
     */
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
                    sleep(20000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (isDestory) {
                }
            }
        }

        ;
    }

    private ReconnectThread reconnectThread;

    private Handler reconnectDialogHandler = new Handler() {
        // Case 0 starts a reconnect wait, case 1 hides the dialog, and case 2 offers leaving the
        // meeting.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // Any previous reconnect thread is flagged to stop before a new one starts, so
                    // repeated case 0 messages leave only one thread looping.
                    if (reconnectThread != null) {
                        reconnectThread.destoryThread();
                    }

                    LoadingUtil.changeContent("正在重连中...");
                    LoadingUtil.dismissCancelBtn();
                    LoadingUtil.startRotateAnim(ShareMeetingPageActivity.this);

                    // Showing the dialog can throw, for example once the window is gone. The
                    // exception is only printed, and the reconnect thread is still started.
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
                    LoadingUtil.dismissCancelBtn();
                    loadingDialog.dismiss();
                    break;

                case 2:
                    // The cancel button closes the meeting and finishes the activity. It is wired
                    // before the button is shown, so the first tap already has a listener.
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
     * When the large PPT view is visible, the speech reply is shown as an animated banner over it.
     * Otherwise the reply falls back to a toast.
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
                    // Status "4" gets no mute controls here. Status "3" gets the mute buttons but
                    // skips the speaking header, so only other members enter the speaking state.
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
                case 2:
                    // The layout is reset only for members whose status is neither "3" nor "4",
                    // mirroring the status rules in case 1.
                    if (!(CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus()
                            .equals("4") || CURRENT_GATHERING_DETAIL
                            .getMemberInfo().getStatus().equals("3"))) {
                        currentCollapseTopMargin = topCollapseTopMargin2;
                        // The bottom area is resized only while the collapsed header is showing.
                        // Its height fills the screen below the new top margin and the status bar:
                        // with a 1920 screen, margin 300 and status bar 60, the height is 1560.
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
                case 3:

                    speakStatusTopLayout.setVisibility(View.VISIBLE);
                    normalStatusTopLayout.setVisibility(View.GONE);
                    // The collapsed top margin is updated only when the expanded header is hidden,
                    // so an open expanded header keeps its current margin.
                    if (topExpandLayout.getVisibility() == View.GONE) {
                        currentCollapseTopMargin = topCollapseTopMargin;

                    }

                    // The "apply_speak" tag marks the top buttons as cancelling a pending request,
                    // while "speak" marks them as ending an active speech. Click handling can
                    // branch on this tag rather than on the button text.
                    topStopApplyBtn1.setTag("apply_speak");
                    topStopApplyBtn2.setTag("apply_speak");
                    topStopApplyBtn1.setText("取消申请");
                    topStopApplyBtn2.setText("取消申请");
                    topSpeakSignTv.setText("您申请发言中，等待同意...");
                    topSpeakSignTv2.setText("状态：申请发言中");
                    speakCircle.stop();



                    break;
                case 101:
                    // This marks the list to use placeholder user photos and then refreshes it
                    // with the current user list.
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

    private void initRtSdk() {
        rtComp = new RtComp(this, this);
        InitParam p = new InitParam();
        p.setDomain("meeting-service.example");
        // The SDK user id is the app uid shifted by 1100000000, so app uid 25 joins as 1100000025.
        // Integer.valueOf throws NumberFormatException if the uid string is not a decimal int.
        p.setUserId(Integer.valueOf(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()).intValue() + 1100000000L);
        p.setNumber(loginShareMeeting301ResponseBean.getZhNumber());

        p.setNickName(AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
        // The join password follows the local member status: "3" takes the assistant token, "4"
        // the teacher token, and any other status, including unknown values, falls back to the
        // student client token. A null status throws here.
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

    @Override
    public void responsePraiseRlt(boolean praiseRlt) {
        super.responsePraiseRlt(praiseRlt);
        System.out.println("get response rlt praise!!!");
        // The praise command is sent only on a successful praise when a target uid is set. It has
        // the form "<praise>myUid;targetUid<praise>", with the same tag on both ends.
        if (praiseRlt) {
            if (curPraiseUid != null) {
                praiseStr = "<praise>"
                        + AppContent.USER_DETIALS_INFO.getUserInfo().getUid()
                        + ";" + curPraiseUid + "<praise>";
                textChatFragment.sendShareMeetingCommand(praiseStr);
            }
        }
    }

    private boolean isownerOnline = false;
    private String curPraiseUid;
    private String praiseStr;
    private boolean ownerOrCompereFirstTimeLogin = false;

    private Handler setOwnerUserPhotoHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:

                    ownerUserPhotoIv.setAlpha(255);
                    ownerUserOffLineTag.setVisibility(View.GONE);

                    break;

                // An offline owner photo is drawn at about half alpha (125 of 255). The offline
                // tag appears only if the owner's sign-in flag is "1".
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

    private Handler audioLevelHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // msg.obj must be a non-null item view that contains user_talking_layout. what 0 shows
            // the talking layout and what 1 hides it.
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

    private long activeId = 0;

    private Handler closeMicAndSpeakerHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Muting goes through the SDK only when it is already created. The task results
                // are only logged, and a failure does not change any UI state.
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
                    // The 500 ms delay runs on a worker thread and then posts message 2 back to
                    // this handler. That way the speaker and mic are reopened on the handler's
                    // thread without blocking it.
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
                    // The speaker opens before the mic is unmuted, which reverses the order used
                    // in case 0.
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
}
