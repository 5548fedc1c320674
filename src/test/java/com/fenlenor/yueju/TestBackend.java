package com.fenlenor.yueju;

import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.google.gson.Gson;
import java.io.File;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.nio.file.StandardOpenOption;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import stub.backend.BackendServer;

/**
 * Starts the backend stand-in once for the test JVM, makes the JVM trust its key and writes the
 * app's own setting file that points the app at it. Call from @BeforeClass, before the
 * Application starts.
 */
public final class TestBackend {

    public static final File CONFIG = new File("/sdcard/YueJuConfig.properties");

    private static BackendServer server;

    private TestBackend() {
    }

    /** The running stand-in, answering from dataDir (may be null: data put by the test). */
    public static synchronized BackendServer start(File dataDir) throws Exception {
        // the setting file's path is fixed: test JVMs running side by side take turns
        if (System.getProperties().get("yueju.config.lock") == null) {
            CONFIG.getParentFile().mkdirs();
            FileChannel channel = FileChannel.open(new File(CONFIG.getParentFile(), ".YueJuConfig.lock").toPath(),
                    StandardOpenOption.CREATE, StandardOpenOption.WRITE);
            System.getProperties().put("yueju.config.lock", channel.lock());
        }
        // the app's static WeChat API keeps the Application it was made with; each test has its own
        SocialStageUtil.wxApi = null;
        SocialStageUtil.wxPayApi = null;
        if (server != null) {
            server.stop();
        }
        BackendServer.trustKeyStore();
        server = new BackendServer(dataDir).start(0, 0);
        server.writeAppConfig(CONFIG);
        return server;
    }

    /**
     * Runs the main looper while the app's request threads work, until the condition holds
     * (or fails after ten seconds).
     */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Leaves the app logged in as the login page does: token and user details kept. */
    public static void loggedIn(String token, String detail) {
        AppContent.SAVE_USER_TOKEN = token;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("login_user_detail_info", detail);
        SharedUtil.saveSharedData(RuntimeEnvironment.getApplication(), map);
        AppContent.USER_DETIALS_INFO = new Gson().fromJson(detail, UserInfo400ResponseBean.class);
    }
}
