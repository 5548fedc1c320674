package com.fenlenor.yueju.net.beans.request;

/**
 * Sets the user's self-introduction.
 */
public class UserIntroduce {

	private String introduce;

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

}
