/*
 * Stores the fields of one recommendation list entry as String properties, each exposed through a
 * matching getter and setter that store or return the value without validation. Counts and the
 * answer price are text, so numeric use requires parsing by the caller. All fields start as null
 * except listType.
 */
package com.fenlenor.yueju.net.beans;

public class AnswerMasterReCommandListItemBean extends ContentBean {

    private String insLogoUrl;
    private String status;
    private String uid;
    private String userName;
    private String companyName;
    private String position;
    private String headerUrl;
    private String sourceHeader;
    /**
     * Stored as text like answerCount and followCount, so a value such as "10" must be parsed
     * before any arithmetic, and null or non-numeric text has to be handled by the caller.
     */
    private String answerPrice;
    private String answerCount;
    private String followCount;
    private String institutionId;
    /**
     * Initialised to the empty string, so getListType returns "" rather than null when no value
     * was set. setListType can still store null, after which the getter returns null.
     */
    private String listType = "";

    public String getInsLogoUrl() {
        return insLogoUrl;
    }

    public void setInsLogoUrl(String insLogoUrl) {
        this.insLogoUrl = insLogoUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getSourceHeader() {
        return sourceHeader;
    }

    public void setSourceHeader(String sourceHeader) {
        this.sourceHeader = sourceHeader;
    }

    public String getAnswerPrice() {
        return answerPrice;
    }

    public void setAnswerPrice(String answerPrice) {
        this.answerPrice = answerPrice;
    }

    public String getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(String answerCount) {
        this.answerCount = answerCount;
    }

    public String getFollowCount() {
        return followCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }
}
