package com.fenlenor.yueju.net.beans.request;

/**
 * Page of one agency's products; the values go into the request path.
 */
public class OrganizationProductListByAgencyIdRequestBean {

	private int agencyId;
	private int pageNo;
	private int pageSize;

	public int getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(int agencyId) {
		this.agencyId = agencyId;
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

}
