/*
 * Opens the page that a push message points to, chosen by its kind code and its parameter.
 * jumpToOtherPage stores the code, the parameter, the context and a new Intent in static fields.
 * Simple codes start their page at once. Meeting codes instead start a chain of background HTTP
 * requests: each request thread posts its reply to meetingHandler, whose case for that reply
 * stores data in static fields of the target activity, adds extras to the shared Intent and starts
 * the next request. The last step starts the activity, and a request that returns null posts what
 * 999, which ends the chain.
 */
package com.fenlenor.yueju.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fenlenor.yueju.activity.AuthenticationActivity;
import com.fenlenor.yueju.activity.BaseActivity;
import com.fenlenor.yueju.activity.BaseFragmentActivity;
import com.fenlenor.yueju.activity.ExamineJoinMeetingPersonActivity;
import com.fenlenor.yueju.activity.IncomeDetailPageActivity;
import com.fenlenor.yueju.activity.IssueActivity;
import com.fenlenor.yueju.activity.MeetingDetailInfoPageActivity;
import com.fenlenor.yueju.activity.MeetingPageActivity;
import com.fenlenor.yueju.activity.ShareMeetingDetailInfoPageActivity;
import com.fenlenor.yueju.activity.ShareMeetingPageActivity;
import com.fenlenor.yueju.activity.UserInfoActivity;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.CurrentProceedingShareMeetingInfo;
import com.fenlenor.yueju.net.beans.GatheringDetail;
import com.fenlenor.yueju.net.beans.JoinVoiceMeetingResponseBean;
import com.fenlenor.yueju.net.beans.LoginShareMeeting301ResponseBean;
import com.fenlenor.yueju.net.beans.MeetingMember400ResponseBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.beans.ShareGatheringMemberInfo;
import com.fenlenor.yueju.net.beans.request.LoginShareMeetingRequestBean;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.socket.http.MeetingHttpSendCommandClient;

import java.util.ArrayList;

public class JumpToOtherPage2 {

    /**
     * Built new by each jumpToOtherPage call. The handler cases add extras to this same object
     * before the final startActivity, so a newer jump replaces it for any chain still running.
     */
    private static Intent intent;
    /**
     * Read again by handler cases 71, 501 and 50 to choose the next step of the chain.
     */
    private static String codeString;//保存nKind字段的值
    /**
     * The handler uses this value as the meeting or gathering id in every follow-up request and in
     * the meetingId extra.
     */
    private static String jumpParam;//保存lParam字段的值
    /**
     * The handler starts the activity from this context once the async chain ends.
     */
    private static Context jumpContext;
    /**
     * Each call sets at most one of these two. They choose which activity class's static
     * httpClient the fetch threads use, and where error toasts are shown. If the context is
     * neither type, both keep the values from the previous call. If both are null, the fetch
     * threads send what 999.
     */
    private static BaseActivity baseActivity;
    private static BaseFragmentActivity baseFragmentActivity;


    /**
     * 根据nkind和lParam字段的值判断跳转到哪一页面
     *
     * @param context   当前的上下文
     * @param code      nKind字段的值
     * @param param     lParam字段的值
     */
    public static void jumpToOtherPage(Context context,String code, String param) {
        codeString = code;
        jumpParam = param;
        jumpContext = context;
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
            baseFragmentActivity = null;
        } else if (context instanceof BaseFragmentActivity) {
            baseFragmentActivity = (BaseFragmentActivity) context;
            baseActivity = null;
        }
        // A new Intent for each call, so extras from an earlier jump do not carry over.
        intent = new Intent();

        // Codes 6, 7 and 10 need server data before the jump, so they go through the async flows
        // below. Any other code starts the activity at once; an unknown code opens no page.
        if(!"6".equals(code) && !"7".equals(code) && !"10".equals(code)){//不是会议申请消息时直接跳转
            // Example: code "1" with param "88" opens MeetingDetailInfoPageActivity with the extra
            // meetingId "88".
            if ("1".equals(code)) {
                // 跳到约聊会议详情页面
                intent.setClass(context, MeetingDetailInfoPageActivity.class);
                intent.putExtra("meetingId", param);
            } else if ("2".equals(code)) {
                // 跳到个人主页
                intent.setClass(context, UserInfoActivity.class);
                intent.putExtra("uid", param);
            } else if ("3".equals(code)) {
                // 跳到专家认证申请页面
                intent.setClass(context, AuthenticationActivity.class);
                intent.putExtra("uid", param);

            } else if ("4".equals(code)) {
                // Codes 4 and 5 both open IssueActivity and pass no extras, so param is not used
                // for them.
                intent.setClass(context, IssueActivity.class);
            } else if ("5".equals(code)) {
                intent.setClass(context, IssueActivity.class);
            }else if("9".equals(code)){
                // 跳到分享会议详情页面
                intent.setClass(context, ShareMeetingDetailInfoPageActivity.class);
                intent.putExtra("meetingId", param);
            } else if ("18".equals(code)) {
                // 跳到关注问题页面
                intent.setClass(context, IncomeDetailPageActivity.class);
                // Code 18 ignores param and passes a fixed pageType instead.
                intent.putExtra("pageType", "my_follow_question");
            }
            // Only a matched code has called setClass, so a null component means there is no page
            // to open.
            if (intent.getComponent() != null) {
                context.startActivity(intent);
            }
        }

        if ("6".equals(code)){//推送类型为会议报名时的处理 -- 房主页面
            // The class is set here, but the activity starts only in case 501, after the detail
            // has been attached as an extra.
            intent.setClass(context, ExamineJoinMeetingPersonActivity.class);
            intent.putExtra("isfromnotification", "isfromnotification");	//标记来自通知栏

            // 获取会议详情后在meetingHandler中跳转
            getMeetingDetail(param,context);
        }
        // For code 7 the flow is: detail (501), then voice login (50), then meeting login (103) and
        // member list (209), then start MeetingPageActivity with server host and port.
        if ("7".equals(code)) {//推送类型为会议报名审核结果时的处理 -- 报名者页面
            // MeetingPageActivity starts only in case 209, after the detail, the voice server and
            // the member list have been stored.
            intent.setClass(context, MeetingPageActivity.class);

            intent.putExtra("isfromnotification", "isfromnotification");	//标记来自通知栏

            getMeetingDetail(param,context);
        }
        // For code 10 the flow is: shared detail (68), then auditor list (71), then voice login
        // (50), then share login (90) and member list (92), then start ShareMeetingPageActivity.
        if("10".equals(code)){
            // Started only in case 92, once the share meeting info has been stored.
            intent.setClass(context, ShareMeetingPageActivity.class);

            intent.putExtra("isfromnotification", "isfromnotification");	//标记来自通知栏

            getSharedMeetingDetail(param,context);
        }
    }

    /**
     * Fetches the shared meeting detail on a new thread with a 10 000 ms timeout (1000 * 10) and
     * posts it as what 68, or as 999 when the reply is null. Example: id 42 requests
     * /v2/share/gathering/42.
     */
    public static void getSharedMeetingDetail(final String meetingId,final Context context){
        new Thread() {
            public void run() {
                BaseBean baseBean = null;
                // The instance serves only as a flag here; the request itself uses the static
                // httpClient of the chosen activity class.
                if (baseActivity != null) {
                    baseBean = BaseActivity.httpClient.getBeansFromServer(68, "/v2/share/gathering/" + meetingId, 1000 * 10, "GET");
                } else if (baseFragmentActivity != null) {
                    baseBean = BaseFragmentActivity.httpClient.getBeansFromServer(68, "/v2/share/gathering/" + meetingId, 1000 * 10, "GET");
                }
                if (baseBean != null) {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(68, baseBean));
                } else {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(999, baseBean));
                }
            };
        }.start();
    }

    /**
     * Same pattern for ordinary meetings: GET /gathering/{id} with request id 501 and a 10 000 ms
     * timeout, with the reply posted as what 501, or as 999 when it is null.
     */
    public static void getMeetingDetail(final String meetingId,final Context context) {
        new Thread() {
            public void run() {
                BaseBean baseBean = null;
                if (baseActivity != null) {
                    baseBean = BaseActivity.httpClient.getBeansFromServer(501, "/gathering/" + meetingId, 1000 * 10, "GET");
                } else if (baseFragmentActivity != null) {
                    baseBean = BaseFragmentActivity.httpClient.getBeansFromServer(501, "/gathering/" + meetingId, 1000 * 10, "GET");
                }
                if (baseBean != null) {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(501, baseBean));
                } else {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Runs on the thread that loaded this class and reads the static state set by jumpToOtherPage.
     * The what values 68, 71, 501, 50, 103, 209, 90 and 92 tie each reply to its next step.
     */
    private static Handler meetingHandler = new Handler() {
        // Kept between messages so that case 71 can read the member id from the detail stored by
        // case 68. It is never cleared.
        private ShareGatheringDetail shareGatheringDetail;
        private ArrayList<ContentBean> shareGatherMemberList;

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 68:
                    BaseBean shareBaseBean = (BaseBean) msg.obj;
                    // Case 68 publishes the detail through a static field of
                    // ShareMeetingPageActivity, then asks for the first page of up to 1000
                    // auditors.
                    shareGatheringDetail = (ShareGatheringDetail) shareBaseBean.getData();
                    ShareMeetingPageActivity.CURRENT_GATHERING_DETAIL = shareGatheringDetail;
                    shareMeetingAuditorList(jumpParam, "1", "1000");
                    break;
                case 71:
                    BaseBean baseBeanparticipant = (BaseBean) msg.obj;
                    ContentBeanList list = (ContentBeanList) baseBeanparticipant.getData();
                    ArrayList<ShareGatheringMemberInfo> list1 = new ArrayList<ShareGatheringMemberInfo>();
                    // If the reply holds no list, an empty list is still stored, and for code 10
                    // the chain still goes on to voice login.
                    if(list!=null){
                        shareGatherMemberList = list.getContentBeanList();
                        for(int i=0;i<shareGatherMemberList.size();i++){
                            // Every entry is cast to ShareGatheringMemberInfo; an entry of another
                            // type throws ClassCastException here.
                            ShareGatheringMemberInfo shareGatheringMember = (ShareGatheringMemberInfo) shareGatherMemberList.get(i);
                            list1.add(shareGatheringMember);
                        }
                    }
                    ShareMeetingPageActivity.CURRENT_GATHERING_MEMLIST = list1;
                    // Voice login needs both the share code and the detail from case 68. Without
                    // the detail, the chain stops here.
                    if("10".equals(codeString) && shareGatheringDetail != null){
                        String vmeeting = shareGatheringDetail.getMemberInfo().getMemberId();
                        loginVoiceMeeting(jumpParam, vmeeting);
                    }
                    break;
                case 501:
                    BaseBean baseBean = (BaseBean) msg.obj;
                    GatheringDetail gatheringDetail = (GatheringDetail) baseBean.getData();
                    // A null detail ends both the code 6 and the code 7 flows without opening a
                    // page.
                    if (gatheringDetail != null) {
                        // This is the last step for code 6. The whole GatheringDetail is passed as
                        // a serializable extra.
                        if("6".equals(codeString)){//邀约人看报名成员列表
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("GatheringDetail", gatheringDetail);
                            intent.putExtras(bundle);
                            jumpContext.startActivity(intent);
                        }
                        if ("7".equals(codeString)) {//被邀约人看当前会议页面
                            MeetingPageActivity.CURRENT_GATHERING_DETAIL = gatheringDetail;
                            // The member id from the detail becomes the mid path segment of the
                            // voice login.
                            String memberId = gatheringDetail.getMemberInfo().getMemberId();
                            loginVoiceMeeting(jumpParam, memberId);
                        }
                    }

                    break;
                case 50:// ==============语音登陆===============
                    BaseBean baseBeanVoice = (BaseBean) msg.obj;
                    JoinVoiceMeetingResponseBean joinVoiceMeetingResponseBean = (JoinVoiceMeetingResponseBean) baseBeanVoice.getData();
                    Meta metaVoice = baseBeanVoice.getMeta();
                    // State 0 is the success value. Any other state shows the server's message as
                    // a toast, and the chain stops.
                    if (metaVoice.getState() == 0) {
                        // With state 0 but no data, nothing happens and no page opens.
                        if (joinVoiceMeetingResponseBean != null) {
                            AppContent.JOIN_VOICE_MEETING_RESPONSE_BEAN = joinVoiceMeetingResponseBean;
                            AppContent.MEETING_HTTP_SEND_COMMAND_SERVER_IP = joinVoiceMeetingResponseBean.getServerHost();
                            MeetingHttpSendCommandClient.BASE_URL = "http://" + AppContent.MEETING_HTTP_SEND_COMMAND_SERVER_IP;
                            //保存语音服务器信息
                            intent.putExtra("meetingId", jumpParam);
                            intent.putExtra("voiceServerIp", joinVoiceMeetingResponseBean.getServerHost());
                            // Concatenation turns the port into a String, so 8000 becomes "8000".
                            intent.putExtra("voiceServerPort", joinVoiceMeetingResponseBean.getTcpPort() + "");
                            // The room reads the meeting login and member list: code 7 logs in with
                            // 103 then lists with 209, code 10 with 90 then 92; the last one starts it.
                            LoginShareMeetingRequestBean loginShareMeetingRequestBean = new LoginShareMeetingRequestBean();
                            loginShareMeetingRequestBean.setGid(jumpParam);
                            // In the shown flows, code 10 is the only other code that reaches
                            // here, so the else branch is the share meeting login.
                            if ("7".equals(codeString)) {
                                // The client is given this handler, so its reply arrives at a
                                // later case of this same switch.
                                new YueJuHttpClient(this).login301Meeting(loginShareMeetingRequestBean);
                            } else {
                                new YueJuHttpClient(this).login301ShareMeeting(loginShareMeetingRequestBean);
                            }
                        }
                    } else {
                        if (baseActivity != null) {
                            ToastUtil.show(baseActivity, metaVoice.getMessage());
                        } else if (baseFragmentActivity != null) {
                            ToastUtil.show(baseFragmentActivity, metaVoice.getMessage());
                        }
                    }
                    break;
                case 103:// ==============会议登录===============
                    LoginShareMeeting301ResponseBean loginMeeting301ResponseBean = (LoginShareMeeting301ResponseBean) ((BaseBean) msg.obj).getData();
                    if (loginMeeting301ResponseBean != null) {
                        // Stored statically for MeetingPageActivity before the member list is
                        // requested for the returned gathering id.
                        MeetingPageActivity.loginMeeting301ResponseBean = loginMeeting301ResponseBean;
                        new YueJuHttpClient(this).get400MeetingMemList(loginMeeting301ResponseBean.getGatheringId());
                    }
                    break;
                case 209:// ==============会议成员===============
                    ContentBeanList meetingMemList = (ContentBeanList) ((BaseBean) msg.obj).getData();
                    if (meetingMemList != null) {
                        ArrayList<MeetingMember400ResponseBean> meetingMembers = new ArrayList<MeetingMember400ResponseBean>();
                        for (ContentBean cb : meetingMemList.getContentBeanList()) {
                            // Every ContentBean is cast to MeetingMember400ResponseBean. An entry
                            // of another type throws ClassCastException here.
                            meetingMembers.add((MeetingMember400ResponseBean) cb);
                        }
                        MeetingPageActivity.CURRENT_MEETING_MEMBER_LIST = meetingMembers;
                        // Last step for code 7. The intent already holds meetingId and the voice
                        // server extras from case 50.
                        jumpContext.startActivity(intent);
                    }
                    break;
                case 90:// ==============分享会登录===============
                    LoginShareMeeting301ResponseBean loginShareMeeting301ResponseBean = (LoginShareMeeting301ResponseBean) ((BaseBean) msg.obj).getData();
                    if (loginShareMeeting301ResponseBean != null) {
                        // Stored statically for ShareMeetingPageActivity before the member and PPT
                        // data are requested for the returned gathering id.
                        ShareMeetingPageActivity.loginShareMeeting301ResponseBean = loginShareMeeting301ResponseBean;
                        new YueJuHttpClient(this).getShareMeetingMemList(loginShareMeeting301ResponseBean.getGatheringId());
                    }
                    break;
                case 92:// ==============分享会成员和PPT===============
                    CurrentProceedingShareMeetingInfo currentProceedingShareMeetingInfo = (CurrentProceedingShareMeetingInfo) ((BaseBean) msg.obj).getData();
                    if (currentProceedingShareMeetingInfo != null) {
                        ShareMeetingPageActivity.CURRENT_PROCEEDING_SHARE_MEETING_INFO = currentProceedingShareMeetingInfo;
                        // Last step for code 10, using the same intent that case 50 filled.
                        jumpContext.startActivity(intent);
                    }
                    break;
                // What 999 from a failed fetch also lands here, so a failure ends the chain with
                // no message.
                default:
                    break;
            }
        }
    };
    /**
     * 登陆语音服务器， 返回语音服务器ip和端口
     */
    public static void loginVoiceMeeting(final String gid, final String mid) {
        // Example: gid 42 and mid 7 request /gathering/check/meeting/42/7 with a 10 000 ms
        // timeout. The reply comes back as what 50, or as 999 when it is null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseBean baseBean = null;
                if (baseActivity != null) {
                    baseBean = BaseActivity.httpClient.getBeansFromServer(50, "/gathering/check/meeting/" + gid + "/" + mid, 1000 * 10, "GET");
                } else if (baseFragmentActivity != null) {
                    baseBean = BaseFragmentActivity.httpClient.getBeansFromServer(50, "/gathering/check/meeting/" + gid + "/" + mid, 1000 * 10, "GET");
                }
                if (baseBean != null) {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(50, baseBean));
                } else {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(999, baseBean));
                }
                System.out.println("baseBean==" + (baseBean == null));
            }
        }).start();
    }

    /**
     *获取分享会议的观众列表
     */
    protected static void shareMeetingAuditorList(final String gatheringId, final String page,final String pageSize) {
        new Thread() {
            public void run() {
                // With the caller's values (page 1, size 1000) and gathering 42, the path is
                // /v2/share/gathering/auditor/list/42/1/1000. The reply is posted as what 71.
                BaseBean baseBean = BaseFragmentActivity.httpClient.getBeansFromServer(71,
                        "/v2/share/gathering/auditor/list/" + gatheringId +"/"+page+"/"+pageSize, 1000 * 10, "GET");
                if (baseBean != null) {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(71, baseBean));
                } else {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(999, baseBean));
                }
            };
        }.start();
    }
}
