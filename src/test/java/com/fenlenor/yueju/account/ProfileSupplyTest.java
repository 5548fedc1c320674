package com.fenlenor.yueju.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.LoginPage300Activity;
import com.fenlenor.yueju.activity.UserInfoSupply410PageActivity;
import com.fenlenor.yueju.util.AppContent;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendServer;

/** J05 complete the profile after the first login: name, company and position go to the backend. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSupplyTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void aNewUserFillsInNameCompanyAndPosition() throws Exception {
        AppContent.SAVE_USER_TOKEN = null;
        AppContent.USER_DETIALS_INFO = null;
        server.put("PUT", "/wap/meplus/update", "");
        LoginPage300Activity login = LoginTest.logIn(server, "{\"userInfo\":{\"uid\":\"7\",\"headerUrl\":\"h.png\"}}");
        TestBackend.waitFor("the login page to close", login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UserInfoSupply410PageActivity.class.getName(), next.getComponent().getClassName());

        UserInfoSupply410PageActivity supply = Robolectric.buildActivity(UserInfoSupply410PageActivity.class, next).setup().get();
        ((EditText) supply.findViewById(R.id.user_info_name_et)).setText("Li Lei");
        ((EditText) supply.findViewById(R.id.user_info_company_et)).setText("Co");
        ((EditText) supply.findViewById(R.id.user_info_position_et)).setText("CEO");
        supply.findViewById(R.id.btnNext).performClick();
        TestBackend.waitFor("the profile update", () -> server.last("/wap/meplus/update") != null);
        JSONObject sent = new JSONObject(server.last("/wap/meplus/update").body);
        assertEquals("Li Lei", java.net.URLDecoder.decode(sent.getString("userName"), "UTF-8"));
        assertEquals("Co", sent.getString("companyName"));
        assertEquals("CEO", sent.getString("position"));
        assertEquals("T7", server.last("/wap/meplus/update").header("auth-token"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(supply.isFinishing());
        assertTrue(login.isFinishing());
    }
}
