package com.fenlenor.yueju.activity;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import com.gensee.taskret.OnTaskRet;
import com.fenlenor.yueju.meetingcontentview.RtSdkUserAndYueJuUser;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.CurrentProceedingShareMeetingInfo;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.beans.ShareMeetingUserInfo;
import com.fenlenor.yueju.net.socket.http.response.GetApplySpeechRltBean;
import com.fenlenor.yueju.sharemeetingcontentview.ShareMeetingPPTFragment;
import com.fenlenor.yueju.sharemeetingcontentview.ShareMeetingVoiceChatFragment;
import com.fenlenor.yueju.sharemeetingcontentview.beans.PraiseBean;
import com.fenlenor.yueju.sharemeetingcontentview.beans.RtSdkImCommand;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.PraiseView;
import com.fenlenor.yueju.widget.HorizontalTextView;
import com.fenlenor.yueju.widget.SwitchView;
import com.fenlenor.yueju.widget.VerticalViewPager;

import java.util.ArrayList;

/**
 * Share-meeting screen. Three handlers split the work: handler updates the offline badge,
 * instructionHandler runs RtSdk IM commands and praise, and meetingCommandHandler turns server
 * responses into tips or dialogs.
 */
public class ShareMeetingPageActivity extends BaseFragmentActivity implements
        SensorEventListener, RtComp.Callback,
        IRoomCallBack, IAudioCallBack, IAsCallBack, IVideoCallBack, ILodCallBack, IQACallback {

    private RtSdk rtSdk;

    /**
     * Static, so the count outlives this activity and is shared by every instance; it is reset to
     * 0 whenever the big PPT view is closed after a denied page turn.
     */
    public static int unSeeIMMessageCount = 0;//未读信令数

    // 是否授权给我了
    public static boolean isGrantToSharePerson = false;

    private int currentShowViewPosition = 0;   // 当前显示的viewPager的position

    // 分享会当前的用户RtSdk和悦聚信息集合
    private ArrayList<RtSdkUserAndYueJuUser> rtSdkUserAndYuejuUserList = new ArrayList<RtSdkUserAndYueJuUser>();
    // 聚会详情
    public static ShareGatheringDetail CURRENT_GATHERING_DETAIL;
    public static CurrentProceedingShareMeetingInfo CURRENT_PROCEEDING_SHARE_MEETING_INFO;
    // 分享会PPT Fragment
    private ShareMeetingPPTFragment pptFragment;

    /**
     * Static view reference; it may be null, so every use checks it first.
     */
    public static RelativeLayout bigPptLayout;
    public VerticalViewPager bigPptViewPager;
    private ImageView praiseBtnIv;
    private PraiseView praiseView;

    private TextView praiseCountTv;
    private String praiseStr;
    public TextView offlineMsgNumTv;

    // 分享会VoiceChat Fragment
    private ShareMeetingVoiceChatFragment voiceChatFragment;

    // 主持人授权切换
    private SwitchView grantSwitchView;

    private boolean switchBtnEnabled = true;

    // AnimationSet 显示PPT聊天未读文字消息时的动画
    private AnimationSet showPptTextChatSignAnimSet;
    private HorizontalTextView pptTextChatSignTipTextTv;
    private RelativeLayout pptTextChatSignTipLayout;

    /**
     * Separate from the static unread count; set from a handler message and increased by praise
     * tips in big-view mode.
     */
    private int offLineCount = 0;

    /**
     * what 0 shows "99+"; what 1 shows arg1 as the count and stores it.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // Shown as a fixed label rather than a number; offLineCount is left unchanged.
                    offlineMsgNumTv.setText("99+");
                    break;
                }
                case 1: {
                    // Case 1 has no break and falls into default, which only breaks. The count is
                    // kept so big-view tips can keep counting from it.
                    offLineCount = msg.arg1;
                    offlineMsgNumTv.setText(msg.arg1 + "");
                }
                default:
                    break;
            }

        }
    };

    /**
     * what 0 carries an RtSdkImCommand; what 1 carries a PraiseBean. CURRENT_GATHERING_DETAIL must
     * be set before either arrives.
     */
    public Handler instructionHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    RtSdkImCommand rtSdkImCmd = (RtSdkImCommand) msg.obj;

                    // The command id arrives as a string; a non-numeric id makes Integer.valueOf
                    // throw NumberFormatException.
                    int cmdId = Integer.valueOf(rtSdkImCmd.getCommandId());
                    String cmdData = rtSdkImCmd.getCommandData();
                    switch (cmdId) {
                        // 主持人授权PPT给我
                        case 1:
                            // Any value other than "1" is taken as revoking the grant. Both
                            // branches act only when my member status is "3".
                            if (cmdData.equals("1")) {
                                if (CURRENT_GATHERING_DETAIL.getMemberInfo()
                                        .getStatus().equals("3")) {
                                    // 主持人将课件授权给我
                                    isGrantToSharePerson = true;
                                    // The in-view tip is used only while the big PPT layout is
                                    // visible and the tip views exist; otherwise a toast carries
                                    // the same text. The same rule is repeated for every tip in
                                    // this class.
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
                            // Page-turn commands are ignored when my status is "3", so they move
                            // only other members' views. cmdData must parse as an integer page
                            // index for both the thumbnail gallery and the big PPT pager.
                            if (!CURRENT_GATHERING_DETAIL.getMemberInfo()
                                    .getStatus().equals("3")) {
                                int galleryPosition = Integer
                                        .valueOf(cmdData);
                                pptFragment.setGalleryPosition(galleryPosition);
                                bigPptViewPager.setCurrentItem(galleryPosition);
                            }
                            break;
                        case 4: //让我放下举手
                            // Hand-down applies only when the command names my own uid; the task
                            // result is ignored.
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
                        case 5:
                            ///获取到网络状态并处理
                            System.out.println("===========收到网络状态=============");
                            String netUpdateUserId = cmdData;//网络状态改变的用户id
                            // Maps the member id in the command to a uid, then asks the server for
                            // that member's network state only if the uid is also in the RtSdk
                            // user list. A member matching several list entries triggers one
                            // request per match.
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
                        // The counter text must hold an integer; empty or other text makes
                        // Integer.valueOf throw.
                        praiseCountTv.setText(String.valueOf(Integer
                                .valueOf(praiseCountTv.getText().toString()) + 1));
                        int[] location = new int[2];
                        praiseBtnIv.getLocationOnScreen(location);
                        // Screen coordinates include the status bar, so its height is subtracted
                        // to start the animation at the button in window coordinates. 19.2dp is
                        // the size used for both width and height.
                        praiseView.praise(location[0], location[1] - AppParams.STATUS_BAR_HEIGHT, 0, 0,
                                DensityUtil.dip2px(ShareMeetingPageActivity.this,
                                        19.2f), DensityUtil.dip2px(ShareMeetingPageActivity.this,
                                        19.2f));

                        // 修改点赞对象的点赞数
                        RtSdkUserAndYueJuUser curUser = voiceChatFragment.getUserVoipUserByYueJuUserId(praiseBean.getToUid());
                        // For owner praise the likes value is taken from the message instead of
                        // being incremented, so a repeated message does not count twice.
                        if (curUser != null)
                            curUser.getYuejuUserInfo().setLikes(praiseBean.getLikeNum());

                        // 我点的赞 或 给我的赞
                        if (praiseBean.getUid().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()) || praiseBean.getToUid().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                            if (bigPptLayout != null
                                    && bigPptLayout.getVisibility() == View.VISIBLE
                                    && pptTextChatSignTipLayout != null
                                    && pptTextChatSignTipTextTv != null) {// 大图模式下的处理
                                // Both counters advance together; unSeeIMMessageCount is static
                                // and shared across instances, while offLineCount is what the tip
                                // shows, e.g. 3 earlier messages give "4条图文消息".
                                unSeeIMMessageCount++;
                                offLineCount++;
                                pptTextChatSignTipLayout.setVisibility(View.VISIBLE);
                                pptTextChatSignTipTextTv.drawTextStr(offLineCount + "条图文消息");
                                pptTextChatSignTipLayout.startAnimation(showPptTextChatSignAnimSet);
                            }

                            // The praise marker wraps "fromUid;toUid" between two identical
                            // <praise> tags.
                            praiseStr = "<praise>" + praiseBean.getUid() + ";"
                                    + praiseBean.getToUid()
                                    + "<praise>";
                            // The badge is bumped only when another page than position 0 is
                            // showing and the praise was sent to me. Empty text starts at "1";
                            // otherwise the shown number goes up by one.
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
                        RtSdkUserAndYueJuUser curUser = voiceChatFragment.getUserVoipUserByYueJuUserId(praiseBean.getToUid());
                        if (curUser != null)
                            curUser.getYuejuUserInfo().setLikes(String.valueOf(Integer.valueOf(curUser.getYuejuUserInfo().getLikes())+1));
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
     * what 999 is a server error with no payload; other codes identify the request, with the
     * response BaseBean in msg.obj.
     */
    private Handler meetingCommandHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // 999 carries no bean and is handled before msg.obj is read, so it never reaches
                // the state checks.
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


            // msg.obj may be null here; the else branch at the end shows a network-problem tip in
            // that case instead of reading meta.
            BaseBean baseBean = (BaseBean) msg.obj;

            if (baseBean != null) {
                Meta meta = baseBean.getMeta();
                int state = meta.getState();
                // States 1000, 2000 and 3000 end handling with no message shown. State 0 is
                // success and only what 7777 acts on; any other state falls through to the
                // per-request error handling below.
                switch (state) {
                    case 3000:
                    case 2000:
                    case 1000:
                        return;
                    case 0:
                        switch (msg.what) {
                            // 申请发言的结果
                            case 7777:
                                // Success is acted on only for 7777; every other successful
                                // request is dropped here.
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
                // Runs only for a non-null bean whose state is not 0, 1000, 2000 or 3000, so each
                // case here handles a failed request.
                switch (msg.what) {
                    // 授权分享
                    case 10:
                        // Failed grant request: the switch is forced back to closed, the grant
                        // flag cleared and the switch re-enabled so the host can try again.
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
                        // Status is compared as a string. "4" and "3" each get a dialog, reset the
                        // unseen count and close the big PPT view. Any other status only shows the
                        // server message.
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
}
