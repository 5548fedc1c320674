package com.fenlenor.yueju.net.beans.request;

import java.util.List;

/**
 * Sets the user's fields.
 */
public class PostFieldsIds {

	private List<Integer> fieldsIds;

	public List<Integer> getFieldsIds() {
		return fieldsIds;
	}

	public void setFieldsIds(List<Integer> fieldsIds) {
		this.fieldsIds = fieldsIds;
	}

}
