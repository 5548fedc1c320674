package com.fenlenor.yueju.net.beans;

public class ShareMeetingStatus extends ContentBean {

	private String useTime;

	public String getUseTime() {
		return useTime;
	}
}
