package com.fenlenor.yueju.meeting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.GatheringActivity;
import com.fenlenor.yueju.activity.SponsorGatheringActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendServer;

/** J19 meeting records: my counts per list, then the list of meetings I hosted. */
@RunWith(RobolectricTestRunner.class)
public class MeetingRecordsTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void myCountsThenTheMeetingsIHosted() throws Exception {
        server.put("GET", "/v400/meplus/gathering/count/0/1", "{\"owner\":\"3\",\"waitpass\":\"1\",\"passed\":\"2\"}");
        server.put("GET", "/v400/meplus/gathering/list/0/1/launch/1/10", "{\"data\":[{\"gatheringId\":\"7\",\"gtype\":\"1\","
                + "\"theme\":\"Cloud costs\",\"startTimeStr\":\"05-01(Mon)19:00\",\"attentionNum\":\"2\",\"subscribeNum\":\"1\","
                + "\"status\":\"2\",\"statusDesc\":\"open\",\"memberDesc\":\"3 in\"}],\"hasNext\":false}");
        Intent intent = new Intent().putExtra("uid", "0").putExtra("gatheringType", "1");
        GatheringActivity records = Robolectric.buildActivity(GatheringActivity.class, intent).setup().get();
        final TextView hosted = (TextView) records.findViewById(R.id.txtMySponsorCount);
        TestBackend.waitFor("the counts", () -> "3".equals(hosted.getText().toString()));
        assertEquals("2", ((TextView) records.findViewById(R.id.txtMyJoinCount)).getText().toString());

        records.findViewById(R.id.gathering_sponsor_layout).performClick();
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(SponsorGatheringActivity.class.getName(), next.getComponent().getClassName());
        SponsorGatheringActivity list = Robolectric.buildActivity(SponsorGatheringActivity.class, next).setup().get();
        final ListView lv = ((PullToRefreshListView) list.findViewById(R.id.sponsor_gathering_list_lv)).getRefreshableView();
        TestBackend.waitFor("the hosted list", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount());
        int row = lv.getHeaderViewsCount();
        View item = lv.getAdapter().getView(row, null, lv);
        assertEquals("Cloud costs", ((TextView) item.findViewById(R.id.gathering_mine_theme)).getText().toString());
    }
}
