package com.fenlenor.yueju.net.beans;

import java.io.Serializable;

public class OrganizationProductContentBean extends ContentBean implements Serializable {

	private String contentType;
	private float picWidth;
	private float picHeight;
	private String content;

	public String getContentType() {
		return contentType;
	}

	public float getPicWidth() {
		return picWidth;
	}

	public float getPicHeight() {
		return picHeight;
	}

	public String getContent() {
		return content;
	}
}
