/*
 * Carries a user-info response: on top of what ContentBean holds, it adds relation, share-link,
 * expert and base-profile fields, each set and read through plain accessors with no checks. The
 * isImCustomer and isExpert flags are kept as strings, not booleans, so callers compare text, and
 * every field stays null until set.
 */
package com.fenlenor.yueju.net.beans;

public class UserInfo400ResponseBean extends ContentBean {
	
	private String isImCustomer;
	
	private SnsUserRelation snsUserRelation; //用户之间的关系
	
	private String shareUrl;

	public String getIsImCustomer() {
		return isImCustomer;
	}

	public void setIsImCustomer(String isImCustomer) {
		this.isImCustomer = isImCustomer;
	}

	public SnsUserRelation getSnsUserRelation() {
		return snsUserRelation;
	}

	public void setSnsUserRelation(SnsUserRelation snsUserRelation) {
		this.snsUserRelation = snsUserRelation;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	private String isExpert;
	private AgenciesExpertsInfoVo expertInfo;

	/**
	 * @return the isExpert
	 */
	public String getIsExpert() {
		return isExpert;
	}

	/**
	 * @param isExpert
	 *            the isExpert to set
	 */
	public void setIsExpert(String isExpert) {
		this.isExpert = isExpert;
	}

	/**
	 * @return the expertInfo
	 */
	public AgenciesExpertsInfoVo getExpertInfo() {
		return expertInfo;
	}

	/**
	 * @param expertInfo
	 *            the expertInfo to set
	 */
	public void setExpertInfo(AgenciesExpertsInfoVo expertInfo) {
		this.expertInfo = expertInfo;
	}


	/**
	 * /// 用户信息
	 */
	private User400BaseInfoVo userInfo;

	/**
	 * @return the userInfo
	 */
	public User400BaseInfoVo getUserInfo() {
		return userInfo;
	}

	/**
	 * @param userInfo
	 *            the userInfo to set
	 */
	public void setUserInfo(User400BaseInfoVo userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * Prints only isExpert, expertInfo, userInfo and shareUrl; isImCustomer and snsUserRelation do
	 * not appear in its output, and null fields print as null.
	 */
	@Override
	public String toString() {
		return "UserInfo400ResponseBean [isExpert=" + isExpert
				+ ", expertInfo=" + expertInfo + ", userInfo=" + userInfo
				+ ", shareUrl=" + shareUrl + "]";
	}

}
