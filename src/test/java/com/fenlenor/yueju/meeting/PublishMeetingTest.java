package com.fenlenor.yueju.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.PublishMeetingAdditionalPageActivity;
import com.fenlenor.yueju.activity.PublishMeetingPageActivity;
import com.fenlenor.yueju.activity.PublishMeetingSucessPageActivity;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.SharedUtil;
import com.google.gson.Gson;
import java.util.HashMap;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendServer;

/** J14 publish a meeting: the saved draft, the time check, the description, then the success page. */
@RunWith(RobolectricTestRunner.class)
public class PublishMeetingTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void aDraftIsPublished() throws Exception {
        AppContent.SAVE_USER_TOKEN = "T14";
        AppContent.USER_DETIALS_INFO = new Gson().fromJson("{\"userInfo\":{\"uid\":\"5\",\"userName\":\"Bo\"}}",
                UserInfo400ResponseBean.class);
        long day = (System.currentTimeMillis() / 86400000L + 3) * 86400000L;
        long time = 10 * 3600000L;
        HashMap<String, String> prefs = new HashMap<String, String>();
        prefs.put("create_meeting_request_bean_5", "{\"gtype\":\"1\",\"theme\":\"HowWeCutOurCloudBill\",\"saveStartTime1\":" + day
                + ",\"saveStartTime2\":" + time + ",\"durationTime\":3600,\"fieldsIds\":[3],\"industryIds\":[4],"
                + "\"field1String\":\"Ops\",\"industry1String\":\"IT\"}");
        SharedUtil.saveSharedData(RuntimeEnvironment.getApplication(), prefs);
        server.put("GET", "/dict/price/list", "[{\"typeId\":\"1\",\"price\":\"0\",\"rate\":\"0\"}]");
        server.put("GET", "/gathering/time/conflict/" + (day + time) + "/3600000", "");
        server.put("POST", "/v110/gathering/update", "{\"gid\":\"70\",\"isRelease\":\"1\",\"reason\":\"\"}");
        server.put("GET", "/openapi/share/address/0/70", "\"http://127.0.0.1/s/70\"");

        PublishMeetingPageActivity publish = Robolectric.buildActivity(PublishMeetingPageActivity.class).setup().get();
        TestBackend.waitFor("the price list", () -> PublishMeetingPageActivity.MEETING_DICTIONARY != null);
        publish.findViewById(R.id.next_step_btn).performClick();
        TestBackend.waitFor("the time check", () -> shadowOf(publish).peekNextStartedActivity() != null);
        Intent next = shadowOf(publish).getNextStartedActivity();
        assertEquals(PublishMeetingAdditionalPageActivity.class.getName(), next.getComponent().getClassName());

        PublishMeetingAdditionalPageActivity more = Robolectric.buildActivity(PublishMeetingAdditionalPageActivity.class, next)
                .setup().get();
        ((EditText) more.findViewById(R.id.meeting_title_descripe_et)).setText("Two years of numbers");
        more.findViewById(R.id.meeting_publish_btn).performClick();
        TestBackend.waitFor("the success page", () -> shadowOf(more).peekNextStartedActivity() != null);
        BackendServer.Recorded sent = server.last("/v110/gathering/update");
        assertTrue(sent.body, sent.body.contains("HowWeCutOurCloudBill") && sent.body.contains("\"startTime\":" + (day + time))
                && sent.body.contains("\"uid\":5"));

        Intent done = shadowOf(more).getNextStartedActivity();
        assertEquals(PublishMeetingSucessPageActivity.class.getName(), done.getComponent().getClassName());
        Robolectric.buildActivity(PublishMeetingSucessPageActivity.class, done).setup();
        assertEquals("", SharedUtil.getShareData(RuntimeEnvironment.getApplication(), "create_meeting_request_bean_5"));
    }
}
