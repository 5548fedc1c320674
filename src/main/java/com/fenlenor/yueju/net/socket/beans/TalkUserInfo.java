package com.fenlenor.yueju.net.socket.beans;

/**
 * A user shown in the voice chat list.
 */
public class TalkUserInfo {

	private String userName;
	private String userStatus;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

}
