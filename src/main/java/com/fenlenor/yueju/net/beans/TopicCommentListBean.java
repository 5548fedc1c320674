package com.fenlenor.yueju.net.beans;

import java.io.Serializable;

public class TopicCommentListBean extends ContentBean implements Serializable {

	private UserBasicInfo fromUserInfo;
	private Long commentId;
	private int likeState;
	private int likesCount;
	private String content;
	private UserBasicInfo toUserInfo;
	private String commentTime;

	public UserBasicInfo getFromUserInfo() {
		return fromUserInfo;
	}

	public Long getCommentId() {
		return commentId;
	}

	public int getLikeState() {
		return likeState;
	}

	public void setLikeState(int likeState) {
		this.likeState = likeState;
	}

	public int getLikesCount() {
		return likesCount;
	}

	public void setLikesCount(int likesCount) {
		this.likesCount = likesCount;
	}

	public String getContent() {
		return content;
	}

	public UserBasicInfo getToUserInfo() {
		return toUserInfo;
	}

	public String getCommentTime() {
		return commentTime;
	}
}
