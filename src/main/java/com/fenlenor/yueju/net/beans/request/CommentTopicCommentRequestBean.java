package com.fenlenor.yueju.net.beans.request;

/**
 * Request body replying to a topic comment.
 */
public class CommentTopicCommentRequestBean {

	private Long replyCommentId;
	private String replyContent;

	public Long getReplyCommentId() {
		return replyCommentId;
	}

	public void setReplyCommentId(Long replyCommentId) {
		this.replyCommentId = replyCommentId;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

}
