package com.fenlenor.yueju.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.EnterPasswordActivity;
import com.fenlenor.yueju.activity.LoginActivity;
import com.fenlenor.yueju.activity.LoginPageActivity;
import com.fenlenor.yueju.activity.LoginZhslandActivity;
import com.fenlenor.yueju.activity.RegisterActivity;
import com.fenlenor.yueju.activity.RegisterPasswordActivity;
import com.fenlenor.yueju.activity.SMSVerifyActivity;
import com.fenlenor.yueju.activity.SendVerifiCodeActivity;
import com.fenlenor.yueju.activity.SetPassWordActivity;
import com.fenlenor.yueju.activity.UserAgreementActivity;
import com.fenlenor.yueju.activity.VersionInfoActivity;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.EncryptionUtil;
import java.net.URLDecoder;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stub.backend.BackendServer;

/** J08 legacy login (unreachable cluster): the phone number is checked with the backend, a known user goes on to the password page; the older register screens open. */
@RunWith(RobolectricTestRunner.class)
public class LegacyLoginTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void aKnownPhoneNumberGoesOnToThePasswordPage() throws Exception {
        AppContent.SAVE_USER_TOKEN = null;
        server.put("POST", "/v111/common/mobile/validate", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtPhoneNum)).setText("13600000000");
        login.findViewById(R.id.btnNext).performClick();
        TestBackend.waitFor("the password page", () -> shadowOf(login).peekNextStartedActivity() != null);
        String sent = EncryptionUtil.desEncrypt(URLDecoder.decode(server.last("/v111/common/mobile/validate").body, "UTF-8"));
        assertTrue(sent, sent.contains("13600000000"));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(EnterPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13600000000", next.getStringExtra("phonenum"));
    }

    @Test
    public void theOlderRegisterScreensOpenWithTheirTitles() throws Exception {
        AppContent.SAVE_USER_TOKEN = null;
        server.put("GET", "/common/h5/1", "\"http://127.0.0.1:1/agreement\"");
        server.put("POST", "/common/valid/code", "{\"meta\":{\"state\":2,\"message\":\"not registered\"}}");
        LoginPageActivity login = Robolectric.buildActivity(LoginPageActivity.class).setup().get();

        login.findViewById(R.id.regist_btn).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        assertEquals("注册约局账号", ((TextView) register.findViewById(R.id.page_name_txt)).getText().toString());
        register.findViewById(R.id.register_user_agreement).performClick();
        next = shadowOf(register).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), next.getComponent().getClassName());
        UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class, next).setup().get();
        assertEquals("用户使用协议", ((TextView) agreement.findViewById(R.id.page_name_txt)).getText().toString());
        final WebView page = (WebView) agreement.findViewById(R.id.user_agreement_webview);
        TestBackend.waitFor("the agreement page", () -> "http://127.0.0.1:1/agreement".equals(shadowOf(page).getLastLoadedUrl()));

        // a code log-in with an unknown number goes on to setting a password
        login.findViewById(R.id.login_without_password_tv_btn).performClick();
        next = shadowOf(login).getNextStartedActivity();
        assertEquals(SMSVerifyActivity.class.getName(), next.getComponent().getClassName());
        SMSVerifyActivity sms = Robolectric.buildActivity(SMSVerifyActivity.class, next).setup().get();
        assertEquals("手机号验证码登录", ((TextView) sms.findViewById(R.id.page_name_txt)).getText().toString());
        ((EditText) sms.findViewById(R.id.sms_phone_mun_et)).setText("13600000001");
        ((EditText) sms.findViewById(R.id.sms_verify_mun_et)).setText("1234");
        sms.findViewById(R.id.lr_confirm_btn).performClick();
        TestBackend.waitFor("the password page", () -> shadowOf(sms).peekNextStartedActivity() != null);
        next = shadowOf(sms).getNextStartedActivity();
        assertEquals(RegisterPasswordActivity.class.getName(), next.getComponent().getClassName());
        RegisterPasswordActivity password = Robolectric.buildActivity(RegisterPasswordActivity.class, next).setup().get();
        assertEquals("设置密码", ((TextView) password.findViewById(R.id.page_name_txt)).getText().toString());

        // nothing in the app opens the version notes; the page itself opens
        VersionInfoActivity version = Robolectric.buildActivity(VersionInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VersionInfoActivity.class)).setup().get();
        assertEquals("版本说明", ((TextView) version.findViewById(R.id.page_name_txt)).getText().toString());
    }

    /** issue 20: a ZhIsland member logs in with that account (reply 46) and syncs their ZhIsland details (reply 47). */
    @Test
    public void aZhislandMemberLogsInAndSyncsTheirDetails() throws Exception {
        AppContent.SAVE_USER_TOKEN = null;
        server.put("POST", "/zhisland/login", "{\"authToken\":\"TZ\",\"uid\":\"5\",\"isNew\":\"1\"}");
        server.put("GET", "/v300/meplus/detail/0", "{\"uid\":\"5\",\"userName\":\"Zhang\",\"isNeighborhood\":\"0\",\"status\":\"1\","
                + "\"zhislandId\":\"Z9\",\"zhislandIdentity\":\"2\"}");
        server.put("POST", "/zhisland/action/0", "");
        server.put("GET", "/v230/meplus/0", "{\"uid\":\"5\"}");
        LoginPageActivity start = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        start.findViewById(R.id.login_page_daolling_login_logo_layout).performClick();
        LoginZhslandActivity login = Robolectric.buildActivity(LoginZhslandActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.login_zhsland_user_name_et)).setText("zhang");
        ((EditText) login.findViewById(R.id.login_zhsland_password_et)).setText("secret1");
        login.findViewById(R.id.login_zhsland_login_btn).performClick();
        TestBackend.waitFor("the sync question", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.alertdialog_no_title_double_content_double_btn_confirm) != null);
        String sent = EncryptionUtil.desEncrypt(URLDecoder.decode(server.last("/zhisland/login").body, "UTF-8"));
        assertTrue(sent, sent.contains("zhang") && sent.contains("secret1"));
        assertEquals("Zhang", AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());

        ShadowDialog.getLatestDialog().findViewById(R.id.alertdialog_no_title_double_content_double_btn_confirm).performClick();
        TestBackend.waitFor("the sync and the page closing", () -> server.last("/zhisland/action/0") != null && login.isFinishing());
        String body = URLDecoder.decode(server.last("/zhisland/action/0").body, "UTF-8");
        assertTrue(body, body.contains("Z9"));
    }

    /** issue 20: a new number's code is accepted, the number is checked as a ZhIsland member (reply 62) and the name is carried to setting a password. */
    @Test
    public void aNewNumberIsCheckedAsAZhislandMember() throws Exception {
        AppContent.SAVE_USER_TOKEN = null;
        server.put("POST", "/v111/common/mobile/validate", "{\"meta\":{\"state\":32,\"message\":\"new\"}}");
        server.put("POST", "/common/vf", "");
        server.put("POST", "/common/valid/code", "");
        server.put("POST", "/v111/sys/check/zhuser", "{\"userName\":\"Zhang Wei\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtPhoneNum)).setText("13600000002");
        login.findViewById(R.id.btnNext).performClick();
        TestBackend.waitFor("the code page", () -> shadowOf(login).peekNextStartedActivity() != null);
        SendVerifiCodeActivity code = Robolectric.buildActivity(SendVerifiCodeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) code.findViewById(R.id.edtVerifiCode)).setText("1234");
        code.findViewById(R.id.btnNext).performClick();
        TestBackend.waitFor("the password page", () -> shadowOf(code).peekNextStartedActivity() != null);
        String sent = EncryptionUtil.desEncrypt(URLDecoder.decode(server.last("/v111/sys/check/zhuser").body, "UTF-8"));
        assertTrue(sent, sent.contains("13600000002"));
        Intent next = shadowOf(code).getNextStartedActivity();
        assertEquals(SetPassWordActivity.class.getName(), next.getComponent().getClassName());
        SetPassWordActivity password = Robolectric.buildActivity(SetPassWordActivity.class, next).setup().get();
        assertEquals("Zhang Wei", ((EditText) password.findViewById(R.id.edtName)).getText().toString());
    }
}
