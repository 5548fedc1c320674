package com.fenlenor.yueju.net.beans;

public class CommentArticleReplyRequestBean {

	private Long replyCommentId;
	private String replyContent;

	public void setReplyCommentId(Long replyCommentId) {
		this.replyCommentId = replyCommentId;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public Long getReplyCommentId() {
		return replyCommentId;
	}

	public String getReplyContent() {
		return replyContent;
	}
}
