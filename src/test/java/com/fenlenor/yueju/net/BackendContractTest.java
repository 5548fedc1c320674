package com.fenlenor.yueju.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.LoginPage300Activity;
import com.fenlenor.yueju.activity.SafetyActivity;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.SharedUtil;
import com.google.gson.Gson;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendServer;

/** Issue 4: what the app sends reaches the backend stand-in with the app's headers; a non-zero meta.state reaches the screen. */
@RunWith(RobolectricTestRunner.class)
public class BackendContractTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    /** The sign as the backend checks it: MD5 of "_k=" + key + the sorted fields, without the last "&". */
    private static String sign(BackendServer.Recorded r, String fields) throws Exception {
        String device = r.header("device-token") == null ? "" : r.header("device-token");
        String src = "_k=YOUR_SECRET_KEY" + "appVersion=" + r.header("app-version") + "&deviceToken=" + device
                + fields + "&uri=" + r.uri;
        byte[] md5 = MessageDigest.getInstance("MD5").digest(src.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, md5));
    }

    @Test
    public void requestsCarryTheAppHeadersAndTheTokenOnceLoggedIn() throws Exception {
        // logged out: the login page asks for an SMS code (JSON POST)
        AppContent.SAVE_USER_TOKEN = null;
        server.put("POST", "/common/vf", "");
        Intent it = new Intent(RuntimeEnvironment.getApplication(), LoginPage300Activity.class).putExtra("fromPage", "other");
        LoginPage300Activity login = Robolectric.buildActivity(LoginPage300Activity.class, it).setup().get();
        ((EditText) login.findViewById(R.id.user_phone_code_et)).setText("13500000000");
        login.findViewById(R.id.get_sms_code_btn).performClick();
        TestBackend.waitFor("the SMS code request", () -> server.last("/common/vf") != null);
        BackendServer.Recorded vf = server.last("/common/vf");
        assertEquals("android", vf.header("platform"));
        assertEquals(YueJuApplication.CHANNEL_STR, vf.header("channel-id"));
        assertTrue(vf.header("channel-id").startsWith("and-"));
        assertEquals("/common/vf", vf.header("uri"));
        assertEquals(sign(vf, "&mobile=13500000000"), vf.header("sign"));
        assertNull(vf.header("auth-token"));

        // logged in: the account page fetches the phone number (GET)
        TestBackend.loggedIn("T3", "{\"userInfo\":{\"uid\":\"3\",\"isBindWX\":\"0\"}}");
        server.put("GET", "/v430/common/mobile", "{\"mobile\":\"135****0000\"}");
        Robolectric.buildActivity(SafetyActivity.class).setup();
        TestBackend.waitFor("the mobile request", () -> server.last("/v430/common/mobile") != null);
        BackendServer.Recorded mobile = server.last("/v430/common/mobile");
        assertEquals("android", mobile.header("platform"));
        assertEquals(YueJuApplication.CHANNEL_STR, mobile.header("channel-id"));
        assertEquals("/v430/common/mobile", mobile.header("uri"));
        assertEquals(sign(mobile, ""), mobile.header("sign"));
        assertEquals("T3", mobile.header("auth-token"));
    }

    @Test
    public void state2000SignsOutAndOpensTheLoginPage() throws Exception {
        TestBackend.loggedIn("T3", "{\"userInfo\":{\"uid\":\"3\",\"isBindWX\":\"0\"}}");
        server.put("GET", "/v430/common/mobile", "{\"meta\":{\"state\":2000,\"message\":\"signed in elsewhere\"}}");
        SafetyActivity safety = Robolectric.buildActivity(SafetyActivity.class).setup().get();
        TestBackend.waitFor("the login page", () -> shadowOf(safety).peekNextStartedActivity() != null);
        Intent next = shadowOf(safety).getNextStartedActivity();
        assertEquals(LoginPage300Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("other", next.getStringExtra("fromPage"));
        assertTrue(next.getBooleanExtra("clearOtherPage", false));
        assertEquals("signed in elsewhere", ShadowToast.getTextOfLatestToast());
        assertNull(AppContent.SAVE_USER_TOKEN);
        assertNull(AppContent.USER_DETIALS_INFO);
        assertNull(safety.getSharedPreferences("YueJu", Context.MODE_PRIVATE).getString("token", null));
    }

    @Test
    public void anotherStateShowsTheServersMessageAndKeepsTheUser() throws Exception {
        TestBackend.loggedIn("T3", "{\"userInfo\":{\"uid\":\"3\",\"isBindWX\":\"0\"}}");
        server.put("GET", "/v430/common/mobile", "{\"meta\":{\"state\":7,\"message\":\"try later\"}}");
        SafetyActivity safety = Robolectric.buildActivity(SafetyActivity.class).setup().get();
        TestBackend.waitFor("the message", () -> "try later".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(safety).getNextStartedActivity());
        assertEquals("T3", AppContent.SAVE_USER_TOKEN);
    }
}
