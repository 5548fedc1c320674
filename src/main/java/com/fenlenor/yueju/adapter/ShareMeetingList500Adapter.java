/*
 * Feeds a list view with an optional banner carousel row followed by one row per meeting. getCount
 * and getItem shift meeting positions by one whenever the carousel list is non-null and non-empty,
 * and getView applies the same shift when it reads a row's meeting. Building the banner row wires
 * a ChildViewPager to a DiscoverPageCarousAdapter and draws one indicator dot per banner. It also
 * starts a Handler loop that advances the pager every 3000 ms until the pager loses its window.
 * Meeting rows map a status code to one of three tag styles, and open AudioDetailPageActivity when
 * the meeting has an album id.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.AudioDetailPageActivity;
import com.fenlenor.yueju.net.beans.CarouselListItemBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.IndexPageMeetingList;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.ChildViewPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 分享会页面集锦适配器
 *
 */
public class ShareMeetingList500Adapter extends BaseAdapter {

    /**
     * Used to inflate banner pages and dots, and to start the detail activity from a row click.
     */
    private Context context;
    private LayoutInflater inflater;

    /**
     * Meeting rows; getView casts each element it reads to IndexPageMeetingList, so those elements
     * must be of that type.
     */
    private ArrayList<ContentBean> shareMeetingList;

    /**
     * Banner data; a null or empty list removes row 0 and the index shift everywhere.
     */
    private ArrayList<CarouselListItemBean> discoverCarouseList;

    /**
     * Holds the meeting of the row most recently built by getView and is overwritten on every
     * meeting row.
     */
    private IndexPageMeetingList indexPageMeeting;

    /**
     * Looked up by position at the start of getView; a view found here is returned as it is,
     * without rebinding.
     */
    private HashMap<Integer, View> mapView;

    /**
     * This field and the two TextView fields below hold views of the last meeting row built, not
     * of any particular row.
     */
    private TextView meetingStatusTv2;

    private TextView meetingTitleTv;

    private TextView meetingTimeTv;

    /**
     * Keeps more than one delayed-message loop from running: set when the banner row posts the
     * first message, cleared by the handler once the pager is detached.
     */
    private boolean isRunningDisIndexViewPager = false;

    private DiscoverPageCarousAdapter discoverPageCarousAdapter;

    /**
     * Reassigned each time the banner row is inflated, so the handler always advances the most
     * recently built pager.
     */
    private ChildViewPager discoverFirstViewPager;

    /**
     * Each message moves the pager one page forward, then reposts itself after 3000 ms while the
     * running flag stays set.
     */
    private Handler discoverBannerHandler = new Handler() {

        public void handleMessage(Message msg) {
            if (discoverFirstViewPager != null) {// banners view放在轮播动画变换外，控制轮播动画效果展示
                // With no banners the advance is skipped, but the message is still reposted while
                // the flag is set.
                if (discoverCarouseList.size() > 0) {
                    // Exceptions from setCurrentItem are printed and swallowed, so one failed
                    // advance does not end the loop.
                    try {
                        discoverFirstViewPager.setCurrentItem(discoverFirstViewPager
                                .getCurrentItem() + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The loop ends once the banner pager is no longer attached to a window; the next
            // banner row built in getView starts it again.
            if (isRunningDisIndexViewPager && discoverFirstViewPager != null
                    && discoverFirstViewPager.getWindowToken() == null) {
                isRunningDisIndexViewPager = false;
            }
            if (isRunningDisIndexViewPager) {
                discoverBannerHandler.sendEmptyMessageDelayed(0, 3000);
            }
        }
    };

    private boolean disCoverBannerCountisTwo = false;// viewPager中banner包含的元素数量是否是两个，如果是两个，就复制填充一下

    /**
     * Page views handed to the pager adapter; rebuilt from scratch each time the banner row is
     * inflated.
     */
    private ArrayList<View> discoverImageViewList = new ArrayList<>();

    public ShareMeetingList500Adapter(Context context,
                                      ArrayList<ContentBean> shareMeetingList, ArrayList<CarouselListItemBean> discoverCarouseList) {
        // The lists are kept by reference, not copied, so later changes to them show up in
        // getCount and getView.
        this.shareMeetingList = shareMeetingList;
        this.context = context;
        this.discoverCarouseList = discoverCarouseList;
        this.inflater = LayoutInflater.from(context);
        mapView = new HashMap<Integer, View>();
    }

    /**
     * Replaces the reference only; row 0 and the index shift follow on the next getCount or
     * getView, and nothing here calls notifyDataSetChanged.
     */
    public void setDiscoverCarouseList(ArrayList<CarouselListItemBean> discoverCarouseList) {
        this.discoverCarouseList = discoverCarouseList;
    }

    @Override
    public int getCount() {
        // Example: 5 meetings and 3 banners give 6 rows; 5 meetings and no banners give 5.
        if (discoverCarouseList != null && discoverCarouseList.size() > 0) {
            return shareMeetingList.size() + 1;
        } else {
            return shareMeetingList.size();
        }

    }

    /**
     * With banners present, row 0 is the banner and has no meeting item, and row n shows
     * meeting n - 1.
     */
    @Override
    public Object getItem(int position) {
        if (discoverCarouseList != null && discoverCarouseList.size() > 0) {
            return position == 0 ? null : shareMeetingList.get(position - 1);
        }
        return shareMeetingList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Empties the position-to-view map, so getView finds nothing stored and inflates fresh rows.
     */
    public void clearMap() {
        mapView.clear();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is never used; a row comes either from mapView or from a fresh inflate.
        View itemView = mapView.get(position);
        if (itemView == null) {
            // Row 0 is the banner only when banners exist; otherwise position 0 falls through to
            // the meeting branch and shows the first meeting.
            if (discoverCarouseList != null && discoverCarouseList.size() > 0
                    && position == 0) {
                itemView = inflater.inflate(
                        R.layout.adapter_discover_page_first_item, null);
                RelativeLayout layout = (RelativeLayout) itemView
                        .findViewById(R.id.discover_first_view_pager_layout);
                discoverFirstViewPager = (ChildViewPager) itemView
                        .findViewById(R.id.discover_first_view_pager);
                final LinearLayout llDiscoverViewpagerPoint = (LinearLayout) itemView
                        .findViewById(R.id.ll_discover_first_viewpager_point);

                // Read just below to choose which dot-building branch runs.
                if (discoverCarouseList.size() == 2) {
                    disCoverBannerCountisTwo = true;
                } else {
                    disCoverBannerCountisTwo = false;
                }

                // Cleared first so a rebuilt banner row does not append to an earlier row's views.
                // Example: 3 banners give 3 page views, 2 banners give 3 (the extra one added
                // below), 1 banner gives 1.
                discoverImageViewList.clear();
                for (int i = 0, length = discoverCarouseList.size(); i < length; i++) {
                    View item = View.inflate(context, R.layout.view_banners,
                            null);
                    discoverImageViewList.add(item);
                }
                if (discoverImageViewList.size() == 2) {// 针对轮播只有两项的时候,多增加1个item
                    View item = View
                            .inflate(context, R.layout.view_banners, null);
                    discoverImageViewList.add(item);
                }

                // The same view list goes to the constructor and to setViewData; the constructor's
                // last argument is null.
                discoverPageCarousAdapter = new DiscoverPageCarousAdapter(
                        context, discoverCarouseList, discoverImageViewList,
                        null);
                discoverPageCarousAdapter.setViewData(discoverImageViewList);
                discoverFirstViewPager.setAdapter(discoverPageCarousAdapter);

                // 添加轮播指示点
                llDiscoverViewpagerPoint.removeAllViews();
                // Dots show only with two or more banners; a single banner hides the indicator.
                if (discoverCarouseList.size() > 1) {
                    llDiscoverViewpagerPoint.setVisibility(View.VISIBLE);
                } else {
                    llDiscoverViewpagerPoint.setVisibility(View.GONE);
                }
                // Both branches add one dot per banner: this one adds exactly two, the other adds
                // one per list entry. Only the first dot starts enabled.
                if (disCoverBannerCountisTwo) {// 针对添加的是两个banners时的样式处理
                    for (int i = 0, length = 2; i < length; i++) {
                        ImageView point = new ImageView(context);
                        point.setBackgroundResource(R.drawable.point_selector);// 设置下面的小圆点，及其点击状态切换
                        // Each dot is 4.8 dp square with a 4.8 dp left gap, converted to pixels by
                        // DensityUtil.dip2px.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                DensityUtil.dip2px(context, 4.8f), DensityUtil.dip2px(context, 4.8f));
                        params.leftMargin = DensityUtil.dip2px(context, 4.8f);
                        point.setLayoutParams(params);
                        llDiscoverViewpagerPoint.addView(point);// 循环加入描点
                        if (i == 0) {
                            point.setEnabled(true);
                        } else {
                            point.setEnabled(false);
                        }
                    }
                } else {
                    for (int i = 0, length = discoverCarouseList.size(); i < length; i++) {
                        ImageView point = new ImageView(context);
                        point.setBackgroundResource(R.drawable.point_selector);// 设置下面的小圆点，及其点击状态切换
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                DensityUtil.dip2px(context, 4.8f), DensityUtil.dip2px(context, 4.8f));
                        params.leftMargin = DensityUtil.dip2px(context, 4.8f);
                        point.setLayoutParams(params);
                        llDiscoverViewpagerPoint.addView(point);// 循环加入描点
                        if (i == 0) {
                            point.setEnabled(true);
                        } else {
                            point.setEnabled(false);
                        }
                    }
                }

                discoverFirstViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    // Holds the dot index enabled last, not the pager page.
                    private int lastPosition = 0;// ViewPager起始位置都是0

                    /**
                     * 这里可以由banners自己设置
                     *
                     * @param arg0
                     *            ：position
                     */
                    @Override
                    public void onPageSelected(int arg0) {
                        // Pager pages fold onto dot indices modulo the banner count. Example: with
                        // 3 banners page 7 gives dot 1; with 2 banners and 3 page views, page 2
                        // gives dot 0.
                        int myindex = arg0 % discoverCarouseList.size();// 游标位置点
                        // The null checks skip any index that has no dot.
                        if (llDiscoverViewpagerPoint.getChildAt(myindex) != null) {// banners
                            // 圆点
                            llDiscoverViewpagerPoint.getChildAt(myindex).setEnabled(
                                    true);
                        }
                        if (llDiscoverViewpagerPoint.getChildAt(lastPosition) != null) {// 上一次
                            // 最后页面位置圆点
                            llDiscoverViewpagerPoint
                                    .getChildAt(lastPosition).setEnabled(false);
                        }

                        // The next selection disables this dot after enabling its own.
                        lastPosition = myindex;
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {

                    }
                });

                // Rebuilding the banner row while the loop runs posts no extra message, so the
                // pager keeps a single 3000 ms pace.
                if (!isRunningDisIndexViewPager) {
                    isRunningDisIndexViewPager = true;
                    discoverBannerHandler.sendEmptyMessageDelayed(0, 3000);
                }


                return itemView;

            } else {

                if (discoverCarouseList != null && discoverCarouseList.size() > 0) {
                    // Row n reads meeting n - 1 here, matching getItem; the cast throws for any
                    // element that is not an IndexPageMeetingList.
                    indexPageMeeting = (IndexPageMeetingList) shareMeetingList.get(position - 1);
                } else {
                    indexPageMeeting = (IndexPageMeetingList) shareMeetingList.get(position);
                }

                itemView = inflater
                        .inflate(R.layout.adapter_index_page_meeting_lv_item, null);

                meetingStatusTv2 = (TextView) itemView
                        .findViewById(R.id.meeting_status_tv_2);
                meetingStatusTv2.setVisibility(View.GONE);

                String meetingStatus = indexPageMeeting.getStatus();
                String meetingStatusStr = "";

                TextView ivShareMeetingState = (TextView) itemView
                        .findViewById(R.id.iv_share_meeting_state);

                String timeStr = indexPageMeeting.getStartTimeStr();

                RelativeLayout rlShareMeetingSiteReveiewLayout = (RelativeLayout) itemView
                        .findViewById(R.id.rl_share_meeting_site_reveiew_layout);
                // The replay area starts hidden and is shown below only when the meeting has an
                // album id.
                rlShareMeetingSiteReveiewLayout.setVisibility(View.GONE);

                meetingStatusTv2.setVisibility(View.GONE);
                ImageView meetingTimeTagIv = (ImageView) itemView
                        .findViewById(R.id.meeting_time_tag_iv);
                // "0" and "2" map to creating, "3" to starting, and "1", "4" and "5" to finished.
                // Any other code leaves meetingStatusStr empty, so no styling branch runs and the
                // tag keeps its layout defaults.
                if (meetingStatus.equals("0") || meetingStatus.equals("2")) {
                    meetingStatusStr = "creating";
                } else if (meetingStatus.equals("3")) {
                    meetingStatusStr = "starting";
                } else if (meetingStatus.equals("4") || meetingStatus.equals("5") || meetingStatus.equals("1")) {
                    meetingStatusStr = "finished";
                }

                // Each style sets the tag's background, text and text color, plus the matching
                // time-tag background.
                if (meetingStatusStr.equals("creating")) {
                    ivShareMeetingState
                            .setBackgroundResource(R.drawable.shape_yxx_share_meeting_create_bg);
                    ivShareMeetingState.setText("预告");
                    ivShareMeetingState.setTextColor(Color.parseColor("#00B388"));
                    meetingTimeTagIv
                            .setBackgroundResource(R.drawable.time_tag_create_bg);
                } else if (meetingStatusStr.equals("starting")) {
                    ivShareMeetingState
                            .setBackgroundResource(R.drawable.shape_yxx_share_meeting_starting_bg);
                    ivShareMeetingState.setText("进行中");
                    ivShareMeetingState.setTextColor(Color.parseColor("#FF8C00"));
                    meetingTimeTagIv
                            .setBackgroundResource(R.drawable.time_tag_starting_bg);
                } else if (meetingStatusStr.equals("finished")) {
                    ivShareMeetingState.setText("已结束");
                    ivShareMeetingState
                            .setBackgroundResource(R.drawable.shape_yxx_share_meeting_finish_bg);
                    ivShareMeetingState.setTextColor(Color.parseColor("#999999"));
                    meetingTimeTagIv
                            .setBackgroundResource(R.drawable.time_tag_finish_bg);
                }

                // TextUtils.isEmpty treats both null and "" as no album, which keeps the replay
                // area hidden.
                if (!TextUtils.isEmpty(indexPageMeeting.getAlbumId())) {
                    rlShareMeetingSiteReveiewLayout.setVisibility(View.VISIBLE);
                    rlShareMeetingSiteReveiewLayout
                            .setOnClickListener(new View.OnClickListener() {

                                private IndexPageMeetingList indexPageMeetingList;

                                @Override
                                public void onClick(View v) {
                                    // The meeting is read again at click time from the captured
                                    // position, with the same banner shift, so the album id comes
                                    // from the list as it is when clicked.
                                    if (discoverCarouseList != null && discoverCarouseList.size() > 0) {
                                        indexPageMeetingList = (IndexPageMeetingList) shareMeetingList
                                                .get(position - 1);
                                    } else {
                                        indexPageMeetingList = (IndexPageMeetingList) shareMeetingList
                                                .get(position);
                                    }
                                    // The album id reaches AudioDetailPageActivity under the extra
                                    // key "audioAlbumId".
                                    Intent intent = new Intent(context,
                                            AudioDetailPageActivity.class);
                                    intent.putExtra("audioAlbumId",
                                            indexPageMeetingList.getAlbumId());
                                    context.startActivity(intent);
                                }
                            });
                } else {
                    rlShareMeetingSiteReveiewLayout.setVisibility(View.GONE);
                }

                meetingTitleTv = (TextView) itemView
                        .findViewById(R.id.meeting_title_tv);
                // Twelve leading spaces are prepended to the theme, so the title's first line
                // starts that far in.
                meetingTitleTv.setText("            " + indexPageMeeting.getTheme());

                meetingTimeTv = (TextView) itemView
                        .findViewById(R.id.meeting_time_tv);
                // The start time string is shown exactly as getStartTimeStr returns it; no
                // formatting happens here.
                meetingTimeTv.setText(timeStr);
            }

        }
        // The banner row has already returned above, so this return covers meeting rows and views
        // found in mapView.
        return itemView;
    }

}
