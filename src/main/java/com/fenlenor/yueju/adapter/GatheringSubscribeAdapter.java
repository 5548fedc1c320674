/*
 * Shows gatherings as ListView rows, each with a state badge derived from the gathering's status
 * code, its theme, its start time and an album link that opens AudioDetailPageActivity. Every
 * position's row is built once and stored in convertViewMap. Later getView calls return that
 * stored row untouched and ignore the convertView the ListView offers. Because stored rows are
 * never rebound, clearMap has to run before notifyDataSetChanged whenever details changes. The
 * constructor also prepares circular avatar display options and tag sizes derived from the screen
 * width.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.AudioDetailPageActivity;
import com.fenlenor.yueju.net.beans.GatheringDetail;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.HashMap;
import java.util.List;

public class GatheringSubscribeAdapter extends BaseAdapter {
    private Context context;
    private String uid;
    private List<GatheringDetail> details;

    private int meetingTagColor;
    /**
     * Row cache keyed by position; every built row stays here, and so in memory, until clearMap is
     * called.
     */
    private HashMap<Integer, View> convertViewMap = new HashMap<Integer, View>();
    private DisplayImageOptions options;
    /**
     * Overwritten with a new holder for each inflated row; each row also keeps its own holder as
     * its view tag.
     */
    private ViewHolder holder = null;
    private int tvMargin;
    private int meetingTagUnitWidth;

    public GatheringSubscribeAdapter(Context context, String uid,
                                     List<GatheringDetail> details) {
        this.context = context;
        this.uid = uid;
        this.details = details;

        // Tag sizing takes a quarter of the screen width after two 16.8 dp side margins and three
        // 3 dp gaps, using integer division. For a 720 px screen with 34 px margins and 6 px gaps:
        // (720 - 68 - 18) / 4 = 158 px.
        meetingTagColor = context.getResources().getColor(R.color.black);
        tvMargin = DensityUtil.dip2px(context, 3);
        meetingTagUnitWidth = (AppParams.SCREEN_WIDTH
                - DensityUtil.dip2px(context, 16.8f) * 2 - tvMargin * 3) / 4;
        // Avatar options show the default photo while loading or for an empty URI, and a different
        // default on load failure. Bitmaps are drawn through CircleBitmapDisplayer, given 0.5 dp
        // converted to pixels, and results are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.user_photo_default_bg)
                .showImageForEmptyUri(R.drawable.user_photo_default_bg)
                .showImageOnFail(R.drawable.default_avatar_has_url)
                .cacheInMemory(true).cacheOnDisc(true)
                .displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(context, 0.5f)))
                .build();
    }

    /**
     * Empties the row cache so each position is inflated and bound again from details on its next
     * getView.
     */
    public void clearMap() {
        this.convertViewMap.clear();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        int count = 0;
        if (details != null) {
            count = details.size();
        }

        return count;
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
        // A cached row is returned as is, so data changes reach the screen only after clearMap.
        View view = convertViewMap.get(position);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.adapter_index_page_meeting_lv_item, null);

            holder = new ViewHolder();
            holder.ivShareMeetingState = (TextView) view
                    .findViewById(R.id.iv_share_meeting_state);
            holder.meetingTitleTv = (TextView) view
                    .findViewById(R.id.meeting_title_tv);
            holder.meetingTimeTv = (TextView) view
                    .findViewById(R.id.meeting_time_tv);
            holder.rlShareMeetingSiteReveiewLayout = (RelativeLayout) view
                    .findViewById(R.id.rl_share_meeting_site_reveiew_layout);
            holder.meetingTimeTagIv = (ImageView) view
                    .findViewById(R.id.meeting_time_tag_iv);

            view.setTag(holder);
            // The row enters the cache before binding, so later calls for this position get this
            // view even if a step below throws.
            convertViewMap.put(position, view);

            // A final local, so the album click handler opens this row's album and not the item of
            // whichever row was built last.
            final GatheringDetail gatheringDetail = details
                    .get(position);

            String meetingStatus = gatheringDetail
                    .getStatus();

            String meetingStatusStr = "";
            // 0 and 2 map to the green preview badge, 3 to the orange in-progress badge, and 1, 4
            // and 5 to the grey finished badge. For example, status 4 takes the third branch and
            // shows 已结束 with the finish time tag. Other codes set nothing and keep the layout
            // defaults.
            if (meetingStatus.equals("0") || meetingStatus.equals("2")) {
                meetingStatusStr = "creating";
            } else if (meetingStatus.equals("3")) {
                meetingStatusStr = "starting";
            } else if (meetingStatus.equals("4")
                    || meetingStatus.equals("5") || meetingStatus.equals("1")) {
                meetingStatusStr = "finished";
            }
            if (meetingStatusStr.equals("creating")) {
                holder.ivShareMeetingState
                        .setBackgroundResource(R.drawable.shape_yxx_share_meeting_create_bg);
                holder.ivShareMeetingState.setText("预告");
                holder.ivShareMeetingState.setTextColor(Color
                        .parseColor("#00B388"));
                holder.meetingTimeTagIv
                        .setBackgroundResource(R.drawable.time_tag_create_bg);
            } else if (meetingStatusStr.equals("starting")) {
                holder.ivShareMeetingState
                        .setBackgroundResource(R.drawable.shape_yxx_share_meeting_starting_bg);
                holder.ivShareMeetingState.setText("进行中");
                holder.ivShareMeetingState.setTextColor(Color
                        .parseColor("#FF8C00"));
                holder.meetingTimeTagIv
                        .setBackgroundResource(R.drawable.time_tag_starting_bg);
            } else if (meetingStatusStr.equals("finished")) {
                holder.ivShareMeetingState.setText("已结束");
                holder.ivShareMeetingState
                        .setBackgroundResource(R.drawable.shape_yxx_share_meeting_finish_bg);
                holder.ivShareMeetingState.setTextColor(Color
                        .parseColor("#999999"));
                holder.meetingTimeTagIv
                        .setBackgroundResource(R.drawable.time_tag_finish_bg);
            }
            // The album entry is hidden unless the album id is non-empty; TextUtils.isEmpty treats
            // null as empty, so a null id hides it as well, and a hidden entry cannot be clicked.
            if (!TextUtils.isEmpty(gatheringDetail.getAlbumId())) {
                holder.rlShareMeetingSiteReveiewLayout
                        .setVisibility(View.VISIBLE);
            } else {
                holder.rlShareMeetingSiteReveiewLayout.setVisibility(View.GONE);
            }
            holder.rlShareMeetingSiteReveiewLayout
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context,
                                    AudioDetailPageActivity.class);
                            intent.putExtra("audioAlbumId", gatheringDetail.getAlbumId());
                            context.startActivity(intent);
                        }
                    });
            holder.meetingTitleTv.setText("            " + gatheringDetail.getTheme());

            holder.meetingTimeTv.setText(gatheringDetail.getStartTimeStr());
        }
        return view;
    }

    /**
     * Child views looked up once per inflated row; getView fills only ivShareMeetingState,
     * meetingTitleTv, meetingTimeTv, rlShareMeetingSiteReveiewLayout and meetingTimeTagIv.
     */
    class ViewHolder {
        public LinearLayout labelLayout;
        public RelativeLayout headerLayout;
        public ImageView avavarImageView;
        public TextView companyNameTextView;
        public TextView themeTextView;
        public TextView statusTextView;
        public TextView dateTextView;
        public TextView hourTextView;
        public TextView tradeTextView;
        public TextView nameTextView;
        public TextView replyTextView;
        public TextView ivShareMeetingState;
        public TextView meetingTitleTv;
        public TextView meetingTimeTv;
        public RelativeLayout rlShareMeetingSiteReveiewLayout;
        public ImageView meetingTimeTagIv;

    }
}
