package com.fenlenor.yueju.downloadutil;

import java.io.Serializable;

/**
 * A file to download: id (its row on the page), url, file name, length in bytes and bytes
 * finished. Passed to DownloadService in the "fileInfo" extra.
 */
public class FileInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String url;
	private String fileName;
	private int length;
	private int finished;

	public FileInfo(int id, String url, String fileName, int length, int finished) {
		this.id = id;
		this.url = url;
		this.fileName = fileName;
		this.length = length;
		this.finished = finished;
	}

	public int getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}

	public String getFileName() {
		return fileName;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setFinished(int finished) {
		this.finished = finished;
	}
}
