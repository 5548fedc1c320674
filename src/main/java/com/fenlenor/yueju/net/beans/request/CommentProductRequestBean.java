package com.fenlenor.yueju.net.beans.request;

/**
 * 评论
 */
public class CommentProductRequestBean {

	/**
	 * 是否匿名 0-否 1-是
	 */
	private int isAnonymity;// 是否匿名 0-否 1-是

	/**
	 * 订单ID 必填
	 */
	private long assessmentId;

	/**
	 * 产品ID 必填
	 */
	private long productId;

	/**
	 * 综合评分 必填
	 */
	private int totalScore;// 综合评分 必填

	/**
	 * 产品体验 非必填内容
	 */
	private String prodExperience;// 产品体验 非必填内容
	/**
	 * 部署使用 非必填内容
	 */
	private String deployment;// 部署使用 非必填内容

	/**
	 * 售前服务 非必填内容
	 */
	private String preSalesService;// 售前服务 非必填内容

	/**
	 * 售后服务 非必填内容
	 */
	private String afterSalesService;// 售后服务 非必填内容

	/**
	 * @return the isAnonymity
	 */
	public int getIsAnonymity() {
		return isAnonymity;
	}

	/**
	 * @param isAnonymity
	 *            the isAnonymity to set
	 */
	public void setIsAnonymity(int isAnonymity) {
		this.isAnonymity = isAnonymity;
	}

	/**
	 * @return the assessmentId
	 */
	public long getAssessmentId() {
		return assessmentId;
	}

	/**
	 * @param assessmentId
	 *            the assessmentId to set
	 */
	public void setAssessmentId(long assessmentId) {
		this.assessmentId = assessmentId;
	}

	/**
	 * @return the productId
	 */
	public long getProductId() {
		return productId;
	}

	/**
	 * @param productId
	 *            the productId to set
	 */
	public void setProductId(long productId) {
		this.productId = productId;
	}

	/**
	 * @return the totalScore
	 */
	public int getTotalScore() {
		return totalScore;
	}

	/**
	 * @param totalScore
	 *            the totalScore to set
	 */
	public void setTotalScore(int totalScore) {
		this.totalScore = totalScore;
	}

	/**
	 * @return the prodExperience
	 */
	public String getProdExperience() {
		return prodExperience;
	}

	/**
	 * @param prodExperience
	 *            the prodExperience to set
	 */
	public void setProdExperience(String prodExperience) {
		this.prodExperience = prodExperience;
	}

	/**
	 * @return the deployment
	 */
	public String getDeployment() {
		return deployment;
	}

	/**
	 * @param deployment
	 *            the deployment to set
	 */
	public void setDeployment(String deployment) {
		this.deployment = deployment;
	}

	/**
	 * @return the preSalesService
	 */
	public String getPreSalesService() {
		return preSalesService;
	}

	/**
	 * @param preSalesService
	 *            the preSalesService to set
	 */
	public void setPreSalesService(String preSalesService) {
		this.preSalesService = preSalesService;
	}

	/**
	 * @return the afterSalesService
	 */
	public String getAfterSalesService() {
		return afterSalesService;
	}

	/**
	 * @param afterSalesService
	 *            the afterSalesService to set
	 */
	public void setAfterSalesService(String afterSalesService) {
		this.afterSalesService = afterSalesService;
	}
}
