package com.fenlenor.yueju.activity;
import android.content.Context;
import android.hardware.SensorEventListener;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.ILodCallBack;
import com.gensee.callback.IQACallback;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.net.RtComp;
import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.GenseeLog;
import com.fenlenor.yueju.meetingcontentview.RtSdkUserAndYueJuUser;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.CurrentProceedingShareMeetingInfo;
import com.fenlenor.yueju.net.beans.LoginShareMeeting301ResponseBean;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.beans.ShareMeetingUserInfo;
import com.fenlenor.yueju.net.beans.UserNetWorkStateBean;
import com.fenlenor.yueju.net.beans.request.UpdateShareMeetingPageUserNetworkStateRequest;
import com.fenlenor.yueju.sharemeetingcontentview.ShareMeetingTextChatFragment;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareMeetingPageActivity extends BaseFragmentActivity implements
        SensorEventListener, RtComp.Callback, IRoomCallBack, IAudioCallBack,
        IAsCallBack, IVideoCallBack, ILodCallBack, IQACallback {

    public static ShareGatheringDetail CURRENT_GATHERING_DETAIL;
    public static CurrentProceedingShareMeetingInfo CURRENT_PROCEEDING_SHARE_MEETING_INFO;
    public static LoginShareMeeting301ResponseBean loginShareMeeting301ResponseBean;

    public static boolean IS_RUNNING = false;
    private boolean finishMeeting = false;

    private RtSdk rtSdk;

    private UserInfo rtSelfUser;

    private ShareMeetingTextChatFragment textChatFragment;

    private String rtParam;

    private ArrayList<UserInfo> rtUserList = new ArrayList<UserInfo>();

    private ArrayList<RtSdkUserAndYueJuUser> rtSdkUserAndYuejuUserList = new ArrayList<RtSdkUserAndYueJuUser>();

    private HashMap<Long, RtSdkUserAndYueJuUser> rtSdkUserAndYueJuUserMap = new HashMap<Long, RtSdkUserAndYueJuUser>();

    private boolean isownerOnline = false;

    private boolean ownerOrCompereFirstTimeLogin = false;

    /**
     * IS_RUNNING is cleared first so static readers see the page as gone. The lists are emptied
     * after leaving the room so that no late callback pairs users again.
     */
    @Override
    protected void onDestroy() {
        IS_RUNNING = false;
        leaveCast();
        if (checkMeetingEndThread != null) {
            checkMeetingEndThread.destoryThread();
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
        // The check runs on ACTION_DOWN only, and the event is always passed on, so the touched
        // view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only the vertical range of the focused EditText is tested. A touch in the same row but to
     * the side still counts as inside and keeps the keyboard open.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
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
        // A null token means there is no window to hide from, so the call is skipped.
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
        // The parameter is kept so later code can tell whether a session was set up. It is cleared
        // to null on room leave.
        this.rtParam = param;
        rtSdk.initWithParam("", param, this);
    }

    @Override
    public void onErr(int errCode) {
        System.out.println("GENSEE onErr = " + errCode);
        // Every init error ends the activity after the toast, including -104, which shows no
        // message.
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

    @Override
    public void onInit(boolean ret) {
        System.out.println("GENSEE OnInit = " + ret);
        // The media and Q&A callbacks are registered before join so that no early event is missed.
        // When ret is false, nothing is joined and the activity stays open.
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

    @Override
    public void onRoomJoin(int ret, UserInfo self, boolean bLive) {
        System.out.println("onRoomJoin = " + ret + " self " + self);
        // Only ret 0 is a successful join. Any other code releases the SDK and closes the
        // activity.
        switch (ret) {
            case 0:

                String netType = AppUtil.GetNetworkType(this);
                UpdateShareMeetingPageUserNetworkStateRequest updateShareMeetingPageUserNetworkStateRequest = new UpdateShareMeetingPageUserNetworkStateRequest();
                // The current network type is reported to the server on every successful join,
                // including after a reconnect. The server reply then triggers
                // responseUpdateUserNet.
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
                    // Message 1 dismisses the reconnecting dialog that onRoomReconnecting raised
                    // with message 0.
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

    @Override
    public void onRoomLeave(int ret) {
        System.out.println("onRoomLeave = " + ret);
        rtParam = null;

        // Code 0 is a normal leave. It shows the rating dialog only when finishMeeting is set.
        // Otherwise the SDK is released and the activity stays open. Codes 1 and 2 release and
        // finish.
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
            // Code 3 is the host ending the meeting. The owner, the compere, or a status-1 member
            // whose account status is 2 is asked to rate it, and everyone else just releases. If
            // meUser is still null, nothing happens.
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
     * Releases the SDK and closes the activity once the release task reports back. finish is
     * posted to the UI thread because the callback may arrive on an SDK thread.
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
     * Releases the SDK but keeps the activity open, for example when a normal leave happens
     * without ending the meeting.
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
        reconnectDialogHandler.sendEmptyMessage(0);

    }

    @Override
    public void onRoomLock(boolean bLock) {

    }

    @Override
    public void onRoomUserJoin(UserInfo userInfo) {
        if (userInfo != null) {
            // This records the time of the latest room user join.
            addUserTime = System.currentTimeMillis();
            System.out.println("onRoomUserJoin " + userInfo);

            addRtUserAndMeetingUser(userInfo);
        }
    }

    private long addUserTime;

    private CheckMeetingEndThread checkMeetingEndThread;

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
                // The server reports state by member id, while room entries are keyed by uid. This
                // loop maps memberId to uid first. If no member matches, curUid stays empty and
                // the entry is skipped.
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

        // Only a compere (status 4) refreshes the voice panel after network states arrive.
        if (CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus().equals("4")) {
            refreshShareMeetingPageVoiceFragmentHandler.sendEmptyMessage(0);
        }
    }

    /**
     * After this client's network type is stored, the whole gathering's network states are
     * fetched. The reply arrives in responseUserNetStateList301.
     */
    @Override
    public void responseUpdateUserNet() {
        super.responseUpdateUserNet();
        httpClient.getShareMeetingUserNetworkState(
                Long.valueOf(CURRENT_GATHERING_DETAIL.getGatheringId()),
                Long.valueOf(CURRENT_GATHERING_DETAIL.getMemberInfo().getMemberId()));
    }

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
                // The map is keyed by uid, so a member already wrapped from an earlier list
                // response is skipped. Calling this again only appends newcomers and keeps the
                // existing pairings with room users.
                if (!rtSdkUserAndYueJuUserMap.containsKey(Long.valueOf(userInfo.getUid()))) {
                    if (userInfo.getUid().equals(
                            AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                        meUser = userInfo;
                    }
                    // Status 3 marks the owner and status 4 the compere. The same codes decide who
                    // may end the meeting and who gets the mic automatically.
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

    private ArrayList<ShareMeetingUserInfo> shareMeetingUserInfo;

    private ShareMeetingUserInfo meUser, ownerUser, compereUser;

    private void addRtUserAndMeetingUser(UserInfo userInfo) {

        System.out.println("SEND COMM------AAA");
        rtUserList.add(userInfo);
        System.out.println("SEND COMM------" + userInfo.getId());
        System.out.println("SEND COMM------"
                + Integer.valueOf(CURRENT_GATHERING_DETAIL.getMemberInfo()
                .getUid()));
        // The RtSdk id of a meeting user is the app's numeric uid plus 1100000000, so subtracting
        // the offset yields the uid to compare. A uid of 52 joins the room as id 1100000052.
        // Integer.valueOf throws NumberFormatException if the uid string is not numeric.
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
            // This records the command carrying the member id, but only when the joining room user
            // is this device's member.
            currentUserNetCommand = "<CommandId>5<CommandId><CommandData>"
                    + CURRENT_GATHERING_DETAIL.getMemberInfo().getMemberId()
                    + "<CommandData>";
        }

        boolean isNewUser = true;
        for (RtSdkUserAndYueJuUser rtUserAndYuejuUser : rtSdkUserAndYuejuUserList) {
            int uid = Integer.valueOf(rtUserAndYuejuUser.getYuejuUserInfo()
                    .getUid());

            // While the owner has not been seen in the room, the owner photo reflects the sign-in
            // flag from the member list. Message 2 is sent when the owner is signed in, and
            // message 3 otherwise.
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

            // The same offset is used in reverse here. The uid is widened to long before adding,
            // so the sum cannot overflow int as it would for uids above 1047483647.
            if (uid + 1100000000L == userInfo.getId()) {
                isNewUser = false;
                System.out.println("addRtUserAndMeetingUser:"
                        + rtUserAndYuejuUser.getYuejuUserInfo());
                System.out.println("addRtUserAndMeetingUser:" + userInfo.getId());

                rtUserAndYuejuUser.setRtSdkUserInfo(userInfo);
                rtUserAndYuejuUser.getYuejuUserInfo().setIsSignIn("1");
                // An owner or compere has the mic opened as soon as their own room entry is
                // matched to their member record.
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

        // A room user with no matching meeting member means the local member list is stale. It is
        // fetched again, and responseGetShareMeetingMemList then adds the missing entries and
        // refreshes the panel.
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

                // This picks out the local user's own room entry by the same uid-plus-offset rule.
                // Only for that entry does an audio change drive the mic and the voice panel state
                // messages 1, 2 and 3.
                if (userInfo.getId() == Integer
                        .valueOf(AppContent.USER_DETIALS_INFO.getUserInfo()
                                .getUid()) + 1100000000L) {
                    if (userInfo.IsAudioOpen()) {
                        // Owners (status 3) and comperes (status 4) are never lowered here. Any
                        // other speaker whose audio has been opened has the raised hand cleared
                        // first and then gets the mic.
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
        // The voice panel is refreshed after every update, matched or not.
        refreshShareMeetingPageVoiceFragmentHandler.sendEmptyMessage(0);

    }

    public String currentUserNetCommand;

}
