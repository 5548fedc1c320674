/*
 * Holds one row of the user's own question list, as plain fields with getters and setters, and no
 * method does anything but read or write its own field. Money is kept in two forms: price is an
 * Integer count of cents (per its comment), while the follow price and both follow incomes are
 * Strings, so callers show or parse those as given. The asker's and the answerer's profiles share
 * the AnswerMasterVo type, and the flags are primitive ints that read 0 until set.
 */
package com.fenlenor.yueju.net.beans;

public class AnswerQuestionMyQuestionListItemBean extends ContentBean {

	private Long questionId;// 提问ID
	private Long ownerUserId;// 提问者用户ID
	private Integer followCount;//跟踪提问的数量
	private String title;// 提问标题
	/**
	 * Boxed, so it stays null when the server omits it, unlike the int flags below.
	 */
	private Integer price;// 价格，单位：分
	private Long answerUserId;// 回答者用户ID
	/**
	 * A primitive int, so an unset value reads 0, which is the same as the single-question type;
	 * the field alone cannot tell "not sent" from "single question".
	 */
	private int questionType;	// 提问类型:0单独提问 1重问提问
	private int isShowCause;// 是否显示不通过理由(后台选择了不公开原因，同时审核状态为不通过) 0否 1是
	private int isAskAgain;//是否显示追问
	/**
	 * Unset reads 0, which the comment maps to "awaiting review".
	 */
	private int reviewType;//审核状态  0待审核 1已审核
	/**
	 * Unset reads 0, which the comment maps to private.
	 */
	private int isShow;	//是否公开误区 0私有 1公开
	/**
	 * Boxed Long, so it is null when there is no linked question rather than 0.
	 */
	private Long againQuestionId;//重复提问Id
	private AnswerMasterVo answerMasterVo;//回答者信息
	private AnswerMasterVo ownerInfo;//提问者信息
	/**
	 * Text, not cents like price; nothing in this class converts between the two forms.
	 */
	private String questionerFollowIncome;//提问者跟踪提问价格
	private String answerFollowIncome;//回答者收入多少
	private String createTime;	// 提问时间
	/**
	 * Long here, while the detail bean keeps the same name as Integer; no unit is given in this
	 * code.
	 */
	private Long voiceLength;
	private String expiredInfo;//过期描述
	private String answerTime;//回答时间
	/**
	 * Held as text, so the status must be compared as the strings "0" and "1", not as numbers;
	 * null if never set.
	 */
	private String pay;//支付状态，0待支付，1已支付,获取当前问题支付状态

	private String followPrice;	//跟踪提问价格

	public Long getVoiceLength() {
		return voiceLength;
	}

	public void setVoiceLength(Long voiceLength) {
		this.voiceLength = voiceLength;
	}

	public String getExpiredInfo() {
		return expiredInfo;
	}

	public void setExpiredInfo(String expiredInfo) {
		this.expiredInfo = expiredInfo;
	}
	public String getFollowPrice() {
		return followPrice;
	}

	public void setFollowPrice(String followPrice) {
		this.followPrice = followPrice;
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

	public int getIsShow() {
		return isShow;
	}

	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}

	public Long getAgainQuestionId() {
		return againQuestionId;
	}

	public void setAgainQuestionId(Long againQuestionId) {
		this.againQuestionId = againQuestionId;
	}

	public Integer getFollowCount() {
		return followCount;
	}

	public void setFollowCount(Integer followCount) {
		this.followCount = followCount;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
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

	public String getQuestionerFollowIncome() {
		return questionerFollowIncome;
	}

	public void setQuestionerFollowIncome(String questionerFollowIncome) {
		this.questionerFollowIncome = questionerFollowIncome;
	}

	public String getAnswerFollowIncome() {
		return answerFollowIncome;
	}

	public void setAnswerFollowIncome(String answerFollowIncome) {
		this.answerFollowIncome = answerFollowIncome;
	}
	/**
	 * Returns the raw status string untouched, with no default applied, so null passes straight
	 * through.
	 */
	public String getPay() {
		return pay;
	}

	public void setPay(String pay) {
		this.pay = pay;
	}


	/**
	 * Returns 0 when the setter never ran.
	 */
	public int getQuestionType() {
		return questionType;
	}

	public void setQuestionType(int questionType) {
		this.questionType = questionType;
	}

	public int getIsShowCause() {
		return isShowCause;
	}

	public void setIsShowCause(int isShowCause) {
		this.isShowCause = isShowCause;
	}

	public int getIsAskAgain() {
		return isAskAgain;
	}

	public void setIsAskAgain(int isAskAgain) {
		this.isAskAgain = isAskAgain;
	}

	public int getReviewType() {
		return reviewType;
	}

	public void setReviewType(int reviewType) {
		this.reviewType = reviewType;
	}

	public String getAnswerTime() {
		return answerTime;
	}

	public void setAnswerTime(String answerTime) {
		this.answerTime = answerTime;
	}
}
