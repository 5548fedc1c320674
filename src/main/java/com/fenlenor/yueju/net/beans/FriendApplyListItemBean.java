package com.fenlenor.yueju.net.beans;

public class FriendApplyListItemBean extends ContentBean {

	private String applyStatus;
	private UserBasicInfo basicInfo;
	private String reason;

	public String getApplyStatus() {
		return applyStatus;
	}

	public void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
	}

	public UserBasicInfo getBasicInfo() {
		return basicInfo;
	}

	public String getReason() {
		return reason;
	}
}
