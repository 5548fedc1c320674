/*
 * Serves a fixed three-image guide gallery. getCount and getItem read from a constant array of
 * drawable ids, and getView inflates one page per position whose image view takes that drawable as
 * its background. Built pages are kept in a position-keyed map, so each position is inflated once
 * until clearMap empties the map.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.DensityUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class LoadingPageGalleryAdapter extends BaseAdapter {
    /**
     * The page order follows this array; its length sets the count and the last index that isLast
     * accepts.
     */
    private Integer[] guideImgArr = {R.drawable.guide_item_1, R.drawable.guide_item_2, R.drawable.guide_item_3};
    private HashMap<Integer, View> convertViewMap;
    private Context context;
    private LayoutInflater inflater;
    public static final int SHOWING_LIMIT = 3;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private DisplayImageOptions options;

    public LoadingPageGalleryAdapter(Context context) {
        this.convertViewMap = new HashMap<Integer, View>();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * True only for the final index; for the three images that is position 2.
     */
    public boolean isLast(int pos) {
        if (pos == this.guideImgArr.length - 1) {
            return true;
        }
        return false;

    }

    /**
     * After this, every position inflates a new page on its next getView call.
     */
    public void clearMap() {
        this.convertViewMap.clear();
    }

    @Override
    public int getCount() {
        return this.guideImgArr.length;
    }

    /**
     * Returns a drawable resource id, not a view or bean.
     */
    @Override
    public Object getItem(int position) {
        return this.guideImgArr[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A cached page is returned as is, and convertView is ignored, so each position keeps its
        // own view.
        View view = this.convertViewMap.get(position);
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_loading_page_item, null);
            ImageView iv = (ImageView) view.findViewById(R.id.guide_img);
            // The drawable is set as the background rather than the image source.
            iv.setBackgroundResource(this.guideImgArr[position]);

            // Caches the page so that later calls for this position skip inflation.
            this.convertViewMap.put(position, view);
        }
        return view;
    }


    private TextView createTvLabel(String tv, int fontColor, int resId) {
        TextView labelTv = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DensityUtil.dip2px(context, 12f);
        labelTv.setLayoutParams(params);
        labelTv.setPadding(DensityUtil.dip2px(context, 9.6f), DensityUtil.dip2px(context, 2f), DensityUtil.dip2px(context, 9.6f), DensityUtil.dip2px(context, 2f));
        labelTv.setGravity(Gravity.CENTER);
        labelTv.setBackgroundResource(resId);
        labelTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.9f);
        labelTv.setTextColor(fontColor);
        labelTv.setText(tv);
        return labelTv;
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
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
