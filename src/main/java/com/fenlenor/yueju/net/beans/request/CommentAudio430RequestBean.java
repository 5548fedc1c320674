/*
 * Plain request holder for an audio comment; both fields are strings, albumId included, and each
 * stays null until set.
 */
package com.fenlenor.yueju.net.beans.request;

/**
 * 处理音频评论
 */
public class CommentAudio430RequestBean {
	
	/**
	 * 音频Id
	 */
	private String albumId;
	
	/**
	 * 评论内容
	 */
	private String commentContent;

	public String getAlbumId() {
		return albumId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}
	
}
