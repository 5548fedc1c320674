package com.fenlenor.yueju.net.beans.request;

/**
 * Request body to close a meeting: gathering id, member id and room id.
 */
public class CloseShareMeetingRequestBean {

	private Long gid;
	private Long mid;
	private String roomId;

	public Long getGid() {
		return gid;
	}

	public void setGid(Long gid) {
		this.gid = gid;
	}

	public Long getMid() {
		return mid;
	}

	public void setMid(Long mid) {
		this.mid = mid;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

}
