package com.fenlenor.yueju.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.CommentMeetingPageActivity;
import com.fenlenor.yueju.activity.MeetingDetailInfoPageActivity;
import com.fenlenor.yueju.activity.NormalMeetingAddRemindActivity;
import com.fenlenor.yueju.activity.NormalMeetingApplyActivity;
import com.fenlenor.yueju.activity.NormalMeetingRemindCheckActivity;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.SharedUtil;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendServer;

/** J12 a meeting's details: a signed-in user books a seat or applies for an open one (then reminder and calendar), and a host writes a comment. */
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
        server.put("GET", "/gathering/7", meeting("0", "2"));
        book.performClick();
        TestBackend.waitFor("the page reloaded after applying", () -> "取消预约".equals(book.getText().toString()));
        BackendServer.Recorded apply = server.last("/gathering/apply");
        assertTrue(apply.body, apply.body.contains("\"gid\":\"7\""));
        assertEquals("T12", apply.header("auth-token"));
    }

    @Test
    public void aVerifiedMemberAppliesForAnOpenSeatThenRemindsTheHostAndAddsTheMeetingToTheCalendar() throws Exception {
        server.put("GET", "/gathering/7", meeting("0", null).replace("\"memberLimit\":\"1\"", "\"memberLimit\":\"3\",\"startTime\":\"2030-05-01 19:00:00\""));
        server.put("GET", "/v231/gathering/apply/template", "");
        server.put("POST", "/gathering/apply", "");
        server.put("GET", "/qry/memberInfo/7", "{\"memberId\":\"51\",\"canMind\":\"1\",\"reminded\":\"0\",\"leftTime\":\"0\"}");
        server.put("GET", "/v231/gathering/reminded/7/51", "{\"meta\":{\"state\":38,\"message\":\"add a reminder\"}}");
        MeetingDetailInfoPageActivity page = open();
        Button join = (Button) page.findViewById(R.id.bottom_status_meeting_oper_btn_1);
        assertEquals("我要应局", join.getText().toString());
        join.performClick();
        Intent toApply = shadowOf(page).getNextStartedActivity();
        assertEquals(NormalMeetingApplyActivity.class.getName(), toApply.getComponent().getClassName());
        assertEquals("7", toApply.getStringExtra("GatheringId"));

        NormalMeetingApplyActivity apply = Robolectric.buildActivity(NormalMeetingApplyActivity.class, toApply).setup().get();
        ((EditText) apply.findViewById(R.id.submit_apply_normal_meeting_reason_edt)).setText("Experienced");
        apply.findViewById(R.id.submit_apply_normal_meeting_reason_btn).performClick();
        TestBackend.waitFor("the reminder screen", () -> shadowOf(apply).peekNextStartedActivity() != null);
        BackendServer.Recorded sent = server.last("/gathering/apply");
        assertTrue(sent.body, sent.body.contains("\"gid\":\"7\"") && sent.body.contains("Experienced"));
        Intent toRemind = shadowOf(apply).getNextStartedActivity();
        assertEquals(NormalMeetingRemindCheckActivity.class.getName(), toRemind.getComponent().getClassName());

        NormalMeetingRemindCheckActivity remind = Robolectric.buildActivity(NormalMeetingRemindCheckActivity.class, toRemind).setup().get();
        final Button remindBtn = (Button) remind.findViewById(R.id.remind_check_btn);
        TestBackend.waitFor("the application's state", () -> "提醒开局人审批".equals(remindBtn.getText().toString()));
        remindBtn.performClick();
        TestBackend.waitFor("the calendar screen", () -> shadowOf(remind).peekNextStartedActivity() != null);
        Intent toCalendar = shadowOf(remind).getNextStartedActivity();
        assertEquals(NormalMeetingAddRemindActivity.class.getName(), toCalendar.getComponent().getClassName());

        CalendarStandIn calendar = Robolectric.setupContentProvider(CalendarStandIn.class, "com.android.calendar");
        NormalMeetingAddRemindActivity add = Robolectric.buildActivity(NormalMeetingAddRemindActivity.class, toCalendar).setup().get();
        final Button addBtn = (Button) add.findViewById(R.id.add_remind_btn);
        TestBackend.waitFor("the calendar check", () -> "添加到日历".equals(addBtn.getText().toString()));
        addBtn.performClick();
        assertEquals("已添加到日历", addBtn.getText().toString());
        assertEquals("参加私董会:Cloud costs", calendar.events.get(0).getAsString("title"));
    }

    /** The device's calendar: one calendar, the events and reminders added to it. */
    public static class CalendarStandIn extends ContentProvider {
        final List<ContentValues> events = new ArrayList<ContentValues>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.getPath().startsWith("/calendars")) {
                MatrixCursor calendars = new MatrixCursor(new String[] {"_id"});
                calendars.addRow(new Object[] {1});
                return calendars;
            }
            MatrixCursor rows = new MatrixCursor(new String[] {"_id", "title", "deleted"});
            for (int i = 0; i < events.size(); i++) {
                rows.addRow(new Object[] {i + 1, events.get(i).getAsString("title"), "0"});
            }
            return rows;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (uri.getPath().startsWith("/events")) {
                events.add(values);
                return ContentUris.withAppendedId(uri, events.size());
            }
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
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
