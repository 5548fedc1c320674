/*
 * Shows a paged, pull-to-refresh list of gatherings shared by one user, where uid "0" means the
 * current user's own list. Requests go through get400UserGatheringList, and
 * responseGetGatheringData appends each page, picks an adapter by gatheringType ("1" or other) and
 * advances pageNo. The string meetingLoadingStatus (wait, refresh, more, noMore) decides whether a
 * pull may send a request. Page 1 of the user's own list is cached, and a network error with code
 * 176 replays that cache through the same handler. An empty response replaces the list area with a
 * placeholder fragment.
 */
package com.fenlenor.yueju.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.GatheringSponsorAdapter;
import com.fenlenor.yueju.adapter.NormalGatheringSponsorAdapter;
import com.fenlenor.yueju.fragment.GatheringMineFragmen;
import com.fenlenor.yueju.fragment.GatheringOtherFragment;
import com.fenlenor.yueju.net.beans.GatheringData;
import com.fenlenor.yueju.net.beans.GatheringDetail;
import com.fenlenor.yueju.util.PageTitleUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SponsorGatheringActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * The intent extra overwrites this value in onCreate. Every test is written as
     * "0".equals(uid), so a missing extra simply counts as another user's list.
     */
    private String uid = "0";

    /**
     * This holds the next page to request. It starts at 1, goes up after each non-empty page and
     * is reset to 1 by pull-down.
     */
    private int pageNo = 1;

    private int pageSize = 10;

    private PullToRefreshListView listView;

    /**
     * Status values: "wait" means idle and more pages may exist; "refresh" and "more" mean a
     * request is pending; "noMore" means the last page was reached.
     */
    private String meetingLoadingStatus = "wait";

    private GatheringSponsorAdapter meetingAdapter;

    private NormalGatheringSponsorAdapter normalMeetingAdapter;

    /**
     * This list accumulates all pages and is the same list handed to either adapter, so
     * notifyDataSetChanged shows appended items. onItemClick also reads from it.
     */
    private List<GatheringDetail> curGatheringDetails = new ArrayList<GatheringDetail>();

    /**
     * This ends the pull indicator from a posted message; pull-up sends one when no more pages
     * exist.
     */
    private Handler meetingLvHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            listView.onRefreshComplete();
        }
    };

    private Gson gson;

    private List<GatheringDetail> gatheringDetailsData;

    private FragmentManager fragmentManager;

    private Intent intent;

    private String gatheringType;

    private String listType;

    /**
     * For request 176, an offline first load of the user's own list falls back to the cached JSON.
     * The refresh indicator is then stopped and the status returned to wait so a later pull can
     * retry.
     */
    @Override
    public void requestNetWorkErr(int requestCode) {

        super.requestNetWorkErr(requestCode);

        if (requestCode == 176) {

            // Only page 1 of the own list is replayed. Because the replay goes through
            // responseGetGatheringData, it re-caches the data and moves pageNo to 2, as a live
            // response would.
            if (pageNo == 1 && "0".equals(uid)) {
                String saveMineCreateMeetingJsonStr = SharedUtil.getShareData(SponsorGatheringActivity.this, "mine_create_meeting_json_response");
                if (saveMineCreateMeetingJsonStr != null && !saveMineCreateMeetingJsonStr.equals("")) {

                    GatheringData gatheringData = gson.fromJson(saveMineCreateMeetingJsonStr, GatheringData.class);
                    responseGetGatheringData(gatheringData);
                }
            }
            if (listView != null) {
                listView.onRefreshComplete();
            }
            meetingLoadingStatus = "wait";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponsor_gathering);
        gson = new Gson();
        // 获取Intent对象  
        intent = getIntent();

        // The extras must be read before initView, because initView picks the page title from uid.
        uid = intent.getStringExtra("uid");
        gatheringType = intent.getStringExtra("gatheringType");
        listType = intent.getStringExtra("listType");
        initView();
        // The fragment manager must be set before the first response arrives, since the
        // empty-result branch uses it.
        fragmentManager = this.getFragmentManager();

        /*
        * [uid] 0-我分享的
        * [gtype] 1-普通局
        * [page] 页码
        * [count] 每页数量
         */
        httpClient.get400UserGatheringList(uid, gatheringType, listType, pageNo + "", pageSize + "");

    }

    /**
     * The response may come from the network or from the cached replay in requestNetWorkErr, and
     * the same code handles both.
     */
    @Override
    protected void responseGetGatheringData(GatheringData gatheringData) {

        if (gatheringData != null) {
            // Only page 1 of the current user's own list is cached, matching the offline fallback,
            // which replays page 1 alone.
            if (pageNo == 1 && "0".equals(uid)) {

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("mine_create_meeting_json_response", gson.toJson(gatheringData));
                SharedUtil.saveSharedData(SponsorGatheringActivity.this, map);
            }

            gatheringDetailsData = gatheringData.getData();
            //判断获取到的数据是否为空 ，若为空则显示空白页面,若不为空则调用普通局或沙龙局列表的适配器
            if (gatheringDetailsData != null && gatheringDetailsData.size() > 0) {
                // On refresh, the accumulated list and the active adapter's map are cleared, so
                // page 1 replaces the old rows instead of being appended to them.
                if (meetingLoadingStatus.equals("refresh")) {
                    curGatheringDetails.clear();
                    //普通局还是 沙龙局，调用不同适配器
                    if (gatheringType.equals("1")) {
                        if (normalMeetingAdapter != null) {
                            normalMeetingAdapter.clearMap();
                        }
                    } else {
                        if (meetingAdapter != null) {
                            meetingAdapter.clearMap();
                        }
                    }
                }

                // Example: the first page brings 10 items and pageNo goes from 1 to 2; a pull-up
                // adds 10 more, the list holds 20 and pageNo becomes 3.
                curGatheringDetails.addAll(gatheringDetailsData);
                //判断沙龙类型 调用不同适配器
                if (gatheringType.equals("1")) {
                    // The adapter is created and attached on the first non-empty page; later pages
                    // only notify it of the change.
                    if (normalMeetingAdapter == null) {
                        normalMeetingAdapter = new NormalGatheringSponsorAdapter(SponsorGatheringActivity.this, uid, curGatheringDetails);
                        listView.setAdapter(normalMeetingAdapter);
                    } else {
                        normalMeetingAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (meetingAdapter == null) {
                        meetingAdapter = new GatheringSponsorAdapter(SponsorGatheringActivity.this, uid, curGatheringDetails);
                        listView.setAdapter(meetingAdapter);
                    } else {
                        meetingAdapter.notifyDataSetChanged();
                    }
                }
                listView.onRefreshComplete();
                pageNo++;

                // The server's hasNext flag decides whether the next pull-up may request another
                // page.
                if (gatheringData.isHasNext()) {
                    meetingLoadingStatus = "wait";
                } else {
                    meetingLoadingStatus = "noMore";
                }
            } else {//获取到的数据为空
                // Any empty response marks noMore and swaps a fragment into
                // sponsor_gathering_fragment: GatheringMineFragmen with a pageName argument for
                // the own list, GatheringOtherFragment otherwise.
                listView.onRefreshComplete();
                meetingLoadingStatus = "noMore";
                //我分享的局时，加载空白页面
                if ("0".equals(uid)) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    GatheringMineFragmen gatheringMineFragmen = new GatheringMineFragmen();
                    Bundle bundle = new Bundle();
                    bundle.putString("pageName", "SponsorGatheringActivity");
                    gatheringMineFragmen.setArguments(bundle);
                    fragmentTransaction.replace(R.id.sponsor_gathering_fragment, gatheringMineFragmen);
                    fragmentTransaction.commit();
                } else {//他分享的局时，加载未找到相关内容页面
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    GatheringOtherFragment gatheringOtherFragment = new GatheringOtherFragment();
                    fragmentTransaction.replace(R.id.sponsor_gathering_fragment, gatheringOtherFragment);
                    fragmentTransaction.commit();
                }
            }
        }
    }

    private void initView() {

        // The title depends on whose gatherings are shown, the current user's (uid "0") or another
        // user's.
        if ("0".equals(uid)) {
            PageTitleUtil.setPagename(this, "我分享的");
        } else {
            PageTitleUtil.setPagename(this, "他分享的");
        }
        PageTitleUtil.cancelSetting(this);
        listView = (PullToRefreshListView) findViewById(R.id.sponsor_gathering_list_lv);
        //绑定适配器点击事件
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                System.out.println("REFRESH!!!!!!!!!!!");
                // Pull-down works only when no request is pending ("wait" or "noMore"), and it
                // restarts from page 1.
                if (meetingLoadingStatus.equals("wait") || meetingLoadingStatus.equals("noMore")) {
                    meetingLoadingStatus = "refresh";
                    pageNo = 1;
                    httpClient.get400UserGatheringList(uid, gatheringType, listType, pageNo + "", pageSize + "");
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                System.out.println("GETMORE!!!!!!!!!!!!!");
                // Pull-up sends a request only from "wait", and it marks the state "more" so that
                // a second pull cannot send a duplicate request.
                if (meetingLoadingStatus.equals("wait") && !meetingLoadingStatus.equals("noMore")) {
                    meetingLoadingStatus = "more";
                    httpClient.get400UserGatheringList(uid, gatheringType, listType, pageNo + "", pageSize + "");
                }

                // With no more pages, the indicator is stopped through the handler and a toast
                // tells the user.
                if (meetingLoadingStatus.equals("noMore")) {

                    meetingLvHandler.sendEmptyMessage(0);
                    ToastUtil.show(SponsorGatheringActivity.this, "没有更多局");
                }
            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();

        MobclickAgent.onEvent(this, "551");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        //点击沙龙分享局适配器
        if (!curGatheringDetails.get(position - 1).getGtype().equals("1")) {
            Intent intent = new Intent(this, ShareMeetingDetailInfoPageActivity.class);
            intent.putExtra("meetingId", curGatheringDetails.get(position - 1).getGatheringId());
            startActivity(intent);
        }
    }
}
