package com.fenlenor.yueju.net.beans;

import java.util.ArrayList;

public class MeetingApplyPerson extends ContentBean {

	private String userName;
	private String position;
	private String companyName;
	private String reason;
	private String headerUrl;
	private ArrayList<DicFields> fieldList;
	private String memberId;
	private String uid;

	public String getUserName() {
		return userName;
	}

	public String getPosition() {
		return position;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getReason() {
		return reason;
	}

	public String getHeaderUrl() {
		return headerUrl;
	}

	public ArrayList<DicFields> getFieldList() {
		return fieldList;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getUid() {
		return uid;
	}
}
