/*
 * Carries one suggested friend: the recommended user's ID, a score, a description and basic info.
 */
package com.fenlenor.yueju.net.beans;

/**  
 * @Description 推荐好友(建议好友)
 */
public class FriendSuggestListItem410 extends ContentBean {
	private long recommendUserId;// 被推荐用户ID
	/**
	 * Stored as a double with no range check, so whatever score the data supplies is kept as
	 * given.
	 */
	private double recommendScore;// 推荐分数
	private String recommendDesc;// 推荐描述
	private UserBasicInfo basicInfo;// 好友基本信息

	public long getRecommendUserId() {
		return recommendUserId;
	}

	public void setRecommendUserId(long recommendUserId) {
		this.recommendUserId = recommendUserId;
	}

	public double getRecommendScore() {
		return recommendScore;
	}

	public void setRecommendScore(double recommendScore) {
		this.recommendScore = recommendScore;
	}

	public String getRecommendDesc() {
		return recommendDesc;
	}

	public void setRecommendDesc(String recommendDesc) {
		this.recommendDesc = recommendDesc;
	}

	/**
	 * The accessors are named getBasicInfo and setBasicInfo; the field starts null.
	 */
	public UserBasicInfo getBasicInfo() {
		return basicInfo;
	}

	public void setBasicInfo(UserBasicInfo basicInfo) {
		this.basicInfo = basicInfo;
	}

}
