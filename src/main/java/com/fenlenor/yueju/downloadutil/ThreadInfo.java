package com.fenlenor.yueju.downloadutil;

/**
 * One download thread's range of a file: bytes start..end, of which finished are written.
 */
public class ThreadInfo {

	private int id;
	private String url;
	private int start;
	private int end;
	private int finished;

	public ThreadInfo(int id, String url, int start, int end, int finished) {
		this.id = id;
		this.url = url;
		this.start = start;
		this.end = end;
		this.finished = finished;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public int getFinished() {
		return finished;
	}

	public void setFinished(int finished) {
		this.finished = finished;
	}
}
