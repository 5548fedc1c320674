/*
 * Request body pairing one cancelled user id with a list of ignored user ids; the setter keeps the
 * caller's list reference, so later changes to that list show here.
 */
package com.fenlenor.yueju.net.beans.request;

import java.util.List;

public class CancelFriendRecommendRequestBean {
	private long cancelUserId;
	private List<Long> ignoreUserIds;

	public long getCancelUserId() {
		return cancelUserId;
	}

	public void setCancelUserId(long cancelUserId) {
		this.cancelUserId = cancelUserId;
	}

	public List<Long> getIgnoreUserIds() {
		return ignoreUserIds;
	}

	public void setIgnoreUserIds(List<Long> ignoreUserIds) {
		this.ignoreUserIds = ignoreUserIds;
	}

}
