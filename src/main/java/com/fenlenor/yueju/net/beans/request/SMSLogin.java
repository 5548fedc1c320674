package com.fenlenor.yueju.net.beans.request;

/**
 * Request body logging in with a mobile number and SMS code.
 */
public class SMSLogin {

	private String mobile;
	private String code;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
