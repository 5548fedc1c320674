/*
 * Holds the full detail of one question, as plain fields with accessors. Beyond what the list row
 * carries, it adds the answer audio locations for each platform, the review remark, likes and a
 * share link. Several names match the list bean but take other types: the flags are boxed Byte and
 * the follow incomes are Integer rather than String. Payment state is held twice, as a boolean
 * isPay and a String pay, and setPay is overloaded so that each argument type writes its own
 * field.
 */
package com.fenlenor.yueju.net.beans;

public class AnswerQuestionQuestionDetailBean extends ContentBean {

	private Long questionId;// 提问ID
	private Long ownerUserId;// 提问者用户ID
	private String title;// 提问标题
	private Integer price;// 价格，单位：分
	private Long answerUserId;// 回答者用户ID
	/**
	 * Boxed Byte, so it is null until set; a check such as getQuestionType() == 0 unboxes the
	 * value and throws NullPointerException on null.
	 */
	private Byte questionType;// 提问类型 0单独提问 1重问提问
	private Byte isShow;// 是否公开 0否 1是
	private String isShowRemark;// 误区文章 不公开原因描述
	private Byte isShowCause;// 是否显示不通过理由(后台选择了不公开原因，同时审核状态为不通过) 0否 1是
	private Byte isAskAgain;// 是否显示追问 0否 1是
	private Long againQuestionId;// 重问提问ID
	/**
	 * One of three ways to reach the answer audio; the two Ali addresses below are kept per
	 * platform and the caller picks the one for its own platform.
	 */
	private String answerWxVoiceId;// 回答微信语音ID
	private String answerAliUrlAndroid;// 回答阿里语音地址-安卓
	private String answerAliUrlIos;// 回答阿里语音地址-苹果
	/**
	 * Also a nullable Byte, so the same unboxing rule applies as for questionType.
	 */
	private Byte reviewType;// 审核状态 0待审核 1已审核
	private String reviewRemark;// 不通过的原因

	private String createTime;	// 提问时间
	private String answerTime;
	/**
	 * Written only by setPay(boolean) and read by isPay(); it is independent of the String pay
	 * field, so setting one leaves the other unchanged.
	 */
	private boolean isPay;
	/**
	 * Integer here but String in the list bean; no unit is stated in this code.
	 */
	private Integer questionerFollowIncome;
	private Integer answerFollowIncome;
	private Integer followCount;
	private AnswerMasterVo answerMasterVo;
	private AnswerMasterVo ownerInfo;
	private String expiredInfo;
	/**
	 * A String flag, unlike the int and Byte flags, so it is compared as text.
	 */
	private String canLike;
	private String followPrice;
	/**
	 * A primitive int, so it reads 0 when absent rather than null.
	 */
	private int likesCount;
	private String aqShareUrl;
	/**
	 * Written by setPay(String) and read by getPay(); it does not follow the boolean isPay.
	 */
	private String pay;
	/**
	 * Integer, while the list bean holds the same name as Long.
	 */
	private Integer voiceLength;

	public String getPay() {
		return pay;
	}

	/**
	 * Overload on String; a call with a String literal or a String variable comes here and leaves
	 * isPay as it was.
	 */
	public void setPay(String pay) {
		this.pay = pay;
	}

	public String getFollowPrice() {
		return followPrice;
	}

	public void setFollowPrice(String followPrice) {
		this.followPrice = followPrice;
	}

	public String getAqShareUrl() {
		return aqShareUrl;
	}

	public void setAqShareUrl(String aqShareUrl) {
		this.aqShareUrl = aqShareUrl;
	}

	public int getLikesCount() {
		return likesCount;
	}

	public void setLikesCount(int likesCount) {
		this.likesCount = likesCount;
	}

	public String getCanLike() {
		return canLike;
	}

	public void setCanLike(String canLike) {
		this.canLike = canLike;
	}

	public Long getQuestionId() {
		return questionId;
	}

	public void setQuestionId(Long questionId) {
		this.questionId = questionId;
	}

	public Long getOwnerUserId() {
		return ownerUserId;
	}

	public void setOwnerUserId(Long ownerUserId) {
		this.ownerUserId = ownerUserId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public Long getAnswerUserId() {
		return answerUserId;
	}

	public void setAnswerUserId(Long answerUserId) {
		this.answerUserId = answerUserId;
	}

	public Byte getQuestionType() {
		return questionType;
	}

	public void setQuestionType(Byte questionType) {
		this.questionType = questionType;
	}

	public Byte getIsShow() {
		return isShow;
	}

	public void setIsShow(Byte isShow) {
		this.isShow = isShow;
	}

	public String getIsShowRemark() {
		return isShowRemark;
	}

	public void setIsShowRemark(String isShowRemark) {
		this.isShowRemark = isShowRemark;
	}

	public Byte getIsShowCause() {
		return isShowCause;
	}

	public void setIsShowCause(Byte isShowCause) {
		this.isShowCause = isShowCause;
	}

	public Byte getIsAskAgain() {
		return isAskAgain;
	}

	public void setIsAskAgain(Byte isAskAgain) {
		this.isAskAgain = isAskAgain;
	}

	public Long getAgainQuestionId() {
		return againQuestionId;
	}

	public void setAgainQuestionId(Long againQuestionId) {
		this.againQuestionId = againQuestionId;
	}

	public String getAnswerWxVoiceId() {
		return answerWxVoiceId;
	}

	public void setAnswerWxVoiceId(String answerWxVoiceId) {
		this.answerWxVoiceId = answerWxVoiceId;
	}

	public String getAnswerAliUrlAndroid() {
		return answerAliUrlAndroid;
	}

	public void setAnswerAliUrlAndroid(String answerAliUrlAndroid) {
		this.answerAliUrlAndroid = answerAliUrlAndroid;
	}

	public String getAnswerAliUrlIos() {
		return answerAliUrlIos;
	}

	public void setAnswerAliUrlIos(String answerAliUrlIos) {
		this.answerAliUrlIos = answerAliUrlIos;
	}

	public Integer getFollowCount() {
		return followCount;
	}

	public void setFollowCount(Integer followCount) {
		this.followCount = followCount;
	}

	public Byte getReviewType() {
		return reviewType;
	}

	public void setReviewType(Byte reviewType) {
		this.reviewType = reviewType;
	}

	public String getReviewRemark() {
		return reviewRemark;
	}

	public void setReviewRemark(String reviewRemark) {
		this.reviewRemark = reviewRemark;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getAnswerTime() {
		return answerTime;
	}

	public void setAnswerTime(String answerTime) {
		this.answerTime = answerTime;
	}

	/**
	 * Reads only the boolean; the String status is read through getPay().
	 */
	public boolean isPay() {
		return isPay;
	}

	/**
	 * Overload on boolean; a call passing true or false lands here, not in the String version
	 * above.
	 */
	public void setPay(boolean isPay) {
		this.isPay = isPay;
	}

	public AnswerMasterVo getAnswerMasterVo() {
		return answerMasterVo;
	}

	public void setAnswerMasterVo(AnswerMasterVo answerMasterVo) {
		this.answerMasterVo = answerMasterVo;
	}

	public AnswerMasterVo getOwnerInfo() {
		return ownerInfo;
	}

	public void setOwnerInfo(AnswerMasterVo ownerInfo) {
		this.ownerInfo = ownerInfo;
	}

	public Integer getQuestionerFollowIncome() {
		return questionerFollowIncome;
	}

	public void setQuestionerFollowIncome(Integer questionerFollowIncome) {
		this.questionerFollowIncome = questionerFollowIncome;
	}

	public Integer getAnswerFollowIncome() {
		return answerFollowIncome;
	}

	public void setAnswerFollowIncome(Integer answerFollowIncome) {
		this.answerFollowIncome = answerFollowIncome;
	}

	/**
	 * Returns null when the server sent no length.
	 */
	public Integer getVoiceLength() {
		return voiceLength;
	}

	public void setVoiceLength(Integer voiceLength) {
		this.voiceLength = voiceLength;
	}

	public String getExpiredInfo() {
		return expiredInfo;
	}

	public void setExpiredInfo(String expiredInfo) {
		this.expiredInfo = expiredInfo;
	}
}
