/*
 * Mutable holder that pairs a FileInfo with an int download status code, read and written through
 * plain getters and setters.
 */
package com.fenlenor.yueju.downloadutil;

public class DownLoadFileInfo {
	private int downLoadStatus;
	private FileInfo fileInfo;

	public int getDownLoadStatus() {
		return downLoadStatus;
	}

	public void setDownLoadStatus(int downLoadStatus) {
		this.downLoadStatus = downLoadStatus;
	}

	public FileInfo getFileInfo() {
		return fileInfo;
	}

	public void setFileInfo(FileInfo fileInfo) {
		this.fileInfo = fileInfo;
	}

}
