package com.fenlenor.yueju.net.beans.request;

/**
 * Request body applying to join a meeting.
 */
public class GatheringApplyRequestBean {

	private String gid;
	private String reason;

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

}
