/*
 * Binds a list of ExpertMeetingInfo records to list rows. Each row shows the other user's avatar,
 * name, position and company, the record's description and start-time text, a badge and a meeting
 * status label. Rows are reused through a ViewHold stored as the view's tag, so each getView call
 * rewrites every field it sets and reattaches both click listeners. Tapping the contact text
 * builds an Intent for TestRongYunPageActivity and sends an IM check through the shared
 * YueJuHttpClient. That Intent is kept in curImIntent for the caller to read back. Tapping the
 * user block starts OtherUserActivity2.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.OtherUserActivity2;
import com.fenlenor.yueju.activity.TestRongYunPageActivity;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.beans.ExpertMeetingInfo;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.ArrayList;

public class History400Adapter extends BaseAdapter {

	/**
	 * Held by reference, not copied, so getCount, getItem and getView always read the caller's
	 * current list contents.
	 */
	private ArrayList<ExpertMeetingInfo> currentMasterList;
	private Context context;
	private YueJuHttpClient httpClient;
	/**
	 * Set by the most recent tap on any row's contact text and replaced on each tap. It is null
	 * until the first tap.
	 */
	private Intent curImIntent;

	public History400Adapter(Context context,
			ArrayList<ExpertMeetingInfo> currentMasterList, YueJuHttpClient _ht) {
		this.context = context;
		this.currentMasterList = currentMasterList;
		this.httpClient = _ht;

		// Avatar options: default_avatar for the stub and for an empty URI, default_avatar_has_url
		// when loading fails, memory and disk caching on, and a CircleBitmapDisplayer given 0.5 dp
		// converted to pixels.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showStubImage(R.drawable.default_avatar)
				.showImageForEmptyUri(R.drawable.default_avatar)
				.showImageOnFail(R.drawable.default_avatar_has_url)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(context, 0.5f)));
		circlePicOptions = builder.build();

	}

	@Override
	public int getCount() {
		return currentMasterList.size();
	}

	@Override
	public Object getItem(int position) {
		return currentMasterList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so it changes when items are inserted or removed before
		// it.
		return position;
	}

	/**
	 * Returns the Intent built by the last contact tap, or null if no tap has happened yet.
	 * Reading it does not clear it.
	 */
	public Intent getCurImIntent() {
		return curImIntent;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHold viewHold = null;
		// A row is inflated and its views are looked up only when there is no recycled row;
		// otherwise the holder comes back from the tag.
		if (convertView == null) {
			viewHold = new ViewHold();
			convertView = View.inflate(context,
					R.layout.adapter_history_record_400_item, null);
			viewHold.expterMeetingStatusAvatar = (ImageView) convertView
					.findViewById(R.id.expter_meeting_status_avatar);
			viewHold.expterMeetingStatusName = (TextView) convertView
					.findViewById(R.id.expter_meeting_status_name);
			viewHold.expterMeetingStatusUserTrade = (TextView) convertView
					.findViewById(R.id.expter_meeting_status_user_trade);
			viewHold.expterStatusCompanyName = (TextView) convertView
					.findViewById(R.id.expter_status_company_name);
			viewHold.tvMeetingStatusDesc = (TextView) convertView
					.findViewById(R.id.tv_meeting_status_desc);
			viewHold.tvMeetingFinishTag = (TextView) convertView
					.findViewById(R.id.tv_meeting_finish_tag);
			viewHold.tvMeetingContact = (TextView) convertView
					.findViewById(R.id.tv_meeting_contact);
			viewHold.expterMeetingStatusTv = (TextView) convertView
					.findViewById(R.id.expter_meeting_status_tv);
			viewHold.expterMeetingStatus = (ImageView) convertView
					.findViewById(R.id.expter_meeting_status);
			viewHold.expterUserInfoLayout = (RelativeLayout) convertView
					.findViewById(R.id.expter_user_info_layout);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		final ExpertMeetingInfo expertMeetingInfo = currentMasterList
				.get(position);
		// Picks the badge. isExperts == 1 shows expert_icon_bg. Otherwise any userPrivilegesStatus
		// other than -1 shows the v logo, and -1 hides the badge. For example, isExperts 0 with
		// status 0 gives the v logo.
		if (expertMeetingInfo.getUserBasicInfo().getIsExperts() == 1) {
			viewHold.expterMeetingStatus.setVisibility(View.VISIBLE);
			viewHold.expterMeetingStatus
					.setBackgroundResource(R.drawable.expert_icon_bg);
		} else {
			if (expertMeetingInfo.getUserBasicInfo().getUserPrivilegesStatus() != -1) {
				viewHold.expterMeetingStatus.setVisibility(View.VISIBLE);
				viewHold.expterMeetingStatus
						.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
			} else {
				viewHold.expterMeetingStatus.setVisibility(View.GONE);
			}
		}
		// Loads asynchronously from the URL that getImageUrlHeader builds from "test" and the head
		// URL, using the shared circular options and no loading listener.
		AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader(
				"test", expertMeetingInfo.getUserBasicInfo().getUserHeadUrl()),
				viewHold.expterMeetingStatusAvatar, circlePicOptions, null);
		viewHold.expterMeetingStatusName.setText(expertMeetingInfo
				.getUserBasicInfo().getUserName());
		viewHold.expterMeetingStatusUserTrade.setText(expertMeetingInfo
				.getUserBasicInfo().getPosition());
		viewHold.expterStatusCompanyName.setText(expertMeetingInfo
				.getUserBasicInfo().getComName());

		viewHold.tvMeetingStatusDesc.setText(expertMeetingInfo.getDesc());
		viewHold.tvMeetingFinishTag.setText(expertMeetingInfo.getStartTimeDesc());
		// A new listener is attached on every bind so that it captures this row's final
		// expertMeetingInfo. A recycled row therefore never acts on the record it showed earlier.
		viewHold.tvMeetingContact.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				curImIntent = new Intent(context,
						TestRongYunPageActivity.class);
				curImIntent.putExtra("userName", expertMeetingInfo
						.getUserBasicInfo().getUserName());
				curImIntent.putExtra("headUrl", expertMeetingInfo
						.getUserBasicInfo().getUserHeadUrl());
				// The numeric user id is turned into a string by appending "". The same string is
				// the second argument to imSendCheck.
				curImIntent.putExtra("userId", expertMeetingInfo
						.getUserBasicInfo().getUserId()
						+ "");
				// The Intent is only stored here, not started. The caller must fetch it through
				// getCurImIntent.
				httpClient.imSendCheck("1", expertMeetingInfo
						.getUserBasicInfo().getUserId()
						+ "");
			}
		});
		// gatheringState 5 is checked first and wins. Only after that is gatheringStateDesc
		// mapped: 5 is expired, 6 ended, 2 refused, and 3 or 4 cancelled. For example, state 5
		// with desc 2 shows 已结束, not 已拒绝.
		if (expertMeetingInfo.getGatheringState() == 5) {
			viewHold.expterMeetingStatusTv.setText("已结束");
		} else if (expertMeetingInfo.getGatheringStateDesc() == 5) {
			viewHold.expterMeetingStatusTv.setText("已过期");
		} else if (expertMeetingInfo.getGatheringStateDesc() == 6) {
			viewHold.expterMeetingStatusTv.setText("已结束");
		} else if (expertMeetingInfo.getGatheringStateDesc() == 2) {
			viewHold.expterMeetingStatusTv.setText("已拒绝");
		} else if(expertMeetingInfo.getGatheringStateDesc() == 3 || expertMeetingInfo.getGatheringStateDesc() == 4){
			viewHold.expterMeetingStatusTv.setText("已取消");
		}

		viewHold.expterUserInfoLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, OtherUserActivity2.class);
				// The uid and userName extras are added only when no login details are held or the
				// row's user id string differs from the logged-in uid. For a row id of 42 and a
				// logged-in uid of "42", OtherUserActivity2 starts with no extras.
				if (AppContent.USER_DETIALS_INFO == null
						|| (AppContent.USER_DETIALS_INFO != null && !(expertMeetingInfo
								.getUserBasicInfo().getUserId() + "")
								.equals(AppContent.USER_DETIALS_INFO
										.getUserInfo().getUid()))) {
					it.putExtra("uid", expertMeetingInfo.getUserBasicInfo()
							.getUserId() + "");
					it.putExtra("userName", expertMeetingInfo
							.getUserBasicInfo().getUserName());
				}
				context.startActivity(it);
			}
		});
		return convertView;
	}

	/**
	 * Built once in the constructor and shared by every row's image load.
	 */
	private DisplayImageOptions circlePicOptions;

	/**
	 * Held in each row's tag so that later binds skip the findViewById lookups.
	 */
	class ViewHold {
		ImageView expterMeetingStatusAvatar;
		TextView expterMeetingStatusName;
		TextView expterMeetingStatusUserTrade;
		TextView expterStatusCompanyName;
		TextView tvMeetingStatusDesc;
		TextView tvMeetingFinishTag;
		TextView tvMeetingContact;

		TextView tvMeetingReceive;
		TextView tvMeetingDesc;
		TextView tvMeetingRefuse;
		TextView tvMeetingFinishTime;

		RelativeLayout rlInvitateExpterLayout;
		RelativeLayout rlExpterTalksMeetingStateLayout;
		TextView expterMeetingStatusTv;
		TextView tvExpterTalksMeetingTime;
		TextView extperMeetingStartTimeTv;
		ImageView ivProgressBg;

		TextView expterUserName;
		TextView expterUserTrade;
		TextView expterCompanyName;
		ImageView expterAvatar;
		ImageView expterMeetingStatus;
		RelativeLayout expterUserInfoLayout;

	}

}
