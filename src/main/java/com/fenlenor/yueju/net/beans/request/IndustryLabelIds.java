/*
 * Request body wrapping one list of industry label ids; the setter stores the list reference as
 * passed, and it may be null.
 */
package com.fenlenor.yueju.net.beans.request;

import java.util.List;

public class IndustryLabelIds {
	/**
	 * 行业标签Id
	 */
	private List<Integer> industryLabelIds;

	/**
	 * @return the industryLabelIds
	 */
	public List<Integer> getIndustryLabelIds() {
		return industryLabelIds;
	}

	/**
	 * @param industryLabelIds
	 *            the industryLabelIds to set
	 */
	public void setIndustryLabelIds(List<Integer> industryLabelIds) {
		this.industryLabelIds = industryLabelIds;
	}

	/**
	 * Renders the list through its own toString, so a null list prints as "IndustryLabelIds
	 * [industryLabelIds=null]".
	 */
	@Override
	public String toString() {
		return "IndustryLabelIds [industryLabelIds=" + industryLabelIds + "]";
	}

}
