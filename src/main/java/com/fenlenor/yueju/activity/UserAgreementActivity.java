/*
 * Shows the user agreement in a WebView. onCreate adds the activity to the shared
 * CloseActivityClass list, sets up the title and view, then asks httpClient2 for H5 page 1. The
 * response callback then loads the returned URL. The back key first steps back through the WebView
 * history.
 */
package com.fenlenor.yueju.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.H5Page;
import com.fenlenor.yueju.util.CloseActivityClass;
import com.fenlenor.yueju.util.PageTitleUtil;

/**
 * 用户使用协议界面
 */
public class UserAgreementActivity extends BaseActivity2 {

	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_idea);
		CloseActivityClass.activityList.add(this);
		initView();
		// The page only shows once responseGetH5PagePath delivers the URL, so initView must
		// already have set webView.
		httpClient2.getH5Page(1);
	}

	@Override
	protected void responseGetH5PagePath(BaseBean baseBean) {
		super.responseGetH5PagePath(baseBean);
		// Only a meta state of 0 loads anything; any other state leaves the WebView blank.
		if (baseBean.getMeta().getState() == 0) {
			H5Page H5Page = (H5Page) baseBean.getData();
			if (H5Page != null) {
				webView.loadUrl(H5Page.getData());
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "555");
	}
	private void initView() {
		PageTitleUtil.setPagename(this, "用户使用协议");
		PageTitleUtil.cancelSetting(this);
		this.webView = (WebView) this.findViewById(R.id.user_agreement_webview);
		// A plain WebViewClient keeps followed links inside this WebView, which builds the history
		// that onKeyDown walks back through.
		webView.setWebViewClient(new WebViewClient());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isBack=true;
		// Returning true after goBack consumes the key, so the activity stays open until the
		// history is empty.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
		} else {
			isBack =super.onKeyDown(keyCode, event);
		}
		return isBack;
	}

}
