/*
 * Lists organization products as rows with a title, a field label prefixed 分类：, a logo that fades
 * in, a one-decimal score and a comment count followed by 条评价. getView casts each ContentBean to
 * OrganizationProductDetailResponseBean and builds a row only when mapView has none for that
 * position, then stores it. Later calls return the same row without rebinding. getMapView and
 * clearMap give the owner access to that store, and clearing it is what makes rows rebuild after
 * the list changes.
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
import com.fenlenor.yueju.net.beans.OrganizationProductDetailResponseBean;
import com.fenlenor.yueju.util.AppContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class OrganizationProductListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<ContentBean> contentList;
	private LayoutInflater inflater;
	/**
	 * Position-keyed store of built rows. It is the only reuse path, since the convertView handed
	 * in by the list widget is ignored.
	 */
	private HashMap<Integer, View> mapView;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private DisplayImageOptions options;

	public OrganizationProductListAdapter(Context context,
			ArrayList<ContentBean> objList) {

		this.mContext = context;
		this.contentList = objList;
		inflater = LayoutInflater.from(context);
		mapView = new HashMap<Integer, View>();
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.image_default_bg)
				.showImageForEmptyUri(R.drawable.image_default_bg)
				.showImageOnFail(R.drawable.image_default_bg)
				.cacheInMemory(true).cacheOnDisc(true).build();
	}

	@Override
	public int getCount() {
		System.out.println("SSSSSSSSSSSSSSSSSS ccc" + contentList.size());
		return contentList.size();
	}

	@Override
	public Object getItem(int position) {
		return contentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void clearMap() {
		mapView.clear();
	}

	public HashMap<Integer, View> getMapView() {
		return mapView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = mapView.get(position);
		System.out.println("SSSSSSSSSSSSSSSSSS p : " + position);

		if (itemView == null) {
			// Every element must be an OrganizationProductDetailResponseBean, otherwise this cast
			// throws ClassCastException.
			OrganizationProductDetailResponseBean organizationProductDetailResponseBean =
					(OrganizationProductDetailResponseBean)contentList.get(position);
			
			itemView = inflater.inflate(R.layout.adapter_organization_product_list_item, null);
			ViewHolder viewHolder = new ViewHolder();
			// The tag is an empty ViewHolder, so no child views are cached in it.
			itemView.setTag(viewHolder);
			
			TextView productTitleTv = (TextView) itemView.findViewById(R.id.organization_product_title_tv);
			TextView productClassifyTv = (TextView) itemView.findViewById(R.id.classify_text_tv);
			ImageView productLogoIv = (ImageView) itemView.findViewById(R.id.product_pic_iv);
			TextView productScoreTv = (TextView) itemView.findViewById(R.id.product_score_left_score_tv_1);
			TextView commonCountTv = (TextView) itemView.findViewById(R.id.product_score_right_comment_count_tv);
			
			productTitleTv.setText(organizationProductDetailResponseBean.getProductName());
			productClassifyTv.setText("分类：" + organizationProductDetailResponseBean.getProdFieldsName());
			AppContent.IMAGE_LOADER.displayImage(
					AppContent.getImageUrlHeader("test", organizationProductDetailResponseBean.getLogoUrl()),
					productLogoIv, options, animateFirstListener);
			// Rounds totalScore/100 to one decimal: 865 gives round(86.5) = 87 and so 8.7, while 0
			// shows 0.0.
			float fScore2 = Math.round(organizationProductDetailResponseBean.getTotalScore() / 10f) / 10f;
			productScoreTv.setText(String.valueOf(fScore2));
			commonCountTv.setText(String.valueOf(organizationProductDetailResponseBean.getCommentCount()) + "条评价");
			mapView.put(position, itemView);
		}
		return itemView;
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static, so all adapters of this class share one record of URIs already faded in. A URI
		 * animates over 500 ms only on its first non-null load.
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

	public class ViewHolder {
	}
}
