package com.fenlenor.yueju.net.beans;

import java.util.List;

public class ArrayBaseBeen {

	private Meta meta;
	private List<ContentBean> data;

	public void setMeta(Meta meta) {
		this.meta = meta;
	}

	public void setData(List<ContentBean> data) {
		this.data = data;
	}
}
