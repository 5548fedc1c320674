/*
 * Lists gatherings in a ListView, one row per GatheringDetail, showing a coloured state badge, the
 * theme, the start time and an optional link to an audio album. Rows are inflated once per
 * position and kept in convertViewMap. getView ignores convertView and returns the cached row
 * whenever one exists, so a row's content is fixed after its first bind. After the details list
 * changes, clearMap must be called before notifyDataSetChanged, or old rows keep showing at their
 * old positions. A row's album link opens AudioDetailPageActivity for that row's album id.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.AudioDetailPageActivity;
import com.fenlenor.yueju.net.beans.GatheringDetail;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;

import java.util.HashMap;
import java.util.List;

public class GatheringSponsorAdapter extends BaseAdapter {
    private Context context;
    private String uid;
    private List<GatheringDetail> details;

    private int meetingTagColor;
    private int tvMargin;
    private int meetingTagUnitWidth;
    /**
     * Row cache keyed by list position; it holds each built row for the adapter's lifetime until
     * clearMap empties it.
     */
    private HashMap<Integer, View> convertViewMap = new HashMap<Integer, View>();
    /**
     * Shared field replaced by a fresh holder each time a row is inflated, so after binding it
     * refers to the last row built; each row also keeps its own holder as its view tag.
     */
    private ViewHolder holder = null;
    /**
     * Holds only the item of the most recently built row.
     */
    private GatheringDetail gatheringDetail;

    public GatheringSponsorAdapter(Context context, String uid,
                                   List<GatheringDetail> details) {
        this.context = context;
        this.uid = uid;
        this.details = details;

        // Tag colour and sizes are fixed at construction from resources and the screen width. The
        // unit width is a quarter of the screen after two 16.8 dp side margins and three 3 dp
        // gaps. Example with 50 px margins, 9 px gaps and a 1080 px screen: (1080 - 100 - 27) / 4
        // = 238 px, with integer division dropping the remainder.
        meetingTagColor = context.getResources().getColor(R.color.black);
        tvMargin = DensityUtil.dip2px(context, 3);
        meetingTagUnitWidth = (AppParams.SCREEN_WIDTH
                - DensityUtil.dip2px(context, 16.8f) * 2 - tvMargin * 3) / 4;
    }

    /**
     * Drops every cached row so the next getView for each position inflates and binds afresh from
     * details; needed whenever details changes, because cached rows are never rebound.
     */
    public void clearMap() {
        convertViewMap.clear();
    }

    @Override
    public int getCount() {
        int count = 0;
        // A null list counts as zero rows.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Positions already in the cache return at once without rebinding; the convertView offered
        // by the ListView is never reused.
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

            gatheringDetail = details
                    .get(position);
            // the field is overwritten for every new row, so the click handler keeps its own row's item
            final GatheringDetail rowDetail = gatheringDetail;

            String meetingStatus = gatheringDetail
                    .getStatus();
            String meetingStatusStr = "";
            // Status codes fold into three states: 0 and 2 become the green preview badge, 3 the
            // orange in-progress badge, and 1, 4 and 5 the grey finished badge. Any other code
            // matches no branch, so the badge and time tag keep the layout's defaults.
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
            // The album entry shows only for a non-empty album id (TextUtils treats null as
            // empty), so the click handler below can fire only when there is an album to open.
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
                            intent.putExtra("audioAlbumId", rowDetail.getAlbumId());
                            context.startActivity(intent);
                        }
                    });
            holder.meetingTitleTv.setText("            " + gatheringDetail.getTheme());

            holder.meetingTimeTv.setText(gatheringDetail.getStartTimeStr());
            // The row is cached only after binding finishes, so if any step above throws, the next
            // call for this position inflates again.
            convertViewMap.put(position, view);
        }
        return view;
    }

    /**
     * Child views found once at inflation; getView fills only the first five fields.
     */
    class ViewHolder {
        public TextView ivShareMeetingState;
        public TextView meetingTitleTv;
        public TextView meetingTimeTv;
        public RelativeLayout rlShareMeetingSiteReveiewLayout;
        public ImageView meetingTimeTagIv;
        public ImageView avavarImageView;
        public TextView themeTextView;

    }
}
