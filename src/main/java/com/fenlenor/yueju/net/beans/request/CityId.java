package com.fenlenor.yueju.net.beans.request;

import java.util.List;

/**
 * Sets the user's cities; the list may hold several ids and is null until set.
 */
public class CityId {
	/**
	 * 城市Id 设置用户城市的请求包
	 */
	private List<Integer> liveCityIds;

	/**
	 * @return the liveCityIds
	 */
	public List<Integer> getLiveCityIds() {
		return liveCityIds;
	}

	/**
	 * @param liveCityIds
	 *            the liveCityIds to set
	 */
	public void setLiveCityIds(List<Integer> liveCityIds) {
		this.liveCityIds = liveCityIds;
	}

	@Override
	public String toString() {
		return "CityId [liveCityIds=" + liveCityIds + "]";
	}

}
