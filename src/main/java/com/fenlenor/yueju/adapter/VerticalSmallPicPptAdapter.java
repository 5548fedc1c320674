/*
 * Shows one thumbnail per PptVo in a list, loading each image URL through the shared image loader.
 * The displayer is set up with density-scaled values of 10 dp and 114.9 dp. getCount and getItem
 * read straight from the list given to the constructor, and getView builds a row only when mapView
 * holds none for that position.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.PptVo;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.widget.FixedFoundeRotateBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class VerticalSmallPicPptAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference and indexed directly, so it must be non-null and every position passed in
	 * must be within its size.
	 */
	private ArrayList<PptVo> shareMeetingPptItemInfoList;
	private LayoutInflater inflater;
	/**
	 * Looked up by position in getView, which stores nothing here, so each call that finds no
	 * entry inflates a row and requests its thumbnail again.
	 */
	private HashMap<Integer, View> mapView;
	private FixedFoundeRotateBitmapDisplayer fixedFoundeBitmapDisplayer;
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public VerticalSmallPicPptAdapter(Context context,
			ArrayList<PptVo> shareMeetingPptItemInfoList) {
		this.shareMeetingPptItemInfoList = shareMeetingPptItemInfoList;
		this.inflater = LayoutInflater.from(context);
		this.mapView = new HashMap<Integer, View>();
		fixedFoundeBitmapDisplayer = new FixedFoundeRotateBitmapDisplayer(
				DensityUtil.dip2px(context, 10));
		// Both values are converted from dp to pixels for the current screen density before being
		// given to the displayer.
		fixedFoundeBitmapDisplayer
				.setViewLength(DensityUtil.dip2px(context, 114.9f));
		// The same placeholder drawable is used while loading, for an empty URI, and on failure.
		this.options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.image_default_left_hori_bg)
				.showImageForEmptyUri(R.drawable.image_default_left_hori_bg)
				.showImageOnFail(R.drawable.image_default_left_hori_bg)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(fixedFoundeBitmapDisplayer).build();
	}

	@Override
	public int getCount() {
		return shareMeetingPptItemInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return shareMeetingPptItemInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView;

		itemView = mapView.get(position);

		if (itemView == null) {
			// Read only when a row is built, so the item is never fetched for a position that
			// already has a stored view.
			PptVo pptInfo = shareMeetingPptItemInfoList.get(position);

			itemView = inflater.inflate(R.layout.adapter_vertical_small_pic_ppt_item, null);
			ImageView iv = (ImageView) itemView.findViewById(R.id.show_img_item_iv);
			iv.getTag();
			AppContent.IMAGE_LOADER.displayImage(
					AppContent.getImageUrlHeader("test", pptInfo.getThumbnail()), iv,
					options, animateFirstListener);
		}
		return itemView;
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
				}
			}
		}
	}

}
