/*
 * Keeps one default user-photo bitmap, decoded from resources, in a static field; init must run
 * before DEFAULT_USER_PHOTO_BIT is read, and the field is null until then.
 */
package com.fenlenor.yueju.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenlenor.yueju.R;

public class PublicBackBitmap {
	
	public static Bitmap DEFAULT_USER_PHOTO_BIT;
	public static void init(Context con){
		DEFAULT_USER_PHOTO_BIT = BitmapFactory
				.decodeResource(con.getResources(), R.drawable.user_photo_default_bg);
	}

}
