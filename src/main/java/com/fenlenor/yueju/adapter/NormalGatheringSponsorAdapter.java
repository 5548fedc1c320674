/*
 * Builds one list row per gathering in the supplied list and caches each row's inflated view by
 * position, so later getView calls for that position return the same view without binding again.
 * Binding sets the theme and splits the start-time string into a date part and an hour part. It
 * also writes a participation summary, styles the status badge and appends fixed-width tag views
 * for industry labels and field labels. When uid is "0", the row header is cleared and may get an
 * attention banner from addAttantionView. That method reads the shared holder field, so it must
 * run inside the same getView call that created that holder.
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

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.PublishOldMeetingPageActivity;
import com.fenlenor.yueju.net.beans.DicFields;
import com.fenlenor.yueju.net.beans.DicIndustryTagLabel;
import com.fenlenor.yueju.net.beans.GatheringDetail;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NormalGatheringSponsorAdapter extends BaseAdapter {

	/**
	 * Backing list: a null list gives a count of zero, but getItem and getView index into it
	 * directly.
	 */
	private List<GatheringDetail> details;
	private Context context;
	/**
	 * Compared with "0" in getView to decide whether the row header is rebuilt.
	 */
	private String uid;
	private int meetingTagColor;
	private int tvMargin;
	/**
	 * Width of each tag, sized so that four tags and three margins fill the screen minus 16.8dp on
	 * each side; if dip2px gave 50 for 16.8dp and 9 for 3dp, a 1080px screen would give (1080 -
	 * 100 - 27) / 4 = 238px, with the integer division dropping the remainder.
	 */
	private int meetingTagUnitWidth;
	/**
	 * The item of the row currently being built; overwritten on every new build.
	 */
	private GatheringDetail gatheringDetail;
	/**
	 * Row cache keyed by position; nothing removes entries except clearMap, so rows built from
	 * earlier data keep showing until it is called.
	 */
	private HashMap<Integer, View> convertViewMap = new HashMap<Integer, View>();
	/**
	 * Holds only the holder of the row built most recently; addAttantionView reads this field
	 * rather than a per-row holder.
	 */
	private ViewHolder holder = null;

	public NormalGatheringSponsorAdapter(Context context, String uid,
			List<GatheringDetail> details) {
		super();
		this.context = context;
		this.uid = uid;
		this.details = details;
		this.meetingTagColor = context.getResources().getColor(R.color.black);
		this.tvMargin = DensityUtil.dip2px(context, 3.0f);
		this.meetingTagUnitWidth = (AppParams.SCREEN_WIDTH
				- DensityUtil.dip2px(context, 16.8f) * 2 - this.tvMargin * 3) / 4;
	}
	
	/**
	 * Call after the data behind details changes so that each position is inflated and bound again
	 * on its next getView call.
	 */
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
		// The id is the position itself, so it does not follow an item if the list is reordered.
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A cached view is returned untouched; the recycled convertView argument is never used, so
		// each position keeps its own inflated view.
		View view = convertViewMap.get(position);
		if (null == view) {
			view = LayoutInflater.from(context).inflate(
					R.layout.adapter_gathering__mine_item, null);
			holder = new ViewHolder();
			holder.rlDeleted = (RelativeLayout) view
					.findViewById(R.id.rlDeleted);
			holder.txtDeleteResonse = (TextView) view
					.findViewById(R.id.txtDeleteResonse);
			holder.imgDeleteRl = (ImageView) view
					.findViewById(R.id.imgDeleteRl);
			holder.themeTextView = (TextView) view
					.findViewById(R.id.gathering_mine_theme);
			holder.dateTextView = (TextView) view
					.findViewById(R.id.garhering_mine_time_date_tv);
			holder.hourTextView = (TextView) view
					.findViewById(R.id.garhering_mine_time_hour_tv);
			holder.replyTextView = (TextView) view
					.findViewById(R.id.gathering_mine_reply_tv);
			holder.statusTextView = (TextView) view
					.findViewById(R.id.gathering_mine_status_tv);
			holder.labelLayout = (LinearLayout) view
					.findViewById(R.id.gathering_mine_label_layout);
			holder.headerLayout = (RelativeLayout) view
					.findViewById(R.id.gathering_mine_header_layout);
			view.setTag(holder);// 通过setTag将ViewHolder与Item View绑定
			
			
			gatheringDetail = details.get(position);
			// Deleted gatherings show an overlay with the delete reason; tapping its image hides
			// the overlay.
			if (!TextUtils.isEmpty(gatheringDetail.getIsdeleted())
					&& gatheringDetail.getIsdeleted().equals("1")) {
				holder.rlDeleted.setVisibility(View.VISIBLE);
				holder.txtDeleteResonse.setText("原因："
						+ gatheringDetail.getDeleteReason());
				// The holder goes on the image's tag so the click hides this row's overlay, not
				// the overlay of whichever row the shared holder field points to at click time.
				holder.imgDeleteRl.setTag(holder);
				holder.imgDeleteRl.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						ViewHolder viewHolder=(ViewHolder)v.getTag();
						if (viewHolder.rlDeleted.getVisibility() == View.VISIBLE) {
							viewHolder.rlDeleted.setVisibility(View.GONE);
							System.out.println("holder.rlDeleted   "+viewHolder.rlDeleted.getVisibility()	);
						}
					}
				});
			}

			holder.themeTextView.setText(gatheringDetail.getTheme());
			String startTime = gatheringDetail.getStartTimeStr();
			// Splits at the last ")": for "A(B)C" the date is "A(B)" and the hour is "C"; with no
			// ")", lastIndexOf gives -1, so the date is "" and the hour is the whole string.
			String startTimeDate = startTime.substring(0,
					startTime.lastIndexOf(")") + 1);
			String startTimeHour = startTime.substring(
					startTime.lastIndexOf(")") + 1, startTime.length());
			holder.dateTextView.setText(startTimeDate);
			holder.hourTextView.setText(startTimeHour);
			// Throws NumberFormatException when attentionNum is not numeric; null counts as 0.
			int attention = gatheringDetail.getAttentionNum() != null ? Integer
					.valueOf(gatheringDetail.getAttentionNum()) : 0;
			// Only for uid "0" is the header emptied and the attention banner considered.
			if ("0".equals(uid)) {

				holder.headerLayout.removeAllViews();

				// The banner needs status "5" and at least one attention count.
				if ("5".equals(gatheringDetail.getStatus())) {
					if (attention > 0) {
						// 显示旧局头部
						addAttantionView(gatheringDetail, attention);
					}
				}

				if ("1".equals(gatheringDetail.getIsdeleted())) {
					// 构建审核头部
					addAuditView(gatheringDetail);
				}
			}
			// subscribeNum must be a numeric string, or Integer.valueOf throws; attention adds on
			// top, and a null replyNum counts as "0".
			int subNum = Integer.valueOf(gatheringDetail.getSubscribeNum())
					+ (gatheringDetail.getAttentionNum() != null ? Integer
							.valueOf(gatheringDetail.getAttentionNum()) : 0);

			String rMemberS = gatheringDetail.getReplyNum() == null ? "0"
					: gatheringDetail.getReplyNum();
			int replyed = Integer.valueOf(rMemberS);

			// For gtype "1" the summary comes from the two counts, e.g. replyed 2 and subNum 0
			// give "2人已应局"; other types show the server's memberDesc. A null gtype throws here.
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
			// Statuses "1" and "5" get grey text and background unless statusDesc is "看回顾", which
			// gets black text; every other status gets black text.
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
			// Each industry tag is meetingTagUnitWidth wide and 24.5dp tall; every tag except the
			// first gets the left margin, so four tags and three gaps match the width formula.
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
			// Field labels are appended to the same layout after the industry tags, and each one,
			// including the first, gets a left margin that separates it from the tag before it.
			// The cast requires getFieldList to return an ArrayList.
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
			// The view is cached only after binding finishes, so an exception above leaves the
			// position uncached and it is rebuilt on the next call.
			convertViewMap.put(position, view);
		}

		return view;
	}

	private void addAuditView(GatheringDetail gatheringDetail) {
		View auditView = LayoutInflater.from(context).inflate(
				R.layout.adapter_audit_item, null);
		TextView tv = (TextView) auditView.findViewById(R.id.audit_reason_tv);
		tv.setText(gatheringDetail.getDeleteReason());
		ImageView auditImageView = (ImageView) auditView
				.findViewById(R.id.audit_cancel_iv);
		auditImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * Inflates a banner such as "还有3人关注此局，再开一局吧？" for attentionNum 3 and adds it to the header of
	 * the row held in the shared holder field. The cancel button empties that header; the open
	 * button starts PublishOldMeetingPageActivity.
	 */
	private void addAttantionView(GatheringDetail gatheringDetail,
			int attentionNum) {
		View openGatheringView = LayoutInflater.from(context).inflate(
				R.layout.adapter_open_gathering, null);
		TextView attentionTipsTv = (TextView) openGatheringView
				.findViewById(R.id.open_gathering_tips_tv);
		attentionTipsTv.setText("还有" + attentionNum + "人关注此局，再开一局吧？");
		holder.headerLayout
				.addView(openGatheringView);

		TextView openGatheringView_checkMemberAttentionBtn = (TextView) openGatheringView
				.findViewById(R.id.open_gathering_check_reply_btn);

		TextView openGatheringView_openGatheringOnce = (TextView) openGatheringView
				.findViewById(R.id.open_gathering_og_btn);

		// The gathering id is stored on the header's tag. The "open again" button reads it back
		// from this row's header.
		holder.headerLayout
				.setTag(gatheringDetail.getGatheringId());
		// Captured in a final local so the listeners keep this row's header after the holder field
		// moves on to later rows.
		final RelativeLayout headerLayout = holder.headerLayout;
		ImageView openGatheringImageView = (ImageView) openGatheringView
				.findViewById(R.id.open_gathering_cancel_iv);
		openGatheringImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the header of the row this view was built for.
				headerLayout.removeAllViews();
			}
		});

		openGatheringView_checkMemberAttentionBtn
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});

		openGatheringView_openGatheringOnce
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(context,
								PublishOldMeetingPageActivity.class);
						intent.putExtra("fromPage", "PublishOldMeeting");
						// The cast requires getGatheringId to have stored a String on the header
						// tag.
						intent.putExtra("meetingId", (String) headerLayout
								.getTag());
						// No new-task flag is set, so context must be an Activity for
						// startActivity to succeed.
						context.startActivity(intent);
					}
				});
	}

	/**
	 * Views looked up once per inflation; the instance is also stored as the row view's tag and,
	 * for deleted items, as the delete image's tag.
	 */
	class ViewHolder {
		public RelativeLayout headerLayout;
		public TextView themeTextView;
		public TextView hourTextView;
		public TextView dateTextView;
		public TextView replyTextView;
		public TextView statusTextView;
		public LinearLayout labelLayout;

		public RelativeLayout rlDeleted;
		public TextView txtDeleteResonse;
		public ImageView imgDeleteRl;

	}

}
