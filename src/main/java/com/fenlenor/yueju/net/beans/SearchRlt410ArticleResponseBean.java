package com.fenlenor.yueju.net.beans;

public class SearchRlt410ArticleResponseBean extends ContentBean {

	private long articleId;
	private String coverUrl;
	private String title;
	private int readNum;

	public long getArticleId() {
		return articleId;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public String getTitle() {
		return title;
	}

	public int getReadNum() {
		return readNum;
	}
}
