package com.fenlenor.yueju.net.beans;

import java.util.List;

public class CancelCollectionVoiceAlbumRequestBean {

	private List<String> albumIds;

	public void setAlbumIds(List<String> albumIds) {
		this.albumIds = albumIds;
	}

	public List<String> getAlbumIds() {
		return albumIds;
	}
}
