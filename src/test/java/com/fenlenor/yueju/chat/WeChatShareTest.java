package com.fenlenor.yueju.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.OtherUserActivity2;
import com.fenlenor.yueju.wxapi.WXEntryActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendServer;

/** J24 share a user's card to WeChat: WeChat is asked, and its answer comes back to WXEntryActivity, which closes. */
@RunWith(RobolectricTestRunner.class)
public class WeChatShareTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void aSharedCardComesBackFromWeChat() throws Exception {
        OneToOneChatTest.logIn();
        server.put("GET", "/v400/meplus/detail/8008", OneToOneChatTest.user("8008", "Hal"));
        OtherUserActivity2 card = Robolectric.buildActivity(OtherUserActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), OtherUserActivity2.class).putExtra("uid", "8008")).setup().get();
        TestBackend.waitFor("the user's card", () -> "Hal".equals(((TextView) card.findViewById(R.id.mine_user_name)).getText().toString()));

        card.findViewById(R.id.wx_share_btn_layout).performClick();
        TestBackend.waitFor("the request to WeChat",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent fromWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), fromWeChat.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        assertTrue(entry.isFinishing());
    }
}
