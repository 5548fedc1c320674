/*
 * Shows hot-search suggestions as category rows (hot type 2) and product rows (other types).
 * Section headers are inserted based on position and on the type of the row built just before.
 * getView inflates each position once and caches it in mapView. preType carries the hot type from
 * one build to the next, so the headers are correct only when rows are first built in list order.
 * clearContentAndMap empties both the cache and the stored list, which is the same object the
 * caller passed in.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.OrganizationProductHotSearchResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class SearchRlt510ProductHotAdapter extends BaseAdapter {
    private ArrayList<ContentBean> contentList;
    private LayoutInflater inflater;
    private DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private Context mContext;
    private HashMap<Integer, View> mapView;
    private String searchKeyword;
    /**
     * Holds the hot type of the last row built, and is used to find the switch from category rows
     * to product rows.
     */
    private int preType;
    private int indexPageYueJuArticleWidth;
    private int indexPageYueJuArticleHeight;

    public SearchRlt510ProductHotAdapter(Context context, ArrayList<ContentBean> contentList) {
        mContext = context;
        this.contentList = contentList;
        inflater = LayoutInflater.from(context);
        mapView = new HashMap<Integer, View>();
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.image_default_bg).showImageForEmptyUri(R.drawable.image_default_bg).showImageOnFail(R.drawable.image_default_bg).cacheInMemory(true).cacheOnDisc(true).build();
        indexPageYueJuArticleWidth = AppParams.SCREEN_WIDTH;
        // The height is the screen width times 278/750. For example, 720 gives 266.88, which is
        // truncated to 266.
        indexPageYueJuArticleHeight = (int) (AppParams.SCREEN_WIDTH / 750.0f * 278.0f);
    }

    /**
     * A null keyword is stored as an empty string. Rows already cached keep their old
     * highlighting.
     */
    public void setKeyword(String keyword) {
        if (keyword != null) {
            searchKeyword = keyword;
        } else
            searchKeyword = "";
    }

    /**
     * Replaces the list but does not clear mapView, so cached positions still show the old rows.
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

    /**
     * The constructor stores the caller's list reference, so clearing it here also empties the
     * caller's list.
     */
    public void clearContentAndMap() {
        contentList.clear();
        mapView.clear();
    }

    public void clearMap() {
        mapView.clear();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A cached row is returned without rebinding. The lookup runs on every call, but the data
        // is read only on a cache miss.
        View convertView1 = mapView.get(position);
        System.out.println("OrganizationExpterItemAdapter pos : " + position);
        if (convertView1 == null) {
            convertView1 = inflater.inflate(R.layout.organization_product_hot_search_rlt_item, null);
            ImageView productLogoIv = (ImageView) convertView1.findViewById(R.id.product_logo_iv);
            TextView productNameTv = (TextView) convertView1.findViewById(R.id.product_name_tv);
            RelativeLayout productLogLayout = (RelativeLayout) convertView1.findViewById(R.id.product_logo_iv_layout);
            RelativeLayout titleLayout = (RelativeLayout) convertView1.findViewById(R.id.title_layout);
            TextView titleTv = (TextView) convertView1.findViewById(R.id.title_tv);
            // Every item has to be an OrganizationProductHotSearchResponseBean, or the cast
            // throws.
            OrganizationProductHotSearchResponseBean organizationProductHotSearchResponseBean = (OrganizationProductHotSearchResponseBean) contentList.get(position);
            // The first row always shows a header with a 15.5dp top margin. Type 2 shows the
            // category title and type 1 shows the product title; any other type keeps the title
            // text from the layout.
            if (position == 0) {
                titleLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleTv.getLayoutParams();
                params.topMargin = DensityUtil.dip2px(mContext, 15.5f);
                if (organizationProductHotSearchResponseBean.getHotType() == 2) {
                    titleTv.setText("产品分类");
                } else if (organizationProductHotSearchResponseBean.getHotType() == 1) {
                    titleTv.setText("产品");
                }
            } else if (preType == 2 && organizationProductHotSearchResponseBean.getHotType() == 1) {
                titleLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleTv.getLayoutParams();
                params.topMargin = DensityUtil.dip2px(mContext, 30.0f);
                titleTv.setText("产品");
            }
            // preType is updated only after the header decision, so that decision compares against
            // the previous row's type.
            preType = organizationProductHotSearchResponseBean.getHotType();
            String tempSearchKeyWord = searchKeyword;
            convertView1.setTag(organizationProductHotSearchResponseBean);
            // A category row hides the logo and its container and shows the product count, for
            // example "X (8)".
            if (organizationProductHotSearchResponseBean.getHotType() == 2) {
                productLogLayout.setVisibility(View.GONE);
                productLogoIv.setVisibility(View.GONE);
                productNameTv.setText(Utils.replaceRedColorStr(organizationProductHotSearchResponseBean.getContent() + " (" + organizationProductHotSearchResponseBean.getProdCount() + ")", tempSearchKeyWord));
            } else {
                // Other hot types load their logo through the shared loader, using
                // image_default_bg as the stub, empty and failure image.
                AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", organizationProductHotSearchResponseBean.getHotLogo()), productLogoIv, options, animateFirstListener);
                productNameTv.setText(Utils.replaceRedColorStr(organizationProductHotSearchResponseBean.getContent(), tempSearchKeyWord));
            }
        }
        return convertView1;
    }

    /**
     * Fades an image in the first time its URI loads. The static list is shared by all instances
     * of this adapter.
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
