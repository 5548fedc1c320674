package com.fenlenor.yueju.net.beans.request;

/**
 * Request body asking for a verification code for a mobile number.
 */
public class GetVerifyRequestBean {

	private String mobile;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}
