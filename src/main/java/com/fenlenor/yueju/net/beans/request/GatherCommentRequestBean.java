package com.fenlenor.yueju.net.beans.request;

/**
 * Request body commenting on a meeting.
 */
public class GatherCommentRequestBean {

	private String gid;
	private String content;

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
