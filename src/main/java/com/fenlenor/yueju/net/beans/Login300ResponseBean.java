package com.fenlenor.yueju.net.beans;

public class Login300ResponseBean extends ContentBean {

	private String authToken;
	private String uid;

	public String getAuthToken() {
		return authToken;
	}

	public String getUid() {
		return uid;
	}
}
