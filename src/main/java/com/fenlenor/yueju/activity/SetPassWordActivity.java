/*
 * Lets the user set a password on one of two paths, picked by intent extras: changing the password
 * ("changepass") or finishing registration ("regsiter"). Text watchers strip CJK characters from
 * the password and enable the next button only while the trimmed password has at least 6
 * characters, and in register mode only while a name is also filled in. The click handler checks
 * the 6–20 length and sends either postNewPwd or registUser111. On the change path, a successful
 * response with code 16 triggers a login fetch; its user info is cached and saved, then the
 * handler fires three profile requests, and clearPage calls CloseActivityClass.exitClient once all
 * three have answered. On the register path, the returned user info leads to saving the
 * credentials and opening TradeActivity.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.MyJuCountBean;
import com.fenlenor.yueju.net.beans.UserBaseInfo;
import com.fenlenor.yueju.net.beans.UserInfo;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.net.beans.request.NewPwd;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.CloseActivityClass;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.widget.SwitchView;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 设置密码（点击密码后面的眼睛，密码显示，再点击眼睛密码隐藏.点击清除键，密码消除，
 * 点下一步，密码长度在6－20，可实现下一步并跳到交易页）
 */

public class SetPassWordActivity extends BaseActivity implements View.OnClickListener {

    private EditText edtPassword;
    private EditText edtName;
    private Intent intent;
    private SwitchView swvHidePassword;
    private Button btnNext, btnClose;
    private Button btnDeleteName;// 清除名字
    private Button delectButton;
    /**
     * Set to "SetPassWordActivity" by the handler just before the three follow-up profile requests
     * go out.
     */
    public static String frompage;
    private String phonenum;
    private String name;
    /**
     * Each of these three flags is set by one response callback and none is ever reset, so
     * clearPage fires only after all three have arrived, in any order.
     */
    private boolean isGetUserDetail = false;
    private boolean isGetUserBaseInfo = false;
    private boolean isGetMyJuCount = false;
    /**
     * Set to "flag" when registration succeeds and a "name" extra came with the intent; it stays
     * "" otherwise.
     */
    public static String flag = "";

    /**
     * Called after each of the three profile responses, so it acts on whichever of them comes
     * last.
     */
    private void clearPage() {
        if (isGetUserDetail && isGetUserBaseInfo && isGetMyJuCount) {
            CloseActivityClass.exitClient(this);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_set_password);
        // Registers this screen in the shared list kept by CloseActivityClass.
        CloseActivityClass.activityList.add(this);
        intent = getIntent();
        phonenum = intent.getStringExtra("phonenum");
        name = intent.getStringExtra("name");
        initView();
        String strPassword = "密码（6-20位，数字、字母或符号）";
        SpannableString sp = new SpannableString(strPassword);
        // The hint text is 18 chars long: indices 0–2 (the two-char label) get style0 and 2–18 get
        // style1; changing the text means changing these bounds, or setSpan throws for
        // out-of-range ends.
        sp.setSpan(new TextAppearanceSpan(this, R.style.style0), 0, 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new TextAppearanceSpan(this, R.style.style1), 2, 18,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        edtPassword.setHint(sp);
        String strRealName = "真实姓名（填写真实姓名才可通过认证）";
        SpannableString sp1 = new SpannableString(strRealName);
        // Same scheme for the 18-char name hint: the four-char label at 0–4, the rest at 4–18.
        sp1.setSpan(new TextAppearanceSpan(this, R.style.style0), 0, 4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp1.setSpan(new TextAppearanceSpan(this, R.style.style1), 4, 18,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        edtName.setHint(sp1);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends analytics event "543" on every resume, not only on first display.
        MobclickAgent.onEvent(this, "543");
    }

    private void initView() {
        delectButton = (Button) findViewById(R.id.delect_conten_btmn);
        btnDeleteName = (Button) findViewById(R.id.btnDeleteName);
        edtPassword = (EditText) findViewById(R.id.edtPassword);
        edtName = (EditText) findViewById(R.id.edtName);
        swvHidePassword = (SwitchView) findViewById(R.id.swvHidePassword);
        btnClose = (Button) findViewById(R.id.btnClose);
        btnNext = (Button) findViewById(R.id.btnNext);
        View deliver2 = findViewById(R.id.deliver2);
        btnClose.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        delectButton.setOnClickListener(this);
        btnDeleteName.setOnClickListener(this);
        // In change mode the button reads "完成" and the name row and its divider are hidden, since
        // only the password is sent.
        if (!TextUtils.isEmpty(intent.getStringExtra("changepass"))) {
            btnNext.setText("完成");
            edtName.setVisibility(View.GONE);
            deliver2.setVisibility(View.GONE);
        }
        MyTextWatcher myTextWatcher = new MyTextWatcher();
        MyTextWatcher1 myTextWatcher1 = new MyTextWatcher1();

        // The watchers are attached before edtName.setText, so a prefilled name already runs
        // MyTextWatcher1 and sets the initial button state.
        if (!TextUtils.isEmpty(intent.getStringExtra("regsiter"))) {
            edtPassword.addTextChangedListener(myTextWatcher);
            edtName.addTextChangedListener(myTextWatcher1);
            if (!TextUtils.isEmpty(name)) {

                edtName.setText(name);
                ToastUtil.show(getApplicationContext(), "岛邻您好！设置完密码即可完成注册。");
            }
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("changepass"))) {
            // Change-mode watcher: like MyTextWatcher, but it ignores the hidden name field.
            edtPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 过滤中文字符
                    String str = s.toString();
                    // This range runs from the CJK radicals to the end of the CJK Unified
                    // Ideographs, so it also takes kana and CJK punctuation.
                    String reg = "[\u2E80-\u9FFF]";// 匹配中文

                    Pattern pat = Pattern.compile(reg);
                    String repickStr = pat.matcher(str).replaceAll("");
                    // setText below fires onTextChanged again; the second pass finds nothing to
                    // strip, which ends the recursion. Trimming happens only when something was
                    // stripped, e.g. "ab中c " becomes "abc".
                    if (!str.equals(repickStr)) {
                        edtPassword.setText(repickStr.trim());

                        // setText puts the caret back at the start, so it is moved to the end of
                        // the text.
                        edtPassword.setSelection(edtPassword.getText()
                                .toString().trim().length());

                    }
                    // Only the lower bound of 6 is enforced here; the upper bound of 20 is checked
                    // only when the button is clicked.
                    if (TextUtils.isEmpty(edtPassword.getText().toString()
                            .trim())
                            || edtPassword.getText().toString().trim().length() < 6) {// 判断密码是否为空及不小于6
                        btnNext.setEnabled(false);
                        btnNext.setFocusable(false);
                        btnNext.setTextColor(getResources().getColor(
                                R.color.text_next_unenable));
                    } else {
                        btnNext.setTextColor(getResources().getColor(
                                R.color.index_page_meeting_classify_divider_line_color));
                        btnNext.setEnabled(true);
                        btnNext.setFocusable(true);
                    }
                    if (!TextUtils.isEmpty(edtPassword.getText().toString()
                            .trim())) {
                        delectButton.setVisibility(View.VISIBLE);
                    } else {
                        delectButton.setVisibility(View.GONE);
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
        swvHidePassword
                .setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                    @Override
                    public void toggleToOn(View view) {
                        swvHidePassword.setOpened(true);
                        // Changing the input type moves the cursor, so it is put back at the end
                        // if there is text.
                        edtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        if (!TextUtils.isEmpty(edtPassword.getText().toString()
                                .trim())) {
                            edtPassword.setSelection(edtPassword.getText()
                                    .toString().trim().length());
                        }
                    }

                    @Override
                    public void toggleToOff(View view) {
                        swvHidePassword.setOpened(false);
                        edtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                                | InputType.TYPE_CLASS_TEXT);
                        if (!TextUtils.isEmpty(edtPassword.getText().toString()
                                .trim())) {
                            edtPassword.setSelection(edtPassword.getText()
                                    .toString().trim().length());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnNext:
                // Trimmed length must be 6–20; e.g. 5 or 21 characters shows the toast and clears
                // the field.
                if (edtPassword.getText().toString().trim().length() < 6
                        || edtPassword.getText().toString().trim().length() > 20) {
                    Toast.makeText(getApplicationContext(), "密码格式不正确",
                            Toast.LENGTH_LONG).show();
                    edtPassword.setText("");
                } else {
                    // The two extras are checked separately, so if both are present both requests
                    // are sent.
                    if (!TextUtils.isEmpty(intent.getStringExtra("changepass"))) {
                        NewPwd newPwd = new NewPwd();
                        newPwd.setMobile(phonenum);
                        // The trimmed password is sent, and the same trimmed value is later used
                        // to log in and is saved.
                        newPwd.setPass(edtPassword.getText().toString().trim());
                        httpClient.postNewPwd(newPwd);
                    }
                    if (!TextUtils.isEmpty(intent.getStringExtra("regsiter"))) {
                        httpClient.registUser111(phonenum, edtName.getText().toString().trim(), edtPassword.getText().toString().trim());
                    }
                }
                break;
            case R.id.btnDeleteName:
                edtName.setText("");
                break;
            case R.id.delect_conten_btmn:
                edtPassword.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void responseMeta(int responseCode, Meta meta) {
        super.responseMeta(responseCode, meta);
        // Code 16 with state 0 is taken as a successful password change, and only the change path
        // acts on it.
        if (meta.getState() == 0 && 16 == responseCode) {
            if (!TextUtils.isEmpty(intent.getStringExtra("changepass"))) {      //修改密码
                // Reads the field again, so the new password is taken from the field as it is now,
                // not as it was sent.
                httpClient.getLoginUserInfo111(phonenum, edtPassword.getText().toString().trim());
            }
        }
    }

    @Override
    public void responseGetUserInfoByLogin(UserInfo userInfo) {       //修改密码获取用户信息
        super.responseGetUserInfoByLogin(userInfo);
        if (userInfo != null) {
            // Caches the login user globally, then saves the phone number and trimmed password as
            // shared data under "username"/"password".
            AppContent.LOGIN_USER_INFO = userInfo;
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("username", phonenum);
            map.put("password", edtPassword.getText().toString().trim());
            SharedUtil.saveSharedData(SetPassWordActivity.this, map);
            // Waits 500 ms before the handler starts the three profile requests.
            handler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    protected void responseGetUserBaseInfo(UserBaseInfo userBaseInfo) {
        // The cache is updated only for a non-null result, but the flag is set in any case, so a
        // null response still counts toward clearPage.
        if (userBaseInfo != null) {
            AppContent.USER_BASE_INFO = userBaseInfo;
        }
        isGetUserBaseInfo = true;
        clearPage();
    }

    @Override
    public void responseGetUserInfo400(UserInfo400ResponseBean userDetialsInfo) {
        // Same rule as the base info: the flag is set even when the result is null.
        if (userDetialsInfo != null) {
            AppContent.USER_DETIALS_INFO = userDetialsInfo;
        }
        isGetUserDetail = true;
        clearPage();
    }

    @Override
    protected void responseGetMyJuCount(MyJuCountBean myJuCountBean) {
        super.responseGetMyJuCount(myJuCountBean);
        isGetMyJuCount = true;
        clearPage();
    }

    /**
     * Ignores the message content; each message marks the login page for closing and requests the
     * three user records that clearPage waits for.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LoginRegisterActivity.isCloseLoginPage = true;
            frompage = "SetPassWordActivity";
            httpClient.getUserInfo400("0");
            httpClient.getUserBaseInfo("0");
            httpClient.getMyJuCount("0");

        }

    };

    /**
     * On the register path the credentials are saved the same way as on the change path, but this
     * screen then opens TradeActivity without finishing itself.
     */
    @Override
    public void responseGetUserInfoByRegist(UserInfo userInfo) {        //注册获取用户信息
        super.responseGetUserInfoByRegist(userInfo);
        if (userInfo != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("username", phonenum);
            map.put("password", edtPassword.getText().toString().trim());
            SharedUtil.saveSharedData(SetPassWordActivity.this, map);
            // This local intent hides the field of the same name inside this method only.
            Intent intent = new Intent(this, TradeActivity.class);
            if (!TextUtils.isEmpty(name)) {
                flag = "flag";
            }
            startActivity(intent);
        }
    }

    /**
     * Password watcher for register mode: strips CJK the same way, but also needs a non-empty name
     * to enable the button, and it shows or hides both clear buttons.
     */
    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            String str = s.toString();
            String reg = "[\u2E80-\u9FFF]";// 匹配中文

            Pattern pat = Pattern.compile(reg);
            String repickStr = pat.matcher(str).replaceAll("");
            if (!str.equals(repickStr)) {
                edtPassword.setText(repickStr.trim());

                edtPassword.setSelection(edtPassword.getText().toString().trim()
                        .length());

            }
            if (TextUtils.isEmpty(edtPassword.getText().toString().trim())
                    || TextUtils.isEmpty(edtName.getText().toString().trim())
                    || edtPassword.getText().toString().trim().length() < 6) {// 判断密码是否为空及不小于6
                btnNext.setEnabled(false);
                btnNext.setFocusable(false);
                btnNext.setTextColor(getResources().getColor(
                        R.color.text_next_unenable));
            } else {
                btnNext.setTextColor(getResources().getColor(
                        R.color.index_page_meeting_classify_divider_line_color));
                btnNext.setEnabled(true);
                btnNext.setFocusable(true);
            }
            if (!TextUtils.isEmpty(edtPassword.getText().toString().trim())) {
                delectButton.setVisibility(View.VISIBLE);
            } else {
                delectButton.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(edtName.getText().toString().trim())) {
                btnDeleteName.setVisibility(View.VISIBLE);
            } else {
                btnDeleteName.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Name watcher for register mode: no stripping, but the same enable and visibility checks, so
     * editing either field updates the button.
     */
    class MyTextWatcher1 implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (TextUtils.isEmpty(edtPassword.getText().toString().trim())
                    || TextUtils.isEmpty(edtName.getText().toString().trim())
                    || edtPassword.getText().toString().trim().length() < 6) {// 判断密码是否为空及不小于6
                btnNext.setEnabled(false);
                btnNext.setFocusable(false);
                btnNext.setTextColor(getResources().getColor(
                        R.color.text_next_unenable));
            } else {
                btnNext.setTextColor(getResources().getColor(
                        R.color.index_page_meeting_classify_divider_line_color));
                btnNext.setEnabled(true);
                btnNext.setFocusable(true);
            }
            if (!TextUtils.isEmpty(edtPassword.getText().toString().trim())) {
                delectButton.setVisibility(View.VISIBLE);
            } else {
                delectButton.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(edtName.getText().toString().trim())) {
                btnDeleteName.setVisibility(View.VISIBLE);
            } else {
                btnDeleteName.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
