package com.fenlenor.yueju.net.beans;

public class ShareGatheringMemberInfo extends ContentBean {

	private String uid;
	private String userName;
	private String headerUrl;
	private String position;
	private String companyName;
	private String checkStat;

	public String getUid() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}

	public String getHeaderUrl() {
		return headerUrl;
	}

	public String getPosition() {
		return position;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getCheckStat() {
		return checkStat;
	}
}
