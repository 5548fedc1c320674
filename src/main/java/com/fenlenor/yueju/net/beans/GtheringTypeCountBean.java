/*
 * Holds a set of per-category counts for gatherings, one String field per category, each read and
 * written through a plain getter and setter pair with no checks or conversion.
 */
package com.fenlenor.yueju.net.beans;

public class GtheringTypeCountBean extends ContentBean {
	/**
	 * Every count is kept as text, not a number, so callers must parse it before doing arithmetic,
	 * and an unset field stays null rather than zero.
	 */
	private String total;  //总数
	private String subscribe; //我订阅的
	private String auditor;	  //我参加的
	private String passed;	  //待开启
	private String owner;	  //我发布的
	private String presenter; //我的演讲
	private String waitpass; //待审核
	
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getAuditor() {
		return auditor;
	}
	public void setAuditor(String auditor) {
		this.auditor = auditor;
	}
	public String getSubscribe() {
		return subscribe;
	}
	public void setSubscribe(String subscribe) {
		this.subscribe = subscribe;
	}
	public String getPassed() {
		return passed;
	}
	public void setPassed(String passed) {
		this.passed = passed;
	}
	public String getOwner() {
		return owner;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	public String getPresenter() {
		return presenter;
	}
	public void setPresenter(String presenter) {
		this.presenter = presenter;
	}
	public String getWaitpass() {
		return waitpass;
	}
	public void setWaitpass(String waitpass) {
		this.waitpass = waitpass;
	}
	
	
}
