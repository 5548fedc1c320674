package com.fenlenor.yueju.net.beans;

public class MeetingMember400ResponseBean extends ContentBean {

	private String memberId;
	private String userId;
	private String memberStatus;
	private UserBasicInfo userBasicInfo;

	public String getMemberId() {
		return memberId;
	}

	public String getUserId() {
		return userId;
	}

	public String getMemberStatus() {
		return memberStatus;
	}

	public UserBasicInfo getUserBasicInfo() {
		return userBasicInfo;
	}
}
