/*
 * Supplies a list with one row per ShenQingMuBanBean, each row showing the bean's title over a
 * divider line. getCount and getItem read straight from the list given to the constructor, so its
 * current size sets the row count. getView first looks for a view stored in convertViewMap for the
 * row's position, and inflates and fills a new row only when the map has none.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.ShenQingMuBanBean;

import java.util.ArrayList;
import java.util.HashMap;

public class QuickWriterContentAdapter extends BaseAdapter {

	/**
	 * Kept by reference and indexed directly by position, so a position outside 0..size-1 throws
	 * IndexOutOfBoundsException.
	 */
	private ArrayList<ShenQingMuBanBean> contentStrList;
	private LayoutInflater inflater;
	private Context mContext;

	/**
	 * Maps a row position to its view; getView checks it before inflating.
	 */
	private HashMap<Integer, View> convertViewMap = new HashMap<Integer, View>();

	public QuickWriterContentAdapter(Context context,
			ArrayList<ShenQingMuBanBean> contentStrList) {
		mContext = context;
		this.inflater = LayoutInflater.from(context);
		this.contentStrList = contentStrList;
	}

	public class ViewHolder {
		public TextView quickContent;
		public ImageView diliverLine,diliverLine1;

	}

	@Override
	public int getCount() {

		return contentStrList.size();
	}

	@Override
	public Object getItem(int position) {

		return contentStrList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids follow the order of the list, not the beans.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// This replaces the view the list passes in, so a recycled row is never reused; a row
		// comes only from this map or from a fresh inflate.
		convertView = convertViewMap.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.adapter_quick_writer_content_item, null);
			holder = new ViewHolder();
			holder.quickContent = (TextView) convertView
					.findViewById(R.id.quick_content_tv);
			holder.diliverLine = (ImageView) convertView
					.findViewById(R.id.diliver_line);
			holder.diliverLine1 = (ImageView) convertView
					.findViewById(R.id.diliver_line1);
			// the last item shows a different divider line
			if (position == contentStrList.size() - 1) {
				// For example, with three items only position 2 hides diliverLine and shows
				// diliverLine1.
				holder.diliverLine.setVisibility(View.GONE);
				holder.diliverLine1.setVisibility(View.VISIBLE);
			} else {
				holder.diliverLine.setVisibility(View.VISIBLE);
				holder.diliverLine1.setVisibility(View.GONE);
			}
			String quickContentStr = contentStrList.get(position).getTitle();
			holder.quickContent.setText(quickContentStr);
			convertView.setTag(holder);
		}
		// A view found in the map is returned unchanged, without binding the title again.
		return convertView;
	}
}
