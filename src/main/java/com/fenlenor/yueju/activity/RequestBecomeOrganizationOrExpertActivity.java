/*
 * Shows a web page whose address arrives in the "pageUrl" intent extra, in a WebView with
 * JavaScript, DOM storage and database storage enabled. onCreate reads the URL before initView so
 * that loadUrl receives it. The back button hides the keyboard and closes the screen.
 */
package com.fenlenor.yueju.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.SoftKeyBoardUtil;
import com.fenlenor.yueju.views.DIYWebViewClient;

/**
 * 申请成为机构或专家界面
 */
public class RequestBecomeOrganizationOrExpertActivity extends BaseActivity {

    private WebView contentWebView;
    /**
     * Stays empty when the intent has no extras. A bundle without the key makes getString return
     * null.
     */
    String pageUrl="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_become_organization_or_expert_400_page);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageUrl = bundle.getString("pageUrl");
        }

        initView();
    }

    private void initView() {
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_btn);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finishing so it is not left open over the previous
                // screen.
                SoftKeyBoardUtil.hideKeyBoard(RequestBecomeOrganizationOrExpertActivity.this);
                RequestBecomeOrganizationOrExpertActivity.this.finish();
            }
        });

        contentWebView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = contentWebView.getSettings();
        //设置webview支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        //开启数据库
        webSettings.setDatabaseEnabled(true);
        //启动HTML5本地存储
        webSettings.setDomStorageEnabled(true);
        //允许访问Content Provider
        webSettings.setAllowContentAccess(true);
        //设置应用缓存上限为8M
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);

        // The client is set before loadUrl so the first load already goes through
        // DIYWebViewClient.
        contentWebView.setWebViewClient(new DIYWebViewClient());
        contentWebView.loadUrl(pageUrl);
    }

}
