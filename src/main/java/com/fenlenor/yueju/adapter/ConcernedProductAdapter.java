/*
 * Builds the list rows for the user's followed products and tracks which of them are selected in
 * edit mode. getView builds a row only when mapView has no view for that position, and binds the
 * logo, name, category, rounded score, comment count, selection box and listing state from the
 * product bean. isShowEditBtn, selectAll and cancelAll keep three things in step: the
 * isEditSelected flag on each bean, selectedEditIds and isSelectAll. Every entry in contentList
 * must be an OrganizationProductDetailResponseBean, because each of these methods casts to it.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.OrganizationProductDetailResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类ConcernedProductAdapter-已关注产品440的适配器
 * 文件ConcernedProductAdapter
 */
public class ConcernedProductAdapter extends BaseAdapter {


	/**
	 * content为已关注的所有产品
	 */
	private ArrayList<ContentBean> contentList;


	/**
	 * Image options for product logos: the same default background shows while loading, for an
	 * empty URL and on failure, and loaded images are cached in memory and on disc.
	 */
	private DisplayImageOptions options;
	private LayoutInflater inflater;
	/**
	 * Maps a list position to its built row. getView returns a stored row unchanged, with no
	 * rebinding. This class only reads and clears the map; callers reach it through getMapView and
	 * clearMap.
	 */
	private HashMap<Integer, View> mapView;

	/**
	 * 编辑功能
	 */
	//是否显示编辑按钮
	private boolean isShowEdit = false;
	//选中的Id值
	private List<Long> selectedEditIds = new ArrayList<Long>();
	/**是否全选标志*/
	public boolean isSelectAll = false;
	/**
	 * Kept from the constructor and not read elsewhere in this class.
	 */
	private Context mContext;

	/**
	 * The handler is stored for selectAll and cancelAll, which send it message 0 after they change
	 * the selection.
	 */
	public ConcernedProductAdapter(Context context, ArrayList<ContentBean> content, Handler handler) {
		this.pageHandler = handler;
		this.mContext = context;
		contentList = content;
		inflater = LayoutInflater.from(context);
		mapView = new HashMap<Integer, View>();
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.image_default_bg) // resource or drawable
				.showImageForEmptyUri(R.drawable.image_default_bg) // resource or drawable
				.showImageOnFail(R.drawable.image_default_bg) // resource or drawable
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();

		// A 750×278 banner scaled to the screen width.
		indexPageYueJuArticleWidth = AppParams.SCREEN_WIDTH;
		// Height is width / 750 * 278, truncated to an int: a 1080 px screen gives 1.44 * 278 =
		// 400.32, stored as 400.
		indexPageYueJuArticleHeight = (int) (((float) AppParams.SCREEN_WIDTH / (float) 750) * (float) 278);
	}

	/**
	 * Only swaps the reference. It neither calls notifyDataSetChanged nor clears mapView, so rows
	 * already held there keep their old data.
	 */
	public void setContentList(ArrayList<ContentBean> contentList) {
		this.contentList = contentList;
	}

	public ArrayList<ContentBean> getContentList() {
		return contentList;
	}


	@Override
	public int getCount() {
		// contentList must not be null here or in the methods below that iterate it.
		return contentList.size();
	}

	@Override
	public Object getItem(int position) {
		return contentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it is not stable when the list is reordered.
		return position;
	}

	/**
	 * Call this when the data changes, so that getView builds new rows instead of returning old
	 * ones from mapView.
	 */
	public void clearMap() {
		mapView.clear();
	}

	public HashMap<Integer, View> getMapView() {
		return mapView;
	}

	/**
	 * 编辑操作
	 */
	public void isShowEditBtn(boolean isEdit) {
		// Entering or leaving edit mode both start from an empty selection.
		this.isShowEdit = isEdit;
		this.selectedEditIds.clear();
		isSelectAll = false;
		for (ContentBean info : contentList) {
			((OrganizationProductDetailResponseBean) info).setEditSelected(false);
		}
		// Redraws the list so the selection boxes show or hide.
		notifyDataSetChanged();
	}

	public List<Long> getSelectedEditIds() {
		return selectedEditIds;
	}

	/**
	 * Selects every product. The id list is cleared first, so repeated calls add no duplicates;
	 * the ids then follow contentList order.
	 */
	public void selectAll() {
		isSelectAll = true;
		this.selectedEditIds.clear();
		for (ContentBean info : contentList) {
			OrganizationProductDetailResponseBean productBean=(OrganizationProductDetailResponseBean)info;
			productBean.setEditSelected(true);
			// Stores the product id as a Long so it can be returned by getSelectedEditIds.
			selectedEditIds.add(new Long(productBean.getProductId()));
		}
		// Unlike isShowEditBtn, this calls no notifyDataSetChanged; it only sends message 0 to the
		// page handler.
		pageHandler.sendEmptyMessage(0);
	}

	public void cancelAll() {
		isSelectAll = false;
		this.selectedEditIds.clear();
		for (ContentBean info : contentList) {
			OrganizationProductDetailResponseBean productBean=(OrganizationProductDetailResponseBean)info;
			// The mirror of selectAll: it clears every flag and leaves the id list empty.
			productBean.setEditSelected(false);
		}
		pageHandler.sendEmptyMessage(0);
	}

	/**
	 * 已关注产品（也显示未上架产品）
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row already held in mapView skips all the binding below, so later changes to its
		// bean's state do not show on it.
		View mView = mapView.get(position);
		//获得当前位置的已关注产品Bean
		OrganizationProductDetailResponseBean concernedProductBean = (OrganizationProductDetailResponseBean) contentList.get(position);


		if (mView == null) {
			// Inflated with no parent, so no layout params from the list are applied at this
			// point.
			mView = inflater.inflate(R.layout.concerned_product_440_item_list, null);
			ViewHolder mHolder = new ViewHolder();
			mHolder.concernedProductBean = concernedProductBean;
			mView.setTag(mHolder);

			mHolder.undercarriageTv = (TextView) mView.findViewById(R.id.item_style_2_undercarriage_tv);
			mHolder.concernedProductLogo = (ImageView) mView.findViewById(R.id.iv_product_logo);
			mHolder.concernedProductName = (TextView) mView.findViewById(R.id.tv_product_name);
			mHolder.concernedProductField = (TextView) mView.findViewById(R.id.tv_product_field);
			//最新评分和评价条数
			mHolder.productScoreTv=(TextView)mView.findViewById(R.id.product_score_left_score_tv_1);
			mHolder.productCommentCountTv=(TextView)mView.findViewById(R.id.product_score_right_comment_count_tv);


			// The logo URL is built by AppContent.getImageUrlHeader from the bean's logo path; a
			// missing or failed image falls back to the default background.
			AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", concernedProductBean.getLogoUrl()), mHolder.concernedProductLogo, options, null);
			mHolder.concernedProductName.setText(concernedProductBean.getProductName());
			mHolder.concernedProductField.setText("分类："+concernedProductBean.getProdFieldsName());
			float score = concernedProductBean.getTotalScore();
			// Rounds to one decimal after dividing by 100: a totalScore of 456 becomes round(45.6)
			// = 46, then 46 / 10 = 4.6. Integer rounding happens at the tens digit, so 454 gives
			// 4.5.
			score=Math.round(score/10)/(float)10;
			mHolder.productScoreTv.setText(score+"");
			mHolder.productCommentCountTv.setText(concernedProductBean.getCommentCount()+"条评价");


			//是否为编辑模式（显示复选框图片）
			mHolder.selectIv=(ImageView)mView.findViewById(R.id.item_edit_iv);
			// In edit mode the box is shown. Otherwise it is hidden and its tag is set to false.
			if(isShowEdit){
				mHolder.selectIv.setVisibility(View.VISIBLE);
			}
			else{
				mHolder.selectIv.setVisibility(View.GONE);
				mHolder.selectIv.setTag(false);
				mHolder.selectIv.setBackgroundResource(R.drawable.article_page_edit_iv_1_bg);
			}
			//是否选中
			if(concernedProductBean.isEditSelected()){
				// Selection is read from the bean's own flag, which selectAll, cancelAll and
				// isShowEditBtn set, not from selectedEditIds.
				mHolder.selectIv.setBackgroundResource(R.drawable.article_page_edit_iv_2_bg);
			}
			else{
				mHolder.selectIv.setBackgroundResource(R.drawable.article_page_edit_iv_1_bg);
			}
			//是否上架（未上架时显示灰色字体和未上架标签）
			if (concernedProductBean.getIsShow()==0) {
				// An isShow of 0 marks an unlisted product: its name turns light gray and the
				// unlisted label appears. Any other value gives black text and hides the label.
				mHolder.concernedProductName.setTextColor(AppParams.COLOR_TEXT_LIGHT_GRAY);
				mHolder.undercarriageTv.setVisibility(View.VISIBLE);
			}
			else {
				mHolder.concernedProductName.setTextColor(AppParams.COLOR_TEXT_BLACK);
				mHolder.undercarriageTv.setVisibility(View.GONE);
			}
		}

		return mView;
	}

	/**
	 * Set as the row's tag. It keeps the bean that the row was built from and the row's child
	 * views.
	 */
	public class ViewHolder {
		//已关注产品
		public OrganizationProductDetailResponseBean concernedProductBean;
		//已关注产品的图标
		public ImageView concernedProductLogo;
		//已关注产品分类
		public TextView concernedProductField;
		//已关注产品的标题（产品名称）
		public TextView concernedProductName;
		//是否上架状态
		public TextView undercarriageTv;
		//最新评分和评价条数
		public TextView productScoreTv;
		public TextView productCommentCountTv;
		//是否选中
		public ImageView selectIv;
	}

	/**
	 * Receives message 0 from selectAll and cancelAll.
	 */
	private Handler pageHandler;
	private int indexPageYueJuArticleWidth;

	private int indexPageYueJuArticleHeight;
}
