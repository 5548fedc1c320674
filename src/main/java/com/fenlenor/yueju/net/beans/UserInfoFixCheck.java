package com.fenlenor.yueju.net.beans;

public class UserInfoFixCheck extends ContentBean {

	private String count;

	public String getCount() {
		return count;
	}
}
