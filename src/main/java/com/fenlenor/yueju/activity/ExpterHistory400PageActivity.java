/*
 * Shows the user's paged history of expert meetings in a pull-to-refresh list, optionally filtered
 * by a year and month picked from a popup with two wheels. onCreate builds the year and month
 * choices, then asks httpClient for page 1 with year and month 0, which means no filter.
 * responseMyExpertMeetingHistoryList replaces or extends the shared currentMasterList according to
 * moreSearchResultLoadingStatus. That status string gates pull gestures so that only one request
 * runs at a time, and requestNetWorkErr rolls back the page count of a failed pull-up.
 * responseMeta reacts to response code 506 by opening the adapter's pending intent or by showing a
 * dialog.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.ArrayWheelAdapter;
import com.fenlenor.yueju.adapter.History400Adapter;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.ExpertMeetingInfo;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.CheckUserInfoCompletionUtil;
import com.fenlenor.yueju.util.PopupWindowUtil;
import com.fenlenor.yueju.views.OnWheelChangedListener;
import com.fenlenor.yueju.views.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ExpterHistory400PageActivity extends BaseActivity {

	private PullToRefreshListView historyListView;
	/**
	 * 1-based page index sent with each request of ten rows; raised before a pull-up request and
	 * reset to 1 by refresh, filter and cancel.
	 */
	private int page = 1;
	private History400Adapter adapter;
	private WheelView cityWheelView;
	private WheelView provinceWheelView;
	private PopupWindowUtil windowUtil;
	/**
	 * Twelve two-digit month labels ending in 月; a month number is cut from these by dropping the
	 * last character, e.g. "03月" gives "03".
	 */
	private String[] month = new String[] { "01月", "02月", "03月", "04月", "05月", "06月",
			"07月", "08月", "09月", "10月", "11月", "12月" };
	private String selectMonth;
	private String selectYear;
	/**
	 * Filled by initData: if the current year is Y, it holds Y-2, Y-1 and Y, in that order.
	 */
	private String[] yearList = new String[3];
	/**
	 * Only the months of the current year up to the current month; shown when the last, current
	 * year is picked.
	 */
	private String[] month2;
	private View loadingView;
	private TextView curSelectDateTv;
	/**
	 * Request state: "wait" is idle with more pages, "refresh" is a pending page-1 reload, "more"
	 * is a pending next-page load, "noMore" means the last page or an empty result was reached.
	 */
	private String moreSearchResultLoadingStatus = "wait";
	/**
	 * Holds only the rows of the latest response page; they are copied into currentMasterList,
	 * which the adapter displays.
	 */
	private ArrayList<ExpertMeetingInfo> answerMasterList = new ArrayList<ExpertMeetingInfo>();
	private ArrayList<ExpertMeetingInfo> currentMasterList = new ArrayList<ExpertMeetingInfo>();

	private LinearLayout tipSelectLayout;
	private ImageView fieldExbandMoreIv;
	private boolean isSelect = false;
	/**
	 * Posts onRefreshComplete so that a pull-up which starts no request still stops its spinner.
	 */
	private Handler reflushHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			historyListView.onRefreshComplete();
		}
	};
	private TextView tvNoRecordTips;
	/**
	 * True while a year/month filter is applied, so pulls repeat the filtered query instead of
	 * year 0, month 0.
	 */
	private boolean isSelectData = false;
	private TextView tvCancle;
	/**
	 * Position of the current month in month, used to preselect the month wheel each time the
	 * popup opens.
	 */
	private int index;

	@Override
	public void responseMeta(int responseCode, Meta meta) {
		super.responseMeta(responseCode, meta);
		// For code 506, state 0 launches the intent the adapter stored, if any; state 62 shows a
		// one-button notice with the server message; state 61 offers authentication.
		if (responseCode == 506) {
			if (meta.getState() == 0) {
				Intent curImIntent = adapter.getCurImIntent();
				if (curImIntent != null) {
					startActivity(curImIntent);
				}
			} else if (meta.getState() == 62) {
				new AlertDialogNoTitle(this).seContent(meta.getMessage())
						.setCancelText("我知道了").show()
						.cancelBtnOnclickListener(new DialogConfirmBtnClick() {

							@Override
							public void click() {

							}
						});
			} else if (meta.getState() == 61) {
				showAutherDialog(meta.getMessage());
			}
		}
	}

	protected void showAutherDialog(String content) {
		new AlertDialogNoTitleDoubleBtnUtil(ExpterHistory400PageActivity.this)
				.setConfirmBtnText("去认证")
				.confirmBtnOnclickListener(new DialogConfirmBtnClick() {

					@Override
					public void click() {
						// Users whose details pass the check go straight to
						// AuthenticationActivity; others are sent to UserInfoActivity in
						// "completion" mode with needAuth set.
						if (CheckUserInfoCompletionUtil
								.checkUserWithoutType(AppContent.USER_DETIALS_INFO)) {
							Intent intent = new Intent(
									ExpterHistory400PageActivity.this,
									AuthenticationActivity.class);
							// The uid extra is added only when user details are loaded.
							if (AppContent.USER_DETIALS_INFO != null) {
								intent.putExtra("uid",
										AppContent.USER_DETIALS_INFO
												.getUserInfo().getUid());
							}
							startActivity(intent);
						} else {
							Intent intent = new Intent(
									ExpterHistory400PageActivity.this,
									UserInfoActivity.class);
							intent.putExtra("pageType", "completion");
							intent.putExtra("needAuth", true);
							startActivity(intent);
						}
					}
				}).setCancelText("暂不认证").seContent(content).show();
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expter_history_400_page);
		// initData must run before initView, because initView hands yearList and month2 to the
		// wheel adapters.
		initData();
		SimpleDateFormat sdf = new SimpleDateFormat("MM");
		Date today = new Date();
		String todayDate = sdf.format(today);
		// Matches the two-digit current month against each label minus its 月, e.g. "03" matches
		// "03月" and sets index to 2.
		for (int i = 0; i < month.length; i++) {
			if (todayDate.equals(month[i].subSequence(0, month[i].length() - 1))) {
				index = i;
			}
		}
		System.out.println("todayDate  " + todayDate + "  " + index);
		initView();

		// 默认加载当前的记录列表
		httpClient.getMyExpertMeetingHistoryList(0, 0, page, 10);

		// 获取上一天的时间
		Date dNow = new Date(); // 当前时间
		Date dBefore = new Date();
		Calendar calendar = Calendar.getInstance(); // 得到日历
		calendar.setTime(dNow);// 把当前时间赋给日历
		calendar.add(Calendar.DAY_OF_MONTH, -1); // 设置为前一天
		dBefore = calendar.getTime(); // 得到前一天的时间

		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 设置时间格式
		String defaultStartDate = sdf1.format(dBefore); // 格式化前一天
		String defaultEndDate = sdf1.format(dNow); // 格式化当前时间
		System.out.println("前一天的时间是：" + defaultStartDate);
		System.out.println("生成的时间是：" + defaultEndDate);

	}

	private void initData() {

		// 年份列表为前两年和当前年份
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		Date today = new Date();
		String todayDate = sdf.format(today);
		System.out.println("todayDate:: " + todayDate);
		Integer year = Integer.valueOf(todayDate);
		Integer startYear;
		// The loop fills only the first two slots; the third is set to the current year below.
		for (int i = 0; i < 2; i++) {
			if (i == 0) {
				startYear = year - 2;
				yearList[0] = startYear + "";
			} else if (i == 1) {
				startYear = year - 1;
				yearList[1] = startYear + "";
			}
		}
		yearList[2] = year + "";

		// 向月份中加入月（当前年份只到当前月）
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so adding 1 gives the count of months so far, e.g. MONTH 4
		// yields five labels, "01月" to "05月".
		month2 = new String[cal.get(Calendar.MONTH) + 1];
		System.out.println("cal.get(Calendar.MONTH)" + cal.get(Calendar.MONTH));
		for (int i = 0; i < (cal.get(Calendar.MONTH)) + 1; i++) {
			month2[i] = (i + 1) + "";
			// Single-digit numbers get a leading zero, so the labels match those in month position
			// by position.
			if (month2[i].length() == 1) {
				month2[i] = "0" + month2[i] + "月";
			} else {
				month2[i] = month2[i] + "月";
			}

		}
	};

	@Override
	public void requestNetWorkErr(int errRequestCode) {
		super.requestNetWorkErr(errRequestCode);
		historyListView.onRefreshComplete();
		// A failed pull-up has already advanced page, so it is stepped back; any failure returns
		// the status to "wait" so that pulls are accepted again.
		if (moreSearchResultLoadingStatus.equals("more")) {
			page--;
		}
		moreSearchResultLoadingStatus = "wait";
	};

	private void initView() {
		curSelectDateTv = (TextView) findViewById(R.id.field_tip_tv);
		tvNoRecordTips = (TextView) findViewById(R.id.tv_no_record_tips);
		// 加载年月选择弹窗
		loadingView = LayoutInflater.from(this).inflate(R.layout.city_choice,
				null);
		TextView cencle = (TextView) loadingView
				.findViewById(R.id.city_choice_popup_cencel);
		TextView confirm = (TextView) loadingView
				.findViewById(R.id.city_choice_popup_submit);
		provinceWheelView = (WheelView) loadingView
				.findViewById(R.id.city_choice_popup_province);
		cityWheelView = (WheelView) loadingView
				.findViewById(R.id.city_choice_popup_city);

		historyListView = (PullToRefreshListView) findViewById(R.id.history_list_view);
		// BOTH enables pull-down to reload and pull-up to fetch the next page.
		historyListView.setMode(PullToRefreshBase.Mode.BOTH);

		historyListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// A pull-down is ignored while a "refresh" or "more" request is pending;
						// otherwise it reloads page 1, filtered or not.
						if (moreSearchResultLoadingStatus.equals("wait")
								|| moreSearchResultLoadingStatus
										.equals("noMore")) {
							moreSearchResultLoadingStatus = "refresh";
							page = 1;
							if (!isSelectData) {
								httpClient.getMyExpertMeetingHistoryList(0, 0,
										page, 10);
							} else {
								httpClient
										.getMyExpertMeetingHistoryList(Integer
												.valueOf(selectYear), Integer
												.valueOf(selectMonth), page, 10);
							}

						}
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// A pull-up starts a next-page request only from "wait".
						if (moreSearchResultLoadingStatus.equals("wait")
								&& !moreSearchResultLoadingStatus
										.equals("noMore")) {
							moreSearchResultLoadingStatus = "more";
							page++;
							if (!isSelectData) {
								httpClient.getMyExpertMeetingHistoryList(0, 0,
										page, 10);
							} else {
								httpClient
										.getMyExpertMeetingHistoryList(Integer
												.valueOf(selectYear), Integer
												.valueOf(selectMonth), page, 10);
							}
						}

						// At the end of the list no request is made, so the spinner is stopped
						// through reflushHandler.
						if (moreSearchResultLoadingStatus.equals("noMore")) {
							reflushHandler.sendEmptyMessage(0);
						}
					}
				});
		RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		tvCancle = (TextView) findViewById(R.id.tv_cancle);
		tvCancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Drops the filter, reloads page 1 of the unfiltered list and hides this cancel
				// control.
				isSelectData = false;
				page = 1;
				httpClient.getMyExpertMeetingHistoryList(0, 0, page, 10);
				tvCancle.setVisibility(View.GONE);
				curSelectDateTv.setText("请选择年月");
			}
		});

		fieldExbandMoreIv = (ImageView) findViewById(R.id.field_exband_more_iv);
		tipSelectLayout = (LinearLayout) findViewById(R.id.tip_select_layout);
		tipSelectLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isSelect only flips the arrow icon between its up and down images on each tap.
				showYearDialog();
				if (!isSelect) {
					isSelect = true;
					fieldExbandMoreIv
							.setBackgroundResource(R.drawable.ic_up_mine_message);
				} else {
					isSelect = false;
					fieldExbandMoreIv
							.setBackgroundResource(R.drawable.exband_more_bg);
				}
			}
		});

		// 年
		provinceWheelView.setViewAdapter(new ArrayWheelAdapter<String>(this,
				yearList) {
		});
		// Starts on the current year, the last entry.
		provinceWheelView.setCurrentItem(yearList.length - 1);
		provinceWheelView.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				System.out.println(newValue);
				System.out.println("yearList.length" + yearList.length);
				// Picking the current year limits the months to month2 and moves to its last,
				// current month; earlier years show all twelve.
				if (newValue == yearList.length - 1) {
					cityWheelView.setCurrentItem(month2.length - 1);
					cityWheelView
							.setViewAdapter(new ArrayWheelAdapter<String>(
									ExpterHistory400PageActivity.this, month2));
				} else {
					cityWheelView
							.setViewAdapter(new ArrayWheelAdapter<String>(
									ExpterHistory400PageActivity.this, month));
				}
			}
		});
		// 月
		cityWheelView
				.setViewAdapter(new ArrayWheelAdapter<String>(this, month2));

		cencle.setOnClickListener(new View.OnClickListener() {// 取消

					@Override
					public void onClick(View arg0) {
						windowUtil.cencelWindow();
					}
				});
		confirm.setOnClickListener(new View.OnClickListener() {// 确定
					@Override
					public void onClick(View arg0) {
						isSelectData = true;
						page = 1;
						tvCancle.setVisibility(View.VISIBLE);
						// The month is read from month even when the wheel shows month2; both
						// arrays hold the same label at each position, e.g. position 2 gives "03"
						// either way.
						int currentItem = provinceWheelView.getCurrentItem();
						selectYear = yearList[currentItem];
						int currentItem2 = cityWheelView.getCurrentItem();
						selectMonth = month[currentItem2].substring(0,
								month[currentItem2].length() - 1);

						windowUtil.cencelWindow();
						curSelectDateTv.setText(selectYear + "年" + selectMonth
								+ "月");
						// Integer.valueOf turns "03" into 3, so the request carries plain year and
						// month numbers.
						httpClient.getMyExpertMeetingHistoryList(Integer
								.valueOf(selectYear),
								Integer.valueOf(selectMonth), page, 10);

					}
				});
	}

	protected void showYearDialog() {
		// Each opening resets the month wheel to the current month and builds a new
		// PopupWindowUtil anchored at tipSelectLayout; the popup's cancel and confirm buttons
		// close it through windowUtil.
		cityWheelView.setCurrentItem(index);
		windowUtil = new PopupWindowUtil(tipSelectLayout, loadingView);
		windowUtil.showWindow();
	}

	/**
	 * An empty or null result ends the spinner and sets the status to "noMore". Unless it answers
	 * a pull-up, it also empties the list and shows the no-record tip.
	 */
	@Override
	public void responseMyExpertMeetingHistoryList(
			ContentBeanList contentBeanList) {
		super.responseMyExpertMeetingHistoryList(contentBeanList);
		if (contentBeanList != null
				&& contentBeanList.getContentBeanList().size() > 0) {
			tvNoRecordTips.setVisibility(View.GONE);
			answerMasterList.clear();
			for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
				ContentBean contentBean = contentBeanList.getContentBeanList()
						.get(i);
				// Every bean in the response is cast to ExpertMeetingInfo; any other subtype would
				// throw ClassCastException.
				ExpertMeetingInfo masterSearchBean = (ExpertMeetingInfo) contentBean;
				answerMasterList.add(masterSearchBean);
			}
			// "refresh" and a plain load from the initial, filter or cancel request replace the
			// shown rows, while "more" appends the new page.
			if (moreSearchResultLoadingStatus.equals("refresh")) {
				currentMasterList.clear();
				currentMasterList.addAll(answerMasterList);
			} else if (moreSearchResultLoadingStatus.equals("more")) {
				currentMasterList.addAll(answerMasterList);
			} else {
				currentMasterList.clear();
				currentMasterList.addAll(answerMasterList);
			}

			// The adapter is built on the first non-empty result over currentMasterList itself, so
			// later changes to that list only need notifyDataSetChanged.
			if (adapter == null) {
				adapter = new History400Adapter(this, currentMasterList,
						httpClient);
				historyListView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			historyListView.onRefreshComplete();

			// E.g. with a totalPage of 3, page 2 leaves the status at "wait" and page 3 sets it to
			// "noMore".
			if (page < contentBeanList.getTotalPage()) {
				moreSearchResultLoadingStatus = "wait";
			} else {
				moreSearchResultLoadingStatus = "noMore";
			}

		} else {
			// An empty pull-up page keeps the rows already shown.
			if (!moreSearchResultLoadingStatus.equals("more")) {
				currentMasterList.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				// 显示无内容界面
				tvNoRecordTips.setVisibility(View.VISIBLE);
			}
			historyListView.onRefreshComplete();
			moreSearchResultLoadingStatus = "noMore";
		}
	}

}
