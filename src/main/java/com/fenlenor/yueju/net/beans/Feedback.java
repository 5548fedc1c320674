package com.fenlenor.yueju.net.beans;

public class Feedback {

	private String content;

	public void setContent(String content) {
		this.content = content;
	}
}
