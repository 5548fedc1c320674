package com.fenlenor.yueju.net.beans;

public class ReportUser {

	private String toUid;
	private String content;

	public void setToUid(String toUid) {
		this.toUid = toUid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getToUid() {
		return toUid;
	}

	public String getContent() {
		return content;
	}
}
