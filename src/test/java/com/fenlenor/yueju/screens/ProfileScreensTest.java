package com.fenlenor.yueju.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.Index400PageActivity;
import com.fenlenor.yueju.activity.SafetyActivity;
import com.fenlenor.yueju.activity.SettingActivity;
import com.fenlenor.yueju.activity.UserInfoActivity;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import java.util.HashMap;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendServer;

/** Issue 13: the own-profile page (from the mine page) and WeChat binding on the account security page. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Before
    public void logIn() {
        TestBackend.loggedIn("auth-1001", "{\"userInfo\":{\"uid\":\"1001\",\"userName\":\"Me\",\"isBindWX\":\"0\"}}");
    }

    @Test
    public void theMinePageOpensTheProfileWhichShowsTheUsersDetails() throws Exception {
        server.put("GET", "/v300/meplus/detail/0", "{\"uid\":\"1001\",\"isAnswerMaster\":\"0\",\"userName\":\"Lin Me\",\"companyName\":\"Acme\","
                + "\"position\":\"CTO\",\"cityList\":[{\"name\":\"Beijing\"}],\"industryList\":[{\"id\":3,\"name\":\"IT\"}]}");
        Index400PageActivity hub = Robolectric.buildActivity(Index400PageActivity.class).setup().get();
        hub.findViewById(R.id.user_center_btn_layout).performClick();
        TestBackend.waitFor("the mine page", () -> hub.findViewById(R.id.mine_info_layout) != null);
        hub.findViewById(R.id.mine_info_layout).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());

        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, next).setup().get();
        final TextView name = (TextView) info.findViewById(R.id.usetinfo_username_ev);
        TestBackend.waitFor("the profile", () -> "Lin Me".equals(name.getText().toString()));
        assertEquals("Acme", ((TextView) info.findViewById(R.id.usetinfo_company_tv)).getText().toString());
        assertEquals("CTO", ((TextView) info.findViewById(R.id.usetinfo_job_tv)).getText().toString());
        assertEquals("Beijing", ((TextView) info.findViewById(R.id.usetinfo_city_tv)).getText().toString());
        assertEquals("IT", ((TextView) info.findViewById(R.id.usetinfo_trade_tv)).getText().toString());
        assertEquals("auth-1001", server.last("/v300/meplus/detail/0").header("auth-token"));
    }

    @Test
    public void accountSecurityBindsWeChat() throws Exception {
        server.put("GET", "/v430/common/mobile", "{\"mobile\":\"13800000000\"}");
        server.put("GET", "/wxapi/yjzz/app/callback/codeuri", "{}");
        server.put("GET", "/v300/meplus/detail/0", "{\"uid\":\"1001\",\"isBindWX\":\"1\",\"wxNickName\":\"MyWx\"}");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_safety_layout).performClick();
        org.robolectric.android.controller.ActivityController<SafetyActivity> page =
                Robolectric.buildActivity(SafetyActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        SafetyActivity safety = page.get();
        final TextView wx = (TextView) safety.findViewById(R.id.wx_already_bind_wx_account_val_tv);
        assertEquals("未绑定", wx.getText().toString());

        safety.findViewById(R.id.my_wx_bind_info_layout).performClick();
        assertTrue(SafetyActivity.isBindWX);
        // WeChat answers the sign-in through the app's WXEntryActivity.
        TestBackend.waitFor("WeChat", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent wxAnswer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wxAnswer.getComponent().getClassName());
        page.pause();
        Robolectric.buildActivity(WXEntryActivity.class, wxAnswer).create();
        // WeChat's page closes at once and account security is back in front.
        page.resume();

        TestBackend.waitFor("the bound WeChat name", () -> "MyWx".equals(wx.getText().toString()));
        assertTrue(server.last("/wxapi/yjzz/app/callback/codeuri").uri.contains("code="));
    }
}
