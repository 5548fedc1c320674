package com.fenlenor.yueju.net.beans.request;

/**
 * Page number and size; the values go into the request path.
 */
public class PageInfo {

	private String pageNo;
	private String pageSize;

	public String getPageNo() {
		return pageNo;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

}
