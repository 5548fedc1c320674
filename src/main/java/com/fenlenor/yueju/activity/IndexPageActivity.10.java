package com.fenlenor.yueju.activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.AnswerQuestionItemAdapter;
import com.fenlenor.yueju.net.beans.AnswerMasterListItemBean;
import com.fenlenor.yueju.net.beans.AnswerMasterReCommandListItemBean;
import com.fenlenor.yueju.net.beans.AnswerQuestionQuestionListItem;
import com.fenlenor.yueju.net.beans.CarouselListItemBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.FieldBeen;
import com.fenlenor.yueju.net.beans.FieldInfo;
import com.fenlenor.yueju.net.beans.OrganizationListItemBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.views.ColumnHorizontalScrollView;
import com.fenlenor.yueju.views.NoCacheViewPager;
import com.fenlenor.yueju.widget.PullToRefreshListViewChild;

import java.util.ArrayList;
import java.util.HashMap;

public class IndexPageActivity extends BaseFragmentActivity implements View.OnClickListener {

    protected PullToRefreshListView askQuestionlv;
    private NoCacheViewPager askDevicesViewPager;
    private NoCacheViewPager getExpterViewPager;

    private PullToRefreshListViewChild getExpterlv;
    private ImageView ivAskDevicesBottom;
    private ImageView ivGetExpterBottom;
    private View askDevicesContentLayout;

    /**
     * 存放获取用户领域功能返回的领域名称和领域id
     */
    private HashMap<String, String> categoryNameAndIdHash;
    /**
     * 存放 最新 最热 两个固定领域对象
     */
    private ArrayList<FieldInfo> fixedCategoryItemList;
    /**
     * 存放 推荐 全部 两个固定领域对象
     */
    private ArrayList<FieldInfo> fixedExpterItemList;

    /**
     * 存放可选的领域对象
     */
    private ArrayList<FieldInfo> selectCategoryItemList;

    //自定义HorizontalScrollView
    private ColumnHorizontalScrollView mColumnHorizontalScrollView;

    private LinearLayout mRadioGroup_content;

    private LinearLayout ll_more_columns;

    private RelativeLayout rl_column;

    private ImageView buttonMoreColumns;

    private RelativeLayout rlAskDevices;
    private RelativeLayout rlGetExpter;
    private RelativeLayout rlLearnWeaponSearch;
    private RelativeLayout rlNoAnwser;
    private RelativeLayout rlNoExpter;
    private RelativeLayout rlOnlyTalent;

    private ImageView shade_left;
    private ImageView shade_right;
    private int mScreenWidth;
    private int columnSelectIndex;
    private int rightColumnSelectIndex;
    private int type; //1.为提问题、采纳  2.为找高手

    public static boolean isclickMine = false;

    private boolean isReflushOrPull; //当下拉或刷新时置为true，正常加载后置为false
    private boolean isReflushOrPullExpter;//当下拉或刷新时置为true，正常加载后置为false
    public static boolean isFirstClick = false; //点击找高手或搜索时置为true

    public String selectId;
    public String getExpterSelectId;

    private ArrayList<AnswerQuestionQuestionListItem> topQuestionItemList;
    private ArrayList<AnswerQuestionQuestionListItem> questionItemList;        //正常提问列表

    private ArrayList<OrganizationListItemBean> recommendOriginItemList;   //推荐机构
    private ArrayList<OrganizationListItemBean> subRecommendOriginItemList;

    private ArrayList<AnswerMasterReCommandListItemBean> recommendExpterItemList; //推荐达人
    private ArrayList<AnswerMasterReCommandListItemBean> subRecommendExpterItemList;
    private ArrayList<AnswerMasterReCommandListItemBean> recommendNewExpterItemList; //最新达人
    private ArrayList<AnswerMasterReCommandListItemBean> subRecommendNewExpterItemList;

    private ArrayList<AnswerQuestionQuestionListItem> currentQuestionItemList;   //每次要刷新的提问列表

    private ArrayList<AnswerMasterListItemBean> expterItemList;          //达人中心列表
    private ArrayList<AnswerMasterListItemBean> currentExpterItemList;

    private AnswerQuestionItemAdapter adapter;

    private ArrayList<CarouselListItemBean> homeAskQuestionPicBeanList = new ArrayList<CarouselListItemBean>(); //提问问题轮播图

    private ArrayList<CarouselListItemBean> recommdExpterPicBeanList =  new ArrayList<CarouselListItemBean>(); //推荐达人轮播图
    private ArrayList<CarouselListItemBean> expterPicBeanList =  new ArrayList<CarouselListItemBean>(); //达人中心轮播图

    private Handler moveHandler;
    private String answerListLoadingStatus;//重新刷新 refresh，点击更多 more，加载后为 wait 或 noMore
    private String getExpterLoadingStatus; //重新刷新 refresh，点击更多 more，加载后为 wait 或 noMore

    private int page;
    private int getExpterPage;

    private String dataType; //当前数据种类

    private String expterDataType;

    private String topQuestionCount; //置顶提问数量

    private Handler payHandler;

    private ArrayList<View> imageAskQuestionViewList;

    private boolean askQuestionbannerCountisTwo;

    private ArrayList<View> imageRecommandExpterViewList;

    private boolean recommandExpterCountisTwo;

    private ArrayList<View> imageExpterViewList;

    private boolean expterCountisTwo;

    private String onlyOriginExpter;

    /**
     * 初始化页面
     */
    private void initAskQuestionPageView() {

        mScreenWidth = AppParams.SCREEN_WIDTH;

        mColumnHorizontalScrollView = (ColumnHorizontalScrollView) askDevicesContentLayout.findViewById(R.id.mColumnHorizontalScrollView);

        mRadioGroup_content = (LinearLayout) askDevicesContentLayout.findViewById(R.id.mRadioGroup_content);

        ll_more_columns = (LinearLayout) askDevicesContentLayout.findViewById(R.id.ll_more_columns);

        rl_column = (RelativeLayout) askDevicesContentLayout.findViewById(R.id.rl_column);

        buttonMoreColumns = (ImageView) askDevicesContentLayout.findViewById(R.id.button_more_columns);

        askDevicesViewPager = (NoCacheViewPager) askDevicesContentLayout.findViewById(R.id.vp_ask_devices);

        getExpterViewPager = (NoCacheViewPager) askDevicesContentLayout.findViewById(R.id.vp_get_expter_viewPager);

        shade_left = (ImageView) askDevicesContentLayout.findViewById(R.id.shade_left);

        shade_right = (ImageView) askDevicesContentLayout.findViewById(R.id.shade_right);

        rlAskDevices = (RelativeLayout) askDevicesContentLayout.findViewById(R.id.learen_weapon_top_left_tv_layout);

        rlGetExpter = (RelativeLayout) askDevicesContentLayout.findViewById(R.id.learen_weapon_top_right_tv_layout);

        rlLearnWeaponSearch = (RelativeLayout) askDevicesContentLayout.findViewById(R.id.rl_learn_weapon_search);

        ivAskDevicesBottom = (ImageView) askDevicesContentLayout.findViewById(R.id.iv_learen_weapon_left_bottom);

        ivGetExpterBottom = (ImageView) askDevicesContentLayout.findViewById(R.id.iv_learen_weapon_right_bottom);

        RelativeLayout rlAskQuestionTitle = (RelativeLayout) askDevicesContentLayout.findViewById(R.id.rl_ask_question_title);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlAskQuestionTitle.getLayoutParams();

        // The title bar height is 6.2% of the screen height. For example, a 1920 px screen gives
        // 119 px.
        layoutParams.height = (int) (AppParams.SCREEN_HEIGHT * 0.062f);

        rlAskQuestionTitle.setLayoutParams(layoutParams);

        rlAskDevices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Type 1 shows the question pager and hides the expert pager. The two pagers are
                // never visible at the same time.
                type = 1;
                ivGetExpterBottom.setVisibility(View.INVISIBLE);
                getExpterViewPager.setVisibility(View.GONE);
                ivAskDevicesBottom.setVisibility(View.VISIBLE);
                askDevicesViewPager.setVisibility(View.VISIBLE);
            }
        });

        rlGetExpter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Any running adapter activity is stopped before the view switches away from the
                // question list.
                isFirstClick = true;
                if (adapter != null) {
                    adapter.stop();
                }
                type = 2;
                ivGetExpterBottom.setVisibility(View.VISIBLE);
                getExpterViewPager.setVisibility(View.VISIBLE);
                ivAskDevicesBottom.setVisibility(View.INVISIBLE);
                askDevicesViewPager.setVisibility(View.GONE);
            }
        });

        buttonMoreColumns.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // These static flags are shared by every instance of this activity.
                isclickMine = true;
                if (adapter != null) {
                    adapter.stop();
                }
            }
        });
        rlLearnWeaponSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    adapter.stop();
                }
                isFirstClick = true;
            }
        });

    }
    @Override
    public void responseGetUserFieldsInfo(FieldBeen fieldBeen) {
        super.responseGetUserFieldsInfo(fieldBeen);
        if (fieldBeen != null) {
            // A new map is made on each non-null response, so the clear call further down acts on
            // an already empty map.
            categoryNameAndIdHash = new HashMap<>();
            // The first FieldBeen received is kept globally, and later responses do not replace
            // it.
            if (AppContent.FIELD_BEEN == null) {
                AppContent.FIELD_BEEN = fieldBeen;
            }
            fixedCategoryItemList.clear();
            fixedExpterItemList.clear();
            selectCategoryItemList.clear();
            categoryNameAndIdHash.clear();
            FieldInfo newFieldInfo = new FieldInfo();
            newFieldInfo.setName("最新");
            // The fixed tabs use the ids "111" to "444" and are built fresh on each response. They
            // sit in their own lists, apart from the server fields.
            newFieldInfo.setId("111");

            FieldInfo hotFieldInfo = new FieldInfo();
            hotFieldInfo.setName("最热");
            hotFieldInfo.setId("222");

            FieldInfo recommendFieldInfo = new FieldInfo();
            recommendFieldInfo.setName("推荐");
            recommendFieldInfo.setId("333");

            FieldInfo allFieldInfo = new FieldInfo();
            allFieldInfo.setName("全部");
            allFieldInfo.setId("444");

            fixedCategoryItemList.add(newFieldInfo);
            fixedCategoryItemList.add(hotFieldInfo);
            fixedExpterItemList.add(recommendFieldInfo);
            fixedExpterItemList.add(allFieldInfo);

            // Every field goes into the name-to-id map. Only fields whose name is not one of the
            // six listed are added to selectCategoryItemList.
            for (int i = 0; i < fieldBeen.getList().size(); i++) {
                categoryNameAndIdHash.put(fieldBeen.getList().get(i).getName(), fieldBeen.getList().get(i).getId());
                if (!fieldBeen.getList().get(i).getName().equals("品牌营销")&&!fieldBeen.getList().get(i).getName().equals("投资融资")
                        &&!fieldBeen.getList().get(i).getName().equals("股权期权")&&!fieldBeen.getList().get(i).getName().equals("互联网+")
                        &&!fieldBeen.getList().get(i).getName().equals("产品设计")&&!fieldBeen.getList().get(i).getName().equals("企业管理")){

                    selectCategoryItemList.add(fieldBeen.getList().get(i));
                }
            }

        }
    }


    /**
     * 选中栏目
     */
    private void selectTab(int tab_postion) {

        columnSelectIndex = tab_postion;

        final View checkView = mRadioGroup_content.getChildAt(tab_postion);
        // The move request is posted from a separate thread through moveHandler, so the scroll
        // runs later on the handler's thread, not inside this call. what=0 marks the question
        // tabs.
        new Thread() {
            public void run() {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = checkView;
                moveHandler.sendMessage(msg);
            }
        }.start();

        // Text size and selection are restyled only while the question tab (type 1) is active.
        // Every child is assumed to be a TextView.
        if (type == 1) {
            for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
                View checkView2 = mRadioGroup_content.getChildAt(j);
                boolean ischeck;
                // The chosen tab is drawn larger and selected, and every other tab is reset, so
                // only one tab is ever selected.
                if (j == tab_postion) {
                    ischeck = true;
                    ((TextView) checkView2).setTextSize(19.2f);
                } else {
                    ((TextView) checkView2).setTextSize(14.88f);
                    ischeck = false;
                }
                checkView2.setSelected(ischeck);
            }
        }
    }

    private void selectExpterTab(int tab_postion) {
        rightColumnSelectIndex = tab_postion;
        final View checkView2 = mRadioGroup_content.getChildAt(tab_postion);
        // what=1 marks the expert tabs. Both kinds of tab read their views from the same
        // mRadioGroup_content container.
        new Thread() {
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = checkView2;
                moveHandler.sendMessage(msg);
            }
        }.start();
        // Restyling happens only while the expert tab (type 2) is active.
        if (type == 2) {
            for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
                View checkView = mRadioGroup_content.getChildAt(j);
                boolean ischeck;
                if (j == tab_postion) {
                    ischeck = true;
                    ((TextView) checkView).setTextSize(19.2f);
                } else {
                    ((TextView) checkView).setTextSize(14.88f);
                    ischeck = false;
                }
                checkView.setSelected(ischeck);
            }
        }

    }
    @Override
    public void responseAnswerQuestionTop(ContentBeanList contentBeanList) {
        super.responseAnswerQuestionTop(contentBeanList); //top短提问

        if (contentBeanList != null) {
            topQuestionItemList.clear();
            if (contentBeanList.getContentBeanList().size() > 0) {
                // Any count of two or more is flagged "two", and a count of one is flagged "one".
                // All items are still added, so five pinned questions also give "two".
                if (contentBeanList.getContentBeanList().size() >= 2) {
                    topQuestionCount = "two";
                } else {
                    topQuestionCount = "one";
                }
                for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
                    AnswerQuestionQuestionListItem contentBean = (AnswerQuestionQuestionListItem) contentBeanList.getContentBeanList().get(i);
                    topQuestionItemList.add(contentBean);
                }
            } else {
                // A null response and an empty response both give "none", so no pinned rows are
                // put at the head of the list.
                topQuestionCount = "none";
            }
        } else {
            topQuestionCount = "none";
        }
    }

    @Override
    public void responseAnswerQuestionList(ContentBeanList contentBeanList) {
        super.responseAnswerQuestionList(contentBeanList);    //list 正常提问
        if (contentBeanList != null) {
            // Only the latest page is kept here. The list the adapter shows is
            // currentQuestionItemList.
            questionItemList.clear();
            for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
                AnswerQuestionQuestionListItem contentBean = (AnswerQuestionQuestionListItem) contentBeanList.getContentBeanList().get(i);
                questionItemList.add(contentBean);
            }

            // "refresh" and any status other than "more" both rebuild the list: pinned questions
            // first, then this page. "more" appends this page to what is already shown, so pinned
            // items are never repeated.
            if (answerListLoadingStatus.equals("refresh")) {
                currentQuestionItemList.clear();
                // topQuestionCount must be set before this runs. If it is still null here, equals
                // throws. responseAnswerQuestionTop sets it, so the top request has to answer
                // before the list request.
                if (!topQuestionCount.equals("none")) {
                    currentQuestionItemList.addAll(topQuestionItemList);
                }
                currentQuestionItemList.addAll(questionItemList);

            } else if (answerListLoadingStatus.equals("more")) {
                currentQuestionItemList.addAll(questionItemList);

            } else {
                currentQuestionItemList.clear();
                if (!topQuestionCount.equals("none")) {
                    currentQuestionItemList.addAll(topQuestionItemList);
                }
                currentQuestionItemList.addAll(questionItemList);

            }

            if (currentQuestionItemList.size() > 0) {
                if (rlNoAnwser != null) {
                    rlNoAnwser.setVisibility(View.GONE);
                }
            } else {
                if (rlNoAnwser != null) {
                    rlNoAnwser.setVisibility(View.VISIBLE);
                }
            }
            /** 在这里进行刷新页面的操作*/
            if (isReflushOrPull) {
                // isReflushOrPull is true only while a pull or refresh is under way. Only then
                // does dataType follow the selected tab id.
                dataType = selectId;
            } else {
                dataType = "new";
            }
            System.out.println("INDEXPAGE  " +isReflushOrPull +"   " + dataType+"  "+selectId);
            // The adapter is reused only when dataType equals selectId. After a normal load
            // dataType is "new", so unless selectId is also "new", a fresh adapter is built and
            // set on the list, which resets the list to its top.
            if (adapter != null && dataType.equals(selectId)) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new AnswerQuestionItemAdapter(this, currentQuestionItemList, payHandler, homeAskQuestionPicBeanList, topQuestionCount);
                askQuestionlv.setAdapter(adapter);
            }
            askQuestionlv.onRefreshComplete();
            // The status is "wait" while page is below the total page count; at or past it, the
            // status is "noMore". For example, page 3 of 3 gives "noMore".
            if (page < contentBeanList.getTotalPage()) {
                answerListLoadingStatus = "wait";
            } else {
                answerListLoadingStatus = "noMore";
            }
        }
    }
    @Override
    public void responseAnswerMasterRecommandList(ContentBeanList contentBeanList) {
        super.responseAnswerMasterRecommandList(contentBeanList); // 推荐机构 推荐达人 最新达人

        if (contentBeanList != null) {
            recommendOriginItemList.clear();
            recommendExpterItemList.clear();
            recommendNewExpterItemList.clear();
            subRecommendExpterItemList.clear();
            subRecommendNewExpterItemList.clear();
            subRecommendOriginItemList.clear();
            for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
                ContentBean contentBean = contentBeanList.getContentBeanList().get(i);
                if (contentBean instanceof AnswerMasterReCommandListItemBean) {
                    // Expert entries are split by list type. A type other than "mostList" or
                    // "newestList" is dropped, and a null type throws.
                    if (((AnswerMasterReCommandListItemBean) contentBean).getListType().equals("mostList")) {
                        recommendExpterItemList.add((AnswerMasterReCommandListItemBean) contentBean);
                    } else if (((AnswerMasterReCommandListItemBean) contentBean).getListType().equals("newestList")) {
                        recommendNewExpterItemList.add((AnswerMasterReCommandListItemBean) contentBean);
                    }
                } else if (contentBean instanceof OrganizationListItemBean) {
                    recommendOriginItemList.add((OrganizationListItemBean) contentBean);
                }
            }

            // Only the first two entries are kept for the preview. With two or fewer, all of them
            // are copied. The sub lists were cleared above, so items are never repeated across
            // responses.
            if (recommendExpterItemList.size() > 2) {
                subRecommendExpterItemList.add(recommendExpterItemList.get(0));
                subRecommendExpterItemList.add(recommendExpterItemList.get(1));
            } else {
                subRecommendExpterItemList.clear();
                subRecommendExpterItemList.addAll(recommendExpterItemList);
            }

            if (recommendNewExpterItemList.size() > 2) {
                subRecommendNewExpterItemList.add(recommendNewExpterItemList.get(0));
                subRecommendNewExpterItemList.add(recommendNewExpterItemList.get(1));
            } else {
                subRecommendNewExpterItemList.clear();
                subRecommendNewExpterItemList.addAll(recommendNewExpterItemList);
            }

            if (recommendOriginItemList.size() > 2) {
                subRecommendOriginItemList.add(recommendOriginItemList.get(0));
                subRecommendOriginItemList.add(recommendOriginItemList.get(1));
            } else {
                subRecommendOriginItemList.clear();
                subRecommendOriginItemList.addAll(recommendOriginItemList);
            }

            getExpterlv.onRefreshComplete();
        }

    }

    @Override
    public void responseAnswerMasterList(ContentBeanList contentBeanList) {
        super.responseAnswerMasterList(contentBeanList);  //达人中心

        if (contentBeanList != null) {
            expterItemList.clear();
            for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
                AnswerMasterListItemBean answerMasterListItemBean = (AnswerMasterListItemBean) contentBeanList.getContentBeanList().get(i);
                expterItemList.add(answerMasterListItemBean);
            }

            // This follows the question list: "more" appends the page, and any other status
            // replaces the list.
            if (getExpterLoadingStatus.equals("refresh")) {
                currentExpterItemList.clear();
                currentExpterItemList.addAll(expterItemList);

            } else if (getExpterLoadingStatus.equals("more")) {
                currentExpterItemList.addAll(expterItemList);
            } else {
                currentExpterItemList.clear();
                currentExpterItemList.addAll(expterItemList);
            }

            if (currentExpterItemList.size() > 0) {
                if (rlNoExpter != null) {
                    rlNoExpter.setVisibility(View.GONE);
                }
                if (rlOnlyTalent != null) {
                    rlOnlyTalent.setVisibility(View.VISIBLE);
                }
            } else {
                // With no experts, the only-talent row still shows when onlyOriginExpter is set.
                // Otherwise the row is hidden, and the no-expert row is left as it was.
                if (!TextUtils.isEmpty(onlyOriginExpter)) {
                    if (rlOnlyTalent != null) {
                        rlOnlyTalent.setVisibility(View.VISIBLE);
                    }
                    if (rlNoExpter != null) {
                        rlNoExpter.setVisibility(View.GONE);
                    }
                } else {
                    if (rlOnlyTalent != null) {
                        rlOnlyTalent.setVisibility(View.GONE);
                    }
                }
            }

            if (isReflushOrPullExpter) {
                expterDataType = getExpterSelectId;
            } else {
                expterDataType = "anmaster";
            }
            getExpterlv.onRefreshComplete();
            // The rule is the same as for questions: the status is "wait" while getExpterPage is
            // below the total page count, and "noMore" after that.
            if (getExpterPage < contentBeanList.getTotalPage()) {
                getExpterLoadingStatus = "wait";
            } else {
                getExpterLoadingStatus = "noMore";
            }
        }
    }

    private void initAskQuestionCarouselPic() {
        /**如果只有两个，则进入特殊循环模式*/
        if (homeAskQuestionPicBeanList.size() == 2) {
            askQuestionbannerCountisTwo = true;
            // A two-item list is doubled in place to four items, e.g. [A, B] becomes [A, B, A, B],
            // and askQuestionbannerCountisTwo records that the real count is two. A second call on
            // the doubled list sees four and leaves it alone.
            homeAskQuestionPicBeanList.addAll(homeAskQuestionPicBeanList);
        } else {
            askQuestionbannerCountisTwo = false;
        }

        imageAskQuestionViewList.clear();
        // One inflated banner view is made per list entry, after any doubling, so two pictures
        // give four views.
        int length = homeAskQuestionPicBeanList.size();
        for (int i = 0; i < length; i++) {
            View item = View.inflate(getApplicationContext(), R.layout.view_banners, null);
            imageAskQuestionViewList.add(item);
        }
    }
    private void initRecommandExpterCarouselPic() {
        /**如果只有两个，则进入特殊循环模式*/
        if (recommdExpterPicBeanList.size() == 2) {
            recommandExpterCountisTwo = true;
            // A two-item list becomes four here, e.g. [A, B] becomes [A, B, A, B].
            // recommandExpterCountisTwo keeps the real count of two.
            recommdExpterPicBeanList.addAll(recommdExpterPicBeanList);
        } else {
            recommandExpterCountisTwo = false;
        }

        imageRecommandExpterViewList.clear();
        int length = recommdExpterPicBeanList.size();
        for (int i = 0; i < length; i++) {
            View item = View.inflate(getApplicationContext(), R.layout.view_banners, null);
            imageRecommandExpterViewList.add(item);
        }
    }
    public void initExpterPic() {
        /**如果只有两个，则进入特殊循环模式*/
        if (expterPicBeanList.size() == 2) {
            expterCountisTwo = true;
            // A two-item list becomes four here, e.g. [A, B] becomes [A, B, A, B].
            // expterCountisTwo keeps the real count of two.
            expterPicBeanList.addAll(expterPicBeanList);
        } else {
            expterCountisTwo = false;
        }

        imageExpterViewList.clear();
        int length = expterPicBeanList.size();
        for (int i = 0; i < length; i++) {
            View item = View.inflate(getApplicationContext(), R.layout.view_banners, null);
            imageExpterViewList.add(item);
        }
    }
}
