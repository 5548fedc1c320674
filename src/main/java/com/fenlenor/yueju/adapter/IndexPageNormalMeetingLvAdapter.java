/*
 * Backs the home-page meeting list: when the carousel list is non-empty, position 0 is a carousel
 * header and every later position shows the meeting at index position minus one. Each built row is
 * cached per position in convertViewMap, so a meeting row is filled by showData only once until
 * clearMap empties the cache. The header's view pager and dot layout are passed to the supplied
 * Handler as messages 3 and 4 rather than filled here. showData reads the meeting from the shared
 * indexPageMeeting field, which getView must set before each call, and uses preStatus across calls
 * to place one divider.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.IndexPageActivity;
import com.fenlenor.yueju.activity.OtherUserActivity2;
import com.fenlenor.yueju.net.beans.CarouselListItemBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.DicFields;
import com.fenlenor.yueju.net.beans.DicIndustryTagLabel;
import com.fenlenor.yueju.net.beans.GatheringOwner;
import com.fenlenor.yueju.net.beans.IndexPageMeetingList;
import com.fenlenor.yueju.net.beans.MemberInMeeting;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.ChildViewPager;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * ListView adapter that builds each row once and then returns the cached view, ignoring the
 * convertView the list offers for reuse.
 */
public class IndexPageNormalMeetingLvAdapter extends BaseAdapter {

    /**
     * Row views keyed by list position; a hit here skips inflation and binding, so stale rows stay
     * until clearMap is called.
     */
    private HashMap<Integer, View> convertViewMap = new HashMap<Integer, View>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds ContentBean items, but getView casts each meeting row's item to IndexPageMeetingList,
     * so meeting rows need that runtime type or a ClassCastException follows.
     */
    private ArrayList<ContentBean> indexPageMeetingLists;
    private int height;
    /**
     * Meeting being bound; getView sets it just before calling showData, which takes no meeting
     * argument and reads this instead.
     */
    private IndexPageMeetingList indexPageMeeting;
    private DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * Status of the previously bound meeting, or "displayed" once the divider has been shown;
     * starts empty so the first row cannot trigger the divider.
     */
    private String preStatus = "";
    /**
     * Receives the header's view pager (what = 3) and its dot layout (what = 4) whenever the
     * header row is built.
     */
    private Handler meetingTitlePicHandler;
    private ArrayList<CarouselListItemBean> homePageCarsoulePicBeanList;
    private boolean hasCasoule;
    private int meetingTagColor;
    /**
     * Gap in pixels between tags, used both as a left margin and in the tag width calculation.
     */
    private int tvMargin;
    /**
     * Width of one tag so four tags plus three gaps fit between the two 16.8dp side margins.
     */
    private int meetingTagUnitWidth;

    public IndexPageNormalMeetingLvAdapter(Context context, ArrayList<ContentBean> indexPageMeetingLists,
                                           Handler meetingTitlePicHandler, ArrayList<CarouselListItemBean> homePageCarsoulePicBeanList) {
        this.meetingTitlePicHandler = meetingTitlePicHandler;
        this.homePageCarsoulePicBeanList = homePageCarsoulePicBeanList;
        // Header height is a 43.2dp strip plus the carousel picture height; setHeaderHeight
        // replaces it later.
        this.height = DensityUtil.dip2px(context, 43.2f) + IndexPageActivity.titlePicHeight;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.indexPageMeetingLists = indexPageMeetingLists;
        meetingTagColor = context.getResources().getColor(R.color.meeting_list_blue_tag);
        tvMargin = DensityUtil.dip2px(context, 3.0f);
        // For example, with a 1080px screen, 50px per side margin and 9px gaps, each tag is (1080
        // - 100 - 27) / 4 = 238px (integer division drops the remainder).
        meetingTagUnitWidth = (AppParams.SCREEN_WIDTH - DensityUtil.dip2px(context, 16.8f) * 2 - tvMargin * 3) / 4;
        // Avatars are drawn round by CircleBitmapDisplayer, with a default image while loading or
        // for an empty URL, a different one on failure, and caching in memory and on disc.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.user_photo_default_bg)
                .showImageForEmptyUri(R.drawable.user_photo_default_bg)
                .showImageOnFail(R.drawable.default_avatar_has_url).cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(context, 0.5f))).build();
    }

    /**
     * Returns only the flag set through setItemCount; getCount and getItem decide on the header
     * from the carousel list instead.
     */
    public boolean getHasCasoule() {
        return hasCasoule;
    }

    /**
     * Resets preStatus too, so the divider can appear again when rows are rebuilt after new data
     * arrives.
     */
    public void clearMap() {
        preStatus = "";
        convertViewMap.clear();
    }

    /**
     * Gives callers the cached row for a position, or null if that position has not been built yet
     * or was cleared.
     */
    public View getMapView(int position) {
        return convertViewMap.get(position);
    }

    public void setItemCount(boolean hasCasoule) {
        this.hasCasoule = hasCasoule;
    }

    public void setHeaderHeight(int height) {
        this.height = height;
    }

    @Override
    public int getCount() {
        // One extra slot for the carousel header when there are carousel pictures; with 10
        // meetings and 3 pictures the count is 11.
        if (homePageCarsoulePicBeanList.size() > 0) {
            return indexPageMeetingLists.size() + 1;
        } else {
            return indexPageMeetingLists.size();
        }
    }

    @Override
    public Object getItem(int position) {

        // Position 0 is the header and has no item, so callers get null there; other positions
        // shift down by one.
        if (homePageCarsoulePicBeanList.size() > 0) {
            return position == 0 ? null : indexPageMeetingLists.get(position - 1);
        } else {
            return indexPageMeetingLists.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Cache lookup by position replaces the usual convertView recycling; the convertView
        // argument is never read.
        View itemView = convertViewMap.get(position);
        if (null == itemView) {
            if (homePageCarsoulePicBeanList.size() > 0) {
                // Builds the header at position 0 only when carousel pictures exist.
                if (position == 0) {

                    itemView = View
                            .inflate(context, R.layout.adapter_ask_question_first_item, null);
                    ChildViewPager homeQuestionViewPager = (ChildViewPager) itemView
                            .findViewById(R.id.home_question_view_pager);
                    LinearLayout llAskQuestionViewpagerPoint = (LinearLayout) itemView
                            .findViewById(R.id.ll_ask_question_viewpager_point);
                    RelativeLayout layout = (RelativeLayout) itemView
                            .findViewById(R.id.home_ask_question_view_pager_layout);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) homeQuestionViewPager
                            .getLayoutParams();
                    // The view pager takes the activity's carousel picture height.
                    layoutParams.height = IndexPageActivity.titlePicHeight;
                    homeQuestionViewPager.setLayoutParams(layoutParams);
                    // Always true here, since the outer check already required pictures, so the
                    // GONE branch is not reached from this path.
                    if (homePageCarsoulePicBeanList.size() > 0) {
                        llAskQuestionViewpagerPoint.setVisibility(View.VISIBLE);
                        homeQuestionViewPager.setVisibility(View.VISIBLE);
                        // Hands the pager and then the dot layout to the handler, which can set
                        // them up on its own thread's queue after this row is returned.
                        Message message = new Message();
                        message.what = 3;
                        message.obj = homeQuestionViewPager;
                        meetingTitlePicHandler.sendMessage(message);
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = llAskQuestionViewpagerPoint;
                        meetingTitlePicHandler.sendMessage(msg);
                    } else {
                        homeQuestionViewPager.setVisibility(View.GONE);
                        llAskQuestionViewpagerPoint.setVisibility(View.GONE);
                    }
                    // Only this first-built header is stored; later rebuilds in the cached branch
                    // are not put back in the map.
                    convertViewMap.put(position, itemView);
                } else {
                    itemView = inflater.inflate(
                            R.layout.adapter_index_page_normal_meeting_lv_item, null);
                    // Sets the shared meeting before showData, which caches the row itself at the
                    // end.
                    indexPageMeeting = (IndexPageMeetingList) indexPageMeetingLists
                            .get(position - 1);
                    showData(itemView, position);
                }
            } else {
                itemView = inflater.inflate(R.layout.adapter_index_page_normal_meeting_lv_item,
                        null);
                indexPageMeeting = (IndexPageMeetingList) indexPageMeetingLists.get(position);
                showData(itemView, position);
            }
        } else {
            // Cached branch: meeting rows are returned as they are, but the header is inflated
            // again and its pager and dots are sent to the handler again each time position 0 is
            // requested.
            if (homePageCarsoulePicBeanList.size() > 0) {
                if (position == 0) {

                    itemView = View
                            .inflate(context, R.layout.adapter_ask_question_first_item, null);
                    ChildViewPager homeQuestionViewPager = (ChildViewPager) itemView
                            .findViewById(R.id.home_question_view_pager);
                    LinearLayout llAskQuestionViewpagerPoint = (LinearLayout) itemView
                            .findViewById(R.id.ll_ask_question_viewpager_point);
                    RelativeLayout layout = (RelativeLayout) itemView
                            .findViewById(R.id.home_ask_question_view_pager_layout);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) homeQuestionViewPager
                            .getLayoutParams();
                    layoutParams.height = IndexPageActivity.titlePicHeight;
                    homeQuestionViewPager.setLayoutParams(layoutParams);
                    if (homePageCarsoulePicBeanList.size() > 0) {
                        llAskQuestionViewpagerPoint.setVisibility(View.VISIBLE);
                        homeQuestionViewPager.setVisibility(View.VISIBLE);
                        // handler消息脉冲
                        Message message = new Message();
                        message.what = 3;
                        message.obj = homeQuestionViewPager;
                        meetingTitlePicHandler.sendMessage(message);
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = llAskQuestionViewpagerPoint;
                        meetingTitlePicHandler.sendMessage(msg);
                    } else {
                        homeQuestionViewPager.setVisibility(View.GONE);
                        llAskQuestionViewpagerPoint.setVisibility(View.GONE);
                    }
                }
            }
        }
        return itemView;
    }

    /**
     * Binds one meeting row from indexPageMeeting, attaches a ViewHolder as the view's tag, adds
     * tag views and starts the avatar load, then stores the row under position.
     */
    private void showData(final View convertView, int position) {
        final GatheringOwner owner = indexPageMeeting.getOwnerInfo();
        // Both lists are iterated below without null checks, so the meeting must supply them,
        // possibly empty.
        ArrayList<DicIndustryTagLabel> industryTagLabelList = (ArrayList<DicIndustryTagLabel>) indexPageMeeting.getIndustryList();
        ArrayList<DicFields> fields = (ArrayList<DicFields>) indexPageMeeting.getFieldList();
        ViewHolder holder = new ViewHolder();
        convertView.setTag(holder);
        holder.gType = indexPageMeeting.getGtype();
        String meetingStatus = indexPageMeeting.getStatus();
        String meetingStatusStr = "";
        TextView memberInfoTv = (TextView) convertView.findViewById(R.id.meeting_person_count_tv);
        // Maps the status code to a label: 0 creating, 1 failed, 2 start_nearby, 3 starting, 4 or
        // 5 finished; other codes leave it empty. Only "creating" is compared later.
        if (meetingStatus.equals("0")) {
            meetingStatusStr = "creating";
        } else if (meetingStatus.equals("2")) {
            meetingStatusStr = "start_nearby";
        } else if (meetingStatus.equals("3")) {
            meetingStatusStr = "starting";
        } else if (meetingStatus.equals("4") || meetingStatus.equals("5")) {
            meetingStatusStr = "finished";
        } else if (meetingStatus.equals("1")) {
            meetingStatusStr = "failed";
        }
        // Counts default to 0 when the server sends null; a non-numeric string makes
        // Integer.valueOf throw NumberFormatException.
        int memCount = 0, subCount = 0, subscribeCount = 0;
        if (indexPageMeeting.getReplyNum() != null) {
            memCount = Integer.valueOf(indexPageMeeting.getReplyNum());
        }
        if (indexPageMeeting.getAttentionNum() != null) {
            subCount = Integer.valueOf(indexPageMeeting.getAttentionNum());
        }
        if (indexPageMeeting.getSubscribeNum() != null) {
            subscribeCount = Integer.valueOf(indexPageMeeting.getSubscribeNum());
        }
        // Applications and subscriptions are shown as one number; for example reply 3, attention
        // 2, subscribe 1 gives "3人已应局，3人申请或预约".
        subCount += subscribeCount;
        // A server-provided member description overrides the computed counts text.
        if (TextUtils.isEmpty(indexPageMeeting.getMemberDesc())) {
            if (memCount != 0 && subCount != 0) {
                memberInfoTv.setText(new StringBuilder(String.valueOf(memCount)).append("人已应局，")
                        .append(subCount).append("人申请或预约").toString());
            } else if (memCount != 0 && subCount == 0) {
                memberInfoTv.setText(new StringBuilder(String.valueOf(memCount)).append("人已应局").toString());
            } else if (memCount == 0 && subCount != 0) {
                memberInfoTv.setText(new StringBuilder(String.valueOf(subCount)).append("人申请或预约").toString());
            } else {
                // With no members and no applications, a still-creating meeting gets an invitation
                // text and any other status a plain none message.
                if (meetingStatusStr.equals("creating")) {
                    memberInfoTv.setText("暂无人应局，快来申请吧。");
                } else {
                    memberInfoTv.setText("无人应局");
                }
            }
        } else {
            memberInfoTv.setText(indexPageMeeting.getMemberDesc());
        }

        // Stores the gathering id as a string; a null id becomes the text "null" through
        // String.valueOf.
        holder.meetingId = new StringBuilder(String.valueOf(indexPageMeeting.getGatheringId()))
                .toString();

        holder.meetingTitleTv = (TextView) convertView.findViewById(R.id.meeting_title_tv);
        holder.meetingTitleTv.setText(indexPageMeeting.getTheme());

        holder.meetingTimeTv = (TextView) convertView.findViewById(R.id.meeting_time_tv);
        holder.meetingTimeTv.setText(indexPageMeeting.getStartTimeStr());

        holder.userNameTv = (TextView) convertView.findViewById(R.id.user_name_tv);
        // Owner name, title and company are left as the layout sets them when no owner is sent.
        if (owner != null) {
            holder.userNameTv.setText(owner.getUserName());
            holder.userPositionTv = (TextView) convertView.findViewById(R.id.user_title_tv);
            holder.userPositionTv.setText(owner.getPosition());
            holder.userCompanyTv = (TextView) convertView.findViewById(R.id.user_company_tv);
            holder.userCompanyTv.setText(owner.getCompanyName());
        }

        holder.joinMeetingTv = (TextView) convertView.findViewById(R.id.join_meeting_btn);
        // Without a server description the button is derived from meeting status and the viewer's
        // own standing; otherwise statusDesc sets the text and picks the colour.
        if (TextUtils.isEmpty(indexPageMeeting.getMemberDesc())) {
            if (meetingStatus.equals("0")) {
                holder.joinMeetingTv.setBackgroundResource(R.drawable.shap_join_meeting_yellow_btn);
                holder.joinMeetingTv
                        .setTextColor(context.getResources().getColor(R.color.text_black));
                // If the logged-in user owns the meeting the button reads as in progress; the uid
                // comparison assumes both user info and owner uid are non-null.
                if (AppContent.USER_DETIALS_INFO != null
                        && indexPageMeeting.getOwnerInfo() != null
                        && indexPageMeeting.getOwnerInfo().getUid()
                        .equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                    holder.joinMeetingTv.setText("组局中");
                } else {
                    // 根据返回的userStatus显示按钮状态
                    MemberInMeeting memberImMeeting = indexPageMeeting.getMemberInfo();
                    if (memberImMeeting == null) {
                        // 未报名
                        holder.joinMeetingTv.setText("我要应局");
                    } else {
                        String statStr = memberImMeeting.getStatus();
                        // Member codes: 3 in progress, 1, 4 or 5 joined, 0 awaiting approval, 2 or
                        // -1 may apply again; other codes keep the layout's text.
                        if (statStr.equals("3")) {
                            holder.joinMeetingTv.setText("组局中");
                        } else if (statStr.equals("1") || statStr.equals("5") || statStr.equals("4")) {
                            holder.joinMeetingTv.setText("已应局");
                        } else if (statStr.equals("0")) {
                            holder.joinMeetingTv.setText("等待同意");
                        } else if (statStr.equals("2") || statStr.equals("-1")) {
                            holder.joinMeetingTv.setText("我要应局");
                        }
                    }
                }
                holder.joinMeetingTv.setPadding(0, 0, 0, 0);
            } else if (meetingStatus.equals("2")) {
                holder.joinMeetingTv
                        .setBackgroundResource(R.drawable.shap_stoke_join_meeting_gray_btn);
                holder.joinMeetingTv.setTextColor(context.getResources().getColor(
                        R.color.text_light_gray));
                holder.joinMeetingTv.setText("即将开始");
                holder.joinMeetingTv.setPadding(0, 0, 0, 0);
            } else if (meetingStatus.equals("3")) {
                holder.joinMeetingTv
                        .setBackgroundResource(R.drawable.shap_stoke_join_meeting_gray_btn);
                holder.joinMeetingTv.setTextColor(context.getResources().getColor(
                        R.color.text_light_gray));
                holder.joinMeetingTv.setText("进行中");
                holder.joinMeetingTv.setPadding(0, 0, 0, 0);
            } else if (meetingStatus.equals("4") || meetingStatus.equals("5")) {
                holder.joinMeetingTv.setBackgroundResource(R.drawable.shap_join_meeting_light_gray_btn);
                holder.joinMeetingTv
                        .setTextColor(context.getResources().getColor(R.color.white));
                holder.joinMeetingTv.setText("预约下次");
                holder.joinMeetingTv.setPadding(0, 0, 0, 0);
            } else {
                holder.joinMeetingTv.setBackgroundResource(R.drawable.shap_join_meeting_light_gray_btn);
                holder.joinMeetingTv
                        .setTextColor(context.getResources().getColor(R.color.white));
                holder.joinMeetingTv.setText("未成局");
                holder.joinMeetingTv.setPadding(0, 0, 0, 0);
            }
        } else {
            // statusDesc must be non-null here; the join and in-progress texts get the yellow
            // button, the review and not-formed texts light gray, and anything else the gray
            // outline.
            if (indexPageMeeting.getStatusDesc().equals("组局中")
                    || indexPageMeeting.getStatusDesc().equals("我要应局")) {
                holder.joinMeetingTv.setBackgroundResource(R.drawable.shap_join_meeting_yellow_btn);
                holder.joinMeetingTv
                        .setTextColor(context.getResources().getColor(R.color.text_black));
            } else if (indexPageMeeting.getStatusDesc().equals("看回顾")
                    || indexPageMeeting.getStatusDesc().equals("未成局")) {
                holder.joinMeetingTv.setBackgroundResource(R.drawable.shap_join_meeting_light_gray_btn);
                holder.joinMeetingTv
                        .setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.joinMeetingTv
                        .setBackgroundResource(R.drawable.shap_stoke_join_meeting_gray_btn);
                holder.joinMeetingTv.setTextColor(context.getResources().getColor(
                        R.color.text_light_gray));
            }
            holder.joinMeetingTv.setText(indexPageMeeting.getStatusDesc());
            holder.joinMeetingTv.setPadding(0, 0, 0, 0);
        }
        // Shows the divider on the first row whose status is 2 to 5 when the row before it had
        // status 0 or 1; after that preStatus stays "displayed" and no later row shows it. This
        // depends on rows being bound in list order, as the cache makes each row bind once.
        if (!preStatus.equals("displayed")) {
            if ((preStatus.equals("0") || preStatus.equals("1"))
                    && (meetingStatus.equals("2") || meetingStatus.equals("3")
                    || meetingStatus.equals("4") || meetingStatus.equals("5"))) {
                RelativeLayout dividerLayout = (RelativeLayout) convertView
                        .findViewById(R.id.meeting_classify_divider_inner_layout);
                dividerLayout.setVisibility(View.VISIBLE);
                TextView dividerTv = (TextView) convertView
                        .findViewById(R.id.meeting_classify_tv);
                dividerTv.setText("无更多局，以下为已开局");
                preStatus = "displayed";
            }
            // Records this row's status for the next call unless the divider was just placed.
            if (!preStatus.equals("displayed")) {
                preStatus = meetingStatus;
            }
        }
        holder.userPhotoIv = (ImageView) convertView.findViewById(R.id.user_photo_iv);
        // Tapping the avatar opens OtherUserActivity2 for the owner; nothing happens when there is
        // no owner.
        holder.userPhotoIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (owner != null) {
                    Intent it = new Intent(context, OtherUserActivity2.class);
                    // The uid and name extras are added only when nobody is logged in or the
                    // viewer is not the owner, so opening one's own meeting starts the activity
                    // without them.
                    if (AppContent.USER_DETIALS_INFO == null
                            || (AppContent.USER_DETIALS_INFO != null && !owner.getUid().equals(
                            AppContent.USER_DETIALS_INFO.getUserInfo().getUid()))) {
                        it.putExtra("uid", owner.getUid());
                        it.putExtra("userName", owner.getUserName());
                    }
                    context.startActivity(it);
                }
            }
        });

        LinearLayout meetingTagInnerLayout = (LinearLayout) convertView
                .findViewById(R.id.meeting_tag_inner_layout);
        // Industry tags come first at the fixed unit width; the first tag has no left margin so it
        // lines up with the row edge.
        for (int i = 0; i < industryTagLabelList.size(); i++) {
            DicIndustryTagLabel label = industryTagLabelList.get(i);
            TextView meetingTagTv = new TextView(context);
            meetingTagTv.setGravity(Gravity.CENTER);
            meetingTagTv.setPadding(0, 0, 0, 0);
            meetingTagTv.setBackgroundResource(R.drawable.shap_stoke_blue);
            meetingTagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    AppParams.INDEX_PAGE_MEETING_TAG_TEXT_SIZE_DP);
            meetingTagTv.setTextColor(meetingTagColor);
            meetingTagTv.setText(label.getName());
            LinearLayout.LayoutParams meetingTagTvParams = new LinearLayout.LayoutParams(meetingTagUnitWidth,
                    DensityUtil.dip2px(context, 24.5f));
            // Skipping the first margin keeps four tags within the width computed in the
            // constructor.
            if (i != 0) {
                meetingTagTvParams.leftMargin = tvMargin;
            }
            meetingTagTv.setLayoutParams(meetingTagTvParams);
            meetingTagInnerLayout.addView(meetingTagTv);
        }
        // Field tags follow the industry tags in the same layout, each with a left margin because
        // at least one tag may precede it.
        for (int i = 0; i < fields.size(); i++) {
            DicFields fileLabel = fields.get(i);
            TextView meetingTagTv = new TextView(context);
            meetingTagTv.setGravity(Gravity.CENTER);
            meetingTagTv.setPadding(0, 0, 0, 0);
            meetingTagTv.setBackgroundResource(R.drawable.shap_stoke_blue);
            meetingTagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    AppParams.INDEX_PAGE_MEETING_TAG_TEXT_SIZE_DP);
            meetingTagTv.setTextColor(meetingTagColor);
            meetingTagTv.setText(fileLabel.getName());
            LinearLayout.LayoutParams meetingTagTvParams = new LinearLayout.LayoutParams(meetingTagUnitWidth,
                    DensityUtil.dip2px(context, 24.5f));
            meetingTagTvParams.leftMargin = tvMargin;
            meetingTagTv.setLayoutParams(meetingTagTvParams);
            meetingTagInnerLayout.addView(meetingTagTv);
        }
        // Avatar URL is built with a "test" prefix key; with no owner the stub image from the
        // layout stays.
        if (owner != null) {
            AppContent.IMAGE_LOADER.displayImage(
                    AppContent.getImageUrlHeader("test", owner.getHeaderUrl()),
                    holder.userPhotoIv, options, animateFirstListener);
        }
        // Caching here means later getView calls for this position return this view without
        // binding again.
        convertViewMap.put(position, convertView);
    }

    /**
     * Kept as the row's tag so code holding the row view can read the meeting id, type and bound
     * views.
     */
    public class ViewHolder {
        public LinearLayout llHomePageHeader;
        public ImageView userPhotoIv;
        public String meetingId;
        public TextView meetingTitleTv;
        public TextView meetingTimeTv;
        public TextView meetingPersonCountTv;
        public TextView userNameTv;
        public TextView userPositionTv;
        public TextView userCompanyTv;
        public TextView userIndustryTv;
        public TextView joinMeetingTv;
        public String gType;
    }

    /**
     * Fades in an avatar the first time its URI finishes loading; later loads of the same URI
     * appear without animation.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static, so the record of seen URIs is shared by all adapter instances for the life of
         * the process; the synchronized wrapper guards it against concurrent callbacks.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            // A failed or empty load brings no bitmap, so nothing is animated or recorded.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Checks and adds in two separate calls, so the list is safe per call but the pair
                // is not atomic.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    // Fade lasts 500 ms.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
