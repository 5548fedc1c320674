/*
 * Shows a paged topic list with pull-to-refresh: pulling down reloads page 1, and pulling up asks
 * for the next page. Results come back through the BaseActivity callbacks responseGetTopicList and
 * requestNetWorkErr. These callbacks share pageNo and the string state topicLvLoadingStatus with
 * the refresh listener. Tapping a row opens that topic's detail screen, and the search icon opens
 * topic search.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.DeepTalkingTopicListAdapter;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.TopicDetailResponseBean;
import com.fenlenor.yueju.util.ToastUtil;

import java.util.ArrayList;

public class DeepTalkingListActivity extends BaseActivity {
	private PullToRefreshListView topicListView;
	private DeepTalkingTopicListAdapter topicAdapter;
	private ImageView searchIv;
	private ArrayList<ContentBean> topicList = new ArrayList<ContentBean>();
	/**
	 * One of "wait", "refresh", "more" or "noMore"; only "wait" lets a pull-up start a new page
	 * request.
	 */
	private String topicLvLoadingStatus = "wait";
	/**
	 * The last page requested, starting at 1; "more" requests move it forward first and move it
	 * back if they fail.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	private int commentCount = 3;

	@Override
	public void responseGetTopicList(ContentBeanList contentBeanList) {
		super.responseGetTopicList(contentBeanList);

		// The list is cleared before the response is checked, so a refresh that returns no data
		// leaves the list empty.
		if (topicLvLoadingStatus.equals("refresh")) {
			topicList.clear();
			if (topicAdapter != null) {
				topicAdapter.clearMap();
				topicAdapter.notifyDataSetChanged();
			}
		}
		if (contentBeanList == null || contentBeanList.getContentBeanList() == null) {
			if (topicLvLoadingStatus.equals("more")) {
				pageNo--;
			}
			topicLvLoadingStatus = "wait";
			topicListView.onRefreshComplete();
			return;
		}
		// The adapter is built once over topicList itself, so later pages only need addAll
		// followed by notifyDataSetChanged.
		if (contentBeanList.getContentBeanList().size() > 0) {

			System.out
					.println("=========================responseGetTopicCommentList=============="
							+ contentBeanList.getContentBeanList().size());

			topicList.addAll(contentBeanList.getContentBeanList());
			System.out
					.println("=========================responseGetTopicCommentList=============="
							+ topicList.size());
			if (topicAdapter == null) {
				System.out.println("commentAdapter == null");
				topicAdapter = new DeepTalkingTopicListAdapter(this, topicList);
				topicListView.setAdapter(topicAdapter);
			} else {
				topicAdapter.notifyDataSetChanged();
			}
		}
		topicListView.onRefreshComplete();

		// For example, with a total of 3 pages, pages 1 and 2 return to "wait", and page 3 sets
		// "noMore", which stops further pull-ups.
		if (pageNo < contentBeanList.getTotalPage()) {
			topicLvLoadingStatus = "wait";
		} else {
			topicLvLoadingStatus = "noMore";
		}
	}

	@Override
	public void requestNetWorkErr(int errRequestCode) {
		super.requestNetWorkErr(errRequestCode);
		// A failed request ends the spinner and returns to "wait"; a failed pull-up also rolls
		// pageNo back, so the next pull-up asks for the same page again.
		topicListView.onRefreshComplete();
		if (topicLvLoadingStatus.equals("more")) {
			pageNo--;
		}
		topicLvLoadingStatus = "wait";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deep_talking_list_400_page);

		initView();

		// Requests page 1 with the comment count and page size above; the result arrives in
		// responseGetTopicList or requestNetWorkErr.
		httpClient.getTopicList(true, true, commentCount, pageNo, pageSize);
	}

	public void initView() {
		searchIv = (ImageView) findViewById(R.id.topic_search_iv);
		searchIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(DeepTalkingListActivity.this, SearchPageActivity410.class);
				it.putExtra("fromPage", "topicSearch");
				startActivity(it);
			}
		});

		RelativeLayout backLayoutBtn = (RelativeLayout) findViewById(R.id.back_btn);
		backLayoutBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		topicListView = (PullToRefreshListView) findViewById(R.id.deep_talk_lv);
		topicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position is offset by one for the pull-to-refresh header
				TopicDetailResponseBean topicDetailResponseBean = (TopicDetailResponseBean) topicList.get(position - 1);
				Intent intent = new Intent(DeepTalkingListActivity.this, DeepTalkingActivity.class);
				intent.putExtra("topicId", topicDetailResponseBean.getTopicId() + "");
				startActivity(intent);
			}
		});
		topicListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull-down starts again from page 1 whatever the current state, including
				// "noMore".
				pageNo = 1;
				topicLvLoadingStatus = "refresh";
				httpClient.getTopicList(true, true, commentCount, pageNo, pageSize);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-ups are ignored while a refresh or another page request is in progress, so
				// pageNo moves forward at most once per request.
				if (topicLvLoadingStatus.equals("wait") && !topicLvLoadingStatus.equals("noMore")) {
					topicLvLoadingStatus = "more";
					pageNo++;
					httpClient.getTopicList(true, true, commentCount, pageNo, pageSize);
				}
				// With no more pages, the spinner is closed through topicLvHandler, and the toast
				// appears only when rows are already shown.
				if (topicLvLoadingStatus.equals("noMore")) {
					topicLvHandler.sendEmptyMessage(0);
					if (topicList != null && topicList.size() > 0) {
						ToastUtil.show(DeepTalkingListActivity.this, "没有更多评论");
					}
				}
			}
		});
	}

	/**
	 * Ends the pull-to-refresh spinner when its message is handled on the UI thread, not inside
	 * the refresh listener call.
	 */
	private Handler topicLvHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			topicListView.onRefreshComplete();
		};
	};
}
