package com.fenlenor.yueju.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.Index400PageActivity;
import com.fenlenor.yueju.activity.OrganizationProductDetailPageActivity;
import com.fenlenor.yueju.activity.VideoDetail610Activity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import stub.backend.BackendServer;

/** J29 live and recorded video: the hub's live list opens a live event with its guests and related product, whose sign-up is sent; a recorded one plays. */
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
                + "\"isSignUp\":0,\"signUpDesc\":\"Seats are limited\","
                + "\"guestList\":[{\"guestName\":\"Wang\",\"guestDesc\":\"CTO at Acme\"},{\"guestName\":\"Zhao\",\"guestDesc\":\"Analyst\"}],"
                + "\"productList\":[{\"productId\":31,\"productName\":\"Acme Store\",\"prodFieldsName\":\"Storage\",\"totalScore\":800,\"commentCount\":2},"
                + "{\"productId\":32,\"productName\":\"Acme Sync\",\"prodFieldsName\":\"Storage\",\"totalScore\":700,\"commentCount\":1}]}");
        server.put("POST", "/v632/live/user/signUp", "");
        VideoDetail610Activity video = Robolectric.buildActivity(VideoDetail610Activity.class, open).setup().get();
        final TextView title = (TextView) video.findViewById(R.id.tv_title);
        final View signUp = video.findViewById(R.id.tv_registration);
        TestBackend.waitFor("the live detail", () -> "Cloud pricing live".equals(title.getText().toString())
                && signUp.getVisibility() == View.VISIBLE);

        ViewGroup guests = (ViewGroup) video.findViewById(R.id.ll_guest_layout);
        assertEquals(2, guests.getChildCount());
        assertEquals("Zhao", ((TextView) guests.getChildAt(1).findViewById(R.id.tv_guest_name)).getText().toString());
        assertEquals("Analyst", ((TextView) guests.getChildAt(1).findViewById(R.id.tv_guest_desc)).getText().toString());
        // only the first related product is shown; it opens its own page
        ViewGroup products = (ViewGroup) video.findViewById(R.id.relevant_product_hori_inner_list_layout);
        assertEquals(1, products.getChildCount());
        assertEquals("Acme Store", ((TextView) products.getChildAt(0).findViewById(R.id.product_name_tv)).getText().toString());
        assertEquals("2条评价", ((TextView) products.getChildAt(0).findViewById(R.id.product_score_right_comment_count_tv)).getText().toString());
        products.getChildAt(0).performClick();
        Intent product = shadowOf(video).getNextStartedActivity();
        assertEquals(OrganizationProductDetailPageActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(31L, product.getLongExtra("productId", 0));

        signUp.performClick();
        final View signedUp = video.findViewById(R.id.tv_has_registration);
        TestBackend.waitFor("the sign-up", () -> signedUp.getVisibility() == View.VISIBLE);
        assertTrue(server.last("/v632/live/user/signUp").body.contains("\"liveId\":8"));
        assertEquals(View.GONE, signUp.getVisibility());
    }

    @Test
    public void aRecordedVideoFromTheHubPlays() throws Exception {
        server.put("GET", "/v420/common/discovery/carousel/list", "[]");
        server.put("GET", "/v400/article/list/type/32/0/1/10", "{\"pageNo\":1,\"pageSize\":10,\"total\":0,\"totalPage\":0}");
        server.put("GET", "/live/list/1/10", "{\"pageNo\":1,\"pageSize\":10,\"total\":2,\"totalPage\":1,\"data\":["
                + "{\"liveId\":8,\"theme\":\"Cloud pricing live\",\"startTime\":\"2026-12-20 20:00\",\"previewStatus\":1},"
                + "{\"liveId\":9,\"theme\":\"Storage talk\",\"startTime\":\"2026-01-10 20:00\",\"previewStatus\":3}]}");
        server.put("GET", "/v632/live/detail/9", "{\"liveId\":9,\"theme\":\"Storage talk\",\"startTime\":\"2026-01-10 20:00\","
                + "\"isSignUp\":1,\"videoUrl\":\"http://127.0.0.1:1/v/9.mp4\",\"videoDuration\":60}");
        // the phone's player knows this recording
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/v/9.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Index400PageActivity hub = Robolectric.buildActivity(Index400PageActivity.class).setup().get();
        hub.findViewById(R.id.live_tv_title_tv).performClick();
        TestBackend.waitFor("the live list", () -> hub.findViewById(R.id.live_tv_lv) != null
                && ((PullToRefreshListView) hub.findViewById(R.id.live_tv_lv)).getRefreshableView().getCount() == 3);
        ListView lives = ((PullToRefreshListView) hub.findViewById(R.id.live_tv_lv)).getRefreshableView();
        lives.performItemClick(null, 2, 2);
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals("9", open.getStringExtra("liveId"));

        ActivityController<VideoDetail610Activity> controller = Robolectric.buildActivity(VideoDetail610Activity.class, open).setup();
        VideoDetail610Activity video = controller.get();
        final View play = video.findViewById(R.id.iv_live_play_btn);
        // the play button shows from the start: the recording is there once its title is
        final TextView title = (TextView) video.findViewById(R.id.tv_title);
        TestBackend.waitFor("the recording", () -> "Storage talk".equals(title.getText().toString()) && play.getVisibility() == View.VISIBLE);
        play.performClick();
        // not on Wi-Fi: the page asks first
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.alertdialog_no_title_double_btn_confirm).performClick();
        final View loading = video.findViewById(R.id.pbSending);
        TestBackend.waitFor("the video to start", () -> VideoDetail610Activity.mediaPlayer.isPlaying() && loading.getVisibility() == View.GONE);
        assertEquals(View.GONE, play.getVisibility());
        controller.pause().stop().destroy();
    }
}
