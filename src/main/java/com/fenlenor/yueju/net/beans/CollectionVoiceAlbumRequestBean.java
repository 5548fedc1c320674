package com.fenlenor.yueju.net.beans;

public class CollectionVoiceAlbumRequestBean {

	private String albumId;

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public String getAlbumId() {
		return albumId;
	}
}
