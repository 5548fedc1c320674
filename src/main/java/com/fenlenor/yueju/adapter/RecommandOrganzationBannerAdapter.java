/*
 * Supplies the pages of a view pager showing recommended organizations, one page per bean, each
 * page being the caller-supplied view at the same index. instantiateItem detaches that view from
 * any earlier parent, adds it to the pager, then fills in the logo, name, core capability text and
 * up to three field tags from the bean at that index. Tapping a page sends an empty message 0 to
 * the supplied handler and then starts the organization center activity with the agency id as a
 * string extra. Each page's key object is its view, compared by identity, and destroyItem leaves
 * pages in the container.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.OrganizationCenter400PageActivity;
import com.fenlenor.yueju.net.beans.AgencyListItemBean;
import com.fenlenor.yueju.net.beans.FieldVo;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class RecommandOrganzationBannerAdapter extends PagerAdapter {
    private Context mContext;
    private List<View> mImageViewList;
    private ArrayList<AgencyListItemBean> recommandOrganzationBanner;
    /**
     * Shared by every logo load on this adapter so each image URI fades in only the first time it
     * completes.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private DisplayImageOptions options;
    /**
     * Receives message 0 on each page tap, just before the organization activity starts.
     */
    private Handler hanlder;

    /**
     * imageViewList must hold at least as many views as the bean list, since getCount uses the
     * bean list size while instantiateItem indexes the view list by the same position. The
     * rounded-corner radius comes from DensityUtil.dip2px(context, 10).
     */
    public RecommandOrganzationBannerAdapter(Context context, ArrayList<AgencyListItemBean> recommandOrganzationBanner, List<View> imageViewList, Handler hanlder) {
        this.hanlder=hanlder;
        this.mContext = context;
        this.recommandOrganzationBanner = recommandOrganzationBanner;
        this.mImageViewList = imageViewList;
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
                .displayer((new RoundedBitmapDisplayer(DensityUtil.dip2px(context, 10))))
                .build();
    }

    @Override
    public int getCount() {
        return recommandOrganzationBanner.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself, so a page matches its key only when both
        // are the same object.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = mImageViewList.get(position);
        ViewParent vp = view.getParent();
        // A view may have only one parent, and addView throws IllegalStateException for a child
        // that already has one; because destroyItem does not remove pages, a page created again
        // can still be attached.
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(view);
        }
        container.addView(view);

        RelativeLayout bannerFieldLayout = (RelativeLayout) view.findViewById(R.id.recommend_organization_banner_field_layout);
        ImageView agencyLogo = (ImageView) view.findViewById(R.id.recommend_organization_banner_item_iv);
        TextView recommendOrganizationName = (TextView) view.findViewById(R.id.recommend_organization_name_tv);
        TextView agencyCodeDesc = (TextView) view.findViewById(R.id.recommend_organization_core_desc_tv);
        TextView bannerFieldTv1 = (TextView) view.findViewById(R.id.recommend_organization_banner_field_tv_1);
        TextView bannerFieldTv2 = (TextView) view.findViewById(R.id.recommend_organization_banner_field_tv_2);
        TextView bannerFieldTv3 = (TextView) view.findViewById(R.id.recommend_organization_banner_field_tv_3);


        // The logo URL is built with AppContent.getImageUrlHeader and loaded with the rounded
        // options and the first-display fade listener.
        AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", recommandOrganzationBanner.get(position).getAgencieLogoUrl()), agencyLogo, options, animateFirstListener);

        recommendOrganizationName.setText(recommandOrganzationBanner.get(position).getAgencieName());
        agencyCodeDesc.setText(recommandOrganzationBanner.get(position).getCoreCapabilities());

        List<FieldVo> fieldList = recommandOrganzationBanner.get(position).getFieldList();

        // A null field list hides the whole field row, while an empty list keeps the row visible
        // and hides all three tags below.
        if (fieldList != null) {
            bannerFieldLayout.setVisibility(View.VISIBLE);

            // Only the first three fields are written; entries from index 3 on are ignored.
            for (int i = 0; i < fieldList.size(); i++) {
                FieldVo fInfo = fieldList.get(i);
                if (i == 0) {
                    bannerFieldTv1.setText(fInfo.getName());
                }

                if (i == 1) {
                    bannerFieldTv2.setText(fInfo.getName());
                }

                if (i == 2) {
                    bannerFieldTv3.setText(fInfo.getName());
                }
            }

            // Example: two fields show tags 1 and 2 and hide tag 3; with more than three fields,
            // no branch matches and the visibilities stay as they were.
            if (fieldList.size() == 0) {
                bannerFieldTv1.setVisibility(View.GONE);
                bannerFieldTv2.setVisibility(View.GONE);
                bannerFieldTv3.setVisibility(View.GONE);
            } else if (fieldList.size() == 1) {
                bannerFieldTv1.setVisibility(View.VISIBLE);
                bannerFieldTv2.setVisibility(View.GONE);
                bannerFieldTv3.setVisibility(View.GONE);
            } else if (fieldList.size() == 2) {
                bannerFieldTv1.setVisibility(View.VISIBLE);
                bannerFieldTv2.setVisibility(View.VISIBLE);
                bannerFieldTv3.setVisibility(View.GONE);
            } else if (fieldList.size() == 3) {
                bannerFieldTv1.setVisibility(View.VISIBLE);
                bannerFieldTv2.setVisibility(View.VISIBLE);
                bannerFieldTv3.setVisibility(View.VISIBLE);
            }

        } else {
            bannerFieldLayout.setVisibility(View.GONE);
        }

        // A new listener replaces the old one each time the page is instantiated, and it captures
        // this call's position.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hanlder.sendEmptyMessage(0);
                Intent mIntent = new Intent(mContext, OrganizationCenter400PageActivity.class);
                // Appending "" turns the id into a String, so the extra is a string value.
                mIntent.putExtra("organizationId", recommandOrganzationBanner.get(position).getAgencieId() + "");
                mContext.startActivity(mIntent);
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * Fades a logo in over 500 ms the first time its URI finishes loading with a bitmap. The URI
     * list is static, so it is shared by all instances of this adapter and grows by one entry for
     * each distinct URI shown.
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
