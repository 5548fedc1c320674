/*
 * Builds one slide page per PptVo up front and hands those same views to a vertical pager as the
 * pages it shows. Each page holds a HorizontalImageView whose bitmap is fetched by URL through the
 * shared image loader and drawn with setDrawBitmap once loading completes. Pages are cached twice:
 * in viewLists by index, which the pager methods read, and in mapView by position, which
 * getViewByPos and setRotateDegree read. instantiateItem and destroyItem attach and detach those
 * cached views without rebuilding them, so a page keeps its rotation and bitmap across swipes.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.ShareMeetingPageActivity;
import com.fenlenor.yueju.net.beans.PptVo;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.widget.HorizontalImageView;
import com.fenlenor.yueju.widget.VerticalFromBottomViewPager;
import com.fenlenor.yueju.widget.VerticalViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * PPT 图片翻页适配器
 */
public class BigPptPagerAdapter extends PagerAdapter {

    private Context context;

    private DisplayImageOptions displayOpts;

    List<View> viewLists;

    private ArrayList<PptVo> shareMeetingPptItemInfoList;

    private LayoutInflater inflater;

    /**
     * Position-to-page cache; once initViewList has filled it, a second call for the same position
     * returns the stored view instead of inflating again.
     */
    private HashMap<Integer, View> mapView = new HashMap<Integer, View>();

    private int curRotateDegree;

    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    /**
     * A negative position falls back to page 0; a position with no cached page yields null from
     * the map.
     */
    public View getViewByPos(int pos) {
        return pos < 0 ? mapView.get(0) : mapView == null ? null : mapView.get(pos);
    }

    private Handler handler;

    /**
     * Pages are built up front by initViewList and cached by position; the handler receives what 0
     * when an image is tapped.
     */
    public BigPptPagerAdapter(Context context, ArrayList<PptVo> shareMeetingPptItemInfoList, Handler handler) {
        this.shareMeetingPptItemInfoList = shareMeetingPptItemInfoList;
        this.context = context;
        this.handler = handler;

        inflater = LayoutInflater.from(context);
        displayOpts = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.image_default_bg)
                .showImageForEmptyUri(R.drawable.image_default_bg)
                .showImageOnFail(R.drawable.image_default_bg)
                .cacheInMemory(true).cacheOnDisc(true).build();

        viewLists = new ArrayList<>();
        for (int i = 0; i < shareMeetingPptItemInfoList.size(); i++) {
            viewLists.add(initViewList(i));
        }
    }

    /**
     * Applies the rotation to the image of every cached page, not only the visible one; with
     * isClear set, each image is also sent back to its source state through backToSource.
     */
    public void setRotateDegree(int degree, boolean isClear) {
        Set<Integer> keys = mapView.keySet();
        for (int key : keys) {
            HorizontalImageView horizontalImageView = (HorizontalImageView) mapView.get(key).findViewById(R.id.pic_iv);
            horizontalImageView.setRotateDegree(degree);
            if (isClear) {
                horizontalImageView.backToSource();
            }
        }
    }

    /**
     * Called once per index by the constructor, so every slide is inflated and its image requested
     * before the pager asks for any page.
     */
    public View initViewList(final int position) {
        View convertView = mapView.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout
                    .adapter_share_meeting_page_ppt_item, null);
            final HorizontalImageView iv = (HorizontalImageView) convertView.findViewById(R.id.pic_iv);

            // The tap handler is attached only when the current gathering's member status is "3";
            // for any other status, or no gathering detail, taps on the slide send nothing.
            if (ShareMeetingPageActivity.CURRENT_GATHERING_DETAIL != null && ShareMeetingPageActivity
                    .CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus().equals("3")) {
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iv.isClick()) {
                            handler.sendEmptyMessage(0);
                        }
                    }
                });
            }

            PptVo pptInfo = shareMeetingPptItemInfoList.get(position);
            // Loads the bitmap itself rather than binding it to the view, so the custom view can
            // draw it; the stub and fail images in displayOpts are not applied on this path.
            AppContent.IMAGE_LOADER.loadImage(pptInfo.getSource(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    iv.setDrawBitmap(loadedImage);
                }
            });

            // Stored only after the view is fully set up, so a cached page always has its listener
            // and image request in place.
            mapView.put(position, convertView);
        }
        return convertView;
    }

    /**
     * Fades an avatar or image in over 500 ms only the first time a URI completes; the URI list is
     * static, so a URI already shown by any instance is not animated again.
     */
    private static class AnimateFirstDisplayListener extends
            SimpleImageLoadingListener {

        final static List<String> displayedImages = Collections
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


    @Override
    public int getCount() {
        // The page count comes from viewLists, which the constructor fills with one page per slide.
        return viewLists.size();
    }

    /**
     * Works because instantiateItem returns the page view itself as the key.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Only the two vertical pager types are handled; the view removed is the cached page for that
     * position, which stays in viewLists for reuse.
     */
    @Override
    public void destroyItem(View existView, int position, Object object) {
        if (existView instanceof VerticalViewPager) {
            ((VerticalViewPager) existView).removeView(viewLists.get(position));
        } else if (existView instanceof VerticalFromBottomViewPager) {
            ((VerticalFromBottomViewPager) existView).removeView(viewLists.get(position));
        }
    }

    /**
     * The cached page is inserted at child index 0 of the pager and is also returned as the item
     * key.
     */
    @Override
    public Object instantiateItem(View existView, int position) {
        if (existView instanceof VerticalViewPager) {
            ((VerticalViewPager) existView).addView(viewLists.get(position), 0);//添加页卡
        } else if (existView instanceof VerticalFromBottomViewPager) {
            ((VerticalFromBottomViewPager) existView).addView(viewLists.get(position), 0);
        }
        return viewLists.get(position);
    }

}
