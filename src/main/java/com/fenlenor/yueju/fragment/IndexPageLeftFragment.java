package com.fenlenor.yueju.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.widget.PullToRefreshListViewChild;

/**
 * 首页-私董会列表（旧版首页 IndexPageActivity 的一页）。
 * 只提供列表控件：创建后通过 handler 的 0 号消息把列表交给 IndexPageActivity，由它请求数据、填充和处理点击。
 */
public class IndexPageLeftFragment extends Fragment {

	private View rootView;
	private PullToRefreshListViewChild meetingLv;
	private YueJuHttpClient httpClient;
	private Handler handler;

	public IndexPageLeftFragment() {

	}

	public IndexPageLeftFragment(YueJuHttpClient httpClient, Handler handler) {
		this.httpClient = httpClient;
		this.handler = handler;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across view recreation, so the list is handed over once; on
		// later calls the old view is detached from its previous parent before being returned.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_index_page_left, container, false);
			meetingLv = (PullToRefreshListViewChild) rootView.findViewById(R.id.list_view);
			if (handler != null) {
				Message msg = new Message();
				msg.what = 0;
				msg.obj = meetingLv;
				handler.sendMessage(msg);
			}
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}
}
