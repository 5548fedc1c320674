package com.fenlenor.yueju.net.beans.request;

import java.util.List;

/**
 * Request body naming the products to stop following.
 */
public class CancelCollectProductRequestBean {

	private List<Long> productIds;

	public List<Long> getProductIds() {
		return productIds;
	}

	public void setProductIds(List<Long> productIds) {
		this.productIds = productIds;
	}

}
