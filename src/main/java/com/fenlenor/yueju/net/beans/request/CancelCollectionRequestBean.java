package com.fenlenor.yueju.net.beans.request;

import java.util.List;

/**
 * Request body naming the articles to remove from the collection.
 */
public class CancelCollectionRequestBean {

	private List<Long> articleIds;

	public List<Long> getArticleIds() {
		return articleIds;
	}

	public void setArticleIds(List<Long> articleIds) {
		this.articleIds = articleIds;
	}

}
