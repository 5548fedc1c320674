package com.fenlenor.yueju.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.ExamineJoinMeetingPersonActivity;
import com.fenlenor.yueju.net.beans.GatheringDetail;
import com.fenlenor.yueju.util.AppContent;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendServer;

/** J13 the host sees who applied to the meeting and lets one in. */
@RunWith(RobolectricTestRunner.class)
public class HostReviewsApplicantsTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void theHostSeesTheApplicantAndAgrees() throws Exception {
        AppContent.SAVE_USER_TOKEN = "T13";
        server.put("GET", "/gathering/7/apply/1/10", "{\"data\":[{\"uid\":\"42\",\"memberId\":\"m42\",\"userName\":\"Ada\","
                + "\"position\":\"CTO\",\"companyName\":\"Acme\",\"reason\":\"I run this\"}],\"pageNo\":1,\"pageSize\":10,\"total\":1,\"totalPage\":1,\"hasNext\":false}");
        server.put("GET", "/gathering/7/reply/1/10", "{\"data\":[],\"pageNo\":1,\"pageSize\":10,\"total\":0,\"totalPage\":0,\"hasNext\":false}");
        server.put("POST", "/gathering/agree", "");
        GatheringDetail meeting = new Gson().fromJson("{\"gatheringId\":\"7\",\"memberLimit\":\"10\",\"unreadNum\":\"1\"}",
                GatheringDetail.class);
        Intent intent = new Intent().putExtra("GatheringDetail", meeting);
        ExamineJoinMeetingPersonActivity page = Robolectric.buildActivity(ExamineJoinMeetingPersonActivity.class, intent)
                .setup().get();
        final TextView applyTab = (TextView) page.findViewById(R.id.top_right_tv);
        TestBackend.waitFor("the apply list", () -> applyTab.getText().toString().endsWith("(1)") && applyList(page) != null);
        ListView lv = applyList(page);
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals("Ada", ((TextView) row.findViewById(R.id.user_name_tv)).getText().toString());

        server.clearRequests();
        row.findViewById(R.id.apply_agree_btn).performClick();
        TestBackend.waitFor("the lists reloaded after agreeing", () -> server.last("/gathering/7/reply") != null);
        BackendServer.Recorded agree = server.last("/gathering/agree");
        assertNotNull(agree);
        assertTrue(agree.body, agree.body.contains("m42") && agree.body.contains("\"gid\":\"7\""));
    }

    /** Both tabs' lists share one id: the apply tab's is the one holding rows. */
    private static ListView applyList(ExamineJoinMeetingPersonActivity page) {
        ViewGroup pager = (ViewGroup) page.findViewById(R.id.content_view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View list = pager.getChildAt(i).findViewById(R.id.apply_meeting_person_lv);
            if (list != null) {
                ListView lv = ((PullToRefreshListView) list).getRefreshableView();
                if (lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount()) {
                    return lv;
                }
            }
        }
        return null;
    }
}
