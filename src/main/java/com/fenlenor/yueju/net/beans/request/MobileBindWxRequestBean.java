package com.fenlenor.yueju.net.beans.request;

/**
 * Request body binding a mobile number to a WeChat login.
 */
public class MobileBindWxRequestBean {

	private String encOpenId;
	private String mobile;
	private String smsCode;

	public String getEncOpenId() {
		return encOpenId;
	}

	public void setEncOpenId(String encOpenId) {
		this.encOpenId = encOpenId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getSmsCode() {
		return smsCode;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

}
