package com.fenlenor.yueju.net.beans;

public class DisturbState extends ContentBean {

	private String status;

	public String getStatus() {
		return status;
	}
}
