package com.fenlenor.yueju.net.beans;

public class ShareMeetingUserInfo {

	private String memberId;
	private String uid;
	private String status;
	private String isSignIn;
	private String userName;
	private String headerUrl;
	private String companyName;
	private String position;
	private String likes;
	private String netWorkState;

	public String getMemberId() {
		return memberId;
	}

	public String getUid() {
		return uid;
	}

	public String getStatus() {
		return status;
	}

	public String getIsSignIn() {
		return isSignIn;
	}

	public void setIsSignIn(String isSignIn) {
		this.isSignIn = isSignIn;
	}

	public String getUserName() {
		return userName;
	}

	public String getHeaderUrl() {
		return headerUrl;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getPosition() {
		return position;
	}

	public String getLikes() {
		return likes;
	}

	public void setLikes(String likes) {
		this.likes = likes;
	}

	public String getNetWorkState() {
		return netWorkState;
	}

	public void setNetWorkState(String netWorkState) {
		this.netWorkState = netWorkState;
	}
}
