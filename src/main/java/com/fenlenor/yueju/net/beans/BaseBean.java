package com.fenlenor.yueju.net.beans;

/**
 * 服务端返回数据的外层 {"meta":{...},"data":...}: meta is always set, data only when the request
 * succeeded (and holds the bean parsed for the request code).
 */
public class BaseBean {

	private Meta meta;

	private ContentBean data;

	public Meta getMeta() {
		return meta;
	}

	public void setMeta(Meta meta) {
		this.meta = meta;
	}

	public ContentBean getData() {
		return data;
	}

	public void setData(ContentBean data) {
		this.data = data;
	}

}
