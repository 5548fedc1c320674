/*
 * Shows the people who applied to one gathering as a paged pull-to-refresh list, ten per request
 * through getMeetingApplyList, or a "full" layout instead. onCreateView inflates once and requests
 * page 1. The pull gestures and refreshPage request further pages, and each result returns through
 * lvLoadingFinish. That method first compares the gathering's member list with its member limit.
 * When the limit is reached, it hides the list and ignores the page; otherwise it merges the rows
 * into curPersonList. The loadingStatus string ("wait", "refresh", "more", "noMore") and
 * curPageNum decide what each gesture requests.
 */
package com.fenlenor.yueju.managemeetingpersoncontentview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.ManageJoinMeetingPersonLvAdapter;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.GatheringDetail;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.ToastUtil;

import java.util.ArrayList;

// 已报名
public class ManageApplyJoinedMeetingPersonFragment extends Fragment {
    private View rootView;
    private TextView pageTitleTv;
    private PullToRefreshListView applyMeetingPersonLv;
    private RelativeLayout fullOfApplyPersonLayout;
    private ArrayList<ContentBean> curPersonList = new ArrayList<ContentBean>();
    private ManageJoinMeetingPersonLvAdapter adapter;
    /**
     * Stops the pull indicator via a queued message, after the pull-up callback returns.
     */
    private Handler applyMeetingPersonLvHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            applyMeetingPersonLv.onRefreshComplete();
        }
    };
    private static final int pageSize = 10;
    private int curPageNum = 1;  // 默认是从 1 开始
    /**
     * Starts as "wait"; the gestures only issue requests from "wait" or "noMore", so a second pull
     * while a request is pending is ignored.
     */
    private String loadingStatus = "wait";

    private YueJuHttpClient httpClient;
    private GatheringDetail gatheringDetail;

    private int meetingTagColor;   // 标签的背景色
    private int tvMargin;          // 标签的水平方向的Margin的长度
    private int meetingTagUnitWidth;  // 四个tag的单位宽度

    public ManageApplyJoinedMeetingPersonFragment() {
    }

    public ManageApplyJoinedMeetingPersonFragment(YueJuHttpClient httpClient, GatheringDetail gatheringDetail) {
        this.httpClient = httpClient;
        this.gatheringDetail = gatheringDetail;
    }

    public void setPageTitleTv(TextView pageTitleTv) {
        this.pageTitleTv = pageTitleTv;
    }

    /**
     * Restarts at page 1 and is skipped if no gathering was given; marking "refresh" makes
     * lvLoadingFinish replace rather than append.
     */
    public void refreshPage() {
        if (gatheringDetail != null) {
            loadingStatus = "refresh";
            curPageNum = 1;
            httpClient.getMeetingApplyList(gatheringDetail.getGatheringId(), curPageNum, pageSize);
        }
    }

    /**
     * Assumes gatheringDetail is non-null and its memberLimit parses as an integer, because
     * Integer.valueOf throws NumberFormatException otherwise; the check uses the gathering as held
     * here, not data from this result.
     */
    public void lvLoadingFinish(ContentBeanList contentBeanList) {
        //当报名人数达到人数上限，并且人数不为空时，显示已满，并且显示报名的图标；
        if (gatheringDetail.getMemberList() != null) {
            int memSize = gatheringDetail.getMemberList().size();
            // For example, a limit of "5" with 5 or more members shows the full layout and hides
            // the list, while 4 members keeps the list shown.
            if (Integer.valueOf(gatheringDetail.getMemberLimit()) <= memSize) {
                fullOfApplyPersonLayout.setVisibility(View.VISIBLE);
                applyMeetingPersonLv.setVisibility(View.GONE);
            } else {
                fullOfApplyPersonLayout.setVisibility(View.GONE);
                applyMeetingPersonLv.setVisibility(View.VISIBLE);
            }
        } else {
            fullOfApplyPersonLayout.setVisibility(View.GONE);
            applyMeetingPersonLv.setVisibility(View.VISIBLE);
        }

        // With the list hidden, the page is dropped and loadingStatus keeps its in-flight value,
        // so the gestures start no request until refreshPage runs.
        if (applyMeetingPersonLv.getVisibility() == View.VISIBLE) {
            ArrayList<ContentBean> personList = contentBeanList.getContentBeanList();
            System.out.println("ManageApplyJoinedMeetingPersonFragment:" + (personList != null ? personList.size() : 0));
            if (personList != null) {
                // A refresh result replaces the rows and clears the adapter's map; any other
                // status appends.
                if (loadingStatus.equals("refresh")) {
                    curPersonList.clear();
                    if (adapter != null) {
                        adapter.clearMap();
                    }
                }
                curPersonList.addAll(personList);
                // The adapter is created on the first non-null page with the "apply" mode and
                // wraps curPersonList, so later pages just notify it.
                if (adapter == null) {
                    adapter = new ManageJoinMeetingPersonLvAdapter(getActivity(), curPersonList, "apply", httpClient, gatheringDetail);
                    applyMeetingPersonLv.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // After page n is merged, curPageNum is n + 1, the page the next pull-up asks for.
                curPageNum = curPageNum + 1;
            }
            System.out.println("%%%%%%%%%%%");
            System.out.println(contentBeanList.isHasNext());
            System.out.println("%%%%%%%%%%%");
            // The server's hasNext flag alone decides whether pull-up may load again.
            if (contentBeanList.isHasNext()) {
                loadingStatus = "wait";  // 下次还可以刷新，进行加载 wait 状态
            } else {
                loadingStatus = "noMore";   // 下次刷新都没有东西要显示
            }

        }
        // The indicator is stopped whether the page was used or dropped.
        applyMeetingPersonLv.onRefreshComplete();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("123123ON CREATE VIEW !!!");
        // The view is built once and reused, and detached from any old parent before it is
        // returned again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_manage_apply_joined_meeting_person, container, false);
            // This must be found before any result arrives, because lvLoadingFinish toggles it on
            // every call.
            fullOfApplyPersonLayout = (RelativeLayout) rootView.findViewById(R.id.full_of_apply_person_layout);
            applyMeetingPersonLv = (PullToRefreshListView) rootView.findViewById(R.id.apply_meeting_person_lv);
            applyMeetingPersonLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    System.out.println("REFRESH!!!!!!!!!!!");
                    // Pull-down works from "wait" or "noMore", so it can reload after the last
                    // page.
                    if (loadingStatus.equals("wait") || loadingStatus.equals("noMore")) { // 下拉刷新，重新回到第一页，page设为 1
                        loadingStatus = "refresh";
                        curPageNum = 1;
                        httpClient.getMeetingApplyList(gatheringDetail.getGatheringId(), curPageNum, pageSize);
                    }
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    System.out.println("GETMORE!!!!!!!!!!!!!");
                    if (loadingStatus.equals("wait") && !loadingStatus.equals("noMore")) {  // 还有下一页有数据显示
                        loadingStatus = "more";
                        // Requests curPageNum, which lvLoadingFinish already moved past the last
                        // page received.
                        httpClient.getMeetingApplyList(gatheringDetail.getGatheringId(), curPageNum, pageSize);
                    }
                    // At the end of the data, the indicator is closed and a toast says there are
                    // no more applicants.
                    if (loadingStatus.equals("noMore")) {
                        applyMeetingPersonLvHandler.sendEmptyMessage(0);
                        ToastUtil.show(getActivity(), "没有更多应局者");
                    }
                }
            });
            if (gatheringDetail != null) {
                // The initial request is tagged "more", so its rows are added to the empty list.
                loadingStatus = "more";
                httpClient.getMeetingApplyList(gatheringDetail.getGatheringId(), curPageNum, pageSize);
            }
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        meetingTagColor = getActivity().getResources().getColor(R.color.meeting_list_blue_tag);
        tvMargin = DensityUtil.dip2px(getActivity(), 3);
        // Four equal tag widths: the screen width less two 16.8dp side margins and three 3dp gaps,
        // divided by 4 with integer division.
        meetingTagUnitWidth = (AppParams.SCREEN_WIDTH - DensityUtil.dip2px(getActivity(), 16.8f) * 2 - 3 * tvMargin) / 4;
    }


}
