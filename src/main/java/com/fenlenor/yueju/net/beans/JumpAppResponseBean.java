package com.fenlenor.yueju.net.beans;

public class JumpAppResponseBean extends ContentBean {

	private int type;
	private String info;

	public int getType() {
		return type;
	}

	public String getInfo() {
		return info;
	}
}
