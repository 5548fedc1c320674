/*
 * Holds one expert gathering member: user ID, invite status and basic user info.
 */
package com.fenlenor.yueju.net.beans;

/**  
 * @Description 共智见面成员
 */
public class ExpertGatheringMembersResponseBean extends ContentBean {
	private long userId; // 用户ID 

	/**
	 * A primitive int, so it reads 0 until set, which matches the first status in the field's
	 * note.
	 */
	private int memberStatus; //见面成员状态 0待邀请，1已邀请 

	/**
	 * Stays null until set, so callers must check it before reading user details.
	 */
	private UserBasicInfo userBasicInfo; //用户基本信息 

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getMemberStatus() {
		return memberStatus;
	}

	public void setMemberStatus(int memberStatus) {
		this.memberStatus = memberStatus;
	}

	public UserBasicInfo getUserBasicInfo() {
		return userBasicInfo;
	}

	public void setUserBasicInfo(UserBasicInfo userBasicInfo) {
		this.userBasicInfo = userBasicInfo;
	}
}
