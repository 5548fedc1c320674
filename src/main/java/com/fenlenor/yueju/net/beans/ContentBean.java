/*
 * Empty base type that response content beans extend; it adds no fields or behaviour.
 */
package com.fenlenor.yueju.net.beans;

/**
 * 服务端返回数据实体基类定义(所有返回的Content下的子类需继承自该类)
 * 
 */
public class ContentBean {

	public ContentBean() {
		super();
	}

}
