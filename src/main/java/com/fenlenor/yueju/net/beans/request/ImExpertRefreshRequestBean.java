package com.fenlenor.yueju.net.beans.request;

/**
 * 返回专家/机构IM会话Token
 */
public class ImExpertRefreshRequestBean {

	/**
	 * Primitive id, so unset is zero.
	 */
	private long dialogUserId; // 给请求者建立跟用户的会话

	/**
	 * @return the dialogUserId
	 */
	public long getDialogUserId() {
		return dialogUserId;
	}

	/**
	 * @param dialogUserId
	 *            the dialogUserId to set
	 */
	public void setDialogUserId(long dialogUserId) {
		this.dialogUserId = dialogUserId;
	}

}
