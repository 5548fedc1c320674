/*
 * Wraps a bitmap decoded from a raw resource, with public fields for size and an x, y offset that
 * starts at 0.
 */
package com.fenlenor.yueju.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

/**
 * 封装的Bitmap类
 */

public class MyBitmap {
	public Bitmap bitmap;
	public int width, height;
	public int x = 0, y = 0;
	private Resources resource;

	public MyBitmap() {

	}

	public MyBitmap(Context context, int id) {
		resource = context.getResources();
		getBitmap(id);
	}

	/**
	 * Needs resource from the context constructor. After the no-argument constructor or after
	 * release, resource is null.
	 */
	public void getBitmap(int id) {
		if (Build.VERSION.SDK == null) {
			bitmap = BitmapFactory.decodeStream(resource.openRawResource(id));
		} else {
			bitmap = BitmapFactory.decodeStream(resource.openRawResource(id));
		}
	}

	/**
	 * Recycles the bitmap and drops both references, so the object can't decode or draw again.
	 */
	public void release() {
		if (bitmap != null) {
			bitmap.recycle();
		}
		bitmap = null;
		resource = null;
	}
}
