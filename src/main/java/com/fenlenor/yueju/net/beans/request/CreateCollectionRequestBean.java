package com.fenlenor.yueju.net.beans.request;

/**
 * Request body naming the article to add to the collection.
 */
public class CreateCollectionRequestBean {

	private long articleId;

	public long getArticleId() {
		return articleId;
	}

	public void setArticleId(long articleId) {
		this.articleId = articleId;
	}

}
