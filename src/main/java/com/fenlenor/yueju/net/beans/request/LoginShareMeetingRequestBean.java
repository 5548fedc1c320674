package com.fenlenor.yueju.net.beans.request;

/**
 * Request body to enter a meeting.
 */
public class LoginShareMeetingRequestBean {

	private String gid;

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

}
