/*
 * Builds one search-result list out of product-category rows followed by product rows, kept
 * together in contentList. The constructor and updateList fill contentList from either the
 * collapsed or the full category list, then append the products; isCollapse decides which category
 * list is used, and the toggle rows flip it through changeCollapseType. getView inflates each row
 * once and caches it by position in mapView, so every rebuild of contentList has to clear that map
 * first. A tap on a category row is passed to the caller's Handler, and a tap on a product row
 * opens the product detail activity. The isChange flag carries state from one getView call to the
 * next to decide which product row shows the "产品" header.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.fenlenor.yueju.activity.OrganizationProductDetailPageActivity;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.OrganizationProductDetailResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductFieldsResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class SearchRlt410ProductAdapter extends BaseAdapter {
    private ArrayList<ContentBean> productList;
    private ArrayList<ContentBean> productClassifyList;
    private ArrayList<ContentBean> productClassifyCollapseList;
    private LayoutInflater inflater;
    private ArrayList<ContentBean> contentList;
    private DisplayImageOptions options;
    /**
     * One listener is shared by every logo load, so the first-display fade-in below applies to all
     * product rows.
     */
    private ImageLoadingListener animateFirstListener = new SearchRlt410ProductAdapter.AnimateFirstDisplayListener();
    private Context mContext;
    /**
     * Built rows are cached by position and the convertView passed by the list is never used, so a
     * row built once comes back unchanged until clearMap runs.
     */
    private HashMap<Integer, View> mapView;
    private String searchKeyword;
    /**
     * Starts true, which matches the constructor putting the collapsed category list first.
     */
    private boolean isCollapse = true;
    /**
     * Created without a Looper argument, so it binds to the thread that constructs the adapter.
     * updateList posts to it, which means notifyDataSetChanged runs later on that thread rather
     * than inside the call.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            notifyDataSetChanged();
        }
    };
    /**
     * getView sets this to true when it builds the category row at position 0, and the next
     * product row it builds shows the "产品" header and clears the flag. While the flag is true,
     * that header appears on whichever product row is built next, whatever its position.
     */
    public boolean isChange = true;
    /**
     * Supplied by the caller. Each category tap sends it a message with what 0 and the tapped
     * category bean as obj.
     */
    private Handler myHandler;

    public SearchRlt410ProductAdapter(Context context, ArrayList<ContentBean> productList, ArrayList<ContentBean> productClassifyList, ArrayList<ContentBean> productClassifyCollapseList, Handler myHandler) {
        this.myHandler = myHandler;
        mContext = context;
        this.productList = productList;
        this.productClassifyList = productClassifyList;
        this.productClassifyCollapseList = productClassifyCollapseList;
        // This initial order matches isCollapse being true: the collapsed categories come first,
        // then the products.
        contentList = new ArrayList<ContentBean>();
        contentList.addAll(this.productClassifyCollapseList);
        contentList.addAll(this.productList);
        inflater = LayoutInflater.from(context);
        mapView = new HashMap<Integer, View>();
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.image_default_bg).showImageForEmptyUri(R.drawable.image_default_bg).showImageOnFail(R.drawable.image_default_bg).cacheInMemory(true).cacheOnDisc(true).build();
    }

    public void changeCollapseType() {
        isCollapse = !isCollapse;
        updateList();
    }

    public void updateList() {
        // The cache has to be dropped before the list changes. Otherwise cached positions would
        // return rows built from the old items.
        clearMap();
        contentList.clear();
        if (isCollapse) {
            contentList.addAll(productClassifyCollapseList);
            contentList.addAll(productList);
        } else {
            contentList.addAll(productClassifyList);
            contentList.addAll(productList);
        }
        // The refresh is posted rather than called directly, so the list redraws only when the
        // handler's thread processes the message.
        handler.sendEmptyMessage(0);
    }

    /**
     * A null keyword is stored as an empty string. Rows that are already cached keep the keyword
     * they were built with.
     */
    public void setKeyword(String keyword) {
        if (keyword != null) {
            searchKeyword = keyword;
        } else
            searchKeyword = "";
    }

    /**
     * Replaces the list without clearing mapView, so rows already built for existing positions
     * keep showing their old content until clearMap.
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
        // Ids are plain positions, so they shift whenever updateList reorders the items.
        return position;
    }

    public void clearMap() {
        mapView.clear();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A cached row is returned as it is, with no rebinding, so only the first build of each
        // position reads contentList.
        View convertView1 = mapView.get(position);
        if (convertView1 == null) {
            System.out.println("SearchRlt410ProductAdapter pos : " + position);
            String tempSearchKeyword = searchKeyword;
            convertView1 = inflater.inflate(R.layout.organization_product_search_rlt_item, null);
            // The row is cached before it is filled. This works because the later steps change the
            // same view object that was cached.
            mapView.put(position, convertView1);
            ContentBean cb = contentList.get(position);
            // Category rows and product rows share one layout. For a category, content_layout_2 is
            // shown and the product layout content_layout is hidden.
            if (cb instanceof OrganizationProductFieldsResponseBean) {
                final OrganizationProductFieldsResponseBean organizationProductFieldsResponseBean = (OrganizationProductFieldsResponseBean) cb;
                RelativeLayout contentLayout1 = (RelativeLayout) convertView1.findViewById(R.id.content_layout);
                contentLayout1.setVisibility(View.GONE);
                RelativeLayout contentLayout = (RelativeLayout) convertView1.findViewById(R.id.content_layout_2);
                contentLayout.setVisibility(View.VISIBLE);
                // The bean is stored on the view so that the click listener reads it from the
                // tapped view rather than from the captured variable.
                contentLayout.setTag(organizationProductFieldsResponseBean);
                contentLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrganizationProductFieldsResponseBean organizationProductFieldsResponseBean = (OrganizationProductFieldsResponseBean) v.getTag();
                        myHandler.sendMessage(myHandler.obtainMessage(0, organizationProductFieldsResponseBean));
                    }
                });
                TextView productNameTv = (TextView) convertView1.findViewById(R.id.product_name_tv_2);
                // The text is the category word plus its product count, for example word "X" with
                // count 12 gives "X (12)". This text goes through Utils.replaceRedColorStr
                // together with the keyword.
                productNameTv.setText(Utils.replaceRedColorStr(organizationProductFieldsResponseBean.getFieldsWord() + " (" + organizationProductFieldsResponseBean.getProdCount() + ")", tempSearchKeyword));
                // Only the category row at position 0 carries the "产品分类" header, and building it
                // arms isChange for the first product row.
                if (position == 0) {
                    isChange = true;
                    TextView titleTextView = (TextView) convertView1.findViewById(R.id.title_tv);
                    titleTextView.setText("产品分类");
                    RelativeLayout titleTv = (RelativeLayout) convertView1.findViewById(R.id.title_layout);
                    titleTv.setVisibility(View.VISIBLE);
                }
                // In collapsed mode with more than three categories, the row at position 2 shows
                // the expand toggle, whose click flips isCollapse and rebuilds the list.
                if (position == 2 && productClassifyList.size() > 3 && isCollapse) {
                    RelativeLayout getMoreLayout = (RelativeLayout) convertView1.findViewById(R.id.get_more_layout);
                    getMoreLayout.setVisibility(View.VISIBLE);
                    getMoreLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeCollapseType();
                        }
                    });
                }
                // With more than three categories, the row whose position equals the full category
                // count minus one gets the "收起" toggle and the up arrow. For example, with 5
                // categories this is position 4.
                if (productClassifyList.size() > 3 && productClassifyList.size() == (position + 1)) {
                    TextView getMoreTv = (TextView) convertView1.findViewById(R.id.get_more_tv);
                    getMoreTv.setText("收起");
                    ImageView getMoreIv = (ImageView) convertView1.findViewById(R.id.get_more_tag_iv);
                    getMoreIv.setBackgroundResource(R.drawable.blue_arrow_up_bg);
                    RelativeLayout getMoreLayout = (RelativeLayout) convertView1.findViewById(R.id.get_more_layout);
                    getMoreLayout.setVisibility(View.VISIBLE);
                    getMoreLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeCollapseType();
                        }
                    });
                }
            } else if (cb instanceof OrganizationProductDetailResponseBean) {
                //产品列表
                if (isChange) {
                    isChange = false;
                    TextView titleTextView = (TextView) convertView1.findViewById(R.id.title_tv);
                    titleTextView.setText("产品");
                    RelativeLayout titleTv = (RelativeLayout) convertView1.findViewById(R.id.title_layout);
                    titleTv.setVisibility(View.VISIBLE);
                } else if (isCollapse) {
                    // In collapsed mode the first product row sits right after the collapsed
                    // categories. With 3 collapsed categories, position 3 gets the header.
                    if (position == productClassifyCollapseList.size()) {
                        TextView titleTextView = (TextView) convertView1.findViewById(R.id.title_tv);
                        titleTextView.setText("产品");
                        RelativeLayout titleTv = (RelativeLayout) convertView1.findViewById(R.id.title_layout);
                        titleTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    // In expanded mode the first product position equals the full category count.
                    // For example, with 5 categories it is position 4.
                    if (position == productClassifyList.size()) {
                        TextView titleTextView = (TextView) convertView1.findViewById(R.id.title_tv);
                        titleTextView.setText("产品");
                        RelativeLayout titleTv = (RelativeLayout) convertView1.findViewById(R.id.title_layout);
                        titleTv.setVisibility(View.VISIBLE);
                    }
                }
                OrganizationProductDetailResponseBean organizationProductDetailResponseBean = (OrganizationProductDetailResponseBean) cb;
                // The bean is tagged on both the row and its content layout, and the click
                // listener reads the content layout's tag.
                convertView1.setTag(organizationProductDetailResponseBean);
                RelativeLayout contentLayout = (RelativeLayout) convertView1.findViewById(R.id.content_layout);
                contentLayout.setTag(organizationProductDetailResponseBean);
                ImageView productLogoIv = (ImageView) convertView1.findViewById(R.id.product_logo_iv);
                TextView productNameTv = (TextView) convertView1.findViewById(R.id.product_name_tv);
                TextView productClassifyTv = (TextView) convertView1.findViewById(R.id.product_classify_tv);
                TextView productScoreTv = (TextView) convertView1.findViewById(R.id.product_score_left_score_tv_1);
                TextView productCommentCountTv = (TextView) convertView1.findViewById(R.id.product_score_right_comment_count_tv);
                // image_default_bg is shown while the logo loads, when its URL is empty, and when
                // loading fails. Results are cached in memory and on disc.
                AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", organizationProductDetailResponseBean.getLogoUrl()), productLogoIv, options, animateFirstListener);
                productNameTv.setText(Utils.replaceRedColorStr(organizationProductDetailResponseBean.getProductName(), tempSearchKeyword));
                productClassifyTv.setText(Utils.replaceRedColorStr("分类：" + organizationProductDetailResponseBean.getProdFieldsName(), tempSearchKeyword));
                productCommentCountTv.setText(organizationProductDetailResponseBean.getCommentCount() + "条评价");
                // The total is divided by 10, rounded to a whole number, then divided by 10 again.
                // For example, 456 gives 45.6, which rounds to 46 and is shown as 4.6.
                float score = (float) Math.round(organizationProductDetailResponseBean.getTotalScore() / 10.0f) / 10;
                productScoreTv.setText(score + "");
                contentLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrganizationProductDetailResponseBean organizationProductDetailResponseBean = (OrganizationProductDetailResponseBean) v.getTag();
                        // A view without a tag opens nothing.
                        if (organizationProductDetailResponseBean != null) {
                            Intent it = new Intent(mContext, OrganizationProductDetailPageActivity.class);
                            // Only the product id goes to the detail page.
                            it.putExtra("productId", organizationProductDetailResponseBean.getProductId());
                            mContext.startActivity(it);
                        }
                    }
                });
            }
        }
        return convertView1;
    }


    /**
     * Fades a logo in only the first time its URI finishes loading. The list is static, so it is
     * shared by all instances, and a given URI fades at most once per process.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // When the bitmap is null, nothing is animated or recorded.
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
