package com.fenlenor.yueju.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.util.AlertDialogHavaTitleSingleBtnUtil;
import com.fenlenor.yueju.views.MyGallery;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendServer;

/** J01 start: splash, version check against the backend, first-run guide, then the hub. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void firstStartShowsTheGuideThenOpensTheHub() throws Exception {
        server.put("GET", "/common/version/check", "{\"downloadFlag\":\"0\",\"forceUpdateFlag\":\"0\",\"serverVersion\":\"1.0\"}");
        LoadingPageActivity loading = Robolectric.buildActivity(LoadingPageActivity.class).setup().get();
        final MyGallery guide = (MyGallery) loading.findViewById(R.id.guide_gallery);
        TestBackend.waitFor("the guide", () -> guide.getVisibility() == View.VISIBLE);
        assertNotNull(server.last("/common/version/check"));

        int last = guide.getAdapter().getCount() - 1;
        guide.performItemClick(null, last, last);

        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(Index400PageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loading.isFinishing());
        Index400PageActivity hub = Robolectric.buildActivity(Index400PageActivity.class, next).setup().get();
        assertNotNull(hub.findViewById(R.id.index_page_discover_btn_layout));
    }

    @Test
    public void aForcedUpdateShowsTheMustUpdateDialog() throws Exception {
        server.put("GET", "/common/version/check", "{\"downloadFlag\":\"1\",\"forceUpdateFlag\":\"1\","
                + "\"serverVersion\":\"9.9\",\"url\":\"http://127.0.0.1:1/app.apk\",\"content\":\"new\"}");
        AlertDialogHavaTitleSingleBtnUtil.isShowing = false;
        LoadingPageActivity loading = Robolectric.buildActivity(LoadingPageActivity.class).setup().get();
        TestBackend.waitFor("the must-update dialog", () -> AlertDialogHavaTitleSingleBtnUtil.isShowing);
        assertEquals(null, shadowOf(loading).getNextStartedActivity());
    }
}
