package com.fenlenor.yueju.net.beans.request;

import com.fenlenor.yueju.net.beans.ContentBean;

/**
 * Inherits ContentBean fields alongside the assessment id.
 */
public class ProductAssessmentShareRequestBean extends ContentBean {

	/**
	 * 评论ID
	 */
	private long assessmentId;

	/**
	 * @return the assessmentId
	 */
	public long getAssessmentId() {
		return assessmentId;
	}

	/**
	 * @param assessmentId
	 *            the assessmentId to set
	 */
	public void setAssessmentId(long assessmentId) {
		this.assessmentId = assessmentId;
	}

}
