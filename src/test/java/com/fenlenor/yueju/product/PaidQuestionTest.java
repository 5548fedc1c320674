package com.fenlenor.yueju.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.google.gson.Gson;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.net.beans.WxPayOrderBean;
import com.fenlenor.yueju.wxapi.WXEntryActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stub.backend.BackendServer;

/** J38: paying to listen to an answer goes to WeChat pay, which comes back unpaid: nothing follows. */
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
}
