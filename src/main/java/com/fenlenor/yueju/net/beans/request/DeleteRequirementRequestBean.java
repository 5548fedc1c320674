package com.fenlenor.yueju.net.beans.request;

public class DeleteRequirementRequestBean {
	/**
	 * 需求Id
	 */
	private Long requirementId;

	/**
	 * @return the requirementId
	 */
	public Long getRequirementId() {
		return requirementId;
	}

	/**
	 * @param requirementId
	 *            the requirementId to set
	 */
	public void setRequirementId(Long requirementId) {
		this.requirementId = requirementId;
	}


}
