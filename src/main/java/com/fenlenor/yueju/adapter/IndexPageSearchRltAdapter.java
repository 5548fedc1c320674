/*
 * Shows mixed search results in a ListView. A meeting row gets its theme plus up to two blue field
 * and industry labels, and a user row gets the user name; in both, the search keyword is
 * highlighted through Utils.replaceRedColorStr. Rows are inflated once per position and kept in
 * convertViewMap, and each row's ViewHolder tag carries the meeting or user it shows. The keyword
 * must be set before a row is first built for the highlight to appear, and clearMap forces the
 * rows to be rebuilt.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.IndexPageSearchRltMeeting;
import com.fenlenor.yueju.net.beans.IndexPageSearchRltUser;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.Utils;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class IndexPageSearchRltAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	public static final int SHOWING_LIMIT = 3;
	private DisplayImageOptions options;/* 图片显示配置 */

	/**
	 * Row cache keyed by list position; getViewByPos reads it and clearMap empties it.
	 */
	private HashMap<Integer, View> convertViewMap = new HashMap<Integer, View>();
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private ArrayList<ContentBean> searchRltList;

	private String keyWord;
	private Context context;

	public IndexPageSearchRltAdapter(Context context, ArrayList<ContentBean> searchRltList) {
		this.searchRltList = searchRltList;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Avatar options: one placeholder while loading or when there is no URI, a different image
		// on failure, and a circular displayer given 0.5 dp converted to pixels.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.user_photo_default_bg) // 加载过程中显示的图片
				.showImageForEmptyUri(R.drawable.user_photo_default_bg) // uri为空的时候显示的图片
				.showImageOnFail(R.drawable.default_avatar_has_url) // 加载失败显示的图片
				.cacheInMemory(true) // 启用内存缓存
				.cacheOnDisc(true) // 启用外存缓存
				.displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(context, 0.5f))) // 圆角显示
				.build();// 构建完成
	}

	/**
	 * Cached rows keep the keyword they were built with, so re-highlighting after a change needs
	 * clearMap before the list redraws.
	 */
	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public View getViewByPos(int pos) {
		return convertViewMap.get(pos);
	}

	public void clearMap() {
		convertViewMap.clear();
	}

	public ArrayList<ContentBean> getSearchRltList() {
		return searchRltList;
	}

	@Override
	public int getCount() {
		return searchRltList.size();
	}

	@Override
	public Object getItem(int position) {
		return searchRltList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Labels are appended with addView, so building each row only once per position keeps a
		// row from collecting duplicate labels, at the cost of ignoring convertView.
		View itemView = convertViewMap.get(position);
		if (itemView == null) {
			itemView = inflater.inflate(R.layout.adapter_search_result_item, null);
			// The click handlers read the row's meeting or user from this tag.
			ViewHolder holder = new ViewHolder();
			itemView.setTag(holder);
			TextView titleTv = (TextView) itemView.findViewById(R.id.index_page_search_rlt_title_tv);
			LinearLayout labelLayout = (LinearLayout) itemView.findViewById(R.id.index_page_search_rlt_meeting_content_layout);
			ContentBean contentBean = searchRltList.get(position);
			// Anything that is not a meeting is cast to a user, so every entry must be one of
			// these two types.
			if (contentBean instanceof IndexPageSearchRltMeeting) {
				// 会议: 主题, 领域和行业标签
				holder.searchRltMeeting = (IndexPageSearchRltMeeting) contentBean;
				titleTv.setText(Utils.replaceRedColorStr(holder.searchRltMeeting.getTheme(), keyWord));
				// The field label comes before the industry label, and null or empty names are
				// skipped, so a meeting shows zero, one or two labels.
				String[] labels = { holder.searchRltMeeting.getFieldsName(), holder.searchRltMeeting.getIndustryName() };
				for (String label : labels) {
					if (label != null && !label.equals("")) {
						labelLayout.addView(createTvLabel(label, context.getResources().getColor(R.color.meeting_list_blue_tag), R.drawable.shap_stoke_blue));
					}
				}
			} else {
				// 用户: 名字
				holder.searchRltUser = (IndexPageSearchRltUser) contentBean;
				titleTv.setText(Utils.replaceRedColorStr(holder.searchRltUser.getUserName(), keyWord));
			}
			convertViewMap.put(position, itemView);
		}
		return itemView;
	}

	/**
	 * 创建label
	 */
	private TextView createTvLabel(String tvVal, int tvColor, int bgId) {

		// Builds a wrap-content label with a 12 dp left margin, 9.6 dp horizontal and 2 dp
		// vertical padding, and 13.9 sp centred text over the given background.
		final TextView labelTv = new TextView(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = DensityUtil.dip2px(context, 12);
		labelTv.setLayoutParams(layoutParams);

		labelTv.setPadding(DensityUtil.dip2px(context, 9.6f), DensityUtil.dip2px(context, 2f), DensityUtil.dip2px(context, 9.6f), DensityUtil.dip2px(context, 2f));
		labelTv.setGravity(Gravity.CENTER);
		labelTv.setBackgroundResource(bgId);
		labelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.9f);
		labelTv.setTextColor(tvColor);
		labelTv.setText(tvVal);
		return labelTv;
	}

	public class ViewHolder {
		public IndexPageSearchRltMeeting searchRltMeeting;
		public IndexPageSearchRltUser searchRltUser;
	}

	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * A static, synchronized list of every URI already faded in, shared by all instances of
		 * this class; the code here only ever adds to it.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// contains walks the linked list, so this check takes longer as more distinct URIs
				// are recorded.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
