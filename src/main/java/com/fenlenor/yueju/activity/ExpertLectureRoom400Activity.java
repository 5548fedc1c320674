/*
 * Shows one fixed web page in a WebView with a DIYWebViewClient attached; the screen does nothing
 * else.
 */
package com.fenlenor.yueju.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.views.DIYWebViewClient;

public class ExpertLectureRoom400Activity extends BaseActivity {
	private WebView contentWebView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expert_lecture_room_400_page);

		contentWebView = (WebView) findViewById(R.id.webview);
		// The client is attached before loadUrl so that it applies to the first load as well.
		contentWebView.setWebViewClient(new DIYWebViewClient());
		contentWebView.loadUrl("http://ask.csdn.net/questions/219423");
	}
}
