package com.fenlenor.yueju.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.Index400PageActivity;
import com.fenlenor.yueju.activity.ShareMeetingPageActivity;
import com.fenlenor.yueju.meetingcontentview.RtSdkUserAndYueJuUser;
import com.fenlenor.yueju.net.beans.ChatTextBeen;
import com.fenlenor.yueju.net.socket.http.MeetingHttpSendCommandClient;
import com.fenlenor.yueju.sharemeetingcontentview.ShareMeetingPPTFragment;
import com.fenlenor.yueju.sharemeetingcontentview.ShareMeetingVoiceChatFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.gensee.callback.IRoomCallBack;
import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendServer;

/**
 * J17 and issue 19: a member opens a running share session from a push link (loading page → hub → JumpToOtherPage2
 * → live page), the share login and member-list replies giving the room its state; the page shows the
 * session, its owner and its slides, the member joins its Gensee room (the host already there sees the
 * join) and a typed question appears in the chat with the others' text. The presenter's
 * turn of a slide is sent on to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareSessionLiveTest {

    private static final long LOCAL = 1100000005L;
    private static BackendServer server;
    private final List<String> peerSaw = new CopyOnWriteArrayList<String>();

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Before
    public void signedIn() {
        TestBackend.loggedIn("T17", "{\"userInfo\":{\"uid\":\"5\",\"userName\":\"Bo\"}}");
    }

    /**
     * Session 41 as the server gives it to the signed-in user (uid 5, Bo) with the given member status:
     * the sharer (3) owns it, else Cy (uid 9) does.
     */
    private static void session(String status) {
        String owner = "3".equals(status) ? "\"uid\":\"5\",\"userName\":\"Bo\"" : "\"uid\":\"9\",\"userName\":\"Cy\"";
        String cy = "3".equals(status) ? "1" : "3";
        server.put("GET", "/v2/share/gathering/41", "{\"gatheringId\":\"41\",\"gtype\":\"2\",\"theme\":\"Serverless\","
                + "\"duration\":\"3600\",\"status\":\"3\",\"ownerInfo\":{" + owner + ",\"companyName\":\"Acme\"},"
                + "\"memberInfo\":{\"memberId\":\"56\",\"uid\":\"5\",\"status\":\"" + status + "\"}}");
        server.put("GET", "/v2/share/gathering/auditor/list/41/1/1000", "{\"data\":[],\"pageNo\":1,\"pageSize\":1000,"
                + "\"total\":0,\"totalPage\":0,\"hasNext\":false}");
        server.put("GET", "/gathering/check/meeting/41/56",
                "{\"serverHost\":\"" + server.httpHostPort() + "\",\"tcpPort\":\"9000\"}");
        server.put("POST", "/share/meeting/login", "{\"gatheringId\":41,\"zhNumber\":\"S41\"}");
        server.put("GET", "/share/meeting/mems/41", "{\"gid\":\"41\",\"currentIndex\":\"0\","
                + "\"isGrant\":\"0\",\"isSilence\":\"0\",\"userInfoList\":[{\"memberId\":\"56\",\"uid\":\"5\",\"status\":\"" + status + "\","
                + "\"userName\":\"Bo\",\"likes\":\"0\",\"isSignIn\":\"1\",\"netWorkState\":\"wifi\"},{\"memberId\":\"99\",\"uid\":\"9\",\"status\":\"" + cy + "\",\"userName\":\"Cy\","
                + "\"likes\":\"0\",\"isSignIn\":\"1\",\"netWorkState\":\"wifi\"},{\"memberId\":\"88\",\"uid\":\"8\",\"status\":\"4\",\"userName\":\"Di\",\"likes\":\"0\",\"isSignIn\":\"1\",\"netWorkState\":\"wifi\"}],\"pptList\":[{\"source\":\"p1.png\",\"thumbnail\":\"t1.png\"},"
                + "{\"source\":\"p2.png\",\"thumbnail\":\"t2.png\"}]}");
    }

    private static ActivityController<ShareMeetingPageActivity> enterFromPush() throws Exception {
        Index400PageActivity hub = VoiceMeetingTest.hubFromPush(server, "10", "41");
        TestBackend.waitFor("the live page", () -> {
            Intent i = shadowOf(hub).peekNextStartedActivity();
            return i != null && ShareMeetingPageActivity.class.getName().equals(i.getComponent().getClassName());
        });
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals("http://" + server.httpHostPort(), MeetingHttpSendCommandClient.BASE_URL);
        return Robolectric.buildActivity(ShareMeetingPageActivity.class, next).setup();
    }

    private static String chatLine(ListView chat, int fromEnd, int textId) {
        View row = chat.getAdapter().getView(chat.getAdapter().getCount() - 1 - fromEnd, null, chat);
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    @Test
    public void aMemberJoinsTheLiveSession() throws Exception {
        session("5");
        final RtSdk peer = new RtSdk();
        IRoomCallBack callBack = (IRoomCallBack) Proxy.newProxyInstance(IRoomCallBack.class.getClassLoader(),
                new Class<?>[] {IRoomCallBack.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onInit") && (Boolean) args[0]) {
                        peer.join(null);
                    } else if (method.getName().equals("onRoomUserJoin")) {
                        peerSaw.add("join " + ((UserInfo) args[0]).getId());
                    }
                    return method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
                });
        peer.initWithParam("", "domain=meeting-service.example&number=S41&userId=1100000009&nickName=Cy", callBack);
        TestBackend.waitFor("the host in the room", () -> peerSaw.contains("join 1100000009"));

        ActivityController<ShareMeetingPageActivity> liveCtl = enterFromPush();
        ShareMeetingPageActivity live = liveCtl.get();
        TestBackend.waitFor("the member in the room", () -> peerSaw.contains("join " + LOCAL));
        live.findViewById(R.id.gathering_detail_btn_layout).performClick();
        assertEquals(View.VISIBLE, live.findViewById(R.id.gathering_detail_pop_layout).getVisibility());
        assertEquals("Serverless", ((TextView) live.findViewById(R.id.gathering_name_tv)).getText().toString());
        live.findViewById(R.id.close_gathering_detail_btn).performClick();
        assertEquals("Cy", ((TextView) live.findViewById(R.id.owner_user_name_tv)).getText().toString());
        assertEquals(2, ((Gallery) live.findViewById(R.id.small_ppt_gallery)).getAdapter().getCount());

        // tapping the compere's photo in the voice tab opens the member pop-up with her name
        ShareMeetingVoiceChatFragment voice = (ShareMeetingVoiceChatFragment) live.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.share_meeting_page_content_view_pager + ":1");
        for (View head : voice.getTalkUserRootViewList()) {
            if ("Di".equals(((RtSdkUserAndYueJuUser) head.getTag()).getYuejuUserInfo().getUserName())) {
                head.findViewById(R.id.talk_user_head_iv).performClick();
            }
        }
        View pop = live.findViewById(R.id.pop_layout).findViewById(R.id.meeting_user_photo_click_pop_layout);
        assertTrue(pop.isShown());
        assertEquals("Di", ((TextView) pop.findViewById(R.id.clicked_user_name_tv)).getText().toString());
        live.findViewById(R.id.pop_layout).performClick();

        // a question typed in the chat tab comes back through the room and is listed, then the host's answer
        live.findViewById(R.id.share_meeting_page_top_indicator_left_layout).performClick();
        ((EditText) live.findViewById(R.id.chat_text_et)).setText("How cold are cold starts?");
        live.findViewById(R.id.chat_text_send_tv).performClick();
        final ListView chat = ((PullToRefreshListView) live.findViewById(R.id.chat_text_listview)).getRefreshableView();
        TestBackend.waitFor("the question in the chat",
                () -> "How cold are cold starts?".equals(chatLine(chat, 0, R.id.chat_mine_text_tv)));
        assertEquals("", ((EditText) live.findViewById(R.id.chat_text_et)).getText().toString());
        peer.chatWithPublic("Warm pools help", "Warm pools help", null);
        TestBackend.waitFor("the host's answer in the chat", () -> "Warm pools help".equals(
                ((ChatTextBeen) chat.getAdapter().getItem(chat.getAdapter().getCount() - 1)).getChatMessage()));
        assertEquals("Warm pools help", chatLine(chat, 0, R.id.chat_other_text_tv));
        assertEquals("Cy", chatLine(chat, 0, R.id.chat_other_user_name_tv));
        assertEquals("How cold are cold starts?", chatLine(chat, 1, R.id.chat_mine_text_tv));
        // the page's threads and layout listener end with it, not in the next test
        liveCtl.pause().stop().destroy();
        peer.leave(false, null);
    }

    @Test
    public void thePresentersTurnOfASlideIsSentOn() throws Exception {
        session("3");
        server.put("POST", "/share/meeting/ppt/no", "");
        ActivityController<ShareMeetingPageActivity> liveCtl = enterFromPush();
        ShareMeetingPageActivity live = liveCtl.get();
        live.findViewById(R.id.share_meeting_page_top_indicator_ppt_layout).performClick();
        ShareMeetingPPTFragment ppt = (ShareMeetingPPTFragment) live.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.share_meeting_page_content_view_pager + ":2");
        Gallery slides = (Gallery) ppt.getView().findViewById(R.id.normal_ppt_gallery);
        assertEquals(2, slides.getAdapter().getCount());

        slides.setSelection(1);
        slides.layout(0, 0, 480, 300);
        TestBackend.waitFor("the turn sent on", () -> server.last("/share/meeting/ppt/no") != null);
        BackendServer.Recorded turn = server.last("/share/meeting/ppt/no");
        assertTrue(turn.body, turn.body.contains("\"gid\":41") && turn.body.contains("\"no\":1"));

        ppt.getView().findViewById(R.id.expand_ppt_layout).performClick();
        TestBackend.waitFor("the big slides", () -> live.findViewById(R.id.big_ppt_layout).getVisibility() == View.VISIBLE);
        liveCtl.pause().stop().destroy();
    }
}
