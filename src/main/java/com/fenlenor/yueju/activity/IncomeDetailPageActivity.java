/*
 * Lists the user's income records in a pull-to-refresh list loaded page by page from the server,
 * and shows two income totals taken from the user details cached in AppContent. onCreate requests
 * page 1, and responseAnswerMasterIncome appends each returned page to a list shared with the
 * adapter and advances the page counter. A string status field gates the pulls, so a pull is
 * ignored while an earlier pull's request is out. Pull-down restarts from page 1 and replaces the
 * rows; pull-up asks for the next page. Each pull's spinner is ended through the handler, usually
 * after a one-second delay on a background thread.
 */
package com.fenlenor.yueju.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.IncomeDetailListAdapter;
import com.fenlenor.yueju.net.beans.AnswerMasterIncomeDetailBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.util.AppContent;

import java.util.ArrayList;

public class IncomeDetailPageActivity extends BaseActivity {

    private PullToRefreshBase.OnRefreshListener2 pullDownListener;
    private IncomeDetailListAdapter incomeDetailListAdapter;
    private PullToRefreshListView incomeDetailLv;
    /**
     * Next page to request, starting at 1. It goes up by one on each non-empty response, so after
     * page 1 arrives it becomes 2.
     */
    private int incomeDetailLvCurPage = 1;
    private static final int incomeListPageSize = 10;
    /**
     * Load state: "wait" when idle with more pages, "refresh" or "more" while a pull-down or
     * pull-up request is out, "noMore" once the server reports no further page; pulls arriving in
     * "refresh" or "more" send nothing.
     */
    private String incomeDetailLvLoadingStatus = "wait";


    private TextView answerIncomeTv;
    private TextView listenIncomeTv;
    /**
     * Rows shown by the list; the adapter is built over this list, so pages are added here and the
     * adapter is then told the data changed.
     */
    private ArrayList<ContentBean> curAnswerMasterIncomeDetailBeanList = new ArrayList<ContentBean>();
    private TextView noDataTv;
    private RelativeLayout incomeContentIinnerLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detail_activity);
        initView();
        // First load asks for page 1 with 10 rows, both sent as strings; the status is still
        // "wait", so the response appends rather than replaces.
        httpClient.getAnswerMasterIncome(incomeDetailLvCurPage + "", incomeListPageSize + "");
    }

    private void initView() {
        noDataTv = (TextView) findViewById(R.id.no_data_tv);
        incomeContentIinnerLayout = (RelativeLayout) findViewById(R.id.income_content_inner_layout);
        answerIncomeTv = (TextView) findViewById(R.id.answer_total_income_val_tv);
        listenIncomeTv = (TextView) findViewById(R.id.listen_total_income_val_tv);
        // The totals are filled only when user details are already cached; otherwise the two views
        // keep the text the layout gives them.
        if (AppContent.USER_DETIALS_INFO != null) {
            String answerIncomeStr = AppContent.USER_DETIALS_INFO.getUserInfo().getAnswerIncome();
            String followIncomeStr = AppContent.USER_DETIALS_INFO.getUserInfo().getFollowIncome();
            answerIncomeTv.setText("\uffe5" + answerIncomeStr);
            listenIncomeTv.setText("\uffe5" + followIncomeStr);
        }
        incomeDetailLv = (PullToRefreshListView) findViewById(R.id.income_list_view);
        pullDownListener = new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                System.out.println("REFRESH!!!!!!!!!!!");
                // Pull-down is accepted in "noMore" as well as "wait", so the user can reload
                // after reaching the end; the counter is reset so the request asks for page 1.
                if (incomeDetailLvLoadingStatus.equals("wait")
                        || incomeDetailLvLoadingStatus.equals("noMore")) {
                    incomeDetailLvLoadingStatus = "refresh";
                    incomeDetailLvCurPage = 1;
                    httpClient.getAnswerMasterIncome(incomeDetailLvCurPage + "", incomeListPageSize + "");
                }
                // Runs on every pull-down, whether or not a request was sent.
                incomeDetailLv.setMode(PullToRefreshBase.Mode.BOTH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                System.out.println("GETMORE!!!!!!!!!!!!!");
                // Pull-up fetches only while idle with more pages, asking for the current counter,
                // e.g. page 2 once page 1 has arrived.
                if (incomeDetailLvLoadingStatus.equals("wait") && !incomeDetailLvLoadingStatus.equals("noMore")) {
                    incomeDetailLvLoadingStatus = "more";
                    httpClient.getAnswerMasterIncome(incomeDetailLvCurPage + "", incomeListPageSize + "");
                }
                // At the end of the data no request is made, so no response would end the spinner;
                // a thread waits one second and then posts message 0 to end it.
                if (incomeDetailLvLoadingStatus.equals("noMore")) {
                    new Thread() {
                        public void run() {
                            try {
                                sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            incomeLvHandler.sendEmptyMessage(0);
                        }
                    }.start();
                }
            }
        };
        incomeDetailLv.setOnRefreshListener(pullDownListener);

        RelativeLayout backBtnLayout = (RelativeLayout) findViewById(R.id.back_btn);
        backBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void responseAnswerMasterIncome(ContentBeanList contentBeanList) {
        super.responseAnswerMasterIncome(contentBeanList);
        if (contentBeanList.getTotal() <= 0) {
            noDataTv.setVisibility(View.VISIBLE);
        } else {
            incomeContentIinnerLayout.setVisibility(View.VISIBLE);
        }
        if (contentBeanList != null && contentBeanList.getContentBeanList() != null && contentBeanList.getContentBeanList().size() > 0) {
            ArrayList<ContentBean> incomeBeanList = contentBeanList.getContentBeanList();
            if (incomeBeanList != null && incomeBeanList.size() > 0) {
                if (contentBeanList.getPageNo() == 1) {
                    ArrayList<AnswerMasterIncomeDetailBean> saveMeetingList = new ArrayList<AnswerMasterIncomeDetailBean>();
                    for (ContentBean cb : incomeBeanList) {
                        saveMeetingList.add((AnswerMasterIncomeDetailBean) cb);
                    }
                }
                // A pull-down response replaces the rows: the old rows and the adapter's map are
                // cleared before the new page is added.
                if ((incomeDetailLvLoadingStatus).equals("refresh")) {
                    curAnswerMasterIncomeDetailBeanList.clear();
                    if (incomeDetailListAdapter != null) {
                        incomeDetailListAdapter.clearMap();
                    }
                }

                curAnswerMasterIncomeDetailBeanList.addAll(incomeBeanList);
                // The adapter is created on the first non-empty page and reused afterwards.
                if (incomeDetailListAdapter == null) {
                    incomeDetailListAdapter = new IncomeDetailListAdapter(IncomeDetailPageActivity.this, curAnswerMasterIncomeDetailBeanList);
                    incomeDetailLv.setAdapter(incomeDetailListAdapter);
                } else {
                    incomeDetailListAdapter.notifyDataSetChanged();
                }

                // The page counter is advanced now, before the state allows another pull; the
                // refresh animation is ended after a one-second delay.
                incomeDetailLvCurPage++;
                // Sleeping on a background thread keeps the UI thread free; the handler, created
                // on the UI thread, then runs onRefreshComplete there.
                new Thread() {
                    public void run() {
                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        incomeLvHandler.sendEmptyMessage(0);
                    }
                }.start();
            }
            // The status is released only here, after the response is handled, which re-opens the
            // pulls; hasNext decides whether pull-up may fetch again.
            if (contentBeanList.isHasNext()) {
                incomeDetailLvLoadingStatus = "wait";
            }else{
                incomeDetailLvLoadingStatus = "noMore";
            }
        } else {
            // An empty page ends loading and stops the spinner at once.
            incomeDetailLvLoadingStatus = "noMore";
            incomeLvHandler.sendEmptyMessage(0);
        }
    }

    /** Message 0 ends the pull-to-refresh animation of the list. */
    private Handler incomeLvHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    incomeDetailLv.onRefreshComplete();
                    break;
            }
        }
    };


}
