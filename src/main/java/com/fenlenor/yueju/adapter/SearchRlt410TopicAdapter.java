/*
 * Shows topic search results, one row per item, each with a title and a discussion count. The
 * title goes through Utils.replaceRedColorStr with the current keyword. getView inflates each
 * position once and caches it in mapView, and cached rows are returned without rebinding. As a
 * result, changes to the list or to the keyword reach rows already built only after clearMap.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.SearchRlt410TopicResponseBean;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.Utils;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class SearchRlt410TopicAdapter extends BaseAdapter {

    private ArrayList<ContentBean> contentList;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Rows are cached by position, and the list's own convertView is ignored.
     */
    private HashMap<Integer, View> mapView;
    private DisplayImageOptions circlePicOptions;
    private String searchKeyword;
    private int indexPageYueJuArticleWidth;
    private int indexPageYueJuArticleHeight;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    public SearchRlt410TopicAdapter(Context context, ArrayList<ContentBean> contentList) {
        mContext = context;
        this.contentList = contentList;
        inflater = LayoutInflater.from(context);
        mapView = new HashMap<Integer, View>();
        circlePicOptions = new DisplayImageOptions.Builder().
                showStubImage(R.drawable.user_photo_default_bg).showImageForEmptyUri(R.drawable.user_photo_default_bg)
                .showImageOnFail(R.drawable.default_avatar_has_url).cacheInMemory(true)
                .cacheOnDisc(true).displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(context, 0.5f))).build();
        indexPageYueJuArticleWidth = AppParams.SCREEN_WIDTH;
        // The height is the screen width scaled by 278/750. For example, a width of 1080 gives
        // 400.32, which is truncated to 400.
        indexPageYueJuArticleHeight = (int) (AppParams.SCREEN_WIDTH / 750.0f * 278.0f);
    }

    /**
     * A null keyword is stored as an empty string. searchKeyword stays null until this method is
     * called.
     */
    public void setKeyword(String keyword) {
        if (keyword != null) {
            searchKeyword = keyword;
        } else {
            searchKeyword = "";
        }
    }

    /**
     * Swaps the list but leaves mapView as it is, so positions that are already built keep their
     * old rows.
     */
    public void setContentList(ArrayList<ContentBean> contentList) {
        this.contentList = contentList;
    }

    public ArrayList<ContentBean> getContentList() {
        return contentList;
    }

    @Override
    public int getCount() {
        return contentList.size();
    }

    @Override
    public Object getItem(int position) {
        return contentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clearMap() {
        mapView.clear();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A cached row skips both inflation and data binding.
        View convertView1 = mapView.get(position);
        if (convertView1 == null) {
            convertView1 = View.inflate(mContext, R.layout.adapter_search_rlt_topic, null);
            // Every item has to be a SearchRlt410TopicResponseBean, because any other ContentBean
            // here throws ClassCastException.
            SearchRlt410TopicResponseBean topicDetailResponseBean = (SearchRlt410TopicResponseBean) contentList.get(position);
            // The keyword is read once while the row is built, so a later setKeyword does not
            // change this row's highlighting.
            String tempSearchKeyword = searchKeyword;
            TextView topicTitleTv = (TextView) convertView1.findViewById(R.id.deep_talking_title_tv);
            topicTitleTv.setText(Utils.replaceRedColorStr(topicDetailResponseBean.getTitle(), tempSearchKeyword));
            TextView topicRecommendTv = (TextView) convertView1.findViewById(R.id.deep_talking_recommend_count_tv);
            // Appending an empty string turns the count into text. This avoids setText treating a
            // numeric value as a resource id.
            topicRecommendTv.setText(topicDetailResponseBean.getDiscussionNum() + "");
            // The row is cached only after it has been filled, so an exception while binding
            // leaves nothing cached for this position.
            mapView.put(position, convertView1);
        }
        return convertView1;
    }


    /**
     * Fades an image in the first time its URI finishes loading. The static list is shared across
     * every instance of this adapter.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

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
