package com.fenlenor.yueju.net.beans;

public class SearchRlt410TopicResponseBean extends ContentBean {

	private long topicId;
	private String title;
	private int discussionNum;

	public long getTopicId() {
		return topicId;
	}

	public String getTitle() {
		return title;
	}

	public int getDiscussionNum() {
		return discussionNum;
	}
}
