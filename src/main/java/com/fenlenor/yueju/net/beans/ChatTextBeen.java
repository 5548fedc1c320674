package com.fenlenor.yueju.net.beans;

import io.rong.imlib.model.Message;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class ChatTextBeen {

	public int commandType;
	public Map<String,String> senderUserId;
	public ArrayList<Map> invitedUserIdArray;
	public String hintText;
	public String exceptionMessageTips;
	private String voiceUri;
	private int duration;
	private String bussineessUserHeadUrl;
	private String bussinessPosition;
	private String bussinessUserId;
	private String bussnessCompany;
	private String bussnessName;
	private String sendRequirementId;
	private int errorCode;
	private int type;
	private Date date;
	private Long userId;
	private String statusDesc;
	private String userHeadUrl;
	private String name;
	private Message.ReceivedStatus receivedVoiceStatus;
	private long createMsgTime;
	private int messageId;
	private String sendStatus;
	private String chatImage;
	private String articleDesc;
	private String articleId;
	private String articleTitle;
	private String articleType;
	private String articleUrlStr;
	private String chatMessage;
	private String consultingProductMessage;
	private String deepThemeDesc;
	private String deepThemeId;
	private String deepThemeTitle;
	private String evaluationDetailDesc;
	private String evaluationDetailId;
	private String evaluationDetailLog;
	private String evaluationDetailTitle;
	private String liveReportId;
	private String liveReportLogoUrl;
	private String liveReportTheme;
	private String liveReportTime;
	private String msgTag;
	private String productDetailDesc;
	private String productDetailId;
	private String productDetailLogo;
	private String productDetailTitle;
	private String remoteUrl;
	private String selectionRequirmentDesc;
	private String selectionRequirmentId;
	private String selectionRequirmentTitle;
	private String shareMeetingId;
	private String shareMeetingTime;
	private String shareMeetingTitle;
	private String thumbnailUrl;
	private String voip;
	private String rich;
	private String shareMeetingOwnerName;

	public String getVoiceUri() {
		return voiceUri;
	}

	public void setVoiceUri(String voiceUri) {
		this.voiceUri = voiceUri;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getBussineessUserHeadUrl() {
		return bussineessUserHeadUrl;
	}

	public void setBussineessUserHeadUrl(String bussineessUserHeadUrl) {
		this.bussineessUserHeadUrl = bussineessUserHeadUrl;
	}

	public String getBussinessPosition() {
		return bussinessPosition;
	}

	public void setBussinessPosition(String bussinessPosition) {
		this.bussinessPosition = bussinessPosition;
	}

	public String getBussinessUserId() {
		return bussinessUserId;
	}

	public void setBussinessUserId(String bussinessUserId) {
		this.bussinessUserId = bussinessUserId;
	}

	public String getBussnessCompany() {
		return bussnessCompany;
	}

	public void setBussnessCompany(String bussnessCompany) {
		this.bussnessCompany = bussnessCompany;
	}

	public String getBussnessName() {
		return bussnessName;
	}

	public void setBussnessName(String bussnessName) {
		this.bussnessName = bussnessName;
	}

	public String getSendRequirementId() {
		return sendRequirementId;
	}

	public void setSendRequirementId(String sendRequirementId) {
		this.sendRequirementId = sendRequirementId;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public String getUserHeadUrl() {
		return userHeadUrl;
	}

	public void setUserHeadUrl(String userHeadUrl) {
		this.userHeadUrl = userHeadUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Message.ReceivedStatus getReceivedVoiceStatus() {
		return receivedVoiceStatus;
	}

	public void setReceivedVoiceStatus(Message.ReceivedStatus receivedVoiceStatus) {
		this.receivedVoiceStatus = receivedVoiceStatus;
	}

	public long getCreateMsgTime() {
		return createMsgTime;
	}

	public void setCreateMsgTime(long createMsgTime) {
		this.createMsgTime = createMsgTime;
	}

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public String getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(String sendStatus) {
		this.sendStatus = sendStatus;
	}

	public String getChatImage() {
		return chatImage;
	}

	public void setChatImage(String chatImage) {
		this.chatImage = chatImage;
	}

	public String getArticleDesc() {
		return articleDesc;
	}

	public void setArticleDesc(String articleDesc) {
		this.articleDesc = articleDesc;
	}

	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public String getArticleTitle() {
		return articleTitle;
	}

	public void setArticleTitle(String articleTitle) {
		this.articleTitle = articleTitle;
	}

	public String getArticleType() {
		return articleType;
	}

	public void setArticleType(String articleType) {
		this.articleType = articleType;
	}

	public String getArticleUrlStr() {
		return articleUrlStr;
	}

	public void setArticleUrlStr(String articleUrlStr) {
		this.articleUrlStr = articleUrlStr;
	}

	public String getChatMessage() {
		return chatMessage;
	}

	public void setChatMessage(String chatMessage) {
		this.chatMessage = chatMessage;
	}

	public String getConsultingProductMessage() {
		return consultingProductMessage;
	}

	public void setConsultingProductMessage(String consultingProductMessage) {
		this.consultingProductMessage = consultingProductMessage;
	}

	public String getDeepThemeDesc() {
		return deepThemeDesc;
	}

	public void setDeepThemeDesc(String deepThemeDesc) {
		this.deepThemeDesc = deepThemeDesc;
	}

	public String getDeepThemeId() {
		return deepThemeId;
	}

	public void setDeepThemeId(String deepThemeId) {
		this.deepThemeId = deepThemeId;
	}

	public String getDeepThemeTitle() {
		return deepThemeTitle;
	}

	public void setDeepThemeTitle(String deepThemeTitle) {
		this.deepThemeTitle = deepThemeTitle;
	}

	public String getEvaluationDetailDesc() {
		return evaluationDetailDesc;
	}

	public void setEvaluationDetailDesc(String evaluationDetailDesc) {
		this.evaluationDetailDesc = evaluationDetailDesc;
	}

	public String getEvaluationDetailId() {
		return evaluationDetailId;
	}

	public void setEvaluationDetailId(String evaluationDetailId) {
		this.evaluationDetailId = evaluationDetailId;
	}

	public String getEvaluationDetailLog() {
		return evaluationDetailLog;
	}

	public void setEvaluationDetailLog(String evaluationDetailLog) {
		this.evaluationDetailLog = evaluationDetailLog;
	}

	public String getEvaluationDetailTitle() {
		return evaluationDetailTitle;
	}

	public void setEvaluationDetailTitle(String evaluationDetailTitle) {
		this.evaluationDetailTitle = evaluationDetailTitle;
	}

	public String getLiveReportId() {
		return liveReportId;
	}

	public void setLiveReportId(String liveReportId) {
		this.liveReportId = liveReportId;
	}

	public String getLiveReportLogoUrl() {
		return liveReportLogoUrl;
	}

	public void setLiveReportLogoUrl(String liveReportLogoUrl) {
		this.liveReportLogoUrl = liveReportLogoUrl;
	}

	public String getLiveReportTheme() {
		return liveReportTheme;
	}

	public void setLiveReportTheme(String liveReportTheme) {
		this.liveReportTheme = liveReportTheme;
	}

	public String getLiveReportTime() {
		return liveReportTime;
	}

	public void setLiveReportTime(String liveReportTime) {
		this.liveReportTime = liveReportTime;
	}

	public String getMsgTag() {
		return msgTag;
	}

	public void setMsgTag(String msgTag) {
		this.msgTag = msgTag;
	}

	public String getProductDetailDesc() {
		return productDetailDesc;
	}

	public void setProductDetailDesc(String productDetailDesc) {
		this.productDetailDesc = productDetailDesc;
	}

	public String getProductDetailId() {
		return productDetailId;
	}

	public void setProductDetailId(String productDetailId) {
		this.productDetailId = productDetailId;
	}

	public String getProductDetailLogo() {
		return productDetailLogo;
	}

	public void setProductDetailLogo(String productDetailLogo) {
		this.productDetailLogo = productDetailLogo;
	}

	public String getProductDetailTitle() {
		return productDetailTitle;
	}

	public void setProductDetailTitle(String productDetailTitle) {
		this.productDetailTitle = productDetailTitle;
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	public void setRemoteUrl(String remoteUrl) {
		this.remoteUrl = remoteUrl;
	}

	public String getSelectionRequirmentDesc() {
		return selectionRequirmentDesc;
	}

	public void setSelectionRequirmentDesc(String selectionRequirmentDesc) {
		this.selectionRequirmentDesc = selectionRequirmentDesc;
	}

	public String getSelectionRequirmentId() {
		return selectionRequirmentId;
	}

	public void setSelectionRequirmentId(String selectionRequirmentId) {
		this.selectionRequirmentId = selectionRequirmentId;
	}

	public String getSelectionRequirmentTitle() {
		return selectionRequirmentTitle;
	}

	public void setSelectionRequirmentTitle(String selectionRequirmentTitle) {
		this.selectionRequirmentTitle = selectionRequirmentTitle;
	}

	public String getShareMeetingId() {
		return shareMeetingId;
	}

	public void setShareMeetingId(String shareMeetingId) {
		this.shareMeetingId = shareMeetingId;
	}

	public String getShareMeetingTime() {
		return shareMeetingTime;
	}

	public void setShareMeetingTime(String shareMeetingTime) {
		this.shareMeetingTime = shareMeetingTime;
	}

	public String getShareMeetingTitle() {
		return shareMeetingTitle;
	}

	public void setShareMeetingTitle(String shareMeetingTitle) {
		this.shareMeetingTitle = shareMeetingTitle;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getVoip() {
		return voip;
	}

	public void setVoip(String voip) {
		this.voip = voip;
	}

	public void setRich(String rich) {
		this.rich = rich;
	}

	public void setShareMeetingOwnerName(String shareMeetingOwnerName) {
		this.shareMeetingOwnerName = shareMeetingOwnerName;
	}
}
