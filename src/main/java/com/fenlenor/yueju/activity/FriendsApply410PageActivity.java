/*
 * Shows friend requests in a pull-to-refresh list, fetched ten per page, and lets the user accept
 * pending ones. Replies arrive through BaseActivity callbacks that follow httpClient requests. The
 * paging state string and page decide whether a reply replaces or appends to
 * currentFriendApply410List, which the adapter reads directly. Accepting stores agreePosition and
 * friendId, then a code 220 meta reply marks the row as agreed and sends a greeting over
 * RongIMClient. When the send succeeds, the friend's profile is fetched and saved in the
 * conversation database.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.ConverSationBeen;
import com.fenlenor.yueju.net.beans.FriendApplyListItemBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.net.beans.request.AgreeFriendApplyRequestBean;
import com.fenlenor.yueju.net.beans.request.YueJuAnalysisRequestBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.ArrayList;

public class FriendsApply410PageActivity extends BaseActivity {
    private PullToRefreshListView friendApplyList;
    private FriendApplyAdapter friendApplyAdapter;

    /**
     * Page number of the latest request, starting at 1: pull-down resets it to 1, pull-up adds 1,
     * and a failed pull-up takes the 1 back.
     */
    private int page = 1;
    /**
     * Holds only the items of the latest reply; responseGetFriendApplyList clears and refills it
     * before merging it into currentFriendApply410List.
     */
    private ArrayList<FriendApplyListItemBean> myFriendApply410List = new ArrayList<FriendApplyListItemBean>();
    /**
     * Every row shown so far; the adapter indexes this list directly, so adapter positions match
     * list indexes.
     */
    private ArrayList<FriendApplyListItemBean> currentFriendApply410List = new ArrayList<FriendApplyListItemBean>();
    /**
     * Paging state: "wait" is idle with more pages possible, "refresh" and "more" mean a fetch is
     * in flight, and "noMore" means page reached totalPage. Both pull listeners check it, so
     * overlapping fetches are not started.
     */
    private String moreSearchResultLoadingStatus = "wait";
    /**
     * Closes the pull indicator from a queued message when pull-up finds no more pages.
     */
    private Handler reflushHandler = new Handler() {
        public void handleMessage(Message msg) {
            friendApplyList.onRefreshComplete();
        }
    };
    /**
     * User id of the request last accepted; set by the row's agree click and read later by the
     * greeting send, the profile fetch and the database save.
     */
    private String friendId;
    private LoadingDialogUtil loadingDialogUtil;
    //圆形图片显示配制
    private DisplayImageOptions circlePicOptions;
    private TextView tvNoFriendApplyTips;
    /**
     * Index into currentFriendApply410List of the row last accepted, used by responseMeta to
     * switch that row to "10".
     */
    private int agreePosition;
    /**
     * The greeting send callback posts here, so the profile fetch runs from this handler's message
     * queue instead of inside the RongIMClient callback.
     */
    private Handler saveUserInfoHandler = new Handler() {
        public void handleMessage(Message msg) {
            /**
             * 当用户之间为好友时 对融云数据库需要存储的对方值进行存储
             *
             * conversationUserName   融云对方的userName
             * conversationUserHeadUrl  融云对方的userPic
             * conversationStatus  融云对方的userStatus
             */
            if (AppContent.conversationDbService != null) {
                // The reply arrives in responseGetUserInfo400, which writes the record under the
                // same friendId.
                httpClient.getUserInfo400(friendId);
            }
        }
    };


    public void requestNetWorkErr(int errRequestCode) {
        super.requestNetWorkErr(errRequestCode);
        friendApplyList.onRefreshComplete();
        // A failed fetch goes back to "wait" so the user can retry. A failed pull-up also rolls
        // page back, so the next pull-up asks for the same page again.
        if (moreSearchResultLoadingStatus.equals("more")) {
            page -= 1;
        }
        moreSearchResultLoadingStatus = "wait";
    }

    /**
     * 更新数据库中聊天参与者的信息*
     */
    @Override
    public void responseGetUserInfo400(UserInfo400ResponseBean userInfo400ResponseBean) {
        super.responseGetUserInfo400(userInfo400ResponseBean);
        if (userInfo400ResponseBean != null && userInfo400ResponseBean.getUserInfo() != null) {
            ConverSationBeen converSationBeen = new ConverSationBeen();
            converSationBeen.setConversationUserName(userInfo400ResponseBean.getUserInfo().getUserName());
            converSationBeen.setConversationUserHeadUrl(userInfo400ResponseBean.getUserInfo().getHeaderUrl());
            // The conversation status is set only when the profile reports "2"; otherwise the bean
            // keeps its default.
            if (userInfo400ResponseBean.getUserInfo().getStatus().equals("2")) {
                converSationBeen.setConversationStatus("2");
            }
            // Keyed by friendId, so the field must still hold the accepted user's id when this
            // reply arrives.
            AppContent.conversationDbService.saveConverSationBeen(converSationBeen, friendId);
        }
    }

    public void responseMeta(int responseCode, Meta meta) {
        super.responseMeta(responseCode, meta);
        // Only code 220 with state 0 is treated as a successful accept here; other meta replies
        // reach the base class and nothing else.
        if (responseCode == 220 && meta.getState() == 0) {
            // Greets the new friend in a private conversation; the profile save waits for
            // onSuccess, and a failed send skips it.
            TextMessage myTextMessage = TextMessage.obtain("我们已经是好友啦，以后多交流~");
            RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, friendId, myTextMessage, null, null, new RongIMClient.SendMessageCallback() {
                @Override
                public void onSuccess(Integer integer) {
                    saveUserInfoHandler.sendEmptyMessage(0);
                }

                @Override
                public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                }
            }, null);
            // The row is marked agreed at once, regardless of the send outcome, so the next bind
            // draws the agreed button style.
            currentFriendApply410List.get(agreePosition).setApplyStatus("10");
            friendApplyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取好友申请列表返回的数据解析*
     */
    @Override
    public void responseGetFriendApplyList(ContentBeanList contentBeanList) {
        super.responseGetFriendApplyList(contentBeanList);
        if (contentBeanList != null) {
            ArrayList<ContentBean> contentBeanList2 = contentBeanList.getContentBeanList();
            myFriendApply410List.clear();
            for (int i = 0; i < contentBeanList2.size(); i++) {
                // The cast requires every ContentBean in this reply to be a
                // FriendApplyListItemBean.
                FriendApplyListItemBean myFriendInfo410 = (FriendApplyListItemBean) contentBeanList2.get(i);
                myFriendApply410List.add(myFriendInfo410);
            }

            // "refresh" replaces the list and "more" appends to it; any other state replaces it,
            // which covers the first load from onCreate running in "wait".
            if (moreSearchResultLoadingStatus.equals("refresh")) {
                currentFriendApply410List.clear();
                currentFriendApply410List.addAll(myFriendApply410List);
            } else if (moreSearchResultLoadingStatus.equals("more")) {
                currentFriendApply410List.addAll(myFriendApply410List);
            } else {
                currentFriendApply410List.clear();
                currentFriendApply410List.addAll(myFriendApply410List);
            }
            // An empty merged list hides the list view and shows the no-request tip instead.
            if (currentFriendApply410List.size() > 0) {
                tvNoFriendApplyTips.setVisibility(View.GONE);
                friendApplyList.setVisibility(View.VISIBLE);
            } else {
                tvNoFriendApplyTips.setVisibility(View.VISIBLE);
                friendApplyList.setVisibility(View.GONE);
            }
            // The adapter is created on the first reply, and later replies only notify it.
            if (friendApplyAdapter == null) {
                friendApplyAdapter = new FriendApplyAdapter();
                friendApplyList.setAdapter(friendApplyAdapter);
            } else {
                friendApplyAdapter.notifyDataSetChanged();
            }
            friendApplyList.onRefreshComplete();
            // Example with totalPage 3: after page 2 the state returns to "wait", so another
            // pull-up may fetch page 3; after page 3 it becomes "noMore".
            if (page < contentBeanList.getTotalPage()) {
                moreSearchResultLoadingStatus = "wait";
            } else {
                moreSearchResultLoadingStatus = "noMore";
            }
            loadingDialogUtil.dismiss();
        } else {
            // A null reply shows the empty tip even if earlier pages' rows are still in the list,
            // and undoes a pull-up page increment as requestNetWorkErr does.
            tvNoFriendApplyTips.setVisibility(View.VISIBLE);
            friendApplyList.setVisibility(View.GONE);
            friendApplyList.onRefreshComplete();
            if (moreSearchResultLoadingStatus.equals("more")) {
                page -= 1;
            }
            moreSearchResultLoadingStatus = "wait";
            loadingDialogUtil.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_apply_410_list_page);
        loadingDialogUtil = new LoadingDialogUtil(this);
        // The dialog is dismissed by responseGetFriendApplyList when the first reply arrives.
        loadingDialogUtil.show();
        initView();
        httpClient.getFriendApplyList(page, 10);
        // Shows default_avatar while loading or for an empty URL and default_avatar_has_url when
        // loading fails, caching images in memory and on disk.
        circlePicOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_avatar).showImageForEmptyUri(R.drawable.default_avatar).showImageOnFail(R.drawable.default_avatar_has_url).cacheInMemory(true).cacheOnDisc(true).displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(FriendsApply410PageActivity.this, 0))).build();
    }

    private void initView() {
        RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        tvNoFriendApplyTips = (TextView) findViewById(R.id.tv_no_friend_apply_tips);
        friendApplyList = (PullToRefreshListView) findViewById(R.id.friend_apply_list_view);
        // BOTH enables pull-down to refresh and pull-up to load the next page.
        friendApplyList.setMode(PullToRefreshBase.Mode.BOTH);
        friendApplyList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Pull-down is ignored while a fetch is in flight; from "noMore" it is allowed and
                // restarts paging at page 1.
                if (moreSearchResultLoadingStatus.equals("wait") || moreSearchResultLoadingStatus.equals("noMore")) {
                    moreSearchResultLoadingStatus = "refresh";
                    page = 1;
                    httpClient.getFriendApplyList(page, 10);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Pull-up fetches only from "wait"; page is raised before the request and lowered
                // again if the request fails.
                if (moreSearchResultLoadingStatus.equals("wait")) {
                    if (!moreSearchResultLoadingStatus.equals("noMore")) {
                        moreSearchResultLoadingStatus = "more";
                        page += 1;
                        httpClient.getFriendApplyList(page, 10);
                    }
                }
                // With no more pages nothing is fetched, so the indicator is closed through
                // reflushHandler, whose message runs after this listener returns.
                if (moreSearchResultLoadingStatus.equals("noMore")) {
                    reflushHandler.sendEmptyMessage(0);
                }
            }
        });
        friendApplyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(FriendsApply410PageActivity.this, OtherUserActivity2.class);
                // Position is reduced by 1 to index currentFriendApply410List, treating position 0
                // as the list's header row.
                String myFriendUserId = currentFriendApply410List.get(position - 1).getBasicInfo().getUserId() + "";
                String userName = currentFriendApply410List.get(position - 1).getBasicInfo().getUserName();
                // The uid and userName extras are added when no user details are loaded or when
                // the row's user differs from the loaded uid; for the loaded user's own row the
                // activity starts without them.
                if (AppContent.USER_DETIALS_INFO == null) {
                    it.putExtra("uid", myFriendUserId);
                    it.putExtra("userName", userName);
                } else if (AppContent.USER_DETIALS_INFO != null && !myFriendUserId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                    it.putExtra("uid", myFriendUserId);
                    it.putExtra("userName", userName);
                }
                startActivity(it);
            }
        });

    }

    /***
     * 好友申请列表item的适配器
     */
    public class FriendApplyAdapter extends BaseAdapter {
        @Override
        public int getCount() {

            return currentFriendApply410List.size();
        }

        @Override
        public Object getItem(int position) {
            return currentFriendApply410List.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHold viewHold;
            // New rows inflate the item layout and cache their child views in a ViewHold tag;
            // recycled rows reuse that holder.
            if (convertView == null) {
                viewHold = new ViewHold();
                convertView = View.inflate(FriendsApply410PageActivity.this, R.layout.item_apply_friends_410_list, null);
                viewHold.ivApplyFriendUserAvater = (ImageView) convertView.findViewById(R.id.iv_apply_friend_user_avater);
                viewHold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                viewHold.ivSmallDiliver = (ImageView) convertView.findViewById(R.id.iv_small_diliver);
                viewHold.ivBigDiliver = (ImageView) convertView.findViewById(R.id.iv_big_diliver);


                viewHold.tvApplBecomeUserName = (TextView) convertView.findViewById(R.id.tv_apply_become_user_name);
                viewHold.tvAttachedMessage = (TextView) convertView.findViewById(R.id.tv_attached_message);
                viewHold.tvAgreeBecomeFriends = (TextView) convertView.findViewById(R.id.tv_agree_become_friends);
                viewHold.tvAgreeBecomeFriends.setTag(Integer.valueOf(position));
                convertView.setTag(viewHold);
            } else {
                viewHold = (ViewHold) convertView.getTag();
            }
            // Both dividers are set to 2 pixels on every bind, since layout params heights are in
            // pixels.
            RelativeLayout.LayoutParams smallDiliverparm = (RelativeLayout.LayoutParams) viewHold.ivSmallDiliver.getLayoutParams();
            smallDiliverparm.height = 2;
            viewHold.ivSmallDiliver.setLayoutParams(smallDiliverparm);

            RelativeLayout.LayoutParams bigDiliverParm = (RelativeLayout.LayoutParams) viewHold.ivBigDiliver.getLayoutParams();
            bigDiliverParm.height = 2;
            viewHold.ivBigDiliver.setLayoutParams(bigDiliverParm);

            final FriendApplyListItemBean friendApplyListItemBean = currentFriendApply410List.get(position);
            viewHold.tvAttachedMessage.setText("附加消息:" + friendApplyListItemBean.getReason());

            // Only the last row shows the big divider; every other row shows the small one.
            if (position == currentFriendApply410List.size() - 1) {
                viewHold.ivSmallDiliver.setVisibility(View.GONE);
                viewHold.ivBigDiliver.setVisibility(View.VISIBLE);
            } else {
                viewHold.ivSmallDiliver.setVisibility(View.VISIBLE);
                viewHold.ivBigDiliver.setVisibility(View.GONE);
            }
            //用Imageloader加载用户头像信息
            AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", friendApplyListItemBean.getBasicInfo().getUserHeadUrl()), viewHold.ivApplyFriendUserAvater, circlePicOptions, null);
            //专家或官方
            if (friendApplyListItemBean.getBasicInfo().getUserPrivilegesStatus() != -1) {
                viewHold.expterStatus.setVisibility(View.VISIBLE);
                viewHold.expterStatus.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
            } else {
                viewHold.expterStatus.setVisibility(View.GONE);
            }
            viewHold.tvApplBecomeUserName.setText(friendApplyListItemBean.getBasicInfo().getUserName());
            // Status "10" draws the agreed style and "11" the agree button style; the click
            // handler below acts only on "11".
            if (friendApplyListItemBean.getApplyStatus().equals("10")) {
                viewHold.tvAgreeBecomeFriends.setText("已同意");
                viewHold.tvAgreeBecomeFriends.setBackgroundResource(R.color.white);
                viewHold.tvAgreeBecomeFriends.setTextColor(getResources().getColor(R.color.text_light_gray));
            } else if (friendApplyListItemBean.getApplyStatus().equals("11")) {
                viewHold.tvAgreeBecomeFriends.setText("同意");
                viewHold.tvAgreeBecomeFriends.setBackgroundResource(R.drawable.shap_yxx_blue_btn);
                viewHold.tvAgreeBecomeFriends.setTextColor(getResources().getColor(R.color.white));
            }
            // A new listener is set on every bind, so it uses this row's bean and position rather
            // than those of the row the view was recycled from.
            viewHold.tvAgreeBecomeFriends.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (friendApplyListItemBean.getApplyStatus().equals("11")) {
                        YueJuAnalysisRequestBean yueJuAnalysisRequestBean = new YueJuAnalysisRequestBean();
                        // Sends an analytics event with click id 118 and source id 19 before the
                        // accept request.
                        yueJuAnalysisRequestBean.setClickId(118);
                        yueJuAnalysisRequestBean.setSourceId(19);
                        httpClient.sendRepairAnalysis(yueJuAnalysisRequestBean);
                        // Both fields must be set before agreeFriend, because responseMeta and the
                        // later callbacks read them.
                        agreePosition = position;
                        friendId = currentFriendApply410List.get(position).getBasicInfo().getUserId() + "";

                        AgreeFriendApplyRequestBean agreeFriendApplyRequestBean = new AgreeFriendApplyRequestBean();
                        // The id string built above from getUserId() is parsed back to a long for
                        // the request.
                        agreeFriendApplyRequestBean.setOtherUserId(Long.valueOf(friendId));
                        httpClient.agreeFriend(agreeFriendApplyRequestBean);
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById.
     */
    private class ViewHold {
        ImageView ivApplyFriendUserAvater, expterStatus;
        ImageView ivSmallDiliver, ivBigDiliver;
        TextView tvApplBecomeUserName, tvAttachedMessage, tvAgreeBecomeFriends;//用户名字，附加消息,同意为好友
    }
}
