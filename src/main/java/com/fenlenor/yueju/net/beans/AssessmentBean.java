/*
 * Holds one user's review of a product: the product and its field, a score, short texts on
 * experience, deployment and pre- and after-sales service, the visibility and review status, and
 * the author's basic info. Like the article bean, it sorts by contentOrder ascending through
 * compareTo. Every accessor only stores or returns its own field, so the limits in the comments,
 * such as a score of 0-100, are not enforced here.
 */
package com.fenlenor.yueju.net.beans;

public class AssessmentBean extends ContentBean implements Comparable<AssessmentBean> {
	/** 评测ID */
	private long assessmentId;

	/**
	 * The author's profile object, held by reference and null until set.
	 */
	private UserBasicInfo basicInfo;

	/** 产品ID */
	private long productId;
	/** 产品名称 */
	private String productName;
	/** 产品领域ID */
	private int prodFieldsId;
	/** 产品领域名称 */
	private String prodFieldsName;

	/** 产品分数，0-100 */
	private int score;
	/** 用户是否隐藏自己信息 */
	private int isAnonymity;
	/** 产品体验：1-2句话 */
	private String prodExperience;

	/** 实施与使用：1-2句话 */
	private String deployment;

	/** 售前服务：1-2句话 */
	private String preSalesService;

	/** 售后服务：1-2句话 */
	private String afterSalesService;

	/** 状态（0：公开，1：不公开） */
	private byte isShow;

	/** 审核状态（0：待审核，1：已审核） */
	private byte reviewStatus;

	/** 审核备注 */
	private String adminRemark;

	/**
	 * Kept as the text received; this class never parses it as a date.
	 */
	private String createTime;

	private String logoUrl;

	/**
	 * Stored as a plain string; no link is built from the ids here.
	 */
	private String shareUrl;

	/**
	 * Has no field comment; within this class only compareTo reads it.
	 */
	private int contentOrder;



	/** 评测ID */
	public long getAssessmentId() {
		return assessmentId;
	}

	/**  评测ID*/
	public void setAssessmentId(long assessmentId) {
		this.assessmentId = assessmentId;
	}

	/**  产品ID*/
	public long getProductId() {
		return productId;
	}

	/** 产品ID */
	public void setProductId(long productId) {
		this.productId = productId;
	}

	/** 产品体验：1-2句话 */
	public String getProdExperience() {
		return prodExperience;
	}

	/** 产品体验：1-2句话 */
	public void setProdExperience(String prodExperience) {
		this.prodExperience = prodExperience;
	}

	/** 实施与使用：1-2句话 */
	public String getDeployment() {
		return deployment;
	}

	/** 实施与使用：1-2句话 */
	public void setDeployment(String deployment) {
		this.deployment = deployment;
	}

	/**  售前服务：1-2句话*/
	public String getPreSalesService() {
		return preSalesService;
	}

	/** 售前服务：1-2句话 */
	public void setPreSalesService(String preSalesService) {
		this.preSalesService = preSalesService;
	}

	/** 售后服务：1-2句话 */
	public String getAfterSalesService() {
		return afterSalesService;
	}

	/**  售后服务：1-2句话*/
	public void setAfterSalesService(String afterSalesService) {
		this.afterSalesService = afterSalesService;
	}

	/** 创建时间 */
	public String getCreateTime() {
		return createTime;
	}

	/**  创建时间*/
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/** 状态（0：公开，1：不公开） */
	public byte getIsShow() {
		return isShow;
	}

	/**  状态（0：公开，1：不公开）*/
	public void setIsShow(byte isShow) {
		this.isShow = isShow;
	}

	/** 审核状态（0：待审核，1：已审核） */
	public byte getReviewStatus() {
		return reviewStatus;
	}

	/**  审核状态（0：待审核，1：已审核）*/
	public void setReviewStatus(byte reviewStatus) {
		this.reviewStatus = reviewStatus;
	}

	/** 产品名称 */
	public String getProductName() {
		return productName;
	}

	/** 产品名称 */
	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**产品logo地址 */
	public String getLogoUrl() {
		return logoUrl;
	}

	/**产品logo地址 */
	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	/**  产品领域ID*/
	public int getProdFieldsId() {
		return prodFieldsId;
	}

	/**  产品领域ID*/
	public void setProdFieldsId(int prodFieldsId) {
		this.prodFieldsId = prodFieldsId;
	}

	/** 产品领域名称 */
	public String getProdFieldsName() {
		return prodFieldsName;
	}

	/** 产品领域名称 */
	public void setProdFieldsName(String prodFieldsName) {
		this.prodFieldsName = prodFieldsName;
	}

	/**  产品分数，0-100*/
	public int getScore() {
		return score;
	}

	public UserBasicInfo getBasicInfo() {
		return basicInfo;
	}

	public void setBasicInfo(UserBasicInfo basicInfo) {
		this.basicInfo = basicInfo;
	}

	public String getAdminRemark() {
		return adminRemark;
	}

	public void setAdminRemark(String adminRemark) {
		this.adminRemark = adminRemark;
	}

	/**  产品分数，0-100*/
	public void setScore(int score) {
		// Stores any int as given, so a value outside 0-100 is kept unchanged.
		this.score = score;
	}

	/**  分享链接*/
	public String getShareUrl() {
		return shareUrl;
	}

	/** 分享链接 */
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public int getContentOrder() {
		return contentOrder;
	}

	public void setContentOrder(int contentOrder) {
		this.contentOrder = contentOrder;
	}

	@Override
	public int compareTo(AssessmentBean another) {
		// Same ascending rule as the article bean: 10 against 3 gives 1, and equal orders give 0,
		// so sorting puts the lower contentOrder first.
		return contentOrder > another.getContentOrder() ? 1 : ((contentOrder < another.getContentOrder()) ? -1 : 0);
	}

	/**
	 * Returns 0 when never set, since the field is a primitive int.
	 */
	public int getIsAnonymity() {
		return isAnonymity;
	}

	public void setIsAnonymity(int isAnonymity) {
		this.isAnonymity = isAnonymity;
	}
}
