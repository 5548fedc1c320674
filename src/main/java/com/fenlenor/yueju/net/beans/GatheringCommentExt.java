package com.fenlenor.yueju.net.beans;

public class GatheringCommentExt extends ContentBean {

	private String headerUrl;
	private String fromUserId;
	private String userName;
	private String statusDesc;
	private String sendDate;
	private String comment;

	public String getHeaderUrl() {
		return headerUrl;
	}

	public String getFromUserId() {
		return fromUserId;
	}

	public String getUserName() {
		return userName;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public String getSendDate() {
		return sendDate;
	}

	public String getComment() {
		return comment;
	}
}
