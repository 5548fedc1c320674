package com.fenlenor.yueju.net.beans;

import java.util.List;

public class FieldBeen extends ContentBean {

	private List<FieldInfo> list;

	public List<FieldInfo> getList() {
		return list;
	}

	public void setList(List<FieldInfo> list) {
		this.list = list;
	}
}
