package com.fenlenor.yueju.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.Index400PageActivity;
import com.fenlenor.yueju.activity.LoginPage300Activity;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.SharedUtil;
import com.google.gson.Gson;
import java.util.HashMap;
import com.fenlenor.yueju.util.EncryptionUtil;
import java.net.URLDecoder;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stub.backend.BackendServer;

/** J03 log in with phone number + SMS code from the Mine tab; ends when the IM connect (with the backend's IM token) succeeds and the tab shows the user. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Before
    public void loggedOut() {
        AppContent.SAVE_USER_TOKEN = null;
        AppContent.USER_DETIALS_INFO = null;
        server.clearRequests();
    }

    /** Types the phone, asks for the SMS code, types the code and taps login; the backend answers as the test gives. */
    static LoginPage300Activity logIn(BackendServer server, String detail) throws Exception {
        return logIn(server, detail, new Intent(RuntimeEnvironment.getApplication(), LoginPage300Activity.class).putExtra("fromPage", "other"));
    }

    /** The same on the login page the given intent opens. */
    static LoginPage300Activity logIn(BackendServer server, String detail, Intent it) throws Exception {
        server.put("POST", "/common/vf", "");
        server.put("POST", "/v300/sys/regAndLogin", "{\"authToken\":\"T7\",\"uid\":\"7\"}");
        server.put("GET", "/v400/meplus/detail/0", detail);
        server.put("GET", "/v230/meplus/0", "{\"userName\":\"Li\"}");
        server.put("GET", "/v400/im/token/7", "\"im-token:7\"");
        LoginPage300Activity login = Robolectric.buildActivity(LoginPage300Activity.class, it).setup().get();
        ((EditText) login.findViewById(R.id.user_phone_code_et)).setText("13800000000");
        login.findViewById(R.id.get_sms_code_btn).performClick();
        TestBackend.waitFor("the SMS code request", () -> server.last("/common/vf") != null);
        assertTrue(server.last("/common/vf").body.contains("13800000000"));
        ((EditText) login.findViewById(R.id.edt_vertify_code_1)).setText("1");
        ((EditText) login.findViewById(R.id.edt_vertify_code_2)).setText("2");
        ((EditText) login.findViewById(R.id.edt_vertify_code_3)).setText("3");
        ((EditText) login.findViewById(R.id.edt_vertify_code_4)).setText("4");
        login.findViewById(R.id.login_btn).performClick();
        TestBackend.waitFor("the login request", () -> server.last("/v300/sys/regAndLogin") != null);
        String sent = EncryptionUtil.desEncrypt(URLDecoder.decode(server.last("/v300/sys/regAndLogin").body, "UTF-8"));
        assertEquals("{\"mobile\":\"13800000000\",\"smsCode\":\"1234\"}", sent);
        return login;
    }


    @Test
    public void fromTheMineTabACompleteProfileLogsInAndTheTabShowsTheName() throws Exception {
        server.put("GET", "/v300/meplus/detail/0", "{\"uid\":\"7\",\"userName\":\"Li\"}");
        ActivityController<Index400PageActivity> hubCtl = Robolectric.buildActivity(Index400PageActivity.class).setup();
        Index400PageActivity hub = hubCtl.get();
        hub.findViewById(R.id.user_center_btn_layout).performClick();
        TestBackend.waitFor("the Mine tab", () -> hub.findViewById(R.id.mine_info_layout) != null);
        hub.findViewById(R.id.mine_info_layout).performClick();
        Intent toLogin = shadowOf(hub).getNextStartedActivity();
        assertEquals(LoginPage300Activity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("MineFragment", toLogin.getStringExtra("fromPage"));
        hubCtl.pause().stop();

        LoginPage300Activity login = logIn(server, "{\"userInfo\":{\"uid\":\"7\",\"userName\":\"Li\",\"companyName\":\"Co\","
                + "\"position\":\"CEO\",\"headerUrl\":\"h.png\"}}", toLogin);
        TestBackend.waitFor("the login page to close", login::isFinishing);
        assertEquals("T7", AppContent.SAVE_USER_TOKEN);
        assertEquals("Li", AppContent.USER_DETIALS_INFO.getUserInfo().getUserName());
        assertEquals("T7", server.last("/v400/im/token/7").header("auth-token"));
        assertNotNull(server.last("/v230/meplus/0"));
        assertEquals("im-token:7", login.getSharedPreferences("YueJu", Context.MODE_PRIVATE).getString("rong_yun_user_token", null));
        assertEquals(null, shadowOf(login).getNextStartedActivity());

        hubCtl.restart().resume();
        final TextView name = (TextView) hub.findViewById(R.id.mine_user_name);
        TestBackend.waitFor("the name on the Mine tab", () -> "Li".equals(name.getText().toString()));
        assertEquals("T7", server.last("/v300/meplus/detail/0").header("auth-token"));
    }
}
