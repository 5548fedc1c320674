package com.fenlenor.yueju.net.beans;

public class GetCommonH5ResponseBean extends ContentBean {

	private String pageUrl;

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}
}
