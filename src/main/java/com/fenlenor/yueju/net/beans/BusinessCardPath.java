package com.fenlenor.yueju.net.beans;

public class BusinessCardPath {

	private String businessCardPath;

	public void setBusinessCardPath(String businessCardPath) {
		this.businessCardPath = businessCardPath;
	}

	public String getBusinessCardPath() {
		return businessCardPath;
	}
}
