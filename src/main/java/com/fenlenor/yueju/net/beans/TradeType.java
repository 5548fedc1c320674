package com.fenlenor.yueju.net.beans;

import java.util.List;

public class TradeType {

	private String name;
	private List<Trade> subList;

	public String getName() {
		return name;
	}

	public List<Trade> getSubList() {
		return subList;
	}
}
