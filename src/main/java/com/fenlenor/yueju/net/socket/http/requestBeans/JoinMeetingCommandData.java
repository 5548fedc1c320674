package com.fenlenor.yueju.net.socket.http.requestBeans;

/**
 * Request body for joining a voice meeting.
 */
public class JoinMeetingCommandData {

	private String uuid;
	private String gatheringId;
	private String uid;
	private String netWorkState;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getGatheringId() {
		return gatheringId;
	}

	public void setGatheringId(String gatheringId) {
		this.gatheringId = gatheringId;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNetWorkState() {
		return netWorkState;
	}

	public void setNetWorkState(String netWorkState) {
		this.netWorkState = netWorkState;
	}

}
