package com.fenlenor.yueju.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.ExpertList400PageActivity;
import com.fenlenor.yueju.activity.IMChat400Activity;
import com.fenlenor.yueju.activity.PublicExpterTalk400PageActivity;
import com.fenlenor.yueju.activity.TestRongYunPageActivity;
import com.fenlenor.yueju.chat.OneToOneChatTest;
import com.fenlenor.yueju.util.AppContent;
import android.content.Intent;
import java.net.URLDecoder;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stub.backend.BackendServer;

/**
 * J32: the expert list; "talk to him" is checked with the server, then opens the chat with the expert.
 * Booking a talk from the chat: the date, time and duration rows open their choosers, and the booking
 * is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void anExpertInTheListCanBeTalkedTo() throws Exception {
        AppContent.USER_DETIALS_INFO = null;
        server.put("GET", "/v400/expert/recommend", "[]");
        server.put("GET", "/v400/expert/field/list/0/1/10", "{\"pageNo\":1,\"pageSize\":10,\"total\":1,\"totalPage\":1,"
                + "\"data\":[{\"userId\":88,\"userName\":\"Wang\",\"position\":\"CTO\",\"fieldList\":[{\"name\":\"Cloud\"}]}]}");
        server.put("GET", "/v400/meplus/send/check/1/88", "");

        ExpertList400PageActivity page = Robolectric.buildActivity(ExpertList400PageActivity.class).setup().get();
        final ViewGroup rows = (ViewGroup) page.findViewById(R.id.expert_vertical_list_layout);
        TestBackend.waitFor("the experts", () -> rows.getChildCount() == 1);
        ViewGroup row = (ViewGroup) rows.getChildAt(0);
        assertEquals("Wang", ((TextView) row.findViewById(R.id.user_name_tv)).getText().toString());

        row.findViewById(R.id.talk_to_him_btn).performClick();
        TestBackend.waitFor("the chat", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(IMChat400Activity.class.getName(), chat.getComponent().getClassName());
        assertEquals("88", chat.getStringExtra("userId"));
    }

    @Test
    public void aTalkIsBookedFromTheChat() throws Exception {
        OneToOneChatTest.logIn();
        server.put("GET", "/v400/meplus/detail/88", "{\"isExpert\":\"1\",\"userInfo\":{\"uid\":\"88\",\"userName\":\"Wang\",\"status\":\"2\"}}");
        server.put("GET", "/v400/meplus/send/check/2/88", "");
        server.put("POST", "/v400/expertMeeting/create", "{\"gatheringId\":\"77\"}");
        // the old expert chat page, as the expert-talk history opens it
        Intent intent = new Intent().putExtra("userId", "88").putExtra("userName", "Wang");
        ActivityController<TestRongYunPageActivity> chatCtl = Robolectric.buildActivity(TestRongYunPageActivity.class, intent).setup();
        TestRongYunPageActivity chat = chatCtl.get();
        // "+" opens the functions, among them the talk invitation
        chat.findViewById(R.id.chat_text_add_iv).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.rl_bottom_function_layout).getVisibility());
        chat.findViewById(R.id.rl_im_invite_talk).performClick();
        TestBackend.waitFor("the booking page", () -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent toBooking = shadowOf(chat).getNextStartedActivity();
        assertEquals(PublicExpterTalk400PageActivity.class.getName(), toBooking.getComponent().getClassName());
        PublicExpterTalk400PageActivity booking = Robolectric.buildActivity(PublicExpterTalk400PageActivity.class, toBooking).setup().get();
        ViewGroup chooser = (ViewGroup) booking.findViewById(R.id.date_picker_layout);
        assertEquals(View.GONE, chooser.getVisibility());

        // the date row opens the day list; the second day is confirmed, then the time list opens
        booking.findViewById(R.id.input_meeting_start_time_layout).performClick();
        assertEquals(View.VISIBLE, chooser.getVisibility());
        View days = chooser.getChildAt(0);
        ((NumberPicker) days.findViewById(R.id.date_picker_number_picker)).setValue(2);
        days.findViewById(R.id.picker_confirm_tv_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View times = chooser.getChildAt(1);
        assertEquals(View.VISIBLE, chooser.getVisibility());
        assertEquals(View.VISIBLE, times.getVisibility());
        times.findViewById(R.id.picker_confirm_tv_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        String day = ((TextView) booking.findViewById(R.id.input_meeting_start_time_tv)).getText().toString();
        String time = ((TextView) booking.findViewById(R.id.input_meeting_start_time_tv_2)).getText().toString();
        assertTrue(day + " " + time, day.matches("\\d{4}-\\d{2}-\\d{2}") && time.matches("\\d{2}:\\d{2}"));

        // the duration row opens its chooser; its first offer is an hour
        assertEquals(View.GONE, chooser.getVisibility());
        booking.findViewById(R.id.input_meeting_during_time_layout).performClick();
        assertEquals(View.VISIBLE, chooser.getVisibility());
        chooser.getChildAt(2).findViewById(R.id.date_picker_confirm_tv_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("1小时", ((TextView) booking.findViewById(R.id.input_meeting_during_time_tv)).getText().toString());

        ((EditText) booking.findViewById(R.id.share_meeting_theme_et)).setText("Cloud migration");
        booking.findViewById(R.id.tv_submit).performClick();
        TestBackend.waitFor("the booking", () -> booking.isFinishing());
        String sent = URLDecoder.decode(server.last("/v400/expertMeeting/create").body, "UTF-8");
        assertTrue(sent, sent.contains("\"expertUserId\":88") && sent.contains("\"duration\":3600")
                && sent.contains("\"startTime\":\"" + day + " " + time + ":00\"") && sent.contains("\"gatheringDesc\":\"Cloud migration\""));
        chatCtl.destroy();
    }
}
