/*
 * Keeps the summary of one organization list entry, with plain getters and setters and no logic.
 * answerMasterCount is a primitive int that reads 0 until set, while institutionId is an Integer
 * that reads null until set, so only institutionId needs a null check before unboxing.
 */
package com.fenlenor.yueju.net.beans;

public class OrganizationListItemBean extends ContentBean {

    private String insLogoUrl;
    private String insName;
    private int answerMasterCount;
    private Integer institutionId;
    private String instShareUrl;

    public String getInstShareUrl() {
        return instShareUrl;
    }

    public void setInstShareUrl(String instShareUrl) {
        this.instShareUrl = instShareUrl;
    }

    public Integer getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(Integer institutionId) {
        this.institutionId = institutionId;
    }

    public String getInsLogoUrl() {
        return insLogoUrl;
    }

    public void setInsLogoUrl(String insLogoUrl) {
        this.insLogoUrl = insLogoUrl;
    }

    public String getInsName() {
        return insName;
    }

    public void setInsName(String insName) {
        this.insName = insName;
    }

    public int getAnswerMasterCount() {
        return answerMasterCount;
    }

    public void setAnswerMasterCount(int answerMasterCount) {
        this.answerMasterCount = answerMasterCount;
    }
}
