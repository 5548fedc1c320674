package com.fenlenor.yueju.net.beans.request;

/**
 * Request body inviting a phone contact.
 */
public class RequestAdressBookInviteBean {

	private String mobile;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}
