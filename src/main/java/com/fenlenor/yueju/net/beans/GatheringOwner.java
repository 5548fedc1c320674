package com.fenlenor.yueju.net.beans;

import java.io.Serializable;

public class GatheringOwner implements Serializable {

	private String userName;
	private String position;
	private String companyName;
	private String uid;
	private String headerUrl;

	public String getUserName() {
		return userName;
	}

	public String getPosition() {
		return position;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getUid() {
		return uid;
	}

	public String getHeaderUrl() {
		return headerUrl;
	}
}
