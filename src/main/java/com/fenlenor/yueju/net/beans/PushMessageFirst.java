package com.fenlenor.yueju.net.beans;

public class PushMessageFirst extends ContentBean {

	private String msgId;
	private String content;
	private String timeDescr;
	private String unReadNum;
	private int messageType;
	private String time;

	public String getMsgId() {
		return msgId;
	}

	public String getContent() {
		return content;
	}

	public String getTimeDescr() {
		return timeDescr;
	}

	public String getUnReadNum() {
		return unReadNum;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public String getTime() {
		return time;
	}
}
