/*
 * Shows an agreement page in a WebView under a title-less layout and copies each loaded page's
 * title into the header text. The on-screen back control and the hardware back key both step back
 * through the WebView history first. They leave the screen only when there is no history left: the
 * on-screen control then calls finish, while the key falls through to the superclass.
 */
package com.fenlenor.yueju.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.yueju.R;

/**
 * 入驻约局协议Activity
 * 
 */
public class LecturerProtocolActivity extends BaseActivity implements
		OnClickListener {
	/**
	 * 入驻约局协议
	 */
	private WebView lectureProtocolWebview ;
	/** 顶部导航title */
	private TextView lecturerProtocolTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_lecturer_protocol);
		initView();
	}

	private void initView() {
		lecturerProtocolTitle = (TextView) findViewById(R.id.title_tv);
		RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(this);

		lectureProtocolWebview = (WebView) findViewById(R.id.lecturer_protocol_webview) ;
		
        lectureProtocolWebview.setWebViewClient(new WebViewClient());
        WebSettings mWebSettings = lectureProtocolWebview.getSettings();
        // JavaScript, DOM storage, file access and an application cache in the app's cache
        // directory are all enabled before the page is loaded.
        mWebSettings.setJavaScriptEnabled(true);
        // 让WebView支持DOM storage
        lectureProtocolWebview.getSettings().setDomStorageEnabled(true);
        // 8 * 1024 * 1024 sets an 8 MiB cache limit.
        lectureProtocolWebview.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        lectureProtocolWebview.getSettings().setAppCachePath(appCachePath);
        lectureProtocolWebview.getSettings().setAllowFileAccess(true);
        lectureProtocolWebview.getSettings().setAppCacheEnabled(true);
        lectureProtocolWebview.loadUrl("http://wx.app.example/html/specification/speakerAgreement.html");
		// Replaces the client set above; this one runs after each page finishes and puts that
		// page's title into the header.
		lectureProtocolWebview.setWebViewClient(new WebViewClient() {
			private String title;
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				title = view.getTitle();
				lecturerProtocolTitle.setText(view.getTitle());
			}
		});
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.back_btn:
			if (lectureProtocolWebview.canGoBack()) {
                lectureProtocolWebview.goBack();
            }else{
                finish();
            }
			break;
		}
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the key, so the activity stays open while WebView history
        // remains.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && lectureProtocolWebview.canGoBack()) {
        	lectureProtocolWebview.goBack(); 
        
            return true;        
        }else{
        	return super.onKeyDown(keyCode, event);
        }
        
    }
}
