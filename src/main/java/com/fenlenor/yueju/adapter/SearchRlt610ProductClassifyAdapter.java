/*
 * Builds rows for product search results from OrganizationProductHotSearchResponseBean items,
 * showing a logo and the product text with the search keyword highlighted. A "产品" section title
 * appears above the first row only. Each row is inflated once per position and cached in mapView,
 * and later getView calls return the cached row and ignore convertView. After the content or the
 * keyword changes, clearMap or clearContentAndMap must run before the list refreshes.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.OrganizationProductHotSearchResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class SearchRlt610ProductClassifyAdapter extends BaseAdapter {

	private String searchKeyword;

	private Context mContext;
	private LayoutInflater inflater;
	private List<ContentBean> contentList;
	private HashMap<Integer, View> mapView;
	private com.nostra13.universalimageloader.core.DisplayImageOptions options;
	private int indexPageYueJuArticleWidth;
	private int indexPageYueJuArticleHeight;

	public SearchRlt610ProductClassifyAdapter(Context context,
			List<ContentBean> contentList1) {
		mContext = context;
		contentList = contentList1;
		inflater = LayoutInflater.from(context);
		mapView = new HashMap<Integer, View>();

		/* 图片加载显示类 */
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.image_default_bg)
				.showImageForEmptyUri(R.drawable.image_default_bg)
				.showImageOnFail(R.drawable.image_default_bg)
				.cacheInMemory(true).cacheOnDisc(true).build();

		/*
		 * 根据屏幕的宽高以及原图像（UI切图）的宽高，重新设定图片的宽高
		 */
		indexPageYueJuArticleWidth = AppParams.SCREEN_WIDTH;
		// Keeps a 750:278 aspect ratio against the screen width: a 1080 px screen gives 1080 / 750
		// = 1.44, times 278 = 400.32, which the int cast truncates to 400.
		indexPageYueJuArticleHeight = (int) (((float) AppParams.SCREEN_WIDTH / 750) * 278);
	}

	// 根据关键字 对 子View中的关键字文字，进行背景渲染（变色）
	public void setKeyword(String keyword) {
		if (keyword != null) {
			searchKeyword = keyword;
		} else {
			searchKeyword = "";
		}
	}

	/**
	 * Only swaps the list reference and leaves mapView alone, so positions already built keep
	 * showing their old rows until clearMap is called.
	 */
	public void setContentList(ArrayList<ContentBean> conList) {
		contentList = conList;
	}

	public List<ContentBean> getContentList() {
		return contentList;
	}

	@Override
	public int getCount() {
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

	/**
	 * Clears the list object itself, so the list the caller passed in through the constructor or
	 * setContentList is emptied too.
	 */
	public void clearContentAndMap() {
		contentList.clear();
		mapView.clear();
	}

	public void clearMap() {
		mapView.clear();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = mapView.get(position);
		System.out.println("OrganizationExpterItemAdapter pos : " + position);
		if (itemView == null) {
			
			itemView = inflater.inflate(
					R.layout.organization_product_hot_search_rlt_item, null);

			ImageView productLogoIv = (ImageView) itemView
					.findViewById(R.id.product_logo_iv);
			TextView productNameTv = (TextView) itemView
					.findViewById(R.id.product_name_tv);

			RelativeLayout titleLayout = (RelativeLayout) itemView
					.findViewById(R.id.title_layout);
			TextView titleTv = (TextView) itemView.findViewById(R.id.title_tv);

			// Every element must be an OrganizationProductHotSearchResponseBean; any other
			// ContentBean subtype makes this cast throw ClassCastException.
			OrganizationProductHotSearchResponseBean organizationProductHotSearchResponseBean = (OrganizationProductHotSearchResponseBean) contentList
					.get(position);

			// Only position 0 shows the section header, with a 15.5 dp top margin on its title;
			// other rows leave title_layout as the layout file declares it.
			if (position == 0) {
				titleLayout.setVisibility(View.VISIBLE);

				RelativeLayout.LayoutParams liparams = (RelativeLayout.LayoutParams) titleTv
						.getLayoutParams();
				liparams.topMargin = DensityUtil.dip2px(mContext, 15.5f);
				titleTv.setText("产品");
			}

			// searchKeyword is still null here if setKeyword has not run before the row is first
			// built.
			String highLightStr = searchKeyword;

			itemView.setTag(organizationProductHotSearchResponseBean);
			productNameTv.setText(Utils.replaceRedColorStr(
					organizationProductHotSearchResponseBean.getContent(),
					highLightStr));
			
			AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test",
					organizationProductHotSearchResponseBean.getHotLogo()),
					productLogoIv, options, animateFirstListener);
		}
		return itemView;
	}

	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Shared by all instances of this listener class and never pruned, so each URI fades in
		 * over 500 ms at most once per process.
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
