package com.fenlenor.yueju.net.beans;

public class ShareGatheringApplyRequestBean {

	private String gid;

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getGid() {
		return gid;
	}
}
