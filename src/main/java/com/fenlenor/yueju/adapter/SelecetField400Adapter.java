/*
 * Lists FieldInfo entries as text chips with their names, giving selected entries a yellow
 * background and the rest the plain one. Recycled rows are reused through a ViewHolder kept in
 * each view's tag.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.FieldInfo;

import java.util.List;

public class SelecetField400Adapter extends BaseAdapter{

	private List<FieldInfo> selectFieldList;
	private Context mContext;
	private Handler handler;

	public SelecetField400Adapter (Context context, List<FieldInfo> sfList) {
		mContext = context;
		selectFieldList = sfList;
	}
	
	@Override
	public int getCount() {
		return selectFieldList.size();
	}

	@Override
	public Object getItem(int position) {
		return selectFieldList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		// A null convertView means a new row is inflated. Otherwise the holder saved in its tag is
		// reused, so every row returned here must carry a ViewHolder tag.
		if (convertView == null) {
			view = View.inflate(mContext, R.layout.select_field_400_item, null);
			holder = new ViewHolder();
			holder.selectFiledTv = (TextView) view.findViewById(R.id.select_filed_tv);
			view.setTag(holder);
		}else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		// The background is set on every bind, in both branches, because a recycled row still
		// carries the background of the item it showed before.
		if (selectFieldList.get(position).isSelected()) {
			holder.selectFiledTv.setBackgroundResource(R.drawable.shape_select_field_yellow_bg);
		}else {
			holder.selectFiledTv.setBackgroundResource(R.drawable.shape_select_field_bg);
		}
		holder.selectFiledTv.setText(selectFieldList.get(position).getName());
		return view;
	}
	
	static class ViewHolder{
		TextView selectFiledTv;
	}

}
