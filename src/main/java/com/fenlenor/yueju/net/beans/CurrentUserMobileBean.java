package com.fenlenor.yueju.net.beans;

public class CurrentUserMobileBean extends ContentBean {

	private String mobile;

	public String getMobile() {
		return mobile;
	}
}
