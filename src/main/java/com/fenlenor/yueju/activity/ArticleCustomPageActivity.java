/*
 * Hosts an article web page in a WebView and connects it to native screens, sharing and
 * commenting. onCreate either loads the page URL from the Article400ResponseBean passed in the
 * intent, or requests the detail so that responseGetArticleDetail loads it. The page calls
 * JSObject methods through the "myObj" bridge. Each method stores its arguments in JSObject fields
 * and posts a message code to jsObjectHandler or articlePageHandler, and those handlers act on the
 * main thread. onPageFinished derives shareUrl, which every share path needs. Comments go out
 * through httpClient, and responseMeta reloads the page at the reply list after certain response
 * codes.
 */
package com.fenlenor.yueju.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.Article400ResponseBean;
import com.fenlenor.yueju.net.beans.CollectionStatus420;
import com.fenlenor.yueju.net.beans.CommentArticleReplyRequestBean;
import com.fenlenor.yueju.net.beans.CommentArticleRequestBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.JumpAppResponseBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.request.CancelCollectionRequestBean;
import com.fenlenor.yueju.net.beans.request.CreateCollectionRequestBean;
import com.fenlenor.yueju.net.beans.request.YueJuAnalysisRequestBean;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AnimUtils;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.CheckUserInfoCompletionUtil;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.fenlenor.yueju.util.StrUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.IMMListenerRelativeLayout;
import com.fenlenor.yueju.views.InputWindowListener;
import com.fenlenor.yueju.views.YueJuArticleWebViewClient;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Js文章化WebView界面
 */
public class ArticleCustomPageActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Id read from the intent extras. It drives the detail request when no bean is passed, and the
     * collection-status query when one is.
     */
    private String articleId;
    /**
     * Source of the page URL. It is replaced by the detail response, and articleRelatedClick
     * rewrites its URL so that later reloads open the related page.
     */
    private Article400ResponseBean article400ResponseBean;
    private TextView articleTitleTv;
    private CheckBox cbSynchronizeFriend;
    private WebView contentWebView;
    private IMMListenerRelativeLayout rootView;
    private RelativeLayout contentLayout;
    private RelativeLayout rlBottomLayout;
    private RelativeLayout rlShareFriendBootomLayout;
    private RelativeLayout atricleBottomCommentLayout;
    private RelativeLayout collectionArticleLayout;
    private RelativeLayout articleCommentTipsLayout;
    private Button articleCommentBtn;
    private EditText articleEt;
    private View articleScreenView;
    private Button shareBtn;
    private RelativeLayout rlBottomShareLayout;
    private RelativeLayout sharePopLayout;
    private LinearLayout sharePopBottomLayout;
    private RelativeLayout wxShareBtnLayout;
    private RelativeLayout wxFriendsShareBtnLayout;
    private RelativeLayout yuejuFriendShareBtnLayout;
    private ImageView collectionArticleIv;
    /**
     * Collapsed height of the bottom bar in pixels, computed in onCreate from 43.75dp.
     */
    private int bottomLayoutHeight;
    /**
     * Expanded height of the bottom bar in pixels (70.2dp), used while the comment box has focus
     * so the sync-to-friends row fits.
     */
    private int bottomLayoutHeight2;
    /**
     * Text of the last submitted comment, kept so that responseMeta can build the share title
     * after the server answers.
     */
    private String commentContent;
    /**
     * Chat intent prepared by message case 4. It is started only when the imSendCheck response
     * reports state 0.
     */
    private Intent curImIntent;
    private JSObject jsObject;
    /**
     * Stays "-1" until the server reports a status. The collection toggle acts only on "0" or "1",
     * so taps before that do nothing.
     */
    private String collectionStatus = "-1";//0-取消收藏   1-收藏
    public static final String SHARE_PIC = "yuejusharepic";
    public static final String SHARE_TITLE = "yuejusharetitle";
    public static final String SHARE_URL = "yuejushareurl";
    public static final String DESC_NAME = "yuejusharedes";
    /**
     * Shown in onCreate and dismissed in onPageFinished, so it covers the first page load.
     */
    private LoadingDialogUtil loadingUtil;
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    /**
     * Static flag set to true right before each share call. Nothing in this class sets it back to
     * false.
     */
    public static boolean isSharePage = false;
    /**
     * Handler() binds to the main looper because the field initializer runs on the thread that
     * builds the activity. Focus changes are relayed here to resize the bottom bar.
     */
    private Handler moveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message must carry a Boolean in obj, as onFocusChange sends. A message without
            // one fails on unboxing.
            boolean hasFocus = (boolean) msg.obj;
            // Focused: the bar grows to bottomLayoutHeight2 and the sync row appears. Unfocused:
            // the bar returns to bottomLayoutHeight and the row is removed from the layout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlBottomLayout.getLayoutParams();
            if (hasFocus) {
                layoutParams.height = bottomLayoutHeight2;
                rlShareFriendBootomLayout.setVisibility(View.VISIBLE);
            } else {
                layoutParams.height = bottomLayoutHeight;
                rlShareFriendBootomLayout.setVisibility(View.GONE);
            }
            rlBottomLayout.setLayoutParams(layoutParams);
        }
    };
    /**
     * Receives code 0 from JSObject.finish, after the page has set the reply target fields.
     */
    private Handler articlePageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // The reply prefix is prefilled when nobody is logged in or the reply target
                    // is someone else. Replying to your own comment just clears the box.
                    if (AppContent.USER_DETIALS_INFO == null || !jsObject.replyUserId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                        articleEt.setText("回复 " + jsObject.replyName + ":");
                        // Moves the cursor past the colon so that typed text follows the prefix.
                        articleEt.setSelection(articleEt.getText().length());
                        articleCommentTipsLayout.setVisibility(View.GONE);
                    } else {
                        articleEt.setText("");
                    }
                    // Half a second later a Timer thread toggles the soft keyboard. Toggling shows
                    // it when hidden and hides it when shown, so the result depends on the
                    // keyboard state at that moment.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(0,
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }, 500);
                }
                break;

            }
        }
    };
    /**
     * Empty until the first onPageFinished. Every share path refuses with a loading toast or a
     * silent return while it is empty.
     */
    private String shareUrl = "";
    /**
     * Dispatches codes 0 to 13 posted by JSObject. Each case reads the JSObject fields that the
     * matching bridge method wrote just before posting.
     */
    private Handler jsObjectHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:// 显示评论
                    // Case 0 pads the content by 51.4dp so the comment bar does not cover the
                    // bottom of the page. initView sends it once, so the bar is visible by
                    // default.
                    contentLayout.setPadding(0, 0, 0,
                            DensityUtil.dip2px(ArticleCustomPageActivity.this, 51.4f));
                    atricleBottomCommentLayout.setVisibility(View.VISIBLE);
                    break;
                case 1:// 取消评论
                    contentLayout.setPadding(0, 0, 0,
                            DensityUtil.dip2px(ArticleCustomPageActivity.this, 0f));
                    atricleBottomCommentLayout.setVisibility(View.GONE);
                    break;
                // Case 2 reloads the URL that articleRelatedClick stored. Example: ".../a?id=5"
                // gives ".../a?id=5&_t=<millis>&webview=1", while ".../a" gives
                // ".../a?_t=<millis>&webview=1". The _t value changes on every load.
                case 2://相关破题链接点击
                    String connStr;
                    if (article400ResponseBean.getArticlePageUrl().contains("?")) {
                        connStr = "&";
                    } else {
                        connStr = "?";
                    }

                    contentWebView.loadUrl(article400ResponseBean.getArticlePageUrl() + connStr + "_t=" + System.currentTimeMillis() + "&webview=1");
                    break;
                case 3://文章人名Id点击

                    // Sends an analysis event with fixed click and source ids when the header
                    // title equals the title given to type 21 and 22 articles.
                    if (articleTitle.equals("百家争鸣")){
                        YueJuAnalysisRequestBean requestBean=new YueJuAnalysisRequestBean();
                        requestBean.setClickId(51);
                        requestBean.setSourceId(12);
                        httpClient.sendRepairAnalysis(requestBean);
                    }else if (articleTitle.equals("百家争鸣")){
                        YueJuAnalysisRequestBean requestBean=new YueJuAnalysisRequestBean();
                        requestBean.setClickId(48);
                        requestBean.setSourceId(11);
                        httpClient.sendRepairAnalysis(requestBean);
                    }

                    // The uid extra is added only when the clicked user is not the logged-in user,
                    // so your own profile opens with no uid.
                    Intent it = new Intent(ArticleCustomPageActivity.this, OtherUserActivity2.class);
                    if (AppContent.USER_DETIALS_INFO == null ||
                            (AppContent.USER_DETIALS_INFO != null && !jsObject.articleUserClickId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()))) {
                        it.putExtra("uid", jsObject.articleUserClickId);
                    }
                    startActivity(it);
                    break;
                case 4://咨询 im聊天
                    if (articleTitle.equals("百家争鸣")){
                        YueJuAnalysisRequestBean requestBean=new YueJuAnalysisRequestBean();
                        requestBean.setClickId(50);
                        requestBean.setSourceId(12);
                        httpClient.sendRepairAnalysis(requestBean);
                    }else if (articleTitle.equals("百家争鸣")){
                        YueJuAnalysisRequestBean requestBean=new YueJuAnalysisRequestBean();
                        requestBean.setClickId(47);
                        requestBean.setSourceId(11);
                        httpClient.sendRepairAnalysis(requestBean);
                    }
                    // The intent is only stored here. The imSendCheck response in responseMeta
                    // decides whether the chat opens.
                    curImIntent = new Intent(ArticleCustomPageActivity.this, IMChat400Activity.class);
                    curImIntent.putExtra("userName", jsObject.articleImClickName);
                    curImIntent.putExtra("userId", jsObject.articleImClickId);
                    httpClient.imSendCheck("1", jsObject.articleImClickId);
                    break;
                case 5://机构名点击 进入机构中心
                    if (articleTitle.equals("百家争鸣")){
                        YueJuAnalysisRequestBean requestBean=new YueJuAnalysisRequestBean();
                        requestBean.setClickId(52);
                        requestBean.setSourceId(12);
                        httpClient.sendRepairAnalysis(requestBean);
                    }else if (articleTitle.equals("百家争鸣")){
                        YueJuAnalysisRequestBean requestBean=new YueJuAnalysisRequestBean();
                        requestBean.setClickId(49);
                        requestBean.setSourceId(11);
                        httpClient.sendRepairAnalysis(requestBean);
                    }

                    // Case 5 opens the organization page with the id from articleAgencyClick.
                    Intent it5 = new Intent(ArticleCustomPageActivity.this, OrganizationCenter400PageActivity.class);
                    it5.putExtra("organizationId", jsObject.articleAgencyClickId);
                    startActivity(it5);
                    break;
                case 6://头部的分享按钮 进入分享详情界面
                    // Case 6 opens the shared meeting detail with the id from articleShareClick.
                    Intent it1 = new Intent(ArticleCustomPageActivity.this, ShareMeetingDetailInfoPageActivity.class);
                    it1.putExtra("meetingId", jsObject.articleShareClickId);
                    startActivity(it1);
                    break;
                case 7:// 进入音频详情
                    // Case 7 opens the audio album detail with the id from articleAudioClick.
                    Intent intent = new Intent(ArticleCustomPageActivity.this, AudioDetailPageActivity.class);
                    intent.putExtra("audioAlbumId", jsObject.articleAudioClickId);
                    startActivity(intent);
                    break;
                case 8://分享到微信聊天
                    // Case 8 needs the comment text, user id and user name from
                    // articleShareWeChatClick. If any is empty, the click is ignored with no
                    // message.
                    if (TextUtils.isEmpty(jsObject.commentContent)
                            || TextUtils.isEmpty(jsObject.commentUserId)
                            || TextUtils.isEmpty(jsObject.commentUserName)) {
                        return;
                    }
                    // The flag is set before the install and URL checks, so it stays set even when
                    // the share then stops.
                    DeepTalkingActivity.cancleSynchronizedFriend = true;
                    if (!SocialStageUtil.isWXAppInstalledAndSupported(ArticleCustomPageActivity.this)) {
                        ToastUtil.show(ArticleCustomPageActivity.this, "您尚未安装微信");
                        return;
                    }

                    if (shareUrl == null || shareUrl.equals("")) {
                        ToastUtil.show(ArticleCustomPageActivity.this, "正在加载...");
                        return;
                    }

                    String titleStr = "";
                    String contentText = "";
                    int picId = R.drawable.social_share_yueju_logo;

                    // A first-person title is used when the commenter is the logged-in user.
                    // Otherwise the title names the commenter.
                    if (AppContent.USER_DETIALS_INFO != null && jsObject.commentUserId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                        titleStr = "我在易选型发表了高见：" + jsObject.commentContent;
                    } else {
                        titleStr = jsObject.commentUserName + "在易选型发表了高见：" + jsObject.commentContent;
                    }

                    // Titles longer than 30 characters are cut to 30 and given "...". A
                    // 40-character title becomes 33 characters.
                    if (!TextUtils.isEmpty(titleStr) && titleStr.length() > 30) {
                        titleStr = titleStr.substring(0, 30) + "...";
                    }

                    // The page picture is used only when it is non-empty and not the JavaScript
                    // text "undefined". Otherwise the bundled logo drawable is sent.
                    if (jsObject.articleSharePicUrl != null
                            && !jsObject.articleSharePicUrl.equals("")
                            && !jsObject.articleSharePicUrl.equals("undefined")) {
                        SocialStageUtil.shareWxFriendsWithPicUrl(ArticleCustomPageActivity.this, titleStr, contentText, jsObject.articleSharePicUrl, shareUrl);
                    } else {
                        SocialStageUtil.shareWxFriends(ArticleCustomPageActivity.this, titleStr, contentText, picId, shareUrl);
                    }
                    break;
                case 9: // 不显示底部评论栏
                    // Case 9 comes from setArticleBelowText("articleBelow"). It hides the bottom
                    // bar, the share and collection buttons, and removes the padding that case 0
                    // added.
                    rlBottomLayout.setVisibility(View.GONE);
                    shareBtn.setVisibility(View.GONE);
                    collectionArticleLayout.setVisibility(View.GONE);
                    contentLayout.setPadding(0, 0, 0, 0);
                    break;
                case 10: // 跳转到资源分类列表
                    // The id and the name must both be non-empty and not "undefined" before the
                    // category list opens. Otherwise the click is dropped.
                    if (!TextUtils.isEmpty(jsObject.articleProductSortId)
                            && !jsObject.articleProductSortId.equals("undefined")
                            && !TextUtils.isEmpty(jsObject.articleProductSortName)
                            && !jsObject.articleProductSortName.equals("undefined")) {
                        Intent it10 = new Intent(ArticleCustomPageActivity.this, OrganizationProductListPageActivity.class);
                        it10.putExtra("productFieldId", jsObject.articleProductSortId);
                        it10.putExtra("productFieldName", jsObject.articleProductSortName);
                        startActivity(it10);
                    }
                    break;
                case 11: // 跳转到资源详情页面
                    if (!TextUtils.isEmpty(jsObject.articleProductDetailId)
                            && !jsObject.articleProductDetailId.equals("undefined")) {
                        Intent it11 = new Intent(ArticleCustomPageActivity.this, OrganizationProductDetailPageActivity.class);
                        // Long.valueOf needs a decimal id string. Non-numeric text throws here on
                        // the main thread.
                        it11.putExtra("productId", Long.valueOf(jsObject.articleProductDetailId));
                        startActivity(it11);
                    }
                    break;
                case 12: // 跳转到关联资源详情页面
                    // Case 12 logs a monitor event, then opens the product detail for the related
                    // product id.
                    LorvatecMonitorAgent.getInstance().eventInfo(ArticleCustomPageActivity.this, "ArticleDetailsPageRelatedProducts", null);
                    Intent it12 = new Intent(ArticleCustomPageActivity.this, OrganizationProductDetailPageActivity.class);
                    it12.putExtra("productId", Long.valueOf(jsObject.articleRelatedProductId));
                    startActivity(it12);
                    break;
                case 13: // 按Uri跳转
                    // Case 13 sends the URI to the server to resolve. The answer arrives in
                    // responseJumpApp, which picks the screen.
                    if (jsObject != null && !TextUtils.isEmpty(jsObject.articleUri)) {
                        httpClient.jumpAPP(jsObject.articleUri);
                    }
                    break;
            }
        }

        ;
    };
    /**
     * Header title. It starts from the "articleTitle" extra and is overwritten by the type
     * mapping. The share button and the analysis branches also read it.
     */
    private String articleTitle;


    /**
     * Codes 185 and 186 reload the page with a new _t and the "#replyList" fragment, so the
     * WebView scrolls to that anchor. When the sync box is checked, the saved comment is also
     * shared to WeChat friends. Codes 506 and 507 carry the imSendCheck result.
     */
    @Override
    public void responseMeta(int responseCode, Meta meta) {
        super.responseMeta(responseCode, meta);
        if (responseCode == 185 || responseCode == 186) {
            String connStr;
            if (article400ResponseBean.getArticlePageUrl().contains("?")) {
                connStr = "&";
            } else {
                connStr = "?";
            }
            System.out.println("AAAAAAAAAAAAAAAAA:" + article400ResponseBean.getArticlePageUrl() + "&webview=1" + "&t=" + System.currentTimeMillis() + "#replyList");
            contentWebView.loadUrl(article400ResponseBean.getArticlePageUrl() + connStr + "_t=" + System.currentTimeMillis() + "&webview=1" + "#replyList");

            //分享到微信好友
            if (cbSynchronizeFriend.isChecked()) {
                // The box is unchecked before the install and URL checks, so the sync choice
                // applies to one comment only.
                DeepTalkingActivity.cancleSynchronizedFriend = true;
                cbSynchronizeFriend.setChecked(false);

                if (!SocialStageUtil.isWXAppInstalledAndSupported(ArticleCustomPageActivity.this)) {
                    ToastUtil.show(ArticleCustomPageActivity.this, "您尚未安装微信");
                    return;
                }

                if (shareUrl == null || shareUrl.equals("")) {
                    ToastUtil.show(ArticleCustomPageActivity.this, "正在加载...");
                    return;
                }

                String titleStr = "";
                String contentText = "";
                int picId = R.drawable.social_share_yueju_logo;

                // The title is the fixed prefix plus at most 30 characters of the comment. For a
                // 50-character comment it is the prefix, the first 30 characters and "...".
                titleStr = "我在易选型发表了高见：";

                if (!TextUtils.isEmpty(commentContent) && commentContent.length() > 30) {
                    titleStr += commentContent.substring(0, 30) + "...";
                } else {
                    titleStr += commentContent;
                }
                isSharePage = true;
                if (jsObject.articleSharePicUrl != null
                        && !jsObject.articleSharePicUrl.equals("")
                        && !jsObject.articleSharePicUrl.equals("undefined")) {
                    SocialStageUtil.shareWxFriendsWithPicUrl(ArticleCustomPageActivity.this, titleStr, contentText, jsObject.articleSharePicUrl, shareUrl);
                } else {
                    SocialStageUtil.shareWxFriends(ArticleCustomPageActivity.this, titleStr, contentText, picId, shareUrl);
                }
            }
        } else if (responseCode == 506 || responseCode == 507) {
            // Nothing happens unless case 4 prepared an intent. The intent is kept after use, so a
            // later state-0 response opens the same chat again.
            if (curImIntent != null) {
                // State 0 opens the chat. States 69, 70 and 71 show the server message as a toast.
                // State 61 offers verification. State 62 shows the message in a one-button dialog
                // whose click handler does nothing.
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
                    new AlertDialogNoTitle(this)
                            .seContent(meta.getMessage())
                            .setCancelText("我知道了")
                            .show()
                            .cancelBtnOnclickListener(new DialogConfirmBtnClick() {

                                @Override
                                public void click() {
                                }
                            });
                }
            }
        }
    }

    /**
     * Confirm opens AuthenticationActivity, with the uid when logged in, if
     * CheckUserInfoCompletionUtil.checkUserWithoutType accepts the user. Otherwise it opens
     * UserInfoActivity in "completion" mode with needAuth set.
     */
    protected void showAutherDialog(String content) {
        new AlertDialogNoTitleDoubleBtnUtil(this).setConfirmBtnText("去认证")
                .confirmBtnOnclickListener(
                        new DialogConfirmBtnClick() {

                            @Override
                            public void click() {
                                if (CheckUserInfoCompletionUtil
                                        .checkUserWithoutType(AppContent.USER_DETIALS_INFO)) {

                                    Intent intent = new Intent(
                                            ArticleCustomPageActivity.this,
                                            AuthenticationActivity.class);
                                    if (AppContent.USER_DETIALS_INFO != null) {
                                        intent.putExtra("uid", AppContent.USER_DETIALS_INFO
                                                .getUserInfo().getUid());
                                    }
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(
                                            ArticleCustomPageActivity.this,
                                            UserInfoActivity.class);
                                    intent.putExtra("pageType", "completion");
                                    intent.putExtra("needAuth", true);
                                    startActivity(intent);
                                }
                            }
                        }).setCancelText("暂不认证").seContent(content).show();
    }

    /**
     * Stores the server's status string. "1" fills the icon and logs a collection event. Any other
     * value shows the empty icon, and only "0" keeps the toggle working.
     */
    @Override
    public void responseCollectionStatus(ContentBean contentBean) {
        super.responseCollectionStatus(contentBean);
        if (contentBean != null) {
            CollectionStatus420 collectionStatusBean = (CollectionStatus420) contentBean;
            collectionStatus = collectionStatusBean.getStatus();
            if (collectionStatus.equals("1")) {
                Map<String, Object> customMap = new HashMap<String, Object>();
                customMap.put("CollectionType", "文章收藏");
                LorvatecMonitorAgent.getInstance().eventInfo(ArticleCustomPageActivity.this, "CollectionButton", customMap);
                collectionArticleIv.setBackgroundResource(R.drawable.attention_product_bg_2);
            } else {
                collectionArticleIv.setBackgroundResource(R.drawable.attention_product_bg_1);
            }
        }
    }

    /**
     * Replaces the bean and queries collection status by the bean's article id. It then repeats
     * onCreate's type-to-title mapping, analysis events and page load, so the two copies must be
     * changed together.
     */
    @Override
    public void responseGetArticleDetail(ContentBean contentBean) {
        super.responseGetArticleDetail(contentBean);
        if (contentBean != null) {
            article400ResponseBean = (Article400ResponseBean) contentBean;
            // 查询收藏状态
            httpClient.getCollectionStatus(article400ResponseBean.getArticleId() + "");

            // Types 11, 12, 21 and 22 set the header title. Any other type keeps the title from
            // the intent.
            if (article400ResponseBean.getTypeEnum() == 11) {
                articleTitle = "热点文章";
            } else if (article400ResponseBean.getTypeEnum() == 12) {
                articleTitle = "直播回顾";
            }else if (article400ResponseBean.getTypeEnum() == 21) {
                articleTitle = "百家争鸣";

                YueJuAnalysisRequestBean requestBean=new YueJuAnalysisRequestBean();
                requestBean.setClickId(99);
                requestBean.setSourceId(12);
                httpClient.sendRepairAnalysis(requestBean);
            }else if (article400ResponseBean.getTypeEnum()==22){
                articleTitle = "百家争鸣";

                YueJuAnalysisRequestBean requestBean=new YueJuAnalysisRequestBean();
                requestBean.setClickId(98);
                requestBean.setSourceId(11);
                httpClient.sendRepairAnalysis(requestBean);
            }
            articleTitleTv.setText(articleTitle);

            String connStr;
            // Uses "&" when the URL already has a query and "?" otherwise, then adds the
            // cache-busting _t and webview=1.
            if (article400ResponseBean.getArticlePageUrl().contains("?")) {
                connStr = "&";
            } else {
                connStr = "?";
            }
            contentWebView.loadUrl(article400ResponseBean.getArticlePageUrl() + connStr + "_t=" + System.currentTimeMillis() + "&webview=1");
            System.out.println("BBBBBBBBB:" + article400ResponseBean.getArticlePageUrl() + connStr + "_t=" + System.currentTimeMillis() + "&webview=1");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bar heights are computed before the layout is inflated and are read only later, by
        // moveHandler.
        super.onCreate(savedInstanceState);
        bottomLayoutHeight = DensityUtil.dip2px(ArticleCustomPageActivity.this, 43.75f);
        bottomLayoutHeight2 = DensityUtil.dip2px(ArticleCustomPageActivity.this, 70.2f);
        setContentView(R.layout.activity_article_custom_page);
        loadingUtil = new LoadingDialogUtil(this);
        loadingUtil.show();

        // getExtras() must not be null, so callers always pass extras. responseJumpApp passes only
        // articleId, which leaves articleTitle null until the type mapping runs.
        articleTitle = getIntent().getExtras().getString("articleTitle");
        articleId = getIntent().getExtras().getString("articleId");
        article400ResponseBean = (Article400ResponseBean) getIntent().getSerializableExtra("Article400ResponseBean");
        // initView must run before either branch because both write to articleTitleTv and
        // contentWebView.
        initView();
        // With no bean passed, the page loads only after responseGetArticleDetail. With a bean,
        // the status query uses the articleId extra and the page loads at once.
        if (article400ResponseBean == null) {
            httpClient.getArticleDetail(articleId);
        } else {
            // 查询收藏状态
            httpClient.getCollectionStatus(articleId);

            if (article400ResponseBean.getTypeEnum() == 11) {
                articleTitle = "热点文章";
            } else if (article400ResponseBean.getTypeEnum() == 12) {
                articleTitle = "直播回顾";
            }else if (article400ResponseBean.getTypeEnum() == 21) {
                articleTitle = "百家争鸣";

                YueJuAnalysisRequestBean requestBean=new YueJuAnalysisRequestBean();
                requestBean.setClickId(99);
                requestBean.setSourceId(12);
                httpClient.sendRepairAnalysis(requestBean);
            }else if (article400ResponseBean.getTypeEnum()==22){
                articleTitle = "百家争鸣";

                YueJuAnalysisRequestBean requestBean=new YueJuAnalysisRequestBean();
                requestBean.setClickId(98);
                requestBean.setSourceId(11);
                httpClient.sendRepairAnalysis(requestBean);
            }
            articleTitleTv.setText(articleTitle);

            String connStr;
            if (article400ResponseBean.getArticlePageUrl().contains("?")) {
                connStr = "&";
            } else {
                connStr = "?";
            }
            contentWebView.loadUrl(article400ResponseBean.getArticlePageUrl() + connStr + "_t=" + System.currentTimeMillis() + "&webview=1");
            System.out.println("BBBBBBBBB:" + article400ResponseBean.getArticlePageUrl() + connStr + "_t=" + System.currentTimeMillis() + "&webview=1");
        }

        // This analysis event is sent on every creation, whichever branch ran.
        YueJuAnalysisRequestBean requestBean=new YueJuAnalysisRequestBean();
        requestBean.setClickId(73);
        requestBean.setSourceId(14);
        httpClient.sendRepairAnalysis(requestBean);
    }

    /**
     * Finds all views and wires their listeners, sets up the WebView and bridge, then builds the
     * share panel. Posting code 0 last shows the comment bar after every view it touches has been
     * found.
     */
    public void initView() {
        cbSynchronizeFriend = (CheckBox) findViewById(R.id.cb_Synchronize_friend);
        rlBottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_layout);
        rlShareFriendBootomLayout = (RelativeLayout) findViewById(R.id.rl_share_friend_bootom_layout);
        // Tapping the sync row flips the checkbox.
        rlShareFriendBootomLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cbSynchronizeFriend.isChecked()) {
                    cbSynchronizeFriend.setChecked(false);
                } else {
                    cbSynchronizeFriend.setChecked(true);
                }
            }
        });

        collectionArticleIv = (ImageView) findViewById(R.id.collection_article_iv);
        collectionArticleLayout = (RelativeLayout) findViewById(R.id.collection_article_layout);
        // The toggle is optimistic. The local status, icon and toast change right away, without
        // waiting for the create or cancel request to finish.
        collectionArticleLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (article400ResponseBean != null) {
                    if (collectionStatus.equals("1")) {
                        // 取消收藏
                        CancelCollectionRequestBean cancelCollectionRequestBean = new CancelCollectionRequestBean();
                        // The cancel request takes a list of ids. Here it holds just this article.
                        ArrayList<Long> articleIds = new ArrayList<Long>();
                        articleIds.add(article400ResponseBean.getArticleId());
                        cancelCollectionRequestBean.setArticleIds(articleIds);
                        httpClient.cancelCollection420(cancelCollectionRequestBean);
                        collectionStatus = "0";

                        collectionArticleIv.setBackgroundResource(R.drawable.attention_product_bg_1);
                        ToastUtil.show(ArticleCustomPageActivity.this, "取消收藏");
                    } else if (collectionStatus.equals("0")) {
                        // 收藏
                        CreateCollectionRequestBean createCollectionRequestBean = new CreateCollectionRequestBean();
                        createCollectionRequestBean.setArticleId(article400ResponseBean.getArticleId());
                        httpClient.createCollection420(createCollectionRequestBean);
                        collectionStatus = "1";

                        collectionArticleIv.setBackgroundResource(R.drawable.attention_product_bg_2);
                        ToastUtil.show(ArticleCustomPageActivity.this, "收藏成功");
                    }
                }
            }
        });
        RelativeLayout backBtnLayout = (RelativeLayout) findViewById(R.id.back_btn);
        backBtnLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the keyboard before closing so it does not stay open over the previous
                // screen.
                hideSoftInput(v.getWindowToken());
                finish();
            }
        });

        rootView = (IMMListenerRelativeLayout) findViewById(R.id.rlRootView);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);

        // IMMListenerRelativeLayout reports when the keyboard appears or goes. On show, the
        // overlay goes up to catch outside taps, and the global flag and voice handler message 1
        // are set.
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
                // Clearing focus sends false through onFocusChange to moveHandler, which collapses
                // the bar. The tips row returns only when the box is empty.
                articleEt.clearFocus();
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

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String commentStr = s.toString();
                // The button looks disabled for empty text or a bare reply prefix. "回复 name:"
                // gives the light look, and "回复 name:hi" gives the active look.
                if (commentStr.length() == 0 || (commentStr.startsWith("回复 ") && commentStr.endsWith(":"))) {
                    articleCommentBtn.setTextColor(AppParams.COLOR_TEXT_ALPHA_WHITE);
                    articleCommentBtn.setBackgroundResource(R.drawable.shap_confirm_btn_light_yellow);
                } else {
                    articleCommentBtn.setTextColor(Color.WHITE);
                    articleCommentBtn.setBackgroundResource(R.drawable.selector_new_confirm_btn);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        articleEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A fresh Message with what 0 carries the focus flag as a boxed Boolean in obj.
                Message message = new Message();
                message.obj = hasFocus;
                moveHandler.sendMessage(message);
            }
        });
        articleCommentTipsLayout = (RelativeLayout) findViewById(R.id.atricle_comment_tips_layout);
        articleCommentBtn = (Button) findViewById(R.id.atricle_comment_commit_btn);
        articleCommentBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the same rule as the text watcher after trimming. Empty text or a bare
                // reply prefix gets the empty-comment toast.
                String commentStr = articleEt.getText().toString().trim();
                if (commentStr != null && !commentStr.equals("") && !(commentStr.startsWith("回复 ") && commentStr.endsWith(":"))) {
                    // Text that StrUtil.hasScriptWord flags is rejected with a toast before any
                    // request.
                    if (StrUtil.hasScriptWord(commentStr)) {
                        ToastUtil.show(ArticleCustomPageActivity.this, "包含敏感代码，提交失败");
                        return;
                    }
                    // 提交评论请求
                    if (commentStr.startsWith("回复 ") && commentStr.contains(":")) {
                        // After the prefix is stripped, the name is the text before the first
                        // colon and the content is the second split piece. "回复 name:hello" gives
                        // "name" and "hello". When nothing follows the colon, split drops the
                        // empty tail and index 1 throws. The catch leaves the content empty.
                        String replaceStr = commentStr.replaceFirst("回复 ", "");
                        String userNameStr = replaceStr.split(":")[0];
                        String contentSplitStr = "";
                        try {
                            contentSplitStr = replaceStr.split(":")[1];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        System.out.println("###########" + userNameStr);
                        System.out.println("###########" + contentSplitStr);
                        // It is sent as a reply only when the name still matches the bridge's
                        // reply target and the content is not blank. Otherwise the full text,
                        // prefix included, is posted as a plain article comment.
                        if (jsObject != null && !TextUtils.isEmpty(jsObject.replyName) && userNameStr.equals(jsObject.replyName) && contentSplitStr != null && !contentSplitStr.trim().equals("")) {
                            CommentArticleReplyRequestBean commentArticleReplyRequestBean = new CommentArticleReplyRequestBean();
                            // The reply target id from the page must parse as a long.
                            commentArticleReplyRequestBean.setReplyCommentId(Long.valueOf(jsObject.getReplyId()));
                            commentArticleReplyRequestBean.setReplyContent(commentStr);
                            // Saved so that responseMeta can quote it when sharing.
                            commentContent = commentStr;
                            httpClient.commentArticleUserComment(commentArticleReplyRequestBean);
                        } else {
                            CommentArticleRequestBean commentArticleRequestBean = new CommentArticleRequestBean();
                            commentArticleRequestBean.setTargetId(article400ResponseBean.getArticleId());
                            commentArticleRequestBean.setCommentContent(commentStr);
                            commentContent = commentStr;
                            httpClient.commentArticle(commentArticleRequestBean);
                        }
                    } else {
                        CommentArticleRequestBean commentArticleRequestBean = new CommentArticleRequestBean();
                        commentArticleRequestBean.setTargetId(article400ResponseBean.getArticleId());
                        commentArticleRequestBean.setCommentContent(commentStr);
                        commentContent = commentStr;
                        httpClient.commentArticle(commentArticleRequestBean);
                    }

                    // Clearing the box sets the button back to its disabled look through the
                    // watcher. Because the box is now empty, focus is cleared and the tips row
                    // returns.
                    articleEt.setText("");
                    hideSoftInput(v.getWindowToken());
                    articleScreenView.setVisibility(View.GONE);
                    if (articleEt.getText().toString().length() <= 0) {
                        articleEt.clearFocus();
                        articleCommentTipsLayout.setVisibility(View.VISIBLE);
                    } else {
                        articleCommentTipsLayout.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.show(ArticleCustomPageActivity.this, "评论不能为空");
                }
            }
        });
        articleScreenView = findViewById(R.id.article_view);
        articleScreenView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap on the overlay hides the keyboard using the overlay's window token and
                // hides the overlay.
                hideSoftInput(v.getWindowToken());
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                articleScreenView.setVisibility(View.GONE);
            }
        });

        articleTitleTv = (TextView) findViewById(R.id.title_tv);
        contentWebView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = contentWebView.getSettings();
        // JavaScript must be on for the page to reach myObj. DOM storage is turned on as well.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        jsObject = new JSObject();
        // Exposes jsObject to the page as window.myObj. Only its @JavascriptInterface methods can
        // be called, and they run on a WebView thread, not the main thread.
        contentWebView.addJavascriptInterface(jsObject, "myObj");

        contentWebView.setWebViewClient(new YueJuArticleWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                System.out.println("SHARE URL==> page finished : " + url);

                shareUrl = url;
                if (!shareUrl.equals("")) {
                    if (shareUrl.contains("?")) {
                        shareUrl = shareUrl + "&fromShare=true";
                    } else {
                        shareUrl = shareUrl + "?fromShare=true";
                    }
                }
                shareUrl = shareUrl.replace("&webview=1", "");
                System.out.println("SHARE URL==> page finished shareUrl : " + shareUrl);
                // Each finished load dismisses the loading dialog, including reloads after the
                // first.
                loadingUtil.dismiss();
            }
        });
        initShareView();
        jsObjectHandler.sendEmptyMessage(0);
    }

    /**
     * Blocking GET that returns the whole body decoded as UTF-8, or "" on any exception. The
     * platform rejects network calls on the main thread, so this must run on a worker thread.
     */
    public String getHtmlString(String urlString) {
        String s = "";
        try {

            URL url = new URL(urlString);
            HttpURLConnection ucon = (HttpURLConnection) url
                    .openConnection();
            InputStream instr = ucon.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(instr);
            s = InputStreamTOString(bis);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    public String InputStreamTOString(InputStream in) throws Exception {

        // All chunks are gathered before decoding, so a multi-byte UTF-8 character split across
        // two reads still decodes correctly.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] data = new byte[BUFFER_SIZE];
        int count = -1;
        // Reads up to BUFFER_SIZE (4096) bytes at a time until read returns -1 at end of stream.
        while ((count = in.read(data, 0, BUFFER_SIZE)) != -1)
            outStream.write(data, 0, count);

        data = null;
        return new String(outStream.toByteArray(), "UTF-8");
    }

    /**
     * Bridge object whose public fields work as a mailbox. A page callback writes them on the
     * bridge thread, then posts a code whose handler reads them on the main thread. A second
     * callback before the handler runs overwrites the values.
     */
    class JSObject {
        public String articleTitle;
        public String articleUri;//跳转的Uri
        public String content;
        public String articleContent;
        public String articleSharePicUrl;
        public String replyId;
        public String replyName;
        public String replyUserId;
        public String articleUserClickId;

        public String articleRelatedClickType;
        public String articleRelatedClickId;
        public String articleRelatedClickUrl;

        public String articleImClickId;
        public String articleImClickName;
        public String articleAgencyClickId;
        public String articleShareClickId;
        public String articleAudioClickId;
        public String commentContent;
        public String commentUserId;
        public String commentUserName;

        public String articleProductSortId;
        public String articleProductSortName;
        public String articleProductDetailId;
        public String articleRelatedProductId;

        /**
         * Resets the reply target so the next submit falls back to a plain comment.
         */
        public void clearObj() {
            replyId = "";
            replyUserId = "";
            replyName = "";
        }

        /**
         * Not annotated, so the page cannot call it. The comment submit uses it to read the reply
         * target id.
         */
        public String getReplyId() {
            return replyId;
        }

        @JavascriptInterface
        public void articleAudioClick(String id) {
            articleAudioClickId = id;
            jsObjectHandler.sendEmptyMessage(7);
            System.out.println("ACLICKED:" + "articleAudioClickId : " + articleAudioClickId);
        }

        @JavascriptInterface
        public void setArticleBelowText(String articleBelowText) {
            System.out.println("setArticleBelowText : " + articleBelowText);
            // Only the exact text "articleBelow" hides the bottom bar (code 9). Any other value is
            // only printed.
            if (articleBelowText.equals("articleBelow")) {
                jsObjectHandler.sendEmptyMessage(9);
            }
        }

        /**
         * The page's own title, used after the share title prefix. It is separate from the header
         * title.
         */
        @JavascriptInterface
        public void setArticleTitle(String articleTitle) {
            this.articleTitle = articleTitle;
            System.out.println("Article " + "articleTitle : " + articleTitle);

        }

        /**
         * Keeps the full text, which gates the in-app friend share, and the first 30 characters,
         * which become the WeChat share description. Both are copied into the bean when it exists,
         * so MyFriendsActivity receives them. A 45-character text gives a 30-character
         * description.
         */
        @JavascriptInterface
        public void setArticleContent(String content) {
            this.content = content;
            if (content.length() > 30) {
                this.articleContent = content.substring(0, 30);
            } else {
                this.articleContent = content;
            }
            if (article400ResponseBean != null) {
                article400ResponseBean.setArticleContent(content);
                article400ResponseBean.setArticleContentDescInLocal(articleContent);
                System.out.println("Article " + "Content : " + articleContent);
            }
        }

        @JavascriptInterface
        public void setArticleSharePicUrl(String picUrl) {
            this.articleSharePicUrl = picUrl;
            // URLs ending in "gif" (case-sensitive) are blanked, so sharing falls back to the
            // bundled logo.
            if(articleSharePicUrl != null && articleSharePicUrl.endsWith("gif")) {
                articleSharePicUrl = "";
            }
            System.out.println("Article " + "Pic Url : " + articleSharePicUrl);
        }

        /**
         * The page sets the reply id, user id and name, then calls finish() to start the prefill.
         */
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
         * Belongs to JSObject and does not close the activity. It posts code 0 to
         * articlePageHandler, which reads the reply fields set just before.
         */
        @JavascriptInterface
        public void finish() {
            System.out.println("FFFFFFFFFFFFF" + replyId + "FFFFFFFFFFFFF" + replyUserId + "FFFFFFFFF" + replyName);
            articlePageHandler.sendEmptyMessage(0);
        }

        /**
         * Returns its argument unchanged. It is not annotated, so the page cannot reach it.
         */
        public String getData(String txt) {
            return txt;
        }

        /**
         * Posts code 0 to show the comment bar and pad the content.
         */
        @JavascriptInterface
        public void showComment() {
            System.out.println("ACLICKED:" + "showComment");
            jsObjectHandler.sendEmptyMessage(0);
        }

        /**
         * Posts code 1 to hide the comment bar and remove the padding.
         */
        @JavascriptInterface
        public void dismissComment() {
            System.out.println("ACLICKED:" + "dismissComment");
            jsObjectHandler.sendEmptyMessage(1);
        }

        @JavascriptInterface
        public void articleShareClick(String id) {
            articleShareClickId = id;
            System.out.println("ACLICKED:" + "articleShareClickId : " + articleShareClickId);
            jsObjectHandler.sendEmptyMessage(6);
        }

        @JavascriptInterface
        public void articleImClick(String id, String name) {
            articleImClickId = id;
            articleImClickName = name;
            System.out.println("ACLICKED:" + "articleImClick : " + id + ";" + name);
            jsObjectHandler.sendEmptyMessage(4);
        }

        /**
         * These are JSObject's own fields, separate from the activity's commentContent that
         * responseMeta uses.
         */
        @JavascriptInterface
        public void articleShareWeChatClick(String content, String id, String name) {
            commentContent = content;
            commentUserId = id;
            commentUserName = name;
            System.out.println("ACLICKED:" + " articleShareWeChatClick : " + content + "  " + id + ";" + name);
            jsObjectHandler.sendEmptyMessage(8);
        }

        @JavascriptInterface
        public void articleUserClick(String id) {
            articleUserClickId = id;
            System.out.println("ACLICKED:" + "articleUserClick : " + id);
            jsObjectHandler.sendEmptyMessage(3);
        }

        @JavascriptInterface
        public void articleAgencyClick(String id) {
            articleAgencyClickId = id;
            System.out.println("ACLICKED:" + "articleAgencyClick : " + id);
            jsObjectHandler.sendEmptyMessage(5);
        }

        @JavascriptInterface
        public void articleRelatedClick(String type, String id, String url) {
            articleRelatedClickType = type;
            articleRelatedClickId = id;
            articleRelatedClickUrl = url;
            System.out.println("ACLICKED:" + "articleRelatedClick" + type + ";" + id + ";" + url);
            // Rewrites the bean's URL before posting code 2, so this reload and later responseMeta
            // reloads open the related page. This runs on the bridge thread.
            article400ResponseBean.setArticlePageUrl(url);
            jsObjectHandler.sendEmptyMessage(2);
        }

        @JavascriptInterface
        public void articleProductSortClick(String id, String name) {
            articleProductSortId = id;
            articleProductSortName = name;
            System.out.println("articleProduct::  " + id + "   " + name);
            jsObjectHandler.sendEmptyMessage(10);
        }

        @JavascriptInterface
        public void articleProductDetailClick(String id) {
            articleProductDetailId = id;
            System.out.println("articleProduct:: articleProductDetailClick  " + id);
            jsObjectHandler.sendEmptyMessage(11);
        }

        @JavascriptInterface
        public void articleRelatedProductClick(String id) {
            articleRelatedProductId = id;
            System.out.println("articleProduct:: articleRelatedProductId  " + id);
            jsObjectHandler.sendEmptyMessage(12);
        }

        @JavascriptInterface
        public void articleJumpForUri(String Uri) {
            this.articleUri = Uri;
            System.out.println("articleUri::   " + articleUri);
            jsObjectHandler.sendEmptyMessage(13);
        }
    }

    /**
     * Opens a screen by the type the server resolved. 0 opens a new article page with only
     * articleId, so it fetches the detail. 1 opens a numeric product id, 2 a live id, and 3 opens
     * requirement submission with no info. 4 opens a category from "id-name".
     */
    @Override
    protected void responseJumpApp(ContentBean data) {
        super.responseJumpApp(data);
        if (data != null) {
            JumpAppResponseBean jumpAppResponseBean = (JumpAppResponseBean) data;
            // Types 0, 1, 2 and 4 need non-empty info. Type 3 ignores it.
            if (jumpAppResponseBean.getType() == 0 && !TextUtils.isEmpty(jumpAppResponseBean.getInfo())) {
                Intent intent = new Intent(ArticleCustomPageActivity.this, ArticleCustomPageActivity.class);
                intent.putExtra("articleId", jumpAppResponseBean.getInfo());
                startActivity(intent);
            } else if (jumpAppResponseBean.getType() == 1 && !TextUtils.isEmpty(jumpAppResponseBean.getInfo())) {
                // 跳资源详情
                Intent it = new Intent(ArticleCustomPageActivity.this, OrganizationProductDetailPageActivity.class);
                // The product id must parse as a long.
                it.putExtra("productId", Long.valueOf(jumpAppResponseBean.getInfo()));
                startActivity(it);
            } else if (jumpAppResponseBean.getType() == 2 && !TextUtils.isEmpty(jumpAppResponseBean.getInfo())) {
                // 跳直播
                Intent it = new Intent(ArticleCustomPageActivity.this, VideoDetail610Activity.class);
                it.putExtra("liveId", jumpAppResponseBean.getInfo());
                startActivity(it);
            } else if (jumpAppResponseBean.getType() == 3) {
                // 跳发布需求
                Intent intent = new Intent(ArticleCustomPageActivity.this, SubmitRequirement620Activity.class);
                startActivity(intent);
            } else if (jumpAppResponseBean.getType() == 4 && !TextUtils.isEmpty(jumpAppResponseBean.getInfo())) {
                //跳分类列表
                String info = jumpAppResponseBean.getInfo();
                // Splits at the first "-", so "12-Pumps" gives "12" and "Pumps", and later dashes
                // stay in the name. Info without a "-" makes indexOf return -1 and substring
                // throw.
                int index = info.indexOf("-");
                String productFieldId = info.substring(0, index);
                String productFieldName = info.substring(index + 1, info.length());
                Intent it = new Intent(ArticleCustomPageActivity.this, OrganizationProductListPageActivity.class);
                it.putExtra("productFieldId", productFieldId);
                it.putExtra("productFieldName", productFieldName);
                startActivity(it);
            }
        }
    }

    //清空WebView缓存
    public void clearWebViewCache() {
        //清理Webview缓存数据库
        try {
            // deleteDatabase just returns false when a database is absent. The try covers any
            // other failure so the directory cleanup still runs.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //WebView 缓存文件
        File appCacheDir = new File(getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);
        // Two cache folders, one under the app files directory and one under the cache directory,
        // each removed recursively when present.
        File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");

        //删除webview 缓存目录
        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }
        //删除webview 缓存缓存目录
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }

    //递归删除 文件/文件夹
    public void deleteFile(File file) {
        // Overloads Context.deleteFile(String) by taking a File. Children are deleted before their
        // parent because File.delete removes a directory only when it is empty.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            // Reached for both files and directories. For a file it repeats a delete that already
            // happened and has no effect.
            file.delete();
        }
    }

    /**
     * Chunk size for InputStreamTOString.
     */
    private static final int BUFFER_SIZE = 4096;

    /**
     * Wires the slide-up share panel with three targets. Every target and a tap on the dimmed
     * background slide the panel back down with startBottomPopAnimDown.
     */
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
                // Before sharing, WeChat must be installed and supported and shareUrl must be
                // known. Either failure shows a toast and leaves the panel open.
                if (!SocialStageUtil.isWXAppInstalledAndSupported(ArticleCustomPageActivity.this)) {
                    ToastUtil.show(ArticleCustomPageActivity.this, "您尚未安装微信");
                    return;
                }

                if (shareUrl == null || shareUrl.equals("")) {
                    ToastUtil.show(ArticleCustomPageActivity.this, "正在加载...");
                    return;
                }

                String shareTitle = "";
                String shareDes = "";
                int sharePic = R.drawable.social_share_yueju_logo;

                // Adds a fixed prefix to the page's title and uses the 30-character excerpt from
                // setArticleContent as the description.
                shareTitle = "易选型|" + jsObject.articleTitle;
                shareDes = jsObject.articleContent;
                System.out.println("SHARE URL==>" + shareUrl);
                System.out.println("SHARE URL==>" + sharePic);
                System.out.println("SHARE URL==>" + shareTitle);
                System.out.println("SHARE URL==>" + shareDes);
                // The share uses the picture URL only when it is non-empty and not "undefined".
                // Otherwise it uses the bundled logo drawable.
                if (jsObject.articleSharePicUrl != null) {
                    System.out.println("SHARE URL==>" + jsObject.articleSharePicUrl);
                }

                isSharePage = true;
                if (jsObject.articleSharePicUrl != null
                        && !jsObject.articleSharePicUrl.equals("")
                        && !jsObject.articleSharePicUrl.equals("undefined")) {
                    SocialStageUtil.shareWxWithPicUrl(ArticleCustomPageActivity.this, shareTitle, shareDes, jsObject.articleSharePicUrl, shareUrl);
                } else {
                    SocialStageUtil.shareWx(ArticleCustomPageActivity.this, shareTitle, shareDes, sharePic, shareUrl);
                }
                AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
            }
        });

        wxFriendsShareBtnLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!SocialStageUtil.isWXAppInstalledAndSupported(ArticleCustomPageActivity.this)) {
                    ToastUtil.show(ArticleCustomPageActivity.this, "您尚未安装微信");
                    return;
                }

                if (shareUrl == null || shareUrl.equals("")) {
                    ToastUtil.show(ArticleCustomPageActivity.this, "正在加载...");
                    return;
                }

                // The friends-circle variant sends an empty description and the same title and
                // picture rules.
                String shareDes = "";
                String shareTitle = "";
                int sharePic = R.drawable.social_share_yueju_logo;

                shareTitle = "易选型|" + jsObject.articleTitle;
                isSharePage = true;
                if (jsObject.articleSharePicUrl != null
                        && !jsObject.articleSharePicUrl.equals("")
                        && !jsObject.articleSharePicUrl.equals("undefined")) {
                    SocialStageUtil.shareWxFriendsWithPicUrl(ArticleCustomPageActivity.this, shareTitle, shareDes, jsObject.articleSharePicUrl, shareUrl);
                } else {
                    SocialStageUtil.shareWxFriends(ArticleCustomPageActivity.this, shareTitle, shareDes, sharePic, shareUrl);
                }

                AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
            }
        });

        yuejuFriendShareBtnLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The friend picker opens only when the bean exists and the page has sent its
                // content. The panel closes either way.
                if (article400ResponseBean != null && jsObject.content != null && !jsObject.content.equals("")) {
                    AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
                    Intent it = new Intent(ArticleCustomPageActivity.this, MyFriendsActivity.class);
                    it.putExtra("article_page", article400ResponseBean);
                    startActivity(it);
                }
                AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
            }
        });

        sharePopLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
            }
        });

        // An empty click listener makes the inner panel consume taps, so they do not reach
        // sharePopLayout's close listener.
        sharePopBottomLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        shareBtn = (Button) findViewById(R.id.share_btn);
        shareBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The share-button event is logged on every tap, even when the panel then stays
                // closed.
                Map<String, Object> customMap = new HashMap<String, Object>();
                customMap.put("ShareType", "文章分享");
                LorvatecMonitorAgent.getInstance().eventInfo(ArticleCustomPageActivity.this, "ShareButton", customMap);
                // The panel opens only after a page has loaded and a header title exists.
                if (shareUrl == null || shareUrl.equals("")) {
                    return;
                }
                if (articleTitle == null || articleTitle.equals("")) {
                    return;
                }

                AnimUtils.startBottomPopAnimUp(rlBottomShareLayout, sharePopLayout);
            }
        });
    }

    /**
     * IWXAPIEventHandler requires onReq and onResp. Both are empty here, so WeChat callbacks
     * trigger nothing in this activity.
     */
    @Override
    public void onReq(BaseReq arg0) {
    }

    @Override
    public void onResp(BaseResp resp) {
    }

    /**
     * A null token, such as from a detached view, is ignored.
     */
    private void hideSoftInput(IBinder token) {
        System.out.println("HIDE !!!!!!!!!!!!!!!!!!!!!!");
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history and leaves the activity only when there
        // is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && contentWebView.canGoBack()) {
            contentWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Clears the global keyboard flag so it does not stay true after leaving with the keyboard
        // open.
        super.onDestroy();
        YueJuApplication.isShowKeyBoard = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page-time tracking under a fixed page name. onPause ends it.
        LorvatecMonitorAgent.getInstance().onPageStart(this, "ViewArticleDetailsPage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Map<String, Object> customParams = new HashMap<String, Object>();
        // The article title goes into the end event only once a bean is available. Otherwise the
        // map is sent empty.
        if (article400ResponseBean != null) {
            customParams.put("ArticleTitle", article400ResponseBean.getTitle());
        }
        LorvatecMonitorAgent.getInstance().onPageEnd(this, "ViewArticleDetailsPage", null, customParams);
    }
}
