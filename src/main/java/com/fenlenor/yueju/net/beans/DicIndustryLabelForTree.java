/*
 * One node of a tree of industry labels: each node has an ID, level, text, parent ID, display and
 * order values, and a list of child nodes of the same type. The selection flag is the only
 * primitive field and starts false. All other fields start null.
 */
package com.fenlenor.yueju.net.beans;

import java.util.List;

public class DicIndustryLabelForTree extends ContentBean {
	/** 标签LID */
	private String labelId;
	/** 标签级别 */
	private Integer labelLevel;
	/** 标签名称 */
	private String labelWord;
	/** 父标签ID */
	private String parentId;
	/** 子标签 */
	private List<DicIndustryLabelForTree> childrenList;

	/** 是否显示（1为显示 0为隐藏 */
	private Byte isShow;
	/** 顺序 */
	private Integer labelOrder;
	/** 是否被选中 */
	private boolean isSelected;

	/**
	 * A primitive boolean, so it reads false until set; the accessors are isSelected() and
	 * setSelected(), not getIsSelected().
	 */
	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getLabelId() {
		return labelId;
	}

	public void setLabelId(String labelId) {
		this.labelId = labelId;
	}

	/**
	 * Boxed Integer, so it can be null when no level was set; unboxing it into an int would then
	 * throw a NullPointerException.
	 */
	public Integer getLabelLevel() {
		return labelLevel;
	}

	public void setLabelLevel(Integer labelLevel) {
		this.labelLevel = labelLevel;
	}

	public String getLabelWord() {
		return labelWord;
	}

	public void setLabelWord(String labelWord) {
		this.labelWord = labelWord;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	/**
	 * Boxed Byte, so a missing value stays null rather than 0.
	 */
	public Byte getIsShow() {
		return isShow;
	}

	public void setIsShow(Byte isShow) {
		this.isShow = isShow;
	}

	public Integer getLabelOrder() {
		return labelOrder;
	}

	public void setLabelOrder(Integer labelOrder) {
		this.labelOrder = labelOrder;
	}

	/**
	 * Holds nested nodes of the same type, so walking the tree means recursing through this list;
	 * it has no default, so a node whose children were never set returns null, not an empty list.
	 */
	public List<DicIndustryLabelForTree> getChildrenList() {
		return childrenList;
	}

	public void setChildrenList(List<DicIndustryLabelForTree> childrenList) {
		this.childrenList = childrenList;
	}

}
