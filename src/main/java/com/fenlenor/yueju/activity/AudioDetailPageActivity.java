/*
 * Shows one audio album: its cover, title, owner, description, collect toggle and track list, plus
 * a paged comment thread with a reply box and WeChat sharing. onCreate reads the album id from the
 * intent, builds the views, then asks httpClient for the album detail and page 1 of the comments.
 * The answers come back through the response* overrides, which fill the views and advance the
 * paging state kept in the status string fields. Posting or replying goes out through httpClient.
 * responseMeta then reloads the comments and schedules shareHandler, which shares the just-sent
 * text to WeChat moments when the sync checkbox is ticked.
 */
package com.fenlenor.yueju.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.AudioDetailSeekBarAdapter;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.net.beans.AlbumCommentListResponseBean;
import com.fenlenor.yueju.net.beans.AudioAlbumResponseBean;
import com.fenlenor.yueju.net.beans.AudioInfoBean;
import com.fenlenor.yueju.net.beans.CancelCollectionVoiceAlbumRequestBean;
import com.fenlenor.yueju.net.beans.CollectionVoiceAlbumRequestBean;
import com.fenlenor.yueju.net.beans.CommentArticleReplyRequestBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.request.CommentAudio430RequestBean;
import com.fenlenor.yueju.util.AnimUtils;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.fenlenor.yueju.util.StrUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;
import com.fenlenor.yueju.views.IMMListenerRelativeLayout;
import com.fenlenor.yueju.views.InputWindowListener;
import com.fenlenor.yueju.widget.FixedFoundeBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Also registered as a WeChat event handler, but onReq and onResp have empty bodies, so the class
 * takes no action on WeChat callbacks. Most fields are bound once in initView or initShareView and
 * must not be touched before onCreate has called those two.
 */
public class AudioDetailPageActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Ticked state decides whether shareHandler shares the next posted comment to WeChat moments.
     * The row below toggles it, and shareHandler clears it again after a share attempt.
     */
    private CheckBox cbSynchronizeFriend;

    //软键盘显示与隐藏监听
    private IMMListenerRelativeLayout rootView;

    // 底部输入布局
    private RelativeLayout rlBottomLayout;
    // 同步到约友布局
    private RelativeLayout rlShareFriendBootomLayout;
    /**
     * Static, so one list is shared by every open instance of this page. onCreate adds this page's
     * album id and onDestroy removes one equal entry, so the same album opened twice appears twice
     * until both pages are destroyed.
     */
    public static ArrayList<String> audioAlbumIdList = new ArrayList<>();
    //分享列表界面
    private RelativeLayout rlBottomShareLayout;//分享界面按钮容器
    private RelativeLayout sharePopLayout;//分享控件容器
    private LinearLayout sharePopBottomLayout;//分享按钮布局容器
    private RelativeLayout wxShareBtnLayout;
    private RelativeLayout wxFriendsShareBtnLayout;
    private RelativeLayout yuejuFriendShareBtnLayout; // 分享朋友
    /**
     * Holds the text last sent as a comment or reply; shareHandler reads it to build the share
     * title once the server confirms the post.
     */
    private String commentContent;
    /**
     * 专辑详情返回Bean
     */
    // 专辑返回的播放列表信息
    private AudioAlbumResponseBean audioAlbumInfo;
    // 专辑编号
    public String audioAlbumId = null;

    /**
     * 点击关闭软键盘的遮罩
     */
    private View voiceScreenView;

    /**
     * 右侧专辑信息控件。
     */
    private ImageView audioAlbumPicIv;
    private TextView audioAlbumTitleTv;
    private TextView audioAlbumUserNameTv;
    private TextView audioAlbumUserCompanyTv;
    private RelativeLayout reviewBtnLayout;

    private ImageView collectionAlbumIv;
    private RelativeLayout collectionAlbumLayout;
    /**
     * 右侧专辑介绍和资源音乐列表控件
     */
    private TextView content2TitleLeftTv;
    private TextView content2TitleRightTv;
    private View content2TitleLeftBottomView;
    private View content2TitleRightBottomView;

    private RelativeLayout leftContentLayout;
    private RelativeLayout rightContentLayout;
    // 专辑简介播放内容
    private TextView albumDescTv;

    // 评论控件
    private TextView albumCommentCountTv;
    private EditText albumCommentEt;
    private RelativeLayout albumCommentTipsLayout;
    private LinearLayout albumCommentLl;
    private PullToRefreshScrollView albumCommentScrollView;
    private Button albumCommentBtn;
    private RelativeLayout noCommentLayout;
    private RelativeLayout hasCommentLayout;

    // 当前回复的评论条目
    private AlbumCommentListResponseBean curSelectAlbumCommentListResponseBean;

    /**
     * 播放列表LiveView
     */
    private PullToRefreshListView rightAudioLv;

    /**
     * Created lazily on the first non-empty track list and then reused; it keeps a reference to
     * audioList, so later changes only need notifyDataSetChanged.
     */
    private AudioDetailSeekBarAdapter rightAudioAdapter;

    /**
     * One listener instance is shared by all image loads on this page so fade-in is decided in one
     * place.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    private FixedFoundeBitmapDisplayer fixedFoundeBitmapDisplayer;
    private DisplayImageOptions roundedPicOptions;
    private DisplayImageOptions circlePicNoBorderOptions;

    // 评论列表Liveview基本信息。
    private ArrayList<ContentBean> audioCommentList = new ArrayList<>();
    /**
     * Paging state for the comment thread: "wait" allows a pull-up load, "refresh" makes the next
     * response clear the list first, "more" marks a page request in flight, and "noMore" stops
     * further pull-up loads.
     */
    private String commentLvLoadingStatus = "wait";
    /**
     * One-based page number of the last comment page requested; reset to 1 on every pull-down and
     * after each post or reply.
     */
    private int commentListPageNo = 1;
    private int commentListPageSize = 10;

    // 播放列表LiveView基本信息。
    private ArrayList<ContentBean> audioList = new ArrayList<>();
    /**
     * Same state words as the comment status; the track list only uses "wait" and "refresh", and a
     * pull only fetches when the status is "wait" or "noMore".
     */
    private String audioListLvLoadingStatus = "wait";

    /**
     * Ends a pull gesture from a posted message so the call runs on the main looper after the
     * current listener has returned: what 0 ends the comment scroll view, what 1 ends the track
     * list.
     */
    private Handler lvHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    albumCommentScrollView.onRefreshComplete();
                    break;
                case 1:
                    rightAudioLv.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Pixel heights of the bottom input bar: 43.75 dp while the editor is unfocused and 70.2 dp
     * while focused, when the extra sync-to-friends row is shown.
     */
    private int bottomLayoutHeight;
    private int bottomLayoutHeight2;
    /**
     * Right margins of a comment's share button: 60.4 dp when the reply tag sits beside it, 19.2
     * dp when the tag is hidden for the user's own comments.
     */
    private int shareCommentLayoutMarginRight2;
    private int shareCommentLayoutMarginRight;

    @Override
    public void responseMeta(int responseCode, Meta meta) {
        super.responseMeta(responseCode, meta);
        // Codes 258 and 259 are handled alike except for the toast text: 258 shows the
        // post-success message and 259 the reply-success message. Any other code only gets the
        // base class handling.
        switch (responseCode) {
            case 258:
            case 259:
                // Reloading from page 1 with status "refresh" makes responseGetAudioCommentList
                // clear the old rows, so the new comment shows without duplicates.
                commentListPageNo = 1;
                commentLvLoadingStatus = "refresh";
                httpClient.getAudioCommentList430(audioAlbumId, commentListPageNo, commentListPageSize);
                if (responseCode == 258) {
                    ToastUtil.show(this, "发布成功！");
                } else if (responseCode == 259) {
                    ToastUtil.show(this, "回复成功！");
                }
                // The 600 ms delay runs the optional WeChat share after this response is handled;
                // commentContent still holds the sent text at that point.
                shareHandler.sendEmptyMessageDelayed(0, 600);
                break;
            default:
                break;
        }
    }

    @Override
    public void responseGetAudioAlbumResponseBean(ContentBean contentBean) {
        super.responseGetAudioAlbumResponseBean(contentBean);
        if (contentBean != null) {
            // Cast assumes the album-detail response always carries an AudioAlbumResponseBean; a
            // null bean skips all view updates, and the track list's refresh status is not reset
            // then.
            audioAlbumInfo = (AudioAlbumResponseBean) contentBean;
            // 判断专辑是否已被收藏，如果未被收藏，收藏按钮显示未收藏背景。如果已被收藏，则设置收藏按钮为已收藏背景。
            if (audioAlbumInfo.getIsCollection() == 0) {

                // The Boolean tag is the collect state read by the click listener below, so it
                // must be set before any click can happen.
                collectionAlbumLayout.setTag(false);
                collectionAlbumIv
                        .setBackgroundResource(R.drawable.article_page_collection_btn_bg_1);
            } else {
                //LorvatecMonitor   播放详情页面 - 如果已经收藏进来时，只统计这项
                Map<String, Object> customMap = new HashMap<String, Object>();
                customMap.put("CollectionType", "录音收藏");
                // The analytics event is sent only when the album arrives already collected;
                // collecting here does not send it.
                LorvatecMonitorAgent.getInstance().eventInfo(AudioDetailPageActivity.this, "CollectionButton", customMap);

                collectionAlbumLayout.setTag(true);
                collectionAlbumIv
                        .setBackgroundResource(R.drawable.article_page_collection_btn_bg_2);
            }
            // Replaced on every detail response. On click, the icon and toast change at once
            // without waiting for the request to finish, and the tag flips so the next tap does
            // the opposite request.
            collectionAlbumLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isCollect = (boolean) v.getTag();
                    if (!isCollect) {
                        CollectionVoiceAlbumRequestBean collectionRequestBean = new CollectionVoiceAlbumRequestBean();
                        collectionRequestBean.setAlbumId(audioAlbumId);
                        httpClient.collectionAlbum(collectionRequestBean);
                        collectionAlbumIv
                                .setBackgroundResource(R.drawable.article_page_collection_btn_bg_2);
                        ToastUtil.show(AudioDetailPageActivity.this, "收藏成功");
                    } else {
                        // The cancel request takes a list of ids; only this album's id is put in
                        // it.
                        CancelCollectionVoiceAlbumRequestBean cancelCollectionRequestBean = new CancelCollectionVoiceAlbumRequestBean();
                        ArrayList<String> cancelIdList = new ArrayList<>();
                        cancelIdList.add(audioAlbumId);
                        cancelCollectionRequestBean.setAlbumIds(cancelIdList);
                        httpClient.cancelCollectionAlbum(cancelCollectionRequestBean);
                        collectionAlbumIv
                                .setBackgroundResource(R.drawable.article_page_collection_btn_bg_1);
                        ToastUtil.show(AudioDetailPageActivity.this, "取消收藏");
                    }
                    v.setTag(!isCollect);
                }
            });
            AppContent.IMAGE_LOADER.displayImage(
                    AppContent.getImageUrlHeader("test", audioAlbumInfo.getLogoUrl()),
                    audioAlbumPicIv, roundedPicOptions, animateFirstListener);

            audioAlbumTitleTv.setText(audioAlbumInfo.getAlbumTitle());
            audioAlbumUserCompanyTv.setText(audioAlbumInfo.getAgencieName());
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) audioAlbumUserCompanyTv
                    .getLayoutParams();
            // An owner name longer than three characters is cut to its first three plus "..."; for
            // example "ABCDEF" shows as "ABC...".
            if (audioAlbumInfo.getOwner() != null) {
                if (audioAlbumInfo.getOwner().length() > 3) {
                    audioAlbumUserNameTv.setText(audioAlbumInfo.getOwner().substring(0, 3)
                            + "...");
                } else {
                    audioAlbumUserNameTv.setText(audioAlbumInfo.getOwner());
                }
                // The company text gets an 8.6 dp left gap only when an owner name sits before it;
                // with no owner it starts flush.
                params.leftMargin = DensityUtil.dip2px(this, 8.6f);
            } else {
                params.leftMargin = 0;
            }
            audioAlbumUserCompanyTv.setLayoutParams(params);
            /**
             * 回顾现场按钮添加
             * 如果sharingId不为-1且不为0，显示回顾现场按钮，否则隐藏回顾现场按钮。
             * 并添加跳转到相应的分享会议现场信息页面。
             */
            if (audioAlbumInfo.getSharingId() != -1 && audioAlbumInfo.getSharingId() != 0) {
                reviewBtnLayout.setVisibility(View.VISIBLE);
                // 点击回顾现场跳转到分享会议现场信息界面。
                reviewBtnLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(AudioDetailPageActivity.this, ShareMeetingDetailInfoPageActivity.class);
                        it.putExtra("meetingId", audioAlbumInfo.getSharingId() + "");
                        startActivity(it);
                    }
                });
            } else {
                reviewBtnLayout.setVisibility(View.GONE);
            }

            albumDescTv.setText(audioAlbumInfo.getAlbumDesc());
            List<AudioInfoBean> aList = audioAlbumInfo.getAudios();
            // An empty or null track list leaves audioList untouched, even during a refresh, so
            // the old tracks stay visible.
            if (aList != null && aList.size() > 0) {
                if (audioListLvLoadingStatus.equals("refresh")) {
                    audioList.clear();
                    if (rightAudioAdapter != null) {
                        // The adapter's own map is cleared together with the list so it holds no
                        // entries for tracks that are gone.
                        rightAudioAdapter.clearMap();
                    }
                }
                audioList.addAll(aList);
                if (rightAudioAdapter == null) {
                    System.out.println("init right audio!!!");
                    // The adapter gets this first response's album bean; later responses only
                    // notify it of changes in audioList.
                    rightAudioAdapter = new AudioDetailSeekBarAdapter(this, audioList, audioAlbumInfo);
                    rightAudioLv.setAdapter(rightAudioAdapter);
                } else {
                    rightAudioAdapter.notifyDataSetChanged();
                }
            }
            // Reset on every non-null response so the next pull-down can fetch again, and the pull
            // indicator is ended directly.
            audioListLvLoadingStatus = "wait";
            rightAudioLv.onRefreshComplete();
        }
    }

    @Override
    public void responseGetAudioCommentList(ContentBeanList contentBeanList) {
        super.responseGetAudioCommentList(contentBeanList);
        // Clearing runs before the null check, so a refresh that returns nothing still empties the
        // thread.
        if (commentLvLoadingStatus.equals("refresh")) {
            audioCommentList.clear();
            albumCommentLl.removeAllViews();
        }
        if (contentBeanList != null && contentBeanList.getContentBeanList() != null) {
            if (contentBeanList.getContentBeanList().size() > 0) {
                // position is the absolute index across all loaded pages. After page 1 with ten
                // items, page 2 starts at 10, so only the very first comment gets the zero top
                // margin.
                int position = audioCommentList.size();
                audioCommentList.addAll(contentBeanList.getContentBeanList());
                for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
                    final AlbumCommentListResponseBean albumCommentListResponseBean = (AlbumCommentListResponseBean) contentBeanList
                            .getContentBeanList().get(i);

                    View v = createCommentItemView(position + i, albumCommentListResponseBean);

                    //同步到微信朋友
                    RelativeLayout rlShareItemCommentLayout = (RelativeLayout) v.findViewById(R.id.rl_share_item_comment_layout);
                    // The comment bean is stored on the button's tag so the click handler reads
                    // the bean of its own row.
                    rlShareItemCommentLayout.setTag(albumCommentListResponseBean);
                    rlShareItemCommentLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlbumCommentListResponseBean currentCommentItem = (AlbumCommentListResponseBean) v.getTag();
                            // Sets a static flag on DeepTalkingActivity before sharing; this page
                            // only writes it.
                            DeepTalkingActivity.cancleSynchronizedFriend = true;
                            if (!(SocialStageUtil.isWXAppInstalledAndSupported(AudioDetailPageActivity.this))) {
                                ToastUtil.show(AudioDetailPageActivity.this, "您尚未安装微信");
                            } else if (audioAlbumInfo != null && !TextUtils.isEmpty(audioAlbumInfo.getShareUrl())) {
                                // 分享内容
                                String titleStr;
                                // Ids are compared as strings by appending "" to the numeric user
                                // id, because the logged-in user's uid is a string.
                                if ((currentCommentItem.getFromUserInfo().getUserId() + "").equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                                    titleStr = "我在易选型发表了高见：" + currentCommentItem.getContent();
                                } else {
                                    titleStr = currentCommentItem.getFromUserInfo().getUserName() + "在易选型发表了高见：" + currentCommentItem.getContent();
                                }
                                // Titles over 30 characters are cut to 30 plus "..."; a
                                // 45-character title becomes 33 characters.
                                if (!TextUtils.isEmpty(titleStr) && titleStr.length() > 30) {
                                    titleStr = titleStr.substring(0, 30) + "...";
                                }
                                String contentText = "";
                                int picId = R.drawable.social_share_yueju_logo;
                                //分享微信朋友
                                if (audioAlbumInfo.getLogoUrl() != null && !audioAlbumInfo.getLogoUrl().equals("")) {
                                    SocialStageUtil.shareWxFriendsWithPicUrl(AudioDetailPageActivity.this, titleStr, contentText, audioAlbumInfo.getLogoUrl(), audioAlbumInfo.getShareUrl());
                                } else {
                                    SocialStageUtil.shareWxFriends(AudioDetailPageActivity.this, titleStr, contentText, picId, audioAlbumInfo.getShareUrl());
                                }
                            } else {
                                // Shown while the album detail or its share URL has not arrived
                                // yet.
                                ToastUtil.show(AudioDetailPageActivity.this, "正在加载...");
                            }
                        }
                    });
                    View commentTagView = v.findViewById(R.id.user_comment_comment_tag_tv);
                    commentTagView.setTag(albumCommentListResponseBean);
                    commentTagView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            curSelectAlbumCommentListResponseBean = (AlbumCommentListResponseBean) v.getTag();
                            // 如果不是自己的评论，点击回复，显示 “回复 某某：”
                            if (curSelectAlbumCommentListResponseBean != null
                                    && !(curSelectAlbumCommentListResponseBean.getFromUserInfo().getUserId() + "").equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                                // Prefills "回复 name:" and moves the cursor to the end; the submit
                                // handler later parses that prefix to decide between reply and
                                // plain comment.
                                albumCommentEt.setText("回复 " + curSelectAlbumCommentListResponseBean.getFromUserInfo().getUserName() + ":");
                                albumCommentEt.setSelection(albumCommentEt.getText().length());
                                showSoftInput();
                            } else {
                                String commentStr = albumCommentEt.getText().toString();
                                // For the user's own comment or a null tag, a leftover prefix-only
                                // reply text is cleared so the next post is a plain comment.
                                if (commentStr.startsWith("回复 ") && commentStr.endsWith(":")) {
                                    albumCommentEt.setText("");
                                }
                                showSoftInput();
                            }
                        }
                    });
                    albumCommentLl.addView(v);
                }
            }
            albumCommentScrollView.onRefreshComplete();
            // Example: with totalPage 3, pages 1 and 2 leave "wait", and page 3 sets "noMore" so
            // pull-up stops loading.
            if (commentListPageNo < contentBeanList.getTotalPage()) {
                commentLvLoadingStatus = "wait";
            } else {
                commentLvLoadingStatus = "noMore";
            }
            // Uses the server total, not the page size, so a later empty page does not switch to
            // the empty view while earlier comments exist.
            if(contentBeanList.getTotal()==0){
                noCommentLayout.setVisibility(View.VISIBLE);
                hasCommentLayout.setVisibility(View.GONE);
            }else{
                albumCommentCountTv.setText("评论");
                hasCommentLayout.setVisibility(View.VISIBLE);
                noCommentLayout.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Builds one comment row from the bean. The reply tag is shown only for other users' comments,
     * and the share button's right margin is chosen to match whether the tag is visible.
     */
    private View createCommentItemView(int position, AlbumCommentListResponseBean albumCommentListResponseBean) {
        View convertView = View.inflate(this, R.layout.adapter_deep_talking_page_comment_item, null);

        RelativeLayout outerLayout = (RelativeLayout) convertView.findViewById(R.id.adapter_outer_layout);
        // Only the first row overall loses its top margin so the list starts flush with its
        // header.
        if (position == 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) outerLayout.getLayoutParams();
            params.topMargin = 0;
        }
        TextView commentTagTv = (TextView) convertView.findViewById(R.id.user_comment_comment_tag_tv);
        if ((albumCommentListResponseBean.getFromUserInfo().getUserId() + "").equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
            commentTagTv.setVisibility(View.GONE);
        } else {
            commentTagTv.setVisibility(View.VISIBLE);
        }

        //间隔box
        RelativeLayout rlShareItemCommentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_share_item_comment_layout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlShareItemCommentLayout.getLayoutParams();
        if (commentTagTv.getVisibility() == View.VISIBLE) {
            layoutParams.rightMargin = shareCommentLayoutMarginRight2;
        } else if (commentTagTv.getVisibility() == View.GONE) {
            layoutParams.rightMargin = shareCommentLayoutMarginRight;
        }


        // 专家图标，用户头像
        ImageView expertTagIv = (ImageView) convertView.findViewById(R.id.expert_icon_iv);
        ImageView userPhotoIv = (ImageView) convertView.findViewById(R.id.user_photo_iv);
        AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", albumCommentListResponseBean.getFromUserInfo().getUserHeadUrl()),
                userPhotoIv, circlePicNoBorderOptions, animateFirstListener);

        userPhotoIv.setTag(albumCommentListResponseBean);
        userPhotoIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumCommentListResponseBean albumCommentListResponseBean = (AlbumCommentListResponseBean) v.getTag();
                Intent it = new Intent(AudioDetailPageActivity.this, OtherUserActivity2.class);
                // Own comments open the user page with no extras; another user's avatar passes
                // their id as a string and their name.
                if (AppContent.USER_DETIALS_INFO == null
                        || !(albumCommentListResponseBean.getFromUserInfo().getUserId() + "")
                        .equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                    it.putExtra("uid", albumCommentListResponseBean.getFromUserInfo().getUserId() + "");
                    it.putExtra("userName", albumCommentListResponseBean.getFromUserInfo().getUserName());
                }
                startActivity(it);
            }
        });

        // 名字，评论，时间
        TextView userNameTv1 = (TextView) convertView.findViewById(R.id.user_name_tv_1);
        TextView userNameTv2 = (TextView) convertView.findViewById(R.id.user_name_tv_2);
        TextView userNameCommentTv = (TextView) convertView.findViewById(R.id.user_name_comment_tv);
        TextView userCommentContentTv = (TextView) convertView.findViewById(R.id.user_comment_content_tv);
        TextView userCommentTimeTv = (TextView) convertView.findViewById(R.id.user_comment_time_tv);

        // 特权用户显示专家图标
        if (albumCommentListResponseBean.getFromUserInfo().getUserPrivilegesStatus() == 1) {
            expertTagIv.setVisibility(View.VISIBLE);
            expertTagIv.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
        } else {
            expertTagIv.setVisibility(View.GONE);
        }

        // A non-null target user marks a reply: both names are shown with the label between them.
        // A plain comment hides the second name and the label.
        if (albumCommentListResponseBean.getToUserInfo() != null) {
            userNameTv1.setText(albumCommentListResponseBean.getFromUserInfo().getUserName());
            userNameTv2.setText(albumCommentListResponseBean.getToUserInfo().getUserName());
            userNameCommentTv.setVisibility(View.VISIBLE);
            userCommentContentTv.setText(albumCommentListResponseBean.getContent());
            userCommentTimeTv.setText(albumCommentListResponseBean.getCommentTime());
        } else {
            userNameTv1.setText(albumCommentListResponseBean.getFromUserInfo().getUserName());
            userNameTv2.setVisibility(View.GONE);
            userNameCommentTv.setVisibility(View.GONE);
            userCommentContentTv.setText(albumCommentListResponseBean.getContent());
            userCommentTimeTv.setText(albumCommentListResponseBean.getCommentTime());
        }

        ImageView ivPraiseComment = (ImageView) convertView.findViewById(R.id.iv_praise_comment);
        TextView tvPraiseCommentCount = (TextView) convertView.findViewById(R.id.tv_praise_comment_count);
        // Praise icon and count are always hidden on this page.
        ivPraiseComment.setVisibility(View.GONE);
        tvPraiseCommentCount.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_detail_page);

        // Pixel sizes are computed before any request is sent because comment rows built in
        // responses read the margins.
        bottomLayoutHeight = DensityUtil.dip2px(this, 43.75f);
        bottomLayoutHeight2 = DensityUtil.dip2px(this, 70.2f);
        shareCommentLayoutMarginRight = DensityUtil.dip2px(this, 19.2f);
        shareCommentLayoutMarginRight2 = DensityUtil.dip2px(this, 60.4f);
        audioAlbumId = getIntent().getStringExtra("audioAlbumId");
        // Registers this page's album id in the shared static list; onDestroy removes it.
        audioAlbumIdList.add(audioAlbumId);
        // Views must exist before the two requests below, since their responses write straight
        // into them.
        initView();
        initShareView();
        httpClient.getAudioDetail430(audioAlbumId);
        httpClient.getAudioCommentList430(audioAlbumId, commentListPageNo, commentListPageSize);
    }

    public void initView() {

        cbSynchronizeFriend = (CheckBox) findViewById(R.id.cb_Synchronize_friend);
        rlBottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_layout);
        rlShareFriendBootomLayout = (RelativeLayout) findViewById(R.id.rl_share_friend_bootom_layout);
        rlShareFriendBootomLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbSynchronizeFriend.isChecked()) {
                    cbSynchronizeFriend.setChecked(false);
                } else {
                    cbSynchronizeFriend.setChecked(true);
                }

            }
        });
        //软键盘显示与隐藏监听
        rootView = (IMMListenerRelativeLayout) findViewById(R.id.rlRootView);
        // The root layout reports keyboard show and hide. Show raises the tap-to-close mask,
        // focuses the editor and sets the app-wide keyboard flag. Hide clears focus and shows the
        // hint only when the editor is empty.
        rootView.setListener(new InputWindowListener() {

            @Override
            public void show() {
                System.out.println("SHOW KEYBOARD!!!!!!!!!");
                voiceScreenView.setVisibility(View.VISIBLE);
                albumCommentEt.requestFocus();
                albumCommentTipsLayout.setVisibility(View.GONE);
                YueJuApplication.isShowKeyBoard = true;
                // Message 1 is sent to an app-level handler each time the keyboard shows; its
                // handling is not in this class.
                YueJuApplication.voiceSuspensionMoveHandler
                        .sendEmptyMessage(1);
            }

            @Override
            public void hidden() {
                System.out.println("HIDE KEYBOARD!!!!!!!!!");
                YueJuApplication.isShowKeyBoard = false;
                voiceScreenView.setVisibility(View.GONE);
                albumCommentEt.clearFocus();
                if (albumCommentEt.getText().toString().length() <= 0) {
                    albumCommentTipsLayout.setVisibility(View.VISIBLE);
                } else {
                    albumCommentTipsLayout.setVisibility(View.GONE);
                }
            }
        });
        voiceScreenView = findViewById(R.id.voice_screen_view);
        voiceScreenView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The mask hides the keyboard through hideSoftInput and again through a direct
                // call with the same token, then removes itself.
                hideSoftInput(v.getWindowToken());
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                voiceScreenView.setVisibility(View.GONE);
            }
        });

        RelativeLayout backBtnLayout = (RelativeLayout) findViewById(R.id.back_btn);
        backBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fixedFoundeBitmapDisplayer = new FixedFoundeBitmapDisplayer(DensityUtil.dip2px(
                this, 6f));
        fixedFoundeBitmapDisplayer.setViewLength(DensityUtil.dip2px(
                this, 84f));
        // Album cover options: one default image for loading, empty URI and failure, memory and
        // disk caching, and rounded corners of 6 dp on an 84 dp view.
        roundedPicOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.image_default_bg)
                .showImageForEmptyUri(R.drawable.image_default_bg)
                .showImageOnFail(R.drawable.image_default_bg)
                .cacheInMemory(true).cacheOnDisc(true)
                .displayer(fixedFoundeBitmapDisplayer).build();

        // Avatar options draw a circle with no border (0 dp) and use a different placeholder on
        // load failure than for an empty URI.
        circlePicNoBorderOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.user_photo_default_bg)
                .showImageForEmptyUri(R.drawable.user_photo_default_bg)
                .showImageOnFail(R.drawable.default_avatar_has_url).cacheInMemory(true)
                .cacheOnDisc(true).displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(this, 0f)))
                .build();

        collectionAlbumLayout = (RelativeLayout) findViewById(R.id.collection_audio_layout);
        collectionAlbumIv = (ImageView) findViewById(R.id.collection_audio_iv);
        audioAlbumPicIv = (ImageView) findViewById(R.id.audio_album_pic_iv);
        audioAlbumTitleTv = (TextView) findViewById(R.id.audio_album_title_tv);
        audioAlbumUserNameTv = (TextView) findViewById(R.id.audio_album_user_name_tv);
        audioAlbumUserCompanyTv = (TextView) findViewById(R.id.audio_album_user_company_tv);
        reviewBtnLayout = (RelativeLayout) findViewById(R.id.review_btn_layout);

        content2TitleLeftTv = (TextView) findViewById(R.id.content_2_title_left_tv);
        content2TitleRightTv = (TextView) findViewById(R.id.content_2_title_right_tv);
        content2TitleLeftBottomView = findViewById(R.id.content_2_title_left_bottom_view);
        content2TitleRightBottomView = findViewById(R.id.content_2_title_right_bottom_view);

        leftContentLayout = (RelativeLayout) findViewById(R.id.content_2_left_content_layout);
        leftContentLayout.setVisibility(View.GONE);

        albumDescTv = (TextView) findViewById(R.id.album_detail_desc_tv);
        albumCommentCountTv = (TextView) findViewById(R.id.album_comment_count_tv);
        albumCommentEt = (EditText) findViewById(R.id.album_comment_et);
        // Dims the submit button while the text is blank or only a reply prefix. "回复 Tom:" stays
        // dimmed, but "回复 Tom:hi" no longer ends with ":" and enables it.
        albumCommentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String commentStr = s.toString();
                String trimStr = commentStr.trim();
                if (trimStr.length() == 0 || commentStr.length() == 0 || (commentStr.startsWith("回复 ") && commentStr.endsWith(":"))) {
                    albumCommentBtn.setTextColor(AppParams.COLOR_TEXT_ALPHA_WHITE);
                    albumCommentBtn.setBackgroundResource(R.drawable.shap_confirm_btn_light_yellow);
                } else {
                    albumCommentBtn.setTextColor(Color.WHITE);
                    albumCommentBtn.setBackgroundResource(R.drawable.selector_new_confirm_btn);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        albumCommentEt.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlBottomLayout.getLayoutParams();

                // Focus grows the bottom bar to the taller height so the sync-to-friends row fits;
                // losing focus shrinks it back and hides that row.
                if (hasFocus) {
                    layoutParams.height = bottomLayoutHeight2;
                    rlShareFriendBootomLayout.setVisibility(View.VISIBLE);
                } else {
                    layoutParams.height = bottomLayoutHeight;
                    rlShareFriendBootomLayout.setVisibility(View.GONE);
                }
                rlBottomLayout.setLayoutParams(layoutParams);
            }
        });
        albumCommentTipsLayout = (RelativeLayout) findViewById(R.id.album_comment_tips_layout);
        albumCommentBtn = (Button) findViewById(R.id.album_comment_commit_btn);
        albumCommentBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String commentStr = albumCommentEt.getText().toString().trim();
                // The text is trimmed first, so a message of spaces, or a bare "回复 name:" prefix,
                // is rejected before any request.
                if (commentStr == null || commentStr.equals("") || (commentStr.startsWith("回复 ") && commentStr.endsWith(":"))) {
                    ToastUtil.show(AudioDetailPageActivity.this, "评论不能为空");
                } else {
                    // Text flagged by StrUtil.hasScriptWord is refused with a toast and nothing is
                    // sent.
                    if(StrUtil.hasScriptWord(commentStr)){
                        ToastUtil.show(AudioDetailPageActivity.this, "包含敏感代码，提交失败");
                    }else{
                        //发布评论
                        if (commentStr.startsWith("回复 ") && commentStr.contains(":")) {
                            String replaceStr = commentStr.replaceFirst("回复 ", "");
                            // Example: "回复 Tom:hi" gives userNameStr "Tom" and contentSplitStr
                            // "hi". With "回复 Tom:" contentSplitStr is "", so the post falls
                            // through to a plain comment.
                            String userNameStr = replaceStr.split(":")[0];
                            String contentSplitStr = "";
                            try {
                                contentSplitStr = replaceStr.split(":", 2)[1];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            System.out.println("###########" + userNameStr);
                            System.out.println("###########" + contentSplitStr);
                            // A reply goes out only when a comment was selected, the prefix name
                            // equals that comment's author and text follows the colon. Example:
                            // "回复 Ann:hi" with Bob's comment selected is posted as a plain
                            // comment, prefix included.
                            if (curSelectAlbumCommentListResponseBean != null && userNameStr.equals(curSelectAlbumCommentListResponseBean.getFromUserInfo().getUserName()) && contentSplitStr != null && !contentSplitStr.trim().equals("")) {
                                CommentArticleReplyRequestBean commentArticleReplyRequestBean = new CommentArticleReplyRequestBean();
                                commentArticleReplyRequestBean.setReplyCommentId(curSelectAlbumCommentListResponseBean.getCommentId());
                                // The reply carries only the part after the first colon, taken
                                // from the trimmed text, while the plain-comment branches send the
                                // editor text untrimmed.
                                commentArticleReplyRequestBean.setReplyContent(contentSplitStr);
                                commentContent = contentSplitStr;
                                httpClient.replyCommentAudio(commentArticleReplyRequestBean);
                            } else {
                                CommentAudio430RequestBean commentAudio430RequestBean = new CommentAudio430RequestBean();
                                commentAudio430RequestBean.setAlbumId(audioAlbumId);
                                commentAudio430RequestBean.setCommentContent(albumCommentEt.getText().toString());
                                commentContent = albumCommentEt.getText().toString();
                                httpClient.commentAudio(commentAudio430RequestBean);
                            }
                        } else {
                            CommentAudio430RequestBean commentAudio430RequestBean = new CommentAudio430RequestBean();
                            commentAudio430RequestBean.setAlbumId(audioAlbumId);
                            commentAudio430RequestBean.setCommentContent(albumCommentEt.getText().toString());
                            commentContent = albumCommentEt.getText().toString();
                            httpClient.commentAudio(commentAudio430RequestBean);
                        }

                        // The editor is emptied right after sending; the server result arrives
                        // later through responseMeta.
                        albumCommentEt.setText("");
                        hideSoftInput(v.getWindowToken());
                        if (albumCommentEt.getText().toString().length() <= 0) {
                            albumCommentEt.clearFocus();
                            albumCommentTipsLayout.setVisibility(View.VISIBLE);
                        } else {
                            albumCommentTipsLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        albumCommentLl = (LinearLayout) findViewById(R.id.album_comment_ll);
        albumCommentScrollView = (PullToRefreshScrollView) findViewById(R.id.album_comment_talk_lv);
        albumCommentScrollView.setOnRefreshListener(new OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down always restarts at page 1 with status "refresh" so the response
                // replaces the whole thread.
                commentListPageNo = 1;
                commentLvLoadingStatus = "refresh";
                httpClient.getAudioCommentList430(audioAlbumId, commentListPageNo, commentListPageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Only the "wait" status loads the next page. While a load is running the status
                // is "more" or "refresh", so repeated pulls do nothing.
                if (commentLvLoadingStatus.equals("wait") && !commentLvLoadingStatus.equals("noMore")) {
                    commentLvLoadingStatus = "more";
                    commentListPageNo++;
                    httpClient.getAudioCommentList430(audioAlbumId, commentListPageNo, commentListPageSize);
                }
                // With no more pages the pull indicator is ended through lvHandler. The toast
                // appears only if some comments are already loaded.
                if (commentLvLoadingStatus.equals("noMore")) {
                    lvHandler.sendEmptyMessage(0);
                    if (audioCommentList != null && audioCommentList.size() > 0) {
                        ToastUtil.show(AudioDetailPageActivity.this, "没有更多评论");
                    }
                }
            }
        });



        hasCommentLayout = (RelativeLayout) findViewById(R.id.content_3_bottom_title_layout);
        noCommentLayout = (RelativeLayout) findViewById(R.id.no_comment_layout);

        rightContentLayout = (RelativeLayout) findViewById(R.id.content_2_right_content_layout);
        rightContentLayout.setVisibility(View.VISIBLE);
        // The two title tabs switch between the description and the track list; each click does
        // nothing when its own panel is already visible.
        content2TitleLeftTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftContentLayout.getVisibility() == View.GONE) {
                    content2TitleLeftTv.setTextColor(AppParams.COLOR_TEXT_BLUE_3);
                    content2TitleLeftBottomView.setVisibility(View.VISIBLE);

                    content2TitleRightTv.setTextColor(AppParams.COLOR_TEXT_GRAY);
                    content2TitleRightBottomView.setVisibility(View.GONE);

                    rightContentLayout.setVisibility(View.GONE);
                    leftContentLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        content2TitleRightTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightContentLayout.getVisibility() == View.GONE) {
                    content2TitleLeftTv.setTextColor(AppParams.COLOR_TEXT_GRAY);
                    content2TitleLeftBottomView.setVisibility(View.GONE);

                    content2TitleRightTv.setTextColor(AppParams.COLOR_TEXT_BLUE_3);
                    content2TitleRightBottomView.setVisibility(View.VISIBLE);

                    leftContentLayout.setVisibility(View.GONE);
                    rightContentLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        rightAudioLv = (PullToRefreshListView) findViewById(R.id.audio_list_lv);
        // Only pull-down is enabled on the track list; it refetches the whole album detail, not a
        // page.
        rightAudioLv.setMode(Mode.PULL_FROM_START);
        rightAudioLv.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (audioListLvLoadingStatus.equals("wait")
                        || audioListLvLoadingStatus.equals("noMore")) {
                    audioListLvLoadingStatus = "refresh";
                    httpClient.getAudioDetail430(audioAlbumId);
                }

            }
        });
    }

    /**
     * Binds the share popup. shareBtn opens it only after the album and its share URL have loaded.
     * A tap on the dimmed area closes it, and each share button closes it after starting a share.
     */
    private void initShareView() {
        rlBottomShareLayout = (RelativeLayout) findViewById(R.id.rl_bottom_share_layout);
        sharePopLayout = (RelativeLayout) findViewById(R.id.share_pop_layout);
        sharePopBottomLayout = (LinearLayout) findViewById(R.id.share_pop_bottom_layout);
        wxShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_share_btn_layout);
        wxFriendsShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_friends_share_btn_layout);
        yuejuFriendShareBtnLayout = (RelativeLayout) findViewById(R.id.yueju_friends_share_btn_layout);

        wxShareBtnLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!(SocialStageUtil.isWXAppInstalledAndSupported(AudioDetailPageActivity.this))) {
                    ToastUtil.show(AudioDetailPageActivity.this, "您尚未安装微信");
                } else if (audioAlbumInfo != null && !TextUtils.isEmpty(audioAlbumInfo.getShareUrl())) {
                    // Title is the fixed prefix plus the album title, and the album description is
                    // the body; the moments share below sends an empty body.
                    String titleStr = "【易选型】" + audioAlbumInfo.getAlbumTitle();
                    String contentText = audioAlbumInfo.getAlbumDesc();
                    int picId = R.drawable.social_share_yueju_logo;
                    //分享微信好友
                    if (audioAlbumInfo.getLogoUrl() != null && !audioAlbumInfo.getLogoUrl().equals("")) {
                        SocialStageUtil.shareWxWithPicUrl(AudioDetailPageActivity.this, titleStr, contentText, audioAlbumInfo.getLogoUrl(), audioAlbumInfo.getShareUrl());
                    } else {
                        SocialStageUtil.shareWx(AudioDetailPageActivity.this, titleStr, contentText, picId, audioAlbumInfo.getShareUrl());
                    }
                    AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
                } else {
                    ToastUtil.show(AudioDetailPageActivity.this, "正在加载...");
                }
            }
        });

        wxFriendsShareBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(SocialStageUtil.isWXAppInstalledAndSupported(AudioDetailPageActivity.this))) {
                    ToastUtil.show(AudioDetailPageActivity.this, "您尚未安装微信");
                } else if (audioAlbumInfo != null && !TextUtils.isEmpty(audioAlbumInfo.getShareUrl())) {
                    //分享到微信朋友圈
                    String titleStr = "【易选型】" + audioAlbumInfo.getAlbumTitle();
                    String contentText = "";
                    int picId = R.drawable.social_share_yueju_logo;
                    if (audioAlbumInfo.getLogoUrl() != null && !audioAlbumInfo.getLogoUrl().equals("")) {
                        SocialStageUtil.shareWxFriendsWithPicUrl(AudioDetailPageActivity.this, titleStr, contentText, audioAlbumInfo.getLogoUrl(), audioAlbumInfo.getShareUrl());
                    } else {
                        SocialStageUtil.shareWxFriends(AudioDetailPageActivity.this, titleStr, contentText, picId, audioAlbumInfo.getShareUrl());
                    }

                    AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
                } else {
                    ToastUtil.show(AudioDetailPageActivity.this, "正在加载...");
                }
            }
        });
        yuejuFriendShareBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 分享到约友
                if (audioAlbumInfo != null) {
                    AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
                    Intent it = new Intent(AudioDetailPageActivity.this, MyFriendsActivity.class);
                    it.putExtra("audio_detail", audioAlbumInfo);
                    startActivity(it);
                }
            }
        });
        sharePopLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
            }
        });
        // 拦截点击，避免关闭分享弹窗
        sharePopBottomLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        Button shareBtn = (Button) findViewById(R.id.share_btn);
        shareBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (audioAlbumInfo != null && !TextUtils.isEmpty(audioAlbumInfo.getShareUrl())) {
                    AnimUtils.startBottomPopAnimUp(rlBottomShareLayout, sharePopLayout);
                }
            }
        });

    }


    @Override
    public void onReq(BaseReq arg0) {

    }

    @Override
    public void onResp(BaseResp arg0) {
    }

    /**
     * toggleSoftInput flips the keyboard state, so it opens the keyboard only when it is currently
     * hidden.
     */
    private void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * A null token, for example from a view not yet attached, skips the call.
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes one matching id from the shared static list and resets the app-wide keyboard
        // flag, since this page may have set it.
        audioAlbumIdList.remove(audioAlbumId);
        audioAlbumId = null;
        YueJuApplication.isShowKeyBoard = false;
    }

    /**
     * Fades an image in over 500 ms the first time its URI finishes loading in the process. The
     * static list is shared by every page, and nothing here removes entries, so later loads of the
     * same URI show at once.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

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

    @Override
    protected void onResume() {
        // Starts the page-timing event; onPause ends it under the same page name.
        super.onResume();
        // 页面起点
        LorvatecMonitorAgent.getInstance().onPageStart(this, "ViewRecordingsDetailsPage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 录音标题携带
        Map<String, Object> customParams = new HashMap<String, Object>();
        // The album title is attached only once the detail has loaded; before that the end event
        // goes out with an empty map.
        if (audioAlbumInfo != null) {
            customParams.put("RecordingsTitle", audioAlbumInfo.getAlbumTitle());
        }
        LorvatecMonitorAgent.getInstance().onPageEnd(this, "ViewRecordingsDetailsPage", null, customParams);
    }

    /**
     * Runs 600 ms after a post or reply succeeds. It acts only when the sync checkbox is ticked,
     * and it unticks the box before sharing so a later post is not shared unless the box is ticked
     * again.
     */
    private Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (cbSynchronizeFriend.isChecked()) {
                DeepTalkingActivity.cancleSynchronizedFriend = true;
                cbSynchronizeFriend.setChecked(false);
                if (!(SocialStageUtil.isWXAppInstalledAndSupported(AudioDetailPageActivity.this))) {
                    ToastUtil.show(AudioDetailPageActivity.this, "您尚未安装微信");
                } else if (audioAlbumInfo != null && !TextUtils.isEmpty(audioAlbumInfo.getShareUrl())) {
                    // 分享内容
                    String titleStr = "我在易选型发表了高见：";
                    // Sent text over 30 characters is cut to 30 plus "..." after the fixed prefix;
                    // shorter text is appended whole.
                    if (!TextUtils.isEmpty(commentContent) && commentContent.length() > 30) {
                        titleStr += commentContent.substring(0, 30) + "...";
                    } else {
                        titleStr += commentContent;
                    }
                    String contentText = "";
                    int picId = R.drawable.social_share_yueju_logo;
                    //分享微信朋友
                    if (audioAlbumInfo.getLogoUrl() != null && !audioAlbumInfo.getLogoUrl().equals("")) {
                        SocialStageUtil.shareWxFriendsWithPicUrl(AudioDetailPageActivity.this, titleStr, contentText, audioAlbumInfo.getLogoUrl(), audioAlbumInfo.getShareUrl());
                    } else {
                        SocialStageUtil.shareWxFriends(AudioDetailPageActivity.this, titleStr, contentText, picId, audioAlbumInfo.getShareUrl());
                    }
                } else {
                    ToastUtil.show(AudioDetailPageActivity.this, "正在加载...");
                }
            }
        }
    };
}
