/*
 * Shows one gathering's reply entries as a paged pull-to-refresh list, fetched ten at a time
 * through getMeetingReplyList. onCreateView inflates the view once and asks for the first page.
 * Pull-down, pull-up and refreshPage ask for more, and each result comes back through
 * lvLoadingFinish, which fills curPersonList and the adapter built over it. The string
 * loadingStatus ties these together: it records whether a request is under way and whether its
 * rows replace or extend the list. lvLoadingFinish must run once after each request for that state
 * to move on.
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

/**
 * 已签到
 */
public class ManageAlreadyJoinedMeetingPersonFragment extends Fragment {
    private View rootView;
    private TextView pageTitleTv;
    private PullToRefreshListView applyMeetingPersonLv;
    private ArrayList<ContentBean> curPersonList = new ArrayList<ContentBean>();
    private ManageJoinMeetingPersonLvAdapter adapter;
    /**
     * Ends the refreshing indicator through a queued message, so it runs after the pull-up
     * callback has returned rather than inside it.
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
     * Holds one of "wait" (idle, more pages exist), "refresh" (page 1 requested, rows will be
     * replaced), "more" (next page requested, rows will be appended) or "noMore" (server said no
     * next page); the gestures start a request only from wait or noMore.
     */
    private String loadingStatus = "wait";

    private YueJuHttpClient httpClient;
    private GatheringDetail gatheringDetail;

    private int meetingTagColor;   // 标签的背景色
    private int tvMargin;          // 标签的水平方向的Margin的长度
    private int meetingTagUnitWidth;  // 四个tag的单位宽度

    public ManageAlreadyJoinedMeetingPersonFragment() {
    }

    public ManageAlreadyJoinedMeetingPersonFragment(YueJuHttpClient httpClient, GatheringDetail gatheringDetail) {
        this.httpClient = httpClient;
        this.gatheringDetail = gatheringDetail;
    }

    public void setPageTitleTv(TextView pageTitleTv) {
        this.pageTitleTv = pageTitleTv;
    }

    /**
     * Reloads from page 1 without a gesture and does nothing while gatheringDetail is null;
     * because the status is "refresh", the next lvLoadingFinish drops the old rows first.
     */
    public void refreshPage() {
        if (gatheringDetail != null) {
            loadingStatus = "refresh";
            curPageNum = 1;
            httpClient.getMeetingReplyList(gatheringDetail.getGatheringId(), curPageNum, pageSize);
        }
    }

    /**
     * Expects a non-null result; a null inner list leaves the rows and curPageNum as they were,
     * but the status is still updated from isHasNext and the indicator is stopped.
     */
    public void lvLoadingFinish(ContentBeanList contentBeanList) {
        ArrayList<ContentBean> personList = contentBeanList.getContentBeanList();
        System.out.println("ManageAlreadyJoinedMeetingPersonFragment:" + (personList != null ? personList.size() : 0));
        if (personList != null) {
            // Only a refresh result clears the rows; a "more" result is appended after the
            // existing ones.
            if (loadingStatus.equals("refresh")) {
                curPersonList.clear();
                if (adapter != null) {
                    adapter.clearMap();
                }
            }
            curPersonList.addAll(personList);
            // The adapter is made on the first non-null page and reads curPersonList, so later
            // pages only need a change notification.
            if (adapter == null) {
                adapter = new ManageJoinMeetingPersonLvAdapter(getActivity(), curPersonList, "reply", httpClient, gatheringDetail);
                applyMeetingPersonLv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // The page advances only when rows arrived: the first load asks for page 1 and leaves
            // 2, a pull-up then asks for 2 and leaves 3, and a pull-down resets to 1 so its result
            // again leaves 2.
            curPageNum = curPageNum + 1;
        }
        if (contentBeanList.isHasNext()) {
            loadingStatus = "wait";  // 下次还可以刷新，进行加载 wait 状态
        } else {
            loadingStatus = "noMore";   // 下次刷新都没有东西要显示
        }
        applyMeetingPersonLv.onRefreshComplete();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("123123ON CREATE VIEW !!!");
        // The inflated view is kept across view recreation; on reuse it is detached from its old
        // parent, since adding a view that already has a parent throws IllegalStateException.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_manage_already_joined_meeting_person, container, false);
            applyMeetingPersonLv = (PullToRefreshListView) rootView.findViewById(R.id.apply_meeting_person_lv);
            applyMeetingPersonLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    System.out.println("REFRESH!!!!!!!!!!!");
                    // Pull-down is also allowed after the last page, so a full reload is always
                    // possible once the previous request has finished.
                    if (loadingStatus.equals("wait") || loadingStatus.equals("noMore")) { // 下拉刷新，重新回到第一页，page设为 1
                        loadingStatus = "refresh";
                        curPageNum = 1;
                        httpClient.getMeetingReplyList(gatheringDetail.getGatheringId(), curPageNum, pageSize);
                    }
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    System.out.println("GETMORE!!!!!!!!!!!!!");
                    if (loadingStatus.equals("wait") && !loadingStatus.equals("noMore")) {  // 还有下一页有数据显示
                        loadingStatus = "more";
                        // curPageNum already points one past the last page received.
                        httpClient.getMeetingReplyList(gatheringDetail.getGatheringId(), curPageNum, pageSize);
                    }
                    if (loadingStatus.equals("noMore")) {
                        applyMeetingPersonLvHandler.sendEmptyMessage(0);
                        ToastUtil.show(getActivity(), "没有更多申请者");
                    }
                }
            });
            // The first page is requested as "more", so it is appended to the still-empty list.
            if (gatheringDetail != null) {
                loadingStatus = "more";
                httpClient.getMeetingReplyList(gatheringDetail.getGatheringId(), curPageNum, pageSize);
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
        // Splits the screen width, less 16.8dp on each side and three 3dp gaps, into four equal
        // tags; for example, if dip2px gives 50 and 9 on a 1080px screen, (1080 - 100 - 27) / 4 =
        // 238 after integer division.
        meetingTagUnitWidth = (AppParams.SCREEN_WIDTH - DensityUtil.dip2px(getActivity(), 16.8f) * 2 - 3 * tvMargin) / 4;
    }


}
