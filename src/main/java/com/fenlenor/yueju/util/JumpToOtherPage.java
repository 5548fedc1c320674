/*
 * Routes a notification to a screen based on a numeric type code string and a parameter string.
 * jumpToOtherPage saves the code, parameter and context in static fields and builds one shared
 * Intent. It then either starts that Intent at once or starts a background thread that fetches
 * data through MineMsgDetailsActivity's static HTTP clients. Each thread posts its reply to
 * meetingHandler, keyed by a request number. The handler reads the same static fields to finish
 * the Intent and start it. Because this state is static, a newer jump overwrites what a
 * still-pending reply will use.
 */
package com.fenlenor.yueju.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fenlenor.yueju.activity.ArticleCustomPageActivity;
import com.fenlenor.yueju.activity.AuthenticationActivity;
import com.fenlenor.yueju.activity.DeepTalkingActivity;
import com.fenlenor.yueju.activity.ExamineJoinMeetingPersonActivity;
import com.fenlenor.yueju.activity.FriendsApply410PageActivity;
import com.fenlenor.yueju.activity.IncomeDetailPageActivity;
import com.fenlenor.yueju.activity.IssueActivity;
import com.fenlenor.yueju.activity.MeetingDetailInfoPageActivity;
import com.fenlenor.yueju.activity.MineMsgDetailsActivity;
import com.fenlenor.yueju.activity.MineOrOtherEvaluationList440Activity;
import com.fenlenor.yueju.activity.OrganizationCenter400PageActivity;
import com.fenlenor.yueju.activity.OtherUserActivity2;
import com.fenlenor.yueju.activity.ShareMeetingDetailInfoPageActivity;
import com.fenlenor.yueju.activity.UserInfoActivity;
import com.fenlenor.yueju.net.beans.AnswerQuestionQuestionDetailBean;
import com.fenlenor.yueju.net.beans.Article400ResponseBean;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.CurrentProceedingShareMeetingInfo;
import com.fenlenor.yueju.net.beans.GatheringDetail;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.beans.ShareGatheringMemberInfo;
import com.fenlenor.yueju.net.beans.request.LoginShareMeetingRequestBean;

import java.util.ArrayList;

public class JumpToOtherPage {
	/**
	 * Static state written at the start of every jumpToOtherPage call and read later by
	 * meetingHandler. Only the latest call's values are kept.
	 */
	private static MineMsgDetailsActivity mineMsgDetailsActivity;
	private static Intent intent;
	private static String codeString;
	private static String jumpParam ;
	/**
	 * Kept so handler cases can start activities after the originating call has returned.
	 */
	private static Context context2;
	
	/**
	 * Receives the question id as a String in obj. The what value is 1 when getQuestionDetail saw
	 * question type 2, and 0 otherwise. The switch has only a default branch, so both messages end
	 * there.
	 */
	private static Handler questionHandler = new Handler() {
		public void handleMessage(Message msg) {
			String content = (String) msg.obj;
			switch (msg.what) {
			default:
				break;
			}
		};
	};

	/**
	 * Dispatches on msg.what, which each fetch thread sets to the same request number it passed to
	 * the HTTP client; obj is the BaseBean reply. A what value with no case here, such as 999
	 * posted for a null reply, passes through the switch with no effect.
	 */
	private static Handler meetingHandler = new Handler() {
		
		private ArrayList<ContentBean> shareGatherMemberList;
		
		// Persists across messages so that a later 71 reply can use the detail stored by an
		// earlier 68 reply. It stays null until a 68 reply has arrived.
		private ShareGatheringDetail shareGatheringDetail;

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 68:
				// 分享会详细
				BaseBean beansFromServerDetail = (BaseBean) msg.obj;
				// The cast requires the 68 reply's data to be a ShareGatheringDetail.
				shareGatheringDetail = (ShareGatheringDetail) beansFromServerDetail
						.getData();
				LoginShareMeetingRequestBean bean = new LoginShareMeetingRequestBean();
				bean.setGid(jumpParam);
				// The login reuses the static jumpParam as gid, so it belongs to the most recent
				// jump, not necessarily the one that fetched this detail.
				login301ShareMeeting(bean);
				break;
			// Copies each entry of the auditor page into user_infoList, casting it to
			// ShareGatheringMemberInfo. When the data is null, the list stays empty.
			case 71:
				BaseBean baseBean = (BaseBean) msg.obj;
				ContentBeanList contentBeans = (ContentBeanList) baseBean
						.getData();
				ArrayList<ShareGatheringMemberInfo> user_infoList = new ArrayList<ShareGatheringMemberInfo>();

				if (contentBeans != null) {
					shareGatherMemberList = contentBeans
							.getContentBeanList();
					for (int i = 0; i < shareGatherMemberList.size(); i++) {
						ShareGatheringMemberInfo contentBean = (ShareGatheringMemberInfo) shareGatherMemberList
								.get(i);
						user_infoList.add(contentBean);
					}
				}
				
				// The voice login runs only for code "10" and only once a 68 detail is stored. It
				// uses jumpParam as gid and the stored member id as mid.
				if ("10".equals(codeString)) {
					// 登录分享会语音会议
					if (null != shareGatheringDetail)
						loginVoiceShareMeeting(jumpParam, shareGatheringDetail.getMemberInfo().getMemberId());
				} 
				break;
			case 105: // 会议参会人员列表
				BaseBean meetingmembers = (BaseBean) msg.obj;
				 // A meta state of 0 means success. On success with non-null data the current
				 // intent is started; any other state shows the server's message as a toast.
				 if (meetingmembers.getMeta().getState() == 0) {
					 if (meetingmembers.getData() != null) {
					  CurrentProceedingShareMeetingInfo gatheringUserList = (CurrentProceedingShareMeetingInfo) meetingmembers.getData();
					  if (gatheringUserList != null) {
						  mineMsgDetailsActivity.startActivity(intent);
						 
					  }
					 }
				 }
				 else
				 {
					 ToastUtil.show(mineMsgDetailsActivity, meetingmembers.getMeta().getMessage());
				 }
				break;
			case 187:
				BaseBean baseBean1 = (BaseBean) msg.obj;
				Article400ResponseBean response = (Article400ResponseBean) baseBean1.getData();
				// A null data object gives an empty title. For example, typeEnum 12 gives the
				// share-meeting-review name from getArticleName.
				intent.putExtra("articleTitle", response != null ? getArticleName(response.getTypeEnum()) : "");
				context2.startActivity(intent);
				break;
			case 501:
				BaseBean baseBeanmeeting = (BaseBean) msg.obj;
				GatheringDetail gdabean = (GatheringDetail) baseBeanmeeting.getData();
				// The detail is attached only when codeString is still "6". If a newer jump has
				// changed the code before this reply arrives, the detail is dropped.
				if (gdabean != null) {
					// 考察
					if ("6".equals(codeString)) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("GatheringDetail", gdabean);
						intent.putExtras(bundle);
						context2.startActivity(intent);
					}
				}
				break;
			}
		};
	};

	/**
	 * 根据消息类型码跳转到对应页面
	 */
	public static void jumpToOtherPage(Context context, String codeString,
			String paramString) {
		// These fields are overwritten before any branch, so a reply still pending from an earlier
		// call finishes with this call's code and intent.
		JumpToOtherPage.codeString = codeString;
		JumpToOtherPage.jumpParam = paramString;
		context2 = context;
		// The context must be a MineMsgDetailsActivity; any other context throws
		// ClassCastException here, before the "-1" check.
		mineMsgDetailsActivity = (MineMsgDetailsActivity) context;
		// A fresh Intent is made on every call; handler cases add extras to, and start, whichever
		// Intent is current.
		intent = new Intent();
		// codeString must not be null, since equals is called on it directly.
		if (codeString.equals("-1")) {
			ToastUtil.show(context, "该消息已过期");
			return;
		} else if ("6".equals(codeString)) {
			// 会议审核，取得会议详细后再跳转
			intent.setClass(context, ExamineJoinMeetingPersonActivity.class);
			intent.putExtra("isfromnotification", "isfromnotification");
			// The intent is started later, by case 501, once the meeting detail has arrived.
			getMeetingDetail(paramString, context);
		} else if ("7".equals(codeString)) {
			// 不跳转
		} else if ("10".equals(codeString)) {
			// 不跳转
		} else if ("32".equals(codeString)) {
			// 文章详情，取得文章类型后再跳转
			intent.setClass(context, ArticleCustomPageActivity.class);
			intent.putExtra("articleId", paramString);
		    // The intent is started later, by case 187, after the article title has been resolved.
		    getArticleDetail(paramString);
		} else {
			System.out.println("CODE ====>" + codeString);
			// The branches below for "2", "15", "31", "33" and "34" return before the start check
			// at the end, so this method does not start an intent for them.
			if ("1".equals(codeString)) {
				// 会议详情
				intent.setClass(context, MeetingDetailInfoPageActivity.class);
				intent.putExtra("meetingId", paramString);
			} else if ("2".equals(codeString)) {
				// 个人详情
				intent.setClass(context, UserInfoActivity.class);
				intent.putExtra("uid", paramString);
				return;
			} else if ("3".equals(codeString)) {
				// 认证详情
				intent.setClass(context, AuthenticationActivity.class);
				intent.putExtra("uid", paramString);
			} else if ("4".equals(codeString) || "5".equals(codeString)) {
				intent.setClass(context, IssueActivity.class);
			} else if ("9".equals(codeString)) {
				intent.setClass(context, ShareMeetingDetailInfoPageActivity.class);
				intent.putExtra("meetingId", paramString);
			}else if ("15".equals(codeString)) {
				// The result of this fetch goes to questionHandler, not meetingHandler.
				getQuestionDetail(paramString);
				return;
			} else if ("18".equals(codeString)) {
				intent.setClass(context, IncomeDetailPageActivity.class);
				intent.putExtra("pageType", "my_follow_question");
			} else if ("31".equals(codeString)) {
				intent.setClass(context, OtherUserActivity2.class);
				intent.putExtra("uid", paramString);
				return;
			} else if ("33".equals(codeString)){
				intent.setClass(context,DeepTalkingActivity.class);
				intent.putExtra("topicId", paramString);
				return;
			}else if("34".equals(codeString)){
				return;
			}else if("35".equals(codeString)){
				intent.setClass(context, OtherUserActivity2.class);
				intent.putExtra("uid", paramString);
			}else if("37".equals(codeString)){
				//组织中心
				intent.setClass(context,OrganizationCenter400PageActivity.class);
				intent.putExtra("organizationId", paramString);
			}else if("38".equals(codeString)){
				// 用浏览器打开消息中的链接
				intent.setAction("android.intent.action.VIEW");
				Uri uri = Uri.parse(paramString);
				intent.setData(uri);
			}else if("39".equals(codeString)){
				intent.setClass(context, FriendsApply410PageActivity.class);
			} else if ("40".equals(codeString)) {
				intent.putExtra("type", "0");
				intent.setClass(context, MineOrOtherEvaluationList440Activity.class);
			}
			// Codes without a branch (for example 8) still reach here with a class-less,
			// action-less intent, which is not started.
			if (intent.getComponent() != null || intent.getAction() != null) {
				context.startActivity(intent);
			}
		}
	}
	
	
	/** 根据文章id取得文章具体内容 */
	public static void getArticleDetail(final String articleId) {
		// The blocking GET runs off the main thread. Request number 187 is used both as the client
		// code and as the message what, which routes the reply to case 187; a null reply is posted
		// as 999.
		new Thread() {
			@Override
			public void run() {
				BaseBean beansFromServer = MineMsgDetailsActivity.httpClient.getBeansFromServer(
						187, "/v400/article/detail/" + articleId,
						10000, "GET");
				if (beansFromServer != null) {
					meetingHandler.sendMessage(meetingHandler.obtainMessage(
							187, beansFromServer));
				} else {
					meetingHandler.sendMessage(meetingHandler.obtainMessage(999,
							beansFromServer));
				}

			}
		}.start();
	}
	
	/**
	 * Exits quietly when the reply or its data is null. Otherwise it maps question type 2 to what
	 * 1 and any other type to what 0.
	 */
	private static void getQuestionDetail(final String aqId) {
		new Thread(){

			@Override
			public void run() {
				BaseBean beansFromServer = MineMsgDetailsActivity.httpClient.getBeansFromServer(
						132, "/answerQuestion/detail/" + aqId,
						10000, "GET");
				if (beansFromServer == null || beansFromServer.getData() == null) {
					return;
				}
				AnswerQuestionQuestionDetailBean aqData = (AnswerQuestionQuestionDetailBean) beansFromServer
						.getData();
				if (aqData.getQuestionType().byteValue() == 2) {
					questionHandler.sendMessage(questionHandler.obtainMessage(1,
							"" + aqData.getQuestionId()));
				} else {
					questionHandler.sendMessage(questionHandler.obtainMessage(0,
							"" + aqData.getQuestionId()));
				}
			}
		}.start();

	}

	/**
	 * Posts the bean as JSON; the reply is posted to meetingHandler as what 90.
	 */
	private static void login301ShareMeeting(final LoginShareMeetingRequestBean bean) {
		new Thread() {
			@Override
			public void run() {
				BaseBean beansFromServer = MineMsgDetailsActivity.httpClient.postBeansFromServer(
						90, "/share/meeting/login", bean,
						10000,"application/json", "POST");
				if (beansFromServer != null) {
					meetingHandler.sendMessage(meetingHandler.obtainMessage(
							90, beansFromServer));
				} else {
					meetingHandler.sendMessage(meetingHandler.obtainMessage(999,
							beansFromServer));
				}

			}
		}.start();
	}

	/** 分享会详细 */
	public static void getSharedMeetingDetail(final String meetingId,
			Context context) {
		// Uses httpClient2; the 68 reply makes meetingHandler store the detail and start the
		// share-meeting login.
		new Thread() {
			@Override
			public void run() {
				BaseBean beansFromServer = MineMsgDetailsActivity.httpClient2.getBeansFromServer(
						68,
						"/v2/share/gathering/" + meetingId,
						10000, "GET");
				if (beansFromServer != null) {
					meetingHandler.sendMessage(meetingHandler.obtainMessage(
							68, beansFromServer));
				} else {
					meetingHandler.sendMessage(meetingHandler.obtainMessage(999,
							beansFromServer));
				}

			}
		}.start();
	}

	/** 取得会议详细 */
	public static void getMeetingDetail(final String meetingId, Context context) {
		// Uses httpClient2; the 501 reply lets meetingHandler attach the detail for code "6".
		new Thread() {
			public void run() {
				BaseBean beansFromServer = MineMsgDetailsActivity.httpClient2.getBeansFromServer(
						501, "/gathering/" + meetingId,
						10000, "GET");
				if (beansFromServer != null) {
					meetingHandler.sendMessage(meetingHandler.obtainMessage(
							501, beansFromServer));
				} else {
					meetingHandler.sendMessage(meetingHandler.obtainMessage(999,
							beansFromServer));
				}

			};
		}.start();
	}
	
	/**
	 * 根据文章type取得文章名称
	 */
	public static String getArticleName(int type){
		String articleName = "";
		
		// Types 11 and 12 each have their own name, and 21 falls through to share 22's name. Any
		// other type, for example 13, returns the empty string.
		switch (type) {
		case 11:
			articleName = "热点文章";
			break;
			
		case 12:
			articleName = "分享会回顾";
			break;
			
		case 21:
		case 22:
			articleName = "百家争鸣";
			break;
		}
		
		
		return articleName;
	}

	/** 取得分享会参会人员列表 */
	protected static void getShareMeetingMemList(final Long gatheringId) {
		// String.valueOf turns a null id into the text "null" in the path; the reply is posted as
		// what 92.
		new Thread() {
			@Override
			public void run() {
				BaseBean memberBean = MineMsgDetailsActivity.httpClient.getBeansFromServer(92,
						"/share/meeting/mems/" + String.valueOf(gatheringId),
						10000, "GET");
				if (memberBean != null) {
					meetingHandler.sendMessage(meetingHandler.obtainMessage(92,
							memberBean));
				} else {
					meetingHandler.sendMessage(meetingHandler.obtainMessage(999,
							memberBean));
				}
			}
		}.start();
	}

	/** 取得会议参会人员列表 */
	protected static void getMeetingMemList(final Long gatheringId) {
		// The 105 reply makes meetingHandler start the current intent when the meta state is 0.
		new Thread() {
			@Override
			public void run() {
				BaseBean memberBean = MineMsgDetailsActivity.httpClient.getBeansFromServer(
						105, "/gathering/meeting/mems/"
								+ String.valueOf(gatheringId),
						10000, "GET");
				if (memberBean != null) {
					meetingHandler.sendMessage(meetingHandler.obtainMessage(
							105, memberBean));
				} else {
					meetingHandler.sendMessage(meetingHandler.obtainMessage(999,
							memberBean));
				}
			}
		}.start();
	}
	
	/** 登录会议 */
	protected static void login301Meeting(final LoginShareMeetingRequestBean meetingradio) {
		// Posts the bean as JSON to the expert meeting login; the reply is posted as what 103.
		new Thread() {
			@Override
			public void run() {
				BaseBean beansFromServer = MineMsgDetailsActivity.httpClient.postBeansFromServer(
						103, "/expert/meeting/login", meetingradio,
						10000,"application/json", "POST");
				if (beansFromServer != null) {
					meetingHandler.sendMessage(meetingHandler.obtainMessage(
							103, beansFromServer));
				} else {
					meetingHandler.sendMessage(meetingHandler.obtainMessage(999,
							beansFromServer));
				}

			}
		}.start();
	}

	/** 登录分享会语音会议 */
	public static void loginVoiceShareMeeting(final String gid,final String mid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The path ends with gid and then mid, each as its own segment; the reply is
				// posted as what 77.
				BaseBean beansFromServerDetail = MineMsgDetailsActivity.httpClient2.getBeansFromServer(
						77, "/v2/share/gathering/login/meeting/" + gid
								+ "/" + mid, 10000,
						"GET");
				if (beansFromServerDetail != null) {
					meetingHandler.sendMessage(meetingHandler.obtainMessage(
							77, beansFromServerDetail));
				} else {
					meetingHandler.sendMessage(meetingHandler.obtainMessage(999,
							beansFromServerDetail));
				}
				System.out.println("baseBean==" + (beansFromServerDetail==null));

			}
		}).start();
	}
	
	/** 参会人员列表 */
	protected static void shareMeetingAuditorList(final String meetingId,
			final String pageNo, final String pageSize) {

		new Thread() {
			@Override
			public void run() {
				// The meeting id, page number and page size are joined as path segments. The 71
				// reply is unpacked in meetingHandler.
				BaseBean beansFromServer = MineMsgDetailsActivity.httpClient2.getBeansFromServer(
						71,
						"/v2/share/gathering/auditor/list/" + meetingId + "/"
								+ pageNo + "/" + pageSize,
						10000, "GET");
				if (beansFromServer != null) {
					meetingHandler.sendMessage(meetingHandler.obtainMessage(
							71, beansFromServer));
				} else {
					meetingHandler.sendMessage(meetingHandler.obtainMessage(999,
							beansFromServer));
				}

			}
		}.start();
	}

	/** 登录普通会议 */
	public static void loginVoiceMeeting(final String gid,final String mid) {

		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Uses the same gid/mid path shape as loginVoiceShareMeeting but a different
				// endpoint; the reply is posted as what 50.
				BaseBean beansFromServerDetail = MineMsgDetailsActivity.httpClient2.getBeansFromServer(
						50, "/gathering/check/meeting/" + gid
								+ "/" + mid, 10000,
						"GET");
				if (beansFromServerDetail != null) {
					meetingHandler.sendMessage(meetingHandler.obtainMessage(
							50, beansFromServerDetail));
				} else {
					meetingHandler.sendMessage(meetingHandler.obtainMessage(999,
							beansFromServerDetail));
				}
				System.out.println("baseBean==" + (beansFromServerDetail==null));
				
			}
		}).start();
	
		
	}
}
