/*
 * Supplies rows for a list of OrganizationInListBean items, inflating one row layout per position
 * and keeping it in a position-keyed map. The view recycled by the list widget is ignored. getView
 * returns the map entry when one exists, and otherwise inflates a row and stores it there.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.OrganizationInListBean;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;

public class OrganizationDetailExpertAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<OrganizationInListBean> organizationInListBeanList;
	private LayoutInflater inflater;
	/**
	 * Entries are never removed in this class, so each position returns the row first built for it
	 * on every later call.
	 */
	private HashMap<Integer, View> convertViewMap = new HashMap<Integer, View>();
	private DisplayImageOptions circlePicNoBorderOptions;

	public OrganizationDetailExpertAdapter(Context context,
			ArrayList<OrganizationInListBean> organizationInListBeanList) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.organizationInListBeanList = organizationInListBeanList;
		// 无边框圆形图片
		circlePicNoBorderOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.user_photo_default_bg)
				.showImageForEmptyUri(R.drawable.user_photo_default_bg)
				.showImageOnFail(R.drawable.default_avatar_has_url)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(context, 0)))
				.build();
	}

	@Override
	public int getCount() {
		// The list is held by reference, so the count follows whatever the caller's list holds at
		// the time of each call.
		return organizationInListBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return organizationInListBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The convertView parameter is overwritten by the map lookup, so a recycled view passed in
		// is never reused.
		convertView = convertViewMap.get(position);
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.organization_detail_expert_list_item, null);
			convertViewMap.put(position, convertView);

		}
		return convertView;
	}

}
