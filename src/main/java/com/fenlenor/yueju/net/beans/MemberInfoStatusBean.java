package com.fenlenor.yueju.net.beans;

public class MemberInfoStatusBean extends ContentBean {

	private String memberId;
	private String canMind;
	private String leftTime;
	private String reminded;

	public String getMemberId() {
		return memberId;
	}

	public String getCanMind() {
		return canMind;
	}

	public String getLeftTime() {
		return leftTime;
	}

	public String getReminded() {
		return reminded;
	}
}
