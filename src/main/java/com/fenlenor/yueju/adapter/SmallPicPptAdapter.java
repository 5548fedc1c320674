/*
 * Shows thumbnails for a list of PptVo items, one ImageView per row, loaded through
 * AppContent.IMAGE_LOADER. Each thumbnail path goes with "test" to AppContent.getImageUrlHeader to
 * form the address. The display options route bitmaps through a FixedFoundeBitmapDisplayer built
 * from dp sizes. A listener fades each address in on its first completed load, keeping a static
 * record shared by all instances of this adapter.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.PptVo;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.widget.FixedFoundeBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class SmallPicPptAdapter extends BaseAdapter {

    /**
     * Kept by reference; getCount and getView read it directly, so its size is the row count.
     */
    private ArrayList<PptVo> shareMeetingPptItemInfoList;

    /**
     * Looked up by position in getView; a view stored here is returned without rebinding.
     */
    private HashMap<Integer, View> mapView;

    private LayoutInflater inflater;

    private FixedFoundeBitmapDisplayer fixedFoundeBitmapDisplayer;

    private ImageLoadingListener animateFirstListener;

    private Context context;

    private DisplayImageOptions options;

    public SmallPicPptAdapter(Context context, ArrayList<PptVo> shareMeetingPptItemInfoList) {
        super();
        this.shareMeetingPptItemInfoList = shareMeetingPptItemInfoList;
        inflater = LayoutInflater.from(context);
        mapView = new HashMap<Integer, View>();
        animateFirstListener = new AnimateFirstDisplayListener();
        // The displayer gets 10 dp, and through setViewLength 114.9 dp, both converted to pixels
        // with DensityUtil.dip2px for this context.
        fixedFoundeBitmapDisplayer = new FixedFoundeBitmapDisplayer(DensityUtil.dip2px(context, 10));
        fixedFoundeBitmapDisplayer.setViewLength(DensityUtil.dip2px(context, 114.9f));
        // The placeholder drawable covers loading, an empty address and failure; results are
        // cached in memory and on disk, and bitmaps pass through the displayer set up above.
        options = new DisplayImageOptions.Builder().showStubImage(
                R.drawable.image_default_bg).showImageForEmptyUri(R.drawable.image_default_bg)
                .showImageOnFail(R.drawable.image_default_bg).cacheInMemory(true).displayer(fixedFoundeBitmapDisplayer)
                .cacheOnDisc(true).build();
    }

    @Override
    public int getCount() {
        return shareMeetingPptItemInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return shareMeetingPptItemInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored; rows come from mapView or from a fresh inflate.
        View itemView = mapView.get(position);

        if (itemView == null) {
            PptVo pptInfo = shareMeetingPptItemInfoList.get(position);
            itemView = inflater.inflate(R.layout.adapter_small_pic_ppt_item, null);
            ImageView iv = (ImageView) itemView.findViewById(R.id.show_img_item_iv);
            // The image loads asynchronously, so the row is returned before the bitmap is set.
            AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", pptInfo.getThumbnail()), iv,
                    options, animateFirstListener);

        }

        return itemView;
    }

    /**
     * Fades an address in for 500 ms only on its first successful load; its static list belongs to
     * this class alone.
     */
    private static class AnimateFirstDisplayListener extends
            SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            // A null bitmap is not recorded, so a later successful load of that address still
            // fades in.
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
