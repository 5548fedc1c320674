package com.fenlenor.yueju.net.beans;

import java.io.Serializable;

public class LiveBroadcastBean implements Serializable {

	private String theme;
	private String posterUrl;
	private long liveId;

	public String getTheme() {
		return theme;
	}

	public String getPosterUrl() {
		return posterUrl;
	}

	public long getLiveId() {
		return liveId;
	}
}
