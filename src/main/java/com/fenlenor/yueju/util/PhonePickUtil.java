/*
 * Shows and hides a picker panel inside a caller-supplied container, animating the panel in on
 * show and out on hide. showWindow changes only the container's visibility and leaves the panel's
 * own visibility as it is. cencelWindow plays the exit animation and hides the container once that
 * animation ends. isShow follows the last show or cancel call.
 */
package com.fenlenor.yueju.util;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fenlenor.yueju.R;

public class PhonePickUtil {

    private Context context;

    private ViewGroup backgroundView;

    private View loadingView;

    private Boolean isShow = false;

    public PhonePickUtil(Context context, ViewGroup backgroundView, View loadingView) {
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
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popshow_anim);
        loadingView.startAnimation(animation);
        loadingView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isConsum = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back hides the container at once, with no exit animation, and leaves isShow
                    // true.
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
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pophidden_anim);
        loadingView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The container goes GONE only once the exit animation ends, so the panel stays
                // visible while it slides out.
                backgroundView.setVisibility(View.GONE);
            }
        });
        // isShow turns false immediately, before the animation has finished.
        setIsShow(false);
    }

    public void setBackgroundAlpha(Activity activity, float bgAlpha) {
    }
}
