package com.fenlenor.yueju.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.GroupList420Activity;
import com.fenlenor.yueju.activity.IMChat400Activity;
import com.fenlenor.yueju.activity.MyFriendsActivity;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareArticleMessage;
import com.fenlenor.yueju.net.beans.Article400ResponseBean;
import com.fenlenor.yueju.net.beans.MyFriendInfo410;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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

/** J23 forward an article to a friend or a group: the friend picker sends an article card into their chat. */
@RunWith(RobolectricTestRunner.class)
public class ForwardToChatTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    /** The conversation's messages as the IM client keeps them, once it answers. */
    private static List<Message> latestMessages(Conversation.ConversationType type, String targetId) throws Exception {
        final Object[] stored = new Object[1];
        RongIMClient.getInstance().getLatestMessages(type, targetId, 10,
                new RongIMClient.ResultCallback<List<Message>>() {
                    public void onSuccess(List<Message> messages) {
                        stored[0] = messages;
                    }

                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        TestBackend.waitFor("the forwarded card", () -> stored[0] != null);
        return (List<Message>) stored[0];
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
        // the picker closes on the friend's details; a reply still on its way would reach the chat opened next
        TestBackend.waitFor("the friend's details", () -> picker.isFinishing());

        List<Message> messages = latestMessages(Conversation.ConversationType.PRIVATE, "9009");
        assertEquals(1, messages.size());
        assertTrue(messages.get(0).getContent() instanceof RCYueJuShareArticleMessage);
        assertEquals("Cloud buying guide", ((RCYueJuShareArticleMessage) messages.get(0).getContent()).getTitle());

        ActivityController<IMChat400Activity> chat = Robolectric.buildActivity(IMChat400Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), IMChat400Activity.class).putExtra("userId", "9009")).setup();
        // the chat's own answer (its title) before the card: the list is static and may hold an earlier chat's rows
        final TextView title = (TextView) chat.get().findViewById(R.id.title_tv);
        TestBackend.waitFor("the card in the chat", () -> "Ivy".equals(title.getText().toString()) && IMChat400Activity.chatBeanList.size() == 1);
        chat.destroy();
    }

    @Test
    public void anArticleForwardedToAGroupIsSentIntoIt() throws Exception {
        OneToOneChatTest.logIn();
        server.put("GET", "/v420/im/group/list/1/10000/-1", "{\"pageNo\":1,\"pageSize\":10000,\"total\":2,\"totalPage\":1,\"data\":["
                + "{\"groupId\":\"g1\",\"groupName\":\"Team\",\"memberList\":[{\"userId\":1001,\"userName\":\"Me\"},{\"userId\":2002,\"userName\":\"Alice\"}]},"
                + "{\"groupId\":\"g2\",\"groupName\":\"群聊\",\"memberList\":[{\"userId\":1001,\"userName\":\"Me\"},{\"userId\":3003,\"userName\":\"Bob\"}]}]}");
        server.put("GET", "/sns/friend/my/list", "[{\"userId\":9009,\"userName\":\"Ivy\",\"userPrivilegesStatus\":-1}]");
        server.put("GET", "/product/reward/isOpen", "{\"openStatus\":0}");
        Article400ResponseBean article = new Gson().fromJson(
                "{\"articleId\":43,\"typeEnum\":32,\"title\":\"Storage buying guide\",\"articlePageUrl\":\"http://127.0.0.1:1/a/43\"}",
                Article400ResponseBean.class);
        Intent toPicker = new Intent(RuntimeEnvironment.getApplication(), MyFriendsActivity.class).putExtra("article_page", article);
        MyFriendsActivity picker = Robolectric.buildActivity(MyFriendsActivity.class, toPicker).setup().get();
        final ListView friends = (ListView) picker.findViewById(R.id.list_view);
        TestBackend.waitFor("the friend list", () -> friends.getAdapter() != null && friends.getAdapter().getCount() >= 1);
        View groups = friends.getAdapter().getView(0, null, friends).findViewById(R.id.rl_group_layout);
        assertEquals(View.VISIBLE, groups.getVisibility());
        groups.performClick();
        Intent toGroups = shadowOf(picker).getNextStartedActivity();
        assertEquals(GroupList420Activity.class.getName(), toGroups.getComponent().getClassName());

        GroupList420Activity groupList = Robolectric.buildActivity(GroupList420Activity.class, toGroups).setup().get();
        final ListView rows = ((PullToRefreshListView) groupList.findViewById(R.id.group_list_view)).getRefreshableView();
        TestBackend.waitFor("the groups", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == rows.getHeaderViewsCount() + 2);
        assertEquals("Me、Bob", ((TextView) rows.getAdapter().getView(rows.getHeaderViewsCount() + 1, null, rows)
                .findViewById(R.id.tv_group_name)).getText().toString());
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("分享给\"Team\"", ((TextView) dialog.findViewById(R.id.alertdialog_title)).getText().toString());
        dialog.findViewById(R.id.alertdialog_confirm).performClick();

        List<Message> messages = latestMessages(Conversation.ConversationType.GROUP, "g1");
        assertEquals(1, messages.size());
        assertEquals("Storage buying guide", ((RCYueJuShareArticleMessage) messages.get(0).getContent()).getTitle());
    }
}
