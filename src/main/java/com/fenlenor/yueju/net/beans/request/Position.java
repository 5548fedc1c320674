package com.fenlenor.yueju.net.beans.request;

/**
 * Sets the user's job title.
 */
public class Position {

	private String position;

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

}
