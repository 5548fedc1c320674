/*
 * Callback pair: one takes a loaded bitmap to set, one a clicked view.
 */
package com.fenlenor.yueju.inter_face;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 获取网络图片，并对其设置的接口
 */
public interface ShowPopupWindow {
    void setImage(Bitmap bitmap);

    void click(View v);
}
