/*
 * Rescales each loaded bitmap before the parent class draws it with rounded corners. With a
 * positive viewLength, the shorter side becomes viewLength and the longer side keeps the aspect
 * ratio. Otherwise the bitmap is stretched to a square the size of its longer side.
 */
package com.fenlenor.yueju.widget;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class FixedFoundeBitmapDisplayer extends RoundedBitmapDisplayer {
    /**
     * 展示的图片的设定宽度或高度
     */
    private int viewLength;

    /**
     * 设定控件的宽度
     */
    public void setViewLength(int viewLength) {
        this.viewLength = viewLength;
    }

    public FixedFoundeBitmapDisplayer(int cornerRadiusPixels) {
        super(cornerRadiusPixels);
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        int wid = bitmap.getWidth();
        int hei = bitmap.getHeight();
        if (viewLength > 0) {
            // Example: a 400x200 bitmap with viewLength 100 gets hei 100 and wid 100/200*400 =
            // 200; with viewLength 0 it becomes 400x400. Square bitmaps take the else branch.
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
        // The corner radius given to the constructor is applied to this scaled copy, not to the
        // original.
        Bitmap newBIt = Bitmap.createScaledBitmap(bitmap, wid, hei, true);
        super.display(newBIt, imageAware, loadedFrom);
    }
}
