package com.fenlenor.yueju.net.beans.request;

/**
 * Request body renaming a chat group.
 */
public class ModifyGroupNameRequestBean {

	private String groupId;
	private String groupName;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

}
