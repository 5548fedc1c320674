package com.fenlenor.yueju.net.beans;

public class UserUpdate410RequestBean {

	private String userName;
	private String companyName;
	private String position;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getUserName() {
		return userName;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getPosition() {
		return position;
	}
}
