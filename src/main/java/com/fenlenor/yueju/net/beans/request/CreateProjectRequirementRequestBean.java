package com.fenlenor.yueju.net.beans.request;

import com.fenlenor.yueju.net.beans.ContentBean;

/**
 * Project requirement; every field is free text, so time, team size and revenue are not parsed as
 * numbers.
 */
public class CreateProjectRequirementRequestBean extends ContentBean {
	/**
	 * 项目名称
	 */
	private String projectName;

	/**
	 * 目前产品/服务
	 */
	private String prodAndService;

	/**
	 * 目前服务的客户群体
	 */
	private String customerGroup;

	/**
	 * 公司成立时间
	 */
	private String establishmentTime;

	/**
	 * 团队人数
	 */
	private String teamSize;

	/**
	 * 年营收/估值
	 */
	private String revenueOrValuation;
	/**
	 * 其他要求
	 */

	private String otherDesc;

	/**
	 * @return the projectName
	 */
	public String getProjectName() {
		return projectName;
	}




	/**
	 * @param projectName
	 *            the projectName to set
	 */
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}




	/**
	 * @return the prodAndService
	 */
	public String getProdAndService() {
		return prodAndService;
	}


	/**
	 * @param prodAndService
	 *            the prodAndService to set
	 */
	public void setProdAndService(String prodAndService) {
		this.prodAndService = prodAndService;
	}


	/**
	 * @return the customerGroup
	 */
	public String getCustomerGroup() {
		return customerGroup;
	}


	/**
	 * @param customerGroup
	 *            the customerGroup to set
	 */
	public void setCustomerGroup(String customerGroup) {
		this.customerGroup = customerGroup;
	}


	/**
	 * @return the establishmentTime
	 */
	public String getEstablishmentTime() {
		return establishmentTime;
	}


	/**
	 * @param establishmentTime
	 *            the establishmentTime to set
	 */
	public void setEstablishmentTime(String establishmentTime) {
		this.establishmentTime = establishmentTime;
	}


	/**
	 * @return the teamSize
	 */
	public String getTeamSize() {
		return teamSize;
	}


	/**
	 * @param teamSize
	 *            the teamSize to set
	 */
	public void setTeamSize(String teamSize) {
		this.teamSize = teamSize;
	}


	/**
	 * @return the revenueOrValuation
	 */
	public String getRevenueOrValuation() {
		return revenueOrValuation;
	}


	/**
	 * @param revenueOrValuation
	 *            the revenueOrValuation to set
	 */
	public void setRevenueOrValuation(String revenueOrValuation) {
		this.revenueOrValuation = revenueOrValuation;
	}




	/**
	 * @return the otherDesc
	 */
	public String getOtherDesc() {
		return otherDesc;
	}




	/**
	 * @param otherDesc
	 *            the otherDesc to set
	 */
	public void setOtherDesc(String otherDesc) {
		this.otherDesc = otherDesc;
	}




	/**
	 * Lists only this class's fields, not those from ContentBean.
	 */
	@Override
	public String toString() {
		return "CreateProjectRequirementRequestBean [projectName="
				+ projectName + ", prodAndService=" + prodAndService
				+ ", customerGroup=" + customerGroup + ", establishmentTime="
				+ establishmentTime + ", teamSize=" + teamSize
				+ ", revenueOrValuation=" + revenueOrValuation
				+ ", otherDesc=" + otherDesc  +  "]";
	}

	

}
