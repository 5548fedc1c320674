package com.fenlenor.yueju.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.GatheringActivity;
import com.fenlenor.yueju.activity.Index400PageActivity;
import com.fenlenor.yueju.activity.SponsorGatheringActivity;
import com.fenlenor.yueju.activity.SubscribeActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendServer;

/** J19 meeting records from the hub's Mine tab: my counts per list, then the list of meetings I hosted. */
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
                + "\"status\":\"2\",\"statusDesc\":\"open\",\"memberDesc\":\"3 in\"},{\"gatheringId\":\"8\",\"gtype\":\"1\","
                + "\"theme\":\"No followers\",\"startTimeStr\":\"05-02(Tue)20:00\",\"subscribeNum\":\"0\",\"status\":\"2\"}],\"hasNext\":false}");
        TestBackend.loggedIn("T19", "{\"userInfo\":{\"uid\":\"19\",\"userName\":\"Li\"}}");
        server.put("GET", "/v300/meplus/detail/0", "{\"uid\":\"19\",\"userName\":\"Li\",\"isAnswerMaster\":\"0\"}");
        server.put("GET", "/v110/meplus/gathering/count/0", "{\"total\":\"5\",\"owner\":\"3\",\"passed\":\"2\"}");
        Index400PageActivity hub = Robolectric.buildActivity(Index400PageActivity.class).setup().get();
        hub.findViewById(R.id.user_center_btn_layout).performClick();
        TestBackend.waitFor("my meeting count on the Mine tab", () -> hub.findViewById(R.id.txtMyJuCount) != null
                && "5".equals(((TextView) hub.findViewById(R.id.txtMyJuCount)).getText().toString()));
        hub.findViewById(R.id.mine_mine_ju_layout).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(GatheringActivity.class.getName(), intent.getComponent().getClassName());
        GatheringActivity records = Robolectric.buildActivity(GatheringActivity.class, intent).setup().get();
        assertEquals("我的私董会", ((TextView) records.findViewById(R.id.page_name_txt)).getText().toString());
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
        assertEquals("No followers", ((TextView) lv.getAdapter().getView(row + 1, null, lv).findViewById(R.id.gathering_mine_theme)).getText().toString());
    }

    @Test
    public void eachOtherRecordsListShowsItsMeetings() throws Exception {
        server.put("GET", "/v400/meplus/gathering/count/0/1", "{\"owner\":\"0\",\"waitpass\":\"2\",\"passed\":\"2\"}");
        Intent intent = new Intent().putExtra("uid", "0").putExtra("gatheringType", "1");
        GatheringActivity records = Robolectric.buildActivity(GatheringActivity.class, intent).setup().get();
        int[] rows = {R.id.gathering_apply_layout, R.id.gathering_join_layout, R.id.gathering_attention_layout,
                R.id.gathering_host_layout, R.id.gathering_audit_layout};
        String[] types = {"apply", "reply", "subscribe", "presiding", "audit"};
        String[] titles = {"我申请的", "我参与的", "我预约的局", "我主持的局", "我收听的"};
        for (int i = 0; i < rows.length; i++) {
            server.put("GET", "/v400/meplus/gathering/list/0/1/" + types[i] + "/1/10", "{\"data\":["
                    + "{\"gatheringId\":\"8\",\"gtype\":\"1\",\"theme\":\"Cloud costs " + i + "\",\"startTimeStr\":\"05-01(Mon)19:00\","
                    + "\"attentionNum\":\"2\",\"subscribeNum\":\"1\",\"status\":\"2\"},"
                    + "{\"gatheringId\":\"9\",\"gtype\":\"1\",\"theme\":\"Data rooms " + i + "\",\"startTimeStr\":\"05-02(Tue)20:00\","
                    + "\"subscribeNum\":\"0\",\"status\":\"2\"}],\"hasNext\":false}");
            records.findViewById(rows[i]).performClick();
            Intent next = shadowOf(records).getNextStartedActivity();
            assertEquals(SubscribeActivity.class.getName(), next.getComponent().getClassName());
            SubscribeActivity list = Robolectric.buildActivity(SubscribeActivity.class, next).setup().get();
            assertEquals(titles[i], ((TextView) list.findViewById(R.id.page_name_txt)).getText().toString());
            final ListView lv = ((PullToRefreshListView) list.findViewById(R.id.subcribe_gathering_list_listview)).getRefreshableView();
            TestBackend.waitFor("the " + types[i] + " list", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == lv.getHeaderViewsCount() + 2);
            int row = lv.getHeaderViewsCount();
            assertEquals("Cloud costs " + i, ((TextView) lv.getAdapter().getView(row, null, lv).findViewById(R.id.gathering_reply_theme)).getText().toString());
            assertEquals("Data rooms " + i, ((TextView) lv.getAdapter().getView(row + 1, null, lv).findViewById(R.id.gathering_reply_theme)).getText().toString());
        }
    }

    /** A first load the server fails leaves the list pullable: a pull-down then loads it. */
    @Test
    public void aFailedFirstLoadCanBePulledAgain() throws Exception {
        server.put("GET", "/v400/meplus/gathering/count/0/1", "{\"owner\":\"0\",\"waitpass\":\"2\",\"passed\":\"2\"}");
        String path = "/v400/meplus/gathering/list/0/1/subscribe/1/10";
        server.put("GET", path, null);
        GatheringActivity records = Robolectric.buildActivity(GatheringActivity.class,
                new Intent().putExtra("uid", "0").putExtra("gatheringType", "1")).setup().get();
        records.findViewById(R.id.gathering_attention_layout).performClick();
        SubscribeActivity list = Robolectric.buildActivity(SubscribeActivity.class, shadowOf(records).getNextStartedActivity()).setup().get();
        TestBackend.waitFor("the failed load", () -> "网络好像有问题".equals(ShadowToast.getTextOfLatestToast()));

        server.put("GET", path, "{\"data\":[{\"gatheringId\":\"8\",\"gtype\":\"1\",\"theme\":\"Cloud costs\","
                + "\"startTimeStr\":\"05-01(Mon)19:00\",\"subscribeNum\":\"1\",\"status\":\"2\"}],\"hasNext\":false}");
        PullToRefreshListView pull = (PullToRefreshListView) list.findViewById(R.id.subcribe_gathering_list_listview);
        assertTrue(pull.onPullReleased(Mode.PULL_FROM_START));
        final ListView lv = pull.getRefreshableView();
        TestBackend.waitFor("the list after the pull", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == lv.getHeaderViewsCount() + 1);
    }
}
