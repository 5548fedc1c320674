/*
 * Builds one list row per gathering, showing the gathering's owner, and caches each position's
 * inflated view so that binding happens once per position until clearMap is called. A row shows
 * the owner's avatar, name, position and company. It also shows the theme, the date and hour split
 * from the start-time string, a participation summary, a styled status badge and fixed-width
 * industry and field tags. Tapping the avatar opens OtherUserActivity2.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.OtherUserActivity2;
import com.fenlenor.yueju.net.beans.DicFields;
import com.fenlenor.yueju.net.beans.DicIndustryTagLabel;
import com.fenlenor.yueju.net.beans.GatheringDetail;
import com.fenlenor.yueju.net.beans.GatheringOwner;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NormalGatheringSubscribeAdapter extends BaseAdapter {

	private List<GatheringDetail> details;
	private Context context;
	private String uid;
	private int meetingTagColor;
	private int tvMargin;
	/**
	 * Sized so that four tags and three 3dp margins fill the screen width minus 16.8dp padding on
	 * each side, with integer division dropping any remainder.
	 */
	private int meetingTagUnitWidth;
	/**
	 * Avatar loading: a default image while loading or for an empty URI, another on failure,
	 * cached in memory and on disc, drawn through CircleBitmapDisplayer.
	 */
	private DisplayImageOptions options;
	/**
	 * Position-keyed row cache, emptied only by clearMap.
	 */
	private HashMap<Integer, View> convertViewMap = new HashMap<Integer, View>();
	private ViewHolder holder = null;

	public NormalGatheringSubscribeAdapter(Context context, String uid,
			List<GatheringDetail> details) {
		super();
		this.context = context;
		this.uid = uid;
		this.details = details;
		this.meetingTagColor = context.getResources().getColor(R.color.black);
		this.tvMargin = DensityUtil.dip2px(context, 3.0f);
		this.meetingTagUnitWidth = (AppParams.SCREEN_WIDTH - DensityUtil
				.dip2px(context, 16.8f) * 2 - this.tvMargin * 3) / 4;
		this.options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.user_photo_default_bg)
				.showImageForEmptyUri(R.drawable.user_photo_default_bg)
				.showImageOnFail(R.drawable.default_avatar_has_url)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(context, 0.5f))).build();
	}
	
	public void clearMap() {
		convertViewMap.clear();
	}

	@Override
	public int getCount() {
		int num = 0;
		if (details != null) {
			num = details.size();
		}
		return num;
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A cached view is returned as-is; convertView is never reused.
		View view = convertViewMap.get(position);
		if (null == view) {
			view = LayoutInflater.from(context).inflate(
					R.layout.adapter_gathering_raply_item, null);
			holder = new ViewHolder();
			holder.themeTextView = (TextView) view
					.findViewById(R.id.gathering_reply_theme);
			holder.dateTextView = (TextView) view
					.findViewById(R.id.gathering_reply_date_tv);
			holder.hourTextView = (TextView) view
					.findViewById(R.id.gathering_reply_time_tv);
			holder.replyTextView = (TextView) view
					.findViewById(R.id.gathering_reply_people_tv);
			holder.statusTextView = (TextView) view
					.findViewById(R.id.gathering_reply_status_tv);
			holder.labelLayout = (LinearLayout) view
					.findViewById(R.id.gathering_reply_label_layout);
			holder.headerLayout = (RelativeLayout) view
					.findViewById(R.id.gathering_reply_header_layout);
			holder.nameTextView = (TextView) view
					.findViewById(R.id.gathering_rely_username);
			holder.tradeTextView = (TextView) view
					.findViewById(R.id.gathering_rely_trade);
			holder.companyNameTextView = (TextView) view
					.findViewById(R.id.gathering_reply_compayname);
			holder.avavarImageView = (ImageView) view
					.findViewById(R.id.gathering_reply_avatar);
			view.setTag(holder);

			// The row is cached before it is bound, so if binding below throws, later calls for
			// this position return the partly bound view.
			convertViewMap.put(position, view);

			GatheringDetail gatheringDetail = details.get(position);

			// With a null owner the avatar listener does nothing and the owner text fields keep
			// their layout defaults.
			final GatheringOwner owner = gatheringDetail.getOwnerInfo();

			holder.avavarImageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (owner != null) {
						Intent it = new Intent(context, OtherUserActivity2.class);

						// 本人查看别人的时候要判断不要进入自己的页面
						if (AppContent.USER_DETIALS_INFO == null
								|| (AppContent.USER_DETIALS_INFO != null && !owner
										.getUid().equals(
												AppContent.USER_DETIALS_INFO
														.getUserInfo().getUid()))) {
							// The uid and userName extras are added only when no user details are
							// loaded or the owner's uid differs from the signed-in uid; for the
							// user's own avatar the activity still starts, but without these
							// extras.
							it.putExtra("uid",
									owner.getUid());
							it.putExtra("userName",
									owner.getUserName());
						}
						context.startActivity(it);
					}
				}
			});

			if (owner != null) {
				// The URL comes from AppContent.getImageUrlHeader with "test" and the owner's
				// header path, then loads asynchronously into the avatar with the options above.
				String userHeadUrl = AppContent.getImageUrlHeader("test",
						owner.getHeaderUrl());
				AppContent.IMAGE_LOADER.displayImage(userHeadUrl,
						holder.avavarImageView, options, null);
				holder.nameTextView.setText(owner.getUserName());
				holder.tradeTextView.setText(owner.getPosition());
				holder.companyNameTextView.setText(owner.getCompanyName());
			}

			holder.themeTextView.setText(gatheringDetail.getTheme());
			// Split at the last ")": "A(B)C" gives date "A(B)" and hour "C"; with no ")" the date
			// is empty and the hour is the whole string.
			String startTime = gatheringDetail.getStartTimeStr();
			String startTimeDate = startTime.substring(0,
					startTime.lastIndexOf(")") + 1);
			String startTimeHour = startTime.substring(
					startTime.lastIndexOf(")") + 1, startTime.length());
			holder.dateTextView.setText(startTimeDate);
			holder.hourTextView.setText(startTimeHour);
			// subscribeNum must parse as an integer; a null attentionNum adds 0, and a null
			// replyNum counts as "0".
			int subNum = Integer.valueOf(gatheringDetail.getSubscribeNum())
					+ (gatheringDetail.getAttentionNum() != null ? Integer
							.valueOf(gatheringDetail.getAttentionNum()) : 0);

			String rMemberS = gatheringDetail.getReplyNum() == null ? "0"
					: gatheringDetail.getReplyNum();
			int replyed = Integer.valueOf(rMemberS);

			// For gtype "1", replyed 0 and subNum 4 give "4人申请或预约", and both at 0 give "无人应局";
			// other types show memberDesc.
			if (gatheringDetail.getGtype().equals("1")) {
				String memberDesc;
				if (replyed != 0 && subNum != 0) {// *人已应局，*人申请或预约
					memberDesc = replyed + "人已应局，" + subNum + "人申请或预约";
				} else if (replyed != 0 && subNum == 0) {// *人已应局
					memberDesc = replyed + "人已应局";
				} else if (replyed == 0 && subNum != 0) {// *人申请或预约
					memberDesc = subNum + "人申请或预约";
				} else {// 无人应局
					memberDesc = "无人应局";
				}
				holder.replyTextView.setText(memberDesc);
			} else {
				holder.replyTextView.setText(gatheringDetail.getMemberDesc());
			}
			holder.statusTextView.setText(gatheringDetail.getStatusDesc());
			// Statuses "1" and "5" render grey unless statusDesc is "看回顾"; all other statuses
			// render black.
			if (!TextUtils.isEmpty(gatheringDetail.getStatus())
					&& (gatheringDetail.getStatus().equals("1") || gatheringDetail
							.getStatus().equals("5"))) {
				if (gatheringDetail.getStatusDesc().equals("看回顾")) {
					holder.statusTextView.setTextColor(context.getResources()
							.getColor(R.color.text_black));
					holder.statusTextView
							.setBackgroundResource(R.drawable.gathering_tv);
				} else {
					holder.statusTextView.setTextColor(context.getResources()
							.getColor(R.color.text_light_gray));
					holder.statusTextView
							.setBackgroundResource(R.drawable.gathering_gray_tv);
				}
			} else {
				holder.statusTextView.setTextColor(context.getResources()
						.getColor(R.color.text_black));
				holder.statusTextView
						.setBackgroundResource(R.drawable.gathering_tv);
			}

			// 局top标签
			List<DicIndustryTagLabel> meetingTagList = gatheringDetail
					.getIndustryList();
			// All industry tags except the first get a left margin, matching the three gaps in the
			// width formula.
			for (int i = 0; i < meetingTagList.size(); i++) {
				DicIndustryTagLabel meetingTag = meetingTagList.get(i);
				TextView meetingTagTv = new TextView(context);
				meetingTagTv.setGravity(Gravity.CENTER);
				meetingTagTv.setPadding(0, 0, 0, 0);
				meetingTagTv
						.setBackgroundResource(R.drawable.shape_category_gray);
				meetingTagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						AppParams.INDEX_PAGE_MEETING_TAG_TEXT_SIZE_DP);
				// 设置字体颜色
				meetingTagTv.setTextColor(meetingTagColor);
				// 设置字符串
				meetingTagTv.setText(meetingTag.getName());
				// 设置Layout
				LinearLayout.LayoutParams meetingTagTvParams = new LinearLayout.LayoutParams(
						this.meetingTagUnitWidth,
						DensityUtil.dip2px(context, 24.5f));
				if (i != 0) {
					meetingTagTvParams.leftMargin = this.tvMargin;
				}
				meetingTagTv.setLayoutParams(meetingTagTvParams);

				holder.labelLayout.addView(meetingTagTv);
			}

			// 局bom标签
			ArrayList<DicFields> meetingLabelList = (ArrayList<DicFields>) gatheringDetail
					.getFieldList();
			// Field labels follow the industry tags in the same layout, and each one gets a left
			// margin. The cast needs an ArrayList from getFieldList.
			for (int i = 0; i < meetingLabelList.size(); i++) {
				DicFields meetingLabel = meetingLabelList.get(i);
				TextView meetingTagTv = new TextView(context);
				meetingTagTv.setGravity(Gravity.CENTER);
				meetingTagTv.setPadding(0, 0, 0, 0);
				meetingTagTv
						.setBackgroundResource(R.drawable.shape_category_gray);
				meetingTagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						AppParams.INDEX_PAGE_MEETING_TAG_TEXT_SIZE_DP);
				// 设置字体颜色
				meetingTagTv.setTextColor(meetingTagColor);
				// 设置字符串
				meetingTagTv.setText(meetingLabel.getName());
				// 设置Layout
				LinearLayout.LayoutParams meetingTagTvParams = new LinearLayout.LayoutParams(
						this.meetingTagUnitWidth,
						DensityUtil.dip2px(context, 24.5f));
				meetingTagTvParams.leftMargin = this.tvMargin;
				meetingTagTv.setLayoutParams(meetingTagTvParams);

				holder.labelLayout.addView(meetingTagTv);
			}
		}
		return view;
	}

	/**
	 * View references found once per inflation and stored as the row view's tag.
	 */
	class ViewHolder {
		public RelativeLayout headerLayout;
		public TextView themeTextView;
		public TextView hourTextView;
		public TextView dateTextView;
		public TextView replyTextView;
		public TextView statusTextView;
		public LinearLayout labelLayout;

		public ImageView avavarImageView;
		public TextView nameTextView;
		public TextView tradeTextView;
		public TextView companyNameTextView;

	}
}
