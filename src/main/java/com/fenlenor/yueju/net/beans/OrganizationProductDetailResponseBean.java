/*
 * Holds one product's details: ids, names, logo and share URLs, a score and comment count, and
 * lists of content items for intros and funcs. It also links a LiveBroadcastBean, keeps customer
 * ids and has a boolean edit-selection flag. It implements Comparable so that lists of these beans
 * sort by contentOrder, lowest first, with Collections.sort or List.sort.
 */
package com.fenlenor.yueju.net.beans;

import java.io.Serializable;
import java.util.List;

public class OrganizationProductDetailResponseBean extends ContentBean
		implements Serializable,Comparable<OrganizationProductDetailResponseBean> {
	/**
	 * Read and written through isEditSelected and setEditSelected; it starts false.
	 */
	private boolean isEditSelected;
	private long productId;
	private LiveBroadcastBean broadcastBean;
	private String productName;
	private String logoUrl;
	private int prodFieldsId;
	private String prodFieldsName;
	private int totalScore;
	private int commentCount;
	private byte isShow;
	private int agencieId;
	private String agencieName;
	private String productShareUrl;
	private List<OrganizationProductContentBean> intros;
	private List<OrganizationProductContentBean> funcs;
	private String prodReportShareDesc;
	private int collection = 0;
	private int contentOrder;
	
	public int getContentOrder() {
		return contentOrder;
	}

	public void setContentOrder(int contentOrder) {
		this.contentOrder = contentOrder;
	}

	public int getCollection() {
		return collection;
	}

	public void setCollection(int collection) {
		this.collection = collection;
	}

	public List<Long> getCustomer() {
		return customer;
	}

	public void setCustomer(List<Long> customer) {
		this.customer = customer;
	}

	/**
	 * Declared below its accessors, which Java allows; it and productURL start null like the other
	 * reference fields.
	 */
	private List<Long> customer;
	private String productURL;

	public String getProdReportShareDesc() {
		return prodReportShareDesc;
	}

	public void setProdReportShareDesc(String prodReportShareDesc) {
		this.prodReportShareDesc = prodReportShareDesc;
	}

	public LiveBroadcastBean getBroadcastBean() {
		return broadcastBean;
	}

	public void setBroadcastBean(LiveBroadcastBean broadcastBean) {
		this.broadcastBean = broadcastBean;
	}

	public String getProductURL() {
		return productURL;
	}

	public void setProductURL(String productURL) {
		this.productURL = productURL;
	}

	public boolean isEditSelected() {
		return isEditSelected;
	}

	public void setEditSelected(boolean isEditSelected) {
		this.isEditSelected = isEditSelected;
	}

	public long getProductId() {
		return productId;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public int getProdFieldsId() {
		return prodFieldsId;
	}

	public void setProdFieldsId(int prodFieldsId) {
		this.prodFieldsId = prodFieldsId;
	}

	public String getProdFieldsName() {
		return prodFieldsName;
	}

	public void setProdFieldsName(String prodFieldsName) {
		this.prodFieldsName = prodFieldsName;
	}

	public int getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(int totalScore) {
		this.totalScore = totalScore;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public byte getIsShow() {
		return isShow;
	}

	public void setIsShow(byte isShow) {
		this.isShow = isShow;
	}

	public int getAgencieId() {
		return agencieId;
	}

	public void setAgencieId(int agencieId) {
		this.agencieId = agencieId;
	}

	public String getAgencieName() {
		return agencieName;
	}

	public void setAgencieName(String agencieName) {
		this.agencieName = agencieName;
	}

	public String getProductShareUrl() {
		return productShareUrl;
	}

	public void setProductShareUrl(String productShareUrl) {
		this.productShareUrl = productShareUrl;
	}

	public List<OrganizationProductContentBean> getIntros() {
		return intros;
	}

	public void setIntros(List<OrganizationProductContentBean> intros) {
		this.intros = intros;
	}

	public List<OrganizationProductContentBean> getFuncs() {
		return funcs;
	}

	public void setFuncs(List<OrganizationProductContentBean> funcs) {
		this.funcs = funcs;
	}

	@Override
	public int compareTo(OrganizationProductDetailResponseBean another) {
		// Uses explicit comparisons rather than returning contentOrder minus the other value,
		// which avoids int overflow. With Integer.MIN_VALUE against 1, the subtraction would wrap
		// to a positive number and misorder the two, while this returns -1.
		if (contentOrder > another.getContentOrder()) {
			// Example: 5 against 3 returns 1, so after sorting the bean with 3 comes first.
			return 1;
		} else if (contentOrder < another.getContentOrder()) {
			return -1;
		} else {
			// Beans with equal contentOrder compare as 0 even when they are different products. A
			// TreeSet or TreeMap using this ordering therefore keeps only one of them, while the
			// stable Collections.sort leaves them in input order.
			return 0;
		}
	}

}
