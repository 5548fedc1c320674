package com.fenlenor.yueju.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.fragment.IndexPageLeftFragment;
import com.fenlenor.yueju.fragment.IndexPageRightFragment;
import com.fenlenor.yueju.net.beans.MyJuCountBean;
import com.fenlenor.yueju.net.beans.UserDetialsInfo;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.JPushInYueJuUtil;
import com.fenlenor.yueju.util.PageTitleUtil;
import com.fenlenor.yueju.widget.PullToRefreshListViewChild;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class IndexPageActivity extends BaseFragmentActivity implements View.OnClickListener {

    private String uid;
    private UserDetialsInfo userBaseInfo;
    private String userName;
    private TextView shareLecturerTv;
    private TextView applyShareLectureState;
    private IndexPageLeftFragment leftFragment;
    private IndexPageRightFragment rightFragment;
    private TextView txtMyJuCount;
    public static String[] tabTitle = new String[]{"私董会", "分享会"};
    private Intent intent;
    public static TextView redPontTextView_index_page;
    private MyJuCountBean myJuCountBean;
    private RelativeLayout infoLayout;
    private RelativeLayout aythenticationLayout;
    private RelativeLayout otherJuLayout;
    private RelativeLayout mineJuLayout;
    private RelativeLayout reportLayout;
    private RelativeLayout mineLayout;
    private RelativeLayout nameLayout;
    private TextView juTextView;
    private TextView companyTextView;
    private TextView authenticatiionState;
    private TextView incomeTextView;
    private RelativeLayout applyAnswerMasterLayout;
    private ImageView avatarImageView;
    private TextView userNameTv, tradeTv, companyNameTv, pageNameTv;
    private TextView userFieldTv1, userFieldTv2, userFieldTv3;
    /**
     * Message 0 carries the right fragment's list view in obj. The right-side view is set up only
     * after that list view has been stored.
     */
    private Handler rightFragmentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    sharedMeetingLv = (PullToRefreshListViewChild) msg.obj;
                    initRightView();
                    break;

                default:
                    break;
            }
        }
    };
    private Handler setUserDetaultPhotoHandler;
    private RelativeLayout settingLayout;

    private ImageView stateImageView;
    private TextView loginTipsTextView;

    /**
     * 二维码分享
     */
    private TextView qCodeUserNameTv, qCodePositionTv, qCodeUserCompanyTv;
    private ImageView qCodeIv, qCodeUserPhoto;

    private DisplayImageOptions circlePicOptions;

    private TextView zanTextView;

    private int userNameMaxWidth = 0, spaceWidth = 0, nameWidth = 0, positionWidth = 0;


    /**
     * Fills the profile header and QR-share card from the user info. A null argument changes
     * nothing. Views that are still null are skipped in most branches, so this can run before or
     * after they are bound.
     */
    public void setPageValue(UserDetialsInfo userBaseInfo) {
        if (userBaseInfo != null) {
            this.userBaseInfo = userBaseInfo;

            // Every path with no avatar to load, or no avatar view to load it into, falls back to
            // the default-photo handler with message 0.
            if (userBaseInfo.getHeaderUrl() != null) {
                if (avatarImageView != null) {
                    // This placeholder background stays visible until the image loader draws the
                    // fetched avatar over it.
                    avatarImageView.setBackgroundResource(R.drawable.default_avatar_has_url);
                    AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", userBaseInfo.getHeaderUrl()), avatarImageView, circlePicOptions, animateFirstListener);
                } else {
                    setUserDetaultPhotoHandler.sendEmptyMessage(0);
                }
                if (qCodeUserPhoto != null) {
                    AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", userBaseInfo.getHeaderUrl()), qCodeUserPhoto, null, new SimpleImageLoadingListener() {

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                        }

                    });
                } else {
                    setUserDetaultPhotoHandler.sendEmptyMessage(0);
                }

            } else {
                setUserDetaultPhotoHandler.sendEmptyMessage(0);
            }
            this.userBaseInfo = userBaseInfo;
            if (userBaseInfo.getUserName() != null) {
                if (userNameTv != null) {
                    userNameTv.setText(userBaseInfo.getUserName());
                    Rect bounds = new Rect();
                    String text = userBaseInfo.getUserName();
                    TextPaint paint = userNameTv.getPaint();
                    paint.getTextBounds(text, 0, text.length(), bounds);
                    // The measured pixel width of the name feeds the name/position layout split
                    // further down. If the name view is null, the width from the previous call is
                    // kept.
                    nameWidth = bounds.width();
                }
                if (qCodeUserNameTv != null) {
                    qCodeUserNameTv.setText(userBaseInfo.getUserName());
                }
            } else {
                userNameTv.setText("");
                qCodeUserNameTv.setText("");
            }
            String position = userBaseInfo.getPosition();
            // An empty position is treated like a null one. The width is reset to 0 so the layout
            // split gives the whole row to the name.
            if (position != null && !"".equals(position)) {
                if (tradeTv != null) {
                    tradeTv.setText(position);
                    Rect bounds = new Rect();
                    String text = userBaseInfo.getPosition();
                    TextPaint paint = tradeTv.getPaint();
                    paint.getTextBounds(text, 0, text.length(), bounds);
                    positionWidth = bounds.width();

                }
                if (qCodePositionTv != null) {
                    qCodePositionTv.setText(position);
                }
            } else {
                positionWidth = 0;
                tradeTv.setText("");
                qCodePositionTv.setText("");
            }
            if (userBaseInfo.getCompanyName() != null) {
                if (companyNameTv != null) {
                    companyNameTv.setText(userBaseInfo.getCompanyName());
                }
                if (qCodeUserCompanyTv != null) {
                    qCodeUserCompanyTv.setText(userBaseInfo.getCompanyName());
                }
            } else {
                companyNameTv.setText("");
                qCodeUserCompanyTv.setText("");
            }

            // With a null status, setState is not called and the authentication text keeps
            // whatever it showed before.
            if (userBaseInfo.getStatus() != null) {
                setState(userBaseInfo);
            }
            String isZhsland = userBaseInfo.getIsZhisland();
            String privilegeId = userBaseInfo.getPrivilegeId();
            String isNeighborhood = userBaseInfo.getIsNeighborhood();
            // For users whose isZhisland is "1", the badge shows only when privilegeId is "1".
            // When isNeighborhood is also "1", the V-logo drawable is used. For other users,
            // privilegeId "1" or "2" shows the badge. An empty privilegeId leaves its visibility
            // unchanged.
            if (isZhsland != null && "1".equals(isZhsland)) {
                if ("1".equals(privilegeId)) {
                    if ("1".equals(isNeighborhood)) {
                        if (stateImageView != null) {
                            stateImageView.setImageDrawable(getResources().getDrawable(R.drawable.mine_fragment_yueju_v_logo_imageview_bg));
                        }
                    }
                    if (stateImageView != null) {
                        stateImageView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (stateImageView != null) {
                        stateImageView.setVisibility(View.GONE);
                    }
                }
            } else {
                if (privilegeId != null && !"".equals(privilegeId)) {
                    if ("1".equals(privilegeId) || "2".equals(privilegeId)) {
                        if (stateImageView != null) {
                            stateImageView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (stateImageView != null) {
                            stateImageView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            String zanNum = userBaseInfo.getLikeNum();
            if (zanNum != null && zanTextView != null)
                zanTextView.setText(zanNum);
            String juNum = userBaseInfo.getParticipateNum();
            if (juNum != null && juTextView != null)
                juTextView.setText(juNum);
            String allInCome = userBaseInfo.getAllIncome();
            // A null or empty income is shown as "0" rather than left blank.
            if (!TextUtils.isEmpty(allInCome)) {
                if (incomeTextView != null) {
                    incomeTextView.setText(allInCome);
                }
            } else {
                if (incomeTextView != null) {
                    incomeTextView.setText("0");
                }
            }
            if (!TextUtils.isEmpty(userBaseInfo.getIsLecturer()) && "0".equals(userBaseInfo.getIsLecturer())) {
                // When stateImageView is non-null, this width is replaced just below, because the
                // badge visibility decides the final value.
                userNameMaxWidth = AppParams.SCREEN_WIDTH - DensityUtil.dip2px(this, 121.7f) - DensityUtil.dip2px(this, 53.25f);

            } else {
                if (!TextUtils.isEmpty(userBaseInfo.getPrivilegeId()) && "1".equals(userBaseInfo.getPrivilegeId())) {
                } else {
                }
            }

            // The available name width is the screen width minus a fixed 121.7dp, minus another
            // 32.63dp when the badge is visible. For example, on a 1080px-wide screen at density
            // 3, 121.7dp is about 365px and 32.63dp about 98px, leaving about 617px.
            if (stateImageView != null && stateImageView.getVisibility() == View.VISIBLE) {
                userNameMaxWidth = AppParams.SCREEN_WIDTH - DensityUtil.dip2px(this, 121.7f) - DensityUtil.dip2px(this, 32.63f);
            } else if (stateImageView != null && stateImageView.getVisibility() == View.GONE) {
                userNameMaxWidth = AppParams.SCREEN_WIDTH - DensityUtil.dip2px(this, 121.7f);
            }


            // The name takes priority over the position. If the name alone fills the row, it is
            // clamped and the position is hidden. If both fit, both wrap their content. Otherwise
            // the position gets only the remainder. Example: max 617, name 400, space 0, position
            // 300: 617 - 400 = 217, which is less than 300, so the position view is set to 217px
            // wide.
            if (nameWidth >= userNameMaxWidth) {
                ViewGroup.LayoutParams layoutParams = userNameTv.getLayoutParams();
                layoutParams.width = userNameMaxWidth;
                userNameTv.setLayoutParams(layoutParams);
                tradeTv.setVisibility(View.GONE);

            } else if (userNameMaxWidth - nameWidth - spaceWidth >= positionWidth) {
                ViewGroup.LayoutParams namelayoutParams = userNameTv.getLayoutParams();
                namelayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                userNameTv.setLayoutParams(namelayoutParams);
                tradeTv.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = tradeTv.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tradeTv.setLayoutParams(layoutParams);
            } else if (userNameMaxWidth - nameWidth - spaceWidth < positionWidth) {
                ViewGroup.LayoutParams namelayoutParams = userNameTv.getLayoutParams();
                namelayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                userNameTv.setLayoutParams(namelayoutParams);
                tradeTv.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = tradeTv.getLayoutParams();
                layoutParams.width = userNameMaxWidth - nameWidth - spaceWidth;
                tradeTv.setLayoutParams(layoutParams);
            }

            System.out.println("MINE FRAGMENT : " + userBaseInfo.getIsAnswerMaster());
            PageTitleUtil.setFragmentPagename(pageNameTv, userName);
            if ("1".equals(userBaseInfo.getIsAnswerMaster())) {
                qCodeIv.setVisibility(View.VISIBLE);
                applyAnswerMasterLayout.setVisibility(View.GONE);
            } else {
                qCodeIv.setVisibility(View.GONE);
                applyAnswerMasterLayout.setVisibility(View.VISIBLE);
            }
            // All three field tags are hidden first, so tags from an earlier, longer list do not
            // stay on screen.
            userFieldTv1.setVisibility(View.GONE);
            userFieldTv2.setVisibility(View.GONE);
            userFieldTv3.setVisibility(View.GONE);

            if (userBaseInfo.getFieldList() != null && userBaseInfo.getFieldList().size() > 0) {
                // At most the first three fields are shown. Lists longer than three only ever show
                // entries 0 to 2.
                if (userBaseInfo.getFieldList().size() >= 3) {
                    userFieldTv3.setText(userBaseInfo.getFieldList().get(2).getName());
                    userFieldTv2.setText(userBaseInfo.getFieldList().get(1).getName());
                    userFieldTv3.setVisibility(View.VISIBLE);
                    userFieldTv2.setVisibility(View.VISIBLE);
                } else if (userBaseInfo.getFieldList().size() == 2) {
                    userFieldTv2.setVisibility(View.VISIBLE);
                    userFieldTv2.setText(userBaseInfo.getFieldList().get(1).getName());
                }

                userFieldTv1.setVisibility(View.VISIBLE);
                userFieldTv1.setText(userBaseInfo.getFieldList().get(0).getName());

            }
        }
    }

    /**
     * The count is stored even when it is null, because onClick reads it to fill the
     * gathering-page extras. A null or empty total leaves the previously displayed text unchanged.
     */
    public void setMyJuCount(MyJuCountBean myJuCountBean) {
        this.myJuCountBean = myJuCountBean;
        if (myJuCountBean != null && !TextUtils.isEmpty(myJuCountBean.getTotal())) {
            if (txtMyJuCount != null) {
                txtMyJuCount.setText(myJuCountBean.getTotal());
            }
        }
    }

    /**
     * Each status code maps to one label. A code outside -1 to 6 leaves the label as it was. Codes
     * "0" and "5" show the same text.
     */
    private void setState(UserDetialsInfo userBaseInfo) {
        String state = userBaseInfo.getStatus();
        String lecturerCheckStat = userBaseInfo.getLecturerCheckStat();
        if (authenticatiionState != null) {
            if ("-1".equals(state)) {
                authenticatiionState.setText("！永不审核");
            }
            if ("0".equals(state)) {
                authenticatiionState.setText("！未认证");
            }
            if ("1".equals(state)) {
                authenticatiionState.setText("审核中");
            }
            if ("2".equals(state)) {
                authenticatiionState.setText("已认证");
            }
            if ("3".equals(state)) {
                authenticatiionState.setText("！审核未通过");
            }
            if ("4".equals(state)) {
                authenticatiionState.setText("请重新认证");
            }
            if ("5".equals(state)) {
                authenticatiionState.setText("！未认证");
            }
            if ("6".equals(state)) {
                authenticatiionState.setText("预认证");
            }
        }

        // Any status other than "2" (authenticated) sets the lecturer prompt text. The check below
        // may overwrite it with "我要分享".
        if (!"2".equals(state)) {
            if (shareLecturerTv != null)
                shareLecturerTv.setText("成为约局主讲大咖");
        }
        // Only when lecturerCheckStat is "1" and isLecturer is "0" does the entry become "我要分享",
        // with the review-state label hidden.
        if (!TextUtils.isEmpty(lecturerCheckStat) && "1".equals(lecturerCheckStat) && !TextUtils.isEmpty(userBaseInfo.getIsLecturer()) && "0".equals(userBaseInfo.getIsLecturer())) {
            if (shareLecturerTv != null && applyShareLectureState != null) {
                shareLecturerTv.setText("我要分享");
                applyShareLectureState.setVisibility(View.GONE);
            }
        } else {
            // The "审核中" label appears only for lecturerCheckStat "0", and only when a non-empty
            // status string is present. In other cases it stays as it was.
            if (!TextUtils.isEmpty(lecturerCheckStat) && !"1".equals(lecturerCheckStat) && !TextUtils.isEmpty(userBaseInfo.getLecturerCheckStatStr())) {
                if ("0".equals(lecturerCheckStat)) {
                    if (applyShareLectureState != null) {
                        applyShareLectureState.setVisibility(View.VISIBLE);
                        applyShareLectureState.setText("审核中");
                    }
                } else {
                    if (applyShareLectureState != null) {
                        applyShareLectureState.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * Logged-out state: the info, authentication and my-ju rows all open the login page sliding in
     * from the bottom. Only the info row tags the login with fromPage=MineFragment. Counters reset
     * to "0", and the avatar shows the plain default.
     */
    public void unLoginShow() {
        infoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(IndexPageActivity.this,
                        LoginPage300Activity.class);
                it.putExtra("fromPage", "MineFragment");
                IndexPageActivity.this.startActivity(it);
                IndexPageActivity.this.overridePendingTransition(
                        R.anim.in_from_bottom, R.anim.out_to_top);
            }
        });
        aythenticationLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(IndexPageActivity.this,
                        LoginPage300Activity.class));
                IndexPageActivity.this.overridePendingTransition(
                        R.anim.in_from_bottom, R.anim.out_to_top);
            }
        });
        mineJuLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(IndexPageActivity.this,
                        LoginPage300Activity.class));
                IndexPageActivity.this.overridePendingTransition(
                        R.anim.in_from_bottom, R.anim.out_to_top);
            }
        });
        nameLayout.setVisibility(View.INVISIBLE);
        companyTextView.setVisibility(View.INVISIBLE);
        authenticatiionState.setVisibility(View.INVISIBLE);
        loginTipsTextView.setVisibility(View.VISIBLE);
        redPontTextView_index_page.setVisibility(View.GONE);
        zanTextView.setText("0");
        juTextView.setText("0");
        avatarImageView.setBackgroundResource(R.drawable.default_avatar);
    }

    /**
     * Logged-in state: the listeners installed by unLoginShow are replaced by this activity's
     * onClick. mineLayout is made non-clickable so taps reach its child rows.
     */
    private void loginShow() {
        mineLayout.setClickable(false);
        infoLayout.setClickable(true);
        aythenticationLayout.setClickable(true);
        mineJuLayout.setClickable(true);
        settingLayout.setClickable(true);
        nameLayout.setVisibility(View.VISIBLE);
        companyTextView.setVisibility(View.VISIBLE);
        authenticatiionState.setVisibility(View.VISIBLE);
        loginTipsTextView.setVisibility(View.INVISIBLE);
        infoLayout.setOnClickListener(this);
        otherJuLayout.setOnClickListener(this);
        aythenticationLayout.setOnClickListener(this);
        mineJuLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The intent's target depends on which row was tapped. Each case sets the class and its
        // extras before the single startActivity below.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.mine_info_layout:
                intent.setClass(IndexPageActivity.this, UserInfoActivity.class);
                intent.putExtra("uid", uid);
                break;
            case R.id.mine_mine_msg_layout://我的消息
                intent.setClass(this, MineMsgActivity.class);
                break;
            case R.id.mine_authenticatiion_layout:
                intent.setClass(IndexPageActivity.this,
                        AuthenticationActivity.class);
                // The authentication page gets the uid and the avatar. An empty company name and
                // the placeholder position "必填" are not passed along.
                if (AppContent.USER_DETIALS_INFO != null) {
                    intent.putExtra("uid", AppContent.USER_DETIALS_INFO
                            .getUserInfo().getUid());
                    intent.putExtra("page", "MineFragment");
                    if (!"".equals(AppContent.USER_DETIALS_INFO.getUserInfo()
                            .getCompanyName())) {
                        intent.putExtra(
                                "companyName",
                                AppContent.USER_DETIALS_INFO.getUserInfo()
                                        .getCompanyName());
                    }
                    if (!"必填".equals(AppContent.USER_DETIALS_INFO.getUserInfo()
                            .getPosition())) {
                        intent.putExtra("trade", AppContent.USER_DETIALS_INFO
                                .getUserInfo().getPosition());
                    }
                    intent.putExtra("avatarPath", AppContent.USER_DETIALS_INFO
                            .getUserInfo().getHeaderUrl());
                }

                break;
            case R.id.mine_setting_layout:
                intent.setClass(IndexPageActivity.this, SettingActivity.class);
                break;
            // Both ju rows open the same gathering page. The per-role counts are added only once
            // setMyJuCount has supplied a bean, and the status and name only once setPageValue has
            // run.
            case R.id.mine_other_ju_layout:
            case R.id.mine_mine_ju_layout:
                intent.setClass(IndexPageActivity.this, GatheringActivity.class);
                intent.putExtra("uid", uid);
                if (myJuCountBean != null) {
                    intent.putExtra("owner", myJuCountBean.getOwner());
                    intent.putExtra("waitpass", myJuCountBean.getWaitpass());
                    intent.putExtra("auditor", myJuCountBean.getAuditor());
                    intent.putExtra("subscribe", myJuCountBean.getSubscribe());
                    intent.putExtra("passed", myJuCountBean.getPassed());
                    intent.putExtra("presenter", myJuCountBean.getPresenter());
                }
                if (userBaseInfo != null) {
                    intent.putExtra("status", userBaseInfo.getStatus());
                    intent.putExtra("usetName", userBaseInfo.getUserName());
                }
                break;
            case R.id.mine_report_layout:
                intent.setClass(IndexPageActivity.this, GatheringActivity.class);
                break;
        }
        startActivity(intent);
    }

    /**
     * Fades an image in only the first time its URI is displayed. The list is static, so it is
     * shared by all instances and lasts for the whole process. It is synchronized because the
     * loader may call back from more than one thread.
     */
    private static class AnimateFirstDisplayListener extends
            SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());


        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // A null bitmap (failed load) is not recorded, so a later successful load of the
                // same URI still fades in.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    // 500 is the fade duration in milliseconds.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }

    }

    private ImageLoadingListener animateFirstListener;


    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the broadcast action "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION" is
            // handled; any other action is ignored.
            if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                String messge = intent.getStringExtra("message");
                String extras = intent.getStringExtra("extras");
                StringBuilder showMsg = new StringBuilder();
                showMsg.append("message : " + messge + "\n");
                if (!JPushInYueJuUtil.isEmpty(extras)) {
                    showMsg.append("extras : " + extras + "\n");
                }
            }
        }
    }

    /**
     * The pager has one page per entry in tabTitle. Index 0 is the left fragment and index 1 is
     * the right fragment.
     */
    public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg) {

            Fragment ft = null;
            // Fragments are created on first request and then reused from the activity fields, so
            // each side keeps one instance that is bound to its handler. An index outside 0 to 1
            // returns null.
            switch (arg) {
                case 0:
                    ft = leftFragment;
                    if (ft == null) {
                        ft = new IndexPageLeftFragment(httpClient,
                                leftFragmentHandler);
                        leftFragment = (IndexPageLeftFragment) ft;
                    }
                    break;
                case 1:
                    ft = rightFragment;
                    if (ft == null) {
                        ft = new IndexPageRightFragment(httpClient,
                                rightFragmentHandler);
                        rightFragment = (IndexPageRightFragment) ft;
                    }
                    break;
            }
            return ft;

        }

        @Override
        public int getCount() {
            return tabTitle.length;
        }

    }


}
