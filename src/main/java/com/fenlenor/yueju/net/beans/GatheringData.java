package com.fenlenor.yueju.net.beans;

import java.util.List;

public class GatheringData extends ContentBean {

	private List<GatheringDetail> data;
	private boolean hasNext;

	public List<GatheringDetail> getData() {
		return data;
	}

	public boolean isHasNext() {
		return hasNext;
	}
}
