package com.fenlenor.yueju;

import java.io.File;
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
        if (server != null) {
            server.stop();
        }
        BackendServer.trustKeyStore();
        server = new BackendServer(dataDir).start(0, 0);
        server.writeAppConfig(CONFIG);
        return server;
    }
}
