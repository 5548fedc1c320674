package com.fenlenor.yueju.net.beans.request;

/**
 * Introduction text for an expert's company.
 */
public class CompanyIntroduce {
	/**
	 * 专家
	 *     设置企业简介
	 */
	private String companyIntroduce;

	/**
	 * @return the companyIntroduce
	 */
	public String getCompanyIntroduce() {
		return companyIntroduce;
	}

	/**
	 * @param companyIntroduce the companyIntroduce to set
	 */
	public void setCompanyIntroduce(String companyIntroduce) {
		this.companyIntroduce = companyIntroduce;
	}

	@Override
	public String toString() {
		// Prints the whole introduction, which can be long.
		return "CompanyIntroduce [companyIntroduce=" + companyIntroduce + "]";
	}
	
	
}
