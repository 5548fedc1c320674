package com.fenlenor.yueju.net.beans;

public class CreateMeetingRlt extends ContentBean {

	private String isRelease;
	private String reason;
	private String gid;

	public String getIsRelease() {
		return isRelease;
	}

	public String getReason() {
		return reason;
	}

	public String getGid() {
		return gid;
	}
}
