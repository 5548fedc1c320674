/*
 * Holds one product comment in full: the commenter's UserBasicInfo, a score, ids, several
 * free-text sections, status bytes and an admin remark. It also carries product display data
 * (share URL, product name and logo) and ordering flags. It extends ContentBean and implements
 * Serializable, and every member is a plain property with no checks or copying.
 */
package com.fenlenor.yueju.net.beans;

import java.io.Serializable;

public class OrganizationProductCommentResponseBean extends ContentBean
		implements Serializable {
	/**
	 * Java serialization writes this object along with the bean, so a non-null basicInfo whose
	 * class is not Serializable makes writing fail with NotSerializableException.
	 */
	private UserBasicInfo basicInfo;
	private int score;
	private long assessmentId;
	private long productId;
	/**
	 * The four text sections from prodExperience to afterSalesService, and the two proposal
	 * contents below, are independent strings, each null until set.
	 */
	private String prodExperience;
	private String deployment;
	private String preSalesService;
	private String afterSalesService;
	private String createTime;
	/**
	 * Byte fields hold only -128 to 127; wider ints must be cast by the caller and wrap around.
	 */
	private byte isShow;
	private byte reviewStatus;
	private String adminRemark;
	private String productProposalContent;
	private String userProposalContent;

	private String shareUrl;
	private String productName;
	private String logoUrl;
	/**
	 * Set to 0 explicitly, the same value an int field gets by default, so an unset isTop and one
	 * set to 0 look alike.
	 */
	private int isTop = 0;
	/**
	 * contentOrder and isAnonymity start at 0 too; nothing in this class sorts by contentOrder.
	 */
	private int contentOrder;
	private int isAnonymity;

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

	public String getProdExperience() {
		return prodExperience;
	}

	public void setProdExperience(String prodExperience) {
		this.prodExperience = prodExperience;
	}

	public String getDeployment() {
		return deployment;
	}

	public void setDeployment(String deployment) {
		this.deployment = deployment;
	}

	public String getPreSalesService() {
		return preSalesService;
	}

	public void setPreSalesService(String preSalesService) {
		this.preSalesService = preSalesService;
	}

	public String getAfterSalesService() {
		return afterSalesService;
	}

	public void setAfterSalesService(String afterSalesService) {
		this.afterSalesService = afterSalesService;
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

	public String getProductProposalContent() {
		return productProposalContent;
	}

	public void setProductProposalContent(String productProposalContent) {
		this.productProposalContent = productProposalContent;
	}

	public String getUserProposalContent() {
		return userProposalContent;
	}

	public void setUserProposalContent(String userProposalContent) {
		this.userProposalContent = userProposalContent;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public int getIsTop() {
		return isTop;
	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	public int getContentOrder() {
		return contentOrder;
	}

	public void setContentOrder(int contentOrder) {
		this.contentOrder = contentOrder;
	}

	public int getIsAnonymity() {
		return isAnonymity;
	}

	public void setIsAnonymity(int isAnonymity) {
		this.isAnonymity = isAnonymity;
	}

}
