package com.fenlenor.yueju.application;
import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.GroupChat420Activity;
import com.fenlenor.yueju.activity.IMChat400Activity;
import com.fenlenor.yueju.activity.Index400PageActivity;
import com.fenlenor.yueju.meetingcontentview.MyExpterTalkMessage;
import com.fenlenor.yueju.meetingcontentview.MyInviteRequireMessage;
import com.fenlenor.yueju.meetingcontentview.MySendRequireMesssage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuAlbumMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuBusinessCardsMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuEvaluationDetailMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuGroupHintMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuLiveMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuProductDetailMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuProductReportMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuProductSysMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuSendDemandMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareArticleMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareMeetingMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareThemeMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuTestPaperMessage;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.beans.ChatTextBeen;
import com.fenlenor.yueju.net.beans.ConverSationBeen;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.SharedUtil;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Application object that also registers as the thread uncaught-exception handler and owns the
 * handler that turns incoming IM messages into chat rows and system notifications. what 3 carries
 * a private message and what 4 a group message; msg.obj must be an io.rong.imlib.model.Message in
 * both cases.
 */
public class YueJuApplication extends Application implements Thread.UncaughtExceptionHandler {

	private io.rong.imlib.model.Message message, groupMessage;
	private HashMap<String, io.rong.imlib.model.Message> sendMessageHash = new HashMap<String, io.rong.imlib.model.Message>();
	private Gson gson;
	private YueJuHttpClient groupHttpClient, httpClient;

	private String senderUserId;// 聊天消息发送者Id
	private static Index400PageActivity index400PageActivity;
	/**
	 * Serves both as the PendingIntent request code and as the notification id, and goes up by one
	 * after every posted notification. Each notification therefore gets its own id and its own
	 * PendingIntent, so the userId or groupId extra of an older notification is not replaced by a
	 * newer one. It starts at 0 for each process and, being an int, wraps to negative after
	 * 2147483647.
	 */
	public static int RECEIVE_MESSAGE_COUNT = 0;
	@SuppressLint("HandlerLeak")
	private Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
				// Private branch. The message and its sender are stored in fields rather than
				// locals, and the asynchronous notification callback further down reads
				// senderUserId from the field when it runs.
				message = (io.rong.imlib.model.Message) msg.obj;
				senderUserId = message.getSenderUserId();
				System.out.println("================>" + message.getContent().getClass().getName());
				MessageContent messageContent = message.getContent();
				// All of the in-chat handling needs the conversation database. When that service
				// is null, this part is skipped entirely and only the background notification
				// logic below runs.
				if (AppContent.conversationDbService != null) {
					ConverSationBeen converSationBeen = AppContent.conversationDbService.getConverSationByTargtId(senderUserId);
					System.out.println("APP RECCCCCCCCCCCCCCCCCCCCCCCC");
					// No stored conversation for this sender. Ids containing "tmp" anywhere are
					// handled locally; any other id has its user info requested over HTTP instead.
					if (converSationBeen == null) {
						if (senderUserId.contains("tmp")) {
							System.out.println("senderUserId \u4e34\u65f6\u7528\u6237");
							// A row is appended directly only while the private chat screen is
							// open and showing this same sender. In every other case the
							// conversation list on the index page is reloaded instead, if that
							// page exists.
							if (IMChat400Activity.imChat400Adapter != null) {
								if (!TextUtils.isEmpty(IMChat400Activity.userId)) {
									if (senderUserId.equals(IMChat400Activity.userId)) {
										// The user is looking at this chat, so the unread state is
										// cleared at once. Both callbacks are empty, so a failure
										// here is ignored and the rows are still added.
										RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, senderUserId, new RongIMClient.ResultCallback<Boolean>() {

											@Override
											public void onSuccess(Boolean aBoolean) {

											}

											@Override
											public void onError(RongIMClient.ErrorCode errorCode) {

											}
										});
										// Maps each content class to a row type number. The type
										// number is the only field that tells rows apart: 1 text,
										// 3 image, 6 voice, 10 invite, 11 send requirement, 12
										// talk, 14 card, 16 article, 27 album, 28 test paper, 18
										// meeting, 20 theme, 31 product, 33 evaluation, 35 demand,
										// 37 product sys, 39 live, 41 report, and 22 for anything
										// else. The order of the checks matters: the final
										// MessageContent test matches every non-null content, so
										// any new type must be added before it.
										if (messageContent instanceof TextMessage) {
											TextMessage textMessage = (TextMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setChatMessage(textMessage.getContent());
											chatTextBeen.setType(1);
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											// Every received row is marked with error code 200.
											// The sent time comes from the message itself, while
											// setDate records when the row was built on this
											// device.
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setDate(new Date());
											// Incoming rows from this path always show the same
											// head image, AppContent.unLoginUserHeadUrl, whoever
											// the sender is.
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												// The list and the adapter are checked separately. A
												// non-null list with a null adapter still receives
												// the row, but nothing is redrawn.
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}

										} else if (messageContent instanceof ImageMessage) {
											ImageMessage imageMessage = (ImageMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setChatImage(imageMessage.getRemoteUri().toString());
											chatTextBeen.setType(3);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof VoiceMessage) {
											VoiceMessage voiceMessage = (VoiceMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setVoiceUri(voiceMessage.getUri().toString());
											chatTextBeen.setType(6);
											// Voice rows keep the message id and the received
											// status so that the listened or unlistened state can
											// be tracked later on this message.
											chatTextBeen.setMessageId(message.getMessageId());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											io.rong.imlib.model.Message.ReceivedStatus receivedStatus = message.getReceivedStatus();
											chatTextBeen.setReceivedVoiceStatus(receivedStatus);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setDuration(voiceMessage.getDuration());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof MyInviteRequireMessage) {// 邀请发送项目需求
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(10);
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof MySendRequireMesssage) {// 发送项目需求
											MySendRequireMesssage mySendRequireMesssage = (MySendRequireMesssage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(11);
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setSendRequirementId(mySendRequireMesssage.getExpertMeetingId());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof MyExpterTalkMessage) {// 发起会谈
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(12);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof RCYueJuBusinessCardsMessage) {
											RCYueJuBusinessCardsMessage yueJuBusinessCardsMessage = (RCYueJuBusinessCardsMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(14);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setBussinessUserId(yueJuBusinessCardsMessage.getUserId());
											chatTextBeen.setBussineessUserHeadUrl(yueJuBusinessCardsMessage.getHeaderUrl());
											chatTextBeen.setBussinessPosition(yueJuBusinessCardsMessage.getPostion());
											chatTextBeen.setBussnessCompany(yueJuBusinessCardsMessage.getCompanyName());
											chatTextBeen.setBussnessName(yueJuBusinessCardsMessage.getUserName());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof RCYueJuShareArticleMessage) {
											RCYueJuShareArticleMessage yueJuArticleMessage = (RCYueJuShareArticleMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(16);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setArticleDesc(yueJuArticleMessage.getDesc());
											chatTextBeen.setArticleId(yueJuArticleMessage.getArticleId());
											chatTextBeen.setArticleTitle(yueJuArticleMessage.getTitle());
											chatTextBeen.setArticleType(yueJuArticleMessage.getArticleType());
											chatTextBeen.setArticleUrlStr(yueJuArticleMessage.getUrlStr());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										}else if (messageContent instanceof RCYueJuAlbumMessage) {
											RCYueJuAlbumMessage yueJuAlbumMessage = (RCYueJuAlbumMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(27);
											chatTextBeen.setErrorCode(200);
											 // Album messages reuse the article description, id
											 // and title fields. Type 27 is the only thing that
											 // separates them from type 16 article rows.
											 chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
											 chatTextBeen.setArticleId(yueJuAlbumMessage.getAlbumId());
											 chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										}else if (messageContent instanceof RCYueJuTestPaperMessage) {
											// Test-paper messages reuse the article fields. The
											// URL string is stored in the article id field, and
											// only type 28 separates these rows from article rows.
											RCYueJuTestPaperMessage yueJuAlbumMessage = (RCYueJuTestPaperMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(28);
											chatTextBeen.setErrorCode(200);
											 chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
											 chatTextBeen.setArticleId(yueJuAlbumMessage.getUrlStr());
											 chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										}
										else if (messageContent instanceof RCYueJuShareMeetingMessage) {
											RCYueJuShareMeetingMessage yueJuShareMeetingMessage = (RCYueJuShareMeetingMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(18);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setShareMeetingId(yueJuShareMeetingMessage.getMeetingId());
											chatTextBeen.setShareMeetingOwnerName(yueJuShareMeetingMessage.getOwnerName());
											chatTextBeen.setShareMeetingTime(yueJuShareMeetingMessage.getMeetingTime());
											chatTextBeen.setShareMeetingTitle(yueJuShareMeetingMessage.getTitle());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof RCYueJuShareThemeMessage) {
											RCYueJuShareThemeMessage yueJuDeepThemeMessage = (RCYueJuShareThemeMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(20);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setDeepThemeDesc(yueJuDeepThemeMessage.getDesc());
											chatTextBeen.setDeepThemeId(yueJuDeepThemeMessage.getThemeId());
											chatTextBeen.setDeepThemeTitle(yueJuDeepThemeMessage.getTitle());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof RCYueJuProductDetailMessage) {
											RCYueJuProductDetailMessage yueJuDeepThemeMessage = (RCYueJuProductDetailMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(31);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setProductDetailDesc(yueJuDeepThemeMessage.getDesc());
											chatTextBeen.setProductDetailId(yueJuDeepThemeMessage.getProductId());
											chatTextBeen.setProductDetailTitle(yueJuDeepThemeMessage.getTitle());
											chatTextBeen.setProductDetailLogo(yueJuDeepThemeMessage.getProductLogo());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof RCYueJuEvaluationDetailMessage) {
											RCYueJuEvaluationDetailMessage yueJuDeepThemeMessage = (RCYueJuEvaluationDetailMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(33);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setEvaluationDetailDesc(yueJuDeepThemeMessage.getDesc());
											chatTextBeen.setEvaluationDetailId(yueJuDeepThemeMessage.getEvaluateId());
											chatTextBeen.setEvaluationDetailTitle(yueJuDeepThemeMessage.getTitle());
											chatTextBeen.setEvaluationDetailLog(yueJuDeepThemeMessage.getProductLogo());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof RCYueJuSendDemandMessage) {
											RCYueJuSendDemandMessage yueJuDeepThemeMessage = (RCYueJuSendDemandMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(35);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setSelectionRequirmentDesc(yueJuDeepThemeMessage.getDesc());
											chatTextBeen.setSelectionRequirmentId(yueJuDeepThemeMessage.getDemandId());
											chatTextBeen.setSelectionRequirmentTitle(yueJuDeepThemeMessage.getTitleStr());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof RCYueJuProductSysMessage) {
											RCYueJuProductSysMessage yueJuDeepThemeMessage = (RCYueJuProductSysMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(37);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setConsultingProductMessage(yueJuDeepThemeMessage.getContentStr());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof RCYueJuLiveMessage) {
											RCYueJuLiveMessage yueJuDeepThemeMessage = (RCYueJuLiveMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(39);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setLiveReportId(yueJuDeepThemeMessage.getLiveId());
											chatTextBeen.setLiveReportLogoUrl(yueJuDeepThemeMessage.getPosterUrl());
											chatTextBeen.setLiveReportTheme(yueJuDeepThemeMessage.getTheme());
											chatTextBeen.setLiveReportTime(yueJuDeepThemeMessage.getStartTime());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof RCYueJuProductReportMessage) {
											RCYueJuProductReportMessage yueJuDeepThemeMessage = (RCYueJuProductReportMessage) messageContent;
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(41);
											chatTextBeen.setErrorCode(200);
											// Product report messages reuse the live report
											// fields, with the product description placed in the
											// theme field. Type 41 versus 39 is the only
											// distinction.
											chatTextBeen.setLiveReportId(yueJuDeepThemeMessage.getReportId());
											chatTextBeen.setLiveReportLogoUrl(yueJuDeepThemeMessage.getImgUrl());
											chatTextBeen.setLiveReportTheme(yueJuDeepThemeMessage.getProductDesc());
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										} else if (messageContent instanceof MessageContent) {
											ChatTextBeen chatTextBeen = new ChatTextBeen();
											chatTextBeen.setType(22);
											chatTextBeen.setErrorCode(200);
											chatTextBeen.setCreateMsgTime(message.getSentTime());
											chatTextBeen.setDate(new Date());
											chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
											if (IMChat400Activity.chatBeanList != null) {
												IMChat400Activity.chatBeanList.add(chatTextBeen);
											}
											if (IMChat400Activity.imChat400Adapter != null) {
												IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
											}
										}
									} else {
										if (index400PageActivity != null) {
											System.out.println("AAAAAAAAAAAAAAAAAAAAAAA");
											index400PageActivity.getConversationList();
										}
									}
								}
							} else {
								if (index400PageActivity != null) {
									index400PageActivity.getConversationList();
								}
							}
						} else {
							// Unknown sender whose id does not contain "tmp". This path only fires
							// the request; no row is added and no list is refreshed here.
							httpClient.getUserInfo400(senderUserId);
						}
					} else {
						// Conversation already stored. Even when the open chat belongs to this
						// sender, no row is added here; the unread state is cleared and the
						// sender's info is requested instead.
						if (IMChat400Activity.imChat400Adapter != null) {
							if (!TextUtils.isEmpty(IMChat400Activity.userId)) {
								if (senderUserId.equals(IMChat400Activity.userId)) {
									RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, senderUserId, new RongIMClient.ResultCallback<Boolean>() {

										@Override
										public void onSuccess(Boolean aBoolean) {

										}

										@Override
										public void onError(RongIMClient.ErrorCode errorCode) {

										}
									});
									httpClient.getUserInfo400(senderUserId);

								} else {
									if (index400PageActivity != null) {
										System.out.println("CCCCCCCCCCCCCCCCCCCCCC");
										index400PageActivity.getConversationList();
									}
								}
							}
						} else {
							if (index400PageActivity != null) {
								index400PageActivity.getConversationList();
							}
						}
					}
				}
				System.out.println("applacation private receive message");
				// Notifications are posted only when the app is in the background. In the
				// foreground the branches above are the only feedback the user gets.
				if (isApplicationBroughtToBackground(YueJuApplication.this)) {
					System.out.println("applacation private isApplicationBroughtToBackground");
					// 判断当前会话是否被主动免打扰
					RongIMClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, senderUserId, new RongIMClient.ResultCallback() {

						@Override
						public void onSuccess(Object arg0) {
							// Any status other than DO_NOT_DISTURB, including null, results in a
							// notification.
							if (arg0 != Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {// 推送
								// Static login state can be empty at this point, for example after
								// the process is restarted. The token and user details are
								// therefore reloaded from shared preferences before the chat
								// screen is opened.
								if (AppContent.SAVE_USER_TOKEN == null || AppContent.SAVE_USER_TOKEN.equals("")) {
									AppContent.SAVE_USER_TOKEN = SharedUtil.getShareData(YueJuApplication.this, "token");
								}
								if (AppContent.USER_DETIALS_INFO == null) {
									String userInfo = SharedUtil.getShareData(YueJuApplication.this, "login_user_detail_info");
									// If the stored string is absent, USER_DETIALS_INFO may remain
									// null. Later code such as the group hint branch checks it for
									// null before use.
									UserInfo400ResponseBean userInfo400ResponseBean = gson.fromJson(userInfo, UserInfo400ResponseBean.class);
									AppContent.USER_DETIALS_INFO = userInfo400ResponseBean;
								}
								Intent intent = new Intent(YueJuApplication.this, IMChat400Activity.class);
								// The chat screen reads the "userId" extra to decide which
								// conversation to open.
								intent.putExtra("userId", senderUserId);
								NotificationCompat.Builder builder = new NotificationCompat.Builder(YueJuApplication.this);
								builder.setAutoCancel(true);
								builder.setContentTitle("\u6613\u9009\u578b");
								// The body text is chosen by content class, in the same order as
								// the chat rows above. When the content carries user info with a
								// non-empty name, the name and a full-width colon are put in
								// front; otherwise a fixed prefix text is used.
								if (messageContent instanceof TextMessage) {// 文本消息
									TextMessage curReceiveTextMessage = (TextMessage) messageContent;
									UserInfo userInfo = curReceiveTextMessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + curReceiveTextMessage.getContent());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + curReceiveTextMessage.getContent());
									}
								} else if (messageContent instanceof VoiceMessage) {
									VoiceMessage curReceiveVoiceMessage = (VoiceMessage) messageContent;
									UserInfo userInfo = curReceiveVoiceMessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u8bed\u97f3]");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u8bed\u97f3]");
									}

								} else if (messageContent instanceof ImageMessage) {
									ImageMessage curReceiveImageMessage = (ImageMessage) messageContent;
									UserInfo userInfo = curReceiveImageMessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u56fe\u7247]");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u56fe\u7247]");
									}

								} else if (messageContent instanceof MyInviteRequireMessage) {
									MyInviteRequireMessage curReceiveImageMessage = (MyInviteRequireMessage) messageContent;
									UserInfo userInfo = curReceiveImageMessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u9080\u8bf7\u53d1\u9001\u9700\u6c42]");
									} else {

										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u9080\u8bf7\u53d1\u9001\u9700\u6c42]");
									}

								} else if (messageContent instanceof MySendRequireMesssage) {
									MySendRequireMesssage curReceiveImageMessage = (MySendRequireMesssage) messageContent;
									UserInfo userInfo = curReceiveImageMessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u53d1\u9001\u9879\u76ee\u9700\u6c42]");
									} else {

										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u53d1\u9001\u9879\u76ee\u9700\u6c42]");
									}

								} else if (messageContent instanceof MyExpterTalkMessage) {
									MyExpterTalkMessage curReceiveImageMessage = (MyExpterTalkMessage) messageContent;
									UserInfo userInfo = curReceiveImageMessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u53d1\u8d77\u4f1a\u8c08]");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u53d1\u8d77\u4f1a\u8c08]");
									}

								} else if (messageContent instanceof RCYueJuBusinessCardsMessage) {
									RCYueJuBusinessCardsMessage curReceiveBussinessessage = (RCYueJuBusinessCardsMessage) messageContent;
									UserInfo userInfo = curReceiveBussinessessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "\u5411\u4f60\u63a8\u8350\u4e86" + curReceiveBussinessessage.getUserName());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "\u5411\u4f60\u63a8\u8350\u4e86" + curReceiveBussinessessage.getUserName());
									}

								} else if (messageContent instanceof RCYueJuShareArticleMessage) {
									RCYueJuShareArticleMessage curReceiveArticlessage = (RCYueJuShareArticleMessage) messageContent;
									UserInfo userInfo = curReceiveArticlessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u6587\u7ae0]" + curReceiveArticlessage.getTitle());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u6587\u7ae0]" + curReceiveArticlessage.getTitle());
									}

								} else if (messageContent instanceof RCYueJuAlbumMessage) {
									RCYueJuAlbumMessage curReceiveAlbumnessage = (RCYueJuAlbumMessage) messageContent;
									UserInfo userInfo = curReceiveAlbumnessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "\u5411\u4f60\u5206\u4eab\u4e86\u7cbe\u9009\u5f55\u97f3");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "\u5411\u4f60\u5206\u4eab\u4e86\u7cbe\u9009\u5f55\u97f3");
									}

								} else if (messageContent instanceof RCYueJuTestPaperMessage) {
									RCYueJuTestPaperMessage curReceiveAlbumnessage = (RCYueJuTestPaperMessage) messageContent;
									UserInfo userInfo = curReceiveAlbumnessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "\u5411\u4f60\u5206\u4eab\u4e86\u4f01\u4e1a\u80a1\u6743\u5065\u5eb7\u68c0\u6d4b");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "\u5411\u4f60\u5206\u4eab\u4e86\u4f01\u4e1a\u80a1\u6743\u5065\u5eb7\u68c0\u6d4b");
									}

								} else if (messageContent instanceof RCYueJuShareMeetingMessage) {
									RCYueJuShareMeetingMessage curReceiveShareMeetingssage = (RCYueJuShareMeetingMessage) messageContent;
									UserInfo userInfo = curReceiveShareMeetingssage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u5206\u4eab\u4f1a]" + curReceiveShareMeetingssage.getTitle());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u5206\u4eab\u4f1a]" + curReceiveShareMeetingssage.getTitle());
									}

								} else if (messageContent instanceof RCYueJuShareThemeMessage) {
									RCYueJuShareThemeMessage curReceiveThemessage = (RCYueJuShareThemeMessage) messageContent;
									UserInfo userInfo = curReceiveThemessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u6df1\u5ea6\u70ed\u8bae]" + curReceiveThemessage.getTitle());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u6df1\u5ea6\u70ed\u8bae]" + curReceiveThemessage.getTitle());
									}

								} else if (messageContent instanceof RCYueJuProductDetailMessage) {
									RCYueJuProductDetailMessage curReceiveThemessage = (RCYueJuProductDetailMessage) messageContent;
									UserInfo userInfo = curReceiveThemessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u4ea7\u54c1]" + curReceiveThemessage.getTitle());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u4ea7\u54c1]" + curReceiveThemessage.getTitle());
									}

								} else if (messageContent instanceof RCYueJuEvaluationDetailMessage) {
									RCYueJuEvaluationDetailMessage curReceiveThemessage = (RCYueJuEvaluationDetailMessage) messageContent;
									UserInfo userInfo = curReceiveThemessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u8bc4\u4ef7]" + curReceiveThemessage.getTitle());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u8bc4\u4ef7]" + curReceiveThemessage.getTitle());
									}

								} else if (messageContent instanceof RCYueJuSendDemandMessage) {
									RCYueJuSendDemandMessage curReceiveDemandnessage = (RCYueJuSendDemandMessage) messageContent;
									UserInfo userInfo = curReceiveDemandnessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u53d1\u9001\u9009\u578b\u9700\u6c42]");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u53d1\u9001\u9009\u578b\u9700\u6c42]");
									}

								} else if (messageContent instanceof RCYueJuProductSysMessage) {
									RCYueJuProductSysMessage curReceiveThemessage = (RCYueJuProductSysMessage) messageContent;
									UserInfo userInfo = curReceiveThemessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + curReceiveThemessage.getContentStr());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + curReceiveThemessage.getContentStr());
									}

								} else if (messageContent instanceof RCYueJuLiveMessage) {
									RCYueJuLiveMessage curReceiveThemessage = (RCYueJuLiveMessage) messageContent;
									UserInfo userInfo = curReceiveThemessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + curReceiveThemessage.getTheme());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + curReceiveThemessage.getTheme());
									}

								} else if (messageContent instanceof RCYueJuProductReportMessage) {
									RCYueJuProductReportMessage curReceiveThemessage = (RCYueJuProductReportMessage) messageContent;
									UserInfo userInfo = curReceiveThemessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + curReceiveThemessage.getProductDesc());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + curReceiveThemessage.getProductDesc());
									}

								} else if (messageContent instanceof MessageContent) {
									UserInfo userInfo = messageContent.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "\u6b64\u6d88\u606f\u4e0d\u652f\u6301\u5f53\u524d\u7248\u672c\u5c55\u793a\uff0c\u8bf7\u66f4\u65b0\u7248\u672c\u540e\u8fdb\u884c\u67e5\u9605");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "\u6b64\u6d88\u606f\u4e0d\u652f\u6301\u5f53\u524d\u7248\u672c\u5c55\u793a\uff0c\u8bf7\u66f4\u65b0\u7248\u672c\u540e\u8fdb\u884c\u67e5\u9605");
									}

								}

								builder.setSmallIcon(R.drawable.yueju_logon_hdpi);
								builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.yueju_logon_xxhdpi));
								builder.setWhen(System.currentTimeMillis());

								// 获取PendingIntent
								PendingIntent pendingIntent = PendingIntent.getActivity(YueJuApplication.this, RECEIVE_MESSAGE_COUNT, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
								builder.setContentIntent(pendingIntent);

								// 获取构建好的通知
								Notification notification = builder.getNotification();
								// Replaces every default with sound only, so no default vibration
								// or light is used.
								notification.defaults = Notification.DEFAULT_SOUND;
								NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
								// The notification is posted under the current counter value, and
								// the counter is then raised so the next notification gets a new
								// id and does not replace this one.
								nm.notify(RECEIVE_MESSAGE_COUNT, notification);
								RECEIVE_MESSAGE_COUNT++;
							}

						}

						@Override
						public void onError(RongIMClient.ErrorCode arg0) {

						}
					});
				}
				break;
			case 4:
				// Group branch. The last message from each sender is kept in sendMessageHash keyed
				// by sender id, so a later message from the same sender overwrites the earlier
				// one. User info is requested on every group message.
				groupMessage = (io.rong.imlib.model.Message) msg.obj;
				String groupSenderUserId = groupMessage.getSenderUserId();
				sendMessageHash.put(groupSenderUserId, groupMessage);
				System.out.println("group::   " + groupSenderUserId + "  " + groupMessage.getTargetId());
				groupHttpClient.getUserInfo400(groupSenderUserId);
				MessageContent groupMessageContent = groupMessage.getContent();
				// While the group chat screen is showing this exact group, the message is marked
				// read locally. A null callback means the result is not observed.
				if (GroupChat420Activity.groupIMChat420Adapter != null) {
					if (!TextUtils.isEmpty(GroupChat420Activity.groupId)) {
						if (GroupChat420Activity.groupId.equals(groupMessage.getTargetId())) {
							io.rong.imlib.model.Message.ReceivedStatus receivedStatus = groupMessage.getReceivedStatus();
							receivedStatus.setRead();
							RongIMClient.getInstance().setMessageReceivedStatus(groupMessage.getMessageId(), receivedStatus, null);
						}
					}
				}
				System.out.println("applacation group receive message");
				if (isApplicationBroughtToBackground(YueJuApplication.this)) {
					System.out.println("applacation  group isApplicationBroughtToBackground");
					// Do-not-disturb is checked per group id, not per sender. The callback reads
					// the groupMessage field when it runs.
					RongIMClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, groupMessage.getTargetId(), new RongIMClient.ResultCallback() {

						@Override
						public void onSuccess(Object arg0) {
							if (arg0 != Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {// 推送
								if (AppContent.SAVE_USER_TOKEN == null || AppContent.SAVE_USER_TOKEN.equals("")) {
									AppContent.SAVE_USER_TOKEN = SharedUtil.getShareData(YueJuApplication.this, "token");
								}
								if (AppContent.USER_DETIALS_INFO == null) {
									String userInfo = SharedUtil.getShareData(YueJuApplication.this, "login_user_detail_info");
									UserInfo400ResponseBean userInfo400ResponseBean = gson.fromJson(userInfo, UserInfo400ResponseBean.class);
									AppContent.USER_DETIALS_INFO = userInfo400ResponseBean;
								}
								// The group chat screen reads the "groupId" extra to decide which
								// group to open.
								Intent intent = new Intent(YueJuApplication.this, GroupChat420Activity.class);
								intent.putExtra("groupId", groupMessage.getTargetId());
								NotificationCompat.Builder builder = new NotificationCompat.Builder(YueJuApplication.this);
								builder.setAutoCancel(true);
								builder.setContentTitle("\u6613\u9009\u578b");
								if (groupMessageContent instanceof TextMessage) {// 文本消息
									TextMessage curReceiveGroupTextMessage = (TextMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupTextMessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + curReceiveGroupTextMessage.getContent());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + curReceiveGroupTextMessage.getContent());
									}

								} else if (groupMessageContent instanceof VoiceMessage) {
									VoiceMessage curReceiveGroupVoiceMessage = (VoiceMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupVoiceMessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u8bed\u97f3]");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u8bed\u97f3]");
									}
								} else if (groupMessageContent instanceof ImageMessage) {
									ImageMessage curReceiveGroupImageMessage = (ImageMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupImageMessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u56fe\u7247]");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u56fe\u7247]");
									}

								} else if (groupMessageContent instanceof MySendRequireMesssage) {
									MySendRequireMesssage curReceiveGroupImageMessage = (MySendRequireMesssage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupImageMessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u53d1\u9001\u9879\u76ee\u9700\u6c42]");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u53d1\u9001\u9879\u76ee\u9700\u6c42]");
									}

								} else if (groupMessageContent instanceof RCYueJuBusinessCardsMessage) {
									RCYueJuBusinessCardsMessage curReceiveGroupBussinessessage = (RCYueJuBusinessCardsMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupBussinessessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "\u5411\u4f60\u63a8\u8350\u4e86" + curReceiveGroupBussinessessage.getUserName());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "\u5411\u4f60\u63a8\u8350\u4e86" + curReceiveGroupBussinessessage.getUserName());
									}

								} else if (groupMessageContent instanceof RCYueJuShareArticleMessage) {
									RCYueJuShareArticleMessage curReceiveGroupArticlessage = (RCYueJuShareArticleMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupArticlessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u6587\u7ae0]" + curReceiveGroupArticlessage.getTitle());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u6587\u7ae0]" + curReceiveGroupArticlessage.getTitle());
									}

								} else if (groupMessageContent instanceof RCYueJuAlbumMessage) {
									RCYueJuAlbumMessage curReceiveGroupArticlessage = (RCYueJuAlbumMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupArticlessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "\u5411\u4f60\u5206\u4eab\u4e86\u7cbe\u9009\u5f55\u97f3");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "\u5411\u4f60\u5206\u4eab\u4e86\u7cbe\u9009\u5f55\u97f3");
									}

								} else if (groupMessageContent instanceof RCYueJuTestPaperMessage) {
									RCYueJuTestPaperMessage curReceiveGroupArticlessage = (RCYueJuTestPaperMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupArticlessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "\u5411\u4f60\u5206\u4eab\u4e86\u4f01\u4e1a\u80a1\u6743\u5065\u5eb7\u68c0\u6d4b");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "\u5411\u4f60\u5206\u4eab\u4e86\u4f01\u4e1a\u80a1\u6743\u5065\u5eb7\u68c0\u6d4b");
									}

								} else if (groupMessageContent instanceof RCYueJuShareMeetingMessage) {
									RCYueJuShareMeetingMessage curReceiveGroupShareMeetingssage = (RCYueJuShareMeetingMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupShareMeetingssage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u5206\u4eab\u4f1a]" + curReceiveGroupShareMeetingssage.getTitle());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u5206\u4eab\u4f1a]" + curReceiveGroupShareMeetingssage.getTitle());
									}

								} else if (groupMessageContent instanceof RCYueJuShareThemeMessage) {
									RCYueJuShareThemeMessage curReceiveGroupThemessage = (RCYueJuShareThemeMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupThemessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u6df1\u5ea6\u70ed\u8bae]" + curReceiveGroupThemessage.getTitle());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u6df1\u5ea6\u70ed\u8bae]" + curReceiveGroupThemessage.getTitle());
									}

								} else if (groupMessageContent instanceof RCYueJuProductDetailMessage) {
									RCYueJuProductDetailMessage curReceiveGroupThemessage = (RCYueJuProductDetailMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupThemessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u4ea7\u54c1]" + curReceiveGroupThemessage.getTitle());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u4ea7\u54c1]" + curReceiveGroupThemessage.getTitle());
									}

								} else if (groupMessageContent instanceof RCYueJuEvaluationDetailMessage) {
									RCYueJuEvaluationDetailMessage curReceiveGroupThemessage = (RCYueJuEvaluationDetailMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupThemessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u8bc4\u4ef7]" + curReceiveGroupThemessage.getTitle());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u8bc4\u4ef7]" + curReceiveGroupThemessage.getTitle());
									}

								} else if (groupMessageContent instanceof RCYueJuLiveMessage) {
									RCYueJuLiveMessage curReceiveGroupThemessage = (RCYueJuLiveMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupThemessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u8bc4\u4ef7]" + curReceiveGroupThemessage.getTheme());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u8bc4\u4ef7]" + curReceiveGroupThemessage.getTheme());
									}

								} else if (groupMessageContent instanceof RCYueJuProductReportMessage) {
									RCYueJuProductReportMessage curReceiveGroupThemessage = (RCYueJuProductReportMessage) groupMessageContent;
									UserInfo userInfo = curReceiveGroupThemessage.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "[\u8bc4\u4ef7]" + curReceiveGroupThemessage.getProductDesc());
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "[\u8bc4\u4ef7]" + curReceiveGroupThemessage.getProductDesc());
									}

								} else if (groupMessageContent instanceof RCYueJuGroupHintMessage) {
									RCYueJuGroupHintMessage curReceiveGroupHittMesssage = (RCYueJuGroupHintMessage) groupMessageContent;
									int commandType = curReceiveGroupHittMesssage.getCommandType();
									String hintText = curReceiveGroupHittMesssage.getHintText();
									ArrayList<Map> invitedUserIdArray = curReceiveGroupHittMesssage.getInvitedUserArray();
									Map<String, String> senderUserId2 = curReceiveGroupHittMesssage.getSenderUser();// 获取发送者
									if (commandType == 3) {// 修改群名
										if (senderUserId2 != null) {
											String key = senderUserId2.get("id");// id
											String name = senderUserId2.get("name");// name
											// The sender is compared with the logged-in uid only
											// when user details are loaded. If they are not
											// loaded, the sender is always treated as another
											// user.
											if (AppContent.USER_DETIALS_INFO != null && key.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
												builder.setContentText("\u4f60\u4fee\u6539\u7fa4\u540d\u4e3a\"" + hintText + "\"");

											} else {
												builder.setContentText(name + "\uff1a" + name + "\u4fee\u6539\u7fa4\u540d\u4e3a\"" + hintText + "\"");
											}

										}

									} else if (commandType == 2) {// 移除用户
										String removeGroupMessage = "";
										if (invitedUserIdArray != null) {
											// Joins the affected users into one string. Every
											// entry except the last is followed by a separator,
											// and the current user is written as a fixed pronoun
											// text instead of the name. For example, with users A,
											// B and C this gives "A"、"B"、"C". A null array leaves
											// the string empty.
											for (int j = 0; j < invitedUserIdArray.size(); j++) {
												Map<String, String> map = invitedUserIdArray.get(j);
												if (j == invitedUserIdArray.size() - 1) {
													String id = map.get("id");
													String removeGroupUsername = map.get("name");
													if (AppContent.USER_DETIALS_INFO != null && id.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
														removeGroupMessage += "\u4f60";
													} else {
														removeGroupMessage += "\"" + removeGroupUsername + "\"";
													}

												} else {
													String id = map.get("id");
													String removeGroupUsername = map.get("name");
													if (AppContent.USER_DETIALS_INFO != null && id.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
														removeGroupMessage += "\u4f60\u548c";
													} else {
														removeGroupMessage += "\"" + removeGroupUsername + "\"" + "\u3001";
													}

												}
											}
										}

										if (senderUserId2 != null) {
											String key = senderUserId2.get("id");// id
											String name = senderUserId2.get("name");// name
											if (AppContent.USER_DETIALS_INFO != null && key.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
												builder.setContentText("\u4f60\u5c06" + removeGroupMessage + "\u79fb\u9664\u4e86\u7fa4\u804a");
											} else {
												builder.setContentText(name + "\uff1a" + name + "\u5c06" + removeGroupMessage + "\u79fb\u9664\u4e86\u7fa4\u804a");
											}

										}

									} else if (commandType == 1) {// 添加用户
										// Uses the same join as the removal branch; only the
										// surrounding text differs.
										String removeGroupMessage = "";
										if (invitedUserIdArray != null) {
											for (int j = 0; j < invitedUserIdArray.size(); j++) {
												Map<String, String> map = invitedUserIdArray.get(j);
												if (j == invitedUserIdArray.size() - 1) {
													String id = map.get("id");
													String removeGroupUsername = map.get("name");
													if (AppContent.USER_DETIALS_INFO != null && id.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
														removeGroupMessage += "\u4f60";
													} else {
														removeGroupMessage += "\"" + removeGroupUsername + "\"";
													}

												} else {
													String id = map.get("id");
													String removeGroupUsername = map.get("name");
													if (AppContent.USER_DETIALS_INFO != null && id.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
														removeGroupMessage += "\u4f60\u548c";
													} else {
														removeGroupMessage += "\"" + removeGroupUsername + "\"" + "\u3001";
													}

												}
											}
										}

										System.out.println("hint add group message " + removeGroupMessage);
										if (senderUserId2 != null) {
											String key = senderUserId2.get("id");// id
											String name = senderUserId2.get("name");// name
											if (AppContent.USER_DETIALS_INFO != null && key.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
												builder.setContentText("\u4f60\u9080\u8bf7" + removeGroupMessage + "\u52a0\u5165\u4e86\u7fa4\u804a");
											} else {
												builder.setContentText(name + "\uff1a" + name + "\u9080\u8bf7" + removeGroupMessage + "\u52a0\u5165\u7fa4\u804a");
											}

										}

									}
								} else if (groupMessageContent instanceof MessageContent) {
									UserInfo userInfo = groupMessageContent.getUserInfo();// 是否有用户信息
									if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
										builder.setContentText(userInfo.getName() + "\uff1a" + "\u6b64\u6d88\u606f\u4e0d\u652f\u6301\u5f53\u524d\u7248\u672c\u5c55\u793a\uff0c\u8bf7\u66f4\u65b0\u7248\u672c\u540e\u8fdb\u884c\u67e5\u9605");
									} else {
										builder.setContentText("\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f\uff1a" + "\u6b64\u6d88\u606f\u4e0d\u652f\u6301\u5f53\u524d\u7248\u672c\u5c55\u793a\uff0c\u8bf7\u66f4\u65b0\u7248\u672c\u540e\u8fdb\u884c\u67e5\u9605");
									}

								}
								builder.setSmallIcon(R.drawable.yueju_logon_hdpi);
								builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.yueju_logon_xxhdpi));
								builder.setWhen(System.currentTimeMillis());

								// 获取PendingIntent
								PendingIntent pendingIntent = PendingIntent.getActivity(YueJuApplication.this, RECEIVE_MESSAGE_COUNT, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
								builder.setContentIntent(pendingIntent);

								// 获取构建好的通知
								Notification notification = builder.getNotification();
								notification.defaults = Notification.DEFAULT_SOUND;
								NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
								nm.notify(RECEIVE_MESSAGE_COUNT, notification);
								RECEIVE_MESSAGE_COUNT++;
							}
						}

						@Override
						public void onError(RongIMClient.ErrorCode arg0) {

						}
					});
				}

				break;
			}
		}
	};

}
