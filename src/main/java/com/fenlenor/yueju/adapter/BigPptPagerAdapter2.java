/*
 * Supplies pages for a VerticalViewPager or VerticalFromBottomViewPager, one page per PPT slide
 * item. The constructor builds every page eagerly through initViewList, which inflates the layout,
 * caches the view in mapView by position and loads the slide image asynchronously into its
 * HorizontalImageView. instantiateItem and destroyItem then only attach and detach these prebuilt
 * views, while getViewByPos and setRotateDegree reach the same views through the cache. A tap on a
 * slide reaches the caller as message 0 on the supplied handler, but only when the current
 * gathering's member status allows it.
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
import com.fenlenor.yueju.net.beans.ShareMeetingPptItemInfo;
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

public class BigPptPagerAdapter2 extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private ArrayList<ShareMeetingPptItemInfo> shareMeetingPptItemInfoList;
    /**
     * Page views in position order, fixed at construction; getCount, instantiateItem and
     * destroyItem all index into this list.
     */
    List<View> viewLists;
    private DisplayImageOptions displayOpts;
    /**
     * Cache of inflated page views keyed by position; initViewList fills it, and getViewByPos and
     * setRotateDegree read it, so every page is held for the adapter's lifetime.
     */
    private HashMap<Integer, View> mapView = new HashMap<Integer, View>();
    private ArrayList<String> imgPathList = new ArrayList<String>();
    /**
     * Receives an empty message with what 0 when a tappable slide is clicked; see initViewList.
     */
    private Handler handler;
    private ArrayList<Bitmap> bitList = new ArrayList<Bitmap>();

    private int curRotateDegree;

    public BigPptPagerAdapter2(Context context, ArrayList<ShareMeetingPptItemInfo> shareMeetingPptItemInfoList, Handler handler) {
        this.shareMeetingPptItemInfoList = shareMeetingPptItemInfoList;
        this.context = context;
        this.handler = handler;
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
        AppContent.IMAGE_LOADER.clearMemoryCache();

        displayOpts = new DisplayImageOptions.Builder().showStubImage(
                R.drawable.image_default_bg)
                .showImageForEmptyUri(R.drawable.image_default_bg)
                .showImageOnFail(R.drawable.image_default_bg)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();

        // Build one page view per PPT item up front
        viewLists = new ArrayList<View>();
        // Manual counter, because the for-each loop gives no index; each item's view is built and
        // cached at its list position.
        int i = 0;
        for (ShareMeetingPptItemInfo shareMeetingPptItemInfo : shareMeetingPptItemInfoList) {
            System.out.println("UIUIUI2222");
            viewLists.add(initViewList(i));
            i++;
        }
    }

    /**
     * Negative positions are clamped to page 0, so getViewByPos(-1) returns the first page; a
     * position with no cached view, such as one past the end, gives null from the map.
     */
    public View getViewByPos(int pos){
        if(pos < 0){
            return mapView.get(0);
        }
        if(mapView != null){
            return mapView.get(pos);
        }else{
            return null;
        }

    }

    /**
     * Applies the same degree to the HorizontalImageView of every cached page, not only the
     * visible one; with isReset true, each view is also returned to its source state by
     * backToSource after the degree is set.
     */
    public void setRotateDegree(int degree, boolean isReset) {
        Set<Integer> keys = mapView.keySet();
        for (int key : keys) {
            View itemView = mapView.get(key);
            HorizontalImageView horizontalImageView = (HorizontalImageView) itemView.findViewById(R.id.pic_iv);
            horizontalImageView.setRotateDegree(degree);
            if(isReset){
                horizontalImageView.backToSource();
            }
        }
    }

    public void setBitList(ArrayList<Bitmap> bitList) {
        this.bitList = bitList;
    }

    /**
     * Returns the cached view for a position, or inflates a new one, wires its click, starts an
     * asynchronous load of the item's source image and caches it, so calling this twice for one
     * position builds the view only once. The position must be a valid index into the item list.
     */
    public View initViewList(final int position) {
        View convertView = mapView.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_share_meeting_page_ppt_item, null);
            final HorizontalImageView iv = (HorizontalImageView) convertView.findViewById(R.id.pic_iv);
            // The slide becomes tappable only when a gathering detail is present and its member
            // status equals "3"; otherwise no click listener is set.
            if (ShareMeetingPageActivity.CURRENT_GATHERING_DETAIL != null) {
                if (ShareMeetingPageActivity.CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus().equals("3")) {
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap is forwarded to the handler only when iv.isClick() returns
                            // true.
                            if (iv.isClick()) {
                                handler.sendEmptyMessage(0);
                            }
                        }
                    });
                }

            }
            final ShareMeetingPptItemInfo pptInfo = shareMeetingPptItemInfoList.get(position);
            // loadImage is given no target view, so the bitmap is pushed into the
            // HorizontalImageView by hand on completion; if loading fails, onLoadingComplete is
            // not called and the page keeps no bitmap.
            AppContent.IMAGE_LOADER.loadImage(pptInfo.getSource(),
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri,
                                                      View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            System.out.println("UIUIUI : "+imageUri);
                            iv.setDrawBitmap(loadedImage);

                        }
                    });

            mapView.put(position, convertView);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // Fixed to the number of items at construction, since viewLists is never rebuilt; items
        // added to the list later do not add pages.
        return viewLists.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Only the two vertical pager types are handled; any other container is left untouched.
        if (container instanceof VerticalViewPager)
            ((VerticalViewPager) container).removeView(viewLists.get(position));
        else if (container instanceof VerticalFromBottomViewPager)
            ((VerticalFromBottomViewPager) container)
                    .removeView(viewLists.get(position));

    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Adds the prebuilt view at child index 0 and returns it as the page key; the same view
        // object is reused each time a position is instantiated again.
        if (container instanceof VerticalViewPager)
            ((VerticalViewPager) container).addView(viewLists.get(position), 0);
        else if (container instanceof VerticalFromBottomViewPager)
            ((VerticalFromBottomViewPager) container).addView(
                    viewLists.get(position), 0);
        return viewLists.get(position);
    }

    /**
     * Fades an image in over 500 ms the first time its URI is shown. Shown URIs are tracked in a
     * static synchronized list shared by all instances, so a later completion for the same URI
     * skips the animation. A null bitmap is ignored, and the view passed in must be an ImageView.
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
