package com.fenlenor.yueju.net.beans;

public class ImTokenResponseBean extends ContentBean {

	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
