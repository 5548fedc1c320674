/*
 * Feeds a ViewPager banner carousel from a list of carousel beans and a parallel list of prebuilt
 * page views, each holding an ImageView with id id_banner_item. With more than one item the pager
 * gets a huge page count, and each position is reduced modulo the list length, so the same few
 * views are reattached as the user swipes. instantiateItem binds the page's image through the
 * shared image loader. It also sets a click handler that logs a DiscoverypageBanner event and
 * opens a screen chosen by the bean's appType. Callers swap views with setViewData and then call
 * notifyData; because getItemPosition reports POSITION_NONE, every page is then rebuilt.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.HomePageBannerDetatile;
import com.fenlenor.yueju.activity.MeetingDetailInfoPageActivity;
import com.fenlenor.yueju.activity.OrganizationCenter400PageActivity;
import com.fenlenor.yueju.activity.OtherUserActivity2;
import com.fenlenor.yueju.activity.ShareMeetingDetailInfoPageActivity;
import com.fenlenor.yueju.activity.VideoDetail610Activity;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.beans.CarouselListItemBean;
import com.fenlenor.yueju.util.AppContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverPageCarousAdapter extends PagerAdapter {
	private YueJuHttpClient httpClient;
	private ArrayList<CarouselListItemBean> homePageCarsoulePicBeanList;
	private Context mContext;
	private List<View> mImageViewList;
	private DisplayImageOptions options;

	public DiscoverPageCarousAdapter(Context context,
			ArrayList<CarouselListItemBean> homePageCarsoulePicBeanList,
			List<View> imageViewList, YueJuHttpClient client) {
		this.httpClient = client;
		mContext = context;
		this.homePageCarsoulePicBeanList = homePageCarsoulePicBeanList;
		this.mImageViewList = imageViewList;
		// The banner image shows the same default background while loading, for an empty URI and
		// on load failure. Decoded images are cached in memory and on disk, so a looped page shown
		// again need not be fetched again.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.image_default_bg)
				.showImageForEmptyUri(R.drawable.image_default_bg)
				.showImageOnFail(R.drawable.image_default_bg).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	/**
	 * Replaces the page views without telling the pager; call notifyData afterwards so existing
	 * pages are dropped and rebuilt from the new list.
	 */
	public void setViewData(List<View> view) {
		this.mImageViewList = view;
	}

	public void notifyData() {
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Any list size above one reports Integer.MAX_VALUE pages so the pager appears to
		// scroll endlessly; each position is folded back onto the list with a modulo. An empty
		// list reports no pages, so instantiateItem is never asked for one.
		if (homePageCarsoulePicBeanList.isEmpty()) {
			return 0;
		}
		if (homePageCarsoulePicBeanList.size() != 1) {
			return Integer.MAX_VALUE;
		} else {
			return 1;
		}
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public int getItemPosition(Object object) {
		// Reporting every page as no longer present makes notifyDataSetChanged re-instantiate all
		// visible pages instead of keeping stale ones.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		// The view list is folded by its own length, while the bean lookups below fold by the bean
		// list length, so a page shows its own bean only when both lists are the same size.
		// Example with three items: position 7 gives index 1.
		int pos = position % mImageViewList.size();
		View view = mImageViewList.get(pos);
		ViewParent vp = view.getParent();
		// A View can have only one parent, and destroyItem removes nothing, so the reused view may
		// still sit in this container or another; detaching it first keeps addView from throwing
		// IllegalStateException.
		if (vp != null) {
			ViewGroup parent = (ViewGroup) vp;
			parent.removeView(view);
		}
		container.addView(view);
		ImageView imageView = (ImageView) view.findViewById(R.id.id_banner_item);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Map<String, Object> customMap = new HashMap<String, Object>();
				// One-based banner label: with three banners, position 7 maps to index 1 and is
				// reported as banner2.
				customMap.put("BannerID", "banner" + (position % homePageCarsoulePicBeanList.size() + 1));
				LorvatecMonitorAgent.getInstance().eventInfo(mContext, "DiscoverypageBanner", customMap);

				CarouselListItemBean carouselListItemBean = homePageCarsoulePicBeanList
						.get(position % homePageCarsoulePicBeanList.size());
				String appType = carouselListItemBean.getAppType();
				String appJumpUrl = carouselListItemBean.getAppJumpUrl();
				int i = position % homePageCarsoulePicBeanList.size();
				// appType picks the destination and appJumpUrl carries its value. 1 opens a detail
				// page with the URL, 2 and 3 pass it as meetingId to two meeting screens, 6 as
				// uid, 7 as organizationId and 8 as liveId; 5 and any other value do nothing.
				if (appType.equals("1")) {
					Intent intent = new Intent(mContext, HomePageBannerDetatile.class);
					intent.putExtra("appJumpUrl", carouselListItemBean.getAppJumpUrl());
					mContext.startActivity(intent);
				} else if (appType.equals("2")) {
					Intent it = new Intent(mContext, MeetingDetailInfoPageActivity.class);
					it.putExtra("meetingId", carouselListItemBean.getAppJumpUrl());
					mContext.startActivity(it);
				} else if (appType.equals("3")) {
					Intent it = new Intent(mContext,
							ShareMeetingDetailInfoPageActivity.class);
					it.putExtra("meetingId", carouselListItemBean.getAppJumpUrl());
					mContext.startActivity(it);
				} else if (appType.equals("5")) {
				} else if (appType.equals("6")) {
					Intent it = new Intent(mContext, OtherUserActivity2.class);
					// The uid extra is left out when the target equals the signed-in user's own
					// uid, so OtherUserActivity2 starts without one in that case.
					if (!carouselListItemBean.getAppJumpUrl().equals(
							AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
						it.putExtra("uid", carouselListItemBean.getAppJumpUrl());
					}
					mContext.startActivity(it);
				} else if (appType.equals("7")) {
					Intent it = new Intent(mContext,
							OrganizationCenter400PageActivity.class);
					it.putExtra("organizationId", carouselListItemBean.getAppJumpUrl());
					mContext.startActivity(it);
				} else if (appType.equals("8")) {
					Intent it = new Intent(mContext, VideoDetail610Activity.class);
					it.putExtra("liveId", carouselListItemBean.getAppJumpUrl());
					mContext.startActivity(it);
				}
			}
		});
		CarouselListItemBean bean = homePageCarsoulePicBeanList
				.get(position % homePageCarsoulePicBeanList.size());
		// The full image address is built by AppContent.getImageUrlHeader from the bean's image
		// path, and the options set in the constructor supply the placeholders.
		AppContent.IMAGE_LOADER.displayImage(
				AppContent.getImageUrlHeader(
						"test",
						homePageCarsoulePicBeanList.get(
								position % homePageCarsoulePicBeanList.size()).getImgUrl()),
				imageView, options, null);

		return view;
	}
}
