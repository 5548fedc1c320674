package com.fenlenor.yueju.net.beans.request;

/**
 * Request body reporting the network type of a member in a meeting.
 */
public class UpdateShareMeetingPageUserNetworkStateRequest {

	private Long gid;
	private Long mid;
	private String net;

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

	public String getNet() {
		return net;
	}

	public void setNet(String net) {
		this.net = net;
	}

}
