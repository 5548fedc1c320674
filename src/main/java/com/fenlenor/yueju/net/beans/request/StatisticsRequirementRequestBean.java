package com.fenlenor.yueju.net.beans.request;

public class StatisticsRequirementRequestBean {
	/**
	 * 需求Id
	 */
	private long requirementId;
	// 接收需求人id（专家id，机构id）
	private long receiveUserId;
	/**
	 * 统计 需求成功结果信息，接收用户通过需求完成的标注
	 */

	private String otherDesc;

	/**
	 * @return the requirementId
	 */
	public long getRequirementId() {
		return requirementId;
	}

	/**
	 * @param requirementId
	 *            the requirementId to set
	 */
	public void setRequirementId(long requirementId) {
		this.requirementId = requirementId;
	}

	/**
	 * @return the receiveUserId
	 */
	public long getReceiveUserId() {
		return receiveUserId;
	}

	/**
	 * @param receiveUserId
	 *            the receiveUserId to set
	 */
	public void setReceiveUserId(long receiveUserId) {
		this.receiveUserId = receiveUserId;
	}

	/**
	 * @return the otherDesc
	 */
	public String getOtherDesc() {
		return otherDesc;
	}

	/**
	 * @param otherDesc
	 *            the otherDesc to set
	 */
	public void setOtherDesc(String otherDesc) {
		this.otherDesc = otherDesc;
	}

}
