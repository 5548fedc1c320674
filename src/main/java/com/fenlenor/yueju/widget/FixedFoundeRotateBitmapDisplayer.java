/*
 * Sizes each loaded bitmap the same way as FixedFoundeBitmapDisplayer. It then rotates the result
 * by 90 degrees before the parent class draws it with rounded corners, so the displayed width and
 * height come out swapped.
 */
package com.fenlenor.yueju.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class FixedFoundeRotateBitmapDisplayer extends RoundedBitmapDisplayer {
    /**
     * Zero, the default, stretches the bitmap to a square of its longer side; a positive value
     * fixes the shorter side before rotation.
     */
    private int viewLength;

    public void setViewLength(int viewLength) {
        this.viewLength = viewLength;
    }

    public FixedFoundeRotateBitmapDisplayer(int cornerRadiusPixels) {
        super(cornerRadiusPixels);
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        int wid = bitmap.getWidth();
        int hei = bitmap.getHeight();
        // Example: a 300x600 bitmap with viewLength 150 gets wid 150 and hei 150/300*600 = 300;
        // after rotation it is shown as 300x150.
        if (viewLength > 0) {
            if (wid > hei) {
                hei = viewLength;
                wid = (int) (viewLength / (float) bitmap.getHeight() * bitmap.getWidth());
            } else {
                wid = viewLength;
                hei = (int) (viewLength / (float) bitmap.getWidth() * bitmap.getHeight());
            }
        } else {
            if (wid > hei) {
                hei = wid;
            } else {
                wid = hei;
            }
        }
        Bitmap newBIt = Bitmap.createScaledBitmap(bitmap, wid, hei, true);

        Matrix matrix = new Matrix();
        // A 1,1 scale leaves the size unchanged, so only the rotation alters the pixels.
        matrix.postScale(1, 1);
        matrix.postRotate(90);
        Bitmap dstbmp = Bitmap.createBitmap(newBIt, 0, 0, newBIt.getWidth(), newBIt.getHeight(), matrix, true);
        // The scaled copy is no longer needed once dstbmp exists; the check keeps the incoming
        // bitmap from being recycled when no separate scaled copy was made.
        if (newBIt != bitmap) {
            newBIt.recycle();
        }
        super.display(dstbmp, imageAware, loadedFrom);
    }
}
