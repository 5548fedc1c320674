/*
 * Keeps followed links inside the same WebView and injects a shorter script after each page load.
 * The script defines a smaller set of page-callable click functions that forward to myObj and
 * copies the score and result text into it. It then shows or hides comments based on the URL.
 */
package com.fenlenor.yueju.views;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class YueJuTestPgaerWebViewClient extends WebViewClient {
    public static final String TOTAL_SCORE = "totalScore";
    public static final String RESULT_TEXT = "resultText";

    /**
     * Returning true after loading the URL here keeps every link in this WebView; the new page
     * fires onPageFinished again and is given the script anew.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        System.out.println("SSSSSSSSSSSS===" + url);
        view.loadUrl(url);
        return true;
    }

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
        // Here the score and result reads run before the click functions are defined; each read is
        // skipped when its element is missing from the page.
        String loadUrl = "javascript:function articleCommentItemClick(replyId,replyUserId,replyName){myObj.setReplyId(replyId);myObj.setReplyUserId(replyUserId);myObj.setReplyName(replyName);myObj.finish();};" +
                "var totalScoreEl=document.getElementById('" + TOTAL_SCORE + "');if(totalScoreEl){myObj.setTatalSCore(totalScoreEl.innerText);}" +
                "var resultTextEl=document.getElementById('" + RESULT_TEXT + "');if(resultTextEl){myObj.setResultText(resultTextEl.innerText);}" +
                "function articleShareClick(id){myObj.articleShareClick(id)};" +
                "function articleImClick(id,name){myObj.articleImClick(id,name)};" +
                "function articleUserClick(id){myObj.articleUserClick(id)};" +
                "function articleAgencyClick(id){myObj.articleAgencyClick(id)};" +
                "function articleRelatedClick(type,id,url){myObj.articleRelatedClick(type,id,url)};";
        System.out.println("ARTICLE_URL : " + myHolder.url);
        // URLs containing /article/detail get showComment and all others get dismissComment, both
        // appended to the same script.
        if (myHolder.url.contains("/article/detail")) {
            System.out.println("!!!!!contains!!!!");
            loadUrl += "myObj.showComment();";
        } else {
            loadUrl += "myObj.dismissComment();";
        }
        myHolder.loadUrl = loadUrl;
        myHolder.webView.loadUrl(myHolder.loadUrl);
        super.onPageFinished(view, url);
    }
}
