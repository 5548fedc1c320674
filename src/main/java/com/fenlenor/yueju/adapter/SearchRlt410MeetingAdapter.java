/*
 * Builds list rows for meeting search results, each showing a coloured state badge, a highlighted
 * title, the start time and an optional link to a review album. getView creates a position's row
 * once, binds it from the SearchRlt410GatheringResponseBean at that position, and stores it in
 * convertViewMap. Later calls for that position return the same row without rebinding. The static
 * replaceRedColorStr does the keyword highlighting and indents every title with the same run of
 * non-breaking spaces.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.AudioDetailPageActivity;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.IndexPageSearchRltMeeting;
import com.fenlenor.yueju.net.beans.IndexPageSearchRltUser;
import com.fenlenor.yueju.net.beans.SearchRlt410GatheringResponseBean;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchRlt410MeetingAdapter extends BaseAdapter {

	public static final int SHOWING_LIMIT = 3;
	private Context context;

	/**
	 * Holds one row per position, filled by getView and returned again until clearMap is called;
	 * after the list changes, clear it or stale rows will show for reused positions.
	 */
	private HashMap<Integer, View> convertViewMap = new HashMap<Integer, View>();
	private ArrayList<ContentBean> searchRltList;
	private String searchKeyword;
	
	public View getViewByPos(int pos) {
		return convertViewMap.get(pos);
	}

	public void clearMap() {
		convertViewMap.clear();
	}

	public ArrayList<ContentBean> getSearchRltList() {
		return this.searchRltList;
	}

	private String keyWord;

	public class ViewHolder {
		public IndexPageSearchRltUser searchRltUser;
		public IndexPageSearchRltMeeting searchRltMeeting;
	}

	private DisplayImageOptions circlePicOptions;
	private LayoutInflater inflater;

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public SearchRlt410MeetingAdapter(Context context, ArrayList<ContentBean> mlist) {
		this.searchRltList = mlist;
		this.context = context;
		inflater = LayoutInflater.from(context);
		circlePicOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.user_photo_default_bg)
		.showImageForEmptyUri(R.drawable.user_photo_default_bg)
		.showImageOnFail(R.drawable.default_avatar_has_url)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(context, 0.5f)))
		.build();
	}

	@Override
	public int getCount() {
		return searchRltList.size();
	}

	@Override
	public Object getItem(int position) {
		return searchRltList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public ArrayList<ContentBean> getContentList() {
		return searchRltList;
	}
	
	/**
	 * getView highlights with the value set here; null is stored as an empty string.
	 */
	public void setKeyword(String kw) {
		if(kw != null){
			searchKeyword = kw;
		}else{
			searchKeyword = "";
		}
	}
    
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View curTargetConvertView = null;

		// convertView from the AdapterView is not read; the row for this position comes only from
		// convertViewMap.
		curTargetConvertView = convertViewMap.get(position);

		if (curTargetConvertView == null) {
			curTargetConvertView = inflater.inflate(R.layout.adapter_index_page_meeting_lv_item, null);
			
			// The cast requires every list element to be a SearchRlt410GatheringResponseBean.
			final SearchRlt410GatheringResponseBean searchRlt410GatheringResponseBean = 
			(SearchRlt410GatheringResponseBean) searchRltList.get(position);
			
			final String highLightStr = searchKeyword;

			//顶部部分start
			TextView ivShareMeetingState = (TextView) curTargetConvertView.findViewById(R.id.iv_share_meeting_state);
			TextView meetingTitleTv = (TextView) curTargetConvertView.findViewById(R.id.meeting_title_tv);
			TextView meetingTimeTv = (TextView) curTargetConvertView.findViewById(R.id.meeting_time_tv);
			//回顾的布局
			RelativeLayout rlShareMeetingSiteReveiewLayout = (RelativeLayout) curTargetConvertView.findViewById(R.id.rl_share_meeting_site_reveiew_layout);
			ImageView meetingTimeTagIv = (ImageView) curTargetConvertView.findViewById(R.id.meeting_time_tag_iv);
			// getStatus must not return null, because equals is called on it directly.
			String meetingStatus = searchRlt410GatheringResponseBean.getStatus();
			String meetingStatusStr = "";
			// Codes 0 and 2 map to the preview state, 3 to in progress, and 1, 4 and 5 to
			// finished. Any other code leaves meetingStatusStr empty, so no branch below runs and
			// the badge keeps its layout defaults. For example, status "4" gives "finished", the
			// grey finished badge and the finish time tag.
			if(meetingStatus.equals("0") || meetingStatus.equals("2")) {
				meetingStatusStr = "creating";
			}else if(meetingStatus.equals("3")) {
				meetingStatusStr = "starting";
			}else if(meetingStatus.equals("4") || meetingStatus.equals("5") || meetingStatus.equals("1")) {
				meetingStatusStr = "finished";
			}
			if(meetingStatusStr.equals("creating")){//即将开始,预告
				ivShareMeetingState.setBackgroundResource(R.drawable.shape_yxx_share_meeting_create_bg);
				ivShareMeetingState.setText("预告");
				ivShareMeetingState.setTextColor(Color.parseColor("#00B388"));

				meetingTimeTagIv.setBackgroundResource(R.drawable.time_tag_create_bg);

			}else if(meetingStatusStr.equals("starting")){//进行中
				ivShareMeetingState.setBackgroundResource(R.drawable.shape_yxx_share_meeting_starting_bg);
				ivShareMeetingState.setText("进行中");
				ivShareMeetingState.setTextColor(Color.parseColor("#FF8C00"));

				meetingTimeTagIv.setBackgroundResource(R.drawable.time_tag_starting_bg);

			}else if(meetingStatusStr.equals("finished")){//已结束
				ivShareMeetingState.setText("已结束");
				ivShareMeetingState.setBackgroundResource(R.drawable.shape_yxx_share_meeting_finish_bg);
				ivShareMeetingState.setTextColor(Color.parseColor("#999999"));

				meetingTimeTagIv.setBackgroundResource(R.drawable.time_tag_finish_bg);

			}
			//判断是否有回顾的布局显示
			if(!TextUtils.isEmpty(searchRlt410GatheringResponseBean.getAlbumId())){
				rlShareMeetingSiteReveiewLayout.setVisibility(View.VISIBLE);
			}else{
				rlShareMeetingSiteReveiewLayout.setVisibility(View.GONE);
			}
			rlShareMeetingSiteReveiewLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//跳转到回顾专辑详情
					Intent intent = new Intent(context, AudioDetailPageActivity.class);
					// The bean is captured as a final local, so the click opens the album of the
					// meeting this row was built for.
					intent.putExtra("audioAlbumId", searchRlt410GatheringResponseBean.getAlbumId());
					context.startActivity(intent);
				}
			});

			meetingTitleTv.setText(replaceRedColorStr(searchRlt410GatheringResponseBean.getTheme(), highLightStr));
			meetingTimeTv.setText(searchRlt410GatheringResponseBean.getStartTimeStr());
			
			
			// Storing the row here is what makes the next getView for this position skip inflation
			// and binding.
			convertViewMap.put(position, curTargetConvertView);

		}
		return curTargetConvertView;
	}
	
	/**
	 * 进行keyWord字符串替换
	 */
	public static Spanned replaceRedColorStr(String sourStr, String keyWord) {

		// A null keyword skips highlighting but still returns the indented source text; a null
		// source returns null at the end.
		if (sourStr != null && keyWord != null) {
			// Matching ignores case because both strings are lowercased, but the replaced text is
			// cut from the original, so its case is kept. For example, sourStr "Java Meetup" with
			// keyWord "java" finds index 0, cuts "Java", and yields "<font
			// color='#eb0a2f'>Java</font> Meetup".
			String lowerSour = sourStr.toLowerCase();
			String lowerKeyword = keyWord.toLowerCase();

			if (lowerSour.contains(lowerKeyword)) {
				// 必须保证sourStr包含keyWord
				int index = lowerSour.indexOf(lowerKeyword);
				String replaceStr = sourStr.substring(index, index + lowerKeyword.length());
				// replace matches the text literally, so every occurrence of it is highlighted.
				String htmlStr = sourStr.replace(replaceStr, "<font color='#eb0a2f'>" + replaceStr + "</font>");
				// The same run of non-breaking spaces prefixes both return paths, so highlighted
				// and plain titles start at the same indent.
				return Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + htmlStr);
			}
		}
		return sourStr == null ? null : Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + sourStr);
	}
}
