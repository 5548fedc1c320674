/*
 * Builds the rows of a list whose first row, when the carousel list is non-empty, is an
 * auto-advancing image banner, and whose other rows each show one article from contentList. While
 * the banner exists every position shifts by one, so getCount, getItem and getView all test
 * discoverCarouseList the same way before indexing contentList. The banner row wires a pager, its
 * page adapter and a row of indicator dots, then starts discoverBannerHandler. Attaching and
 * detaching that row toggles isRunningDisIndexViewPager to start or stop the loop. Article rows
 * pick one of three layouts from the recommend flag, the type number and whether a focus image URL
 * is present.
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
import com.fenlenor.yueju.net.beans.Article400ResponseBean;
import com.fenlenor.yueju.net.beans.CarouselListItemBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.ChildViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class SpecialColumnStyle1Adapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<ContentBean> contentList;
	private ArrayList<CarouselListItemBean> discoverCarouseList;
	private LayoutInflater inflater;
	/**
	 * Row views keyed by list position. getView reuses an entry when one exists but never adds one
	 * itself, so entries come only from code that fills the map through getMapView, and clearMap
	 * empties it.
	 */
	private HashMap<Integer, View> mapView;
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	
	
	/**
	 * -1 means no override; any other value becomes the top padding of the row at position 0.
	 */
	private int topPadding = -1;
	//2个图片要复制
	private boolean disCoverBannerCountisTwo = false;
	/**
	 * Pages handed to the banner's page adapter: one per carousel item, plus one more when there
	 * are exactly two. The list is cleared and refilled each time the banner row is built.
	 */
	private ArrayList<View> discoverImageViewList = new ArrayList<View>();
	/**
	 * Prevents a second loop from starting: the row build and the attach listener post a message
	 * only while this is false, and the handler re-posts only while it is true.
	 */
	private boolean isRunningDisIndexViewPager = false;

	/**
	 * Holds the article of the row built most recently and is overwritten on every article row, so
	 * it is meaningful only inside that getView call.
	 */
	private Article400ResponseBean meetingResponseBean;
	/**
	 * Points to the pager of the latest banner row built; the handler advances this one and the
	 * detach check compares against it.
	 */
	private ChildViewPager discoverFirstViewPager;
	private DiscoverPageCarousAdapter discoverPageCarousAdapter;
	
	/**
	 * Advances the banner one page every 3000 ms and re-posts itself while
	 * isRunningDisIndexViewPager is true. The flag is cleared when the banner row is detached from
	 * its window and set again when that row is attached.
	 */
	private Handler discoverBannerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The size check keeps the loop from paging an empty banner; a null pager means no
			// banner row has been built yet.
			if(discoverFirstViewPager != null && discoverCarouseList.size() > 0){
				try {
					// Always moves forward one page; the pager and its adapter decide what a page
					// past the end does, and any exception is printed so the loop keeps running.
					discoverFirstViewPager.setCurrentItem(discoverFirstViewPager.getCurrentItem() + 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if(isRunningDisIndexViewPager){
				discoverBannerHandler.sendEmptyMessageDelayed(0, 3000);
			}
		}
	};

	private int indexPageYueJuArticleWidth;

	private int indexPageYueJuArticleHeight;

	public SpecialColumnStyle1Adapter(Context context, ArrayList<ContentBean> contentList
			,ArrayList<CarouselListItemBean> discoverCarouseList) {
		this.mContext = context;
		this.contentList = contentList;
		this.discoverCarouseList = discoverCarouseList;
		this.inflater = LayoutInflater.from(context);
		this.mapView = new HashMap<Integer, View>();
		this.options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.image_default_bg)
				.showImageForEmptyUri(R.drawable.image_default_bg)
				.showImageOnFail(R.drawable.image_default_bg).cacheInMemory(true)
				.cacheOnDisc(true).build();
		//具体听聚文章图片大小
		indexPageYueJuArticleWidth = AppParams.SCREEN_WIDTH;
		// Scales a 750 by 278 ratio to the screen width; for example, a 1080 px screen gives
		// 1080/750*278 = 400.32, truncated to 400 px.
		indexPageYueJuArticleHeight = (int) ((AppParams.SCREEN_WIDTH/750f) * 278);
	}

	/**
	 * Only swaps the reference; rows already in mapView keep their old content until the map is
	 * cleared and the adapter notified.
	 */
	public void setContentList(ArrayList<ContentBean> contentList) {
		this.contentList = contentList;
	}

	public ArrayList<ContentBean> getContentList() {
		return contentList;
	}

	/**
	 * Adds one row for the banner when the carousel has items; for example, 5 articles and 3
	 * carousel items give 6 rows.
	 */
	@Override
	public int getCount() {
		if(discoverCarouseList != null && discoverCarouseList.size() > 0){
			return contentList.size() + 1;
		}else{
			return contentList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		if(discoverCarouseList != null && discoverCarouseList.size() > 0){
			return position == 0 ? null : contentList.get(position - 1);
		}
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
	
	public void setTopPadding(int topPadding) {
		this.topPadding = topPadding;
	}
	
	/**
	 * Switching between an empty and a non-empty list changes the count and the index shift of
	 * every position, so cached row views keyed by the old positions no longer line up.
	 */
	public void setDiscoverCarouseList(
			ArrayList<CarouselListItemBean> discoverCarouseList) {
		this.discoverCarouseList = discoverCarouseList;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View itemView;
		itemView = mapView.get(position);
		System.out.println("OrganizationExpterItemAdapter pos : " + position);
		if (itemView == null) {
			if(discoverCarouseList != null && discoverCarouseList.size() > 0 && position == 0){
				itemView = inflater.inflate(R.layout.adapter_discover_page_first_item,null);
				RelativeLayout layout= (RelativeLayout) itemView.findViewById(R.id.discover_first_view_pager_layout);
				discoverFirstViewPager = (ChildViewPager) itemView.findViewById(R.id.discover_first_view_pager); 

				final LinearLayout llDiscoverViewpagerPoint= (LinearLayout) itemView.findViewById(R.id.ll_discover_first_viewpager_point);
				
				// With exactly two items an extra page view is inflated below, but only two dots
				// are drawn, so the dot count stays equal to the real item count.
				if (discoverCarouseList.size() == 2) {
					disCoverBannerCountisTwo = true;
				} else {
					disCoverBannerCountisTwo = false;
				}
				discoverImageViewList.clear();
				for (int i = 0, length = discoverCarouseList.size(); i < length; i++) {
					View view = View.inflate(mContext, R.layout.view_banners, null);
					discoverImageViewList.add(view);
				}

				// 当只有2个图片时，再补一个视图
				if (discoverImageViewList.size() == 2) {
					View view = View.inflate(mContext, R.layout.view_banners,null);
					discoverImageViewList.add(view);
				}
				
				
				// The same view list is passed to the constructor and again through setViewData.
				discoverPageCarousAdapter = new DiscoverPageCarousAdapter(mContext, discoverCarouseList,discoverImageViewList,null);

				discoverPageCarousAdapter.setViewData(discoverImageViewList);
				discoverFirstViewPager.setAdapter(discoverPageCarousAdapter);
				
				//点状图片加载
				
				llDiscoverViewpagerPoint.removeAllViews();
				
				// A single banner item gets no indicator, since there is nothing to page between.
				if (discoverCarouseList.size() > 1) {
					llDiscoverViewpagerPoint.setVisibility(View.VISIBLE);
					
				} else {
					llDiscoverViewpagerPoint.setVisibility(View.GONE);
				}
				
				// Both branches draw one dot per real item with the first enabled; each dot is a
				// 4.8 dp square with a 4.8 dp left margin.
				if (disCoverBannerCountisTwo) {
					for (int i = 0; i < 2; i++) {
						ImageView point = new ImageView(mContext);
						point.setBackgroundResource(R.drawable.point_selector);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								DensityUtil.dip2px(mContext, 4.8f),
								DensityUtil.dip2px(mContext, 4.8f));
						params.leftMargin = DensityUtil.dip2px(mContext, 4.8f);
						point.setLayoutParams(params);
						llDiscoverViewpagerPoint.addView(point);
						if (i == 0) {
							point.setEnabled(true);
						} else {
							point.setEnabled(false);
						}
					}
				} else {
					for (int i = 0; i < discoverCarouseList.size(); i++) {
						ImageView point = new ImageView(mContext);
						point.setBackgroundResource(R.drawable.point_selector);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								DensityUtil.dip2px(mContext, 4.8f),
								DensityUtil.dip2px(mContext, 4.8f));
						params.leftMargin = DensityUtil.dip2px(mContext, 4.8f);
						point.setLayoutParams(params);
						llDiscoverViewpagerPoint.addView(point);
						if (i == 0) {
							point.setEnabled(true);
						} else {
							point.setEnabled(false);
						}
					}
				}
				
				discoverFirstViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					// Starts at 0, which matches the dot enabled when the row is built, so the
					// first selection disables that dot.
					private int lastPosition;

					@Override
					public void onPageSelected(int pageIndex) {

						// Maps a pager index to a dot by remainder; for example, 4 items and page
						// 9 light dot 1, and with two items the padded third page (index 2) lights
						// dot 0.
						int myindex = pageIndex	% discoverCarouseList.size();

						if (llDiscoverViewpagerPoint.getChildAt(myindex) != null) {
							llDiscoverViewpagerPoint.getChildAt(myindex)
									.setEnabled(true);
						}
						if (llDiscoverViewpagerPoint.getChildAt(lastPosition) != null) {
							llDiscoverViewpagerPoint.getChildAt(lastPosition)
									.setEnabled(false);
						}
						lastPosition = myindex;
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}
				});
				
				// Starts the auto-advance loop when the banner row is first built, unless a loop
				// is already running.
				if(!isRunningDisIndexViewPager){
					isRunningDisIndexViewPager = true;
					discoverBannerHandler.sendEmptyMessageDelayed(0, 3000);
				}
				itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
					@Override
					public void onViewAttachedToWindow(View v) {
						if(!isRunningDisIndexViewPager){
							isRunningDisIndexViewPager = true;
							discoverBannerHandler.sendEmptyMessageDelayed(0, 3000);
						}
					}

					@Override
					public void onViewDetachedFromWindow(View v) {
						// Stops the loop only if the detached row still holds the current pager,
						// so detaching an older replaced banner row leaves the newer loop running.
						if(v.findViewById(R.id.discover_first_view_pager) == discoverFirstViewPager){
							isRunningDisIndexViewPager = false;
							discoverBannerHandler.removeMessages(0);
						}
					}
				});
				
				
			}else{
				if(discoverCarouseList != null && discoverCarouseList.size() > 0){
					// Each content item must be an Article400ResponseBean, or this cast throws
					// ClassCastException.
					meetingResponseBean = (Article400ResponseBean) contentList.get(position-1);
				}else{
					meetingResponseBean = (Article400ResponseBean) contentList.get(position);
				}
				itemView = inflater.inflate(R.layout.special_column_item_style_1, null);
				RelativeLayout itemStyle1 = (RelativeLayout) itemView.findViewById(R.id.item_style_1);
				RelativeLayout itemStyle2 = (RelativeLayout) itemView.findViewById(R.id.item_style_2);
				RelativeLayout itemStyle3 = (RelativeLayout) itemView.findViewById(R.id.item_style_3);
				// All three layouts start hidden, and exactly one is shown below.
				itemStyle1.setVisibility(View.GONE);
				itemStyle2.setVisibility(View.GONE);
				itemStyle3.setVisibility(View.GONE);
				String imgUrl = meetingResponseBean.getFocusImgUrl();
				// Recommended items of type 11 or 12 use the full-width image layout even without
				// an image URL, in which case the empty-URI placeholder shows. Every other item
				// uses the image layout when the focus URL is non-empty and the text-only layout
				// otherwise.
				if(meetingResponseBean.getIsRecommend() == 1){
					if(meetingResponseBean.getTypeEnum() == 11 || meetingResponseBean.getTypeEnum() == 12){
						itemStyle1.setVisibility(View.VISIBLE);
						ImageView itemStyle1Iv = (ImageView) itemView.findViewById(R.id.item_style_1_iv);
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemStyle1Iv.getLayoutParams();
						
						// Changing the existing layout params sizes the image to the screen-wide
						// dimensions computed in the constructor.
						params.width = indexPageYueJuArticleWidth;
						params.height = indexPageYueJuArticleHeight;
						AppContent.IMAGE_LOADER.displayImage(
								AppContent.getImageUrlHeader("test", imgUrl),
								itemStyle1Iv,
								options, animateFirstListener);
						
						TextView titleTv = (TextView) itemView.findViewById(R.id.item_style_title_tv);
						titleTv.setText(meetingResponseBean.getTitle());
						TextView seeCountTv = (TextView) itemView.findViewById(R.id.item_style_see_count_tv_1);
						seeCountTv.setText(meetingResponseBean.getBrowseCount()+"");
					}else{
						if(imgUrl != null && !imgUrl.equals("")){
							itemStyle3.setVisibility(View.VISIBLE);
							ImageView itemStyle3Iv = (ImageView) itemView.findViewById(R.id.item_style_3_content_iv);
							AppContent.IMAGE_LOADER.displayImage(
									AppContent.getImageUrlHeader("test", imgUrl),
									itemStyle3Iv,
									options, animateFirstListener);
							TextView titleTv = (TextView) itemView.findViewById(R.id.item_style_3_title_tv);
							titleTv.setText(meetingResponseBean.getTitle());
							TextView seeCountTv = (TextView) itemView.findViewById(R.id.item_style_3_see_count_tv_1);
							seeCountTv.setText(meetingResponseBean.getBrowseCount()+"");
						}else{
							itemStyle2.setVisibility(View.VISIBLE);
							TextView titleTv = (TextView) itemView.findViewById(R.id.item_style_2_title_tv);
							titleTv.setText(meetingResponseBean.getTitle());
							TextView seeCountTv = (TextView) itemView.findViewById(R.id.item_style_2_see_count_tv_1);
							seeCountTv.setText(meetingResponseBean.getBrowseCount()+"");
						}
					}
				}else{
					if(imgUrl != null && !imgUrl.equals("")){
						itemStyle3.setVisibility(View.VISIBLE);
						ImageView itemStyle3Iv = (ImageView) itemView.findViewById(R.id.item_style_3_content_iv);
						AppContent.IMAGE_LOADER.displayImage(
								AppContent.getImageUrlHeader("test", imgUrl),
								itemStyle3Iv,
								options, animateFirstListener);
						TextView titleTv = (TextView) itemView.findViewById(R.id.item_style_3_title_tv);
						titleTv.setText(meetingResponseBean.getTitle());
						TextView seeCountTv = (TextView) itemView.findViewById(R.id.item_style_3_see_count_tv_1);
						seeCountTv.setText(meetingResponseBean.getBrowseCount()+"");
					}else{
						itemStyle2.setVisibility(View.VISIBLE);
						TextView titleTv = (TextView) itemView.findViewById(R.id.item_style_2_title_tv);
						titleTv.setText(meetingResponseBean.getTitle());
						TextView seeCountTv = (TextView) itemView.findViewById(R.id.item_style_2_see_count_tv_1);
						seeCountTv.setText(meetingResponseBean.getBrowseCount()+"");
					}
				}
				
			}
			
		}

		// Applies to position 0 whichever row it is, the banner or the first article.
		if (topPadding != -1 && position == 0) {
			itemView.setPadding(0, topPadding, 0, 0);
		}
		return itemView;
	}
	
	/**
	 * Fades an image in over 500 ms only on its first successful load. The static list is shared
	 * by every instance, so a URI already shown anywhere appears without animation.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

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
