/*
 * Holds one reward record as plain mutable state: an int amount plus three strings, each read and
 * written only through its own getter and setter.
 */
package com.fenlenor.yueju.net.beans;

public class OrganizationProductRewardInfo extends ContentBean {
	/**
	 * Starts at 0, so a record whose reward is never set reads as zero rather than as missing.
	 */
	private int		currentReward = 0;
	private String	rewardType;
	private String	conditionType;
	private String	wechatName;

	public int getCurrentReward() {
		return currentReward;
	}

	public void setCurrentReward(int currentReward) {
		this.currentReward = currentReward;
	}

	public String getRewardType() {
		return rewardType;
	}

	public void setRewardType(String rewardType) {
		this.rewardType = rewardType;
	}

	public String getConditionType() {
		return conditionType;
	}

	public void setConditionType(String conditionType) {
		this.conditionType = conditionType;
	}

	public String getWechatName() {
		return wechatName;
	}

	public void setWechatName(String wechatName) {
		this.wechatName = wechatName;
	}
}
