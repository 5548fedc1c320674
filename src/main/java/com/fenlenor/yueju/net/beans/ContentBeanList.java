package com.fenlenor.yueju.net.beans;

import java.util.ArrayList;

/**
 * 分页列表: the items of "data" plus the paging fields (pageNo, pageSize, total, totalPage, hasNext)
 * and the extra values some lists carry.
 */
public class ContentBeanList extends ContentBean {

	private ArrayList<ContentBean> contentBeanList = new ArrayList<ContentBean>();

	private int pageNo;

	private int pageSize;

	private int total;

	private int totalPage;

	private boolean hasNext;

	private String gtype;

	private String increment;

	private int[] extData;

	private long timestamp;

	private String fontColor;

	public ArrayList<ContentBean> getContentBeanList() {
		return contentBeanList;
	}

	public void setContentBeanList(ArrayList<ContentBean> contentBeanList) {
		this.contentBeanList = contentBeanList;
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

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public boolean isHasNext() {
		return hasNext;
	}

	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}

	public String getGtype() {
		return gtype;
	}

	public void setGtype(String gtype) {
		this.gtype = gtype;
	}

	public String getIncrement() {
		return increment;
	}

	public void setIncrement(String increment) {
		this.increment = increment;
	}

	public int[] getExtData() {
		return extData;
	}

	public void setExtData(int[] extData) {
		this.extData = extData;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getFontColor() {
		return fontColor;
	}

	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}

}
