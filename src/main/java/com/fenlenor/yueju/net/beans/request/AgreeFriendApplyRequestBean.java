package com.fenlenor.yueju.net.beans.request;

public class AgreeFriendApplyRequestBean {
	/**
	 * Primitive id, so an unset value is sent as zero.
	 */
	private long otherUserId;

	/**
	 * @return the otherUserId
	 */
	public long getOtherUserId() {
		return otherUserId;
	}

	/**
	 * @param otherUserId
	 *            the otherUserId to set
	 */
	public void setOtherUserId(long otherUserId) {
		this.otherUserId = otherUserId;
	}
	
}
