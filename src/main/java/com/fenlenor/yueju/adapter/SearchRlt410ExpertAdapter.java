/*
 * Turns a list of expert search results into list rows, highlighting the search keyword in the
 * name, position, company, core-capability text and up to three field tags. getView casts the bean
 * at the requested position, inflates the expert item layout, loads the avatar through the shared
 * image loader with a circle displayer, and fills the text views, hiding pieces whose data is
 * empty. Each row's add-friend button opens BecomeFriendApplyActivity for that expert's user id. A
 * static listener fades in each avatar URI only on its first completed load.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.BecomeFriendApplyActivity;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.SearchRlt410ExpertResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.Utils;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class SearchRlt410ExpertAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Elements must be SearchRlt410ExpertResponseBean instances, since getView casts each one to
	 * that type.
	 */
	private ArrayList<ContentBean> contentList;
	private HashMap<Integer, View> mapView;
	/**
	 * Avatars use the user-photo default while loading or when the URL is empty, a different
	 * avatar image on failure, and are drawn through CircleBitmapDisplayer.
	 */
	private DisplayImageOptions circlePicOptions;

	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	private int indexPageYueJuArticleWidth;
	private int indexPageYueJuArticleHeight;

	private String searchKeyword;
	private YueJuHttpClient httpClient;
	private Intent curImIntent;
	
	public SearchRlt410ExpertAdapter(Context context, ArrayList<ContentBean> list,YueJuHttpClient httpClient) {
		mContext = context;
		contentList = list;
		this.httpClient = httpClient;
		inflater = LayoutInflater.from(context);
		mapView = new HashMap<Integer, View>();
		circlePicOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.user_photo_default_bg).showImageForEmptyUri(R.drawable.user_photo_default_bg)
		.showImageOnFail(R.drawable.default_avatar_has_url).cacheInMemory(true)
		.cacheOnDisc(true).displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(context, 0))).build();

		indexPageYueJuArticleWidth = AppParams.SCREEN_WIDTH;
		// Same 750:278 scaling as the article list: a 720-pixel screen gives 720 / 750 * 278 =
		// 266.88, truncated to 266.
		indexPageYueJuArticleHeight = (int) (AppParams.SCREEN_WIDTH * 1.0f / 750.0f * 278.0f)	;
	}

	/**
	 * Null becomes an empty string, so every highlighting call in getView receives a non-null
	 * keyword.
	 */
	public void setKeyword(String kw) {
		if(kw != null){
			searchKeyword = kw;
		}else{
			searchKeyword = "";
		}
	}

	public void setContentList(ArrayList<ContentBean> list) {
		this.contentList = list;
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

	public Intent getCurImIntent() {
		return curImIntent;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Rows come from mapView by position; convertView is not read.
		View view = mapView.get(position);
		System.out.println("OrganizationExpterItemAdapter pos : " + position);

		if (view == null) {

			final SearchRlt410ExpertResponseBean expertInListBean = (SearchRlt410ExpertResponseBean) contentList.get(position);
			final String highLightStr = searchKeyword;
			
			view = inflater.inflate(R.layout.adapter_search_expert_page_vertical_expert_item2, null);

			RelativeLayout itemInnerLayout = (RelativeLayout) view.findViewById(R.id.search_expert_page_vertical_item_inner_layout);
			// This is the row's own params object, so editing it before the row is attached takes
			// effect at its first layout without a setLayoutParams call.
			RelativeLayout.LayoutParams itemInnerLayoutParams = (RelativeLayout.LayoutParams) itemInnerLayout.getLayoutParams();
			// The first row gets no top margin and every later row gets 15.3 dp, converted to
			// pixels by DensityUtil, so spacing appears only between rows.
			if(position == 0) {
				itemInnerLayoutParams.topMargin = 0;
			}else {
				itemInnerLayoutParams.topMargin = DensityUtil.dip2px(mContext, 15.3f);
			}


			ImageView userPhotoIv = (ImageView) view.findViewById(R.id.user_photo_iv);
			ImageView expertStatusIv = (ImageView) view.findViewById(R.id.expter_status);
			TextView userNameTv = (TextView) view.findViewById(R.id.user_name_tv);
			TextView userTitleTv = (TextView) view.findViewById(R.id.user_title_tv);
			TextView userCompanyTv = (TextView) view.findViewById(R.id.user_company_tv);
			TextView userDescTv = (TextView) view.findViewById(R.id.user_description_tv); 
			RelativeLayout userDescLayout = (RelativeLayout) view.findViewById(R.id.user_description_layout);
			RelativeLayout userInfoLayout1 = (RelativeLayout) view.findViewById(R.id.user_info_layout_1);
			LinearLayout userTipsLayout = (LinearLayout) view.findViewById(R.id.user_tips_layout);

			AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", expertInListBean.getHeaderUrl()), userPhotoIv, circlePicOptions, animateFirstListener);

			// The status badge and the description block are always hidden in this list.
			expertStatusIv.setVisibility(View.GONE);
			userDescLayout.setVisibility(View.GONE);

			RelativeLayout.LayoutParams userTipsLayoutParams = (RelativeLayout.LayoutParams) userTipsLayout.getLayoutParams();
			userTipsLayoutParams.addRule(RelativeLayout.BELOW,userInfoLayout1.getId());

			userNameTv.setText(Utils.replaceRedColorStr(expertInListBean.getUserName(),highLightStr));
			userTitleTv.setText(Utils.replaceRedColorStr(expertInListBean.getPositionName(), highLightStr));
			userCompanyTv.setText(Utils.replaceRedColorStr(expertInListBean.getCompanyName(), highLightStr));

			// A null or empty company hides its text view; the highlighted text was already set
			// above, so only visibility changes here.
			if(expertInListBean.getCompanyName()==null || expertInListBean.getCompanyName().equals("")) {
				userCompanyTv.setVisibility(View.GONE);
			}
			// A missing or empty core capability shows a fixed fallback text instead of
			// highlighted content.
			if(expertInListBean.getCoreCap() != null && !expertInListBean.getCoreCap().equals("")) {
				userDescTv.setText(Utils.replaceRedColorStr(expertInListBean.getCoreCap(),highLightStr));
			}else {
				userDescTv.setText("暂无");
			}

			TextView userTipsTv1 = (TextView) view.findViewById(R.id.user_tips_1);
			TextView userTipsTv2 = (TextView) view.findViewById(R.id.user_tips_2);
			TextView userTipsTv3 = (TextView) view.findViewById(R.id.user_tips_3);

			// All three tags start hidden, and each is shown in black only when its field name is
			// non-null and non-empty, so anywhere from zero to three tags can appear.
			userTipsTv1.setVisibility(View.GONE);
			userTipsTv2.setVisibility(View.GONE);
			userTipsTv3.setVisibility(View.GONE);

			String fieldName1 = expertInListBean.getFieldsName();
			String fieldName2 = expertInListBean.getFieldsSecName();
			String fieldName3 = expertInListBean.getFieldsTrdName();

			if(fieldName1 != null && !fieldName1.equals("")) {
				userTipsTv1.setVisibility(View.VISIBLE);
				userTipsTv1.setTextColor(AppParams.COLOR_TEXT_BLACK);
				userTipsTv1.setText(Utils.replaceRedColorStr(fieldName1,highLightStr));
			}
			if(fieldName2 != null && !fieldName2.equals("")) {
				userTipsTv2.setVisibility(View.VISIBLE);
				userTipsTv2.setTextColor(AppParams.COLOR_TEXT_BLACK);
				userTipsTv2.setText(Utils.replaceRedColorStr(fieldName2,highLightStr));
			}
			if(fieldName3 != null && !fieldName3.equals("")) {
				userTipsTv3.setVisibility(View.VISIBLE);
				userTipsTv3.setTextColor(AppParams.COLOR_TEXT_BLACK);
				userTipsTv3.setText(Utils.replaceRedColorStr(fieldName3,highLightStr));
			}

			TextView talkToHimBtn = (TextView) view.findViewById(R.id.talk_to_him_btn);

			talkToHimBtn.setVisibility(View.GONE);
			// The bean is stored as the button's tag, while the click listener below uses the bean
			// captured as a final local.
			talkToHimBtn.setTag(expertInListBean);
			talkToHimBtn.setText("+好友");
			talkToHimBtn.setVisibility(View.VISIBLE);
			// The listener captures expertInListBean, so each row's button opens the friend
			// request for the expert that row was built for.
			talkToHimBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, BecomeFriendApplyActivity.class);
					// The user id is passed as a string by appending it to an empty string.
					intent.putExtra("otherUserId", expertInListBean.getUserId()+"");
					mContext.startActivity(intent);
					
				}
			});
		}

		return view;
	}

	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so the record of faded-in URIs is shared by all instances of this adapter and
		 * lasts as long as the class.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Only the first completed, non-null load of a URI fades in over 500 ms; repeat
				// loads of the same avatar URL show at once.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
