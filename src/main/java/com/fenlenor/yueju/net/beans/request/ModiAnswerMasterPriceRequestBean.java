package com.fenlenor.yueju.net.beans.request;

/**
 * 修改答主的回答价格
 */
public class ModiAnswerMasterPriceRequestBean {
	/**
	 * /// 回答价格 请求包
	 */
	private String answerPrice;

	/**
	 * @return the answerPrice
	 */
	public String getAnswerPrice() {
		return answerPrice;
	}

	/**
	 * @param answerPrice
	 *            the answerPrice to set
	 */
	public void setAnswerPrice(String answerPrice) {
		this.answerPrice = answerPrice;
	}

}
