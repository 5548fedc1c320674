package com.fenlenor.yueju.net.socket.beans;

/**
 * A member's request to speak in a share meeting.
 */
public class GetMeetingSpeechRequestBean {

	private String speechUid;

	public String getSpeechUid() {
		return speechUid;
	}

}
