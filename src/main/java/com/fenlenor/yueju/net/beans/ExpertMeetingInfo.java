package com.fenlenor.yueju.net.beans;

public class ExpertMeetingInfo extends ContentBean {

	private UserBasicInfo userBasicInfo;
	private String desc;
	private String startTimeDesc;
	private int gatheringState;
	private int gatheringStateDesc;
	private String startTime;

	public UserBasicInfo getUserBasicInfo() {
		return userBasicInfo;
	}

	public String getDesc() {
		return desc;
	}

	public String getStartTimeDesc() {
		return startTimeDesc;
	}

	public int getGatheringState() {
		return gatheringState;
	}

	public int getGatheringStateDesc() {
		return gatheringStateDesc;
	}

	public String getStartTime() {
		return startTime;
	}
}
