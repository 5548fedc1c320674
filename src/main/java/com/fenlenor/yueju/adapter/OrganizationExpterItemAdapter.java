/*
 * Shows a list of experts, each row with a circular avatar, name, position text, capability
 * description and a talk button. When mapView has no row for a position, getView casts that
 * ContentBean to ExpertInListBean, inflates a row, binds the fields and hides the talk button on
 * the signed-in user's own entry. Tapping the button builds an Intent for IMChat400Activity into
 * curImIntent and asks httpClient for an IM send check. The Intent is not started here; it is
 * handed out through getCurImIntent. setContentList and clearMap let the owner swap the data and
 * empty the row map.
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
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.IMChat400Activity;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ExpertInListBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class OrganizationExpterItemAdapter extends BaseAdapter {
	/**
	 * Holds the Intent from the most recent talk-button tap. Each tap replaces it, and it is null
	 * until the first tap.
	 */
	private Intent curImIntent;
	private Context mContext;
	private ArrayList<ContentBean> contentList;
	private LayoutInflater inflater;
	private HashMap<Integer, View> mapView;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * Avatars show user_photo_default_bg while loading or when the URL is empty, and
	 * default_avatar_has_url when loading fails, drawn through CircleBitmapDisplayer.
	 */
	private DisplayImageOptions circlePicOptions;

	private YueJuHttpClient httpClient;

	public OrganizationExpterItemAdapter(Context context,
			ArrayList<ContentBean> objList, YueJuHttpClient httpClient) {
		this.mContext = context;
		this.contentList = objList;
		this.httpClient = httpClient;
		inflater = LayoutInflater.from(context);
		mapView = new HashMap<Integer, View>();
		circlePicOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.user_photo_default_bg)
				.showImageForEmptyUri(R.drawable.user_photo_default_bg)
				.showImageOnFail(R.drawable.default_avatar_has_url)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(context, 0)))
				.build();
	}

	/**
	 * Only swaps the list reference, so getCount and getView read the new list from their next
	 * call. It sends no data-change notification itself.
	 */
	public void setContentList(ArrayList<ContentBean> contentList) {
		this.contentList = contentList;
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
		View itemView = mapView.get(position);
		System.out.println("OrganizationExpterItemAdapter pos : " + position);
		if (itemView == null) {
			// Every element must be an ExpertInListBean, otherwise this cast throws
			// ClassCastException.
			ExpertInListBean component = (ExpertInListBean) contentList.get(position);
			itemView = inflater.inflate(
					R.layout.adapter_organization_detail_expert_list_item,
					null);
			ImageView iv_photo = (ImageView) itemView
					.findViewById(R.id.user_photo_iv);
			TextView tv_user_name = (TextView) itemView
					.findViewById(R.id.user_name_tv);
			TextView tv_user_title = (TextView) itemView
					.findViewById(R.id.user_title_tv);
			TextView tv_user_company = (TextView) itemView
					.findViewById(R.id.user_company_tv);
			TextView tv_user_des = (TextView) itemView
					.findViewById(R.id.user_description_tv);

			ImageView ivDivider = (ImageView) itemView
					.findViewById(R.id.organ_expert_divider_line);
			ivDivider.setVisibility(View.VISIBLE);

			AppContent.IMAGE_LOADER.displayImage(
					AppContent.getImageUrlHeader("test",
							component.getHeadUrl()), iv_photo,
					circlePicOptions, animateFirstListener);

			tv_user_name.setText(component.getUserName());
			tv_user_company.setText(component.getPosition());
			tv_user_des.setText(component.getCoreCapabilitiesDesc());

			TextView talkToHimBtn = (TextView) itemView
					.findViewById(R.id.talk_to_him_btn);
			// The match compares the signed-in uid string with the expert id converted to a
			// string, so uid "42" hides the button for userId 42. With no signed-in user, the
			// button keeps the visibility set in its layout.
			if (AppContent.USER_DETIALS_INFO != null) {
				if (AppContent.USER_DETIALS_INFO.getUserInfo().getUid()
						.equals(String.valueOf((component.getUserId())))) {
					talkToHimBtn.setVisibility(View.GONE);
				} else {
					talkToHimBtn.setVisibility(View.VISIBLE);
				}
			}
			// The bean is stored in the button's tag, so the click handler reads the expert from
			// the view it was attached to.
			talkToHimBtn.setTag(component);
			talkToHimBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ExpertInListBean expertInListBean = (ExpertInListBean) v.getTag();
					// The Intent carries the expert's name, the id as a string and the avatar URL,
					// and is only stored. The send check after it runs with "1" and the same id.
					curImIntent = new Intent(mContext,
							IMChat400Activity.class);
					curImIntent.putExtra("userName",
							expertInListBean.getUserName());
					curImIntent.putExtra("userId",
							String.valueOf(expertInListBean.getUserId()));
					curImIntent.putExtra("headUrl",
							expertInListBean.getHeadUrl());
					// 发送IM消息前先做发送检查
					httpClient.imSendCheck("1",
							String.valueOf(expertInListBean.getUserId()));
				}
			});
		}

		return itemView;
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static, so all instances of this adapter share one record of URIs that have already
		 * faded in; entries are only ever added.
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
