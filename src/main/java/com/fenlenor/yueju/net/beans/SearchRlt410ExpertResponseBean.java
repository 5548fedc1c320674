package com.fenlenor.yueju.net.beans;

public class SearchRlt410ExpertResponseBean extends ContentBean {

	private String userId;
	private String userName;
	private String headerUrl;
	private String positionName;
	private String companyName;
	private String coreCap;
	private String fieldsName;
	private String fieldsSecName;
	private String fieldsTrdName;

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getHeaderUrl() {
		return headerUrl;
	}

	public String getPositionName() {
		return positionName;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getCoreCap() {
		return coreCap;
	}

	public String getFieldsName() {
		return fieldsName;
	}

	public String getFieldsSecName() {
		return fieldsSecName;
	}

	public String getFieldsTrdName() {
		return fieldsTrdName;
	}
}
