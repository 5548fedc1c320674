/*
 * Drives the screen where a user types a 4-digit SMS verification code for a phone number passed
 * in through intent extras. Opening the screen starts a 60-second countdown that locks the resend
 * button, and each resend restarts it and posts the number to /common/vf on a worker thread, with
 * the reply routed through the handler. Next sends the code to the inherited httpClient; a state-0
 * reply in responseCodeValidate triggers checkZhUser, and its reply in responseCheckZhUser fills
 * the two static fields and opens SetPassWordActivity. The extras on that intent depend on which
 * entry extra was set.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.YueJuHttpClient2;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.ZhIslandUserInfo;
import com.fenlenor.yueju.net.beans.request.GetVerifyRequestBean;
import com.fenlenor.yueju.util.CheckNetUtil;
import com.fenlenor.yueju.util.CloseActivityClass;
import com.fenlenor.yueju.util.LogUtil;
import com.fenlenor.yueju.util.ToastUtil;

/**
 * 发送验证码
 */
public class SendVerifiCodeActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * 是否为ZhIsland用户
     */
    public static String zhisland = "";

    /**
     * ZhIsland用户对象
     */
    public static ZhIslandUserInfo zhIslandUserInfo = null;

    /**
     * Its text watcher decides whether btnNext is enabled and whether delectButton is visible.
     */
    private EditText edtVerifiCode;

    private Button btnGetVerfiCode, btnClose, btnNext;

    private TextView txtPhoneNum;

    private Button delectButton;

    /**
     * Relative path handed to YueJuHttpClient2 in postVerifyRequest each time the code is resent.
     */
    private String PATH_VERIFY_CODE = "/common/vf";

    /**
     * Read from the "phonenum" extra, then used for resend, validation and checkZhUser, and
     * forwarded to SetPassWordActivity.
     */
    private String phonenum;

    // 首次注册点击进入此页面
    private String firstregsiter;

    // 到期再次注册点击进入此页面
    private String daoqinRegsiter;

    /**
     * Non-empty marks the forgot-password flow, which makes responseCheckZhUser add the
     * "changepass" extra instead of "regsiter".
     */
    private String forget;

    /**
     * what tag that links the message built in postVerifyRequest to its case in handler.
     */
    private final int FLAG_GET_VERIFY = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sendvericode);
        CloseActivityClass.activityList.add(SendVerifiCodeActivity.this);
        // initView also starts the countdown, so the resend button is already locked when the
        // screen first appears.
        initView();
        // 获取手机号
        phonenum = getIntent().getStringExtra("phonenum");
        // 获取注册类型
        firstregsiter = getIntent().getStringExtra("firstregsiter");
        daoqinRegsiter = getIntent().getStringExtra("daoqinRegsiter");
        forget = getIntent().getStringExtra("forget");
        // The phone label is only overwritten when the extra is present and non-empty; otherwise
        // it keeps its layout text.
        if (!TextUtils.isEmpty(phonenum)) {
            txtPhoneNum.setText(phonenum);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(SendVerifiCodeActivity.this, "542");
    }

    /**
     * 初始化控件
     */
    private void initView() {
        delectButton = (Button) findViewById(R.id.delect_conten_btmn);
        edtVerifiCode = (EditText) findViewById(R.id.edtVerifiCode);
        btnGetVerfiCode = (Button) findViewById(R.id.btnGetVerfiCode);
        txtPhoneNum = (TextView) findViewById(R.id.txtPhoneNum);
        btnClose = (Button) findViewById(R.id.btnClose);
        btnNext = (Button) findViewById(R.id.btnNext);
        btnClose.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnGetVerfiCode.setOnClickListener(this);
        delectButton.setOnClickListener(this);
        edtVerifiCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {            
                // Next is enabled only when the trimmed text is exactly 4 characters: "1234 "
                // trims to "1234" and enables it, while "123" or "12345" disables it and greys the
                // text.
                if (!TextUtils.isEmpty(edtVerifiCode.getText().toString()
                        .trim())
                        && edtVerifiCode.getText().toString().trim().length() == 4) {// 验证码为4位时高亮
                    btnNext.setEnabled(true);
                    btnNext.setFocusable(true);
                    btnNext.setTextColor(getResources().getColor(
                                    R.color.index_page_meeting_classify_divider_line_color));
                } else {
                    btnNext.setEnabled(false);
                    btnNext.setFocusable(false);
                    btnNext.setTextColor(getResources().getColor(
                            R.color.text_next_unenable));
                }

                // Whitespace-only input counts as empty here, so the clear button stays hidden for
                // it.
                if (!TextUtils.isEmpty(edtVerifiCode.getText().toString()
                        .trim())) {
                    delectButton.setVisibility(View.VISIBLE);
                } else {
                    delectButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        countDownTimer(60);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                SendVerifiCodeActivity.this.finish();
                break;
            case R.id.btnNext:
                // 验证验证码正确性
                httpClient.postCodeValidate(phonenum, edtVerifiCode.getText()
                        .toString().trim());
                break;
            case R.id.btnGetVerfiCode:
                // Without a network only a toast is shown, and neither the countdown nor the
                // request is started.
                boolean b = CheckNetUtil.isNetworkConnected(this);
                if (b) {
                    // 让按钮不能再点击
                    countDownTimer(60);
                    // 重新获取验证码
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            postVerifyRequest(phonenum);
                        }
                    }).start();
                    btnGetVerfiCode.setEnabled(false);
                    btnGetVerfiCode.setFocusable(false);
                } else {
                    ToastUtil.show(this, "没有可用的网络");
                }
                break;
            case R.id.delect_conten_btmn:
                edtVerifiCode.setText("");
                break;
        }
    }

    /**
     * Seconds left, shown on the resend button; set by countDownTimer and lowered once per tick.
     */
    private int times;

    /**
     * The argument is treated as seconds: 60 gives 60 * 1000 = 60000 ms with one tick per 1000 ms.
     */
    private void countDownTimer(int minute) {
        this.times = minute;
        long limittime = Long.valueOf(minute * 1000);// 以毫秒为单位
        new CountDownTimer(limittime, 1000) {
            // 计数时调用ontick函数
            public void onTick(long millisUntilFinished) {
                // 每秒剩余秒数减一
                times--;
                // Tracing from 60, the first tick lowers times to 59 and shows "59s". The guard
                // skips showing "0s", which leaves onFinish to set the final text.
                if (times != 0) {
                    btnGetVerfiCode.setText(String.valueOf(times) + "s");
                    btnGetVerfiCode.setEnabled(false);
                    btnGetVerfiCode.setFocusable(false);
                }
            }

            public void onFinish() {
                // 计时结束后，按钮上显示“重新获取”
                // 让按钮可以再点击
                btnGetVerfiCode.setEnabled(true);
                btnGetVerfiCode.setFocusable(true);
                btnGetVerfiCode.setText("重新获取");
            }
        }.start();
    }

    /**
     * 获取验证码
     */
    private void postVerifyRequest(String data) {
        try {
            BaseBean baseBean = null;
            LogUtil.show("userInfo", data);
            GetVerifyRequestBean requestBean = new GetVerifyRequestBean();
            requestBean.setMobile(data);
            // The call blocks until it returns a BaseBean, which is then wrapped in a Message even
            // if it is null; the handler checks for null.
            baseBean = new YueJuHttpClient2(handler).postBeansFromServer(
                    9999, PATH_VERIFY_CODE,
                    requestBean, 10000,
                    "application/json",
                    "POST");
            Message message = new Message();
            message.what = FLAG_GET_VERIFY;
            message.obj = baseBean;
            handler.sendMessage(message);
        } catch (Exception e) {
            // On an exception no message is sent, so the handler never sees the failure.
            e.printStackTrace();
        }
    }

    /**
     * Created with the activity, so handleMessage runs on the thread that built it, which lets the
     * worker thread's result reach the UI thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FLAG_GET_VERIFY:
                    BaseBean baseBean = (BaseBean) msg.obj;
                    if (baseBean != null) {
                        Meta meta = baseBean.getMeta();
                        // A resend reply is only logged on state 0; every other state is ignored
                        // without feedback.
                        if (meta.getState() == 0) {
                            // 成功
                            System.out.println("成功==" + meta.getMessage());
                        }
                    }
                    break;

            }
        }
    };

    
    /**
     * 向服务器验证验证码是否正确
     */
    @Override
    protected void responseCodeValidate(BaseBean baseBean) {
        super.responseCodeValidate(baseBean);
        if (baseBean != null) {
            Meta meta = baseBean.getMeta();
            // State 0 moves on to the user check. States 29 and 30 show the server's message, and
            // any other state does nothing visible.
            if (meta.getState() == 0) {
                // 成功
                System.out.println("成功验证验证码");
                httpClient.checkZhUser(phonenum);
            } else if (meta.getState() == 29) {
                ToastUtil.show(getApplicationContext(), meta.getMessage());
            } else if (meta.getState() == 30) {
                ToastUtil.show(getApplicationContext(), meta.getMessage());
            }
        }
    }

    /**
     * 验证是否为ZhIsland用户
     */
    @Override
    public void responseCheckZhUser(ZhIslandUserInfo zhuserinfo) {
        super.responseCheckZhUser(zhuserinfo);
        if (zhuserinfo != null) {
            System.out.println("成功555" + zhuserinfo.toString());
            // Results are kept in static fields so they outlive this activity, and zhisland is set
            // to "1" only when a user came back.
            SendVerifiCodeActivity.zhIslandUserInfo = zhuserinfo;
            zhisland = "1";
        } else {
            SendVerifiCodeActivity.zhIslandUserInfo = null;
        }
        // The intent is started whether or not a user was found. Each non-empty entry extra adds
        // its own extras, and more than one can apply; if none is set, SetPassWordActivity starts
        // with no extras.
        Intent intent = new Intent(getApplicationContext(),
                SetPassWordActivity.class);
        // 首次注册跳转到设置密码界面
        if (!TextUtils.isEmpty(firstregsiter)) {
            intent.putExtra("regsiter", "regsiter");
            intent.putExtra("phonenum", phonenum);
            // The name is only forwarded when the check returned a user.
            if (zhIslandUserInfo != null) {
                intent.putExtra("name", zhIslandUserInfo.getUserName());
            }
        }
        // 到期再次注册
        if (!TextUtils.isEmpty(daoqinRegsiter)) {
            intent.putExtra("regsiter", "regsiter");
            intent.putExtra("phonenum", phonenum);
            if (zhIslandUserInfo != null) {
                intent.putExtra("name", zhIslandUserInfo.getUserName());
            }
        }
        // 忘记密码跳转到设置密码界面
        if (!TextUtils.isEmpty(forget)) {
            // The forgot-password flow passes no name, even when a user was found.
            intent.putExtra("changepass", "changepass");
            intent.putExtra("phonenum", phonenum);
        }
        startActivity(intent);
    }


}
