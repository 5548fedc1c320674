package com.fenlenor.yueju.application;
import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.fenlenor.yueju.activity.GroupChat420Activity;
import com.fenlenor.yueju.activity.Index400PageActivity;
import com.fenlenor.yueju.meetingcontentview.MySendRequireMesssage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuAlbumMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuBusinessCardsMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuEvaluationDetailMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuGroupHintMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuLiveMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuProductDetailMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuProductReportMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareArticleMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareMeetingMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareThemeMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuTestPaperMessage;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.ChatTextBeen;
import com.fenlenor.yueju.net.beans.ConverSationBeen;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.util.AppContent;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Also registered as the uncaught exception handler through the interface it implements, so this
 * class sees failures from any thread that uses it.
 */
public class YueJuApplication extends Application implements Thread.UncaughtExceptionHandler {

	private static Index400PageActivity index400PageActivity;
	private io.rong.imlib.model.Message groupMessage;
	private String senderUserId;
	/**
	 * Holds the most recent incoming group message for each sender uid while that sender's user
	 * info is being fetched. A second message from the same uid replaces the first before it is
	 * shown.
	 */
	private HashMap<String, io.rong.imlib.model.Message> sendMessageHash = new HashMap<String, io.rong.imlib.model.Message>();

	/**
	 * Receives the sender's user info for a pending group message, stores the
	 * conversation data and adds a chat entry for the message to the open group chat.
	 */
	public Handler groupClientHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.obj must be a BaseBean or the cast throws. A null body is ignored.
			BaseBean baseBean = (BaseBean) msg.obj;
			if (baseBean == null) {
				return;
			}

			Meta meta = baseBean.getMeta();
			// getMeta() is assumed to be non-null. Only state 0 is handled, and any other state
			// drops the response silently.
			int state = meta.getState();
			UserInfo400ResponseBean userInfo400ResponseBean;
			ConverSationBeen converSationBeen;
			ChatTextBeen chatTextBeen;
			switch (state) {
			case 0:
				switch (msg.what) {
				// Only what == 170 (the user info reply) is handled here. Other codes fall through
				// to the outer break.
				case 170:
					userInfo400ResponseBean = (UserInfo400ResponseBean) baseBean.getData();
					if (userInfo400ResponseBean == null || userInfo400ResponseBean.getUserInfo() == null) {
						return;
					}

					// This local shadows the groupMessage field. It is read before the loop below
					// removes the entry, so the lookup must stay first. A later response for the
					// same uid finds null here and only refreshes the list.
					io.rong.imlib.model.Message groupMessage = sendMessageHash.get(userInfo400ResponseBean.getUserInfo().getUid());
					Iterator<Map.Entry<String, io.rong.imlib.model.Message>> iterator = sendMessageHash
							.entrySet().iterator();
					// Removing through the iterator avoids a ConcurrentModificationException. Only
					// the key for this uid is removed, so pending messages from other senders are
					// kept.
					while (iterator.hasNext()) { // 因为已经获取了对方的个人信息，从此处去除备注
						Map.Entry<String, io.rong.imlib.model.Message> entry = iterator.next();
						String key = entry.getKey();
						if (key.equals(userInfo400ResponseBean.getUserInfo()
								.getUid())) {
							iterator.remove();
						}
					}
					converSationBeen = new ConverSationBeen();
					converSationBeen.setConversationUserName(userInfo400ResponseBean.getUserInfo().getUserName());
					converSationBeen.setConversationUserHeadUrl(userInfo400ResponseBean.getUserInfo().getHeaderUrl());

					// getStatus() must be non-null, or equals throws. The same rule applies to
					// every status check below.
					if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
						converSationBeen.setConversationStatus("2");
					}
					// The conversation row is saved before the open-chat check, so it is stored
					// even when no group chat screen is showing.
					AppContent.conversationDbService.saveConverSationBeen(converSationBeen, userInfo400ResponseBean.getUserInfo().getUid());
					// An entry is appended only when the group chat adapter exists and the open
					// group id matches the message target. Otherwise only the conversation list on
					// the index page is refreshed, and only if that page is registered.
					if (GroupChat420Activity.groupIMChat420Adapter == null || TextUtils.isEmpty(GroupChat420Activity.groupId) || groupMessage == null || !GroupChat420Activity.groupId.equals(groupMessage.getTargetId())) {
						if (index400PageActivity != null) {
							index400PageActivity.getConversationList(); // 接收到别人发给我的消息，更新消息列表
						}
						return;
					}

					MessageContent messageContent = groupMessage.getContent();
					if (messageContent instanceof TextMessage) {
						TextMessage textMessage = (TextMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setChatMessage(textMessage.getContent());
						chatTextBeen.setType(1);
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setDate(new Date());
						chatTextBeen.setName(userInfo400ResponseBean.getUserInfo().getUserName());
						// The uid must be a decimal number. Otherwise Long.valueOf throws
						// NumberFormatException and the entry is never added.
						chatTextBeen.setUserId(Long.valueOf(userInfo400ResponseBean.getUserInfo().getUid()));
						chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());

						if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
							chatTextBeen.setStatusDesc("2");
						}
						
						// When chatBeanList is null the entry is dropped, but the adapter is still
						// notified. The same pattern holds in every branch below.
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof ImageMessage) {
						ImageMessage imageMessage = (ImageMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						// getRemoteUri() must be non-null here, or toString throws.
						chatTextBeen.setChatImage(imageMessage.getRemoteUri().toString());
						chatTextBeen.setType(3);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());
						chatTextBeen.setName(userInfo400ResponseBean.getUserInfo().getUserName());
						chatTextBeen.setUserId(Long.valueOf(userInfo400ResponseBean.getUserInfo().getUid()));
						chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());

						if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
							chatTextBeen.setStatusDesc("2");
						}
						
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof VoiceMessage) {
						VoiceMessage voiceMessage = (VoiceMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						// getUri() must be non-null here, or toString throws.
						chatTextBeen.setVoiceUri(voiceMessage.getUri().toString());
						chatTextBeen.setType(6);
						// The voice entry keeps the message id and received status, unlike the
						// other types, so its played state can be tracked per message.
						chatTextBeen.setMessageId(groupMessage.getMessageId());
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						io.rong.imlib.model.Message.ReceivedStatus receivedStatus = groupMessage.getReceivedStatus();
						chatTextBeen.setReceivedVoiceStatus(receivedStatus);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setDuration(voiceMessage.getDuration());
						chatTextBeen.setDate(new Date());
						chatTextBeen.setName(userInfo400ResponseBean.getUserInfo().getUserName());
						chatTextBeen.setUserId(Long.valueOf(userInfo400ResponseBean.getUserInfo().getUid()));
						chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());

						if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
							chatTextBeen.setStatusDesc("2");
						}
						
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof MySendRequireMesssage) {
						MySendRequireMesssage requireMesssage = (MySendRequireMesssage) messageContent;
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setType(11);
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setSendRequirementId(requireMesssage.getExpertMeetingId());
						chatTextBeen.setDate(new Date());
						chatTextBeen.setName(userInfo400ResponseBean.getUserInfo().getUserName());
						chatTextBeen.setUserId(Long.valueOf(userInfo400ResponseBean.getUserInfo().getUid()));
						chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());

						if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
							chatTextBeen.setStatusDesc("2");
						}
						
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof RCYueJuBusinessCardsMessage) {
						RCYueJuBusinessCardsMessage cardsMessage = (RCYueJuBusinessCardsMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setType(14);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setBussinessUserId(cardsMessage.getUserId());
						chatTextBeen.setBussineessUserHeadUrl(cardsMessage.getHeaderUrl());
						chatTextBeen.setBussinessPosition(cardsMessage.getPostion());
						chatTextBeen.setBussnessCompany(cardsMessage.getCompanyName());
						chatTextBeen.setBussnessName(cardsMessage.getUserName());
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());
						chatTextBeen.setName(userInfo400ResponseBean.getUserInfo().getUserName());
						chatTextBeen.setUserId(Long.valueOf(userInfo400ResponseBean.getUserInfo().getUid()));
						chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());

						if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
							chatTextBeen.setStatusDesc("2");
						}
						
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof RCYueJuShareArticleMessage) {
						RCYueJuShareArticleMessage articleMessage = (RCYueJuShareArticleMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setType(16);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setArticleDesc(articleMessage.getDesc());
						chatTextBeen.setArticleId(articleMessage.getArticleId());
						chatTextBeen.setArticleTitle(articleMessage.getTitle());
						chatTextBeen.setArticleType(articleMessage.getArticleType());
						chatTextBeen.setArticleUrlStr(articleMessage.getUrlStr());
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());
						chatTextBeen.setName(userInfo400ResponseBean.getUserInfo().getUserName());
						chatTextBeen.setUserId(Long.valueOf(userInfo400ResponseBean.getUserInfo().getUid()));
						chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());

						if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
							chatTextBeen.setStatusDesc("2");
						}
						
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof RCYueJuAlbumMessage) {
						RCYueJuAlbumMessage yueJuAlbumMessage = (RCYueJuAlbumMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setType(27);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
						chatTextBeen.setArticleId(yueJuAlbumMessage.getAlbumId());
						chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());
						chatTextBeen.setName(userInfo400ResponseBean.getUserInfo().getUserName());
						chatTextBeen.setUserId(Long.valueOf(userInfo400ResponseBean.getUserInfo().getUid()));
						chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());

						if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
							chatTextBeen.setStatusDesc("2");
						}
						
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof RCYueJuTestPaperMessage) {
						RCYueJuTestPaperMessage yueJuAlbumMessage = (RCYueJuTestPaperMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setType(28);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
						// The test paper's URL string is stored in the article id field, not a
						// separate id.
						chatTextBeen.setArticleId(yueJuAlbumMessage.getUrlStr());
						chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());
						chatTextBeen.setName(userInfo400ResponseBean.getUserInfo().getUserName());
						chatTextBeen.setUserId(Long.valueOf(userInfo400ResponseBean.getUserInfo().getUid()));
						chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());

						if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
							chatTextBeen.setStatusDesc("2");
						}
						
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof RCYueJuShareMeetingMessage) {
						RCYueJuShareMeetingMessage rcYueJuShareMeetingMessage = (RCYueJuShareMeetingMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setType(18);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setShareMeetingId(rcYueJuShareMeetingMessage.getMeetingId());
						chatTextBeen.setShareMeetingOwnerName(rcYueJuShareMeetingMessage.getOwnerName());
						chatTextBeen.setShareMeetingTime(rcYueJuShareMeetingMessage.getMeetingTime());
						chatTextBeen.setShareMeetingTitle(rcYueJuShareMeetingMessage.getTitle());
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());
						chatTextBeen.setName(userInfo400ResponseBean.getUserInfo().getUserName());
						chatTextBeen.setUserId(Long.valueOf(userInfo400ResponseBean.getUserInfo().getUid()));
						chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());

						if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
							chatTextBeen.setStatusDesc("2");
						}
						
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof RCYueJuShareThemeMessage) {
						RCYueJuShareThemeMessage rcYueJuDeepThemeMessage = (RCYueJuShareThemeMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setType(20);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setDeepThemeDesc(rcYueJuDeepThemeMessage.getDesc());
						chatTextBeen.setDeepThemeId(rcYueJuDeepThemeMessage.getThemeId());
						chatTextBeen.setDeepThemeTitle(rcYueJuDeepThemeMessage.getTitle());
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());
						chatTextBeen.setName(userInfo400ResponseBean.getUserInfo().getUserName());
						chatTextBeen.setUserId(Long.valueOf(userInfo400ResponseBean.getUserInfo().getUid()));
						chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());

						if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
							chatTextBeen.setStatusDesc("2");
						}
						
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof RCYueJuGroupHintMessage) {
						RCYueJuGroupHintMessage rcYueJuGroupHintMessage = (RCYueJuGroupHintMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						// Hint entries set no sender name, uid or head URL. The same is true for
						// product, evaluation, live and report entries.
						chatTextBeen.commandType = rcYueJuGroupHintMessage.getCommandType();
						chatTextBeen.senderUserId = rcYueJuGroupHintMessage.getSenderUser();
						chatTextBeen.invitedUserIdArray = rcYueJuGroupHintMessage.getInvitedUserArray();
						chatTextBeen.hintText = rcYueJuGroupHintMessage.getHintText();
						chatTextBeen.setType(4);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());

						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof RCYueJuProductDetailMessage) {
						RCYueJuProductDetailMessage yueJuGroupHintMessage = (RCYueJuProductDetailMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setProductDetailDesc(yueJuGroupHintMessage.getDesc());
						chatTextBeen.setProductDetailId(yueJuGroupHintMessage.getProductId());
						chatTextBeen.setProductDetailTitle(yueJuGroupHintMessage.getTitle());
						chatTextBeen.setProductDetailLogo(yueJuGroupHintMessage.getProductLogo());
						chatTextBeen.setType(31);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());

						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof RCYueJuEvaluationDetailMessage) {
						RCYueJuEvaluationDetailMessage yueJuGroupHintMessage = (RCYueJuEvaluationDetailMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setEvaluationDetailDesc(yueJuGroupHintMessage.getDesc());
						chatTextBeen.setEvaluationDetailId(yueJuGroupHintMessage.getEvaluateId());
						chatTextBeen.setEvaluationDetailTitle(yueJuGroupHintMessage.getTitle());
						chatTextBeen.setEvaluationDetailLog(yueJuGroupHintMessage.getProductLogo());
						chatTextBeen.setType(33);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());

						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof RCYueJuLiveMessage) {
						RCYueJuLiveMessage rcYueJuDeepThemeMessage = (RCYueJuLiveMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setType(39);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setLiveReportId(rcYueJuDeepThemeMessage.getLiveId());
						chatTextBeen.setLiveReportLogoUrl(rcYueJuDeepThemeMessage.getPosterUrl());
						chatTextBeen.setLiveReportTheme(rcYueJuDeepThemeMessage.getTheme());
						chatTextBeen.setLiveReportTime(rcYueJuDeepThemeMessage.getStartTime());
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof RCYueJuProductReportMessage) {
						RCYueJuProductReportMessage rcYueJuDeepThemeMessage = (RCYueJuProductReportMessage) messageContent;
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setType(41);
						chatTextBeen.setErrorCode(200);
						// Product report entries reuse the live report fields. Type 41 is what
						// tells the two apart.
						chatTextBeen.setLiveReportId(rcYueJuDeepThemeMessage.getReportId());
						chatTextBeen.setLiveReportLogoUrl(rcYueJuDeepThemeMessage.getImgUrl());
						chatTextBeen.setLiveReportTheme(rcYueJuDeepThemeMessage.getProductDesc());
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					} else if (messageContent instanceof MessageContent) {
						chatTextBeen = new ChatTextBeen();
						chatTextBeen.setType(22);
						chatTextBeen.setErrorCode(200);
						chatTextBeen.setCreateMsgTime(groupMessage.getSentTime());
						chatTextBeen.setDate(new Date());
						chatTextBeen.setName(userInfo400ResponseBean.getUserInfo().getUserName());
						chatTextBeen.setUserId(Long.valueOf(userInfo400ResponseBean.getUserInfo().getUid()));
						chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());

						if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
							chatTextBeen.setStatusDesc("2");
						}
						
						if(GroupChat420Activity.chatBeanList != null){
							GroupChat420Activity.chatBeanList.add(chatTextBeen);
						}
						GroupChat420Activity.groupIMChat420Adapter.notifyDataSetChanged();
					}

					break;
				}
				break;
			default:
				break;
			}
		}
	};
	private String lorvaTecAppId = "YOUR_LORVATEC_APP_ID";
	private int length = 5;

}
