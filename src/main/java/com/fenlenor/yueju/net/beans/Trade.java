package com.fenlenor.yueju.net.beans;

import java.io.Serializable;

public class Trade implements Serializable {

	private Integer id;
	private String name;
	private String subName;
	private String subId;

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSubName() {
		return subName;
	}

	public String getSubId() {
		return subId;
	}
}
