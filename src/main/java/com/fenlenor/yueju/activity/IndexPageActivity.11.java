package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.AnswerQuestionItemAdapter;
import com.fenlenor.yueju.net.beans.AnswerVoiceInfoBean;
import com.fenlenor.yueju.net.beans.WxPayOrderBean;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;
import com.fenlenor.yueju.wxapi.WXEntryActivity;

public class IndexPageActivity extends BaseFragmentActivity implements OnClickListener {

    public static String voiceUrl;

    public static boolean ispay = false;

    public static boolean isFirstClick=false;

    /**
     * The position of the picked question in the list
     */
    private int payPosition;
    private AnswerQuestionItemAdapter adapter;


    /**
     * Stores the order globally before launching WeChat pay, because the payment result is
     * delivered to WXEntryActivity rather than to this activity. A null order starts no payment
     * and leaves the flags unchanged.
     */
    @Override
    public void responseGetWxPayOrder(WxPayOrderBean payOrderBean) {
         if(payOrderBean!=null){
             isFirstClick=true;
             ispay = true;
             WXEntryActivity.PAY_ORDER_BEAN = payOrderBean;
             SocialStageUtil.payWx(this, payOrderBean);
         }
    }
    @Override
    public void responseAnswerQuestionVoiceInfo(AnswerVoiceInfoBean answerVoiceInfoBean){
        super.responseAnswerQuestionVoiceInfo(answerVoiceInfoBean);
        if(answerVoiceInfoBean!=null){
            // The url is kept in a static field so it outlives this response and is visible to
            // other classes, even when playback is not requested.
            voiceUrl = answerVoiceInfoBean.getVoiceUrl();
            if(play){
                // Only a canListion value of "1" with a non-empty url starts playback; "0" or an
                // empty url shows the failure toast, and any other value does nothing silently.
                // getCanListion() must not return null here.
                if(!answerVoiceInfoBean.getCanListion().equals("0")&&!TextUtils.isEmpty(voiceUrl)){
                    if(answerVoiceInfoBean.getCanListion().equals("1")&&!TextUtils.isEmpty(voiceUrl)){
                        adapter.play();
                    }
                }else{
                    ToastUtil.show(this, "播放失败,请刷新页面试试~~");
                }
            }
        }
    }

    /**
     * Mine Page View
     */
    private LinearLayout mineTwoLayout;
    private RelativeLayout.LayoutParams mineTwoLayoutParams;
    private ImageView stateImageView;
    private TextView authenticatiionState, applyShareLectureState;
    private View mineContentLayout;
    private TextView userNameTv, tradeTv, companyNameTv, zanTextView, juTextView,
            incomeTextView,companyTextView,loginTipsTextView;
    private ImageView avatarImageView;
    private RelativeLayout nameLayout;


    private RelativeLayout shareLecturerLayout, infoLayout, aythenticationLayout,
            mineJuLayout, mySolutionLayout, settingLayout,
            lineOne, lineTwo, lineFive, applyAnswerMasterLayout,otherJuLayout,reportLayout;
    private Button applyAnswerMasterBtn;

    private Intent intent;
    private String uid,userName,dataType;
        private boolean play;
    private RelativeLayout minePageLayout;
    private DisplayImageOptions circlePicOptions;
    private int userNameMaxWidth,spaceWidth;

    private void initMinePage() {
        // The view is inflated with a null parent, so layout params on the root of fragment_mine
        // are not applied until addView attaches it to minePageLayout.
        mineContentLayout = LayoutInflater.from(this).inflate(R.layout.fragment_mine, null);
        minePageLayout.addView(mineContentLayout);
        initMinePageView();
    }

    private void initMinePageView() {
        // Width left for the user name after a fixed 121.7dp of surrounding content; on a 1080px
        // screen at density 3 that is 1080 - 365 = 715px.
        userNameMaxWidth = (AppParams.SCREEN_WIDTH-DensityUtil.dip2px(this, 121.7f));
        spaceWidth = DensityUtil.dip2px(this, 16.8f);
        // Round avatars: the placeholder covers loading and empty uris, a separate image covers
        // failed loads, and results are cached in memory and on disk.
        circlePicOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.user_photo_default_bg)
                .showImageForEmptyUri(R.drawable.user_photo_default_bg)
                .showImageOnFail(R.drawable.default_avatar_has_url).cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(this, 0.5f)))
                .build();
        RelativeLayout rl=(RelativeLayout)mineContentLayout.findViewById(R.id.mine_title_layout);
        // An empty listener still makes the title bar clickable, so taps on it are consumed rather
        // than passed to views beneath.
        rl.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
            }
        });
        lineFive = (RelativeLayout)mineContentLayout.findViewById(R.id.mine_line_seven);
        infoLayout = (RelativeLayout) mineContentLayout.findViewById(R.id.mine_info_layout);
        shareLecturerTv = (TextView)mineContentLayout.findViewById(R.id.mine_share_lecturer_tv);

        juTextView=(TextView)mineContentLayout.findViewById(R.id.mine_ju_num);
        zanTextView=(TextView)mineContentLayout.findViewById(R.id.mine_zan_num);
        incomeTextView=(TextView)mineContentLayout.findViewById(R.id.mine_page_income_val_tv);

        avatarImageView = (ImageView) mineContentLayout.findViewById(R.id.mine_avatar);
        mineTwoLayout = (LinearLayout)mineContentLayout.findViewById(R.id.mine_two_layout);
        mineTwoLayoutParams = (RelativeLayout.LayoutParams) mineTwoLayout.getLayoutParams();

        applyAnswerMasterLayout = (RelativeLayout)mineContentLayout.findViewById(R.id.apply_answer_master_layout);

        applyAnswerMasterBtn = (Button)mineContentLayout.findViewById(R.id.apply_answer_master_btn);
        applyAnswerMasterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        otherJuLayout = (RelativeLayout)mineContentLayout.findViewById(R.id.mine_other_ju_layout);
        aythenticationLayout = (RelativeLayout) mineContentLayout.findViewById(R.id.mine_authenticatiion_layout);

        shareLecturerLayout = (RelativeLayout)mineContentLayout.findViewById(R.id.mine_share_lecturer_layout);
        mineJuLayout = (RelativeLayout) mineContentLayout.findViewById(R.id.mine_mine_ju_layout);
        mySolutionLayout = (RelativeLayout) mineContentLayout.findViewById(R.id.mine_mine_solution_layout);
        mySolutionLayout.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
            }
        });
        reportLayout = (RelativeLayout)mineContentLayout.findViewById(R.id.mine_report_layout);
        settingLayout = (RelativeLayout) mineContentLayout.findViewById(R.id.mine_setting_layout);

        lineOne = (RelativeLayout)mineContentLayout.findViewById(R.id.mine_line_four);
        lineTwo = (RelativeLayout)mineContentLayout.findViewById(R.id.mine_line_six);

        authenticatiionState = (TextView)mineContentLayout.findViewById(R.id.mine_authenticatiion_state);
        nameLayout = (RelativeLayout) mineContentLayout.findViewById(R.id.mine_user_info_layout);
        companyTextView = (TextView) mineContentLayout.findViewById(R.id.mine_company_name);
        loginTipsTextView = (TextView) mineContentLayout.findViewById(R.id.mine_login_tips);
        mineLayout = (RelativeLayout)mineContentLayout.findViewById(R.id.mine_layout_);

        stateImageView = (ImageView) mineContentLayout.findViewById(R.id.mine_authentication_state);
        txtMyJuCount=(TextView)mineContentLayout.findViewById(R.id.txtMyJuCount);
        stateImageView.setVisibility(View.GONE);

        applyShareLectureState = (TextView) mineContentLayout.findViewById(R.id.mine_share_lecturer_state_tv);



        infoLayout.setOnClickListener(this);
        otherJuLayout.setOnClickListener(this);
        aythenticationLayout.setOnClickListener(this);
        mineJuLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);

        pageNameTv = (TextView)mineContentLayout.findViewById(R.id.page_name_txt);
        TextView cancel_tv = (TextView)mineContentLayout.findViewById(R.id.back_txt);
        cancel_tv.setVisibility(View.GONE);

        qCodeShareIv = (ImageView) mineContentLayout.findViewById(R.id.q_code_share_iv);

        qCodeUserPhoto = (ImageView) mineContentLayout.findViewById(R.id.q_code_user_photo_iv);

        qCodeUserNameTv = (TextView)mineContentLayout.findViewById(R.id.q_code_user_name_tv);
        qCodePositionTv = (TextView)mineContentLayout.findViewById(R.id.q_code_user_position_tv);
        qCodeUserCompanyTv = (TextView)mineContentLayout.findViewById(R.id.q_code_user_company_tv);

        qCodeLayout = (RelativeLayout) mineContentLayout.findViewById(R.id.q_code_layout);
        // Tapping the dimmed overlay outside the card closes the QR code popup.
        qCodeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                qCodeLayout.setVisibility(View.GONE);
            }
        });

        qCodeInnerLayout = (RelativeLayout) mineContentLayout.findViewById(R.id.q_code_inner_layout);
        // Consumes taps on the card itself so they do not reach the outer layout and close the
        // popup.
        qCodeInnerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        qCodeIv = (ImageView)mineContentLayout.findViewById(R.id.mine_q_code_iv);
        qCodeIv.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                qCodeLayout.setVisibility(View.VISIBLE);
            }
        });
        userNameTv=(TextView)mineContentLayout.findViewById(R.id.mine_user_name);
        tradeTv=(TextView)mineContentLayout.findViewById(R.id.mine_user_trade);
        companyNameTv=(TextView)mineContentLayout.findViewById(R.id.mine_company_name);
        // Start with blank text and zero counts so nothing from the layout shows before user data
        // is loaded.
        userNameTv.setText("");
        tradeTv.setText("");
        companyNameTv.setText("");
        stateImageView.setVisibility(View.GONE);
        zanTextView.setText("0");
        juTextView.setText("0");
        incomeTextView.setText("0");

        userFieldTv1 = (TextView) mineContentLayout.findViewById(R.id.user_field_tv_1);
        userFieldTv2 = (TextView) mineContentLayout.findViewById(R.id.user_field_tv_2);
        userFieldTv3 = (TextView) mineContentLayout.findViewById(R.id.user_field_tv_3);
        // Smaller field labels on narrow screens: 9dp below 350dp width, 10dp below 400dp; wider
        // screens keep the layout size.
        if(AppParams.SCREEN_WIDTH_DP<350){
            userFieldTv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            userFieldTv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            userFieldTv3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        }else if(AppParams.SCREEN_WIDTH_DP<400){
            userFieldTv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            userFieldTv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            userFieldTv3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }

        isOtherOrMine();
    }

    private TextView shareLecturerTv, userFieldTv1,userFieldTv2,userFieldTv3;

    private TextView pageNameTv,txtMyJuCount,qCodeUserNameTv,qCodePositionTv,qCodeUserCompanyTv;
    private ImageView qCodeShareIv,qCodeUserPhoto,qCodeIv;
    private RelativeLayout mineLayout, qCodeLayout,qCodeInnerLayout;

    /**
     * Both checks run in sequence, so the uid test decides the final mode: any intent without uid
     * "0" ends in otherShow, even when mineShow ran first.
     */
    private void isOtherOrMine(){
        intent = getIntent();
        if(intent.hasExtra("userName")){
            userName=intent.getStringExtra("userName");
            otherShow();
        }else{
            mineShow();
        }
        if(intent.hasExtra("uid")){
            uid = intent.getStringExtra("uid");
        }
        // When no "uid" extra is present, uid keeps its earlier value (null on first call), which
        // fails this test and selects otherShow.
        if ("0".equals(uid)) {
            mineShow();
        }  else {
            otherShow();
        }

    }


    // 别人眼中的我
    private void otherShow() {

        otherJuLayout.setVisibility(View.VISIBLE);

        reportLayout.setVisibility(View.VISIBLE);


    }

    // 我眼中的我
    private void mineShow() {

        aythenticationLayout.setVisibility(View.VISIBLE);

        mineJuLayout.setVisibility(View.VISIBLE);

        mySolutionLayout.setVisibility(View.VISIBLE);


        settingLayout.setVisibility(View.VISIBLE);

        lineOne.setVisibility(View.VISIBLE);
        lineTwo.setVisibility(View.VISIBLE);
        lineFive.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent arg2) {
        super.onActivityResult(requestCode, resultCode, arg2);
            isFirstClick=true;
            // Request 100 marks the data type as "new"; the stored boolean is read but its value
            // is not used.
            if (requestCode == 100) {
                dataType = "new";
                SharedUtil.getBoolean(this, "saveCategoryItem", false);
            }else if(requestCode==101){
                if(adapter!=null){
                    adapter.reflushPayFinishView(payPosition);
                }
            }
    }
}
