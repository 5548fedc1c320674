/*
 * Holds seven values (total, auditor, subscribe, passed, owner, presenter and waitpass) with plain
 * getters and setters and a toString that prints all seven in declaration order.
 */
package com.fenlenor.yueju.net.beans;

public class MyJuCountBean extends ContentBean {
	/**
	 * Stored as String with no parsing here, so callers that need numbers must convert them, for
	 * example with Integer.parseInt. They must also handle null, which every field holds until
	 * set, and text that is not a number.
	 */
	private String total;
	private String auditor;
	private String subscribe;
	private String passed;
	private String owner;
	private String presenter;
	private String waitpass;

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

	@Override
	public String toString() {
		return "MyJuCountBean [total=" + total + ", auditor=" + auditor
				+ ", subscribe=" + subscribe + ", passed=" + passed
				+ ", owner=" + owner + ", presenter=" + presenter
				+ ", waitpass=" + waitpass + "]";
	}

}
