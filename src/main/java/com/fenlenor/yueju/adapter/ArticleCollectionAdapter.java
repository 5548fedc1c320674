/*
 * Backs a list of collected articles, turning each item into a row that shows either a text-only
 * layout or an image layout, plus an edit mode in which rows can be ticked. Rows are built once
 * per position and kept in mapView, so later calls only refresh the edit box and tick icon.
 * Ticking a row, selectAll and cancelAll keep each bean's editSelected flag and selectedEditIds in
 * step, then post an empty message with what 0 to the page handler. isShowEditBtn switches the
 * mode and calls notifyDataSetChanged to redraw.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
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
import com.fenlenor.yueju.net.beans.CollectionItemBean420;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ArticleCollectionAdapter extends BaseAdapter {

	/**
	 * Every element is cast to CollectionItemBean420 in getView and in the selection methods, so
	 * any other ContentBean subtype throws ClassCastException there.
	 */
	private ArrayList<ContentBean> contentList;

	private LayoutInflater inflater;

	private Context mContext;
	
	/**
	 * The same default background is used while loading, for an empty URI and on failure; images
	 * are cached both in memory and on disk.
	 */
	private DisplayImageOptions options;

	/**
	 * Row views keyed by list position; getView fills a row's content only when it builds that
	 * view, so entries go stale when the list changes.
	 */
	private HashMap<Integer, View> mapView;
	
	/**
	 * One listener instance per adapter, but the record of already shown URIs it checks is static
	 * and shared.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	
	private boolean isShowEdit = false;
	
	/**
	 * Article ids of ticked rows, kept in step with each bean's editSelected flag;
	 * getSelectedEditIds hands out this same list, so changes made by a caller show up here.
	 */
	private List<Long> selectedEditIds = new ArrayList<Long>();
	
	/**
	 * Set by selectAll and cleared by cancelAll and isShowEditBtn; tapping a single row never
	 * changes it, even when every row ends up ticked.
	 */
	public boolean isSelectAll = false;
	
	private Handler pageHandler;

	private int indexPageYueJuArticleWidth;
	
	private int indexPageYueJuArticleHeight;
	
	public ArticleCollectionAdapter(Context context, ArrayList<ContentBean> contentList, Handler handler) {
		this.pageHandler = handler;
		this.mContext = context;
		this.contentList = contentList;
		inflater = LayoutInflater.from(context);
		mapView = new HashMap<Integer, View>();
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.image_default_bg)
				.showImageForEmptyUri(R.drawable.image_default_bg)
				.showImageOnFail(R.drawable.image_default_bg).cacheInMemory(true)
				.cacheOnDisc(true).build();
		
		indexPageYueJuArticleWidth = AppParams.SCREEN_WIDTH ;
		// Keeps a 750:278 width-to-height ratio: on a 1080 px wide screen, 1080 / 750 * 278 =
		// 400.32, cast down to 400.
		indexPageYueJuArticleHeight = (int) (AppParams.SCREEN_WIDTH / 750f * 278f);
	}

	/**
	 * Swaps the list reference only; it neither notifies observers nor clears mapView, so rows
	 * already built keep their old content until clearMap runs.
	 */
	public void setContentList(ArrayList<ContentBean> contentList) {
		this.contentList = contentList;
	}

	public ArrayList<ContentBean> getContentList() {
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
		// The position itself serves as the id, so ids shift when items move.
		return position;
	}

	public class ViewHolder {
		public CollectionItemBean420 collectionItemBean420;
	}

	/**
	 * Drops all cached rows, so getView inflates and fills each row anew the next time it is asked
	 * for that position.
	 */
	public void clearMap() {
		mapView.clear();
	}
	
	public HashMap<Integer,View> getMapView(){
		return mapView;
	}
	
	/**
	 * Entering or leaving edit mode always drops the current selection ids and resets
	 * isSelectAll and each bean's editSelected flag.
	 */
	public void isShowEditBtn(boolean isShow){
		this.isShowEdit = isShow;
		isSelectAll = false;
		selectedEditIds.clear();
		for (ContentBean cb : contentList) {
			((CollectionItemBean420) cb).setEditSelected(false);
		}
		notifyDataSetChanged();
	}
	
	public List<Long> getSelectedEditIds(){
		return selectedEditIds;
	}
	
	/**
	 * Rebuilds selectedEditIds from scratch so no id appears twice, then ticks every bean;
	 * notifyDataSetChanged is not called here, so rows show the new ticks when getView next runs
	 * for them.
	 */
	public void selectAll(){
		isSelectAll = true;
		selectedEditIds.clear();
		for (ContentBean cb : contentList) {
			final CollectionItemBean420 collectionItemBean420 = (CollectionItemBean420) cb;
			collectionItemBean420.setEditSelected(true);
			selectedEditIds.add(new Long(collectionItemBean420.getArticleId()));
		}
		pageHandler.sendEmptyMessage(0);
	}
	
	/**
	 * Mirror of selectAll: empties the ids and clears every bean's flag, again without
	 * notifyDataSetChanged.
	 */
	public void cancelAll(){
		isSelectAll = false;
		selectedEditIds.clear();
		for (ContentBean cb : contentList) {
			final CollectionItemBean420 collectionItemBean420 = (CollectionItemBean420) cb;
			collectionItemBean420.setEditSelected(false);
		}
		pageHandler.sendEmptyMessage(0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A cached view skips the whole build block below; only the edit-mode section after it
		// runs on every call, and convertView is never used.
		View itemView = mapView.get(position);
		System.out.println("OrganizationExpterItemAdapter pos : " + position);
		final CollectionItemBean420 collectionItemBean420 = (CollectionItemBean420) contentList
				.get(position);
		if (itemView == null) {
			itemView = inflater.inflate(R.layout.special_column_item_style_2, null);
			final ViewHolder holder = new ViewHolder();
			holder.collectionItemBean420 = collectionItemBean420;
			itemView.setTag(holder);
			
			final RelativeLayout itemEditLayout = (RelativeLayout) itemView.findViewById(R.id.item_edit_layout);
			final ImageView itemEditIv = (ImageView) itemView.findViewById(R.id.item_edit_iv);
			itemEditLayout.setTag(false);
			itemEditLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					boolean isSelected = (Boolean) v.getTag();
					Long articleId = collectionItemBean420.getArticleId();
					// The bean's flag, not the view tag, decides between add and remove, so the id
					// list stays consistent with selectAll and cancelAll, which change only the
					// flags.
					if (!collectionItemBean420.isEditSelected()) {
						selectedEditIds.add(articleId);
						collectionItemBean420.setEditSelected(true);
					} else {
						// articleId is a boxed Long, so this resolves to List.remove(Object) and
						// removes by value rather than by index.
						selectedEditIds.remove(articleId);
						collectionItemBean420.setEditSelected(false);
					}
					v.setTag(!isSelected);
					pageHandler.sendEmptyMessage(0);
				}
			});
			
			final RelativeLayout itemStyle2 = (RelativeLayout) itemView.findViewById(R.id.item_style_2);
			final RelativeLayout itemStyle3 = (RelativeLayout) itemView.findViewById(R.id.item_style_3);
			// Both layouts start hidden; exactly one is made visible below.
			itemStyle2.setVisibility(View.GONE);
			itemStyle3.setVisibility(View.GONE);
			
			final TextView itemStyle2UndercarriageTv = (TextView) itemView.findViewById(R.id.item_style_2_undercarriage_tv);
			final TextView itemStyle3UndercarriageTv = (TextView) itemView.findViewById(R.id.item_style_3_undercarriage_tv);
			
			String imgUrl = collectionItemBean420.getFocusImgUrl();
			// Both values of isRecommend are handled the same way: a non-null, non-empty imgUrl
			// shows style 3 with the image, otherwise style 2 shows text only, e.g. isRecommend 0
			// with an empty imgUrl gives style 2.
			if (collectionItemBean420.getIsRecommend() == 1) {
				if (imgUrl != null && !imgUrl.equals("")) {
					itemStyle3.setVisibility(View.VISIBLE);
					ImageView itemStyle3Iv = (ImageView) itemView.findViewById(R.id.item_style_3_content_iv);
					
					// The full URL comes from AppContent.getImageUrlHeader applied to imgUrl; the
					// listener fades the image in only on the first successful load of that URI.
					AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test",
							imgUrl), itemStyle3Iv, options,
							animateFirstListener);
					
					TextView titleTv = (TextView) itemView.findViewById(R.id.item_style_3_title_tv);
					// isShow 0 greys the title, shows the undercarriage label and pads the title
					// with leading spaces; any other value gives a black title with the label
					// hidden.
					if (collectionItemBean420.getIsShow()  == 0) {
						titleTv.setTextColor(AppParams.COLOR_TEXT_LIGHT_GRAY);
						itemStyle3UndercarriageTv.setVisibility(View.VISIBLE);
						titleTv.setText("          " + collectionItemBean420.getTitle());
					} else {
						titleTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
						itemStyle3UndercarriageTv.setVisibility(View.GONE);
						titleTv.setText(collectionItemBean420.getTitle());
					}
					
					TextView seeCountTv = (TextView) itemView.findViewById(R.id.item_style_3_see_count_tv_1);
					seeCountTv.setText(collectionItemBean420.getBrowseCount() + "");
				}else{
					itemStyle2.setVisibility(View.VISIBLE);
					TextView titleTv = (TextView) itemView.findViewById(R.id.item_style_2_title_tv);
					if (collectionItemBean420.getIsShow()  == 0) {
						titleTv.setTextColor(AppParams.COLOR_TEXT_LIGHT_GRAY);
						itemStyle2UndercarriageTv.setVisibility(View.VISIBLE);
						titleTv.setText("          " + collectionItemBean420.getTitle());
					} else {
						titleTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
						itemStyle2UndercarriageTv.setVisibility(View.GONE);
						titleTv.setText(collectionItemBean420.getTitle());
					}
					
					TextView seeCountTv = (TextView) itemView.findViewById(R.id.item_style_2_see_count_tv_1);
					seeCountTv.setText(collectionItemBean420.getBrowseCount() + "");
				}
			} else {
				if (imgUrl != null && !imgUrl.equals("")) {
					itemStyle3.setVisibility(View.VISIBLE);
					ImageView itemStyle3Iv = (ImageView) itemView.findViewById(R.id.item_style_3_content_iv);
					
					AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test",
							imgUrl), itemStyle3Iv, options,
							animateFirstListener);
					
					TextView titleTv = (TextView) itemView.findViewById(R.id.item_style_3_title_tv);
					if (collectionItemBean420.getIsShow()  == 0) {
						titleTv.setTextColor(AppParams.COLOR_TEXT_LIGHT_GRAY);
						itemStyle3UndercarriageTv.setVisibility(View.VISIBLE);
						titleTv.setText("          " + collectionItemBean420.getTitle());
					} else {
						titleTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
						itemStyle3UndercarriageTv.setVisibility(View.GONE);
						titleTv.setText(collectionItemBean420.getTitle());
					}
					
					TextView seeCountTv = (TextView) itemView.findViewById(R.id.item_style_3_see_count_tv_1);
					seeCountTv.setText(collectionItemBean420.getBrowseCount() + "");
				}else{
					itemStyle2.setVisibility(View.VISIBLE);
					TextView titleTv = (TextView) itemView.findViewById(R.id.item_style_2_title_tv);
					if (collectionItemBean420.getIsShow() == 0) {
						titleTv.setTextColor(AppParams.COLOR_TEXT_LIGHT_GRAY);
						itemStyle2UndercarriageTv.setVisibility(View.VISIBLE);
						titleTv.setText("          " + collectionItemBean420.getTitle());
					} else {
						titleTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
						itemStyle2UndercarriageTv.setVisibility(View.GONE);
						titleTv.setText(collectionItemBean420.getTitle());
					}
					
					TextView seeCountTv = (TextView) itemView.findViewById(R.id.item_style_2_see_count_tv_1);
					seeCountTv.setText(collectionItemBean420.getBrowseCount() + "");
				}
			}
			mapView.put(position, itemView);
		}
		
		final RelativeLayout itemEditLayout = (RelativeLayout) itemView.findViewById(R.id.item_edit_layout);
		final ImageView selectIv = (ImageView) itemView.findViewById(R.id.item_edit_iv);

		// Runs on every call, so the edit mode and ticks of cached rows follow the current adapter
		// state.
		if (isShowEdit) {
			itemEditLayout.setVisibility(View.VISIBLE);
		} else {
			itemEditLayout.setVisibility(View.GONE);
			// Leaving edit mode resets the tap tag; the icon set here is then overwritten by the
			// flag check just below.
			itemEditLayout.setTag(false);
			selectIv.setBackgroundResource(R.drawable.article_page_edit_iv_1_bg);
		}
		
		if(collectionItemBean420.isEditSelected()){
			selectIv.setBackgroundResource(R.drawable.article_page_edit_iv_2_bg);
		}else{
			selectIv.setBackgroundResource(R.drawable.article_page_edit_iv_1_bg);
		}

		return itemView;
	}

	/**
     * 监听图片加载完成, 首次显示时淡入
     */
    private static class AnimateFirstDisplayListener extends
            SimpleImageLoadingListener {

        /**
         * Static and synchronized, so every instance of this listener shares one record of shown
         * URIs for the life of the process.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                Bitmap loadedImage) {
            // A load that yields no bitmap is not recorded, so a later successful load of the same
            // URI still fades in.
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
