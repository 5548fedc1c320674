package com.fenlenor.yueju.net.beans.request;

/**
 * Request body naming the salon whose application is accepted.
 */
public class AcceptExpertMeetingRequestBean {
	/**
	 * /// 专家/机构/作家接受某沙龙的申请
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
}
