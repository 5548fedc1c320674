package com.fenlenor.yueju.net.beans.request;

/**
 * 微信支付请求包
 * 
 */
public class WxPayOrderRequestBean {

	/**
	 * Payment method as an int code; zero if unset.
	 */
	private int payway;// 支付方式

	/**
	 * Product id carried as a String.
	 */
	private String prodid;// 商品id

	/**
	 * @return the payway
	 */
	public int getPayway() {
		return payway;
	}

	/**
	 * @param payway
	 *            the payway to set
	 */
	public void setPayway(int payway) {
		this.payway = payway;
	}

	/**
	 * @return the prodid
	 */
	public String getProdid() {
		return prodid;
	}

	/**
	 * @param prodid
	 *            the prodid to set
	 */
	public void setProdid(String prodid) {
		this.prodid = prodid;
	}
}
