/*
 * Wraps a single DemoContentBean under the field data, which starts null.
 */
package com.fenlenor.yueju.net.beans;

public class Data {
	private DemoContentBean data;

	public DemoContentBean getData() {
		return data;
	}

	public void setData(DemoContentBean data) {
		this.data = data;
	}
	
}
