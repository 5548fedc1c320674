/*
 * Carries three guest text values (a name, a description and a URL) as read-write properties on
 * top of what ContentBean holds. Each starts null, and the setters store what they get without
 * checks.
 */
package com.fenlenor.yueju.net.beans;

import java.io.Serializable;

public class LiveGuestBean extends ContentBean implements Serializable {

	private String guestName;
	private String guestDesc;
	private String guestUrl;

	public String getGuestName() {
		return guestName;
	}

	public void setGuestName(String guestName) {
		this.guestName = guestName;
	}

	public String getGuestDesc() {
		return guestDesc;
	}

	public void setGuestDesc(String guestDesc) {
		this.guestDesc = guestDesc;
	}

	public String getGuestUrl() {
		return guestUrl;
	}

	public void setGuestUrl(String guestUrl) {
		this.guestUrl = guestUrl;
	}

}
