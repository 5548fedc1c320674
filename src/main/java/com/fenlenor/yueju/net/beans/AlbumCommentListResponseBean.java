package com.fenlenor.yueju.net.beans;

public class AlbumCommentListResponseBean extends ContentBean {

	private UserBasicInfo fromUserInfo;
	private String content;
	private UserBasicInfo toUserInfo;
	private String commentTime;
	private Long commentId;

	public UserBasicInfo getFromUserInfo() {
		return fromUserInfo;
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

	public Long getCommentId() {
		return commentId;
	}
}
