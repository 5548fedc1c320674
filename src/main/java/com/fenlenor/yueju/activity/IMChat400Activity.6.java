package com.fenlenor.yueju.activity;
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
import com.fenlenor.yueju.net.beans.ChatTextBeen;
import com.fenlenor.yueju.net.beans.ConverSationBeen;
import com.fenlenor.yueju.net.beans.OrganizationProductDetailResponseBean;
import com.fenlenor.yueju.util.AppContent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import java.util.ArrayList;
import java.util.List;

/**
 * IM聊天页面
 *
 */
public class IMChat400Activity extends BaseActivity {
    /**
     * 在线会话用户Id（融云提供的）
     */
    public static String userId;


    /**
     * 向融云发送的消息体
     */
    private TextMessage textMessage;
    /**
     * 聊天信息集合
     */
    private ArrayList<ChatTextBeen> loclChatBeanList = new ArrayList<ChatTextBeen>();


    /**
     * Bean for the chat entry currently being built or sent by this screen. The history loop uses
     * its own local beans instead.
     */
    private ChatTextBeen chatTextBeen;

    /**
     * Conversation partner data, including head image and status. It is read for logged-in
     * partners when received history is mapped.
     */
    private ConverSationBeen converSationBeen;

    /**
     * When this is non-null, a product consultation message is sent once history loading succeeds.
     */
    private OrganizationProductDetailResponseBean productDetailResponseBean;


    /**
     * Set to true when loading history finds no messages for this conversation.
     */
    private boolean isFirstMessage = false;


    /**
     * 获取最近的聊天记录
     */
    private void getLatestMessages() {

        // Asks the IM SDK for at most the 10 most recent messages of the private conversation with
        // userId. The result arrives in a callback, so every field below is read and written
        // there, not when this method returns.
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, userId, 10, new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
            @Override
            public void onSuccess(List<io.rong.imlib.model.Message> messages) {
                if (messages != null && messages.size() > 0) {
                    // The old list is cleared only when history came back. An empty or null result
                    // leaves the previous beans in place and takes the else branch instead.
                    loclChatBeanList.clear();
                    for (int i = 0; i < messages.size(); i++) {
                        MessageContent messageContent = messages.get(i).getContent();
                        // Received and sent messages use separate type codes for the same content.
                        // For example, text is 1 when received and 0 when sent, and a business
                        // card is 14 when received and 13 when sent. Any new content type needs a
                        // code on both sides, and the code that reads these types must agree with
                        // them.
                        if (messages.get(i).getMessageDirection() == io.rong.imlib.model.Message.MessageDirection.RECEIVE) {
                            ChatTextBeen chatTextBeen = new ChatTextBeen();
                            chatTextBeen.setErrorCode(200);
                            chatTextBeen.setMessageId(messages.get(i).getMessageId());
                            // User ids containing "tmp" are guests. They get the fixed unlogged
                            // head image and no status. Every other id reads converSationBeen,
                            // which must be set before this callback runs.
                            if (userId.contains("tmp")) {//游客情况
                                chatTextBeen.setUserHeadUrl(AppContent.unLoginUserHeadUrl);
                            } else {//登录情况
                                chatTextBeen.setUserHeadUrl(converSationBeen.getConversationUserHeadUrl());
                            }
                            // The SDK send time is used as the creation time shown for the entry.
                            chatTextBeen.setCreateMsgTime(messages.get(i).getSentTime());
                            // Status comes only from converSationBeen, so guests keep the bean's
                            // default status.
                            if (!userId.contains("tmp")) {
                                chatTextBeen.setStatusDesc(converSationBeen.getConversationStatus());
                            }
                            if (messageContent instanceof TextMessage) {
                                TextMessage textMessage = (TextMessage) messageContent;
                                chatTextBeen.setChatMessage(textMessage.getContent());
                                chatTextBeen.setType(1);
                            } else if (messageContent instanceof ImageMessage) {
                                ImageMessage imageMessage = (ImageMessage) messageContent;
                                chatTextBeen.setType(3);
                                // Images are shown from their remote address, not from a local
                                // file.
                                chatTextBeen.setChatImage(imageMessage.getRemoteUri().toString());
                            } else if (messageContent instanceof VoiceMessage) {
                                chatTextBeen.setMessageId(messages.get(i).getMessageId());
                                // Only received voice messages record their received status. Sent
                                // voice beans leave it unset.
                                io.rong.imlib.model.Message.ReceivedStatus receivedStatus = messages.get(i).getReceivedStatus();
                                chatTextBeen.setReceivedVoiceStatus(receivedStatus);
                                VoiceMessage voiceMessage = (VoiceMessage) messageContent;
                                chatTextBeen.setType(6);
                                // Voice beans keep the local URI and the duration reported by the
                                // message.
                                chatTextBeen.setVoiceUri(voiceMessage.getUri().toString());
                                chatTextBeen.setDuration(voiceMessage.getDuration());
                            } else if (messageContent instanceof MyInviteRequireMessage) {
                                chatTextBeen.setType(10);
                            } else if (messageContent instanceof MySendRequireMesssage) {
                                MySendRequireMesssage mySendRequireMesssage = (MySendRequireMesssage) messageContent;
                                chatTextBeen.setType(11);
                                // For this message type only the expert meeting id is carried
                                // over, under the send requirement id.
                                chatTextBeen.setSendRequirementId(mySendRequireMesssage.getExpertMeetingId());
                            } else if (messageContent instanceof MyExpterTalkMessage) {
                                chatTextBeen.setType(12);
                            } else if (messageContent instanceof RCYueJuBusinessCardsMessage) {
                                RCYueJuBusinessCardsMessage yueJuBusinessCardsMessage = (RCYueJuBusinessCardsMessage) messageContent;
                                chatTextBeen.setBussinessUserId(yueJuBusinessCardsMessage.getUserId());
                                chatTextBeen.setBussineessUserHeadUrl(yueJuBusinessCardsMessage.getHeaderUrl());
                                chatTextBeen.setBussinessPosition(yueJuBusinessCardsMessage.getPostion());
                                chatTextBeen.setBussnessCompany(yueJuBusinessCardsMessage.getCompanyName());
                                chatTextBeen.setBussnessName(yueJuBusinessCardsMessage.getUserName());
                                chatTextBeen.setType(14);
                            } else if (messageContent instanceof RCYueJuShareArticleMessage) {
                                RCYueJuShareArticleMessage yueJuArticleMessage = (RCYueJuShareArticleMessage) messageContent;
                                chatTextBeen.setArticleDesc(yueJuArticleMessage.getDesc());
                                chatTextBeen.setArticleId(yueJuArticleMessage.getArticleId());
                                chatTextBeen.setArticleTitle(yueJuArticleMessage.getTitle());
                                chatTextBeen.setArticleType(yueJuArticleMessage.getArticleType());
                                chatTextBeen.setArticleUrlStr(yueJuArticleMessage.getUrlStr());
                                chatTextBeen.setType(16);
                            } else if (messageContent instanceof RCYueJuShareMeetingMessage) {
                                RCYueJuShareMeetingMessage yueJuShareMeetingMessage = (RCYueJuShareMeetingMessage) messageContent;
                                chatTextBeen.setShareMeetingId(yueJuShareMeetingMessage.getMeetingId());
                                chatTextBeen.setShareMeetingOwnerName(yueJuShareMeetingMessage.getOwnerName());
                                chatTextBeen.setShareMeetingTime(yueJuShareMeetingMessage.getMeetingTime());
                                chatTextBeen.setShareMeetingTitle(yueJuShareMeetingMessage.getTitle());
                                chatTextBeen.setType(18);
                            } else if (messageContent instanceof RCYueJuShareThemeMessage) {
                                RCYueJuShareThemeMessage yueJuDeepThemeMessage = (RCYueJuShareThemeMessage) messageContent;
                                chatTextBeen.setDeepThemeDesc(yueJuDeepThemeMessage.getDesc());
                                chatTextBeen.setDeepThemeId(yueJuDeepThemeMessage.getThemeId());
                                chatTextBeen.setDeepThemeTitle(yueJuDeepThemeMessage.getTitle());
                                chatTextBeen.setType(20);
                            } else if (messageContent instanceof RCYueJuAlbumMessage) {
                                RCYueJuAlbumMessage yueJuAlbumMessage = (RCYueJuAlbumMessage) messageContent;
                                // Album messages reuse the article fields of ChatTextBeen, and
                                // type 27 is what tells them apart from shared articles (16).
                                chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
                                chatTextBeen.setArticleId(yueJuAlbumMessage.getAlbumId());
                                chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
                                chatTextBeen.setType(27);
                            } else if (messageContent instanceof RCYueJuTestPaperMessage) {
                                RCYueJuTestPaperMessage yueJuAlbumMessage = (RCYueJuTestPaperMessage) messageContent;
                                // Test paper messages also reuse the article fields. The id slot
                                // holds the value from getUrlStr(), and type 28 distinguishes
                                // them.
                                chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
                                chatTextBeen.setArticleId(yueJuAlbumMessage.getUrlStr());
                                chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
                                chatTextBeen.setType(28);
                            } else if (messageContent instanceof RCYueJuProductDetailMessage) {
                                RCYueJuProductDetailMessage yueJuAlbumMessage = (RCYueJuProductDetailMessage) messageContent;
                                chatTextBeen.setProductDetailDesc(yueJuAlbumMessage.getDesc());
                                chatTextBeen.setProductDetailId(yueJuAlbumMessage.getProductId());
                                chatTextBeen.setProductDetailTitle(yueJuAlbumMessage.getTitle());
                                chatTextBeen.setProductDetailLogo(yueJuAlbumMessage.getProductLogo());
                                chatTextBeen.setType(31);
                            } else if (messageContent instanceof RCYueJuEvaluationDetailMessage) {
                                RCYueJuEvaluationDetailMessage yueJuAlbumMessage = (RCYueJuEvaluationDetailMessage) messageContent;
                                chatTextBeen.setEvaluationDetailDesc(yueJuAlbumMessage.getDesc());
                                chatTextBeen.setEvaluationDetailId(yueJuAlbumMessage.getEvaluateId());
                                chatTextBeen.setEvaluationDetailTitle(yueJuAlbumMessage.getTitle());
                                chatTextBeen.setEvaluationDetailLog(yueJuAlbumMessage.getProductLogo());
                                chatTextBeen.setType(33);
                            } else if (messageContent instanceof RCYueJuSendDemandMessage) {
                                RCYueJuSendDemandMessage yueJuAlbumMessage = (RCYueJuSendDemandMessage) messageContent;
                                chatTextBeen.setType(35);
                                chatTextBeen.setSelectionRequirmentDesc(yueJuAlbumMessage.getDesc());
                                chatTextBeen.setSelectionRequirmentId(yueJuAlbumMessage.getDemandId());
                                chatTextBeen.setSelectionRequirmentTitle(yueJuAlbumMessage.getTitleStr());
                            } else if (messageContent instanceof RCYueJuProductSysMessage) {
                                RCYueJuProductSysMessage yueJuAlbumMessage = (RCYueJuProductSysMessage) messageContent;
                                chatTextBeen.setType(37);
                                chatTextBeen.setConsultingProductMessage(yueJuAlbumMessage.getContentStr());
                            } else if (messageContent instanceof RCYueJuLiveMessage) {
                                RCYueJuLiveMessage yueJuAlbumMessage = (RCYueJuLiveMessage) messageContent;
                                chatTextBeen.setType(39);
                                chatTextBeen.setLiveReportId(yueJuAlbumMessage.getLiveId());
                                chatTextBeen.setLiveReportLogoUrl(yueJuAlbumMessage.getPosterUrl());
                                chatTextBeen.setLiveReportTheme(yueJuAlbumMessage.getTheme());
                                chatTextBeen.setLiveReportTime(yueJuAlbumMessage.getStartTime());

                            } else if (messageContent instanceof RCYueJuProductReportMessage) {
                                RCYueJuProductReportMessage yueJuAlbumMessage = (RCYueJuProductReportMessage) messageContent;
                                chatTextBeen.setType(41);
                                // Product report messages reuse the live report fields without a
                                // start time. Type 41 separates them from live messages (39).
                                chatTextBeen.setLiveReportId(yueJuAlbumMessage.getReportId());
                                chatTextBeen.setLiveReportLogoUrl(yueJuAlbumMessage.getImgUrl());
                                chatTextBeen.setLiveReportTheme(yueJuAlbumMessage.getProductDesc());
                            } else if (messageContent instanceof MessageContent) {
                                chatTextBeen.setType(22);
                            }
                            // The bean is appended in the order the SDK returned the messages. No
                            // sorting happens here.
                            loclChatBeanList.add(chatTextBeen);
                        } else if (messages.get(i).getMessageDirection() == io.rong.imlib.model.Message.MessageDirection.SEND) {
                            ChatTextBeen chatTextBeen = new ChatTextBeen();
                            // Only sent messages can carry a failure code: 30 for a failed send,
                            // 200 otherwise. Received beans always get 200.
                            if (messages.get(i).getSentStatus() == io.rong.imlib.model.Message.SentStatus.FAILED) {
                                chatTextBeen.setErrorCode(30);
                            } else {
                                chatTextBeen.setErrorCode(200);
                            }
                            // The send time is used as the display time for sent entries as well.
                            chatTextBeen.setCreateMsgTime(messages.get(i).getSentTime());
                            chatTextBeen.setMessageId(messages.get(i).getMessageId());
                            if (messageContent instanceof TextMessage) {
                                TextMessage textMessage = (TextMessage) messageContent;
                                chatTextBeen.setChatMessage(textMessage.getContent());
                                chatTextBeen.setType(0);
                            } else if (messageContent instanceof ImageMessage) {
                                ImageMessage imageMessage = (ImageMessage) messageContent;
                                chatTextBeen.setType(2);
                                chatTextBeen.setChatImage(imageMessage.getRemoteUri().toString());
                            } else if (messageContent instanceof VoiceMessage) {
                                VoiceMessage voiceMessage = (VoiceMessage) messageContent;
                                chatTextBeen.setType(5);
                                chatTextBeen.setVoiceUri(voiceMessage.getUri().toString());
                                chatTextBeen.setDuration(voiceMessage.getDuration());
                            } else if (messageContent instanceof MyInviteRequireMessage) {
                                chatTextBeen.setType(7);
                            } else if (messageContent instanceof MySendRequireMesssage) {
                                MySendRequireMesssage mySendRequireMesssage = (MySendRequireMesssage) messageContent;
                                chatTextBeen.setType(8);
                                chatTextBeen.setSendRequirementId(mySendRequireMesssage.getExpertMeetingId());
                            } else if (messageContent instanceof MyExpterTalkMessage) {
                                chatTextBeen.setType(9);
                            } else if (messageContent instanceof RCYueJuBusinessCardsMessage) {
                                RCYueJuBusinessCardsMessage yueJuBusinessCardsMessage = (RCYueJuBusinessCardsMessage) messageContent;
                                chatTextBeen.setBussinessUserId(yueJuBusinessCardsMessage.getUserId());
                                chatTextBeen.setBussineessUserHeadUrl(yueJuBusinessCardsMessage.getHeaderUrl());
                                chatTextBeen.setBussinessPosition(yueJuBusinessCardsMessage.getPostion());
                                chatTextBeen.setBussnessCompany(yueJuBusinessCardsMessage.getCompanyName());
                                chatTextBeen.setBussnessName(yueJuBusinessCardsMessage.getUserName());
                                chatTextBeen.setType(13);
                            } else if (messageContent instanceof RCYueJuShareArticleMessage) {
                                RCYueJuShareArticleMessage yueJuArticleMessage = (RCYueJuShareArticleMessage) messageContent;
                                chatTextBeen.setArticleDesc(yueJuArticleMessage.getDesc());
                                chatTextBeen.setArticleId(yueJuArticleMessage.getArticleId());
                                chatTextBeen.setArticleTitle(yueJuArticleMessage.getTitle());
                                chatTextBeen.setArticleType(yueJuArticleMessage.getArticleType());
                                chatTextBeen.setArticleUrlStr(yueJuArticleMessage.getUrlStr());
                                chatTextBeen.setType(15);
                            } else if (messageContent instanceof RCYueJuShareMeetingMessage) {
                                RCYueJuShareMeetingMessage yueJuShareMeetingMessage = (RCYueJuShareMeetingMessage) messageContent;
                                chatTextBeen.setShareMeetingId(yueJuShareMeetingMessage.getMeetingId());
                                chatTextBeen.setShareMeetingOwnerName(yueJuShareMeetingMessage.getOwnerName());
                                chatTextBeen.setShareMeetingTime(yueJuShareMeetingMessage.getMeetingTime());
                                chatTextBeen.setShareMeetingTitle(yueJuShareMeetingMessage.getTitle());
                                chatTextBeen.setType(17);
                            } else if (messageContent instanceof RCYueJuShareThemeMessage) {
                                RCYueJuShareThemeMessage yueJuDeepThemeMessage = (RCYueJuShareThemeMessage) messageContent;
                                chatTextBeen.setDeepThemeDesc(yueJuDeepThemeMessage.getDesc());
                                chatTextBeen.setDeepThemeId(yueJuDeepThemeMessage.getThemeId());
                                chatTextBeen.setDeepThemeTitle(yueJuDeepThemeMessage.getTitle());
                                chatTextBeen.setType(19);
                            } else if (messageContent instanceof RCYueJuAlbumMessage) {
                                RCYueJuAlbumMessage yueJuAlbumMessage = (RCYueJuAlbumMessage) messageContent;
                                chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
                                chatTextBeen.setArticleId(yueJuAlbumMessage.getAlbumId());
                                chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
                                chatTextBeen.setType(26);
                            } else if (messageContent instanceof RCYueJuTestPaperMessage) {
                                RCYueJuTestPaperMessage yueJuAlbumMessage = (RCYueJuTestPaperMessage) messageContent;
                                chatTextBeen.setArticleDesc(yueJuAlbumMessage.getDesc());
                                chatTextBeen.setArticleId(yueJuAlbumMessage.getUrlStr());
                                chatTextBeen.setArticleTitle(yueJuAlbumMessage.getTitle());
                                chatTextBeen.setType(29);
                            } else if (messageContent instanceof RCYueJuProductDetailMessage) {
                                RCYueJuProductDetailMessage yueJuAlbumMessage = (RCYueJuProductDetailMessage) messageContent;
                                chatTextBeen.setProductDetailDesc(yueJuAlbumMessage.getDesc());
                                chatTextBeen.setProductDetailId(yueJuAlbumMessage.getProductId());
                                chatTextBeen.setProductDetailTitle(yueJuAlbumMessage.getTitle());
                                chatTextBeen.setProductDetailLogo(yueJuAlbumMessage.getProductLogo());
                                chatTextBeen.setType(30);
                            } else if (messageContent instanceof RCYueJuEvaluationDetailMessage) {
                                RCYueJuEvaluationDetailMessage yueJuAlbumMessage = (RCYueJuEvaluationDetailMessage) messageContent;
                                chatTextBeen.setEvaluationDetailDesc(yueJuAlbumMessage.getDesc());
                                chatTextBeen.setEvaluationDetailId(yueJuAlbumMessage.getEvaluateId());
                                chatTextBeen.setEvaluationDetailTitle(yueJuAlbumMessage.getTitle());
                                chatTextBeen.setEvaluationDetailLog(yueJuAlbumMessage.getProductLogo());
                                chatTextBeen.setType(32);
                            } else if (messageContent instanceof RCYueJuSendDemandMessage) {
                                RCYueJuSendDemandMessage yueJuAlbumMessage = (RCYueJuSendDemandMessage) messageContent;
                                chatTextBeen.setType(34);
                                chatTextBeen.setSelectionRequirmentDesc(yueJuAlbumMessage.getDesc());
                                chatTextBeen.setSelectionRequirmentId(yueJuAlbumMessage.getDemandId());
                                chatTextBeen.setSelectionRequirmentTitle(yueJuAlbumMessage.getTitleStr());
                            } else if (messageContent instanceof RCYueJuProductSysMessage) {
                                RCYueJuProductSysMessage yueJuAlbumMessage = (RCYueJuProductSysMessage) messageContent;
                                chatTextBeen.setType(36);
                                chatTextBeen.setConsultingProductMessage(yueJuAlbumMessage.getContentStr());
                            } else if (messageContent instanceof RCYueJuLiveMessage) {
                                RCYueJuLiveMessage yueJuAlbumMessage = (RCYueJuLiveMessage) messageContent;
                                chatTextBeen.setType(38);
                                chatTextBeen.setLiveReportId(yueJuAlbumMessage.getLiveId());
                                chatTextBeen.setLiveReportLogoUrl(yueJuAlbumMessage.getPosterUrl());
                                chatTextBeen.setLiveReportTheme(yueJuAlbumMessage.getTheme());
                                chatTextBeen.setLiveReportTime(yueJuAlbumMessage.getStartTime());
                            } else if (messageContent instanceof RCYueJuProductReportMessage) {
                                RCYueJuProductReportMessage yueJuAlbumMessage = (RCYueJuProductReportMessage) messageContent;
                                chatTextBeen.setType(40);
                                chatTextBeen.setLiveReportId(yueJuAlbumMessage.getReportId());
                                chatTextBeen.setLiveReportLogoUrl(yueJuAlbumMessage.getImgUrl());
                                chatTextBeen.setLiveReportTheme(yueJuAlbumMessage.getProductDesc());
                            } else if (messageContent instanceof MessageContent) {
                                chatTextBeen.setType(21);
                            }
                            // Sent beans go into the same list as received ones, so the list stays
                            // in the SDK's order with both directions mixed.
                            loclChatBeanList.add(chatTextBeen);
                        }
                    }
                    // Message 0 tells upDataHandler that loclChatBeanList has been rebuilt. It is
                    // sent once, after the whole loop.
                    upDataHandler.sendEmptyMessage(0);
                } else {
                    // An empty history marks the next message as the first one in this
                    // conversation. Handler message 3 signals that no history was loaded.
                    isFirstMessage = true;
                    upDataHandler.sendEmptyMessage(3);
                }
                // This runs after either branch, so a pending product consultation is sent only
                // after history has been loaded or found empty. Because it sits inside onSuccess,
                // an error response never sends it.
                if (productDetailResponseBean != null) {
                    sendConsultingProductMessage();
                }
            }

            // Errors are ignored. No handler message is posted, the list keeps its previous
            // content, and no product consultation is sent.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }


}
