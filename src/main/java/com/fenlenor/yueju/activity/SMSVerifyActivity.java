/*
 * Drives a phone-number screen that either logs in with an SMS code or checks an SMS code before a
 * password reset, with the mode chosen by the "pagename" intent extra. Network calls run on worker
 * threads and post their results to one Handler by message code, so view changes happen in
 * handleMessage on the UI thread. Requesting a code first validates the number and then posts to
 * the code endpoint. On success, a 60-second countdown thread drives the request button through
 * FLAG_TIME messages. Login mode instead calls the inherited httpClient, and the response
 * overrides branch on the returned Meta state, while the static zhisland flag records a dialog
 * choice that later sends a verified login to registration.
 */
package com.fenlenor.yueju.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.YueJuHttpClient2;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.UserInfo;
import com.fenlenor.yueju.net.beans.request.GetVerifyRequestBean;
import com.fenlenor.yueju.net.beans.request.SMSLogin;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.CloseActivityClass;
import com.fenlenor.yueju.util.EncryptionUtil;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.LogUtil;
import com.fenlenor.yueju.util.PageTitleUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 获取短信验证码界面
 *
 */
@SuppressLint("HandlerLeak")
public class SMSVerifyActivity extends BaseActivity implements TextWatcher {

    /**
     * Set to "1" only when the user picks 不使用 in the MOBILE_VALIDATE_CODE dialog, after which
     * responseCodeValidate sends a verified code to RegisterPasswordActivity instead of logging
     * in. Being static, it outlives the instance, and onCreate resets it to "0" so a value from an
     * earlier screen is not carried over.
     */
    public static String zhisland = "0";
    private final int LOGIN = 2;

    // 电话输入框
    private EditText mobile;
    // 验证码输入框
    private EditText verifyCode;
    // 获取验证码按钮
    private RelativeLayout verifyRelativeLayout;
    // 秒数
    private int time;
    // 倒数字
    private TextView timeText;
    // 倒数字后面的 s
    private TextView tips;
    /**
     * PATH_LOGIN is used only by loadJSON in recovery mode, and PATH_VERIFY_CODE only by
     * postVerifyRequest.
     */
    private String PATH_LOGIN = "/common/user/validate";
    private String PATH_VERIFY_CODE = "/common/vf";
    /**
     * These codes and LOGIN (2) must stay distinct because one switch in handler dispatches them
     * all; the countdown thread posts the literal 0, which must keep matching FLAG_TIME.
     */
    private final int FLAG_TIME = 0;
    private final int FLAG_GET_VERIFY = 1;
    private final int MOBILE_VALIDATE_CODE = 3;
    private final int SHOW_NO_REGIST_PHONE_DIALOG = 5;
    // 开启倒数线程
    private Thread thread;
    // 父界面传输来的标题
    private String parentPagename;
    // 下一步按钮
    private Button nextStep;
    /**
     * Created anew on each next-button click; the LOGIN case and responseMeta dismiss it, and
     * responseCodeValidate reuses it with new text for the login step.
     */
    private LoadingDialogUtil loadingDialogUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smsverify);
        zhisland = "0";
        initView();
    }

    /**
     * 处理倒数及网络请求结果
     */
    private Handler handler = new Handler() {
        // The handler is built with the no-argument Handler constructor as a field initializer, so
        // it binds to the looper of the thread creating the activity, the UI thread, and every
        // worker thread here reports back through it.
        @SuppressLint({"ResourceAsColor", "HandlerLeak"})
        public void handleMessage(Message msg) {
            BaseBean baseBean;
            switch (msg.what) {
                case FLAG_TIME:
                    // Each tick keeps the button disabled; the tick with 0 calls firstBtn, which
                    // enables and resets it, so the text runs 60, 59, … 0 and then reads 获取验证码
                    // again.
                    verifyRelativeLayout.setEnabled(false);
                    int tag = msg.arg1;
                    timeText.setText("" + tag);
                    if (tag == 0) {
                        firstBtn();
                    }
                    break;
                case FLAG_GET_VERIFY:
                    // msg.obj may be null if the request returned nothing. The button is then
                    // enabled again so the user can retry.
                    baseBean = (BaseBean) msg.obj;
                    if (baseBean == null) {
                        verifyRelativeLayout.setEnabled(true);
                        break;
                    }
                    Meta meta = baseBean.getMeta();

                    // State 0 means the code was sent, and only then does the countdown start, so
                    // the button stays disabled until the tick with 0; any other state enables it
                    // and shows the server message.
                    if (meta.getState() == 0) {
                        timeCalutater();
                        ToastUtil.show(SMSVerifyActivity.this, "验证码已发送");
                    } else {
                        verifyRelativeLayout.setEnabled(true);
                        new AlertDialogNoTitle(SMSVerifyActivity.this).seContent(meta.getMessage()).show();
                    }
                    LogUtil.show("userInfo", "baseBeanVERIFY is null ???" + (baseBean == null));
                    break;
                case LOGIN:
                    // The dialog is dismissed before the null check so a request with no result
                    // does not leave it showing.
                    if (loadingDialogUtil != null) {
                        loadingDialogUtil.dismiss();
                    }

                    baseBean = (BaseBean) msg.obj;
                    if (baseBean == null) {
                        break;
                    }
                    meta = baseBean.getMeta();

                    // In recovery mode state 0 means the code matched; the screen joins
                    // activityList and NewPasswordActivity starts with the same extras as the
                    // success path in responseGetUserInfoByLogin.
                    if (meta.getState() == 0) {
                        CloseActivityClass.activityList.add(SMSVerifyActivity.this);

                        String mobileStr = mobile.getText().toString();
                        Intent intent = new Intent(SMSVerifyActivity.this, NewPasswordActivity.class);
                        intent.putExtra("pagename", "设置密码");
                        intent.putExtra("mobile", mobileStr);
                        intent.putExtra("parentPage", "SMS");
                        startActivity(intent);
                    } else {
                        new AlertDialogNoTitle(SMSVerifyActivity.this).seContent(meta.getMessage()).show();
                    }
                    LogUtil.show("userInfo", "baseBean is null ???" + (baseBean == null));
                    break;

                case MOBILE_VALIDATE_CODE:
                    baseBean = (BaseBean) msg.obj;
                    if (baseBean != null) {
                        meta = baseBean.getMeta();
                        // States 22 and 25 make the dialog ask whether to use the 正和岛 account. Any
                        // other non-null response goes straight on to request the code. A null
                        // response enables the button again.
                        if (meta.getState() != 22 && meta.getState() != 25) {
                            getVerifyCode();
                        } else {
                            verifyRelativeLayout.setEnabled(true);
                            new AlertDialogNoTitleDoubleBtnUtil(SMSVerifyActivity.this).seContent("您好，您是否想使用正和岛账号直接登录？")
                                    .setCancelText("不使用").cancelBtnOnclickListener(new DialogConfirmBtnClick() {
                                @Override
                                public void click() {
                                    // Declining marks zhisland so a later successful code check
                                    // goes to registration, then requests the code just as the
                                    // other states do.
                                    zhisland = "1";
                                    getVerifyCode();
                                }
                            }).setConfirmBtnText("使用").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                                @Override
                                public void click() {
                                    // Accepting sends no code; it only makes the request button
                                    // usable again.
                                    verifyRelativeLayout.setEnabled(true);
                                }
                            }).show();
                        }
                    } else {
                        verifyRelativeLayout.setEnabled(true);
                    }
                    break;

                // Posted by getVerifyCode when the number check returns state 2, with obj holding
                // the server message string.
                case SHOW_NO_REGIST_PHONE_DIALOG:
                    String message = (String) msg.obj;
                    new AlertDialogNoTitle(SMSVerifyActivity.this).seContent(message).show();
                    verifyRelativeLayout.setEnabled(true);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 验证码倒数线程
     */
    @SuppressLint("ResourceAsColor")
    protected void timeCalutater() {

        verifyRelativeLayout.setBackgroundColor(R.color.meeting_list_gray_3);
        timeText.setVisibility(View.VISIBLE);
        tips.setText("s 后重新获取");
        // Trace: 60 is posted with no sleep and 59 right after, both delayed 1000 ms, so both land
        // about one second in; from 58 on, one value lands per second, and 0 arrives about 59
        // seconds in.
        time = 60;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (time >= 0) {

                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = time;
                    handler.sendMessageDelayed(message, 1000);
                    if (time != 60) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    LogUtil.show("timeupdata", time + "");
                    time--;
                }
            }
        });
        thread.start();
    }

    /**
     * 换回原来模式
     */
    private void firstBtn() {

        // Restores the idle look once the countdown reaches 0; time = -1 sits outside the loop
        // range time >= 0 in timeCalutater.
        verifyRelativeLayout.setEnabled(true);
        verifyRelativeLayout.setBackgroundColor(getResources().getColor(R.color.orange));
        timeText.setVisibility(View.GONE);
        timeText.setText("60");
        tips.setText("获取验证码");
        time = -1;
    }

    /**
     * 获取验证码
     */
    public void getVerifyCode() {

        final String mobileNum = mobile.getText().toString().trim();
        // 点击获取验证码倒数
        final String phoneNum = mobile.getText().toString().trim();

        // From a click the button is already disabled, except after the dialog, which enabled it,
        // so the empty-number branch below must enable it again.
        if (phoneNum != null && !"".equals(phoneNum)) {

            // 先验证当前应用是否存在该手机号
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // The number is sent as JSON {"mobile": …}, passed through EncryptionUtil, in
                    // a form-encoded POST with request code 9999 and 10000 as the timeout
                    // argument, the same request the login-mode click makes.
                    Map<String, String> map = new TreeMap<>();
                    map.put("mobile", phoneNum);
                    Gson gson = new Gson();
                    String json = gson.toJson(map);
                    String encryptJSON = null;
                    try {
                        encryptJSON = EncryptionUtil.encrypt(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    YueJuHttpClient2 httpClient2 = new YueJuHttpClient2(handler);
                    BaseBean baseBean = httpClient2.postBeansFromServerForLR(9999, "/v101//patch/common/mobile/validate"
                            , encryptJSON, 10000, "application/x-www-form-urlencoded", "POST");
                    if (baseBean != null) {
                        Meta meta = baseBean.getMeta();
                        // State 2 means the number is rejected here. Its server message is shown
                        // on the UI thread. Any other state goes on to request the SMS code. A
                        // null response goes to FLAG_GET_VERIFY, which enables the button again.
                        if (meta.getState() == 2) {
                            handler.sendMessage(handler.obtainMessage(SHOW_NO_REGIST_PHONE_DIALOG, meta.getMessage()));
                        } else {
                            // postVerifyRequest runs on a new thread and reports through
                            // FLAG_GET_VERIFY.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    postVerifyRequest(mobileNum);
                                }
                            }).start();
                        }
                    } else {
                        handler.sendMessage(handler.obtainMessage(FLAG_GET_VERIFY, null));
                    }
                }
            }).start();
        } else {
            verifyRelativeLayout.setEnabled(true);
            ToastUtil.show(SMSVerifyActivity.this, "手机号不能为空");
        }
    }

    /**
     * 初始化View
     */
    @SuppressLint("CutPasteId")
    private void initView() {

        // 接受是否是直接登录界面跳转而来
        parentPagename = this.getIntent().getStringExtra("pagename");
        // pagename selects the mode for the whole screen, "手机号验证码登录" for SMS login and "找回密码" for
        // password recovery, and is also shown as the title.
        PageTitleUtil.setPagename(this, parentPagename);
        PageTitleUtil.cancelSetting(this);

        mobile = (EditText) findViewById(R.id.sms_phone_mun_et);
        verifyCode = (EditText) findViewById(R.id.sms_verify_mun_et);
        // Both fields share this activity as TextWatcher, so afterTextChanged rechecks both
        // whichever one changed.
        mobile.addTextChangedListener(this);
        verifyCode.addTextChangedListener(this);

        verifyRelativeLayout = (RelativeLayout) findViewById(R.id.sms_get_num_layout);
        timeText = (TextView) findViewById(R.id.sms_time_tv);
        tips = (TextView) findViewById(R.id.sms_time_tips);
        verifyRelativeLayout.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                // Disabled at once so repeated taps do not start parallel requests; each failure
                // branch, here or in handler, enables it again.
                verifyRelativeLayout.setEnabled(false);
                // Login mode validates the number itself and lets the MOBILE_VALIDATE_CODE case
                // choose between the dialog and getVerifyCode; recovery mode calls getVerifyCode,
                // which runs its own check.
                if ("手机号验证码登录".equals(parentPagename)) {
                    MobclickAgent.onEvent(SMSVerifyActivity.this, "005");

                    final String phoneNum = mobile.getText().toString().trim();

                    if (phoneNum != null && !"".equals(phoneNum)) {
                        // 先验证手机号是否已经注册
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                Map<String, String> map = new TreeMap<>();
                                map.put("mobile", phoneNum);
                                Gson gson = new Gson();
                                String json = gson.toJson(map);
                                String encryptJSON = null;
                                try {
                                    encryptJSON = EncryptionUtil.encrypt(json);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                BaseBean baseBean = new YueJuHttpClient2(handler).postBeansFromServerForLR(9999, "/v101//patch/common/mobile/validate"
                                        , encryptJSON, 10000, "application/x-www-form-urlencoded", "POST");

                                // baseBean may be null, and the handler case then only enables the
                                // button.
                                Message message = new Message();
                                message.what = MOBILE_VALIDATE_CODE;
                                message.obj = baseBean;
                                handler.sendMessage(message);
                            }
                        }).start();

                    } else {
                        verifyRelativeLayout.setEnabled(true);
                        ToastUtil.show(SMSVerifyActivity.this, "手机号不能为空");
                    }

                } else if ("找回密码".equals(parentPagename)) {

                    getVerifyCode();
                }
            }
        });
        nextStep = (Button) findViewById(R.id.lr_confirm_btn);
        if ("手机号验证码登录".equals(parentPagename)) {
            nextStep.setText("登录");
            // Login mode registers this screen at creation; recovery mode adds it only after the
            // code passes, in the LOGIN case or in responseGetUserInfoByLogin.
            CloseActivityClass.activityList.add(this);
        } else if ("找回密码".equals(parentPagename)) {
            nextStep.setText("下一步");
        }
        nextStep.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                loadingDialogUtil = new LoadingDialogUtil(SMSVerifyActivity.this);

                // Login mode checks the code through the inherited httpClient, and the response
                // overrides below branch on the results; recovery mode posts the code to
                // PATH_LOGIN through loadJSON and continues in the LOGIN handler case.
                if ("手机号验证码登录".equals(parentPagename)) {
                    MobclickAgent.onEvent(SMSVerifyActivity.this, "006");

                    String mobileString = mobile.getText().toString();
                    String code = verifyCode.getText().toString();
                    httpClient.postCodeValidate(mobileString, code);
                } else if ("找回密码".equals(parentPagename)) {
                    nextStep.setText("下一步");

                    loadingDialogUtil.show();// 开启对话框

                    String mobileStr = mobile.getText().toString();
                    loadJSON(mobileStr);
                }
            }
        });
    }

    @Override
    protected void responseCodeValidate(BaseBean baseBean) {
        // Only state 0 continues: with zhisland "1" the number and code go to
        // RegisterPasswordActivity; otherwise the same dialog is relabeled and the login lookup is
        // requested. Non-zero states do nothing here.
        Meta meta = baseBean.getMeta();
        if (meta.getState() == 0) {
            if ("1".equals(zhisland)) {//不使用正和岛账号，跳转注册界面
                goRegisterPasswordActivity();
                return;
            }
            String mobileStr = mobile.getText().toString();
            loadingDialogUtil.setContent("正在登陆...");
            loadingDialogUtil.show();

            String userName = mobileStr;
            String code = verifyCode.getText().toString();
            httpClient.getLoginUserInfoForCode(userName, code);
        }
    }

    @Override
    protected void responseGetUserInfoByLogin(BaseBean baseBean) {
        super.responseGetUserInfoByLogin(baseBean);
        UserInfo userInfo = (UserInfo) baseBean.getData();
        Meta meta = baseBean.getMeta();

        // The user is stored in AppContent.LOGIN_USER_INFO and the number saved under "username"
        // only when the state is 0 and data is non-null; a state-0 response without data changes
        // nothing.
        if (meta.getState() == 0) {
            // 根据响应码跳转界面
            if (userInfo != null) {

                LogUtil.show("jsontoobject", userInfo.toString());
                AppContent.LOGIN_USER_INFO = userInfo;

                // 存储用户数据
                // 帐号
                HashMap<String, String> map = new HashMap<>();
                map.put("username", mobile.getText().toString());

                SharedUtil.saveSharedData(this, map);
                // 验证码登录进入的，获取用户详情后关闭界面
                if ("手机号验证码登录".equals(parentPagename)) {

                    // 获取用户信息
                    httpClient.getUserDetailsInfo("0");
                    CloseActivityClass.exitClient(this);
                } else if ("找回密码".equals(parentPagename)) {

                    // exitClient runs before this screen is added to activityList, so that call
                    // does not see the entry made on the next line.
                    CloseActivityClass.exitClient(this);
                    CloseActivityClass.activityList.add(this);
                    String mobileStr = mobile.getText().toString();
                    Intent intent = new Intent(this, NewPasswordActivity.class);
                    intent.putExtra("pagename", "设置密码");
                    intent.putExtra("mobile", mobileStr);
                    intent.putExtra("parentPage", "SMS");
                    startActivity(intent);
                }
            }

        } else {
            new AlertDialogNoTitle(this).seContent(meta.getMessage()).show();
        }
    }

    @Override
    public void responseMeta(int responseCode, Meta meta) {
        // Dismissed on every call; state 0 does nothing more, states 2 and 23 go to registration
        // with the typed number and code, and other states show the server message.
        loadingDialogUtil.dismiss();
        if (meta.getState() != 0) {
            if (2 == meta.getState() || 23 == meta.getState()) {
                goRegisterPasswordActivity();
            } else {
                new AlertDialogNoTitle(this).seContent(meta.getMessage()).show();
            }
        }
    }

    private void goRegisterPasswordActivity() {
        String mobileStr = mobile.getText().toString();
        // Reached from responseCodeValidate when zhisland is "1" and from responseMeta on states 2
        // or 23.
        Intent intent = new Intent(SMSVerifyActivity.this, RegisterPasswordActivity.class);
        intent.putExtra("pagename", "设置密码");
        intent.putExtra("mobile", mobileStr);
        intent.putExtra("verifyCode", verifyCode.getText().toString());
        startActivity(intent);
    }

    /**
     * post 请求获取验证码
     */
    private void postVerifyRequest(String data) {
        try {
            LogUtil.show("userInfo", data);
            GetVerifyRequestBean verifyRequestBean = new GetVerifyRequestBean();
            verifyRequestBean.setMobile(data);
            // The body is JSON from GetVerifyRequestBean, unlike the encrypted form body of the
            // number check; a null result still goes to FLAG_GET_VERIFY, which enables the button.
            BaseBean baseBean = new YueJuHttpClient2(handler).postBeansFromServer(9999, PATH_VERIFY_CODE
                    , verifyRequestBean, 10000, "application/json", "POST");

            Message message = new Message();
            message.what = FLAG_GET_VERIFY;
            message.obj = baseBean;
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 短信验证码登陆
     *
     * @param mobile 手机号
     */
    private void loadJSON(String mobile) {

        // The code is read on the UI thread when loadJSON is called, before the worker starts;
        // only the network call runs off the UI thread.
        final SMSLogin smsLogin = new SMSLogin();
        smsLogin.setCode(verifyCode.getText().toString());
        smsLogin.setMobile(mobile);
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    BaseBean baseBean = new YueJuHttpClient2(handler).postBeansFromServer(9999, PATH_LOGIN
                            , smsLogin, 10000, "application/json", "POST");
                    Message message = new Message();
                    message.what = LOGIN;
                    message.obj = baseBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.show("exception__", "出错了");
                }
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // With the number filled and the code empty the button is disabled, and typing one digit
        // of the code enables it.
        if (!"".equals(mobile.getText().toString()) && !"".equals(verifyCode.getText().toString())) {
            nextStep.setEnabled(true);
        } else {
            nextStep.setEnabled(false);
        }
    }
}
