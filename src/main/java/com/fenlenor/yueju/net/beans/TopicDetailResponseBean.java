package com.fenlenor.yueju.net.beans;

import java.io.Serializable;
import java.util.List;

public class TopicDetailResponseBean extends ContentBean implements Serializable {

	private String shareUrl;
	private String topicTitle;
	private String topicDesc;
	private int totleCommentCount;
	private long topicId;
	private List<TopicCommentListBean> commentList;

	public String getShareUrl() {
		return shareUrl;
	}

	public String getTopicTitle() {
		return topicTitle;
	}

	public String getTopicDesc() {
		return topicDesc;
	}

	public int getTotleCommentCount() {
		return totleCommentCount;
	}

	public long getTopicId() {
		return topicId;
	}

	public List<TopicCommentListBean> getCommentList() {
		return commentList;
	}
}
