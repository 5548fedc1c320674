package com.fenlenor.yueju.net.beans.request;

import java.util.List;

/**
 * Request body for a page of products, filtered by field ids.
 */
public class OrganizationProductListRequestBean {

	private int pageNo;
	private int pageSize;
	private List<Integer> fieldIds;

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public List<Integer> getFieldIds() {
		return fieldIds;
	}

	public void setFieldIds(List<Integer> fieldIds) {
		this.fieldIds = fieldIds;
	}

}
