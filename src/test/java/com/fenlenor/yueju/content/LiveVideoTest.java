package com.fenlenor.yueju.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.Index400PageActivity;
import com.fenlenor.yueju.activity.VideoDetail610Activity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendServer;

/** J29 live and recorded video: the hub's live list opens a live event, whose sign-up is sent. */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void aLiveEventFromTheHubIsShownAndSignedUpFor() throws Exception {
        server.put("GET", "/v420/common/discovery/carousel/list", "[]");
        server.put("GET", "/v400/article/list/type/32/0/1/10", "{\"pageNo\":1,\"pageSize\":10,\"total\":0,\"totalPage\":0}");
        server.put("GET", "/live/list/1/10", "{\"pageNo\":1,\"pageSize\":10,\"total\":1,\"totalPage\":1,"
                + "\"data\":[{\"liveId\":8,\"theme\":\"Cloud pricing live\",\"startTime\":\"2026-12-20 20:00\",\"previewStatus\":1}]}");
        Index400PageActivity hub = Robolectric.buildActivity(Index400PageActivity.class).setup().get();
        hub.findViewById(R.id.live_tv_title_tv).performClick();
        TestBackend.waitFor("the live list", () -> hub.findViewById(R.id.live_tv_lv) != null
                && ((PullToRefreshListView) hub.findViewById(R.id.live_tv_lv)).getRefreshableView().getCount() == 2);
        ListView lives = ((PullToRefreshListView) hub.findViewById(R.id.live_tv_lv)).getRefreshableView();
        lives.performItemClick(null, 1, 1);
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(VideoDetail610Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("8", open.getStringExtra("liveId"));

        server.put("GET", "/v632/live/detail/8", "{\"liveId\":8,\"theme\":\"Cloud pricing live\",\"startTime\":\"2026-12-20 20:00\","
                + "\"isSignUp\":0,\"signUpDesc\":\"Seats are limited\"}");
        server.put("POST", "/v632/live/user/signUp", "");
        VideoDetail610Activity video = Robolectric.buildActivity(VideoDetail610Activity.class, open).setup().get();
        final TextView title = (TextView) video.findViewById(R.id.tv_title);
        final View signUp = video.findViewById(R.id.tv_registration);
        TestBackend.waitFor("the live detail", () -> "Cloud pricing live".equals(title.getText().toString())
                && signUp.getVisibility() == View.VISIBLE);

        signUp.performClick();
        final View signedUp = video.findViewById(R.id.tv_has_registration);
        TestBackend.waitFor("the sign-up", () -> signedUp.getVisibility() == View.VISIBLE);
        assertTrue(server.last("/v632/live/user/signUp").body.contains("\"liveId\":8"));
        assertEquals(View.GONE, signUp.getVisibility());
    }
}
