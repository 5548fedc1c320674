package com.fenlenor.yueju.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.GatheringPrivacyActivity;
import com.fenlenor.yueju.activity.HomePageBannerDetatile;
import com.fenlenor.yueju.activity.Index400PageActivity;
import com.fenlenor.yueju.activity.LoginPage300Activity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stub.backend.BackendServer;

/** J30 informational web pages: a hub banner opens its page; the login page's terms link opens the terms page the backend names. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void aBannerAndTheTermsLinkOpenTheirWebPages() throws Exception {
        server.put("GET", "/v420/common/discovery/carousel/list",
                "[{\"appType\":\"1\",\"appJumpUrl\":\"http://127.0.0.1:1/banner.html\",\"imgUrl\":\"\"}]");
        server.put("GET", "/v400/article/list/type/32/0/1/10", "{\"pageNo\":1,\"pageSize\":10,\"total\":0,\"totalPage\":0}");
        server.put("GET", "/v430/audio/list/1/100", "{\"pageNo\":1,\"pageSize\":100,\"total\":1,\"totalPage\":1,"
                + "\"data\":[{\"albumId\":\"12\",\"albumTitle\":\"Sales talks\"}]}");
        ActivityController<Index400PageActivity> hubCtl = Robolectric.buildActivity(Index400PageActivity.class).setup();
        Index400PageActivity hub = hubCtl.get();
        // the hub asks for the banners at start; the audio tab, opened after they came, shows them above its albums
        TestBackend.waitFor("the banner request", () -> server.last("/v420/common/discovery/carousel/list") != null);
        final long until = System.currentTimeMillis() + 500;
        TestBackend.waitFor("the banner reply", () -> System.currentTimeMillis() > until);
        hub.findViewById(R.id.voice_top_title_tv).performClick();
        TestBackend.waitFor("the audio list", () -> hub.findViewById(R.id.voice_album_lv) != null
                && ((PullToRefreshListView) hub.findViewById(R.id.voice_album_lv)).getRefreshableView().getCount() == 3);
        final ListView albums = ((PullToRefreshListView) hub.findViewById(R.id.voice_album_lv)).getRefreshableView();
        albums.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        albums.layout(0, 0, 320, 480);
        View bannerRow = albums.getChildAt(1);
        bannerRow.findViewById(R.id.id_banner_item).performClick();
        Intent banner = shadowOf(hub).getNextStartedActivity();
        assertEquals(HomePageBannerDetatile.class.getName(), banner.getComponent().getClassName());
        hubCtl.pause().stop().destroy();
        HomePageBannerDetatile bannerPage = Robolectric.buildActivity(HomePageBannerDetatile.class, banner).setup().get();
        assertEquals("http://127.0.0.1:1/banner.html",
                shadowOf((WebView) bannerPage.findViewById(R.id.wvReview)).getLastLoadedUrl());

        server.put("GET", "/common/h5/1", "\"http://127.0.0.1:1/terms.html\"");
        LoginPage300Activity login = Robolectric.buildActivity(LoginPage300Activity.class).setup().get();
        login.findViewById(R.id.txt_protocol).performClick();
        Intent terms = shadowOf(login).getNextStartedActivity();
        assertEquals(GatheringPrivacyActivity.class.getName(), terms.getComponent().getClassName());
        GatheringPrivacyActivity termsPage = Robolectric.buildActivity(GatheringPrivacyActivity.class, terms).setup().get();
        final WebView web = (WebView) termsPage.findViewById(R.id.gathering_privacy_webview);
        TestBackend.waitFor("the terms page", () -> "http://127.0.0.1:1/terms.html?webview=1".equals(shadowOf(web).getLastLoadedUrl()));
    }
}
