/*
 * Shows the signed-in user's blacklist and lets them remove entries from it. onCreate requests the
 * list, and responseGetMyBlackList copies the reply into myblackFriendList. It then switches
 * between the empty-list tip and the list, and binds BlackUserListAdapter, which renders rows from
 * that same list. Tapping a row's remove label opens a confirmation dialog that sends a removal
 * request. A successful reply arrives in responseMeta, which requests the list again, so the
 * screen refreshes through the same load path.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.MyFriendInfo410;
import com.fenlenor.yueju.net.beans.request.OperFriendBlackRequestBean;
import com.fenlenor.yueju.util.AlertDialogHavaTitleUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.ArrayList;

public class BlackFriends410PageActivity extends BaseActivity {

	private TextView tvNoBlackFriendsTips;
	private PullToRefreshListView blackFriendList;

	private BlackUserListAdapter blackUserListAdapter;

	/**
	 * Backing data shared by the adapter and the row click handler. It is cleared and refilled on
	 * each list response rather than replaced, so the adapter keeps reading the same instance.
	 */
	private ArrayList<MyFriendInfo410> myblackFriendList = new ArrayList<MyFriendInfo410>();
	
	/**
	 * Avatar display options, built in onCreate and passed to every getView call.
	 */
	private DisplayImageOptions circlePicOptions;

	@Override
	public void responseMeta(int c, Meta meta) {
		super.responseMeta(c, meta);
		switch (c) {
		case 227:// 移出黑名单后刷新列表
			// Only a meta state of 0 triggers the reload; any other state leaves the current list
			// on screen.
			if (meta.getState() == 0) {
				httpClient.getMyFriendBlackList();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void responseGetMyBlackList(ContentBeanList contentBeanList) {// 我的黑名单列表
		super.responseGetMyBlackList(contentBeanList);
		if (contentBeanList != null) {
			ArrayList<ContentBean> contentBeans = contentBeanList
					.getContentBeanList();

			// Clearing first means the reply that follows a removal replaces the old rows instead
			// of being appended to them.
			myblackFriendList.clear();

			for (int i = 0; i < contentBeans.size(); i++) {
				// Each entry is cast to MyFriendInfo410, so every element of the reply must be
				// that type.
				MyFriendInfo410 myFriendInfo410 = (MyFriendInfo410) contentBeans
						.get(i);
				myblackFriendList.add(myFriendInfo410);
			}

			if (myblackFriendList.size() > 0) {
				tvNoBlackFriendsTips.setVisibility(View.GONE);
				blackFriendList.setVisibility(View.VISIBLE);
			} else {
				tvNoBlackFriendsTips.setVisibility(View.VISIBLE);
				blackFriendList.setVisibility(View.GONE);
			}

			// The adapter is created on the first non-null response and only notified of changes
			// on later ones.
			if (blackUserListAdapter == null) {
				blackUserListAdapter = new BlackUserListAdapter();
				blackFriendList.setAdapter(blackUserListAdapter);
			} else {
				blackUserListAdapter.notifyDataSetChanged();
			}
		} else {
			// A null reply is treated like an empty list: the tip is shown and the list is hidden.
			tvNoBlackFriendsTips.setVisibility(View.VISIBLE);
			blackFriendList.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_black_friend_list_page);
		initView();

		httpClient.getMyFriendBlackList();// 我的黑名单列表
		
		// Rows with no avatar URL show the default avatar, while a URL that fails to load shows a
		// separate fallback drawable. Images are cached in memory and on disk and are drawn
		// through CircleBitmapDisplayer.
		circlePicOptions = new DisplayImageOptions.Builder()
        .showStubImage(R.drawable.default_avatar)
        .showImageForEmptyUri(
        		R.drawable.default_avatar)
        .showImageOnFail(R.drawable.default_avatar_has_url) 
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(BlackFriends410PageActivity.this, 0)))
        .build(); 
}

	private void initView() {
		RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tvNoBlackFriendsTips = (TextView) findViewById(R.id.tv_no_black_friends_tips);

		blackFriendList = (PullToRefreshListView) findViewById(R.id.black_friend_list_view);
		// Pull-to-refresh is turned off, so the list only reloads through the explicit requests in
		// onCreate and responseMeta.
		blackFriendList.setMode(PullToRefreshBase.Mode.DISABLED);
		blackFriendList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						Intent it = new Intent(
								BlackFriends410PageActivity.this,
								OtherUserActivity2.class);

						// The click position is shifted back by one, so position 1 is read as the
						// first entry of myblackFriendList.
						String myFriendUserId = myblackFriendList
								.get(position - 1).getUserId() + "";

						String userName = myblackFriendList.get(position - 1).getUserName();

						// Extras are added when no user details are loaded, or when the clicked
						// uid differs from the logged-in uid. Clicking oneself opens
						// OtherUserActivity2 with no uid or userName.
						if (AppContent.USER_DETIALS_INFO == null
								|| AppContent.USER_DETIALS_INFO != null
								&& !myFriendUserId
										.equals(AppContent.USER_DETIALS_INFO
												.getUserInfo().getUid())) {
							// 点击的不是登录用户本人
							it.putExtra("uid", myFriendUserId);
							it.putExtra("userName", userName);
						}

						startActivity(it);
					}
				});
	}

	/**
	 * Reads directly from myblackFriendList, so the count and the rows follow whatever the last
	 * list response stored there.
	 */
	public class BlackUserListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return myblackFriendList.size();
		}

		@Override
		public Object getItem(int position) {
			return myblackFriendList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Rows are recycled: a layout is inflated only when convertView is null. Its child
			// views are kept in a ViewHold tag so later binds skip the lookups.
			ViewHold hold;
			if (convertView == null) {

				hold = new ViewHold();

				convertView = View.inflate(BlackFriends410PageActivity.this,
						R.layout.item_black_410_list, null);

				hold.ivBlackUserAvater = (ImageView) convertView
						.findViewById(R.id.iv_black_user_avater);

				hold.expterStatus = (ImageView) convertView
						.findViewById(R.id.expter_status);

				hold.ivSmallDiliver = (ImageView) convertView
						.findViewById(R.id.iv_small_diliver);

				hold.ivBigDiliver = (ImageView) convertView
						.findViewById(R.id.iv_big_diliver);

				hold.tvBlackUserName = (TextView) convertView
						.findViewById(R.id.tv_black_user_name);

				hold.tvRemoveBlackUser = (TextView) convertView
						.findViewById(R.id.tv_remove_black_user);
				hold.tvRemoveBlackUser.setTag(position);

				convertView.setTag(hold);
			} else {
				hold = (ViewHold) convertView.getTag();
			}

			MyFriendInfo410 myFriendInfo410 = myblackFriendList
					.get(position);

			// The last row gets the big divider and every other row gets the small one. For
			// example, with three entries, positions 0 and 1 show the small divider and position 2
			// shows the big one.
			if (position == myblackFriendList.size() - 1) {
				hold.ivSmallDiliver.setVisibility(View.GONE);
				hold.ivBigDiliver.setVisibility(View.VISIBLE);
			} else {
				hold.ivSmallDiliver.setVisibility(View.VISIBLE);
				hold.ivBigDiliver.setVisibility(View.GONE);
			}

			AppContent.IMAGE_LOADER.displayImage(
					AppContent.getImageUrlHeader("test",
							myFriendInfo410.getUserHeadUrl()),
					hold.ivBlackUserAvater, circlePicOptions, null);

			// A privilege status of -1 hides the badge; any other value shows it.
			if (myFriendInfo410.getUserPrivilegesStatus() != -1) {
				hold.expterStatus.setVisibility(View.VISIBLE);

				hold.expterStatus
						.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
			} else {
				hold.expterStatus.setVisibility(View.GONE);
			}

			hold.tvBlackUserName.setText(myFriendInfo410.getUserName());
			// The listener is replaced on every bind, so a recycled row removes the user it
			// currently shows, not the one it was first inflated for.
			hold.tvRemoveBlackUser.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyFriendInfo410 blackFriend = myblackFriendList
							.get(position);

					long userId = blackFriend.getUserId();

					showAddBlackDialog(userId);
				}
			});

			return convertView;
		}

		/**
		 * Confirming the dialog posts the removal for userId. Nothing changes locally until the
		 * reply reaches responseMeta.
		 */
		protected void showAddBlackDialog(final long userId) {

			new AlertDialogHavaTitleUtil(BlackFriends410PageActivity.this)
					.seContent("你确定要将此人移出黑名单吗？")
					.seTitle("确定移出黑名单?")
					.confirmBtnOnclickListener(new DialogConfirmBtnClick() {
						@Override
						public void click() {
							OperFriendBlackRequestBean operFriendBlackRequestBean = new OperFriendBlackRequestBean();
							operFriendBlackRequestBean.setOtherUserId(userId);
							httpClient
									.removeToBlackList(operFriendBlackRequestBean);
						}
					}).show();
		}
	}

	/**
	 * Holds the child views of one inflated row and is stored as that row's tag.
	 */
	private class ViewHold {
		ImageView ivBlackUserAvater;
		ImageView expterStatus;
		ImageView ivSmallDiliver;
		ImageView ivBigDiliver;
		TextView tvBlackUserName;
		TextView tvRemoveBlackUser;
	}
}
