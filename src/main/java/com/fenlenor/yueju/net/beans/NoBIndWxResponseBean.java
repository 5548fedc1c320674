/*
 * Holds one string, encOpenId, as a property that stays null until set.
 */
package com.fenlenor.yueju.net.beans;

public class NoBIndWxResponseBean extends ContentBean {
	private String encOpenId;

	public String getEncOpenId() {
		return encOpenId;
	}

	public void setEncOpenId(String encOpenId) {
		this.encOpenId = encOpenId;
	}
	
}
