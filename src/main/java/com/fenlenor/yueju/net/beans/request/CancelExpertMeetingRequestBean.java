package com.fenlenor.yueju.net.beans.request;

/**
 * Refusal of a salon application, optionally carrying a reason.
 */
public class CancelExpertMeetingRequestBean {
	/**
	 * /// 专家/机构/作家拒绝接受某沙龙的申请
	 */
	private long gatheringId;// 沙龙ID

	/**
	 * @return the gatheringId
	 */
	public long getGatheringId() {
		return gatheringId;
	}

	/**
	 * @param gatheringId
	 *            the gatheringId to set
	 */
	public void setGatheringId(long gatheringId) {
		this.gatheringId = gatheringId;
	}

	/**
	 * @return the reason
	 */
	public String getReason() {
		return reason;
	}

	/**
	 * @param reason
	 *            the reason to set
	 */
	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * Declared after its accessors; field order in the class has no effect on behaviour.
	 */
	private String reason;

}
