package com.fenlenor.yueju.net.beans.request;

/**
 * Request body withdrawing a joined member from a meeting with a reason.
 */
public class JoinGatheringGiveUpRequestBean102 {

	private String gid;
	private String memberId;
	private String reason;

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

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

}
