package com.fenlenor.yueju.net.beans;

public class ZhIslandUserInfo {

	private String userName;

	public String getUserName() {
		return userName;
	}
}
