/*
 * Shows the page named by the "appJumpUrl" intent extra in a WebView and turns that page into
 * WeChat share content. Each time the WebView finishes a page, a background thread downloads the
 * same URL's HTML again and posts it to htmlHandler. The handler parses it with jsoup on the main
 * thread and fills the share fields from elements with fixed ids, using defaults where an element
 * is missing. It then sets loadFinish, which gates the share button that slides up the bottom
 * panel. The two WeChat buttons in that panel send the stored fields through SocialStageUtil. The
 * back button and back key step through WebView history before finishing.
 */
package com.fenlenor.yueju.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.AnimUtils;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.fenlenor.yueju.util.ToastUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HomePageBannerDetatile extends BaseActivity implements
		OnClickListener, IWXAPIEventHandler {
	private TextView bannerDetailTitle;
	private WebView wvReview;
	/**
	 * Stays false until htmlHandler has filled the share fields; until then the share button does
	 * nothing.
	 */
	private boolean loadFinish = false;

	/**
	 * Read from the intent in onCreate, before initView loads it. It is downloaded again for
	 * parsing, becomes the default share URL, and must be non-empty for either share button to
	 * act.
	 */
	private String appJumpUrl;
	private String shareTitle;
	private String shareUrl;
	private String sharePic;
	private String descrition;
	/**
	 * Page title saved in onPageFinished; htmlHandler uses it to pick its fallback description and
	 * share title.
	 */
	private String title;

	private static final int BUFFER_SIZE = 4096;

	/*********************** share layout ************************************************/
	private RelativeLayout rlBottomShareLayout;
	private RelativeLayout sharePopLayout;
	private LinearLayout sharePopBottomLayout;

	private RelativeLayout wxShareBtnLayout;
	private RelativeLayout wxFriendsShareBtnLayout;

	/**
	 * Ids of the body elements whose text htmlHandler reads into the matching share fields.
	 */
	public static final String SHARE_TITLE = "yuejusharetitle";
	public static final String SHARE_PIC = "yuejusharepic";
	public static final String SHARE_URL = "yuejushareurl";
	public static final String DESC_NAME = "yuejusharedes";

	/**
	 * Built in a field initializer, so it is bound to the thread that constructs the activity and
	 * runs parsing there. Message 0 carries the downloaded HTML string.
	 */
	private Handler htmlHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				String htmlString = (String) msg.obj;
				org.jsoup.nodes.Document document = org.jsoup.Jsoup
						.parse(htmlString);
				org.jsoup.nodes.Element elementDesc = document.body()
						.getElementById(DESC_NAME);
				org.jsoup.nodes.Element elementTitle = document.body()
						.getElementById(SHARE_TITLE);
				org.jsoup.nodes.Element elementUrl = document.body()
						.getElementById(SHARE_URL);
				org.jsoup.nodes.Element elementPic = document.body()
						.getElementById(SHARE_PIC);

				// Without a description element the text depends on the page title. For example, a
				// page titled "Case A" gets the second fixed text, and an untitled page gets the
				// first.
				if (elementDesc == null) {
					if (TextUtils.isEmpty(title)) {
						descrition = "企业IT选型一站式服务平台！";
					} else {
						descrition = "来自易选型APP";
					}
				} else {
					descrition = elementDesc.text();
				}
				if (elementTitle == null) {
					if (TextUtils.isEmpty(title)) {
						shareTitle = "易选型|IT产品选型的案例，产品评价，专业直播及技术知识";
					} else {
						shareTitle = title;
					}
				} else {
					shareTitle = elementTitle.text();
				}
				// With no url element, the loaded page itself is what gets shared.
				if (elementUrl == null) {
					shareUrl = appJumpUrl;
				} else {
					shareUrl = elementUrl.text();
				}
				// With no picture element, sharePic keeps its previous value, which starts as null
				// and makes the share buttons fall back to the bundled logo drawable.
				if (elementPic != null) {
					sharePic = elementPic.text();
				}

				// Set only after every field above is assigned, so the share panel never opens on
				// unset fields.
				loadFinish = true;
				break;

			default:
				break;
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The platform requires window features to be requested before setContentView adds
		// content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home_page_banner_detatile);
		appJumpUrl = getIntent().getStringExtra("appJumpUrl");
		initView();
		initShareLayout();
	}
	
	 protected void onResume() {
	    	super.onResume();
	    	MobclickAgent.onEvent(this, "516");
	    };
	

	private void initShareLayout() {
		rlBottomShareLayout = (RelativeLayout) findViewById(R.id.rl_bottom_share_layout);
		sharePopLayout = (RelativeLayout) findViewById(R.id.share_pop_layout);
		sharePopBottomLayout = (LinearLayout) findViewById(R.id.share_pop_bottom_layout);
		wxShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_share_btn_layout);
		wxFriendsShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_friends_share_btn_layout);

		/** 遮罩层，点击遮罩层隐藏 **/
		sharePopLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AnimUtils.startBottomPopAnimDown(rlBottomShareLayout,
						sharePopLayout);
			}
		});

		// An empty listener still makes the panel clickable, so it consumes its own taps.
		sharePopBottomLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		wxShareBtnLayout.setOnClickListener(new OnClickListener() {

			private boolean isSharePage;

			@Override
			public void onClick(View v) {
				// Checks that WeChat is installed before building the share; otherwise only a
				// toast is shown.
				if (!SocialStageUtil.isWXAppInstalledAndSupported(HomePageBannerDetatile.this)) {
					ToastUtil.show(HomePageBannerDetatile.this, "您尚未安装微信");
				} else {
					if (appJumpUrl != null && !appJumpUrl.equals("")) {
						String titleStr = shareTitle;
						String contentText = descrition;
						int picId = R.drawable.social_share_yueju_logo;
						isSharePage = true;

						// No extracted picture URL means the local drawable is sent instead of a
						// remote image.
						if (TextUtils.isEmpty(sharePic)) {
							SocialStageUtil.shareWx(
									HomePageBannerDetatile.this, titleStr,
									contentText, picId, shareUrl);
						} else {
							SocialStageUtil.shareWxWithPicUrl(
									HomePageBannerDetatile.this, titleStr,
									contentText, sharePic, shareUrl);
						}
					} else {
						ToastUtil.show(HomePageBannerDetatile.this, "正在加载...");
					}
				}
			}
		});

		wxFriendsShareBtnLayout.setOnClickListener(new OnClickListener() {

			private boolean isSharePage;

			@Override
			public void onClick(View v) {
				if (!SocialStageUtil.isWXAppInstalledAndSupported(HomePageBannerDetatile.this)) {
					ToastUtil.show(HomePageBannerDetatile.this, "您尚未安装微信");
				} else {
					if (appJumpUrl != null && !appJumpUrl.equals("")) {
						String titleStr = shareTitle;

						// This target is always sent an empty description; only the title, picture
						// and URL differ per page.
						String contentText = "";
						int picId = R.drawable.social_share_yueju_logo;
						isSharePage = true;

						if (TextUtils.isEmpty(sharePic)) {
							SocialStageUtil.shareWxFriends(
									HomePageBannerDetatile.this, titleStr,
									contentText, picId, shareUrl);
						} else {
							SocialStageUtil.shareWxFriendsWithPicUrl(
									HomePageBannerDetatile.this, titleStr,
									contentText, sharePic, shareUrl);
						}
					} else {
						ToastUtil.show(HomePageBannerDetatile.this, "正在加载...");
					}
				}
			}
		});
	}

	@SuppressLint("JavascriptInterface")
	private void initView() {
		bannerDetailTitle = (TextView) findViewById(R.id.title_tv);
		RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(this);
		Button share_btn = (Button) findViewById(R.id.share_btn);
		share_btn.setOnClickListener(this);
		wvReview = (WebView) findViewById(R.id.wvReview);

		wvReview.setWebViewClient(new WebViewClient());
		WebSettings webSettings = wvReview.getSettings();
		// JavaScript is enabled for the loaded page.
		webSettings.setJavaScriptEnabled(true);
		wvReview.loadUrl(appJumpUrl);
		
		// onPageFinished fires for every page finished in this WebView, including links followed
		// inside it. Each time, it refetches appJumpUrl rather than the finished url and
		// overwrites the share fields.
		WebViewClient webViewClient = new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				title = view.getTitle();
				if (!TextUtils.isEmpty(title)) {
					bannerDetailTitle.setText(view.getTitle());
				} else {
					bannerDetailTitle.setText("易选型|IT产品选型的案例，产品评价，专业直播及技术知识");
				}
				// The download runs on a new thread because Android forbids network access on the
				// main thread. Its result goes back to the main thread through htmlHandler.
				new Thread() {
					public void run() {
						String htmlRlt = getHtmlString(appJumpUrl);
						htmlHandler.sendMessage(htmlHandler.obtainMessage(0,
								htmlRlt));
					};
				}.start();
			}

		};

		wvReview.setWebViewClient(webViewClient);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			// Walks back through WebView history first and closes the screen only when there is
			// none.
			if (wvReview.canGoBack()) {
				wvReview.goBack();
			} else {
				finish();
			}
			break;
		case R.id.share_btn:
			System.out.println("loadFinish::   "+loadFinish);
			// Taps before parsing completes are ignored.
			if (loadFinish) {
				AnimUtils.startBottomPopAnimUp(rlBottomShareLayout,
						sharePopLayout);
			}

			break;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key follows the same history-first rule; any other key or an empty
		// history is left to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && wvReview.canGoBack()) {
			wvReview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onReq(BaseReq arg0) {

	}

	@Override
	public void onResp(BaseResp arg0) {

	}

	// 获取HTML源码
	public String getHtmlString(String bbsURL) {
		// Any failure, such as a bad URL or an I/O error, returns this empty string. Jsoup then
		// finds no ids, and every share field falls back to its default.
		String html = "";
		try {
			URL url = new URL(bbsURL);
			HttpURLConnection uc = (HttpURLConnection) url.openConnection();
			InputStream instr = uc.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(instr);
			html = InputStreamTOString(bis);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return html;
	}

	/**
	 * Copies the stream in 4096-byte chunks until read returns -1, then decodes all bytes as UTF-8
	 * regardless of the charset the server declares.
	 */
	public String InputStreamTOString(InputStream in) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] data = new byte[BUFFER_SIZE];
		int count = -1;
		while ((count = in.read(data, 0, BUFFER_SIZE)) != -1)
			outStream.write(data, 0, count);
		return new String(outStream.toByteArray(), "UTF-8");
	}
}
