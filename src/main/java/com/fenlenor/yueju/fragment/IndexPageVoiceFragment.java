/*
 * Shows a pull-to-refresh list of audio albums that loads 100 items per page, and opens an album
 * detail screen on tap after logging a click event. The pull handlers and setPageData share a
 * loading-status string and a page counter. The handlers read the status to decide whether to send
 * a request, and setPageData sets it from the response's total page count. Each page is appended
 * to the list the adapter displays, and a reload clears that list first.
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

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.AudioDetailPageActivity;
import com.fenlenor.yueju.activity.Index400PageActivity;
import com.fenlenor.yueju.adapter.VoiceAlbumListAdapter;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.beans.AudioAlbumResponseBean;
import com.fenlenor.yueju.net.beans.CarouselListItemBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.widget.PullToRefreshListViewChild;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 发现页面-音频视图
 * 包含下拉刷新、上拉更多列表，轮播图，列表项
 * 
 */
public class IndexPageVoiceFragment extends Fragment {

	private Context context;
	private View rootView;
	private PullToRefreshListViewChild voiceAlbumLv;
	/**
	 * Ends the refresh animation on a later pass of the message loop; a pull-up sends it only when
	 * no pages remain.
	 */
	private Handler lvHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			voiceAlbumLv.onRefreshComplete();
		}
	};
	private ArrayList<ContentBean> audioAlbumList;
	private VoiceAlbumListAdapter voiceAlbumListAdapter;
	private YueJuHttpClient httpClient;
	/**
	 * "wait" allows both pulls, "refresh" means page 1 is reloading and its results replace the
	 * list, and "noMore" allows only pull-down.
	 */
	private String voiceAlbumLoadingStatus = "wait";
	/**
	 * Starts at 1; pull-down resets it to 1 and pull-up raises it before requesting, so it always
	 * names the page last requested.
	 */
	private int voiceAlbumCurrentPage = 1;
	private int voiceAlbumPageSize = 100;
	/**
	 * If setTopPadding is not called before the adapter is built, both stay -1 and the adapter
	 * padding becomes -2.
	 */
	private int topPadding = -1;
	private int titleHeight = -1;

	/**
	 * 发现页面 -  列表 - 轮播图
	 */
	private ArrayList<CarouselListItemBean> discoverCarouseList;

	public IndexPageVoiceFragment() {
		
	}
	
	/**
	 * Sets the client for all requests; with the no-argument constructor, onCreateView takes the
	 * hub's static client instead.
	 */
	public IndexPageVoiceFragment(YueJuHttpClient httpClient) {
		this.httpClient = httpClient;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.context = getActivity();
		if (httpClient == null) {
			httpClient = Index400PageActivity.httpClient;
		}
		// Only the first creation inflates and requests data. Later calls reuse the kept view and
		// remove it from its previous parent, since Android does not allow a view to be added to
		// two parents.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_index_page_voice, container, false);
			audioAlbumList = new ArrayList<ContentBean>();
			initView();
			FragmentHolder fHolder = new FragmentHolder();
			fHolder.voiceAlbumLv = voiceAlbumLv;
			// The first request uses the client passed to the constructor, or the hub's shared
			// client for a fragment built with the no-argument constructor.
			httpClient.getAudioList430(voiceAlbumCurrentPage, voiceAlbumPageSize);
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
		voiceAlbumLv = (PullToRefreshListViewChild) rootView.findViewById(R.id.voice_album_lv);
		voiceAlbumLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// While status is "refresh" a second pull sends nothing. A reload asks for the
				// carousel list and for page 1 again.
				if (voiceAlbumLoadingStatus.equals("wait") || voiceAlbumLoadingStatus.equals("noMore")) {
					voiceAlbumLoadingStatus = "refresh";
					voiceAlbumCurrentPage = 1;
					httpClient.getDiscoverPageCarouselList420();
					httpClient.getAudioList430(voiceAlbumCurrentPage, voiceAlbumPageSize);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Requests the next page only from "wait"; with one page of 100 loaded, this asks
				// for page 2.
				if (voiceAlbumLoadingStatus.equals("wait") && !voiceAlbumLoadingStatus.equals("noMore")) {
					voiceAlbumCurrentPage++;
					httpClient.getAudioList430(voiceAlbumCurrentPage, voiceAlbumPageSize);
				}
				if (voiceAlbumLoadingStatus.equals("noMore")) {
					lvHandler.sendEmptyMessage(0);
				}
			}
		});
		voiceAlbumLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			private AudioAlbumResponseBean audioAlbumInfo;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				
				
				// Records a click event with its location label before opening the detail screen.
				Map<String,Object> customMap = new HashMap<String,Object>();
				customMap.put("RecordingLoation", "发现页的录音列表页");
				LorvatecMonitorAgent.getInstance().eventInfo(context,
			            "ClickRecording",customMap);
				
				// Item index is the position minus one, or minus two when the carousel list is
				// non-empty. Example: with carousel items, position 3 maps to item 1; otherwise
				// position 3 maps to item 2.
				if (discoverCarouseList != null && discoverCarouseList.size() > 0) {
					audioAlbumInfo = (AudioAlbumResponseBean) audioAlbumList.get(position - 2);
				}else{
					audioAlbumInfo = (AudioAlbumResponseBean) audioAlbumList.get(position - 1);
				}
				Intent it = new Intent(context, AudioDetailPageActivity.class);
				it.putExtra("audioAlbumId", audioAlbumInfo.getAlbumId());
				startActivity(it);
			}
		});
	}

	public VoiceAlbumListAdapter getVoiceAlbumListAdapter() {
		return voiceAlbumListAdapter;
	}
	
	public void setTopPadding(int topPadding,int titleHeight){
		this.topPadding = topPadding;
		this.titleHeight = titleHeight;
	}

	/**
	 * Takes the response for the last request. Rows are cleared only when the status is "refresh",
	 * so pages loaded by pull-up are added after the existing ones.
	 */
	public void setPageData(ContentBeanList contentBeanList, ArrayList<CarouselListItemBean> discoverCarouseList) {
		this.discoverCarouseList = discoverCarouseList;
		if (voiceAlbumLoadingStatus.equals("refresh")) {
			audioAlbumList.clear();
			if (voiceAlbumListAdapter != null) {
				voiceAlbumListAdapter.clearMap();
			}
		}
		audioAlbumList.addAll(contentBeanList.getContentBeanList());
		// The adapter is created once, holding this same list, so later pages only need
		// notifyDataSetChanged.
		if (voiceAlbumListAdapter == null) {
			voiceAlbumListAdapter = new VoiceAlbumListAdapter(context, audioAlbumList, discoverCarouseList);
			voiceAlbumListAdapter.setTopPadding(topPadding + titleHeight);
			voiceAlbumLv.setAdapter(voiceAlbumListAdapter);
		} else {
			voiceAlbumListAdapter.notifyDataSetChanged();
		}
		// Example: page 1 with a total of 2 keeps "wait"; page 2 of 2, or a total of 0, gives
		// "noMore".
		if (voiceAlbumCurrentPage < contentBeanList.getTotalPage()) {
			voiceAlbumLoadingStatus = "wait";
		} else {
			voiceAlbumLoadingStatus = "noMore";
		}
		voiceAlbumLv.onRefreshComplete();
	}

	public class FragmentHolder {
		public PullToRefreshListViewChild voiceAlbumLv;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

}
