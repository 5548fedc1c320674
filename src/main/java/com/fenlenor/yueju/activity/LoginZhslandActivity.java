/*
 * Signs a user in with a Zhsland account name and password, then follows a chain of server replies
 * that ends either in CloseActivityClass.exitClient or in opening UserInfoActivity. The login
 * button posts the credentials through httpClient2. A successful reply stores the user in
 * AppContent, saves the credentials to shared data and requests the user details. The details
 * reply chooses between the profile-completion dialog, the sync dialog and exit. A sync choice
 * posts a sync request, whose reply refetches base info and details. The fields userInfo,
 * userDetialsInfo, isShowDialog and isTongbu carry state between these callbacks, so the callbacks
 * depend on running in this order.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.UserBaseInfo;
import com.fenlenor.yueju.net.beans.User400BaseInfoVo;
import com.fenlenor.yueju.net.beans.UserInfo;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.util.AlertDialogNoTitle;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleContentDoubleBtnCancelListenUtil;
import com.fenlenor.yueju.util.AlertDialogZhslandPerfectUserinfoDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.CloseActivityClass;
import com.fenlenor.yueju.util.DeleteStringUtil;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.widget.SwitchViewZhsland;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity watches both input fields itself, so every edit in either field ends in
 * afterTextChanged, which gates the login button.
 */
public class LoginZhslandActivity extends BaseActivity2 implements TextWatcher {
    private TextView fogetpassword;
    private Button button, loginButton;
    private EditText usernameEt, passwordEt;
    private Button phoneNumDeleteButton;
    private UserInfo userInfo;
    private User400BaseInfoVo userDetialsInfo;
    /**
     * Each login reply sets this true, and a successful sync sets it false; a details reply may
     * open the sync dialog or exit only while it is true.
     */
    private Boolean isShowDialog = false;
    private LoadingDialogUtil loadingDialogUtil;
    /**
     * Records which sync button was pressed, true for 同步, so responsePostTongbu knows whether to
     * offer profile completion.
     */
    private Boolean isTongbu = false;
    /**
     * Captured when the login button is pressed; these captured values are the ones saved to
     * shared data, not whatever the fields hold when the reply arrives.
     */
    private String userName, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_zhsland);
        // Registers this screen in the shared list kept by CloseActivityClass.
        CloseActivityClass.activityList.add(this);
        initView();
    }

    private void initView() {
        phoneNumDeleteButton = (Button) findViewById(R.id.login_zhsland__phone_num_delect_conten_btn);
        usernameEt = (EditText) findViewById(R.id.login_zhsland_user_name_et);
        DeleteStringUtil.delectString(usernameEt, phoneNumDeleteButton);

        passwordEt = (EditText) findViewById(R.id.login_zhsland_password_et);
        usernameEt.addTextChangedListener(this);
        passwordEt.addTextChangedListener(this);
        // 返回按钮
        TextView btn = (TextView) findViewById(R.id.login_zhsland_back_tv);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final SwitchViewZhsland viewSwitch = (SwitchViewZhsland) findViewById(R.id.login_zhsland_switch_password_visiable_btn);
        viewSwitch.setOnStateChangedListener(new SwitchViewZhsland.OnStateChangedListener() {
            @Override
            public void toggleToOn(View v) {
                viewSwitch.setOpened(true);
                passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                DeleteStringUtil.setSelectionPosition(passwordEt);
            }

            @Override
            public void toggleToOff(View v) {
                viewSwitch.setOpened(false);
                // Turning the switch off restores TYPE_CLASS_TEXT combined with the password
                // variation, which masks the characters again; each toggle then reapplies the
                // selection through DeleteStringUtil.
                passwordEt.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                DeleteStringUtil.setSelectionPosition(passwordEt);
            }
        });
        button = (Button) findViewById(R.id.delect_conten_btmn);
        // The clear button starts hidden; afterTextChanged shows it once the trimmed password is
        // non-empty and uses GONE when the password becomes blank again.
        button.setVisibility(View.INVISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordEt.setText("");
                button.setVisibility(View.GONE);
            }
        });
        //登录
        loginButton = (Button) findViewById(R.id.login_zhsland_login_btn);
        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                userName = usernameEt.getText().toString();
                password = passwordEt.getText().toString();
                // A new loading dialog is created on every press and kept in the field, so later
                // callbacks dismiss the most recent one.
                loadingDialogUtil = new LoadingDialogUtil(LoginZhslandActivity.this);
                loadingDialogUtil.setContent("正在登录...");
                loadingDialogUtil.show();
                httpClient2.postZhslandLogin(userName, password);
            }
        });
    }

    @Override
    protected void responsePostZhslandLogin(BaseBean bean) {
        // Marks this as a fresh login, so the details reply that follows may show the sync dialog
        // or exit.
        isShowDialog = true;
        Meta meta = bean.getMeta();
        userInfo = (UserInfo) bean.getData();
        int state = meta.getState();
        if (state == 0) {//登录成功
            if (userInfo != null) {
                // A password under six characters stops the flow here, before anything is stored;
                // for example "12345" dismisses the loading dialog and shows 密码格式错误.
                if (passwordEt.getText().toString().length() < 6) {
                    if (loadingDialogUtil != null) {
                        loadingDialogUtil.dismiss();
                    }
                    ToastUtil.show(LoginZhslandActivity.this, "密码格式错误！");
                    return;
                }
                AppContent.LOGIN_USER_INFO = userInfo;
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("username", userName);
                map.put("password", password);
                map.put("login_type", "zhsland");
                // The saved map holds the name and password captured at button press, plus the
                // login type "zhsland".
                SharedUtil.saveSharedData(LoginZhslandActivity.this, map);
                System.out.println("LOGIN INFO usernameEt=" + usernameEt + " passwordEt=" + passwordEt);
                // The loading dialog stays up through this request and is dismissed in
                // responseGetUsetDetialsInfo.
                httpClient2.getUserDetailsInfo("0");
            }
        } else {//登录失败！
            if (loadingDialogUtil != null) {
                loadingDialogUtil.dismiss();
            }
            // On any non-zero state, the server's message is shown in a dialog and the user stays
            // on this screen.
            new AlertDialogNoTitle(LoginZhslandActivity.this)
                    .seContent(meta.getMessage())
                    .cencalBtnOnclickListener().show();
        }
    }

    @Override
    public void responseGetUsetDetialsInfo(BaseBean bean) {
        super.responseGetUsetDetialsInfo(bean);
        if (loadingDialogUtil != null) {
            loadingDialogUtil.dismiss();
        }
        Meta meta = bean.getMeta();
        userDetialsInfo = (User400BaseInfoVo) bean.getData();
        int state = meta.getState();
        if (state == 0) {
            if (userDetialsInfo != null) {
                // Each successful details reply wraps the details in a new response bean,
                // replacing any earlier AppContent.USER_DETIALS_INFO.
                AppContent.USER_DETIALS_INFO = new UserInfo400ResponseBean();
                AppContent.USER_DETIALS_INFO.setUserInfo(userDetialsInfo);
                // A status of null or "5" leads to exit; any other status offers the sync dialog.
                String state1 = userDetialsInfo.getStatus();
                if ("1".equals(userDetialsInfo.getIsNeighborhood())) {//是邻里号用户
                    // When isNew is "0", a neighborhood user goes to profile completion whatever
                    // the value of isShowDialog.
                    if ("0".equals(userInfo.getIsNew())) {//未登陆条约app，完善個人信息
                        showPerfectDialog();
                    } else {
                        // This branch is skipped for the details reply that follows a sync,
                        // because responsePostTongbu cleared isShowDialog before refetching.
                        if (isShowDialog) {
                            if (state1 == null || "5".equals(state1)) {
                                CloseActivityClass.exitClient(LoginZhslandActivity.this);
                            } else {
                                showTongbuDialog();
                            }
                        }
                    }

                } else {//非邻里号用户
                    // A non-neighborhood user with isNew "0" exits directly, with no dialog.
                    if ("0".equals(userInfo.getIsNew())) {
                        CloseActivityClass.exitClient(LoginZhslandActivity.this);
                    } else {
                        if (isShowDialog) {
                            if (state1 == null || "5".equals(state1)) {
                                CloseActivityClass.exitClient(LoginZhslandActivity.this);
                            } else {
                                showTongbuDialog();
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Both buttons call exitClient. Only the confirm button then opens UserInfoActivity with uid
     * "0", and it does so after the exit call.
     */
    private void showPerfectDialog() {
        new AlertDialogZhslandPerfectUserinfoDoubleBtnUtil(LoginZhslandActivity.this)
                .cancelBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {
                        CloseActivityClass.exitClient(LoginZhslandActivity.this);
                    }
                })
                .confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                    @Override
                    public void click() {
                        CloseActivityClass.exitClient(LoginZhslandActivity.this);
                        Intent intent = new Intent();
                        intent.setClass(LoginZhslandActivity.this, UserInfoActivity.class);
                        intent.putExtra("uid", "0");
                        startActivity(intent);
                    }
                })
                .show();
    }

    private void showTongbuDialog() {
        // The ids are read from the details set by the latest details reply, so this dialog must
        // only be shown after userDetialsInfo is filled.
        final String zhislandId = userDetialsInfo.getZhislandId();
        final String baseRank = userDetialsInfo.getZhislandIdentity();
        new AlertDialogNoTitleDoubleContentDoubleBtnCancelListenUtil(
                LoginZhslandActivity.this).seContent("您是否要将您在正和岛的信息",
                "同步到约局？").setCancelText("不同步")
                .cencalBtnOnclickListener(new DialogConfirmBtnClick() {

                    @Override
                    public void click() {
                        // 不同步 posts sync flag "1" and 同步 posts "0"; both show a fresh loading
                        // dialog that responsePostTongbu dismisses.
                        isTongbu = false;
                        loadingDialogUtil = new LoadingDialogUtil(LoginZhslandActivity.this);
                        loadingDialogUtil.show();
                        httpClient2.postTongbu("1", zhislandId, baseRank);
                    }
                }).setConfirmBtnText("同步")
                .confirmBtnOnclickListener(new DialogConfirmBtnClick() {

                    @Override
                    public void click() {
                        isTongbu = true;
                        loadingDialogUtil = new LoadingDialogUtil(LoginZhslandActivity.this);
                        loadingDialogUtil.show();
                        httpClient2.postTongbu("0", zhislandId, baseRank);
                    }
                }).show();
    }

    @Override
    protected void responsePostTongbu(BaseBean bean) {
        super.responsePostTongbu(bean);
        if (loadingDialogUtil != null) {
            loadingDialogUtil.dismiss();
        }
        Meta meta = bean.getMeta();
        int state = meta.getState();
        if (state == 0) {
            // This is cleared before the refetch, so the details reply that follows does not
            // reopen the sync dialog.
            isShowDialog = false;
            // Both refetches are only issued here; the routing below runs without waiting for
            // their replies.
            httpClient2.getUserBaseInfo("0");
            httpClient2.getUserDetailsInfo("0");
            // Profile completion is offered only to a user who chose 同步 and is a neighborhood
            // user; every other successful sync exits.
            if (isTongbu) {
                if ("1".equals(userDetialsInfo.getIsNeighborhood())) {//是邻里号用户
                    showPerfectDialog();
                } else {
                    CloseActivityClass.exitClient(LoginZhslandActivity.this);
                }

            } else {
                CloseActivityClass.exitClient(LoginZhslandActivity.this);
            }

        } else if (state == 20 || state == 21) {
            // For state 20 or 21, the server message is shown in a dialog, and the exit happens
            // only when its button is pressed; any other failure shows a toast and exits at once.
            new AlertDialogNoTitle(LoginZhslandActivity.this).seContent(meta.getMessage())
                    .cancelBtnOnclickListener(new DialogConfirmBtnClick() {
                        @Override
                        public void click() {
                            CloseActivityClass.exitClient(LoginZhslandActivity.this);
                        }
                    }).show();
        } else {
            ToastUtil.show(LoginZhslandActivity.this, meta.getMessage());
            CloseActivityClass.exitClient(LoginZhslandActivity.this);
        }
    }

    @Override
    protected void responseGetUserBaseInfo(UserBaseInfo userBaseInfo) {
        super.responseGetUserBaseInfo(userBaseInfo);
        // A null reply leaves the stored AppContent.USER_BASE_INFO unchanged.
        if (userBaseInfo != null) {
            AppContent.USER_BASE_INFO = userBaseInfo;
        }
    }

    /**
     * TextWatcher requires this callback and onTextChanged; they are left empty because all the
     * work happens in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the password is trimmed. For example, name "abc" with password "   " trims to "",
        // so login is disabled and the clear button is hidden, while a name of " " still counts as
        // filled.
        String password = passwordEt.getText().toString().trim();
        if (!"".equals(usernameEt.getText().toString())
                && !"".equals(password)) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
        if (password.length() > 0 && !"".equals(password)) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }
}
