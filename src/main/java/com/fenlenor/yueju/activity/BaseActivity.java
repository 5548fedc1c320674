/*
 * Acts as the common parent of the app's pages. It routes server responses to typed hooks, tracks
 * which pages are open, and moves shared handlers and views to whichever page is in front.
 * onCreate adds the page to the static ACTIVITY_LIST and points both shared static HTTP clients at
 * this page's clientHandler; onResume points them again, installs receiverHandler in MyReceiver
 * and records CUR_RUNNING_ACTIVITY. clientHandler reads each message's request code and the
 * BaseBean it carries: session states 1000, 2000 and 3000 clear the login state, state 0
 * dispatches by request code to response hooks, and other states mostly toast the server message.
 * Most hooks are empty here for subclasses to override; onStart, onResume and onPause attach and
 * detach one shared voice bar view, and the phone-state callbacks call MediaPlayerUtil.pauseVoice
 * depending on its playing status.
 */
package com.fenlenor.yueju.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.jpush.MyReceiver;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.YueJuHttpClient2;
import com.fenlenor.yueju.net.beans.AnswerMasterDetailBean;
import com.fenlenor.yueju.net.beans.AnswerVoiceInfoBean;
import com.fenlenor.yueju.net.beans.AppVersionInfoBean;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.BindWx300ResponseBean;
import com.fenlenor.yueju.net.beans.BindWxResponseBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.CreateExpertMeetingResponseBean;
import com.fenlenor.yueju.net.beans.CreateMeetingRlt;
import com.fenlenor.yueju.net.beans.CurrentRunningMeeting;
import com.fenlenor.yueju.net.beans.DemoContentBean;
import com.fenlenor.yueju.net.beans.FieldBeen;
import com.fenlenor.yueju.net.beans.GatheringData;
import com.fenlenor.yueju.net.beans.GatheringDetail;
import com.fenlenor.yueju.net.beans.GetCommonH5ResponseBean;
import com.fenlenor.yueju.net.beans.GetH5PageInfo;
import com.fenlenor.yueju.net.beans.GtheringTypeCountBean;
import com.fenlenor.yueju.net.beans.IndexPageDataBean;
import com.fenlenor.yueju.net.beans.JoinVoiceMeetingResponseBean;
import com.fenlenor.yueju.net.beans.Login300ResponseBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.MyJuCountBean;
import com.fenlenor.yueju.net.beans.NoBIndWxResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationDetailResponseBean;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.beans.ShareInfoBean;
import com.fenlenor.yueju.net.beans.SnsUserRelation;
import com.fenlenor.yueju.net.beans.UserBaseInfo;
import com.fenlenor.yueju.net.beans.User400BaseInfoVo;
import com.fenlenor.yueju.net.beans.ZhIslandUserInfo;
import com.fenlenor.yueju.net.beans.UserInfo;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.net.beans.WxAuthConfirmBean;
import com.fenlenor.yueju.net.beans.WxPayOrderBean;
import com.fenlenor.yueju.receiver.PhoneStatReceiver;
import com.fenlenor.yueju.receiver.PhoneStateListener;
import com.fenlenor.yueju.sound.MediaPlayerUtil;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * app页面基类 处理数据交互、跳转等通用功能
 * 
 */
public class BaseActivity extends Activity implements PhoneStateListener {

	/**
	 * Created once by the first page's onCreate and then shared by every page. Only its target
	 * handler changes, through setCurPageHandler in onCreate and onResume, so responses reach
	 * whichever page last ran either method.
	 */
	public static YueJuHttpClient httpClient;

	/**
	 * Kept in step with httpClient: same lazy creation and same handler switching, so both clients
	 * deliver into the same clientHandler.
	 */
	public static YueJuHttpClient2 httpClient2;

	/**
	 * Pages in creation order: onCreate appends and onDestroy removes, so the last element is the
	 * newest live page, not necessarily the one in front. The logout branch of clientHandler reads
	 * that last element, and onCreate of a WXEntryActivity prunes older instances from it.
	 */
	public static ArrayList<Activity> ACTIVITY_LIST = new ArrayList<Activity>();

	/**
	 * Set in both onCreate and onResume, so after returning to an older page it names that page
	 * again rather than the newest one.
	 */
	public static Activity CUR_RUNNING_ACTIVITY;

	/* 响应返回码 */
	public Handler clientHandler = new Handler() {

		// Runs on the thread whose Looper the Handler was built with, which is the main thread
		// because the field is initialised while the page is constructed, so every response hook
		// may touch views. msg.what is the request code; msg.obj is either the failed request code
		// for a network error or the parsed BaseBean.
		public void handleMessage(android.os.Message msg) {

			// Network failures carry an Integer in obj rather than a bean, so this check has to
			// come before the BaseBean cast below, which would otherwise throw ClassCastException.
			if (msg.what == YueJuHttpClient.RESPONSE_NETWORK_ERR) {
				int errRequestCode = (Integer) msg.obj;
				ToastUtil.show(BaseActivity.this, "网络好像有问题");
				requestNetWorkErr(errRequestCode);
				return;
			}

			BaseBean baseBean = (BaseBean) msg.obj;
			// A missing bean is treated like a network failure, and -1 tells requestNetWorkErr
			// that the request code is not known.
			if (baseBean == null) {
				ToastUtil.show(BaseActivity.this, "网络好像有问题");
				requestNetWorkErr(-1);
				return;
			}
			// getMeta is used without a null check, so every bean that reaches this point must
			// carry a Meta. responseMeta then sees each such response before any state handling,
			// including logout and error states.
			Meta meta = baseBean.getMeta();
			int metaState = meta.getState();
			responseMeta(msg.what, meta);

			// The outer switch is on the server state, the inner one on the request code. For
			// example, request 20 with state 0 reaches responseGetUserBaseInfo, while the same
			// request with state 2000 logs the user out and never reaches a hook.
			switch (metaState) {
			case 3000:
			case 2000:
			case 1000:
				// For all three session states the server's message is shown first, then the
				// cached user objects are dropped; only 2000 goes on to open the login page.
				ToastUtil.show(BaseActivity.this, meta.getMessage());
				AppContent.LOGIN_USER_INFO = null;
				AppContent.USER_BASE_INFO = null;
				AppContent.USER_DETIALS_INFO = null;
				// The whole user_info_spf_name preferences file is cleared with a synchronous
				// commit before SharedUtil's own data is cleared, so neither store keeps the
				// previous user's entries.
				SharedPreferences sharedPreferences = getSharedPreferences(
						"user_info_spf_name", Context.MODE_PRIVATE);
				sharedPreferences.edit().clear().commit();
				SharedUtil.clearData(BaseActivity.this);// 清除本地保存的数据
				JPushInterface.stopPush(BaseActivity.this);
				{
					// After the general clear, the token and rong_yun_user_token keys are written
					// again with null values and the in-memory token is dropped, so later readers
					// of either store find no token.
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put("token", null);
					SharedUtil.saveSharedData(BaseActivity.this, hashMap);
					AppContent.SAVE_USER_TOKEN = null;

					HashMap<String, String> saveMap = new HashMap<String, String>();
					saveMap.put("rong_yun_user_token", null);
					SharedUtil.saveSharedData(BaseActivity.this, saveMap);
				}

				// Only state 2000 navigates. The newest page in ACTIVITY_LIST must not already be
				// a LoginPage300Activity, which keeps repeated 2000 responses from stacking login
				// pages; get(size - 1) relies on at least one page being registered.
				if (metaState == 2000
						&& !(ACTIVITY_LIST.get(ACTIVITY_LIST.size() - 1) instanceof LoginPage300Activity)) {
					Intent it = new Intent(BaseActivity.this,
							LoginPage300Activity.class);
					it.putExtra("fromPage", "other");
					it.putExtra("clearOtherPage", true);
					startActivity(it);
					// overridePendingTransition applies to the startActivity just made, so the
					// bottom-in, top-out animation is used for this launch only.
					overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
				}

				break;
			// Success: msg.what picks the hook and getData is cast to that hook's type, so each
			// request code must be parsed into the bean type its case expects or the cast throws
			// on the main thread. Codes not listed here are dropped silently, and several codes
			// share one hook.
			case 0:// state 为 0 时表示操作成功
				switch (msg.what) {
				case 5231:
					responseCodeValidate(baseBean);
					break;
				case 62:
					responseCheckZhUser((ZhIslandUserInfo) baseBean.getData());
					break;
				case 1:
				case 65: {
					// Login results for requests 1 and 65: the auth token is persisted and cached
					// only when both the bean and its token exist. Both responseGetUserInfoByLogin
					// overloads then run, the UserInfo one first and the BaseBean one second,
					// whether or not a token was saved.
					UserInfo authUserInfo = (UserInfo) baseBean.getData();
					if (authUserInfo != null
							&& authUserInfo.getAuthToken() != null) {
						HashMap<String, String> hashMap = new HashMap<String, String>();
						hashMap.put("token",
								authUserInfo.getAuthToken());
						SharedUtil.saveSharedData(BaseActivity.this, hashMap);
						AppContent.SAVE_USER_TOKEN = authUserInfo
								.getAuthToken();
					}
					responseGetUserInfoByLogin(authUserInfo);
					responseGetUserInfoByLogin(baseBean);
					break;
				}
				case 20:
					UserBaseInfo userBaseInfo = (UserBaseInfo) baseBean
							.getData();
					responseGetUserBaseInfo(userBaseInfo);
					break;
				case 165:
					responseGetOrganizationDetail((OrganizationDetailResponseBean) baseBean
							.getData());
					break;
				case 11:
					// Debug output only; string concatenation prints null for a missing meta or
					// data instead of failing.
					System.out.println("meater" + baseBean.getMeta());
					FieldBeen userFieldsInfo = (FieldBeen) baseBean.getData();
					System.out.println("meater"
							+ (FieldBeen) baseBean.getData());
					responseGetUserFieldsInfo(userFieldsInfo);
					break;
				case 21:
					User400BaseInfoVo userDetialsInfo = (User400BaseInfoVo) baseBean
							.getData();
					responseGetUsetDetialsInfo(userDetialsInfo);
					break;
				case 25:
				case 26:
				case 28:
				case 51:
				case 52:
					// Requests 25, 26, 28, 51 and 52 share a fixed success toast and the
					// parameterless responseOperMeeting, so the hook alone cannot tell which of
					// them finished.
					ToastUtil.show(BaseActivity.this, "操作成功");
					responseOperMeeting();
					break;
				case 27:
				case 74:
					// Requests 27 and 74 only surface the server's message; no hook is called for
					// them.
					ToastUtil.show(BaseActivity.this, meta.getMessage());
					break;
				case 2:

					// Only the Meta is forwarded for request 2; the data part of the bean is not
					// passed on.
					responsePostUserInfo(baseBean.getMeta());
					break;
				case 44:

					responsePostDelectTradeOrField(meta);
					break;
				case 24:
					responseGatheringApply();
					break;

				case 29:
					responseGatheringAgree();
					break;

				case 500:
				case 501:
					GatheringDetail gatheringDetail = (GatheringDetail) baseBean
							.getData();
					responseGetMeetingDetail(gatheringDetail);
					break;
				case 503:
					ContentBeanList gatheringCommentList = (ContentBeanList) baseBean
							.getData();
					responseGetMeetingComment(gatheringCommentList);
					break;
				case 33:
					responseMeetingComment();
					break;
				case 31:
				case 79:
					responseIndexPageSearchRltMeeting((ContentBeanList) baseBean
							.getData());
					break;
				case 32:
				case 80:
					responseIndexPageSearchRltUser((ContentBeanList) baseBean
							.getData());
					break;
				case 30:
				case 78:
					responseIndexPageSearchRlt((ContentBeanList) baseBean
							.getData());
					break;
				case 505:
					ContentBeanList meetingDictionaryList = (ContentBeanList) baseBean
							.getData();
					// The dictionary hook receives the inner list and is skipped when the list
					// bean is null; the inner list itself may still be null.
					if (meetingDictionaryList != null) {
						responseGetMeetingDictionaryList(meetingDictionaryList
								.getContentBeanList());
					}

					break;
				case 35:
					responseGetMessageCount(baseBean);
					break;
				case 72:
				case 3521:
					responseGetCurrentRunningMeeting((CurrentRunningMeeting) baseBean
							.getData());
					break;
				case 40:
					responseGetMessageFirst(baseBean);
					break;
				case 66:
				case 504:
					// Requests 66 and 504 both report a created meeting through the same hook.
					responseCreateMeeting((CreateMeetingRlt) baseBean.getData());
					break;
				case 50:
				case 77:
					responseLoginVoiceMeeting((JoinVoiceMeetingResponseBean) baseBean
							.getData());
					break;
				case 37:
					responseGetShareAddress((ShareInfoBean) baseBean.getData());
					break;
				case 38:
					responseGetGatheringTimeConflictRltSucess();
					break;
				case 39:
					responseGetH5PageInfo((GetH5PageInfo) baseBean.getData());
					break;
				case 36:
					responseGetAppVersionInfo((AppVersionInfoBean) baseBean
							.getData());
					break;
				case 68:
					responseGetShareGatheringDetail((ShareGatheringDetail) baseBean
							.getData());
					break;
				case 71:
					ContentBeanList shareGatheringAuditorList = (ContentBeanList) baseBean.getData();
					responsegetShareGatheringAuditorList(shareGatheringAuditorList);
					break;
				case 81:
					ContentBeanList shareMeetingPptInfoList = (ContentBeanList) baseBean.getData();
					responseGetShareMeetingPagePptInfoList(shareMeetingPptInfoList);
					break;
				case 83:
					ContentBeanList commonFeedbackList = (ContentBeanList) baseBean.getData();
					responseGetCommonFeedbackList(commonFeedbackList);
					break;
				case 84:
					responseMeplusLecturerRlt(meta);
					break;
				case 85:
				case 145:
					responseMeplusIntentionRltOpening(meta);
					break;
				case 86:
					responseMeplusIntentionRltJoining(meta);
					break;
				case 88:
					ContentBeanList muBanList = (ContentBeanList) baseBean
							.getData();
					responseMuBanList(muBanList);
					break;
				case 89:
					responseGetMemberInfoStatus(baseBean.getData());
					break;
				case 90:
					responseLoginShareMeeting301(baseBean.getData());
					break;
				case 99:
					responseGetShareMeetingPptNumber(baseBean.getData());
					break;
				case 101:
				case 114:
					responseUserNetStateList301((ContentBeanList) baseBean.getData());
					break;
				case 102:
					responseGetShareMeetingInfo(baseBean.getData());
					break;
				case 103:
					responseLoginMeeting301(baseBean.getData());
					break;
				case 105:
					responseGetMeetingMemList(baseBean.getData());
					break;
				case 209:
					responseGet400ExpertMeeting((ContentBeanList) baseBean.getData());
					break;
				case 110:
					responseUpdateUserNet();
					break;
				case 115:
					responseGetMeetingInfo(baseBean.getData());
					break;
				case 211:
					FieldBeen userFieldsInfo400 = (FieldBeen) baseBean.getData();
					responseGet400UserFieldsInfo(userFieldsInfo400);
					break;
				case 147:
					BindWx300ResponseBean bindWx300ResponseBean = (BindWx300ResponseBean) baseBean.getData();
					responseBindWx300(bindWx300ResponseBean);
					break;
				case 148:
					responseUserCompletion(meta);
					break;
				case 142:
				case 262: {
					Login300ResponseBean loginBean = (Login300ResponseBean) baseBean.getData();
					// For 142 and 262 the hook runs only when a token came back; a successful
					// response without a token calls nothing and leaves the saved token untouched.
					// Requests 1, 65 and 63 call their hooks either way.
					if (loginBean != null && loginBean.getAuthToken() != null) {
						HashMap<String, String> hashMap = new HashMap<String, String>();
						hashMap.put("token",
								loginBean.getAuthToken());
						SharedUtil.saveSharedData(BaseActivity.this, hashMap);
						AppContent.SAVE_USER_TOKEN = loginBean.getAuthToken();
						responseGetLogin300ResponseBean(baseBean);
					}

					break;
				}
				case 63: {
					UserInfo registUserInfo = (UserInfo) baseBean.getData();
					if (registUserInfo != null && registUserInfo.getAuthToken() != null) {
						HashMap<String, String> saveMap = new HashMap<String, String>();
						saveMap.put("token", registUserInfo.getAuthToken());
						SharedUtil.saveSharedData(BaseActivity.this, saveMap);
						AppContent.SAVE_USER_TOKEN = registUserInfo.getAuthToken();
					}
					// Unlike 142 and 262, the registration hook runs even when the bean or its
					// token is null, so overriders must cope with a null argument.
					responseGetUserInfoByRegist(registUserInfo);
					break;
				}
				case 141:
					GetCommonH5ResponseBean getCommonH5rlt = (GetCommonH5ResponseBean) baseBean
							.getData();
					responseGetCommonH5PageUrl(getCommonH5rlt);
					break;
				case 117:
					WxPayOrderBean payOrderBean = (WxPayOrderBean) baseBean
							.getData();
					responseGetWxPayOrder(payOrderBean);
					break;
				case 116:
					WxAuthConfirmBean wxAuthConfirmBean = (WxAuthConfirmBean) baseBean
							.getData();
					responseWxAuthConfirm(wxAuthConfirmBean);
					break;
				case 134:
					responseAnswerQuestionMyAnswered((ContentBeanList) baseBean.getData());
					break;
				case 135:
					responseAnswerQuestionMyHeard((ContentBeanList) baseBean.getData());
					break;
				case 133:
					responseAnswerQuestionMyAsked((ContentBeanList) baseBean.getData());
					break;
				case 126:
					responseAnswerMasterIncome((ContentBeanList) baseBean.getData());
					break;
				case 120:
					AnswerMasterDetailBean answerMasterDetailBean = (AnswerMasterDetailBean) baseBean.getData();
					responseAnswerMasterDetail(answerMasterDetailBean);
					break;
				case 136:
					AnswerVoiceInfoBean answerVoiceInfoBean = (AnswerVoiceInfoBean)baseBean.getData();
					responseAnswerQuestionVoiceInfo(answerVoiceInfoBean);
					break;
				case 154:
					responseShareGatheringCurrent((ContentBeanList) baseBean.getData());
					break;
					
				case 166:
					IndexPageDataBean indexPageDataBean = (IndexPageDataBean)baseBean.getData();
					responseGetIndexPage(indexPageDataBean);
					break;
				case 167:
					ContentBeanList agencyList = (ContentBeanList)baseBean.getData();
					responseGetAgencyList(agencyList);
					break;
				case 168:
					MyJuCountBean myJuCountBean = (MyJuCountBean) baseBean.getData();
					responseGetMyJuCount(myJuCountBean);
					break;
				case 169:
					MyJuCountBean myJuCountBean1 = (MyJuCountBean) baseBean.getData();
					// Requests 168 and 169 feed the same count hook, so the argument alone does
					// not say which request produced it.
					responseGetMyJuCount(myJuCountBean1);
					break;
				case 170:
					responseGetUserInfo400((UserInfo400ResponseBean) baseBean.getData());
					break;
				case 173:
					ContentBeanList recommendAgencyList = (ContentBeanList)baseBean.getData();
					responseGetRecommendAgencyList(recommendAgencyList);
					break;
				case 174:
					ContentBeanList recommendExpertList = (ContentBeanList)baseBean.getData();
					responseGetRecommendExpertList(recommendExpertList);
					break;
				case 172:
					ContentBeanList expertYAgencyList = (ContentBeanList)baseBean.getData();
					responseGetExpertByAgency(expertYAgencyList);
					break;
				case 171:
					ContentBeanList expertByFieldList = (ContentBeanList)baseBean.getData();
					responseGetExpertByField(expertByFieldList);
					break;
				case 176:
					GatheringData gatheringData = (GatheringData)baseBean.getData();
					responseGetGatheringData(gatheringData);
					break;
				case 175:
					GtheringTypeCountBean gtheringTypeCountBean = (GtheringTypeCountBean)baseBean.getData();
					responseGetGtheringTypeCount(gtheringTypeCountBean);
					break;
				case 177:
					ContentBeanList articleListBean2 = (ContentBeanList)baseBean.getData();
					responseGetArticleList(articleListBean2);
					break;
				case 178:
					ContentBeanList articleListBean = (ContentBeanList)baseBean.getData();
					responseGetArticleListByArticleTypeAndAgencyId(articleListBean);
					break;
				case 182:
					ContentBeanList topicListBean = (ContentBeanList)baseBean.getData();
					responseGetTopicList(topicListBean);
					break;
				case 180:
				case 272:
					ContentBeanList topicCommentListBean = (ContentBeanList)baseBean.getData();
					responseGetTopicCommentList(topicCommentListBean);
					break;
				case 181:
					// ContentBean results are passed on uncast from here, while list beans and
					// specialised beans are cast; either way the hook gets whatever object the
					// client parsed for this request code.
					ContentBean topicDetailBean = baseBean.getData();
					responseGetTopicDetail(topicDetailBean);
					break;
				case 187:
					ContentBean articleDetailBean = baseBean.getData();
					responseGetArticleDetail(articleDetailBean);
					break;
				case 188:
					ContentBean imTokenBean = baseBean.getData();
					responseGetImToken(imTokenBean);
					break;
				case 189:
					ContentBean createProjectRltBean = baseBean.getData();
					responseCreateRequirement(createProjectRltBean);
					break;
				case 194:
				case 255:
					ContentBean sendProjectRltBean = baseBean.getData();
					responseSendRequirement(sendProjectRltBean);
					break;
				case 192:
					ContentBean ProjectDetailRltBean = baseBean.getData();
					responseGetProjectDetail(ProjectDetailRltBean);
					break;
				case 193:
					ContentBeanList projectListRltBean = (ContentBeanList)baseBean.getData();
					responseGetProjectList(projectListRltBean);
					break;
				case 203:
					ContentBean requirementDetailRltBean = baseBean.getData();
					responseGetRequirementDetail(requirementDetailRltBean);
					break;
				case 195:
					ContentBean myExpertMeetingWeekListBean0 = baseBean.getData();
					responseMyExpertWeekMeetingList(myExpertMeetingWeekListBean0);
					break;
				case 196:
					ContentBeanList myExpertMeetingHistoryListRltBean = (ContentBeanList)baseBean.getData();
					responseMyExpertMeetingHistoryList(myExpertMeetingHistoryListRltBean);
					break;
				case 197:
					ContentBeanList otherExpertMeetingHistoryListRltBean = (ContentBeanList)baseBean.getData();
					responseOtherExpertMeetingHistoryList(otherExpertMeetingHistoryListRltBean);
					break;
				case 198:
					CreateExpertMeetingResponseBean createExpertMeetingResponseBean = (CreateExpertMeetingResponseBean)baseBean.getData();
					responseCreateExpertMeeting(createExpertMeetingResponseBean);
					break;
				case 202:
					ContentBean membersBean = baseBean.getData();
					responseExpertMeetingMembers(membersBean);
					break;
				case 92:
					ContentBean shareMeetingMemeBean = baseBean.getData();
					responseGetShareMeetingMemList(shareMeetingMemeBean);
					break;					
				case 204:
					ContentBean liginShareMeet400Bean = baseBean.getData();
					responseLoginShareMeeting400(liginShareMeet400Bean);
					break;
				case 208:
					ContentBean getShareMeetingInfo400Bean = baseBean.getData();
					responseGetShareMeetingInfo400(getShareMeetingInfo400Bean);
					break;
				case 210:
					ContentBean getUnacceptedMeetNoticeCount = baseBean.getData();
					responseGetUnAcceptedExpertMeetingMessageCount(getUnacceptedMeetNoticeCount);
					break;
				case 214:
					ContentBeanList adressBookBean = (ContentBeanList)baseBean.getData();
					responseGetAdressBook(adressBookBean);
					break;
				case 215:
					ContentBean checkAdressBook = baseBean.getData();
					responseCheckAdressBook(checkAdressBook);
					break;
				case 213:
					ContentBeanList getContactBean = (ContentBeanList)baseBean.getData();
					responseGetContact(getContactBean);
					break;					
				case 216:
				case 217:
					ContentBeanList friendListBean = (ContentBeanList) baseBean.getData();
					responseGetSuggestFriendList(friendListBean);
					break;				
				case 218:
					responseCancelFriendSuggest(baseBean.getData());
					break;
				case 222:
					ContentBeanList friendApplyListBean = (ContentBeanList) baseBean.getData();
					responseGetFriendApplyList(friendApplyListBean);
					break;
				case 223:
					ContentBeanList myFriendListBean = (ContentBeanList) baseBean.getData();
					responseGetMyFriendList(myFriendListBean);
					break;
				case 224:
					ContentBeanList myBlackListBean = (ContentBeanList) baseBean.getData();
					responseGetMyBlackList(myBlackListBean);
					break;
				case 225:
					ContentBean contentBean = baseBean.getData();
					responseGetFriendSyncStatus(contentBean);
					break;					
				case 229:
					ContentBeanList contentBeanList = (ContentBeanList) baseBean.getData();
					responseGetSearchListHomeSearch(contentBeanList);
					break;
				case 230:
					ContentBeanList contentBeanListExpert = (ContentBeanList) baseBean.getData();
					responseGetSearchListExpertSearch(contentBeanListExpert);
					break;
				case 231:
					ContentBeanList contentBeanListPub = (ContentBeanList) baseBean.getData();
					responseGetSearchListPubGathering(contentBeanListPub);
					break;
				case 232:
					ContentBeanList contentBeanListOrganization = (ContentBeanList) baseBean.getData();
					responseGetSearchListOrganization(contentBeanListOrganization);
					break;
				case 233:
					ContentBeanList contentBeanListArticle = (ContentBeanList) baseBean.getData();
					responseGetSearchListArticle(contentBeanListArticle);
					break;
				case 234:
					ContentBeanList contentBeanListTopic = (ContentBeanList) baseBean.getData();
					responseGetSearchListTopic(contentBeanListTopic);
					break;					
				case 235:
					SnsUserRelation snsUserRelation = (SnsUserRelation) baseBean.getData();
					responseGet410UserRelation(snsUserRelation);
					break;
				case 239:
						UserInfo400ResponseBean userInfo400In410ConDetail = (UserInfo400ResponseBean) baseBean
								.getData();
						responseGetUserInfo410InConversationDetail(userInfo400In410ConDetail);
						break;
				case 242:
					ContentBeanList DiscoveryPageCarouselList = (ContentBeanList) baseBean.getData();
					responseDiscoveryPageCarouselList(DiscoveryPageCarouselList);
					break;				
				case 245:
					ContentBeanList CollectionList = (ContentBeanList) baseBean.getData();
					responseCollectionList(CollectionList);
					break;				
				case 246:
					ContentBean getCollectionStatus = baseBean.getData();
					responseCollectionStatus(getCollectionStatus);
					break;			
				case 247:
					ContentBean imCreate = baseBean.getData();
					responseImCreate(imCreate);
					break;		
				case 248:
					ContentBean imJoin = baseBean.getData();
					responseImJoin(imJoin);
					break;	
				case 249:
					ContentBean imQuit = baseBean.getData();
					responseImQuit(imQuit);
					break;	
				case 253:
					ContentBean getImGroup = baseBean.getData();
					responseGetImGroupInfo(getImGroup);
					break;	
				case 254:
					ContentBeanList imGroupList = (ContentBeanList) baseBean.getData();
					responseGetImGroupList(imGroupList);
					break;			
				case 256:
					ContentBeanList audioList = (ContentBeanList) baseBean.getData();
					responseGetAudioList(audioList);
					break;			
				case 257:
					ContentBean audioAlbum = baseBean.getData();
					responseGetAudioAlbumResponseBean(audioAlbum);
					break;		
				case 267:
					ContentBean collectionAudioAlbum = baseBean.getData();
					responseGetCollectionAudioAlbumResponseBean(collectionAudioAlbum);
					break;			
				case 263:
					BindWxResponseBean bindWxResponseBean = (BindWxResponseBean) baseBean.getData();
					responseBindWx(bindWxResponseBean);
					break;		
				case 260:
					ContentBeanList audioCommentList = (ContentBeanList) baseBean.getData();
					responseGetAudioCommentList(audioCommentList);
					break;		
				case 269:
					ContentBean currentUser = baseBean.getData();
					responseGetCurrentUserResponseBean(currentUser);
					break;		
				case 273:
					ContentBeanList organizationProductList = (ContentBeanList) baseBean.getData();
					responseOrganizationProductList(organizationProductList);
					break;
				case 274:
					ContentBeanList productFieldList = (ContentBeanList) baseBean.getData();
					responseOrganizationProductFields(productFieldList);
					break;
				case 275:
					ContentBean organizationProduct = baseBean.getData();
					responseOrganizationProductDetail(organizationProduct);
					break;
				case 285:
					ContentBeanList organizationProductCollectionList = (ContentBeanList) baseBean.getData();
					responseOrganizationProductCollectionList(organizationProductCollectionList);
					break;
				case 286:
					ContentBean organizationProductAssessmentCount = baseBean.getData();
					responseOrganizationProductAssessmentCount(organizationProductAssessmentCount);
					break;
				case 278:
				case 295:
					ContentBeanList organizationProductAssessmentList = (ContentBeanList) baseBean.getData();
					responseOrganizationProductAssessmentList(organizationProductAssessmentList);
					break;
				case 279:
					ContentBean organizationProductAssessmentDetail = baseBean.getData();
					responseOrganizationProductAssessmentDetail(organizationProductAssessmentDetail);
					break;
				case 281:
					ContentBeanList organizationProductMyOrOtherAssessmentList = (ContentBeanList) baseBean.getData();
					responseOrganizationProductMyOrOtherAssessmentList(organizationProductMyOrOtherAssessmentList);
					break;
				case 277:
					ContentBean organizationProductIsAssess = baseBean.getData();
					responseOrganizationProductIsAssess(organizationProductIsAssess);
					break;
				case 287:
					ContentBean organizationProductRewardIsOpen = baseBean.getData();
					responseOrganizationProductRewardIsOpen(organizationProductRewardIsOpen);
					break;	
				case 288:
					ContentBeanList organizationProductRewardInfo = (ContentBeanList) baseBean.getData();
					responseOrganizationProductRewardInfo(organizationProductRewardInfo);
					break;	
				case 284:
					ContentBean organizationProductIsCollected = baseBean.getData();
					responseOrganizationProductIsCollected(organizationProductIsCollected);
					break;	
				case 291:
					ContentBeanList productSearchList = (ContentBeanList) baseBean.getData();
					responseProductSearch(productSearchList);
					break;
				case 293:
					ContentBeanList organizationProductListByAgencyId = (ContentBeanList) baseBean.getData();
					responseOrganizationProductListByAgencyId(organizationProductListByAgencyId);
					break;
				case 294:
					ContentBeanList productHotSearchList = (ContentBeanList) baseBean.getData();
					responseProductHotSearch(productHotSearchList);
					break;		
					
				case 296:
					ContentBeanList liveList = (ContentBeanList) baseBean.getData();
					responseLiveList(liveList);
					break;	
				case 297:
					ContentBean liveDetail = baseBean.getData();
					responseLiveDetail(liveDetail);
					break;
				case 298:
					ContentBeanList searchLiveList = (ContentBeanList) baseBean.getData();
					responseSearchLiveList(searchLiveList);
					break;	
				case 299:
					ContentBeanList productFields = (ContentBeanList) baseBean.getData();
					responseProductFields(productFields);
					break;	
				case 300:
					ContentBeanList productIndustry = (ContentBeanList) baseBean.getData();
					responseProductIndustry(productIndustry);
					break;	
				case 303:
					ContentBeanList labelNotClassify = (ContentBeanList) baseBean.getData();
					responseProductLabelNotClassifySearch(labelNotClassify);
					break;	
				case 302:
					ContentBeanList labelClassify = (ContentBeanList) baseBean.getData();
					responseProductLabelClassifySearch(labelClassify);
					break;	
				case 305:
					ContentBeanList labelClassify2 = (ContentBeanList) baseBean.getData();
					responseProductLabelClassifySearch2(labelClassify2);
					break;					
				case 304:
					ContentBeanList hotLabelClassify = (ContentBeanList) baseBean.getData();
					responseProductHotLabelClassifySearch(hotLabelClassify);
					break;	
				case 306:
					ContentBean imSubmitDemand = baseBean.getData();
					responseSubmitImDemand(imSubmitDemand);
					break;	
				case 307:
					ContentBean imDemandDetail = baseBean.getData();
					responseGetImDemandDetail(imDemandDetail);
					break;	
				case 308:
					ContentBeanList myConnectedOrganizationProductFields = (ContentBeanList) baseBean.getData();
					responseMyConneredOrganizationProductFields(myConnectedOrganizationProductFields);
					break;	
				case 309:
					ContentBeanList organizationRelatedProduct = (ContentBeanList) baseBean.getData();
					responseOrganizationRelatedProduct(organizationRelatedProduct);
					break;	
				case 316:
					ContentBeanList myProductDemandList = (ContentBeanList) baseBean.getData();
					responseMyProductDemandList(myProductDemandList);
					break;	
				case 312:
					ContentBean organizationRelatedCase = baseBean.getData();
					responseOrganizationRelatedCase(organizationRelatedCase);
					break;
				case 313:
					ContentBean assessProjectCancel = baseBean.getData();
					// Request 313 reuses the hook of request 277, so
					// responseOrganizationProductIsAssess is entered for both results.
					responseOrganizationProductIsAssess(assessProjectCancel);
					break;
				case 314:
					ContentBean jumAPP = baseBean.getData();
					responseJumpApp(jumAPP);
					break;
				case 315:
					ContentBean organizationRelatedReport = baseBean.getData();
					responseOrganizationRelatedReport(organizationRelatedReport);
					break;
				case 317:
					ContentBean liveLatest = baseBean.getData();
					responseLiveLatest(liveLatest);
					break;
				// Requests 9996 to 9999 are only printed to standard output; no page logic runs
				// for them.
				case 9996:
				case 9997:
				case 9998:
				case 9999:
					System.out.println("==============");
					System.out.println(baseBean.getData());
					System.out.println(baseBean.getMeta());
					System.out.println("==============");
					break;
				default:
					break;
				}
				break;

			// State 4001 is ignored silently: no toast and no hook.
			case 4001:
				break;
			// Failure states. The special cases are checked in order and each one ends the
			// handling, so an earlier match wins: request 103 with state 701 goes to
			// responseGetNotLoginMeeting301, while 103 with any other state reaches
			// responseNotLoginMeetingRlt further down.
			default:
				if (msg.what == 103 && metaState == 701) {
					responseGetNotLoginMeeting301(meta.getMessage());
					break;
				}
				// Requests 309 and 315 report a missing product through responseGetNoProduct for
				// any failing state that reaches this point, without a toast.
				boolean isProductsProjectIsNoAudit = msg.what == 309 || msg.what == 315;
				if(isProductsProjectIsNoAudit){
					responseGetNoProduct();
					break;
				}
				// A failed 301 goes only to its hook with the Meta; nothing is shown here, so the
				// subclass decides whether to display the message.
				if (msg.what == 301) {
					responseSubmitProductDemandFaile(meta);
					break;
				}
				// State 1 for these four requests is silent. 288 and 312 still reach their hooks
				// when the state is 0.
				if(meta.getState() == 1 && (msg.what == 270 || msg.what == 271 || msg.what == 288 || msg.what == 312)){
					break;
				}
				// From here exactly one branch runs, and every branch except the final else
				// suppresses the default toast. Example: request 24 failing with state 5 skips the
				// first three branches and shows a dialog with the server message and a single
				// cancel label instead of a toast.
				if(meta.getState() == 90 && msg.what == 262 ){
					responeNoBindWx((NoBIndWxResponseBean)baseBean.getData());
				}else if(msg.what == 50
						||msg.what == 77
						||msg.what == 90
						||msg.what == 103){
					// The four meeting-join requests share one failure hook that receives the
					// Meta; 103 with state 701 never gets here because it was handled earlier.
					responseNotLoginMeetingRlt(meta);
				}else if (msg.what == 24||msg.what == 38) {
					AlertDialogNoTitle alertDialogNoTitle1 =new AlertDialogNoTitle(BaseActivity.this);
					alertDialogNoTitle1.setCancelText("我知道了").seContent(meta.getMessage()).show();
				}else if(msg.what == 84){
					// Requests 84, 85 and 86 call the same hooks on failure as on success, so
					// those hooks must read the Meta state to tell the outcomes apart.
					responseMeplusLecturerRlt(meta);
				}else if(msg.what == 85){
					responseMeplusIntentionRltOpening(meta);
				}else if(msg.what == 86){
					responseMeplusIntentionRltJoining(meta);
				}else if(msg.what == 147){
					// A failed 147 goes to responsegetHasBindWx, while a successful one goes to
					// responseBindWx300.
					responsegetHasBindWx(meta);
				}else if(msg.what == 506 || msg.what == 507){
					// 不提示
				}else if (metaState == 4001
						|| ((msg.what==64 && metaState==32))
						|| ((msg.what==87 && metaState==38))
						|| ((msg.what==198 && metaState==402 ))
						|| ((msg.what==200 && metaState==402 ))
						|| msg.what==98) {
				} else {
					// Fallback for every other failure: the server's message is shown as a toast.
					// The empty branch just above silences request 98 in any state and the listed
					// request and state pairs, such as 64 with 32 or 198 with 402.
					ToastUtil.show(BaseActivity.this, meta.getMessage());
				}
				// Checked after the toast decision, so a failed version check first shows the
				// message and then calls the hook with null; responseGetAppVersionInfo must accept
				// null.
				if (msg.what == 36) {
					responseGetAppVersionInfo(null);
				}

				break;
			}
		}
	};

	/**
	 * Success of request 299. The empty hooks from here on are extension points: a subclass
	 * overrides only those for requests it sends, and a response whose hook is left alone has no
	 * effect beyond what clientHandler itself does.
	 */
	public void responseProductFields(ContentBeanList contentBeanList) {

	}

	/**
	 * Called with no argument when request 309 or 315 fails with a state other than 4001 or a
	 * session state; their successes go to responseOrganizationRelatedProduct and
	 * responseOrganizationRelatedReport instead.
	 */
	protected void responseGetNoProduct() {

	}

	protected void responseMyProductDemandList(ContentBeanList data) {}

	protected void responseLiveLatest(ContentBean data) {
		
	}

	protected void responseOrganizationRelatedReport(ContentBean data) {
		
	}

	protected void responseJumpApp(ContentBean data) {
		
	}

	protected void responseOrganizationRelatedCase(ContentBean data) {
		
	}

	protected void responseOrganizationRelatedProduct(ContentBeanList data) {
		
	}

	protected void responseMyConneredOrganizationProductFields(ContentBeanList data) {
		
	}

	protected void responseGetImDemandDetail(ContentBean data) {

	}

	protected void responseSubmitImDemand(ContentBean data) {

	}

	/**
	 * Reached only for a failed request 301; the success switch has no case for 301.
	 */
	protected void responseSubmitProductDemandFaile(Meta meta) {

	}

	public void responseProductIndustry(ContentBeanList contentBeanList) {

	}

	public void responseProductLabelNotClassifySearch(ContentBeanList contentBeanList) {

	}

	public void responseProductLabelClassifySearch2(ContentBeanList contentBeanList) {
		
	}
	

	public void responseProductLabelClassifySearch(ContentBeanList contentBeanList) {

	}

	public void responseProductHotLabelClassifySearch(ContentBeanList contentBeanList) {

	}

	public void responseSearchLiveList(ContentBeanList contentBeanList) {

	}

	public void responseLiveList(ContentBeanList contentBeanList) {
		
	}

	public void responseLiveDetail(ContentBean contentBean) {

	}

	public void responseProductHotSearch(ContentBeanList contentBeanList) {

	}

	public void responseOrganizationProductListByAgencyId(ContentBeanList contentBeanList) {

	}

	public void responseProductSearch(ContentBeanList contentBeanList) {

	}

	/**
	 * Entered on success for both request 277 and request 313.
	 */
	public void responseOrganizationProductIsAssess(ContentBean contentBean) {

	}

	public void responseOrganizationProductIsCollected(ContentBean contentBean) {
		
	}

	public void responseOrganizationProductAssessmentCount(ContentBean contentBean) {
		
	}

	public void responseOrganizationProductAssessmentList(ContentBeanList contentBeanList) {
		
	}
	
	public void responseOrganizationProductMyOrOtherAssessmentList(ContentBeanList contentBeanList) {
		
	}

	public void responseOrganizationProductAssessmentDetail(ContentBean contentBean) {
		
	}

	public void responseOrganizationProductRewardIsOpen(ContentBean contentBean) {
		
	}

	public void responseOrganizationProductRewardInfo(ContentBeanList contentBean) {
		
	}

	public void responseOrganizationProductList(ContentBeanList contentBeanList) {
		
	}

	public void responseOrganizationProductFields(ContentBeanList contentBeanList) {
		
	}

	public void responseOrganizationProductDetail(ContentBean contentBean) {
		
	}
	
	public void responseOrganizationProductCollectionList(ContentBeanList contentBeanList) {
		
	}

	public void responseGetCollectionAudioAlbumResponseBean(ContentBean contentBean) {
		
	}

	protected void responseGetCurrentUserResponseBean(ContentBean data) {
		
	}

	public void responseGetAudioAlbumResponseBean(ContentBean contentBean) {
		
	}

	public void responseGetAudioList(ContentBeanList contentBeanList) {
		
	}

	/**
	 * Success of request 147; its failure goes to responsegetHasBindWx instead.
	 */
	protected void responseBindWx300(BindWx300ResponseBean bindWx300ResponseBean) {
		
	}

	/**
	 * Only for request 262 failing with state 90; the bean is whatever data accompanied that
	 * failure and may be null.
	 */
	protected void responeNoBindWx(NoBIndWxResponseBean bindWxResponseBean) {
		
	}

	protected void responseBindWx(BindWxResponseBean bindWxResponseBean) {
		
	}

	public void responseGetAudioCommentList(ContentBeanList contentBeanList) {
		
	}

	public void responseGetImGroupList(ContentBeanList contentBeanList) {
		
	}

	public void responseGetImGroupInfo(ContentBean contentBean) {
		
	}

	public void responseImCreate(ContentBean contentBean) {
		
	}
	
	public void responseImJoin(ContentBean contentBean) {
		
	}
	
	public void responseImQuit(ContentBean contentBean) {
		
	}

	public void responseDiscoveryPageCarouselList(ContentBeanList contentBeanList) {
		
	}

	public void responseCollectionList(ContentBeanList contentBeanList) {
		
	}

	public void responseCollectionStatus(ContentBean contentBean) {
		
	}

	public void responseGetUserInfo410InConversationDetail(UserInfo400ResponseBean userInfo400ResponseBean) {
		
	}

	public void responseGet410UserRelation(SnsUserRelation snsUserRelationBean) {
		
	}

	public void responseCancelFriendSuggest(ContentBean contentBean) {
		
	}

	public void responseGetSearchListHomeSearch(ContentBeanList contentBeanList) {
		
	}

	public void responseGetSearchListExpertSearch(ContentBeanList contentBeanList) {
		
	}

	public void responseGetSearchListPubGathering(ContentBeanList contentBeanList) {
		
	}

	public void responseGetSearchListOrganization(ContentBeanList contentBeanList) {
		
	}

	public void responseGetSearchListArticle(ContentBeanList contentBeanList) {
		
	}

	public void responseGetSearchListTopic(ContentBeanList contentBeanList) {
		
	}

	public void responseGetFriendApplyList(ContentBeanList contentBeanList) {
		
	}

	public void responseGetMyFriendList(ContentBeanList contentBeanList) {
		
	}

	public void responseGetMyBlackList(ContentBeanList contentBeanList) {
		
	}

	public void responseGetFriendSyncStatus(ContentBean contentBean) {
		
	}

	public void responseGetSuggestFriendList(ContentBeanList contentBeanList) {
		
	}

	public void responseGetContact(ContentBeanList contentBeanList) {
		
	}

	public void responseGetAdressBook(ContentBeanList contentBeanList) {
		
	}

	public void responseCheckAdressBook(ContentBean contentBean) {
		
	}

	public void responseGetUnAcceptedExpertMeetingMessageCount(ContentBean contentBean) {
		
	}

	protected void responseGet400UserFieldsInfo(FieldBeen fieldBeen400) {
		
	}

	public void responseExpertMeetingMembers(ContentBean contentBeanList) {
		
	}

	public void responseLoginShareMeeting400(ContentBean contentBean) {
		
	}

	public void responseGetShareMeetingInfo400(ContentBean contentBean) {
		
	}

	public void responseMyExpertWeekMeetingList(ContentBean contentBean) {
		
	}

	public void responseMyExpertMeetingHistoryList(ContentBeanList contentBeanList) {
		
	}

	public void responseOtherExpertMeetingHistoryList(ContentBeanList contentBeanList) {
		
	}

	public void responseCreateExpertMeeting(CreateExpertMeetingResponseBean contentBeanList) {
		
	}

	public void responseSendRequirement(ContentBean contentBean) {
		
	}

	public void responseCreateRequirement(ContentBean contentBean) {
		
	}

	public void responseGetRequirementDetail(ContentBean contentBean) {
		
	}

	public void responseGetProjectDetail(ContentBean contentBean) {
		
	}

	public void responseGetProjectList(ContentBeanList contentBeanList) {

	}

	public void responseGetArticleListByArticleTypeAndAgencyId(ContentBeanList contentBeanList) {
		
	}

	public void responseGetImToken(ContentBean contentBean) {
		
	}

	public void responseGetArticleDetail(ContentBean contentBean) {
		
	}

	public void responseGetTopicList(ContentBeanList contentBeanList) {
		
	}

	public void responseGetTopicCommentList(ContentBeanList contentBeanList) {
		
	}

	public void responseGetTopicDetail(ContentBean contentBean) {
		
	}

	public void responseGetArticleList(ContentBeanList contentBeanList) {
		
	}

	protected void responseGetGtheringTypeCount(GtheringTypeCountBean gtheringTypeCountBean) {
		
	}

	protected void responseGetGatheringData(GatheringData gatheringData) {
		
	}

	public void responseGetRecommendExpertList(ContentBeanList contentBeanList) {
		
	}

	public void responseGetRecommendAgencyList(ContentBeanList contentBeanList) {
		
	}

	public void responseGetAgencyList(ContentBeanList contentBeanList) {

	}

	public void responseGetIndexPage(IndexPageDataBean indexPageDataBean) {

	}

	public void responseGetExpertByField(ContentBeanList contentBeanList) {
		
	}

	public void responseGetExpertByAgency(ContentBeanList contentBeanList) {
		
	}

	public void responseGetUserInfo400(UserInfo400ResponseBean userInfo400ResponseBean) {
		
	}

	public void responseGetOrganizationDetail(OrganizationDetailResponseBean organizationDetailResponseBean) {
		
	}


	public void responseShareGatheringCurrent(ContentBeanList contentBeanList) {

	}

	protected void responsegetHasBindWx(Meta meta) {
		
	}

	public void responseUserCompletion(Meta meta) {
		
	}

	/**
	 * Receives the whole BaseBean, and only after a non-null auth token from request 142 or 262
	 * has been saved.
	 */
	public void responseGetLogin300ResponseBean(BaseBean baseBean) {
		
	}

	public void responseGetCommonH5PageUrl(GetCommonH5ResponseBean getCommonH5responseBean) {
		
	}

	public void responseGetWxPayOrder(WxPayOrderBean payOrderBean) {
		
	}

	public void responseWxAuthConfirm(WxAuthConfirmBean wxAuthConfirmBean) {
		
	}

	public void responseAnswerMasterDetail(AnswerMasterDetailBean answerMasterDetailBean) {
		
	}

	public void responseAnswerMasterIncome(ContentBeanList contentBeanList) {
		
	}

	public void responseAnswerQuestionMyAsked(ContentBeanList contentBeanList) {
		
	}

	public void responseAnswerQuestionMyAnswered(ContentBeanList contentBeanList) {
		
	}

	public void responseAnswerQuestionMyHeard(ContentBeanList contentBeanList) {
		
	}

	public void responseAnswerQuestionVoiceInfo(AnswerVoiceInfoBean answerVoiceInfoBean) {
		
	}

	protected void responseGetMessageFirst(BaseBean baseBean) {
		
	}

	public void responseUpdateUserNet() {
		
	}

	/**
	 * Gets just the message text of a state 701 failure for request 103; no toast is shown for
	 * that case.
	 */
	protected void responseGetNotLoginMeeting301(String message) {
		
	}

	public void responseUserNetStateList301(ContentBeanList contentBeanList) {

	}

	public void responseLoginShareMeeting301(ContentBean contentBean) {

	}

	public void responseGetShareMeetingMemList(ContentBean contentBean) {

	}

	public void responseGetShareMeetingPptNumber(ContentBean contentBean) {

	}

	public void responseGetShareMeetingInfo(ContentBean contentBean) {

	}

	public void responseLoginMeeting301(ContentBean contentBean) {

	}

	public void responseGetMeetingMemList(ContentBean contentBean) {

	}

	public void responseGet400ExpertMeeting(ContentBeanList contentBeanList) {

	}

	public void responseGetMeetingInfo(ContentBean contentBean) {

	}

	public void responseGetMemberInfoStatus(ContentBean contentBean) {

	}

	public void responseMuBanList(ContentBeanList muBanList) {
		
	}

	/**
	 * Failure hook for requests 50, 77, 90 and 103, except 103 with state 701; no toast
	 * accompanies it.
	 */
	public void responseNotLoginMeetingRlt(Meta meta) {
		
	}

	/**
	 * Called for request 84 both on success and on failure, with the same Meta-only argument.
	 */
	public void responseMeplusLecturerRlt(Meta meta) {
		
	}

	/**
	 * Called for 85 or 145 on success and for 85 on failure; a failing 145 falls through to the
	 * default toast.
	 */
	public void responseMeplusIntentionRltOpening(Meta meta) {

	}

	public void responseMeplusIntentionRltJoining(Meta meta) {

	}

	public void responseGetCommonFeedbackList(ContentBeanList contentBeanList) {
		
	}

	public void responseGetShareMeetingPagePptInfoList(ContentBeanList contentBeanList) {
		
	}

	public void responseGetShareGatheringDetail(ShareGatheringDetail shareGatheringDetail) {
		
	}

	public void responsegetShareGatheringAuditorList(ContentBeanList contentBeanList) {
		
	}

	public void responseGetMessageCount(BaseBean baseBean) {

	}

	protected void responseCodeValidate(BaseBean baseBean) {

	}

	public void responseGetH5PageInfo(GetH5PageInfo h5PageInfo) {
		
	}

	public void responseGetGatheringTimeConflictRltSucess() {
		
	}

	protected void responsePostDelectTradeOrField(Meta meta) {
		
	}

	/**
	 * Along with responseGetUserBaseInfo, one of the two hooks with default behaviour: it stores
	 * the share URL globally and keeps the previous URL when the bean or its URL is null.
	 * Overriders that skip super lose this.
	 */
	public void responseGetShareAddress(ShareInfoBean shareInfoBean) {
		if (shareInfoBean != null) {
			if (shareInfoBean.getUrl() != null) {
				AppContent.MEETING_DETAIL_SHARE_URL = shareInfoBean.getUrl();
			}
		}
	}

	public void responseGetDemoData(DemoContentBean demoBean) {

	}

	/**
	 * Receives the bean after a successful request 36 and null after a failed one.
	 */
	public void responseGetAppVersionInfo(AppVersionInfoBean versionInfo) {

	}

	/**
	 * Second login callback for requests 1 and 65, given the raw BaseBean after the UserInfo
	 * overload has run.
	 */
	protected void responseGetUserInfoByLogin(BaseBean baseBean) {

	}

	public void responseGetCurrentRunningMeeting(CurrentRunningMeeting currentRunningMeeting) {
		
	}
	
	public void responseMeetingComment() {
		
	}
	
	public void responseIndexPageSearchRlt(ContentBeanList contentBeanList) {
		
	}
	
	public void responseIndexPageSearchRltMeeting(ContentBeanList contentBeanList) {
		
	}
	
	public void responseIndexPageSearchRltUser(ContentBeanList contentBeanList) {
		
	}

	public void responseLoginVoiceMeeting(JoinVoiceMeetingResponseBean joinVoiceMeetingResponseBean) {
		
	}

	public void responseOperMeeting(){
		
	}

	public void responseCreateMeeting(CreateMeetingRlt createMeetingRlt) {
		
	}

	public void responseGatheringAgree() { // 同意入会

	}
	
	/**
	 * Sees the request code and Meta of every non-null bean before logout clearing or dispatch, so
	 * it is where states that the switch handles silently can still be inspected.
	 */
	public void responseMeta(int responseCode, Meta meta) {
		// do nothings
	}

	public void responseGatheringApply() { // 申请入会 离开聚会

	}

	/**
	 * Called only when the 505 list bean exists, and receives the list held inside it.
	 */
	public void responseGetMeetingDictionaryList(ArrayList<ContentBean> contentBeanList) {

	}

	public void responseGetUserFieldsInfo(FieldBeen fieldBeen) {

	}

	public void responsePostUserInfo(Meta meta) {

	}
	
	/**
	 * Any token from the response is already saved when this runs; userInfo may be null.
	 */
	public void responseGetUserInfoByRegist(UserInfo userInfo) {

	}

	/**
	 * First login callback for requests 1 and 65; it gets null when the server sent no data.
	 */
	public void responseGetUserInfoByLogin(UserInfo userInfo) {

	}
	
	public void responseGetMeetingComment(ContentBeanList gatheringCommentList) {

	}

	/**
	 * Shared by requests 500 and 501.
	 */
	public void responseGetMeetingDetail(GatheringDetail gatheringDetail) {

	}

	// 查询用户详细信息
	public void responseCheckZhUser(ZhIslandUserInfo zhIslandUserInfo) {
	}

	public void responseGetUsetDetialsInfo(User400BaseInfoVo userDetialsInfo) {

	}
	
	// 查询用户基本信息
	protected void responseGetUserBaseInfo(UserBaseInfo userBaseInfo) {
		// A null result leaves the cached USER_BASE_INFO as it was; overriders that want the cache
		// updated must call super.
		if(userBaseInfo!=null){
			AppContent.USER_BASE_INFO = userBaseInfo;
		}
	}

	public void responseGetNewVersion() {// do nothings

	}

	/**
	 * Receives the failed request's code, or -1 when a response arrived without a bean; the
	 * network toast has already been shown.
	 */
	public void requestNetWorkErr(int errRequestCode) {

	}

	// 个人聚数量 我约过的
	protected void responseGetMyJuCount(MyJuCountBean myJuCountBean) {

	}

	/**
	 * Locks portrait, registers the page and takes over both HTTP clients. CUR_RUNNING_ACTIVITY is
	 * set before the WXEntryActivity check that reads it, and the page joins ACTIVITY_LIST only
	 * after older WXEntryActivity instances are pruned, so the new one is never finished by its
	 * own cleanup.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		CUR_RUNNING_ACTIVITY = this;

		if (CUR_RUNNING_ACTIVITY instanceof WXEntryActivity) {
			// Matches are collected and removed after the loop, because removing from the
			// ArrayList while iterating over it would throw ConcurrentModificationException. Each
			// older WXEntryActivity is finished, leaving the new instance as the only one in the
			// list.
			ArrayList<Activity> curActList = new ArrayList<Activity>();
			for (Activity act : ACTIVITY_LIST) {
				if (act instanceof WXEntryActivity) {
					act.finish();
					curActList.add(act);
				}
			}
			ACTIVITY_LIST.removeAll(curActList);
		}

		ACTIVITY_LIST.add(CUR_RUNNING_ACTIVITY);

		// The first page's handler goes to the constructor and every later page replaces it, so
		// responses to requests started on an earlier page arrive at the newest page's handler.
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
		// Subscribes this page to the phone-state callbacks at the end of the class.
		PhoneStatReceiver.registListener(this);
	}

	/**
	 * Turns push messages into responseReceiverHandler calls on the main thread. onResume installs
	 * it as MyReceiver.handler, so only the most recently resumed page receives them.
	 */
	private Handler receiverHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Only RECEIVER_JPUSH_MSG is acted on and other what values are ignored; the payload
			// travels in the message's data Bundle, not in obj.
			switch (msg.what) {
			case RECEIVER_JPUSH_MSG:
				Bundle bundle = msg.getData();
				responseReceiverHandler(bundle);
				break;
			}
		};
	};
	/**
	 * The what value a sender must use for receiverHandler to act on a message.
	 */
	public static final int RECEIVER_JPUSH_MSG = 6754;

	/**
	 * Called with the Bundle of each push message while this page's receiverHandler is the one
	 * installed in MyReceiver.
	 */
	protected void responseReceiverHandler(Bundle bundle) {
		// do nothings in BaseActivity
	}

	/**
	 * Touches that reach the activity, meaning no view consumed them, dismiss the soft keyboard
	 * when some view holds focus.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean mResult = false;

		// 得到当前界面的装载窗口控件
		if (this.getCurrentFocus() != null) {
			// When a view has focus, the boolean from hideSoftInputFromWindow becomes the return
			// value and super.onTouchEvent is not called for that event.
			InputMethodManager mInputMethodManager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// 获得当前界面的装载View对象，移除软键盘
			mResult = mInputMethodManager.hideSoftInputFromWindow(this
					.getCurrentFocus().getWindowToken(), 0);
		} else {
			mResult = super.onTouchEvent(event);
		}
		return mResult;
	}

	/**
	 * Makes this page the front page again: monitoring and analytics resume, the push handler,
	 * current page and both HTTP clients switch to it, and the voice bar is attached again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		LorvatecMonitorAgent.getInstance().onResume(this);
		// Skipped when no IMAGE_LOADER has been set up; System.gc only requests a collection and
		// does not force one.
		if (AppContent.IMAGE_LOADER != null) {// 变换页面时 清除缓存
			AppContent.IMAGE_LOADER.clearMemoryCache();
			System.gc();
		}
		// Only one page receives push messages at a time: the one resumed last, which keeps them
		// even after it pauses, since onPause does not reset this.
		MyReceiver.handler = receiverHandler;
		CUR_RUNNING_ACTIVITY = this;
		// Both httpClient and httpClient2 are re-pointed here, so after returning to an older page
		// responses are delivered to that page's handler.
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
		// onPause detaches the voice bar and onStart does not run after a pause alone, so a page
		// that hosts it attaches it again here.
		if (voiceSuspensionLayout != null) {
			initVoiceSuspensionLayout();
		}
		System.out.println("CURRENT PAGE NAME:" + CUR_RUNNING_ACTIVITY.getClass().getName());
		// Paired with MobclickAgent.onPause in onPause, as Umeng analytics expects for page
		// tracking; the monitor agent is paired the same way.
		MobclickAgent.onResume(this);

	}
		

	/**
	 * Pages in the excluded list get no voice bar from onStart, and onResume only attaches it once
	 * voiceSuspensionLayout has been found, so on those pages it appears only if they call
	 * initVoiceSuspensionLayout themselves.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (!(this instanceof LoadingPageActivity)
				&& !(this instanceof LoginPage300Activity)
				&& !(this instanceof IMChat400Activity)
				&& !(this instanceof GroupChat420Activity)
				&& !(this instanceof SeeSingleBigPicPage)) {
			initVoiceSuspensionLayout();
		}
	}

	/**
	 * Container for the app-wide voice bar in this page's layout; stays null on pages that never
	 * call initVoiceSuspensionLayout or whose layout lacks the view id.
	 */
	private RelativeLayout voiceSuspensionLayout;

	/**
	 * Finds the container by R.id.voice_suspension_layout and adds
	 * YueJuApplication.voiceSuspensionLayout only when the container is empty, so repeated calls
	 * from onStart and onResume add it once. The shared view must have no parent at that point,
	 * because addView throws IllegalStateException for a view that already has one.
	 */
	public void initVoiceSuspensionLayout() {
		if(voiceSuspensionLayout==null){
			voiceSuspensionLayout = (RelativeLayout) findViewById(R.id.voice_suspension_layout);
		}
		voiceSuspensionLayout = (RelativeLayout) findViewById(R.id.voice_suspension_layout);
		if(voiceSuspensionLayout != null && (voiceSuspensionLayout.getChildCount()==0))
		voiceSuspensionLayout.addView(YueJuApplication.voiceSuspensionLayout);
	}

	@Override
	protected void onPause() {
		super.onPause();
		LorvatecMonitorAgent.getInstance().onPause(this);
		// Detaching the shared voice bar here leaves it without a parent, so the next page's
		// container can adopt it; Android pauses the old page before starting the new one.
		if(voiceSuspensionLayout!=null){
			voiceSuspensionLayout.removeView(YueJuApplication.voiceSuspensionLayout);
		}
		MobclickAgent.onPause(this);	
	}

	/* 给service发送消息 */
	public void sendMsgToReceiver(String commandStr) {
		// Commands are sent as a broadcast with the action "com.fenlenor.yueju.command" and the
		// text in the "command" extra.
		Intent intent = new Intent("com.fenlenor.yueju.command");
		intent.putExtra("command", commandStr);
		sendBroadcast(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Keeps ACTIVITY_LIST limited to live pages, which the logout branch relies on when it
		// reads the last element.
		ACTIVITY_LIST.remove(this);
	}

	/**
	 * An incoming ring, an answered call and an outgoing call each call pauseVoice unless
	 * MediaPlayerUtil already reports the status pause.
	 */
	@Override
	public void receivePhoneCall() {
		if(!MediaPlayerUtil.mediaPlayingStatus.equals("pause")){
			MediaPlayerUtil.pauseVoice();
			}
	}

	@Override
	public void incomingAccept() {
		if(!MediaPlayerUtil.mediaPlayingStatus.equals("pause")){
			MediaPlayerUtil.pauseVoice();
			}
	}

	@Override
	public void incomingIdel() {
		if(!MediaPlayerUtil.mediaPlayingStatus.equals("playing")){
			MediaPlayerUtil.pauseVoice();
			}
	}

	@Override
	public void outGoingCall() {
		if(!MediaPlayerUtil.mediaPlayingStatus.equals("pause")){
			MediaPlayerUtil.pauseVoice();
			}
	}
}
