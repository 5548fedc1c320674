package com.fenlenor.yueju.net.beans;

public class UserNetWorkStateBean extends ContentBean {

	private String uid;
	private String state;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
