package com.fenlenor.yueju.net.beans;

public class AppVersionInfoBean extends ContentBean {

	private String downloadFlag;
	private String url;
	private String content;
	private String forceUpdateFlag;
	private String serverVersion;

	public String getDownloadFlag() {
		return downloadFlag;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getForceUpdateFlag() {
		return forceUpdateFlag;
	}

	public String getServerVersion() {
		return serverVersion;
	}
}
