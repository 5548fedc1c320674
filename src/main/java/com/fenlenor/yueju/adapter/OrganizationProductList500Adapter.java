/*
 * Lists organization products, each row showing a logo, a name, a field name, a comment count in
 * parentheses and a partially filled star rating. Each row is built once per position: getView
 * inflates it, binds the OrganizationProductDetailResponseBean at that position and stores it in
 * mapView. Later calls return the stored row unchanged. Tapping the field name opens
 * OrganizationProductListPageActivity with that field's id and name. Because stored rows are never
 * rebound, the owner must call clearMap after changing the list so the rows are rebuilt.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.OrganizationProductListPageActivity;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.OrganizationProductDetailResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.ProductStarView;

import java.util.ArrayList;
import java.util.HashMap;

public class OrganizationProductList500Adapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<ContentBean> contentList;

	private HashMap<Integer, View> mapView;

	/**
	 * Reassigned for every new row and also set as that row's tag, so after getView it refers only
	 * to the most recently built row.
	 */
	private ViewHolder viewHolder;
	private DisplayImageOptions options;

	public OrganizationProductList500Adapter(Context mContext, ArrayList<ContentBean> list) {
		this.mContext = mContext;
		this.contentList = list;
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.image_default_bg)
				.showImageForEmptyUri(R.drawable.image_default_bg).showImageOnFail(R.drawable.image_default_bg)
				.cacheInMemory(true).cacheOnDisc(true).build();

		mapView = new HashMap<Integer, View>();
	}

	/**
	 * Returns the live map rather than a copy, so callers can read or alter the stored rows.
	 */
	public HashMap<Integer, View> getMapView() {
		return mapView;
	}

	public void clearMap() {
		mapView.clear();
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View itemView = mapView.get(position);
		if (itemView == null) {
			viewHolder = new ViewHolder();
			itemView = View.inflate(mContext, R.layout.adapter_organization_product_item, null);
			
			viewHolder.ivBottomLine = itemView.findViewById(R.id.iv_bottom_line);
			viewHolder.productLogoIv = (ImageView) itemView.findViewById(R.id.product_logo_iv);
			viewHolder.productNameTv = (TextView) itemView.findViewById(R.id.product_name_tv);
			viewHolder.productClassifyTv = (TextView) itemView.findViewById(R.id.product_classify_tv);
			viewHolder.productCommentCountTv = (TextView) itemView.findViewById(R.id.product_comment_count_tv);
			viewHolder.productStarLayout = (LinearLayout) itemView.findViewById(R.id.product_gray_star_layout);
			itemView.setTag(viewHolder);

			final OrganizationProductDetailResponseBean productInListBean = (OrganizationProductDetailResponseBean) contentList
					.get(position);
			
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.ivBottomLine.getLayoutParams();
			// Only the last row's bottom line runs to the left edge; all other rows are inset by
			// 13.4 dp. The margin is fixed when the row is built, so a former last row keeps its
			// zero margin after items are appended unless clearMap is called.
			if (position == contentList.size() - 1) {
				layoutParams.leftMargin = 0;
			} else {
				layoutParams.leftMargin = DensityUtil.dip2px(mContext, 13.4f);
			}
			viewHolder.ivBottomLine.setLayoutParams(layoutParams);

			AppContent.IMAGE_LOADER.displayImage(
					AppContent.getImageUrlHeader("test", productInListBean.getLogoUrl()), viewHolder.productLogoIv,
					options, null);
			viewHolder.productNameTv.setText(productInListBean.getProductName());
			viewHolder.productClassifyTv.setText(productInListBean.getProdFieldsName());
			viewHolder.productCommentCountTv.setText("(" + productInListBean.getCommentCount() + ")");
			viewHolder.productClassifyTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent it = new Intent(mContext, OrganizationProductListPageActivity.class);
					it.putExtra("productFieldId",
							new StringBuilder(String.valueOf(productInListBean.getProdFieldsId())).toString());
					it.putExtra("productFieldName", productInListBean.getProdFieldsName());
					mContext.startActivity(it);
				}

			});
			// 设置评分
			float fScore2 = Math.round(productInListBean.getTotalScore() / 10f) / 10f;
			// With totalScore 750, fScore2 is round(75.0)/10 = 7.5, fScore is 3.75 and iScore is
			// 3. Stars 0 to 2 therefore fill fully, and star 3 gets round(7.5)/10 = 0.8. A score
			// of 0 or less leaves every star as laid out.
			if (productInListBean.getTotalScore() > 0) {
				float fScore = fScore2 / 2;
				int iScore = (int) (fScore2 / 2);
				int j = 0;
				for (j = 0; j < iScore; j++) {
					((ProductStarView) viewHolder.productStarLayout.getChildAt(j)).setDrawPercent(1);// 设置占比
				}
				// The layout is expected to hold five ProductStarView children. At totalScore
				// 1000, fScore2 is 10 and iScore is 5, so all five stars fill and this partial
				// step is skipped.
				if (j < 5) {
					ProductStarView star = (ProductStarView) viewHolder.productStarLayout.getChildAt(j);
					star.setDrawPercent(Math.round((fScore - iScore) * 10) / 10f);
				}
			}

			mapView.put(position, itemView);
		}
		return itemView;
	}

	/**
	 * Holds the row's child views. It is stored as the row tag, but getView binds through the
	 * viewHolder field directly.
	 */
	class ViewHolder {
		public View ivBottomLine;
		public ImageView productLogoIv;
		public TextView productNameTv;
		public TextView productClassifyTv;
		public LinearLayout productStarLayout;
		public TextView productCommentCountTv;

	}
}
