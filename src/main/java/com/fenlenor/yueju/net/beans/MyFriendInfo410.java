package com.fenlenor.yueju.net.beans;

public class MyFriendInfo410 extends ContentBean {

	private Long userId;
	private String userName;
	private String userHeadUrl;
	private int userPrivilegesStatus;
	private String position;
	private String comName;

	public Long getUserId() {
		return userId;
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

	public String getPosition() {
		return position;
	}

	public String getComName() {
		return comName;
	}
}
