package com.fenlenor.yueju.net.beans;

import java.util.List;

public class PushMessageList extends ContentBean {

	private List<PushMessageListContent> data;
	private boolean hasNext;

	public List<PushMessageListContent> getData() {
		return data;
	}

	public boolean getHasNext() {
		return hasNext;
	}
}
