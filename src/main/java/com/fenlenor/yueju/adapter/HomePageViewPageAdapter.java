/*
 * Drives a ViewPager of home-page banners. Each page reuses a prebuilt view from mImageViewList,
 * loads the banner image into its ImageView and attaches a click handler. Page positions are
 * reduced modulo the list sizes, so the huge count from getCount maps back onto the real banners
 * and the pager appears to loop. A click reports analytics to the app's HTTP client, the monitor
 * agent and Umeng, then opens a screen chosen by the banner's appType, passing appJumpUrl as the
 * target. setViewData swaps the page views and notifyData makes the pager rebuild its pages.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.HomePageBannerDetatile;
import com.fenlenor.yueju.activity.MeetingDetailInfoPageActivity;
import com.fenlenor.yueju.activity.OrganizationCenter400PageActivity;
import com.fenlenor.yueju.activity.OtherUserActivity2;
import com.fenlenor.yueju.activity.ShareMeetingDetailInfoPageActivity;
import com.fenlenor.yueju.activity.VideoDetail610Activity;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.beans.CarouselListItemBean;
import com.fenlenor.yueju.net.beans.request.YueJuAnalysisRequestBean;
import com.fenlenor.yueju.util.AppContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HomePageViewPageAdapter extends PagerAdapter {
	private Context mContext;
	private List<View> mImageViewList;
	private DisplayImageOptions options;// 图片显示配置
	private DisplayImageOptions options2;// 图片显示配置
	/**
	 * Banner data: its size decides getCount, and a position taken modulo its size picks which
	 * banner a page shows, reports and opens.
	 */
	private ArrayList<CarouselListItemBean> homePageCarsoulePicBeanList;
	private YueJuHttpClient httpClient;
	/**
	 * One listener is shared by every page; it fades an image in only the first time its URI
	 * finishes loading.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public HomePageViewPageAdapter(Context mContext, ArrayList<CarouselListItemBean> homePageCarsoulePicBeanList, List<View> mImageViewList, YueJuHttpClient httpClient) {
		this.httpClient = httpClient;
		this.mContext = mContext;
		this.homePageCarsoulePicBeanList = homePageCarsoulePicBeanList;
		this.mImageViewList = mImageViewList;
		// Loading, an empty URI and failure all show the same default banner drawable, and results
		// are cached in memory and on disk so looping back to a page does not refetch its image.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_index_banner_defalut) // 加载过程中显示的图片
				.showImageForEmptyUri(R.drawable.ic_index_banner_defalut) // uri为空的时候显示的图片
				.showImageOnFail(R.drawable.ic_index_banner_defalut) // 加载失败显示的图片
				.cacheInMemory(true) // 启用内存缓存
				.cacheOnDisc(true) // 启用外存缓存
				.build();// 构建完成
		options2 = new DisplayImageOptions.Builder().showStubImage(R.drawable.index_page_banner_default_bg) // 加载过程中显示的图片
				.showImageForEmptyUri(R.drawable.index_page_banner_default_bg) // uri为空的时候显示的图片
				.showImageOnFail(R.drawable.index_page_banner_default_bg) // 加载失败显示的图片
				.cacheInMemory(true) // 启用内存缓存
				.cacheOnDisc(true) // 启用外存缓存
				.build();// 构建完成
	}

	/**
	 * Only replaces the list; pages already shown keep their old views until notifyData makes the
	 * pager call instantiateItem again.
	 */
	public void setViewData(List<View> mImageViewList) {
		this.mImageViewList = mImageViewList;
	}

	/**
	 * 通知数据变化
	 */
	public void notifyData() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// More than one banner gives Integer.MAX_VALUE so the pager can scroll on in
		// both directions. A single banner gives 1 so it cannot be swiped; none gives 0.
		return homePageCarsoulePicBeanList.size() > 1 ? Integer.MAX_VALUE : homePageCarsoulePicBeanList.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager treat every current page as gone on
		// notifyDataSetChanged, so instantiateItem runs again for the pages it keeps.
		return POSITION_NONE;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Maps the virtual position onto a real view: with 3 views, position 7 gives 7 % 3 = 1.
		// Many positions share one view, so the same view can be requested again for another
		// position.
		int pos = position % mImageViewList.size();
		View v = mImageViewList.get(pos);
		// The view may still be attached from an earlier position because destroyItem does not
		// remove it, and addView rejects a child that already has a parent, so it is detached
		// first.
		ViewParent vp = v.getParent();
		if (vp != null) {
			ViewGroup parent = (ViewGroup) vp;
			parent.removeView(v);
		}
		container.addView(v);
		ImageView vpItem = (ImageView) v.findViewById(R.id.id_banner_item);
		// The listener captures position, so a click always reads the banner that this page was
		// instantiated for.
		vpItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// 统计点击数
				YueJuAnalysisRequestBean beanRepair = new YueJuAnalysisRequestBean();
				// The click and source ids are fixed codes sent with every banner click, before
				// any navigation happens.
				beanRepair.setClickId(27);
				beanRepair.setSourceId(5);
				httpClient.sendRepairAnalysis(beanRepair);

				Map<String, Object> bannerid = new HashMap<String, Object>();
				// Banner ids are one-based: position 4 with 3 banners gives 4 % 3 + 1, which
				// reports "banner2".
				bannerid.put("BannerID", "banner" + (position % homePageCarsoulePicBeanList.size() + 1));
				LorvatecMonitorAgent.getInstance().eventInfo(mContext, "HomepageBanner", bannerid );
				CarouselListItemBean carouselListItemBean = homePageCarsoulePicBeanList.get(position % homePageCarsoulePicBeanList.size());
				String appType = carouselListItemBean.getAppType();
				String appLink = carouselListItemBean.getAppJumpUrl();

				/* 友盟统计点击数 */
				switch (position % homePageCarsoulePicBeanList.size()) {
				case 0:
					MobclickAgent.onEvent(mContext, "201");
					break;
				case 1:
					MobclickAgent.onEvent(mContext, "202");
					break;
				case 2:
					MobclickAgent.onEvent(mContext, "203");
					break;
				case 3:
					MobclickAgent.onEvent(mContext, "204");
					break;
				case 4:
					MobclickAgent.onEvent(mContext, "205");
					break;
				case 5:
					MobclickAgent.onEvent(mContext, "206");
					break;
				case 6:
					MobclickAgent.onEvent(mContext, "207");
					break;
				case 7:
					MobclickAgent.onEvent(mContext, "208");
					break;
				case 8:
					MobclickAgent.onEvent(mContext, "209");
					break;
				case 9:
					MobclickAgent.onEvent(mContext, "210");
					break;
				default:
					break;
				}

				// appType must not be null, since equals is called on it. Types 1, 2, 3, 7 and 8
				// each open their own screen with appJumpUrl as the extra, while type 5 and any
				// unlisted type do nothing.
				if (appType.equals("1")) {// 文章
					Intent it = new Intent(mContext, HomePageBannerDetatile.class);
					it.putExtra("appJumpUrl", carouselListItemBean.getAppJumpUrl());
					mContext.startActivity(it);
				} else if (appType.equals("2")) {// 会议
					Intent it = new Intent(mContext, MeetingDetailInfoPageActivity.class);
					it.putExtra("meetingId", carouselListItemBean.getAppJumpUrl());
					mContext.startActivity(it);
				} else if (appType.equals("3")) {// 分享
					Intent it = new Intent(mContext, ShareMeetingDetailInfoPageActivity.class);
					it.putExtra("meetingId", carouselListItemBean.getAppJumpUrl());
					mContext.startActivity(it);
				} else if (appType.equals("5")) {// APP地址，不跳转
				} else if (appType.equals("6")) {// 个人页面
					Intent it = new Intent(mContext, OtherUserActivity2.class);

					// The uid extra is added only when the target differs from the logged-in
					// user's uid, so a banner pointing at oneself opens the screen with no uid.
					if (!(carouselListItemBean.getAppJumpUrl().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()))) {
						it.putExtra("uid", carouselListItemBean.getAppJumpUrl());
					}
					mContext.startActivity(it);
				} else if (appType.equals("7")) {// 机构页面
					Intent it = new Intent(mContext, OrganizationCenter400PageActivity.class);
					it.putExtra("organizationId", carouselListItemBean.getAppJumpUrl());
					mContext.startActivity(it);
				} else if (appType.equals("8")) {// 秀场链接
					Intent it = new Intent(mContext, VideoDetail610Activity.class);
					it.putExtra("liveId", carouselListItemBean.getAppJumpUrl());
					mContext.startActivity(it);
				}
			}
		});
		// The URL comes from the banner's imgUrl through getImageUrlHeader, and the page's
		// ImageView is loaded with options and the first-display fade listener.
		AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", homePageCarsoulePicBeanList.get(position % homePageCarsoulePicBeanList.size()).getImgUrl()),
				vpItem, options, animateFirstListener);
		
		return v;
	}

	/**
	 * The URI list is static and synchronized, so it is shared by all adapters of this class and
	 * by loader threads, and the 500 ms fade plays once per URI for as long as the class is
	 * loaded.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap means nothing was loaded, so the image gets no fade and its URI is not
			// recorded.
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
