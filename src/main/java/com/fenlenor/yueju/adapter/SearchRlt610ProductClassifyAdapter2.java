/*
 * Builds rows for product search results from OrganizationProductDetailResponseBean items. Each
 * row shows a logo, the product name and its "分类：" field line with the keyword highlighted, a
 * comment count, and a score rounded to one decimal. A "产品" section title appears above the first
 * row only. Each row is inflated once per position and cached in mapView, and later getView calls
 * return that row and ignore convertView. After the content or the keyword changes, clearMap or
 * clearContentAndMap must run for rows to be rebuilt.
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
import com.fenlenor.yueju.net.beans.OrganizationProductDetailResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * @Description: 产品提供商的单个产品适配器
 *
 */
public class SearchRlt610ProductClassifyAdapter2 extends BaseAdapter {

	private String searchKeyword;

	private Context mContext;
	private LayoutInflater inflater;
	private List<ContentBean> contentList;
	private HashMap<Integer, View> mapView;
	private com.nostra13.universalimageloader.core.DisplayImageOptions options;
	private int indexPageYueJuArticleWidth;
	private int indexPageYueJuArticleHeight;

	public SearchRlt610ProductClassifyAdapter2(Context context,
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
		// Keeps a 750:278 aspect ratio against the screen width: a 1080 px screen gives 1.44 × 278
		// = 400.32, which the int cast truncates to 400.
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
	 * Replaces only the list reference; rows already cached in mapView keep showing their old
	 * items until clearMap runs.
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
	 * Clears the list object itself, so the caller's own list is emptied as well as the row cache.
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
					R.layout.organization_product_search_rlt_item, null);


			RelativeLayout titleLayout = (RelativeLayout) itemView
					.findViewById(R.id.title_layout);
			TextView titleTv = (TextView) itemView.findViewById(R.id.title_tv);

			// Every element must be an OrganizationProductDetailResponseBean, or this cast throws
			// ClassCastException.
			OrganizationProductDetailResponseBean organizationProductDetailResponseBean = (OrganizationProductDetailResponseBean) contentList
					.get(position);

			// Only position 0 gets the visible header with a 15.5 dp title margin; other rows keep
			// title_layout as the layout file declares it.
			if (position == 0) {
				titleLayout.setVisibility(View.VISIBLE);

				RelativeLayout.LayoutParams liparams = (RelativeLayout.LayoutParams) titleTv
						.getLayoutParams();
				liparams.topMargin = DensityUtil.dip2px(mContext, 15.5f);
				titleTv.setText("产品");
			}

			// Read once at build time; a keyword set later does not reach rows that are already
			// cached.
			String highLightStr = searchKeyword;

			itemView.setTag(organizationProductDetailResponseBean);
			ImageView productLogoIv = (ImageView) itemView
					.findViewById(R.id.product_logo_iv);
			TextView productNameTv = (TextView) itemView
					.findViewById(R.id.product_name_tv);
			TextView productClassifyTv = (TextView) itemView
					.findViewById(R.id.product_classify_tv);
			TextView productScoreTv = (TextView) itemView
					.findViewById(R.id.product_score_left_score_tv_1);
			TextView productCommentCountTv = (TextView) itemView
					.findViewById(R.id.product_score_right_comment_count_tv);
			// The logo loads asynchronously with the default-background fallbacks. The name and
			// the "分类："-prefixed field text pass through the highlighter, while the comment count
			// is shown as plain text followed by "条评价".
			AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test",
					organizationProductDetailResponseBean.getLogoUrl()),
					productLogoIv, options, animateFirstListener);

			/*
			 * 产品的名称
			 */
			productNameTv.setText(Utils.replaceRedColorStr(
					organizationProductDetailResponseBean.getProductName(),
					highLightStr));
			/*
			 * 产品的分类
			 */
			productClassifyTv.setText(Utils.replaceRedColorStr(
					"分类："
							+ organizationProductDetailResponseBean
									.getProdFieldsName(), highLightStr));
			/*
			 * 产品的评价的条数
			 */
			productCommentCountTv.setText(organizationProductDetailResponseBean
					.getCommentCount() + "条评价");
			/*
			 * 产品的评分
			 */
			float fScore2 = Math.round(organizationProductDetailResponseBean
					.getTotalScore() / 10f) / 10f;
			// fScore2 rounds getTotalScore() / 100 to one decimal: for 456, 456 / 10f = 45.6,
			// Math.round gives 46, and 46 / 10f = 4.6, shown as "4.6". A whole result such as 400
			// shows as "4.0".
			productScoreTv.setText(fScore2 + "");
		}
		return itemView;
	}

	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static and never pruned, so each image URI fades in over 500 ms only on its first
		 * successful load in the process.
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
