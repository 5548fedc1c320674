/*
 * Shows and hides a login-tips overlay by toggling a caller-supplied background container and
 * content view. showWindow makes both visible, plays the entry animation on the content and
 * installs a Back-key handler, while cencelWindow hides both. isShow records which of the two ran
 * last.
 */
package com.fenlenor.yueju.util;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fenlenor.yueju.R;

public class LoginTipsUtils {

    private Context context;

    private ViewGroup backgroundView;

    private View loadingView;

    /**
     * Boxed Boolean starting at false; setIsShow accepts null, and getIsShow then returns null.
     */
    private Boolean isShow = false;

    public LoginTipsUtils(Context context, ViewGroup backgroundView, View loadingView) {
        this.context = context;
        this.backgroundView = backgroundView;
        this.loadingView = loadingView;
    }

    public Boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(Boolean isShow) {
        this.isShow = isShow;
    }

    //显示弹窗
    public void showWindow() {
        backgroundView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popwindow_logintips);
        loadingView.startAnimation(animation);
        loadingView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isConsum = false;
                // Back hides only the container, leaving loadingView visible and isShow true;
                // other keys return false so they pass on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    backgroundView.setVisibility(View.GONE);
                    isConsum = true;
                }
                return isConsum;
            }
        });
        setIsShow(true);
    }

    //隐藏弹窗
    public void cencelWindow() {
        backgroundView.setVisibility(View.GONE);
        // loadingView is set GONE here; showWindow makes it VISIBLE again.
        loadingView.setVisibility(View.GONE);
        setIsShow(false);
    }
}
