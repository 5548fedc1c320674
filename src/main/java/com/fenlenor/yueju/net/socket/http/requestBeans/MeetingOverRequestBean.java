package com.fenlenor.yueju.net.socket.http.requestBeans;

/**
 * Request body ending a voice meeting.
 */
public class MeetingOverRequestBean {

	private String roomId;
	private String uuid;
	private String uid;
	private String groupId;

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

}
