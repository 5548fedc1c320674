package com.fenlenor.yueju.net.beans;

public class ResponseUri103MessageApply extends ContentBean {

	private String count;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
