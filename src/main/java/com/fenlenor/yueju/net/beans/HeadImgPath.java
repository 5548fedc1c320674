package com.fenlenor.yueju.net.beans;

public class HeadImgPath {

	private String headImgPath;

	public void setHeadImgPath(String headImgPath) {
		this.headImgPath = headImgPath;
	}

	public String getHeadImgPath() {
		return headImgPath;
	}
}
