package com.fenlenor.yueju.net.beans.request;

import com.fenlenor.yueju.net.beans.BaseBean;

/**
 * Extends BaseBean, so inherited fields travel too.
 */
public class PublishMeetingFeedbackRequestBean extends BaseBean {

	/**
	 * Salon type is kept as text.
	 */
	private String gatheringType;

	private String context;
	/**
	 * @return the gatheringType
	 */
	public String getGatheringType() {
		return gatheringType;
	}

	/**
	 * @param gatheringType
	 *            the gatheringType to set
	 */
	public void setGatheringType(String gatheringType) {
		this.gatheringType = gatheringType;
	}

	/**
	 * @return the context
	 */
	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

}
