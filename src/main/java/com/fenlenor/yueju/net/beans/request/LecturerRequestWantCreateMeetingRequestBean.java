package com.fenlenor.yueju.net.beans.request;

/**
 * Request body for a lecturer's wish to hold a share meeting.
 */
public class LecturerRequestWantCreateMeetingRequestBean {

	private String title;
	private String desc;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
