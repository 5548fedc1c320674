/*
 * Carries one demandId string, which is null until setDemandId is called.
 */
package com.fenlenor.yueju.net.beans;

public class SubmitImDemandResponseBean extends ContentBean {


	private String demandId;

	public String getDemandId() {
		return demandId;
	}

	public void setDemandId(String demandId) {
		this.demandId = demandId;
	}

}
