/*
 * Stand-in for the old WeChat Open SDK class com.tencent.mm.sdk.modelmsg.WXWebpageObject (a web
 * page link shared to WeChat): a small local replacement, not the vendor's code.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;

	public WXWebpageObject() {
	}

	public WXWebpageObject(String webpageUrl) {
		this.webpageUrl = webpageUrl;
	}
}
