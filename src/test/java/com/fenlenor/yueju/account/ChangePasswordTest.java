package com.fenlenor.yueju.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.NewPasswordActivity;
import com.fenlenor.yueju.activity.PwdOldActivity;
import com.fenlenor.yueju.activity.SafetyActivity;
import com.fenlenor.yueju.activity.SettingActivity;
import com.fenlenor.yueju.util.SharedUtil;
import java.util.Collections;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendServer;

/** J09 change the password: settings, account security, old password checked, new password set. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void theOldPasswordIsCheckedThenTheNewOneIsSet() throws Exception {
        TestBackend.loggedIn("T4", "{\"userInfo\":{\"uid\":\"4\",\"userName\":\"Li\",\"isBindWX\":\"0\"}}");
        SharedUtil.saveSharedData(RuntimeEnvironment.getApplication(), new java.util.HashMap<>(Collections.singletonMap("username", "13700000000")));
        server.put("GET", "/v430/common/mobile", "{\"mobile\":\"137****0000\"}");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_safety_layout).performClick();
        Intent it = shadowOf(setting).getNextStartedActivity();
        assertEquals(SafetyActivity.class.getName(), it.getComponent().getClassName());
        SafetyActivity safety = Robolectric.buildActivity(SafetyActivity.class, it).setup().get();
        TextView phone = (TextView) safety.findViewById(R.id.tv_phone_number);
        TestBackend.waitFor("the phone number", () -> "137****0000".equals(phone.getText().toString()));
        assertEquals("未绑定", ((TextView) safety.findViewById(R.id.wx_already_bind_wx_account_val_tv)).getText().toString());

        safety.findViewById(R.id.pwd_old_layout).performClick();
        it = shadowOf(safety).getNextStartedActivity();
        PwdOldActivity old = Robolectric.buildActivity(PwdOldActivity.class, it).setup().get();
        EditText oldPwd = (EditText) old.findViewById(R.id.pwd_old_et);
        // a wrong old password: the server's message, no next page
        server.put("POST", "/v101/meplus/check/pass", "{\"meta\":{\"state\":5,\"message\":\"wrong password\"}}");
        oldPwd.setText("bad");
        old.findViewById(R.id.lr_confirm_btn).performClick();
        TestBackend.waitFor("the refusal", () -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(old).getNextStartedActivity());

        server.put("POST", "/v101/meplus/check/pass", "");
        oldPwd.setText("old123");
        old.findViewById(R.id.lr_confirm_btn).performClick();
        TestBackend.waitFor("the new password page", () -> shadowOf(old).peekNextStartedActivity() != null);
        assertEquals("old123", new JSONObject(server.last("/v101/meplus/check/pass").body).getString("pass"));
        it = shadowOf(old).getNextStartedActivity();
        assertEquals(NewPasswordActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("13700000000", it.getStringExtra("mobile"));

        server.put("POST", "/v101/meplus/update/pass", "");
        NewPasswordActivity set = Robolectric.buildActivity(NewPasswordActivity.class, it).setup().get();
        ((EditText) set.findViewById(R.id.new_password_et)).setText("new456");
        set.findViewById(R.id.lr_confirm_btn).performClick();
        TestBackend.waitFor("the new password to be set", set::isFinishing);
        assertEquals("new456", new JSONObject(server.last("/v101/meplus/update/pass").body).getString("pass"));
        assertEquals("T4", server.last("/v101/meplus/update/pass").header("auth-token"));
        assertTrue(old.isFinishing());
        assertEquals("new456", set.getSharedPreferences("YueJu", Context.MODE_PRIVATE).getString("password", null));
    }
}
