package com.fenlenor.yueju.net.beans;

public class MyProductDemandResponseBean extends ContentBean {

	private String dateStr;
	private String demandDesc;
	private Long demandId;

	public String getDateStr() {
		return dateStr;
	}

	public String getDemandDesc() {
		return demandDesc;
	}

	public Long getDemandId() {
		return demandId;
	}
}
