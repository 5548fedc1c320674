package com.fenlenor.yueju.meeting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Gallery;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.Index400PageActivity;
import com.fenlenor.yueju.activity.ShareMeetingPageActivity;
import com.fenlenor.yueju.net.beans.LoginShareMeeting301ResponseBean;
import com.fenlenor.yueju.net.beans.CurrentProceedingShareMeetingInfo;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.net.socket.http.MeetingHttpSendCommandClient;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.SharedUtil;
import com.gensee.callback.IRoomCallBack;
import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import com.google.gson.Gson;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendServer;

/**
 * J16 and issue 9: a member opens a running voice meeting from a push message (hub → JumpToOtherPage2
 * → meeting page), joins the Gensee room and is listed; leaving takes the leave path. A second member
 * already in the room sees the local user come and go.
 */
/**
 * J17 a member opens a running share session from a push message (hub → JumpToOtherPage2 → live page),
 * joins its Gensee room with the session's slides loaded; the host already in the room sees the member join.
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

    @Test
    public void aMemberJoinsTheLiveSession() throws Exception {
        Gson gson = new Gson();
        HashMap<String, String> prefs = new HashMap<String, String>();
        prefs.put("token", "T17");
        SharedUtil.saveSharedData(RuntimeEnvironment.getApplication(), prefs);
        AppContent.USER_DETIALS_INFO = gson.fromJson("{\"userInfo\":{\"uid\":\"5\",\"userName\":\"Bo\"}}",
                UserInfo400ResponseBean.class);
        server.put("GET", "/v2/share/gathering/41", "{\"gatheringId\":\"41\",\"gtype\":\"2\",\"theme\":\"Serverless\","
                + "\"duration\":\"3600\",\"status\":\"3\",\"ownerInfo\":{\"uid\":\"9\",\"userName\":\"Cy\",\"companyName\":\"Acme\"},\"memberInfo\":{\"memberId\":\"56\",\"uid\":\"5\",\"status\":\"5\"}}");
        server.put("GET", "/v2/share/gathering/auditor/list/41/1/1000", "{\"data\":[],\"pageNo\":1,\"pageSize\":1000,"
                + "\"total\":0,\"totalPage\":0,\"hasNext\":false}");
        server.put("GET", "/gathering/check/meeting/41/56",
                "{\"serverHost\":\"" + server.httpHostPort() + "\",\"tcpPort\":\"9000\"}");
        // Set by the share-meeting login (90) and member-list (92) replies in the legacy home's flow;
        // the push path of JumpToOtherPage2 does not fetch them.
        ShareMeetingPageActivity.loginShareMeeting301ResponseBean = gson.fromJson("{\"gatheringId\":41,\"zhNumber\":\"S41\"}",
                LoginShareMeeting301ResponseBean.class);
        ShareMeetingPageActivity.CURRENT_PROCEEDING_SHARE_MEETING_INFO = gson.fromJson("{\"gid\":\"41\",\"currentIndex\":\"0\","
                + "\"isGrant\":\"0\",\"isSilence\":\"0\",\"userInfoList\":[{\"memberId\":\"56\",\"uid\":\"5\",\"status\":\"5\","
                + "\"userName\":\"Bo\",\"likes\":\"0\",\"isSignIn\":\"1\",\"netWorkState\":\"wifi\"},{\"memberId\":\"99\",\"uid\":\"9\",\"status\":\"3\",\"userName\":\"Cy\","
                + "\"likes\":\"0\",\"isSignIn\":\"1\",\"netWorkState\":\"wifi\"},{\"memberId\":\"88\",\"uid\":\"8\",\"status\":\"4\",\"userName\":\"Di\",\"likes\":\"0\",\"isSignIn\":\"1\",\"netWorkState\":\"wifi\"}],\"pptList\":[{\"source\":\"p1.png\",\"thumbnail\":\"t1.png\"},"
                + "{\"source\":\"p2.png\",\"thumbnail\":\"t2.png\"}]}", CurrentProceedingShareMeetingInfo.class);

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

        AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE = "10";
        AppContent.SHORT_MESSAGE_PUSH_JUMP_PARAMS = "41";
        Index400PageActivity.isJump = false;
        Index400PageActivity hub = Robolectric.buildActivity(Index400PageActivity.class).setup().get();
        TestBackend.waitFor("the live page", () -> {
            Intent i = shadowOf(hub).peekNextStartedActivity();
            return i != null && ShareMeetingPageActivity.class.getName().equals(i.getComponent().getClassName());
        });
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals("http://" + server.httpHostPort(), MeetingHttpSendCommandClient.BASE_URL);
        ActivityController<ShareMeetingPageActivity> liveCtl = Robolectric.buildActivity(ShareMeetingPageActivity.class, next).setup();
        ShareMeetingPageActivity live = liveCtl.get();
        TestBackend.waitFor("the member in the room", () -> peerSaw.contains("join " + LOCAL));
        assertEquals(2, ((Gallery) live.findViewById(R.id.small_ppt_gallery)).getAdapter().getCount());
        // the page's threads and layout listener end with it, not in the next test
        liveCtl.pause().stop().destroy();
    }
}
