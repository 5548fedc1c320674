package com.fenlenor.yueju.net.beans.request;

/**
 * 自己写评论，而不是通过回复的
 */
public class WriteCommentProductRequestBean {

	private String productName;
	/**
	 * 是否匿名 0-否 1-是
	 */
	private int isAnonymity;// 是否匿名 0-否 1-是

	/**
	 * 综合评分 必填
	 */
	private int totalScore;// 综合评分 必填

	/**
	 * 产品体验 非必填内容
	 */
	private String prodExperience;
	/**
	 * 部署使用 非必填内容
	 */
	private String deployment;

	/**
	 * 售前服务 非必填内容
	 */
	private String preSalesService;

	/**
	 * 售后服务 非必填内容
	 */
	private String afterSalesService;

	/**
	 * @return the productName
	 */
	public String getProductName() {
		return productName;
	}

	/**
	 * @param productName the productName to set
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}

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
