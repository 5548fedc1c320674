/*
 * Shows a paged, pull-to-refresh list of one user's gatherings. The user id, gathering type and
 * list kind come from the launching Intent. onCreate builds the list and requests page one. Each
 * reply lands in responseGetGatheringData, which caches it under a preference key chosen by
 * listType, appends its rows to a shared list held by one of two adapters chosen by gatheringType,
 * and advances pageNo. The string meetingLoadingStatus decides which pull gestures may send a
 * request, and requestNetWorkErr can replay the cached reply through the same method when error
 * code 176 hits the first page.
 */
package com.fenlenor.yueju.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.GatheringSubscribeAdapter;
import com.fenlenor.yueju.adapter.NormalGatheringSubscribeAdapter;
import com.fenlenor.yueju.fragment.GatheringTipsFragment;
import com.fenlenor.yueju.net.beans.GatheringData;
import com.fenlenor.yueju.net.beans.GatheringDetail;
import com.fenlenor.yueju.util.PageTitleUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubscribeActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnLongClickListener {

	/**
	 * Replaced in onCreate by the "uid" extra; the value "0" selects the "me" titles and tip
	 * flags, and any other value selects the "other" ones.
	 */
	private String uid = "0";
	private String gatheringType;
	/**
	 * Number of the next page to request. It starts at 1, is reset to 1 by pull-down, and grows
	 * only after a reply with rows; after two such pages it is 3.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	private String listType;
	private Intent intent;

	private PullToRefreshListView listView;

	private NormalGatheringSubscribeAdapter normalMeetingAdapter;
	private GatheringSubscribeAdapter meetingAdapter;
	/**
	 * Takes the values "wait", "running", "refresh", "more" and "noMore"; a pull gesture sends a
	 * request only from the states checked in initView.
	 */
	private String meetingLoadingStatus = "wait";
	/**
	 * Both adapters are built on this same list object, so rows are added or cleared here in place
	 * and the adapter is then notified.
	 */
	private List<GatheringDetail> curGatheringDetails = new ArrayList<GatheringDetail>();

	private FragmentManager fragmentManager;

	/**
	 * The Handler is created on the main thread, so the queued message closes the refresh
	 * indicator after the pull-up callback has returned.
	 */
	private Handler meetingLvHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			listView.onRefreshComplete();
		};
	};

	private Gson gson;

	@Override
	public void requestNetWorkErr(int errorResponseCode) {
		super.requestNetWorkErr(errorResponseCode);
		// Only error code 176 falls back to the cached copy; every error, including the -1 of a
		// reply without a usable body, closes the indicator and returns the state to "wait".
		if (errorResponseCode == 176) {
			// The cache is used only for the first page, so an error while paging further shows
			// nothing extra.
			if (pageNo == 1) {
				String saveMineMeetingJsonStr = null;
				if ("subscribe".equals(listType)) {
					saveMineMeetingJsonStr = SharedUtil.getShareData(this,
							"mine_subscribe_meeting_json_response");
				} else if ("apply".equals(listType)) {
					saveMineMeetingJsonStr = SharedUtil.getShareData(this,
							"mine_apply_meeting_json_response");
				} else if ("reply".equals(listType)) {
					saveMineMeetingJsonStr = SharedUtil.getShareData(this,
							"mine_join_meeting_json_response");
				} else if ("presiding".equals(listType)) {
					saveMineMeetingJsonStr = SharedUtil.getShareData(this,
							"mine_compere_meeting_json_response");
				} else if ("audit".equals(listType)) {
					saveMineMeetingJsonStr = SharedUtil.getShareData(this,
							"mine_audit_meeting_json_response");
				}
				// A missing or empty cached string leaves the list as it is.
				if (saveMineMeetingJsonStr != null
						&& !saveMineMeetingJsonStr.equals("")) {
					GatheringData gatheringData = gson.fromJson(
							saveMineMeetingJsonStr, GatheringData.class);
					// The replayed reply runs the normal path: it is saved back to the same key,
					// appended, and pageNo is advanced.
					responseGetGatheringData(gatheringData);
				}
			}
		}
		if (listView != null) {
			listView.onRefreshComplete();
		}
		meetingLoadingStatus = "wait";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe);
		gson = new Gson();
		intent = getIntent();
		uid = intent.getStringExtra("uid");
		gatheringType = intent.getStringExtra("gatheringType");
		listType = intent.getStringExtra("listType");
		initView();
		fragmentManager = getFragmentManager();
		// "running" blocks both pull gestures until the first page arrives or an error resets it.
		meetingLoadingStatus = "running";
		// pageNo and pageSize are sent as decimal strings, so the first request asks for page "1"
		// with size "10".
		httpClient.get400UserGatheringList(uid, gatheringType, listType, pageNo
				+ "", pageSize + "");
	}

	@Override
	protected void responseGetGatheringData(GatheringData gatheringData) {
		super.responseGetGatheringData(gatheringData);
		// Every non-null reply is written over the key for its listType, so the cache holds the
		// most recently received page; an unknown listType saves nothing.
		if (gatheringData != null) {
			if ("subscribe".equals(listType)) {
				HashMap<String, String> saveMap = new HashMap<String, String>();
				saveMap.put("mine_subscribe_meeting_json_response",
						gson.toJson(gatheringData));
				SharedUtil.saveSharedData(this, saveMap);
			} else if ("apply".equals(listType)) {
				HashMap<String, String> saveMap = new HashMap<String, String>();
				saveMap.put("mine_apply_meeting_json_response",
						gson.toJson(gatheringData));
				SharedUtil.saveSharedData(this, saveMap);
			} else if ("reply".equals(listType)) {
				HashMap<String, String> saveMap = new HashMap<String, String>();
				saveMap.put("mine_join_meeting_json_response",
						gson.toJson(gatheringData));
				SharedUtil.saveSharedData(this, saveMap);
			} else if ("presiding".equals(listType)) {
				HashMap<String, String> saveMap = new HashMap<String, String>();
				saveMap.put("mine_compere_meeting_json_response",
						gson.toJson(gatheringData));
				SharedUtil.saveSharedData(this, saveMap);
			} else if ("audit".equals(listType)) {
				HashMap<String, String> saveMap = new HashMap<String, String>();
				saveMap.put("mine_audit_meeting_json_response",
						gson.toJson(gatheringData));
				SharedUtil.saveSharedData(this, saveMap);
			}
		}
		List<GatheringDetail> gatheringDetailsData = gatheringData != null ? gatheringData
				.getData() : null;
		if (gatheringDetailsData != null && gatheringDetailsData.size() > 0) {
			// Old rows are dropped only once a refresh has returned new rows. A refresh that
			// returns no rows goes to the tips branch and keeps the previous rows.
			if (meetingLoadingStatus.equals("refresh")) {
				curGatheringDetails.clear();
				// gatheringType "1" selects NormalGatheringSubscribeAdapter; every other value
				// selects GatheringSubscribeAdapter, and the same rule is used again below.
				if (gatheringType.equals("1")) {
					if (normalMeetingAdapter != null) {
						normalMeetingAdapter.clearMap();
					}
				} else {
					if (meetingAdapter != null) {
						meetingAdapter.clearMap();
					}
				}
			}
			curGatheringDetails.addAll(gatheringDetailsData);
			if (gatheringType.equals("1")) {
				// The adapter is created and attached on the first page with rows; later pages
				// only call notifyDataSetChanged.
				if (normalMeetingAdapter == null) {
					normalMeetingAdapter = new NormalGatheringSubscribeAdapter(
							this, uid, curGatheringDetails);
					listView.setAdapter(normalMeetingAdapter);
				} else {
					normalMeetingAdapter.notifyDataSetChanged();
				}
			} else {
				if (meetingAdapter == null) {
					meetingAdapter = new GatheringSubscribeAdapter(this, uid,
							curGatheringDetails);
					listView.setAdapter(meetingAdapter);
				} else {
					meetingAdapter.notifyDataSetChanged();
				}
			}

			listView.onRefreshComplete();
			// With page 1 just shown, pageNo becomes 2, which is the page the next pull-up asks
			// for.
			pageNo++;
			// The server's hasNext flag alone decides whether pull-up stays enabled; "noMore"
			// still allows pull-down.
			if (gatheringData.isHasNext()) {
				meetingLoadingStatus = "wait";
			} else {
				meetingLoadingStatus = "noMore";
			}
		} else {
			// A null reply, a null list or an empty list replaces the fragment container with the
			// tips fragment, and the loading state is left as it was.
			Bundle bundle = new Bundle();
			// As with the titles, uid "0" maps listType to a "_me" flag and any other uid to an
			// "_other" flag. A listType that matches no branch gives a bundle with no flag.
			if ("0".equals(uid)) {
				if ("subscribe".equals(listType)) {
					bundle.putString("flag", "subcribe_me");
				} else if ("apply".equals(listType)) {
					bundle.putString("flag", "apply_me");
				} else if ("reply".equals(listType)) {
					bundle.putString("flag", "join_me");
				} else if ("presiding".equals(listType)) {
					bundle.putString("flag", "host_me");
				} else if ("audit".equals(listType)) {
					bundle.putString("flag", "audit_me");
				}
			} else {
				if ("subscribe".equals(listType)) {
					bundle.putString("flag", "subcribe_other");
				} else if ("reply".equals(listType)) {
					bundle.putString("flag", "join_other");
				} else if ("presiding".equals(listType)) {
					bundle.putString("flag", "host_other");
				} else if ("audit".equals(listType)) {
					bundle.putString("flag", "audit_other");
				} else if ("apply".equals(listType)) {
					bundle.putString("flag", "apply_other");
				}
			}
			GatheringTipsFragment fragment = new GatheringTipsFragment();
			fragment.setArguments(bundle);
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			transaction.replace(R.id.subcribe_gathering_fragment, fragment);
			transaction.commit();
		}
	}

	private void initView() {
		listView = (PullToRefreshListView) findViewById(R.id.subcribe_gathering_list_listview);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				System.out.println("REFRESH!!!!!!!!!!!");
				// Pull-down is accepted from "wait" or "noMore" and restarts paging from page 1.
				// While a request is pending it is ignored.
				if (meetingLoadingStatus.equals("wait")
						|| meetingLoadingStatus.equals("noMore")) {
					meetingLoadingStatus = "refresh";
					pageNo = 1;
					httpClient.get400UserGatheringList(uid, gatheringType,
							listType, pageNo + "", pageSize + "");
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				System.out.println("GETMORE!!!!!!!!!!!!!");
				// Pull-up sends a request only from "wait" and asks for the current pageNo.
				if (meetingLoadingStatus.equals("wait")
						&& !meetingLoadingStatus.equals("noMore")) {
					meetingLoadingStatus = "more";
					httpClient.get400UserGatheringList(uid, gatheringType,
							listType, pageNo + "", pageSize + "");
				}
				// With no further pages the indicator is closed through the handler and a toast is
				// shown. While a request is pending it stays open until the reply or error closes
				// it.
				if (meetingLoadingStatus.equals("noMore")) {
					meetingLvHandler.sendEmptyMessage(0);
					ToastUtil.show(SubscribeActivity.this, "没有更多局");
				}
			}
		});
		listView.setOnLongClickListener(this);
		listView.setOnItemClickListener(this);
		// The page title follows the same uid and listType mapping as the tip flags.
		if ("0".equals(uid)) {
			if ("subscribe".equals(listType)) {
				PageTitleUtil.setPagename(this, "我预约的局");
			} else if ("apply".equals(listType)) {
				PageTitleUtil.setPagename(this, "我申请的");
			} else if ("reply".equals(listType)) {
				PageTitleUtil.setPagename(this, "我参与的");
			} else if ("presiding".equals(listType)) {
				PageTitleUtil.setPagename(this, "我主持的局");
			} else if ("audit".equals(listType)) {
				PageTitleUtil.setPagename(this, "我收听的");
			}
		} else {
			if ("subscribe".equals(listType)) {
				PageTitleUtil.setPagename(this, "他预约的局");
			} else if ("reply".equals(listType)) {
				PageTitleUtil.setPagename(this, "他参与的");
			} else if ("presiding".equals(listType)) {
				PageTitleUtil.setPagename(this, "他主持的局");
			} else if ("audit".equals(listType)) {
				PageTitleUtil.setPagename(this, "他收听的");
			} else if ("apply".equals(listType)) {
				PageTitleUtil.setPagename(this, "他申请的局");
			}
		}
		PageTitleUtil.cancelSetting(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Records an analytics event each time the screen resumes.
		MobclickAgent.onEvent(this, "553");
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning false leaves the long press unconsumed.
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list's positions run one ahead of curGatheringDetails, so position 1 reads index 0.
		// Items whose gtype is "1" open no detail page.
		if (!curGatheringDetails.get(position - 1).getGtype().equals("1")) {
			Intent intent = new Intent(this,
					ShareMeetingDetailInfoPageActivity.class);
			intent.putExtra("meetingId", curGatheringDetails.get(position - 1)
					.getGatheringId());
			startActivity(intent);
		}
	}
}
