/*
 * Runs the sign-in screen. Opening it wipes stored login data, stops push delivery, hides the
 * index page's red dot and reads an optional LoginReason extra. The login button shows a loading
 * dialog and sends the username and password through httpClient, and the replies come back through
 * the response callbacks here. A successful user reply stores the user in AppContent and saves the
 * credentials. After 500 ms the handler requests detail, base-info and count data and calls
 * exitClient. Error states arrive in responseMeta, and text watchers keep the login and clear
 * buttons in step with the fields.
 */
package com.fenlenor.yueju.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.MyJuCountBean;
import com.fenlenor.yueju.net.beans.UserBaseInfo;
import com.fenlenor.yueju.net.beans.User400BaseInfoVo;
import com.fenlenor.yueju.net.beans.UserInfo;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.CloseActivityClass;
import com.fenlenor.yueju.util.DeleteStringUtil;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.LogUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.widget.SwitchView;

import java.util.HashMap;

/**
 * * 登录界面
 * 
 */
public class LoginPageActivity extends BaseActivity implements OnClickListener,
        TextWatcher {

    /**
     * 密码输入框
     */
    private EditText passwordEt;
    /**
     * 用户名输入框
     */
    private EditText usernameEt;
    /**
     * 登录按钮
     */
    private Button loginButton;
    /**
     * 用户名清除按钮
     */
    private Button phoneNumDeleteButton;
    /**
     * 密码框后面的密码消楚
     */
    private Button button;

    /**
     * 忘记密码 button
     */
    private TextView fogetpassword;

    /**
     * A new dialog is made on each login tap and the field is null before the first tap, so every
     * dismiss call here checks for null first.
     */
    private LoadingDialogUtil loadingDialogUtil;

    /**
     * 登录原因，如token过期
     */
    private String loginReason = "normal";

    /**
     * 未注册
     */
    private final int UNRREGIST = 2;

    /**
     * 关闭了这个login界面
     */
    public static Boolean isCloseLoginPage = false;
    public static MyJuCountBean myJuCountBean;

    /**
     * 道临登录
     */
    private RelativeLayout daolingLogin;

    /**
     * A network failure closes the loading dialog, so the screen is not left blocked after a
     * failed request.
     */
    @Override
    public void requestNetWorkErr(int errorResponseCode) {
        super.requestNetWorkErr(errorResponseCode);
        if (loadingDialogUtil != null) {
            loadingDialogUtil.dismiss();
        }
    }

    /**
     * Posted only by responseGetUserInfoByLogin, 500 ms after a successful login; the message
     * contents are never read.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Starts three follow-up requests. The detail and base-info replies are stored in
            // AppContent by responseGetUsetDetialsInfo and responseGetUserBaseInfo.
            httpClient.getUserDetailsInfo("0");
            httpClient.getUserBaseInfo("0");
            httpClient.getMyJuCount("0");

            // The three known reasons are all handled the same way; any other reason string
            // matches no branch, and the screen stays open.
            if (loginReason.equals("normal")) {
                CloseActivityClass.exitClient(LoginPageActivity.this);
                overridePendingTransition(R.anim.out_to_top, R.anim.in_from_top);
            } else if (loginReason.equals("token_overdue")) {
                CloseActivityClass.exitClient(LoginPageActivity.this);
                overridePendingTransition(R.anim.out_to_top, R.anim.in_from_top);
            } else if (loginReason.equals("not_login")) {
                CloseActivityClass.exitClient(LoginPageActivity.this);
                overridePendingTransition(R.anim.out_to_top, R.anim.in_from_top);
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_page);
        CloseActivityClass.activityList.add(this);
        // Set to true as soon as the page opens, and set again when the back control is tapped.
        isCloseLoginPage = true;
        // 退出登录时 不能接收到推送
        JPushInterface.stopPush(this);
        // Sign-in starts from a clean state: the user_info_spf_name preferences and everything
        // SharedUtil stores are cleared before any field is shown.
        SharedPreferences sp = getSharedPreferences("user_info_spf_name", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
        // 清空SharedUtil储存的数据
        SharedUtil.clearData(this);

        // IndexPageActivity的redPontTextView_index_page可能为空
        if (IndexPageActivity.redPontTextView_index_page != null) {
            IndexPageActivity.redPontTextView_index_page.setVisibility(View.GONE);
        }

        // LoginReason comes from the launching intent. A missing, null or empty value keeps the
        // default normal, while a value such as token_overdue replaces it and picks the handler's
        // branch.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String s = bundle.getString("LoginReason");
            if (s != null && !s.equals("")) {
                loginReason = s;
            }
        }
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Reads the intent directly rather than loginReason. When the screen was opened for
            // token_overdue, backing out first starts IndexPageActivity and only then calls
            // exitClient.
            if (getIntent().hasExtra("LoginReason") && "token_overdue".equals(getIntent().getStringExtra("LoginReason"))) {
                Intent backIntent = new Intent(LoginPageActivity.this, IndexPageActivity.class);
                startActivity(backIntent);
            }
            if (null != loadingDialogUtil) {
                loadingDialogUtil.dismiss();
            }
            CloseActivityClass.exitClient(LoginPageActivity.this);
            overridePendingTransition(R.anim.out_to_top, R.anim.in_from_top);
            // The key is consumed, so the superclass never sees it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void responseGetUserInfoByLogin(UserInfo userInfo) {
        super.responseGetUserInfoByLogin(userInfo);
        if (null != userInfo) {
            // This check runs only after the server has answered. A password shorter than six
            // characters, for example five, shows a format error, and the user is then neither
            // stored nor is the handler posted.
            if (passwordEt.getText().toString().length() < 6) {
                ToastUtil.show(this, "密码格式错误！");
            } else {
                LogUtil.show("jsontoobject", userInfo.toString());
                // Makes the user available app-wide through AppContent, and writes the typed
                // username and password with SharedUtil.
                AppContent.LOGIN_USER_INFO = userInfo;
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("username", usernameEt.getText().toString());
                hashMap.put("password", passwordEt.getText().toString());
                SharedUtil.saveSharedData(LoginPageActivity.this, hashMap);
                // The 500 ms delay hands the follow-up requests and the closing step to the
                // handler.
                handler.sendEmptyMessageDelayed(0, 500);
            }
        }
    }

    @Override
    protected void responseGetUserBaseInfo(UserBaseInfo userBaseInfo) {
        // Null replies are ignored, leaving any earlier value in AppContent.
        if (null != userBaseInfo) {
            AppContent.USER_BASE_INFO = userBaseInfo;
        }
    }

    @Override
    public void responseGetUsetDetialsInfo(User400BaseInfoVo userDetialsInfo) {
        if (null != userDetialsInfo) {
            // Each non-null reply replaces AppContent.USER_DETIALS_INFO with a new bean that wraps
            // the detail record.
            AppContent.USER_DETIALS_INFO = new UserInfo400ResponseBean();
            AppContent.USER_DETIALS_INFO.setUserInfo(userDetialsInfo);
        }
    }

    @Override
    public void responseMeta(int responseCode, Meta meta) {
        // Requires a non-null meta. The loading dialog is closed for every state. State 0 shows
        // nothing more, state 2 (UNRREGIST) offers registration, and any other state, for example
        // 5, shows the server message in a plain dialog.
        int state = meta.getState();
        if (loadingDialogUtil != null) loadingDialogUtil.dismiss();
        switch (state) {
            case 0:
                break;
            case UNRREGIST:
                // The confirm button opens RegisterActivity with the same pagename extra that the
                // register button uses.
                AlertDialogNoTitleDoubleBtnUtil alertDialogNoTitleDoubleBtnUtil = new AlertDialogNoTitleDoubleBtnUtil(
                        this);
                alertDialogNoTitleDoubleBtnUtil
                        .seContent("这个手机号尚未注册")
                        .confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                            @Override
                            public void click() {
                                // 跳转到注册界面
                                Intent intent = new Intent();
                                intent.setClass(LoginPageActivity.this,
                                        RegisterActivity.class);
                                intent.putExtra("pagename", "注册约局账号");
                                startActivity(intent);
                            }
                        }).setConfirmBtnText("立即注册").show();
                break;
            default:
                new AlertDialogNoTitle(this).seContent(meta.getMessage()).show();
                break;
        }

    }

    private void initViews() {
        // The alternative login tile only starts LoginZhslandActivity, and this screen remains
        // underneath it.
        daolingLogin = (RelativeLayout) findViewById(R.id.login_page_daolling_login_logo_layout);
        daolingLogin.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.setClass(LoginPageActivity.this,
                        LoginZhslandActivity.class);
                startActivity(intent);
            }
        });
        phoneNumDeleteButton = (Button) findViewById(R.id.login_page_phone_num_delect_conten_btmn);
        usernameEt = (EditText) findViewById(R.id.user_name_et);
        DeleteStringUtil.delectString(usernameEt, phoneNumDeleteButton);
        passwordEt = (EditText) findViewById(R.id.password_et);
        // Both fields use this activity as their TextWatcher, so any edit to either field reruns
        // afterTextChanged.
        usernameEt.addTextChangedListener(this);
        passwordEt.addTextChangedListener(this);

        Button btn = (Button) findViewById(R.id.back_btn);
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = getIntent();
                // The back control sets the static flag again and leaves with the same slide
                // animation as the back key.
                isCloseLoginPage = true;
                CloseActivityClass.exitClient(LoginPageActivity.this);
                overridePendingTransition(R.anim.out_to_top, R.anim.in_from_top);
            }
        });
        final SwitchView viewSwitch = (SwitchView) findViewById(R.id.switch_password_visiable_btn);
        viewSwitch
                .setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

                    // Turning the switch on shows the password as plain text and turning it off
                    // masks it again; each side sets the switch state itself before changing the
                    // input type.
                    @Override
                    public void toggleToOn(View view) {
                        viewSwitch.setOpened(true);
                        // 明文显示
                        passwordEt
                                .setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        // 设置光标位置，防止显示密码后，密码输出框光标不显示
                        DeleteStringUtil.setSelectionPosition(passwordEt);
                    }

                    @Override
                    public void toggleToOff(View view) {
                        viewSwitch.setOpened(false);
                        passwordEt.setInputType(InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        // 设置光标位置，防止显示密码后，密码输出框光标不显示
                        DeleteStringUtil.setSelectionPosition(passwordEt);
                    }
                });

        fogetpassword = (TextView) findViewById(R.id.foget_password_tv_btn);
        fogetpassword.setOnClickListener(this);
        button = (Button) findViewById(R.id.delect_conten_btmn);
        // The password clear button starts hidden, and afterTextChanged later switches it between
        // VISIBLE and GONE.
        button.setVisibility(View.INVISIBLE);
        button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Clearing the text also fires afterTextChanged, which hides this button and
                // disables login.
                passwordEt.setText("");
                button.setVisibility(View.GONE);
            }
        });
        // 无密码登陆
        TextView noPwdLogin = (TextView) findViewById(R.id.login_without_password_tv_btn);
        noPwdLogin.setOnClickListener(this);

        loginButton = (Button) findViewById(R.id.login_btn);
        loginButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The fields are sent untrimmed, even though afterTextChanged trims the password
                // when deciding whether to enable this button.
                String userName = usernameEt.getText().toString();
                String password = passwordEt.getText().toString();

                loadingDialogUtil = new LoadingDialogUtil(LoginPageActivity.this);
                loadingDialogUtil.setContent("正在登录...");
                loadingDialogUtil.show();
                httpClient.getLoginUserInfo111(userName, password);
            }
        });

        Button buttonRegist = (Button) findViewById(R.id.regist_btn);
        buttonRegist.setOnClickListener(this);
    }

    @Override
    public void onClick(View arg0) {
        // One intent serves all three links. Each case sets its own target and pagename, and any
        // other id starts nothing.
        Intent intent = new Intent();
        switch (arg0.getId()) {
            case R.id.login_without_password_tv_btn:
                // 清空用户保存信息
                SharedPreferences sp = getSharedPreferences("user_info_spf_name", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.clear();
                editor.commit();
                MobclickAgent.onEvent(this, "004");
                intent.setClass(LoginPageActivity.this, SMSVerifyActivity.class);
                intent.putExtra("pagename", "手机号验证码登录");
                startActivity(intent);
                break;
            case R.id.foget_password_tv_btn:
                intent.setClass(LoginPageActivity.this, SMSVerifyActivity.class);
                intent.putExtra("pagename", "找回密码");
                startActivity(intent);
                break;
            case R.id.regist_btn:
                MobclickAgent.onEvent(this, "001");
                intent.setClass(LoginPageActivity.this, RegisterActivity.class);
                intent.putExtra("pagename", "注册约局账号");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        // Login is enabled only when the username is non-empty and the password is non-empty after
        // trimming. For example, username 138 with a password of three spaces trims to an empty
        // string and keeps login disabled, while a username of one space counts as filled.
        String pwd = passwordEt.getText().toString().trim();
        if (!"".equals(usernameEt.getText().toString()) && !"".equals(pwd)) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
        // The clear button follows the trimmed password, so a password made only of whitespace
        // hides it.
        if (pwd.length() > 0 && !"".equals(pwd)) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * The other two TextWatcher callbacks are required by the interface and do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

}
