/*
 * Describes one product tied to an organization as a flat set of fields, each set and read through
 * its own getter and setter with no checks or conversions. It extends ContentBean and also
 * implements Serializable, so Java serialization can write instances out as long as the inherited
 * state and the list held in customer allow it. Nothing ties the fields to one another: setting an
 * id never fills in the matching name or URL, so callers must keep pairs such as prodFieldsId and
 * prodFieldsName in step themselves.
 */
package com.fenlenor.yueju.net.beans;

import java.io.Serializable;
import java.util.List;

public class OrganizationRelatedProductResponseBean extends ContentBean implements Serializable {

    /**
     * A long, unlike the int ids below, so product ids beyond the int range are held without
     * truncation.
     */
    private long productId;

    private String productName;

    private String productURL;

    private String logoUrl;

    private int prodFieldsId;

    private String prodFieldsName;

    private String fieldsUrl;

    private int totalScore;

    private int commentCount;

    /**
     * Stored as a byte, so a caller holding an int must cast it, and values outside -128 to 127
     * wrap around; for example (byte) 200 is stored as -56.
     */
    private byte isShow;

    private int agencieId;

    private String agencieName;

    private String productShareUrl;

    /**
     * Holds the very reference given to setCustomer and stays null until then, so readers should
     * allow for null.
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

    public String getProductURL() {
        return productURL;
    }

    public void setProductURL(String productURL) {
        this.productURL = productURL;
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

    public String getFieldsUrl() {
        return fieldsUrl;
    }

    public void setFieldsUrl(String fieldsUrl) {
        this.fieldsUrl = fieldsUrl;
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
