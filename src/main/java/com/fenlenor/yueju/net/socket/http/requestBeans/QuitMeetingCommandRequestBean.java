package com.fenlenor.yueju.net.socket.http.requestBeans;

/**
 * Request body leaving a voice meeting.
 */
public class QuitMeetingCommandRequestBean {

	private String roomId;
	private String uid;
	private String uuid;

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

}
