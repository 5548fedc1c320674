package com.fenlenor.yueju.net.beans.request;

/**
 * Request body to sign up for a live session.
 */
public class ApplyJoinLiveRequestBean {

	private Long liveId;

	public Long getLiveId() {
		return liveId;
	}

	public void setLiveId(Long liveId) {
		this.liveId = liveId;
	}

}
