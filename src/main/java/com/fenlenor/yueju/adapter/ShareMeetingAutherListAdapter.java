/*
 * Binds ShareGatheringMemberInfo entries to rows showing avatar, name, position and company, plus
 * signed-in markers when the check status is "2". getView first looks up the position in viewMap
 * and inflates and fills a fresh row when nothing is stored there; clearMap empties that map. Each
 * row gets 9 dp side padding and a 1 dp divider, and the last position uses the second divider
 * instead. Avatars load through the shared image loader with a listener that fades in a URI the
 * first time it completes. The URIs already shown are tracked in a static list that every instance
 * shares.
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
import com.fenlenor.yueju.net.beans.ShareGatheringMemberInfo;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 被邀请人列表Adapter
 */

public class ShareMeetingAutherListAdapter extends BaseAdapter {

	/**
	 * Held by reference; getCount and the last-row test both read its current size.
	 */
	private ArrayList<ShareGatheringMemberInfo> allShareMeetingAutherList;
	/**
	 * Keyed by list position, not by item, so positions refer to whatever entry sits there at
	 * lookup time.
	 */
	private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();
	private Context context;
	private LayoutInflater inflater;
	private DisplayImageOptions circlePicNoBorderOptions;
	/**
	 * One field shared by all rows and replaced each time a row is inflated; each row keeps its
	 * own holder in its tag.
	 */
	private ViewHolder viewHolder;

	public ShareMeetingAutherListAdapter(Context context,
			ArrayList<ShareGatheringMemberInfo> mAutherList) {
		this.context = context;
		this.allShareMeetingAutherList = mAutherList;
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		// Options: user_photo_default_bg for the stub and for an empty URI, default_avatar_has_url
		// when loading fails, memory and disk caching, and a CircleBitmapDisplayer given 0 dp.
		builder.showStubImage(R.drawable.user_photo_default_bg)
				.showImageForEmptyUri(R.drawable.user_photo_default_bg)
				.showImageOnFail(R.drawable.default_avatar_has_url)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(context, 0f)));

		circlePicNoBorderOptions = builder.build();
	}
	
	/**
	 * Removes every position entry, so the next getView for any position finds no stored view.
	 */
	public void clearMap(){
		viewMap.clear();
	}	

	@Override
	public int getCount() {
		return allShareMeetingAutherList.size();
	}

	@Override
	public Object getItem(int position) {
		return allShareMeetingAutherList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View viewTag = null;
		// convertView is not consulted; whether to build a row depends only on the map lookup.
		View cachedView = viewMap.get(position);
		if (cachedView == null) {
			viewTag = View.inflate(context, R.layout.activity_meeting_details_person_signed, null);
			viewHolder = new ViewHolder();
			viewHolder.imgUserPhoto = (ImageView) viewTag.findViewById(R.id.user_photo_iv);
			viewHolder.txtUserName = (TextView) viewTag.findViewById(R.id.user_name_tv);
			viewHolder.txtPosition = (TextView) viewTag.findViewById(R.id.user_title_tv);
			viewHolder.txtCompany = (TextView) viewTag.findViewById(R.id.user_company_tv);
			viewHolder.txtBgSinged = (TextView) viewTag.findViewById(R.id.user_meeting_role_tv);
			viewHolder.txtSigned = (TextView) viewTag.findViewById(R.id.txtSigned);
			viewHolder.imgDelevier = (ImageView) viewTag.findViewById(R.id.divider_line);
			viewHolder.dividerLine2 = (ImageView) viewTag.findViewById(R.id.divider_line2);
			//外边框
			viewTag.setPadding(DensityUtil.dip2px(context, 9), 0, DensityUtil.dip2px(context, 9), 0);
			viewTag.setTag(viewHolder);
			//分隔线
			ViewGroup.LayoutParams para = viewHolder.imgDelevier.getLayoutParams();		
			// The divider height is forced to 1 dp converted to pixels, overriding the layout's
			// value.
			para.height = DensityUtil.dip2px(context, 1);			
			viewHolder.imgDelevier.setLayoutParams(para);			
			// The last row is at size minus one. With four entries, position 3 hides divider_line
			// and shows divider_line2, while positions 0 to 2 do the reverse. With a single entry,
			// position 0 is the last.
			if (position == allShareMeetingAutherList.size() - 1) {//最后一条显示divider_line2
				viewHolder.imgDelevier.setVisibility(View.GONE);
				viewHolder.dividerLine2.setVisibility(View.VISIBLE);
			} else {
				viewHolder.dividerLine2.setVisibility(View.GONE);
				viewHolder.imgDelevier.setVisibility(View.VISIBLE);
			}			
			ShareGatheringMemberInfo shareMeetingUsers = allShareMeetingAutherList
					.get(position);
			AppContent.IMAGE_LOADER.displayImage(
					AppContent.getImageUrlHeader("test",
							shareMeetingUsers.getHeaderUrl()),
					viewHolder.imgUserPhoto, circlePicNoBorderOptions,
					animateFirstListener);
			viewHolder.txtUserName.setText(shareMeetingUsers.getUserName());
			viewHolder.txtPosition.setText(shareMeetingUsers.getPosition());
			viewHolder.txtCompany.setText(shareMeetingUsers.getCompanyName());
			// equals is called on checkStat, so a null status throws NullPointerException. Any
			// value other than "2" leaves both markers at the layout's own visibility, since the
			// row was just inflated.
			if (shareMeetingUsers.getCheckStat().equals("2")) {
				viewHolder.txtBgSinged.setVisibility(View.VISIBLE);
				viewHolder.txtSigned.setVisibility(View.VISIBLE);
			}							
			viewMap.put(position, cachedView);
		}
		return viewTag;
	}

	/**
	 * An instance field, but the record of shown URIs inside it is static, so the fade-in happens
	 * once per URI across all adapters.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Wrapped with Collections.synchronizedList for synchronized access. contains scans the
		 * linked list, so each check grows with the number of URIs ever shown.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// Null bitmaps are ignored. The cast assumes the loader was given an ImageView, which
			// holds for every displayImage call here.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// A 500 ms fade on first completion, after which the URI is recorded. A second
					// row with the same URI then shows without animation.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * Filled once per inflated row and stored as that row's tag.
	 */
	public class ViewHolder {
		TextView txtUserName;// 姓名
		TextView txtPosition;// 职务
		TextView txtCompany;// 公司
		ImageView imgUserPhoto;// 头像
		TextView txtBgSinged;// 背景签到
		TextView txtSigned;// 签到
		ImageView imgDelevier;//分隔线
		ImageView dividerLine2;
	}
}
