package com.fenlenor.yueju.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.BindWx430Activity;
import com.fenlenor.yueju.activity.LoginPage300Activity;
import com.fenlenor.yueju.activity.UserInfoSupply410PageActivity;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.EncryptionUtil;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.fenlenor.yueju.wxapi.WXEntryActivity;
import java.net.URLDecoder;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stub.backend.BackendServer;

/** J04 log in with WeChat; an unbound WeChat account binds a phone number (voice code), logs in and is offered profile completion. */
@RunWith(RobolectricTestRunner.class)
public class WxLoginTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void anUnboundWeChatAccountBindsAPhoneLogsInAndIsOfferedCompletion() throws Exception {
        AppContent.SAVE_USER_TOKEN = null;
        SocialStageUtil.wxApi = null;
        Intent it = new Intent(RuntimeEnvironment.getApplication(), LoginPage300Activity.class).putExtra("fromPage", "other");
        ActivityController<LoginPage300Activity> loginCtl = Robolectric.buildActivity(LoginPage300Activity.class, it).setup();
        LoginPage300Activity login = loginCtl.get();
        login.findViewById(R.id.iv_wx_login).performClick();

        // WeChat answers the sign-in request by starting the app's WXEntryActivity
        TestBackend.waitFor("WeChat's answer", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        loginCtl.pause();
        ActivityController<WXEntryActivity> wxCtl = Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        String code = WXEntryActivity.wxCode;
        server.put("GET", "/v430/sys/wx/callback/codeuri/" + code + "/0",
                "{\"meta\":{\"state\":90,\"message\":\"not bound\"},\"data\":{\"encOpenId\":\"E1\"}}");
        assertTrue(wxCtl.get().isFinishing());
        wxCtl.start().resume().pause();
        loginCtl.resume();
        wxCtl.stop().destroy();

        TestBackend.waitFor("the bind page", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bindIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(BindWx430Activity.class.getName(), bindIntent.getComponent().getClassName());
        assertEquals("E1", bindIntent.getStringExtra("encOpenId"));

        server.put("POST", "/v430/common/voice/code", "");
        server.put("POST", "/v430/sys/wx/regAndLogin", "{\"authToken\":\"W9\",\"uid\":\"9\",\"hasModifyInfo\":0}");
        server.put("GET", "/v400/meplus/detail/0", "{\"userInfo\":{\"uid\":\"9\",\"userName\":\"Li\"}}");
        server.put("GET", "/v400/im/token/9", "\"im-token:9\"");
        BindWx430Activity bind = Robolectric.buildActivity(BindWx430Activity.class, bindIntent).setup().get();
        ((EditText) bind.findViewById(R.id.user_phone_code_et)).setText("13900000000");
        bind.findViewById(R.id.tv_get_voice_code).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alertdialog_single_cancle).performClick();
        TestBackend.waitFor("the voice code request", () -> server.last("/v430/common/voice/code") != null);
        assertTrue(server.last("/v430/common/voice/code").body.contains("13900000000"));

        ((EditText) bind.findViewById(R.id.sms_code_et)).setText("5678");
        bind.findViewById(R.id.tv_bind_wx).performClick();
        TestBackend.waitFor("the bind request", () -> server.last("/v430/sys/wx/regAndLogin") != null);
        JSONObject sent = new JSONObject(EncryptionUtil.desEncrypt(
                URLDecoder.decode(server.last("/v430/sys/wx/regAndLogin").body, "UTF-8")));
        assertEquals("E1", sent.getString("encOpenId"));
        assertEquals("13900000000", sent.getString("mobile"));
        assertEquals("5678", sent.getString("smsCode"));

        // hasModifyInfo 0: a new WeChat user is asked to complete the profile
        TestBackend.waitFor("the profile completion page", () -> shadowOf(bind).peekNextStartedActivity() != null);
        Intent supplyIntent = shadowOf(bind).getNextStartedActivity();
        assertEquals(UserInfoSupply410PageActivity.class.getName(), supplyIntent.getComponent().getClassName());
        assertEquals("BindWx430Activity", supplyIntent.getStringExtra("fromPage"));
        TestBackend.waitFor("the pages to close after the IM connect", () -> bind.isFinishing() && login.isFinishing());
        assertEquals("W9", AppContent.SAVE_USER_TOKEN);
        assertEquals("W9", server.last("/v400/im/token/9").header("auth-token"));
    }
}
