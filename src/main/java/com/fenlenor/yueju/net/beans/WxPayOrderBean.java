package com.fenlenor.yueju.net.beans;

public class WxPayOrderBean extends ContentBean {

	private String partnerid;
	private String prepayid;
	private String expandPackage;
	private String noncestr;
	private String timestamp;
	private String sign;

	public String getPartnerid() {
		return partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getExpandPackage() {
		return expandPackage;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getSign() {
		return sign;
	}
}
