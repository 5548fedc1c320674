/*
 * Runs a keyword search for one kind of content, chosen by the "fromPage" extra, and shows the
 * results in a pull-to-refresh list that loads one page at a time. Each keystroke clears every
 * adapter and starts a cancellable thread that waits 900 ms before calling httpClient, so only the
 * last edit in a burst is sent. Results come back through the overridden response callbacks, which
 * append to a list for that kind and either create or refresh the matching adapter. pageNo,
 * listType, searchLvStatus and the static CUR_SEARCH_STR are shared by these paths and control
 * paging, the no-result view and keyword highlighting. Product search adds classification filters
 * copied from OrganizationProductListPageActivity, plus hot-word rows that either open a product
 * or start a classification search.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.SearchRlt410AgenciesAdapter;
import com.fenlenor.yueju.adapter.SearchRlt410ArticleAdapter;
import com.fenlenor.yueju.adapter.SearchRlt410ExpertAdapter;
import com.fenlenor.yueju.adapter.SearchRlt410MeetingAdapter;
import com.fenlenor.yueju.adapter.SearchRlt410ProductAdapter;
import com.fenlenor.yueju.adapter.SearchRlt410TopicAdapter;
import com.fenlenor.yueju.adapter.SearchRlt510ProductHotAdapter;
import com.fenlenor.yueju.adapter.SearchRlt610LiveTvAdapter;
import com.fenlenor.yueju.adapter.SearchRlt610ProductClassifyAdapter;
import com.fenlenor.yueju.adapter.SearchRlt610ProductClassifyAdapter2;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.LifeDetailResponseBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.OrganizationProductDetailResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductFieldsResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductHotSearchResponseBean;
import com.fenlenor.yueju.net.beans.SearchRlt410ArticleResponseBean;
import com.fenlenor.yueju.net.beans.SearchRlt410ExpertResponseBean;
import com.fenlenor.yueju.net.beans.SearchRlt410GatheringResponseBean;
import com.fenlenor.yueju.net.beans.SearchRlt410OrganizationResponseBean;
import com.fenlenor.yueju.net.beans.SearchRlt410TopicResponseBean;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.CancelAbleThread;
import com.fenlenor.yueju.util.CheckUserInfoCompletionUtil;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.widget.AutoLinefeedLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every response callback below overrides a BaseActivity hook that httpClient calls with server
 * data, so each UI update happens when a request finishes and not when it is sent.
 */
public class SearchPageActivity410 extends BaseActivity {

	/**
	 * Holds the keyword each adapter receives through setKeyword. The text watcher, the
	 * classification handler and hot-word clicks write it, and onCreate resets it to "" because
	 * the static value survives from earlier instances.
	 */
	public static String CUR_SEARCH_STR;
	/**
	 * The newest delayed search. Before a new one is created, the previous one gets isCanceled set
	 * so that it ends without sending a request.
	 */
	private CancelAbleThread searchThread;
	private Button cancelSearchBtn;
	private RelativeLayout deleteSearchBtnLayout;
	private RelativeLayout hotExpertSuggestLayout;
	private TextView hotExpertSuggestTagTv1;
	private TextView hotExpertSuggestTagTv2;
	private TextView hotExpertSuggestTagTv3;
	private RelativeLayout searchContentTitleLayout;
	private TextView searchContentTitleTv;
	private RelativeLayout noSearchRltLayout;
	private TextView noSearchRltTv;
	private PullToRefreshListView searchRltLv;
	private EditText searchEt;
	/**
	 * Each adapter field is built on the first non-empty response of its kind and reused
	 * afterwards. Setting it to null makes the next response build a fresh adapter and reattach it
	 * to the list.
	 */
	private SearchRlt510ProductHotAdapter searchRlt510ProductHotAdapter;
	private SearchRlt610LiveTvAdapter searchRlt610LiveTvAdapter;
	private SearchRlt610ProductClassifyAdapter searchRlt610ProductClassifyAdapter;
	private SearchRlt610ProductClassifyAdapter2 searchRlt610ProductClassifyAdapter2;
	private SearchRlt410ArticleAdapter articleSearchAdapter;
	private SearchRlt410ExpertAdapter expertSearchAdapter;
	private SearchRlt410TopicAdapter topicSearchAdapter;
	private SearchRlt410AgenciesAdapter agenciesSearchAdapter;
	private SearchRlt410MeetingAdapter meetingSearchAdapter;
	private SearchRlt410ProductAdapter productSearchAdapter;
	private String pageType;
	private TextView selectedClassifyClearTv;
	private RelativeLayout selectedClassifyOuterLayout;
	private AutoLinefeedLayout selectedClassifyLayout;
	/**
	 * Records the classification picked through myHandler. onRefresh uses it to load later pages
	 * of that classification search, and each user edit of the text sets it back to null.
	 */
	private OrganizationProductFieldsResponseBean organizationProductFieldsResponseBean;
	/**
	 * Records the hot-word row the user tapped. It is read in the same way as the bean above when
	 * paging, and it is cleared on the same user edits.
	 */
	private OrganizationProductHotSearchResponseBean organizationProductHotSearchResponseBean;
	/**
	 * Passed to SearchRlt410ProductAdapter, which sends a classification bean in msg.obj. The
	 * handler resets the product lists, writes the classification word into the search box and
	 * requests page 1 filtered by that single field id.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			organizationProductFieldsResponseBean = (OrganizationProductFieldsResponseBean) msg.obj;
			if (searchRlt510ProductHotAdapter != null) {
				searchRlt510ProductHotAdapter.clearContentAndMap();
				searchRlt510ProductHotAdapter.notifyDataSetChanged();
			}
			// Setting the adapter to null makes responseProductLabelClassifySearch2 build a new
			// adapter over the emptied list instead of refreshing the old one.
			searchRlt610ProductClassifyAdapter2 = null;
			productClassifyList.clear();
			productClassifyCollapseList.clear();
			productSearchList.clear();
			// setText below fires onTextChanged, and this one-shot flag makes the watcher return
			// at once, so it neither clears the adapters nor schedules a delayed search that would
			// override this request.
			notUserSearchEt = true;
			CUR_SEARCH_STR = organizationProductFieldsResponseBean
					.getFieldsWord();
			searchEt.setText(organizationProductFieldsResponseBean
					.getFieldsWord());
			// Moves the cursor to the end of the inserted word.
			searchEt.setSelection((organizationProductFieldsResponseBean
					.getFieldsWord()).length());
			searchRlt610ProductClassifyList.clear();
			System.out.println("myHandler:::   点击产品分类");
			// A one-element array, so the classification that was tapped is the only filter on the
			// request.
			int[] fieldIds = new int[1];
			fieldIds[0] = (int) organizationProductFieldsResponseBean
					.getFieldsId();
			// Loading restarts at page 1. onRefresh then reaches this bean through
			// organizationProductFieldsResponseBean, which the watcher left in place because
			// notUserSearchEt was set.
			pageNo = 1;
			httpClient.classifySearch2(searchEt.getText().toString(), pageNo,
					pageSize, fieldIds);
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏
		}
	};
	/**
	 * The first three classifications, taken from the full list below. Both lists are filled by
	 * responseProductLabelNotClassifySearch and passed to the product adapter.
	 */
	private ArrayList<ContentBean> productClassifyCollapseList = new ArrayList<ContentBean>();
	private ArrayList<ContentBean> productClassifyList = new ArrayList<ContentBean>();
	/**
	 * Set to "normal" after a classifySearch2 response and to "hot" after a hotSearch response. It
	 * is "" before either arrives. The chip and clear-all handlers use it to choose which request
	 * to repeat without the removed filter.
	 */
	private String searchHotType = "";
	/**
	 * Posted 200 ms after onResume. It makes the box focusable, focuses it and toggles the
	 * keyboard.
	 */
	private Handler showSoftHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			searchEt.setFocusable(true);
			searchEt.setFocusableInTouchMode(true);
			searchEt.requestFocus();
			showSoftInput();// 弹出键盘

		}
	};
	/**
	 * Set to "wait" while the last page loaded is below the server's totalPage and to "noMore"
	 * once it reaches it. onRefresh only asks for another page while the value is "wait".
	 */
	private String searchLvStatus = "wait";
	/**
	 * Page numbers start at 1. Every new search sets the value back to 1, and only onRefresh
	 * increases it.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	/**
	 * Set just before code writes to searchEt, so the watcher can tell that change apart from
	 * typing. The watcher clears it again on its first call.
	 */
	private boolean notUserSearchEt = false;
	/**
	 * The backing list for both classification adapters. responseProductHotLabelClassifySearch may
	 * replace it with a subList view of its own first five items.
	 */
	private List<ContentBean> searchRlt610ProductClassifyList = new ArrayList<ContentBean>();
	/**
	 * Each hot-search response appends its sorted words here, and a new hot adapter is built over
	 * the whole list.
	 */
	private ArrayList<ContentBean> productSearchHotWordList = new ArrayList<ContentBean>();
	@Override
	public void responseMeta(int responseCode, Meta meta) {
		super.responseMeta(responseCode, meta);
		if (responseCode == 506) {
			if (meta.getState() == 0) {
				Intent curImIntent = expertSearchAdapter.getCurImIntent();
				// The intent can be null, so a chat screen opens only if the adapter prepared one.
				if (curImIntent != null) {// 打开聊天窗口
					startActivity(curImIntent);
				}
			} else if (meta.getState() == 62) {
				new AlertDialogNoTitle(SearchPageActivity410.this).seContent(meta.getMessage()).setCancelText("我知道了")
				.show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {
					@Override
					public void click() {
					}
				});
			} else if(meta.getState() == 65){
				showAutherDialog(meta.getMessage());
			}else if(meta.getState() == 63){
				showAutherDialog(meta.getMessage());
			}else if(meta.getState() == 61){
				showAutherDialog(meta.getMessage());
			}
		}
	}
	
	/**
	 * Shows a two-button dialog with the server's message. Confirm sends a user whose profile
	 * passes checkUserWithoutType to AuthenticationActivity, and any other user to
	 * UserInfoActivity in completion mode with needAuth set.
	 */
	protected void showAutherDialog(String content){
		new AlertDialogNoTitleDoubleBtnUtil(SearchPageActivity410.this).setConfirmBtnText("去认证").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
			@Override
			public void click() {
				if (CheckUserInfoCompletionUtil.checkUserWithoutType(AppContent.USER_DETIALS_INFO)) {
					Intent intent = new Intent(SearchPageActivity410.this, AuthenticationActivity.class);
					// The uid extra is added only when user details are loaded. Without them the
					// verification screen starts with no uid.
					if (AppContent.USER_DETIALS_INFO != null) {
						intent.putExtra("uid", AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
					}
					startActivity(intent);
				} else {
					Intent intent = new Intent(SearchPageActivity410.this, UserInfoActivity.class);
					intent.putExtra("pageType", "completion");
					intent.putExtra("needAuth", true);
					startActivity(intent);
				}
			}
		}).setCancelText("暂不认证").seContent(content).show();
	}

	@Override
	public void responseGetSearchListHomeSearch(ContentBeanList contentBeanList) {
		super.responseGetSearchListHomeSearch(contentBeanList);
		System.out.println("============responseGetSearchListHomeSearch============");
		// The no-result view is hidden before the null check, so a null response still hides any
		// earlier no-result message.
		noSearchRltLayout.setVisibility(View.GONE);
		searchContentTitleLayout.setVisibility(View.VISIBLE);
		// A null list returns before onRefreshComplete and before searchLvStatus is updated, so
		// both stay as the previous response left them.
		if (contentBeanList == null || contentBeanList.getContentBeanList() == null) {
			return;
		}
		if (contentBeanList.getExtData() != null && contentBeanList.getExtData().length > 0) {
			// The first extData value is the user id that the make-requirement image opens a chat
			// with. The field keeps its old value when a response has no extData.
			makeMyRequireId = contentBeanList.getExtData()[0];
		}
		ArrayList<ContentBean> curExpertList = contentBeanList.getContentBeanList();
		if (curExpertList != null && curExpertList.size() > 0) {// 展示找专家
			searchRltLv.setVisibility(View.VISIBLE);
			// Results are added to what is already there, so page 2 onward extends the list. A new
			// keyword starts from empty only because the watcher clears the adapter's content list
			// first.
			expertSearchList.addAll(curExpertList);
			Long searchStrNum = -1L;
			try {
				// If the keyword parses as a long it counts as numeric. For example, "13800"
				// parses, so the list gets a 10 dp top margin and the title is hidden, while "abc"
				// throws, leaves -1, and keeps margin 0 with the title shown. A literal "-1" also
				// ends up treated as not numeric.
				searchStrNum = Long.valueOf(CUR_SEARCH_STR);
			} catch (Exception e) {
			}
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchRltLv.getLayoutParams();
			if (searchStrNum == -1) {
				params.topMargin = 0;
				searchContentTitleLayout.setVisibility(View.VISIBLE);
			} else {
				params.topMargin = DensityUtil.dip2px(this, 10);
				searchContentTitleLayout.setVisibility(View.GONE);
			}
			// The adapter is created on the first non-empty page only. Later pages update its
			// keyword and ask it to redraw from expertSearchList.
			if (expertSearchAdapter == null) {
				expertSearchAdapter = new SearchRlt410ExpertAdapter(this, expertSearchList, httpClient);
				expertSearchAdapter.setKeyword(CUR_SEARCH_STR);
				searchRltLv.setAdapter(expertSearchAdapter);
			} else {
				expertSearchAdapter.setKeyword(CUR_SEARCH_STR);
				expertSearchAdapter.notifyDataSetChanged();
			}
		} else if (listType.equals("refresh")) {
			if (!searchEt.getText().toString().equals("")) {
				listType = "getmore";
				noSearchRltLayout.setVisibility(View.VISIBLE);
				searchContentTitleLayout.setVisibility(View.GONE);
				searchRltLv.setVisibility(View.GONE);
			}
		}
		searchRltLv.onRefreshComplete();
		// For example, with totalPage 3, page 1 or 2 leaves "wait" so pull-up loads more, and page
		// 3 sets "noMore". A totalPage of 0 sets "noMore" at once.
		if (pageNo < contentBeanList.getTotalPage()) {
			searchLvStatus = "wait";
		} else {
			searchLvStatus = "noMore";
		}
	}

	@Override
	public void responseGetSearchListExpertSearch(ContentBeanList contentBeanList) {
		super.responseGetSearchListExpertSearch(contentBeanList);
		System.out.println("============responseGetSearchListExpertSearch============");
		noSearchRltLayout.setVisibility(View.GONE);
		searchContentTitleLayout.setVisibility(View.VISIBLE);
		if (contentBeanList == null || contentBeanList.getContentBeanList() == null) {
			return;
		}
		if (contentBeanList.getExtData() != null && contentBeanList.getExtData().length > 0) {
			makeMyRequireId = contentBeanList.getExtData()[0];
		}
		ArrayList<ContentBean> curExpertList = contentBeanList.getContentBeanList();
		if (curExpertList != null && curExpertList.size() > 0) {// 展示找专家
			searchRltLv.setVisibility(View.VISIBLE);
			expertSearchList.addAll(curExpertList);
			if (expertSearchAdapter == null) {
				expertSearchAdapter = new SearchRlt410ExpertAdapter(this, expertSearchList, httpClient);
				expertSearchAdapter.setKeyword(CUR_SEARCH_STR);
				searchRltLv.setAdapter(expertSearchAdapter);
			} else {
				expertSearchAdapter.setKeyword(CUR_SEARCH_STR);
				expertSearchAdapter.notifyDataSetChanged();
			}
		} else if (listType.equals("refresh")) {
			if (!searchEt.getText().toString().equals("")) {
				System.out.println("responseGetSearchListExpertSearch show noSearchRltLayout");
				listType = "getmore";
				noSearchRltLayout.setVisibility(View.VISIBLE);
				searchContentTitleLayout.setVisibility(View.GONE);
				searchRltLv.setVisibility(View.GONE);
			}
		}
		searchRltLv.onRefreshComplete();
		if (pageNo < contentBeanList.getTotalPage()) {
			searchLvStatus = "wait";
		} else {
			searchLvStatus = "noMore";
		}
	}

	@Override
	public void responseGetSearchListPubGathering(ContentBeanList contentBeanList) {
		super.responseGetSearchListPubGathering(contentBeanList);
		noSearchRltLayout.setVisibility(View.GONE);
		searchContentTitleLayout.setVisibility(View.VISIBLE);
		if (contentBeanList == null || contentBeanList.getContentBeanList() == null) {
			return;
		}
		if (contentBeanList.getExtData() != null && contentBeanList.getExtData().length > 0) {
			makeMyRequireId = contentBeanList.getExtData()[0];
		}
		ArrayList<ContentBean> curAgenciesList = contentBeanList.getContentBeanList();
		if (curAgenciesList != null && curAgenciesList.size() > 0) {
			searchRltLv.setVisibility(View.VISIBLE);
			meetingSearchList.addAll(curAgenciesList);
			if (meetingSearchAdapter == null) {
				meetingSearchAdapter = new SearchRlt410MeetingAdapter(this, meetingSearchList);
				meetingSearchAdapter.setKeyword(CUR_SEARCH_STR);
				searchRltLv.setAdapter(meetingSearchAdapter);
			} else {
				System.out.println("CUR_SEARCH_STR --->" + CUR_SEARCH_STR);
				meetingSearchAdapter.setKeyword(CUR_SEARCH_STR);
				meetingSearchAdapter.notifyDataSetChanged();
			}
		} else if (listType.equals("refresh")) {
			if (!searchEt.getText().toString().equals("")) {
				listType = "getmore";
				noSearchRltLayout.setVisibility(View.VISIBLE);
				searchContentTitleLayout.setVisibility(View.GONE);
				searchRltLv.setVisibility(View.GONE);
			}
		}
		searchRltLv.onRefreshComplete();
		if (pageNo < contentBeanList.getTotalPage()) {
			searchLvStatus = "wait";
		} else {
			searchLvStatus = "noMore";
		}
	}

	@Override
	public void responseGetSearchListOrganization(ContentBeanList contentBeanList) {
		super.responseGetSearchListOrganization(contentBeanList);
		noSearchRltLayout.setVisibility(View.GONE);
		searchContentTitleLayout.setVisibility(View.VISIBLE);
		if (contentBeanList == null || contentBeanList.getContentBeanList() == null) {
			return;
		}
		if (contentBeanList.getExtData() != null && contentBeanList.getExtData().length > 0) {
			makeMyRequireId = contentBeanList.getExtData()[0];
		}
		ArrayList<ContentBean> curAgenciesList = contentBeanList.getContentBeanList();
		if (curAgenciesList != null && curAgenciesList.size() > 0) {
			searchRltLv.setVisibility(View.VISIBLE);
			agenciesSearchList.addAll(curAgenciesList);
			if (agenciesSearchAdapter == null) {
				agenciesSearchAdapter = new SearchRlt410AgenciesAdapter(this, agenciesSearchList);
				agenciesSearchAdapter.setKeyword(CUR_SEARCH_STR);
				searchRltLv.setAdapter(agenciesSearchAdapter);
			} else {
				System.out.println("CUR_SEARCH_STR --->" + CUR_SEARCH_STR);
				agenciesSearchAdapter.setKeyword(CUR_SEARCH_STR);
				agenciesSearchAdapter.notifyDataSetChanged();
			}
		} else if (listType.equals("refresh")) {
			if (!searchEt.getText().toString().equals("")) {
				listType = "getmore";
				noSearchRltLayout.setVisibility(View.VISIBLE);
				searchContentTitleLayout.setVisibility(View.GONE);
				searchRltLv.setVisibility(View.GONE);
			}
		}
		searchRltLv.onRefreshComplete();
		if (pageNo < contentBeanList.getTotalPage()) {
			searchLvStatus = "wait";
		} else {
			searchLvStatus = "noMore";
		}
	}

	@Override
	public void responseGetSearchListArticle(ContentBeanList contentBeanList) {
		super.responseGetSearchListArticle(contentBeanList);
		noSearchRltLayout.setVisibility(View.GONE);
		searchContentTitleLayout.setVisibility(View.VISIBLE);
		if (contentBeanList == null || contentBeanList.getContentBeanList() == null) {
			return;
		}
		if (contentBeanList.getExtData() != null && contentBeanList.getExtData().length > 0) {
			makeMyRequireId = contentBeanList.getExtData()[0];
		}
		ArrayList<ContentBean> curArticleList = contentBeanList.getContentBeanList();
		if (curArticleList != null && curArticleList.size() > 0) {
			searchRltLv.setVisibility(View.VISIBLE);
			articleSearchList.addAll(curArticleList);
			if (articleSearchAdapter == null) {
				articleSearchAdapter = new SearchRlt410ArticleAdapter(this, articleSearchList);
				articleSearchAdapter.setKeyword(CUR_SEARCH_STR);
				searchRltLv.setAdapter(articleSearchAdapter);
			} else {
				articleSearchAdapter.setKeyword(CUR_SEARCH_STR);
				articleSearchAdapter.notifyDataSetChanged();
			}
		} else if (listType.equals("refresh")) {
			if (!searchEt.getText().toString().equals("")) {
				listType = "getmore";
				noSearchRltLayout.setVisibility(View.VISIBLE);
				searchContentTitleLayout.setVisibility(View.GONE);
				searchRltLv.setVisibility(View.GONE);
			}
		}
		searchRltLv.onRefreshComplete();
		if (pageNo < contentBeanList.getTotalPage()) {
			searchLvStatus = "wait";
		} else {
			searchLvStatus = "noMore";
		}
	}

	@Override
	public void responseGetSearchListTopic(ContentBeanList contentBeanList) {
		super.responseGetSearchListTopic(contentBeanList);
		noSearchRltLayout.setVisibility(View.GONE);
		searchContentTitleLayout.setVisibility(View.VISIBLE);
		if (contentBeanList == null || contentBeanList.getContentBeanList() == null) {
			return;
		}
		if (contentBeanList.getExtData() != null && contentBeanList.getExtData().length > 0) {
			makeMyRequireId = contentBeanList.getExtData()[0];
		}
		ArrayList<ContentBean> curTopicList = contentBeanList.getContentBeanList();
		if (curTopicList != null && curTopicList.size() > 0) {
			topicSearchList.addAll(curTopicList);
			if (topicSearchAdapter == null) {
				topicSearchAdapter = new SearchRlt410TopicAdapter(this, topicSearchList);
				topicSearchAdapter.setKeyword(CUR_SEARCH_STR);
				searchRltLv.setAdapter(topicSearchAdapter);
			} else {
				topicSearchAdapter.setKeyword(CUR_SEARCH_STR);
				topicSearchAdapter.notifyDataSetChanged();
			}
		} else if (listType.equals("refresh")) {
			if (!searchEt.getText().toString().equals("")) {
				listType = "getmore";
				noSearchRltLayout.setVisibility(View.VISIBLE);
				searchContentTitleLayout.setVisibility(View.GONE);
			}
		}
		searchRltLv.onRefreshComplete();
		if (pageNo < contentBeanList.getTotalPage()) {
			searchLvStatus = "wait";
		} else {
			searchLvStatus = "noMore";
		}
	}

	@Override
	public void responseProductLabelClassifySearch2(ContentBeanList contentBeanList) {
		super.responseProductLabelClassifySearch2(contentBeanList);
		searchHotType = "normal";
		noSearchRltLayout.setVisibility(View.GONE);
		System.out.println("responseProductLabelClassifySearch ******");
		if (contentBeanList == null || contentBeanList.getContentBeanList() == null) {
			return;
		}
		searchRltLv.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		if (contentBeanList.getExtData() != null && contentBeanList.getExtData().length > 0) {
			makeMyRequireId = contentBeanList.getExtData()[0];
		}
		// The click listener is replaced on every response. It acts only on rows whose tag is an
		// OrganizationProductDetailResponseBean, so rows from other adapters that share the list
		// are ignored.
		searchRltLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				System.out.println("onItemClick  *************");
				Object obj = view.getTag();
				if (obj != null && obj instanceof OrganizationProductDetailResponseBean) {
					OrganizationProductDetailResponseBean organizationProductHotSearchResponseBean = (OrganizationProductDetailResponseBean) view
							.getTag();
					pageNo = 1;
					Intent it = new Intent(SearchPageActivity410.this, OrganizationProductDetailPageActivity.class);
					// Opens the product page using the productId carried by the tapped row's tag.
					it.putExtra("productId", organizationProductHotSearchResponseBean.getProductId());
					startActivity(it);
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
							getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏
				}
			}
		});
		ArrayList<ContentBean> curProductList = contentBeanList.getContentBeanList();
		if (curProductList != null && curProductList.size() > 0) {
			searchRlt610ProductClassifyList.addAll(curProductList);
			if (searchRlt610ProductClassifyAdapter2 == null) {
				System.out.println("searchRlt610ProductClassifyAdapter2::::::::");
				searchRlt610ProductClassifyAdapter2 = new SearchRlt610ProductClassifyAdapter2(this,
						searchRlt610ProductClassifyList);
				searchRlt610ProductClassifyAdapter2.setKeyword(CUR_SEARCH_STR);
				searchRltLv.setAdapter(searchRlt610ProductClassifyAdapter2);
			} else {
				System.out.println("searchRlt610ProductClassifyAdapter2&&&&&&&&");
				searchRlt610ProductClassifyAdapter2.setKeyword(CUR_SEARCH_STR);
				searchRlt610ProductClassifyAdapter2.notifyDataSetChanged();
			}
		} else {
			noSearchRltLayout.setVisibility(View.VISIBLE);
		}
		// Setting this to null makes the next product-search response attach a new product adapter
		// in place of the classification adapter now on the list.
		productSearchAdapter = null;
		searchRltLv.onRefreshComplete();
		if (pageNo < contentBeanList.getTotalPage()) {
			searchLvStatus = "wait";
		} else {
			searchLvStatus = "noMore";
		}
	}

	@Override
	public void responseProductHotLabelClassifySearch(ContentBeanList contentBeanList) {
		super.responseProductHotLabelClassifySearch(contentBeanList);
		searchHotType = "hot";
		noSearchRltLayout.setVisibility(View.GONE);
		System.out.println("responseProductLabelClassifySearch ******");
		if (contentBeanList == null || contentBeanList.getContentBeanList() == null) {
			return;
		}
		searchRltLv.setMode(PullToRefreshBase.Mode.DISABLED);
		if (contentBeanList.getExtData() != null && contentBeanList.getExtData().length > 0) {
			makeMyRequireId = contentBeanList.getExtData()[0];
		}
		searchRltLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				System.out.println("onItemClick  *************");
				Object obj = view.getTag();
				if (obj != null && obj instanceof OrganizationProductHotSearchResponseBean) {
					OrganizationProductHotSearchResponseBean organizationProductHotSearchResponseBean = (OrganizationProductHotSearchResponseBean) view
							.getTag();
					pageNo = 1;
					Intent it = new Intent(SearchPageActivity410.this, OrganizationProductDetailPageActivity.class);
					// The hot bean's hotTypeId is sent as the productId of the detail page.
					it.putExtra("productId", organizationProductHotSearchResponseBean.getHotTypeId());
					startActivity(it);
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
							getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏
				}
			}
		});
		ArrayList<ContentBean> curProductList = contentBeanList.getContentBeanList();
		if (curProductList != null && curProductList.size() > 0) {
			searchRlt610ProductClassifyList.addAll(curProductList);
			// For example, 3 rows already present plus 4 new ones gives 7, which is cut to the
			// first 5. subList returns a view, so a later clear() or addAll on this field works on
			// that range of the earlier backing list.
			if (searchRlt610ProductClassifyList.size() > 5) {
				searchRlt610ProductClassifyList = searchRlt610ProductClassifyList.subList(0, 5);
			}
			// The adapter is built fresh on every response, not reused, so it always wraps the
			// list that the field currently refers to.
			searchRlt610ProductClassifyAdapter = new SearchRlt610ProductClassifyAdapter(this,
					searchRlt610ProductClassifyList);
			searchRlt610ProductClassifyAdapter.setKeyword(CUR_SEARCH_STR);
			searchRltLv.setAdapter(searchRlt610ProductClassifyAdapter);
		}
		productSearchAdapter = null;
		searchRltLv.onRefreshComplete();
		if (pageNo < contentBeanList.getTotalPage()) {
			searchLvStatus = "wait";
		} else {
			searchLvStatus = "noMore";
		}
	}

	@Override
	public void responseProductHotSearch(ContentBeanList contentBeanList) {
		super.responseProductHotSearch(contentBeanList);
		noSearchRltLayout.setVisibility(View.GONE);
		if (contentBeanList == null || contentBeanList.getContentBeanList() == null) {
			return;
		}
		searchRltLv.setMode(PullToRefreshBase.Mode.DISABLED);
		if (contentBeanList.getExtData() != null && contentBeanList.getExtData().length > 0) {
			makeMyRequireId = contentBeanList.getExtData()[0];
		}
		searchRltLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object obj = view.getTag();
				if (obj != null && obj instanceof OrganizationProductHotSearchResponseBean) {
					// Stored in the field rather than a local, so onRefresh can later page through
					// classifySearch2 using this word and its hotTypeId.
					organizationProductHotSearchResponseBean = (OrganizationProductHotSearchResponseBean) view.getTag();
					pageNo = 1;
					System.out.println("PROD SEAR "
							+ organizationProductHotSearchResponseBean.getContent());

					Map<String, Object> customMap1 = new HashMap<String, Object>();
					// Records the tapped word in a monitoring event before acting on it.
					customMap1.put("AutomatedKeyword",organizationProductHotSearchResponseBean.getContent());
					LorvatecMonitorAgent.getInstance().eventInfo(SearchPageActivity410.this,
							"ProductSearchAutomatedKeyword", customMap1);

					// A product word opens its detail page directly. Any other type is handled as
					// a classification and runs a filtered search for that word.
					if (organizationProductHotSearchResponseBean.getHotType() == 1) {
						Intent it = new Intent(SearchPageActivity410.this, OrganizationProductDetailPageActivity.class);
						it.putExtra("productId", organizationProductHotSearchResponseBean.getHotTypeId());
						startActivity(it);
					} else {
						searchRlt510ProductHotAdapter.clearContentAndMap();
						searchRlt510ProductHotAdapter.notifyDataSetChanged();
						productSearchList.clear();
						searchRlt610ProductClassifyAdapter2 = null;
						// The flag stops the setText below from clearing the hot bean just stored
						// and from scheduling a delayed keyword search.
						notUserSearchEt = true;
						CUR_SEARCH_STR = organizationProductHotSearchResponseBean.getContent();
						searchEt.setText(organizationProductHotSearchResponseBean.getContent());
						searchEt.setSelection((organizationProductHotSearchResponseBean.getContent()).length());
						searchRlt610ProductClassifyList.clear();
						int[] fieldIds = new int[1];
						fieldIds[0] = (int) organizationProductHotSearchResponseBean.getHotTypeId();
						// The literal 1 and 10 match the pageNo reset above and the default
						// pageSize.
						httpClient.classifySearch2(
								organizationProductHotSearchResponseBean.getContent(), 1, 10,
								fieldIds);
					}

					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
							getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏
				}
			}
		});
		ArrayList<ContentBean> curProductList = contentBeanList.getContentBeanList();
		if (curProductList != null && curProductList.size() > 0) {
			// sort
			ArrayList<OrganizationProductHotSearchResponseBean> sortList = new ArrayList<OrganizationProductHotSearchResponseBean>();
			// Keeps at most 3 classification words and 5 product words, and drops any other
			// hotType. For example, types [2,2,1,2,2,1] keep the classifications at positions 0, 1
			// and 3 and both products. The fifth item is dropped because classifyCount has already
			// reached 3 before it is checked.
			int classifyCount = 0;
			int productCount = 0;
			for (ContentBean cb : curProductList) {
				OrganizationProductHotSearchResponseBean hot = (OrganizationProductHotSearchResponseBean) cb;
				int hotType = hot.getHotType();// 1 product； 2 classify
				if ((hotType == 2) && classifyCount < 3) {
					sortList.add(hot);
				} else if ((hotType == 1) && productCount < 5) {
					sortList.add(hot);
				}
				if (hotType == 2) {
					classifyCount++;
				} else if (hotType == 1) {
					productCount++;
				}
			}
			// Sorts by the bean's natural ordering, so the order shown comes from its compareTo,
			// not from the server.
			Collections.sort(sortList);
			productSearchHotWordList.addAll(sortList);
			searchRlt510ProductHotAdapter = new SearchRlt510ProductHotAdapter(this, productSearchHotWordList);
			searchRlt510ProductHotAdapter.setKeyword(CUR_SEARCH_STR);
			searchRltLv.setAdapter(searchRlt510ProductHotAdapter);
		}
		productSearchAdapter = null;
		searchRltLv.onRefreshComplete();
		if (pageNo < contentBeanList.getTotalPage()) {
			searchLvStatus = "wait";
		} else {
			searchLvStatus = "noMore";
		}
	}

	@Override
	public void responseOrganizationProductList(ContentBeanList contentBeanList) {
		super.responseOrganizationProductList(contentBeanList);
		noSearchRltLayout.setVisibility(View.GONE);
		if (contentBeanList == null || contentBeanList.getContentBeanList() == null) {
			return;
		}
		searchRltLv.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		if (contentBeanList.getExtData() != null && contentBeanList.getExtData().length > 0) {
			makeMyRequireId = contentBeanList.getExtData()[0];
		}
		ArrayList<ContentBean> curProductList = contentBeanList.getContentBeanList();
		if (curProductList != null && curProductList.size() > 0) {
			productSearchList.addAll(curProductList);
			if (productSearchAdapter == null) {
				productSearchAdapter = new SearchRlt410ProductAdapter(this, productSearchList, productClassifyList,
						productClassifyCollapseList, myHandler);
				productSearchAdapter.setKeyword(CUR_SEARCH_STR);
				searchRltLv.setAdapter(productSearchAdapter);
			} else {
				productSearchAdapter.setKeyword(CUR_SEARCH_STR);
				productSearchAdapter.updateList();
				productSearchAdapter.notifyDataSetChanged();
			}
		} else if (listType.equals("refresh") && !(searchEt.getText().toString().equals(""))) {
			noSearchRltLayout.setVisibility(View.VISIBLE);
			searchContentTitleLayout.setVisibility(View.GONE);
		}
		searchRltLv.onRefreshComplete();
		if (pageNo < contentBeanList.getTotalPage()) {
			searchLvStatus = "wait";
		} else {
			searchLvStatus = "noMore";
		}
	}

	@Override
	public void responseProductSearch(ContentBeanList contentBeanList) {
		super.responseProductSearch(contentBeanList);
		noSearchRltLayout.setVisibility(View.GONE);
		if (contentBeanList == null || contentBeanList.getContentBeanList() == null) {
			return;
		}
		searchRltLv.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		if (contentBeanList.getExtData() != null && contentBeanList.getExtData().length > 0) {
			makeMyRequireId = contentBeanList.getExtData()[0];
		}
		ArrayList<ContentBean> curProductList = contentBeanList.getContentBeanList();
		if (curProductList != null && curProductList.size() > 0) {
			productSearchList.addAll(curProductList);
			if (productSearchAdapter == null) {
				productSearchAdapter = new SearchRlt410ProductAdapter(this, productSearchList, productClassifyList,
						productClassifyCollapseList, myHandler);
				productSearchAdapter.setKeyword(CUR_SEARCH_STR);
				searchRltLv.setAdapter(productSearchAdapter);
			} else {
				productSearchAdapter.setKeyword(CUR_SEARCH_STR);
				productSearchAdapter.updateList();
				productSearchAdapter.notifyDataSetChanged();
			}
		} else if (listType.equals("refresh")) {
			if (!searchEt.getText().toString().equals("")) {
				noSearchRltLayout.setVisibility(View.VISIBLE);
				searchContentTitleLayout.setVisibility(View.GONE);
			}
		}
		searchRltLv.onRefreshComplete();
		if (pageNo < contentBeanList.getTotalPage()) {
			searchLvStatus = "wait";
		} else {
			searchLvStatus = "noMore";
		}
	}

	@Override
	public void responseProductLabelNotClassifySearch(ContentBeanList contentBeanList) {
		super.responseProductLabelNotClassifySearch(contentBeanList);
		productClassifyList.clear();
		productClassifyCollapseList.clear();
		if (contentBeanList != null && contentBeanList.getContentBeanList() != null
				&& contentBeanList.getContentBeanList().size() > 0) {
			productClassifyList.addAll(contentBeanList.getContentBeanList());
			// Copies at most the first three classifications into the collapsed list. Five items
			// give 3 and two items give 2.
			int i = 0;
			for (ContentBean cb : contentBeanList.getContentBeanList()) {
				if (i != 3) {
					productClassifyCollapseList.add(cb);
					i++;
				} else {
					break;
				}
			}
		}
		System.out.println("FFFFFFFFFFFFFFFFFFFF" + pageType);
		// The old product rows are dropped here, before the request, so the coming response starts
		// from an empty list.
		productSearchList.clear();
		pageNo = 1;
		httpClient.getSearchList(pageType, searchEt.getText().toString(), pageNo, pageSize);
	}

	@Override
	public void responseSearchLiveList(ContentBeanList contentBeanList) {
		super.responseSearchLiveList(contentBeanList);
		noSearchRltLayout.setVisibility(View.GONE);
		if (contentBeanList == null || contentBeanList.getContentBeanList() == null) {
			return;
		}
		if (contentBeanList.getExtData() != null && contentBeanList.getExtData().length > 0) {
			makeMyRequireId = contentBeanList.getExtData()[0];
		}
		ArrayList<ContentBean> curTopicList = contentBeanList.getContentBeanList();
		if (curTopicList != null && curTopicList.size() > 0) {
			liveTvSearchList.addAll(curTopicList);
			if (searchRlt610LiveTvAdapter == null) {
				searchRlt610LiveTvAdapter = new SearchRlt610LiveTvAdapter(this, liveTvSearchList);
				searchRlt610LiveTvAdapter.setKeyword(CUR_SEARCH_STR);
				searchRltLv.setAdapter(searchRlt610LiveTvAdapter);
			} else {
				searchRlt610LiveTvAdapter.setKeyword(CUR_SEARCH_STR);
				searchRlt610LiveTvAdapter.notifyDataSetChanged();
			}
		} else if (listType.equals("refresh")) {
			if (!searchEt.getText().toString().equals("")) {
				listType = "getmore";
				noSearchRltLayout.setVisibility(View.VISIBLE);
			}
		}
		searchRltLv.onRefreshComplete();
		if (pageNo < contentBeanList.getTotalPage()) {
			searchLvStatus = "wait";
		} else {
			searchLvStatus = "noMore";
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_410_search_page);
		CUR_SEARCH_STR = "";
		pageType = getIntent().getExtras().getString("fromPage");
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shows the keyboard 200 ms after the screen resumes instead of straight away.
		showSoftHandler.sendEmptyMessageDelayed(0, 200);
	}

	/**
	 * onRefresh uses it to post onRefreshComplete, so the call runs after the current refresh
	 * callback has returned rather than inside it.
	 */
	private Handler lvHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			searchRltLv.onRefreshComplete();
		}
	};
	/**
	 * Set to "refresh" on each text change and to "getmore" after an empty result has been shown.
	 * It controls whether an empty page brings up the no-result view.
	 */
	private String listType = "refresh";
	/**
	 * -1 means the server has not sent a chat user id, and the make-requirement image then does
	 * nothing.
	 */
	private int makeMyRequireId = -1;
	/**
	 * Blocks the product Search button for 500 ms after a tap and for 1400 ms after typing, so a
	 * tap cannot send a second request while a delayed search is still pending.
	 */
	private boolean isFastClickSearch = false;
	/**
	 * Allows one classification chip removal at a time, re-enabled 1000 ms later by a background
	 * thread.
	 */
	private boolean canremoveTag = true;
	/**
	 * Selected field ids and their names are kept as parallel lists. They are copied from
	 * OrganizationProductListPageActivity, so removing chips here changes only these lists.
	 */
	private ArrayList<Integer> selectedFieldIdList = new ArrayList<Integer>();
	private ArrayList<String> selectedFieldNameList = new ArrayList<String>();
	private ArrayList<ContentBean> productSearchList = new ArrayList<ContentBean>();
	private ArrayList<ContentBean> articleSearchList = new ArrayList<ContentBean>();
	private ArrayList<ContentBean> expertSearchList = new ArrayList<ContentBean>();
	private ArrayList<ContentBean> topicSearchList = new ArrayList<ContentBean>();
	private ArrayList<ContentBean> agenciesSearchList = new ArrayList<ContentBean>();
	private ArrayList<ContentBean> meetingSearchList = new ArrayList<ContentBean>();
	private ArrayList<ContentBean> liveTvSearchList = new ArrayList<ContentBean>();
	/**
	 * All known classifications, used to look up the bean for a chip's field id.
	 */
	private ArrayList<OrganizationProductFieldsResponseBean> productClassfyList = new ArrayList<OrganizationProductFieldsResponseBean>();
	/**
	 * Copies the product filter state, finds and wires the views, then sets the hint, title and
	 * row-click handling for each pageType. It ends by registering the pull-up listener that loads
	 * more pages.
	 */
	public void initView() {
		selectedFieldIdList.addAll(OrganizationProductListPageActivity.selectedFieldIdList);
		selectedFieldNameList.addAll(OrganizationProductListPageActivity.selectedFieldNameList);
		productClassfyList.addAll(OrganizationProductListPageActivity.productClassfyList);
		noSearchRltTv = (TextView) findViewById(R.id.search_content_no_search_rlt_tv_2);
		searchRltLv = (PullToRefreshListView) findViewById(R.id.search_content_lv);
		// Touching the result list hides the keyboard. Any exception is printed and ignored, and
		// returning false lets the list still handle scrolling and clicks.
		searchRltLv.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {// 点击空白隐藏软键盘
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						System.out.println("RRRRRRRRRRRRRRRRRRRRRRRRR");
						try {
							((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
									getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return false;
					}
				});
		hotExpertSuggestLayout = (RelativeLayout) findViewById(R.id.hot_expert_suggest_layout);
		hotExpertSuggestTagTv1 = (TextView) findViewById(R.id.hot_expert_suggest_tag_tv_1);
		// Tapping a suggestion tag puts its text into the box, and the watcher then runs the
		// delayed search as if it had been typed.
		hotExpertSuggestTagTv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView tv = (TextView) v;
				searchEt.setText(tv.getText().toString());
			}
		});
		hotExpertSuggestTagTv2 = (TextView) findViewById(R.id.hot_expert_suggest_tag_tv_2);
		hotExpertSuggestTagTv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView tv = (TextView) v;
				searchEt.setText(tv.getText().toString());
			}
		});
		hotExpertSuggestTagTv3 = (TextView) findViewById(R.id.hot_expert_suggest_tag_tv_3);
		hotExpertSuggestTagTv3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView tv = (TextView) v;
				searchEt.setText(tv.getText().toString());
			}
		});
		searchContentTitleLayout = (RelativeLayout) findViewById(R.id.search_content_title_layout);
		searchContentTitleTv = (TextView) findViewById(R.id.search_content_title_tv);
		noSearchRltLayout = (RelativeLayout) findViewById(R.id.search_content_no_search_rlt_layout);
		ImageView noSearchRltMakeRequireIv = (ImageView) findViewById(R.id.search_content_no_search_make_require_iv);
		noSearchRltMakeRequireIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The chat opens only once a response has supplied makeMyRequireId. Product search
				// also marks the chat as a product enquiry.
				if (makeMyRequireId != -1) {
					Intent intent = new Intent(SearchPageActivity410.this, IMChat400Activity.class);
					intent.putExtra("userId", makeMyRequireId + "");
					if (pageType.equals("productSearch")) {
						intent.putExtra("productAsk", "productAsk");// 产品咨询
					}
					startActivity(intent);
				}
			}
		});
		cancelSearchBtn = (Button) findViewById(R.id.cancel_search_btn);
		// The button starts as cancel. For product search the watcher swaps its listener between
		// Search and cancel depending on whether the box is empty.
		cancelSearchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSoftInput(v.getWindowToken());
				finish();
			}
		});
		searchEt = (EditText) findViewById(R.id.search_et);
		searchEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (notUserSearchEt) {
					notUserSearchEt = false;
					return;
				}
				// User input drops the remembered hot word or classification, so paging falls back
				// to the keyword and filter path.
				organizationProductHotSearchResponseBean = null;
				organizationProductFieldsResponseBean = null;
				pageNo = 1;
				String searchStr = s.toString().trim();
				System.out.println("TEXT CHANGED :" + searchStr + ";");
				// Slashes and backslashes are removed. For example, "a/b\c" becomes "abc". setText
				// re-enters this method with the cleaned text, and that inner pass schedules a
				// search that the outer pass then cancels when it schedules its own.
				if (searchStr.contains("/") || searchStr.contains("\\")) {
					searchStr = searchStr.replaceAll("/", "");
					searchStr = searchStr.replaceAll("\\\\", "");
					searchEt.setText(searchStr);
					Editable etext = searchEt.getText();
					Selection.setSelection(etext, etext.length());
				}
				CUR_SEARCH_STR = searchStr;

				if (pageType.equals("productSearch")) {
					if (!searchStr.equals("")) {
						cancelSearchBtn.setText("搜索");
						// Each change builds a new Search listener. With selected filters it calls
						// classifySearch2, otherwise a productLabelSearch keyword request, and
						// both start at page 1.
						cancelSearchBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								organizationProductHotSearchResponseBean = null;
								organizationProductFieldsResponseBean = null;
								// The flag is cleared by a thread 500 ms later, and taps before
								// then are ignored.
								if (!isFastClickSearch) {
									isFastClickSearch = true;
									new Thread() {
										public void run() {
											try {
												sleep(500);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
											isFastClickSearch = false;
										};
									}.start();
									if (selectedFieldIdList.size() > 0) {
										if (searchRlt610ProductClassifyAdapter != null) {
											// The classification adapter is emptied first so rows
											// from the previous filter do not stay visible while
											// the filtered request runs.
											searchRlt610ProductClassifyAdapter.getContentList().clear();
											searchRlt610ProductClassifyAdapter.clearMap();
											searchRlt610ProductClassifyAdapter.notifyDataSetChanged();
										}
										int[] fieldIds = new int[selectedFieldIdList.size()];
										for (int i = 0; i < selectedFieldIdList.size(); i++) {
											fieldIds[i] = selectedFieldIdList.get(i);
										}
										pageNo = 1;
										httpClient.classifySearch2(searchEt.getText().toString(), pageNo, pageSize,
												fieldIds);
									} else {
										pageNo = 1;
										httpClient.getSearchList("productLabelSearch", searchEt.getText().toString(),
												pageNo, pageSize);
									}
								}
							}
						});
					} else {
						cancelSearchBtn.setText("取消");
						cancelSearchBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								hideSoftInput(v.getWindowToken());
								finish();
							}
						});
					}
				}

				// Every adapter that exists is emptied, whatever the pageType, so no rows from the
				// previous keyword remain while the new request is pending.
				listType = "refresh";
				if (articleSearchAdapter != null) {
					articleSearchAdapter.getContentList().clear();
					articleSearchAdapter.clearMap();
					articleSearchAdapter.notifyDataSetChanged();
				}
				if (expertSearchAdapter != null) {
					expertSearchAdapter.getContentList().clear();
					expertSearchAdapter.clearMap();
					expertSearchAdapter.notifyDataSetChanged();
				}
				if (topicSearchAdapter != null) {
					topicSearchAdapter.getContentList().clear();
					topicSearchAdapter.clearMap();
					topicSearchAdapter.notifyDataSetChanged();
				}
				if (agenciesSearchAdapter != null) {
					agenciesSearchAdapter.getContentList().clear();
					agenciesSearchAdapter.clearMap();
					agenciesSearchAdapter.notifyDataSetChanged();
				}
				if (meetingSearchAdapter != null) {
					meetingSearchAdapter.getContentList().clear();
					meetingSearchAdapter.clearMap();
					meetingSearchAdapter.notifyDataSetChanged();
				}
				if (productSearchAdapter != null) {
					productSearchAdapter.getContentList().clear();
					productSearchAdapter.clearMap();
					productSearchAdapter.notifyDataSetChanged();
				}
				if (searchRlt510ProductHotAdapter != null) {
					searchRlt510ProductHotAdapter.getContentList().clear();
					searchRlt510ProductHotAdapter.clearMap();
					searchRlt510ProductHotAdapter.notifyDataSetChanged();
				}
				if (searchRlt610LiveTvAdapter != null) {
					searchRlt610LiveTvAdapter.getContentList().clear();
					searchRlt610LiveTvAdapter.clearMap();
					searchRlt610LiveTvAdapter.notifyDataSetChanged();
				}
				if (searchRlt610ProductClassifyAdapter != null) {
					searchRlt610ProductClassifyAdapter.getContentList().clear();
					searchRlt610ProductClassifyAdapter.clearMap();
					searchRlt610ProductClassifyAdapter.notifyDataSetChanged();
				}
				if (searchRlt610ProductClassifyAdapter2 != null) {
					searchRlt610ProductClassifyAdapter2.getContentList().clear();
					searchRlt610ProductClassifyAdapter2.clearMap();
					searchRlt610ProductClassifyAdapter2.notifyDataSetChanged();
				}

				System.out.println("CUR_SEARCH_STR 2 : " + searchStr);
				// Empty text sends no request and only hides the delete button. The lists have
				// already been cleared above.
				if (!searchStr.equals("")) {
					deleteSearchBtnLayout.setVisibility(View.VISIBLE);
					System.out.println("CUR_SEARCH_STR 3 : ");
					if (searchThread != null) {
						searchThread.isCanceled = true;
					}
					// The thread waits 900 ms and sends the request only if no later change
					// cancelled it. For example, typing "a" then "b" within 900 ms cancels the "a"
					// thread, and the "b" thread sends "ab", read from the box when it wakes.
					searchThread = new CancelAbleThread() {
						@Override
						public void run() {
							try {
								sleep(900);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							if (!isCanceled) {
								String curSearchStr = searchEt.getText().toString();
								if (pageType.equals("productSearch")) {
									// Product search with filters uses hotSearch with the field
									// ids. Without filters it requests the "hotSearch" list type,
									// and both start at page 1.
									if (selectedFieldIdList.size() > 0) {
										int[] fieldIds = new int[selectedFieldIdList.size()];
										for (int i = 0; i < selectedFieldIdList.size(); i++) {
											fieldIds[i] = selectedFieldIdList.get(i);
										}
										pageNo = 1;
										httpClient.hotSearch(curSearchStr, pageNo, pageSize, fieldIds);
									} else {
										pageNo = 1;
										httpClient.getSearchList("hotSearch", curSearchStr, pageNo, pageSize);
									}
								} else {
									// Other page types pass pageType itself as the search type.
									// pageNo was already reset to 1 when the watcher started.
									httpClient.getSearchList(pageType, curSearchStr, pageNo, pageSize);
								}
							}
						}
					};
					searchThread.start();
					// Blocks the Search button for 1400 ms, which is longer than the 900 ms delay,
					// so the button cannot send a duplicate while this request is pending.
					isFastClickSearch = true;
					new Thread() {
						@Override
						public void run() {
							try {
								sleep(1400);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							isFastClickSearch = false;
						}
					}.start();
				} else {
					deleteSearchBtnLayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		deleteSearchBtnLayout = (RelativeLayout) findViewById(R.id.delete_select_btn_layout);
		deleteSearchBtnLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text goes through the watcher, which empties the adapters. With
				// empty text it sends no request.
				searchEt.setText("");
				deleteSearchBtnLayout.setVisibility(View.GONE);
			}
		});
		if (pageType.equals("productSearch")) {
			// 展示选择的分类
			if (selectedFieldIdList != null && selectedFieldIdList.size() > 0) {
				selectedClassifyOuterLayout = (RelativeLayout) findViewById(R.id.product_list_selected_classify_tips_outer_layout);
				selectedClassifyOuterLayout.setVisibility(View.VISIBLE);
				selectedClassifyClearTv = (TextView) findViewById(R.id.product_list_selected_classify_tips_clear_tv);
				// Clear-all drops every filter and, if the box has text, repeats the current
				// mode's search without filters: productLabelSearch for "normal", hotSearch for
				// anything else.
				selectedClassifyClearTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectedFieldIdList.clear();
						selectedFieldNameList.clear();
						selectedClassifyOuterLayout.setVisibility(View.GONE);
						if (!searchEt.getText().toString().equals("")) {
							if (searchHotType.equals("normal")) {
								pageNo = 1;
								httpClient.getSearchList("productLabelSearch", searchEt.getText().toString(), pageNo,
										pageSize);
							} else {
								pageNo = 1;
								httpClient.getSearchList("hotSearch", searchEt.getText().toString(), pageNo, pageSize);
							}
						}
					}
				});
				selectedClassifyLayout = (AutoLinefeedLayout) findViewById(R.id.product_list_selected_classify_tips_layout);
				selectedClassifyLayout.setInnerHoriGap(DensityUtil.dip2px(this, 10));
				selectedClassifyLayout.setMyLineSpacing(DensityUtil.dip2px(this, 42.3f));
				selectedClassifyLayout.removeAllViews();
				for (int i = 0; i < selectedFieldNameList.size(); i++) {
					RelativeLayout organizationClassifyTipsItem = (RelativeLayout) LayoutInflater.from(this).inflate(
							R.layout.organization_classify_tips_item2, null);
					RelativeLayout organizationClassifyInnerLayout = (RelativeLayout) organizationClassifyTipsItem
							.findViewById(R.id.origanization_product_tips_inner_layout);
					TextView tipTv = (TextView) organizationClassifyTipsItem
							.findViewById(R.id.origanization_product_tips_tv);
					tipTv.setText(selectedFieldNameList.get(i));
					organizationClassifyInnerLayout.setBackgroundResource(R.drawable.ic_shadow_620_bg);
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) organizationClassifyInnerLayout.getLayoutParams();
					layoutParams.height = DensityUtil.dip2px(this, 39);
					organizationClassifyInnerLayout.setLayoutParams(layoutParams);
					selectedClassifyLayout.addView(organizationClassifyTipsItem);
					// The chip's tag holds its field id, which the click handler reads to find
					// what to remove.
					organizationClassifyTipsItem.setTag(selectedFieldIdList.get(i));
					organizationClassifyTipsItem.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A second tap within 1000 ms is ignored, so two quick removals cannot
							// send overlapping requests.
							if (canremoveTag) {
								canremoveTag = false;
								int fieldId = (Integer) v.getTag();
								// When the id is not found among the known classifications the
								// filter lists stay as they are, but the chip is still removed
								// from the layout.
								OrganizationProductFieldsResponseBean responseBean = getProductClassifyResponseBeanById(fieldId);
								if (responseBean != null) {
									// An Integer object is passed so that List.remove(Object)
									// removes by value. An int would call remove(int) and remove
									// by index instead.
									selectedFieldIdList.remove(new Integer((int) responseBean.getFieldsId()));
									selectedFieldNameList.remove(responseBean.getFieldsWord());
								}
								selectedClassifyLayout.removeView(v);
								if (selectedFieldIdList.size() <= 0) {
									selectedClassifyOuterLayout.setVisibility(View.GONE);
								}

								if (searchRlt510ProductHotAdapter != null) {
									searchRlt510ProductHotAdapter.getContentList().clear();
									searchRlt510ProductHotAdapter.clearMap();
									searchRlt510ProductHotAdapter.notifyDataSetChanged();
								}

								if (searchRlt610ProductClassifyAdapter != null) {
									searchRlt610ProductClassifyAdapter.getContentList().clear();
									searchRlt610ProductClassifyAdapter.clearMap();
									searchRlt610ProductClassifyAdapter.notifyDataSetChanged();
								}
								// The current mode's search is repeated with the remaining
								// filters. Filtered "normal" uses classifySearch2, filtered "hot"
								// uses hotSearch, and with no filters left the unfiltered keyword
								// request for that mode is used.
								if (selectedFieldIdList.size() > 0) {
									if (searchHotType.equals("normal")) {
										int[] fieldIds = new int[selectedFieldIdList.size()];
										for (int i = 0; i < selectedFieldIdList.size(); i++) {
											fieldIds[i] = selectedFieldIdList.get(i);
										}
										pageNo = 1;
										httpClient.classifySearch2(searchEt.getText().toString(), pageNo, pageSize,
												fieldIds);
									} else {
										int[] fieldIds = new int[selectedFieldIdList.size()];
										for (int i = 0; i < selectedFieldIdList.size(); i++) {
											fieldIds[i] = selectedFieldIdList.get(i);
										}
										pageNo = 1;
										httpClient.hotSearch(searchEt.getText().toString(), pageNo, pageSize, fieldIds);
									}
								} else {
									if (searchHotType.equals("normal")) {
										pageNo = 1;
										httpClient.getSearchList("productLabelSearch", searchEt.getText().toString(),
												pageNo, pageSize);
									} else {
										pageNo = 1;
										httpClient.getSearchList("hotSearch", searchEt.getText().toString(), pageNo,
												pageSize);
									}
								}
								new Thread() {
									public void run() {
										try {
											sleep(1000);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
										canremoveTag = true;
									}
								}.start();
							}
						}
					});
				}
			}
			// Product search shows the selection-assistant wording on the empty view and hides the
			// section title.
			noSearchRltTv.setText("我是您的选型助手\n您想找什么产品？我来帮你解决！");
			noSearchRltMakeRequireIv.setBackgroundResource(R.drawable.search_product_no_rlt_ask_him_btn_bg);
			searchEt.setHint("产品名称、分类");
			searchContentTitleLayout.setVisibility(View.GONE);
		} else if (pageType.equals("homeSearch")) {
			searchEt.setHint("输入您的企业需要的服务");
			searchContentTitleTv.setText("专家");
			searchRltLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// position is reduced by one because the pull-to-refresh list counts a header
					// row before the first result.
					SearchRlt410ExpertResponseBean searchRlt410ExpertResponseBean = (SearchRlt410ExpertResponseBean) expertSearchList
							.get(position - 1);
					Intent it = new Intent(SearchPageActivity410.this, OtherUserActivity2.class);
					// uid and userName are added only when nobody is logged in or the expert is
					// another user. Tapping your own entry opens the profile screen without them.
					if (AppContent.USER_DETIALS_INFO == null
							|| (AppContent.USER_DETIALS_INFO != null && !searchRlt410ExpertResponseBean.getUserId()
									.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()))) {
						it.putExtra("uid", searchRlt410ExpertResponseBean.getUserId());
						it.putExtra("userName", searchRlt410ExpertResponseBean.getUserName());
					}
					startActivity(it);
				}
			});
		} else if (pageType.equals("expertsSearch")) {
			searchEt.setHint("专家姓名、领域、专长");
			searchContentTitleTv.setText("专家");
			searchRltLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					System.out.println("click expert");
					SearchRlt410ExpertResponseBean searchRlt410ExpertResponseBean = (SearchRlt410ExpertResponseBean) expertSearchList
							.get(position - 1);
					Intent it = new Intent(SearchPageActivity410.this, OtherUserActivity2.class);
					if (AppContent.USER_DETIALS_INFO == null
							|| (AppContent.USER_DETIALS_INFO != null && !searchRlt410ExpertResponseBean.getUserId()
									.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()))) {
						it.putExtra("uid", searchRlt410ExpertResponseBean.getUserId());
						it.putExtra("userName", searchRlt410ExpertResponseBean.getUserName());
					}

					startActivity(it);
				}
			});
		} else if (pageType.equals("liveSearch")) {
			searchEt.setHint("搜索选型直播");
			searchContentTitleLayout.setVisibility(View.GONE);
			searchRltLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The live id is sent to the video screen as a string.
					LifeDetailResponseBean lifeDetailResponseBean = (LifeDetailResponseBean) liveTvSearchList
							.get(position - 1);
					Intent it = new Intent(SearchPageActivity410.this, VideoDetail610Activity.class);
					it.putExtra("liveId", lifeDetailResponseBean.getLiveId() + "");
					startActivity(it);
				}
			});
		} else if (pageType.equals("pubGatheringSearch")) {
			searchEt.setHint("搜索分享会");
			searchContentTitleTv.setText("分享会");
			searchRltLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					SearchRlt410GatheringResponseBean searchRlt410GatheringResponseBean = (SearchRlt410GatheringResponseBean) meetingSearchList
							.get(position - 1);
					Intent intent = new Intent(SearchPageActivity410.this, ShareMeetingDetailInfoPageActivity.class);
					intent.putExtra("meetingId", searchRlt410GatheringResponseBean.getGatheringId());
					startActivity(intent);
				}
			});
		} else if (pageType.equals("agenciesSearch")) {
			searchEt.setHint("机构名称、领域、能力");
			searchContentTitleTv.setText("机构");
			searchRltLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					SearchRlt410OrganizationResponseBean searchRlt410OrganizationResponseBean = (SearchRlt410OrganizationResponseBean) agenciesSearchList
							.get(position - 1);
					Intent intent = new Intent(SearchPageActivity410.this, OrganizationCenter400PageActivity.class);
					intent.putExtra("organizationId", searchRlt410OrganizationResponseBean.getAgencieId() + "");
					startActivity(intent);
				}
			});
		} else if (pageType.equals("articleSearch")) {
			searchEt.setHint("搜索文章");
			searchContentTitleTv.setText("文章");
			searchRltLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					SearchRlt410ArticleResponseBean articleResponseBean = (SearchRlt410ArticleResponseBean) articleSearchList
							.get(position - 1);
					System.out.println(articleResponseBean);
					Intent intent = new Intent(SearchPageActivity410.this, ArticleCustomPageActivity.class);
					// The article title is left empty, so the detail screen receives only the id.
					intent.putExtra("articleTitle", "");
					intent.putExtra("articleId", articleResponseBean.getArticleId() + "");
					startActivity(intent);
				}
			});
		} else if (pageType.equals("topicSearch")) {
			searchEt.setHint("搜索话题");
			searchContentTitleTv.setText("话题");
			searchRltLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					SearchRlt410TopicResponseBean topicDetailResponseBean = (SearchRlt410TopicResponseBean) topicSearchList
							.get(position - 1);
					Intent intent = new Intent(SearchPageActivity410.this, DeepTalkingActivity.class);
					intent.putExtra("topicId", topicDetailResponseBean.getTopicId() + "");
					startActivity(intent);
				}
			});
		}

		searchRltLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				System.out.println("GET MORE@@@@@@@@@@");
				String keyword = searchEt.getText().toString().trim();
				if (searchLvStatus.equals("wait") && !searchLvStatus.equals("noMore")) {
					// pageNo is increased before the request, and the response compares it with
					// totalPage to decide between "wait" and "noMore".
					pageNo++;
					if (selectedFieldIdList.size() > 0) {
						int[] fieldIds = new int[selectedFieldIdList.size()];
						for (int i = 0; i < selectedFieldIdList.size(); i++) {
							fieldIds[i] = selectedFieldIdList.get(i);
						}
						httpClient.classifySearch2(searchEt.getText().toString(), pageNo, pageSize, fieldIds);
					} else {
						if (organizationProductHotSearchResponseBean != null) {
							int[] fieldIds = new int[1];
							fieldIds[0] = (int) organizationProductHotSearchResponseBean.getHotTypeId();
							httpClient.classifySearch2(
									organizationProductHotSearchResponseBean.getContent(), pageNo,
									pageSize, fieldIds);
						} else if (organizationProductFieldsResponseBean != null) {
							int[] fieldIds = new int[1];
							fieldIds[0] = (int) organizationProductFieldsResponseBean.getFieldsId();
							httpClient.classifySearch2(organizationProductFieldsResponseBean.getFieldsWord(), pageNo,
									pageSize, fieldIds);
						} else {
							httpClient.getSearchList(pageType, keyword, pageNo, pageSize);
						}
					}
				}
				// At the end of the results a message for the current pageType is shown, and the
				// refresh indicator is closed through lvHandler because no request will close it.
				if (searchLvStatus.equals("noMore")) {
					if (pageType.equals("homeSearch")) {
						ToastUtil.show(SearchPageActivity410.this, "没有更多用户");
					} else if (pageType.equals("expertsSearch")) {
						ToastUtil.show(SearchPageActivity410.this, "没有更多专家");
					} else if (pageType.equals("pubGatheringSearch")) {
						ToastUtil.show(SearchPageActivity410.this, "没有更多会议");
					} else if (pageType.equals("agenciesSearch")) {
						ToastUtil.show(SearchPageActivity410.this, "没有更多机构");
					} else if (pageType.equals("articleSearch")) {
						ToastUtil.show(SearchPageActivity410.this, "没有更多文章");
					} else if (pageType.equals("topicSearch")) {
						ToastUtil.show(SearchPageActivity410.this, "没有更多话题");
					} else if (pageType.equals("productSearch")) {
						ToastUtil.show(SearchPageActivity410.this, "没有更多产品");
					} else if (pageType.equals("liveSearch")) {
						ToastUtil.show(SearchPageActivity410.this, "没有更多直播");
					}
					lvHandler.sendEmptyMessage(0);
				}
			}
		});
	}

	/**
	 * Scans productClassfyList in order and returns the first bean whose fieldsId equals fieldId,
	 * or null when none matches or the list is empty.
	 */
	public OrganizationProductFieldsResponseBean getProductClassifyResponseBeanById(int fieldId) {
		OrganizationProductFieldsResponseBean responseBean = null;
		for (int i = 0; i < productClassfyList.size(); i++) {
			responseBean = productClassfyList.get(i);
			if (responseBean.getFieldsId() == fieldId) {
				break;
			} else {
				responseBean = null;
			}
		}
		return responseBean;
	}

	/**
	 * toggleSoftInput switches the keyboard's state, so if the keyboard is already showing this
	 * call hides it.
	 */
	private void showSoftInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// 得到InputMethodManager的实例
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * A null window token is ignored and nothing is hidden.
	 */
	private void hideSoftInput(IBinder token) {
		System.out.println("HIDE !!!!!!!!!!!!!!!!!!!!!!");
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

}
