/*
 * Shows a user's collected voice albums and supports an edit mode for multi-select. isShowEditBtn
 * toggles edit mode, clears every selection and redraws the list. selectAll and cancelAll set each
 * bean's editSelected flag, rebuild selectedEditIds, then send message 0 to the page's handler
 * instead of redrawing. getView builds a row only when mapView has none for that position, drawing
 * it from the bean's title, description, cover, shelf status and selection flag.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.AudioAlbumResponseBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.widget.FixedFoundeBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 语音专辑收藏列表
 */
public class VoiceCollectionAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<ContentBean> contentList;
	/**
	 * getView reads cached rows from here by position; getMapView exposes the same map to callers.
	 */
	private HashMap<Integer, View> mapView;

	private Context mContext;
	private FixedFoundeBitmapDisplayer fixedFoundeBitmapDisplayer;

	private DisplayImageOptions roundedPicOptions;
	/**
	 * When true, rows show their selection layout; set only through isShowEditBtn.
	 */
	private  boolean isShowEdit = false;
	private Handler pageHandler;
	/**
	 * Album ids of the selected items; getSelectedEditIds returns this same list, not a copy.
	 */
	private List<String> selectedEditIds = new ArrayList<String>();
	/**
	 * Set by selectAll and cleared by cancelAll and isShowEditBtn.
	 */
	public boolean isSelectAll = false;
	

	public VoiceCollectionAdapter(Context mContext,
			ArrayList<ContentBean> contentList,Handler pageHandler) {
		this.pageHandler = pageHandler;
		this.mContext = mContext;
		this.contentList = contentList;

		inflater = LayoutInflater.from(mContext);

		mapView = new HashMap<Integer, View>();
		fixedFoundeBitmapDisplayer = new FixedFoundeBitmapDisplayer(
				DensityUtil.dip2px(mContext, 10));
		fixedFoundeBitmapDisplayer.setViewLength(DensityUtil.dip2px(mContext, 84));
		roundedPicOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.image_default_bg)
				.showImageForEmptyUri(R.drawable.image_default_bg)
				.showImageOnFail(R.drawable.image_default_bg).cacheInMemory(true)
				.cacheOnDisc(true).displayer(fixedFoundeBitmapDisplayer)
				.build();
	}

	/**
	 * Only replaces the reference; nothing is redrawn here.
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

		return position;

	}


	public void clearMap() {

		mapView.clear();

	}

	public HashMap<Integer, View> getMapView() {
		return mapView;
	}

	
	/**
	 * Entering or leaving edit mode always starts from no selection. Every bean must be an
	 * AudioAlbumResponseBean, or the cast in the loop throws.
	 */
	public void isShowEditBtn(boolean isShow){
		this.isShowEdit = isShow;
		isSelectAll = false;
		selectedEditIds.clear();
		for (ContentBean cb : contentList) {
			((AudioAlbumResponseBean) cb).setEditSelected(false);
		}
		notifyDataSetChanged();
	}
	public List<String> getSelectedEditIds() {
		return selectedEditIds;
	}
	/**
	 * The ids list is rebuilt from scratch, so three beans give exactly three ids even if some
	 * were selected before. No notifyDataSetChanged is called here; the page is told through
	 * message 0.
	 */
	public void selectAll() {
		isSelectAll = true ;
	      selectedEditIds.clear();
	      for (ContentBean cb : contentList) {
	         AudioAlbumResponseBean collectionItemBean420 = (AudioAlbumResponseBean)cb;
	         collectionItemBean420.setEditSelected(true);
	         selectedEditIds.add(collectionItemBean420.getAlbumId());
	      }
	      pageHandler.sendEmptyMessage(0);
	   }
	
	/**
	 * Clears both the ids and every bean's flag, then notifies the page with the same message 0 as
	 * selectAll.
	 */
	public void cancelAll() {
		isSelectAll = false;
	      selectedEditIds.clear();
	      for (ContentBean cb : contentList) {
	         AudioAlbumResponseBean collectionItemBean420 = (AudioAlbumResponseBean)cb;
	         collectionItemBean420.setEditSelected(false);
	      }
	      pageHandler.sendEmptyMessage(0);
	   }
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = mapView.get(position);
		// The cast runs before the cache check, so every call needs a valid position holding an
		// AudioAlbumResponseBean.
		final AudioAlbumResponseBean collectionItemBean420 = (AudioAlbumResponseBean) contentList
				.get(position);
		if (view == null) {
			view = inflater.inflate(R.layout.adapter_voice_collection_list_430_item, null);
			ViewHolder holder = new ViewHolder();
			holder.collectionItemBean420 = collectionItemBean420;
			// The holder is stored as the row's tag and keeps the bean it was built for.
			view.setTag(holder);
			holder.undercarriageTv = (TextView) view.findViewById(R.id.undercarriage_tv);
			holder.smallDiliver = (ImageView) view.findViewById(R.id.iv_small_diliver);
			holder.bigDiliver = (ImageView) view.findViewById(R.id.iv_big_diliver);
			holder.leftImgIv = (ImageView) view.findViewById(R.id.left_img_iv);
			holder.voiceAlbumTitleTv = (TextView) view
					.findViewById(R.id.voice_album_title_tv);
			holder.voiceAlbumDescTv = (TextView) view
					.findViewById(R.id.voice_album_desc_tv);
			AppContent.IMAGE_LOADER.displayImage(
					AppContent.getImageUrlHeader("test", collectionItemBean420.getLogoUrl()),
					 holder.leftImgIv, roundedPicOptions,null);
			holder.voiceAlbumDescTv.setText(collectionItemBean420.getAlbumDesc());

			// The last row gets the big divider and all others the small one; a row built before
			// more items are added keeps its old divider.
			if (position == contentList.size() - 1) {
				holder.smallDiliver.setVisibility(View.GONE);
				holder.bigDiliver.setVisibility(View.VISIBLE);
			} else {
				holder.smallDiliver.setVisibility(View.VISIBLE);
				holder.bigDiliver.setVisibility(View.GONE);
			}
			
			holder.itemEditLayout=(RelativeLayout)view.findViewById(R.id.item_edit_layout);
	         holder.selectIv = (ImageView)view.findViewById(R.id.item_edit_iv);
	         
	         
	         if(isShowEdit){
	        	 holder.itemEditLayout.setVisibility(View.VISIBLE);
	         }else{
	        	 holder.itemEditLayout.setVisibility(View.GONE);
	        	 holder.itemEditLayout.setTag(false);
	        	 // Edit mode off also tags the layout false and resets the icon, though the check
	        	 // below sets the icon again from the bean's flag.
	        	 holder.selectIv.setBackgroundResource(R.drawable.article_page_edit_iv_1_bg);
	         }
	         
	         if(collectionItemBean420.isEditSelected()){
	        	 holder.selectIv.setBackgroundResource(R.drawable.article_page_edit_iv_2_bg);
	         }else{
	        	 holder.selectIv.setBackgroundResource(R.drawable.article_page_edit_iv_1_bg);
	         }
			//首页item (已下架) 标注
			if (collectionItemBean420.getIsShow() == 0) {
				// getIsShow() == 0 marks an album taken off the shelf: grey title, visible label,
				// and a title pushed right by leading spaces. Any other value gets the normal
				// black title.
				holder.voiceAlbumTitleTv.setTextColor(AppParams.COLOR_TEXT_LIGHT_GRAY);
				holder.undercarriageTv.setVisibility(View.VISIBLE);
				// 文字左边增加空格
				holder.voiceAlbumTitleTv.setText("          "
						+ collectionItemBean420.getAlbumTitle());

			} else {
				holder.voiceAlbumTitleTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
				holder.undercarriageTv.setVisibility(View.GONE);
				holder.voiceAlbumTitleTv.setText(collectionItemBean420.getAlbumTitle());
			}
		}

		return view;
	}
	/**
	 * Keeps the row's views and bean together so code holding the row's tag can reach them without
	 * another findViewById.
	 */
	public  class ViewHolder{
        public TextView voiceAlbumTitleTv;
        public ImageView smallDiliver;
        public TextView voiceAlbumDescTv;
        public AudioAlbumResponseBean collectionItemBean420;
        public ImageView leftImgIv;
        public ImageView bigDiliver;
        public ImageView selectIv;
        public TextView undercarriageTv;
        public RelativeLayout itemEditLayout;
       
    }
}
