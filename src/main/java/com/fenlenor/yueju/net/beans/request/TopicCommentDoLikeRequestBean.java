package com.fenlenor.yueju.net.beans.request;

/**
 * Request body liking, or unliking, a topic comment.
 */
public class TopicCommentDoLikeRequestBean {

	private Long targetId;

	public Long getTargetId() {
		return targetId;
	}

	public void setTargetId(Long targetId) {
		this.targetId = targetId;
	}

}
