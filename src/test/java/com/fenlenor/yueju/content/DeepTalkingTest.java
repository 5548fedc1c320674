package com.fenlenor.yueju.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.DeepTalkingActivity;
import com.fenlenor.yueju.jpush.MyReceiver;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.google.gson.Gson;
import cn.jpush.android.api.JPushInterface;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendServer;

/** J27 discussion topics: a topic push opens the topic; its comments show, one is liked, a comment is posted and one is replied to. */
@RunWith(RobolectricTestRunner.class)
public class DeepTalkingTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void topicPushOpensTheTopicWhereCommentsAreLikedAndPosted() throws Exception {
        AppContent.SAVE_USER_TOKEN = "T9";
        AppContent.USER_DETIALS_INFO = new Gson().fromJson("{\"userInfo\":{\"uid\":\"9\",\"userName\":\"Me\"}}",
                UserInfo400ResponseBean.class);
        Context app = RuntimeEnvironment.getApplication();
        new MyReceiver().onReceive(app, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_EXTRA,
                "{\"push_jump_code\":\"33\",\"push_jump_param\":\"5\",\"title\":\"New topic\",\"message\":\"Join in\"}"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification note = shadowOf(nm).getAllNotifications().get(0);
        Intent open = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(DeepTalkingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("5", open.getStringExtra("topicId"));

        server.put("GET", "/v400/topic/detail/5/false/false/10", "{\"topicId\":5,\"topicTitle\":\"Build or buy?\","
                + "\"topicDesc\":\"Tell us\",\"totleCommentCount\":1}");
        server.put("GET", "/v432/topic/comment/list/5/1/10", "{\"pageNo\":1,\"pageSize\":10,\"total\":1,\"totalPage\":1,"
                + "\"data\":[{\"commentId\":71,\"likeState\":0,\"likesCount\":2,\"content\":\"Buy\","
                + "\"fromUserInfo\":{\"userId\":3,\"userName\":\"Ann\"}}]}");
        server.put("POST", "/v432/topic/comment/do/like", "");
        server.put("POST", "/v400/topic/comment", "");
        DeepTalkingActivity topic = Robolectric.buildActivity(DeepTalkingActivity.class, open).setup().get();
        final TextView title = (TextView) topic.findViewById(R.id.deep_talking_title_tv);
        final LinearLayout comments = (LinearLayout) topic.findViewById(R.id.deep_talk_ll);
        TestBackend.waitFor("the topic and its comments", () -> "Build or buy?".equals(title.getText().toString())
                && comments.getChildCount() == 1);

        comments.getChildAt(0).findViewById(R.id.rl_praise_layout).performClick();
        TestBackend.waitFor("the like", () -> server.last("/v432/topic/comment/do/like") != null);
        assertTrue(server.last("/v432/topic/comment/do/like").body.contains("\"targetId\":71"));
        assertEquals("3", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_praise_comment_count)).getText().toString());

        server.clearRequests();
        ((EditText) topic.findViewById(R.id.deep_talking_comment_et)).setText("Build it");
        topic.findViewById(R.id.deep_talking_comment_commit_btn).performClick();
        TestBackend.waitFor("the comment and the reload", () -> server.last("/v400/topic/comment") != null
                && server.last("/v432/topic/comment/list/5/1/10") != null);
        String body = java.net.URLDecoder.decode(server.last("/v400/topic/comment").body, "UTF-8");
        assertTrue(body, body.contains("\"targetId\":5") && body.contains("Build it"));

        // a reply to Ann whose text holds a colon of its own
        server.put("POST", "/v400/topic/reply", "");
        EditText box = (EditText) topic.findViewById(R.id.deep_talking_comment_et);
        comments.getChildAt(0).findViewById(R.id.user_comment_comment_tag_tv).performClick();
        assertEquals("回复 Ann:", box.getText().toString());
        box.append("meet at 10:30");
        topic.findViewById(R.id.deep_talking_comment_commit_btn).performClick();
        TestBackend.waitFor("the reply", () -> server.last("/v400/topic/reply") != null);
        String reply = java.net.URLDecoder.decode(server.last("/v400/topic/reply").body, "UTF-8");
        assertTrue(reply, reply.contains("\"replyCommentId\":71") && reply.contains("meet at 10:30"));
    }
}
