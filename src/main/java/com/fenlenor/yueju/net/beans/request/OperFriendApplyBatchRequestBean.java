package com.fenlenor.yueju.net.beans.request;

import java.util.Map;

public class OperFriendApplyBatchRequestBean {
	
	/**
	 * Keyed by the other user's id; a map holds each id only once, so duplicates collapse.
	 */
	private Map<Long, String> otherUserMap;
	/**
	 * @return the otherUserMap
	 */
	public Map<Long, String> getOtherUserMap() {
		return otherUserMap;
	}

	/**
	 * @param otherUserMap the otherUserMap to set
	 */
	public void setOtherUserMap(Map<Long, String> otherUserMap) {
		this.otherUserMap = otherUserMap;
	}

}
