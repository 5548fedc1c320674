/*
 * Lists the members of a group fetched by its group id and, when a non-empty "deleteGroupMember"
 * extra is passed, lets the user pick members and remove them. onCreate requests the group info,
 * and responseGetImGroupInfo fills the full member list and an id-to-name map, then posts the list
 * to myFriendListHandler, which builds a fresh GroupMemberAdapter. Typing in the search box
 * filters by name and posts the result through the same handler. Selection lives in otherUserMap
 * and userIds, which are shared by row clicks, checkSumbitState and the remove button. After
 * confirmation the ids go to the server, and a response with code 250 and state 0 forwards a hint
 * bean to GroupChat420Activity's handler and closes the screen.
 */
package com.fenlenor.yueju.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.GroupInfoResponseBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.UserGroupInfo;
import com.fenlenor.yueju.net.beans.request.JoinOrQuitGroupRequestBean;
import com.fenlenor.yueju.net.beans.request.YueJuGroupHintBean;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 群成员列表界面，也用于删除群成员
 */
public class GroupMemberList420Activity extends BaseActivity {

    private RelativeLayout rlNoSearchLayout;
    private RelativeLayout searchUserLayout;
    /**
     * Full member list from the last group-info response; in delete mode it leaves out the
     * logged-in user. Search always filters this list, not the one on screen.
     */
    private ArrayList<UserGroupInfo> groupMemberList=new ArrayList<UserGroupInfo>();

    /**
     * Maps user id to user name for every member in groupMemberList; the confirm dialog text and
     * the hint payload read names from it.
     */
    private HashMap<Long, String> receiveGroupUserInfoMap=new HashMap<Long, String>();
    private PullToRefreshListView groupMemberListView;
    private ImageView ivSearchFriendBg;
    private TextView tvSearchTips;
    private ImageView ivSearchFriendLeftBg;
    private RelativeLayout rlClearLayout;
    private EditText searchEt;
    private DisplayImageOptions circlePicOptions;
    private TextView tvRemoveGroupMember;
    /**
     * Selected user ids in the order they were added. getView appends a selected row's id on every
     * bind, so the same id can appear several times until the remove button removes duplicates.
     */
    private ArrayList<Long> userIds=new ArrayList<Long>();
    private String groupId;
    /**
     * Any non-empty value switches the screen into delete mode: checkboxes show, row clicks toggle
     * selection, and the remove button becomes visible.
     */
    private String deleteGroupMember;
    private TextView title_tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member_list_420_page);
        // Both extras must be read before initView, because initView decides from
        // deleteGroupMember whether to show the remove button.
        groupId=getIntent().getStringExtra("groupId");
        deleteGroupMember=getIntent().getStringExtra("deleteGroupMember");
        initView();
        circlePicOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_avatar) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.default_avatar) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_avatar_has_url) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(this, 0))) // 设置成圆角图片
                .build();
        // The member list arrives later through responseGetImGroupInfo.
        httpClient.getGroupInfo(groupId,"-1");

        // Called after initView, because it needs searchEt to have been looked up.
        closeKeyBoardAndLoseFocus();
    }

    @Override
    public void responseGetImGroupInfo(ContentBean contentBean) {
        super.responseGetImGroupInfo(contentBean);
        if (contentBean != null) {
            searchUserLayout.setVisibility(View.VISIBLE);
            // Clearing first makes a repeated response replace the list and name map instead of
            // appending duplicates.
            groupMemberList.clear();
            receiveGroupUserInfoMap.clear();
            GroupInfoResponseBean groupInfoResponseBean = (GroupInfoResponseBean) contentBean;
            List<UserGroupInfo> memberList = groupInfoResponseBean.getMemberList();
            if (memberList != null) {
                for (int i = 0; i < memberList.size(); i++) {
                    String uid = memberList.get(i).getUserId() + "";
                    // In normal mode every member is kept. In delete mode the member whose id
                    // string equals the logged-in user's uid is skipped, so users cannot select
                    // themselves.
                    if (TextUtils.isEmpty(deleteGroupMember)) {
                        groupMemberList.add(memberList.get(i));
                        receiveGroupUserInfoMap.put(memberList.get(i).getUserId(),memberList.get(i).getUserName());
                    } else if (!uid.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())){
                        groupMemberList.add(memberList.get(i));
                        receiveGroupUserInfoMap.put(memberList.get(i).getUserId(),memberList.get(i).getUserName());
                    }
                }
            }

            // In delete mode the title is fixed text. Otherwise it shows the count, e.g. "群成员(12)"
            // for twelve members.
            if (!TextUtils.isEmpty(deleteGroupMember)) {
                title_tv.setText("删除群成员");
            } else {
                title_tv.setText("群成员(" + groupMemberList.size() + ")");
            }
            // Message 1 shows the full list and hides the no-result layout.
            myFriendListHandler.sendMessage(myFriendListHandler.obtainMessage(1, groupMemberList));
        }
    }

    private void initView() {
        rlNoSearchLayout = (RelativeLayout) findViewById(R.id.rl_no_search_layout);
        searchUserLayout= (RelativeLayout) findViewById(R.id.search_user_layout);
        groupMemberListView = (PullToRefreshListView) findViewById(R.id.group_member_list_view);
        // Pull-to-refresh is turned off, so the view acts as a plain list.
        groupMemberListView.setMode(PullToRefreshBase.Mode.DISABLED);
        ivSearchFriendBg = (ImageView) findViewById(R.id.iv_search_friend_bg);
        tvSearchTips = (TextView) findViewById(R.id.tv_search_tips);
        ivSearchFriendLeftBg = (ImageView) findViewById(R.id.iv_search_friend_left_bg);
        rlClearLayout = (RelativeLayout) findViewById(R.id.rl_clear_layout);
        rlClearLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                searchEt.setText("");
            }
        });

        searchEt = (EditText) findViewById(R.id.search_user_et);

        tvRemoveGroupMember = (TextView) findViewById(R.id.tv_remove_group_member);

        title_tv = (TextView) findViewById(R.id.title_tv);

        RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The keyboard is hidden inside try/catch so that finish() still runs if hiding
                // throws.
                try {
                    closeKeyBoardAndLoseFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();

            }
        });

        // The remove button stays at its layout visibility unless delete mode is on.
        if (!TextUtils.isEmpty(deleteGroupMember)) {
            tvRemoveGroupMember.setVisibility(View.VISIBLE);
        }

        tvRemoveGroupMember.setOnClickListener(new OnClickListener() {

            private String deleteNmae;

            @Override
            public void onClick(View v) {
                // canSubmit is true only while otherUserMap is non-empty, as set by
                // checkSumbitState.
                if (canSubmit) {
                    deleteNmae="";
                    Set set  = new HashSet();
                    List newList = new ArrayList();
                    // Removes duplicates while keeping first-seen order, e.g. [5, 7, 5] becomes
                    // [5, 7]. The request then sends each id once.
                    for (Iterator iter = userIds.iterator(); iter.hasNext();)
                    {
                        Object element = iter.next();
                        if (set.add(element))
                            newList.add(element);
                    }
                    userIds.clear();
                    userIds.addAll(newList);

                    // Only the first two names are used: with A, B and C selected, deleteNmae
                    // becomes "A、B、".
                    for (int i = 0; i < userIds.size(); i++) {
                        if (i>1) {
                            break;
                        }
                        deleteNmae += receiveGroupUserInfoMap.get(userIds.get(i)) + "、";
                    }

                    // Drops the trailing separator, so "A、B、" becomes "A、B".
                    deleteNmae = deleteNmae.substring(0, deleteNmae.length() - 1);

                    String content = "";
                    // The count comes from otherUserMap, not from the trimmed names. With three
                    // selected the text reads "确定要删除群A、B等3位成员？", and with one it names that single
                    // member.
                    if (otherUserMap.size()>1) {
                        if (otherUserMap.size() == 2) {
                            content = "确定要删除群" + deleteNmae + otherUserMap.size() + "位成员？";
                        } else {
                            content = "确定要删除群" + deleteNmae + "等" + otherUserMap.size() + "位成员？";
                        }
                    } else {
                        content = "确定要删除群成员" + deleteNmae + "?";
                    }
                    new AlertDialogNoTitleDoubleBtnUtil(GroupMemberList420Activity.this).setConfirmBtnText("确定").confirmBtnOnclickListener(new DialogConfirmBtnClick(){

                        @Override
                        public void click() {
                            // The confirm handler sends userIds, already without duplicates,
                            // together with groupId. Cancel only dismisses the dialog.
                            JoinOrQuitGroupRequestBean joinOrQuitGroupRequestBean = new JoinOrQuitGroupRequestBean();
                            joinOrQuitGroupRequestBean.setGroupId(groupId);
                            joinOrQuitGroupRequestBean.setUserIds(userIds);
                            httpClient.removeImGroup(joinOrQuitGroupRequestBean);
                        }

                    }).setCancelText("取消").seContent(content).show().cancelBtnOnclickListener(new DialogConfirmBtnClick(){

                        @Override
                        public void click() {

                        }

                    });
                }
            }
        });

        // Returning false lets the EditText still handle the touch, so it gains focus and the
        // cursor; the listener only swaps the search hint images.
        searchEt.setOnTouchListener(new OnTouchListener() {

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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text filters the list and shows the clear button. Empty text,
                // including after the clear button, restores the full list through message 1.
                if (!TextUtils.isEmpty(s.toString())) {
                    String keyWord = s.toString();
                    setKeyWord(keyWord);
                    rlClearLayout.setVisibility(View.VISIBLE);
                    ivSearchFriendLeftBg.setVisibility(View.VISIBLE);
                    ivSearchFriendBg.setVisibility(View.GONE);
                    tvSearchTips.setVisibility(View.GONE);
                } else {
                    rlClearLayout.setVisibility(View.GONE);
                    ivSearchFriendLeftBg.setVisibility(View.GONE);

                    ivSearchFriendBg.setVisibility(View.VISIBLE);
                    tvSearchTips.setVisibility(View.VISIBLE);
                    myFriendListHandler.sendMessage(myFriendListHandler.obtainMessage(1, groupMemberList));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @Override
    public void responseMeta(int responseCode, Meta meta) {
        super.responseMeta(responseCode, meta);
        // Only a response with code 250 and state 0 triggers the hint and closes the screen; every
        // other response is passed to the base class alone.
        if (responseCode == 250) {
            if (meta.getState() == 0) {
                YueJuGroupHintBean yueJuGroupHintBean = new YueJuGroupHintBean();
                ArrayList<Map> invitedUserArray = new ArrayList<Map>();
                // Builds one id/name map per removed user, reading names from
                // receiveGroupUserInfoMap, so it relies on userIds still holding the ids sent in
                // the remove request.
                for (int i = 0; i < userIds.size(); i++) {
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("id", userIds.get(i) + "");
                    hashMap.put("name", receiveGroupUserInfoMap.get(userIds.get(i)));
                    invitedUserArray.add(hashMap);
                }
                yueJuGroupHintBean.setCommandType(2);
                HashMap<String, String> senderUser = new HashMap<>();
                senderUser.put("id", AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
                senderUser.put("name", AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
                yueJuGroupHintBean.setSenderUser(senderUser);
                yueJuGroupHintBean.setInvitedUserArray(invitedUserArray);
                // The hint is posted only when GroupChat420Activity has a handler set; either way
                // the screen closes.
                if (GroupChat420Activity.sendMessageHandler != null) {
                    Message message = new Message();
                    message.what = 2;
                    message.obj = yueJuGroupHintBean;
                    GroupChat420Activity.sendMessageHandler.sendMessage(message);
                }
                finish();
            }
        }
    }

    /**
     * Copy of the list shown by the latest adapter; it stays null until the first adapter is
     * built.
     */
    private ArrayList<UserGroupInfo> curList;
    /**
     * Created on the activity's thread, so setAdapter always runs there. Message 0 carries search
     * results, and message 1 carries the full list and also hides the no-result layout.
     */
    private Handler myFriendListHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case 0: {
                List<UserGroupInfo> searchList = (List<UserGroupInfo>) msg.obj;
                setAdapter(searchList);
            }
                break;
            case 1: {
                List<UserGroupInfo> list = (List<UserGroupInfo>) msg.obj;
                rlNoSearchLayout.setVisibility(View.GONE);
                setAdapter(list);
            }
                break;
            }

        };

    };


    /**
     * Filters the members whose name contains keyWord, case-sensitive. curList is null until the
     * first adapter is built, and in that case nothing is posted and no filtering happens.
     */
    public void setKeyWord(String keyWord) {
        List<UserGroupInfo> searchList = null;
        if (curList != null) {
            searchList = new ArrayList<UserGroupInfo>();
            // Filtering groupMemberList rather than curList means deleting characters widens the
            // results again.
            for (UserGroupInfo val : groupMemberList) {
                if (val.getUserName().contains(keyWord)) {
                    searchList.add(val);
                }
            }
            // The no-result layout is shown only when a search matches nobody.
            if (searchList.size() > 0) {

                rlNoSearchLayout.setVisibility(View.GONE);
            } else {

                rlNoSearchLayout.setVisibility(View.VISIBLE);
            }
        }
        if (searchList != null) {
            myFriendListHandler.sendMessage(myFriendListHandler.obtainMessage(0, searchList));
        }
    }

    private void setAdapter(List<UserGroupInfo> list) {

        // A new adapter is built for every list change. Its constructor restores check states from
        // otherUserMap, so selections survive filtering.
        GroupMemberAdapter groupMemberAdapter = new GroupMemberAdapter(list);
        groupMemberListView.setAdapter(groupMemberAdapter);

    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
     */
    class ViewHolder {
       public ImageView userPhotoIv;
       public TextView name;
       public ImageView expterStatus;
       public CheckBox selectItemIv;
       public ImageView ivSmallLine;
       public ImageView ivBigLine;
    }

    private class GroupMemberAdapter extends BaseAdapter {

        public GroupMemberAdapter(List<UserGroupInfo> list) {
            // Each adapter replaces the activity's curList with a copy of its list.
            curList=new ArrayList<UserGroupInfo>();
            curList.addAll(list);
            // Every id in curList gets an entry in isSelected. getView relies on that, because it
            // unboxes isSelected.get for the row's id.
            for (int i = 0; i < curList.size(); i++) {
                if(otherUserMap.containsValue(curList.get(i).getUserId())){
                    getIsSelected().put(curList.get(i).getUserId(), true);
                }else{
                    getIsSelected().put(curList.get(i).getUserId(), false);
                }
            }
        }

        @Override
        public int getCount() {
            return curList.size();
        }

        @Override
        public Object getItem(int position) {
            return curList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
          final  ViewHolder hold;
            if (convertView == null) {
                hold= new ViewHolder();
                convertView = View.inflate(GroupMemberList420Activity.this, R.layout.adapter_delete_group_member_420_item, null);
                hold.userPhotoIv = (ImageView) convertView.findViewById(R.id.image_view);
                hold.name = (TextView) convertView.findViewById(R.id.name);
                hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                hold.selectItemIv = (CheckBox) convertView.findViewById(R.id.select_item_iv);
                hold.ivSmallLine = (ImageView) convertView.findViewById(R.id.iv_small_line);
                hold.ivBigLine = (ImageView) convertView.findViewById(R.id.iv_big_line);
                convertView.setTag(hold);
            } else {
                hold=(ViewHolder)convertView.getTag();
            }

            // Only the last row shows the full-width divider; the others show the short one.
            if (position==curList.size()-1) {
                hold.ivSmallLine.setVisibility(View.GONE);
                hold.ivBigLine.setVisibility(View.VISIBLE);
            } else {
                hold.ivSmallLine.setVisibility(View.VISIBLE);
                hold.ivBigLine.setVisibility(View.GONE);
            }

            final UserGroupInfo userGroupInfo = curList.get(position);
            final String userId =  userGroupInfo.getUserId() + "";
            final String userName = userGroupInfo.getUserName();
            AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test",userGroupInfo.getUserHeadUrl()), hold.userPhotoIv, circlePicOptions,null);
            hold.name.setText(userName);
            // Any privileges status other than -1 shows the badge image.
            if (userGroupInfo.getUserPrivilegesStatus()!=-1) {
                hold.expterStatus.setVisibility(View.VISIBLE);
                hold.expterStatus.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
            } else {
                hold.expterStatus.setVisibility(View.GONE);
            }

            // The checkbox does not take clicks itself, so the whole row handles toggling and the
            // check state follows isSelected.
            hold.selectItemIv.setClickable(false);
            if (!TextUtils.isEmpty(deleteGroupMember)) {
                hold.selectItemIv.setVisibility(View.VISIBLE);

                convertView.setOnClickListener(new OnClickListener() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onClick(View v) {
                        // Deselecting removes the id from isSelected, from otherUserMap and from
                        // every occurrence in userIds. Selecting adds it to all three. Then the
                        // checkbox and the button label are refreshed.
                        if (getIsSelected().get(curList.get(position).getUserId())) {
                            getIsSelected().put(curList.get(position).getUserId(), false);
                            setIsSelected(getIsSelected());
                            otherUserMap.remove(Long.valueOf(curList.get(position).getUserId()));

                            Iterator<Map.Entry<Long, Long>> it =  otherUserMap.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<Long, Long> entry = it.next();
                                long key = entry.getKey();
                                if (key==curList.get(position).getUserId()) {
                                    System.out.println("delete this: " + key+" = "+key);
                                    it.remove();
                                }
                            }

                            // Every match is removed, because getView may have appended the same
                            // id more than once.
                            Iterator<Long> iterator = userIds.iterator();
                            while(iterator.hasNext()) {
                                Long groupMemId = iterator.next();
                                if(groupMemId==curList.get(position).getUserId()) {
                                    iterator.remove();
                                }
                            }
                        } else {
                            userIds.add(curList.get(position).getUserId());
                            otherUserMap.put(curList.get(position).getUserId(), curList.get(position).getUserId());

                            getIsSelected().put(curList.get(position).getUserId(), true);
                            setIsSelected(getIsSelected());
                        }

                        hold.selectItemIv.setChecked(getIsSelected().get(curList.get(position).getUserId()));

                        checkSumbitState();
                    }
                });
            } else {
                hold.selectItemIv.setVisibility(View.GONE);
                convertView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(GroupMemberList420Activity.this, OtherUserActivity2.class);
                        // The uid and name extras are attached unless the row is the logged-in
                        // user. Opening one's own row starts OtherUserActivity2 without them.
                        if (AppContent.USER_DETIALS_INFO==null||(AppContent.USER_DETIALS_INFO!=null&&!userId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()))) {
                            it.putExtra("uid", userId);
                            it.putExtra("userName", userName);
                        }
                        startActivity(it);
                    }
                });
            }

            // Binding a selected row puts it back into otherUserMap, which has no effect for a map
            // key, and appends it to userIds again. So scrolling past a selected row can leave
            // duplicates there.
            hold.selectItemIv.setChecked(getIsSelected().get(curList.get(position).getUserId()));
            if (getIsSelected().get(curList.get(position).getUserId())) {
                otherUserMap.put(curList.get(position).getUserId(), curList.get(position).getUserId());
                userIds.add(curList.get(position).getUserId());
            }

            // Runs on every bind, so the button label always matches otherUserMap after the list
            // redraws.
            checkSumbitState();

            return convertView;
        }

        @SuppressLint("UseSparseArrays")
        private HashMap<Long, Boolean> isSelected = new HashMap<Long, Boolean>();

        public HashMap<Long, Boolean> getIsSelected() {
            return isSelected;
        }

        /**
         * Row clicks pass back the same map, so this leaves the reference unchanged.
         */
        public void setIsSelected(HashMap<Long, Boolean> isSelected) {
            this.isSelected = isSelected;
        }
    }

    /**
     * The selected members, with the user id as both key and value. Its size is the count shown on
     * the button and in the dialog, and containsValue restores selection in new adapters.
     */
    private Map<Long, Long> otherUserMap=new HashMap<Long, Long>();
    private boolean canSubmit;

    /**
     * Clears focus first and then hides the soft keyboard using the search box's window token.
     */
    private void closeKeyBoardAndLoseFocus() {
        searchEt.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
    }

    /**
     * With three members selected the button reads "删除(3)" in the blue color and allows
     * submitting. With none it reads "删除" in gray and clicks are ignored.
     */
    public void checkSumbitState() {
        if (otherUserMap.size() > 0) {
            canSubmit = true;
            tvRemoveGroupMember.setText("删除(" + otherUserMap.size() + ")");
            tvRemoveGroupMember.setTextColor((getResources().getColor(R.color.blue_btn_2)));
        } else {
            tvRemoveGroupMember.setText("删除");
            canSubmit = false;
            tvRemoveGroupMember.setTextColor((getResources().getColor(R.color.text_light_gray)));
        }
    }

}
