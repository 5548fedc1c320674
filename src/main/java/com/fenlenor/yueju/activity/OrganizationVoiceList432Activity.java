/*
 * Lists one agency's articles of a fixed type in a pull-to-refresh list with paging, and opens an
 * article page when a row is tapped. The string field caseLoadingStatus links the pull callbacks
 * to the reply handler: "wait" allows a next-page load, "refresh" marks a reload from page 1, and
 * "noMore" marks that the last page was reached. Each pull sends
 * getArticleListByArticleTypeAndAgencyId with curCasePageNo and curCasePageSize.
 * responseGetArticleListByArticleTypeAndAgencyId clears the list on a reload, appends to
 * allCaseBeanList, closes the spinner and sets the status from the reply's total page count.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.SpecialColumnStyle1Adapter;
import com.fenlenor.yueju.net.beans.Article400ResponseBean;
import com.fenlenor.yueju.net.beans.CarouselListItemBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;

import java.util.ArrayList;

public class OrganizationVoiceList432Activity extends BaseActivity {

	private SpecialColumnStyle1Adapter organizationCaseItemAdapter;
	/**
	 * Page number of the last request, starting at 1; pull-down resets it to 1 and pull-up
	 * advances it before sending.
	 */
	private int curCasePageNo = 1;
	private int curCasePageSize = 10;
	private String caseLoadingStatus = "wait";
	private PullToRefreshListView organizationVoiceList;
	private ArrayList<ContentBean> curCaseBeanList = new ArrayList<ContentBean>();
	private ArrayList<ContentBean> allCaseBeanList = new ArrayList<ContentBean>();
	/**
	 * Closes the refresh spinner from the message queue, so the call runs only after the pull
	 * callback that sent the message has returned.
	 */
	private Handler caseLvHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				organizationVoiceList.onRefreshComplete();
			}
	};
	/**
	 * Stays empty here; it is passed to the adapter only because the adapter's constructor takes a
	 * carousel list.
	 */
	private ArrayList<CarouselListItemBean> discoverCarouseList = new ArrayList<CarouselListItemBean>();
	private String organizationId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_organization_voice_432_list);
		organizationId = getIntent().getStringExtra("organizationId");
		
		// The first page is requested before the list view is looked up, and the reply handler
		// uses organizationVoiceList, so that lookup must have run by the time the reply is
		// handled.
		httpClient.getArticleListByArticleTypeAndAgencyId("31", organizationId,"0", curCasePageNo, curCasePageSize);
		
		RelativeLayout back_btn = (RelativeLayout)findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				OrganizationVoiceList432Activity.this.finish();
			}
		});
		
		organizationVoiceList = (PullToRefreshListView) findViewById(R.id.organization_voice_list);
		
		// BOTH enables pull-down to reload from page 1 and pull-up to load the next page.
		organizationVoiceList.setMode(PullToRefreshBase.Mode.BOTH);

		organizationVoiceList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2(){
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase refreshView) {
				// A reload is allowed unless one is already running as "refresh"; setting the
				// status before sending keeps a second pull-down from sending a duplicate request.
				if (caseLoadingStatus.equals("wait")||caseLoadingStatus.equals("noMore")) {
					caseLoadingStatus = "refresh";
					curCasePageNo = 1;
					httpClient.getArticleListByArticleTypeAndAgencyId("31", organizationId,"0", 
							curCasePageNo, curCasePageSize);
				}
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase refreshView) {
				// Only "wait" starts the next page, so nothing is sent while a reload is in
				// flight; for example, after page 2 of 3 the status is "wait" and this requests
				// page 3.
				if (caseLoadingStatus.equals("wait")&&!caseLoadingStatus.equals("noMore")) {
					curCasePageNo++;
					httpClient.getArticleListByArticleTypeAndAgencyId("31", organizationId,"0", 
							curCasePageNo, curCasePageSize);
				}
				// With nothing left to load, the spinner opened by the pull still has to be
				// closed, which caseLvHandler does.
				if(caseLoadingStatus.equals("noMore")){
					caseLvHandler.sendEmptyMessage(0);
				}
			}
		});
		
		organizationVoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Subtracting one skips the header row and gives the index in allCaseBeanList.
				Article400ResponseBean articleResponseBean = (Article400ResponseBean) allCaseBeanList
						.get(position - 1);
				System.out.println(articleResponseBean);
				Intent intent = new Intent(OrganizationVoiceList432Activity.this,
						ArticleCustomPageActivity.class);
				// typeEnum becomes the page title through getArticleName, which returns null for
				// any type code it does not list.
				intent.putExtra("articleTitle", getArticleName(articleResponseBean.getTypeEnum()+""));
				intent.putExtra("articleId", articleResponseBean.getArticleId()+"");
				startActivity(intent);
			}
			
		});
	}
	
	/**
	 * Maps type code strings to section titles; codes "21" and "22" share one title, and any other
	 * code yields null.
	 */
	private String getArticleName(String enumType) {
		String articleTypeName = null;
		if (enumType.equals("11")) {
			articleTypeName = "热点文章";
		} else if (enumType.equals("12")) {
			articleTypeName = "分享会回顾";
		} else if (enumType.equals("21") || enumType.equals("22")) {
			articleTypeName = "百家争鸣";
		}
		return articleTypeName;
	}
	
	@Override
	public void responseGetArticleListByArticleTypeAndAgencyId(ContentBeanList contentBeanList) {
		super.responseGetArticleListByArticleTypeAndAgencyId(contentBeanList);
		// A reload drops the old rows and the adapter's map before the new page is appended, so
		// page 1 replaces the list rather than extending it.
		if(caseLoadingStatus.equals("refresh")){
			allCaseBeanList.clear();
			if(organizationCaseItemAdapter!=null){
				organizationCaseItemAdapter.clearMap();
				organizationCaseItemAdapter.notifyDataSetChanged();
			}
		}

		// On an empty or null response the spinner is closed and the status becomes "noMore".
		if(contentBeanList!=null&&contentBeanList.getContentBeanList()!=null&&contentBeanList.getContentBeanList().size()>0){
			Article400ResponseBean bean = (Article400ResponseBean) contentBeanList.getContentBeanList().get(0);
			curCaseBeanList = contentBeanList.getContentBeanList();
			allCaseBeanList.addAll(curCaseBeanList);
			System.out.println("=========================responseGetExpertByAgency=============="+allCaseBeanList.size());
			if(organizationCaseItemAdapter==null){
				System.out.println("organizationExpterItemAdapter == null");
				organizationCaseItemAdapter = new SpecialColumnStyle1Adapter(OrganizationVoiceList432Activity.this, allCaseBeanList, discoverCarouseList);
				organizationVoiceList.setAdapter(organizationCaseItemAdapter);
			}else{
				organizationCaseItemAdapter.notifyDataSetChanged();
			}

			organizationVoiceList.onRefreshComplete();
			// Example: with a total of 3 pages, the replies for pages 1 and 2 leave "wait" so
			// pull-up can continue, and the reply for page 3 sets "noMore".
			if(curCasePageNo<contentBeanList.getTotalPage()){
				caseLoadingStatus="wait";
			}else{
				caseLoadingStatus="noMore";
			}
		}else{
			organizationVoiceList.onRefreshComplete();
			caseLoadingStatus="noMore";
		}
	}

}
