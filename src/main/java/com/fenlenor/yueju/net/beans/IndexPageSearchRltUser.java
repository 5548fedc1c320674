package com.fenlenor.yueju.net.beans;

public class IndexPageSearchRltUser extends ContentBean {

	private String userId;
	private String userName;
	private Integer totalNum;

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setTotalNum(Integer totalNum) {
		this.totalNum = totalNum;
	}
}
