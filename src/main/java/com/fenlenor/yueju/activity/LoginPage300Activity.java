/*
 * Runs phone-number login with a four-digit code, plus voice-code and WeChat routes, and then
 * walks the post-login chain before the page closes. A successful login response stores the uid
 * and asks for the user detail and base info. The detail response asks for the IM token. The token
 * response connects RongIMClient, and a successful connect posts to closeHandler, which finishes
 * the page or opens the profile-supply page. The four code fields move focus among themselves by
 * turning focusability on and off. The SMS and voice countdown threads share curVerifyCounter and
 * verifyBtnClickAble, and pressing back twice within three seconds ends the process.
 */
package com.fenlenor.yueju.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.net.YueJuHttpClient2;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ImTokenResponseBean;
import com.fenlenor.yueju.net.beans.Login300ResponseBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.NoBIndWxResponseBean;
import com.fenlenor.yueju.net.beans.UserBaseInfo;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.net.beans.request.GetVerifyRequestBean;
import com.fenlenor.yueju.sound.MediaPlayerUtil;
import com.fenlenor.yueju.util.AlertDialogHavaTitleSingleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.LogUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.fenlenor.yueju.util.SoftKeyBoardUtil;
import com.fenlenor.yueju.util.ToastUtil;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements the WeChat callback interface, but onReq and onResp are empty; the WeChat login code
 * reaches this page through the static bindWXHandler instead.
 */
public class LoginPage300Activity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Set to true when the WeChat icon is tapped. The same click sets the flags of the same name
     * on four other activities to false.
     */
    public static boolean isBindWX = false;

    /**
     * Seconds elapsed in the current countdown. The SMS thread and the voice thread both reset it
     * to 0 and count to 60, and both write it from background threads.
     */
    private int curVerifyCounter;
    /**
     * Null until a login response carries data; responseGetUserInfo400 asks for the IM token only
     * after this is set.
     */
    private String loginUid;
    /**
     * Built in onCreate before any response arrives, because the user info callbacks use it to
     * turn beans into JSON for SharedUtil.
     */
    private Gson gson;

    private LinearLayout protocalLayout;
    private TextView protocalTv;
    private Button loginBtn;
    private ImageView phoneCodeDeleteIv;

    private EditText userPhoneNumEt;
    private Button getSmsCodeBtn;

    /**
     * Replaces the cached user detail in AppContent and persists it as JSON; a null response
     * changes nothing and starts no IM step.
     */
    @Override
    public void responseGetUserInfo400(UserInfo400ResponseBean userInfo400ResponseBean) {
        super.responseGetUserInfo400(userInfo400ResponseBean);
        if (userInfo400ResponseBean != null) {

            AppContent.USER_DETIALS_INFO = userInfo400ResponseBean;
            HashMap<String, String> saveMap = new HashMap<String, String>();
            // Serializes the static that was just assigned, so the saved copy and the in-memory
            // copy match.
            saveMap.put("login_user_detail_info", gson.toJson(AppContent.USER_DETIALS_INFO));
            SharedUtil.saveSharedData(LoginPage300Activity.this, saveMap);

            // The IM token is asked for once the detail is here, as closeHandler reads it after
            // the IM connect.
            if (loginUid != null) {
                httpClient.getIMToken(loginUid);
            }
        }

    }

    /**
     * Caches and persists the base info in the same way as the detail. This response plays no part
     * in the chain that closes the page.
     */
    @Override
    protected void responseGetUserBaseInfo(UserBaseInfo userBaseInfo) {
        super.responseGetUserBaseInfo(userBaseInfo);
        if (userBaseInfo != null) {

            AppContent.USER_BASE_INFO = userBaseInfo;
            HashMap<String, String> saveMap = new HashMap<String, String>();
            saveMap.put("login_user_base_info", gson.toJson(AppContent.USER_BASE_INFO));
            SharedUtil.saveSharedData(LoginPage300Activity.this, saveMap);

        }
    }

    /**
     * Called after getLoginAndRegist. Every non-null response shows the server message, saves the
     * phone number and fires both info requests; no state code is checked first.
     */
    @Override
    public void responseGetLogin300ResponseBean(BaseBean meta) {
        super.responseGetLogin300ResponseBean(meta);
        if (meta != null) {

            ToastUtil.show(LoginPage300Activity.this, meta.getMeta().getMessage());

            HashMap<String, String> map = new HashMap<String, String>();
            // Reads the phone field again at response time and saves it under the username key.
            map.put("username", userPhoneNumEt.getText().toString());
            SharedUtil.saveSharedData(LoginPage300Activity.this, map);


            // Whatever page opened this one, the user detail and base info are fetched; the page
            // closes after the IM connect (closeHandler).
            httpClient.getUserInfo400("0");
            // Both requests pass "0", the same argument in each case.
            httpClient.getUserBaseInfo("0");

            // The push alias is deleted only when a previous user token is held, meaning it is
            // neither null nor empty.
            if (AppContent.SAVE_USER_TOKEN != null && !AppContent.SAVE_USER_TOKEN.equals("")) {
                /**
                 * jpush删除alias 接口
                 **/
                httpClient.deleteJpushAlias();
            }

            // The IM token request needs the uid from the login data; it is sent once the user
            // detail has arrived. With no data, no IM connect happens and closeHandler is never
            // triggered.
            if (meta.getData() != null) {
                // Assumes the data is a Login300ResponseBean; any other type would throw
                // ClassCastException here.
                Login300ResponseBean login300ResponseBean = (Login300ResponseBean) meta.getData();
                loginUid = login300ResponseBean.getUid();
            }
        }
    }

    /**
     * Saves the IM token under a preferences key, then connects. The closing path depends on the
     * connect's onSuccess.
     */
    @Override
    public void responseGetImToken(ContentBean contentBean) {
        super.responseGetImToken(contentBean);
        if (contentBean != null) {

            ImTokenResponseBean imTokenResponseBean = (ImTokenResponseBean) contentBean;

            HashMap<String, String> saveMap = new HashMap<String, String>();
            saveMap.put("rong_yun_user_token", imTokenResponseBean.getToken());
            SharedUtil.saveSharedData(LoginPage300Activity.this, saveMap);

            // Connects only in the app's main process, whose name equals the package name; a
            // secondary process named, say, package plus ":push" stores the token but skips the
            // connect.
            if (getApplicationInfo().packageName.equals(YueJuApplication.getCurProcessName(getApplicationContext()))) {
                // Only onSuccess acts. A wrong token or an error posts nothing, so the login page
                // stays open.
                RongIMClient.connect(imTokenResponseBean.getToken(), new RongIMClient.ConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {
                    }

                    @Override
                    public void onSuccess(String userid) {
                        // closeHandler was created on the main thread, so the profile check runs
                        // there and can touch views and start activities.
                        closeHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
            }
        }
    }

    /**
     * For response code 64, state 32 shows the protocol layout and any other state hides it; other
     * response codes leave it as it is.
     */
    @Override
    public void responseMeta(int responseCode, Meta meta) {
        super.responseMeta(responseCode, meta);

        if (responseCode == 64) {
            if (meta.getState() == 32) {
                protocalLayout.setVisibility(View.VISIBLE);
            } else {

                protocalLayout.setVisibility(View.GONE);
            }

        }

    }

    // 登录成功后根据资料完整性跳转或关闭登录页
    private Handler closeHandler = new Handler() {

        // what 0 chooses where to go after login from how complete the profile is; what 1 only
        // finishes.
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // The profile counts as complete when name, company, position and photo URL are
                // all non-null and non-empty, and the name is not the placeholder text for an
                // unfilled name.
                case 0: {
                    // AppContent.USER_DETIALS_INFO is filled: the IM token is asked for only
                    // after responseGetUserInfo400.
                    String userName = AppContent.USER_DETIALS_INFO.getUserInfo().getUserName();
                    String company = AppContent.USER_DETIALS_INFO.getUserInfo().getCompanyName();
                    String position = AppContent.USER_DETIALS_INFO.getUserInfo().getPosition();
                    String photoUrl = AppContent.USER_DETIALS_INFO.getUserInfo().getHeaderUrl();

                    // 资料完整，关闭登录页
                    if (userName != null && !userName.equals("") && !userName.equals("尚未填写姓名") &&
                            company != null && !company.equals("") &&
                            position != null && !position.equals("") &&
                            photoUrl != null && !photoUrl.equals("")) {

                        // Both branches clear Index400PageActivity.isJump and set the push jump
                        // code to "login" before the page leaves; onDestroy sets them again.
                        Index400PageActivity.isJump = false;
                        AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE = "login";
                        System.out.println("login page :is jump" + Index400PageActivity.isJump);

                        // A complete profile finishes through a second message, what 1, so the
                        // finish runs after this message has returned.
                        closeHandler.sendEmptyMessage(1);

                    } else {
                        Index400PageActivity.isJump = false;
                        AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE = "login";
                        System.out.println("login page :is jump" + Index400PageActivity.isJump);

                        // An incomplete profile opens UserInfoSupply410PageActivity before this
                        // page finishes; onDestroy leaves that activity in place.
                        Intent it = new Intent(LoginPage300Activity.this, UserInfoSupply410PageActivity.class);
                        startActivity(it);

                        LoginPage300Activity.this.finish();
                    }

                    break;
                }
                // Reached only from the complete-profile branch above.
                case 1: {
                    LoginPage300Activity.this.finish();
                    break;
                }
            }

        }

    };


    // 要求关闭app，二次点击退出的flag
    private boolean closeApp = false;
    /**
     * Taken from the "clearOtherPage" intent extra in onCreate; it stays false when the extra is
     * absent.
     */
    private boolean isClearOtherPage = false;

    /**
     * Resets the exit flag, hides the application-wide voice overlays, empties the play list,
     * builds gson and then wires every view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        System.out.println("IS JUMP =====>" + Index400PageActivity.isJump);

        // A new instance always starts with the double-back window closed.
        closeApp = false;

        setContentView(R.layout.activity_login_page_300);

        //关闭声音播放小条悬浮窗
        YueJuApplication.voiceSuspensionLayout.setVisibility(View.GONE);
        // Both overlays are static views on the application, so hiding them here affects every
        // page.
        YueJuApplication.voiceExpandLayout.setVisibility(View.GONE);
        // Empties the voice play list so nothing queued keeps playing behind the login page.
        MediaPlayerUtil.clearPlayVoiceList();

        gson = new Gson();
        if (getIntent().hasExtra("clearOtherPage")) {
            isClearOtherPage = getIntent().getBooleanExtra("clearOtherPage", false);
        }

        // initView must run after setContentView, because it looks up every view by id.
        initView();

    }

    /**
     * Runs when the server reports an unbound WeChat account. It opens BindWx430Activity with this
     * page's name and the encrypted open id, and this page stays open underneath.
     */
    @Override
    protected void responeNoBindWx(NoBIndWxResponseBean bindWxResponseBean) {
        if (bindWxResponseBean != null) {
            Intent intent = new Intent(LoginPage300Activity.this, BindWx430Activity.class);
            intent.putExtra("fromPage", "LoginPage300Activity");
            intent.putExtra("encOpenId", bindWxResponseBean.getEncOpenId());
            startActivity(intent);
        }
    }

    /**
     * Ends the "LoginPage" tracking interval; the name must match the one passed to onPageStart in
     * onResume.
     */
    @Override
    protected void onPause() {
        // 易观方舟Page统计——页面结束
        super.onPause();
        LorvatecMonitorAgent.getInstance().onPageEnd(LoginPage300Activity.this, "LoginPage", null, null);
    }

    @Override
    protected void onResume() {
        // 易观方舟Page统计——页面开始
        super.onResume();
        // Starts the tracking interval that onPause ends.
        LorvatecMonitorAgent.getInstance().onPageStart(LoginPage300Activity.this, "LoginPage");


        // 以防万一，后台余留loadingdialog 在这里需要消除
        if (loadingDialogUtil != null) {
            // The dialog lives in a static field shared with the WeChat flow, so a dialog from an
            // earlier attempt may still be showing when the page returns.
            loadingDialogUtil.dismiss();
        }
    }

    /**
     * Asks the user to confirm a voice code. cancelDialogHandler acts only on what 1, which starts
     * the voice request and its countdown.
     */
    private void showGetVoiceDialog() {
        new AlertDialogHavaTitleSingleBtnUtil(LoginPage300Activity.this, cancelDialogHandler).seContent("验证码将以电话形式通知到您，来电号码为95000000，请注意接听").seTitle("语音验证码").setCancelText("知道了").show();
    }

    /**
     * The underline under each code field, recoloured by that field's focus listener.
     */
    private View vertifyCodeBottomLine1, vertifyCodeBottomLine2, vertifyCodeBottomLine3, vertifyCodeBottomLine4;
    /**
     * Four single-character code fields; the login button joins their trimmed text in order 1 to
     * 4.
     */
    private EditText edtVertifyCode1, edtVertifyCode2, edtVertifyCode3, edtVertifyCode4;
    /**
     * Tip shown while field 1 is empty and hidden once it holds text.
     */
    private TextView tvInputVertifyCodeTips;

    // 校验登录按钮颜色以及状态
    private void checkLoginBtnState() {
        // Changes only the button's colours. The button stays clickable, and its click handler
        // checks the input again.
        String phoneNumStr = userPhoneNumEt.getText().toString();

        // The inactive look is kept unless the phone has exactly 11 characters and all four code
        // fields hold non-blank text.
        if (phoneNumStr.length() != 11 || TextUtils.isEmpty(edtVertifyCode1.getText().toString().trim()) ||
                TextUtils.isEmpty(edtVertifyCode2.getText().toString().trim()) ||
                TextUtils.isEmpty(edtVertifyCode3.getText().toString().trim()) ||
                TextUtils.isEmpty(edtVertifyCode4.getText().toString().trim())) {
            loginBtn.setTextColor(AppParams.COLOR_TEXT_ALPHA_WHITE);
            loginBtn.setBackgroundResource(R.drawable.shap_confirm_btn_light_yellow);
        } else {
            loginBtn.setTextColor(Color.WHITE);
            loginBtn.setBackgroundResource(R.drawable.selector_new_confirm_btn);
        }

    }

    /**
     * Only turns off long-click on the given field.
     */
    private void colseCopyAndPaste(EditText editText) {

        editText.setLongClickable(false);
    }

    /**
     * Wires every view. The code fields form a chain in which only the field after the last filled
     * one can take focus, with watchers moving focus forward and delete keys moving it back.
     */
    public void initView() {

        tvInputVertifyCodeTips = (TextView) findViewById(R.id.tv_input_vertify_code_tips);
        edtVertifyCode1 = (EditText) findViewById(R.id.edt_vertify_code_1);
        edtVertifyCode2 = (EditText) findViewById(R.id.edt_vertify_code_2);
        edtVertifyCode3 = (EditText) findViewById(R.id.edt_vertify_code_3);
        edtVertifyCode4 = (EditText) findViewById(R.id.edt_vertify_code_4);

        colseCopyAndPaste(edtVertifyCode1);
        colseCopyAndPaste(edtVertifyCode2);
        colseCopyAndPaste(edtVertifyCode3);
        colseCopyAndPaste(edtVertifyCode4);

        // At start only field 1 can take focus, so a tap cannot place a digit ahead of the fields
        // before it.
        edtVertifyCode2.setFocusable(false);
        edtVertifyCode2.setFocusableInTouchMode(false);
        edtVertifyCode3.setFocusable(false);
        edtVertifyCode3.setFocusableInTouchMode(false);
        edtVertifyCode4.setFocusable(false);
        edtVertifyCode4.setFocusableInTouchMode(false);
        vertifyCodeBottomLine1 = findViewById(R.id.vertify_code_bottom_line_1);
        vertifyCodeBottomLine2 = findViewById(R.id.vertify_code_bottom_line_2);
        vertifyCodeBottomLine3 = findViewById(R.id.vertify_code_bottom_line_3);
        vertifyCodeBottomLine4 = findViewById(R.id.vertify_code_bottom_line_4);
        // Each focus listener turns its own underline blue while the field has focus and light
        // gray otherwise.
        edtVertifyCode1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    vertifyCodeBottomLine1.setBackgroundColor(getResources().getColor(R.color.yxx_text_blue_1));
                } else {
                    vertifyCodeBottomLine1.setBackgroundColor(getResources().getColor(R.color.text_light_gray));
                }
            }
        });
        edtVertifyCode2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    vertifyCodeBottomLine2.setBackgroundColor(getResources().getColor(R.color.yxx_text_blue_1));
                } else {
                    vertifyCodeBottomLine2.setBackgroundColor(getResources().getColor(R.color.text_light_gray));

                }
            }
        });
        edtVertifyCode3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    vertifyCodeBottomLine3.setBackgroundColor(getResources().getColor(R.color.yxx_text_blue_1));
                } else {
                    vertifyCodeBottomLine3.setBackgroundColor(getResources().getColor(R.color.text_light_gray));

                }
            }
        });
        edtVertifyCode4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    vertifyCodeBottomLine4.setBackgroundColor(getResources().getColor(R.color.yxx_text_blue_1));
                } else {
                    vertifyCodeBottomLine4.setBackgroundColor(getResources().getColor(R.color.text_light_gray));

                }
            }
        });
        edtVertifyCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    tvInputVertifyCodeTips.setVisibility(View.GONE);
                    // When field 1 gets text and field 2 is empty, field 2 is unlocked and takes
                    // focus. If field 2 already holds text, focus stays where it is.
                    if (TextUtils.isEmpty(edtVertifyCode2.getText().toString().trim())) {
                        edtVertifyCode2.setFocusable(true);
                        edtVertifyCode2.setFocusableInTouchMode(true);
                        edtVertifyCode2.requestFocus();
                    }
                } else {
                    // Clearing field 1 locks fields 2 to 4 and brings the tip back.
                    tvInputVertifyCodeTips.setVisibility(View.VISIBLE);
                    edtVertifyCode2.setFocusable(false);
                    edtVertifyCode2.setFocusableInTouchMode(false);

                    edtVertifyCode3.setFocusable(false);
                    edtVertifyCode3.setFocusableInTouchMode(false);

                    edtVertifyCode4.setFocusable(false);
                    edtVertifyCode4.setFocusableInTouchMode(false);
                }
                // Every watcher calls this last, so the button's look follows each change to a
                // field.
                checkLoginBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        // Tapping a filled field puts the cursor after its character, so the next delete removes
        // that character.
        edtVertifyCode1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(edtVertifyCode1.getText().toString())) {
                    edtVertifyCode1.setSelection(edtVertifyCode1.getText().toString().length());
                }
            }
        });
        edtVertifyCode2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(edtVertifyCode2.getText().toString())) {
                    edtVertifyCode2.setSelection(edtVertifyCode2.getText().toString().length());
                }
            }
        });
        edtVertifyCode3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(edtVertifyCode3.getText().toString())) {
                    edtVertifyCode3.setSelection(edtVertifyCode3.getText().toString().length());
                }
            }
        });
        edtVertifyCode4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(edtVertifyCode4.getText().toString())) {
                    edtVertifyCode4.setSelection(edtVertifyCode4.getText().toString().length());
                }
            }
        });
        // Field 2's watcher follows the same forward and back rule one step along the chain.
        edtVertifyCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // Once field 2 is filled, a filled field 1 is locked, so a tap cannot land
                    // behind the current position.
                    if (!TextUtils.isEmpty(edtVertifyCode1.getText().toString())) {
                        edtVertifyCode1.setFocusable(false);
                        edtVertifyCode1.setFocusableInTouchMode(false);
                    }
                    if (TextUtils.isEmpty(edtVertifyCode3.getText().toString().trim())) {
                        edtVertifyCode3.setFocusable(true);
                        edtVertifyCode3.setFocusableInTouchMode(true);
                        edtVertifyCode3.requestFocus();
                    }
                } else {
                    // Clearing field 2 makes field 1 editable again and locks the fields after it.
                    edtVertifyCode1.setFocusableInTouchMode(true);
                    edtVertifyCode1.setFocusable(true);
                    edtVertifyCode3.setFocusable(false);
                    edtVertifyCode3.setFocusableInTouchMode(false);

                    edtVertifyCode4.setFocusable(false);
                    edtVertifyCode4.setFocusableInTouchMode(false);
                }
                checkLoginBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        // Field 3's watcher repeats the pattern: when filled it locks field 2 and moves on to 4;
        // when cleared it unlocks 2 and locks 4.
        edtVertifyCode3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (!TextUtils.isEmpty(edtVertifyCode2.getText().toString())) {
                        edtVertifyCode2.setFocusable(false);
                        edtVertifyCode2.setFocusableInTouchMode(false);
                    }
                    if (TextUtils.isEmpty(edtVertifyCode4.getText().toString().trim())) {
                        edtVertifyCode4.setFocusable(true);
                        edtVertifyCode4.setFocusableInTouchMode(true);
                        edtVertifyCode4.requestFocus();
                    }
                } else {
                    edtVertifyCode2.setFocusable(true);
                    edtVertifyCode2.setFocusableInTouchMode(true);

                    edtVertifyCode4.setFocusable(false);
                    edtVertifyCode4.setFocusableInTouchMode(false);

                }
                checkLoginBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        // Field 4 is the last field, so filling it only locks field 3 and focus does not move on.
        edtVertifyCode4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (!TextUtils.isEmpty(edtVertifyCode3.getText().toString())) {
                        edtVertifyCode3.setFocusable(false);
                        edtVertifyCode3.setFocusableInTouchMode(false);

                    }
                } else {
                    // Clearing field 4 lets field 3 take focus again, which the delete-key handler
                    // below needs.
                    edtVertifyCode3.setFocusable(true);
                    edtVertifyCode3.setFocusableInTouchMode(true);

                }
                checkLoginBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        // A delete pressed on an empty field 4 moves back and clears field 3. That fires field 3's
        // watcher, which unlocks field 2 and locks field 4. Returning false leaves the key to the
        // default handling.
        edtVertifyCode4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(edtVertifyCode4.getText().toString().trim())) {
                        edtVertifyCode3.requestFocus();
                        edtVertifyCode3.setText("");
                    }
                }
                return false;
            }

        });
        // Same step one field back: an empty field 3 hands focus to field 2, clears it and locks
        // field 4.
        edtVertifyCode3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(edtVertifyCode3.getText().toString().trim())) {
                        edtVertifyCode2.requestFocus();
                        edtVertifyCode2.setText("");
                        edtVertifyCode4.setFocusable(false);
                        edtVertifyCode4.setFocusableInTouchMode(false);
                    }
                }
                return false;
            }

        });
        // An empty field 2 hands focus to field 1 and clears it; field 1's watcher then locks
        // fields 2 to 4.
        edtVertifyCode2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(edtVertifyCode2.getText().toString().trim())) {
                        edtVertifyCode1.requestFocus();
                        edtVertifyCode1.setText("");
                        edtVertifyCode3.setFocusable(false);
                        edtVertifyCode3.setFocusableInTouchMode(false);
                    }
                }
                return false;
            }
        });
        TextView tvGetVoiceCode = (TextView) findViewById(R.id.tv_get_voice_code);
        // Blocked while any countdown is running. Otherwise it needs exactly 11 characters in the
        // phone field before it shows the confirm dialog.
        tvGetVoiceCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!verifyBtnClickAble) {

                    ToastUtil.show(LoginPage300Activity.this, "验证码一分钟内不能重复发送");
                } else {
                    String phoneNumStr = userPhoneNumEt.getText().toString();

                    if (phoneNumStr.length() != 11) {
                        ToastUtil.show(LoginPage300Activity.this, "请输入正确的手机号");
                    } else {

                        showGetVoiceDialog();
                    }

                }
            }
        });

        // 点击微信登录图标
        ImageView ivWxLogin = (ImageView) findViewById(R.id.iv_wx_login);
        // Needs WeChat installed. It logs the event, shows a loading dialog and marks this page as
        // the one binding WeChat before asking for the open id.
        ivWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SocialStageUtil.isWXAppInstalledAndSupported(LoginPage300Activity.this)) {
                    // 统计微信登录
                    Map<String, Object> customMap = new HashMap<>();
                    customMap.put("LoginType", "微信登录");
                    LorvatecMonitorAgent.getInstance().eventInfo(LoginPage300Activity.this, "Login", customMap);

                    // Held in the static field so that the static bindWXHandler can dismiss it.
                    loadingDialogUtil = new LoadingDialogUtil(LoginPage300Activity.this);
                    loadingDialogUtil.show();

                    isBindWX = true;

                    // 重置其他页面的微信绑定标记
                    OrganizationProductDetailPageActivity.isBindWX = false;
                    SafetyActivity.isBindWX = false;
                    MineOrOtherEvaluationList440Activity.isBindWX = false;
                    EvaluationDetail440Activity.isBindWX = false;

                    SocialStageUtil.getWxOpenId(LoginPage300Activity.this);

                } else {
                    ToastUtil.show(LoginPage300Activity.this, "您尚未安装微信");
                }
            }
        });

        // Clearing the number hides the delete icon; the phone watcher shows it again once digits
        // are typed.
        phoneCodeDeleteIv = (ImageView) findViewById(R.id.user_phone_code_delete_iv);
        phoneCodeDeleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userPhoneNumEt.setText("");
                phoneCodeDeleteIv.setVisibility(View.GONE);
            }
        });

        protocalLayout = (LinearLayout) findViewById(R.id.protocol_layout);
        // Visible at start until responseMeta decides otherwise.
        protocalLayout.setVisibility(View.VISIBLE);
        protocalTv = (TextView) findViewById(R.id.txt_protocol);
        // Opens GatheringPrivacyActivity.
        protocalTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LoginPage300Activity.this, GatheringPrivacyActivity.class);
                startActivity(intent);
            }
        });

        userPhoneNumEt = (EditText) findViewById(R.id.user_phone_code_et);

        // Keeps the phone field digits-only, shows the delete icon, recolours the SMS button when
        // no countdown is running and updates the login button.
        userPhoneNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String phoneNumStr = userPhoneNumEt.getText().toString();
                if (phoneNumStr != null && !phoneNumStr.equals("")) {
                    if (!phoneNumStr.matches("[0-9]+")) {
                        // For input "138-12", this strips it to "13812" and writes it back.
                        // setText fires this watcher again with the clean text, so this call
                        // returns early and the rest runs only once.
                        phoneNumStr = phoneNumStr.replaceAll("\\D", "");
                        userPhoneNumEt.setText(phoneNumStr);
                        return;
                    }

                    phoneCodeDeleteIv.setVisibility(View.VISIBLE);
                }

                System.out.println("verifyBtnClickAble : " + verifyBtnClickAble);

                // While a countdown runs, verifyCodeBtnHandler controls the button's look, so the
                // phone watcher leaves it alone.
                if (verifyBtnClickAble) {
                    System.out.println("phoneNumStr : " + phoneNumStr.length());
                    // The button looks active only at exactly 11 digits; any other length shows
                    // gray.
                    if (phoneNumStr.length() == 11) {
                        getSmsCodeBtn.setTextColor(Color.WHITE);
                        getSmsCodeBtn.setBackgroundResource(R.drawable.selector_new_confirm_btn);
                    } else {
                        getSmsCodeBtn.setTextColor(getResources().getColor(R.color.yxx_text_gray_3));
                        getSmsCodeBtn.setBackgroundResource(R.drawable.shap_gray_btn_2);
                    }
                }
                checkLoginBtnState();
                System.out.println("PHONE ET CLICK!!!");

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        colseCopyAndPaste(userPhoneNumEt);

        getSmsCodeBtn = (Button) findViewById(R.id.get_sms_code_btn);
        // Does nothing unless the phone has 11 characters. Offline, it shows a toast. When no
        // countdown is running, it sends the SMS request and starts the countdown.
        getSmsCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String phoneNumStr = userPhoneNumEt.getText().toString();

                if (phoneNumStr.length() == 11) {
                    if (isOnline(LoginPage300Activity.this)) {
                        // Moves focus to the first code field whether or not a new code is
                        // requested.
                        edtVertifyCode1.requestFocus();
                        if (verifyBtnClickAble) {
                            // The flag is cleared on the main thread before the thread starts, so
                            // a second tap right away finds it false.
                            verifyBtnClickAble = false;
                            postVerifyRequest(userPhoneNumEt.getText().toString());

                            // Posts one label per second, from 60 down to 1 (counter 0 gives 60,
                            // counter 59 gives 1). Then what 1 restores the button and the flag
                            // opens requests again.
                            new Thread() {
                                public void run() {
                                    curVerifyCounter = 0;
                                    while (curVerifyCounter < 60) {

                                        // 此处输出发送短信验证码倒计时
                                        verifyCodeBtnHandler.sendMessage(verifyCodeBtnHandler.obtainMessage(0, (60 - curVerifyCounter) + "s重新获取"));
                                        try {
                                            sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        curVerifyCounter++;
                                    }
                                    // 动态换色发送短信验证码
                                    verifyCodeBtnHandler.sendEmptyMessage(1);
                                    verifyBtnClickAble = true;

                                }
                            }.start();
                        } else {
                            // Repeated SMS taps during a countdown show a toast only after a voice
                            // code has been asked for once; before that they are silent.
                            if (clickGetVoiceCode) {
                                ToastUtil.show(LoginPage300Activity.this, "验证码一分钟内不能重复发送");
                            }
                        }
                    } else {
                        ToastUtil.show(LoginPage300Activity.this, "请确认网络连接正常后，再次获取验证码。");
                    }
                }

            }
        });

        loginBtn = (Button) findViewById(R.id.login_btn);
        // Joins the four code fields and checks them before sending the login request.
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String phoneNumStr = userPhoneNumEt.getText().toString();
                String veriCodeStr = edtVertifyCode1.getText().toString().trim() + edtVertifyCode2.getText().toString().trim() + edtVertifyCode3.getText().toString().trim() + edtVertifyCode4.getText().toString().trim();

                try {
                    // Both strings must parse as numbers, and an empty string also fails here. On
                    // failure the click returns before the keyboard is hidden.
                    Long.valueOf(phoneNumStr);
                    Long.valueOf(veriCodeStr);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Sends the request only for an 11-digit phone and a 4-digit code, such as "1234";
                // any other length skips the request but still hides the keyboard.
                if (phoneNumStr.length() == 11 && veriCodeStr.length() == 4) {
                    Map<String, Object> customMap = new HashMap<>();
                    customMap.put("LoginType", "手机号验证码登录");
                    LorvatecMonitorAgent.getInstance().eventInfo(LoginPage300Activity.this, "Login", customMap);
                    httpClient.getLoginAndRegist(userPhoneNumEt.getText().toString(), veriCodeStr);
                }
                SoftKeyBoardUtil.hideKeyBoard(LoginPage300Activity.this);
            }
        });

        LinearLayout userProtocolLayout = (LinearLayout) findViewById(R.id.next_sign_txt_2);

        userProtocolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Static handler for the WeChat login result. Each of its codes dismisses the loading dialog;
     * what 0 also sends the String code in obj to the server with "0".
     */
    public static Handler bindWXHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (loadingDialogUtil != null) {
                        loadingDialogUtil.dismiss();
                    }
                    String code = (String) msg.obj;
                    // Because this handler is static, httpClient must be a static member.
                    httpClient.commitWxCode(code, "0");
                    break;
                case 1:
                    if (loadingDialogUtil != null) {
                        loadingDialogUtil.dismiss();
                    }
                    break;
                case 2:
                    if (loadingDialogUtil != null) {
                        loadingDialogUtil.dismiss();
                    }
                    break;

            }
        }

    };
    /**
     * Shared by the WeChat click, onResume and bindWXHandler; stays null until the WeChat icon is
     * first tapped.
     */
    private static LoadingDialogUtil loadingDialogUtil;

    /**
     * Set when a voice code is requested; from then on, blocked SMS taps show a toast.
     */
    private boolean clickGetVoiceCode = false;
    /**
     * what 1 starts a voice request: a silent 60-second countdown that updates no button, the
     * shared flag closed, and the request sent with the current phone text.
     */
    private Handler cancelDialogHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    new Thread() {
                        public void run() {
                            curVerifyCounter = 0;
                            while (curVerifyCounter < 60) {
                                try {
                                    sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                curVerifyCounter++;
                            }
                            // 此处控制发送语音验证码倒计时
                            verifyBtnClickAble = true;


                        }
                    }.start();

                    // The thread sleeps a second before its first count, so this false is set well
                    // before the thread writes true about 60 seconds later.
                    verifyBtnClickAble = false;

                    clickGetVoiceCode = true;

                    String phoneNumStr = userPhoneNumEt.getText().toString();

                    GetVerifyRequestBean getVerifyRequestBean = new GetVerifyRequestBean();
                    getVerifyRequestBean.setMobile(phoneNumStr);

                    // 获取语音验证码接口
                    httpClient.getVoiceCode(getVerifyRequestBean);


                    break;

            }
        }

        ;
    };

    /**
     * True when no countdown is running. It gates both the SMS and voice requests and is written
     * from the main thread and from countdown threads.
     */
    private boolean verifyBtnClickAble = true;
    private String PATH_VERIFY_CODE = "/common/vf";

    /**
     * Sends the SMS code request on a background thread and posts the result to handler under
     * FLAG_GET_VERIFY. Exceptions are printed and dropped, and the countdown already started keeps
     * running.
     */
    private void postVerifyRequest(final String data) {

        new Thread() {

            public void run() {
                try {

                    LogUtil.show("userInfo", data);
                    GetVerifyRequestBean verifyRequestBean = new GetVerifyRequestBean();
                    verifyRequestBean.setMobile(data);

                    YueJuHttpClient2 yueJuHttpClient2 = new YueJuHttpClient2(handler);
                    // The request body is the mobile-only bean sent as JSON by POST to the path
                    // above.
                    BaseBean baseBean = yueJuHttpClient2.postBeansFromServer(9999, PATH_VERIFY_CODE, verifyRequestBean, 10000, "application/json", "POST");
                    Message message = new Message();
                    message.what = FLAG_GET_VERIFY;
                    message.obj = baseBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }.start();

    }

    /**
     * States 29 and 30 show the server's message; any other state shows nothing.
     */
    @Override
    protected void responseCodeValidate(BaseBean baseBean) {
        super.responseCodeValidate(baseBean);
        if (baseBean != null) {
            Meta meta = baseBean.getMeta();

            if (meta.getState() == 29) {
                ToastUtil.show(getApplicationContext(), meta.getMessage());
            } else if (meta.getState() == 30) {
                ToastUtil.show(getApplicationContext(), meta.getMessage());
            }
        }
    }

    final String SMS_URI_INBOX = "content://sms/inbox";
    private ArrayList<String> smsList = new ArrayList<String>();
    private ArrayList<String> verfityCodeList = new ArrayList<String>();

    /**
     * Lets the background countdown thread update the button on the main thread. what 0 shows the
     * remaining-seconds label in gray and what 1 restores the active look with the re-request
     * text.
     */
    private Handler verifyCodeBtnHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    String showText = (String) msg.obj;
                    getSmsCodeBtn.setTextColor(getResources().getColor(R.color.yxx_text_gray_3));
                    getSmsCodeBtn.setText(showText);
                    getSmsCodeBtn.setBackgroundResource(R.drawable.shap_gray_btn_2);
                    break;

                case 1:
                    getSmsCodeBtn.setTextColor(Color.WHITE);
                    getSmsCodeBtn.setText("重新获取");
                    getSmsCodeBtn.setBackgroundResource(R.drawable.selector_new_confirm_btn);
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * Any message clears focus from the phone field.
     */
    private Handler testHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            userPhoneNumEt.clearFocus();
        }
    };

    /**
     * True only when an active network exists and reports connected; with no active network it
     * returns false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * Passed to YueJuHttpClient2 and receives postVerifyRequest's result as a BaseBean.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FLAG_GET_VERIFY: {
                    BaseBean obj = (BaseBean) msg.obj;

                    break;
                }
            }
        }

    };


    /**
     * A final int with a constant initializer is a compile-time constant, so it can serve as a
     * case label above even though it is declared later.
     */
    private final int FLAG_GET_VERIFY = 0x02;

    /**
     * Handles only the back key, read from event.getKeyCode. The first press opens a 3-second
     * window; a second press inside it finishes all listed activities and kills the process. For
     * example, presses at 0 s and 2 s exit, while a press at 4 s only shows the toast again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = false;
        try {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    if (!closeApp) {
                        closeApp = true;
                        ToastUtil.show(LoginPage300Activity.this, "再按一次退出易选型");
                        new Thread() {
                            public void run() {
                                try {
                                    sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                closeApp = false;
                            }
                        }.start();
                    } else {
                        // 易观方舟：监测应用杀进程关闭
                        LorvatecMonitorAgent.getInstance().onKillProcess(LoginPage300Activity.this);
                        // ACTIVITY_LIST is inherited, and null entries are skipped.
                        for (Activity activity : ACTIVITY_LIST) {
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                        // Ends this process, so no later lifecycle code runs.
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                    // Back returns false without calling super, so the default back handling never
                    // finishes this page.
                    return result;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keys other than back, or an exception thrown above, go to the default handling.
        result = super.onKeyDown(keyCode, event);
        return result;
    }

    /**
     * Finishes every listed activity except Index400PageActivity, this page and
     * UserInfoSupply410PageActivity, walking the list from newest to oldest.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activities are collected first and finished in a second loop, which keeps the
        // indexed walk over ACTIVITY_LIST apart from the finish calls.
        ArrayList<Activity> removeActivityList = new ArrayList<Activity>();
        for (int i = 0; i < ACTIVITY_LIST.size(); i++) {
            Activity curActivity = ACTIVITY_LIST.get(ACTIVITY_LIST.size() - i - 1);
            if (!(curActivity instanceof Index400PageActivity)) {
                if (!(curActivity instanceof LoginPage300Activity)) {
                    if (!(curActivity instanceof UserInfoSupply410PageActivity)) {
                        System.out.println("ADD REMOVE ACTIVITY : " + curActivity.getClass().getName());
                        removeActivityList.add(curActivity);
                        System.out.println("REMOVE SIZE : " + removeActivityList.size());
                    }
                }
            }
        }
        System.out.println("REMOVE =================================>");
        System.out.println("REMOVE ACTIVITY : " + removeActivityList.size());
        for (Activity curActivity : removeActivityList) {
            System.out.println("FINISH REMOVE ACTIVITY : " + curActivity.getClass().getName());
            curActivity.finish();
        }

        // Sets the same jump flag and code as closeHandler, so they hold however the page is
        // closed.
        Index400PageActivity.isJump = false;
        AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE = "login";
        System.out.println("login page :is jump" + Index400PageActivity.isJump);
    }

    /**
     * Not used; WeChat results come through bindWXHandler.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

    }
}
