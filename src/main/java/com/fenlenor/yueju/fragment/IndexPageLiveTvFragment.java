/*
 * Shows a pull-to-refresh list of live items and opens a detail screen when an item is tapped.
 * Requests go out through the client, and results come back when a caller passes them to
 * setPageData. A loading-status string links the pull handlers to setPageData: the handlers check
 * it before sending a request, and setPageData resets it from the total page count. Whether the
 * carousel list is empty changes how tapped positions map to items.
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
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.Index400PageActivity;
import com.fenlenor.yueju.activity.VideoDetail610Activity;
import com.fenlenor.yueju.adapter.LiveTvListAdapter;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.beans.CarouselListItemBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.LifeDetailResponseBean;
import com.fenlenor.yueju.widget.PullToRefreshListViewChild;

import java.util.ArrayList;

/**
 * 发现页面-直播视图
 * 包含下拉刷新、上拉更多列表，轮播图，列表项
 * 
 */
public class IndexPageLiveTvFragment extends Fragment {

	private Context context;
	private View rootView;
	private PullToRefreshListViewChild liveTvLv;
	/**
	 * Used only when no pages remain: a pull-up sends nothing, so the list's refresh indicator is
	 * ended through a posted message instead.
	 */
	private Handler lvHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			liveTvLv.onRefreshComplete();
		}
	};
	private ArrayList<ContentBean> audioAlbumList;
	private LiveTvListAdapter liveTvListAdapter;
	private YueJuHttpClient httpClient;
	/**
	 * Paging state: "wait" allows pull-down and pull-up, "refresh" marks a first-page reload whose
	 * results replace the list, and "noMore" allows only pull-down.
	 */
	private String liveTvLoadingStatus = "wait";
	/**
	 * Page number starting at 1, sent with each list request; setPageData compares it with the
	 * total page count.
	 */
	private int liveTvCurrentPage = 1;
	private int liveTvPageSize = 10;
	/**
	 * Both stay -1 unless setTopPadding runs before the adapter is built, and then the adapter
	 * gets a padding of -2.
	 */
	private int topPadding = -1;
	private int titleHeight = -1;

	/**
	 * 往期直播-列表-轮播图
	 */
	private ArrayList<CarouselListItemBean> discoverCarouseList;

	public IndexPageLiveTvFragment() {
		
	}
	
	/**
	 * Client for refresh and paging requests; if it is null, onCreateView falls back to the hub's
	 * shared static client.
	 */
	public IndexPageLiveTvFragment(YueJuHttpClient httpClient) {
		this.httpClient = httpClient;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.context = getActivity();
		if (httpClient == null) {
			httpClient = Index400PageActivity.httpClient;
		}
		// The inflated view is kept across onCreateView calls so the loaded list survives. A
		// reused view is first detached from its old parent, because Android lets a view have only
		// one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_index_page_live_tv, container, false);
			audioAlbumList = new ArrayList<ContentBean>();
			initView();
			FragmentHolder fHolder = new FragmentHolder();
			fHolder.liveTvLv = liveTvLv;
			// The first page is requested through the hub's static client directly rather than the
			// field; its results arrive later through setPageData.
			Index400PageActivity.httpClient.getLifeList(liveTvCurrentPage, liveTvPageSize);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	/**
	 * 查找控件
	 */
	public void initView() {
		liveTvLv = (PullToRefreshListViewChild) rootView.findViewById(R.id.live_tv_lv);
		liveTvLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// A pull during "refresh" is ignored, so only one first-page reload runs at a
				// time; the carousel list is requested again along with page 1.
				if (liveTvLoadingStatus.equals("wait") || liveTvLoadingStatus.equals("noMore")) {
					liveTvLoadingStatus = "refresh";
					liveTvCurrentPage = 1;
					httpClient.getDiscoverPageCarouselList420();
					httpClient.getLifeList(liveTvCurrentPage, liveTvPageSize);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// The next page is requested only in "wait", and the counter is raised first, for
				// example from 1 to 2.
				if (liveTvLoadingStatus.equals("wait") && !liveTvLoadingStatus.equals("noMore")) {
					liveTvCurrentPage++;
					httpClient.getLifeList(liveTvCurrentPage, liveTvPageSize);
				}
				if (liveTvLoadingStatus.equals("noMore")) {
					lvHandler.sendEmptyMessage(0);
				}
			}
		});
		liveTvLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			private LifeDetailResponseBean lifeDetailResponseBean;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapped positions are offset by one, or by two when the carousel list is
				// non-empty. Example: with a carousel, position 2 opens item 0; without one,
				// position 1 opens item 0.
				if (discoverCarouseList != null && discoverCarouseList.size() > 0) {
					lifeDetailResponseBean = (LifeDetailResponseBean) audioAlbumList.get(position - 2);
				}else{
					lifeDetailResponseBean = (LifeDetailResponseBean) audioAlbumList.get(position - 1);
				}
				Intent it = new Intent(context, VideoDetail610Activity.class);
				it.putExtra("liveId", lifeDetailResponseBean.getLiveId()+"");
				startActivity(it);
			}
		});
	}

	public LiveTvListAdapter getVoiceAlbumListAdapter() {
		return liveTvListAdapter;
	}
	
	public void setTopPadding(int topPadding,int titleHeight){
		this.topPadding = topPadding;
		this.titleHeight = titleHeight;
	}

	/**
	 * Stores the carousel list and, after a reload, clears the old items and the adapter's map. It
	 * then appends the page and either builds the adapter on first use or notifies it of the
	 * change.
	 */
	public void setPageData(ContentBeanList contentBeanList, ArrayList<CarouselListItemBean> discoverCarouseList) {
		this.discoverCarouseList = discoverCarouseList;
		if (liveTvLoadingStatus.equals("refresh")) {
			audioAlbumList.clear();
			if (liveTvListAdapter != null) {
				liveTvListAdapter.clearMap();
			}
		}
		audioAlbumList.addAll(contentBeanList.getContentBeanList());
		if (liveTvListAdapter == null) {
			liveTvListAdapter = new LiveTvListAdapter(context, audioAlbumList, discoverCarouseList);
			liveTvListAdapter.setTopPadding(topPadding + titleHeight);
			liveTvLv.setAdapter(liveTvListAdapter);
		} else {
			liveTvListAdapter.notifyDataSetChanged();
		}
		// Example: page 2 of 3 gives "wait"; page 3 of 3, or any page when the total is 0, gives
		// "noMore".
		if (liveTvCurrentPage < contentBeanList.getTotalPage()) {
			liveTvLoadingStatus = "wait";
		} else {
			liveTvLoadingStatus = "noMore";
		}
		// Ends the refresh indicator for both pull-down and pull-up requests.
		liveTvLv.onRefreshComplete();
	}

	public class FragmentHolder {
		public PullToRefreshListViewChild liveTvLv;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

}
