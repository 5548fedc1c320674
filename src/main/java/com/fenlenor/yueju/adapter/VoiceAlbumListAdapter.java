/*
 * Feeds a list with an optional banner carousel at the top followed by one row per voice album.
 * When the banner list is non-empty, row 0 is the carousel and every album shifts down by one row.
 * The carousel advances on its own through discoverBannerHandler, which re-posts a message every
 * 3000 ms while isRunningDisIndexViewPager is set. The banner row's attach listener starts and
 * stops that loop. Album rows load their cover through the shared image loader, and
 * AnimateFirstDisplayListener fades in each image URI the first time it is shown.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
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
import com.fenlenor.yueju.net.beans.AudioAlbumResponseBean;
import com.fenlenor.yueju.net.beans.CarouselListItemBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.ChildViewPager;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;
import com.fenlenor.yueju.widget.FixedFoundeBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class VoiceAlbumListAdapter extends BaseAdapter {
	private ArrayList<ContentBean> audioAlbumList;
	private ArrayList<CarouselListItemBean> discoverCarouseList;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * getView looks rows up here by position and builds a new row only when none is stored;
	 * clearMap empties it.
	 */
	private HashMap<Integer, View> mapView;
	private FixedFoundeBitmapDisplayer fixedFoundeBitmapDisplayer;
	private DisplayImageOptions shawdCirclePicOptions;
	private DisplayImageOptions roundedPicOptions;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private AudioAlbumResponseBean audioAlbumInfo;
	/**
	 * -1 means no top padding; any other value is applied to whichever row sits at position 0.
	 */
	private int topPadding = -1;
	// 发现页轮播图相关变量

	private ChildViewPager discoverFirstViewPager;
	private DiscoverPageCarousAdapter discoverPageCarousAdapter;
	/**
	 * Set while building the banner row; when true, the pager gets three page views but only two
	 * dots are drawn.
	 */
	private boolean disCoverBannerCountisTwo = false;
	/**
	 * Page views handed to the carousel adapter; the list is cleared and refilled on each
	 * banner-row build, so pages do not pile up across rebuilds.
	 */
	private ArrayList<View> discoverImageViewList = new ArrayList<View>();
	private boolean isRunningDisIndexViewPager = false;
	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that built
	 * the adapter.
	 */
	private Handler discoverBannerHandler = new Handler() {
		public void handleMessage(Message msg) {

			// Skips the advance when no banner row has been built yet or the banner list is empty,
			// but still re-posts if the loop flag is set.
			if ((discoverFirstViewPager != null)
					&& (discoverCarouseList.size() > 0)) {
				try {

					// Moves one page forward per tick; any exception from the pager is printed and
					// swallowed so the loop keeps going.
					discoverFirstViewPager
							.setCurrentItem(discoverFirstViewPager
									.getCurrentItem() + 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// 如果正在运行 继续发消息
			if (isRunningDisIndexViewPager) {
				// The message re-posts itself, so clearing isRunningDisIndexViewPager is the only
				// thing that stops the loop; the banner row clears it, and drops the pending
				// tick, when it leaves the window.
				discoverBannerHandler.sendEmptyMessageDelayed(0, 3000);
			}

		};
	};

	public VoiceAlbumListAdapter(Context context,
			ArrayList<ContentBean> audioAlbumList,
			ArrayList<CarouselListItemBean> discoverCarouseList) {
		this.audioAlbumList = audioAlbumList;
		this.context = context;
		this.discoverCarouseList = discoverCarouseList;

		inflater = LayoutInflater.from(context);
		mapView = new HashMap<Integer, View>();

		fixedFoundeBitmapDisplayer = new FixedFoundeBitmapDisplayer(
				DensityUtil.dip2px(context, 10));
		fixedFoundeBitmapDisplayer.setViewLength(DensityUtil.dip2px(context, 84));

		// Album covers show the default background while loading, for an empty URI and on failure,
		// and are cached in memory and on disk.
		roundedPicOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.image_default_bg)
				.showImageForEmptyUri(R.drawable.image_default_bg)
				.showImageOnFail(R.drawable.image_default_bg).cacheInMemory(true)
				.cacheOnDisc(true).build();

		// Circle-cropped images with no memory or disk caching.
		shawdCirclePicOptions = new DisplayImageOptions.Builder().cacheInMemory(false)
				.cacheOnDisc(false).displayer(new CircleBitmapDisplayer(0))
				.build();
	}

	/**
	 * Only swaps the reference; no refresh is triggered here, so getCount and getView see the new
	 * list on their next call.
	 */
	public void setDiscoverCarouseList(ArrayList<CarouselListItemBean> discoverCarouseList) {
		this.discoverCarouseList = discoverCarouseList;
	}

	@Override
	public int getCount() {
		// 如果轮播图数据大于0 则ListView多添加一项
		if (discoverCarouseList != null && discoverCarouseList.size() > 0) {
			// Example: 5 albums plus at least one banner gives 6 rows, with the banner at row 0.
			return audioAlbumList.size() + 1;
		} else {
			return audioAlbumList.size();
		}

	}

	@Override
	public Object getItem(int position) {
		// With banners present, row 0 is the banner row (no album) and album i sits at row i + 1.
		if (discoverCarouseList != null && discoverCarouseList.size() > 0) {
			return position == 0 ? null : audioAlbumList.get(position - 1);
		}
		return audioAlbumList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change whenever the banner row appears or
		// disappears.
		return position;
	}

	/**
	 * Takes effect only on a row at position 0 built after this call.
	 */
	public void setTopPadding(int t) {
		topPadding = t;

	}

	public void clearMap() {
		mapView.clear();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = mapView.get(position);

		// 如果没有数据则重新加载

		if (view == null) {

			// Chooses the banner row only when banners exist and this is position 0; every other
			// position is an album row.
			if (discoverCarouseList != null && discoverCarouseList.size() > 0
					&& position == 0) {

				// 如果有数据 且 position 为0 则 则显示轮播图列表项 （用position ==
				// 0保证了是第一项）
				view = inflater.inflate(R.layout.adapter_discover_page_first_item, null);

				RelativeLayout rlFirstItem = (RelativeLayout) view.findViewById(R.id.discover_first_view_pager_layout);
				// 获取数据 设置VIEWPAGER

				discoverFirstViewPager = (ChildViewPager) view.findViewById(R.id.discover_first_view_pager);

				// 初始化点容器
				final LinearLayout llDiscoverViewpagerPoint = (LinearLayout) view.findViewById(R.id.ll_discover_first_viewpager_point);
				// Records the two-banner case that the page and dot building below depend on.
				if (discoverCarouseList.size() == 2) {
					disCoverBannerCountisTwo = true;

				} else {
					disCoverBannerCountisTwo = false;

				}

				// Emptied first because the same list object is reused on every rebuild.
				discoverImageViewList.clear();
				for (int i = 0; i < discoverCarouseList.size(); i++) {

					View viewRoom = View.inflate(context,
							R.layout.view_banners, null);

					discoverImageViewList.add(viewRoom);

				}
				// 补差服务
				if (discoverImageViewList.size() == 2) {

					// With exactly two banners a third page view is added, so the pager holds
					// three views for two items.
					View viewRoom = View.inflate(context,
							R.layout.view_banners, null);
					discoverImageViewList.add(viewRoom);
				}

				discoverPageCarousAdapter = new DiscoverPageCarousAdapter(
						context, discoverCarouseList, discoverImageViewList,
						null);
				discoverPageCarousAdapter
						.setViewData(discoverImageViewList);
				discoverFirstViewPager.setAdapter(discoverPageCarousAdapter);

				// Old dots are removed so a rebuilt banner row starts with a fresh set.
				llDiscoverViewpagerPoint.removeAllViews();

				// 只有多于一个的时候才显示
				if (discoverCarouseList.size() > 1) {
					llDiscoverViewpagerPoint.setVisibility(View.VISIBLE);
				} else {
					llDiscoverViewpagerPoint.setVisibility(View.GONE);
				}

				// 初始化点图片
				// 补差2
				if (disCoverBannerCountisTwo) {
					// Two dots only, matching the two real banners rather than the three page
					// views.
					for (int i = 0; i < 2; i++) {
						// 添加点
						ImageView point = new ImageView(context);
						point.setBackgroundResource(R.drawable.point_selector);

						// 布局参数
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								DensityUtil.dip2px(context, 4.8f), DensityUtil.dip2px(
										context, 4.8f));
						params.leftMargin = DensityUtil.dip2px(context, 4.8f);
						point.setLayoutParams(params);
						llDiscoverViewpagerPoint.addView(point);

						// 默认选中点
						if (i == 0) {
							point.setEnabled(true);
						} else {
							point.setEnabled(false);
						}
					}
				} else {

					for (int i = 0; i < discoverCarouseList.size(); i++) {
						// 添加点
						ImageView point = new ImageView(context);
						point.setBackgroundResource(R.drawable.point_selector);

						// 布局参数
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								DensityUtil.dip2px(context, 4.8f), DensityUtil.dip2px(
										context, 4.8f));
						params.leftMargin = DensityUtil.dip2px(context, 4.8f);
						point.setLayoutParams(params);
						llDiscoverViewpagerPoint.addView(point);

						// 默认选中点
						if (i == 0) {
							point.setEnabled(true);
						} else {
							point.setEnabled(false);
						}
					}
				}
				discoverFirstViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					// 获取上一个ID
					private int lastPosition;

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}

					// 滚动事件
					@Override
					public void onPageScrolled(int arg0, float arg1,
							int arg2) {
					}

					// 选中事件
					@Override
					public void onPageSelected(int position) {

						// 重新设定圆点位置

						// 获取实际position
						int myindex = (position) % discoverCarouseList.size();

						// The dot index is the page position modulo the banner count; with two
						// banners, positions 0, 1, 2 light dots 0, 1, 0. The null checks skip
						// positions with no dot.
						if (llDiscoverViewpagerPoint.getChildAt(myindex) != null) {
							// 点亮现在的点
							llDiscoverViewpagerPoint.getChildAt(myindex)
									.setEnabled(true);

						}
						if (llDiscoverViewpagerPoint.getChildAt(lastPosition) != null) {

							// 关闭上一个点
							llDiscoverViewpagerPoint
									.getChildAt(lastPosition).setEnabled(
											false);

						}
						// Remembered so the next selection can turn this dot off.
						lastPosition = myindex;

					}

				});
				// 当没有启动时重新启动
				if (!isRunningDisIndexViewPager) {
					// Starts the loop only if it is not already running, so rebuilding the banner
					// row does not queue a second chain of ticks.
					isRunningDisIndexViewPager = true;
					discoverBannerHandler.sendEmptyMessageDelayed(0, 3000);
				}
				// The loop stops when the current banner row leaves the window (as when the screen
				// closes) and starts again when that row is attached again.
				final ChildViewPager bannerPager = discoverFirstViewPager;
				view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
					@Override
					public void onViewAttachedToWindow(View v) {
						// The captured pager is compared with the current field so only the most
						// recently built banner row controls the loop; older rows' listeners do
						// nothing.
						if (bannerPager == discoverFirstViewPager && !isRunningDisIndexViewPager) {
							isRunningDisIndexViewPager = true;
							discoverBannerHandler.sendEmptyMessageDelayed(0, 3000);
						}
					}

					@Override
					public void onViewDetachedFromWindow(View v) {
						// Both steps are needed: clearing the flag stops re-posting, and
						// removeMessages drops the tick already queued.
						if (bannerPager == discoverFirstViewPager) {
							isRunningDisIndexViewPager = false;
							discoverBannerHandler.removeMessages(0);
						}
					}
				});

			} else {

				// 其他列表项
				if (discoverCarouseList != null
						&& discoverCarouseList.size() > 0) {
					// Each list entry must be an AudioAlbumResponseBean or this cast throws; with
					// banners present, the album index is position - 1.
					audioAlbumInfo = (AudioAlbumResponseBean) audioAlbumList
							.get(position - 1);
				} else {
					audioAlbumInfo = (AudioAlbumResponseBean) audioAlbumList
							.get(position);
				}

				// A new row is inflated on every build; convertView is never reused.
				view = inflater.inflate(R.layout.adapter_audio_record_430_item, null);
				ImageView audioImgIv = (ImageView) view
						.findViewById(R.id.left_img_iv);
				// Loads the cover with roundedPicOptions and lets the listener fade it in the
				// first time its URI appears.
				AppContent.IMAGE_LOADER.displayImage(
						AppContent.getImageUrlHeader("test",
								audioAlbumInfo.getLogoUrl()), audioImgIv,
						roundedPicOptions, animateFirstListener);
				ImageView leftImgTag = (ImageView) view
						.findViewById(R.id.left_img_tag);

				TextView voiceAlbumTitleTv = (TextView) view
						.findViewById(R.id.voice_album_title_tv);
				voiceAlbumTitleTv.setText(audioAlbumInfo.getAlbumTitle());

				TextView voiceAlbumDescTv = (TextView) view
						.findViewById(R.id.voice_album_desc_tv);
				voiceAlbumDescTv.setText(audioAlbumInfo.getAlbumDesc());

				// The album bean is stored as the row's tag so code holding the row can read its
				// album.
				view.setTag(audioAlbumInfo);

			}
			// Applied after either branch, so the padding lands on the banner row when there is
			// one, otherwise on the first album row.
			if (topPadding != -1 && position == 0) {
				view.setPadding(0, topPadding, 0, 0);

			}

		}
		return view;

	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so every listener instance shares one record of shown URIs for
		 * the life of the process, and that record only grows.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {

			if (loadedImage != null) {

				ImageView imageView = (ImageView) view;

				// A URI already in the list gets no animation, so a cover fades in once and later
				// displays appear at once.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {

					// Fades the image in over 500 ms.
					FadeInBitmapDisplayer.animate(imageView, 500);

					displayedImages.add(imageUri);

				}

			}

		}

	}

}
