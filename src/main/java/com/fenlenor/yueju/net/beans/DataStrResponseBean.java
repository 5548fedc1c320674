package com.fenlenor.yueju.net.beans;

public class DataStrResponseBean extends ContentBean {

	private String dataStr;

	public String getDataStr() {
		return dataStr;
	}

	public void setDataStr(String dataStr) {
		this.dataStr = dataStr;
	}
}
