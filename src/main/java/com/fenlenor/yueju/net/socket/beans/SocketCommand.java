package com.fenlenor.yueju.net.socket.beans;

/**
 * One command read from the meeting socket: its code and its data.
 */
public class SocketCommand {

	private String code;
	private Object data;

	public String getCode() {
		return code;
	}

	public Object getData() {
		return data;
	}

}
