package com.fenlenor.yueju.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import com.google.gson.Gson;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.IncomeDetailPageActivity;
import com.fenlenor.yueju.activity.MySolutionPageActivity;
import com.fenlenor.yueju.net.beans.WxPayOrderBean;
import com.fenlenor.yueju.wxapi.WXEntryActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stub.backend.BackendServer;

/**
 * J38: paying to listen to an answer goes to WeChat pay, which comes back unpaid: nothing follows; the
 * income list pages on.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidQuestionTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void weChatPayEndsUnpaidAndUnlocksNothing() throws Exception {
        // the order the server made for the question, as the ask tab hands it to WeChat's page
        WXEntryActivity.PAY_ORDER_BEAN = new Gson().fromJson("{\"partnerid\":\"P1\",\"prepayid\":\"WX42\","
                + "\"noncestr\":\"N\",\"timestamp\":\"1\",\"sign\":\"S\"}", WxPayOrderBean.class);
        Application app = RuntimeEnvironment.getApplication();
        server.clearRequests();

        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("fromPage", "pay_by_wx")).setup();
        TestBackend.waitFor("WeChat pay's answer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());

        ActivityController<WXEntryActivity> back = Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        TestBackend.waitFor("the answer handled", () -> true);
        assertNotNull(back.get());
        // unpaid: no order is confirmed, no answer is fetched, no page is opened
        assertEquals(0, server.requests().size());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(back.get()).getNextStartedActivity());
    }

    /** A pull-down right after the income list's first page still leaves page 2 as the next pull-up's. */
    @Test
    public void aQuickRefreshOfTheIncomeListSkipsNoPage() throws Exception {
        TestBackend.loggedIn("auth-1001", "{\"userInfo\":{\"uid\":\"1001\",\"userName\":\"Me\",\"isAnswerMaster\":\"1\"}}");
        for (int page = 1; page <= 3; page++) {
            server.put("GET", "/awMaster/income/" + page + "/10", "{\"data\":[{\"price\":\"5\",\"questionDesc\":\"Q" + page
                    + "\",\"incomeType\":1,\"incomeDate\":\"2024-05-01\"}],\"pageNo\":" + page + ",\"totalPage\":3,\"total\":3}");
        }
        server.clearRequests();
        MySolutionPageActivity mine = Robolectric.buildActivity(MySolutionPageActivity.class).setup().get();
        mine.findViewById(R.id.ask_me_my_income_detail_layout).performClick();
        IncomeDetailPageActivity income = Robolectric.buildActivity(IncomeDetailPageActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        PullToRefreshListView pull = (PullToRefreshListView) income.findViewById(R.id.income_list_view);
        ListView lv = pull.getRefreshableView();
        TestBackend.waitFor("page 1", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == lv.getHeaderViewsCount() + 1);

        assertTrue(pull.onPullReleased(Mode.PULL_FROM_START));
        TestBackend.waitFor("the refresh", () -> incomeRequests() == 2);
        long refreshed = System.currentTimeMillis();
        TestBackend.waitFor("the pauses after both answers", () -> System.currentTimeMillis() - refreshed > 1500 && !pull.isRefreshing());
        assertTrue(pull.onPullReleased(Mode.PULL_FROM_END));
        TestBackend.waitFor("the load-more", () -> incomeRequests() == 3);
        assertEquals("/awMaster/income/2/10", server.last("/awMaster/income/").path);
    }

    private static long incomeRequests() {
        return server.requests().stream().filter(r -> r.path.startsWith("/awMaster/income/")).count();
    }
}
