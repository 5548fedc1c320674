package com.fenlenor.yueju.net.beans;

import java.io.Serializable;

public class MemberInMeeting implements Serializable {

	private String status;
	private String memberId;
	private String uid;

	public String getStatus() {
		return status;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getUid() {
		return uid;
	}
}
