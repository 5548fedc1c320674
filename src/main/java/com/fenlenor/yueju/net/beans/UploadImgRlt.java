package com.fenlenor.yueju.net.beans;

public class UploadImgRlt extends ContentBean {

	private String result;

	public String getResult() {
		return result;
	}
}
