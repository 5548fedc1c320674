/*
 * Feeds a list of PptVo items to an Android list view, one image row per item. Each row is
 * inflated from a layout, and its ImageView is filled asynchronously by the shared loader in
 * AppContent, using a URL built from the item's source field. getView first looks the position up
 * in mapView, and only inflates a row and starts a load when no view is found there. A nested
 * listener fades an image in the first time its URI finishes loading.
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
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.PptVo;
import com.fenlenor.yueju.util.AppContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class NormalPicPptAdapter extends BaseAdapter {
	private Context context;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private ArrayList<PptVo> shareMeetingPptItemInfoList;
	private LayoutInflater inflater;
	/**
	 * Position-to-row lookup consulted by getView; a position with no entry gets a freshly
	 * inflated row.
	 */
	private HashMap<Integer, View> mapView;
	/**
	 * The stub, empty-URI and failure cases all show the same default background, and loaded
	 * images are kept in both the memory and disk caches.
	 */
	private DisplayImageOptions options;

	public NormalPicPptAdapter(Context context, ArrayList<PptVo> objList) {
		this.shareMeetingPptItemInfoList = objList;
		inflater = LayoutInflater.from(context);

		mapView = new HashMap<Integer, View>();
		// 显示图片的配置
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.image_default_bg)
				.showImageForEmptyUri(R.drawable.image_default_bg)
				.showImageOnFail(R.drawable.image_default_bg)
				.cacheInMemory(true).cacheOnDisc(true).build();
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
		// The id is just the position, so an item's id changes if the list order changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View itemView = mapView.get(position);
		if (itemView == null) {
			PptVo pptInfo = shareMeetingPptItemInfoList.get(position);
			itemView = inflater.inflate(R.layout.adapter_normal_pic_ppt_item,
					null);
			ImageView iv = (ImageView) itemView
					.findViewById(R.id.show_img_item_iv);
			AppContent.IMAGE_LOADER.displayImage(
					AppContent.getImageUrlHeader("test", pptInfo.getSource()),
					iv, options, animateFirstListener);
		}
		return itemView;
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static, so every adapter of this class shares one record of the URIs that have already
		 * faded in.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// A URI fades in over 500 ms only on its first successful load. Later loads of the
				// same URI, in any row, appear without animation, and a null bitmap records
				// nothing.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
