/*
 * Carries one int, rewardType, which reads 0 until set; the class does not extend ContentBean.
 */
package com.fenlenor.yueju.net.beans;

public class OrganizationProductRewardGetRequestBean {
	private int rewardType;

	public int getRewardType() {
		return rewardType;
	}

	public void setRewardType(int rewardType) {
		this.rewardType = rewardType;
	}

}
