package com.fenlenor.yueju.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.AudioDetailPageActivity;
import com.fenlenor.yueju.activity.Index400PageActivity;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.sound.MediaPlayerUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.time.Duration;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import stub.backend.BackendServer;

/** J28 audio albums: the hub's audio list, an album (collect, comment), playing shows the floating player, which leads back. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    private static BackendServer.Recorded posted(String path) {
        return server.requests().stream().filter(r -> r.method.equals("POST") && r.path.equals(path)).findFirst().orElse(null);
    }

    /**
     * Each earlier test's Application started the player's polling thread in this JVM (a phone
     * starts one per process): stop those and keep this Application's own.
     */
    @Before
    public void onePlayerPoller() throws Exception {
        java.lang.reflect.Field running = MediaPlayerUtil.class.getDeclaredField("isRunning");
        running.setAccessible(true);
        running.setBoolean(null, false);
        Thread.sleep(300);
        running.setBoolean(null, true);
        MediaPlayerUtil.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void anAlbumFromTheHubIsCollectedCommentedAndPlayedInTheFloatingPlayer() throws Exception {
        server.put("GET", "/v420/common/discovery/carousel/list", "[]");
        server.put("GET", "/v400/article/list/type/32/0/1/10", "{\"pageNo\":1,\"pageSize\":10,\"total\":0,\"totalPage\":0}");
        server.put("GET", "/v430/audio/list/1/100", "{\"pageNo\":1,\"pageSize\":100,\"total\":1,\"totalPage\":1,"
                + "\"data\":[{\"albumId\":\"12\",\"albumTitle\":\"Sales talks\",\"albumDesc\":\"Three episodes\"}]}");
        ActivityController<Index400PageActivity> hubCtl = Robolectric.buildActivity(Index400PageActivity.class).setup();
        Index400PageActivity hub = hubCtl.get();
        hub.findViewById(R.id.voice_top_title_tv).performClick();
        TestBackend.waitFor("the audio list", () -> hub.findViewById(R.id.voice_album_lv) != null
                && ((PullToRefreshListView) hub.findViewById(R.id.voice_album_lv)).getRefreshableView().getCount() == 2);
        ListView albums = ((PullToRefreshListView) hub.findViewById(R.id.voice_album_lv)).getRefreshableView();
        albums.performItemClick(null, 1, 1);
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(AudioDetailPageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("12", open.getStringExtra("audioAlbumId"));

        server.put("GET", "/v430/audio/detail/12", "{\"albumId\":\"12\",\"albumTitle\":\"Sales talks\",\"isCollection\":0,\"sharingId\":-1,"
                + "\"audios\":[{\"voiceId\":\"v1\",\"title\":\"Episode 1\",\"voiceUrl\":\"http://127.0.0.1:1/v1.mp3\"}]}");
        server.put("GET", "/v430/audio/comment/list/12/1/10", "{\"pageNo\":1,\"pageSize\":10,\"total\":0,\"totalPage\":0}");
        server.put("POST", "/v430/collection/album/create", "");
        server.put("POST", "/v430/audio/comment", "");
        ActivityController<AudioDetailPageActivity> audioCtl = Robolectric.buildActivity(AudioDetailPageActivity.class, open).setup();
        AudioDetailPageActivity audio = audioCtl.get();
        final TextView title = (TextView) audio.findViewById(R.id.audio_album_title_tv);
        TestBackend.waitFor("the album", () -> "Sales talks".equals(title.getText().toString()));

        audio.findViewById(R.id.collection_audio_layout).performClick();
        TestBackend.waitFor("the collect request", () -> server.last("/v430/collection/album/create") != null);
        assertTrue(server.last("/v430/collection/album/create").body.contains("\"albumId\":\"12\""));

        ((EditText) audio.findViewById(R.id.album_comment_et)).setText("Great episode");
        audio.findViewById(R.id.album_comment_commit_btn).performClick();
        TestBackend.waitFor("the comment", () -> posted("/v430/audio/comment") != null);
        String body = java.net.URLDecoder.decode(posted("/v430/audio/comment").body, "UTF-8");
        assertTrue(body, body.contains("\"albumId\":\"12\"") && body.contains("Great episode"));

        // playing an episode shows the floating player; after the album page closes it leads back there
        ListView episodes = ((PullToRefreshListView) audio.findViewById(R.id.audio_list_lv)).getRefreshableView();
        TestBackend.waitFor("the episode row", () -> episodes.getCount() == 2);
        episodes.getAdapter().getView(1, null, episodes).findViewById(R.id.audio_oper_iv).performClick();
        assertEquals(View.VISIBLE, YueJuApplication.voiceSuspensionLayout.getVisibility());
        assertEquals("12", MediaPlayerUtil.curAudioAlbum.getAlbumId());
        TestBackend.waitFor("the episode to start", () -> MediaPlayerUtil.curPlayAudioInfoBean != null
                && "playing".equals(MediaPlayerUtil.mediaPlayingStatus));
        assertEquals("v1", MediaPlayerUtil.curPlayAudioInfoBean.getVoiceId());
        audioCtl.pause().stop().destroy();
        hubCtl.resume();
        YueJuApplication.voiceSuspensionLayout.findViewById(R.id.voice_circle_expand_layout).performClick();
        Intent back = shadowOf(hub).getNextStartedActivity();
        assertEquals(AudioDetailPageActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("12", back.getStringExtra("audioAlbumId"));
        hubCtl.pause().stop().destroy();
    }

    /** The banner above the audio albums stops turning once the hub is closed. */
    @Test
    public void theAudioListBannerStopsTurningWhenTheHubCloses() throws Exception {
        server.put("GET", "/v420/common/discovery/carousel/list", "[{\"appType\":\"5\",\"imgUrl\":\"\"},"
                + "{\"appType\":\"5\",\"imgUrl\":\"\"},{\"appType\":\"5\",\"imgUrl\":\"\"}]");
        server.put("GET", "/v400/article/list/type/32/0/1/10", "{\"pageNo\":1,\"pageSize\":10,\"total\":1,\"totalPage\":1,"
                + "\"data\":[{\"articleId\":40,\"typeEnum\":11,\"title\":\"News\",\"articlePageUrl\":\"http://127.0.0.1:1/a40\"}]}");
        server.put("GET", "/v430/audio/list/1/100", "{\"pageNo\":1,\"pageSize\":100,\"total\":1,\"totalPage\":1,"
                + "\"data\":[{\"albumId\":\"12\",\"albumTitle\":\"Sales talks\"}]}");
        ActivityController<Index400PageActivity> hubCtl = Robolectric.buildActivity(Index400PageActivity.class).setup();
        Index400PageActivity hub = hubCtl.get();
        // the first column shows the banners above its article once they have come
        ListView column = ((PullToRefreshListView) hub.findViewById(R.id.yueju_all_content_lv)).getRefreshableView();
        TestBackend.waitFor("the banners", () -> column.getAdapter() != null && column.getAdapter().getCount() == 3);
        hub.findViewById(R.id.voice_top_title_tv).performClick();
        TestBackend.waitFor("the audio list", () -> hub.findViewById(R.id.voice_album_lv) != null
                && ((PullToRefreshListView) hub.findViewById(R.id.voice_album_lv)).getRefreshableView().getCount() == 3);
        ListView albums = ((PullToRefreshListView) hub.findViewById(R.id.voice_album_lv)).getRefreshableView();
        albums.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        albums.layout(0, 0, 320, 480);

        // the list builds its banner row afresh on each layout: the one it shows last is the one that turns
        hubCtl.pause().stop().destroy();
        ViewPager banner = (ViewPager) albums.getChildAt(1).findViewById(R.id.discover_first_view_pager);
        int shown = banner.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9100));
        assertEquals(shown, banner.getCurrentItem());
    }

    /** Closing the floating player just after play was tapped leaves nothing playing. */
    @Test
    public void closingTheFloatingPlayerRightAfterPlayLeavesNothingPlaying() throws Exception {
        server.put("GET", "/v430/audio/detail/12", "{\"albumId\":\"12\",\"albumTitle\":\"Sales talks\",\"isCollection\":0,\"sharingId\":-1,"
                + "\"audios\":[{\"voiceId\":\"v1\",\"title\":\"Episode 1\",\"voiceUrl\":\"http://127.0.0.1:1/v1.mp3\"}]}");
        server.put("GET", "/v430/audio/comment/list/12/1/10", "{\"pageNo\":1,\"pageSize\":10,\"total\":0,\"totalPage\":0}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AudioDetailPageActivity.class).putExtra("audioAlbumId", "12");
        ActivityController<AudioDetailPageActivity> audioCtl = Robolectric.buildActivity(AudioDetailPageActivity.class, open).setup();
        AudioDetailPageActivity audio = audioCtl.get();
        ListView episodes = ((PullToRefreshListView) audio.findViewById(R.id.audio_list_lv)).getRefreshableView();
        TestBackend.waitFor("the episode row", () -> episodes.getCount() == 2);
        episodes.getAdapter().getView(1, null, episodes).findViewById(R.id.audio_oper_iv).performClick();
        // the player's poller posts the start before the main thread runs it; the user closes the player meanwhile
        Thread.sleep(300);
        YueJuApplication.voiceSuspensionLayout.findViewById(R.id.close_circle_expand_layout_iv).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(MediaPlayerUtil.curPlayAudioInfoBean);
        assertEquals("stop", MediaPlayerUtil.mediaPlayingStatus);
        audioCtl.pause().stop().destroy();
    }
}
