/*
 * Shows a help page in a WebView whose address comes from the server: onCreate requests it, and
 * the response appends a webview=1 query parameter and loads it. When opened from a notification
 * it first asks the server to mark messages of type 1 as read. Both the title back button and the
 * hardware back key step back through the web history before closing the page.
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
import com.fenlenor.yueju.inter_face.NextClick;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.H5Page;
import com.fenlenor.yueju.util.PageTitleUtil;

public class IssueActivity extends BaseActivity2 {
	private WebView webView;
	private String url;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_issue);
		if (getIntent().hasExtra("isfromnotification")) {
			httpClient2.getReadMsgForType(1);
		}
		initView();
		httpClient2.getH5Page(0);
	}

	@Override
	protected void responseGetH5PagePath(BaseBean baseBean) {
		super.responseGetH5PagePath(baseBean);
		if (baseBean.getMeta().getState() == 0) {
			H5Page h5Page = (H5Page) baseBean.getData();
			if (h5Page != null) {
				url = h5Page.getData();
				// An address that already has a query gets "&webview=1"; any other gets
				// "?webview=1" to start one.
				if (!TextUtils.isEmpty(url)&&url.contains("?")) {
					url += "&webview=1";
				}else{
					url += "?webview=1";
				}
				webView.loadUrl(url);
			}
		}
	}

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "520");
    }

    private void initView() {
		PageTitleUtil.setPagename(IssueActivity.this, "使用帮助");
		PageTitleUtil.cancelSetting(IssueActivity.this,
				new NextClick() {
					@Override
					public void click(String intro) {
						if (webView.canGoBack()) {
							webView.goBack();
						} else {
							finish();
						}
					}
				});
		webView = (WebView) findViewById(R.id.issue_webview);
		// A plain WebViewClient keeps followed links inside this WebView rather than handing them
		// to another app.
		webView.setWebViewClient(new WebViewClient());
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
