package com.fenlenor.yueju.net.beans.request;

/**
 * Request body setting a new password for a mobile number.
 */
public class NewPwd {

	private String mobile;
	private String pass;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

}
