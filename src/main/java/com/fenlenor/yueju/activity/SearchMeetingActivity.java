/*
 * Shows meeting search results for the text in the search box, ten per page, in a pull-to-refresh
 * list. Each text edit, pull-down or pull-up sends a request through the inherited httpClient and
 * raises pendingSearchCount. responseMeta and requestNetWorkErr lower that count, and the result
 * callback ignores every reply except the one that brings it back to zero. lvLoadingStatus decides
 * whether a reply replaces or extends curList and which pulls may send a request, while curPage
 * holds the next page number. Tapping a row opens a meeting page chosen by the row's type.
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
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.IndexPageSearchRltAdapter;
import com.fenlenor.yueju.fragment.IndexPageRightFragment;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.widget.PullToRefreshListViewChild;

import java.util.ArrayList;

public class SearchMeetingActivity extends BaseActivity {

	@Override
	public void responseIndexPageSearchRltMeeting(
			ContentBeanList contentBeanList) {
		super.responseIndexPageSearchRltMeeting(contentBeanList);
		// Only the answer to the latest request is shown; responseMeta has already counted this
		// one off.
		if (pendingSearchCount > 0) {
			return;
		}
		// Past the check, this is the only reply still awaited. A non-empty page is shown and its
		// rows are added to curList, and the adapter gets the current keyword on every reply.
		ArrayList<ContentBean> meetingList = contentBeanList
				.getContentBeanList();
		if (meetingList != null && meetingList.size() > 0) {
			pullToRefreshLv.setVisibility(View.VISIBLE);
			// A pull-down refresh or a text edit replaces the list; text edits also cleared it
			// before sending their request.
			if (lvLoadingStatus.equals("refresh")) {
				curList.clear();
				if (lvAdapter != null)
					lvAdapter.clearMap();
			}
			curList.addAll(meetingList);
			if (lvAdapter == null) {
				// The adapter is created on the first non-empty reply and set on the list once;
				// later replies only update its keyword and redraw it.
				lvAdapter = new IndexPageSearchRltAdapter(this, curList);
				lvAdapter.setKeyWord(searchEt.getText().toString());
				pullToRefreshLv.setAdapter(lvAdapter);
			} else {
				lvAdapter.setKeyWord(searchEt.getText().toString());
				lvAdapter.notifyDataSetChanged();
			}
			pullToRefreshLv.onRefreshComplete();
			// curPage is the page the next pull-up asks for. For example, the first reply with
			// rows moves it from 1 to 2, so a pull-up then requests page 2.
			curPage++;
			noSearchRltTextTv.setVisibility(View.GONE);
			noSearchGoCollectionRequireLayout.setVisibility(View.GONE);
		} else {
			pullToRefreshLv.setVisibility(View.GONE);
			// The no-result text, and the collection-require button when the box is not empty,
			// appear only when page 1 comes back empty.
			if (curPage == 1) {
				noSearchRltTextTv.setVisibility(View.VISIBLE);
				if (!searchEt.getText().toString().equals("")) {
					noSearchGoCollectionRequireLayout
							.setVisibility(View.VISIBLE);
				}
			}
		}
		// Runs for empty and non-empty replies alike. "wait" allows both pulls, while "noMore"
		// allows only pull-down and turns a pull-up into a toast.
		if (contentBeanList.isHasNext()) {
			lvLoadingStatus = "wait";
		} else {
			lvLoadingStatus = "noMore";
		}
	}

	/**
	 * Every search request (code 79) counts here until its answer, a failed answer or a network
	 * error arrives.
	 */
	@Override
	public void responseMeta(int responseCode, Meta meta) {
		super.responseMeta(responseCode, meta);
		if (responseCode == YueJuHttpClient.RESPONSE_200_INDEX_PAGE_SEARCH_MEETING && pendingSearchCount > 0) {
			pendingSearchCount--;
		}
	}

	@Override
	public void requestNetWorkErr(int errRequestCode) {
		super.requestNetWorkErr(errRequestCode);
		// A failed search arrives here as -1 (its empty reply); the network-error code 79 that
		// may come first is not counted, so each failure counts once.
		if (errRequestCode == -1 && pendingSearchCount > 0) {
			pendingSearchCount--;
		}
	}

	/**
	 * Page number sent with the next request; reset to 1 by every new search and every pull-down.
	 */
	private int curPage = 1;
	private RelativeLayout deleteSearchEtStrBtnLayout;
	private static final int pageSize = 10;
	private ArrayList<ContentBean> curList = new ArrayList<ContentBean>();
	private IndexPageSearchRltAdapter lvAdapter;
	/**
	 * Paging state: "wait" means idle with more pages, "refresh" means page 1 was requested and
	 * the reply replaces the list, "more" means the next page was requested and the reply is
	 * appended, and "noMore" means the last page was reached.
	 */
	private String lvLoadingStatus = "wait";
	private String curSearchStr;
	/**
	 * Search requests sent whose answer has not come back yet. A result reply is shown only while
	 * this is zero.
	 */
	private int pendingSearchCount = 0;
	private PullToRefreshListViewChild pullToRefreshLv;
	private TextView noSearchRltTextTv;
	/**
	 * Ends the pull-up indicator through the message queue, so onRefreshComplete runs after the
	 * pull-up callback has returned.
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
		setContentView(R.layout.activity_search_meeting_page);
		initViews();

		// Runs after initViews, so setText below fires the text watcher, which sends a second
		// request for the same string; only the answer to the last request is shown.
		if (IndexPageRightFragment.CUR_SEARCH_STR != null
				&& !IndexPageRightFragment.CUR_SEARCH_STR.equals("")) {
			pendingSearchCount++;
			httpClient.getIndexPageSearchRltMeeting200(
					IndexPageRightFragment.CUR_SEARCH_STR, curPage + "",
					pageSize + "");
			searchEt.setText(IndexPageRightFragment.CUR_SEARCH_STR);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sends an analytics event each time the screen comes to the front.
		MobclickAgent.onEvent(this, "539");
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
				// Unlike the back button, cancel also sets this flag on IndexPageActivity before
				// closing.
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
				Intent it = new Intent(SearchMeetingActivity.this,
						CollectionRequireActivity.class);
				startActivity(it);
			}
		});

		deleteSearchEtStrBtnLayout = (RelativeLayout) findViewById(R.id.delete_select_btn_layout);
		deleteSearchEtStrBtnLayout
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clearing the text goes through the text watcher, which takes its
						// empty-text path and hides this button.
						searchEt.setText("");
					}
				});

		searchEt = (EditText) findViewById(R.id.search_et);
		searchEt.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String searchStr = s.toString();
				System.out.println("TEXT CHANGED :" + searchStr + ";");

				// Slashes and backslashes are removed by writing the cleaned text back, which
				// calls this watcher again with the clean string. Returning here keeps the raw
				// string from being searched, so typing "ab/c" ends in one request for "abc".
				if (searchStr.contains("/") || searchStr.contains("\\")) {
					searchStr = searchStr.replaceAll("/", "");
					// As a regex, "\\\\" matches a single backslash.
					searchStr = searchStr.replaceAll("\\\\", "");
					searchEt.setText(searchStr);
					Editable etext = searchEt.getText();
					// Places the cursor at the end of the cleaned text so that typing continues
					// there.
					Selection.setSelection(etext, etext.length());
					return;
				}

				// Every accepted edit starts a new search from page 1 and empties the list first,
				// so the "refresh" reply fills an empty list.
				curSearchStr = searchStr;
				curList.clear();
				if (lvAdapter != null) {
					lvAdapter.clearMap();
				}
				curPage = 1;
				if (!searchStr.equals("")) {
					deleteSearchEtStrBtnLayout.setVisibility(View.VISIBLE);
					lvLoadingStatus = "refresh";
					// The count is raised before sending, so any reply to an earlier edit that is
					// still in flight gets ignored.
					pendingSearchCount++;
					httpClient.getIndexPageSearchRltMeeting200(searchStr,
							curPage + "", pageSize + "");
				} else {
					deleteSearchEtStrBtnLayout.setVisibility(View.GONE);
					// Empty text sends no request. The adapter's rows are cleared and the
					// no-result text is shown, but only once an adapter exists.
					if (lvAdapter != null) {
						lvAdapter.getSearchRltList().clear();
						lvAdapter.notifyDataSetChanged();
						noSearchRltTextTv.setVisibility(View.VISIBLE);
						System.out.println("SEARCH MEETING :"
								+ searchEt.getText().toString().equals(""));
						System.out.println("SEARCH MEETING :"
								+ searchEt.getText().toString());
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
		// This fires the watcher above, so a non-empty string here starts a search while initViews
		// is still running.
		searchEt.setText(IndexPageActivity.CUR_SEARCH_STR);

		pullToRefreshLv = (PullToRefreshListViewChild) findViewById(R.id.meeting_rlt_list_lv);
		pullToRefreshLv
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View v,
							int position, long arg3) {
						// The row view's tag is cast to the adapter's holder to reach the clicked
						// result.
						IndexPageSearchRltAdapter.ViewHolder holder = (IndexPageSearchRltAdapter.ViewHolder) v
								.getTag();
						Intent it = null;
						// Type "1" opens the meeting detail page and "2" the shared-meeting page;
						// any other type opens nothing.
						if (holder.searchRltMeeting.getGtype().equals("1")) {
							it = new Intent(SearchMeetingActivity.this,
									MeetingDetailInfoPageActivity.class);
						} else if (holder.searchRltMeeting.getGtype().equals(
								"2")) {
							it = new Intent(SearchMeetingActivity.this,
									ShareMeetingDetailInfoPageActivity.class);
						}

						if (it != null) {
							it.putExtra("meetingId", holder.searchRltMeeting
									.getGatheringId());
							startActivity(it);
						}
					}
				});

		pullToRefreshLv
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase refreshView) {
						System.out.println("REFRESH!!!!!!!!!!!");
						// Ignored while a refresh or next-page load is pending. Otherwise it
						// reloads page 1 of curSearchStr in the "refresh" state, so the reply
						// replaces the list.
						if (lvLoadingStatus.equals("wait")
								|| lvLoadingStatus.equals("noMore")) {
							lvLoadingStatus = "refresh";
							curPage = 1;
							pendingSearchCount++;
							httpClient.getIndexPageSearchRltMeeting200(
									curSearchStr, curPage + "", pageSize + "");
						}
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase refreshView) {
						System.out.println("GETMORE!!!!!!!!!!!!!");
						// Sends a request only from the "wait" state, asking for page curPage; the
						// reply is appended.
						if (lvLoadingStatus.equals("wait")
								&& !lvLoadingStatus.equals("noMore")) {
							lvLoadingStatus = "more";
							pendingSearchCount++;
							httpClient.getIndexPageSearchRltMeeting200(
									curSearchStr, curPage + "", pageSize + "");
						}
						// At the end of the results, the indicator is closed through lvHandler and
						// a toast says there are no more meetings.
						if (lvLoadingStatus.equals("noMore")) {
							lvHandler.sendEmptyMessage(0);
							ToastUtil.show(SearchMeetingActivity.this, "没有更多会议");
						}
					}
				});
	}

}
