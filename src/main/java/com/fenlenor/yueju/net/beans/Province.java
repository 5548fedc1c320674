package com.fenlenor.yueju.net.beans;

import java.util.List;

public class Province {

	private String province;
	private List<City> citys;

	public String getProvince() {
		return province;
	}

	public List<City> getCitys() {
		return citys;
	}
}
