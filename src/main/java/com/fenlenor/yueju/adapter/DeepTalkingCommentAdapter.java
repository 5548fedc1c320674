/*
 * Builds the rows of a topic's comment list. getView builds a row once per position and keeps it
 * in viewMap, so later calls return the same view without rebinding; clearMap drops them all. Each
 * row shows the commenter's round avatar, the names, the content and the time. When the comment
 * has a target user, the second name and the user_name_comment_tv view are also shown. Avatars
 * fade in only the first time a given URL finishes loading, and that rule is shared across every
 * instance of this adapter.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.fenlenor.yueju.net.beans.TopicCommentListBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 话题详情页面的评论adapter
 */
public class DeepTalkingCommentAdapter extends BaseAdapter {
	/**
	 * Position-to-row cache. It is filled only in getView and must be cleared through clearMap
	 * when the list data changes.
	 */
	private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();
	/**
	 * Round avatar options: one default image while loading or for an empty URL, another on
	 * failure, with memory and disc caching.
	 */
	private DisplayImageOptions circlePicNoBorderOptions;

	/**
	 * Fades avatars in on their first successful load.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	private ViewHolder viewHolder;

	private Context context;
	private ArrayList<ContentBean> topicCommentListBeanList;

	/**
	 * 适配器的构造方法，传入数据和context
	 *
	 * @param context
	 * @param topicCommentListBeanList
	 */
	public DeepTalkingCommentAdapter(Context context,
	                                 ArrayList<ContentBean> topicCommentListBeanList) {
		this.context = context;
		this.topicCommentListBeanList = topicCommentListBeanList;

//		初始化异步加载图片所需的参数,用于图片的圆角
		circlePicNoBorderOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.user_photo_default_bg) // resource or
				// drawable
				.showImageForEmptyUri(R.drawable.user_photo_default_bg) // resource
				// or
				// drawable
				.showImageOnFail(R.drawable.default_avatar_has_url) // resource
				// or
				// drawable
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(context, 0)))
				.build();

	}


	@Override
	public int getCount() {
		// The list passed to the constructor is used directly, so changes the caller makes to it
		// show up here.
		return topicCommentListBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return topicCommentListBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A cached row is returned as is, even if the bean at that position has changed since it
		// was built.
		View mView = viewMap.get(position);

		if (mView == null) {
			mView = View.inflate(context,
					R.layout.adapter_deep_talking_page_comment_item, null);
			RelativeLayout adapterView=(RelativeLayout)mView.findViewById(R.id.adapter_outer_layout);
			// Only the first row has its top margin removed. The params object is changed in
			// place, which takes effect because the row has not been laid out yet.
			if(position==0){
				RelativeLayout.LayoutParams relativeParams=(RelativeLayout.LayoutParams)adapterView.getLayoutParams();
				relativeParams.topMargin=0;
			}

			// Every entry must be a TopicCommentListBean, and getFromUserInfo must be non-null,
			// since both the avatar and the name read it.
			TopicCommentListBean beanTemp = (TopicCommentListBean) topicCommentListBeanList
					.get(position);

			ImageView userPhotoIv = (ImageView) mView
					.findViewById(R.id.user_photo_iv);
			// 显示圆形的图片
			AppContent.IMAGE_LOADER.displayImage( AppContent.getImageUrlHeader("test",
					beanTemp.getFromUserInfo().getUserHeadUrl()),
					userPhotoIv, circlePicNoBorderOptions, animateFirstListener);


			TextView userNameTv1 = (TextView) mView
					.findViewById(R.id.user_name_tv_1);
			TextView userNameTv2 = (TextView) mView
					.findViewById(R.id.user_name_tv_2);
			TextView userNameCommentTv = (TextView) mView
					.findViewById(R.id.user_name_comment_tv);

			TextView userCommentContentTv = (TextView) mView
					.findViewById(R.id.user_comment_content_tv);
			TextView userCommentTimeTv = (TextView) mView
					.findViewById(R.id.user_comment_time_tv);


			// A comment with a target user shows both names and the user_name_comment_tv view.
			// Without one, the second name and that view are hidden and only the author is shown.
			if (beanTemp.getToUserInfo() != null) {
				userNameTv1.setText(beanTemp.getFromUserInfo().getUserName());
				userNameTv2.setText(beanTemp.getToUserInfo().getUserName());
				userNameCommentTv.setVisibility(View.VISIBLE);
				userCommentContentTv.setText(beanTemp.getContent());
				userCommentTimeTv.setText(beanTemp.getCommentTime());

			} else {
				userNameTv1.setText(beanTemp.getFromUserInfo().getUserName());
				userNameTv2.setVisibility(View.GONE);
				userNameCommentTv.setVisibility(View.GONE);
				userCommentContentTv.setText(beanTemp.getContent());
				userCommentTimeTv.setText(beanTemp.getCommentTime());
			}

			// Cached only after full binding, so getView returns either a finished row or none at
			// all.
			viewMap.put(position, mView);

		}
		return mView;

	}

	public void clearMap() {
		// Drops every cached row so the next getView rebuilds from the current list.
		viewMap.clear();
	}

	//图片首次加载完成时淡入显示
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static, so the set of faded-in URLs is shared by all instances and lasts as long as the
		 * class is loaded. Being synchronized lets loader callbacks on other threads update it.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
		                              Bitmap loadedImage) {
			// A failed or empty load adds nothing, so that URL can still fade in on a later
			// successful load.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// A 500 ms fade, run once per URL; later loads of the same URL appear at once.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}

	}


	public class ViewHolder {
		ImageView ivCompany;
		TextView tvCompany;
		TextView tvTalentCount;
		ImageView ivDelieverLine;

		View topView;
		RelativeLayout rlAgencyItem;
	}
}
