/*
 * Backs a list of product search results, with each ContentBean in the list cast to
 * OrganizationProductDetailResponseBean. getView checks a position map and, when that has no view,
 * inflates a row, loads the product logo, and passes the name and "分类：" category line through
 * Utils.replaceRedColorStr together with the keyword from setKeyword. It also shows the comment
 * count in parentheses and fills the star views of the star layout from the total score.
 * setContentList swaps the backing list, and clearMap empties the position map.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.OrganizationProductDetailResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.Utils;
import com.fenlenor.yueju.views.ProductStarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class SearchHotWordRlt510ProductAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ContentBean> contentList;
    /**
     * Looked up by position at the start of getView; clearMap empties it.
     */
    private HashMap<Integer, View> mapView;
    private LayoutInflater inflater;

    private int indexPageYueJuArticleWidth;
    private int indexPageYueJuArticleHeight;

    private DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    /**
     * Null until setKeyword is first called; after that it is never null.
     */
    private String searchKeyword;


    public SearchHotWordRlt510ProductAdapter(Context context, ArrayList<ContentBean> contentList) {
        this.mContext = context;
        this.contentList = contentList;
        inflater = LayoutInflater.from(context);
        mapView = new HashMap<Integer, View>();

        // 使用DisplayImageOption.Builder()创建DisplayImageOptions
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.image_default_bg) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.image_default_bg)
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.image_default_bg)
                // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)
                // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)
                // 设置下载的图片是否缓存在SD卡中
                .build();

        indexPageYueJuArticleWidth = AppParams.SCREEN_WIDTH;
        // Scales a 750:278 ratio to the screen width; for example, a width of 1080 gives 1080 /
        // 750 × 278 = 400.32, truncated to 400.
        indexPageYueJuArticleHeight = (int) (((float) AppParams.SCREEN_WIDTH / 750) * 278);
    }

    /**
     * A null keyword is stored as an empty string, so later rows get a non-null highlight text.
     */
    public void setKeyword(String hotSearchWordStr) {
        if (hotSearchWordStr != null) {
            this.searchKeyword = hotSearchWordStr;
        } else {
            this.searchKeyword = "";
        }
    }

    /**
     * Only the reference changes; the position map is left as it is, and clearMap empties it
     * separately.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = mapView.get(position);
        System.out.println("OrganizationExpterItemAdapter pos : " + position);
        if (itemView == null) {
            // Every item must be an OrganizationProductDetailResponseBean, otherwise the cast
            // throws ClassCastException.
            OrganizationProductDetailResponseBean organizationProductDetailResponseBean = (OrganizationProductDetailResponseBean) (contentList.get(position));
            // The keyword is read at build time, so a row shows the highlight that was set when it
            // was built.
            String highLightStr = searchKeyword;
            itemView = inflater.inflate(R.layout.organization_product_search_rlt_item, null);

            ImageView productLogoIv = (ImageView) itemView.findViewById(R.id.product_logo_iv);
            TextView productNameTv = (TextView) itemView.findViewById(R.id.product_name_tv);
            TextView productClassifyTv = (TextView) itemView.findViewById(R.id.product_classify_tv);
            TextView productCommentCountTv = (TextView) itemView.findViewById(R.id.product_comment_count_tv);
            LinearLayout productStarLayout = (LinearLayout) itemView.findViewById(R.id.product_gray_star_layout);

            AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", organizationProductDetailResponseBean.getLogoUrl()), productLogoIv, options, animateFirstListener);
            productNameTv.setText(Utils.replaceRedColorStr(organizationProductDetailResponseBean.getProductName(), highLightStr));
            // The fixed prefix is part of the text passed for highlighting, so a keyword matching
            // the prefix is treated like any other match.
            productClassifyTv.setText(Utils.replaceRedColorStr("分类：" + organizationProductDetailResponseBean.getProdFieldsName(), highLightStr));
            productCommentCountTv.setText("(" + organizationProductDetailResponseBean.getCommentCount() + ")");

            // Divides by 10 and rounds, then divides by 10 again, giving one decimal place. For
            // example, a total of 760 gives 76, which becomes 7.6, is halved to 3.8 below, fills
            // stars 0 to 2, and draws star 3 at 0.8.
            float fScore = Math.round(organizationProductDetailResponseBean.getTotalScore() / 10f) / 10f;
            // A total of zero or less leaves every star as inflated.
            if (organizationProductDetailResponseBean.getTotalScore() > 0) {
                fScore = fScore / 2;
                int iScore = (int) fScore;

                int i = 0;
                // Assumes the star layout's first iScore children are ProductStarView instances.
                for (; i < iScore; i++) {
                    ProductStarView starView = (ProductStarView) productStarLayout.getChildAt(i);
                    starView.setDrawPercent(1);
                }

                // The partial star is skipped once iScore reaches 5; for example, a rounded score
                // of 10 halves to 5 and fills stars 0 to 4.
                if (i < 5) {
                    ProductStarView starView = (ProductStarView) productStarLayout.getChildAt(i);
                    starView.setDrawPercent((float) Math.round((fScore - iScore) * 10f) / 10f);
                }
            }
        }
        return itemView;
    }

    /**
     * Fades a logo in over 500 ms the first time its URI completes with a bitmap. The static list
     * is shared by every instance of this adapter.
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
