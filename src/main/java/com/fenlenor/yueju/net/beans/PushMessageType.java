package com.fenlenor.yueju.net.beans;

public class PushMessageType {

	private int type;

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
