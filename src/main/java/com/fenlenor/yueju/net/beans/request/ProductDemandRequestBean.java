package com.fenlenor.yueju.net.beans.request;

/**
 * 发表需求
 * 
 */
public class ProductDemandRequestBean {

	/**
	 * 产品领域Id
	 */
	private int prodFieldId;
	/**
	 * 产品标签ids 多个使用,分割
	 */
	private String prodIndustryId;

	/**
	 * 查找描述信息 发布时必填
	 */
	private String demandDesc;

	/**
	 * 预算信息
	 */

	private String budgetDesc;

	/**
	 * @return the prodFieldId
	 */
	public int getProdFieldId() {
		return prodFieldId;
	}

	/**
	 * @param prodFieldId
	 *            the prodFieldId to set
	 */
	public void setProdFieldId(int prodFieldId) {
		this.prodFieldId = prodFieldId;
	}

	/**
	 * @return the prodIndustryId
	 */
	public String getProdIndustryId() {
		return prodIndustryId;
	}

	/**
	 * @param prodIndustryId
	 *            the prodIndustryId to set
	 */
	public void setProdIndustryId(String prodIndustryId) {
		this.prodIndustryId = prodIndustryId;
	}

	/**
	 * @return the demandDesc
	 */
	public String getDemandDesc() {
		return demandDesc;
	}

	/**
	 * @param demandDesc
	 *            the demandDesc to set
	 */
	public void setDemandDesc(String demandDesc) {
		this.demandDesc = demandDesc;
	}

	/**
	 * @return the budgetDesc
	 */
	public String getBudgetDesc() {
		return budgetDesc;
	}

	/**
	 * @param budgetDesc
	 *            the budgetDesc to set
	 */
	public void setBudgetDesc(String budgetDesc) {
		this.budgetDesc = budgetDesc;
	}

}
