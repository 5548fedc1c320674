package com.fenlenor.yueju.net.beans;

import java.io.Serializable;

public class FieldVo implements Serializable {

	private String name;

	public String getName() {
		return name;
	}
}
