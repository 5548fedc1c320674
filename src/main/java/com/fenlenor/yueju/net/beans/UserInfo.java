package com.fenlenor.yueju.net.beans;

public class UserInfo extends ContentBean {

	private String authToken;
	private String isNew;
	private String uid;

	public String getAuthToken() {
		return authToken;
	}

	public String getIsNew() {
		return isNew;
	}

	public String getUid() {
		return uid;
	}
}
