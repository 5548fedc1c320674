package com.fenlenor.yueju.net.beans;

public class PushMessageCount extends ContentBean {

	private String count;

	public String getCount() {
		return count;
	}
}
