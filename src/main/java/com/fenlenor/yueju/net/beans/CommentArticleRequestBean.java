package com.fenlenor.yueju.net.beans;

public class CommentArticleRequestBean {

	private long targetId;
	private String commentContent;

	public void setTargetId(long targetId) {
		this.targetId = targetId;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public long getTargetId() {
		return targetId;
	}

	public String getCommentContent() {
		return commentContent;
	}
}
