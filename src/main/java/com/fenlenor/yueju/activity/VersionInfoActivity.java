/*
 * Shows version notes by loading a fixed URL into a WebView under a titled page. The back key
 * steps back through the WebView history before leaving.
 */
package com.fenlenor.yueju.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.PageTitleUtil;

/**
 * 版本说明界面
 */
public class VersionInfoActivity extends BaseActivity {

	private WebView webView;
	/**
	 * A hard-coded start page and the only URL this screen loads itself.
	 */
	private String versionInfoUrl = "https://www.baidu.com/";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_version_info);
		initView();
	}

	private void initView() {
		PageTitleUtil.setPagename(this, "版本说明");
		PageTitleUtil.cancelSetting(this);
		this.webView = (WebView) this.findViewById(R.id.version_info_webview);
		webView.loadUrl(versionInfoUrl);
		// A plain WebViewClient keeps followed links inside this WebView, which gives onKeyDown a
		// history to walk back through.
		webView.setWebViewClient(new WebViewClient());
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Records an analytics event each time the screen comes to the front.
		MobclickAgent.onEvent(this, "559");
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isBack=true;
		// While history exists, back goes one page back and the key is consumed; otherwise the
		// activity handles it.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
		} else {
			isBack =super.onKeyDown(keyCode, event);
		}
		return isBack;
	}
}
