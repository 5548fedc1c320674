package com.fenlenor.yueju.net.beans.request;

/**
 * Request body updating the WeChat account given when signing up for a live session.
 */
public class UpdateApplyJoinUserRequestBean {

	private Long liveId;
	private String wechatAccount;

	public Long getLiveId() {
		return liveId;
	}

	public void setLiveId(Long liveId) {
		this.liveId = liveId;
	}

	public String getWechatAccount() {
		return wechatAccount;
	}

	public void setWechatAccount(String wechatAccount) {
		this.wechatAccount = wechatAccount;
	}

}
