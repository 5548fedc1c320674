package com.fenlenor.yueju.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.ArticleCustomPageActivity;
import com.fenlenor.yueju.activity.JpushBackActivity;
import com.fenlenor.yueju.activity.MineMsgActivity;
import com.fenlenor.yueju.activity.MineMsgDetailsActivity;
import com.fenlenor.yueju.activity.OtherUserActivity2;
import com.fenlenor.yueju.jpush.MyReceiver;
import com.fenlenor.yueju.util.AppContent;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import cn.jpush.android.api.JPushInterface;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendServer;

/** J39 system messages and pushes: the inbox, a message's detail link, an article push and an opened notification. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void theInboxListsSystemMessagesWhoseLinkOpensTheirPage() throws Exception {
        AppContent.SAVE_USER_TOKEN = "T9";
        server.put("GET", "/v103/message/first", "{\"1\":{\"msgId\":\"m1\",\"content\":\"Ann wants to meet\",\"timeDescr\":\"today\",\"unReadNum\":\"1\"}}");
        MineMsgActivity inbox = Robolectric.buildActivity(MineMsgActivity.class).setup().get();
        final TextView system = (TextView) inbox.findViewById(R.id.mine_msg_yueju_msg_content_tv);
        TestBackend.waitFor("the system row", () -> "Ann wants to meet".equals(system.getText().toString()));
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.mine_msg_yueju_red_pont_tv).getVisibility());
        inbox.findViewById(R.id.mine_msg_yueju_msg_layout).performClick();
        Intent details = shadowOf(inbox).getNextStartedActivity();
        assertEquals(MineMsgDetailsActivity.class.getName(), details.getComponent().getClassName());

        server.put("GET", "/v103/message/list/1/1/20", "{\"hasNext\":false,\"data\":[{\"msgId\":\"m1\",\"topic\":\"Profile\","
                + "\"content\":\"Ann wants to meet\",\"timeDescr\":\"today\",\"code\":\"35\",\"param\":\"7\"}]}");
        server.put("POST", "/v103/message/read", "");
        MineMsgDetailsActivity list = Robolectric.buildActivity(MineMsgDetailsActivity.class, details).setup().get();
        final ListView rows = ((PullToRefreshListView) list.findViewById(R.id.mine_msg_detials_list_lv)).getRefreshableView();
        TestBackend.waitFor("the message list", () -> rows.getCount() == 2 && server.last("/v103/message/read") != null);
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.adapter_mine_msg_chek_layout).performClick();
        Intent profile = shadowOf(list).getNextStartedActivity();
        assertEquals(OtherUserActivity2.class.getName(), profile.getComponent().getClassName());
        assertEquals("7", profile.getStringExtra("uid"));
    }

    @Test
    public void anArticlePushFetchesTheArticleAndItsNotificationOpensIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        server.put("GET", "/v400/article/detail/41", "{\"articleId\":41,\"typeEnum\":12,\"title\":\"Review\"}");
        MyReceiver receiver = new MyReceiver();
        receiver.onReceive(app, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_EXTRA,
                "{\"push_jump_code\":\"32\",\"push_jump_param\":\"41\",\"title\":\"New article\",\"message\":\"Read it\"}"));
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TestBackend.waitFor("the article notification", () -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification note = shadowOf(nm).getAllNotifications().get(0);
        Intent open = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(ArticleCustomPageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("41", open.getStringExtra("articleId"));
        assertEquals("分享会回顾", open.getStringExtra("articleTitle"));

        // JPush's own notification, once opened, lands on the push landing page with its extras
        receiver.onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA,
                "{\"push_jump_code\":\"32\",\"push_jump_param\":\"41\"}"));
        Intent landing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JpushBackActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals("{\"push_jump_code\":\"32\",\"push_jump_param\":\"41\"}", landing.getStringExtra(JPushInterface.EXTRA_EXTRA));
        Robolectric.buildActivity(JpushBackActivity.class, landing).setup();
    }

    @Test
    public void aPushForADeletedArticleStillNotifiesWithItsId() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        server.put("GET", "/v400/article/detail/42", "");
        new MyReceiver().onReceive(app, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_EXTRA,
                "{\"push_jump_code\":\"32\",\"push_jump_param\":\"42\",\"title\":\"New article\",\"message\":\"Read it\"}"));
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TestBackend.waitFor("the article notification", () -> shadowOf(nm).getAllNotifications().size() == 1);
        Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(ArticleCustomPageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("42", open.getStringExtra("articleId"));
    }
}
