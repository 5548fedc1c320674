/*
 * Carries the details of one requirement as plain fields, each with a getter and setter and no
 * checks or conversions. Both ids are boxed Long values that can be null, and every descriptive or
 * time value is stored as a string exactly as received. toString lists all ten fields on one line
 * for logging or debugging.
 */
package com.fenlenor.yueju.net.beans;

public class RequirementDetailResponseBean extends ContentBean {

    /**
     * Boxed Long: null when absent, and unboxing it into a long while null throws a
     * NullPointerException.
     */
    private Long requirementId;

    private Long userId;

    private String prodAndService;

    private String customerGroup;

    private String establishmentTime;

    private String teamSize;

    private String revenueOrValuation;

    private String otherDesc;

    /**
     * A String, not a number or date type, so no parsing happens and any format passes through
     * unchanged.
     */
    private String createTime;

    /**
     * Stored separately from otherDesc; setting one never changes the other.
     */
    private String sendOtherDesc;

    public Long getRequirementId() {
        return requirementId;
    }

    public void setRequirementId(Long requirementId) {
        this.requirementId = requirementId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getProdAndService() {
        return prodAndService;
    }

    public void setProdAndService(String prodAndService) {
        this.prodAndService = prodAndService;
    }

    public String getCustomerGroup() {
        return customerGroup;
    }

    public void setCustomerGroup(String customerGroup) {
        this.customerGroup = customerGroup;
    }

    public String getEstablishmentTime() {
        return establishmentTime;
    }

    public void setEstablishmentTime(String establishmentTime) {
        this.establishmentTime = establishmentTime;
    }

    public String getTeamSize() {
        return teamSize;
    }

    public void setTeamSize(String teamSize) {
        this.teamSize = teamSize;
    }

    public String getRevenueOrValuation() {
        return revenueOrValuation;
    }

    public void setRevenueOrValuation(String revenueOrValuation) {
        this.revenueOrValuation = revenueOrValuation;
    }

    public String getOtherDesc() {
        return otherDesc;
    }

    public void setOtherDesc(String otherDesc) {
        this.otherDesc = otherDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSendOtherDesc() {
        return sendOtherDesc;
    }

    public void setSendOtherDesc(String sendOtherDesc) {
        this.sendOtherDesc = sendOtherDesc;
    }

    @Override
    public String toString() {
        // Concatenates every field, so a field never set prints as the text null instead of
        // throwing.
        return "RequirementDetailResponseBean [requirementId=" + requirementId + ", userId=" + userId
                + ", prodAndService=" + prodAndService + ", customerGroup=" + customerGroup + ", establishmentTime="
                + establishmentTime + ", teamSize=" + teamSize + ", revenueOrValuation=" + revenueOrValuation
                + ", otherDesc=" + otherDesc + ", createTime=" + createTime + ", sendOtherDesc=" + sendOtherDesc + "]";
    }
}
