package com.fenlenor.yueju.net.beans.request;

/**
 * Request body changing the user's nickname in a chat group.
 */
public class ModifyGroupMemberNameRequestBean {

	private String groupId;
	private String nickname;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

}
