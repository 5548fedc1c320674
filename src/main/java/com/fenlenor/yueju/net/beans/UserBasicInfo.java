package com.fenlenor.yueju.net.beans;

import java.io.Serializable;

public class UserBasicInfo implements Serializable {

	private Long userId;
	private String userName;
	private int userPrivilegesStatus;
	private String userHeadUrl;
	private String comName;
	private int isExperts;
	private String position;

	public Long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public int getUserPrivilegesStatus() {
		return userPrivilegesStatus;
	}

	public String getUserHeadUrl() {
		return userHeadUrl;
	}

	public String getComName() {
		return comName;
	}

	public int getIsExperts() {
		return isExperts;
	}

	public String getPosition() {
		return position;
	}
}
