package com.fenlenor.yueju.net.beans;

public class CurrentRunningMeeting extends ContentBean {

	private String gatheringId;
	private String theme;
	private String userName;
	private String position;
	private String gtype;

	public String getGatheringId() {
		return gatheringId;
	}

	public String getTheme() {
		return theme;
	}

	public String getUserName() {
		return userName;
	}

	public String getPosition() {
		return position;
	}

	public String getGtype() {
		return gtype;
	}
}
