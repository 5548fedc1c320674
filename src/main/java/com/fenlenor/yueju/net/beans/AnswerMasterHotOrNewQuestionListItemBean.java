/*
 * Carries the data of one question list entry as private fields, each read and written only
 * through its own getter and setter, with no checks, conversion or logic between them. The class
 * adds these fields to what it inherits from ContentBean. Most values, including ids, price,
 * followPrice, followCount and isAskAgain, are kept as text. Any caller doing arithmetic or
 * comparisons must therefore parse them and handle null or non-numeric text itself. Only
 * voiceLength and likesCount are primitive ints, which read as 0 until set.
 */
package com.fenlenor.yueju.net.beans;

public class AnswerMasterHotOrNewQuestionListItemBean extends ContentBean {

    private String questionId;
    private String ownerUserId;
    private String title;
    private String price;
    private String answerUserId;
    private String questionType;
    /**
     * Kept as a String, so a yes/no check must compare text, and getIsAskAgain returns null if
     * nothing was ever set.
     */
    private String isAskAgain;
    private String againQuestionId;
    private String followCount;
    /**
     * Both answerMasterVo and ownerInfo have the type AnswerMasterVo but are separate fields.
     * Setting one leaves the other unchanged, and each setter stores the passed reference as is.
     */
    private AnswerMasterVo answerMasterVo;

    private String pay;
    private String followPrice;
    /**
     * A primitive int, so an unset length and a real zero both read as 0 and a caller cannot tell
     * them apart; the same holds for likesCount.
     */
    private int voiceLength;
    private AnswerMasterVo ownerInfo;
    private String answerTime;
    private int likesCount;

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public String getFollowPrice() {
        return followPrice;
    }

    public void setFollowPrice(String followPrice) {
        this.followPrice = followPrice;
    }

    public int getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(int voiceLength) {
        this.voiceLength = voiceLength;
    }

    public AnswerMasterVo getOwnerInfo() {
        return ownerInfo;
    }

    public void setOwnerInfo(AnswerMasterVo ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAnswerUserId() {
        return answerUserId;
    }

    public void setAnswerUserId(String answerUserId) {
        this.answerUserId = answerUserId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getIsAskAgain() {
        return isAskAgain;
    }

    public void setIsAskAgain(String isAskAgain) {
        this.isAskAgain = isAskAgain;
    }

    public String getAgainQuestionId() {
        return againQuestionId;
    }

    public void setAgainQuestionId(String againQuestionId) {
        this.againQuestionId = againQuestionId;
    }

    public String getFollowCount() {
        return followCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public AnswerMasterVo getAnswerMasterVo() {
        return answerMasterVo;
    }

    public void setAnswerMasterVo(AnswerMasterVo answerMasterVo) {
        this.answerMasterVo = answerMasterVo;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }
}
