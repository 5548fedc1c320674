/*
 * Hosts a review web page in a WebView, with a native comment bar, a collect toggle and a share
 * panel around it. Intent extras supply the page URL and the article id; the id triggers a
 * collection-status request, and the URL is tagged for webview before loading. Script in the page
 * calls into JSObject, whose methods store values in its public fields and post message codes to
 * jsObjectHandler or articlePageHandler. Those handlers read the stored fields on the main thread
 * to open screens, load related links, prefill a reply or share. Comment submits and server
 * replies meet through shared fields, since commentContent and reviewUrl are read again in
 * responseMeta when the response arrives.
 */
package com.fenlenor.yueju.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.CollectionStatus420;
import com.fenlenor.yueju.net.beans.CommentArticleReplyRequestBean;
import com.fenlenor.yueju.net.beans.CommentArticleRequestBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.request.CancelCollectionRequestBean;
import com.fenlenor.yueju.net.beans.request.CreateCollectionRequestBean;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AnimUtils;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.CheckUserInfoCompletionUtil;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.fenlenor.yueju.util.StrUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.IMMListenerRelativeLayout;
import com.fenlenor.yueju.views.InputWindowListener;
import com.fenlenor.yueju.views.YueJuArticleWebViewClient;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class BoardReviewActivity extends BaseActivity implements OnClickListener, IWXAPIEventHandler {

	private WebView wvReview;
	private String reviewUrl;
	private String relateArticleUrl;
	/**
	 * The single bridge instance registered as "myObj"; its public fields are the only path by
	 * which page data reaches the native handlers.
	 */
	private JSObject jsObject;
	/**
	 * Built when the page asks for a chat, but started only later in responseMeta, when code 506
	 * or 507 comes back with state 0.
	 */
	private Intent curImIntent;
	private RelativeLayout rlBottomShareLayout, sharePopLayout;
	private LinearLayout sharePopBottomLayout;
	private Button articleCommentBtn;
	private EditText articleEt;
	private IMMListenerRelativeLayout rootView;
	private RelativeLayout atricleBottomCommentLayout;
	private String articleId;
	private String theme;
	private String reviewdesc;
	private String commentContent;
	private String articleTitle;
	private RelativeLayout articleCommentTipsLayout;
	private View articleScreenView;
	private ImageView collectionArticleIv;
	/**
	 * Holds "-1" until responseCollectionStatus runs; while it is neither "0" nor "1", clicks on
	 * the collect button do nothing.
	 */
	private String collectionStatus = "-1";
	private RelativeLayout wxShareBtnLayout;
	private RelativeLayout wxFriendsShareBtnLayout;
	private RelativeLayout rlBottomLayout;
	private RelativeLayout rlShareFriendBootomLayout;
	private CheckBox cbSynchronizeFriend;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Computed before initView, because moveHandler reads both heights on every focus change:
		// 43.75dp for the collapsed bar and 70.2dp when the sync-to-friends row is shown.
		bottomLayoutHeight = DensityUtil.dip2px(this, 43.75f);
		bottomLayoutHeight2 = DensityUtil.dip2px(this, 70.2f);
		setContentView(R.layout.activity_board_review);
		reviewUrl = getIntent().getStringExtra("reviewUrl");
		articleId = getIntent().getStringExtra("articleId");
		// The status is requested only when an id was passed; without one, collectionStatus stays
		// "-1" and the collect button stays inert.
		if (!TextUtils.isEmpty(articleId)) {
			httpClient.getCollectionStatus(articleId);
		}
		// Marks the page as opened in the webview while keeping any query string, e.g. "a?x=1"
		// becomes "a?x=1&webview=1" and "a" becomes "a?webview=1".
		if (reviewUrl.contains("?")) {
			reviewUrl += "&webview=1";
		} else {
			reviewUrl += "?webview=1";
		}
		theme = getIntent().getStringExtra("theme");
		reviewdesc = getIntent().getStringExtra("reviewdesc");
		initView();
		initShareLayout();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fires the analytics event on every resume, not only on the first open.
		MobclickAgent.onEvent(this, "505");
	}

	private int bottomLayoutHeight;
	private int bottomLayoutHeight2;
	@SuppressLint("JavascriptInterface")
	private void initView() {
		cbSynchronizeFriend = (CheckBox) findViewById(R.id.cb_Synchronize_friend);
		rlBottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_layout);
		rlShareFriendBootomLayout = (RelativeLayout) findViewById(R.id.rl_share_friend_bootom_layout);
		// The whole row flips the checkbox, so a tap anywhere on it counts; the checked state is
		// consumed in responseMeta after a comment is accepted.
		rlShareFriendBootomLayout.setOnClickListener(new OnClickListener() {
			/**
			 * 点击选择是否同步朋友圈
			 */
			@Override
			public void onClick(View v) {
				if (cbSynchronizeFriend.isChecked()) {
					cbSynchronizeFriend.setChecked(false);
				}else{
					cbSynchronizeFriend.setChecked(true);
				}
				
			}
		});
		rootView = (IMMListenerRelativeLayout) findViewById(R.id.rlRootView);
		// Keyboard visibility drives the overlay and the tips row, and also updates the static
		// keyboard flag and notifies the application's voiceSuspensionMoveHandler with message 1.
		rootView.setListener(new InputWindowListener() {

			@Override
			public void show() {
				System.out.println("SHOW KEYBOARD!!!!!!!!!");
				articleScreenView.setVisibility(View.VISIBLE);
				articleCommentTipsLayout.setVisibility(View.GONE);
				YueJuApplication.isShowKeyBoard = true;
				YueJuApplication.voiceSuspensionMoveHandler.sendEmptyMessage(1);
			}

			@Override
			public void hidden() {
				System.out.println("HIDE KEYBOARD!!!!!!!!!");
				YueJuApplication.isShowKeyBoard = false;
				articleScreenView.setVisibility(View.GONE);
				articleEt.clearFocus();
				// The tips row comes back only when the field is empty, so an unsent draft keeps
				// it hidden.
				if (articleEt.getText().toString().length() <= 0) {
					articleCommentTipsLayout.setVisibility(View.VISIBLE);
				} else {
					articleCommentTipsLayout.setVisibility(View.GONE);
				}
			}
		});
		atricleBottomCommentLayout = (RelativeLayout) findViewById(R.id.atricle_bottom_comment_layout);
		articleEt = (EditText) findViewById(R.id.atricle_comment_et);
		articleEt.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String commentStr = s.toString();
				// The button looks disabled for an empty field, or for one holding only the reply
				// prefix written by articlePageHandler, e.g. prefix + "Tom:" with nothing after
				// the colon.
				if (commentStr.length() == 0 || (commentStr.startsWith("回复 ") && commentStr.endsWith(":"))) {
					articleCommentBtn.setTextColor(AppParams.COLOR_TEXT_ALPHA_WHITE);
					articleCommentBtn.setBackgroundResource(R.drawable.shap_confirm_btn_light_yellow);
				} else {
					articleCommentBtn.setTextColor(AppParams.COLOR_TEXT_BLACK);
					articleCommentBtn.setBackgroundResource(R.drawable.shap_join_meeting_yellow_btn);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			};

			public void afterTextChanged(Editable s) {
			}
		});
		articleEt.setOnFocusChangeListener(new OnFocusChangeListener() {
			/**
			 * 输入框焦点变化时，调整底部布局高度
			 */
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The focus flag travels as a boxed Boolean in msg.obj, and moveHandler unboxes it
				// to pick the bar height.
				Message message = new Message();
				message.obj = hasFocus;
				moveHandler.sendMessage(message);
			}
		});
		articleCommentTipsLayout = (RelativeLayout) findViewById(R.id.atricle_comment_tips_layout);
		articleCommentBtn = (Button) findViewById(R.id.atricle_comment_commit_btn);
		articleCommentBtn.setOnClickListener(new OnClickListener() {

			public void onClick(final View v) {
				String commentStr = articleEt.getText().toString().trim();
				// Rejects blank text and a bare reply prefix ending in a colon; these are the same
				// cases in which the text watcher dims the button.
				if (commentStr == null || commentStr.equals("") || (commentStr.startsWith("回复 ") && commentStr.endsWith(":"))) {
					ToastUtil.show(BoardReviewActivity.this, "评论不能为空");
					return;
				}
				if (StrUtil.hasScriptWord(commentStr)) {
					ToastUtil.show(BoardReviewActivity.this, "包含敏感代码，提交失败");
					return;
				}
				// Splits a reply such as prefix + "Tom:hi" into "Tom" and "hi" after the prefix is
				// removed; only the name and the emptiness of the rest are checked, and the full
				// text is sent.
				if (commentStr.startsWith("回复 ") && commentStr.contains(":")) {
					String replaceStr = commentStr.replaceFirst("回复 ", "");
					String userNameStr = replaceStr.split(":")[0];
					String contentSplitStr = "";
					try {
						// When nothing follows the first colon, split yields one element and index
						// 1 throws, so contentSplitStr stays empty and the ordinary-comment branch
						// is taken.
						contentSplitStr = replaceStr.split(":")[1];
					} catch (Exception e) {
						e.printStackTrace();
					}
					System.out.println("###########" + userNameStr);
					System.out.println("###########" + contentSplitStr);
					// It is sent as a reply only if the typed name still matches the name the page
					// last set through setReplyName and some text follows; otherwise it posts as a
					// plain article comment.
					if (jsObject != null && !TextUtils.isEmpty(jsObject.replyName) && userNameStr.equals(jsObject.replyName) && contentSplitStr != null
							&& !contentSplitStr.trim().equals("")) {
						CommentArticleReplyRequestBean commentArticleReplyRequestBean = new CommentArticleReplyRequestBean();
						commentArticleReplyRequestBean.setReplyCommentId(Long.valueOf(jsObject.getReplyId()));
						commentArticleReplyRequestBean.setReplyContent(commentStr);
						// Kept so that responseMeta can build the share title from it once the
						// server answers.
						commentContent = commentStr;
						httpClient.commentArticleUserComment(commentArticleReplyRequestBean);
					} else {
						CommentArticleRequestBean commentArticleRequestBean = new CommentArticleRequestBean();
						commentArticleRequestBean.setTargetId(Long.valueOf(articleId));
						commentArticleRequestBean.setCommentContent(commentStr);
						commentContent = commentStr;
						httpClient.commentArticle(commentArticleRequestBean);
					}
				} else {
					CommentArticleRequestBean commentArticleRequestBean = new CommentArticleRequestBean();
					commentArticleRequestBean.setTargetId(Long.valueOf(articleId));
					commentArticleRequestBean.setCommentContent(commentStr);
					commentContent = commentStr;
					httpClient.commentArticle(commentArticleRequestBean);
					}
				articleEt.setText("");
				hideSoftInput(v.getWindowToken());
				articleScreenView.setVisibility(View.GONE);
				// The field was just cleared, so this check takes the first branch, dropping focus
				// and restoring the tips row.
				if (articleEt.getText().toString().length() <= 0) {
					articleEt.clearFocus();
					articleCommentTipsLayout.setVisibility(View.VISIBLE);
				} else {
					articleCommentTipsLayout.setVisibility(View.GONE);
				}
			}
		});
		articleScreenView = findViewById(R.id.article_view);
		articleScreenView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				hideSoftInput(v.getWindowToken());
				InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				articleScreenView.setVisibility(View.GONE);
			}
		});
		RelativeLayout collectionArticleLayout = (RelativeLayout) findViewById(R.id.collection_article_layout);
		collectionArticleLayout.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The toggle is optimistic: the local status, icon and toast change at once,
				// without waiting for the request's response. For example, "1" sends a cancel and
				// becomes "0".
				if (collectionStatus.equals("1")) {
					CancelCollectionRequestBean cancelCollectionRequestBean = new CancelCollectionRequestBean();
					ArrayList<Long> articleIds = new ArrayList<Long>();
					articleIds.add(Long.valueOf(articleId));
					cancelCollectionRequestBean.setArticleIds(articleIds);
					httpClient.cancelCollection420(cancelCollectionRequestBean);
					collectionStatus = "0";
					collectionArticleIv.setBackgroundResource(R.drawable.article_page_collection_btn_bg_1);
					ToastUtil.show(BoardReviewActivity.this, "取消收藏");
				} else if (collectionStatus.equals("0")) {
					CreateCollectionRequestBean createCollectionRequestBean = new CreateCollectionRequestBean();
					createCollectionRequestBean.setArticleId(Long.valueOf(articleId));
					httpClient.createCollection420(createCollectionRequestBean);
					collectionStatus = "1";
					collectionArticleIv.setBackgroundResource(R.drawable.article_page_collection_btn_bg_2);
					ToastUtil.show(BoardReviewActivity.this, "收藏成功");
				}
			}
		});
		collectionArticleIv = (ImageView) findViewById(R.id.collection_article_iv);
		RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(this);
		Button share_btn = (Button) findViewById(R.id.share_btn);
		share_btn.setOnClickListener(this);
		wvReview = (WebView) findViewById(R.id.wvReview);
		// JavaScript is enabled and the bridge added before loadUrl, because an injected interface
		// only becomes visible to a page loaded after it was added.
		wvReview.setWebViewClient(new YueJuArticleWebViewClient());
		wvReview.getSettings().setJavaScriptEnabled(true);
		jsObject = new JSObject();
		wvReview.addJavascriptInterface(jsObject, "myObj");
		wvReview.loadUrl(reviewUrl);
	}

	private void hideSoftInput(IBinder token) {
		System.out.println("HIDE !!!!!!!!!!!!!!!!!!!!!!");
		// A null token means the view is not attached to a window, so there is nothing to hide.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void responseCollectionStatus(ContentBean contentBean) {
		super.responseCollectionStatus(contentBean);
		if (contentBean != null) {
			// Any status other than "1" shows the uncollected icon, but the raw value is stored,
			// so an unexpected value also leaves the collect click inert.
			CollectionStatus420 collectionStatusBean = (CollectionStatus420) contentBean;
			collectionStatus = collectionStatusBean.getStatus();
			if (collectionStatus.equals("1")) {
				collectionArticleIv.setBackgroundResource(R.drawable.article_page_collection_btn_bg_2);
			} else {
				collectionArticleIv.setBackgroundResource(R.drawable.article_page_collection_btn_bg_1);
			}
		}
	}

	@Override
	public void responseMeta(int responseCode, Meta meta) {
		super.responseMeta(responseCode, meta);
		// The chat screen opens only for state 0; states 69, 70 and 71 show the server message as
		// a toast, 61 offers authentication, and 62 shows a one-button dialog.
		if ((responseCode == 506 || responseCode == 507) && curImIntent != null) {
			if (meta.getState() == 0) {
				startActivity(curImIntent);
			} else if (meta.getState() == 69) {
				ToastUtil.show(this, meta.getMessage());
			} else if (meta.getState() == 70) {
				ToastUtil.show(this, meta.getMessage());
			} else if (meta.getState() == 71) {
				ToastUtil.show(this, meta.getMessage());
			} else if (meta.getState() == 61) {
				showAutherDialog(meta.getMessage());
			} else if (meta.getState() == 62) {
				new AlertDialogNoTitle(this).seContent(meta.getMessage()).setCancelText("我知道了").show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
					}
				});
			}
		}
		// For codes 185 or 186 with state 0, the page is reloaded from reviewUrl, and a checked
		// sync box is cleared and triggers a share of the just-sent comment.
		if (responseCode == 186 || responseCode == 185) {
			if (meta.getState() == 0) {
				wvReview.loadUrl(reviewUrl);
				if (cbSynchronizeFriend.isChecked()) {
					DeepTalkingActivity.cancleSynchronizedFriend = true;
					cbSynchronizeFriend.setChecked(false);
					if (!SocialStageUtil.isWXAppInstalledAndSupported(this)) {
						ToastUtil.show(this, "您尚未安装微信");
					} else {
						String titleStr = "我在易选型发表了高见：";
						// Only the comment part is cut here. A 45-character comment keeps its
						// first 30 characters followed by "...", and the fixed prefix stays whole.
						if (!TextUtils.isEmpty(commentContent) && commentContent.length() > 30) {
							titleStr = titleStr + commentContent.substring(0, 30) + "...";
						} else {
							titleStr = titleStr + commentContent;
						}
						String contentText = "";
						int picId = R.drawable.social_share_yueju_logo;
						String shareUrl = reviewUrl;
						// A picture URL set by the page is used unless it is empty or the literal
						// "undefined"; otherwise the bundled logo drawable is shared.
						if (jsObject.articleSharePicUrl != null && !jsObject.articleSharePicUrl.equals("") && !jsObject.articleSharePicUrl.equals("undefined")) {
							SocialStageUtil.shareWxFriendsWithPicUrl(this, titleStr, contentText, jsObject.articleSharePicUrl, shareUrl);
						} else {
							SocialStageUtil.shareWxFriends(this, titleStr, contentText, picId, shareUrl);
						}
					}
				} 
			}
		}
	}

	protected void showAutherDialog(String content) {
		new AlertDialogNoTitleDoubleBtnUtil(this).setConfirmBtnText("去认证").confirmBtnOnclickListener(new DialogConfirmBtnClick() {

			@Override
			public void click() {
				
				// A user who passes checkUserWithoutType goes straight to authentication, with the
				// uid attached when profile info exists; any other user goes to profile completion
				// flagged with needAuth.
				if(CheckUserInfoCompletionUtil.checkUserWithoutType(AppContent.USER_DETIALS_INFO)){
					Intent intent = new Intent(BoardReviewActivity.this, AuthenticationActivity.class);
					if(AppContent.USER_DETIALS_INFO != null){
						intent.putExtra("uid", AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
					}
					startActivity(intent);
				}else{
					Intent intent = new Intent(BoardReviewActivity.this, UserInfoActivity.class);
					intent.putExtra("pageType", "completion");
					intent.putExtra("needAuth", true);
					startActivity(intent);
				}
			}
		}).setCancelText("暂不认证").seContent(content).show();

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			// Back walks the WebView history first and closes the activity only when no history is
			// left.
			if (wvReview.canGoBack()) {
				wvReview.goBack();
			} else {
				finish();
			}
			break;
		case R.id.share_btn:
			// Slides the share panel up; tapping the dimmed area below sharePopLayout slides it
			// back down.
			AnimUtils.startBottomPopAnimUp(rlBottomShareLayout, sharePopLayout);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && wvReview.canGoBack()) {
			wvReview.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	// 关于易选型分享弹出布局
	private void initShareLayout() {
		rlBottomShareLayout = (RelativeLayout) findViewById(R.id.rl_bottom_share_layout);
		sharePopLayout = (RelativeLayout) findViewById(R.id.share_pop_layout);
		sharePopBottomLayout = (LinearLayout) findViewById(R.id.share_pop_bottom_layout);
		wxShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_share_btn_layout);
		wxFriendsShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_friends_share_btn_layout);
		wxShareBtnLayout.setOnClickListener(new OnClickListener() {
			private boolean isSharePage;

			@Override
			public void onClick(View v) {
				if (!SocialStageUtil.isWXAppInstalledAndSupported(BoardReviewActivity.this)) {
					ToastUtil.show(BoardReviewActivity.this, "您尚未安装微信");
				} else {
					// Both share buttons use the page-supplied title, but only this one passes the
					// 30-character article summary; the friends share sends empty content.
					String titleStr = "【易选型】" + jsObject.articleTitle;
					String contentText = jsObject.articleContent;
					int picId = R.drawable.social_share_yueju_logo;
					String shareUrl = reviewUrl;
					isSharePage = true;
					if (jsObject.articleSharePicUrl != null && !jsObject.articleSharePicUrl.equals("") && !jsObject.articleSharePicUrl.equals("undefined")) {
						SocialStageUtil.shareWxWithPicUrl(BoardReviewActivity.this, titleStr, contentText, jsObject.articleSharePicUrl, shareUrl);
					} else {
						SocialStageUtil.shareWx(BoardReviewActivity.this, titleStr, contentText, picId, shareUrl);
					}
				}
			}
		});
		wxFriendsShareBtnLayout.setOnClickListener(new OnClickListener() {
			private boolean isSharePage;

			@Override
			public void onClick(View v) {
				if (!SocialStageUtil.isWXAppInstalledAndSupported(BoardReviewActivity.this)) {
					ToastUtil.show(BoardReviewActivity.this, "您尚未安装微信");
				} else {
					String titleStr = "【易选型】" + jsObject.articleTitle;
					String contentText = "";
					int picId = R.drawable.social_share_yueju_logo;
					String shareUrl = reviewUrl;
					isSharePage = true;
					if (jsObject.articleSharePicUrl != null && !jsObject.articleSharePicUrl.equals("") && !jsObject.articleSharePicUrl.equals("undefined")) {
						SocialStageUtil.shareWxFriendsWithPicUrl(BoardReviewActivity.this, titleStr, contentText, jsObject.articleSharePicUrl, shareUrl);
					} else {
						SocialStageUtil.shareWxFriends(BoardReviewActivity.this, titleStr, contentText, picId, shareUrl);
					}
				}
			}
		});
		sharePopLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
			}
		});
		// The empty listener makes the panel itself consume taps, so touches inside it do not
		// reach the parent layout that dismisses the panel.
		sharePopBottomLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * Applies the focus change sent by the comment field's listener, growing the bottom bar and
	 * revealing the sync row while the field has focus.
	 */
	private Handler moveHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			boolean hasFocus = (Boolean) msg.obj;
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlBottomLayout.getLayoutParams();
			if (hasFocus) {
			    layoutParams.height = bottomLayoutHeight2;
			    rlShareFriendBootomLayout.setVisibility(View.VISIBLE);
			}else{
				layoutParams.height = bottomLayoutHeight;
				rlShareFriendBootomLayout.setVisibility(View.GONE);
			}

			// Assigning the params back makes the parent lay the bar out again with the new
			// height.
			rlBottomLayout.setLayoutParams(layoutParams);
		}
	};

	/**
	 * Runs on the main thread the actions requested through the bridge: 2 loads a related link, 4
	 * prepares a chat, 5 opens an organization, 6 a meeting, 7 an audio album, and 8 shares a
	 * comment.
	 */
	private Handler jsObjectHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			Intent it3;
			switch (msg.what) {
			case 4:
				curImIntent = new Intent(BoardReviewActivity.this, IMChat400Activity.class);
				curImIntent.putExtra("userName", jsObject.articleImClickName);
				curImIntent.putExtra("userId", jsObject.articleImClickId);
				// The chat intent is not started here; it waits for the server's answer to this
				// check in responseMeta.
				httpClient.imSendCheck("1",jsObject.articleImClickId);
				break;
			case 5:
				it3 = new Intent(BoardReviewActivity.this, OrganizationCenter400PageActivity.class);
				it3.putExtra("organizationId", jsObject.articleAgencyClickId);
				startActivity(it3);
				break;
			case 7:
				Intent intent2 = new Intent(BoardReviewActivity.this, AudioDetailPageActivity.class);
				intent2.putExtra("audioAlbumId", jsObject.articleAudioClickId);
				startActivity(intent2);
				break;
			case 6:
				Intent intent3 = new Intent(BoardReviewActivity.this, ShareMeetingDetailInfoPageActivity.class);
				intent3.putExtra("meetingId", jsObject.articleShareClickId);
				startActivity(intent3);
				break;
			case 2:
				String connStr;
				// Adds a cache-busting timestamp plus the webview flag, e.g. "b" becomes
				// "b?_t=<millis>&webview=1" and "b?x=1" becomes "b?x=1&_t=<millis>&webview=1".
				if (relateArticleUrl.contains("?")) {
					connStr = "&";
				} else {
					connStr = "?";
				}
				wvReview.loadUrl(relateArticleUrl + connStr + "_t=" + System.currentTimeMillis() + "&webview=1");
				break;
			case 8:
				// All three values from articleShareWeChatClick are required; if any is empty the
				// message is dropped without feedback.
				if (TextUtils.isEmpty(jsObject.commentContent) || TextUtils.isEmpty(jsObject.commentUserId) || TextUtils.isEmpty(jsObject.commentUserName)) {
					return;
				}
				DeepTalkingActivity.cancleSynchronizedFriend = true;
				if (!SocialStageUtil.isWXAppInstalledAndSupported(BoardReviewActivity.this)) {
					ToastUtil.show(BoardReviewActivity.this, "您尚未安装微信");
				} else if(reviewUrl!=null && !reviewUrl.equals("")){
					String titleStr = "";
					String contentText = "";
					int picId = R.drawable.social_share_yueju_logo;
					String shareUrl = reviewUrl;
					// The title says "I" when the comment's author id equals the signed-in user's
					// uid, and names the author otherwise.
					if (AppContent.USER_DETIALS_INFO != null && jsObject.commentUserId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
						titleStr = "我在易选型发表了高见：" + jsObject.commentContent;
					} else {
						titleStr = jsObject.commentUserName + "在易选型发表了高见：" + jsObject.commentContent;
					}
					// Unlike responseMeta, the whole title including its prefix is cut here, so
					// any title over 30 characters becomes its first 30 characters plus "...".
					if (!TextUtils.isEmpty(titleStr) && titleStr.length() > 30) {
						titleStr = titleStr.substring(0, 30) + "...";
					}
					if (jsObject.articleSharePicUrl != null && !jsObject.articleSharePicUrl.equals("") && !jsObject.articleSharePicUrl.equals("undefined")) {
						SocialStageUtil.shareWxFriendsWithPicUrl(BoardReviewActivity.this, titleStr, contentText, jsObject.articleSharePicUrl, shareUrl);
					} else {
						SocialStageUtil.shareWxFriends(BoardReviewActivity.this, titleStr, contentText, picId, shareUrl);
					}
				}else{
					ToastUtil.show(BoardReviewActivity.this, "正在加载...");
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Script-callable bridge. Each annotated method stores what the page passes in, and those that
	 * need native action then post a message code.
	 */
	class JSObject {
		public String articleImClickId, articleImClickName, articleAgencyClickId, articleRelatedClickType, articleRelatedClickId, articleRelatedClickUrl,
				articleAudioClickId;
		public String articleShareClickId, articleTitle, articleContent, articleSharePicUrl, commentContent, commentUserId, commentUserName;
		public String replyId,replyUserId,replyName;
		
		public String getReplyId() {
			return replyId;
		}

		@JavascriptInterface
		public void setReplyId(String replyId) {
			this.replyId = replyId;
		}

		public String getReplyUserId() {
			return replyUserId;
		}

		@JavascriptInterface
		public void setReplyUserId(String replyUserId) {
			this.replyUserId = replyUserId;
		}

		public String getReplyName() {
			return replyName;
		}

		@JavascriptInterface
		public void setReplyName(String replyName) {
			this.replyName = replyName;
		}
		/**
		 * Bridge calls arrive off the main thread, so each method only stores its values and posts
		 * to a Handler bound to the main looper, which does the view work.
		 */
		@JavascriptInterface
		public void articleAudioClick(String id) {
			articleAudioClickId = id;
			jsObjectHandler.sendEmptyMessage(7);
			System.out.println("ACLICKED:articleAudioClickId : " + articleAudioClickId);
		}

		@JavascriptInterface
		public void articleShareClick(String id) {
			articleShareClickId = id;
			System.out.println("ACLICKED:articleShareClickId : " + articleShareClickId);
			jsObjectHandler.sendEmptyMessage(6);
		}

		@JavascriptInterface
		public void setArticleSharePicUrl(String picUrl) {
			articleSharePicUrl = picUrl;

			// A GIF picture is blanked, so the shares fall back to the bundled logo drawable.
			if (articleSharePicUrl != null && articleSharePicUrl.endsWith("gif")) {
				articleSharePicUrl = "";
			}
			System.out.println("Article Pic Url : " + articleSharePicUrl);
		}
		
		@JavascriptInterface
		public void finish(){
			System.out.println("FFFFFFFFFFFFF" + replyId + "FFFFFFFFFFFFF" + replyUserId + "FFFFFFFFF" + replyName);
			articlePageHandler.sendEmptyMessage(0);
		}

		@JavascriptInterface
		public void setArticleTitle(String articleTitle) {
			this.articleTitle = articleTitle;
			System.out.println("Article articleTitle : " + articleTitle);
		}

		@JavascriptInterface
		public void setArticleContent(String content) {
			// Keeps at most the first 30 characters, e.g. a 50-character summary is stored as its
			// first 30; shorter text is kept as is.
			if (content.length() > 30) {
				articleContent = content.substring(0, 30);
			} else {
				articleContent = content;
			}
			System.out.println("Article Content : " + articleContent);
		}

		@JavascriptInterface
		public void articleImClick(String userId, String userName) {
			articleImClickId = userId;
			articleImClickName = userName;
			System.out.println("ACLICKED:articleImClick : " + userId + ";" + userName);
			jsObjectHandler.sendEmptyMessage(4);
		}

		@JavascriptInterface
		public void articleShareWeChatClick(String content, String userId, String userName) {
			commentContent = content;
			commentUserId = userId;
			commentUserName = userName;
			System.out.println("ACLICKED: articleShareWeChatClick : " + content + "  " + userId + ";" + userName);
			jsObjectHandler.sendEmptyMessage(8);
		}

		@JavascriptInterface
		public void articleAgencyClick(String agencyId) {
			articleAgencyClickId = agencyId;
			System.out.println("ACLICKED:articleAgencyClick : " + agencyId);
			jsObjectHandler.sendEmptyMessage(5);
		}

		@JavascriptInterface
		public void articleRelatedClick(String type, String id, String url) {
			articleRelatedClickType = type;
			articleRelatedClickId = id;
			articleRelatedClickUrl = url;
			System.out.println("ACLICKED:articleRelatedClick" + type + ";" + id + ";" + url);
			// Also copied to the activity's relateArticleUrl, which is what case 2 of
			// jsObjectHandler loads.
			relateArticleUrl = url;
			jsObjectHandler.sendEmptyMessage(2);
		}
	}

	/**
	 * Turns a reply request from the page into a prefilled comment field and raises the keyboard.
	 */
	private Handler articlePageHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// With no signed-in profile, or a reply target other than the current uid, the
				// field gets the reply prefix and name with the cursor at the end; replying to
				// oneself leaves it empty.
				if (AppContent.USER_DETIALS_INFO == null || !jsObject.replyUserId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
					articleEt.setText("回复 " + jsObject.replyName + ":");
					articleEt.setSelection(articleEt.getText().length());
					articleCommentTipsLayout.setVisibility(View.GONE);
				} else {
					articleEt.setText("");
				}
				// The keyboard toggle is delayed 500 ms on a Timer thread, which gives the field
				// time to settle after the text change.
				Timer timer = new Timer();
				timer.schedule(new TimerTask() {

					@Override
					public void run() {
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}, 500);
				break;

			default:
				break;
			}
		};
	};

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Calls the page's pageLeave() function as the activity is destroyed.
		wvReview.loadUrl("javascript:pageLeave()");
	}

}
