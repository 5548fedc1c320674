package com.fenlenor.yueju.net.beans;

public class ShareGatheringGiveUpRequestBean200 {

	private String gid;
	private String memberId;

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getGid() {
		return gid;
	}

	public String getMemberId() {
		return memberId;
	}
}
