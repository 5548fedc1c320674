package com.lorvatec.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Base64;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.LoginPage300Activity;
import com.fenlenor.yueju.activity.SettingActivity;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.google.gson.Gson;
import com.lorvatec.monitor.database.DatabaseManager;
import com.lorvatec.monitor.database.DbManager;
import com.lorvatec.monitor.fangzhou.service.DataService;
import com.lorvatec.monitor.imp.EventInfo;
import com.lorvatec.monitor.imp.PageInfo2;
import com.lorvatec.monitor.upload.UploadManager;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.zip.GZIPInputStream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;
import stub.backend.BackendServer;

/** J41 analytics (issue 11): the agent stores the pages and events the app reports and uploads them. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    /** Binds the agent to its DataService as Android would (Robolectric binds no service by itself). */
    private static Application bindDataService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataService service = Robolectric.setupService(DataService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DataService.class),
                service.onBind(new Intent(app, DataService.class)));
        // the agent is a process singleton: forget the connection and the uploader of an earlier test's application
        MonitorCore.remoteService = null;
        MonitorCore.getInstance().serviceConnection = null;
        Field uploader = UploadManager.class.getDeclaredField("sInstance");
        uploader.setAccessible(true);
        uploader.set(null, null);
        return app;
    }

    private static int appJsonRows(Application app) {
        SQLiteDatabase db = DatabaseManager.getInstance(app).openDatabase();
        Cursor c = db.rawQuery("select count(*) from AppJson", null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        DatabaseManager.getInstance(app).closeDatabase();
        return n;
    }

    private static String unpackQuietly(String body) {
        try {
            return unpack(body);
        } catch (Exception e) {
            return "";
        }
    }

    private static String unpack(String body) throws Exception {
        InputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(body, Base64.NO_WRAP)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void pagesAndEventsAreStoredThenUploadedAndCleared() throws Exception {
        final Application app = bindDataService();
        DbManager.getInstance(app);
        DbManager.clearEventInfo();

        // a page shown for more than a second
        ActivityController<LoginPage300Activity> login = Robolectric.buildActivity(LoginPage300Activity.class,
                new Intent(app, LoginPage300Activity.class).putExtra("fromPage", "other")).setup();
        Thread.sleep(1100);
        login.pause();
        // an event: the log-out confirmation on the settings page
        AppContent.SAVE_USER_TOKEN = "auth-1001";
        AppContent.USER_DETIALS_INFO = new Gson().fromJson("{\"userInfo\":{\"uid\":\"1001\"}}", UserInfo400ResponseBean.class);
        server.put("POST", "/sys/logout", "");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_exit_layout).performClick();
        settings.findViewById(R.id.avatar_pick_photo).performClick();

        TestBackend.waitFor("the page and the event stored", () -> {
            ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
            return hasPage(DbManager.queryPageInfos(), "LoginPage") && hasEvent(DbManager.queryEventInfos(), "Logout");
        });

        server.put("POST", "/lorvatec/upload", "{\"meta\":{\"state\":0},\"code\":\"200\"}");
        UploadManager.getInstance(app, "").upload(0);
        final String[] report = new String[1];
        TestBackend.waitFor("the upload", () -> {
            for (BackendServer.Recorded r : server.requests()) {
                if (r.path.equals("/lorvatec/upload") && unpackQuietly(r.body).contains("Logout")) {
                    assertEquals("app3", r.header("tag"));
                    report[0] = unpackQuietly(r.body);
                }
            }
            return report[0] != null;
        });
        assertTrue(report[0], report[0].contains("\"PID\":\"LoginPage\""));
        assertTrue(DbManager.queryEventInfos().isEmpty());
        TestBackend.waitFor("the sent report deleted", () -> appJsonRows(app) == 0);
    }

    @Test
    public void aDeviceWithNoWifiMacStillUploads() throws Exception {
        Application app = bindDataService();
        // the Wi-Fi MAC the system gives is empty
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setMacAddress("");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);

        server.put("POST", "/lorvatec/upload", "{\"meta\":{\"state\":0},\"code\":\"200\"}");
        final int sent = uploads();
        UploadManager.getInstance(app, "").upload(0);
        TestBackend.waitFor("the upload", () -> uploads() > sent);
    }

    private static int uploads() {
        int n = 0;
        for (BackendServer.Recorded r : server.requests()) {
            if (r.path.equals("/lorvatec/upload")) {
                n++;
            }
        }
        return n;
    }

    private static boolean hasPage(List<PageInfo2> pages, String id) {
        for (PageInfo2 p : pages) {
            if (id.equals(p.pageId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasEvent(List<EventInfo> events, String id) {
        for (EventInfo e : events) {
            if (id.equals(e.eventId)) {
                return true;
            }
        }
        return false;
    }
}
