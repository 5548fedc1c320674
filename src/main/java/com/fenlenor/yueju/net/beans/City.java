package com.fenlenor.yueju.net.beans;

public class City {

	private String city;
	private String id;

	public String getCity() {
		return city;
	}

	public String getId() {
		return id;
	}
}
