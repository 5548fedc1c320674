package com.fenlenor.yueju.net.beans.request;

public class ProductAdviceRequestBean {
	/**
	 * Both ids are primitive longs and default to zero when unset.
	 */
	private long serviceUserId;

	private long productId;

	/**
	 * @return the serviceUserId
	 */
	public long getServiceUserId() {
		return serviceUserId;
	}

	/**
	 * @param serviceUserId
	 *            the serviceUserId to set
	 */
	public void setServiceUserId(long serviceUserId) {
		this.serviceUserId = serviceUserId;
	}

	/**
	 * @return the productId
	 */
	public long getProductId() {
		return productId;
	}

	/**
	 * @param productId the productId to set
	 */
	public void setProductId(long productId) {
		this.productId = productId;
	}

}
