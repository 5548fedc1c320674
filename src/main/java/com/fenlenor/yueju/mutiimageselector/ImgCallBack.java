/*
 * Callback that delivers a loaded bitmap together with the ImageView it is meant for.
 */
package com.fenlenor.yueju.mutiimageselector;

import android.graphics.Bitmap;
import android.widget.ImageView;

//由页面加载完图片后回调通知的接口
public interface ImgCallBack {
    public void resultImgCall(ImageView mImageView, Bitmap bitmap);
}
