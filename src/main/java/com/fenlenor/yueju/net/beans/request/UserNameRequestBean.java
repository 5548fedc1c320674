package com.fenlenor.yueju.net.beans.request;

/**
 * Sets the user's name.
 */
public class UserNameRequestBean {

	private String userName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
