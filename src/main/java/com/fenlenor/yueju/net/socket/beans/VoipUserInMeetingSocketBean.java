/*
 * Mutable record for one meeting participant as carried over the socket: identity strings, several
 * int flags coded as the field comments describe, a like count and an apply-to-talk time. Every
 * field keeps Java's default of null or 0 until its setter runs, and setters store values
 * unchecked. toString builds a one-line text dump of most fields.
 */
package com.fenlenor.yueju.net.socket.beans;

public class VoipUserInMeetingSocketBean {
	// 用户ID
	private String yuejuUserId;

	// 用户Voip账号
	private String voipId;

	// 用户名
	private String userName;

	// 当前用户是否签到 1是已经签到
	private int isSignIn;

	// 当前用户是否在线 1是在线
	private int isOnline;

	// 用户是否已经被禁言 0没有禁言 1被禁言
	private int isGag;

	// 用户当前状态 0未加入 1自由发言 2听众发言
	private int memberStatus;

	// 网络链路质量
	private String netWorkState;

	// 赞
	private int likes;
	// 是否申请发言 1是
	private int isApplyTalk;
	//用户是否点赞过房主 1是
	private int isLikedOwner;
	//申请发言时间
	private long applyTalkTime;

	public String getYuejuUserId() {
		return yuejuUserId;
	}

	public void setYuejuUserId(String yuejuUserId) {
		this.yuejuUserId = yuejuUserId;
	}

	public String getVoipId() {
		return voipId;
	}

	public void setVoipId(String voipId) {
		this.voipId = voipId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getIsSignIn() {
		return isSignIn;
	}

	/**
	 * Stores any int; nothing here limits it to the 0/1 codes in the field comments, and the same
	 * holds for the other flag setters.
	 */
	public void setIsSignIn(int isSignIn) {
		this.isSignIn = isSignIn;
	}

	public int getIsOnline() {
		return isOnline;
	}

	public void setIsOnline(int isOnline) {
		this.isOnline = isOnline;
	}

	public int getIsGag() {
		return isGag;
	}

	public void setIsGag(int isGag) {
		this.isGag = isGag;
	}

	public int getMemberStatus() {
		return memberStatus;
	}

	/**
	 * Accepts values outside the three listed states 0, 1 and 2 without complaint.
	 */
	public void setMemberStatus(int memberStatus) {
		this.memberStatus = memberStatus;
	}

	public String getNetWorkState() {
		return netWorkState;
	}

	public void setNetWorkState(String netWorkState) {
		this.netWorkState = netWorkState;
	}

	public int getLikes() {
		return likes;
	}

	public void setLikes(int likes) {
		this.likes = likes;
	}

	public int getIsApplyTalk() {
		return isApplyTalk;
	}

	public void setIsApplyTalk(int isApplyTalk) {
		this.isApplyTalk = isApplyTalk;
	}

	public int getIsLikedOwner() {
		return isLikedOwner;
	}

	public void setIsLikedOwner(int isLikedOwner) {
		this.isLikedOwner = isLikedOwner;
	}

	public long getApplyTalkTime() {
		return applyTalkTime;
	}

	public void setApplyTalkTime(long applyTalkTime) {
		this.applyTalkTime = applyTalkTime;
	}

	@Override
	public String toString() {
		// Joins ten of the twelve fields, leaving out isLikedOwner and applyTalkTime. Null strings
		// print as "null".
		return "VoipUserInMeetingSocketBean [yuejuUserId=" + yuejuUserId
				+ ", voipId=" + voipId + ", userName=" + userName
				+ ", isSignIn=" + isSignIn + ", isOnline=" + isOnline
				+ ", isGag=" + isGag + ", memberStatus=" + memberStatus
				+ ", netWorkState=" + netWorkState + ", likes=" + likes
				+ ", isApplyTalk=" + isApplyTalk + "]";
	}

	
}
