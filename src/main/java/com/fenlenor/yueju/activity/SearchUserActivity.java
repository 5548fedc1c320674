/*
 * Shows user search results for the text in the search box, ten per page, in a pull-to-refresh
 * list, calling the user search endpoint. Edits, pull-downs and pull-ups each send a request and
 * raise pendingSearchCount, which responseMeta and requestNetWorkErr lower. A result is shown only
 * when that count is back at zero. lvLoadingStatus decides whether a reply replaces or extends
 * curList and which pulls are allowed, and curPage is the next page to fetch. Tapping a row opens
 * the page of that user.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.IndexPageSearchRltAdapter;
import com.fenlenor.yueju.fragment.IndexPageRightFragment;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.ToastUtil;

import java.util.ArrayList;

public class SearchUserActivity extends BaseActivity {

	@Override
	public void responseIndexPageSearchRltUser(ContentBeanList contentBeanList) {
		super.responseIndexPageSearchRltUser(contentBeanList);
		// Only the answer to the latest request is shown; responseMeta has already counted this
		// one off.
		if (pendingSearchCount > 0) {
			return;
		}
		// Past the check, no other search is awaited. A non-empty page is shown: a "refresh" reply
		// first drops the old rows and the adapter's map, while a "more" reply is appended.
		ArrayList<ContentBean> meetingList = contentBeanList
				.getContentBeanList();
		if (meetingList != null && meetingList.size() > 0) {
			pullToRefreshLv.setVisibility(View.VISIBLE);
			if (lvLoadingStatus.equals("refresh")) {
				curList.clear();
				if (lvAdapter != null) {
					lvAdapter.clearMap();
				}
			}
			curList.addAll(meetingList);
			// The adapter is made on the first non-empty reply; later replies just pass the
			// current keyword and redraw.
			if (lvAdapter == null) {
				lvAdapter = new IndexPageSearchRltAdapter(this, curList);
				lvAdapter.setKeyWord(searchEt.getText().toString());
				pullToRefreshLv.setAdapter(lvAdapter);
			} else {
				lvAdapter.setKeyWord(searchEt.getText().toString());
				lvAdapter.notifyDataSetChanged();
			}
			pullToRefreshLv.onRefreshComplete();
			// Advances only when rows came back. For example, page 1 with rows makes the next
			// pull-up ask for page 2.
			curPage++;
		} else {
			pullToRefreshLv.setVisibility(View.GONE);
			// The no-result prompt appears only when the first page is empty.
			if (curPage == 1) {
				noSearchRltTextTv.setVisibility(View.VISIBLE);
				if (!searchEt.getText().toString().equals("")) {
					noSearchGoCollectionRequireLayout
							.setVisibility(View.VISIBLE);
				}
			}
		}
		// Runs for empty and non-empty replies alike. "noMore" blocks further pull-up requests and
		// turns a pull-up into a toast.
		if (contentBeanList.isHasNext()) {
			lvLoadingStatus = "wait";
		} else {
			lvLoadingStatus = "noMore";
		}
	}

	/**
	 * Every search request (code 80) counts here until its answer, a failed answer or a network
	 * error arrives.
	 */
	@Override
	public void responseMeta(int responseCode, Meta meta) {
		super.responseMeta(responseCode, meta);
		if (responseCode == YueJuHttpClient.RESPONSE_200_INDEX_PAGE_SEARCH_USER && pendingSearchCount > 0) {
			pendingSearchCount--;
		}
	}

	@Override
	public void requestNetWorkErr(int errRequestCode) {
		super.requestNetWorkErr(errRequestCode);
		// A failed search arrives here as -1 (its empty reply); the network-error code 80 that
		// may come first is not counted, so each failure counts once.
		if (errRequestCode == -1 && pendingSearchCount > 0) {
			pendingSearchCount--;
		}
	}

	/**
	 * Search string used by both pulls; set by each accepted edit.
	 */
	private String curSearchStr;
	/**
	 * Next page to request; set back to 1 by each new search and each pull-down.
	 */
	private int curPage = 1;
	private RelativeLayout deleteSearchEtStrBtnLayout;
	private static final int pageSize = 10;
	private ArrayList<ContentBean> curList = new ArrayList<ContentBean>();
	private IndexPageSearchRltAdapter lvAdapter;
	/**
	 * One of "wait", "refresh", "more" or "noMore". It decides which pulls send requests and
	 * whether a reply replaces or extends the list.
	 */
	private String lvLoadingStatus = "wait";
	/**
	 * Search requests sent and not yet answered; result replies are ignored while this is above
	 * zero.
	 */
	private int pendingSearchCount = 0;
	private PullToRefreshListView pullToRefreshLv;
	private TextView noSearchRltTextTv;
	/**
	 * Ends the pull-up indicator through the message queue, after the pull-up callback has
	 * returned.
	 */
	private Handler lvHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			pullToRefreshLv.onRefreshComplete();
		}
	};
	private RelativeLayout noSearchGoCollectionRequireLayout;
	private EditText searchEt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_user_page);
		initViews();

		// The watcher is already attached, so setText below sends a second identical request;
		// only the answer to the last request is shown.
		if (IndexPageRightFragment.CUR_SEARCH_STR != null
				&& !IndexPageRightFragment.CUR_SEARCH_STR.equals("")) {
			pendingSearchCount++;
			httpClient.getIndexPageSearchRltUser200(
					IndexPageRightFragment.CUR_SEARCH_STR, curPage + "",
					pageSize + "");
			searchEt.setText(IndexPageRightFragment.CUR_SEARCH_STR);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logs an analytics event on each resume.
		MobclickAgent.onEvent(this, "540");
	}

	private void initViews() {
		RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Button btn = (Button) findViewById(R.id.cancel_search_btn);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel sets this flag on IndexPageActivity before closing, while back only
				// closes.
				IndexPageActivity.isDismissSearchLayout = true;
				finish();
			}
		});
		noSearchRltTextTv = (TextView) findViewById(R.id.search_content_no_search_rlt_tv);
		noSearchGoCollectionRequireLayout = (RelativeLayout) findViewById(R.id.search_content_no_search_rlt_go_collection_require_tv_layout);

		Button makeRequireBtn = (Button) findViewById(R.id.make_require_btn);
		makeRequireBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out
						.println("search_content_no_search_rlt_go_collection_require_tv_layout");
				Intent it = new Intent(SearchUserActivity.this,
						CollectionRequireActivity.class);
				startActivity(it);
			}
		});

		deleteSearchEtStrBtnLayout = (RelativeLayout) findViewById(R.id.delete_select_btn_layout);
		deleteSearchEtStrBtnLayout
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Goes through the text watcher, which takes the empty-text path.
						searchEt.setText("");
					}
				});

		searchEt = (EditText) findViewById(R.id.search_et);
		searchEt.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String searchStr = s.toString();
				System.out.println("TEXT CHANGED :" + searchStr + ";");
				// A slash or backslash is stripped by setting the cleaned text, which re-enters
				// this watcher. The early return stops a search for the raw text, so typing "a\b"
				// ends in one search for "ab".
				if (searchStr.contains("/") || searchStr.contains("\\")) {
					searchStr = searchStr.replaceAll("/", "");
					searchStr = searchStr.replaceAll("\\\\", "");
					searchEt.setText(searchStr);
					Editable etext = searchEt.getText();
					// Keeps the cursor at the end after the text is replaced.
					Selection.setSelection(etext, etext.length());
					return;
				}

				// A new search always restarts at page 1 with an empty list.
				curSearchStr = searchStr;
				curList.clear();
				if (lvAdapter != null) {
					lvAdapter.clearMap();
				}
				curPage = 1;
				if (!searchStr.equals("")) {
					deleteSearchEtStrBtnLayout.setVisibility(View.VISIBLE);
					lvLoadingStatus = "refresh";
					// Raising the count here makes any reply still pending from an earlier edit be
					// dropped.
					pendingSearchCount++;
					httpClient.getIndexPageSearchRltUser200(searchStr,
							curPage + "", pageSize + "");
				} else {
					deleteSearchEtStrBtnLayout.setVisibility(View.GONE);
					// No request is sent for empty text, and rows are cleared only if an adapter
					// already exists.
					if (lvAdapter != null) {
						lvAdapter.getSearchRltList().clear();
						lvAdapter.notifyDataSetChanged();
						noSearchRltTextTv.setVisibility(View.VISIBLE);
						if (!searchEt.getText().toString().equals("")) {
							noSearchGoCollectionRequireLayout
									.setVisibility(View.VISIBLE);
						}
					}
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
		// This fires the watcher, so a non-empty string from IndexPageActivity starts a search
		// here.
		searchEt.setText(IndexPageActivity.CUR_SEARCH_STR);

		pullToRefreshLv = (PullToRefreshListView) findViewById(R.id.user_rlt_list_lv);
		pullToRefreshLv
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View v,
							int position, long arg3) {
						IndexPageSearchRltAdapter.ViewHolder holder = (IndexPageSearchRltAdapter.ViewHolder) v
								.getTag();
						Intent it = new Intent(SearchUserActivity.this,
								OtherUserActivity2.class);
						// Extras are added when no details are held in
						// AppContent.USER_DETIALS_INFO or the row is a different user. A row
						// matching that stored user opens OtherUserActivity2 without uid or name.
						if (AppContent.USER_DETIALS_INFO == null
								|| (AppContent.USER_DETIALS_INFO != null && !holder.searchRltUser
										.getUserId().equals(
												AppContent.USER_DETIALS_INFO
														.getUserInfo().getUid()))) {
							it.putExtra("uid", holder.searchRltUser.getUserId());
							it.putExtra("userName",
									holder.searchRltUser.getUserName());
						}
						startActivity(it);
					}
				});

		pullToRefreshLv
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase refreshView) {
						System.out.println("REFRESH!!!!!!!!!!!");
						// Allowed only from "wait" or "noMore". It reloads page 1 in the "refresh"
						// state, so the reply replaces the list.
						if (lvLoadingStatus.equals("wait")
								|| lvLoadingStatus.equals("noMore")) {
							lvLoadingStatus = "refresh";
							curPage = 1;
							pendingSearchCount++;
							httpClient.getIndexPageSearchRltUser200(
									curSearchStr, curPage + "", pageSize + "");
						}
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase refreshView) {
						System.out.println("GETMORE!!!!!!!!!!!!!");
						// Loads page curPage only from "wait"; the reply is appended in the "more"
						// state.
						if (lvLoadingStatus.equals("wait")
								&& !lvLoadingStatus.equals("noMore")) {
							lvLoadingStatus = "more";
							pendingSearchCount++;
							httpClient.getIndexPageSearchRltUser200(
									curSearchStr, curPage + "", pageSize + "");
						}
						// After the last page, the indicator is closed through lvHandler and a
						// toast reports that there are no more users.
						if (lvLoadingStatus.equals("noMore")) {
							lvHandler.sendEmptyMessage(0);
							ToastUtil.show(SearchUserActivity.this, "没有更多用户");
						}
					}
				});
	}

}
