package com.fenlenor.yueju.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.ShareIntentionSuccessActivity;
import com.fenlenor.yueju.activity.SubmitShareIntention;
import com.fenlenor.yueju.util.AppContent;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendServer;

/** J15 offer to speak: the proposed topic goes to the server, then the success page opens. */
@RunWith(RobolectricTestRunner.class)
public class OfferToSpeakTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void aProposedTopicIsSentAndConfirmed() throws Exception {
        AppContent.SAVE_USER_TOKEN = "T15";
        server.put("POST", "/v300/meplus/intetion/opening", "");
        SubmitShareIntention page = Robolectric.buildActivity(SubmitShareIntention.class).setup().get();
        ((EditText) page.findViewById(R.id.submit_share_intention_themt_edt)).setText("CloudBillCutting");
        ((EditText) page.findViewById(R.id.submit_share_intention_description_edt)).setText("TwoYearsOfNumbers");
        page.findViewById(R.id.submit_share_intention_btn).performClick();

        TestBackend.waitFor("the success page", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareIntentionSuccessActivity.class.getName(), next.getComponent().getClassName());
        BackendServer.Recorded sent = server.last("/v300/meplus/intetion/opening");
        assertTrue(sent.body, sent.body.contains("CloudBillCutting") && sent.body.contains("TwoYearsOfNumbers"));
        assertEquals("T15", sent.header("auth-token"));
    }
}
