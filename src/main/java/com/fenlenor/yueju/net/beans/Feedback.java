package com.fenlenor.yueju.net.beans;

public class Feedback {

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
