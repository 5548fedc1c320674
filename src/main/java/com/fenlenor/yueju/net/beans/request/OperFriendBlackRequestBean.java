package com.fenlenor.yueju.net.beans.request;

public class OperFriendBlackRequestBean {
	/**
	 * Id of the other user; zero if unset.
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
