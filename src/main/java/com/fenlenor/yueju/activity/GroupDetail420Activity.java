/*
 * Shows the detail screen of one group chat: a grid of members, the group name, the user's own
 * nickname in the group, a do-not-disturb switch and a quit button. onCreate reads the group id
 * and wires the views, and initView also asks the Rong IM client for the current notification
 * status. Each onResume requests the group info, and responseGetImGroupInfo rebuilds the member
 * list, sets the owner flag, attaches a fresh adapter, fills the name fields and caches the
 * response as JSON. Quitting goes through a confirmation popup and quitImGroup, and on success
 * responseMeta finishes the listed activities.
 */
package com.fenlenor.yueju.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.GroupInfoResponseBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.UserGroupInfo;
import com.fenlenor.yueju.net.beans.request.JoinOrQuitGroupRequestBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.PhonePickUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;
import com.fenlenor.yueju.widget.MyGridView;
import com.fenlenor.yueju.widget.SwitchView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 群聊-详情
 */
public class GroupDetail420Activity extends BaseActivity implements View.OnClickListener {
	private TextView title_tv;
	private MyGridView groupMemberGv; // 群成员grideview
	private GroupMemberAdapter groupMemberAdapter;
	/**
	 * Holds only the members drawn in the grid, which may be fewer than the group has; the adapter
	 * reads it at draw time.
	 */
	private ArrayList<UserGroupInfo> groupMemberList = new ArrayList<UserGroupInfo>();// 存放展示的群聊成员
	/**
	 * Holds the string ids of every member in the response, not just the shown ones, and is handed
	 * to the friend picker from the add tile.
	 */
	private ArrayList<String> groupMemberIdList = new ArrayList<String>(); // 群聊成员id数组
	private RelativeLayout rlMoreGroupMemberLayout, groupNameLayout, groupNickNameLayout; // 群成员超过二十八人-查看更多群成员；群名称;群昵称
	private TextView tvGroupName, tvNickName;
	private SwitchView svDisturb;
	/**
	 * Decides whether the grid gets one extra tile (add) or two (add and remove), and which quit
	 * warning is shown.
	 */
	private boolean isGroupMaster = false; // 判断登录id是不是群主
	private GroupInfoResponseBean groupInfoResponseBean;
	/**
	 * Values passed to the edit screen. For a group still named with the default name this carries
	 * a prompt text instead of the name.
	 */
	private String changeGroupNmae, changeGroupNickNmae;
	
	private String groupId, groupName, groupNickName;
	private Gson gson;
	private DisplayImageOptions circlePicOptions;
	private Button deleteGroupBtn;
	//退出群--对话框--背后黑色背景图
	private RelativeLayout blackShadeBgLayout;
	/**
	 * One inflated view serves as the quit confirmation. It is added once to the shade layout and
	 * shown through PhonePickUtil.
	 */
	private View popupView;
	private TextView cancelLayout, confirmLayout,tipText;
	/**
	 * Stays null until the delete button is first pressed, so code that uses it checks for null or
	 * runs only from the popup buttons.
	 */
	private PhonePickUtil windowUtil;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_detail_420_page);
		// The id comes from the "groupId" extra, which is null if absent. Every request, Rong call
		// and child screen launched here uses it.
		groupId = getIntent().getStringExtra("groupId");
		gson = new Gson();
		initView();
		// 加载圆形的iamgeview
		circlePicOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_avatar).showImageForEmptyUri(R.drawable.default_avatar).showImageOnFail(R.drawable.default_avatar_has_url).cacheInMemory(true).cacheOnDisc(true).displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(this, 0))).build();
	}

	private void initView() {
		// 退出对话框
		popupView = LayoutInflater.from(this).inflate(R.layout.avatar_select, null);
		cancelLayout = (TextView) popupView.findViewById(R.id.popupwindow_cancel);
		confirmLayout = (TextView) popupView.findViewById(R.id.avatar_pick_photo);
		tipText = (TextView) popupView.findViewById(R.id.avatar_photograph);
		// 背后黑色
		blackShadeBgLayout = (RelativeLayout) findViewById(R.id.black_shade_bg_layout);
		blackShadeBgLayout.setOnClickListener(this);
		blackShadeBgLayout.addView(popupView);
		// 取消 & 确定点击事件
		cancelLayout.setOnClickListener(this);
		confirmLayout.setOnClickListener(this);
		RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn); // 返回按钮
		back_btn.setOnClickListener(this);
		title_tv = (TextView) findViewById(R.id.title_tv);
		groupMemberGv = (MyGridView) findViewById(R.id.gridview);
		rlMoreGroupMemberLayout = (RelativeLayout) findViewById(R.id.rl_more_group_member_layout);
		groupNameLayout = (RelativeLayout) findViewById(R.id.group_name_layout);
		tvGroupName = (TextView) findViewById(R.id.tv_group_name);
		groupNickNameLayout = (RelativeLayout) findViewById(R.id.group_nick_name_layout);
		tvNickName = (TextView) findViewById(R.id.tv_nick_name);
		svDisturb = (SwitchView) findViewById(R.id.sv_disturb);
		deleteGroupBtn = (Button) findViewById(R.id.delete_group_btn);
		
		rlMoreGroupMemberLayout.setOnClickListener(this);
		groupNameLayout.setOnClickListener(this);
		groupNickNameLayout.setOnClickListener(this);
		deleteGroupBtn.setOnClickListener(this);
		// Each toggle sets the switch's own state and writes the matching Rong notification status
		// for this group conversation. No result callback is passed.
		svDisturb.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
			@Override
			public void toggleToOn(View view) {
				svDisturb.setOpened(true);
				RongIMClient.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, Conversation.ConversationNotificationStatus.DO_NOT_DISTURB,null);
			}

			@Override
			public void toggleToOff(View view) {
				svDisturb.setOpened(false);
				RongIMClient.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, Conversation.ConversationNotificationStatus.NOTIFY, null);
			}
		});
		// Sets the switch's starting state from Rong. Any status other than these two leaves the
		// switch as it is, and errors are ignored.
		RongIMClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onError(RongIMClient.ErrorCode arg0) {
            }

            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus arg0) {
                if (arg0 == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB){
                	svDisturb.setOpened(true);
                } else if (arg0 == Conversation.ConversationNotificationStatus.NOTIFY){
                	svDisturb.setOpened(false);
                }
            }
        });
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so changes made in the name, nickname or member
		// screens appear once the response arrives.
		httpClient.getGroupInfo(groupId, "-1"); // 群聊成员信息请求
	}

	@Override
	public void responseGetImGroupInfo(ContentBean contentBean) {
		super.responseGetImGroupInfo(contentBean);
		if (contentBean != null) {
			groupMemberList.clear();
			groupMemberIdList.clear();
			GroupInfoResponseBean groupInfoResponseBean = (GroupInfoResponseBean) contentBean;
			this.groupInfoResponseBean = groupInfoResponseBean;
			List<UserGroupInfo> memberList = groupInfoResponseBean.getMemberList();
			if (memberList != null) {
				for (int i = 0; i < memberList.size(); i++) {
					// Ids are built from the full list before any capping, so the friend picker
					// gets all members, e.g. all 40 in a 40-member group.
					groupMemberIdList.add(memberList.get(i).getUserId() + "");
				}
			}
			// When there are more than 28 members, the grid is capped so that members plus tiles
			// come to 30 cells. The owner gets 28 members plus 2 tiles and a non-owner gets 29
			// plus 1, and the rest are reached through "more members". A null list is treated
			// as having no members here, as in the loop above.
			if (memberList != null && memberList.size() > 28) { // 群聊成员超过28个，显示查看更多群聊成员
				rlMoreGroupMemberLayout.setVisibility(View.VISIBLE);
					// The owner flag must be set before the adapter is created below, since
					// getCount and getView read it.
					if (groupInfoResponseBean.getOwnMemberType() == 1) { // 登录人是群主
						isGroupMaster = true;
						if (memberList != null) {
							for (int i = 0; i <28; i++) { // 28个群成员 + checkBox
								groupMemberList.add(memberList.get(i));
							}
						}
					} else { // 登录人不是群主
						isGroupMaster = false;
						if (memberList != null) {
							for (int i = 0; i < 29; i++) { // 29个群成员
								groupMemberList.add(memberList.get(i));
							}
						}
					}
			} else {
				// Groups of 28 or fewer show every member. For example, 5 members with the owner
				// viewing give 7 cells: members at 0 to 4, add at 5 and remove at 6.
				rlMoreGroupMemberLayout.setVisibility(View.GONE);
				if (groupInfoResponseBean.getOwnMemberType() == 1) { // 登录人是群主
					isGroupMaster = true;
				} else {
					isGroupMaster = false;
				}
				if (memberList != null) {
					for (int i = 0; i < memberList.size(); i++) {
						groupMemberList.add(memberList.get(i));
					}
				}
			}
			// A new adapter is built on each response rather than refreshed; it reads
			// groupMemberList and isGroupMaster whenever it draws.
			groupMemberAdapter = new GroupMemberAdapter();
			groupMemberGv.setAdapter(groupMemberAdapter);
			title_tv.setText(groupInfoResponseBean.getGroupName()); // 群名称
			// 群名称
			if (groupInfoResponseBean.getGroupName().equals("群聊")) {
				tvGroupName.setText("未命名");
				changeGroupNmae = "请输入群聊名称";
			}else{
				tvGroupName.setText(groupInfoResponseBean.getGroupName());
				changeGroupNmae = groupInfoResponseBean.getGroupName();
			}
			// 群昵称
			if (TextUtils.isEmpty(groupInfoResponseBean.getOwnNickname())) {
				// With no nickname set in the group, the logged-in user's own name from
				// AppContent.USER_DETIALS_INFO is shown and passed to the edit screen.
				tvNickName.setText(AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
				changeGroupNickNmae = AppContent.USER_DETIALS_INFO.getUserInfo().getUserName();
			}else {
				tvNickName.setText(groupInfoResponseBean.getOwnNickname());
				changeGroupNickNmae = groupInfoResponseBean.getOwnNickname();
			}
			// 保存群信息
			HashMap<String, String> saveMap = new HashMap<String, String>();
			// The cache key is the group id and the value is the whole response as JSON. Each load
			// overwrites it, and the quit handler writes under the same key.
			saveMap.put(groupInfoResponseBean.getGroupId(), gson.toJson(groupInfoResponseBean));
			SharedUtil.saveSharedData(GroupDetail420Activity.this, saveMap);
		}
	}

	/**
	 * 拦截返回按钮
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the quit popup is showing, Back only closes it and restores the window alpha to
		// 1.0, consuming the event. Otherwise the default handling runs.
		boolean isConsumed = false;
		// 对话框显示时，返回键只关闭对话框
		if (keyCode == KeyEvent.KEYCODE_BACK && windowUtil != null && windowUtil.getIsShow()) {
			windowUtil.cencelWindow();
			windowUtil.setBackgroundAlpha(GroupDetail420Activity.this, 1.0f);
			isConsumed = true;
		} else {
			isConsumed = super.onKeyDown(keyCode, event);
		}
		return isConsumed;
	}
	
	@Override
	public void responseMeta(int caseNo, Meta meta) {
		super.responseMeta(caseNo, meta);
		switch (caseNo) {
		// This case receives the reply to quitImGroup. A state of 0 counts as success, and any
		// other state does nothing here.
		case 249: // 退出群聊
			if(meta.getState() == 0){
				HashMap<String, String> saveMap = new HashMap<String, String>();
				// The cached group is marked with member status 2 before saving, so readers of the
				// cached entry can see the quit. This uses the last loaded response, and is skipped
				// if no group info has arrived yet.
				if (groupInfoResponseBean != null) {
					groupInfoResponseBean.setOwnMemberStatus(2);
					saveMap.put(groupInfoResponseBean.getGroupId(), gson.toJson(groupInfoResponseBean));
					SharedUtil.saveSharedData(GroupDetail420Activity.this, saveMap);
				}
				// After setting the static resumeGoWhere to "message", every activity in
				// ACTIVITY_LIST that is not an Index400PageActivity is finished.
				Index400PageActivity.resumeGoWhere = "message";
				for (int i = 0; i < ACTIVITY_LIST.size(); i++) {
					Activity activity = ACTIVITY_LIST.get(i);
					if (!(activity instanceof Index400PageActivity)) {
						activity.finish();
					}
				}
			}
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		// The cancel and confirm ids come from the popup layout. Those cases use windowUtil, which
		// only the delete button case creates.
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;

		case R.id.rl_more_group_member_layout: // 查看更多群成员
			Intent intent = new Intent(GroupDetail420Activity.this, GroupMemberList420Activity.class);
			intent.putExtra("groupId", groupId);
			startActivity(intent);
			break;
			
		case R.id.group_name_layout: // 群名称
			// The name and nickname rows open the same edit screen, and differ only in the extra
			// key that carries the current value.
			Intent chGroupNameIntent = new Intent(GroupDetail420Activity.this, ChangeGroupMessage420Activity.class);
			chGroupNameIntent.putExtra("changeGroupNmae", changeGroupNmae);
			chGroupNameIntent.putExtra("groupId", groupId);
			startActivity(chGroupNameIntent);
			break;
		case R.id.group_nick_name_layout: // 群昵称
			Intent chGroupNickNameIntent = new Intent(GroupDetail420Activity.this, ChangeGroupMessage420Activity.class);
			chGroupNickNameIntent.putExtra("changeGroupNickNmae", changeGroupNickNmae);
			chGroupNickNameIntent.putExtra("groupId", groupId);
			startActivity(chGroupNickNameIntent);
			break;
			
		case R.id.delete_group_btn: // 删除群聊按钮
			// The warning follows the owner flag from the last loaded response. A new
			// PhonePickUtil is made on each press.
			if (isGroupMaster) {
				tipText.setText("您是群主，退出后此群将解散");
			}else {
				tipText.setText("退出后将接收不到此群消息");
			}
			cancelLayout.setText("取消");
			confirmLayout.setText("确定");
			windowUtil = new PhonePickUtil(GroupDetail420Activity.this,blackShadeBgLayout, popupView);
			windowUtil.showWindow();
			break;
			
		case R.id.popupwindow_cancel: // 取消
			windowUtil.cencelWindow();
			break;
			
		case R.id.avatar_pick_photo: // 确定
			// The popup closes before the request goes out. The request carries only the group id,
			// and its result comes back in responseMeta case 249.
			windowUtil.cencelWindow();
			JoinOrQuitGroupRequestBean joinOrQuitGroupRequestBean = new JoinOrQuitGroupRequestBean();
			joinOrQuitGroupRequestBean.setGroupId(groupId);
			httpClient.quitImGroup(joinOrQuitGroupRequestBean);
			break;	
		}
	}

	/**
	 * Cell order: members at 0 to n-1, the add tile at n, and for the owner the remove tile at
	 * n+1. getItem is only meaningful for member positions.
	 */
	private class GroupMemberAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			if (isGroupMaster) { // 登录人是群主
				return groupMemberList.size() + 2;
			} else {
				return groupMemberList.size() + 1;
			}
		}

		@Override
		public Object getItem(int position) {
			return groupMemberList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder hold;
			// Inflated cells keep their looked-up views in a ViewHolder tag, so recycled cells
			// skip findViewById.
			if (convertView == null) {
				hold = new ViewHolder();
				convertView = View.inflate(GroupDetail420Activity.this, R.layout.adapter_group_menber_detail_420_item, null);
				hold.userPhotoIv = (ImageView) convertView.findViewById(R.id.other_user_avater); // 群员头像
				hold.name = (TextView) convertView.findViewById(R.id.tv_other_user_name); // 群员名字
				hold.expterStatus= (ImageView) convertView.findViewById(R.id.expter_status);
				convertView.setTag(hold);
			} else {
				hold = (ViewHolder) convertView.getTag();
			}

			if (isGroupMaster) { // 登录人是群主
				// Remove tile, shown only to the owner, in the cell just after the add tile. Its
				// name and badge views are hidden.
				if (position == groupMemberList.size() + 1) { // 显示减号的checkBox
					hold.name.setVisibility(View.GONE);
					hold.expterStatus.setVisibility(View.GONE);
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hold.userPhotoIv.getLayoutParams();
					// The top margin is set only when the remove tile falls at position 5, which
					// means 4 members are shown. Otherwise it is set back to 0.
					if (position == 5) {
						layoutParams.topMargin = DensityUtil.dip2px(GroupDetail420Activity.this,24);
					} else {
						layoutParams.topMargin = 0;
					}
					hold.userPhotoIv.setLayoutParams(layoutParams);
					hold.userPhotoIv.setBackgroundResource(R.drawable.ic_remove_group_member);
					// Opens the member list with the "deleteGroupMember" extra, unlike the "more
					// members" row, which sends only the group id.
					hold.userPhotoIv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(GroupDetail420Activity.this, GroupMemberList420Activity.class);
							intent.putExtra("groupId", groupId);
							intent.putExtra("deleteGroupMember", "deleteGroupMember"); // 删除群成员
							startActivity(intent);
						}
					});
				} else if (position == groupMemberList.size()) { // 显示加号的checkBox
					hold.name.setVisibility(View.GONE);
					hold.expterStatus.setVisibility(View.GONE);
					hold.userPhotoIv.setBackgroundResource(R.drawable.ic_join_group_bg);
					hold.userPhotoIv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Passes the full member id list along with the group id.
							Intent intent = new Intent(GroupDetail420Activity.this, SelectFriend420Activity.class);
							intent.putExtra("groupId", groupId);
							intent.putStringArrayListExtra("groupMemberIdList", groupMemberIdList);
							startActivity(intent);
						}
					});
				} else { // 显示数据
					UserGroupInfo userBasicInfo = groupMemberList.get(position);
					// Id and name are copied into finals here so the click listener below keeps
					// this cell's member.
					final String userId = userBasicInfo.getUserId() + "";
					final String userName = userBasicInfo.getUserName();
					hold.name.setVisibility(View.VISIBLE);
					hold.name.setText(userBasicInfo.getUserName());
					AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test",(userBasicInfo.getUserHeadUrl())), hold.userPhotoIv, circlePicOptions, null);
					
					int userPrivilegesStatus = userBasicInfo.getUserPrivilegesStatus();
					// The badge shows for any privilege status other than -1 and is hidden
					// otherwise, which also resets recycled cells.
					if (userPrivilegesStatus != -1) {  
						hold.expterStatus.setVisibility(View.VISIBLE);
						hold.expterStatus.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
					}else {
						hold.expterStatus.setVisibility(View.GONE);
					}

					hold.userPhotoIv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent it = new Intent(GroupDetail420Activity.this, OtherUserActivity2.class);
							// The uid and userName extras are added only when no user is logged in
							// or the member is someone else. Tapping one's own avatar opens the
							// screen without them.
							if (AppContent.USER_DETIALS_INFO == null || (AppContent.USER_DETIALS_INFO != null && !userId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()))) {
								it.putExtra("uid", userId);
								it.putExtra("userName", userName);
							}
							startActivity(it);
						}
					});
				}
			} else {
				// Same as the owner branch except there is no remove tile, so the add tile at
				// position n is the only extra cell.
				if (position == groupMemberList.size()) { // 显示加号的checkBox
					hold.name.setVisibility(View.GONE);
					hold.expterStatus.setVisibility(View.GONE);
					hold.userPhotoIv.setBackgroundResource(R.drawable.ic_join_group_bg);
					hold.userPhotoIv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(GroupDetail420Activity.this, SelectFriend420Activity.class);
							intent.putExtra("groupId", groupId);
							intent.putStringArrayListExtra("groupMemberIdList", groupMemberIdList);
							startActivity(intent);
						}
					});
				} else { // 显示数据
					UserGroupInfo userBasicInfo = groupMemberList.get(position);
					final String userId = userBasicInfo.getUserId() + "";
					final String userName = userBasicInfo.getUserName();
					hold.name.setVisibility(View.VISIBLE);
					hold.name.setText(userBasicInfo.getUserName());
					AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test",(userBasicInfo.getUserHeadUrl())), hold.userPhotoIv, circlePicOptions, null);
					
					int userPrivilegesStatus = userBasicInfo.getUserPrivilegesStatus();
					if (userPrivilegesStatus != -1) {  
						hold.expterStatus.setVisibility(View.VISIBLE);
						hold.expterStatus.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
					}else {
						hold.expterStatus.setVisibility(View.GONE);
					}
					
					hold.userPhotoIv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent it = new Intent(GroupDetail420Activity.this, OtherUserActivity2.class);
							if (AppContent.USER_DETIALS_INFO == null || (AppContent.USER_DETIALS_INFO != null && !userId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid()))) {
								it.putExtra("uid", userId);
								it.putExtra("userName", userName);
							}
							startActivity(it);
						}
					});
				}
			}
			return convertView;
		}
	}
	
	/**
	 * The three views of one grid cell, looked up once when the cell is inflated.
	 */
	class ViewHolder {
		public TextView name; // 群成员昵称
		public ImageView userPhotoIv; // 群成员头像
		public ImageView expterStatus; //悦聚达人标志
	}
}
