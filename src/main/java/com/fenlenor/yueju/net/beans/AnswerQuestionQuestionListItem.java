/*
 * Keeps the detail of one question entry in typed fields, each reached only through a plain getter
 * and setter. Ids are Long, price, counts and incomes are Integer, and type and flag fields are
 * Byte. Because these are wrapper types, any of them may be null, and assigning one to a primitive
 * unboxes it and throws NullPointerException when it is null. Payment status is kept twice, as the
 * boolean isPay and the String pay, and the overloaded setPay methods write these independently.
 * Field declarations are interleaved with accessors, which has no effect on behaviour.
 */
package com.fenlenor.yueju.net.beans;

public class AnswerQuestionQuestionListItem extends ContentBean {

    private Long questionId;
    private Long ownerUserId;
    private String title;
    private Integer price;
    private Long answerUserId;
    /**
     * Byte holds only -128 to 127, so any code value stored here must fit that range; the same
     * applies to isShow, isShowCause, isAskAgain and reviewType.
     */
    private Byte questionType;
    private Byte isShow;
    private String isShowRemark;
    private Byte isShowCause;
    private Byte isAskAgain;
    private Long againQuestionId;
    private String answerWxVoiceId;
    private String answerAliUrlAndroid;
    private String answerAliUrlIos;
    private Integer followCount;
    private Byte reviewType;
    private String reviewRemark;
    private String createTime;
    private String answerTime;
    /**
     * A primitive boolean, so it reads false until setPay(boolean) is called. It is independent of
     * the String field pay, which only setPay(String) sets.
     */
    private boolean isPay;
    private AnswerMasterVo ownerInfo;

    private String dataType;

    private String followPrice;

    public String getDataType() {
        return dataType;
    }

    public Long getFreeExpiredTime() {
        return freeExpiredTime;
    }

    public void setFreeExpiredTime(Long freeExpiredTime) {
        this.freeExpiredTime = freeExpiredTime;
    }

    /**
     * Declared after its accessors. As a Long it is null until setFreeExpiredTime is called, so
     * callers must check for null before unboxing.
     */
    private Long freeExpiredTime;

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * Integer, so null means no value was set, and unboxing it for arithmetic without a check
     * throws NullPointerException.
     */
    private Integer voiceLength;

    public String getFollowPrice() {
        return followPrice;
    }

    public void setFollowPrice(String followPrice) {
        this.followPrice = followPrice;
    }

    /**
     * Separate from isPay: getPay returns this text and isPay returns the boolean. A call such as
     * setPay("1") leaves isPay unchanged, while setPay(true) leaves this field unchanged.
     */
    private String pay;

    private AnswerMasterVo answerMasterVo;

    /**
     * Integer wrappers, so an unset income reads as null rather than 0, and summing the two
     * incomes with unboxing needs null checks first.
     */
    private Integer questionerFollowIncome;

    private Integer answerFollowIncome;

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


    public String getPay() {
        return pay;
    }

    /**
     * The overload is chosen by argument type at compile time: a String argument lands here, and a
     * boolean one goes to setPay(boolean isPay).
     */
    public void setPay(String pay) {
        this.pay = pay;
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
     * Named in boolean accessor style and returns the isPay field, not the String that getPay
     * returns.
     */
    public boolean isPay() {
        return isPay;
    }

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

    public Integer getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(Integer voiceLength) {
        this.voiceLength = voiceLength;
    }
}
