/*
 * Keeps every followed link inside the same WebView, and after each page load injects a JavaScript
 * snippet. The snippet defines global functions the page can call, each passing its arguments on
 * to a page-side object named myObj. It then copies text from page elements into myObj and finally
 * asks myObj to show or hide comments, depending on the page URL.
 */
package com.fenlenor.yueju.views;

import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class YueJuArticleWebViewClient extends WebViewClient {

    public static final String SHARE_TITLE = "yuejusharetitle";
    /**
     * Ids passed to document.getElementById by the script built in onPageFinished, for the title,
     * description, picture, score and result; a renamed constant must still match the page markup.
     */
    public static final String SHARE_TITLE_2 = "title";
    public static final String SHARE_URL = "yuejushareurl";
    public static final String DESC_NAME = "yuejusharedes";
    public static final String SHARE_PIC = "focusImg";
    public static final String TOTAL_SCORE = "totalScore";
    public static final String RESULT_TEXT = "resultText";

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }

    };

    /**
     * Returning true after loading the URL itself keeps the navigation in this WebView instead of
     * handing it to another app; each new page fires onPageFinished again, so the script is
     * injected afresh on every page.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        System.out.println("SSSSSSSSSSSS===" + url);
        view.loadUrl(url);
        return true;
    }

    /**
     * Groups the view, URL and script for a single onPageFinished call; a new instance is made per
     * call, so nothing carries over between pages.
     */
    class MyHolder {
        public String url;
        public String loadUrl;
        public WebView webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        System.out.println("FINISHED!!!!!!!!!!!!!!!!");
        MyHolder myHolder = new MyHolder();
        myHolder.webView = view;
        myHolder.url = url;
        // The try block calls the page's isWebviewShow and then reads the elements in order; the
        // first thrown error, such as innerText read from a null element, silently skips every
        // later read, so a page without 'articleBelow' sets none of the fields.
        String loadUrl = "javascript:function articleCommentItemClick(replyId,replyUserId,replyName){myObj.setReplyId(replyId);myObj.setReplyUserId(replyUserId);myObj.setReplyName(replyName);myObj.finish();};" +
                "function articleShareClick(id){myObj.articleShareClick(id)};" +
                "function articleAudioClick(id){myObj.articleAudioClick(id)};" +
                "function articleImClick(id,name){myObj.articleImClick(id,name)};" +
                "function articleShareWeChatClick(content,id,name){myObj.articleShareWeChatClick(content,id,name)};" +
                "function articleUserClick(id){myObj.articleUserClick(id)};" +
                "function articleAgencyClick(id){myObj.articleAgencyClick(id)};" +
                "function articleRelatedClick(type,id,url){myObj.articleRelatedClick(type,id,url)};" +
                "function articleProductSortClick(id,name){myObj.articleProductSortClick(id,name)};" +
                "function articleProductDetailClick(id){myObj.articleProductDetailClick(id)};" +
                "function articleRelatedProductClick(id){myObj.articleRelatedProductClick(id)};" +
                "function articleJumpForUri(Uri){myObj.articleJumpForUri(Uri)};" +
                "try{isWebviewShow();" +
                "myObj.setArticleBelowText(document.getElementById('articleBelow').innerText);" + "myObj.setArticleTitle(document.getElementById('" + SHARE_TITLE_2 + "').innerText);" + "myObj.setArticleContent(document.getElementById('" + DESC_NAME + "').innerText);" +
                "myObj.setArticleSharePicUrl(document.getElementById('" + SHARE_PIC + "').innerText);" + "myObj.setTatalSCore(document.getElementById('" + TOTAL_SCORE + "').innerText);" + "myObj.setResultText(document.getElementById('" + RESULT_TEXT + "').innerText);}catch(e){}";

        System.out.println("ARTICLE_URL : " + myHolder.url);
        // The toggle is appended after the catch, so it runs even when a read failed: URLs
        // containing /article/detail get showComment, all others dismissComment.
        if (myHolder.url.contains("/article/detail")) {
            System.out.println("!!!!!contains!!!!");
            loadUrl += "myObj.showComment();";
        } else {
            loadUrl += "myObj.dismissComment();";
        }
        myHolder.loadUrl = loadUrl;
        // A javascript: URL runs the script in the current page instead of navigating away.
        myHolder.webView.loadUrl(myHolder.loadUrl);
        super.onPageFinished(view, url);
    }
}
