/*
 * Shows a meeting's auditor list in pages of 10 with pull-down refresh and pull-up load-more. A
 * string status (wait, refresh, more, noMore) gates requests so only one load runs at a time. The
 * response handler switches the status back to wait or noMore. Each response replaces the
 * temporary menInfoList and then either replaces or extends cunmenInfoList. The adapter shares
 * that list, so notifyDataSetChanged picks up the new rows. Tapping a row opens that member's
 * profile.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.ShareMeetingAutherListAdapter;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.ShareGatheringMemberInfo;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.ToastUtil;

import java.util.ArrayList;

public class ShareMeetingGatherListActivity extends BaseActivity {

	private PullToRefreshListView allShareMeetingAutherList;
	private String meetingId;
	private ShareMeetingAutherListAdapter shareMeetingAutherListAdapter;
	private ArrayList<ContentBean> shareGatherMemberList;
	private PullToRefreshBase.OnRefreshListener2 sharedMeetingPullDownListener;
	/**
	 * The next page to request. It starts at 1 and goes up after each successful response: the
	 * first load fetches page 1 and leaves page at 2, so the next pull-up asks for page 2.
	 */
	private int page = 1;
	/**
	 * Starts as wait. It becomes refresh or more while a request is in flight, then wait or noMore
	 * depending on hasNext. A network error resets it to wait.
	 */
	private String autherPersonLoadingStatus = "wait";
	// 临时存放参会人
	private ArrayList<ShareGatheringMemberInfo> menInfoList = new ArrayList<ShareGatheringMemberInfo>();
	/**
	 * Holds every row loaded so far and is the list the adapter displays, so it must be changed in
	 * place and never reassigned.
	 */
	private ArrayList<ShareGatheringMemberInfo> cunmenInfoList = new ArrayList<ShareGatheringMemberInfo>();
	/**
	 * Completes the refresh animation through a posted message, so it runs after the current pull
	 * callback returns.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			allShareMeetingAutherList.onRefreshComplete();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_share_gather_list);
		meetingId = this.getIntent().getStringExtra("meetingId");
		autherPersonLoadingStatus = "refresh";
		httpClient.getMeetingAuditorList200(meetingId, page + "", "10");
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "548");
	}

	private void initView() {
		allShareMeetingAutherList = (PullToRefreshListView) this
				.findViewById(R.id.allShareMeetingAutherList);
		sharedMeetingPullDownListener = new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				System.out.println("REFRESH!!!!!!!!!!!");
				// A pull-down is ignored while a refresh or load-more is running; otherwise it
				// restarts from page 1.
				if (autherPersonLoadingStatus.equals("wait")
						|| autherPersonLoadingStatus.equals("noMore")) {
					autherPersonLoadingStatus = "refresh";
					page = 1;
					httpClient.getMeetingAuditorList200(meetingId, page + "", "10");
				}
				allShareMeetingAutherList.setMode(PullToRefreshBase.Mode.BOTH);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				System.out.println("GETMORE!!!!!!!!!!!!!");
				// Loads more only in the wait state; noMore just ends the pull animation and shows
				// the no-more toast.
				if (autherPersonLoadingStatus.equals("wait")
						&& !autherPersonLoadingStatus.equals("noMore")) {
					autherPersonLoadingStatus = "more";
					httpClient.getMeetingAuditorList200(meetingId, page + "", "10");
				}
				if (autherPersonLoadingStatus.equals("noMore")) {
					handler.sendEmptyMessage(0);
					ToastUtil.show(ShareMeetingGatherListActivity.this, "没有更多参会人");
				}
			}
		};

		allShareMeetingAutherList.setOnRefreshListener(sharedMeetingPullDownListener);

		allShareMeetingAutherList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent it = new Intent(ShareMeetingGatherListActivity.this,
						OtherUserActivity2.class);
				// Positions are offset by one relative to cunmenInfoList, hence position - 1.
				// Tapping your own row still opens the activity, but without uid or userName
				// extras.
				if (AppContent.USER_DETIALS_INFO == null
						|| (AppContent.USER_DETIALS_INFO != null && !cunmenInfoList
								.get(position - 1).getUid()
								.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()))) {
					it.putExtra("uid", cunmenInfoList.get(position - 1).getUid());
					it.putExtra("userName", cunmenInfoList.get(position - 1).getUserName());
				}
				startActivity(it);
			}
		});

		RelativeLayout back_btn = (RelativeLayout) this.findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareMeetingGatherListActivity.this.finish();
			}
		});
	}

	@Override
	public void requestNetWorkErr(int requestCode) {
		super.requestNetWorkErr(requestCode);
		allShareMeetingAutherList.onRefreshComplete();
		// Resetting to wait lets the next pull send a request again instead of staying blocked in
		// refresh or more.
		autherPersonLoadingStatus = "wait";
	}

	@Override
	public void responsegetShareGatheringAuditorList(ContentBeanList contentBeanList) {
		super.responsegetShareGatheringAuditorList(contentBeanList);
		// Each element is cast to ShareGatheringMemberInfo, so the list must contain only that
		// type.
		shareGatherMemberList = contentBeanList.getContentBeanList();
		menInfoList.clear();
		for (int i = 0; i < shareGatherMemberList.size(); i++) {
			ShareGatheringMemberInfo menInfo = (ShareGatheringMemberInfo) shareGatherMemberList
					.get(i);
			menInfoList.add(menInfo);
		}

		System.out.println("REFRESH LIST SIZE2 : " + menInfoList.size());

		// A refresh clears the accumulated rows and the adapter's map before adding the new page.
		// A load-more only appends.
		if (autherPersonLoadingStatus.equals("refresh")) {
			System.out.println("REFRESH List!!!");
			cunmenInfoList.clear();
			if (shareMeetingAutherListAdapter != null) {
				shareMeetingAutherListAdapter.clearMap();
			}
			cunmenInfoList.addAll(menInfoList);
		} else {
			cunmenInfoList.addAll(menInfoList);
		}

		// The adapter is created once, on the first response. Later responses only notify it,
		// because it holds the same cunmenInfoList instance.
		if (shareMeetingAutherListAdapter == null) {
			shareMeetingAutherListAdapter = new ShareMeetingAutherListAdapter(this, cunmenInfoList);
			allShareMeetingAutherList.setAdapter(shareMeetingAutherListAdapter);
		} else {
			shareMeetingAutherListAdapter.notifyDataSetChanged();
		}

		page++;
		allShareMeetingAutherList.onRefreshComplete();
		// hasNext decides whether pull-up can request another page (wait) or only shows the
		// no-more message (noMore).
		if (contentBeanList.isHasNext()) {
			autherPersonLoadingStatus = "wait";
		} else {
			autherPersonLoadingStatus = "noMore";
		}

	}
}
