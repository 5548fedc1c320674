package com.fenlenor.yueju.net.beans.request;

/**
 * Request body for the compere muting, or unmuting, a share meeting.
 */
public class ShareMeetingCompereSlienceRequestBean {

	private Long gid;
	private Long mid;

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

}
