package com.fenlenor.yueju.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.AboutYuejuActivity;
import com.fenlenor.yueju.activity.BlackFriends410PageActivity;
import com.fenlenor.yueju.activity.IssueActivity;
import com.fenlenor.yueju.activity.LoginPage300Activity;
import com.fenlenor.yueju.activity.NewMsgInformActivity;
import com.fenlenor.yueju.activity.ReportActivity;
import com.fenlenor.yueju.activity.SafetyActivity;
import com.fenlenor.yueju.activity.SettingActivity;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.widget.SwitchView;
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

/** J40 settings: notifications and do-not-disturb, help, feedback, blacklist, account security, about, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static final String ME = "{\"userInfo\":{\"uid\":\"1001\",\"userName\":\"Me\",\"isBindWX\":\"0\"}}";

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Before
    public void logIn() {
        TestBackend.loggedIn("auth-1001", ME);
    }

    /** Opens the settings page, clicks one of its items and builds the page it starts. */
    private static <T extends Activity> T open(int item, Class<T> page) {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(item).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup().get();
    }

    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void notificationSwitchesAndDoNotDisturb() throws Exception {
        server.put("GET", "/v102/meplus/disturb", "{\"status\":\"1\"}");
        server.put("POST", "/v102/common/setup/push/disturb", "");
        server.put("GET", "/v102/common/cancel/push/disturb", "");
        NewMsgInformActivity inform = open(R.id.setting_msg_inform_layout, NewMsgInformActivity.class);
        final SwitchView quiet = (SwitchView) inform.findViewById(R.id.new_msg_inform_not_disturb_switchview);
        TestBackend.waitFor("the do-not-disturb state", () -> quiet.isOpened());
        assertEquals("auth-1001", server.last("/v102/meplus/disturb").header("auth-token"));

        tap(quiet);
        TestBackend.waitFor("the cancel", () -> server.last("/v102/common/cancel/push/disturb") != null);
        assertFalse(quiet.isOpened());
        tap(quiet);
        TestBackend.waitFor("the quiet hours", () -> server.last("/v102/common/setup/push/disturb") != null);
        String body = server.last("/v102/common/setup/push/disturb").body;
        assertTrue(body, body.contains("\"start\":22") && body.contains("\"end\":8"));

        tap(inform.findViewById(R.id.new_msg_inform_inform_switchview));
        assertFalse(inform.getSharedPreferences(NewMsgInformActivity.SPF_NAME, Context.MODE_PRIVATE)
                .getBoolean(NewMsgInformActivity.SPF_INFORM_PARAMS_NAME, true));
    }

    @Test
    public void feedbackIsSent() throws Exception {
        server.put("POST", "/meplus/feedback", "");
        ReportActivity report = open(R.id.setting_idea_layout, ReportActivity.class);
        ((EditText) report.findViewById(R.id.userintro_intro)).setText("  slow start  ");
        report.findViewById(R.id.next_txt).performClick();
        TestBackend.waitFor("the feedback sent", () -> report.isFinishing());
        String body = server.last("/meplus/feedback").body;
        assertTrue(body, body.contains("\"content\":\"slow+start\""));
    }

    @Test
    public void helpShowsTheHelpPage() throws Exception {
        server.put("GET", "/common/h5/0", "\"http://127.0.0.1:1/help?a=1\"");
        IssueActivity help = open(R.id.setting_issue_layout, IssueActivity.class);
        final android.webkit.WebView web = (android.webkit.WebView) help.findViewById(R.id.issue_webview);
        TestBackend.waitFor("the help page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("http://127.0.0.1:1/help?a=1&webview=1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void blacklistListsTheBlockedUsers() throws Exception {
        server.put("GET", "/sns/blacklist/my", "[{\"userId\":2002,\"userName\":\"Spammer\"}]");
        BlackFriends410PageActivity black = open(R.id.rl_black_layout, BlackFriends410PageActivity.class);
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                black.findViewById(R.id.black_friend_list_view)).getRefreshableView();
        TestBackend.waitFor("the blacklist", () -> {
            shadowOf(list).populateItems();
            return shadowOf(list).findIndexOfItemContainingText("Spammer") >= 0;
        });
    }

    @Test
    public void safetyShowsThePhoneAndAboutTheVersion() throws Exception {
        server.put("GET", "/v430/common/mobile", "{\"mobile\":\"13800000000\"}");
        SafetyActivity safety = open(R.id.setting_safety_layout, SafetyActivity.class);
        final TextView phone = (TextView) safety.findViewById(R.id.tv_phone_number);
        TestBackend.waitFor("the phone", () -> "13800000000".equals(phone.getText().toString()));
        assertEquals("未绑定", ((TextView) safety.findViewById(R.id.wx_already_bind_wx_account_val_tv)).getText().toString());

        AboutYuejuActivity about = open(R.id.setting_about_layout, AboutYuejuActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.version_info_title)).getText().toString().startsWith("V"));
    }

    @Test
    public void logOutClearsTheSessionAndOpensLogin() throws Exception {
        server.put("POST", "/sys/logout", "");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_exit_layout).performClick();
        settings.findViewById(R.id.avatar_pick_photo).performClick();
        TestBackend.waitFor("the logout", () -> settings.isFinishing());
        assertEquals("auth-1001", server.last("/sys/logout").header("auth-token"));
        assertNull(AppContent.SAVE_USER_TOKEN);
        assertNull(AppContent.USER_DETIALS_INFO);
        assertEquals("", SharedUtil.getShareData(settings, "token"));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginPage300Activity.class.getName(), next.getComponent().getClassName());
    }
}
