package com.fenlenor.yueju.net.beans;

public class CollectionStatus420 extends ContentBean {

	private String status;

	public String getStatus() {
		return status;
	}
}
