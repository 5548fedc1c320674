/*
 * Records the relation between the logged-in user and one target user as two long ids and three
 * flag strings. The flags start as "-1", a value outside their 0/1 codes, so a field that was
 * never set can be told apart from a real "0". The ids start at 0.
 */
package com.fenlenor.yueju.net.beans;

public class SnsUserRelation extends ContentBean {

	private long userId;//	当前登录用户Id

	private long targetUserId;//目标用户Id	
	private String isApply = "-1";//是否已申请	0：否   1：是 
	private String isFriend = "-1";//是否是好友	0：否   1：是 
	private String isBlacklist = "-1";//是否是黑名单	0：否   1：是 

	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public long getTargetUserId() {
		return targetUserId;
	}
	public void setTargetUserId(long targetUserId) {
		this.targetUserId = targetUserId;
	}
	public String getIsApply() {
		return isApply;
	}
	public void setIsApply(String isApply) {
		this.isApply = isApply;
	}
	public String getIsFriend() {
		return isFriend;
	}
	public void setIsFriend(String isFriend) {
		this.isFriend = isFriend;
	}
	public String getIsBlacklist() {
		return isBlacklist;
	}
	public void setIsBlacklist(String isBlacklist) {
		this.isBlacklist = isBlacklist;
	}


}
