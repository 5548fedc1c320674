/*
 * Lists the expert meetings of the user given by the intent's uid in a pull-to-refresh list, ten
 * per page. onCreate reads uid, userName and pageType from the intent, sets the title and list
 * listeners in initView, then requests page 1. Results arrive in
 * responseMyExpertMeetingHistoryList, which fills the shared currentMasterList.
 * moreSearchResultLoadingStatus takes the values "wait", "refresh", "more" and "noMore" and gates
 * pull gestures so that only one request runs at a time.
 */
package com.fenlenor.yueju.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.OtherHistory400Adapter;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.ExpertMeetingInfo;

import java.util.ArrayList;

public class ExpterTalksList400Activity extends BaseActivity {
	private String uid;
	private String pageType;
	private String userName;
	private PullToRefreshListView expterTalksLv;
	private int page = 1;
	private Handler reflushHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			expterTalksLv.onRefreshComplete();
		}
	};
	private String moreSearchResultLoadingStatus = "wait";
	private OtherHistory400Adapter adapter;
	private ArrayList<ExpertMeetingInfo> answerMasterList = new ArrayList<ExpertMeetingInfo>();
	private ArrayList<ExpertMeetingInfo> currentMasterList = new ArrayList<ExpertMeetingInfo>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expter_talk_list_400_page);
		pageType = this.getIntent().getStringExtra("pageType");
		userName = getIntent().getStringExtra("userName");
		uid = getIntent().getStringExtra("uid");
		initView();
		// uid must be a numeric string; Integer.valueOf throws NumberFormatException on null or
		// non-numeric text.
		httpClient.getOtherUserExpertMeetingHistoryList(
				Integer.valueOf(uid), page, 10);
	}

	private void initView() {
		RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView titleTv = (TextView)findViewById(R.id.title_tv);
		// pageType must be present, since calling equals on null throws; values other than these
		// two leave the title from the layout.
		if (pageType.equals("mine")) {
			titleTv.setText("我的会谈");
		} else if (pageType.equals("otherExpter")) {
			titleTv.setText(userName + "的会谈");
		}
		expterTalksLv = (PullToRefreshListView)findViewById(R.id.expter_talks_lv);
		expterTalksLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// A pull-down reloads page 1 unless a "refresh" or "more" request is pending.
				if (moreSearchResultLoadingStatus.equals("wait")
						|| moreSearchResultLoadingStatus.equals("noMore")) {
					moreSearchResultLoadingStatus = "refresh";
					page = 1;
					httpClient.getOtherUserExpertMeetingHistoryList(
							Integer.valueOf(uid), page, 10);
				}
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// A pull-up requests the next page only from "wait".
				if (moreSearchResultLoadingStatus.equals("wait")
						&& !moreSearchResultLoadingStatus.equals("noMore")) {
					moreSearchResultLoadingStatus = "more";
					page++;
					httpClient.getOtherUserExpertMeetingHistoryList(
							Integer.valueOf(uid), page, 10);
				}

				// Past the last page no request is made, so the spinner is stopped through
				// reflushHandler.
				if (moreSearchResultLoadingStatus.equals("noMore")) {
					reflushHandler.sendEmptyMessage(0);
				}
			}
		});
	}

	@Override
	public void requestNetWorkErr(int errRequestCode) {
		super.requestNetWorkErr(errRequestCode);
		expterTalksLv.onRefreshComplete();
		// A failed pull-up has already advanced page, so it is stepped back; the status returns to
		// "wait".
		if (moreSearchResultLoadingStatus.equals("more")) {
			page--;
		}
		moreSearchResultLoadingStatus = "wait";
	};

	@Override
	public void responseMyExpertMeetingHistoryList(
			ContentBeanList contentBeanList) {
		super.responseMyExpertMeetingHistoryList(contentBeanList);
		// A non-null result replaces the rows on a refresh or on the first load, and it appends
		// them on "more".
		if (contentBeanList != null) {
			answerMasterList.clear();
			for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
				ContentBean contentBean = contentBeanList.getContentBeanList()
						.get(i);
				ExpertMeetingInfo masterSearchBean = (ExpertMeetingInfo) contentBean;
				answerMasterList.add(masterSearchBean);
			}
			if (moreSearchResultLoadingStatus.equals("refresh")) {
				currentMasterList.clear();
				currentMasterList.addAll(answerMasterList);
			} else if (moreSearchResultLoadingStatus.equals("more")) {
				currentMasterList.addAll(answerMasterList);
			} else {
				currentMasterList.clear();
				currentMasterList.addAll(answerMasterList);
			}

			if (adapter == null) {
				// The adapter wraps currentMasterList itself and receives userName for its rows.
				adapter = new OtherHistory400Adapter(this, currentMasterList);
				adapter.setName(userName);
				expterTalksLv.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			expterTalksLv.onRefreshComplete();

			// E.g. with a totalPage of 2, page 1 keeps the status at "wait" and page 2 sets it to
			// "noMore".
			if (page < contentBeanList.getTotalPage()) {
				moreSearchResultLoadingStatus = "wait";
			} else {
				moreSearchResultLoadingStatus = "noMore";
			}

		}
	}
}
