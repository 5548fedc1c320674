/*
 * Base screen that routes server responses to its subclasses and shares app-wide state with them.
 * Two static HTTP clients post Messages to the clientHandler of whichever activity last ran
 * onCreate or onResume. The handler checks the response meta state first: it clears the session on
 * some states, dispatches successes by msg.what to empty callbacks that subclasses override, and
 * toasts most other failures. The activity also records itself in BaseActivity.ACTIVITY_LIST and
 * CUR_RUNNING_ACTIVITY, hands push messages to responseReceiverHandler, attaches the app-wide
 * floating voice view while it is in the foreground, and pauses audio on phone events.
 */
package com.fenlenor.yueju.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.jpush.MyReceiver;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.YueJuHttpClient2;
import com.fenlenor.yueju.net.beans.AnswerVoiceInfoBean;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.CurrentRunningMeeting;
import com.fenlenor.yueju.net.beans.DemoContentBean;
import com.fenlenor.yueju.net.beans.FieldBeen;
import com.fenlenor.yueju.net.beans.GatheringDetail;
import com.fenlenor.yueju.net.beans.IndexPageDataBean;
import com.fenlenor.yueju.net.beans.JoinVoiceMeetingResponseBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.MyJuCountBean;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.beans.ShareGatheringMemberInfo;
import com.fenlenor.yueju.net.beans.SnsUserRelation;
import com.fenlenor.yueju.net.beans.UserBaseInfo;
import com.fenlenor.yueju.net.beans.User400BaseInfoVo;
import com.fenlenor.yueju.net.beans.UserInfo;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.net.beans.WxPayOrderBean;
import com.fenlenor.yueju.receiver.PhoneStatReceiver;
import com.fenlenor.yueju.receiver.PhoneStateListener;
import com.fenlenor.yueju.sound.MediaPlayerUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subclasses override only the response callbacks they need. The HTTP clients, the push receiver
 * handler and the floating voice view are all rebound to the activity most recently created or
 * resumed.
 */
public class BaseFragmentActivity extends FragmentActivity implements PhoneStateListener {

    /**
     * Static fields shared by every activity. onCreate and onResume pass the current activity's
     * clientHandler to setCurPageHandler, so the foreground activity's handler is the one set
     * last.
     */
    public static YueJuHttpClient httpClient;
    public static YueJuHttpClient2 httpClient2;
    /**
     * Container in this activity's own layout, looked up by R.id.voice_suspension_layout. It stays
     * null when the layout has no such view, and then the floating voice view is not shown on this
     * screen.
     */
    private RelativeLayout voiceSuspensionLayout;

    /**
     * Default no-op hooks. clientHandler calls them after a success (meta state 0), chosen by
     * request code, so an activity that does not override one silently ignores that response.
     */
    public void responseGetShareMeetingPagePptInfoList(ContentBeanList contentBeanList) {
    }

    public void responseGetMeetingMemList(ContentBean contentBean) {
    }

    protected void responseGetNotLoginMeeting301(String message) {
    }

    protected void responsePostZhslandLogin(BaseBean baseBean) {
    }

    protected void responseMasterRecommandList(ContentBeanList contentBeanList) {
    }

    public void responseAnswerQuestionOrganList(ContentBeanList contentBeanList) {
    }

    public void responseAnswerQuestionTop(ContentBeanList contentBeanList) {
    }

    public void responseAnswerQuestionList(ContentBeanList contentBeanList) {
    }

    public void responseAnswerMasterRecommandList(ContentBeanList contentBeanList) {
    }

    public void responseAnswerMasterList(ContentBeanList contentBeanList) {
    }

    public void responseAnswerQuestionVoiceInfo(AnswerVoiceInfoBean answerVoiceInfoBean) {
    }

    public void responseGetWxPayOrder(WxPayOrderBean payOrderBean) {
    }

    public void responseLiveList(ContentBeanList contentBeanList) {
    }

    public void responseLiveLatest(ContentBean contentBean) {
    }

    public void responseOrganizationProductRewardIsOpen(ContentBean contentBean) {
    }

    public void responseGetAudioList(ContentBeanList contentBeanList) {
    }

    public void responseGetTopicList(ContentBeanList contentBeanList) {
    }

    public void responseCommonHomePopup(ContentBeanList contentBeanList) {
    }

    public void responseGetImGroupInfo(ContentBean contentBean) {
    }

    public void responseImCreate(ContentBean bean) {
    }

    public void responseImJoin(ContentBean bean) {
    }

    public void responseImQuit(ContentBean bean) {
    }

    public void responseDiscoveryPageCarouselList(ContentBeanList contentBeanList) {
    }

    public void responseCollectionList(ContentBeanList contentBeanList) {
    }

    public void responseCollectionStatus(ContentBean contentBean) {
    }

    public void responseGetUserInfo410InConversationDetail(UserInfo400ResponseBean userInfo) {
    }

    public void responseGet410UserRelation(SnsUserRelation snsUserRelationBean) {
    }

    public void responseCancelFriendSuggest(ContentBean bean) {
    }

    public void responseGetSuggestFriendList(ContentBeanList contentBeanList) {
    }

    public void responseGetAdressBook(ContentBeanList contentBeanList) {
    }

    public void responseCheckAdressBook(ContentBean bean) {
    }

    public void responseGetUnAcceptedExpertMeetingMessageCount(ContentBean contentBean) {
    }

    public void responseGet400ExpertMeeting(ContentBeanList contentBeanList) {
    }

    public void responseMyExpertWeekMeetingList(ContentBean contentBean) {
    }

    public void responseGetArticleListByArticleType(
            ContentBeanList contentBeanList) {
    }

    public void responseGetIndexPage(IndexPageDataBean indexPageDataBean) {
    }

    public void responseGetUserInfo400(UserInfo400ResponseBean userInfo400ResponseBean) {
    }

    public void responseShareGatheringCurrent(ContentBeanList contentBeanList) {
    }

    protected void responseGetMessageFirst(BaseBean baseBean) {
    }

    public void responseUpdateUserNet() {
    }

    public void responseUserNetStateList301(ContentBeanList contentBeanList) {
    }

    public void responseLoginShareMeeting301(ContentBean contentBean) {
    }

    public void responseGetShareMeetingMemList(ContentBean contentBean) {
    }

    public void responseGetShareMeetingInfo(ContentBean contentBean) {
    }

    public void responseLoginMeeting301(ContentBean contentBean) {
    }

    public void responseGetMeetingInfo(ContentBean contentBean) {
    }

    public void responsePraiseRlt(boolean rlt) {
    }

    public void responseGetCarouselList(ContentBeanList contentBeanList) {
    }

    /**
     * One of the few defaults with a body: it only prints the parsed detail to standard output,
     * bracketed by separator lines.
     */
    public void responseGetShareGatheringDetail(ShareGatheringDetail shareGatheringDetail) {
        System.out.println("===========");
        System.out.println(shareGatheringDetail);
        System.out.println("===========");
    }

    /**
     * Every entry in the list must be a ShareGatheringMemberInfo; the cast throws
     * ClassCastException on any other ContentBean subtype.
     */
    public void responsegetShareGatheringAuditorList(ContentBeanList contentBeanList) {
        System.out.println("======ShareGatheringMemberInfo=====");
        for (ContentBean cb : contentBeanList.getContentBeanList()) {
            ShareGatheringMemberInfo mem = (ShareGatheringMemberInfo) cb;
            System.out.println(mem);
        }
        System.out.println("======ShareGatheringMemberInfo=====");
    }

    public void responseUri103MessageApply(ContentBean contentBean) {
    }

    //获取个人的不同状态的会议总数
    protected void responseGetMyJuCount(MyJuCountBean myJuCountBean) {
    }

    public void responseGetCurrentRunningMeeting(CurrentRunningMeeting currentRunningMeeting) {
    }

    protected void responseGetMessageCount(BaseBean baseBean) {
    }

    public void responseIndexPageSearchRlt(ContentBeanList contentBeanList) {
    }

    public void responseIndexPageSearchRltMeeting(ContentBeanList contentBeanList) {
    }

    public void responseIndexPageSearchRltUser(ContentBeanList contentBeanList) {
    }

    public void responseLoginVoiceMeeting(JoinVoiceMeetingResponseBean joinVoiceMeetingResponseBean) {
    }

    /**
     * Called for every non-null response, before any state branching, with the request code and
     * meta. Subclasses can therefore react to failure states that never reach the success
     * callbacks.
     */
    protected void responseMeta(int responseCode, Meta meta) {
    }

    public void responseGatheringAgree() {
    }

    public void responseGatheringApply() {
    }

    public void responseGetMeetingReplyPersonList(ContentBeanList replyPersonContentBeanList) {
    }

    public void responseGetMeetingApplyPersonList(ContentBeanList applyPersonContentBeanList) {
    }

    public void responseGetMeetingDictionaryList(ArrayList<ContentBean> contentBeanList) {
    }

    protected void responseGetUsetDetialsInfo(User400BaseInfoVo userDetialsInfo) {
    }

    protected void responseGetUserBaseInfo(UserBaseInfo userBaseInfo) {
    }

    public void responseGetUserFieldsInfo(FieldBeen fieldBeen) {
    }

    public void responsePostUserInfo(Meta meta) {
    }

    public void responseGetUserInfoByRegist(UserInfo userInfo) {
    }

    public void responseGetUserInfoByLogin(UserInfo userInfo) {
    }

    public void responseGetMeetingComment(ContentBeanList gatheringCommentList) {
    }

    public void responseGetMeetingDetail(GatheringDetail gatheringDetail) {
    }

    public void responseGetSharedMeetingListData(ContentBeanList contentBeanList) {
    }

    public void responseGetMeetingListData(ContentBeanList contentBeanList) {
    }

    public void responseGetDemoData(DemoContentBean demoBean) {
    }

    public void responseGetNewVersion() {
    }

    /**
     * The argument comes from msg.obj when the client reports a network error, or is -1 when a
     * response arrives with no BaseBean.
     */
    public void requestNetWorkErr(int errorResponseCode) {
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so every callback dispatched from here can touch views directly.
     */
    @SuppressLint("HandlerLeak")
    public Handler clientHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // On this branch the client must put an Integer in msg.obj; any other type makes the
            // cast fail.
            if (msg.what == YueJuHttpClient.RESPONSE_NETWORK_ERR) {
                ToastUtil.show(BaseFragmentActivity.this, "网络好像有问题");
                int errorResponseCode = (Integer) msg.obj;
                requestNetWorkErr(errorResponseCode);
            } else {
                // On every other branch msg.obj is expected to be a BaseBean, and msg.what carries
                // the request code used for dispatch below.
                BaseBean baseBean = (BaseBean) msg.obj;
                if (baseBean != null) {
                    Meta meta = baseBean.getMeta();
                    int metaState = meta.getState();
                    // responseMeta runs before the state checks, so it sees successes,
                    // session-ending states and ordinary errors alike.
                    responseMeta(msg.what, meta);
                    if (metaState == 4001) {
                        // 无网络时不做处理
                    } else if (metaState == 3000 || metaState == 2000 || metaState == 1000) {
                        // States 3000, 2000 and 1000 all end the session. The server message is
                        // shown, the in-memory user objects are nulled, both preference stores are
                        // wiped, push is stopped and both stored tokens are overwritten with null.
                        ToastUtil.show(BaseFragmentActivity.this, meta.getMessage());
                        AppContent.LOGIN_USER_INFO = null;
                        AppContent.USER_BASE_INFO = null;
                        AppContent.USER_DETIALS_INFO = null;
                        // The "user_info_spf_name" preferences are wiped with a synchronous
                        // commit, so they are already empty when the login page below opens.
                        SharedPreferences sharedPreferences = getSharedPreferences("user_info_spf_name", MODE_PRIVATE);
                        sharedPreferences.edit().clear().commit();
                        SharedUtil.clearData(BaseFragmentActivity.this);
                        JPushInterface.stopPush(BaseFragmentActivity.this);
                        //清除登录token和融云token
                        HashMap<String, String> saveMap = new HashMap<String, String>();
                        // This runs after SharedUtil.clearData and writes the token keys
                        // explicitly as null, so a later read of "token" or "rong_yun_user_token"
                        // finds null.
                        saveMap.put("token", null);
                        SharedUtil.saveSharedData(BaseFragmentActivity.this, saveMap);
                        AppContent.SAVE_USER_TOKEN = null;
                        HashMap<String, String> rongYunSaveMap = new HashMap<String, String>();
                        rongYunSaveMap.put("rong_yun_user_token", null);
                        SharedUtil.saveSharedData(BaseFragmentActivity.this, rongYunSaveMap);
                        // Only state 2000 opens the login page, and only when the newest activity
                        // in ACTIVITY_LIST is not already a LoginPage300Activity. Repeated 2000
                        // responses therefore do not stack login screens. States 3000 and 1000
                        // clear the session without navigating.
                        if (metaState == 2000 && !(BaseActivity.ACTIVITY_LIST.get(BaseActivity.ACTIVITY_LIST.size() - 1) instanceof LoginPage300Activity)) {
                            Intent it = new Intent(BaseFragmentActivity.this, LoginPage300Activity.class);
                            // The login page receives "other" as fromPage.
                            it.putExtra("fromPage", "other");
                            startActivity(it);
                            overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                        }
                    } else if (metaState == 0) {
                        // State 0 is the success path. Request codes map to callbacks here, and
                        // several pairs share a branch; for example, msg.what 65 is handled
                        // exactly like 1.
                        switch (msg.what) {
                            case 501: {
                                GatheringDetail gatheringDetail = (GatheringDetail) baseBean.getData();
                                responseGetMeetingDetail(gatheringDetail);
                                break;
                            }
                            case 503: {
                                ContentBeanList gatheringCommentList = (ContentBeanList) baseBean.getData();
                                responseGetMeetingComment(gatheringCommentList);
                                break;
                            }
                            // For codes 1 and 65 the auth token is stored in preferences and
                            // AppContent.SAVE_USER_TOKEN before the callback runs, so the subclass
                            // sees the new token. A null UserInfo or token skips the save but is
                            // still passed on.
                            case 1:
                            case 65: {
                                UserInfo userInfo = (UserInfo) baseBean.getData();
                                if (userInfo != null && userInfo.getAuthToken() != null) {
                                    HashMap<String, String> saveMap = new HashMap<String, String>();
                                    saveMap.put("token", userInfo.getAuthToken());
                                    SharedUtil.saveSharedData(BaseFragmentActivity.this, saveMap);
                                    AppContent.SAVE_USER_TOKEN = userInfo.getAuthToken();
                                }
                                responseGetUserInfoByLogin(userInfo);
                                break;
                            }
                            // Code 63 follows the same token-saving steps as the login branch,
                            // then calls the registration callback instead.
                            case 63:
                                // 注册
                                UserInfo registUserInfo = (UserInfo) baseBean.getData();
                                if (registUserInfo != null && registUserInfo.getAuthToken() != null) {
                                    HashMap<String, String> saveMap = new HashMap<String, String>();
                                    saveMap.put("token", registUserInfo.getAuthToken());
                                    SharedUtil.saveSharedData(BaseFragmentActivity.this, saveMap);
                                    AppContent.SAVE_USER_TOKEN = registUserInfo.getAuthToken();
                                }
                                responseGetUserInfoByRegist(registUserInfo);
                                break;
                            // Code 2 passes the meta rather than the data, so the callback only
                            // learns that the update succeeded.
                            case 2:
                                // 修改个人信息
                                responsePostUserInfo(baseBean.getMeta());

                                break;
                            case 20: {
                                // 获取基本信息
                                UserBaseInfo userBaseInfo = (UserBaseInfo) baseBean.getData();
                                responseGetUserBaseInfo(userBaseInfo);
                                break;
                            }
                            case 11: {
                                // 获取研究方向信息
                                System.out.println("meater" + baseBean.getMeta());
                                FieldBeen fieldBeen = (FieldBeen) baseBean.getData();
                                System.out.println("meater" + (FieldBeen) baseBean.getData());
                                responseGetUserFieldsInfo(fieldBeen);
                                break;
                            }
                            case 21: {
                                // 获取详细信息
                                User400BaseInfoVo userDetialsInfo = (User400BaseInfoVo) baseBean.getData();
                                responseGetUsetDetialsInfo(userDetialsInfo);
                                break;
                            }

                            case 22: {
                                ContentBeanList replyPersonContentBeanList = (ContentBeanList) baseBean.getData();
                                responseGetMeetingReplyPersonList(replyPersonContentBeanList);
                                break;
                            }
                            case 23: {
                                ContentBeanList applyPersonContentBeanList = (ContentBeanList) baseBean.getData();
                                responseGetMeetingApplyPersonList(applyPersonContentBeanList);
                                break;
                            }
                            case 24: {
                                responseGatheringApply();
                                break;
                            }
                            case 29: {
                                responseGatheringAgree();
                                break;
                            }
                            // Codes 25 to 28 show a generic success toast and call no callback, so
                            // subclasses cannot react to them through this handler.
                            case 25:
                            case 26:
                            case 27:
                            case 28:
                                ToastUtil.show(BaseFragmentActivity.this, "操作成功");
                                break;
                            case 30:
                            case 78: {
                                //会议大厅页面根据关键字搜索总方法
                                responseIndexPageSearchRlt((ContentBeanList) baseBean.getData());
                                break;
                            }
                            case 31:
                            case 79: {
                                //会议大厅页面根据关键字搜索
                                responseIndexPageSearchRltMeeting((ContentBeanList) baseBean.getData());
                                break;
                            }
                            case 32:
                            case 80: {
                                responseIndexPageSearchRltUser((ContentBeanList) baseBean.getData());
                                break;
                            }
                            case 50:
                            case 77: {
                                // 加入语音会议
                                responseLoginVoiceMeeting((JoinVoiceMeetingResponseBean) baseBean.getData());
                                break;
                            }
                            // Several branches, this one included, pass the ContentBean from
                            // getData without a cast, leaving the concrete type to the overriding
                            // subclass.
                            case 210: {
                                responseGetUnAcceptedExpertMeetingMessageCount(baseBean.getData());
                                break;
                            }
                            case 35: {
                                responseGetMessageCount(baseBean);
                                break;
                            }
                            case 40: {
                                responseGetMessageFirst(baseBean);
                                break;
                            }
                            // Codes 72 and 3521 both cast their data to CurrentRunningMeeting.
                            case 72:
                            case 3521: {
                                responseGetCurrentRunningMeeting((CurrentRunningMeeting) baseBean.getData());
                                break;
                            }
                            case 168:
                            case 169: {
                                MyJuCountBean myJuCountBean = (MyJuCountBean) baseBean.getData();
                                responseGetMyJuCount(myJuCountBean);
                                break;
                            }
                            case 61: {
                                responseUri103MessageApply(baseBean.getData());
                                break;
                            }
                            case 138: {
                                responseAnswerQuestionOrganList((ContentBeanList) baseBean.getData());
                                break;
                            }
                            case 163: {
                                responseMasterRecommandList((ContentBeanList) baseBean.getData());
                                break;
                            }
                            case 90: {
                                responseLoginShareMeeting301(baseBean.getData());
                                break;
                            }
                            case 103: {
                                responseLoginMeeting301(baseBean.getData());
                                break;
                            }
                            case 115: {
                                responseGetMeetingInfo(baseBean.getData());
                                break;
                            }
                            case 92: {
                                // 分享会的在座和候补人员列表
                                responseGetShareMeetingMemList(baseBean.getData());
                                break;
                            }
                            // Code 67 reaches the same shared-meeting callback that codes 153 and
                            // 500 use when gtype is "2".
                            case 67: {
                                ContentBeanList sharedMeetingContentBeanList = (ContentBeanList) baseBean.getData();
                                responseGetSharedMeetingListData(sharedMeetingContentBeanList);
                                break;
                            }
                            // The list's gtype picks the callback. For example, code 500 with
                            // gtype "1" goes to responseGetMeetingListData, the same code with
                            // gtype "2" goes to responseGetSharedMeetingListData, and any other
                            // gtype is dropped without a callback.
                            case 153:
                            case 500: {
                                // 会议大厅
                                ContentBeanList contentBeanList = (ContentBeanList) baseBean.getData();
                                if (contentBeanList.getGtype().equals("1")) {
                                    System.out.println("RESPONSE_GET_MEETING_LIST==>1");
                                    responseGetMeetingListData(contentBeanList);
                                } else if (contentBeanList.getGtype().equals("2")) {
                                    System.out.println("RESPONSE_GET_MEETING_LIST==>2");
                                    responseGetSharedMeetingListData(contentBeanList);
                                }
                                break;
                            }
                            case 102: {
                                // 分享会详情
                                responseGetShareMeetingInfo(baseBean.getData());
                                break;
                            }
                            case 110: {
                                responseUpdateUserNet();
                                break;
                            }
                            case 101:
                            case 114: {
                                responseUserNetStateList301((ContentBeanList) baseBean.getData());
                                break;
                            }
                            case 166: {
                                responseGetIndexPage((IndexPageDataBean) baseBean.getData());
                                break;
                            }
                            case 170: {
                                responseGetUserInfo400((UserInfo400ResponseBean) baseBean.getData());
                                break;
                            }
                            case 209: {
                                responseGet400ExpertMeeting((ContentBeanList) baseBean.getData());
                                break;
                            }
                            case 177: {
                                responseGetArticleListByArticleType((ContentBeanList) baseBean.getData());
                                break;
                            }
                            case 195: {
                                responseMyExpertWeekMeetingList(baseBean.getData());
                                break;
                            }
                            case 82:
                            case 152: {
                                // 获取轮播公告
                                ContentBeanList carouselList = (ContentBeanList) baseBean.getData();
                                responseGetCarouselList(carouselList);
                                break;
                            }
                            // Codes 34 and 149 always report true here. Failed attempts never
                            // reach this branch, because their non-zero state is handled further
                            // down.
                            case 34:
                            case 149: {
                                responsePraiseRlt(true);
                                break;
                            }
                            // Code 154 forwards the list directly to
                            // responseShareGatheringCurrent.
                            case 154:
                                responseShareGatheringCurrent((ContentBeanList) baseBean.getData());
                                break;
                            // Code 68 goes to the default responseGetShareGatheringDetail, which
                            // prints the detail unless a subclass overrides it.
                            case 68: {
                                ShareGatheringDetail shareGatheringDetail = (ShareGatheringDetail) baseBean.getData();
                                responseGetShareGatheringDetail(shareGatheringDetail);
                                break;
                            }
                            // Code 71 goes to the default auditor-list method, which prints each
                            // member unless a subclass overrides it.
                            case 71: {
                                ContentBeanList contentBeanList = (ContentBeanList) baseBean.getData();
                                responsegetShareGatheringAuditorList(contentBeanList);
                                break;
                            }
                            case 182: {
                                responseGetTopicList((ContentBeanList) baseBean.getData());
                                break;
                            }
                            // Codes 214 and 215 both reach the address book callbacks, but only
                            // 214 casts its data to a list.
                            case 214: {
                                responseGetAdressBook((ContentBeanList) baseBean.getData());
                                break;
                            }
                            case 215: {
                                responseCheckAdressBook(baseBean.getData());
                                break;
                            }
                            case 216:
                            case 217: {
                                responseGetSuggestFriendList((ContentBeanList) baseBean.getData());
                                break;
                            }
                            case 218: {
                                responseCancelFriendSuggest(baseBean.getData());
                                break;
                            }
                            case 235: {
                                responseGet410UserRelation((SnsUserRelation) baseBean.getData());
                                break;
                            }
                            case 239:
                                responseGetUserInfo410InConversationDetail((UserInfo400ResponseBean) baseBean.getData());
                                break;
                            // Codes 239 to 256 are dispatched in the order shown, not numeric
                            // order; switch matching is unaffected by order.
                            case 246:    //是否已经收藏
                                responseCollectionStatus(baseBean.getData());
                                break;
                            case 245:
                                responseCollectionList((ContentBeanList) baseBean.getData());
                                break;
                            case 242:
                                responseDiscoveryPageCarouselList((ContentBeanList) baseBean.getData());
                                break;
                            case 248:
                                responseImJoin(baseBean.getData());
                                break;
                            case 249:
                                responseImQuit(baseBean.getData());
                                break;
                            case 253:
                                responseGetImGroupInfo(baseBean.getData());
                                break;
                            case 247:
                                responseImCreate(baseBean.getData());
                                break;
                            // Code 256 passes its ContentBeanList to responseGetAudioList.
                            case 256:
                                responseGetAudioList((ContentBeanList) baseBean.getData());
                                break;
                            case 261: {
                                responseCommonHomePopup((ContentBeanList) baseBean.getData());
                                break;
                            }
                            case 287: {
                                responseOrganizationProductRewardIsOpen(baseBean.getData());
                                break;
                            }
                            case 296: {
                                responseLiveList((ContentBeanList) baseBean.getData());
                                break;
                            }
                            case 317: {
                                responseLiveLatest(baseBean.getData());
                                break;
                            }
                            // The ContentBeanList is unwrapped here, and the callback receives the
                            // inner ArrayList instead of the wrapper.
                            case 505:
                                ContentBeanList meetingDictionaryList = (ContentBeanList) baseBean.getData();
                                responseGetMeetingDictionaryList(meetingDictionaryList.getContentBeanList());
                                break;
                            // Codes 9996 to 9999 are only printed to standard output and reach no
                            // callback.
                            case 9996:
                            case 9997:
                            case 9998:
                            case 9999:
                                System.out.println("==============");
                                System.out.println(baseBean.getData());
                                System.out.println(baseBean.getMeta());
                                System.out.println("==============");
                                break;
                            // Success codes not listed above are ignored, apart from the
                            // responseMeta call made earlier.
                            default:
                                break;
                        }
                    } else if ((msg.what != 64 || metaState != 32)
                            && (msg.what != 253 || metaState != 1)
                            && msg.what != 200
                            && msg.what != 201
                            && msg.what != 506
                            && msg.what != 507
                            && !(msg.what == 200 && metaState == 402)
                            && msg.what != 98) {
                        // For any other non-zero state, the server message is shown unless the
                        // request is excluded. Excluded are code 64 with state 32, 253 with state
                        // 1, and 200, 201, 506, 507 and 98 with any state. For example, code 253
                        // with state 1 shows nothing, while code 253 with state 5 shows the
                        // message.
                        ToastUtil.show(BaseFragmentActivity.this, meta.getMessage());
                    }
                } else {
                    // A response with no BaseBean is treated like a network error: the same toast
                    // is shown and requestNetWorkErr receives -1.
                    ToastUtil.show(BaseFragmentActivity.this, "网络好像有问题");
                    requestNetWorkErr(-1);
                }
            }
        }
    };

    /**
     * onResume stores this handler in the static MyReceiver.handler, so push messages reach the
     * activity resumed most recently.
     */
    @SuppressLint("HandlerLeak")
    private Handler receiverHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only what 6754 is handled; its Bundle goes to responseReceiverHandler and other
                // codes are ignored.
                case 6754: {
                    Bundle bundle = msg.getData();
                    responseReceiverHandler(bundle);
                    break;
                }
            }
        }
    };

    /**
     * Each creation locks the screen to portrait, records this activity as current, appends it to
     * ACTIVITY_LIST for the top-of-stack check in clientHandler, points both clients at this
     * handler and registers for phone events.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("FFFFFFFFFFFFFFCREATE");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        BaseActivity.CUR_RUNNING_ACTIVITY = this;
        BaseActivity.ACTIVITY_LIST.add(this);


        // The first activity ever created constructs each client with its own handler; later ones
        // reuse the static instance and only swap the handler through setCurPageHandler.
        if (httpClient == null) {
            httpClient = new YueJuHttpClient(clientHandler);
        } else {
            httpClient.setCurPageHandler(clientHandler);
        }
        if (httpClient2 == null) {
            httpClient2 = new YueJuHttpClient2(clientHandler);
        } else {
            httpClient2.setCurPageHandler(clientHandler);
        }
        // Registers this activity with PhoneStatReceiver; the four PhoneStateListener callbacks at
        // the bottom respond to its events.
        PhoneStatReceiver.registListener(this);
    }

    /**
     * Activity.onTouchEvent only sees touches that no view consumed, such as taps on empty space.
     * While a view has focus, such a touch hides the keyboard and returns the result of
     * hideSoftInputFromWindow instead of calling super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            // 点击空白位置 隐藏软键盘
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("FFFFFFFFFFFFFFRESUME");
        // onPause detaches the floating voice view, so it is attached again here as well.
        initVoiceSuspensionLayout();
        // Every resume clears the image loader's memory cache and requests garbage collection,
        // trading reloaded images for lower memory use.
        if (AppContent.IMAGE_LOADER != null) {
            AppContent.IMAGE_LOADER.clearMemoryCache();
            System.gc();
        }
        // This is set on resume, not create, so returning to an earlier activity takes push
        // messages back from the screen that covered it.
        MyReceiver.handler = receiverHandler;
        // This is set again on resume because CUR_RUNNING_ACTIVITY still names the covering
        // activity when the user comes back to this one.
        BaseActivity.CUR_RUNNING_ACTIVITY = this;
        // This repeats the binding from onCreate, so when a covering screen finishes, responses go
        // to this activity's handler again.
        if (httpClient == null) {
            httpClient = new YueJuHttpClient(clientHandler);
        } else {
            httpClient.setCurPageHandler(clientHandler);
        }
        if (httpClient2 == null) {
            httpClient2 = new YueJuHttpClient2(clientHandler);
        } else {
            httpClient2.setCurPageHandler(clientHandler);
        }
        // MobclickAgent.onResume here is paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
    }

    /**
     * onStart also attaches the voice view; the empty-container check in initVoiceSuspensionLayout
     * keeps the following onResume from adding it a second time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("voiceSuspensionLayout onstart");
        initVoiceSuspensionLayout();
    }

    /**
     * The container is looked up once and cached. The single application-wide view is added only
     * when the container has no children, so calling this method repeatedly adds it at most once.
     */
    public void initVoiceSuspensionLayout() {
        if (voiceSuspensionLayout == null) {
            voiceSuspensionLayout = (RelativeLayout) findViewById(R.id.voice_suspension_layout);
        }
        System.out.println("voiceSuspensionLayout AAAAAAAAAAAAAAAAAAAAAa" + voiceSuspensionLayout + ";" +
                (voiceSuspensionLayout != null ? voiceSuspensionLayout.getChildCount() : 0));
        if (voiceSuspensionLayout != null && voiceSuspensionLayout.getChildCount() == 0) {
            System.out.println("voiceSuspensionLayout BBBBBBBBBBBBBBBBBBBBBB");
            // Android's addView throws if the child already has a parent. This works only because
            // onPause of the previous activity removed the shared view from its container.
            voiceSuspensionLayout.addView(YueJuApplication.voiceSuspensionLayout);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (voiceSuspensionLayout != null) {
            System.out.println("voiceSuspensionLayout PAUSE!!!");
            // Removing the shared view frees it to be added to the next activity's container; if
            // this step is skipped, that addView throws.
            voiceSuspensionLayout.removeView(YueJuApplication.voiceSuspensionLayout);
        }
        MobclickAgent.onPause(this);
    }

    /**
     * Default no-op for push messages delivered through receiverHandler; subclasses override it to
     * read the Bundle.
     */
    protected void responseReceiverHandler(Bundle bundle) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity leaves ACTIVITY_LIST on destroy; CUR_RUNNING_ACTIVITY is not cleared here,
        // and the next activity to resume replaces it.
        BaseActivity.ACTIVITY_LIST.remove(this);
    }

    // 音频停止
    @Override
    public void receivePhoneCall() {
        // Pauses playback for this phone event unless the shared status is already "pause".
        if (!MediaPlayerUtil.mediaPlayingStatus.equals("pause")) {
            MediaPlayerUtil.pauseVoice();
        }
    }

    @Override
    public void incomingAccept() {
        // An accepted incoming call uses the same test: pauseVoice runs unless the status is
        // already "pause".
        if (!MediaPlayerUtil.mediaPlayingStatus.equals("pause")) {
            MediaPlayerUtil.pauseVoice();
        }
    }

    @Override
    public void incomingIdel() {
        // This callback uses the opposite test from the other three: pauseVoice runs whenever the
        // status is anything other than "playing".
        if (!MediaPlayerUtil.mediaPlayingStatus.equals("playing")) {
            MediaPlayerUtil.pauseVoice();
        }
    }

    @Override
    public void outGoingCall() {
        // An outgoing call uses the same test as receivePhoneCall and incomingAccept.
        if (!MediaPlayerUtil.mediaPlayingStatus.equals("pause")) {
            MediaPlayerUtil.pauseVoice();
        }
    }
}
