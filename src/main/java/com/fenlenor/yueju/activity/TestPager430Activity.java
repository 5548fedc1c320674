/*
 * Hosts a web-based equity health check page in a WebView, keeps the saved login token attached as
 * a cookie to requests for the site host, and offers a bottom popup for sharing the page. onCreate
 * builds the load URL from the pageUrl extra, configures the WebView, installs a client whose
 * request interception calls syncCookie for each URL, and exposes JSObject to the page as myObj so
 * it can report a score and a result text. Those two values fill the share texts and decide
 * whether leaving closes the activity at once or first shows a warning dialog. The back button and
 * the back key both end in the same delayed handler message.
 */
package com.fenlenor.yueju.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.YueJuTestPagerBean;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AnimUtils;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.YueJuTestPgaerWebViewClient;

import java.util.Locale;

public class TestPager430Activity extends BaseActivity implements IWXAPIEventHandler {


	private WebView contentWebView;
	private WebSettings webSettings;
	private JSObject jsObject;

	private RelativeLayout wxShareBtnLayout, wxFriendsShareBtnLayout,
			yuejuFriendShareBtnLayout;
	private RelativeLayout rlBottomShareLayout, sharePopLayout;
	private LinearLayout sharePopBottomLayout;
	/**
	 * Keeps the pageUrl extra as received, before the webview marker is appended, so shared links
	 * do not carry webview=1; an empty value stops the popup button and both SocialStageUtil share
	 * buttons.
	 */
	private String shareUrl;
	private String pageUrl;
	/**
	 * The message is handled on the thread that created the activity, after the 500 ms delay set
	 * by whichever back path posted it.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// 检测已完成则直接退出，否则提示用户
			if (jsObject != null && !TextUtils.isEmpty(jsObject.tatalSCore) && !TextUtils.isEmpty(jsObject.resultText)) {
				finish();
			} else {
				showWarnDialog();
			}
		}
	};

	/**
	 * For site-host URLs it writes the token, domain and path cookies, then reads back the full
	 * cookie string for the URL; for other hosts it only reads. The returned string is not used by
	 * callers in this activity.
	 */
	public String syncCookie(String url) {
		CookieManager cookieManager = CookieManager.getInstance();

		if (isSiteHostUrl(url)) {
			cookieManager.setCookie(url, "auth-token=" + AppContent.SAVE_USER_TOKEN);
			cookieManager.setCookie(url, "domain=.site-host.example");
			cookieManager.setCookie(url, "path=/");
		}
		String newCookie = cookieManager.getCookie(url);
		// Below API 21, cookie writes are pushed through CookieSyncManager; on newer versions
		// CookieManager is used without this step.
		if (Build.VERSION.SDK_INT < 21) {
			CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(TestPager430Activity.this);
			cookieSyncManager.sync();
		}
		return newCookie;
	}

	private boolean isSiteHostUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		host = host.toLowerCase(Locale.US);
		return host.equals("site-host.example") || host.endsWith(".site-host.example");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_pager_430_page);

		pageUrl = getIntent().getStringExtra("pageUrl");
		shareUrl = pageUrl;

		if (!TextUtils.isEmpty(pageUrl) && pageUrl.contains("?")) {
			pageUrl += "&webview=1";
		} else {
			pageUrl += "?webview=1";
		}

		initShareView();

		Button shareBtn = (Button) findViewById(R.id.share_btn);
		shareBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (shareUrl == null || shareUrl.equals("")) {
					return;
				}
				AnimUtils.startBottomPopAnimUp(rlBottomShareLayout,
						sharePopLayout);
			}
		});

		contentWebView = (WebView) findViewById(R.id.webview);
		// Cache, history and form data are cleared, and LOAD_NO_CACHE is set, so each visit starts
		// from a fresh page load.
		contentWebView.clearCache(true);
		contentWebView.clearHistory();
		contentWebView.clearFormData();
		webSettings = contentWebView.getSettings();
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		webSettings.setJavaScriptEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);

		webSettings.setAllowContentAccess(true);
		// 1024 * 1024 * 8 gives an 8,388,608 byte limit for the application cache, which is stored
		// in the app cache directory.
		webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
		String appCachePath = getApplicationContext().getCacheDir()
				.getAbsolutePath();
		webSettings.setAppCachePath(appCachePath);
		webSettings.setAllowFileAccess(true);// 允许访问文件
		webSettings.setAppCacheEnabled(true);// 设置可以使用 Application Caches
		jsObject = new JSObject();
		// The page reports its score and result through this object under the name myObj; both
		// fields stay null until the page calls the setters.
		contentWebView.addJavascriptInterface(jsObject, "myObj");

		// 拦截请求，为每个请求地址同步登录 Cookie
		if (Build.VERSION.SDK_INT < 21) {
			System.out.println("newCookie00   ");
		// Before API 21, only the String form of shouldInterceptRequest exists, so cookies are
		// synced per URL through this deprecated override.
		contentWebView.setWebViewClient(new YueJuTestPgaerWebViewClient() {

			@SuppressWarnings("deprecation")
			@Override
			@Deprecated
			public WebResourceResponse shouldInterceptRequest(WebView view,
					final String url) {
				// WebView calls this method off the UI thread, so the sync is posted to the UI
				// thread and the request goes on without waiting for it.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						System.out.println("安卓系统版本太低，   "+url);
						syncCookie(url);
						System.out.println("newCookie url66    " + url);
					}
				});

				return super.shouldInterceptRequest(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

		});
		} else {
			contentWebView.setWebViewClient(new YueJuTestPgaerWebViewClient() {
				
				
				@Override
				@SuppressLint("NewApi")
				public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
					// From API 21, the URL comes from the WebResourceRequest and the cookie sync
					// runs directly on the calling thread before the default response is returned.
					String url = request.getUrl().toString();
					syncCookie(url);
					return super.shouldInterceptRequest(view, request);
				};
				
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
				}
				
				
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);

				}

			});
		}

		// Syncing here means the first request for the page already goes through syncCookie, along
		// with what the client intercepts.
		syncCookie(pageUrl);

		 contentWebView.loadUrl(pageUrl);

		RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_btn);
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button uses the same delayed message as the back key, so both paths
				// share the completion check in the handler.
				handler.sendEmptyMessageDelayed(0, 500);
			}
		});

	}

	/**
	 * Both setters are called from page script; the share texts and the exit check only use these
	 * values when both are non-empty.
	 */
	class JSObject {
		public String tatalSCore;// 得分
		public String resultText;// 检测结果

		@JavascriptInterface
		public void setTatalSCore(String tatalSCore) {
			this.tatalSCore = tatalSCore;
			System.out.println("testpager430activity tatalSCore " + tatalSCore);
		}

		@JavascriptInterface
		public void setResultText(String resultText) {
			this.resultText = resultText;
			System.out.println("testpager430activity resultText " + resultText);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The back key never reaches super.onKeyDown, so the delayed message decides whether to
		// finish or warn; other keys keep their default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handler.sendEmptyMessageDelayed(0, 500);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Confirming leaves the user on the page, because that click handler does nothing; only the
	 * cancel button closes the activity.
	 */
	protected void showWarnDialog() {
		new AlertDialogNoTitleDoubleBtnUtil(TestPager430Activity.this)
				.setConfirmBtnText("继续完成")
				.confirmBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
					}
				})
				.setCancelText("下次再做")
				.seContent("本次企业股权健康检测还未完成，确定要退出吗")
				.show()
				.cancelBtnOnclickListener(
						new DialogConfirmBtnClick() {

							@Override
							public void click() {
								finish();
							}
						});
	}

	private void initShareView() {
		rlBottomShareLayout = (RelativeLayout) findViewById(R.id.rl_bottom_share_layout);
		sharePopLayout = (RelativeLayout) findViewById(R.id.share_pop_layout);
		sharePopBottomLayout = (LinearLayout) findViewById(R.id.share_pop_bottom_layout);

		wxShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_share_btn_layout);
		wxFriendsShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_friends_share_btn_layout);
		yuejuFriendShareBtnLayout = (RelativeLayout) findViewById(R.id.yueju_friends_share_btn_layout);

		wxShareBtnLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!SocialStageUtil.isWXAppInstalledAndSupported(TestPager430Activity.this)) {
					ToastUtil.show(TestPager430Activity.this, "您尚未安装微信");
					return;
				}

				if (shareUrl == null || shareUrl.equals("")) {
					ToastUtil.show(TestPager430Activity.this, "正在加载...");
					return;
				}
				// These default texts are replaced by a score sentence once the page has reported
				// both values.
				String contentText = "健康的股权结构有利于合伙人的引进、团队激励与股权融资，成就的是一个个的创业故事。";
				int picId = R.drawable.social_share_yueju_logo;
				String titleStr = "【易选型】企业股权健康检测";
				if (jsObject != null && !TextUtils.isEmpty(jsObject.tatalSCore) && !TextUtils.isEmpty(jsObject.resultText)) {
					contentText = "我在本次企业股权健康检测中得了" + jsObject.tatalSCore + "，股权为" + jsObject.resultText
							+ "，你也快来测一下吧。";
				}
				// Text of 30 or more characters is cut to its first 30 plus four dots; the
				// 39-character default text becomes 34 characters.
				if (contentText.length() >= 30) {
					contentText = contentText.substring(0, 30) + "....";
				}
				SocialStageUtil.shareWx(TestPager430Activity.this, titleStr,
						contentText, picId, shareUrl);
				AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
			}
		});
		wxFriendsShareBtnLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!SocialStageUtil.isWXAppInstalledAndSupported(TestPager430Activity.this)) {
					ToastUtil.show(TestPager430Activity.this, "您尚未安装微信");
					return;
				}
				if (shareUrl == null || shareUrl.equals("")) {
					ToastUtil.show(TestPager430Activity.this, "正在加载...");
					return;
				}
				String contentText = "";
				int picId = R.drawable.social_share_yueju_logo;
				// Unlike the session share, this one puts the long text in the title, leaves the
				// content empty, and applies the same 30-character cut to the title.
				String titleStr = "【易选型】健康的股权结构有利于合伙人的引进、团队激励与股权融资，成就的是一个个的创业故事。";
				if (jsObject != null && !TextUtils.isEmpty(jsObject.tatalSCore) && !TextUtils.isEmpty(jsObject.resultText)) {
					titleStr = "我在本次企业股权健康检测中得了" + jsObject.tatalSCore + "，股权为" + jsObject.resultText
							+ "，你也快来测一下吧。";
				}
				if (titleStr.length() >= 30) {
					titleStr = titleStr.substring(0, 30) + "....";
				}
				SocialStageUtil.shareWxFriends(TestPager430Activity.this,
						titleStr, contentText, picId, shareUrl);
				AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
			}
		});

		yuejuFriendShareBtnLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
				// This path closes the popup first and has no install check, no empty-URL check
				// and no length limit on the description.
				YueJuTestPagerBean yueJuTestPagerBean = new YueJuTestPagerBean();
				yueJuTestPagerBean.setShareTitle("【易选型】企业股权健康检测");
				yueJuTestPagerBean.setShareUrl(shareUrl);
				if (jsObject != null && !TextUtils.isEmpty(jsObject.tatalSCore) && !TextUtils.isEmpty(jsObject.resultText)) {
					yueJuTestPagerBean.setShareDesc("我在本次企业股权健康检测中得了" + jsObject.tatalSCore + "，股权为" + jsObject.resultText
							+ "，你也快来测一下吧。");
				} else {
					yueJuTestPagerBean.setShareDesc("健康的股权结构有利于合伙人的引进、团队激励与股权融资，成就的是一个个的创业故事。");
				}
				// The bean goes to MyFriendsActivity under the pager_test key.
				Intent it = new Intent(TestPager430Activity.this, MyFriendsActivity.class);
				it.putExtra("pager_test", yueJuTestPagerBean);
				startActivity(it);
			}
		});

		// Tapping the dimmed popup area outside the bottom panel closes the popup.
		sharePopLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnimUtils.startBottomPopAnimDown(rlBottomShareLayout,
						sharePopLayout);
			}
		});

		// 拦截点击，避免点到弹层内容时关闭分享弹层
		sharePopBottomLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * Requests and responses from the SDK are accepted but not acted on.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
	}
}
