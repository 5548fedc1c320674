package com.fenlenor.yueju.net.beans;

import java.io.Serializable;

public class LiveFileBean implements Serializable {

	private String fileUrl;
	private String fileName;
	private String fileSize;
	private String fileTypeEnum;

	public String getFileUrl() {
		return fileUrl;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFileSize() {
		return fileSize;
	}

	public String getFileTypeEnum() {
		return fileTypeEnum;
	}
}
