/*
 * Lists the current user's IM groups, lets the user narrow them by keyword, and either opens the
 * tapped group's chat or sends one piece of content into it as a RongIM group message. onCreate
 * reads up to ten optional content beans from the launching intent, wires the views in initView
 * and starts two requests. responseGetImGroupList turns the returned groups into per-group label,
 * search-text and avatar maps keyed by groupId, and keeps an unfiltered snapshot in clone.
 * setKeyWord rebuilds groupList from that snapshot on each edit. The adapter and the item-click
 * handler both read groupList, so whatever the filter leaves is what gets shown and what a tap
 * indexes into.
 */
package com.fenlenor.yueju.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.meetingcontentview.RCYueJuAlbumMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuBusinessCardsMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuEvaluationDetailMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuLiveMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuProductDetailMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuProductReportMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareArticleMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareMeetingMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareThemeMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuTestPaperMessage;
import com.fenlenor.yueju.net.beans.Article400ResponseBean;
import com.fenlenor.yueju.net.beans.AudioAlbumResponseBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.GroupListMember;
import com.fenlenor.yueju.net.beans.LifeDetailResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductCommentResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductDetailResponseBean;
import com.fenlenor.yueju.net.beans.OrganizationProductRewardIsOpenResponseBean;
import com.fenlenor.yueju.net.beans.ProductRelateCaseResponseBean;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.beans.TopicDetailResponseBean;
import com.fenlenor.yueju.net.beans.User400BaseInfoVo;
import com.fenlenor.yueju.net.beans.YueJuTestPagerBean;
import com.fenlenor.yueju.util.AlertDialogHavaTitleUtil;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.CloseActivityClass;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.StrUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;
import com.fenlenor.yueju.widget.NineGridImageView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Every share dialog below follows the same pattern: derive a dialog title from the group's label,
 * show a confirm dialog, and on confirm build a custom message whose sender name carries the group
 * name in parentheses. The send goes to the GROUP conversation with that groupId, then success
 * runs CloseActivityClass.exitClient and shows a toast. A failure only prints the error code and
 * message, so the dialog's host screen stays open.
 */
public class GroupList420Activity extends BaseActivity {

    private PullToRefreshListView groupListView;
    private GroupListAdapter groupListAdapter;
    private RelativeLayout searchUserLayout;
    private RelativeLayout rlNoSearchLayout;
    private ImageView ivSearchFriendBg;
    private ImageView ivSearchFriendLeftBg;
    private TextView tvSearchTips;
    private RelativeLayout rlClearLayout;
    private EditText searchEt;
    private TextView tvRemoveGroupMember;
    /**
     * Rows currently displayed and tapped. It holds the same objects as clone, but setKeyWord
     * empties and refills it, so its contents change on every search edit.
     */
    private ArrayList<GroupListMember> groupList = new ArrayList<GroupListMember>();
    /**
     * groupId to the label shown in each row and used for dialog titles. This is the real group
     * name, or the members' names joined by 、 when the server name is the placeholder.
     * responseGetImGroupList adds an entry for every loaded group.
     */
    private HashMap<String, String> groupMemberNameHash = new HashMap<String, String>();
    /**
     * groupId to the text the keyword is matched against. For a named group it is the name
     * followed by the joined member names, so both can match. For a placeholder-named group it is
     * the member names alone.
     */
    private HashMap<String, String> serchGroupListHash = new HashMap<String, String>();
    /**
     * Holds only groups whose server name is not the placeholder. A missing key is how the dialogs
     * know to build the title from member names and to put the literal placeholder in the sender
     * suffix.
     */
    private HashMap<String, String> groupNameHashMap = new HashMap<String, String>();
    /**
     * groupId to member avatar URLs, in the same order as the group's memberList. The nine-grid
     * cell in each row is fed from this.
     */
    private HashMap<String, ArrayList<String>> groupMemberAvaterHash = new HashMap<String, ArrayList<String>>();

    /**
     * The beans below arrive as serializable intent extras and are never reassigned after
     * onCreate. On a row tap the first non-null one, in the order the click handler tests them,
     * decides which share dialog opens. When all are null the tap opens the group chat instead.
     */
    private TopicDetailResponseBean topicDetailResponseBean;
    private Article400ResponseBean article400ResponseBean;
    private ShareGatheringDetail shareGatheringDetail;
    private User400BaseInfoVo expterUserInfo;
    private AudioAlbumResponseBean audioAlbumResponseBean;
    private YueJuTestPagerBean yueJuTestPagerBean;
    private OrganizationProductDetailResponseBean organizationProductDetailResponseBean;//产品详情bean
    private OrganizationProductCommentResponseBean organizationProductCommentResponseBean;//产品评价bean
    private LifeDetailResponseBean lifeDetailResponseBean;//直播详情bean
    private ProductRelateCaseResponseBean productReport;//产品报告
    private TextView title_tv;
    /**
     * Shallow copy of the full list, taken after each load. setKeyWord restores groupList from it,
     * so it stays null until the first group list response arrives.
     */
    private ArrayList<GroupListMember> clone;
    private ImageView progressBar1;
    /**
     * Filled only when the reward-status response is non-null. The evaluation share reads it to
     * choose its wording and treats null the same as a closed reward.
     */
    private OrganizationProductRewardIsOpenResponseBean rewardIsOpenResponseBean;
    /**
     * Image options shared by every avatar cell. They are built after initView but before any
     * adapter exists, because the adapter is only created once the group list response is handled.
     */
    private DisplayImageOptions circlePicOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, since initView looks up every view by id from
        // it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list_420_page);
        // Registers this screen in the shared CloseActivityClass list, which
        // CloseActivityClass.exitClient is handed after a successful send.
        CloseActivityClass.activityList.add(this);
        // Each extra key maps to exactly one share type. Callers that want a plain group picker
        // pass none of them.
        topicDetailResponseBean = (TopicDetailResponseBean) getIntent().getSerializableExtra("deep_talking");
        article400ResponseBean = (Article400ResponseBean) getIntent().getSerializableExtra("article_page");
        shareGatheringDetail = (ShareGatheringDetail) getIntent().getSerializableExtra("gathering_detail");
        expterUserInfo = (User400BaseInfoVo) getIntent().getSerializableExtra("user_info");
        audioAlbumResponseBean = (AudioAlbumResponseBean) getIntent().getSerializableExtra("audio_detail");
        yueJuTestPagerBean = (YueJuTestPagerBean) getIntent().getSerializableExtra("pager_test");
        organizationProductCommentResponseBean = (OrganizationProductCommentResponseBean) getIntent().getSerializableExtra("product_evaluation");
        organizationProductDetailResponseBean = (OrganizationProductDetailResponseBean) getIntent().getSerializableExtra("product_detail");
        lifeDetailResponseBean = (LifeDetailResponseBean) getIntent().getSerializableExtra("life_detail");
        productReport = (ProductRelateCaseResponseBean) getIntent().getSerializableExtra("productReport");
        // Views are bound here before any request is issued, because both response handlers touch
        // view fields that would still be null otherwise.
        initView();
        // Both the stub and empty-URL cases show the plain default avatar, while a failed load
        // shows a separate drawable. The displayer receives 0 dp converted to pixels, which is 0.
        circlePicOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_avatar)          //加载图片时的图片
                .showImageForEmptyUri(R.drawable.default_avatar)  //没有图片资源时的图片
                .showImageOnFail(R.drawable.default_avatar_has_url)     //加载失败时的图片
                .cacheInMemory(true)                         //启用内存缓存
                .cacheOnDisc(true)                           //启用外存缓存
                .displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(this, 0)))   //转换成圆形图片
                .build();
        // The group list loads asynchronously. Until a non-null response is handled, the list view
        // has no adapter and clone stays null.
        httpClient.getGroupList420(1, 10000, -1);
        // Fetches reward status in parallel with the group list. Nothing waits for it, so an
        // evaluation share made before it arrives uses the no-reward wording.
        httpClient.organizationProductRewardIsOpen();

    }

    @Override
    public void responseOrganizationProductRewardIsOpen(ContentBean contentBean) {
        // The base handling runs first; this override only keeps the result when one is present.
        super.responseOrganizationProductRewardIsOpen(contentBean);
        if (contentBean != null) {
            // Assumes the content bean for this response is always an
            // OrganizationProductRewardIsOpenResponseBean; any other type would fail this cast.
            rewardIsOpenResponseBean = (OrganizationProductRewardIsOpenResponseBean) contentBean;
        }
    }

    //窗口获取焦点时，隐藏加载动画
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on focus loss as well as gain, so the loading animation disappears as soon as the
        // window first gets focus, whether or not the group list has arrived.
        progressBar1.setVisibility(View.GONE);
    }

    @Override
    public void responseGetImGroupList(ContentBeanList contentBeanList) {
        super.responseGetImGroupList(contentBeanList);
        // A null response leaves the previous list, maps and adapter untouched, and the search bar
        // keeps whatever visibility it had.
        if (contentBeanList != null) {
            // The search bar becomes visible only after real data exists to filter.
            searchUserLayout.setVisibility(View.VISIBLE);
            // All four maps and the list are cleared together so a group missing from this
            // response leaves no stale label, search text or avatars behind.
            groupNameHashMap.clear();
            groupList.clear();
            groupMemberNameHash.clear();
            groupMemberAvaterHash.clear();
            serchGroupListHash.clear();
            // Copies entries one by one, casting each to GroupListMember, so every element of the
            // response list must be that type.
            for (int i = 0; i < contentBeanList.getContentBeanList().size(); i++) {
                GroupListMember groupListMember = (GroupListMember)contentBeanList.getContentBeanList().get(i);
                groupList.add(groupListMember);
            }

            // For each group this builds the joined member names and the avatar list in one pass
            // over memberList. For example, members A, B, C give "A、B、C" and three URLs in that
            // order. With no members the name string stays empty and the avatar list is empty.
            for (int i = 0; i < groupList.size(); i++) {
                String groupMemberName = "";
                ArrayList<String> list = new ArrayList<String>();
                for (int j = 0; j < groupList.get(i).memberList.size(); j++) {
                    //把群成员都拼接在一个字符串里并加、分隔开的
                    if (j == groupList.get(i).memberList.size() - 1) {
                        groupMemberName += groupList.get(i).memberList.get(j).userName;
                    } else {
                        groupMemberName += groupList.get(i).memberList.get(j).userName + "、";
                    }
                    list.add(groupList.get(i).memberList.get(j).userHeadUrl);
                }
                //对群名称进行判断，如果群名等于“群聊”，则群名修改为组成群用户名字拼接在一起，按、分隔开，如果有群名直接显示群名
                if (groupList.get(i).groupName.equals("群聊")) {
                    groupMemberNameHash.put(groupList.get(i).groupId, groupMemberName);
                    serchGroupListHash.put(groupList.get(i).groupId, groupMemberName);
                } else {
                    groupMemberNameHash.put(groupList.get(i).groupId, groupList.get(i).groupName);
                    serchGroupListHash.put(groupList.get(i).groupId, groupList.get(i).groupName + groupMemberName);
                    groupNameHashMap.put(groupList.get(i).groupId, groupList.get(i).groupName);
                }
                groupMemberAvaterHash.put(groupList.get(i).groupId, list);
            }
            // A new adapter is set on every successful load. It reads groupList directly, so later
            // filtering only needs notifyDataSetChanged.
            groupListAdapter = new GroupListAdapter();
            groupListView.setAdapter(groupListAdapter);
            // Taken after groupList is fully rebuilt, so the snapshot is the unfiltered list that
            // setKeyWord restores from.
            clone = (ArrayList<GroupListMember>) groupList.clone();
        }
    }

    private void initView() {
        progressBar1 = (ImageView) findViewById(R.id.progressBar1);
        // The progress view's background must be an AnimationDrawable. It is started here and
        // never stopped; onWindowFocusChanged just hides the view.
        AnimationDrawable animationDrawable = (AnimationDrawable) progressBar1.getBackground();
        animationDrawable.start();
        searchUserLayout = (RelativeLayout) findViewById(R.id.search_user_layout);
        rlNoSearchLayout = (RelativeLayout) findViewById(R.id.rl_no_search_layout);
        groupListView = (PullToRefreshListView) findViewById(R.id.group_list_view);
        // Pull-to-refresh is turned off; the control is used only as a list container.
        groupListView.setMode(PullToRefreshBase.Mode.DISABLED);
        ivSearchFriendBg = (ImageView) findViewById(R.id.iv_search_friend_bg);
        tvSearchTips = (TextView) findViewById(R.id.tv_search_tips);
        ivSearchFriendLeftBg = (ImageView) findViewById(R.id.iv_search_friend_left_bg);
        rlClearLayout = (RelativeLayout) findViewById(R.id.rl_clear_layout);
        // Clearing the text fires onTextChanged with an empty string, which restores the full list
        // and the hint icons. The click needs no other work.
        rlClearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEt.setText("");
            }
        });
        searchEt = (EditText) findViewById(R.id.search_user_et);
        tvRemoveGroupMember = (TextView) findViewById(R.id.tv_remove_group_member);
        title_tv = (TextView) findViewById(R.id.title_tv);
        RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Hiding the keyboard is wrapped so any exception from it cannot stop the
                    // finish below.
                    closeKeyBoardAndLoseFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                GroupList420Activity.this.finish();
            }
        });
        // Touching the field switches to the small left-hand icon and hides the tip. Returning
        // false lets the EditText still handle the touch, so it gains focus and places the cursor.
        searchEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ivSearchFriendLeftBg.setVisibility(View.VISIBLE);
                ivSearchFriendBg.setVisibility(View.GONE);
                tvSearchTips.setVisibility(View.GONE);
                return false;
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit re-filters from scratch: a non-empty string filters and shows the
                // clear button, while an empty one restores the full list and the centred hint.
                if (!TextUtils.isEmpty(s.toString())) {
                    String keyWord = s.toString();
                    setKeyWord(keyWord);
                    rlClearLayout.setVisibility(View.VISIBLE);
                    ivSearchFriendLeftBg.setVisibility(View.VISIBLE);
                    ivSearchFriendBg.setVisibility(View.GONE);
                    tvSearchTips.setVisibility(View.GONE);
                } else {
                    setKeyWord("");
                    rlClearLayout.setVisibility(View.GONE);
                    ivSearchFriendLeftBg.setVisibility(View.GONE);
                    ivSearchFriendBg.setVisibility(View.VISIBLE);
                    tvSearchTips.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The tapped position is one higher than the groupList index, hence position - 1 in every
        // branch. The branches are tested in a fixed order, so if several beans were passed, only
        // the first non-null one is shared.
        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (topicDetailResponseBean != null) {
                    //深度热议
                    showSendDeepThemeDialog(groupList.get(position - 1));
                } else if (article400ResponseBean != null) {
                    //文章发送
                    showSendArticleDialog(groupList.get(position - 1));
                } else if (shareGatheringDetail != null) {
                    //分享会
                    showSendShareMeetingDialog(groupList.get(position - 1));
                } else if (expterUserInfo != null) {
                    //用户名片
                    showRecommandUserInfoDialog(groupList.get(position - 1));
                } else if (audioAlbumResponseBean != null) {
                    // 精选录音
                    showSendVoiceMessageDialog(groupList.get(position - 1));
                } else if (yueJuTestPagerBean != null) {
                    //企业股权测试
                    showSendTestPagerDialog(groupList.get(position - 1));
                } else if (organizationProductCommentResponseBean != null)
                {
                    //产品评价详情
                    showSendEvaluationDetailDialog(groupList.get(position - 1));
                } else if (organizationProductDetailResponseBean != null)
                {
                    //产品详情
                    showSendProductDetailDialog(groupList.get(position - 1));
                } else if (lifeDetailResponseBean != null)
                {
                    //直播详情
                    showSendLiveDetailDialog(groupList.get(position - 1));
                } else if (productReport != null)
                {
                    //产品报告
                    showSendReportDialog(groupList.get(position - 1));
                } else {
                    // Opens the chat for the tapped group, passing only its groupId.
                    Intent intent = new Intent(GroupList420Activity.this, GroupChat420Activity.class);
                    intent.putExtra("groupId", groupList.get(position - 1).groupId);
                    startActivity(intent);

                    // Then finishes every activity in ACTIVITY_LIST except group-chat screens and
                    // Index400PageActivity. This includes this screen whenever it is in that list,
                    // so back from the chat lands on what remains.
                    for (int i = 0; i < ACTIVITY_LIST.size(); i++) {
                        Activity activity = ACTIVITY_LIST.get(i);
                        if (!(activity instanceof GroupChat420Activity) && !(activity instanceof Index400PageActivity)) {
                            activity.finish();
                        }
                    }

                }
            }
        });
    }

    /**
     * Shares the product report. The title below is resolved the same way in every share dialog.
     */
    protected void showSendReportDialog(final GroupListMember groupListMember) {
        String title = null;
        // A real group name is used as the title when one is known.
        if (groupNameHashMap != null && groupNameHashMap.containsKey(groupListMember.groupId) && groupNameHashMap.get(groupListMember.groupId) != null) {
            //群名
            title = groupNameHashMap.get(groupListMember.groupId);
        } else {
            //成员名
            int count = getCount(groupMemberNameHash.get(groupListMember.groupId), '、');
            // Three or more separators means four or more members. Example: "A、B、C、D" has 3, so
            // the label is cut at the position StrUtil.lookindex returns for the third separator
            // and "..." is appended. "A、B、C" has 2 and is shown whole.
            if (count >= 3) {
                int lookindex = StrUtil.lookindex(groupMemberNameHash.get(groupListMember.groupId), '、', 3);
                title = groupMemberNameHash.get(groupListMember.groupId).substring(0, lookindex) + "...";
            } else {
                title = groupMemberNameHash.get(groupListMember.groupId);
            }
        }

        // The dialog body shows the report's share description; the confirm callback does all the
        // sending.
        new AlertDialogHavaTitleUtil(GroupList420Activity.this).
                seContent(productReport.getProdReportShareDesc()).
                seTitle("分享给\"" + title + "\"").
                setConfirmBtnText("发送").
                confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {
                        // The message carries the report's product id, share description, image
                        // and share URL.
                        RCYueJuProductReportMessage yueJuTestPaperMessage = RCYueJuProductReportMessage.obtain(
                                productReport.getProductId(),
                                productReport.getProdReportShareDesc(),
                                productReport.getImgUrl(),
                                productReport.getProdReportShareUrl());
                        // The sender suffix uses the real group name, or the literal placeholder
                        // for groups without one. So a sender named Li in an unnamed group appears
                        // as "Li(群聊)".
                        String groupName = null;
                        if (groupNameHashMap != null && groupNameHashMap.containsKey(groupListMember.groupId)
                                && groupNameHashMap.get(groupListMember.groupId) != null) {
                            groupName = groupNameHashMap.get(groupListMember.groupId);
                        } else {
                            groupName = "群聊";
                        }
                        // The sender UserInfo carries the current user's uid and the decorated
                        // name, with a null portrait. Receivers see this name on the message.
                        UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),
                                AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")", null);
                        yueJuTestPaperMessage.setUserInfo(userInfo);
                        // The push text shown in notifications repeats the decorated sender name
                        // and the share description.
                        String pushContent = AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")" + ":" + "向你分享了" + productReport.getProdReportShareDesc();
                        // Sends to the GROUP conversation identified by groupId, with this push
                        // text and null push data.
                        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, groupListMember.groupId, yueJuTestPaperMessage, pushContent, null, new RongIMClient.SendMessageCallback() {
                            @Override
                            public void onSuccess(Integer integer) {
                                System.out.println("SEND IM ARTICLE SUCCESS");
                                // Only a successful send reaches exitClient and the toast; onError
                                // just logs, leaving the user where they were.
                                CloseActivityClass.exitClient(GroupList420Activity.this);
                                ToastUtil.show(GroupList420Activity.this, "已分享");
                            }

                            @Override
                            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                                System.out.println("SEND IM ARTICLE ERROR CODE : " + errorCode.getValue());
                                System.out.println("SEND IM ARTICLE ERROR CODE : " + errorCode.getMessage());

                            }
                        }, null);
                    }
                }).show().
                cancelBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {

                    }
                });

    }

    /**
     * Shares a live session. The dialog body shows its theme, and the push text is fixed rather
     * than built from the bean.
     */
    protected void showSendLiveDetailDialog(final GroupListMember groupListMember) {
        String title = null;
        if (groupNameHashMap != null && groupNameHashMap.containsKey(groupListMember.groupId) && groupNameHashMap.get(groupListMember.groupId) != null) {
            //群名
            title = groupNameHashMap.get(groupListMember.groupId);
        } else {
            //成员名
            int count = getCount(groupMemberNameHash.get(groupListMember.groupId), '、');
            if (count >= 3) {
                int lookindex = StrUtil.lookindex(groupMemberNameHash.get(groupListMember.groupId), '、', 3);
                title = groupMemberNameHash.get(groupListMember.groupId).substring(0, lookindex) + "...";
            } else {
                title = groupMemberNameHash.get(groupListMember.groupId);
            }
        }

        new AlertDialogHavaTitleUtil(GroupList420Activity.this).
                seContent(lifeDetailResponseBean.getTheme()).
                seTitle("分享给\"" + title + "\"").
                setConfirmBtnText("发送").
                confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {
                        // The live id is turned into a string by concatenating it with "" before
                        // it goes into the message, alongside theme, start time and poster URL.
                        RCYueJuLiveMessage yueJuTestPaperMessage = RCYueJuLiveMessage.obtain(lifeDetailResponseBean.getLiveId() + "", lifeDetailResponseBean.getTheme(), lifeDetailResponseBean.getStartTime(), lifeDetailResponseBean.getPosterUrl());
                        // Sender decoration and send flow match the report share: a real group
                        // name or the placeholder in parentheses.
                        String groupName = null;
                        if (groupNameHashMap != null && groupNameHashMap.containsKey(groupListMember.groupId)
                                && groupNameHashMap.get(groupListMember.groupId) != null) {
                            groupName = groupNameHashMap.get(groupListMember.groupId);
                        } else {
                            groupName = "群聊";
                        }
                        UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),
                                AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")", null);
                        yueJuTestPaperMessage.setUserInfo(userInfo);
                        // The notification text names the share type only, not the live theme.
                        String pushContent = AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")" + ":" + "向你分享了选型直播";
                        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, groupListMember.groupId, yueJuTestPaperMessage, pushContent, null, new RongIMClient.SendMessageCallback() {
                            @Override
                            public void onSuccess(Integer integer) {
                                System.out.println("SEND IM ARTICLE SUCCESS");
                                CloseActivityClass.exitClient(GroupList420Activity.this);
                                ToastUtil.show(GroupList420Activity.this, "已分享");
                            }

                            @Override
                            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                                System.out.println("SEND IM ARTICLE ERROR CODE : " + errorCode.getValue());
                                System.out.println("SEND IM ARTICLE ERROR CODE : " + errorCode.getMessage());

                            }
                        }, null);
                    }
                }).show().
                cancelBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {

                    }
                });
    }

    /**
     * Filters groupList in place. Because it always starts from clone, deleting characters widens
     * the result again. clone must already be set: this runs on every text change, and addAll with
     * a null snapshot throws NullPointerException.
     */
    protected void setKeyWord(String keyWord) {
        if (!TextUtils.isEmpty(keyWord)) {
            groupList.clear();
            groupList.addAll(clone);
            // Each group whose search text lacks the keyword is removed from groupList. The match
            // is a case-sensitive substring test. Example: keyword "B" keeps "SalesA、B" and
            // removes "C、D".
            Iterator<Map.Entry<String, String>> it = serchGroupListHash.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String groupId = entry.getKey();
                String groupMemberName = serchGroupListHash.get(groupId);

                if (!groupMemberName.contains(keyWord)) {//模糊查询

                    // Scans the whole list for each non-matching groupId and removes every row
                    // with that id, so duplicate rows for one group are all dropped together.
                    Iterator<GroupListMember> iterator = groupList.iterator();
                    while (iterator.hasNext()) {
                        GroupListMember memberList = iterator.next();
                        if (memberList.groupId.equals(groupId)) {
                            iterator.remove();
                        }
                    }
                }
            }
            // An empty result shows the no-result layout; otherwise it is hidden.
            if (groupList.size() > 0) {
                rlNoSearchLayout.setVisibility(View.GONE);
            } else {
                rlNoSearchLayout.setVisibility(View.VISIBLE);
            }
            // The adapter exists only after the first load, so a keyword typed before then
            // refreshes nothing.
            if (groupListAdapter != null) {
                groupListAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty keyword hides the no-result view and restores the full snapshot.
            rlNoSearchLayout.setVisibility(View.GONE);
            groupList.clear();
            groupList.addAll(clone);
            if (groupListAdapter != null) {
                groupListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Counts occurrences of one character. For example, "A、B、C" with 、 gives 2, and an empty
     * string gives 0. The text must be non-null.
     */
    private int getCount(String text, char target) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (target == text.charAt(i)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Shares a user's card. It uses the untitled two-button dialog, and the question wording
     * depends on whether the card belongs to the current user.
     */
    protected void showRecommandUserInfoDialog(final GroupListMember groupListMember) {
        String title = null;
        if (groupNameHashMap != null && groupNameHashMap.containsKey(groupListMember.groupId) && groupNameHashMap.get(groupListMember.groupId) != null) {
            //群名
            title = groupNameHashMap.get(groupListMember.groupId);
        } else {
            //成员名
            int count = getCount(groupMemberNameHash.get(groupListMember.groupId), '、');
            if (count >= 3) {
                int lookindex = StrUtil.lookindex(groupMemberNameHash.get(groupListMember.groupId), '、', 3);
                title = groupMemberNameHash.get(groupListMember.groupId).substring(0, lookindex) + "...";
            } else {
                title = groupMemberNameHash.get(groupListMember.groupId);
            }
        }
        String content = null;
        // Compares uids as strings. When they match, the text says "my card"; otherwise it names
        // the card's owner.
        if (expterUserInfo.getUid().equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
            content = "分享我的易选型名片给\"" + title + "\"？";
        } else {
            content = "分享" + expterUserInfo.getUserName() + "的易选型名片给\"" + title + "\"？";
        }
        new AlertDialogNoTitleDoubleBtnUtil(GroupList420Activity.this).
                setConfirmBtnText("发送").
                confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {
                        // The card message carries the shown user's id, name, position, company
                        // and header URL, followed by the current user's uid and name.
                        RCYueJuBusinessCardsMessage businessCardsMessage = RCYueJuBusinessCardsMessage.obtain(expterUserInfo.getUid(),
                                expterUserInfo.getUserName(), expterUserInfo.getPosition(), expterUserInfo.getCompanyName(),
                                expterUserInfo.getHeaderUrl(), AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),
                                AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
                        String groupName = null;
                        if (groupNameHashMap != null && groupNameHashMap.containsKey(groupListMember.groupId)
                                && groupNameHashMap.get(groupListMember.groupId) != null) {
                            groupName = groupNameHashMap.get(groupListMember.groupId);
                        } else {
                            groupName = "群聊";
                        }
                        UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),
                                AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")", null);
                        businessCardsMessage.setUserInfo(userInfo);
                        // Unlike the other shares, the push content here is null, so no custom
                        // notification text is supplied.
                        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, groupListMember.groupId, businessCardsMessage, null, null, new RongIMClient.SendMessageCallback() {
                            @Override
                            public void onSuccess(Integer integer) {
                                System.out.println("SEND IM DEEP SUCCESS");
                                CloseActivityClass.exitClient(GroupList420Activity.this);
                                ToastUtil.show(GroupList420Activity.this, "已分享");
                            }

                            @Override
                            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                                System.out.println("SEND IM DEEP ERROR CODE : " + errorCode.getValue());
                                System.out.println("SEND IM DEEP ERROR CODE : " + errorCode.getMessage());
                            }
                        }, null);

                    }
                }).
                setCancelText("取消").
                seContent(content).show().
                cancelBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {

                    }
                });
    }


    /**
     * Shares a gathering, with its theme as the dialog body.
     */
    protected void showSendShareMeetingDialog(final GroupListMember groupListMember) {
        String title = null;
        if (groupNameHashMap != null && groupNameHashMap.containsKey(groupListMember.groupId) && groupNameHashMap.get(groupListMember.groupId) != null) {
            //群名
            title = groupNameHashMap.get(groupListMember.groupId);
        } else {
            //成员名
            int count = getCount(groupMemberNameHash.get(groupListMember.groupId), '、');
            if (count >= 3) {
                int lookindex = StrUtil.lookindex(groupMemberNameHash.get(groupListMember.groupId), '、', 3);
                title = groupMemberNameHash.get(groupListMember.groupId).substring(0, lookindex) + "...";
            } else {
                title = groupMemberNameHash.get(groupListMember.groupId);
            }
        }

        new AlertDialogHavaTitleUtil(GroupList420Activity.this).
                seContent(shareGatheringDetail.getTheme()).
                seTitle("分享给\"" + title + "\"").
                setConfirmBtnText("发送").
                confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {
                        // Passes the gathering id, theme, an empty string, the start time text,
                        // then the current user's uid and name, in that order.
                        RCYueJuShareMeetingMessage rcYueJuBusinessCardsMessage = RCYueJuShareMeetingMessage.obtain(
                                shareGatheringDetail.getGatheringId(), shareGatheringDetail.getTheme(), "",
                                shareGatheringDetail.getStartTimeStr(), AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),
                                AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
                        String groupName = null;
                        if (groupNameHashMap != null && groupNameHashMap.containsKey(groupListMember.groupId)
                                && groupNameHashMap.get(groupListMember.groupId) != null) {
                            groupName = groupNameHashMap.get(groupListMember.groupId);
                        } else {
                            groupName = "群聊";
                        }
                        UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),
                                AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")", null);
                        rcYueJuBusinessCardsMessage.setUserInfo(userInfo);
                        // The push text is the decorated sender, the bracketed gathering tag and
                        // the theme.
                        String pushContent = AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")" + ":" + "[分享会]" + shareGatheringDetail.getTheme();
                        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, groupListMember.groupId, rcYueJuBusinessCardsMessage, pushContent, null, new RongIMClient.SendMessageCallback() {
                            @Override
                            public void onSuccess(Integer integer) {
                                System.out.println("SEND IM SHAREMEETING SUCCESS");
                                CloseActivityClass.exitClient(GroupList420Activity.this);
                                ToastUtil.show(GroupList420Activity.this, "已分享");
                            }

                            @Override
                            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                                System.out.println("SEND IM SHAREMEETING ERROR CODE : " + errorCode.getValue());
                                System.out.println("SEND IM SHAREMEETING ERROR CODE : " + errorCode.getMessage());

                            }
                        }, null);
                    }
                }).show().
                cancelBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {

                    }
                });
    }

    /**
     * Shares the test paper, showing its share title in the dialog.
     */
    protected void showSendTestPagerDialog(final GroupListMember groupListMember) {
        String title = null;
        if (groupNameHashMap != null && groupNameHashMap.containsKey(groupListMember.groupId) && groupNameHashMap.get(groupListMember.groupId) != null) {
            //群名
            title = groupNameHashMap.get(groupListMember.groupId);
        } else {
            //成员名
            int count = getCount(groupMemberNameHash.get(groupListMember.groupId), '、');
            if (count >= 3) {
                int lookindex = StrUtil.lookindex(groupMemberNameHash.get(groupListMember.groupId), '、', 3);
                title = groupMemberNameHash.get(groupListMember.groupId).substring(0, lookindex) + "...";
            } else {
                title = groupMemberNameHash.get(groupListMember.groupId);
            }
        }
        new AlertDialogHavaTitleUtil(GroupList420Activity.this).
                seContent(yueJuTestPagerBean.getShareTitle()).
                seTitle("分享给\"" + title + "\"").
                setConfirmBtnText("发送").
                confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {
                        // The message carries share URL, title and description, followed by the
                        // current user's uid and name.
                        RCYueJuTestPaperMessage yueJuTestPaperMessage = RCYueJuTestPaperMessage.obtain(yueJuTestPagerBean.getShareUrl(),
                                yueJuTestPagerBean.getShareTitle(), yueJuTestPagerBean.getShareDesc(), AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),
                                AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
                        String groupName = null;
                        if (groupNameHashMap != null && groupNameHashMap.containsKey(groupListMember.groupId)
                                && groupNameHashMap.get(groupListMember.groupId) != null) {
                            groupName = groupNameHashMap.get(groupListMember.groupId);
                        } else {
                            groupName = "群聊";
                        }
                        UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),
                                AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")", null);
                        yueJuTestPaperMessage.setUserInfo(userInfo);
                        // Fixed push text that does not include the paper's title.
                        String pushContent = AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")" + ":" + "向你分享了企业股权健康检测";
                        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, groupListMember.groupId, yueJuTestPaperMessage, pushContent, null, new RongIMClient.SendMessageCallback() {
                            @Override
                            public void onSuccess(Integer integer) {
                                System.out.println("SEND IM ARTICLE SUCCESS");
                                CloseActivityClass.exitClient(GroupList420Activity.this);
                                ToastUtil.show(GroupList420Activity.this, "已分享");
                            }

                            @Override
                            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                                System.out.println("SEND IM ARTICLE ERROR CODE : " + errorCode.getValue());
                                System.out.println("SEND IM ARTICLE ERROR CODE : " + errorCode.getMessage());

                            }
                        }, null);
                    }
                }).show().
                cancelBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {

                    }
                });
    }

    /**
     * Shares an audio album; the album title is the dialog body.
     */
    private void showSendVoiceMessageDialog(final GroupListMember groupListMember) {
        String title = null;
        if (groupNameHashMap != null && groupNameHashMap.containsKey(groupListMember.groupId) && groupNameHashMap.get(groupListMember.groupId) != null) {
            //群名
            title = groupNameHashMap.get(groupListMember.groupId);
        } else {
            //成员名
            int count = getCount(groupMemberNameHash.get(groupListMember.groupId), '、');
            if (count >= 3) {
                int lookindex = StrUtil.lookindex(groupMemberNameHash.get(groupListMember.groupId), '、', 3);
                title = groupMemberNameHash.get(groupListMember.groupId).substring(0, lookindex) + "...";
            } else {
                title = groupMemberNameHash.get(groupListMember.groupId);
            }
        }
        new AlertDialogHavaTitleUtil(GroupList420Activity.this).
                seContent(audioAlbumResponseBean.getAlbumTitle()).
                seTitle("分享给\"" + title + "\"").
                setConfirmBtnText("发送").
                confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {
                        // The album message carries id, title and description, then the current
                        // user's uid and name.
                        RCYueJuAlbumMessage rcYueJuBusinessCardsMessage = RCYueJuAlbumMessage.obtain(
                                audioAlbumResponseBean.getAlbumId(),
                                audioAlbumResponseBean.getAlbumTitle(),
                                audioAlbumResponseBean.getAlbumDesc(),
                                AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),
                                AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
                        String groupName = null;
                        if (groupNameHashMap != null && groupNameHashMap.containsKey(groupListMember.groupId)
                                && groupNameHashMap.get(groupListMember.groupId) != null) {
                            groupName = groupNameHashMap.get(groupListMember.groupId);
                        } else {
                            groupName = "群聊";
                        }
                        UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),
                                AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")", null);
                        rcYueJuBusinessCardsMessage.setUserInfo(userInfo);
                        // Fixed push text naming the share type only.
                        String pushContent = AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")" + ":" + "向你分享了精选录音";
                        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, groupListMember.groupId, rcYueJuBusinessCardsMessage, pushContent, null, new RongIMClient.SendMessageCallback() {
                            @Override
                            public void onSuccess(Integer integer) {
                                System.out.println("SEND IM ARTICLE SUCCESS");
                                CloseActivityClass.exitClient(GroupList420Activity.this);
                                ToastUtil.show(GroupList420Activity.this, "已分享");
                            }

                            @Override
                            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                                System.out.println("SEND IM ARTICLE ERROR CODE : " + errorCode.getValue());
                                System.out.println("SEND IM ARTICLE ERROR CODE : " + errorCode.getMessage());

                            }
                        }, null);
                    }
                }).show().
                cancelBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {

                    }
                });
    }

    /**
     * Shares an article, showing its title in the dialog.
     */
    protected void showSendArticleDialog(final GroupListMember groupListMember) {
        String title = null;
        if (groupNameHashMap != null && groupNameHashMap.containsKey(groupListMember.groupId) && groupNameHashMap.get(groupListMember.groupId) != null) {
            //群名
            title = groupNameHashMap.get(groupListMember.groupId);
        } else {
            //成员名
            int count = getCount(groupMemberNameHash.get(groupListMember.groupId), '、');
            if (count >= 3) {
                int lookindex = StrUtil.lookindex(groupMemberNameHash.get(groupListMember.groupId), '、', 3);
                title = groupMemberNameHash.get(groupListMember.groupId).substring(0, lookindex) + "...";
            } else {
                title = groupMemberNameHash.get(groupListMember.groupId);
            }
        }
        new AlertDialogHavaTitleUtil(GroupList420Activity.this).
                seContent(article400ResponseBean.getTitle()).
                seTitle("分享给\"" + title + "\"").
                setConfirmBtnText("发送").
                confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {
                        // Article id and type are turned into strings by concatenating them with
                        // "". The page URL, title and full article content go in as they are,
                        // followed by the current user's uid and name.
                        RCYueJuShareArticleMessage rcYueJuBusinessCardsMessage = RCYueJuShareArticleMessage.obtain(article400ResponseBean.getArticleId() + "",
                                article400ResponseBean.getArticlePageUrl(), article400ResponseBean.getTypeEnum() + "",
                                article400ResponseBean.getTitle(), article400ResponseBean.getArticleContent(),
                                AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),
                                AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
                        String groupName = null;
                        if (groupNameHashMap != null && groupNameHashMap.containsKey(groupListMember.groupId)
                                && groupNameHashMap.get(groupListMember.groupId) != null) {
                            groupName = groupNameHashMap.get(groupListMember.groupId);
                        } else {
                            groupName = "群聊";
                        }
                        UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),
                                AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")", null);
                        rcYueJuBusinessCardsMessage.setUserInfo(userInfo);
                        // The push text is the bracketed article tag followed by the article
                        // title.
                        String pushContent = AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")" + ":" + "[文章]" + article400ResponseBean.getTitle();
                        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, groupListMember.groupId, rcYueJuBusinessCardsMessage, pushContent, null, new RongIMClient.SendMessageCallback() {
                            @Override
                            public void onSuccess(Integer integer) {
                                System.out.println("SEND IM ARTICLE SUCCESS");
                                CloseActivityClass.exitClient(GroupList420Activity.this);
                                ToastUtil.show(GroupList420Activity.this, "已分享");
                            }

                            @Override
                            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                                System.out.println("SEND IM ARTICLE ERROR CODE : " + errorCode.getValue());
                                System.out.println("SEND IM ARTICLE ERROR CODE : " + errorCode.getMessage());
                            }
                        }, null);
                    }
                }).show().
                cancelBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {

                    }
                });
    }

    /**
     * Shares a discussion topic, using its title as the dialog body.
     */
    protected void showSendDeepThemeDialog(final GroupListMember groupListMember) {
        String title = null;
        if (groupNameHashMap != null && groupNameHashMap.containsKey(groupListMember.groupId) && groupNameHashMap.get(groupListMember.groupId) != null) {
            //群名
            title = groupNameHashMap.get(groupListMember.groupId);
        } else {
            //成员名
            int count = getCount(groupMemberNameHash.get(groupListMember.groupId), '、');
            if (count >= 3) {
                int lookindex = StrUtil.lookindex(groupMemberNameHash.get(groupListMember.groupId), '、', 3);
                title = groupMemberNameHash.get(groupListMember.groupId).substring(0, lookindex) + "...";
            } else {
                title = groupMemberNameHash.get(groupListMember.groupId);
            }
        }
        new AlertDialogHavaTitleUtil(GroupList420Activity.this).
                seContent(topicDetailResponseBean.getTopicTitle()).
                seTitle("分享给\"" + title + "\"").
                setConfirmBtnText("发送").
                confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {
                        // The topic id is turned into a string, then title, description and the
                        // current user's uid and name follow.
                        RCYueJuShareThemeMessage rcYueJuBusinessCardsMessage = RCYueJuShareThemeMessage.obtain(
                                topicDetailResponseBean.getTopicId() + "",
                                topicDetailResponseBean.getTopicTitle(), topicDetailResponseBean.getTopicDesc(),
                                AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
                        String groupName = null;
                        if (groupNameHashMap != null && groupNameHashMap.containsKey(groupListMember.groupId)
                                && groupNameHashMap.get(groupListMember.groupId) != null) {
                            groupName = groupNameHashMap.get(groupListMember.groupId);
                        } else {
                            groupName = "群聊";
                        }
                        UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),
                                AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")", null);
                        rcYueJuBusinessCardsMessage.setUserInfo(userInfo);
                        // The push text is the bracketed topic tag followed by the topic title.
                        String pushContent = AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")" + ":" + "[深度热议]" + topicDetailResponseBean.getTopicTitle();
                        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, groupListMember.groupId, rcYueJuBusinessCardsMessage, pushContent, null, new RongIMClient.SendMessageCallback() {
                            @Override
                            public void onSuccess(Integer integer) {
                                System.out.println("SEND IM DEEP SUCCESS");
                                CloseActivityClass.exitClient(GroupList420Activity.this);
                                ToastUtil.show(GroupList420Activity.this, "已分享");
                            }

                            @Override
                            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                                System.out.println("SEND IM DEEP ERROR CODE : " + errorCode.getValue());
                                System.out.println("SEND IM DEEP ERROR CODE : " + errorCode.getMessage());
                            }
                        }, null);
                    }
                }).show().
                cancelBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {

                    }
                });
    }

    /*
    产品详情页的分享
 */
    protected void showSendProductDetailDialog(final GroupListMember groupListMember)
    {
        // Title resolution matches the other dialogs: a real group name, or member names cut after
        // the third separator.
        String title = null;
        if (groupNameHashMap != null && groupNameHashMap.containsKey(groupListMember.groupId) && groupNameHashMap.get(groupListMember.groupId) != null) {
            //群名
            title = groupNameHashMap.get(groupListMember.groupId);
        } else {
            //成员名
            int count = getCount(groupMemberNameHash.get(groupListMember.groupId), '、');
            if (count >= 3) {
                int lookindex = StrUtil.lookindex(groupMemberNameHash.get(groupListMember.groupId), '、', 3);
                title = groupMemberNameHash.get(groupListMember.groupId).substring(0, lookindex) + "...";
            } else {
                title = groupMemberNameHash.get(groupListMember.groupId);
            }
        }
        new AlertDialogHavaTitleUtil(GroupList420Activity.this).
                seContent(organizationProductDetailResponseBean.getProductName()).
                seTitle("分享给\"" + title + "\"").
                setConfirmBtnText("发送").
                confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {
                        // The message title is built from the product's field name and product
                        // name, followed by a fixed subtitle, the logo URL and the product URL.
                        RCYueJuProductDetailMessage rcYueJuBusinessCardsMessage = RCYueJuProductDetailMessage.obtain(
                                organizationProductDetailResponseBean.getProductId() + "",
                                "这是"+organizationProductDetailResponseBean.getProdFieldsName()+"产品"+organizationProductDetailResponseBean.getProductName()+"，靠不靠谱看评价",
                                "优质SaaS上易选型，专业评价帮你选",
                                organizationProductDetailResponseBean.getLogoUrl(),
                                organizationProductDetailResponseBean.getProductURL());
                        String groupName = null;
                        if (groupNameHashMap != null && groupNameHashMap.containsKey(groupListMember.groupId)
                                && groupNameHashMap.get(groupListMember.groupId) != null) {
                            groupName = groupNameHashMap.get(groupListMember.groupId);
                        } else {
                            groupName = "群聊";
                        }
                        UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),
                                AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")", null);
                        rcYueJuBusinessCardsMessage.setUserInfo(userInfo);
                        // The push text includes the product name and its category name.
                        String pushContent = AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")" + ":" + "[产品]" + organizationProductDetailResponseBean.getProductName()+"，产品分类："+organizationProductDetailResponseBean.getProdFieldsName();
                        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, groupListMember.groupId, rcYueJuBusinessCardsMessage, pushContent, null, new RongIMClient.SendMessageCallback() {
                            @Override
                            public void onSuccess(Integer integer) {
                                System.out.println("SEND IM DEEP SUCCESS");
                                CloseActivityClass.exitClient(GroupList420Activity.this);
                                ToastUtil.show(GroupList420Activity.this, "已分享");
                            }

                            @Override
                            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                                System.out.println("SEND IM DEEP ERROR CODE : " + errorCode.getValue());
                                System.out.println("SEND IM DEEP ERROR CODE : " + errorCode.getMessage());
                            }
                        }, null);
                    }
                }).show().
                cancelBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {

                    }
                });
    }

    /*
    产品评价详情页的分享
     */
    protected void showSendEvaluationDetailDialog(final GroupListMember groupListMember)
    {

        // Picks the first non-null of four review fields in a fixed order: experience, deployment,
        // pre-sales, after-sales. Later fields are ignored once one is found. If all four are
        // null, the summary stays empty.
        String evaluationContent = "" ;
        if(organizationProductCommentResponseBean.getProdExperience() != null)
        {
            //产品体验
            if(organizationProductCommentResponseBean.getProdExperience().length() > 30)
            {
                // Texts longer than 30 characters are cut to the first 30 plus "...". For example,
                // a 45-character review becomes 30 characters followed by "...", while exactly 30
                // characters is kept whole.
                evaluationContent = organizationProductCommentResponseBean.getProdExperience().substring(0,30)+"...";
            }else
            {
                evaluationContent = organizationProductCommentResponseBean.getProdExperience();
            }
        }else if(organizationProductCommentResponseBean.getDeployment() != null)
        {
            //部署
            if(organizationProductCommentResponseBean.getDeployment().length() > 30)
            {
                evaluationContent = organizationProductCommentResponseBean.getDeployment().substring(0,30)+"...";
            }else
            {
                evaluationContent = organizationProductCommentResponseBean.getDeployment();
            }
        }else if(organizationProductCommentResponseBean.getPreSalesService() != null)
        {
            //售前服务
            if(organizationProductCommentResponseBean.getPreSalesService().length() > 30)
            {
                evaluationContent = organizationProductCommentResponseBean.getPreSalesService().substring(0,30)+"...";
            }else
            {
                evaluationContent = organizationProductCommentResponseBean.getPreSalesService();
            }
        }else if(organizationProductCommentResponseBean.getAfterSalesService() != null)
        {
            //售后服务
            if(organizationProductCommentResponseBean.getAfterSalesService().length() > 30)
            {
                evaluationContent = organizationProductCommentResponseBean.getAfterSalesService().substring(0,30)+"...";
            }else
            {
                evaluationContent = organizationProductCommentResponseBean.getAfterSalesService();
            }
        }
        // Copied to a final local so the confirm callback can capture it.
        final String shareContent = evaluationContent;


        String evaluationTitle = "";
        // The reviewer's user id is turned into a string and compared with the current uid to
        // decide between first-person and third-person wording.
        if (AppContent.USER_DETIALS_INFO != null && (organizationProductCommentResponseBean.getBasicInfo().getUserId()+"").equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
            //自己
            if (rewardIsOpenResponseBean != null && rewardIsOpenResponseBean.getOpenStatus() == 1){
                //红包奖励开启
                evaluationTitle = "我发布了对" + organizationProductCommentResponseBean.getProductName() + "的评价，还领取了现金红包，快来围观！";
            }else {
                //红包奖励未开启
                evaluationTitle = "我发布了对" + organizationProductCommentResponseBean.getProductName() + "的评价";
            }
        }else{
            //别人
            evaluationTitle = organizationProductCommentResponseBean.getBasicInfo().getUserName()+"对"+organizationProductCommentResponseBean.getProductName()+"的这条评价不错哦，快来看看";
        }

        String title = null;
        if (groupNameHashMap != null && groupNameHashMap.containsKey(groupListMember.groupId) && groupNameHashMap.get(groupListMember.groupId) != null) {
            //群名
            title = groupNameHashMap.get(groupListMember.groupId);
        } else {
            //成员名
            int count = getCount(groupMemberNameHash.get(groupListMember.groupId), '、');
            if (count >= 3) {
                int lookindex = StrUtil.lookindex(groupMemberNameHash.get(groupListMember.groupId), '、', 3);
                title = groupMemberNameHash.get(groupListMember.groupId).substring(0, lookindex) + "...";
            } else {
                title = groupMemberNameHash.get(groupListMember.groupId);
            }
        }
        // Final copy for the callback. The dialog itself shows product name plus a fixed suffix,
        // not this title.
        final String shareTitle = evaluationTitle;
        new AlertDialogHavaTitleUtil(GroupList420Activity.this).
                seContent(organizationProductCommentResponseBean.getProductName()+"的评价").
                seTitle("分享给\"" + title + "\"").
                setConfirmBtnText("发送").
                confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {
                        // The message carries the assessment id as a string, the chosen title, the
                        // trimmed summary and the product logo URL.
                        RCYueJuEvaluationDetailMessage rcYueJuBusinessCardsMessage = RCYueJuEvaluationDetailMessage.obtain(
                                organizationProductCommentResponseBean.getAssessmentId() + "",
                                shareTitle,
                                shareContent,
                                organizationProductCommentResponseBean.getLogoUrl());
                        String groupName = null;
                        if (groupNameHashMap != null && groupNameHashMap.containsKey(groupListMember.groupId)
                                && groupNameHashMap.get(groupListMember.groupId) != null) {
                            groupName = groupNameHashMap.get(groupListMember.groupId);
                        } else {
                            groupName = "群聊";
                        }
                        UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(),
                                AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")", null);
                        rcYueJuBusinessCardsMessage.setUserInfo(userInfo);
                        // The push text is the bracketed review tag followed by the chosen title.
                        String pushContent = AppContent.USER_DETIALS_INFO.getUserInfo().getUserName() + "(" + groupName + ")" + ":" + "[评价]" + shareTitle;
                        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, groupListMember.groupId, rcYueJuBusinessCardsMessage, pushContent, null, new RongIMClient.SendMessageCallback() {
                            @Override
                            public void onSuccess(Integer integer) {
                                System.out.println("SEND IM DEEP SUCCESS");
                                CloseActivityClass.exitClient(GroupList420Activity.this);
                                ToastUtil.show(GroupList420Activity.this, "已分享");
                            }

                            @Override
                            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                                System.out.println("SEND IM DEEP ERROR CODE : " + errorCode.getValue());
                                System.out.println("SEND IM DEEP ERROR CODE : " + errorCode.getMessage());
                            }
                        }, null);
                    }
                }).show().
                cancelBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {

                    }
                });
    }

    /**
     * Clears focus first, then asks the input method manager to hide the keyboard using the search
     * field's window token.
     */
    private void closeKeyBoardAndLoseFocus() {
        searchEt.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
    }

    /**
     * Reads groupList live, so filtering followed by notifyDataSetChanged is enough to update the
     * rows.
     */
    private class GroupListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return groupList.size();
        }

        @Override
        public Object getItem(int position) {
            return groupList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the row position as the id, so ids change whenever filtering shifts rows.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder hold;
            // Views are inflated once per recycled cell and their children cached in a ViewHolder
            // tag. Rebinding then only updates visibility, text and images.
            if (convertView == null) {
                hold = new ViewHolder();
                convertView = View.inflate(GroupList420Activity.this, R.layout.adapter_group_list_420_item, null);
                hold.groupItemBg = (NineGridImageView) convertView.findViewById(R.id.group_item_bg);
                hold.tvGroupName = (TextView) convertView.findViewById(R.id.tv_group_name);
                hold.ivSmallLine = (ImageView) convertView.findViewById(R.id.iv_small_line);
                hold.ivBigLine = (ImageView) convertView.findViewById(R.id.iv_big_line);
                convertView.setTag(hold);
            } else {
                hold = (ViewHolder) convertView.getTag();
            }
            // The last row shows the wide divider and every other row the short one. Both states
            // are set explicitly because recycled cells keep old visibility.
            if (position == groupList.size() - 1) {
                hold.ivSmallLine.setVisibility(View.GONE);
                hold.ivBigLine.setVisibility(View.VISIBLE);
            } else {
                hold.ivSmallLine.setVisibility(View.VISIBLE);
                hold.ivBigLine.setVisibility(View.GONE);
            }
            // Shows the label from groupMemberNameHash: the group name or the joined member names.
            hold.tvGroupName.setText(groupMemberNameHash.get(groupList.get(position).groupId));

            // A fresh grid adapter is created on every bind. It loads each avatar through the
            // shared image loader with the circle options.
            NineGridImageView.NineGridImageViewAdapter<String> mAdapter = new NineGridImageView.NineGridImageViewAdapter<String>() {
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, String url) {
                    // Skips any slot for which the grid hands over no ImageView.
                    if(imageView != null)
                        AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", url), imageView, circlePicOptions, null);
                }

                @Override
                protected ImageView generateImageView(Context context) {
                    return super.generateImageView(context);
                }
            };

            hold.groupItemBg.setAdapter(mAdapter);
            // Supplies the group's avatar URLs in member order. The grid lays out one image per
            // URL.
            hold.groupItemBg.setImagesData(groupMemberAvaterHash.get(groupList.get(position).groupId));
            return convertView;
        }
    }

    /**
     * Caches the row's child views so recycled rows skip repeated findViewById calls.
     */
    class ViewHolder {
        public NineGridImageView groupItemBg;
        public TextView tvGroupName;
        public ImageView ivSmallLine;
        public ImageView ivBigLine;
    }
}
