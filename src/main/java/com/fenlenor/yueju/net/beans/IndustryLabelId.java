/*
 * Holds an int array of industry label ids, starting empty; toString prints it with
 * Arrays.toString, giving [] by default and null if set to null.
 */
package com.fenlenor.yueju.net.beans;

import java.util.Arrays;

public class IndustryLabelId {
    private int[] industryLabelIds = new int[0];

	public int[] getIndustryLabelIds() {
		return industryLabelIds;
	}

	public void setIndustryLabelIds(int[] industryLabelIds) {
		this.industryLabelIds = industryLabelIds;
	}

	@Override
	public String toString() {
		return "IndustryLabelId [industryLabelIds="
				+ Arrays.toString(industryLabelIds) + "]";
	}

}
