package com.fenlenor.yueju.net.socket.beans;

/**
 * One length-prefixed package read from the meeting socket.
 */
public class SocketCommandPackage {

	private int pageLength;
	private String content;

	public int getPageLength() {
		return pageLength;
	}

	public void setPageLength(int pageLength) {
		this.pageLength = pageLength;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
