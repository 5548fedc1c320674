/*
 * Universal Image Loader displayer that stretches each loaded bitmap to exactly the size given to
 * init, ignoring its aspect ratio, then lets RoundedBitmapDisplayer round the corners and show it.
 */
package com.fenlenor.yueju.widget;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class YueJuPPTBitmapDisplayer extends RoundedBitmapDisplayer {

	private int			viewWidth, viewHeight;
	
	public void init(int width, int height) {
		viewWidth = width;
		viewHeight = height;
	}
	
	public YueJuPPTBitmapDisplayer(int cornerRadiusPixels) {
		super(cornerRadiusPixels);
	}
	
	@Override
	public void display(Bitmap bitmap, ImageAware imageAware,
			LoadedFrom loadedFrom) {
		// init must run first: with the default width and height of 0, createScaledBitmap throws
		// IllegalArgumentException.
		Bitmap newBit = Bitmap.createScaledBitmap(bitmap, viewWidth, viewHeight, true);
		super.display(newBit, imageAware, loadedFrom);
	}

}
