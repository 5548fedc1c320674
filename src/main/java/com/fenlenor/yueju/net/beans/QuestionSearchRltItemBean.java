/*
 * Carries one search result entry as String fields, each reached through a plain getter and setter
 * that store and return the value as given. Ids, counts, the follow price, voice length and the
 * remaining free time are all text, so numeric use requires parsing by the caller. Field
 * declarations are placed among the accessors, which does not change behaviour. Every field except
 * pay starts as null.
 */
package com.fenlenor.yueju.net.beans;

public class QuestionSearchRltItemBean extends ContentBean {

    private String qid;

    private String answerId;

    private String followNum;

    private String followPrice;

    private String title;

    private String answerUserName;

    private String answerHeaderUrl;

    private String answerCompanyName;

    private String answerPositionName;

    private String institutionId;

    //付费
    private String pay = "0";

    public String getInsLogoUrl() {
        return insLogoUrl;
    }

    public void setInsLogoUrl(String insLogoUrl) {
        this.insLogoUrl = insLogoUrl;
    }

    /**
     * Declared after its accessors; like the other fields it is null until setInsLogoUrl is
     * called.
     */
    private String insLogoUrl;

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getFollowNum() {
        return followNum;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    public String getFollowPrice() {
        return followPrice;
    }

    public void setFollowPrice(String followPrice) {
        this.followPrice = followPrice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnswerUserName() {
        return answerUserName;
    }

    public void setAnswerUserName(String answerUserName) {
        this.answerUserName = answerUserName;
    }

    public String getAnswerHeaderUrl() {
        return answerHeaderUrl;
    }

    /**
     * Stores its argument in answerHeaderUrl, the same field that getAnswerHeaderUrl reads, even
     * though the parameter name differs.
     */
    public void setAnswerHeaderUrl(String answerUserHeaderImgUrl) {
        this.answerHeaderUrl = answerUserHeaderImgUrl;
    }

    public String getAnswerCompanyName() {
        return answerCompanyName;
    }

    public void setAnswerCompanyName(String answerCompanyName) {
        this.answerCompanyName = answerCompanyName;
    }

    public String getAnswerPositionName() {
        return answerPositionName;
    }

    public void setAnswerPositionName(String answerPositionName) {
        this.answerPositionName = answerPositionName;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }


    /**
     * Returns "0" for an entry never given a pay value, because of the field initializer. setPay
     * can still store null or any other text.
     */
    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(String voiceLength) {
        this.voiceLength = voiceLength;
    }


    private String voiceLength;

    private String answerTime;

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public String getLeftFreeTime() {
        return leftFreeTime;
    }

    public void setLeftFreeTime(String leftFreeTime) {
        this.leftFreeTime = leftFreeTime;
    }

    /**
     * Kept as text, so comparing or counting down a remaining time requires parsing by the caller.
     */
    private String leftFreeTime;

    /**
     * Plain text with no fixed set of values enforced here, so setRltType accepts any String,
     * including null.
     */
    private String rltType;



    public String getRltType() {
        return rltType;
    }

    public void setRltType(String rltType) {
        this.rltType = rltType;
    }
}
