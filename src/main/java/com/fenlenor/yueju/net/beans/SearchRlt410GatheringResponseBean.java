package com.fenlenor.yueju.net.beans;

public class SearchRlt410GatheringResponseBean extends ContentBean {

	private String gatheringId;
	private String status;
	private String albumId;
	private String theme;
	private String startTimeStr;

	public String getGatheringId() {
		return gatheringId;
	}

	public String getStatus() {
		return status;
	}

	public String getAlbumId() {
		return albumId;
	}

	public String getTheme() {
		return theme;
	}

	public String getStartTimeStr() {
		return startTimeStr;
	}
}
