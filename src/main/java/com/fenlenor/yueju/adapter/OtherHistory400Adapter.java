/*
 * Binds ExpertMeetingInfo records to plain text rows: a title built around the name given to
 * setName, the record's description, and its start time with the last three characters removed.
 * Rows are reused through a ViewHold kept as the view's tag.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.ExpertMeetingInfo;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.ArrayList;

public class OtherHistory400Adapter extends BaseAdapter {

	/**
	 * Held by reference; the row count and item lookups follow the caller's list.
	 */
	private ArrayList<ExpertMeetingInfo> currentMasterList;
	private Context context;
	/**
	 * Used in every row title. If getView runs before setName, string concatenation puts the text
	 * "null" into the title.
	 */
	private String name;

	public OtherHistory400Adapter(Context context,
			ArrayList<ExpertMeetingInfo> currentMasterList) {
		this.context = context;
		this.currentMasterList = currentMasterList;
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showStubImage(R.drawable.default_avatar)
				.showImageForEmptyUri(R.drawable.default_avatar)
				.showImageOnFail(R.drawable.default_avatar).cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(context, 0.5f)));

		circlePicOptions = builder.build();
	}

	@Override
	public int getCount() {
		return currentMasterList.size();
	}

	@Override
	public Object getItem(int position) {
		return currentMasterList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows already shown keep the old name until they are bound again, for example after
	 * notifyDataSetChanged.
	 */
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold = null;
		if (convertView == null) {
			viewHold = new ViewHold();
			convertView = View.inflate(context,
					R.layout.adapter_other_expter_meeting_400_item, null);
			viewHold.tvMeetingTitle = (TextView) convertView
					.findViewById(R.id.tv_meeting_title);
			viewHold.tvMeetingContent = (TextView) convertView
					.findViewById(R.id.tv_meeting_content);
			viewHold.tvMeetingTime = (TextView) convertView
					.findViewById(R.id.tv_meeting_time);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		ExpertMeetingInfo expertMeetingInfo = currentMasterList.get(position);
		// With the name "X", the title reads 有人与X召开了会谈.
		viewHold.tvMeetingTitle.setText("有人与" + name + "召开了会谈");
		viewHold.tvMeetingContent.setText(expertMeetingInfo.getDesc());
		// Removes the last three characters, so "12:30:45" becomes "12:30". A null start time
		// throws NullPointerException, and one shorter than three characters throws
		// StringIndexOutOfBoundsException.
		viewHold.tvMeetingTime
				.setText(expertMeetingInfo.getStartTime().substring(0, expertMeetingInfo.getStartTime().length()-3));
		return convertView;
	}

	private DisplayImageOptions circlePicOptions;

	/**
	 * Stored as the row tag and returned on reuse instead of repeating the three findViewById
	 * lookups.
	 */
	class ViewHold {
		TextView tvMeetingTitle;
		TextView tvMeetingContent;
		TextView tvMeetingTime;
	}
}
