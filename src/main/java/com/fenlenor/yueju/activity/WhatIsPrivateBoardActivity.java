/*
 * Shows an H5 page in a WebView. onCreate asks httpClient for the page URL with key "2", and when
 * the base class delivers responseGetH5PageInfo, the returned URL is loaded into contentWebView.
 */
package com.fenlenor.yueju.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.GetH5PageInfo;
import com.fenlenor.yueju.views.DIYWebViewClient;

public class WhatIsPrivateBoardActivity extends BaseActivity {
    private WebView contentWebView;

    @Override
    public void responseGetH5PageInfo(GetH5PageInfo h5PageInfo) {
        super.responseGetH5PageInfo(h5PageInfo);
        // Relies on initViews having already assigned contentWebView when this callback runs;
        // initViews is called right after the request is issued in onCreate.
        contentWebView.loadUrl(h5PageInfo.getUrl());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_what_is_private_board);
        httpClient.getH5URL("2");

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "560");
    }

    private void initViews() {
        RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WhatIsPrivateBoardActivity.this.finish();
            }
        });

        contentWebView = (WebView) findViewById(R.id.content_web_view);
        // Set before any URL is loaded, so every page navigation in this view goes through
        // DIYWebViewClient.
        contentWebView.setWebViewClient(new DIYWebViewClient());
    }
}
