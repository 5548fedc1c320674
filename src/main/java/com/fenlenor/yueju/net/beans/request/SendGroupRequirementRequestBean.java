package com.fenlenor.yueju.net.beans.request;

import com.fenlenor.yueju.net.beans.ContentBean;

/**
 * 
 * 发送需求信息到专家群
 */
public class SendGroupRequirementRequestBean extends ContentBean {
	/**
	 * 需求Id
	 */
	private long requirementId;
	/**
	 * 本轮需求瞬间
	 */

	private String otherDesc;

	/**
	 * 接收群组Id
	 */

	private String receiveGroupId;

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

	/**
	 * @return the receiveGroupId
	 */
	public String getReceiveGroupId() {
		return receiveGroupId;
	}

	/**
	 * @param receiveGroupId
	 *            the receiveGroupId to set
	 */
	public void setReceiveGroupId(String receiveGroupId) {
		this.receiveGroupId = receiveGroupId;
	}

}
