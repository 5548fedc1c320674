/*
 * Shows a survey page whose URL arrives URL-encoded in the "userSurveryUrl" extra. onCreate
 * decodes it as UTF-8. initView then configures a WebView with JavaScript, DOM storage and app
 * cache on and file access off, and loads the URL. The on-screen back button and the hardware back
 * key both walk back through the WebView history first.
 */
package com.fenlenor.yueju.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UserSurveryActivity extends BaseActivity implements View.OnClickListener {

    private WebView userSurveryWebview;

    private String userSurveryUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_user_survery);
        this.userSurveryUrl = this.getIntent().getStringExtra("userSurveryUrl");
        try {
            // If decoding fails, the exception is only printed and the raw extra stays as the URL.
            this.userSurveryUrl = URLDecoder.decode(this.userSurveryUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "558");
    }
    private void initView() {
        RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        userSurveryWebview = (WebView) findViewById(R.id.user_survery_webview);
        userSurveryWebview.setWebViewClient(new WebViewClient());
        WebSettings webSettings = userSurveryWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 开启 DOM storage API 功能
        userSurveryWebview.getSettings().setDomStorageEnabled(true);
        // 设置缓存的大小为8M
        userSurveryWebview.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        //设置缓存的路径
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        userSurveryWebview.getSettings().setAppCachePath(appCachePath);
        // These three settings stop the page from opening file URLs or reaching other origins from
        // them, even though JavaScript is on.
        userSurveryWebview.getSettings().setAllowFileAccess(false);
        userSurveryWebview.getSettings().setAllowFileAccessFromFileURLs(false);
        userSurveryWebview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        userSurveryWebview.getSettings().setAppCacheEnabled(true);
        // The URL is loaded last, so every setting above applies to the first load.
        userSurveryWebview.loadUrl(this.userSurveryUrl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                // With no history left, the on-screen button closes the page directly, while the
                // hardware key falls back to the activity default.
                if (userSurveryWebview.canGoBack()) {
                    userSurveryWebview.goBack();
                } else {
                    this.finish();
                }
                break;

            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = true;
        // Returning true after goBack consumes the key so the page stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && userSurveryWebview.canGoBack()) {
            userSurveryWebview.goBack();
        } else {
            isBack = super.onKeyDown(keyCode, event);
        }
        return isBack;
    }

}
