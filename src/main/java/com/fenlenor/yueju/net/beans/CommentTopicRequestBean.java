package com.fenlenor.yueju.net.beans;

public class CommentTopicRequestBean {

	private Long targetId;
	private String commentContent;

	public void setTargetId(Long targetId) {
		this.targetId = targetId;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public Long getTargetId() {
		return targetId;
	}

	public String getCommentContent() {
		return commentContent;
	}
}
