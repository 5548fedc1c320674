package com.fenlenor.yueju.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.IMChat400Activity;
import com.fenlenor.yueju.activity.OtherUserActivity2;
import com.fenlenor.yueju.activity.ReportActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stub.backend.BackendServer;

/** J25 another user's card: it shows the user, "send message" passes the send check into the chat, "report" sends a report. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void anotherUsersCardLeadsToAChatAndAReport() throws Exception {
        OneToOneChatTest.logIn();
        server.put("GET", "/v400/meplus/detail/7007", OneToOneChatTest.user("7007", "Gus"));
        server.put("GET", "/v400/meplus/send/check/1/7007", "{}");
        server.put("POST", "/common/report/user", "{}");
        Intent toCard = new Intent(RuntimeEnvironment.getApplication(), OtherUserActivity2.class).putExtra("uid", "7007");
        ActivityController<OtherUserActivity2> controller = Robolectric.buildActivity(OtherUserActivity2.class, toCard).setup();
        OtherUserActivity2 card = controller.get();
        TestBackend.waitFor("the user's card", () -> server.last("/v400/meplus/detail/7007") != null
                && "Gus".equals(((TextView) card.findViewById(R.id.mine_user_name)).getText().toString()));

        card.findViewById(R.id.rl_send_message).performClick();
        TestBackend.waitFor("the send check", () -> shadowOf(card).peekNextStartedActivity() != null);
        Intent toChat = shadowOf(card).getNextStartedActivity();
        assertEquals(IMChat400Activity.class.getName(), toChat.getComponent().getClassName());
        assertEquals("7007", toChat.getStringExtra("userId"));

        controller.pause().resume();
        card.findViewById(R.id.rl_report_expter_layout).performClick();
        Intent toReport = shadowOf(card).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), toReport.getComponent().getClassName());
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, toReport).setup().get();
        ((EditText) report.findViewById(R.id.userintro_intro)).setText("spam");
        report.findViewById(R.id.next_txt).performClick();
        TestBackend.waitFor("the report", () -> server.last("/common/report/user") != null);
        String body = server.last("/common/report/user").body;
        assertTrue(body, body.contains("7007") && body.contains("spam"));
    }
}
