package com.fenlenor.yueju.net.beans;

public class AnswerMasterVo {

	private String headerUrl;
	private String userName;
	private String position;
	private String companyName;
	private String institutionId;
	private String status;
	private String uid;
	private String insLogoUrl;

	public String getHeaderUrl() {
		return headerUrl;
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

	public String getInstitutionId() {
		return institutionId;
	}

	public String getStatus() {
		return status;
	}

	public String getUid() {
		return uid;
	}

	public String getInsLogoUrl() {
		return insLogoUrl;
	}
}
