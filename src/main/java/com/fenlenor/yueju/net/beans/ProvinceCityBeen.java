package com.fenlenor.yueju.net.beans;

import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ProvinceCityBeen {

	/**
	 * Parses the province/city asset text: a JSON array of provinces, each with its list of cities.
	 */
	public List<Province> jsonParse(String json) {
		return new Gson().fromJson(json, new TypeToken<List<Province>>() {
		}.getType());
	}
}
