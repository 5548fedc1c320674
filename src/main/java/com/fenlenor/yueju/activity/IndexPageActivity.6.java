package com.fenlenor.yueju.activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.AnswerMasterListItemBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.OrganizationListItemBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.widget.PullToRefreshListViewChild;

import java.util.ArrayList;

public class IndexPageActivity extends BaseFragmentActivity implements View.OnClickListener {

	private PullToRefreshListViewChild getExpterlv;

	/**
	 * 第二页，名家推荐的第一个页数
	 */
	private int amsterRecommandPage = 1;
	private Gson gson;
	/**
	 * 主办方的当前页数
	 */
	private int agencyPage;
	/**
	 * 当前主办方数组
	 */
	private ArrayList<OrganizationListItemBean> agencyList = new ArrayList<OrganizationListItemBean>();
	/**
	 * 用于显示的主办方数组列表
	 */
	private ArrayList<OrganizationListItemBean> currentAgencyList = new ArrayList<OrganizationListItemBean>();

	/**
	 * 请求状态模式： more , refresh , wait ,noMore;
	 */
	private String agencyListLoadingStatus = "wait";
	private String getExpterLoadingStatus;
	private int getExpterPage;
	private ArrayList<AnswerMasterListItemBean> expterRecommandItemList;
	private ArrayList<AnswerMasterListItemBean> currentRecommandExpterItemList;
	private String showFragmentData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_index_page);

		// 获得屏幕的宽高
		System.out.println("TEST-- scwidth = " + AppParams.SCREEN_WIDTH);
		System.out.println("TEST-- scheight = " + AppParams.SCREEN_HEIGHT);
		System.out.println("TEST-- PX : " + DensityUtil.dip2px(this, 43.75f));
		System.out.println("TEST-- DP : " + DensityUtil.px2dip(this, 175f));

		showFragmentData = getIntent().getStringExtra("showFragmentData");

		gson = new Gson();
		registerMessageReceiver();
		// Integer division of a quarter of the width by 15 sets the top picture height. A 1080 px
		// wide screen gives 1080 * 4 / 15 = 288 px, and any fraction is dropped.
		titlePicHeight = AppParams.SCREEN_WIDTH * 4 / 15;
		homePageSwitchMeetingTitleLayoutHeight = DensityUtil.dip2px(this, 43.2f);
		homePageTopPicViewHeight = titlePicHeight;
		initViews();

		// The stored token is read on a separate thread. The list requests below are sent right
		// away and do not wait for this token check.
		new Thread() {
			@Override
			public void run() {
				AppContent.SAVE_USER_TOKEN = SharedUtil.getShareData(
						IndexPageActivity.this, "token");
				if (AppContent.SAVE_USER_TOKEN == null
						|| AppContent.SAVE_USER_TOKEN.equals("")) {
					// 取消推送
					JPushInterface.stopPush(IndexPageActivity.this);
					// With no token, the cached user objects are cleared so later screens do not
					// show a previous login.
					AppContent.USER_BASE_INFO = null;
					AppContent.USER_DETIALS_INFO = null;
					AppContent.LOGIN_USER_INFO = null;
					// The login page opens only when no "showFragmentData" extra came with the
					// intent. An activity opened to show a fragment stays on this page even
					// without a token.
					if (TextUtils.isEmpty(showFragmentData)) {
						Intent it = new Intent(IndexPageActivity.this,
								LoginPage300Activity.class);
						it.putExtra("fromPage", "other");
						startActivity(it);
						overridePendingTransition(R.anim.in_from_bottom,
								R.anim.out_to_top);
					}
				} else {
					loginShow();
					httpClient.getUserBaseInfo("0");
					httpClient.getCurrentRunningMeeting200();
					httpClient.getPushMessageCount();
					httpClient.getMyJuCount("0");
					// 重新获取激光的推送
					if (JPushInterface.isPushStopped(IndexPageActivity.this)) {
						JPushInterface.resumePush(IndexPageActivity.this);
					}
				}
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
		httpClient.get320CommonCarouselList();
		httpClient.getAmasterRecommandList(amsterRecommandPage + "", "10");
		httpClient.getAnswerQuestionOrganList(agencyPage + "", "10");
	}

	@Override
	protected void responseMasterRecommandList(
			ContentBeanList contentBeanList) {
		super.responseMasterRecommandList(contentBeanList);
		// 若没有新的接口返回，则不处理以下逻辑
		if (contentBeanList == null) {
			return;
		}
		// This list holds only the newest page. The shown list is built from it below.
		expterRecommandItemList.clear();
		for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
			AnswerMasterListItemBean answerMasterListItemBean = (AnswerMasterListItemBean) contentBeanList
					.getContentBeanList().get(i);
			expterRecommandItemList.add(answerMasterListItemBean);
		}
		// "refresh" and any status other than "more" replace the shown list. Only "more" appends
		// the page.
		if (getExpterLoadingStatus.equals("refresh")) {
			currentRecommandExpterItemList.clear();
			currentRecommandExpterItemList.addAll(expterRecommandItemList);
		} else if (getExpterLoadingStatus.equals("more")) {
			currentRecommandExpterItemList.addAll(expterRecommandItemList);
		} else {
			currentRecommandExpterItemList.clear();
			currentRecommandExpterItemList.addAll(expterRecommandItemList);
		}
		if (getExpterlv != null) {
			getExpterlv.onRefreshComplete();
		}
		// Paging stops once the current page reaches the total. For example, page 3 of 3 gives
		// "noMore" and page 2 of 3 gives "wait".
		if (getExpterPage < contentBeanList.getTotalPage()) {
			getExpterLoadingStatus = "wait";
		} else {
			getExpterLoadingStatus = "noMore";
		}
	}

	@Override
	public void responseAnswerQuestionOrganList(ContentBeanList contentBeanList) {
		super.responseAnswerQuestionOrganList(contentBeanList);
		if (contentBeanList == null) {
			return;
		}
		agencyList.clear();
		for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
			OrganizationListItemBean contentBean = (OrganizationListItemBean) contentBeanList
					.getContentBeanList().get(i);
			agencyList.add(contentBean);
		}
		// Unlike the expert list, every status except "refresh" appends here, including "wait".
		if (agencyListLoadingStatus.equals("refresh")) {
			currentAgencyList.clear();
			currentAgencyList.addAll(agencyList);
		} else {
			currentAgencyList.addAll(agencyList);
		}
		// The organization list completes the same pull-to-refresh view as the expert list.
		if (getExpterlv != null) {
			getExpterlv.onRefreshComplete();
		}
		// 判断总页数是否大于当前页数
		if (agencyPage < contentBeanList.getTotalPage()) {
			agencyListLoadingStatus = "wait";
		} else {
			agencyListLoadingStatus = "noMore";
		}
	}

	public static int titlePicHeight = 0;
	private int homePageSwitchMeetingTitleLayoutHeight;
	private int homePageTopPicViewHeight;

}
