/*
 * Feeds a list with an optional banner row at position 0 followed by one row per live-program
 * bean. When discoverCarouseList is non-empty, getCount adds one row, and getItem and getView
 * shift live indices down by one. The banner row builds a pager of page views, a row of indicator
 * dots and a page-change listener that moves the enabled dot. discoverBannerHandler advances the
 * pager every 3000 ms while the flag isRunningDisIndexViewPager is set. The banner view's attach
 * listener sets that flag on attach and clears it on detach. Live rows show a poster, a preview
 * badge, a title and a start time, and keep their bean as the view tag.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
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
import com.fenlenor.yueju.net.beans.CarouselListItemBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.LifeDetailResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.ChildViewPager;
import com.fenlenor.yueju.widget.FixedFoundeBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class LiveTvListAdapter extends BaseAdapter {

    /**
     * getView casts each element to LifeDetailResponseBean, so every element must be of that type.
     */
    private ArrayList<ContentBean> liveTvList;
    /**
     * Row views keyed by list position; getView looks rows up here and clearMap empties it.
     */
    private HashMap<Integer, View> mapView;

    private LayoutInflater inflater;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private DisplayImageOptions roundedPicOptions;
    private Context context;
    private FixedFoundeBitmapDisplayer fixedFoundeBitmapDisplayer;
    /**
     * A value of -1 means no extra padding; any other value becomes the top padding of whichever
     * row sits at position 0.
     */
    private int topPadding = -1;

    /**
     * A null or empty list means there is no banner row; getCount, getItem, getView and the
     * handler all test it.
     */
    private ArrayList<CarouselListItemBean> discoverCarouseList;
    private DiscoverPageCarousAdapter discoverPageCarousAdapter;
    /**
     * True only when exactly two banners exist; getView then draws two dots even though the pager
     * gets three pages.
     */
    private boolean disCoverBannerCountisTwo = false;
    /**
     * The page views of the current banner; they are cleared and refilled each time the banner row
     * is built.
     */
    private ArrayList<View> discoverImageViewList = new ArrayList<View>();
    /**
     * The pager of the most recently built banner row; the handler advances it, and attach
     * listeners compare against it to tell whether their row is still current.
     */
    private ChildViewPager discoverFirstViewPager;

    /**
     * Guards against posting a second timer loop each time the banner row is rebuilt; it is reset
     * to false when the current banner row leaves the window.
     */
    private boolean isRunningDisIndexViewPager = false;

    /**
     * The two lists are stored by reference, so later changes the caller makes to them show up in
     * getCount and getView.
     */
    public LiveTvListAdapter(Context context, ArrayList<ContentBean> liveTvList, ArrayList<CarouselListItemBean> discoverCarouseList) {
        this.liveTvList = liveTvList;
        this.context = context;
        this.discoverCarouseList = discoverCarouseList;

        inflater = LayoutInflater.from(context);
        mapView = new HashMap<>();
        fixedFoundeBitmapDisplayer = new FixedFoundeBitmapDisplayer(DensityUtil.dip2px(context, 10));
        fixedFoundeBitmapDisplayer.setViewLength(DensityUtil.dip2px(context, 84));

        // The same default drawable stands in while loading, for an empty URI and on failure;
        // images are cached in memory and on disc.
        roundedPicOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.image_default_bg)
                .showImageForEmptyUri(R.drawable.image_default_bg)
                .showImageOnFail(R.drawable.image_default_bg)
                .cacheInMemory(true).cacheOnDisc(true)
                .build();
    }

    /**
     * Only swaps the reference; nothing here rebuilds rows or notifies the list.
     */
    public void setDiscoverCarouseList(ArrayList<CarouselListItemBean> discoverCarouseList) {
        this.discoverCarouseList = discoverCarouseList;
    }

    @Override
    public int getCount() {
        // Example: with 5 live items and 3 banners the count is 6; with the same items and no
        // banners it is 5.
        if (discoverCarouseList == null || discoverCarouseList.size() <= 0) {
            return liveTvList.size();
        }
        return liveTvList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // With a banner, row 0 is the banner (no live item) and row n holds liveTvList[n-1].
        if (discoverCarouseList != null && discoverCarouseList.size() > 0) {
            return position == 0 ? null : liveTvList.get(position - 1);
        }
        return liveTvList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void clearMap() {
        mapView.clear();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = mapView.get(position);
        if (view == null) {
            // The banner branch is taken only for position 0, and only when banners exist; every
            // other position builds a live row.
            if (discoverCarouseList != null && discoverCarouseList.size() > 0 && position == 0) {
                // 首页BANNER
                view = inflater.inflate(R.layout.adapter_discover_page_first_item, null);
                RelativeLayout discoverFirstViewPagerLayout = (RelativeLayout) view.findViewById(R.id.discover_first_view_pager_layout);
                discoverFirstViewPager = (ChildViewPager) view.findViewById(R.id.discover_first_view_pager);
                final LinearLayout llDiscoverViewpagerPoint = (LinearLayout) view.findViewById(R.id.ll_discover_first_viewpager_point);
                if (discoverCarouseList.size() == 2) {
                    disCoverBannerCountisTwo = true;
                } else {
                    disCoverBannerCountisTwo = false;
                }
                discoverImageViewList.clear();
                // Builds one page view per banner.
                for (int i = 0, lenght = discoverCarouseList.size(); i < lenght; i++) {
                    View child = View.inflate(context, R.layout.view_banners, null);
                    discoverImageViewList.add(child);
                }
                // With exactly two banners a third page view is added, so 2 banners give 3 pages.
                if (discoverImageViewList.size() == 2) {
                    View child = View.inflate(context, R.layout.view_banners, null);
                    discoverImageViewList.add(child);
                }
                discoverPageCarousAdapter = new DiscoverPageCarousAdapter(context, discoverCarouseList, discoverImageViewList,
                        null);
                discoverPageCarousAdapter.setViewData(discoverImageViewList);
                discoverFirstViewPager.setAdapter(discoverPageCarousAdapter);
                llDiscoverViewpagerPoint.removeAllViews();
                // The dot strip shows only when there is more than one banner.
                if (discoverCarouseList.size() > 1) {
                    llDiscoverViewpagerPoint.setVisibility(View.VISIBLE);
                } else {
                    llDiscoverViewpagerPoint.setVisibility(View.GONE);
                }
                // In the two-banner case only two dots are made, matching the banner count rather
                // than the three pages. Either way the first dot starts enabled and the rest start
                // disabled.
                if (disCoverBannerCountisTwo) {
                    for (int i = 0; i < 2; i++) {
                        ImageView imageView = new ImageView(context);
                        imageView.setBackgroundResource(R.drawable.point_selector);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 4.8f),
                                DensityUtil.dip2px(context, 4.8f));

                        params.leftMargin = DensityUtil.dip2px(context, 4.8f);
                        imageView.setLayoutParams(params);
                        llDiscoverViewpagerPoint.addView(imageView);
                        if (i == 0) {
                            imageView.setEnabled(true);
                        } else {
                            imageView.setEnabled(false);
                        }
                    }
                } else {
                    for (int i = 0; i < discoverCarouseList.size(); i++) {
                        ImageView imageView = new ImageView(context);
                        imageView.setBackgroundResource(R.drawable.point_selector);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 4.8f),
                                DensityUtil.dip2px(context, 4.8f));

                        params.leftMargin = DensityUtil.dip2px(context, 4.8f);
                        imageView.setLayoutParams(params);
                        llDiscoverViewpagerPoint.addView(imageView);
                        if (i == 0) {
                            imageView.setEnabled(true);
                        } else {
                            imageView.setEnabled(false);
                        }
                    }
                }
                discoverFirstViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    // Starts at 0 to match the dot that was enabled at build time.
                    private int lastPosition = 0;

                    @Override
                    public void onPageSelected(int arg0) {
                        // Maps the page index to a dot by taking it modulo the banner count. With
                        // 2 banners, pages 0, 1 and 2 map to dots 0, 1 and 0; with 3 banners, page
                        // 4 maps to dot 1. The null checks skip any index that has no dot.
                        final int myindex = arg0 % discoverCarouseList.size();
                        if (llDiscoverViewpagerPoint.getChildAt(myindex) != null) {
                            llDiscoverViewpagerPoint.getChildAt(myindex).setEnabled(true);
                        }

                        if (llDiscoverViewpagerPoint.getChildAt(lastPosition) != null) {
                            llDiscoverViewpagerPoint.getChildAt(lastPosition).setEnabled(false);
                        }
                        lastPosition = myindex;
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {

                    }
                });
                // handler 轮询
                if (!isRunningDisIndexViewPager) {
                    isRunningDisIndexViewPager = true;
                    discoverBannerHandler.sendEmptyMessageDelayed(0, 3000);
                }
                // Captured so that the attach listeners can tell whether this row is still the
                // current banner.
                final ChildViewPager bannerPager = discoverFirstViewPager;
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // On reattach the loop restarts, but only if this row is still the current
                        // banner and no loop is running.
                        if (bannerPager == discoverFirstViewPager && !isRunningDisIndexViewPager) {
                            isRunningDisIndexViewPager = true;
                            discoverBannerHandler.sendEmptyMessageDelayed(0, 3000);
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // On detach the loop stops: the flag is cleared so handleMessage stops
                        // reposting, and pending messages are removed.
                        if (bannerPager == discoverFirstViewPager) {
                            isRunningDisIndexViewPager = false;
                            discoverBannerHandler.removeMessages(0);
                        }
                    }
                });
            } else {
                // With banners present, position n reads liveTvList[n-1]; for example, position 1
                // reads element 0.
                LifeDetailResponseBean itemEntity = null;
                if (discoverCarouseList != null && discoverCarouseList.size() > 0) {
                    itemEntity = (LifeDetailResponseBean) liveTvList.get(position - 1);
                } else {
                    itemEntity = (LifeDetailResponseBean) liveTvList.get(position);
                }
                view = inflater.inflate(R.layout.adapter_live_tv_item, null);
                ImageView liveTvImgIv = (ImageView) view.findViewById(R.id.live_tv_iv);
                AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", itemEntity.getPosterUrl()),
                        liveTvImgIv, roundedPicOptions, animateFirstListener);

                ImageView livePlayBtnIv = (ImageView) view.findViewById(R.id.iv_live_play_btn);

                ImageView liveTvYuGaoIv = (ImageView) view.findViewById(R.id.live_tv_yugao_iv);

                // A preview status of 1 shows the badge; any other value hides it.
                if (itemEntity.getPreviewStatus() == 1) {   //预告
                    liveTvYuGaoIv.setVisibility(View.VISIBLE);
                } else {                                    //回看
                    liveTvYuGaoIv.setVisibility(View.GONE);
                }

                TextView liveTvTitleTv = (TextView) view.findViewById(R.id.live_tv_title_tv);
                liveTvTitleTv.setText(itemEntity.getTheme());

                TextView liveTvTimeTv = (TextView) view.findViewById(R.id.live_tv_item_time_tv);
                liveTvTimeTv.setText(itemEntity.getStartTime());

                // Stores the bean on the row so that code holding the view can read the bean back.
                view.setTag(itemEntity);
            }
            // Applied to whichever row is at position 0, whether that is the banner or the first
            // live row.
            if (topPadding != -1 && position == 0) {
                view.setPadding(0, topPadding, 0, 0);
            }
        }

        return view;
    }

    /**
     * Fades an image in over 500 ms the first time its URI finishes loading with a bitmap. The
     * static list is shared by every instance of this listener class, so later loads of the same
     * URI skip the fade. Entries are only ever added, never removed.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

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

    /**
     * Bound to the looper of the thread that constructed the adapter. Each message moves the
     * current pager one page forward and, while the flag is set, posts the next message 3000 ms
     * later.
     */
    private Handler discoverBannerHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (discoverFirstViewPager != null && discoverCarouseList.size() > 0) {
                try {
                    // Exceptions from paging are printed and swallowed so that the repost below
                    // still runs.
                    discoverFirstViewPager.setCurrentItem(discoverFirstViewPager.getCurrentItem() + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (isRunningDisIndexViewPager) {
                discoverBannerHandler.sendEmptyMessageDelayed(0, 3000);
            }
        }
    };

}
