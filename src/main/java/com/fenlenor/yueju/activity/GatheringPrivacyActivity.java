/*
 * Shows a server-provided web page, titled as the terms of service and privacy policy, inside an
 * in-app WebView. onCreate sets up the WebView and then requests the page path.
 * responseGetH5PagePath tags the returned URL with webview=1 and loads it. The back key steps back
 * through the web history before it leaves the screen.
 */
package com.fenlenor.yueju.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.H5Page;
import com.fenlenor.yueju.util.PageTitleUtil;

public class GatheringPrivacyActivity extends BaseActivity2 {

    private String url;
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gathering_privacy);

        initView();
        httpClient2.getH5Page(1);
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "515");
    }

    @Override
    protected void responseGetH5PagePath(BaseBean baseBean) {
        super.responseGetH5PagePath(baseBean);

        // The page loads only when the state is 0; any other state leaves the WebView empty.
        if (baseBean.getMeta().getState() == 0) {
            H5Page h5Page = (H5Page) baseBean.getData();
            if (h5Page != null) {
                url = h5Page.getData();
                // Adds webview=1 as one more query parameter. "page?a=b" becomes
                // "page?a=b&webview=1", and "page" becomes "page?webview=1".
                if (!TextUtils.isEmpty(url) && url.contains("?")){
                    url = url + "&webview=1";
                }else {
                    url = url + "?webview=1";
                }
                System.out.println("url::   " + url);
                webView.loadUrl(url);
            }
        }
    }

    private void initView() {
        PageTitleUtil.setPagename(this, "服务条款和隐私政策");
        PageTitleUtil.cancelSetting(GatheringPrivacyActivity.this);

        webView = (WebView) findViewById(R.id.gathering_privacy_webview);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // passing it to an external browser.
        webView.setWebViewClient(new WebViewClient());

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's own history. Only when there is nothing left to go back
        // to does the default handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
