/*
 * Carries the details of one project as plain fields with getters and setters and no logic linking
 * them. The ids are boxed Long values, so they can be null, while the dates are kept as strings
 * exactly as supplied. toString joins every field into one line for logging or debugging.
 */
package com.fenlenor.yueju.net.beans;

public class ProjectDetailResponseBean extends ContentBean {

	/**
	 * Boxed Long rather than long: stays null when absent, and unboxing it into a long while null
	 * throws a NullPointerException.
	 */
	private Long requirementId;
	private Long userId;
	private String projectName;
	private String prodAndService;
	private String customerGroup;
	/**
	 * Kept as a String with no parsing, so any date format the sender uses passes through
	 * unchanged.
	 */
	private String establishmentTime;
	private String teamSize;
	private String revenueOrValuation;
	private String otherDesc;
	/**
	 * A plain int defaulting to 0.
	 */
	private int isShow;
	private String createTime;

	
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

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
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

	public int getIsShow() {
		return isShow;
	}

	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	@Override
	public String toString() {
		// Concatenates every field, so null ids and strings print as the text null instead of
		// failing.
		return "RequirementDetailResponseBean [requirementId="
				+ requirementId + ", userId=" + userId + ", projectName="
				+ projectName + ", prodAndService=" + prodAndService
				+ ", customerGroup=" + customerGroup + ", establishmentTime="
				+ establishmentTime + ", teamSize=" + teamSize
				+ ", revenueOrValuation=" + revenueOrValuation + ", otherDesc="
				+ otherDesc + ", isShow=" + isShow + ", createTime="
				+ createTime + "]";
	}
}
