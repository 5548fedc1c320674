package com.fenlenor.yueju.net.beans;

import java.util.List;

public class ImGroupOperResponseBean extends ContentBean {

	private List<UserBasicInfo> users;
	private String groupId;
	private List<UserBasicInfo> filterUsers;

	public List<UserBasicInfo> getUsers() {
		return users;
	}

	public String getGroupId() {
		return groupId;
	}

	public List<UserBasicInfo> getFilterUsers() {
		return filterUsers;
	}
}
