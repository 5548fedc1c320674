/*
 * Drives the user's answer-master page: the price and skill description, the institution
 * certification row, links to question lists, income and rules, and WeChat binding status.
 * initView and onResume decide what to show from the shared static AppContent.USER_DETIALS_INFO,
 * and they send requests through httpClient. The response overrides then update the views. Price
 * edits use an overlay: the EditText is filled from the price label, a TextWatcher clamps its
 * value, save sends the new price, and request code 123 copies the field back into the label. The
 * static bindWXHandler starts binding from a WeChat code, and request code 147 then reloads user
 * details so the binding rows refresh.
 */
package com.fenlenor.yueju.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.AnswerMasterDetailBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.User400BaseInfoVo;
import com.fenlenor.yueju.net.beans.request.ModiAnswerMasterPriceRequestBean;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.SoftKeyBoardUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.wxapi.WXEntryActivity;

/**
 * 我的界面
 */
public class MySolutionPageActivity extends BaseActivity implements IWXAPIEventHandler {


    private RelativeLayout askMeLayout;
    private TextView askMePriceTv;
    private RelativeLayout askMeSkillDescLayout;
    private TextView askMeSkillDescTv;
    private RelativeLayout askMeApplyCompanyIdentifyLayout;
    private TextView askMeApplyCompanyIdentifyTv;
    private TextView askMeApplyCompanyIdentifyStatusTv;
    private LinearLayout askMeMyQuestionLayout;
    private RelativeLayout myAskQuestionLayout;
    private RelativeLayout myAskAnswerLayout;
    private TextView askMeNoAnswerTv;
    private RelativeLayout myAskListenLayout;
    private LinearLayout askMeMyIncomeAndTotalRuleLayout;
    private RelativeLayout askMeMyIncomeDetailLayout;
    private RelativeLayout askMeTotalRuleLayout;
    private RelativeLayout modiAskMePriceLayout;
    private RelativeLayout modiAskMePriceSaveBtnLayout;
    private EditText modiAskMePriceValEt;
    private ImageView askMePriceCancelIv;

    public static boolean isBindWX=false;

    /**
     * The handler is static, so it calls the static httpClient rather than any one activity
     * instance. Message 0 carries an Integer error code in obj, and only 0 starts binding, using
     * the code held in WXEntryActivity.wxCode.
     */
    public static Handler bindWXHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {

            switch (message.what) {
                //微信登录后，code 的返回
                case 0:
                    // obj must be an Integer: any other type throws ClassCastException, and null
                    // throws NullPointerException when unboxed.
                    int errorCode = (Integer) message.obj;
                    if (errorCode == 0) {
                        //errorCode 为0，表示从微信成功获取到code
                        //使用code进行绑定
                        httpClient.bindWx(WXEntryActivity.wxCode, "");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private RelativeLayout myWxBindInfoLayout;
    private ImageView myWxNoBindRightArrowIv;
    private TextView wxNotBindStatusTv;
    private TextView wxNotBindTipsTv;
    private TextView wxAlreadyBindStatusTv;
    private TextView wxAlreadyBindWxAccountTipsTv;
    private TextView wxAlreadyBindWxAccountValTv;
    private TextView wxAlreadyBindAskPhoneNumTipsTv;
    private TextView wxAlreadyBindAskPhoneNumValTv;
    private AlertDialog alertDialog;

    /**
     * A null bean is ignored. Otherwise the price is shown with a "￥" prefix, e.g. 50 becomes
     * "￥50". The price dialog later strips that prefix to fill its field.
     */
    @Override
    public void responseAnswerMasterDetail(AnswerMasterDetailBean answerMasterDetailBean) {
        super.responseAnswerMasterDetail(answerMasterDetailBean);

        if (answerMasterDetailBean != null) {
            askMePriceTv.setText("￥" + answerMasterDetailBean.getAnswerPrice());
            askMeSkillDescTv.setText(answerMasterDetailBean.getAnswerDesc());
        }

    }


    /**
     * Codes 123 and 147 are the only request codes this screen reacts to; meta is dereferenced
     * only for 147.
     */
    @Override
    public void responseMeta(int requestCode, Meta meta) {
        super.responseMeta(requestCode, meta);
        //修改价格 请求码
        if (requestCode == 123) {
            // The label is filled from the EditText, not from the response, so it shows what the
            // user typed, normalised by Integer.valueOf: "050" becomes "￥50". This relies on the
            // field still holding a parseable number.
            askMePriceTv.setText("￥" + Integer.valueOf(modiAskMePriceValEt.getText().toString()));
        }else
        //绑定微信 请求码
        if (requestCode == 147) {
            //使用code绑定微信 并获取到state值为0后。 当前用户绑定 微信成功
            //使用接口内容获取当前用户详情
            if (meta.getState() == 0) {
                // Reloading user details makes responseGetUsetDetialsInfo switch the binding rows
                // to the bound state.
                ToastUtil.show(this, "绑定成功");
                if (AppContent.USER_DETIALS_INFO != null) {
                    httpClient.getUserDetailsInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
                }
            }

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up every view by id.
        setContentView(R.layout.activity_my_solution_page);
        initView();
    }

    /**
     * Some listeners here, such as the one on askMeLayout, use modiAskMePriceValEt and
     * modiAskMePriceLayout, which are assigned further down. This works because those listeners
     * run only on a click, after initView has finished.
     */
    public void initView() {
        askMeLayout = (RelativeLayout) findViewById(R.id.ask_me_layout);
        askMePriceTv = (TextView) findViewById(R.id.ask_me_tv2);
        askMeSkillDescLayout = (RelativeLayout) findViewById(R.id.ask_me_skill_desc_layout);
        // The empty handler makes the row clickable, but a tap does nothing.
        askMeSkillDescLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        askMeSkillDescTv = (TextView) findViewById(R.id.ask_me_skill_desc_tv);
        askMeApplyCompanyIdentifyLayout = (RelativeLayout) findViewById(R.id.ask_me_apply_company_identify_layout);
        askMeApplyCompanyIdentifyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless both the user info and its status are non-null. Status
                // "0", for example, sends the application request, marks the status "1" locally
                // and opens the certification screen. Status "1" skips the request but still opens
                // the screen. The local "1" makes onResume show the pending label on return.
                if (AppContent.USER_DETIALS_INFO != null) {

                    if (AppContent.USER_DETIALS_INFO.getUserInfo().getApplyInstStatus() != null) {
                        System.out.println("ApplyInstStatus ： " + AppContent.USER_DETIALS_INFO
                                .getUserInfo().getApplyInstStatus());
                        //申请问答状态 1表示正在审核中 ，请求接口后 设置本地 申请问答状态为1
                        if (!(AppContent.USER_DETIALS_INFO.getUserInfo().getApplyInstStatus()).equals("1")) {
                            //申请问答状态 不为1时 需请求接口进行申请
                            httpClient.answerMasterApplyInst();
                        }
                        //请求接口后，设置本地申请状态值为1
                        AppContent.USER_DETIALS_INFO.getUserInfo().setApplyInstStatus("1");

                        Intent it = new Intent(MySolutionPageActivity.this, ApplyCompanyAnswerAuthActivity.class);
                        startActivity(it);

                    }
                }
            }
        });
        // Status "2" hides the certification row. Nothing in this class shows the row again.
        if (AppContent.USER_DETIALS_INFO != null) {
            //申请机构认证状态为2时，不显示 申请机构认证
            if (AppContent.USER_DETIALS_INFO.getUserInfo().getApplyInstStatus() != null && AppContent.USER_DETIALS_INFO
                    .getUserInfo().getApplyInstStatus().equals("2")) {
                askMeApplyCompanyIdentifyLayout.setVisibility(View.GONE);
            }
        }
        askMeApplyCompanyIdentifyTv = (TextView) findViewById(R.id.ask_me_apply_company_identify_tv);
        askMeApplyCompanyIdentifyStatusTv = (TextView) findViewById(R.id.ask_me_apply_company_identify_status_tv);
        // This is the same pending-label rule that onResume applies; a null status leaves the
        // label as the layout defines it.
        if (AppContent.USER_DETIALS_INFO != null) {
            if (AppContent.USER_DETIALS_INFO.getUserInfo().getApplyInstStatus() != null) {
                if ((AppContent.USER_DETIALS_INFO.getUserInfo().getApplyInstStatus()).equals("1")) {
                    //申请机构认证的审核过程中，显示 （正在审核中）字样
                    askMeApplyCompanyIdentifyStatusTv.setVisibility(View.VISIBLE);
                } else {
                    //非审核中，不显示 （正在审核中） 字样
                    askMeApplyCompanyIdentifyStatusTv.setVisibility(View.GONE);
                }
            }
        }
        askMeApplyCompanyIdentifyTv = (TextView) findViewById(R.id.ask_me_apply_company_identify_tv);

        askMeMyQuestionLayout = (LinearLayout) findViewById(R.id.ask_me_my_question_layout);
        myAskQuestionLayout = (RelativeLayout) findViewById(R.id.my_ask_question_layout);
        myAskQuestionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(MySolutionPageActivity.this, MineQuestionListPageActivity.class);
                it.putExtra("pageType", "mine_ask_question");
                startActivity(it);
            }
        });
        myAskAnswerLayout = (RelativeLayout) findViewById(R.id.my_ask_answer_layout);
        myAskAnswerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(MySolutionPageActivity.this, MineQuestionListPageActivity.class);
                it.putExtra("pageType", "ask_me_question");
                startActivity(it);
            }
        });
        askMeNoAnswerTv = (TextView) findViewById(R.id.my_ask_answer_noti_tv);
        myAskListenLayout = (RelativeLayout) findViewById(R.id.my_ask_listen_layout);
        myAskListenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(MySolutionPageActivity.this, MineQuestionListPageActivity.class);
                it.putExtra("pageType", "my_follow_question");
                startActivity(it);
            }
        });

        askMeMyIncomeAndTotalRuleLayout = (LinearLayout) findViewById(R.id.ask_me_my_income_and_total_rule_layout);
        askMeMyIncomeDetailLayout = (RelativeLayout) findViewById(R.id.ask_me_my_income_detail_layout);
        askMeMyIncomeDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(MySolutionPageActivity.this, IncomeDetailPageActivity.class);
                it.putExtra("pageType", "my_follow_question");
                startActivity(it);
            }
        });
        askMeTotalRuleLayout = (RelativeLayout) findViewById(R.id.ask_me_total_rule_layout);
        askMeTotalRuleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(MySolutionPageActivity.this, AskMeTotalRuleActivity.class);
                startActivity(it);
            }
        });

        // With no user info, every answer-master row plus the question and income rows are hidden.
        // For a non-master ("0"), only the master-only rows are hidden; the asked-questions and
        // income rows stay. getIsAnswerMaster must not return null here, or equals throws.
        if (AppContent.USER_DETIALS_INFO == null) {
            askMeLayout.setVisibility(View.GONE);
            askMeSkillDescLayout.setVisibility(View.GONE);
            askMeApplyCompanyIdentifyLayout.setVisibility(View.GONE);
            myAskQuestionLayout.setVisibility(View.GONE);
            myAskAnswerLayout.setVisibility(View.GONE);
            askMeMyIncomeDetailLayout.setVisibility(View.GONE);

        } else {
            if (AppContent.USER_DETIALS_INFO.getUserInfo().getIsAnswerMaster().equals("0")) {
                askMeLayout.setVisibility(View.GONE);
                askMeSkillDescLayout.setVisibility(View.GONE);
                askMeApplyCompanyIdentifyLayout.setVisibility(View.GONE);
                myAskAnswerLayout.setVisibility(View.GONE);
            }
        }
        askMeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调价
                //弹出半透明白色背景框
                //可输入数值
                modiAskMePriceValEt.setFocusable(true);
                modiAskMePriceValEt.setFocusableInTouchMode(true);

                modiAskMePriceValEt.requestFocus();
                modiAskMePriceValEt.findFocus();

                SoftKeyBoardUtil.showKeyBoard(MySolutionPageActivity.this);
                // The label text minus the yuan sign fills the field, e.g. "￥50" becomes "50".
                // This setText also passes through the clamping TextWatcher.
                modiAskMePriceValEt.setText(askMePriceTv.getText().toString().replaceAll("￥", ""));
                modiAskMePriceLayout.setVisibility(View.VISIBLE);

            }
        });
        modiAskMePriceLayout = (RelativeLayout) findViewById(R.id.modi_ask_me_price_layout);
        // The empty handler keeps taps inside the panel from reaching the views behind it.
        modiAskMePriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 在白色背景框上的点击事件作为空事件，点击不响应事件
            }
        });

        modiAskMePriceSaveBtnLayout = (RelativeLayout) findViewById(R.id.modi_ask_me_price_save_btn_layout);
        modiAskMePriceSaveBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存
                //不能为空
                String priceVal = modiAskMePriceValEt.getText().toString();
                // The empty string and text that is not an int are rejected here; the text watcher
                // keeps any parsed value between 1 and 2000.
                if (priceVal.equals("")) {
                    //提示 请填写价格
                    ToastUtil.show(MySolutionPageActivity.this, "请填写价格");
                } else {
                    // The keyboard is hidden before parsing, so it stays hidden even when the text
                    // is then rejected.
                    SoftKeyBoardUtil.hideKeyBoard(MySolutionPageActivity.this);
                    //为*元时，*为非0的自然数,即最低为1，最高不超过2000
                    try {
                        // The text is normalised before sending: "007" becomes "7". Text such as
                        // "12a", or numbers beyond the int range, throw NumberFormatException; the
                        // watcher cannot clamp those because it fails to parse them too.
                        priceVal = Integer.valueOf(priceVal) + "";
                    } catch (NumberFormatException e) {
                        ToastUtil.show(MySolutionPageActivity.this, "请填写价格");
                        return;
                    }

                    ModiAnswerMasterPriceRequestBean modiAnswerMasterPriceRequestBean = new
                            ModiAnswerMasterPriceRequestBean();
                    // The overlay closes right after sending, without waiting for the result. The
                    // label changes only when responseMeta sees code 123.
                    modiAnswerMasterPriceRequestBean.setAnswerPrice(priceVal);
                    httpClient.modifyAnswerMasterPrice(modiAnswerMasterPriceRequestBean);
                    //提交修改后，关闭 白色窗口
                    modiAskMePriceLayout.setVisibility(View.GONE);


                }
            }
        });

        modiAskMePriceValEt = (EditText) findViewById(R.id.modi_ask_me_price_val_et);
        // The watcher parses the whole text on each change. "0" or "-5" become "1", and "2500"
        // becomes "2000". Its own setText runs it again, but the clamped value is already in
        // range, so it stops after one more pass. Empty text, "-" and overflow fail to parse; the
        // exception is caught and the text is left as it is.
        modiAskMePriceValEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    Integer valInt = Integer.valueOf(s.toString());
                    if (valInt < 1) {
                        valInt = 1;
                        modiAskMePriceValEt.setText(valInt + "");
                    }
                    if (valInt > 2000) {
                        valInt = 2000;
                        modiAskMePriceValEt.setText(valInt + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        askMePriceCancelIv = (ImageView) findViewById(R.id.cancel_modi_btn_iv);
        // Cancel only hides the overlay and leaves the typed text. The next open refills the field
        // from the label.
        askMePriceCancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                SoftKeyBoardUtil.hideKeyBoard(MySolutionPageActivity.this);
                modiAskMePriceLayout.setVisibility(View.GONE);
            }
        });

        RelativeLayout backBtnLayout = (RelativeLayout) findViewById(R.id.back_btn);
        backBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // These views are only looked up here; responseGetUsetDetialsInfo sets their visibility
        // and text.
        myWxNoBindRightArrowIv= (ImageView) findViewById(R.id.my_wx_not_bind_right_arrow_iv);
        wxNotBindStatusTv= (TextView) findViewById(R.id.wx_not_bind_status_tv);
        wxNotBindTipsTv= (TextView) findViewById(R.id.wx_not_bind_tips_tv);
        wxAlreadyBindStatusTv= (TextView) findViewById(R.id.wx_already_bind_status_tv);
        wxAlreadyBindWxAccountTipsTv= (TextView) findViewById(R.id.wx_already_bind_wx_account_tips_tv);
        wxAlreadyBindWxAccountValTv= (TextView) findViewById(R.id.wx_already_bind_wx_account_val_tv);
        wxAlreadyBindAskPhoneNumTipsTv= (TextView) findViewById(R.id.wx_already_bind_ask_phone_num_tips_tv);
        wxAlreadyBindAskPhoneNumValTv= (TextView) findViewById(R.id.wx_already_bind_ask_phone_num_val_tv);
        myWxBindInfoLayout= (RelativeLayout) findViewById(R.id.my_wx_bind_info_layout);

    }

    @Override
    protected void onResume() {
        // Each resume asks for the master detail only for answer masters, and for the user details
        // for any signed-in user, so the price and binding rows refresh after returning from other
        // screens.
        super.onResume();
        //获取解决方案对应的 问答大师 详情
        if (AppContent.USER_DETIALS_INFO != null && !(AppContent.USER_DETIALS_INFO.getUserInfo().getIsAnswerMaster()
        ).equals("0")) {
            httpClient.getAnswerMasterDetail(AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
        }
        if (AppContent.USER_DETIALS_INFO != null) {
            httpClient.getUserDetailsInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid());
        }
        //申请机构认证状态 为审核中时，显示正在审核中
        if (AppContent.USER_DETIALS_INFO != null) {
            if (AppContent.USER_DETIALS_INFO.getUserInfo().getApplyInstStatus() != null) {
                // This reads the local status, which the certification click sets to "1" before
                // opening the next screen. Returning from that screen therefore shows the pending
                // label even before fresh details arrive.
                if ((AppContent.USER_DETIALS_INFO.getUserInfo().getApplyInstStatus()).equals("1")) {
                    //申请机构认证的审核过程中，显示 （正在审核中）字样
                    askMeApplyCompanyIdentifyStatusTv.setVisibility(View.VISIBLE);
                } else {
                    //非审核中，不显示 （正在审核中） 字样
                    askMeApplyCompanyIdentifyStatusTv.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void responseGetUsetDetialsInfo(User400BaseInfoVo userDetialsInfo) {
        super.responseGetUsetDetialsInfo(userDetialsInfo);
        // A null result leaves all the views as they were.
        if (userDetialsInfo != null) {

            // The count is a string: any value other than null or "0" is shown, e.g. "3" becomes
            // "3个未回答".
            if (userDetialsInfo.getToBeAnsweredCount()!=null&&!userDetialsInfo.getToBeAnsweredCount().equals("0")) {
                askMeNoAnswerTv.setVisibility(View.VISIBLE);
                askMeNoAnswerTv.setText(userDetialsInfo.getToBeAnsweredCount() + "个未回答");
            }else {
                askMeNoAnswerTv.setVisibility(View.GONE);
            }

            // "0" shows the not-bound views and "1" shows the bound views with the WeChat
            // nickname. An empty value, or any other value, leaves the binding views unchanged.
            if(!TextUtils.isEmpty(userDetialsInfo.getIsBindWX())){
                if(userDetialsInfo.getIsBindWX().equals("0")){

                    myWxNoBindRightArrowIv.setVisibility(View.VISIBLE);
                    wxNotBindStatusTv.setVisibility(View.VISIBLE);
                    wxNotBindTipsTv.setVisibility(View.VISIBLE);


                    wxAlreadyBindStatusTv.setVisibility(View.GONE);
                    wxAlreadyBindWxAccountTipsTv.setVisibility(View.GONE);
                    wxAlreadyBindWxAccountValTv.setVisibility(View.GONE);
                    wxAlreadyBindAskPhoneNumTipsTv.setVisibility(View.GONE);
                    wxAlreadyBindAskPhoneNumValTv.setVisibility(View.GONE);


                    // In the not-bound state, the info row gets an empty click handler, so tapping
                    // it does nothing.
                    myWxBindInfoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }else if(userDetialsInfo.getIsBindWX().equals("1")){

                    myWxNoBindRightArrowIv.setVisibility(View.GONE);
                    wxNotBindStatusTv.setVisibility(View.GONE);
                    wxNotBindTipsTv.setVisibility(View.GONE);


                    wxAlreadyBindStatusTv.setVisibility(View.VISIBLE);
                    wxAlreadyBindWxAccountTipsTv.setVisibility(View.VISIBLE);
                    wxAlreadyBindWxAccountValTv.setVisibility(View.VISIBLE);
                    wxAlreadyBindAskPhoneNumTipsTv.setVisibility(View.VISIBLE);
                    wxAlreadyBindAskPhoneNumValTv.setVisibility(View.VISIBLE);
                    wxAlreadyBindWxAccountValTv.setText(userDetialsInfo.getWxNickName());
                }
            }
        }
    }

    @Override
    protected void responsegetHasBindWx(Meta meta) {
        super.responsegetHasBindWx(meta);
        // The server message is shown in a dialog without a title, with a single dismiss text.
        // meta must be non-null here.
        new AlertDialogNoTitle(this).seContent(meta.getMessage()).setCancelText("我知道了").show();
    }

    /**
     * This and onResp are the two methods IWXAPIEventHandler requires; this activity takes no
     * action in either.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }
}
