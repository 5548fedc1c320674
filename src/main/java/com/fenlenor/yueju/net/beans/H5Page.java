package com.fenlenor.yueju.net.beans;

public class H5Page extends ContentBean {

	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
