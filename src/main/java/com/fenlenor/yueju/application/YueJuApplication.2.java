package com.fenlenor.yueju.application;
import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.fenlenor.yueju.activity.IMChat400Activity;
import com.fenlenor.yueju.activity.Index400PageActivity;
import com.fenlenor.yueju.meetingcontentview.MyExpterTalkMessage;
import com.fenlenor.yueju.meetingcontentview.MyInviteRequireMessage;
import com.fenlenor.yueju.meetingcontentview.MySendRequireMesssage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuAlbumMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuBusinessCardsMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuEvaluationDetailMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuLiveMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuProductDetailMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuProductReportMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuProductSysMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuSendDemandMessage;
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

/**
 * Application-wide holder for the handler below. It keeps the last received message in a field and
 * a static reference to the index page, so both outlive any single activity.
 */
public class YueJuApplication extends Application implements java.lang.Thread.UncaughtExceptionHandler {

    /**
     * Last received IM message that the reply to what 170 is rendered from. Read at the time the
     * reply is handled, not at the time of the request.
     */
    private io.rong.imlib.model.Message message;
	
    /**
     * Static reference to the index page, used only to refresh the conversation list. It is
     * null-checked at each use because the page may not exist.
     */
    private static Index400PageActivity index400PageActivity;

    /**
     * Receives server replies; for user info (what 170) it stores the
     * conversation and turns the received message into a chat item shown in
     * the chat screen, or refreshes the conversation list.
     */
	public Handler clientHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // A null obj is ignored, but any obj that is not a BaseBean will fail this cast, so
            // every sender of this handler must post a BaseBean.
            BaseBean bean = (BaseBean) msg.obj;
            if (bean != null) {
                Meta meta = bean.getMeta();
                int metaState = meta.getState();
                // 成功
                if (metaState == 0) {
                    // Only what 170 is handled. Any other code that arrives with state 0 falls
                    // through the switch and does nothing.
                    switch (msg.what) {
                        case 170:
                            UserInfo400ResponseBean getCreateSingle400ConvestationBean = (UserInfo400ResponseBean) bean.getData();
                            // A reply with no data or no user info leaves both the database and
                            // the UI unchanged.
                            if (getCreateSingle400ConvestationBean != null) {
                                if (getCreateSingle400ConvestationBean.getUserInfo() != null) {
                                    ConverSationBeen converSationBeen1 = new ConverSationBeen();
                                    converSationBeen1.setConversationUserName(getCreateSingle400ConvestationBean.getUserInfo().getUserName());
                                    converSationBeen1.setConversationUserHeadUrl(getCreateSingle400ConvestationBean.getUserInfo().getHeaderUrl());
                                    // Status "2" marks the conversation here and, below, every
                                    // chat item built from it. Any other status leaves the field
                                    // unset rather than cleared.
                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                        converSationBeen1.setConversationStatus("2");
                                    }
                                    // The conversation is saved under the uid before the UI is
                                    // touched, so the database is updated even when no chat screen
                                    // is open.
                                    AppContent.conversationDbService.saveConverSationBeen(converSationBeen1, getCreateSingle400ConvestationBean.getUserInfo().getUid());
                                    // The chat screen's adapter is non-null only while that screen
                                    // has one. When there is no adapter, the conversation list is
                                    // refreshed instead of appending a chat item.
                                    if (IMChat400Activity.imChat400Adapter != null) {
                                        if (!TextUtils.isEmpty(IMChat400Activity.userId)) {
                                            // The item is appended only when the reply's uid is
                                            // the user whose chat is open. A message from anyone
                                            // else refreshes the conversation list.
                                            if (getCreateSingle400ConvestationBean.getUserInfo().getUid().equals(IMChat400Activity.userId)) {
                                                // The chat item is built from the message field, not
                                                // from the reply. The field must hold the received
                                                // message that this user-info request was made for,
                                                // and it must still hold it when the reply arrives.
                                                MessageContent messageContent = message.getContent();
                                                if (messageContent instanceof TextMessage) {
                                                    TextMessage textMessage = (TextMessage) messageContent;
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    chatTextBeen.setChatMessage(textMessage.getContent());
                                                    // Type codes used by the chat adapter in this
                                                    // handler: 1 text, 3 image, 6 voice, 10 invite, 11
                                                    // send requirement, 12 expert talk, 14 business
                                                    // card, 16 article, 18 meeting, 20 theme, 22 other,
                                                    // 27 album, 28 test paper, 31 product detail, 33
                                                    // evaluation, 35 demand, 37 product system message,
                                                    // 39 live, 41 product report.
                                                    chatTextBeen.setType(1);
                                                    // CreateMsgTime takes the sender's sent time, while
                                                    // Date below is the local time of handling. The two
                                                    // can differ.
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    // Every item built here carries error code 200, the
                                                    // same value in all branches.
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setDate(new Date());
                                                    // The head image comes from the user info just
                                                    // fetched, not from the message itself.
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    // The item is only added when the list exists, but
                                                    // the adapter is notified in either case.
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof ImageMessage) {
                                                    ImageMessage imageMessage = (ImageMessage) messageContent;
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    // The remote URI is stored, so the image is shown
                                                    // from the server copy rather than a local file.
                                                    chatTextBeen.setChatImage(imageMessage.getRemoteUri().toString());
                                                    chatTextBeen.setType(3);
                                                    chatTextBeen.setErrorCode(200);

                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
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
                                                    // Voice items keep the message id and received
                                                    // status, unlike the other types, so their played
                                                    // state can be tracked per message.
                                                    chatTextBeen.setMessageId(message.getMessageId());
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    io.rong.imlib.model.Message.ReceivedStatus receivedStatus = message.getReceivedStatus();
                                                    chatTextBeen.setReceivedVoiceStatus(receivedStatus);
                                                    chatTextBeen.setErrorCode(200);
                                                    // The duration is copied as the voice message
                                                    // reports it.
                                                    chatTextBeen.setDuration(voiceMessage.getDuration());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof MyInviteRequireMessage) {
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    // Invite items carry no payload beyond the common
                                                    // fields.
                                                    chatTextBeen.setType(10);
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof MySendRequireMesssage) {
                                                    MySendRequireMesssage sendRequireMesssage = (MySendRequireMesssage) messageContent;
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    chatTextBeen.setType(11);
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setErrorCode(200);
                                                    // The expert meeting id is stored as the send
                                                    // requirement id.
                                                    chatTextBeen.setSendRequirementId(sendRequireMesssage.getExpertMeetingId());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof MyExpterTalkMessage) {
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    // Expert talk items carry no payload beyond the
                                                    // common fields.
                                                    chatTextBeen.setType(12);
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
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
                                                    // Business card fields come from the card's own
                                                    // user, not from the conversation partner.
                                                    chatTextBeen.setBussinessUserId(yueJuBusinessCardsMessage.getUserId());
                                                    chatTextBeen.setBussineessUserHeadUrl(yueJuBusinessCardsMessage.getHeaderUrl());
                                                    chatTextBeen.setBussinessPosition(yueJuBusinessCardsMessage.getPostion());
                                                    chatTextBeen.setBussnessCompany(yueJuBusinessCardsMessage.getCompanyName());
                                                    chatTextBeen.setBussnessName(yueJuBusinessCardsMessage.getUserName());
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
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
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof RCYueJuAlbumMessage) {
                                                    RCYueJuAlbumMessage yueJuAlbumMessage = (RCYueJuAlbumMessage) messageContent;
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    // Album items reuse the article fields, with the
                                                    // album id stored as the article id. Type 27 is what
                                                    // tells them apart from articles.
                                                    chatTextBeen.setType(27);
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
                                                    chatTextBeen.setArticleId(yueJuAlbumMessage.getAlbumId());
                                                    chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof RCYueJuTestPaperMessage) {
                                                    RCYueJuTestPaperMessage yueJuAlbumMessage = (RCYueJuTestPaperMessage) messageContent;
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    chatTextBeen.setType(28);
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
                                                    // For test papers, the article id field holds the
                                                    // URL string, not an id.
                                                    chatTextBeen.setArticleId(yueJuAlbumMessage.getUrlStr());
                                                    chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof RCYueJuShareMeetingMessage) {
                                                    RCYueJuShareMeetingMessage yueJuShareMeetingMessage = (RCYueJuShareMeetingMessage) messageContent;
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    // Shared meeting items keep id, owner, time and
                                                    // title.
                                                    chatTextBeen.setType(18);
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setShareMeetingId(yueJuShareMeetingMessage.getMeetingId());
                                                    chatTextBeen.setShareMeetingOwnerName(yueJuShareMeetingMessage.getOwnerName());
                                                    chatTextBeen.setShareMeetingTime(yueJuShareMeetingMessage.getMeetingTime());
                                                    chatTextBeen.setShareMeetingTitle(yueJuShareMeetingMessage.getTitle());
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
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
                                                    // Theme items use their own deep theme fields.
                                                    chatTextBeen.setDeepThemeDesc(yueJuDeepThemeMessage.getDesc());
                                                    chatTextBeen.setDeepThemeId(yueJuDeepThemeMessage.getThemeId());
                                                    chatTextBeen.setDeepThemeTitle(yueJuDeepThemeMessage.getTitle());
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof RCYueJuProductDetailMessage) {
                                                    RCYueJuProductDetailMessage yueJuDeepThemeMessage = (RCYueJuProductDetailMessage) messageContent;
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    // Product detail items keep desc, id, title and
                                                    // logo.
                                                    chatTextBeen.setType(31);
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setProductDetailDesc(yueJuDeepThemeMessage.getDesc());
                                                    chatTextBeen.setProductDetailId(yueJuDeepThemeMessage.getProductId());
                                                    chatTextBeen.setProductDetailTitle(yueJuDeepThemeMessage.getTitle());
                                                    chatTextBeen.setProductDetailLogo(yueJuDeepThemeMessage.getProductLogo());
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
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
                                                    // Evaluation items use the evaluation detail fields,
                                                    // with the product logo stored as their log.
                                                    chatTextBeen.setEvaluationDetailDesc(yueJuDeepThemeMessage.getDesc());
                                                    chatTextBeen.setEvaluationDetailId(yueJuDeepThemeMessage.getEvaluateId());
                                                    chatTextBeen.setEvaluationDetailTitle(yueJuDeepThemeMessage.getTitle());
                                                    chatTextBeen.setEvaluationDetailLog(yueJuDeepThemeMessage.getProductLogo());
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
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
                                                    // Demand items use the selection requirement fields,
                                                    // with the title taken from getTitleStr.
                                                    chatTextBeen.setSelectionRequirmentDesc(yueJuDeepThemeMessage.getDesc());
                                                    chatTextBeen.setSelectionRequirmentId(yueJuDeepThemeMessage.getDemandId());
                                                    chatTextBeen.setSelectionRequirmentTitle(yueJuDeepThemeMessage.getTitleStr());
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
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
                                                    // Only the content string is kept for product system
                                                    // messages.
                                                    chatTextBeen.setConsultingProductMessage(yueJuDeepThemeMessage.getContentStr());
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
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
                                                    // Live items keep id, poster, theme and start time.
                                                    chatTextBeen.setLiveReportId(yueJuDeepThemeMessage.getLiveId());
                                                    chatTextBeen.setLiveReportLogoUrl(yueJuDeepThemeMessage.getPosterUrl());
                                                    chatTextBeen.setLiveReportTheme(yueJuDeepThemeMessage.getTheme());
                                                    chatTextBeen.setLiveReportTime(yueJuDeepThemeMessage.getStartTime());
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                } else if (messageContent instanceof RCYueJuProductReportMessage) {
                                                    RCYueJuProductReportMessage yueJuDeepThemeMessage = (RCYueJuProductReportMessage) messageContent;
                                                    ChatTextBeen chatTextBeen = new ChatTextBeen();
                                                    // Product reports reuse the live report fields, with
                                                    // report id, image and product description. Type 41
                                                    // distinguishes them from live items, which are type
                                                    // 39, and no time is set.
                                                    chatTextBeen.setType(41);
                                                    chatTextBeen.setErrorCode(200);
                                                    chatTextBeen.setLiveReportId(yueJuDeepThemeMessage.getReportId());
                                                    chatTextBeen.setLiveReportLogoUrl(yueJuDeepThemeMessage.getImgUrl());
                                                    chatTextBeen.setLiveReportTheme(yueJuDeepThemeMessage.getProductDesc());
                                                    chatTextBeen.setCreateMsgTime(message.getSentTime());
                                                    chatTextBeen.setDate(new Date());
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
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
                                                    chatTextBeen.setUserHeadUrl(converSationBeen1.getConversationUserHeadUrl());
                                                    if (getCreateSingle400ConvestationBean.getUserInfo().getStatus().equals("2")) {
                                                        chatTextBeen.setStatusDesc("2");
                                                    }
                                                    if (IMChat400Activity.chatBeanList != null) {
                                                        IMChat400Activity.chatBeanList.add(chatTextBeen);
                                                    }
                                                    if (IMChat400Activity.imChat400Adapter != null) {
                                                        IMChat400Activity.imChat400Adapter.notifyDataSetChanged();
                                                    }
                                                }
                                            } else {
                                                // A user-info reply for someone other than the open
                                                // chat refreshes the conversation list so that
                                                // partner's conversation appears.
                                                if (index400PageActivity != null) {
                                                    System.out.println("AAAAAAAAAAAAAAAAAAAAAAA");
                                                    index400PageActivity.getConversationList();
                                                }
                                            }
                                        }

                                    } else {
                                        // With no chat screen open, a refreshed conversation list
                                        // is the only UI update.
                                        if (index400PageActivity != null) {
                                            index400PageActivity.getConversationList();
                                        }
                                    }

                                }
                            }
                            break;
                    }
                }
            }
        }
    };

}
