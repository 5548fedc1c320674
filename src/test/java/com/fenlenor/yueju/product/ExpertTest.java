package com.fenlenor.yueju.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.ExpertList400PageActivity;
import com.fenlenor.yueju.activity.IMChat400Activity;
import com.fenlenor.yueju.util.AppContent;
import android.content.Intent;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendServer;

/** J32: the expert list; "talk to him" is checked with the server, then opens the chat with the expert. */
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
}
