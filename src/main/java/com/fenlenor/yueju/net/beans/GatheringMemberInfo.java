package com.fenlenor.yueju.net.beans;

import java.io.Serializable;

public class GatheringMemberInfo implements Serializable {

	private String headerUrl;
	private String uid;
	private String userName;
	private String position;
	private String companyName;
	private String statusStr;

	public String getHeaderUrl() {
		return headerUrl;
	}

	public String getUid() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}

	public String getPosition() {
		return position;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getStatusStr() {
		return statusStr;
	}
}
