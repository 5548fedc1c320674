/*
 * Shows a column page as six pull-to-refresh lists stacked in one layout, of which only the one
 * named by curSelectType is visible. Pulling a list asks the HTTP client for page 1 or for the
 * next page. The reply comes back through setPageData, which replaces or appends that list's
 * items, builds its adapter on first use, switches to its tab and sets its loading state.
 * titleTvSelected swaps visibility, reports tab clicks and fetches a tab's first page when its
 * list is empty. The root view is inflated once and reused across onCreateView calls, so the lists
 * and their loaded items survive re-attachment.
 */
package com.fenlenor.yueju.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.ArticleCustomPageActivity;
import com.fenlenor.yueju.activity.DeepTalkingActivity;
import com.fenlenor.yueju.activity.Index400PageActivity;
import com.fenlenor.yueju.adapter.DeepTalkingTopicListAdapter;
import com.fenlenor.yueju.adapter.SpecialColumnStyle1Adapter;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.beans.Article400ResponseBean;
import com.fenlenor.yueju.net.beans.CarouselListItemBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.TopicDetailResponseBean;
import com.fenlenor.yueju.net.beans.request.YueJuAnalysisRequestBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * setPageData and titleTvSelected dereference the list views found by initView, so they may only
 * be called after onCreateView has inflated the layout.
 */
public class IndexPageSpecialColumnFragment extends Fragment{


	/**
	 * Kept across onCreateView calls; once non-null, the layout, its list views and their
	 * listeners already exist and are reused rather than rebuilt.
	 */
	private View rootView;
	/**
	 * Set to the host activity in onCreateView; used to build intents and adapters and to log
	 * monitor events.
	 */
	private Context context;
	private PullToRefreshListView meetingLv;
	private ScaleAnimation sAnim;
	/**
	 * Key of the visible list: one of YuejuAll, YuejuHot, ExpertLecture, HundredSchool, SucessCase
	 * or DeepTalk. titleTvSelected compares against it and lvHandler reads it to pick the list
	 * whose indicator to close.
	 */
	private String curSelectType = "YuejuAll";
	private RelativeLayout specialColumnContentLayout,expertLectureContentLayout, yuejuHotContentLayout, 
	sucessCaseContentLayout,deepTalkContentLayout,hundredSchoolsContentLayout,yuejuAllContentLayout;
	
	
	/**
	 * Null after the no-argument constructor until onCreateView fills it, so listener and
	 * tab-switch code must not run before then.
	 */
	private YueJuHttpClient httpClient;
	
	private PullToRefreshListView yuejuAllContentLv,yuejuDeepTalkLv,yuejuHotContentLv,expertLectureContentLv,hundredSchoolsContentLv,sucessCaseContentLv;
	
	/**
	 * Holds wait, refresh or noMore. Wait means idle with more pages to fetch, refresh means a
	 * pull-down request is out and its reply replaces the list, and noMore means the last page or
	 * an empty page came back. The five other lists below use the same scheme.
	 */
	private String yueJuAllLvLoadingStatus = "wait";
	/**
	 * One-based page of the last request for this list. Pull-down resets it to 1, pull-up
	 * increments it before asking, and setPageData compares it with the reply's total page count.
	 */
	private int yueJuAllLvCurrentPage = 1;
	private int yueJuAllPageSize = 10;
	
	private String yueJuHotLvLoadingStatus = "wait";
	private int yueJuHotLvCurrentPage = 1;
	private int yueJuHotPageSize = 10;
	
	private String expertLectureLvLoadingStatus = "wait";
	private int expertLectureLvCurrentPage = 1;
	private int expertLecturePageSize = 10;
	
	private String hundredSchoolsLvLoadingStatus = "wait";
	private int hundredSchoolsLvCurrentPage = 1;
	private int hundredSchoolsPageSize = 10;
	
	private String sucessCaseLvLoadingStatus = "wait";
	private int sucessCaseLvCurrentPage = 1;
	private int sucessCasePageSize = 10;
	
	
	private String deepTalkLvLoadingStatus = "wait";
	private int deepTalkLvCurrentPage = 1;
	private int deepTalkPageSize = 10;
	/**
	 * Passed as the third argument of every getTopicList call for the deep-talk list.
	 */
	private int commentCount = 3;
	
	/**
	 * Created without a Looper argument, so messages are handled later on the creating thread's
	 * looper, after the pull-up callback that sent them has returned. It closes only the indicator
	 * of the list named by curSelectType.
	 */
	private Handler lvHandler = new Handler() {
		public void handleMessage(Message msg) {
			// 下拉刷新执行完毕
			if(curSelectType.equals("YuejuAll")) {
				yuejuAllContentLv.onRefreshComplete();
			} else if(curSelectType.equals("YuejuHot")){
				yuejuHotContentLv.onRefreshComplete();
			} else if(curSelectType.equals("ExpertLecture")) {
				expertLectureContentLv.onRefreshComplete();
			} else if(curSelectType.equals("HundredSchool")) {
				hundredSchoolsContentLv.onRefreshComplete();
			} else if(curSelectType.equals("SucessCase")) {
				sucessCaseContentLv.onRefreshComplete();
			} else if (curSelectType.equals("DeepTalk")) {
				yuejuDeepTalkLv.onRefreshComplete();
			}
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = this.getActivity();
		// A fragment built by the no-argument constructor arrives here with no client, so it
		// borrows the activity's shared static one.
		if (httpClient == null) {
			httpClient = Index400PageActivity.httpClient;
		}
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.fragment_index_page_special_column, container,
					false);
			// initView must run before anything else touches the list views, because it is what
			// assigns them and attaches their listeners.
			initView();
			titleTvSelected("YuejuAll");
			
			FragmentHolder fHolder = new FragmentHolder();
			
			fHolder.yuejuAllContentLv = yuejuAllContentLv;
			fHolder.yuejuHotContentLv = yuejuHotContentLv;
			fHolder.expertLectureContentLv = expertLectureContentLv;
			fHolder.hundredSchoolsContentLv = hundredSchoolsContentLv;
			fHolder.sucessCaseContentLv = sucessCaseContentLv;
			fHolder.yuejuDeepTalkLv = yuejuDeepTalkLv;
			// The first page is requested through the activity's shared static client, not the
			// httpClient field. The field is set by the one-argument constructor, or from that
			// shared client when it was left null.
			Index400PageActivity.httpClient.getArticleListByArticleType("32", "0", yueJuAllLvCurrentPage, yueJuAllPageSize);
		} else {
			// On a later call the cached view may still sit in the previous container; Android
			// rejects adding a view that already has a parent, so it is detached first.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}
	
	public class FragmentHolder {
		public PullToRefreshListView yuejuAllContentLv;
		public PullToRefreshListView yuejuHotContentLv;
		public PullToRefreshListView expertLectureContentLv;
		public PullToRefreshListView hundredSchoolsContentLv;
		public PullToRefreshListView sucessCaseContentLv;
		public PullToRefreshListView yuejuDeepTalkLv;
	}
	
	/**
	 * Returns one of the six tab keys listed at curSelectType.
	 */
	public String getCurSelectType() {
		return curSelectType;
	}
	
	/**
	 * This no-argument constructor leaves httpClient null. onCreateView then takes the
	 * activity's shared client before any refresh, click or tab-switch path uses it.
	 */
	public IndexPageSpecialColumnFragment() {
		
	}
	
	/**
	 * When Android recreates a fragment it uses the no-argument constructor, so a client passed
	 * here is then lost and onCreateView's fallback supplies one instead.
	 */
	public IndexPageSpecialColumnFragment(YueJuHttpClient httpClient) {
		this.httpClient = httpClient;
	}

	public PullToRefreshListView getRefreshView() {
		return meetingLv;
	}

	/**
	 * Looks up the layouts and the six lists, then attaches a click listener and a two-way refresh
	 * listener to each list. It finishes by hiding every list except the all-list, which is the
	 * state curSelectType starts in.
	 */
	public void initView() {
		specialColumnContentLayout = (RelativeLayout)rootView.findViewById(R.id.special_column_content_layout);
		yuejuAllContentLayout = (RelativeLayout)rootView.findViewById(R.id.yueju_all_content_layout);
		yuejuHotContentLayout = (RelativeLayout)rootView.findViewById(R.id.yueju_hot_content_layout);
		expertLectureContentLayout = (RelativeLayout)rootView.findViewById(R.id.expert_lecture_content_layout);
		hundredSchoolsContentLayout = (RelativeLayout)rootView.findViewById(R.id.hundred_schools_content_layout);
		sucessCaseContentLayout = (RelativeLayout)rootView.findViewById(R.id.sucess_case_content_layout);
		deepTalkContentLayout = (RelativeLayout)rootView.findViewById(R.id.deep_talk_content_layout);
		
		yuejuAllContentLv = (PullToRefreshListView)rootView.findViewById(R.id.yueju_all_content_lv);
		yuejuHotContentLv = (PullToRefreshListView)rootView.findViewById(R.id.yueju_hot_content_lv);
		expertLectureContentLv = (PullToRefreshListView)rootView.findViewById(R.id.expert_lecture_content_lv);
		
		hundredSchoolsContentLv = (PullToRefreshListView)rootView.findViewById(R.id.hundred_schools_content_lv);
		sucessCaseContentLv = (PullToRefreshListView)rootView.findViewById(R.id.sucess_case_content_lv);
		yuejuDeepTalkLv = (PullToRefreshListView)rootView.findViewById(R.id.deep_talk_content_lv);
		
		
		// Scales from 1x to 1.2x about the view's centre over 300 ms; setFillAfter keeps the
		// enlarged size once the animation ends.
		sAnim = new ScaleAnimation(1, 1.2f, 1, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		sAnim.setDuration(300);
		sAnim.setFillAfter(true);

		// Taps map a list-view position back to an entry of yueJuAllContentList and open the
		// article screen with that entry.
		yuejuAllContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			private Article400ResponseBean articleResponseBean;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// header rows (and the carousel, if present) come before the list items
				if(discoverCarouseList != null && discoverCarouseList.size() > 0) {
					// For example, with a non-empty carousel a tap at position 2 reads entry 0;
					// without one, position 1 reads entry 0. Each entry must really be an
					// Article400ResponseBean, or the cast throws ClassCastException.
					articleResponseBean = (Article400ResponseBean) yueJuAllContentList.get(position-2);	
				}	else {
					articleResponseBean = (Article400ResponseBean) yueJuAllContentList.get(position-1);
				}
				System.out.println(articleResponseBean);
				Intent intent = new Intent(context ,
						ArticleCustomPageActivity.class);
				intent.putExtra("articleTitle", "全部");
				// Appending an empty string turns the id into its string form, which is what the
				// article screen receives under articleId.
				intent.putExtra("articleId",
						articleResponseBean.getArticleId() + "");
				// Passing the bean through putExtra compiles only because it is Serializable or
				// Parcelable.
				intent.putExtra("Article400ResponseBean", articleResponseBean);
				startActivity(intent);
			}
		});
		
		// Pull-down restarts the list at page 1; pull-up fetches the next page. Replies are
		// handled by setPageData, keyed by its type argument.
		yuejuAllContentLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// A pull-down is ignored while a refresh is already out, so only one page-1
				// request is pending at a time.
				if (yueJuAllLvLoadingStatus.equals("wait")
						|| yueJuAllLvLoadingStatus.equals("noMore")) {
					yueJuAllLvLoadingStatus = "refresh";
					yueJuAllLvCurrentPage = 1;
					// The carousel is reloaded alongside page 1; its presence changes the click
					// offset used for this list and the hot list.
					httpClient.getDiscoverPageCarouselList420();
					httpClient.getArticleListByArticleType("32", "0", yueJuAllLvCurrentPage , yueJuAllPageSize);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// The noMore test is implied by the wait test, so a request goes out only in the
				// wait state. In the refresh state neither branch runs, and the indicator is
				// closed when setPageData handles the pending reply.
				if (yueJuAllLvLoadingStatus.equals("wait")
						&& !yueJuAllLvLoadingStatus.equals("noMore")) {
					yueJuAllLvCurrentPage++;
					httpClient.getArticleListByArticleType("32", "0", yueJuAllLvCurrentPage , yueJuAllPageSize);
				}
				// No request is sent for an exhausted list, so the indicator is closed through
				// lvHandler instead of waiting for a reply.
				if (yueJuAllLvLoadingStatus.equals("noMore")) {
					lvHandler.sendEmptyMessage(0);
				}
			}
		});
		
		yuejuHotContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			private Article400ResponseBean articleResponseBean;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// Reports click id 73 with source id 14 through sendRepairAnalysis, then logs a
				// ClickArticle monitor event, before opening the article.
				YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
				requestBean.setClickId(73);
				requestBean.setSourceId(14);
				httpClient.sendRepairAnalysis(requestBean);
				
				Map<String, Object> customMap = new HashMap<String, Object>();
				customMap.put("ArticleLocation", "发现页专栏列表");	
				LorvatecMonitorAgent.getInstance().eventInfo(context, "ClickArticle", customMap);
				
				// Uses the same shared discoverCarouseList as the all-list to decide between an
				// offset of 2 and 1.
				if(discoverCarouseList != null && discoverCarouseList.size() > 0) {
					articleResponseBean = (Article400ResponseBean) yueJuHotContentList.get(position-2);	
				}	else {
					articleResponseBean = (Article400ResponseBean) yueJuHotContentList.get(position-1);
				}
				Intent intent = new Intent(context ,
						ArticleCustomPageActivity.class);
				intent.putExtra("articleTitle", "热点文章");
				intent.putExtra("articleId",
						articleResponseBean.getArticleId() + "");
				intent.putExtra("Article400ResponseBean", articleResponseBean);
				startActivity(intent);
			}
		});
		
		// Same refresh scheme as the all-list, driven by the hot list's own status and page
		// fields.
		yuejuHotContentLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				if (yueJuHotLvLoadingStatus.equals("wait")
						|| yueJuHotLvLoadingStatus.equals("noMore")) {
					yueJuHotLvLoadingStatus = "refresh";
					yueJuHotLvCurrentPage = 1;
					httpClient.getDiscoverPageCarouselList420();
					httpClient.getArticleListByArticleType("32", "0", yueJuHotLvCurrentPage , yueJuHotPageSize);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				if (yueJuHotLvLoadingStatus.equals("wait")
						&& !yueJuHotLvLoadingStatus.equals("noMore")) {
					yueJuHotLvCurrentPage++;
					httpClient.getArticleListByArticleType("32", "0", yueJuHotLvCurrentPage , yueJuHotPageSize);
				}
				if (yueJuHotLvLoadingStatus.equals("noMore")) {
					lvHandler.sendEmptyMessage(0);
				}
			}
		});
		
		expertLectureContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
				requestBean.setClickId(73);
				requestBean.setSourceId(14);
				httpClient.sendRepairAnalysis(requestBean);
				
				// This list always subtracts 1, so position 1 reads entry 0 whether or not a
				// carousel is loaded.
				Article400ResponseBean articleResponseBean = (Article400ResponseBean) expertLectureContentList.get(position-1);
				System.out.println(articleResponseBean);
				Intent intent = new Intent(context ,
						ArticleCustomPageActivity.class);
				intent.putExtra("articleTitle", "分享会回顾");
				intent.putExtra("articleId",
						articleResponseBean.getArticleId() + "");
				intent.putExtra("Article400ResponseBean", articleResponseBean);
				startActivity(intent);
			}
		});
		
		// Same refresh scheme as the all-list, requesting article type 12 for this list.
		expertLectureContentLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				if (expertLectureLvLoadingStatus.equals("wait")
						|| expertLectureLvLoadingStatus.equals("noMore")) {
					expertLectureLvLoadingStatus = "refresh";
					expertLectureLvCurrentPage = 1;
					httpClient.getDiscoverPageCarouselList420();
					httpClient.getArticleListByArticleType("12", "0", expertLectureLvCurrentPage , expertLecturePageSize);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				if (expertLectureLvLoadingStatus.equals("wait")
						&& !expertLectureLvLoadingStatus.equals("noMore")) {
					expertLectureLvCurrentPage++;
					httpClient.getArticleListByArticleType("12", "0", expertLectureLvCurrentPage , expertLecturePageSize);
				}
				if (expertLectureLvLoadingStatus.equals("noMore")) {
					lvHandler.sendEmptyMessage(0);
				}
			}
		});
		
		hundredSchoolsContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
				requestBean.setClickId(73);
				requestBean.setSourceId(14);
				httpClient.sendRepairAnalysis(requestBean);
				
				Map<String, Object> customMap = new HashMap<String, Object>();
				customMap.put("ArticleLocation", "发现页专栏列表");	
				LorvatecMonitorAgent.getInstance().eventInfo(context, "ClickArticle", customMap);
				
				// Position 1 maps to entry 0 of hundredSchoolContentList, with no carousel offset.
				Article400ResponseBean articleResponseBean = (Article400ResponseBean) hundredSchoolContentList.get(position-1);
				System.out.println(articleResponseBean);
				Intent intent = new Intent(context ,
						ArticleCustomPageActivity.class);
				intent.putExtra("articleTitle", "百家争鸣");
				intent.putExtra("articleId",
						articleResponseBean.getArticleId() + "");
				intent.putExtra("Article400ResponseBean", articleResponseBean);
				startActivity(intent);
			}
		});
		
		// Same refresh scheme as the all-list, requesting article type 31 for this list.
		hundredSchoolsContentLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				if (hundredSchoolsLvLoadingStatus.equals("wait")
						|| hundredSchoolsLvLoadingStatus.equals("noMore")) {
					hundredSchoolsLvLoadingStatus = "refresh";
					hundredSchoolsLvCurrentPage = 1;
					httpClient.getDiscoverPageCarouselList420();
					httpClient.getArticleListByArticleType("31", "0", hundredSchoolsLvCurrentPage , hundredSchoolsPageSize);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				if (hundredSchoolsLvLoadingStatus.equals("wait")
						&& !hundredSchoolsLvLoadingStatus.equals("noMore")) {
					hundredSchoolsLvCurrentPage++;
					httpClient.getArticleListByArticleType("31", "0", hundredSchoolsLvCurrentPage , hundredSchoolsPageSize);
				}
				if (hundredSchoolsLvLoadingStatus.equals("noMore")) {
					lvHandler.sendEmptyMessage(0);
				}
			}
		});
		
		sucessCaseContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
				requestBean.setClickId(73);
				requestBean.setSourceId(14);
				httpClient.sendRepairAnalysis(requestBean);
				
				// Position 1 maps to entry 0 of sucessCaseContentList, with no carousel offset.
				Article400ResponseBean articleResponseBean = (Article400ResponseBean) sucessCaseContentList.get(position-1);
				System.out.println(articleResponseBean);
				Intent intent = new Intent(context ,
						ArticleCustomPageActivity.class);
				intent.putExtra("articleTitle", "机构案例");
				intent.putExtra("articleId",
						articleResponseBean.getArticleId() + "");
				intent.putExtra("Article400ResponseBean", articleResponseBean);
				startActivity(intent);
			}
		});
		
		// Same refresh scheme as the all-list, requesting article type 22 for this list.
		sucessCaseContentLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				if (sucessCaseLvLoadingStatus.equals("wait")
						|| sucessCaseLvLoadingStatus.equals("noMore")) {
					sucessCaseLvLoadingStatus = "refresh";
					sucessCaseLvCurrentPage = 1;
					httpClient.getDiscoverPageCarouselList420();
					httpClient.getArticleListByArticleType("22", "0", sucessCaseLvCurrentPage, sucessCasePageSize);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				if (sucessCaseLvLoadingStatus.equals("wait")
						&& !sucessCaseLvLoadingStatus.equals("noMore")) {
					sucessCaseLvCurrentPage++;
					httpClient.getArticleListByArticleType("22", "0", sucessCaseLvCurrentPage, sucessCasePageSize);
				}
				if (sucessCaseLvLoadingStatus.equals("noMore")) {
					lvHandler.sendEmptyMessage(0);
				}
			}
		});
		
		yuejuDeepTalkLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Map<String, Object> customMap = new HashMap<String, Object>();
				customMap.put("ArticleLocation", "发现页专栏列表");	
				LorvatecMonitorAgent.getInstance().eventInfo(context, "ClickArticle", customMap);
				
				
				// Entries of the deep-talk list must be TopicDetailResponseBean; the topic screen
				// receives only the topic id, as a string.
				TopicDetailResponseBean topicDetailResponseBean = (TopicDetailResponseBean) deepTalkContentList.get(position-1);
				Intent intent = new Intent(context, DeepTalkingActivity.class);
				intent.putExtra("topicId", topicDetailResponseBean.getTopicId() + "");
				startActivity(intent);
			}
		});
		
		// Uses getTopicList instead of the article request, while keeping the same wait, refresh
		// and noMore rules.
		yuejuDeepTalkLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				if (deepTalkLvLoadingStatus.equals("wait")
						|| deepTalkLvLoadingStatus.equals("noMore")) {
					deepTalkLvLoadingStatus = "refresh";
					deepTalkLvCurrentPage = 1;
					httpClient.getDiscoverPageCarouselList420();
					httpClient.getTopicList(true, true, commentCount, deepTalkLvCurrentPage, deepTalkPageSize);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				if (deepTalkLvLoadingStatus.equals("wait")
						&& !deepTalkLvLoadingStatus.equals("noMore")) {
					deepTalkLvCurrentPage++;
					httpClient.getTopicList(true, true, commentCount, deepTalkLvCurrentPage, deepTalkPageSize);
				}
				if (deepTalkLvLoadingStatus.equals("noMore")) {
					lvHandler.sendEmptyMessage(0);
				}
			}
		});
		
		// Only the all-list starts visible, matching the initial curSelectType.
		yuejuHotContentLv.setVisibility(View.GONE);
		expertLectureContentLv.setVisibility(View.GONE);
		hundredSchoolsContentLv.setVisibility(View.GONE);
		sucessCaseContentLv.setVisibility(View.GONE);
		yuejuDeepTalkLv.setVisibility(View.GONE);
	}
	
	/**
	 * Both start at -1, so if setTopPadding is never called an adapter gets -1 + -1 = -2 as its
	 * top padding.
	 */
	private int topPadding = -1;
	private int titleHeight = -1;

	/**
	 * Takes effect only for adapters built afterwards. setPageData hands topPadding + titleHeight
	 * to each adapter once, when that adapter is created; for example 20 and 48 give 68.
	 */
	public void setTopPadding(int topPadding, int titleHeight) {
		this.topPadding = topPadding;
		this.titleHeight = titleHeight;
	}

	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	/**
	 * Backing lists for the six adapters. A refresh reply clears one, and later pages are appended
	 * to it before the adapter is notified.
	 */
	private ArrayList<ContentBean> yueJuAllContentList = new ArrayList<ContentBean>();
	private ArrayList<ContentBean> yueJuHotContentList = new ArrayList<ContentBean>();
	private ArrayList<ContentBean> expertLectureContentList = new ArrayList<ContentBean>();
	private ArrayList<ContentBean> hundredSchoolContentList = new ArrayList<ContentBean>();
	private ArrayList<ContentBean> sucessCaseContentList = new ArrayList<ContentBean>();
	private ArrayList<ContentBean> deepTalkContentList = new ArrayList<ContentBean>();
	
	
	/**
	 * Each adapter stays null until the first non-empty page for its list reaches setPageData, so
	 * the getters below can return null.
	 */
	private SpecialColumnStyle1Adapter yuejuAllSpecialColumnStyle1Adapter, yuejuHotSpecialColumnStyle1Adapter ;
	private SpecialColumnStyle1Adapter expertLectureSpecialColumnStyle1Adapter, hundredSchoolSpecialColumnStyle1Adapter, sucessCaseSpecialColumnStyle1Adapter ;
	private DeepTalkingTopicListAdapter yuejuDeepTalkAdapter;
	private ArrayList<CarouselListItemBean> discoverCarouseList;

	public SpecialColumnStyle1Adapter getAllAdapter() {
		return yuejuAllSpecialColumnStyle1Adapter;
	}
	
	public SpecialColumnStyle1Adapter getHotAdapter() {
		return yuejuHotSpecialColumnStyle1Adapter;
	}
	
	public SpecialColumnStyle1Adapter getExpertLectureAdapter() {
		return expertLectureSpecialColumnStyle1Adapter;
	}
	
	public SpecialColumnStyle1Adapter getHundredSchoolAdapter() {
		return hundredSchoolSpecialColumnStyle1Adapter;
	}
	
	public SpecialColumnStyle1Adapter getSucessCaseAdapter() {
		return sucessCaseSpecialColumnStyle1Adapter;
	}
	
	/**
	 * Replaces the carousel list that the all-list and hot-list click handlers test when choosing
	 * their position offset.
	 */
	public void setDiscoverCarouseList(ArrayList<CarouselListItemBean> discoverCarouseList) {
		this.discoverCarouseList = discoverCarouseList;
	}
	
	/**
	 * Handles one page reply for the list named by type: 0 for the all-list, 32 for hot, 12 for
	 * expert lectures, 21 for hundred schools, 22 for success cases and 111 for deep talk. Any
	 * other type only stores the carousel. contentBeanList itself must not be null, since it is
	 * dereferenced at once. The carousel field is overwritten on every call, even with null.
	 */
	public void setPageData(String type, ContentBeanList contentBeanList, ArrayList<CarouselListItemBean> discoverCarouseList) {
		this.discoverCarouseList = discoverCarouseList;
		// An empty or null page leaves the lists and adapters untouched. It marks that list as
		// having no more pages and stops its refresh indicator.
		if(contentBeanList.getContentBeanList() == null || contentBeanList.getContentBeanList().size() == 0) {
			if(type.equals("0")) {
				yueJuAllLvLoadingStatus = "noMore";
				yuejuAllContentLv.onRefreshComplete();
			} else if(type.equals("32")) {
				yueJuHotLvLoadingStatus = "noMore";
				yuejuHotContentLv.onRefreshComplete();
			} else if(type.equals("12")) {
				expertLectureLvLoadingStatus = "noMore";
				expertLectureContentLv.onRefreshComplete();
			} else if(type.equals("21")) {
				hundredSchoolsLvLoadingStatus = "noMore";
				hundredSchoolsContentLv.onRefreshComplete();
			} else if(type.equals("22")) {
				sucessCaseLvLoadingStatus = "noMore";
				sucessCaseContentLv.onRefreshComplete();
			} else if(type.equals("111")) {
				deepTalkLvLoadingStatus = "noMore";
				yuejuDeepTalkLv.onRefreshComplete();
			}
		}
		// A non-empty page is applied to the list named by type, and then that list's state is set
		// from the reply's total page count.
		if(contentBeanList.getContentBeanList() != null && contentBeanList.getContentBeanList().size() > 0) {
			if(type.equals("0")) {
				// Only a pull-down reply clears old items, along with the adapter's internal map.
				// A first load or pull-up reply arrives in the wait state and is appended instead.
				if(yueJuAllLvLoadingStatus.equals("refresh")) {
					yueJuAllContentList.clear();
					if(yuejuAllSpecialColumnStyle1Adapter != null) {
						yuejuAllSpecialColumnStyle1Adapter.clearMap();
					}
				}
				yueJuAllContentList.addAll(contentBeanList.getContentBeanList());
				
				// The adapter is built once, with the padding known at that moment. Later replies
				// only notify it of the changed list.
				if(yuejuAllSpecialColumnStyle1Adapter == null) {
					yuejuAllSpecialColumnStyle1Adapter = new SpecialColumnStyle1Adapter(context, yueJuAllContentList, discoverCarouseList);
					yuejuAllSpecialColumnStyle1Adapter.setTopPadding(topPadding + titleHeight);
					yuejuAllContentLv.setAdapter(yuejuAllSpecialColumnStyle1Adapter);
				} else {
					yuejuAllSpecialColumnStyle1Adapter.notifyDataSetChanged();
				}
				
				// Switches the visible tab to this list. If it was not already current,
				// titleTvSelected also sends that tab's click report, even though no user tapped
				// it.
				titleTvSelected("YuejuAll");
				// For example, with a total of 3 pages, page 1 or 2 leaves the list in wait so a
				// pull-up can fetch more, while page 3 sets noMore.
				if(yueJuAllLvCurrentPage < contentBeanList.getTotalPage()) {
					yueJuAllLvLoadingStatus = "wait";
				} else {
					yueJuAllLvLoadingStatus = "noMore";
				}
				// Always closes this list's indicator, whether the reply came from a pull-down, a
				// pull-up or a first load.
				yuejuAllContentLv.onRefreshComplete();
			} 
			
			// This begins a new if chain, separate from the all-list's check above; type cannot
			// match both.
			if(type.equals("32")) {
				if(yueJuHotLvLoadingStatus.equals("refresh")) {
					yueJuHotContentList.clear();
					if(yuejuHotSpecialColumnStyle1Adapter != null) {
						yuejuHotSpecialColumnStyle1Adapter.clearMap();
					}
				}
				yueJuHotContentList.addAll(contentBeanList.getContentBeanList());
				
				if(yuejuHotSpecialColumnStyle1Adapter == null) {
					yuejuHotSpecialColumnStyle1Adapter = new SpecialColumnStyle1Adapter(context, yueJuHotContentList, discoverCarouseList);
					yuejuHotSpecialColumnStyle1Adapter.setTopPadding(topPadding + titleHeight);
					yuejuHotContentLv.setAdapter(yuejuHotSpecialColumnStyle1Adapter);
				} else {
					yuejuHotSpecialColumnStyle1Adapter.notifyDataSetChanged();
				}
				
				// The list has just been filled, so titleTvSelected's empty-list check does not
				// fire a second request here.
				titleTvSelected("YuejuHot");
				if(yueJuHotLvCurrentPage < contentBeanList.getTotalPage()) {
					yueJuHotLvLoadingStatus = "wait";
				} else {
					yueJuHotLvLoadingStatus = "noMore";
				}
				yuejuHotContentLv.onRefreshComplete();
			} else if(type.equals("12")) {
				if(expertLectureLvLoadingStatus.equals("refresh")) {
					expertLectureContentList.clear();
					if(expertLectureSpecialColumnStyle1Adapter != null) {
						expertLectureSpecialColumnStyle1Adapter.clearMap();
					}
				}
				expertLectureContentList.addAll(contentBeanList.getContentBeanList());
				
				if(expertLectureSpecialColumnStyle1Adapter == null) {
					expertLectureSpecialColumnStyle1Adapter = new SpecialColumnStyle1Adapter(context, expertLectureContentList, discoverCarouseList);
					expertLectureSpecialColumnStyle1Adapter.setTopPadding(topPadding + titleHeight);
					expertLectureContentLv.setAdapter(expertLectureSpecialColumnStyle1Adapter);
				} else {
					expertLectureSpecialColumnStyle1Adapter.notifyDataSetChanged();
				}
				
				titleTvSelected("ExpertLecture");
				if(expertLectureLvCurrentPage < contentBeanList.getTotalPage()) {
					expertLectureLvLoadingStatus = "wait";
				} else {
					expertLectureLvLoadingStatus = "noMore";
				}
				expertLectureContentLv.onRefreshComplete();
			} else if(type.equals("21")) {
				if(hundredSchoolsLvLoadingStatus.equals("refresh")) {
					hundredSchoolContentList.clear();
					if(hundredSchoolSpecialColumnStyle1Adapter != null) {
						hundredSchoolSpecialColumnStyle1Adapter.clearMap();
					}
				}
				hundredSchoolContentList.addAll(contentBeanList.getContentBeanList());
				
				if(hundredSchoolSpecialColumnStyle1Adapter == null) {
					hundredSchoolSpecialColumnStyle1Adapter = new SpecialColumnStyle1Adapter(context, hundredSchoolContentList, discoverCarouseList);
					hundredSchoolSpecialColumnStyle1Adapter.setTopPadding(topPadding + titleHeight);
					hundredSchoolsContentLv.setAdapter(hundredSchoolSpecialColumnStyle1Adapter);
				} else {
					hundredSchoolSpecialColumnStyle1Adapter.notifyDataSetChanged();
				}
				
				titleTvSelected("HundredSchool");
				if(hundredSchoolsLvCurrentPage < contentBeanList.getTotalPage()) {
					hundredSchoolsLvLoadingStatus = "wait";
				} else {
					hundredSchoolsLvLoadingStatus = "noMore";
				}
				hundredSchoolsContentLv.onRefreshComplete();
			} else if(type.equals("22")) {
				if(sucessCaseLvLoadingStatus.equals("refresh")) {
					sucessCaseContentList.clear();
					if(sucessCaseSpecialColumnStyle1Adapter != null) {
						sucessCaseSpecialColumnStyle1Adapter.clearMap();
					}
				}
				sucessCaseContentList.addAll(contentBeanList.getContentBeanList());
				
				if(sucessCaseSpecialColumnStyle1Adapter == null) {
					sucessCaseSpecialColumnStyle1Adapter = new SpecialColumnStyle1Adapter(context, sucessCaseContentList, discoverCarouseList);
					sucessCaseSpecialColumnStyle1Adapter.setTopPadding(topPadding + titleHeight);
					sucessCaseContentLv.setAdapter(sucessCaseSpecialColumnStyle1Adapter);
				} else {
					sucessCaseSpecialColumnStyle1Adapter.notifyDataSetChanged();
				}
				
				titleTvSelected("SucessCase");
				if(sucessCaseLvCurrentPage < contentBeanList.getTotalPage()) {
					sucessCaseLvLoadingStatus = "wait";
				} else {
					sucessCaseLvLoadingStatus = "noMore";
				}
				sucessCaseContentLv.onRefreshComplete();
			} else if(type.equals("111")) {
				if(deepTalkLvLoadingStatus.equals("refresh")) {
					deepTalkContentList.clear();
					if(yuejuDeepTalkAdapter != null) {
						yuejuDeepTalkAdapter.clearMap();
					}
				}
				deepTalkContentList.addAll(contentBeanList.getContentBeanList());
				
				if(yuejuDeepTalkAdapter == null) {
					// The deep-talk adapter is built without the carousel list, and its clicks use
					// a fixed offset of 1.
					yuejuDeepTalkAdapter = new DeepTalkingTopicListAdapter(context, deepTalkContentList);
					yuejuDeepTalkAdapter.setTopPadding(topPadding + titleHeight);
					yuejuDeepTalkLv.setAdapter(yuejuDeepTalkAdapter);
				} else {
					yuejuDeepTalkAdapter.notifyDataSetChanged();
				}
				
				titleTvSelected("DeepTalk");
				if(deepTalkLvCurrentPage < contentBeanList.getTotalPage()) {
					deepTalkLvLoadingStatus = "wait";
				} else {
					deepTalkLvLoadingStatus = "noMore";
				}
				yuejuDeepTalkLv.onRefreshComplete();		
			}
		}
	}
	
	/**
	 * Each branch runs only when type differs from curSelectType, so re-selecting the current tab
	 * or passing an unknown key does nothing. A switch hides the other five lists, shows the
	 * chosen one and, if that list has no items, requests it at its current page, which is still 1
	 * while nothing has loaded.
	 */
	public void titleTvSelected(String type) {
		System.out.println("titleTvSelected : " + type);
		if (type.equals("YuejuAll") && !curSelectType.equals("YuejuAll")) {
			curSelectType = "YuejuAll";
			expertLectureContentLv.setVisibility(View.GONE);
			hundredSchoolsContentLv.setVisibility(View.GONE);
			sucessCaseContentLv.setVisibility(View.GONE);
			yuejuHotContentLv.setVisibility(View.GONE);
			yuejuDeepTalkLv.setVisibility(View.GONE);
			yuejuAllContentLv.setVisibility(View.VISIBLE);
		} else if (type.equals("YuejuHot")
				&& !curSelectType.equals("YuejuHot")) {
			// Tab switches report click ids 74 to 77 with source id 14; the all-list and deep-talk
			// switches send no report.
			YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
			requestBean.setClickId(74);
			requestBean.setSourceId(14);
			httpClient.sendRepairAnalysis(requestBean);
			
			curSelectType = "YuejuHot";
			yuejuAllContentLv.setVisibility(View.GONE);
			expertLectureContentLv.setVisibility(View.GONE);
			hundredSchoolsContentLv.setVisibility(View.GONE);
			sucessCaseContentLv.setVisibility(View.GONE);
			yuejuDeepTalkLv.setVisibility(View.GONE);
			yuejuHotContentLv.setVisibility(View.VISIBLE);
			// The request leaves the status at wait, so setPageData appends the reply rather than
			// clearing first.
			if(yueJuHotContentList.size() == 0) {
				httpClient.getArticleListByArticleType("32", "0", yueJuHotLvCurrentPage , yueJuHotPageSize);
			}
		} else if (type.equals("ExpertLecture")
				&& !curSelectType.equals("ExpertLecture")) {
			YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
			requestBean.setClickId(75);
			requestBean.setSourceId(14);
			httpClient.sendRepairAnalysis(requestBean);
			
			curSelectType = "ExpertLecture";
			yuejuAllContentLv.setVisibility(View.GONE);
			yuejuHotContentLv.setVisibility(View.GONE);
			hundredSchoolsContentLv.setVisibility(View.GONE);
			sucessCaseContentLv.setVisibility(View.GONE);
			yuejuDeepTalkLv.setVisibility(View.GONE);
			expertLectureContentLv.setVisibility(View.VISIBLE);
			if(expertLectureContentList.size() == 0) {
				httpClient.getArticleListByArticleType("12", "0", expertLectureLvCurrentPage , expertLecturePageSize);
			}
		} else if (type.equals("HundredSchool")
				&& !curSelectType.equals("HundredSchool")) {
			YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
			requestBean.setClickId(76);
			requestBean.setSourceId(14);
			httpClient.sendRepairAnalysis(requestBean);
			
			curSelectType = "HundredSchool";
			yuejuAllContentLv.setVisibility(View.GONE);
			yuejuHotContentLv.setVisibility(View.GONE);
			expertLectureContentLv.setVisibility(View.GONE);
			sucessCaseContentLv.setVisibility(View.GONE);
			yuejuDeepTalkLv.setVisibility(View.GONE);
			hundredSchoolsContentLv.setVisibility(View.VISIBLE);
			if(hundredSchoolContentList.size() == 0) {
				httpClient.getArticleListByArticleType("31", "0", hundredSchoolsLvCurrentPage , hundredSchoolsPageSize);
			}
		} else if (type.equals("SucessCase")
				&& !curSelectType.equals("SucessCase")) {
			YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
			requestBean.setClickId(77);
			requestBean.setSourceId(14);
			httpClient.sendRepairAnalysis(requestBean);
			
			curSelectType = "SucessCase";
			yuejuAllContentLv.setVisibility(View.GONE);
			yuejuHotContentLv.setVisibility(View.GONE);
			expertLectureContentLv.setVisibility(View.GONE);
			hundredSchoolsContentLv.setVisibility(View.GONE);
			yuejuDeepTalkLv.setVisibility(View.GONE);
			sucessCaseContentLv.setVisibility(View.VISIBLE);
			if(sucessCaseContentList.size() == 0) {
				httpClient.getArticleListByArticleType("22", "0", sucessCaseLvCurrentPage, sucessCasePageSize);
			}
		} else if (type.equals("DeepTalk")
				&& !curSelectType.equals("DeepTalk")) {
			// The deep-talk tab loads through getTopicList, with commentCount as its third
			// argument.
			curSelectType = "DeepTalk";
			yuejuAllContentLv.setVisibility(View.GONE);
			yuejuHotContentLv.setVisibility(View.GONE);
			expertLectureContentLv.setVisibility(View.GONE);
			hundredSchoolsContentLv.setVisibility(View.GONE);
			sucessCaseContentLv.setVisibility(View.GONE);
			yuejuDeepTalkLv.setVisibility(View.VISIBLE);
			if(deepTalkContentList.size() == 0) {
				httpClient.getTopicList(true, true, commentCount, deepTalkLvCurrentPage, deepTalkPageSize);
			}
		}
	}

}
