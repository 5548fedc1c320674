/*
 * Builds the rows of the topic list, each row showing the topic title and previews of up to its
 * first three comments. As in the comment adapter, a row is built once per position and kept in
 * viewMap until clearMap. The title's top margin is 8 dp for the first row and 25 dp for the
 * others. When a topic has no comments, the comment area and the second divider are hidden.
 * setTopPadding applies an extra top padding to the first row on every getView call, including
 * cached rows, so it takes effect even after that row has been built.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.TopicCommentListBean;
import com.fenlenor.yueju.net.beans.TopicDetailResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 深度话题列表的adapter
 */
public class DeepTalkingTopicListAdapter extends BaseAdapter {
	/**
	 * Position-to-row cache, filled in getView and emptied only by clearMap.
	 */
	private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();
	private DisplayImageOptions circlePicNoBorderOptions;

	/**
	 * Shared fade-in listener, used for all three comment avatars in each row.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	private Context context;
	private ArrayList<ContentBean> topicListBeanList;

	/**
	 * -1 means no extra padding. Any other value is applied as top padding to row 0 in getView.
	 */
	private int topPadding = -1;

	/**
	 * Title top margin for rows after the first, in px (25 dp).
	 */
	private int marginTop;//间距

	/**
	 * Title top margin for the first row, in px (8 dp).
	 */
	private int marginTop1;//间距

	/**
	 * 适配器的构造方法，传入数据和context
	 *
	 * @param context
	 * @param topicListBeanList
	 */
	public DeepTalkingTopicListAdapter(Context context,
									   ArrayList<ContentBean> topicListBeanList) {
		this.context = context;
		this.topicListBeanList = topicListBeanList;

		// Converted once here so that getView does no density math for each row.
		marginTop=DensityUtil.dip2px(context, 25);
		marginTop1=DensityUtil.dip2px(context, 8);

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
		return topicListBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return topicListBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Because the padding is applied outside the cache check, a new value reaches row 0 on its
	 * next getView. Setting -1 later stops applying padding but does not remove padding already
	 * set.
	 */
	public void setTopPadding(int padding) {
		topPadding = padding;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View mView = viewMap.get(position);

		// Everything up to the viewMap.put runs only the first time a position is built.
		if (mView == null) {
			mView = View.inflate(context,
					R.layout.adapter_deep_talking_topic_list, null);

			// Every entry must be a TopicDetailResponseBean.
			TopicDetailResponseBean beanTemp = (TopicDetailResponseBean) topicListBeanList
					.get(position);

			TextView deepTalkingTitleTv = (TextView) mView
					.findViewById(R.id.deep_talking_title_tv);
			deepTalkingTitleTv.setText(beanTemp.getTopicTitle());

			RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) deepTalkingTitleTv.getLayoutParams();//获取标题现有的布局参数
			// The first row gets the smaller 8 dp gap; every other row gets 25 dp. With a density
			// of 2, that is 16 px versus 50 px.
			if(position==0){
				layoutParams1.topMargin = marginTop1;
			}
			else{
				layoutParams1.topMargin=marginTop;
			}
			// Set back explicitly so that the changed margin is applied.
			deepTalkingTitleTv.setLayoutParams(layoutParams1);


			mView.findViewById(R.id.iv_deliever_line1);

			View view2 = mView.findViewById(R.id.iv_deliever_line2);
			final LinearLayout deepTalkingCommentLayout = (LinearLayout) mView
					.findViewById(R.id.deep_talking_comment_layout);
			final RelativeLayout deepTalkingComment1Layout = (RelativeLayout) mView
					.findViewById(R.id.deep_talking_comment_1_layout);
			final RelativeLayout deepTalkingComment2Layout = (RelativeLayout) mView
					.findViewById(R.id.deep_talking_comment_2_layout);
			final RelativeLayout deepTalkingComment3Layout = (RelativeLayout) mView
					.findViewById(R.id.deep_talking_comment_3_layout);

			final ImageView deepTalkingComment1UserPhotoIv = (ImageView) mView
					.findViewById(R.id.deep_talking_comment_1_user_photo_iv);
			final ImageView deepTalkingComment2UserPhotoIv = (ImageView) mView
					.findViewById(R.id.deep_talking_comment_2_user_photo_iv);
			final ImageView deepTalkingComment3UserPhotoIv = (ImageView) mView
					.findViewById(R.id.deep_talking_comment_3_user_photo_iv);

			final ImageView expertIv1 = (ImageView) mView.findViewById(R.id.expert_icon_iv_1);
			final ImageView expertIv2 = (ImageView) mView.findViewById(R.id.expert_icon_iv_2);
			final ImageView expertIv3 = (ImageView) mView.findViewById(R.id.expert_icon_iv_3);

			TextView deepTalkingComment1CommentContentTv = (TextView) mView
					.findViewById(R.id.deep_talking_comment_1_comment_content_tv);
			TextView deepTalkingComment2CommentContentTv = (TextView) mView
					.findViewById(R.id.deep_talking_comment_2_comment_content_tv);
			TextView deepTalkingComment3CommentContentTv = (TextView) mView
					.findViewById(R.id.deep_talking_comment_3_comment_content_tv);
			// The comment list must actually be an ArrayList; another List type would fail this
			// cast.
			ArrayList<TopicCommentListBean> topicCommentListBeanList = (ArrayList<TopicCommentListBean>) beanTemp.getCommentList();
			// A null or empty list goes to the else branch, which hides the whole comment area.
			if (topicCommentListBeanList != null
					&& topicCommentListBeanList.size() > 0) {
				// All three slots are hidden first, so a topic with one or two comments leaves the
				// unused slots hidden.
				deepTalkingComment1Layout.setVisibility(View.GONE);
				deepTalkingComment2Layout.setVisibility(View.GONE);
				deepTalkingComment3Layout.setVisibility(View.GONE);

				//最多显示前三条评论
				for (int i = 0; i < topicCommentListBeanList.size(); i++) {
					// The loop walks the whole list, but only indexes 0, 1 and 2 bind a slot. With
					// five comments, the fourth and fifth are read and ignored.
					TopicCommentListBean commentInfoBean = topicCommentListBeanList
							.get(i);

					if (i == 0) {
						deepTalkingComment1Layout.setVisibility(View.VISIBLE);
						//显示圆形的图片
						AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test",
								commentInfoBean.getFromUserInfo().getUserHeadUrl()),
								deepTalkingComment1UserPhotoIv, circlePicNoBorderOptions,
								animateFirstListener);
						deepTalkingComment1CommentContentTv
								.setText(commentInfoBean.getContent());

						//该评论人是否为认证用户
						if (commentInfoBean.getFromUserInfo().getUserPrivilegesStatus() != -1) {
							// Any privilege status other than -1 counts as verified and shows the
							// badge; -1 hides it.
							expertIv1.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
							expertIv1.setVisibility(View.VISIBLE);
						} else {
							expertIv1.setVisibility(View.GONE);
						}
					} else if (i == 1) {
						deepTalkingComment2Layout.setVisibility(View.VISIBLE);
						// 显示圆形的图片
						AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test",
								commentInfoBean.getFromUserInfo().getUserHeadUrl()),
								deepTalkingComment2UserPhotoIv,
								circlePicNoBorderOptions, animateFirstListener);
						deepTalkingComment2CommentContentTv
								.setText(commentInfoBean.getContent());

						//该评论人是否为认证用户
						if (commentInfoBean.getFromUserInfo().getUserPrivilegesStatus() != -1) {
							expertIv2.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
							expertIv2.setVisibility(View.VISIBLE);
						} else {
							expertIv2.setVisibility(View.GONE);
						}
					} else if (i == 2) {
						deepTalkingComment3Layout.setVisibility(View.VISIBLE);
						// 显示圆形的图片
						AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test",
								commentInfoBean.getFromUserInfo().getUserHeadUrl()),
								deepTalkingComment3UserPhotoIv,
								circlePicNoBorderOptions, animateFirstListener);
						deepTalkingComment3CommentContentTv
								.setText(commentInfoBean.getContent());

						//该评论人是否为认证用户
						if (commentInfoBean.getFromUserInfo().getUserPrivilegesStatus() != -1) {
							expertIv3.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
							expertIv3.setVisibility(View.VISIBLE);
						} else {
							expertIv3.setVisibility(View.GONE);
						}
					}
				}
			} else {

				// Hides the second divider together with the comment container.
				view2.setVisibility(View.GONE);
				deepTalkingCommentLayout.setVisibility(View.GONE);

			}

			// Cached after binding, so a later call for this position returns this row unchanged.
			viewMap.put(position, mView);

		}

		// Runs on every call, so row 0 picks up the current topPadding even when it comes from the
		// cache.
		if (topPadding != -1 && position == 0)
			mView.setPadding(0, topPadding, 0, 0);

		return mView;

	}

	public void clearMap() {
		// Needed after the data changes, because cached rows are never rebound.
		viewMap.clear();
	}

	//图片首次加载完成时淡入显示
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static and synchronized, shared by all instances of this adapter, so each URL fades in
		 * once no matter which row loads it.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
		                              Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// The check and the add are two separate calls, so two loads of one URL that
				// finish at the same moment could both fade.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}

	}
}
