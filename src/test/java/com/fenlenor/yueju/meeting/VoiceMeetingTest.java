package com.fenlenor.yueju.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.Index400PageActivity;
import com.fenlenor.yueju.activity.MeetingPageActivity;
import com.fenlenor.yueju.meetingcontentview.VoiceChatFragment;
import com.fenlenor.yueju.net.beans.LoginShareMeeting301ResponseBean;
import com.fenlenor.yueju.net.beans.MeetingMember400ResponseBean;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.net.socket.http.MeetingHttpSendCommandClient;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.SharedUtil;
import com.gensee.callback.IRoomCallBack;
import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendServer;

/**
 * J16 and issue 9: a member opens a running voice meeting from a push message (hub → JumpToOtherPage2
 * → meeting page), joins the Gensee room and is listed; leaving takes the leave path. A second member
 * already in the room sees the local user come and go.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceMeetingTest {

    private static final long LOCAL = 1100000005L;
    private static BackendServer server;
    private final List<String> peerSaw = new CopyOnWriteArrayList<String>();

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Before
    public void signedIn() {
        Gson gson = new Gson();
        HashMap<String, String> prefs = new HashMap<String, String>();
        prefs.put("token", "T16");
        SharedUtil.saveSharedData(RuntimeEnvironment.getApplication(), prefs);
        AppContent.USER_DETIALS_INFO = gson.fromJson("{\"userInfo\":{\"uid\":\"5\",\"userName\":\"Bo\"}}",
                UserInfo400ResponseBean.class);
        server.put("GET", "/gathering/31", "{\"gatheringId\":\"31\",\"gtype\":\"1\",\"theme\":\"Cloud costs\",\"duration\":\"3600\","
                + "\"status\":\"3\",\"memberInfo\":{\"memberId\":\"55\",\"uid\":\"5\",\"status\":\"1\"}}");
        server.put("GET", "/gathering/check/meeting/31/55",
                "{\"serverHost\":\"" + server.httpHostPort() + "\",\"tcpPort\":\"9000\"}");
        server.put("GET", "/expert/meeting/gathering/status/31", "{\"useTime\":\"60\"}");
        // Set by the login (103) and member-list (105) replies in the legacy home's flow; the push
        // path of JumpToOtherPage2 does not fetch them.
        MeetingPageActivity.loginMeeting301ResponseBean = gson.fromJson("{\"gatheringId\":31,\"zhNumber\":\"R31\"}",
                LoginShareMeeting301ResponseBean.class);
        MeetingPageActivity.CURRENT_MEETING_MEMBER_LIST = gson.fromJson("[{\"memberId\":\"55\",\"userId\":\"5\",\"memberStatus\":\"1\"},"
                + "{\"memberId\":\"99\",\"userId\":\"9\",\"memberStatus\":\"3\"}]",
                new TypeToken<ArrayList<MeetingMember400ResponseBean>>() { }.getType());
    }

    /** A member already in the room (the host, uid 9), recording who joins and leaves. */
    private RtSdk peer() throws Exception {
        final RtSdk peer = new RtSdk();
        IRoomCallBack callBack = (IRoomCallBack) Proxy.newProxyInstance(IRoomCallBack.class.getClassLoader(),
                new Class<?>[] {IRoomCallBack.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onInit") && (Boolean) args[0]) {
                        peer.join(null);
                    } else if (method.getName().equals("onRoomUserJoin")) {
                        peerSaw.add("join " + ((UserInfo) args[0]).getId());
                    } else if (method.getName().equals("onRoomUserLeave")) {
                        peerSaw.add("leave " + ((UserInfo) args[0]).getId());
                    }
                    return method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
                });
        peer.initWithParam("", "domain=" + MeetingPageActivity.YUEJU_DOMAIN + "&number=R31&userId=1100000009&nickName=Cy",
                callBack);
        TestBackend.waitFor("the host in the room", () -> peerSaw.contains("join 1100000009"));
        return peer;
    }

    private MeetingPageActivity enterFromPush() throws Exception {
        AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE = "7";
        AppContent.SHORT_MESSAGE_PUSH_JUMP_PARAMS = "31";
        Index400PageActivity.isJump = false;
        Index400PageActivity hub = Robolectric.buildActivity(Index400PageActivity.class).setup().get();
        TestBackend.waitFor("the meeting page", () -> {
            Intent i = shadowOf(hub).peekNextStartedActivity();
            return i != null && MeetingPageActivity.class.getName().equals(i.getComponent().getClassName());
        });
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals("31", next.getStringExtra("meetingId"));
        assertEquals("http://" + server.httpHostPort(), MeetingHttpSendCommandClient.BASE_URL);
        return Robolectric.buildActivity(MeetingPageActivity.class, next).setup().get();
    }

    private static VoiceChatFragment voiceList(MeetingPageActivity page) {
        return (VoiceChatFragment) page.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.content_view_pager + ":0");
    }

    @Test
    public void joiningListsTheLocalUser() throws Exception {
        peer();
        MeetingPageActivity page = enterFromPush();
        TestBackend.waitFor("the local user in the meeting's list",
                () -> voiceList(page) != null && voiceList(page).getTalkUserRootView(LOCAL) != null);
        assertTrue(peerSaw.toString(), peerSaw.contains("join " + LOCAL));
    }

    @Test
    public void leavingTakesTheLeavePath() throws Exception {
        peer();
        MeetingPageActivity page = enterFromPush();
        TestBackend.waitFor("the local user in the room", () -> peerSaw.contains("join " + LOCAL));
        page.onBackPressed();
        TestBackend.waitFor("the local user gone from the room", () -> peerSaw.contains("leave " + LOCAL));
        assertTrue(page.isFinishing());
    }
}
