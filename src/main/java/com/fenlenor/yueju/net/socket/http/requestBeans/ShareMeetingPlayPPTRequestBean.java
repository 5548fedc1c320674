package com.fenlenor.yueju.net.socket.http.requestBeans;

/**
 * Request body turning the slides of a meeting to a page.
 */
public class ShareMeetingPlayPPTRequestBean {

	private String roomId;
	private String uid;
	private int pptIndex;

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

	public int getPptIndex() {
		return pptIndex;
	}

	public void setPptIndex(int pptIndex) {
		this.pptIndex = pptIndex;
	}

}
