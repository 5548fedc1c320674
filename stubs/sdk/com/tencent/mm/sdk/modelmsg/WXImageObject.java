/*
 * Stand-in for the old WeChat Open SDK class com.tencent.mm.sdk.modelmsg.WXImageObject (an image
 * shared to WeChat): a small local replacement, not the vendor's code.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXImageObject implements WXMediaMessage.IMediaObject {
	public byte[] imageData;

	public WXImageObject() {
	}

	public WXImageObject(byte[] imageData) {
		this.imageData = imageData;
	}

	public WXImageObject(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		imageData = out.toByteArray();
	}
}
