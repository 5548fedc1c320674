package com.fenlenor.yueju.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.BlackFriends410PageActivity;
import com.fenlenor.yueju.activity.FriendsApply410PageActivity;
import com.fenlenor.yueju.util.AppContent;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stub.backend.BackendServer;

/** J22 friends: agree to a friend request (greeting sent, friend cached), take a user off the blacklist. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void agreeingToAFriendRequestGreetsTheNewFriend() throws Exception {
        OneToOneChatTest.logIn();
        server.put("GET", "/sns/friend/apply/list/1/10", "{\"pageNo\":1,\"pageSize\":10,\"total\":1,\"totalPage\":1,\"data\":"
                + "[{\"applyStatus\":\"11\",\"reason\":\"hi\",\"basicInfo\":{\"userId\":5005,\"userName\":\"Dan\",\"userPrivilegesStatus\":-1}}]}");
        server.put("POST", "/sns/friend/agree", "{}");
        server.put("GET", "/v400/meplus/detail/5005", OneToOneChatTest.user("5005", "Dan"));
        FriendsApply410PageActivity page = Robolectric.buildActivity(FriendsApply410PageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendsApply410PageActivity.class)).setup().get();
        final ListView rows = ((PullToRefreshListView) page.findViewById(R.id.friend_apply_list_view)).getRefreshableView();
        TestBackend.waitFor("the request list", () -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 1);
        int row = rows.getAdapter().getCount() - 1; // after the list's header, if any
        TextView agree = (TextView) rows.getAdapter().getView(row, null, rows).findViewById(R.id.tv_agree_become_friends);
        String agreeText = agree.getText().toString();
        agree.performClick();
        TestBackend.waitFor("the new friend cached", () -> AppContent.conversationDbService.getConverSationByTargtId("5005") != null);
        assertTrue(server.last("/sns/friend/agree").body.contains("5005"));
        assertEquals("Dan", AppContent.conversationDbService.getConverSationByTargtId("5005").getConversationUserName());

        final Object[] sent = new Object[1];
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, "5005", 10,
                new RongIMClient.ResultCallback<List<Message>>() {
                    public void onSuccess(List<Message> messages) {
                        sent[0] = messages;
                    }

                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        TestBackend.waitFor("the greeting", () -> sent[0] != null);
        List<Message> messages = (List<Message>) sent[0];
        assertEquals(1, messages.size());
        assertTrue(messages.get(0).getContent() instanceof TextMessage);
        assertNotEquals(agreeText, ((TextView) rows.getAdapter().getView(row, null, rows)
                .findViewById(R.id.tv_agree_become_friends)).getText().toString());
    }

    @Test
    public void aUserIsTakenOffTheBlacklist() throws Exception {
        OneToOneChatTest.logIn();
        server.put("GET", "/sns/blacklist/my", "[{\"userId\":6006,\"userName\":\"Eve\",\"userPrivilegesStatus\":-1}]");
        server.put("POST", "/sns/blacklist/cancel", "{}");
        BlackFriends410PageActivity page = Robolectric.buildActivity(BlackFriends410PageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BlackFriends410PageActivity.class)).setup().get();
        final ListView rows = ((PullToRefreshListView) page.findViewById(R.id.black_friend_list_view)).getRefreshableView();
        TestBackend.waitFor("the blacklist", () -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 1);
        int row = rows.getAdapter().getCount() - 1;
        android.view.View item = rows.getAdapter().getView(row, null, rows);
        assertEquals("Eve", ((TextView) item.findViewById(R.id.tv_black_user_name)).getText().toString());

        server.put("GET", "/sns/blacklist/my", "[]");
        item.findViewById(R.id.tv_remove_black_user).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.alertdialog_confirm).performClick();
        TestBackend.waitFor("the refreshed blacklist", () -> server.requests().stream()
                .filter(r -> r.path.startsWith("/sns/blacklist/my")).count() == 2 && rows.getAdapter().getCount() <= row);
        assertTrue(server.last("/sns/blacklist/cancel").body.contains("6006"));
    }
}
