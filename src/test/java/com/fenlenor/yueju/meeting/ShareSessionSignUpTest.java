package com.fenlenor.yueju.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.ShareMeetingApplyGutherActivity;
import com.fenlenor.yueju.activity.ShareMeetingApplySeccessActivity;
import com.fenlenor.yueju.activity.ShareMeetingDetailInfoPageActivity;
import com.fenlenor.yueju.net.beans.UserBaseInfo;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.google.gson.Gson;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendServer;

/** J18 a share session's details, then signing up for it with the missing company filled in. */
@RunWith(RobolectricTestRunner.class)
public class ShareSessionSignUpTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void theDetailsShowThenTheUserSignsUp() throws Exception {
        Gson gson = new Gson();
        AppContent.USER_DETIALS_INFO = gson.fromJson("{\"userInfo\":{\"uid\":\"5\",\"userName\":\"Bo\",\"position\":\"CEO\","
                + "\"status\":\"2\"}}", UserInfo400ResponseBean.class);
        AppContent.USER_BASE_INFO = gson.fromJson("{\"userName\":\"Bo\"}", UserBaseInfo.class);
        server.put("GET", "/v2/share/gathering/8", "{\"gatheringId\":\"8\",\"gtype\":\"2\",\"theme\":\"Serverless in practice\","
                + "\"status\":\"0\",\"isdeleted\":\"0\",\"startTimeStr\":\"05-02 20:00\",\"memberLimit\":\"50\","
                + "\"ownerInfo\":{\"uid\":\"9\",\"userName\":\"Cy\"}}");
        server.put("GET", "/openapi/share/address/0/8", "\"http://127.0.0.1/s/8\"");
        server.put("POST", "/v2/meplus/update", "");
        server.put("POST", "/v2/share/gathering/apply/auditor", "");

        Intent intent = new Intent().putExtra("meetingId", "8");
        ShareMeetingDetailInfoPageActivity detail = Robolectric.buildActivity(ShareMeetingDetailInfoPageActivity.class, intent)
                .setup().get();
        final TextView title = (TextView) detail.findViewById(R.id.meeting_title_tv);
        TestBackend.waitFor("the session details", () -> title.getText().toString().trim().equals("Serverless in practice"));
        assertEquals("预告", ((TextView) detail.findViewById(R.id.iv_share_meeting_state)).getText().toString());

        Intent signUp = new Intent().putExtra("message", "companyisempty")
                .putExtra("gatheringDetail", ShareMeetingDetailInfoPageActivity.shareGatheringDetail);
        ShareMeetingApplyGutherActivity form = Robolectric.buildActivity(ShareMeetingApplyGutherActivity.class, signUp).setup().get();
        ((EditText) form.findViewById(R.id.edtCompany)).setText("Acme");
        form.findViewById(R.id.btnSubmit).performClick();
        TestBackend.waitFor("the sign-up result", () -> shadowOf(form).peekNextStartedActivity() != null);
        BackendServer.Recorded profile = server.last("/v2/meplus/update");
        assertTrue(profile.body, profile.body.contains("Acme"));
        BackendServer.Recorded apply = server.last("/v2/share/gathering/apply/auditor");
        assertTrue(apply.body, apply.body.contains("\"gid\":\"8\""));
        Intent done = shadowOf(form).getNextStartedActivity();
        assertEquals(ShareMeetingApplySeccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("haspassedapply", done.getStringExtra("hasApply"));
    }
}
