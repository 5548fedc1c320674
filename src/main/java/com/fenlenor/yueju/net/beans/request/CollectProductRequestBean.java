package com.fenlenor.yueju.net.beans.request;

/**
 * Request body naming the product to follow.
 */
public class CollectProductRequestBean {

	private long productId;

	public long getProductId() {
		return productId;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

}
