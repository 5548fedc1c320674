package com.fenlenor.yueju.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.Index400PageActivity;
import com.fenlenor.yueju.activity.LoadingPageActivity;
import com.fenlenor.yueju.activity.MeetingDetailInfoPageActivity;
import com.fenlenor.yueju.activity.MeetingPageActivity;
import com.fenlenor.yueju.meetingcontentview.VoiceChatFragment;
import com.fenlenor.yueju.net.socket.http.MeetingHttpSendCommandClient;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.views.MyGallery;
import com.gensee.callback.IRoomCallBack;
import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendServer;

/**
 * J16, issues 9 and 19: a member opens a running voice meeting from its details page's enter button
 * or from a push link (loading page → hub → JumpToOtherPage2 → meeting page), the login and member-list replies
 * giving the room its state; the member joins the Gensee room and is listed; leaving takes the leave
 * path. A second member already in the room sees the local user come and go.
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
        TestBackend.loggedIn("T16", "{\"userInfo\":{\"uid\":\"5\",\"userName\":\"Bo\"}}");
        server.put("GET", "/gathering/31", "{\"gatheringId\":\"31\",\"gtype\":\"1\",\"theme\":\"Cloud costs\",\"duration\":\"3600\","
                + "\"status\":\"3\",\"isdeleted\":\"0\",\"memberLimit\":\"2\",\"repeatNum\":\"0\",\"ownerUserId\":\"9\","
                + "\"ownerInfo\":{\"uid\":\"9\",\"userName\":\"Cy\"},\"memberInfo\":{\"memberId\":\"55\",\"uid\":\"5\",\"status\":\"1\"}}");
        server.put("GET", "/gathering/check/meeting/31/55",
                "{\"serverHost\":\"" + server.httpHostPort() + "\",\"tcpPort\":\"9000\"}");
        server.put("POST", "/expert/meeting/login", "{\"gatheringId\":31,\"zhNumber\":\"R31\"}");
        server.put("GET", "/v400/expertMeeting/members/31", "[{\"memberId\":\"55\",\"userId\":\"5\",\"memberStatus\":\"1\","
                + "\"userBasicInfo\":{\"userName\":\"Bo\"}},{\"memberId\":\"99\",\"userId\":\"9\",\"memberStatus\":\"3\","
                + "\"userBasicInfo\":{\"userName\":\"Cy\"}},{\"memberId\":\"88\",\"userId\":\"8\",\"memberStatus\":\"4\","
                + "\"userBasicInfo\":{\"userName\":\"Di\"}}]");
        server.put("GET", "/expert/meeting/gathering/status/31", "{\"useTime\":\"60\"}");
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

    /** The meeting page's intent the given page starts, once the login and member-list replies are in. */
    private static Intent roomIntent(Activity from) throws Exception {
        TestBackend.waitFor("the meeting page", () -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            return i != null && MeetingPageActivity.class.getName().equals(i.getComponent().getClassName());
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * The hub as a push link opens it for the signed-in Bo (uid 5): the loading page takes the link,
     * checks the version and shows its first-run guide, whose last page opens the hub.
     */
    static Index400PageActivity hubFromPush(BackendServer server, String code, String param) throws Exception {
        server.put("GET", "/common/version/check", "{\"downloadFlag\":\"0\",\"forceUpdateFlag\":\"0\",\"serverVersion\":\"1.0\"}");
        server.put("POST", "/jpush/alias/delete", "");
        server.put("GET", "/v400/meplus/detail/0", "{\"userInfo\":{\"uid\":\"5\",\"userName\":\"Bo\"}}");
        // left over from an earlier test's log-in or push
        AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE = null;
        Index400PageActivity.isJump = false;
        LoadingPageActivity loading = Robolectric.buildActivity(LoadingPageActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("yueju://open?push_jump_code=" + code + "&push_jump_param=" + param))).setup().get();
        final MyGallery guide = (MyGallery) loading.findViewById(R.id.guide_gallery);
        TestBackend.waitFor("the guide", () -> guide.getVisibility() == View.VISIBLE);
        int last = guide.getAdapter().getCount() - 1;
        guide.performItemClick(null, last, last);
        return Robolectric.buildActivity(Index400PageActivity.class, shadowOf(loading).getNextStartedActivity()).setup().get();
    }

    private MeetingPageActivity enterFromPush() throws Exception {
        Index400PageActivity hub = hubFromPush(server, "7", "31");
        Intent next = roomIntent(hub);
        assertEquals("31", next.getStringExtra("meetingId"));
        assertEquals("http://" + server.httpHostPort(), MeetingHttpSendCommandClient.BASE_URL);
        return Robolectric.buildActivity(MeetingPageActivity.class, next).setup().get();
    }

    private static VoiceChatFragment voiceList(MeetingPageActivity page) {
        return (VoiceChatFragment) page.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.content_view_pager + ":0");
    }

    private static boolean listed(MeetingPageActivity page, String name) {
        ArrayList<View> found = new ArrayList<View>();
        if (voiceList(page) != null && voiceList(page).getView() != null) {
            voiceList(page).getView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        }
        return !found.isEmpty();
    }

    /** The room shows the meeting's theme, its running time (60 s at entry) and the member-list reply's members. */
    private static void showsTheMeeting(MeetingPageActivity page) throws Exception {
        assertEquals("Cloud costs", ((TextView) page.findViewById(R.id.meeting_theme_tv)).getText().toString());
        TestBackend.waitFor("the members listed", () -> listed(page, "Bo") && listed(page, "Cy") && listed(page, "Di"));
        final TextView timer = (TextView) page.findViewById(R.id.meeting_timer_tv);
        TestBackend.waitFor("the timer", () -> timer.getText().toString().startsWith("已进行:00:01:0"));
    }

    @Test
    public void enterOnTheDetailsPageOpensTheRoom() throws Exception {
        server.put("GET", "/v210/common/feedback", "[]");
        server.put("GET", "/openapi/share/address/0/31", "\"http://127.0.0.1/s/31\"");
        server.put("GET", "/gathering/comment/list/31/1/6", "{\"data\":[],\"pageNo\":1,\"pageSize\":6,\"total\":0,\"totalPage\":0,\"hasNext\":false}");
        MeetingDetailInfoPageActivity details = Robolectric.buildActivity(MeetingDetailInfoPageActivity.class,
                new Intent().putExtra("meetingId", "31")).setup().get();
        final TextView title = (TextView) details.findViewById(R.id.meeting_title_tv);
        TestBackend.waitFor("the meeting details", () -> "Cloud costs".equals(title.getText().toString()));

        details.findViewById(R.id.bottom_status_center_meeting_btn).performClick();
        MeetingPageActivity page = Robolectric.buildActivity(MeetingPageActivity.class, roomIntent(details)).setup().get();
        BackendServer.Recorded login = server.last("/expert/meeting/login");
        assertTrue(login.body, login.body.contains("\"gid\":\"31\""));
        showsTheMeeting(page);
    }

    @Test
    public void joiningListsTheLocalUser() throws Exception {
        peer();
        MeetingPageActivity page = enterFromPush();
        showsTheMeeting(page);
        TestBackend.waitFor("the local user in the meeting's list",
                () -> voiceList(page) != null && voiceList(page).getTalkUserRootView(LOCAL) != null);
        assertTrue(peerSaw.toString(), peerSaw.contains("join " + LOCAL));
        // tapping the host's photo opens the member pop-up with the host's name
        TestBackend.waitFor("the host listed", () -> voiceList(page).getTalkUserRootView(1100000009L) != null);
        voiceList(page).getTalkUserRootView(1100000009L).findViewById(R.id.talk_user_head_iv).performClick();
        View pop = page.findViewById(R.id.pop_layout).findViewById(R.id.meeting_user_photo_click_pop_layout);
        assertTrue(pop.isShown());
        assertEquals("Cy", ((TextView) pop.findViewById(R.id.clicked_user_name_tv)).getText().toString());
    }

    @Test
    public void tappingOwnPhotoWithNoCompereOpensNothing() throws Exception {
        // the member Bo and the owner Cy only: the meeting has no compere
        server.put("GET", "/v400/expertMeeting/members/31", "[{\"memberId\":\"55\",\"userId\":\"5\",\"memberStatus\":\"1\","
                + "\"userBasicInfo\":{\"userName\":\"Bo\"}},{\"memberId\":\"99\",\"userId\":\"9\",\"memberStatus\":\"3\","
                + "\"userBasicInfo\":{\"userName\":\"Cy\"}}]");
        MeetingPageActivity page = enterFromPush();
        TestBackend.waitFor("the local user in the meeting's list",
                () -> voiceList(page) != null && voiceList(page).getTalkUserRootView(LOCAL) != null);
        voiceList(page).getTalkUserRootView(LOCAL).findViewById(R.id.talk_user_head_iv).performClick();
        View pop = page.findViewById(R.id.pop_layout).findViewById(R.id.meeting_user_photo_click_pop_layout);
        assertFalse(pop.isShown());
        assertFalse(page.isFinishing());
        assertTrue(listed(page, "Cy"));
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
