package com.fenlenor.yueju.net.beans;

public class ShenQingMuBanBean extends ContentBean {

	private String desc;
	private String title;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
