/*
 * Backs a list of organization search results, with each ContentBean cast to
 * SearchRlt410OrganizationResponseBean. getView builds the row for a position at most once, stores
 * it in mapView, and returns the stored row on later calls until clearMap empties the map;
 * convertView is not used. A new row hides the top gray spacer on the first row, loads the logo,
 * and highlights the keyword from setKeyword in the name, the core capability text and up to three
 * field tags. setContentList swaps the list without touching stored rows, so rows already built
 * keep their old content until clearMap is called.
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
import com.fenlenor.yueju.net.beans.SearchRlt410OrganizationResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class SearchRlt410AgenciesAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ContentBean> contentList;
    /**
     * Keeps every built row by position for the adapter's lifetime, or until clearMap empties it.
     */
    private HashMap<Integer, View> mapView;
    private LayoutInflater inflater;
    private DisplayImageOptions imageLoaderOpts;
    private int indexPageYueJuArticleWidth;
    private int indexPageYueJuArticleHeight;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * Null until setKeyword runs; stored rows keep the highlight that was in effect when they were
     * built.
     */
    private String searchKeyword;


    public SearchRlt410AgenciesAdapter(Context context, ArrayList<ContentBean> contentList) {
        this.mContext = context;
        this.contentList = contentList;
        inflater = LayoutInflater.from(context);
        mapView = new HashMap<Integer, View>();

        this.imageLoaderOpts = new DisplayImageOptions.Builder().showStubImage(R.drawable.image_default_bg)
                .showImageForEmptyUri(R.drawable.image_default_bg)
                .showImageOnFail(R.drawable.image_default_bg)
                .cacheInMemory(true)
                .cacheOnDisc(true).build();
        indexPageYueJuArticleWidth = AppParams.SCREEN_WIDTH;
        // Same 750:278 scaling as in the product adapter; for example, a width of 1080 gives 400.
        indexPageYueJuArticleHeight = (int) (((float) AppParams.SCREEN_WIDTH / 750) * 278);
    }

    /**
     * Stores null as an empty string, so the highlight text passed to rows built afterwards is
     * never null.
     */
    public void setKeyword(String hotSearchWordStr) {
        if (hotSearchWordStr != null) {
            this.searchKeyword = hotSearchWordStr;
        } else {
            this.searchKeyword = "";
        }
    }

    /**
     * Stored rows stay in mapView, so a position that was already built returns its old row until
     * clearMap runs.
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
     * After this, the next getView for each position builds a fresh row from the current list and
     * keyword.
     */
    public void clearMap() {
        mapView.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = mapView.get(position);
        if (itemView == null) {
            // Every item must be a SearchRlt410OrganizationResponseBean, otherwise the cast throws
            // ClassCastException.
            SearchRlt410OrganizationResponseBean agencyListItemBean = (SearchRlt410OrganizationResponseBean) (contentList.get(position));
            String highLightStr = searchKeyword;
            System.out.println("CUR_SEARCH_STR : " + highLightStr);
            // Inflated with no parent, so the list attaches the row and sets its layout params.
            itemView = View.inflate(mContext, R.layout.adapter_search_origanization_verti_list_page_origanizaiton_item, null);
            View topView = itemView.findViewById(R.id.top_gray_view);

            // The gray spacer separates rows, so the first row at position 0 hides it and every
            // later row shows it.
            if (position == 0) {
                topView.setVisibility(View.GONE);
            } else {
                topView.setVisibility(View.VISIBLE);
            }

            ImageView organizationLogoIv = (ImageView) itemView.findViewById(R.id.origanization_photo_iv);
            TextView origanizationNameTv = (TextView) itemView.findViewById(R.id.origanization_name_tv);
            TextView origanizationDescriptionTv = (TextView) itemView.findViewById(R.id.origanization_description_tv);
            TextView organizationTipTv1 = (TextView) itemView.findViewById(R.id.origanization_tips_1);
            TextView organizationTipTv2 = (TextView) itemView.findViewById(R.id.origanization_tips_2);
            TextView organizationTipTv3 = (TextView) itemView.findViewById(R.id.origanization_tips_3);

            // All three tags start hidden, and each one is shown only when its field name is
            // non-null and non-empty. For example, names "A", "" and null show tag 1 only.
            organizationTipTv1.setVisibility(View.GONE);
            organizationTipTv2.setVisibility(View.GONE);
            organizationTipTv3.setVisibility(View.GONE);

            AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", agencyListItemBean.getLogo()), organizationLogoIv, imageLoaderOpts, animateFirstListener);
            origanizationNameTv.setText(Utils.replaceRedColorStr(agencyListItemBean.getAgencieName(), highLightStr));
            origanizationDescriptionTv.setText(Utils.replaceRedColorStr(agencyListItemBean.getCoreCap(), highLightStr));

            if (agencyListItemBean.getFieldsName() != null && !agencyListItemBean.getFieldsName().equals("")) {
                organizationTipTv1.setVisibility(View.VISIBLE);
                // Each visible tag gets the shared gray tip color before its highlighted text is
                // set.
                organizationTipTv1.setTextColor(AppParams.COLOR_TIP_TEXT_GRAY);
                organizationTipTv1.setText(Utils.replaceRedColorStr(agencyListItemBean.getFieldsName(), highLightStr));
            }

            if (agencyListItemBean.getFieldsSecName() != null && !agencyListItemBean.getFieldsSecName().equals("")) {
                organizationTipTv2.setVisibility(View.VISIBLE);
                organizationTipTv2.setTextColor(AppParams.COLOR_TIP_TEXT_GRAY);
                organizationTipTv2.setText(Utils.replaceRedColorStr(agencyListItemBean.getFieldsSecName(), highLightStr));
            }

            if (agencyListItemBean.getFieldsTrdName() != null && !agencyListItemBean.getFieldsTrdName().equals("")) {
                organizationTipTv3.setVisibility(View.VISIBLE);
                organizationTipTv3.setTextColor(AppParams.COLOR_TIP_TEXT_GRAY);
                organizationTipTv3.setText(Utils.replaceRedColorStr(agencyListItemBean.getFieldsTrdName(), highLightStr));
            }

            // Once a row is stored here, it is returned for this position until clearMap runs.
            mapView.put(position, itemView);
        }
        return itemView;
    }

    /**
     * Fades a logo in over 500 ms the first time its URI completes with a bitmap. The URI list is
     * static and separate from the lists kept by the other adapters.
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
