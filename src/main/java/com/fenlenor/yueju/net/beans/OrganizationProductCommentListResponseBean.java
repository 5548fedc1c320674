/*
 * Holds one product comment for a list view: the commenter's UserBasicInfo, a score, comment and
 * product ids, two text contents, a creation time, two byte status values and an admin remark.
 * Unlike most beans here, it does not extend ContentBean.
 */
package com.fenlenor.yueju.net.beans;

public class OrganizationProductCommentListResponseBean {
	private UserBasicInfo basicInfo;
	/**
	 * Primitive fields read 0 until set, so a score or id of 0 cannot be told apart from one never
	 * supplied.
	 */
	private int score;
	private long assessmentId;
	private long productId;
	private String likesContent;
	private String solveContent;
	private String createTime;
	/**
	 * isShow and reviewStatus are bytes that hold only -128 to 127. A caller passing a larger int
	 * must cast, which wraps around; for example, 200 becomes -56.
	 */
	private byte isShow;
	private byte reviewStatus;
	private String adminRemark;

	public UserBasicInfo getBasicInfo() {
		return basicInfo;
	}

	public void setBasicInfo(UserBasicInfo basicInfo) {
		this.basicInfo = basicInfo;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public long getAssessmentId() {
		return assessmentId;
	}

	public void setAssessmentId(long assessmentId) {
		this.assessmentId = assessmentId;
	}

	public long getProductId() {
		return productId;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	public String getLikesContent() {
		return likesContent;
	}

	public void setLikesContent(String likesContent) {
		this.likesContent = likesContent;
	}

	public String getSolveContent() {
		return solveContent;
	}

	public void setSolveContent(String solveContent) {
		this.solveContent = solveContent;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public byte getIsShow() {
		return isShow;
	}

	public void setIsShow(byte isShow) {
		this.isShow = isShow;
	}

	public byte getReviewStatus() {
		return reviewStatus;
	}

	public void setReviewStatus(byte reviewStatus) {
		this.reviewStatus = reviewStatus;
	}

	public String getAdminRemark() {
		return adminRemark;
	}

	public void setAdminRemark(String adminRemark) {
		this.adminRemark = adminRemark;
	}
}
