package com.fenlenor.yueju.net.beans;

public class SendCreateRequirementResponseBean extends ContentBean {

	private String sendId;

	public String getSendId() {
		return sendId;
	}
}
