/*
 * Describes one product as a flat set of fields, each set and read through its own getter and
 * setter with no checks or conversions between them. It extends ContentBean and implements
 * Serializable, so Java serialization can write instances out as long as the inherited state and
 * the customer list allow it. Ids and their names are stored independently, so callers must keep
 * pairs such as agencieId and agencieName in step themselves.
 */
package com.fenlenor.yueju.net.beans;

import java.io.Serializable;
import java.util.List;

public class ProductInfoBean extends ContentBean implements Serializable {

    /**
     * A long, unlike the int ids below, so large product ids are kept without truncation.
     */
    private long productId;

    private String productName;

    private String logoUrl;

    private int prodFieldsId;

    private String prodFieldsName;

    private int totalScore;

    private int commentCount;

    /**
     * A byte, so an int value must be cast on the way in and anything outside -128 to 127 wraps;
     * for example (byte) 300 is stored as 44.
     */
    private byte isShow;

    private int agencieId;

    private String agencieName;

    private String productShareUrl;
    
    /**
     * Stores the reference passed to setCustomer as is and stays null until then.
     */
    private List<Long> customer;
    
    /**
     * Defaults to 0 when never set.
     */
    private int contentOrder;
    
    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getProdFieldsId() {
        return prodFieldsId;
    }

    public void setProdFieldsId(int prodFieldsId) {
        this.prodFieldsId = prodFieldsId;
    }

    public String getProdFieldsName() {
        return prodFieldsName;
    }

    public void setProdFieldsName(String prodFieldsName) {
        this.prodFieldsName = prodFieldsName;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public byte getIsShow() {
        return isShow;
    }

    public void setIsShow(byte isShow) {
        this.isShow = isShow;
    }

	public int getAgencieId() {
		return agencieId;
	}

	public void setAgencieId(int agencieId) {
		this.agencieId = agencieId;
	}

	public String getAgencieName() {
		return agencieName;
	}

	public void setAgencieName(String agencieName) {
		this.agencieName = agencieName;
	}

	public String getProductShareUrl() {
		return productShareUrl;
	}

	public void setProductShareUrl(String productShareUrl) {
		this.productShareUrl = productShareUrl;
	}

	public List<Long> getCustomer() {
		return customer;
	}

	public void setCustomer(List<Long> customer) {
		this.customer = customer;
	}

	public int getContentOrder() {
		return contentOrder;
	}

	public void setContentOrder(int contentOrder) {
		this.contentOrder = contentOrder;
	}
}
