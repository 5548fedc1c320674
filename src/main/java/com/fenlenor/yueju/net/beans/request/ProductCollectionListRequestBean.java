package com.fenlenor.yueju.net.beans.request;

import java.util.List;

/**
 * Request body for a page of followed products, filtered by field ids.
 */
public class ProductCollectionListRequestBean {

	private int isSort;
	private int pageNo;
	private int pageSize;
	private List<Integer> fieldIds;

	public int getIsSort() {
		return isSort;
	}

	public void setIsSort(int isSort) {
		this.isSort = isSort;
	}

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
