/*
 * Feeds a list view with one row per string in the supplied list, using the string as the row
 * title. getView first looks in a map keyed by position and, when no view is found there, inflates
 * and fills a new row. Rows at positions 0 to 4 show an attention count taken from the position
 * and hide the no-attention tag. Later rows do the reverse, and the row at the final position
 * hides its divider line.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlenor.yueju.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PublishOldMeetingAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> oldMeetingList;
    /**
     * Looked up by position at the start of getView; a null result leads to a newly built row.
     */
    private HashMap<Integer, View> convertViewMap = new HashMap<Integer, View>();

    /**
     * The list is kept by reference, so getCount and getItem read the caller's list as it stands
     * at each call.
     */
    public PublishOldMeetingAdapter(Context context, ArrayList<String> oldMeetingList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.oldMeetingList = oldMeetingList;
    }

    @Override
    public int getCount() {
        return oldMeetingList.size();
    }

    @Override
    public Object getItem(int position) {
        return oldMeetingList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids change when items shift within the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertViewMap.get(position);

        if (itemView == null) {
            // Inflating with a null root means the layout params on the item's root element are
            // not applied against the list.
            itemView = inflater.inflate(R.layout.adapter_publish_old_meeting_item, null);
            ViewHolder holder = new ViewHolder();
            holder.oldMeetingTitleTv = (TextView) itemView.findViewById(R.id.old_meeting_title_tv);
            holder.oldMeetingAttCountTv = (TextView) itemView.findViewById(R.id.old_meeting_attention_count_tv);
            holder.oldMeetingAttCountTagTv = (TextView) itemView.findViewById(R.id.old_meeting_attention_count_tv_tag);
            holder.oldMeetingNoAttPersonTv = (TextView) itemView.findViewById(R.id.no_att_person_tag_tv);
            holder.dividerLineIv = (ImageView) itemView.findViewById(R.id.publish_old_meeting_divider_iv);

            // The title is read at build time, so it reflects the list content when the row is
            // created.
            String oldMeetingStr = oldMeetingList.get(position);
            holder.oldMeetingTitleTv.setText(oldMeetingStr);

            // Chooses the row style by position alone: position 2 shows count text "2" with its
            // tag, while position 7 shows only the no-attention tag.
            if (position < 5) {
                // Concatenating with "" turns the int into text, because TextView.setText(int)
                // would treat the number as a string resource id.
                holder.oldMeetingAttCountTv.setText("" + position);
                holder.oldMeetingAttCountTv.setVisibility(View.VISIBLE);
                holder.oldMeetingAttCountTagTv.setVisibility(View.VISIBLE);
                holder.oldMeetingNoAttPersonTv.setVisibility(View.GONE);
            } else {
                holder.oldMeetingNoAttPersonTv.setVisibility(View.VISIBLE);
                holder.oldMeetingAttCountTv.setVisibility(View.GONE);
                holder.oldMeetingAttCountTagTv.setVisibility(View.GONE);
            }

            // With four items, only position 3 hides its divider; rows at other positions keep
            // whatever visibility the layout gives it.
            if (position == oldMeetingList.size() - 1) {
                holder.dividerLineIv.setVisibility(View.GONE);
            }
            // The holder is attached as the view tag; getView itself never reads it back.
            itemView.setTag(holder);
        }
        return itemView;
    }

    /**
     * Groups the views found in one row so they can be reached through the row's tag.
     */
    public class ViewHolder {
        public TextView oldMeetingTitleTv;
        public TextView oldMeetingAttCountTv;
        public TextView oldMeetingAttCountTagTv;
        public TextView oldMeetingNoAttPersonTv;
        public ImageView dividerLineIv;
    }
}
