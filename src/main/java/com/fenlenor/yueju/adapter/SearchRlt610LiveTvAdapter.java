/*
 * Supplies list rows for live TV search results, building each row from a LifeDetailResponseBean:
 * its poster, a preview badge, its theme with the search keyword highlighted, and its start time.
 * A row is inflated once per position and stored in convertViewMap. Later getView calls return
 * that stored row and ignore convertView, so clearMap must run after the list or keyword changes
 * before rows are rebuilt. The keyword from setKeyword is read only when a row is first built, so
 * it must be set before the list is shown.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.IndexPageSearchRltMeeting;
import com.fenlenor.yueju.net.beans.IndexPageSearchRltUser;
import com.fenlenor.yueju.net.beans.LifeDetailResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.Utils;
import com.fenlenor.yueju.widget.FixedFoundeBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class SearchRlt610LiveTvAdapter extends BaseAdapter {

	/**
	 * Holds one inflated row per position for as long as the adapter lives; getViewByPos reads
	 * this map, so it returns null for any position getView has not built yet.
	 */
	private HashMap<Integer, View> convertViewMap= new HashMap<Integer, View>();
	private com.nostra13.universalimageloader.core.DisplayImageOptions roundedPicOptions;
	public static final int SHOWING_LIMIT = 3;

	private LayoutInflater inflater;
	private FixedFoundeBitmapDisplayer fixedFoundeBitmapDisplayer;

	private Context context;

	private String keyWord;
	
	private ArrayList<ContentBean> searchRltList;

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

	/**
	 * Keeps the caller's list reference, not a copy, so getCount and getView see later changes the
	 * caller makes to that list.
	 */
	public SearchRlt610LiveTvAdapter(Context context,
			ArrayList<ContentBean> searchRltList) {
		this.searchRltList = searchRltList;
		this.context = context;
		inflater = LayoutInflater.from(context);

		fixedFoundeBitmapDisplayer = new FixedFoundeBitmapDisplayer(DensityUtil
				.dip2px(context, 10));

		fixedFoundeBitmapDisplayer.setViewLength(DensityUtil.dip2px(context,
				84));
		// A missing, empty or failed image falls back to image_default_bg, and loaded images are
		// cached both in memory and on disc.
		roundedPicOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.image_default_bg)
		.showImageForEmptyUri(R.drawable.image_default_bg)
		.showImageOnFail(R.drawable.image_default_bg).cacheInMemory(true)
		.cacheOnDisc(true)
		.build();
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

	public ArrayList<ContentBean> getContentList() {
		return searchRltList;
	}

	/**
	 * A null keyword is stored as an empty string. Until this method is first called,
	 * searchKeyword is still null.
	 */
	public void setKeyword(String keyword) {
		if (keyword != null) {
			searchKeyword = keyword;
		} else {
			searchKeyword = "";
		}
	}

	private String searchKeyword;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertViewMap.get(position);
		if (itemView == null) {
			// Every list element must be a LifeDetailResponseBean; any other ContentBean subtype
			// makes this cast throw ClassCastException.
			LifeDetailResponseBean lifeDetailResponseBean = (LifeDetailResponseBean) searchRltList
					.get(position);

			itemView = inflater.inflate(R.layout.adapter_live_tv_item, null);
			String highLightStr = searchKeyword;
			
			/*
			 *  live_tv_iv
			 */
			ImageView liveTvImgIv = (ImageView) itemView
					.findViewById(R.id.live_tv_iv);
			AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test",
					lifeDetailResponseBean.getPosterUrl()), liveTvImgIv,
					roundedPicOptions, animateFirstListener);
			/*
			 *  live_tv_yugao_iv
			 */
			ImageView liveTvYuGaoIv = (ImageView) itemView
					.findViewById(R.id.live_tv_yugao_iv);
			// Only a preview status of exactly 1 shows the badge; any other value sets it to GONE,
			// so it takes no space in the row.
			if (lifeDetailResponseBean.getPreviewStatus() == 1) {
				liveTvYuGaoIv.setVisibility(View.VISIBLE);
			} else {
				liveTvYuGaoIv.setVisibility(View.GONE);
			}
			/*
			 *  live_tv_title_tv
			 */
			TextView liveTvTitleTv = (TextView) itemView
					.findViewById(R.id.live_tv_title_tv);
			liveTvTitleTv.setText(Utils.replaceRedColorStr(lifeDetailResponseBean.getTheme(), highLightStr));
			/*
			 *  live_tv_item_time_tv
			 */
			TextView liveTvTimeTv = (TextView) itemView.findViewById(R.id.live_tv_item_time_tv);
			liveTvTimeTv.setText(lifeDetailResponseBean.getStartTime());
			
			// The bean is stored as the row's tag so the item can be read back from the view
			// without knowing its position.
			itemView.setTag(lifeDetailResponseBean);
			// 把view放入map
			convertViewMap.put(position, itemView);
		}
		return itemView;
	}

	public class ViewHolder {

		public IndexPageSearchRltUser searchRltUser;
		public IndexPageSearchRltMeeting searchRltMeeting;
	}

	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static, so every listener instance of this class shares one record of URIs. Nothing in
		 * this class removes entries, so each URI fades in over 500 ms at most once per process,
		 * and later loads of the same URI show without animation.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
