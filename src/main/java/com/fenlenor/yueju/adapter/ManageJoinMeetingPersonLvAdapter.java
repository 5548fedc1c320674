/*
 * Lists the people who applied to join a gathering. Each row shows an avatar, name, title,
 * company, reason and a strip of tags. Rows are built in getView from MeetingApplyPerson beans,
 * and their tag widths come from values computed once in the constructor. When the list type is
 * "apply", each row shows an agree button that sends a GatheringAgreeRequest through the shared
 * HTTP client, using that person's ids and the gathering's id. Avatars load through the image
 * loader with circular display and fade in the first time each URI loads.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.DicFields;
import com.fenlenor.yueju.net.beans.GatheringDetail;
import com.fenlenor.yueju.net.beans.MeetingApplyPerson;
import com.fenlenor.yueju.net.beans.request.GatheringAgreeRequest;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ManageJoinMeetingPersonLvAdapter extends BaseAdapter {

    /**
     * getView casts each element to MeetingApplyPerson, so every element must be of that type.
     */
    private ArrayList<ContentBean> meetingApplyPersonList;
    private HashMap<Integer, View> convertViewMap;

    private LayoutInflater inflater;
    private Context context;
    private int meetingTagColor;
    private int meetingTagUnitWidth;
    private int tvMargin;

    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private DisplayImageOptions options;

    private YueJuHttpClient httpClient;

    private GatheringDetail gatheringDetail;

    /**
     * Compared with "apply" in getView, so it must not be null.
     */
    private String listType;

    public ManageJoinMeetingPersonLvAdapter(Context context, ArrayList<ContentBean> meetingApplyPersonList, String type, YueJuHttpClient httpClient, GatheringDetail gatheringDetail) {
        this.convertViewMap = new HashMap<Integer, View>();
        this.listType = type;
        this.httpClient = httpClient;
        this.gatheringDetail = gatheringDetail;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.meetingApplyPersonList = meetingApplyPersonList;

        this.meetingTagColor = this.context.getResources().getColor(R.color.black);
        this.tvMargin = DensityUtil.dip2px(this.context, 3f);
        // Splits the screen width, minus 16.8 dp on each side and three gaps, into four equal tag
        // widths using integer division. Example: with a screen width of 1080, 16.8 dp = 50 px and
        // a gap of 9 px, the result is (1080 - 100 - 27) / 4 = 238.
        this.meetingTagUnitWidth = (AppParams.SCREEN_WIDTH - DensityUtil.dip2px(this.context, 16.8f) * 2 - tvMargin * 3) / 4;

        // The avatar uses one drawable while loading or for an empty URI and a different one on
        // failure, and is drawn through CircleBitmapDisplayer.
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.user_photo_default_bg)
                .showImageForEmptyUri(R.drawable.user_photo_default_bg)
                .showImageOnFail(R.drawable.default_avatar_has_url)
                .cacheInMemory(true).cacheOnDisc(true)
                .displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(this.context, 0.5f))).build();
    }

    public void clearMap() {
        this.convertViewMap.clear();
    }

    @Override
    public int getCount() {
        return this.meetingApplyPersonList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.meetingApplyPersonList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Looks up a previously built row for this position; when none is found, the row is
        // inflated and filled below.
        View view = this.convertViewMap.get(position);
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_manage_join_meeting_person_list_item, null);
            View topMarginView = view.findViewById(R.id.top_margin_view);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.userPhotoIv = (ImageView) view.findViewById(R.id.apply_meeting_photo_iv);
            viewHolder.userNameTv = (TextView) view.findViewById(R.id.user_name_tv);
            viewHolder.userTitleTv = (TextView) view.findViewById(R.id.user_title_tv);
            viewHolder.userCompanyTv = (TextView) view.findViewById(R.id.user_company_tv);
            viewHolder.applyReasonTv = (TextView) view.findViewById(R.id.join_reason_tv);
            final MeetingApplyPerson applyPerson = (MeetingApplyPerson) meetingApplyPersonList.get(position);
            viewHolder.userNameTv.setText(applyPerson.getUserName());
            viewHolder.userTitleTv.setText(applyPerson.getPosition());
            viewHolder.userCompanyTv.setText(applyPerson.getCompanyName());
            // A null or empty reason leaves only the label prefix.
            if (!TextUtils.isEmpty(applyPerson.getReason())) {
                viewHolder.applyReasonTv.setText("应局理由:" + applyPerson.getReason());
            } else {
                viewHolder.applyReasonTv.setText("应局理由:");
            }

            AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", applyPerson.getHeaderUrl()), viewHolder.userPhotoIv,
                    options, animateFirstListener);

            LinearLayout personTagInnerLayout = (LinearLayout) view.findViewById(R.id.person_tag_inner_layout);
            ArrayList<DicFields> fieldList = applyPerson.getFieldList();
            // A null field list adds no tags.
            if (fieldList != null) {
                for (int i = 0; i < fieldList.size(); i++) {
                    DicFields label = fieldList.get(i);
                    TextView meetingTagTv = new TextView(context);
                    meetingTagTv.setGravity(Gravity.CENTER);
                    meetingTagTv.setPadding(0, 0, 0, 0);
                    meetingTagTv.setBackgroundResource(R.drawable.shape_category_gray);
                    meetingTagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AppParams.INDEX_PAGE_MEETING_TAG_TEXT_SIZE_DP);
                    meetingTagTv.setTextColor(meetingTagColor);
                    meetingTagTv.setText(label.getName());
                    // Each tag has the fixed unit width and a height of 24.5 dp.
                    LinearLayout.LayoutParams meetingTagTvParams = new LinearLayout.LayoutParams(meetingTagUnitWidth, DensityUtil.dip2px(context, 24.5f));
                    // Only tags after the first get a left gap, so four tags fill exactly the
                    // width computed in the constructor.
                    if (i != 0) {
                        meetingTagTvParams.leftMargin = tvMargin;
                    }
                    meetingTagTv.setLayoutParams(meetingTagTvParams);
                    personTagInnerLayout.addView(meetingTagTv);
                }
            }

            Button agreeBtn = (Button) view.findViewById(R.id.apply_agree_btn);

            // Only the "apply" list type shows the agree button; any other type hides it.
            if (listType.equals("apply")) {
                agreeBtn.setVisibility(View.VISIBLE);
                agreeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Built at click time from the final applyPerson captured for this row and
                        // the adapter's gatheringDetail.
                        GatheringAgreeRequest gatheringAgreeRequest = new GatheringAgreeRequest();
                        gatheringAgreeRequest.setMemberId(applyPerson.getMemberId());
                        gatheringAgreeRequest.setUid(applyPerson.getUid());
                        gatheringAgreeRequest.setGid(gatheringDetail.getGatheringId());
                        httpClient.agreeGathering(gatheringAgreeRequest);
                    }
                });
            } else {
                agreeBtn.setVisibility(View.GONE);
            }
        }
        return view;
    }

    public class ViewHolder {
        public ImageView userPhotoIv;
        public TextView userNameTv;
        public TextView userTitleTv;
        public TextView userCompanyTv;
        public TextView applyReasonTv;

    }

    /**
     * Fades an avatar in over 500 ms the first time its URI finishes loading with a bitmap. The
     * static synchronized list is shared by every instance of this listener class, and entries are
     * only added, so later loads of the same URI appear without the fade.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
