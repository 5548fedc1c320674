package com.fenlenor.yueju.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.IMChat400Activity;
import com.fenlenor.yueju.activity.MyFriendsActivity;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareArticleMessage;
import com.fenlenor.yueju.net.beans.Article400ResponseBean;
import com.fenlenor.yueju.net.beans.MyFriendInfo410;
import com.google.gson.Gson;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stub.backend.BackendServer;

/** J23 forward an article to a friend: the friend picker sends an article card into their chat. */
@RunWith(RobolectricTestRunner.class)
public class ForwardToChatTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void anArticleForwardedToAFriendShowsInTheirChat() throws Exception {
        OneToOneChatTest.logIn();
        server.put("GET", "/v420/im/group/list/1/10000/-1", "{\"pageNo\":1,\"pageSize\":10000,\"total\":0,\"totalPage\":0,\"data\":[]}");
        server.put("GET", "/sns/friend/my/list", "[{\"userId\":9009,\"userName\":\"Ivy\",\"userPrivilegesStatus\":-1}]");
        server.put("GET", "/v400/meplus/detail/9009", OneToOneChatTest.user("9009", "Ivy"));
        Article400ResponseBean article = new Gson().fromJson(
                "{\"articleId\":42,\"typeEnum\":32,\"title\":\"Cloud buying guide\",\"articlePageUrl\":\"http://127.0.0.1:1/a/42\"}",
                Article400ResponseBean.class);
        Intent toPicker = new Intent(RuntimeEnvironment.getApplication(), MyFriendsActivity.class).putExtra("article_page", article);
        MyFriendsActivity picker = Robolectric.buildActivity(MyFriendsActivity.class, toPicker).setup().get();
        final ListView friends = (ListView) picker.findViewById(R.id.list_view);
        TestBackend.waitFor("the friend list", () -> friends.getAdapter() != null && friends.getAdapter().getCount() >= 1);
        int row = -1;
        for (int i = 0; i < friends.getAdapter().getCount(); i++) {
            Object item = friends.getAdapter().getItem(i);
            if (item instanceof MyFriendInfo410 && ((MyFriendInfo410) item).getUserId() == 9009L) {
                row = i;
            }
        }
        friends.performItemClick(null, row, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.alertdialog_confirm).performClick();
        TestBackend.waitFor("the friend's details", () -> server.last("/v400/meplus/detail/9009") != null);

        final Object[] stored = new Object[1];
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, "9009", 10,
                new RongIMClient.ResultCallback<List<Message>>() {
                    public void onSuccess(List<Message> messages) {
                        stored[0] = messages;
                    }

                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        TestBackend.waitFor("the forwarded card", () -> stored[0] != null);
        List<Message> messages = (List<Message>) stored[0];
        assertEquals(1, messages.size());
        assertTrue(messages.get(0).getContent() instanceof RCYueJuShareArticleMessage);
        assertEquals("Cloud buying guide", ((RCYueJuShareArticleMessage) messages.get(0).getContent()).getTitle());

        ActivityController<IMChat400Activity> chat = Robolectric.buildActivity(IMChat400Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), IMChat400Activity.class).putExtra("userId", "9009")).setup();
        TestBackend.waitFor("the card in the chat", () -> IMChat400Activity.chatBeanList.size() == 1);
        chat.destroy();
    }
}
