/*
 * Carries a reward status result made of three int counters and a map from Integer keys to Integer
 * values, all plain fields with paired getters and setters and no logic linking them.
 */
package com.fenlenor.yueju.net.beans;

import java.util.Map;

public class OrganizationProductRewardIsOpenResponseBean extends ContentBean {
	/**
	 * Each of the three counters defaults to 0 when never set.
	 */
	private int					assessmentReward	= 0;
	private int					sharedReward		= 0;
	private int					openStatus			= 0;
	/**
	 * Left null until setRewardMap is called; the getter returns the stored reference, so changes
	 * a caller makes to that map are seen here too.
	 */
	private Map<Integer, Integer>	rewardMap;

	public Map<Integer, Integer> getRewardMap() {
		return rewardMap;
	}

	public void setRewardMap(Map<Integer, Integer> rewardMap) {
		this.rewardMap = rewardMap;
	}

	public int getOpenStatus() {
		return openStatus;
	}

	public void setOpenStatus(int openStatus) {
		this.openStatus = openStatus;
	}

	public int getAssessmentReward() {
		return assessmentReward;
	}

	public void setAssessmentReward(int assessmentReward) {
		this.assessmentReward = assessmentReward;
	}

	public int getSharedReward() {
		return sharedReward;
	}

	public void setSharedReward(int sharedReward) {
		this.sharedReward = sharedReward;
	}
}
