/*
 * Shows a fixed set of thirty-one remote images, one per row, loading each through the shared
 * AppContent.IMAGE_LOADER. The constructor builds the address list, the inflater and the display
 * options. getView inflates a row and hands its ImageView to the loader with those options and a
 * listener. The listener fades an image in the first time its address finishes loading, using a
 * static record shared by every instance of this adapter.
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
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.AppContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ShareMeetingPagePPTAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * Looked up by position in getView; a view found here is returned as it is.
     */
    private HashMap<Integer, View> mapView;

    /**
     * One listener instance serves every row, and its record of shown images is static.
     */
    private ImageLoadingListener animateFirstListener;

    private DisplayImageOptions displayOpts;

    private ImageSize imageSize;

    /**
     * getCount, getItem and getView all index into this list, so its size fixes the row count.
     */
    private ArrayList<String> imgPathList = new ArrayList<>();

    public ShareMeetingPagePPTAdapter(Context context) {
        super();
        mapView = new HashMap<Integer, View>();
        animateFirstListener = new AnimateFirstDisplayListener();
        imgPathList.add("http://image.tianjimedia.com/uploadImages/2013/316/E7K2S8E005OZ.jpg");
        imgPathList.add("http://image.tianjimedia.com/uploadImages/2013/316/E673N6353KG4_1000x500.jpg");
        imgPathList.add("http://image.tianjimedia.com/uploadImages/2013/316/B89732F5P2XI_1000x500.jpg");
        imgPathList.add("http://image.tianjimedia.com/uploadImages/2013/316/34Q108282AV1_1000x500.jpg");
        imgPathList.add("http://image.tianjimedia.com/uploadImages/2013/316/44FNPH0945P1_1000x500.jpg");
        imgPathList.add("http://f2.dn.anqu.com/thumb/NjExfHx8MTAwMDB8fHwzfHx8YWU2OQ==/allimg/1311/54-131119102553.jpg");
        imgPathList.add("http://image.tianjimedia.com/uploadImages/2013/316/5TU4W9KCHB2O_1000x500.jpg");
        imgPathList.add("http://f2.dn.anqu.com/thumb/NjExfHx8MTAwMDB8fHwzfHx8MTk4OA==/allimg/1311/54-131119102A3.jpg");
        imgPathList.add("http://image.tianjimedia.com/uploadImages/2013/316/IRT8ATJ967U7_1000x500.jpg");
        imgPathList.add("http://t-1.tuzhan.com/52fa029a8291/c-2/l/2013/01/29/15/245b7bf188b54be28e8dd4a89deea8dc.jpg");
        imgPathList.add("http://ww2.sinaimg.cn/large/7a425521gw1eiiixsu7eyj21hc0pcdtl.jpg");
        imgPathList.add("http://image.tianjimedia.com/uploadImages/2013/316/2NQI9L11A44Y_1000x500.jpg");
        imgPathList.add("http://t-1.tuzhan.com/fe08a646b2c6/c-1/l/2012/09/17/16/67c2aef922b049b9bee25068aeca1382.jpg");
        imgPathList.add("http://ww1.sinaimg.cn/large/7a425521gw1eiiixgzsypj21400minax.jpg");
        imgPathList.add("http://pic36.nipic.com/20131202/12033106_221407196194_2.jpg");
        imgPathList.add("http://pic1.win4000.com/wallpaper/4/5201abb2aef40.jpg");
        imgPathList.add("http://i4.3conline.com/images/piclib/201303/08/batch/1/166239/1362721844163hknobccao3_medium.jpg");
        imgPathList.add("http://att.bbs.duowan.com/forum/201306/13/155611m8f8z73fpggf762q.jpg");
        imgPathList.add("http://pic1.win4000.com/wallpaper/4/5201abc4adfe0.jpg");
        imgPathList.add("http://g.hiphotos.baidu.com/zhidao/pic/item/241f95cad1c8a786af072df06509c93d70cf501a.jpg");
        imgPathList.add("http://bizhi.4493.com/uploads/allimg/140925/4-140925151125.jpg");
        imgPathList.add("http://img.sgamer.com/dota2_sgamer_com/images/20141219/d4812a89e086e70e090b4444c3358724.png");
        imgPathList.add("http://img.sgamer.com/dota2_sgamer_com/images/20141219/5a668f0a0dbe984654199c5200314d14.png");
        imgPathList.add("http://bbs.uuu9.com/data/attachment/forum/201507/23/155507p51z1q217ciiwmiw.jpg");
        imgPathList.add("http://img.sgamer.com/dota2_sgamer_com/images/20141219/686a8691eea37352f8bacc643368c198.png");
        imgPathList.add("http://g.hiphotos.baidu.com/zhidao/pic/item/342ac65c10385343bd02ab2a9013b07ecb8088ef.jpg");
        imgPathList.add("http://bbs.uuu9.com/data/attachment/forum/201507/23/155509irdmh7yh80wadfd8.jpg");
        imgPathList.add("http://b.hiphotos.baidu.com/zhidao/pic/item/bba1cd11728b471060d823aec0cec3fdfd0323d9.jpg");
        imgPathList.add("http://img.sgamer.com/dota2_sgamer_com/images/20141219/fec985e48899385060e5fce429c61909.jpg");
        imgPathList.add("http://ww2.sinaimg.cn/large/7a425521gw1eiiiy660iqj21hc0u045t.jpg");
        imgPathList.add("http://tupian.enterdesk.com/2013/lxy/12/7/3/3.jpg");

        inflater = LayoutInflater.from(context);

        imageSize = new ImageSize(250, 250, 0);

        // A placeholder drawable shows while loading, and the same drawable stands in for an empty
        // address and for a failed load. Results are cached in memory and on disk.
        displayOpts = new DisplayImageOptions.Builder().showStubImage(
                R.drawable.image_default_bg).showImageForEmptyUri(R.drawable.image_default_bg)
                .showImageOnFail(R.drawable.image_default_bg).cacheInMemory(true)
                .cacheOnDisc(true).build();
    }

    @Override
    public int getCount() {
        return imgPathList.size();
    }

    @Override
    public Object getItem(int position) {
        return imgPathList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored; a row is either taken from mapView or inflated fresh.
        View itemView = mapView.get(position);

        if (itemView == null) {

            itemView = inflater.inflate(
                    R.layout.adapter_share_meeting_page_ppt_item, null);

            ImageView iv = (ImageView) itemView.findViewById(R.id.pic_iv);

            // The loader fetches asynchronously and sets the bitmap on iv later, so the row is
            // returned before the image arrives.
            AppContent.IMAGE_LOADER.displayImage(imgPathList.get(position), iv,
                    displayOpts, animateFirstListener);

        }

        return itemView;
    }

    /**
     * Fades an image in over 500 ms only on its first completed load; later loads of the same
     * address appear without the animation.
     */
    private static class AnimateFirstDisplayListener extends
            SimpleImageLoadingListener {

        /**
         * Static, so the record outlives any one adapter and is shared by all instances. The list
         * is synchronized so contains and add calls from different threads do not interleave.
         * Nothing shown removes entries, and contains scans the whole list.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            // A null bitmap is neither animated nor recorded, so a later successful load of that
            // address still fades in.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Example: the first completion for an address animates and records it; a second
                // completion for that address, even in another row, skips the fade.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

}
