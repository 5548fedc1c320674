package com.fenlenor.yueju.net.beans;

public class PushMessageListContent {

	private String timeDescr;
	private String topic;
	private String content;
	private String code;
	private String param;
	private String msgId;

	public String getTimeDescr() {
		return timeDescr;
	}

	public String getTopic() {
		return topic;
	}

	public String getContent() {
		return content;
	}

	public String getCode() {
		return code;
	}

	public String getParam() {
		return param;
	}

	public String getMsgId() {
		return msgId;
	}
}
