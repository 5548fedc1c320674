/*
 * Describes one product field option: an id, word, URL, an int selection value, order, type and
 * product count, plus a separate boolean isChoose flag. All are plain properties, with a toString
 * for logging.
 */
package com.fenlenor.yueju.net.beans;

import java.io.Serializable;

public class OrganizationProductFieldsResponseBean extends ContentBean
		implements Serializable {
	/**
	 * The boolean isChoose and the int isSelected are stored apart and never synced here, so
	 * setting one leaves the other unchanged.
	 */
	private boolean isChoose;
	private long fieldsId;
	private String fieldsWord;
	private String fieldsUrl;
	private int isSelected;
	private int fieldsOrder;
	private int fieldsType;
	private int prodCount;

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public long getFieldsId() {
		return fieldsId;
	}

	public void setFieldsId(long fieldsId) {
		this.fieldsId = fieldsId;
	}

	public String getFieldsWord() {
		return fieldsWord;
	}

	public void setFieldsWord(String fieldsWord) {
		this.fieldsWord = fieldsWord;
	}

	public String getFieldsUrl() {
		return fieldsUrl;
	}

	public void setFieldsUrl(String fieldsUrl) {
		this.fieldsUrl = fieldsUrl;
	}

	public int getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(int isSelected) {
		this.isSelected = isSelected;
	}

	public int getFieldsOrder() {
		return fieldsOrder;
	}

	public void setFieldsOrder(int fieldsOrder) {
		this.fieldsOrder = fieldsOrder;
	}

	public int getFieldsType() {
		return fieldsType;
	}

	public void setFieldsType(int fieldsType) {
		this.fieldsType = fieldsType;
	}

	public int getProdCount() {
		return prodCount;
	}

	public void setProdCount(int prodCount) {
		this.prodCount = prodCount;
	}

	@Override
	public String toString() {
		// Lists every field except prodCount, and prints isChoose last although it is declared
		// first.
		return "OrganizationProductFieldsResponseBean [fieldsId=" + fieldsId
				+ ", fieldsWord=" + fieldsWord + ", fieldsUrl=" + fieldsUrl
				+ ", isSelected=" + isSelected + ", fieldsOrder=" + fieldsOrder
				+ ", fieldsType=" + fieldsType + ", isChoose=" + isChoose + "]";
	}

}
