package com.fenlenor.yueju.net.beans;

public class NoDisturbTime {

	private int start;
	private int end;

	public void setStart(int start) {
		this.start = start;
	}

	public void setEnd(int end) {
		this.end = end;
	}
}
