/*
 * Shows a caller-supplied view as a full-width popup pinned to the bottom of the window that holds
 * stickyPoint, and dismisses it on Back or on cencelWindow. Each showWindow builds a new
 * PopupWindow into window, which getIntent exposes and the Back handler resets to null.
 */
package com.fenlenor.yueju.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenlenor.yueju.R;

public class PopupWindowUtil {

    private View stickyPoint;

    private View loadingView;

    private PopupWindow window;

    Activity activity;

    public PopupWindowUtil(View stickyPoint, View loadingView) {
        this.stickyPoint = stickyPoint;
        this.loadingView = loadingView;
    }

    /**
     * Sets the alpha of the whole activity window; 1.0 is opaque and 0.5 is half transparent.
     */
    public void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public void showWindow() {
        loadingView.setFocusable(true);
        window = new PopupWindow(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingView.setFocusable(true);
        loadingView.setFocusableInTouchMode(true);
        // A focusable popup receives key events, which lets the Back listener on loadingView see
        // them.
        window.setFocusable(true);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation(stickyPoint, Gravity.BOTTOM, 0, 0);
        loadingView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isConsum = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    window.dismiss();
                    window = null;
                    isConsum = true;
                }
                return isConsum;
            }
        });
    }

    public void cencelWindow() {
        // The null check covers both a popup never shown and one already closed by Back.
        if (window != null && window.isShowing())
            window.dismiss();
    }

    public PopupWindow getIntent() {
        return window;
    }
}
