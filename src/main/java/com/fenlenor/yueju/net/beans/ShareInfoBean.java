package com.fenlenor.yueju.net.beans;

public class ShareInfoBean extends ContentBean {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
