package com.fenlenor.yueju.net.socket.http.response;

import com.fenlenor.yueju.net.beans.ContentBean;

/**
 * Result of a request to speak; the message is the reply's meta message.
 */
public class GetApplySpeechRltBean extends ContentBean {

	private String msg;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
