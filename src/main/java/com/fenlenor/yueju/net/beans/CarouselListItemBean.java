package com.fenlenor.yueju.net.beans;

public class CarouselListItemBean extends ContentBean {

	private String appType;
	private String appJumpUrl;
	private String imgUrl;
	private IndexPageMeetingList indexPageMeeting;

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public String getAppJumpUrl() {
		return appJumpUrl;
	}

	public void setAppJumpUrl(String appJumpUrl) {
		this.appJumpUrl = appJumpUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public IndexPageMeetingList getIndexPageMeeting() {
		return indexPageMeeting;
	}

	public void setIndexPageMeeting(IndexPageMeetingList indexPageMeeting) {
		this.indexPageMeeting = indexPageMeeting;
	}
}
