package com.fenlenor.yueju.net.beans;

public class FriendRelationResponseBean extends ContentBean {

	private String mobile;
	private String snsFriendEnum;
	private String userName;
	private String userHeadUrl;
	private int userPrivilegesStatus;
	private Long userId;

	public String getMobile() {
		return mobile;
	}

	public String getSnsFriendEnum() {
		return snsFriendEnum;
	}

	public void setSnsFriendEnum(String snsFriendEnum) {
		this.snsFriendEnum = snsFriendEnum;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserHeadUrl() {
		return userHeadUrl;
	}

	public int getUserPrivilegesStatus() {
		return userPrivilegesStatus;
	}

	public Long getUserId() {
		return userId;
	}
}
