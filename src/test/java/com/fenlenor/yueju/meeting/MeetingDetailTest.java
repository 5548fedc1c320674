package com.fenlenor.yueju.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.CommentMeetingPageActivity;
import com.fenlenor.yueju.activity.MeetingDetailInfoPageActivity;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.SharedUtil;
import com.google.gson.Gson;
import java.util.HashMap;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendServer;

/** J12 a meeting's details: a signed-in user applies for a seat, and a host writes a comment. */
@RunWith(RobolectricTestRunner.class)
public class MeetingDetailTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Before
    public void signedIn() {
        HashMap<String, String> prefs = new HashMap<String, String>();
        prefs.put("token", "T12");
        SharedUtil.saveSharedData(RuntimeEnvironment.getApplication(), prefs);
        AppContent.USER_DETIALS_INFO = new Gson().fromJson("{\"userInfo\":{\"uid\":\"5\",\"userName\":\"Bo\",\"companyName\":\"Acme\","
                + "\"position\":\"CEO\",\"headerUrl\":\"h.png\",\"status\":\"2\",\"privilegeId\":\"1\"}}", UserInfo400ResponseBean.class);
        server.put("GET", "/v210/common/feedback", "[]");
        server.put("GET", "/openapi/share/address/0/7", "\"http://127.0.0.1/s/7\"");
        server.put("GET", "/gathering/comment/list/7/1/6", "{\"data\":[],\"pageNo\":1,\"pageSize\":6,\"total\":0,\"totalPage\":0,\"hasNext\":false}");
    }

    private static String meeting(String status, String member) {
        return "{\"gatheringId\":\"7\",\"gtype\":\"1\",\"theme\":\"Cloud costs\",\"status\":\"" + status + "\",\"isdeleted\":\"0\","
                + "\"memberLimit\":\"1\",\"repeatNum\":\"0\",\"leftTimeSec\":\"600\",\"startTimeStr\":\"05-01(Mon)19:00\",\"ownerUserId\":\"9\","
                + "\"ownerInfo\":{\"uid\":\"9\",\"userName\":\"Cy\"},\"memberList\":[{\"uid\":\"9\",\"userName\":\"Cy\",\"statusStr\":\"joined\"}]"
                + (member == null ? "" : ",\"memberInfo\":{\"status\":\"" + member + "\",\"uid\":\"5\"}") + "}";
    }

    private MeetingDetailInfoPageActivity open() throws Exception {
        Intent intent = new Intent().putExtra("meetingId", "7");
        MeetingDetailInfoPageActivity page = Robolectric.buildActivity(MeetingDetailInfoPageActivity.class, intent).setup().get();
        final TextView title = (TextView) page.findViewById(R.id.meeting_title_tv);
        TestBackend.waitFor("the meeting details", () -> "Cloud costs".equals(title.getText().toString()));
        return page;
    }

    @Test
    public void aSignedInUserBooksASeatInAFullMeeting() throws Exception {
        server.put("GET", "/gathering/7", meeting("0", null));
        server.put("POST", "/gathering/apply", "");
        MeetingDetailInfoPageActivity page = open();
        Button book = (Button) page.findViewById(R.id.bottom_status_meeting_oper_btn_1);
        assertEquals("预约", book.getText().toString());

        server.clearRequests();
        book.performClick();
        TestBackend.waitFor("the page reloaded after applying", () -> server.last("/gathering/apply") != null
                && server.last("/gathering/7") != null);
        BackendServer.Recorded apply = server.last("/gathering/apply");
        assertTrue(apply.body, apply.body.contains("\"gid\":\"7\""));
        assertEquals("T12", apply.header("auth-token"));
    }

    @Test
    public void theHostWritesACommentAfterTheMeeting() throws Exception {
        server.put("GET", "/gathering/7", meeting("4", "3"));
        server.put("POST", "/gathering/comment", "");
        MeetingDetailInfoPageActivity page = open();
        page.findViewById(R.id.bottom_status_meeting_oper_btn_1).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CommentMeetingPageActivity.class.getName(), next.getComponent().getClassName());

        CommentMeetingPageActivity comment = Robolectric.buildActivity(CommentMeetingPageActivity.class, next).setup().get();
        ((EditText) comment.findViewById(R.id.userintro_intro)).setText("Useful");
        comment.findViewById(R.id.next_txt).performClick();
        TestBackend.waitFor("the comment page to close", () -> comment.isFinishing());
        BackendServer.Recorded sent = server.last("/gathering/comment");
        assertTrue(sent.body, sent.body.contains("\"gid\":\"7\"") && sent.body.contains("Useful"));
    }
}
