package com.fenlenor.yueju.net.beans;

import java.io.Serializable;

public class YueJuTestPagerBean implements Serializable {

	private String shareUrl;
	private String shareTitle;
	private String shareDesc;

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareDesc() {
		return shareDesc;
	}

	public void setShareDesc(String shareDesc) {
		this.shareDesc = shareDesc;
	}
}
