package com.fenlenor.yueju.net.beans.request;

/**
 * Request body withdrawing a member from a meeting.
 */
public class GatheringGiveUpReuqestBean {

	private String gid;
	private String memberId;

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

}
