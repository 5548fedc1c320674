package com.fenlenor.yueju.net.beans;

public class UserBaseInfo extends ContentBean {

	private String status;

	public String getStatus() {
		return status;
	}
}
