package com.fenlenor.yueju.net.beans;

public class JpushExtras {

	private String title;
	private String message;
	private String push_jump_code;
	private String push_jump_param;

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public String getPush_jump_code() {
		return push_jump_code;
	}

	public String getPush_jump_param() {
		return push_jump_param;
	}
}
