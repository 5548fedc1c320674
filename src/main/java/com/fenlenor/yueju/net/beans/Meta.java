package com.fenlenor.yueju.net.beans;

/**
 * 服务端返回的状态信息 ("meta"): state 0 means success, message is the text to show otherwise.
 */
public class Meta {

	private int state;

	private String message;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
