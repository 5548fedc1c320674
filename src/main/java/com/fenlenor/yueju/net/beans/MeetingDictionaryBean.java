package com.fenlenor.yueju.net.beans;

public class MeetingDictionaryBean extends ContentBean {

	private String price;
	private String rate;
	private String typeId;

	public String getPrice() {
		return price;
	}

	public String getRate() {
		return rate;
	}

	public String getTypeId() {
		return typeId;
	}
}
