/*
 * Wraps a list of page info strings; the list is null until setPageInfo runs.
 */
package com.fenlenor.yueju.net.beans;

import java.util.ArrayList;

public class CurPptPageInfo301 extends ContentBean {

	private ArrayList<String> pageInfo;

	public ArrayList<String> getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(ArrayList<String> pageInfo) {
		this.pageInfo = pageInfo;
	}

}
