package com.fenlenor.yueju.net.beans.request;

import java.util.List;

/**
 * Request body adding users to, or removing them from, a chat group.
 */
public class JoinOrQuitGroupRequestBean {

	private String groupId;
	private List<Long> userIds;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public List<Long> getUserIds() {
		return userIds;
	}

	public void setUserIds(List<Long> userIds) {
		this.userIds = userIds;
	}

}
