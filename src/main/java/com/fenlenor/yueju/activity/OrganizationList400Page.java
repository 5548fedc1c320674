/*
 * Shows a scrolling list of organizations with a banner of recommended ones on top, a grid for
 * filtering by field, and pull-to-refresh paging. onCreate sends three requests: recommended
 * organizations, the first page of the list, and the field list. Each reply comes back through a
 * response callback inherited from BaseActivity and fills in the banner, the list rows or the
 * filter grid. A pull-down or a new filter choice resets the page to 1 and clears the rows, while
 * a pull-up asks for the next page. The string organizationLoadingStatus is shared by the pull
 * handlers, the reply handlers and the error handler to decide whether another page may be
 * requested.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.RecommandOrganzationBannerAdapter;
import com.fenlenor.yueju.adapter.SelecetField400Adapter;
import com.fenlenor.yueju.net.beans.AgencyListItemBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.FieldBeen;
import com.fenlenor.yueju.net.beans.FieldInfo;
import com.fenlenor.yueju.net.beans.FieldVo;
import com.fenlenor.yueju.net.beans.request.YueJuAnalysisRequestBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.ChildViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class OrganizationList400Page extends BaseActivity {

    private PullToRefreshScrollView pullToRefreshScrollView;

    private LinearLayout origanizationVerticalListLayout;

    private RelativeLayout origanizationListLayout;

    /**
     * Completes the pull-to-refresh indicator when a message arrives. Posting an empty message to
     * it runs the completion on a later pass of the main-thread message loop, not inside the
     * pull-up callback that posted it.
     */
    private Handler organizationLvHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            pullToRefreshScrollView.onRefreshComplete();
        }
    };

    /**
     * Checked by the "no more" branch of the pull-up handler before it shows the toast. The other
     * list is emptied by refreshPage.
     */
    private ArrayList<ContentBean> curOrganizationBeanList = new ArrayList<ContentBean>();
    private ArrayList<ContentBean> allOrganizationBeanList = new ArrayList<ContentBean>();
    /**
     * One-based page index sent with each list request. It moves up on pull-up, goes back to 1 on
     * pull-down or a filter choice, and steps back after a failed "more" request.
     */
    private int curPageNo = 1;
    private int pageSize = 10;
    /**
     * Takes the values "wait", "more", "refresh" and "noMore". Pull-up only sends a request in
     * "wait", and the reply handlers and requestNetWorkErr set it back to "wait" or "noMore".
     */
    private String organizationLoadingStatus = "wait";
    /**
     * "0" matches the id of the preset "all fields" entry built in initSelectFieldData. An extra
     * from the launching intent can replace it.
     */
    private String dicFieldsId = "0";

    private TextView tvNoOrigazationTips;
    private ImageView searchIv;
    private TextView fieldTipTv;
    private ImageView fieldExbandMoreIv;
    private GridView gvSelectField;
    private RelativeLayout selectFieldLayout;
    private FieldInfo fieldInfo;
    private List<FieldInfo> fieldInfoList;
    private SelecetField400Adapter selecetFieldAdapter;
    private String dicFieldsName;
    private ArrayList<AgencyListItemBean> recommandOrganzationBanner = new ArrayList<AgencyListItemBean>();
    private ChildViewPager origanizationViewPager;
    private LinearLayout llOriganizationViewpagerPoint;
    private RelativeLayout bannerLayout;
    private ArrayList<View> imageViewList = new ArrayList<View>();

    /**
     * Handed to the banner adapter. Any message it receives sends an analysis request with click
     * id 39 and source id 6.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
            requestBean.setClickId(39);
            requestBean.setSourceId(6);
            httpClient.sendRepairAnalysis(requestBean);
        }
    };

    /**
     * Remembers whether the last list reply was empty. This lets the no-data tip reappear when the
     * field panel is closed, because opening the panel hides the tip.
     */
    private boolean showNoData = false;
    private DisplayImageOptions imageLoaderOpts;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    @Override
    public void requestNetWorkErr(int errorResponseCode) {
        super.requestNetWorkErr(errorResponseCode);
        pullToRefreshScrollView.onRefreshComplete();
        // Only a "more" request moved curPageNo forward before sending, so only that case is
        // rolled back. For example, page 3 fails, curPageNo goes back to 2, and the next pull-up
        // asks for 3 again. A refresh already used page 1.
        if ("more".equals(organizationLoadingStatus)) {
            curPageNo = curPageNo - 1;
        }
        organizationLoadingStatus = "wait";
    }

    @Override
    public void responseGetAgencyList(ContentBeanList contentBeanList) {
        super.responseGetAgencyList(contentBeanList);

        // A null reply or null list shows the empty-state tip, completes the pull-to-refresh
        // indicator and returns organizationLoadingStatus to "wait".
        if (contentBeanList != null && contentBeanList.getContentBeanList() != null) {
            // Rows are appended, not replaced. Clearing for a fresh list happens in refreshPage
            // before the page-1 request is sent.
            if (contentBeanList.getContentBeanList().size() > 0) {
                setOrganizationListBean(contentBeanList.getContentBeanList());
                tvNoOrigazationTips.setVisibility(View.GONE);
                showNoData = false;
            } else {
                showNoData = true;
                tvNoOrigazationTips.setVisibility(View.VISIBLE);
            }
            pullToRefreshScrollView.onRefreshComplete();

            // Paging stops when the page just loaded reaches the total. With a total of 3, page 2
            // leaves "wait" so pull-up can continue, while page 3 sets "noMore".
            if (curPageNo < contentBeanList.getTotalPage()) {
                organizationLoadingStatus = "wait";
            } else {
                organizationLoadingStatus = "noMore";
            }
        } else {
            showNoData = true;
            tvNoOrigazationTips.setVisibility(View.VISIBLE);
            pullToRefreshScrollView.onRefreshComplete();
            organizationLoadingStatus = "wait";
        }
    }

    /**
     * Inflates one row per bean and appends it to the vertical layout. Every element must be an
     * AgencyListItemBean, or the cast throws ClassCastException.
     */
    public void setOrganizationListBean(ArrayList<ContentBean> contentBeanList) {
        for (int i = 0; i < contentBeanList.size(); i++) {
            AgencyListItemBean agencyListItemBean = (AgencyListItemBean) (contentBeanList.get(i));
            origanizationListLayout = (RelativeLayout) LayoutInflater.from(this).inflate(
                    R.layout.adapter_origanization_verti_list_page_origanizaiton_item, null);
            // The bean is stored as the view's tag so the click listener reads the right
            // organization from the clicked view rather than from a loop variable.
            origanizationListLayout.setTag(agencyListItemBean);
            origanizationListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击位置38,进入机构
                    YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
                    requestBean.setClickId(38);
                    requestBean.setSourceId(6);
                    httpClient.sendRepairAnalysis(requestBean);
                    AgencyListItemBean agencyListItemBean = (AgencyListItemBean) v.getTag();
                    Intent intent = new Intent(OrganizationList400Page.this, OrganizationCenter400PageActivity.class);
                    System.out.println("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF" + agencyListItemBean.getAgencieId());
                    // The id goes into the intent as a String by concatenating it with an empty
                    // string.
                    intent.putExtra("organizationId", "" + agencyListItemBean.getAgencieId());
                    startActivity(intent);
                }
            });
            final ImageView organizationLogoIv = (ImageView) origanizationListLayout
                    .findViewById(R.id.origanization_photo_iv);
            final TextView origanizationNameTv = (TextView) origanizationListLayout
                    .findViewById(R.id.origanization_name_tv);
            TextView origanizationDescriptionTv = (TextView) origanizationListLayout
                    .findViewById(R.id.origanization_description_tv);
            TextView organizationTipTv1 = (TextView) origanizationListLayout.findViewById(R.id.origanization_tips_1);
            TextView organizationTipTv2 = (TextView) origanizationListLayout.findViewById(R.id.origanization_tips_2);
            TextView organizationTipTv3 = (TextView) origanizationListLayout.findViewById(R.id.origanization_tips_3);
            // All three tag views start hidden. Only as many as the organization has fields are
            // shown again, so a recycled layout never shows stale tags.
            organizationTipTv1.setVisibility(View.GONE);
            organizationTipTv2.setVisibility(View.GONE);
            organizationTipTv3.setVisibility(View.GONE);
            AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", agencyListItemBean.getAgencieLogoUrl()), organizationLogoIv,
                    imageLoaderOpts, animateFirstListener);
            origanizationNameTv.setText(agencyListItemBean.getAgencieName());
            origanizationDescriptionTv.setText(agencyListItemBean.getCoreCapabilities());
            List<FieldVo> fieldList = agencyListItemBean.getFieldList();
            for (int j = 0; j < fieldList.size(); j++) {
                FieldVo fieldItem = fieldList.get(j);
                // Only the first three fields get a tag. For example, with five fields, indices 3
                // and 4 match no case and are dropped.
                switch (j) {
                    case 0:
                        organizationTipTv1.setVisibility(View.VISIBLE);
                        organizationTipTv1.setText(fieldItem.getName());
                        break;
                    case 1:
                        organizationTipTv2.setVisibility(View.VISIBLE);
                        organizationTipTv2.setText(fieldItem.getName());
                        break;
                    case 2:
                        organizationTipTv3.setVisibility(View.VISIBLE);
                        organizationTipTv3.setText(fieldItem.getName());
                        break;
                }
            }
            origanizationVerticalListLayout.addView(origanizationListLayout);
        }
    }

    @Override
    public void responseGetRecommendAgencyList(ContentBeanList contentBeanList) {
        super.responseGetRecommendAgencyList(contentBeanList);
        if (contentBeanList != null) {
            ArrayList<ContentBean> recommandOrgnzationList = contentBeanList.getContentBeanList();
            if (recommandOrgnzationList != null && recommandOrgnzationList.size() > 0) {
                bannerLayout.setVisibility(View.VISIBLE);
                // Each reply replaces the banner contents, so a later pull-down does not add
                // duplicate entries.
                recommandOrganzationBanner.clear();
                for (int i = 0; i < recommandOrgnzationList.size(); i++) {
                    AgencyListItemBean agencyListItemBean = (AgencyListItemBean) (recommandOrgnzationList.get(i));
                    recommandOrganzationBanner.add(agencyListItemBean);
                }
                initOrganazationBannerData();
            } else {
                bannerLayout.setVisibility(View.GONE);
            }
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the banner from recommandOrganzationBanner: one inflated page view and one
     * indicator dot per entry. It then installs a new adapter and page listener. Both lists are
     * cleared first so repeated calls do not add extra pages or dots.
     */
    private void initOrganazationBannerData() {
        imageViewList.clear();
        llOriganizationViewpagerPoint.removeAllViews();
        int length = recommandOrganzationBanner.size();
        for (int i = 0; i < length; i++) {
            View item = View.inflate(getApplicationContext(), R.layout.organization_list_banner_400_item, null);
            imageViewList.add(item);
        }

        // A single banner gets no indicator row because there is nothing to page between.
        if (recommandOrganzationBanner.size() > 1) {
            llOriganizationViewpagerPoint.setVisibility(View.VISIBLE);
        } else {
            llOriganizationViewpagerPoint.setVisibility(View.GONE);
        }

        for (int i = 0; i < recommandOrganzationBanner.size(); i++) {
            ImageView point = new ImageView(this);
            point.setBackgroundResource(R.drawable.point_selector_recommand_organzation_banner_400);
            // Sizes are given in dp and converted to pixels for the current screen density, so the
            // dots keep the same physical size on any device.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 7.69f), DensityUtil.dip2px(this,
                    7.69f));
            params.leftMargin = DensityUtil.dip2px(this, 11.54f);
            point.setLayoutParams(params);
            llOriganizationViewpagerPoint.addView(point);
            // Only the first dot starts enabled, which matches the page the new adapter shows
            // first and the initial lastPosition of 0.
            if (i == 0) {
                point.setEnabled(true);
            } else {
                point.setEnabled(false);
            }
        }
        RecommandOrganzationBannerAdapter organzationBannerAdapter = new RecommandOrganzationBannerAdapter(this, recommandOrganzationBanner,
                imageViewList, myHandler);
        origanizationViewPager.setAdapter(organzationBannerAdapter);

        origanizationViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Index of the dot that is currently enabled, so it can be turned off when another
            // page is selected.
            private int lastPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The modulo folds any position the pager reports into the dot range. For example,
                // with 3 banners, position 7 enables dot 1. The null checks skip dots that are
                // missing from the row.
                int myindex = position % imageViewList.size();
                if (llOriganizationViewpagerPoint.getChildAt(myindex) != null) {
                    llOriganizationViewpagerPoint.getChildAt(myindex).setEnabled(true);
                }
                if (llOriganizationViewpagerPoint.getChildAt(lastPosition) != null) {
                    llOriganizationViewpagerPoint.getChildAt(lastPosition).setEnabled(false);
                }
                lastPosition = myindex;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the image options before any reply can add rows, because setOrganizationListBean
        // passes them to the image loader.
        setContentView(R.layout.activity_organization_list_400_page);
        imageLoaderOpts = new DisplayImageOptions.Builder().showStubImage(R.drawable.image_default_bg)
                .showImageForEmptyUri(R.drawable.image_default_bg).showImageOnFail(R.drawable.image_default_bg).cacheInMemory(true)
                .cacheOnDisc(true).build();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Both extras are optional. Without a bundle the list starts on field "0" with the
            // default label.
            dicFieldsId = bundle.getString("dicFieldsId");
            dicFieldsName = bundle.getString("dicFieldsName");
        }
        // The order matters. initView finds the views that initSelectFieldData and the reply
        // handlers write to, and the banner views must exist before the recommendation request can
        // answer.
        initView();
        initSelectFieldData();
        initRecommandOrganzationBannerView();
        httpClient.getRecommendAgencyList();
        httpClient.getAgencyList(dicFieldsId, curPageNo, pageSize);

        //进入机构也页面埋点
        YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
        requestBean.setClickId(93);
        requestBean.setSourceId(6);
        httpClient.sendRepairAnalysis(requestBean);
    }

    private void initRecommandOrganzationBannerView() {
        origanizationViewPager = (ChildViewPager) findViewById(R.id.origanization_view_pager);
        llOriganizationViewpagerPoint = (LinearLayout) findViewById(R.id.ll_origanization_viewpager_point);
    }

    /**
     * Builds the preset "all fields" entry (id "0", selected), which is later placed first in the
     * grid. It requests the field list and wires clicks in the grid. The grid has no adapter until
     * responseGet400UserFieldsInfo runs, so fieldInfoList is set before any item can be clicked.
     */
    private void initSelectFieldData() {
        if (!TextUtils.isEmpty(dicFieldsName)) {
            fieldTipTv.setText(dicFieldsName);
        }
        fieldInfo = new FieldInfo();
        fieldInfo.setId("0");
        fieldInfo.setName("全部");
        fieldInfo.setSelected(true);
        httpClient.getExpterFieldInfo();
        gvSelectField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A filter choice starts a fresh listing: page 1, status "refresh", rows cleared,
                // then a request for the chosen field id.
                dicFieldsId = fieldInfoList.get(position).getId();
                curPageNo = 1;
                organizationLoadingStatus = "refresh";
                refreshPage();
                httpClient.getAgencyList(dicFieldsId, curPageNo, pageSize);
                // Position 0 is the "all fields" entry, so the label goes back to the generic
                // prompt instead of showing that entry's name.
                if (position == 0) {
                    fieldTipTv.setText("选择领域");
                } else {
                    fieldTipTv.setText(fieldInfoList.get(position).getName());
                }
                selectFieldLayout.setVisibility(View.GONE);
                fieldExbandMoreIv.setBackgroundResource(R.drawable.exband_more_bg);
                // Exactly one entry stays selected, the clicked one. The adapter is then told to
                // redraw.
                for (int i = 0; i < fieldInfoList.size(); i++) {
                    if (i == position) {
                        fieldInfoList.get(i).setSelected(true);
                    } else {
                        fieldInfoList.get(i).setSelected(false);
                    }
                }
                if (selecetFieldAdapter != null) {
                    selecetFieldAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public void responseGet400UserFieldsInfo(FieldBeen fieldBeen) {
        super.responseGetUserFieldsInfo(fieldBeen);
        if (fieldBeen != null && fieldBeen.getList() != null) {
            fieldInfoList = fieldBeen.getList();
            fieldInfoList.add(0, fieldInfo);
            if (!TextUtils.isEmpty(dicFieldsName)) {
                // The loop variable shadows the fieldInfo field but points to the same preset
                // object when it visits index 0.
                for (FieldInfo fieldInfo : fieldInfoList) {
                    if (dicFieldsName.equals(fieldInfo.getName())) {
                        fieldInfo.setSelected(true);
                    } else {
                        fieldInfo.setSelected(false);
                    }
                }
            }
            // The list can never be empty here, because the preset entry was just added.
            if (fieldInfoList != null && fieldInfoList.size() > 0) {
                selecetFieldAdapter = new SelecetField400Adapter(this, fieldInfoList);
                gvSelectField.setAdapter(selecetFieldAdapter);
            }
        }
    }

    /**
     * Finds the header, search, back and field-panel views and wires their clicks, then sets up
     * the list area. It must run before any code that touches these view fields.
     */
    public void initView() {
        searchIv = (ImageView) findViewById(R.id.agencies_search_iv);
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(OrganizationList400Page.this, SearchPageActivity410.class);
                it.putExtra("fromPage", "agenciesSearch");
                startActivity(it);
            }
        });
        tvNoOrigazationTips = (TextView) findViewById(R.id.tv_no_origazation_tips);
        bannerLayout = (RelativeLayout) findViewById(R.id.banner_layout);
        RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fieldTipTv = (TextView) findViewById(R.id.field_tip_tv);
        fieldTipTv.setText("选择领域");
        fieldExbandMoreIv = (ImageView) findViewById(R.id.field_exband_more_iv);
        gvSelectField = (GridView) findViewById(R.id.gv_select_field);
        selectFieldLayout = (RelativeLayout) findViewById(R.id.select_field_layout);
        // Swallows clicks so they do not reach the views behind the field panel
        selectFieldLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        final LinearLayout tipSelectLayout = (LinearLayout) findViewById(R.id.tip_select_layout);
        tipSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the field panel. Opening it hides the no-data tip and flips the arrow
                // icon. Closing it restores the tip only when showNoData says the list is empty.
                if (selectFieldLayout.getVisibility() == View.GONE) {
                    selectFieldLayout.setVisibility(View.VISIBLE);
                    tvNoOrigazationTips.setVisibility(View.GONE);
                    fieldExbandMoreIv.setBackgroundResource(R.drawable.ic_up_mine_message);
                } else {
                    selectFieldLayout.setVisibility(View.GONE);
                    if (showNoData) {
                        tvNoOrigazationTips.setVisibility(View.VISIBLE);
                    }
                    fieldExbandMoreIv.setBackgroundResource(R.drawable.exband_more_bg);
                }
            }
        });
        initOriganizationList();
    }


    /**
     * Wires the pull-to-refresh scroll view. Pull-down reloads the banner and page 1, and pull-up
     * requests the next page while the status allows it.
     */
    public void initOriganizationList() {
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.origanization_content_scroll_view);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                curPageNo = 1;
                organizationLoadingStatus = "refresh";
                // Rows are removed before the request because the reply appends to whatever rows
                // are already there.
                refreshPage();
                httpClient.getRecommendAgencyList();
                httpClient.getAgencyList(dicFieldsId, curPageNo, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (organizationLoadingStatus.equals("wait") && !organizationLoadingStatus.equals("noMore")) {
                    organizationLoadingStatus = "more";
                    // curPageNo is advanced before the reply arrives; on a network error
                    // requestNetWorkErr resets the status to "wait" and steps curPageNo back,
                    // so the next pull-up asks for the failed page again.
                    curPageNo = curPageNo + 1;
                    httpClient.getAgencyList(dicFieldsId, curPageNo, pageSize);
                }
                // When there is nothing more to load, the indicator still has to be completed
                // through the handler. The toast appears only if curOrganizationBeanList has
                // items.
                if (organizationLoadingStatus.equals("noMore")) {
                    organizationLvHandler.sendEmptyMessage(0);
                    if (curOrganizationBeanList != null && curOrganizationBeanList.size() > 0) {
                        ToastUtil.show(OrganizationList400Page.this, "没有更多机构");
                    }
                }
            }
        });
        origanizationVerticalListLayout = (LinearLayout) findViewById(R.id.origanization_vertical_list_layout);
    }

    /**
     * Empties the row container and allOrganizationBeanList. It is called before every page-1
     * request so the reply rebuilds the list from scratch.
     */
    public void refreshPage() {
        allOrganizationBeanList.clear();
        origanizationVerticalListLayout.removeAllViews();
    }

    /**
     * 监听图片显示的ImageLoader
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static, so it is shared by every listener instance and lasts as long as the process
         * does. A URI that has faded in once is shown without animation after that. The
         * synchronized wrapper guards access from more than one thread.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A failed load delivers no bitmap, so the URI is not recorded and can still fade in
            // on a later successful load.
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
