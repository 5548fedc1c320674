package com.fenlenor.yueju.net.socket.http.requestBeans;

import java.util.List;

/**
 * Request body muting, or unmuting, members of a voice meeting.
 */
public class MuteCommandRequestBean {

	private String roomId;
	private String uid;
	private String uuid;
	private List<String> targetUids;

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

	public List<String> getTargetUids() {
		return targetUids;
	}

	public void setTargetUids(List<String> targetUids) {
		this.targetUids = targetUids;
	}

}
