package com.fenlenor.yueju.net.beans;

import java.io.Serializable;

public class DicFields implements Serializable {

	private String name;

	public String getName() {
		return name;
	}
}
