package com.fenlenor.yueju.net.beans;

public class PptVo {

	private String source;
	private String thumbnail;

	public String getSource() {
		return source;
	}

	public String getThumbnail() {
		return thumbnail;
	}
}
