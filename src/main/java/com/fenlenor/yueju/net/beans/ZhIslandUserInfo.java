package com.fenlenor.yueju.net.beans;

public class ZhIslandUserInfo extends ContentBean {

	private String userName;

	public String getUserName() {
		return userName;
	}
}
