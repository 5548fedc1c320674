package com.fenlenor.yueju.net.beans.request;

/**
 * Sets the user's company name.
 */
public class CompanyName {

	private String companyName;

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

}
