/*
 * Holds one hot-search item (an id, content text, type, logo and product count) and orders items
 * by hotType so that a sort puts higher types first.
 */
package com.fenlenor.yueju.net.beans;

public class OrganizationProductHotSearchResponseBean extends ContentBean
		implements Comparable<OrganizationProductHotSearchResponseBean> {
	private long hotTypeId;
	private String content;
	private int hotType;
	private String hotLogo;
	private int prodCount;

	public int getProdCount() {
		return prodCount;
	}

	public void setProdCount(int prodCount) {
		this.prodCount = prodCount;
	}

	public long getHotTypeId() {
		return hotTypeId;
	}

	public void setHotTypeId(long hotTypeId) {
		this.hotTypeId = hotTypeId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getHotType() {
		return hotType;
	}

	public void setHotType(int hotType) {
		this.hotType = hotType;
	}

	public String getHotLogo() {
		return hotLogo;
	}

	public void setHotLogo(String hotLogo) {
		this.hotLogo = hotLogo;
	}

	// Sorts by hotType in descending order
	@Override
	public int compareTo(OrganizationProductHotSearchResponseBean another) {
		// Example: hotType 2 against 5 returns 1, so the item with 5 sorts ahead. The explicit
		// comparisons avoid the overflow a subtraction could hit.
		if (hotType < another.getHotType()) {
			return 1;
		} else if (hotType > another.getHotType()) {
			return -1;
		} else {
			// Equal hotType gives 0, so a stable sort keeps such items in their input order.
			return 0;
		}
	}
}
