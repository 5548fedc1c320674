package com.fenlenor.yueju.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.downloadutil.DownloadService;
import com.fenlenor.yueju.downloadutil.FileInfo;
import java.io.File;
import java.nio.file.Files;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendServer;

/** J42 background plumbing: the download service fetches a file into /sdcard/YueJu and reports it finished. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void downloadServiceSavesTheFileAndReportsItFinished() throws Exception {
        server.put("GET", "/files/report.pdf", "\"PDF-1\"");
        Application app = RuntimeEnvironment.getApplication();
        File saved = new File(Environment.getExternalStorageDirectory(), "YueJu/report.pdf");
        saved.delete();
        Intent start = new Intent(app, DownloadService.class).setAction("ACTION_START")
                .putExtra("fileInfo", new FileInfo(7, "files/report.pdf", "report.pdf", 0, 0));
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        TestBackend.waitFor("the download finished", () -> {
            for (Intent i : shadowOf(app).getBroadcastIntents()) {
                if ("ACTION_FINISHED".equals(i.getAction())) {
                    return true;
                }
            }
            return false;
        });
        assertEquals("/files/report.pdf", server.last("/files/").path);
        String content = new String(Files.readAllBytes(saved.toPath()), "UTF-8");
        assertTrue(content, content.contains("\"data\":\"PDF-1\""));
    }
}
