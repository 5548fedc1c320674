/*
 * Shows a paged, pull-to-refresh list of push messages of one type, chosen by the page flag from
 * MineMsgActivity. onCreate reads the flag, which initPageTiele maps to `type`, then requests page
 * 1, attaches an adapter over the shared `list` and marks that type as read. meetingLoadingStatus
 * acts as a string state machine ("wait", "refresh", "more", "noMore") that gates the pull
 * callbacks. responseGetMessageList appends or replaces rows, advances pageNo and ends the pull
 * indicator.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.MineMsgDetialsAdapter;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.PushMessageList;
import com.fenlenor.yueju.net.beans.PushMessageListContent;
import com.fenlenor.yueju.util.PageTitleUtil;
import com.fenlenor.yueju.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MineMsgDetailsActivity extends BaseActivity2 {
	public MineMsgDetialsAdapter adapter ;
	private PullToRefreshListView listView ;
	private Intent intent ;
	/**
	 * Parsed with Integer.valueOf, which throws NumberFormatException if the extra is missing or
	 * not numeric.
	 */
	private int page_flag ;
	/**
	 * Next page to request; it starts at 1, rises by one after each non-empty page and is reset to
	 * 1 by pull-down.
	 */
	private int pageNo = 1;
	private int pageSize = 20;
	
	private String meetingLoadingStatus = "wait";
	public List<PushMessageListContent> list ;
	/**
	 * Message type code sent to the server; it stays 0 unless initPageTiele sets it.
	 */
	public int type = 0 ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_msg_details);
		list = new ArrayList<PushMessageListContent>();
		initView() ;
		// initView must run before this request, because initPageTiele sets `type` there.
		httpClient2.getPushMessageList(type, pageNo, pageSize);
		adapter = new MineMsgDetialsAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Any scroll clears the adapter's highlighted item, if there is one.
				View preSelectedView = adapter.getPreselectedView() ;
				if (preSelectedView!=null) {
					MineMsgDetialsAdapter.ViewHold holders= (MineMsgDetialsAdapter.ViewHold) preSelectedView.getTag();
					adapter.itemOutSelected(holders);
				}
			}
		});
		httpClient2.postPushMessageRead(type);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "527");
	}
	/**
	 * Ends the pull indicator by posting through the main-thread message queue instead of calling
	 * it directly inside the pull callback.
	 */
	private Handler meetingLvHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {			
			listView.onRefreshComplete();
		}
	};//listView刷新数据Handler
	@Override
	protected void responseGetMessageList(BaseBean baseBean) {
		super.responseGetMessageList(baseBean);
		PushMessageList pushMessageList = (PushMessageList) baseBean.getData();
		if (pushMessageList!=null) {
			List<PushMessageListContent> messageListContents = pushMessageList.getData();//获取后台给的数据
			if (messageListContents!=null&&messageListContents.size()>0) {
				// Only a pull-down ("refresh") clears the list. Loads in the "more" state append
				// to it. An empty or null page is handled after this block and ends the pull.
				if(meetingLoadingStatus.equals("refresh")){// 清空集合
					list.clear();
					if (adapter!=null) {
						adapter.clearMap();
					}
				}
				list.addAll(messageListContents);
				if (adapter==null) {
					adapter = new MineMsgDetialsAdapter(this, list) ;
					listView.setAdapter(adapter);
				}else {
					adapter.notifyDataSetChanged();
				}
				listView.onRefreshComplete();
				// pageNo also advances for the first load from onCreate, so the first pull-up asks
				// for page 2.
				pageNo++;
				if (pushMessageList.getHasNext()) {
					meetingLoadingStatus = "wait";
				}
				else {
					meetingLoadingStatus = "noMore";
				}
			}
		}
		// The state is still "refresh" or "more" here only when the page was null or empty. A
		// refresh then clears the list, and either case ends the pull and sets "noMore".
		if (meetingLoadingStatus.equals("refresh") || meetingLoadingStatus.equals("more")) {
			if (meetingLoadingStatus.equals("refresh")) {
				list.clear();
				if (adapter!=null) {
					adapter.clearMap();
					adapter.notifyDataSetChanged();
				}
			}
			meetingLvHandler.sendEmptyMessage(0);
			meetingLoadingStatus = "noMore";
		}
	}
	
	private void initView() {
		intent = getIntent() ;
		page_flag = Integer.valueOf(intent.getStringExtra(MineMsgActivity.INTENT_TO_MSG_DETAILS_PAGE));
		listView = (PullToRefreshListView) findViewById(R.id.mine_msg_detials_list_lv);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				System.out.println("REFRESH!!!!!!!!!!!");
				// Pull-down only starts from an idle state; while "refresh" or "more" is pending,
				// it sends no request.
				if(meetingLoadingStatus.equals("wait") || meetingLoadingStatus.equals("noMore")){
					meetingLoadingStatus = "refresh";//正在刷新
					pageNo = 1;//需要访问的第一个页面
					httpClient2.getPushMessageList(type, pageNo, pageSize);
				}
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				System.out.println("GETMORE!!!!!!!!!!!!!");
				// Pull-up only starts a request from "wait".
				if(meetingLoadingStatus.equals("wait") && !meetingLoadingStatus.equals("noMore")){
					meetingLoadingStatus = "more";//正在获取更多数据
					httpClient2.getPushMessageList(type, pageNo, pageSize);
				}
				// When nothing is left, the indicator is released and a toast reports no more
				// messages.
				if(meetingLoadingStatus.equals("noMore")){//没有更多数据了
					meetingLvHandler.sendEmptyMessage(0);
					ToastUtil.show(MineMsgDetailsActivity.this, "没有更多消息");
				}						
			}
			
		});
		initPageTiele() ;
	}
	/**
	 * 根据传过来的值设置标题
	 */
	private void initPageTiele() {
		PageTitleUtil.cancelSetting(this) ;
		// Flag 0 sets type 2, flag 1 keeps 0, flag 2 sets 1, and flag 5 sets 5. Any other flag
		// leaves the title unset and type 0.
		switch (page_flag) {
		case MineMsgActivity.PAGE_FLAG_GATHERING_MSG :
			PageTitleUtil.setPagename(this, "局消息");
			type = 2 ;
			break;
		case MineMsgActivity.PAGE_FLAG_ACTIVITY_MSG :
			PageTitleUtil.setPagename(this, "活动消息");
			break;
		case MineMsgActivity.PAGE_FLAG_SYSTEM_MSG :
			PageTitleUtil.setPagename(this, "系统消息");
			type = 1 ;
			break;
		case 5 :
			PageTitleUtil.setPagename(this,"会谈消息");
			type = 5 ;
			break;
		default:
			break;
		}
	}
}
