package com.fenlenor.yueju.sharemeetingcontentview.beans;

/**
 * A like from one meeting member to another, parsed from a "<praise>" chat message.
 */
public class PraiseBean {

	private String uid;
	private String toUid;
	private String likeNum;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getToUid() {
		return toUid;
	}

	public void setToUid(String toUid) {
		this.toUid = toUid;
	}

	public String getLikeNum() {
		return likeNum;
	}

}
