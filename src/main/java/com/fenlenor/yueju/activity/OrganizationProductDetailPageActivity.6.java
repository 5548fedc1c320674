package com.fenlenor.yueju.activity;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.AppParams;
import java.util.HashMap;

// Handler that switches the product tabs: it updates text sizes, colours and visibility
// of the tab views, and adds a one-shot layout listener that restores the scroll
// position for the chosen tab.
public class OrganizationProductDetailPageActivity extends BaseActivity {
    private PullToRefreshScrollView organizationCenterScrollView;
    private RelativeLayout rlTopTabLayout;
    private RelativeLayout productCommentOuterLayout;
    private RelativeLayout productIntroOuterLayout;
    private RelativeLayout productCaseInnerLayout;
    private TextView productTitleRight, tvTopProductCase;
    private TextView tvTopProductDesc, tvTopProductComment;
    private TextView productRightTipTv, productLeftTipTv;
    private View topTitleRightLine2, topProductCaseLine, topProductDescLine, topProductCommentLine;
    private View productRightLine, productLeftLine;

    private RelativeLayout contentLayout;
    private HashMap<String, Integer> positionHm = new HashMap<String, Integer>();
    private String currentTabName = "desc";
    private int mScrollY;
    private int topMargin = 0;
    private int rlVisibleContentLayoutHeight;

    private int contentTopLayoutHeight;

    private ImageView ivHasLiveBg, ivHasLiveBg2;


    /**
     * 界面中的Tab标签改变
     */
    private void clickTabName(String tabName) {
        // Records the active tab before the view updates, so other code that reads currentTabName
        // sees the new tab even if one of the calls below throws.
        currentTabName = tabName;
        // Every tab view is first set back to its unselected state (16sp, gray, underline gone,
        // section hidden), and then only the chosen tab is highlighted. If tabName is not "desc",
        // "comment" or "case", no tab ends up highlighted and all three sections stay hidden.
        tvTopProductCase.setTextSize(16.0F);
        tvTopProductComment.setTextSize(16.0F);
        tvTopProductDesc.setTextSize(16.0F);
        productLeftTipTv.setTextSize(16.0F);
        productRightTipTv.setTextSize(16.0F);
        productTitleRight.setTextSize(16.0F);

        // Both live icons only get the pressed drawable under "desc"; under any other tab they
        // stay normal.
        ivHasLiveBg2.setBackgroundResource(R.drawable.ic_has_live_normal);
        ivHasLiveBg.setBackgroundResource(R.drawable.ic_has_live_normal);

        // Only one content section can be visible after this method, so contentLayout's height
        // changes with each tab, and the scroll position has to be checked again once layout runs.
        productCommentOuterLayout.setVisibility(View.GONE);
        productIntroOuterLayout.setVisibility(View.GONE);
        productCaseInnerLayout.setVisibility(View.GONE);
        productTitleRight.setTextColor(AppParams.COLOR_TEXT_GRAY);
        topTitleRightLine2.setVisibility(View.GONE);

        productRightTipTv.setTextColor(AppParams.COLOR_TEXT_GRAY);
        productRightLine.setVisibility(View.GONE);

        productLeftTipTv.setTextColor(AppParams.COLOR_TEXT_GRAY);
        productLeftLine.setVisibility(View.GONE);

        tvTopProductDesc.setTextColor(AppParams.COLOR_TEXT_GRAY);
        topProductDescLine.setVisibility(View.GONE);

        tvTopProductComment.setTextColor(AppParams.COLOR_TEXT_GRAY);
        topProductCommentLine.setVisibility(View.GONE);

        tvTopProductCase.setTextColor(AppParams.COLOR_TEXT_GRAY);
        topProductCaseLine.setVisibility(View.GONE);

        if (tabName.equals("desc")) {
            tvTopProductDesc.setTextSize(17.0F);
            productLeftTipTv.setTextSize(17.0F);
            ivHasLiveBg2.setBackgroundResource(R.drawable.ic_has_live_press);
            ivHasLiveBg.setBackgroundResource(R.drawable.ic_has_live_press);

            productIntroOuterLayout.setVisibility(View.VISIBLE);
            //外面
            productLeftTipTv.setTextColor(AppParams.YXX_COLOR_TEXT_BLUE_1);
            productLeftLine.setVisibility(View.VISIBLE);
            //里面
            tvTopProductDesc.setTextColor(AppParams.YXX_COLOR_TEXT_BLUE_1);
            topProductDescLine.setVisibility(View.VISIBLE);


            // The new section's height is not known until the next layout pass, so the scroll
            // correction is deferred to a global layout listener.
            ViewTreeObserver vto1 = contentLayout.getViewTreeObserver();
            vto1.addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself on its first call, so it runs once per
                            // tab switch. Without this it would fire on every later layout and
                            // keep moving the scroll position.
                            contentLayout.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                            int contentHeight = contentLayout.getHeight();
                            // If the content can scroll less than the sticky header height
                            // (contentTopLayoutHeight + topMargin), the pinned top tab bar could
                            // never be reached, so it is hidden. For example, with contentHeight
                            // 1500, visible height 1000, header 400 and margin 200, 500 < 600
                            // hides it.
                            if (contentHeight - rlVisibleContentLayoutHeight < contentTopLayoutHeight + topMargin) {
                                rlTopTabLayout.setVisibility(View.GONE);
                            }
                            // scrolled past the end of the new content: clamp to its bottom (or top if it fits)
                            if (mScrollY + rlVisibleContentLayoutHeight > contentHeight) {
                                // The whole section fits on screen, so the only valid offset is 0.
                                // mScrollY is reset here because no scroll event may fire to
                                // update it.
                                if (contentHeight <= rlVisibleContentLayoutHeight) {
                                    organizationCenterScrollView.getRefreshableView().scrollTo(0, 0);
                                    rlTopTabLayout.setVisibility(View.GONE);
                                    mScrollY = 0;
                                } else {
                                    if (contentHeight - rlVisibleContentLayoutHeight < contentTopLayoutHeight + topMargin) {
                                        rlTopTabLayout.setVisibility(View.GONE);
                                    }
                                    organizationCenterScrollView.getRefreshableView().scrollTo(0, contentHeight - rlVisibleContentLayoutHeight);
                                }
                                System.out.println("getViewHeight contentLayout1111 " + contentHeight + "  " + mScrollY);
                            } else {
                                // The restore below only happens while the pinned tab bar is
                                // showing, meaning the user had scrolled past the header.
                                // Otherwise the current offset is kept.
                                if (mScrollY > 0 && (rlTopTabLayout.getVisibility() == View.VISIBLE)) {
                                    // positionHm holds the last offset saved for each tab. A saved
                                    // offset that lies above the header end is ignored and the
                                    // current position is left as is, so the pinned bar is not
                                    // pushed off the screen.
                                    if (positionHm.containsKey("desc")) {
                                        int top = positionHm.get("desc");
                                        if (top < contentTopLayoutHeight + topMargin) {
                                        } else {
                                            organizationCenterScrollView.getRefreshableView().scrollTo(0, top);
                                        }
                                    } else {
                                        // This tab has no saved offset, so the view scrolls to
                                        // just below the header, where the section starts with the
                                        // tab bar still pinned.
                                        organizationCenterScrollView.getRefreshableView().scrollTo(0, contentTopLayoutHeight + topMargin);
                                    }
                                }
                            }
                        }
                    }
            );
        } else if (tabName.equals("comment")) {
            productRightTipTv.setTextSize(17.0F);
            tvTopProductComment.setTextSize(17.0F);
            productCommentOuterLayout.setVisibility(View.VISIBLE);

            productRightTipTv.setTextColor(AppParams.YXX_COLOR_TEXT_BLUE_1);
            productRightLine.setVisibility(View.VISIBLE);

            tvTopProductComment.setTextColor(AppParams.YXX_COLOR_TEXT_BLUE_1);
            topProductCommentLine.setVisibility(View.VISIBLE);

            // This works the same way as the "desc" listener, but restores the offset saved under
            // the "comment" key.
            ViewTreeObserver vto1 = contentLayout.getViewTreeObserver();
            vto1.addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            contentLayout.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                            int contentHeight = contentLayout.getHeight();
                            if (contentHeight - rlVisibleContentLayoutHeight < contentTopLayoutHeight + topMargin) {
                                rlTopTabLayout.setVisibility(View.GONE);
                            }
                            // scrolled past the end of the new content: clamp to its bottom (or top if it fits)
                            if (mScrollY + rlVisibleContentLayoutHeight > contentHeight) {
                                if (contentHeight <= rlVisibleContentLayoutHeight) {
                                    organizationCenterScrollView.getRefreshableView().scrollTo(0, 0);
                                    rlTopTabLayout.setVisibility(View.GONE);
                                    mScrollY = 0;
                                } else {
                                    if (contentHeight - rlVisibleContentLayoutHeight < contentTopLayoutHeight + topMargin) {
                                        rlTopTabLayout.setVisibility(View.GONE);
                                    }
                                    organizationCenterScrollView.getRefreshableView().scrollTo(0, contentHeight - rlVisibleContentLayoutHeight);
                                }
                                System.out.println("getViewHeight contentLayout2222 " + contentHeight + "   " + mScrollY);
                            } else {
                                if (mScrollY > 0 && (rlTopTabLayout.getVisibility() == View.VISIBLE)) {
                                    if (positionHm.containsKey("comment")) {
                                        int top = positionHm.get("comment");
                                        if (top < contentTopLayoutHeight + topMargin) {
                                        } else {
                                            organizationCenterScrollView.getRefreshableView().scrollTo(0, top);
                                        }
                                    } else {
                                        organizationCenterScrollView.getRefreshableView().scrollTo(0, contentTopLayoutHeight + topMargin);
                                    }
                                }
                            }
                        }
                    }
            );
        } else if (tabName.equals("case")) {
            productCaseInnerLayout.setVisibility(View.VISIBLE);
            productTitleRight.setTextSize(17.0F);
            productTitleRight.setTextColor(AppParams.YXX_COLOR_TEXT_BLUE_1);

            topTitleRightLine2.setVisibility(View.VISIBLE);

            tvTopProductCase.setTextSize(17.0F);
            tvTopProductCase.setTextColor(AppParams.YXX_COLOR_TEXT_BLUE_1);
            topProductCaseLine.setVisibility(View.VISIBLE);

            // This works the same way as the "desc" listener, but restores the offset saved under
            // the "case" key.
            ViewTreeObserver vto1 = contentLayout.getViewTreeObserver();
            vto1.addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            contentLayout.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                            int contentHeight = contentLayout.getHeight();
                            if (contentHeight - rlVisibleContentLayoutHeight < contentTopLayoutHeight + topMargin) {
                                rlTopTabLayout.setVisibility(View.GONE);
                            }
                            // scrolled past the end of the new content: clamp to its bottom (or top if it fits)
                            if (mScrollY + rlVisibleContentLayoutHeight > contentHeight) {
                                if (contentHeight <= rlVisibleContentLayoutHeight) {
                                    organizationCenterScrollView.getRefreshableView().scrollTo(0, 0);
                                    rlTopTabLayout.setVisibility(View.GONE);
                                    mScrollY = 0;
                                } else {
                                    if (contentHeight - rlVisibleContentLayoutHeight < contentTopLayoutHeight + topMargin) {
                                        rlTopTabLayout.setVisibility(View.GONE);
                                    }
                                    organizationCenterScrollView.getRefreshableView().scrollTo(0, contentHeight - rlVisibleContentLayoutHeight);
                                }
                                System.out.println("getViewHeight contentLayout333 " + contentHeight + "   " + mScrollY);
                            } else {
                                if (mScrollY > 0 && (rlTopTabLayout.getVisibility() == View.VISIBLE)) {
                                    if (positionHm.containsKey("case")) {
                                        int top = positionHm.get("case");
                                        if (top < contentTopLayoutHeight + topMargin) {
                                        } else {
                                            organizationCenterScrollView.getRefreshableView().scrollTo(0, top);
                                        }
                                    } else {
                                        organizationCenterScrollView.getRefreshableView().scrollTo(0, contentTopLayoutHeight + topMargin);
                                    }
                                }
                            }
                        }
                    }
            );
        }
    }


}
