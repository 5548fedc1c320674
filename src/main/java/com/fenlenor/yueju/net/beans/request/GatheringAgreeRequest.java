package com.fenlenor.yueju.net.beans.request;

/**
 * Request body accepting an applicant into a meeting.
 */
public class GatheringAgreeRequest {

	private String gid;
	private String memberId;
	private String uid;

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
