package com.fenlenor.yueju.meeting;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.IndexPageActivity;
import com.fenlenor.yueju.widget.PullToRefreshListViewChild;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendServer;

/** J10 the legacy home page (unreachable in this version) loads and shows its meeting list. */
@RunWith(RobolectricTestRunner.class)
public class LegacyHomeTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void theHomePageShowsTheMeetingList() throws Exception {
        server.put("GET", "/v110/gathering/list/1/1/10", "{\"gtype\":\"1\",\"increment\":\"0\",\"page\":{\"data\":[{\"gatheringId\":\"7\","
                + "\"gtype\":\"1\",\"theme\":\"Cloud costs\",\"status\":\"0\",\"statusDesc\":\"open\",\"startTimeStr\":\"05-01(Mon)19:00\","
                + "\"memberLimit\":\"6\",\"isdeleted\":\"0\"}],\"pageNo\":1,\"pageSize\":10,\"total\":1,\"totalPage\":1,\"hasNext\":false}}");
        IndexPageActivity home = Robolectric.buildActivity(IndexPageActivity.class).setup().get();
        TestBackend.waitFor("the meeting list", () -> {
            View v = home.findViewById(R.id.list_view);
            if (v == null) {
                return false;
            }
            ListView lv = ((PullToRefreshListViewChild) v).getRefreshableView();
            return lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount();
        });
        ListView lv = ((PullToRefreshListViewChild) home.findViewById(R.id.list_view)).getRefreshableView();
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals("Cloud costs", ((TextView) row.findViewById(R.id.meeting_title_tv)).getText().toString());
    }

    /** When the running meeting's detail request fails, the join button can be tapped again. */
    @Test
    public void aFailedMeetingDetailLetsJoinBeTappedAgain() throws Exception {
        TestBackend.loggedIn("T28", "{\"userInfo\":{\"uid\":\"5\",\"userName\":\"Bo\"}}");
        server.put("GET", "/v2/share/gathering/ct", "{\"gatheringId\":\"41\",\"gtype\":\"1\",\"theme\":\"Cloud costs\"}");
        IndexPageActivity home = Robolectric.buildActivity(IndexPageActivity.class).setup().get();
        TestBackend.waitFor("the running-meeting banner", () -> home.findViewById(R.id.meeting_proceedings_tag_layout).isShown());
        View join = home.findViewById(R.id.join_proceeding_meeting_btn);
        join.performClick();
        long tapped = System.currentTimeMillis();
        // no reply is set for /gathering/41: the detail request fails; wait past the fast-tap interval
        TestBackend.waitFor("the failed detail request", () -> detailRequests() == 1 && System.currentTimeMillis() - tapped > 1200);
        join.performClick();
        TestBackend.waitFor("a second detail request", () -> detailRequests() == 2);
    }

    private static long detailRequests() {
        return server.requests().stream().filter(r -> r.path.equals("/gathering/41")).count();
    }
}
