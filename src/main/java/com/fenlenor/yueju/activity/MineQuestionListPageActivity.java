/*
 * Shows one of three paged lists of question records, chosen by the "pageType" intent extra, and
 * lets the user refresh it, page through it and play recorded answers. onCreate requests page 1,
 * and each pull-down, pull-up or flagged onResume sends a request for the current page. The
 * matching response callback merges the page into curMineQuestionList, which the adapter shares.
 * mineQuestionLvStatus keeps requests from overlapping: "refresh" and "more" mark a load in
 * flight, "wait" allows both directions, and "noMore" allows only a refresh. Playback goes from
 * the adapter through payHandler to a voice-info request, and its response calls back into the
 * adapter.
 */
package com.fenlenor.yueju.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.MineQuestionListAdapter;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.AnswerVoiceInfoBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.User400BaseInfoVo;
import com.fenlenor.yueju.net.beans.request.PageInfo;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.CheckUserInfoCompletionUtil;
import com.fenlenor.yueju.util.CloseActivityClass;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.wxapi.WXEntryActivity;

import java.util.ArrayList;

/**
 * 先约后问\我的提问  \ 问我
 */
public class MineQuestionListPageActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * One-shot flag read by onResume. When other code sets it to true, the next onResume clears
     * it, reloads the cached user's details and reloads page 1 if no load is running.
     */
    public static boolean isOnResumeRefresh = false;
    public static boolean isBindWX = false;
    /**
     * A static handler, so it can be reached without an activity reference. Since a static
     * initializer reads httpClient, httpClient must be a static member of the base class. A
     * message with what 0 and an Integer result code of 0 sends the code kept in
     * WXEntryActivity.wxCode to bindWx. Any other code, or any other what value, is ignored.
     */
    public static Handler bindWXHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The cast unboxes msg.obj, so the sender must put an Integer there. A null
                    // obj would throw NullPointerException here.
                    int code = (int) msg.obj;
                    if (code == 0) {
                        httpClient.bindWx(WXEntryActivity.wxCode, "");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private TextView pageTitleTv;
    private TextView noDataTv;
    private PullToRefreshListView mineQuestionLv;
    // 列表加载状态（wait、refresh、more、noMore）
    private String mineQuestionLvStatus = "wait";
    // 问题列表
    private ArrayList<ContentBean> curMineQuestionList = new ArrayList<ContentBean>();
    /**
     * Built in initView and handles both pull directions of the list.
     */
    private PullToRefreshBase.OnRefreshListener2 pullDownListener;
    /**
     * Number of the next page to request. It starts at 1 and goes back to 1 on every refresh. It
     * rises by one a second after each non-empty page arrives. Example: page 1 arrives, and a
     * second later it becomes 2, so the next pull-up asks for page 2.
     */
    private int curPageNo = 1;
    /**
     * Sent as a string with every request. A response's hasNext flag, not this value, decides
     * whether more pages exist.
     */
    private int pageSize = 10;
    /**
     * Created without a Looper argument while the activity is built, so it runs on the main
     * thread. The delayed background threads post what 0 here because onRefreshComplete must run
     * on the UI thread.
     */
    private Handler mineQuestionLvHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://停止刷新
                    mineQuestionLv.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    };
    private MineQuestionListAdapter mineQuestionAdapter;
    /**
     * Passed to the adapter. A what 1 message carries a question id string. The id is stored and
     * its voice info is requested, and the answer comes back through
     * responseAnswerQuestionVoiceInfo.
     */
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    questionId = (String) msg.obj;
                    httpClient.getAnswerQuestionVoiceInfo(questionId);
                    break;

            }
        }
    };
    /**
     * Read once in onCreate. Every later equals call on it needs the extra to be present, because
     * a null value would throw in onCreate.
     */
    private String pageType; //mine_ask_question-我的提问 ; ask_me_question-我的回答 ; my_follow_question-我的跟听
    private AlertDialog alertDialog;
    protected String questionId;
    /**
     * Holds the URL from the latest voice-info response. It is static, so it is shared across
     * instances and keeps its value after this activity ends.
     */
    public static String voiceUrl;

    /**
     * Playback starts only when canListion is "1" and the URL is non-empty. A "0" or an empty URL
     * shows a failure toast. Any other canListion with a non-empty URL does nothing. A null bean
     * is ignored silently.
     */
    @Override
    public void responseAnswerQuestionVoiceInfo(AnswerVoiceInfoBean answerVoiceInfoBean) {
        super.responseAnswerQuestionVoiceInfo(answerVoiceInfoBean);
        if (answerVoiceInfoBean != null) {
            voiceUrl = answerVoiceInfoBean.getVoiceUrl();
            if(answerVoiceInfoBean.getCanListion().equals("0")||TextUtils.isEmpty(voiceUrl)){
                ToastUtil.show(MineQuestionListPageActivity.this, "播放失败,请刷新页面试试~~");
            }else{
                if(answerVoiceInfoBean.getCanListion().equals("1")&&!TextUtils.isEmpty(voiceUrl)){
                    if(mineQuestionAdapter!=null){
                        mineQuestionAdapter.play();
                    }
                }
            }
        }
    }

    /**
     * Handles a page of the "mine_ask_question" list. With items, a "refresh" status first empties
     * the list and the adapter map, and any other status appends. The status then becomes "wait"
     * or "noMore" from hasNext. Example: a refresh returns 10 items with hasNext true, so the list
     * now holds exactly those 10, the status is "wait", and after one second curPageNo is 2.
     */
    @Override
    public void responseAnswerQuestionMyAsked(ContentBeanList contentBeanList) {
        super.responseAnswerQuestionMyAsked(contentBeanList);
        if (contentBeanList != null && contentBeanList.getContentBeanList() != null&&contentBeanList.getContentBeanList().size()>0) {
            dismissNoData();

            ArrayList<ContentBean> myAskedList = contentBeanList.getContentBeanList();
            if (myAskedList != null && myAskedList.size() > 0) {
                if (mineQuestionLvStatus.equals("refresh")) {
                    curMineQuestionList.clear();
                    if (mineQuestionAdapter != null) {
                        // The adapter's map is cleared together with the list, so it holds nothing
                        // for rows that are no longer shown.
                        mineQuestionAdapter.clearMap();
                    }
                }
                curMineQuestionList.addAll(myAskedList);
                // The adapter is created on the first non-empty page and keeps a reference to
                // curMineQuestionList. Later pages only need addAll followed by
                // notifyDataSetChanged. The "MyAsked" tag tells the adapter which list it is
                // showing.
                if (mineQuestionAdapter == null) {
                    mineQuestionAdapter = new MineQuestionListAdapter(MineQuestionListPageActivity.this,
                            curMineQuestionList, "MyAsked", payHandler, httpClient);
                    mineQuestionLv.setAdapter(mineQuestionAdapter);
                } else {
                    mineQuestionAdapter.notifyDataSetChanged();
                }

                // Waits one second, then moves to the next page and stops the indicator. The page
                // number moves only after a non-empty page arrives, so an empty or failed response
                // leaves it unchanged for a retry.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        curPageNo++;
                        mineQuestionLvHandler.sendEmptyMessage(0);
                    }
                }.start();
            }

            // "noMore" blocks further pull-up requests but still allows pull-down refresh. "wait"
            // allows both.
            if (contentBeanList.isHasNext()) {
                mineQuestionLvStatus = "wait";
            } else {
                mineQuestionLvStatus = "noMore";

            }

        } else {
            // An empty page with totalPage 0 means the user has no items at all. An empty page
            // otherwise means paging ran past the end, so the list stays visible, status becomes
            // "noMore" and the indicator is stopped at once. A null result also shows the empty
            // view, returns the status to "wait" and stops the indicator.
            if(contentBeanList!=null){
                if(contentBeanList.getTotalPage()==0){
                    showNoData();
                    mineQuestionLvStatus = "noMore";
                    mineQuestionLvHandler.sendEmptyMessage(0);
                }else{
                    dismissNoData();
                    mineQuestionLvStatus = "noMore";

                    mineQuestionLvHandler.sendEmptyMessage(0);
                }
            }else{
                showNoData();
                mineQuestionLvStatus = "wait";
                mineQuestionLvHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Same merge and status handling as the "MyAsked" response, but for the "ask_me_question"
     * list. If this response is the first non-empty one, it creates the adapter with the
     * "MyAnswered" tag. onCreate requests only one list per pageType, so only one of the three
     * handlers normally fills the list.
     */
    @Override
    public void responseAnswerQuestionMyAnswered(ContentBeanList contentBeanList) {
        super.responseAnswerQuestionMyAnswered(contentBeanList);
        if (contentBeanList != null && contentBeanList.getContentBeanList() != null&&contentBeanList.getContentBeanList().size()>0) {
            dismissNoData();

            ArrayList<ContentBean> myAnsweredList = contentBeanList.getContentBeanList();
            if (myAnsweredList != null && myAnsweredList.size() > 0) {
                if (mineQuestionLvStatus.equals("refresh")) {
                    curMineQuestionList.clear();
                    if (mineQuestionAdapter != null) {
                        mineQuestionAdapter.clearMap();
                    }
                }
                curMineQuestionList.addAll(myAnsweredList);
                if (mineQuestionAdapter == null) {
                    mineQuestionAdapter = new MineQuestionListAdapter(MineQuestionListPageActivity.this,
                            curMineQuestionList, "MyAnswered", payHandler, httpClient);
                    mineQuestionLv.setAdapter(mineQuestionAdapter);
                } else {
                    mineQuestionAdapter.notifyDataSetChanged();
                }

                new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        curPageNo++;
                        mineQuestionLvHandler.sendEmptyMessage(0);
                    }
                }.start();
            }

            // hasNext decides whether pull-up may request another page.
            if (contentBeanList.isHasNext()) {
                mineQuestionLvStatus = "wait";
            } else {
                mineQuestionLvStatus = "noMore";

            }

        } else {
            // totalPage 0 means the user has nothing in this list, so the empty text is shown. Any
            // other empty page keeps the loaded rows. In both cases the status becomes "noMore"
            // and the indicator stops at once. A null result shows the empty view and goes back to
            // "wait".
            if(contentBeanList!=null){
                if(contentBeanList.getTotalPage()==0){
                    showNoData();
                    mineQuestionLvStatus = "noMore";
                    mineQuestionLvHandler.sendEmptyMessage(0);
                }else{
                    dismissNoData();
                    mineQuestionLvStatus = "noMore";

                    mineQuestionLvHandler.sendEmptyMessage(0);
                }
            }else{
                showNoData();
                mineQuestionLvStatus = "wait";
                mineQuestionLvHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Handles the "my_follow_question" list with the same flow as the other two responses. The
     * adapter created here gets the "MyHeard" tag.
     */
    @Override
    public void responseAnswerQuestionMyHeard(ContentBeanList contentBeanList) {
        super.responseAnswerQuestionMyHeard(contentBeanList);
        if (contentBeanList != null && contentBeanList.getContentBeanList() != null&&contentBeanList.getContentBeanList().size()>0) {
            dismissNoData();

            ArrayList<ContentBean> myHeardList = contentBeanList.getContentBeanList();
            if (myHeardList != null && myHeardList.size() > 0) {
                if (mineQuestionLvStatus.equals("refresh")) {
                    curMineQuestionList.clear();
                    if (mineQuestionAdapter != null) {
                        mineQuestionAdapter.clearMap();
                    }
                }
                curMineQuestionList.addAll(myHeardList);
                if (mineQuestionAdapter == null) {
                    mineQuestionAdapter = new MineQuestionListAdapter(MineQuestionListPageActivity.this,
                            curMineQuestionList, "MyHeard", payHandler, httpClient);
                    mineQuestionLv.setAdapter(mineQuestionAdapter);
                } else {
                    mineQuestionAdapter.notifyDataSetChanged();
                }

                // As in the other responses, the page counter moves only after the delay. The stop
                // message then ends the pull indicator on the main thread.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        curPageNo++;
                        mineQuestionLvHandler.sendEmptyMessage(0);
                    }
                }.start();
            }

            if (contentBeanList.isHasNext()) {
                mineQuestionLvStatus = "wait";
            } else {
                mineQuestionLvStatus = "noMore";

            }

        } else {//无数据
            // A null result sets "wait" so a later refresh can try again. An empty but valid
            // result sets "noMore".
            if(contentBeanList!=null){
                if(contentBeanList.getTotalPage()==0){
                    showNoData();
                    mineQuestionLvStatus = "noMore";
                    mineQuestionLvHandler.sendEmptyMessage(0);
                }else{
                    dismissNoData();
                    mineQuestionLvStatus = "noMore";

                    mineQuestionLvHandler.sendEmptyMessage(0);
                }
            }else{
                showNoData();
                mineQuestionLvStatus = "wait";
                mineQuestionLvHandler.sendEmptyMessage(0);
            }
        }

    }

    /**
     * Hides the list completely. While it is GONE it cannot be pulled, so the list comes back only
     * through a flagged onResume or a later non-empty response.
     */
    public void showNoData() {
        noDataTv.setVisibility(View.VISIBLE);
        mineQuestionLv.setVisibility(View.GONE);
    }


    /**
     * Called before any rows are merged, so a list hidden by an earlier empty result becomes
     * visible again.
     */
    public void dismissNoData() {
        noDataTv.setVisibility(View.GONE);
        mineQuestionLv.setVisibility(View.VISIBLE);
    }

    /**
     * The layout must be set before initView, because initView and the title lookup depend on
     * findViewById. pageType picks the title, the empty-list text and the first request for page
     * 1. The status is still "wait", so the first non-empty response appends to the empty list and
     * creates the adapter. An unknown pageType sends no request and leaves the title unchanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloseActivityClass.activityList.add(this);
        setContentView(R.layout.activity_mine_question_list_page);

        initView();

        pageTitleTv = (TextView) findViewById(R.id.page_name_txt);

        pageType = getIntent().getStringExtra("pageType");

        if (pageType.equals("mine_ask_question")) {// 我的提问
            pageTitleTv.setText("我的提问");
            httpClient.getAnswerQuestionMyAsked(curPageNo + "", pageSize + "");
            noDataTv.setText("您尚未提问过问题");
        } else if (pageType.equals("ask_me_question")) {// 问我
            pageTitleTv.setText("我的回答");
            httpClient.getAnswerQuestionMyAnswered(curPageNo + "", pageSize + "");
            noDataTv.setText("您尚未被提问过");
        } else if (pageType.equals("my_follow_question")) {//我的跟听
            pageTitleTv.setText("我的跟听");
            httpClient.getAnswerQuestionMyHear(curPageNo + "", pageSize + "");
            noDataTv.setText("您尚未跟听过问题");

        }

    }

    /**
     * Does work only when isOnResumeRefresh was set while the activity was away. Example: the flag
     * is true and the status is "noMore", so the status becomes "refresh", the page resets to 1,
     * and the response replaces the whole list.
     */
    @Override
    protected void onResume() {
        super.onResume();


        if (isOnResumeRefresh) {
            isOnResumeRefresh = false;
            // The uid comes from the cached user details, so the request is skipped when nothing
            // is cached.
            if (AppContent.USER_DETIALS_INFO != null) {
                httpClient.getUserDetailsInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
            }

            // A load already in flight ("refresh" or "more") is left alone, so two responses do
            // not merge into the same list.
            if (mineQuestionLvStatus.equals("wait") || mineQuestionLvStatus.equals("noMore")) {// 如果当前不是下拉刷新状态,则请求新数据
                mineQuestionLvStatus = "refresh";
                curPageNo = 1;
                PageInfo pageInfo = new PageInfo();
                pageInfo.setPageNo(curPageNo + "");
                pageInfo.setPageSize(pageSize + "");

                if (pageType.equals("mine_ask_question")) {// 我的提问
                    httpClient.getAnswerQuestionMyAsked(curPageNo + "", pageSize + "");

                } else if (pageType.equals("ask_me_question")) {// 问我
                    httpClient.getAnswerQuestionMyAnswered(curPageNo + "", pageSize + "");
                } else if (pageType.equals("my_follow_question")) {//我的跟听
                    httpClient.getAnswerQuestionMyHear(curPageNo + "", pageSize + "");

                }
            }
            // Turns both pull directions back on. This is set even when no new request is sent.
            mineQuestionLv.setMode(PullToRefreshBase.Mode.BOTH);
        }

    }

    /**
     * Finds the empty-state text and the list, wires the back button to finish, and installs the
     * item-click and pull listeners. The list is found here, so it is set before onCreate sends
     * its first request.
     */
    private void initView() {
        noDataTv = (TextView) findViewById(R.id.no_data_tv);
        RelativeLayout backBtnLayout = (RelativeLayout) findViewById(R.id.back_btn);
        backBtnLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //问题列表
        mineQuestionLv = (PullToRefreshListView) findViewById(R.id.mine_question_lv);
        // Rows whose item has isShow 0 ignore taps. On the "ask_me_question" page, tapping a type
        // 1 item stops adapter playback. The other types and pages take no action here.
        mineQuestionLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The row's tag must be the adapter's ViewHolder, and its item bean must be set.
                // The click relies on both.
                MineQuestionListAdapter.ViewHolder holder = (MineQuestionListAdapter.ViewHolder) view.getTag();
                if(holder.answerQuestionMyQuestionListItemBean.getIsShow()!=0){
                    if(pageType.equals("ask_me_question")){
                        if(holder.answerQuestionMyQuestionListItemBean.getQuestionType()==1){
                            if(mineQuestionAdapter!=null){
                                mineQuestionAdapter.stop();
                            }

                        }else if(holder.answerQuestionMyQuestionListItemBean.getQuestionType()==2||holder.answerQuestionMyQuestionListItemBean.getQuestionType()==4){

                        }else if(holder.answerQuestionMyQuestionListItemBean.getQuestionType()==3){

                        }
                    }else{
                        if(holder.answerQuestionMyQuestionListItemBean.getQuestionType()==3){

                        }else{

                        }
                    }

                }

            }

        });
        // Pull-down starts a reload only from "wait" or "noMore". It stops any playback, resets
        // the page to 1 and marks "refresh", so the response replaces the list instead of
        // appending to it.
        pullDownListener = new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                System.out.println("REFRESH!!!!!!!!!!!");
                if (mineQuestionLvStatus.equals("wait") || mineQuestionLvStatus.equals("noMore")) {// 如果当前不是下拉刷新状态,则请求新数据
                    mineQuestionLvStatus = "refresh";
                    if (mineQuestionAdapter != null) {
                        mineQuestionAdapter.stop();
                    }

                    curPageNo = 1;
                    PageInfo pageInfo = new PageInfo();
                    pageInfo.setPageNo(curPageNo + "");
                    pageInfo.setPageSize(pageSize + "");

                    if (pageType.equals("mine_ask_question")) {// 我的提问
                        httpClient.getAnswerQuestionMyAsked(curPageNo + "", pageSize + "");

                    } else if (pageType.equals("ask_me_question")) {// 问我
                        httpClient.getAnswerQuestionMyAnswered(curPageNo + "", pageSize + "");
                    } else if (pageType.equals("my_follow_question")) {//我的跟听
                        httpClient.getAnswerQuestionMyHear(curPageNo + "", pageSize + "");

                    }
                }
                mineQuestionLv.setMode(PullToRefreshBase.Mode.BOTH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Only "wait" allows a load-more. The request asks for curPageNo, which the last
                // non-empty response already moved forward. The "more" status makes the response
                // append its rows.
                if (mineQuestionLvStatus.equals("wait") && !mineQuestionLvStatus.equals("noMore")) {
                    System.out.println("curPageNo ： " + curPageNo);
                    mineQuestionLvStatus = "more";
                    PageInfo pageInfo = new PageInfo();
                    pageInfo.setPageNo(curPageNo + "");
                    pageInfo.setPageSize(pageSize + "");
                    if (pageType.equals("mine_ask_question")) {// 我的提问
                        httpClient.getAnswerQuestionMyAsked(curPageNo + "", pageSize + "");
                    } else if (pageType.equals("ask_me_question")) {// 问我
                        httpClient.getAnswerQuestionMyAnswered(curPageNo + "", pageSize + "");
                    } else if (pageType.equals("my_follow_question")) {// 我的跟听
                        httpClient.getAnswerQuestionMyHear(curPageNo + "", pageSize + "");

                    }
                }
                // With no more pages no request is sent. The indicator still has to be stopped, so
                // a one-second delay posts the stop message. In "more" or "refresh" the request
                // already in flight stops it instead.
                if (mineQuestionLvStatus.equals("noMore")) {
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            mineQuestionLvHandler.sendEmptyMessage(0);
                        }
                    }.start();
                }
            }

        };
        mineQuestionLv.setOnRefreshListener(pullDownListener);
    }

    @Override
    public void responseGetUsetDetialsInfo(User400BaseInfoVo userDetialsInfo) {
        super.responseGetUsetDetialsInfo(userDetialsInfo);
        if (userDetialsInfo != null) {
            if (!TextUtils.isEmpty(userDetialsInfo.getIsBindWX())) {
                if (userDetialsInfo.getIsBindWX().equals("0")) {

                }
            }

        }
    }

    /**
     * Shows the server's message in a one-button dialog. The code reads meta without a null check.
     */
    @Override
    protected void responsegetHasBindWx(Meta meta) {
        super.responsegetHasBindWx(meta);
        new AlertDialogNoTitle(MineQuestionListPageActivity.this).seContent(meta.getMessage()).setCancelText("我知道了").show();
    }

    /**
     * Response code 147 with state 0 confirms a binding. For code 506, state 0 opens the chat
     * intent the adapter prepared, state 62 shows the message in a dialog, and state 61 offers to
     * start verification.
     */
    @Override
    public void responseMeta(int responseCode, Meta meta) {
        super.responseMeta(responseCode, meta);
        if (responseCode == 147 && meta.getState() == 0) {
            ToastUtil.show(MineQuestionListPageActivity.this, "绑定成功");
        } else if (responseCode == 506) {//生成会话
            if (meta.getState() == 0) {


                // The adapter keeps the intent to open once the session is created. It is started
                // only if one is set.
                Intent curImIntent = mineQuestionAdapter.getCurImIntent();
                if (curImIntent != null) {
                    MineQuestionListPageActivity.this.startActivity(curImIntent);
                }

            } else if (meta.getState() == 62) {// 土豪未认证
                new AlertDialogNoTitle(MineQuestionListPageActivity.this).seContent(meta.getMessage()).setCancelText("我知道了").show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {

                    }
                });
            } else if (meta.getState() == 61) {// 普通用户未认证
                showAutherDialog(meta.getMessage());
            }

        }


    }

    // 显示认证
    protected void showAutherDialog(String content) {
        // The confirm button sends the user by profile status. A complete profile opens
        // AuthenticationActivity, with the uid when user details are cached. Otherwise
        // UserInfoActivity opens with pageType "completion" and needAuth true, so the profile is
        // finished before verification.
        new AlertDialogNoTitleDoubleBtnUtil(this).setConfirmBtnText("去认证")
                .confirmBtnOnclickListener(new DialogConfirmBtnClick() {

                    @Override
                    public void click() {
                        if (CheckUserInfoCompletionUtil
                                .checkUserWithoutType(AppContent.USER_DETIALS_INFO)) {// 个人资料已完成

                            Intent intent = new Intent(MineQuestionListPageActivity.this, AuthenticationActivity.class);
                            // The uid extra is left out when no user details are cached.
                            if (AppContent.USER_DETIALS_INFO != null) {
                                intent.putExtra("uid", AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
                            }
                            MineQuestionListPageActivity.this.startActivity(intent);

                        } else {
                            Intent intent = new Intent(MineQuestionListPageActivity.this, UserInfoActivity.class);
                            intent.putExtra("pageType", "completion");
                            intent.putExtra("needAuth", true);
                            MineQuestionListPageActivity.this.startActivity(intent);
                        }
                    }
                }).setCancelText("暂不认证").seContent(content).show();

    }

    /**
     * The two SDK event-handler callbacks both ignore their argument in this activity.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {

    }

    /**
     * Stops the adapter's playback so audio started from this list ends with the activity. If no
     * page ever loaded, there is no adapter to stop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mineQuestionAdapter != null) {
            mineQuestionAdapter.stopPlay();
        }
    }
}
