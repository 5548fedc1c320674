package com.fenlenor.yueju.net.socket.http.requestBeans;

/**
 * Request body ending a member's turn to speak.
 */
public class MeetingCancelSpeechRequestBean {

	private String roomId;
	private String uid;
	private String speechUid;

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

	public String getSpeechUid() {
		return speechUid;
	}

	public void setSpeechUid(String speechUid) {
		this.speechUid = speechUid;
	}

}
