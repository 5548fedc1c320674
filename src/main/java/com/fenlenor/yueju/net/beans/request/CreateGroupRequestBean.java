package com.fenlenor.yueju.net.beans.request;

import java.util.List;

/**
 * Request body creating a chat group with the given users.
 */
public class CreateGroupRequestBean {

	private List<Long> userIds;

	public List<Long> getUserIds() {
		return userIds;
	}

	public void setUserIds(List<Long> userIds) {
		this.userIds = userIds;
	}

}
