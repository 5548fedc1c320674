/*
 * Shows the user's collected articles as a paged pull-to-refresh list, filtered by a category code
 * and a sort flag, with an edit mode for removing several entries at once. Page requests go out
 * through httpClient.getCollectionList420 from onCreate, the four category buttons, the sort
 * toggle and the pull gestures, and every answer arrives in responseCollectionList, which either
 * replaces or appends to articleContentList. The string field classifyArticleLvLoadingStatus
 * ("wait", "refresh", "noMore") and the page counter decide whether a new request may start and
 * whether the list is cleared first. Removal requests go through cancelCollection420, and a
 * responseMeta call with code 244 reloads page 1 and leaves edit mode. Edit mode lives only in the
 * Boolean tag of editTitleTv, which several click handlers read.
 */
package com.fenlenor.yueju.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.ArticleCollectionAdapter;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.CollectionItemBean420;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.request.CancelCollectionRequestBean;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.LoadingDialogUtil;

import java.util.ArrayList;

/**
 * Relies on httpClient, ACTIVITY_LIST and the response callbacks it overrides, all inherited
 * rather than declared here.
 */
public class ArticleCollectionPageActivity extends BaseActivity {

    private TextView articleClassifyLeftTv, articleClassifyRightTv, articleClassifyAllTv, articleClassifyExpertClassTv,
            articleClassifyHundredSchoolTv, articleClassifyYuejuHotTv, editTitleTv, editChooserLeftTv, editChooserRightTv;
    private RelativeLayout leftTitleLayout, rightTitleLayout, chooserLayout, editChooserLayout, editChooserLeftLayout,
            editChooserRightLayout, noArticleLayout;
    private ImageView articleClassifyLeftArrowIv;
    private PullToRefreshListView leftArticleClassifyLv;
    private ArticleCollectionAdapter articleCollectionAdapter;

    private LoadingDialogUtil loadingUtil;

    private TextView noArticleTv2;

    /**
     * Category code sent with every list request. "0" goes with the all button and "12", "31" and
     * "11" with the other three buttons, and setArticleClassifyBtn highlights whichever button
     * matches.
     */
    private String currentType = "0";

    /**
     * Sort flag kept as the literal text "true" or "false" because it is passed to the request
     * unchanged; the right title toggles it.
     */
    private String isSort = "true";

    /**
     * "wait" means idle with more pages possibly left, "refresh" means a page-1 reload is in
     * flight, and "noMore" means the last page has arrived. The first load from onCreate runs
     * under "wait", so its result is appended to the still-empty list.
     */
    private String classifyArticleLvLoadingStatus = "wait";
    /**
     * One-based page number. It is reset to 1 before every reload and compared with the server's
     * total page count when a response arrives.
     */
    private int classifyArticleLvCurrentPage = 1;
    private int classifyArticlePageSize = 10;


    /**
     * Backing data for the list. This same object is handed to the adapter constructor and is only
     * cleared and refilled afterwards, never reassigned. Click handlers index it with position - 1
     * to skip the list header.
     */
    private ArrayList<ContentBean> articleContentList = new ArrayList<ContentBean>();

    /**
     * Handed to the adapter and also triggered by item clicks in edit mode, so that the delete and
     * select-all labels follow the adapter's selected-id set. With 3 of 10 rows selected it shows
     * "删除(3)" and "全选" with the tag false; with 10 of 10 it shows "取消全选" with the tag true.
     */
    private Handler articleEditHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            articleCollectionAdapter.notifyDataSetChanged();

            int selectCount = articleCollectionAdapter.getSelectedEditIds().size();

            if (selectCount > 0) {
                editChooserRightTv.setTextColor(AppParams.COLOR_TEXT_BLUE_1);
                editChooserRightTv.setText("删除(" + selectCount + ")");
            } else {
                editChooserRightTv.setTextColor(AppParams.COLOR_TEXT_ALPHA_BLUE_1);
                editChooserRightTv.setText("删除");
            }

            // The left layout's tag must match the label, because the select-all click handler
            // reads that tag to decide whether to select or clear everything.
            if (selectCount >= articleContentList.size()) {
                editChooserLeftTv.setText("取消全选");
                editChooserLeftLayout.setTag(true);
            } else {
                editChooserLeftTv.setText("全选");
                editChooserLeftLayout.setTag(false);
            }
        }
    };

    private boolean isItemLongClick = false;

    // 没有更多数据时，结束上拉刷新状态
    private Handler lvHandler = new Handler() {
        // Completion is posted as a message rather than called inline, so it runs on a later pass
        // of the main looper, after onPullUpToRefresh has returned.
        @Override
        public void handleMessage(Message msg) {
            leftArticleClassifyLv.onRefreshComplete();
        }
    };

    @Override
    public void responseCollectionList(ContentBeanList contentBeanList) {
        super.responseCollectionList(contentBeanList);

        if (contentBeanList != null && contentBeanList.getContentBeanList() != null) {
            // 刷新的时候，清理list
            if (classifyArticleLvLoadingStatus.equals("refresh")) {

                // 刷新后，将之前选择过的id重新标记为选中
                if (articleCollectionAdapter != null) {
                    // Before the old rows are dropped, each new bean whose article id is still in
                    // the adapter's selected set gets its edit flag set again, so selections made
                    // in edit mode survive a page-1 reload.
                    for (ContentBean cb : contentBeanList.getContentBeanList()) {
                        CollectionItemBean420 collectionItemBean420 = (CollectionItemBean420) cb;
                        for (Long selectedId : articleCollectionAdapter.getSelectedEditIds()) {
                            if (collectionItemBean420.getArticleId() == selectedId) {
                                collectionItemBean420.setEditSelected(true);
                            }
                        }
                    }
                }

                articleContentList.clear();
                if (articleCollectionAdapter != null) {
                    articleCollectionAdapter.clearMap();
                }
            }
            // After a refresh the list was cleared just above, so this fills it anew; for a
            // pull-up it adds the next page after the existing rows.
            articleContentList.addAll(contentBeanList.getContentBeanList());

            // The adapter stays null until the first usable response, which is why the edit-title
            // and delete handlers check it for null.
            if (articleCollectionAdapter == null) {
                articleCollectionAdapter = new ArticleCollectionAdapter(this, articleContentList, articleEditHandler);
                leftArticleClassifyLv.setAdapter(articleCollectionAdapter);
            } else {
                articleCollectionAdapter.notifyDataSetChanged();
            }

            // For example, page 2 with a total of 3 sets "wait" so that a pull-up may load page 3,
            // while page 3 with a total of 3 sets "noMore".
            if (classifyArticleLvCurrentPage < contentBeanList.getTotalPage()) {
                classifyArticleLvLoadingStatus = "wait";
            } else {
                classifyArticleLvLoadingStatus = "noMore";
            }
            leftArticleClassifyLv.onRefreshComplete();
        } else {
            // A failed reload goes back to "wait" so that the next pull-down or category tap is
            // accepted again; any rows already shown stay unchanged.
            if (classifyArticleLvLoadingStatus.equals("refresh")) {
                classifyArticleLvLoadingStatus = "wait";
            }
            leftArticleClassifyLv.onRefreshComplete();
        }

        System.out.println("articleContentList ===>" + articleContentList.size());
        // The empty-state layout is driven by the accumulated list size, not by the size of the
        // last page.
        if (articleContentList.size() <= 0) {
            noArticleLayout.setVisibility(View.VISIBLE);
        } else {
            noArticleLayout.setVisibility(View.GONE);
        }

        // Dismisses the dialog shown in onCreate; this runs on every response, including null
        // ones.
        loadingUtil.dismiss();
    }

    @Override
    public void responseMeta(int responseCode, Meta meta) {
        super.responseMeta(responseCode, meta);
        switch (responseCode) {
            case 244:
                classifyArticleLvLoadingStatus = "refresh";
                classifyArticleLvCurrentPage = 1;
                httpClient.getCollectionList420(currentType, String.valueOf(classifyArticleLvCurrentPage),
                        String.valueOf(classifyArticlePageSize), isSort);

                // lv 退出编辑模式
                articleCollectionAdapter.isShowEditBtn(false);
                editTitleTv.setText("编辑");
                editChooserLayout.setVisibility(View.GONE);
                editTitleTv.setTag(false);

                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_420_article_collection_page);
        loadingUtil = new LoadingDialogUtil(ArticleCollectionPageActivity.this);
        loadingUtil.show();
        initView();
        setArticleClassifyBtn();
        httpClient.getCollectionList420(currentType, String.valueOf(classifyArticleLvCurrentPage),
                String.valueOf(classifyArticlePageSize), isSort);
    };

    /**
     * Looks up the views and attaches every click and pull listener. Listeners refer to views such
     * as chooserLayout and editChooserLeftTv that are assigned further down, which works because
     * those fields are only read when a click happens.
     */
    public void initView() {
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_btn);
        backLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        /* 没有收藏时的 */
        noArticleLayout = (RelativeLayout) findViewById(R.id.no_article_layout);

        noArticleTv2 = (TextView) findViewById(R.id.no_article_tag_tv_2);
        // Sets Index400PageActivity.resumeGoWhere and then finishes every activity in
        // ACTIVITY_LIST that is not an Index400PageActivity, this page included, so the index page
        // is what remains.
        noArticleTv2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Index400PageActivity.resumeGoWhere = "discover_redian";
                // 销毁其它页面，并自动跳回首页。
                for (int i = 0; i < ACTIVITY_LIST.size(); i++) {
                    Activity ac = ACTIVITY_LIST.get(i);
                    if (!(ac instanceof Index400PageActivity)) {
                        ac.finish();
                    }
                }
            }
        });

        /* 编辑及左右点击区域的文字展示 */
        articleClassifyLeftTv = (TextView) findViewById(R.id.article_classify_left_tv);
        articleClassifyLeftArrowIv = (ImageView) findViewById(R.id.article_classify_arrow_iv);
        articleClassifyRightTv = (TextView) findViewById(R.id.article_classify_right_tv);
        editTitleTv = (TextView) findViewById(R.id.edit_tv);

        // 编辑模式 (默认否)
        editTitleTv.setTag(false);
        editTitleTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Boolean isShow = (Boolean) view.getTag();
                // Edit mode can only be toggled when there is at least one row. Otherwise the
                // click just closes the category chooser.
                if (articleCollectionAdapter != null && articleContentList != null && articleContentList.size() > 0) {
                    articleCollectionAdapter.isShowEditBtn(!isShow);
                    view.setTag(isShow ? false : true);
                    if (!isShow) {
                        // 单击前处于普通模式，则点击后转为编辑模式
                        editTitleTv.setText("取消");
                        editChooserLayout.setVisibility(View.VISIBLE);
                    } else {
                        editTitleTv.setText("编辑");
                        editChooserLayout.setVisibility(View.GONE);
                        // 重置选择
                        articleCollectionAdapter.cancelAll();

                        editChooserLeftLayout.setTag(false);
                        editChooserLeftTv.setText("全选");
                    }
                }

                // 无论何时，点击 编辑，左边的种类选择窗口都应该 选择 设置为 gone
                chooserLayout.setVisibility(View.GONE);
                articleClassifyLeftArrowIv.setBackgroundResource(R.drawable.arrow_down_bg);
            }
        });

        /* 编辑按钮选中后，出现的选择布局及编辑栏目 */
        editChooserLayout = (RelativeLayout) findViewById(R.id.edit_chooser_layout);

        // 全选
        editChooserLeftLayout = (RelativeLayout) findViewById(R.id.edit_chooser_inner_left_layout);
        // Holds the select-all state. It is flipped here on each click and also rewritten by
        // articleEditHandler whenever the selection count changes.
        editChooserLeftLayout.setTag(false);
        editChooserLeftLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Boolean isAll = (Boolean) view.getTag();

                if (!isAll) {
                    articleCollectionAdapter.selectAll();
                    editChooserLeftTv.setText("取消全选");
                } else {
                    articleCollectionAdapter.cancelAll();
                    editChooserLeftTv.setText("全选");
                }

                // 取反设置 tag
                view.setTag(!isAll);
            }
        });

        // 单击,删除功能
        editChooserRightLayout = (RelativeLayout) findViewById(R.id.edit_chooser_inner_right_layout);
        editChooserRightLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Nothing happens unless at least one id is selected. When the adapter reports
                // isSelectAll, a confirmation dialog is shown first; otherwise the removal request
                // is sent at once. The list is reloaded afterwards only through responseMeta's 244
                // branch.
                if (articleCollectionAdapter != null && articleCollectionAdapter.getSelectedEditIds().size() > 0) {
                    if (articleCollectionAdapter.isSelectAll) {
                        new AlertDialogNoTitleDoubleBtnUtil(ArticleCollectionPageActivity.this).setConfirmBtnText("确定删除")
                                .confirmBtnOnclickListener(new DialogConfirmBtnClick() {

                                    @Override
                                    public void click() {
                                        CancelCollectionRequestBean cancelCollectionRequestBean = new CancelCollectionRequestBean();
                                        cancelCollectionRequestBean
                                                .setArticleIds(articleCollectionAdapter.getSelectedEditIds());
                                        httpClient.cancelCollection420(cancelCollectionRequestBean);
                                    }
                                }).seContent("您确定要全部删除？").show().setCancelText("重新选取").cancelBtnOnclickListener(new DialogConfirmBtnClick() {

                                    @Override
                                    public void click() {
                                    }
                                });
                    } else {

                        CancelCollectionRequestBean cancelCollectionRequestBean = new CancelCollectionRequestBean();
                        cancelCollectionRequestBean.setArticleIds(articleCollectionAdapter.getSelectedEditIds());
                        httpClient.cancelCollection420(cancelCollectionRequestBean);
                    }
                }


            }
        });

        // 左右 文字
        editChooserLeftTv = (TextView) findViewById(R.id.edit_chooser_left_tv);
        editChooserRightTv = (TextView) findViewById(R.id.edit_chooser_right_tv);



        /* 全部按钮 */
        articleClassifyAllTv = (TextView) findViewById(R.id.article_classify_all_tv);
        articleClassifyAllTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Since the status only takes the values wait, refresh and noMore, the second
                // condition is true just while a reload is in flight. Tapping the category that is
                // already active, or tapping any category during a reload, only closes the
                // chooser.
                if (currentType.equals("0") || (!classifyArticleLvLoadingStatus.equals("wait") && !classifyArticleLvLoadingStatus.equals("noMore"))) {

                    // 无论何时，点击 全部，左边的种类选择窗口都应该 选择 设置为 gone
                    chooserLayout.setVisibility(View.GONE);
                    articleClassifyLeftArrowIv.setBackgroundResource(R.drawable.arrow_down_bg);

                } else {
                    // currentType is set before setArticleClassifyBtn because that method reads it
                    // to choose the button to highlight. The status becomes "refresh" so that the
                    // response replaces the current rows.
                    currentType = "0";
                    setArticleClassifyBtn();

                    classifyArticleLvLoadingStatus = "refresh";
                    classifyArticleLvCurrentPage = 1;
                    httpClient.getCollectionList420(currentType, String.valueOf(classifyArticleLvCurrentPage),
                            String.valueOf(classifyArticlePageSize), isSort);

                    articleClassifyLeftTv.setText("全部");

                    // 无论何时，点击 全部，左边的种类选择窗口都应该 选择 设置为 gone
                    chooserLayout.setVisibility(View.GONE);
                    articleClassifyLeftArrowIv.setBackgroundResource(R.drawable.arrow_down_bg);
                }
            }
        });

        /* 左侧的点击下拉出现的文章分类按钮 */
        // 专家课堂
        articleClassifyExpertClassTv = (TextView) findViewById(R.id.article_classify_expert_class_tv);
        articleClassifyExpertClassTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same guard as the all button, with code "12", which is shown under the label
                // "分享会回顾".
                if (currentType.equals("12") || (!classifyArticleLvLoadingStatus.equals("wait") && !classifyArticleLvLoadingStatus.equals("noMore"))) {

                    // 无论何时，点击 专家，左边的种类选择窗口都应该 选择 设置为 gone
                    chooserLayout.setVisibility(View.GONE);
                    articleClassifyLeftArrowIv.setBackgroundResource(R.drawable.arrow_down_bg);

                } else {
                    currentType = "12";
                    setArticleClassifyBtn();

                    classifyArticleLvLoadingStatus = "refresh";
                    classifyArticleLvCurrentPage = 1;
                    httpClient.getCollectionList420(currentType, String.valueOf(classifyArticleLvCurrentPage),
                            String.valueOf(classifyArticlePageSize), isSort);

                    articleClassifyLeftTv.setText("分享会回顾");

                    // 无论何时，点击 专家，左边的种类选择窗口都应该 选择 设置为 gone
                    chooserLayout.setVisibility(View.GONE);
                    articleClassifyLeftArrowIv.setBackgroundResource(R.drawable.arrow_down_bg);
                }
            }
        });

        // 百家争鸣
        articleClassifyHundredSchoolTv = (TextView) findViewById(R.id.article_classify_hundred_school_tv);
        articleClassifyHundredSchoolTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same guard with code "31", shown under the label "百家争鸣".
                if (currentType.equals("31") || (!classifyArticleLvLoadingStatus.equals("wait") && !classifyArticleLvLoadingStatus.equals("noMore"))) {

                    // 无论何时，点击 百家，左边的种类选择窗口都应该 选择 设置为 gone
                    chooserLayout.setVisibility(View.GONE);
                    articleClassifyLeftArrowIv.setBackgroundResource(R.drawable.arrow_down_bg);

                } else {
                    currentType = "31";
                    setArticleClassifyBtn();

                    classifyArticleLvLoadingStatus = "refresh";
                    classifyArticleLvCurrentPage = 1;
                    httpClient.getCollectionList420(currentType, String.valueOf(classifyArticleLvCurrentPage),
                            String.valueOf(classifyArticlePageSize), isSort);

                    articleClassifyLeftTv.setText("百家争鸣");

                    // 无论何时，点击 百家，左边的种类选择窗口都应该 选择 设置为 gone
                    chooserLayout.setVisibility(View.GONE);
                    articleClassifyLeftArrowIv.setBackgroundResource(R.drawable.arrow_down_bg);
                }
            }
        });

        // 乐居热点
        articleClassifyYuejuHotTv = (TextView) findViewById(R.id.article_classify_yueju_hot_tv);
        articleClassifyYuejuHotTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same guard with code "11", shown under the label "热点文章".
                if (currentType.equals("11") || (!classifyArticleLvLoadingStatus.equals("wait") && !classifyArticleLvLoadingStatus.equals("noMore"))) {

                    // 无论何时，点击 热点，左边的种类选择窗口都应该 选择 设置为 gone
                    chooserLayout.setVisibility(View.GONE);
                    articleClassifyLeftArrowIv.setBackgroundResource(R.drawable.arrow_down_bg);

                } else {
                    currentType = "11";
                    setArticleClassifyBtn();

                    classifyArticleLvLoadingStatus = "refresh";
                    classifyArticleLvCurrentPage = 1;
                    httpClient.getCollectionList420(currentType, String.valueOf(classifyArticleLvCurrentPage),
                            String.valueOf(classifyArticlePageSize), isSort);

                    articleClassifyLeftTv.setText("热点文章");

                    // 无论何时，点击 热点，左边的种类选择窗口都应该 选择 设置为 gone
                    chooserLayout.setVisibility(View.GONE);
                    articleClassifyLeftArrowIv.setBackgroundResource(R.drawable.arrow_down_bg);

                }
            }
        });

        // 左侧点击事件
        leftTitleLayout = (RelativeLayout) findViewById(R.id.article_classify_left_layout);
        leftTitleLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 编辑模式下不可选择
                Boolean isShow = (Boolean) editTitleTv.getTag();
                // Opening the category chooser is blocked while the edit tag is true.
                if (!isShow) {
                    if (chooserLayout.getVisibility() == View.GONE) {
                        chooserLayout.setVisibility(View.VISIBLE);
                        articleClassifyLeftArrowIv.setBackgroundResource(R.drawable.arrow_up_bg);
                    } else {
                        chooserLayout.setVisibility(View.GONE);
                        articleClassifyLeftArrowIv.setBackgroundResource(R.drawable.arrow_down_bg);
                    }
                }
            }
        });

        // 右侧点击事件
        rightTitleLayout = (RelativeLayout) findViewById(R.id.article_classify_right_layout);
        rightTitleLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 编辑模式下不可选择
                Boolean isShow = (Boolean) editTitleTv.getTag();
                if (!isShow) {
                    // The label turns light gray when the flag is "true" and black when it is
                    // "false". Each toggle reloads page 1 with the new flag; in edit mode the
                    // toggle is blocked.
                    if (isSort.equals("false")) {
                        articleClassifyRightTv.setTextColor(AppParams.COLOR_TEXT_LIGHT_GRAY);
                        isSort = "true";
                    } else {
                        articleClassifyRightTv.setTextColor(AppParams.COLOR_TEXT_BLACK);
                        isSort = "false";
                    }

                    classifyArticleLvLoadingStatus = "refresh";
                    classifyArticleLvCurrentPage = 1;
                    httpClient.getCollectionList420(currentType, String.valueOf(classifyArticleLvCurrentPage),
                            String.valueOf(classifyArticlePageSize), isSort);
                }
            }
        });

        // 选择类别展开后的空白区域点击事件
        chooserLayout = (RelativeLayout) findViewById(R.id.article_classify_left_chooser_layout);
        // Tapping the chooser's own background closes it and resets the arrow.
        chooserLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                chooserLayout.setVisibility(View.GONE);
                articleClassifyLeftArrowIv.setBackgroundResource(R.drawable.arrow_down_bg);

            }
        });

        /* listview */
        leftArticleClassifyLv = (PullToRefreshListView) findViewById(R.id.left_article_classify_content_lv);
        leftArticleClassifyLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down is accepted only when no reload is in flight. It restarts from page
                // 1 under "refresh", so the response replaces the list.
                if (classifyArticleLvLoadingStatus.equals("wait") || classifyArticleLvLoadingStatus.equals("noMore")) {
                    classifyArticleLvLoadingStatus = "refresh";
                    classifyArticleLvCurrentPage = 1;
                    httpClient.getCollectionList420(currentType, String.valueOf(classifyArticleLvCurrentPage),
                            String.valueOf(classifyArticlePageSize), isSort);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Because "wait" already excludes "noMore", this runs exactly when the status is
                // "wait". It advances the page, for example from 1 to 2, and requests that page
                // for appending.
                if (classifyArticleLvLoadingStatus.equals("wait") && !classifyArticleLvLoadingStatus.equals("noMore")) {
                    classifyArticleLvCurrentPage++;
                    httpClient.getCollectionList420(currentType, String.valueOf(classifyArticleLvCurrentPage),
                            String.valueOf(classifyArticlePageSize), isSort);
                }
                // At the end of the data no request is made, so the pull indicator has to be
                // completed here through lvHandler.
                if (classifyArticleLvLoadingStatus.equals("noMore")) {
                    lvHandler.sendEmptyMessage(0);
                }
            }
        });

        leftArticleClassifyLv.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // 判断是否是 长按 item
                if (isItemLongClick) {
                    isItemLongClick = false;
                    return;
                } else {
                    Boolean isEditItem = (Boolean) editTitleTv.getTag();
                    // Positions include the list header at position 0, so row 0 of
                    // articleContentList is position 1.
                    CollectionItemBean420 collectionItemBean420 = (CollectionItemBean420) articleContentList.get(position - 1);
                    if (isEditItem) {
                        // 编辑模式设置状态
                        collectionItemBean420.setEditSelected(!collectionItemBean420.isEditSelected());
                        // 当前id是否被选中
                        if (collectionItemBean420.isEditSelected()) {
                            articleCollectionAdapter.getSelectedEditIds().add(new Long(collectionItemBean420.getArticleId()));
                        } else {
                            articleCollectionAdapter.getSelectedEditIds().remove(new Long(collectionItemBean420.getArticleId()));
                        }

                        articleEditHandler.sendEmptyMessage(0);
                    } else {
                        System.out.println(collectionItemBean420);
                        // An isShow value of 0 only shows a notice dialog. Any other value opens
                        // ArticleCustomPageActivity with a title derived from the type enum and
                        // the article id passed as a string.
                        if (collectionItemBean420.getIsShow() == 0) {
                            new AlertDialogNoTitle(ArticleCollectionPageActivity.this).seContent("非常抱歉，您收藏的这篇文章已被我们狠心下架，请去阅读其他好文章吧！").show().setCancelText("我知道了")
                                    .cencalBtnOnclickListener();
                        } else {
                            Intent intent = new Intent(ArticleCollectionPageActivity.this, ArticleCustomPageActivity.class);
                            intent.putExtra("articleTitle", Index400PageActivity.getArticleName(collectionItemBean420.getTypeEnum()));
                            intent.putExtra("articleId", String.valueOf(collectionItemBean420.getArticleId()));
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        leftArticleClassifyLv.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The flag is set first so that the click that follows this long press is ignored.
                // The dialog then removes just this one article when confirmed, whether or not
                // edit mode is on.
                isItemLongClick = true;
                new AlertDialogNoTitleDoubleBtnUtil(ArticleCollectionPageActivity.this).setConfirmBtnText("确定").confirmBtnOnclickListener(new DialogConfirmBtnClick() {

                    @Override
                    public void click() {
                        // adapter的getItem没有减去headview的，所以在此 -1
                        CollectionItemBean420 collectionItemBean420 = (CollectionItemBean420) articleContentList.get(position - 1);
                        CancelCollectionRequestBean cancelCollectionRequestBean = new CancelCollectionRequestBean();
                        ArrayList<Long> editIdList = new ArrayList<Long>();
                        editIdList.add(new Long(collectionItemBean420.getArticleId()));
                        cancelCollectionRequestBean.setArticleIds(editIdList);
                        httpClient.cancelCollection420(cancelCollectionRequestBean);
                    }
                }).seContent("确定删除？").show().setCancelText("取消").cancelBtnOnclickListener(new DialogConfirmBtnClick() {

                    @Override
                    public void click() {
                    }
                });
                // Returning false leaves the long press unconsumed, which is why the click handler
                // needs isItemLongClick.
                return false;
            }
        });
    }

    // 设置文章分类的4个按钮的选中状态
    public void setArticleClassifyBtn() {
        // 将分类按钮都设置为灰色文字及灰色背景
        articleClassifyAllTv.setBackgroundColor(AppParams.COLOR_TEXT_GRAY_22);
        articleClassifyExpertClassTv.setBackgroundColor(AppParams.COLOR_TEXT_GRAY_22);
        articleClassifyHundredSchoolTv.setBackgroundColor(AppParams.COLOR_TEXT_GRAY_22);
        articleClassifyYuejuHotTv.setBackgroundColor(AppParams.COLOR_TEXT_GRAY_22);

        articleClassifyAllTv.setTextColor(getResources().getColor(R.color.categary_gary));
        articleClassifyExpertClassTv.setTextColor(getResources().getColor(R.color.categary_gary));
        articleClassifyHundredSchoolTv.setTextColor(getResources().getColor(R.color.categary_gary));
        articleClassifyYuejuHotTv.setTextColor(getResources().getColor(R.color.categary_gary));

        if (currentType.equals("0")) {
            articleClassifyAllTv.setTextColor(getResources().getColor(R.color.white));
            articleClassifyAllTv.setBackgroundColor(getResources().getColor(R.color.yxx_text_blue_1));
        } else if (currentType.equals("11")) {
            articleClassifyYuejuHotTv.setTextColor(getResources().getColor(R.color.white));
            articleClassifyYuejuHotTv.setBackgroundColor(getResources().getColor(R.color.yxx_text_blue_1));
        } else if (currentType.equals("12")) {
            articleClassifyExpertClassTv.setTextColor(getResources().getColor(R.color.white));
            articleClassifyExpertClassTv.setBackgroundColor(getResources().getColor(R.color.yxx_text_blue_1));
        } else if (currentType.equals("31")) {
            articleClassifyHundredSchoolTv.setBackgroundColor(getResources().getColor(R.color.yxx_text_blue_1));
            articleClassifyHundredSchoolTv.setTextColor(getResources().getColor(R.color.white));
        }
    }
}
