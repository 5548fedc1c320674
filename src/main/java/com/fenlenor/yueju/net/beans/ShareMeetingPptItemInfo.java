package com.fenlenor.yueju.net.beans;

public class ShareMeetingPptItemInfo extends ContentBean {

	private String source;

	public String getSource() {
		return source;
	}
}
