package com.fenlenor.yueju.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.ChangeGroupMessage420Activity;
import com.fenlenor.yueju.activity.GroupChat420Activity;
import com.fenlenor.yueju.activity.GroupDetail420Activity;
import com.fenlenor.yueju.activity.ImChatSeetingActivity;
import com.fenlenor.yueju.activity.Index400PageActivity;
import com.fenlenor.yueju.activity.SelectFriend420Activity;
import com.fenlenor.yueju.net.beans.MyFriendInfo410;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import stub.backend.BackendServer;

/** J21 group chat: create a group from a chat's settings, chat in it, rename it, leave it. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    private static final String GROUP = "{\"groupId\":\"g1\",\"groupName\":\"Team\",\"memberSize\":3,\"ownMemberType\":1,"
            + "\"ownMemberStatus\":1,\"memberList\":[{\"userId\":1001,\"userName\":\"Me\"},{\"userId\":2002,\"userName\":\"Alice\"},"
            + "{\"userId\":3003,\"userName\":\"Bob\"}]}";

    @Test
    public void aGroupMadeFromAChatShowsItsHintAndMessages() throws Exception {
        OneToOneChatTest.logIn();
        server.put("GET", "/sns/friend/my/list", "[{\"userId\":2002,\"userName\":\"Alice\"},{\"userId\":3003,\"userName\":\"Bob\"}]");
        server.put("POST", "/v420/im/group/create", "{\"groupId\":\"g1\",\"users\":[{\"userId\":1001,\"userName\":\"Me\"},"
                + "{\"userId\":2002,\"userName\":\"Alice\"},{\"userId\":3003,\"userName\":\"Bob\"}]}");
        server.put("GET", "/v420/im/group/g1/-1", GROUP);

        Intent toSettings = new Intent(RuntimeEnvironment.getApplication(), ImChatSeetingActivity.class)
                .putExtra("userId", "2002").putExtra("userName", "Alice").putExtra("isFriend", "1");
        ImChatSeetingActivity settings = Robolectric.buildActivity(ImChatSeetingActivity.class, toSettings).setup().get();
        settings.findViewById(R.id.iv_join_group).performClick();
        SelectFriend420Activity select = Robolectric.buildActivity(SelectFriend420Activity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        final ListView friends = (ListView) select.findViewById(R.id.list_view);
        TestBackend.waitFor("the friend list", () -> friends.getAdapter() != null && friends.getAdapter().getCount() == 2);
        for (int i = 0; i < friends.getAdapter().getCount(); i++) {
            if (((MyFriendInfo410) friends.getAdapter().getItem(i)).getUserId() == 3003L) {
                friends.getAdapter().getView(i, null, friends).performClick();
            }
        }
        select.findViewById(R.id.tv_add_group).performClick();
        TestBackend.waitFor("the new group", () -> shadowOf(select).peekNextStartedActivity() != null);
        String body = server.last("/v420/im/group/create").body;
        assertTrue(body, body.contains("2002") && body.contains("3003"));

        Intent toGroup = shadowOf(select).getNextStartedActivity();
        assertEquals(GroupChat420Activity.class.getName(), toGroup.getComponent().getClassName());
        ActivityController<GroupChat420Activity> controller = Robolectric.buildActivity(GroupChat420Activity.class, toGroup).setup();
        GroupChat420Activity group = controller.get();
        TestBackend.waitFor("the group's name and the invite hint", () -> "Team(3)".equals(((TextView) group.findViewById(R.id.title_tv)).getText().toString())
                && GroupChat420Activity.chatBeanList.size() == 1);
        assertEquals(4, GroupChat420Activity.chatBeanList.get(0).getType());

        ((EditText) group.findViewById(R.id.chat_text_et)).setText("hello team");
        group.findViewById(R.id.chat_text_send_tv).performClick();
        TestBackend.waitFor("the sent text", () -> GroupChat420Activity.chatBeanList.size() == 2);
        assertEquals("hello team", GroupChat420Activity.chatBeanList.get(1).getChatMessage());
        ListView rows = ((PullToRefreshListView) group.findViewById(R.id.chat_text_list_view)).getRefreshableView();
        assertTrue(rows.getAdapter().getCount() >= 2);
        controller.destroy();
    }

    @Test
    public void aGroupIsRenamedAndLeft() throws Exception {
        OneToOneChatTest.logIn();
        server.put("GET", "/v420/im/group/g1/-1", GROUP);
        server.put("POST", "/v420/im/group/name/modify", "{}");
        server.put("POST", "/v420/im/group/quit", "{}");
        Intent toGroup = new Intent(RuntimeEnvironment.getApplication(), GroupChat420Activity.class).putExtra("groupId", "g1");
        ActivityController<GroupChat420Activity> controller = Robolectric.buildActivity(GroupChat420Activity.class, toGroup).setup();
        GroupChat420Activity group = controller.get();
        TestBackend.waitFor("the group's name", () -> "Team(3)".equals(((TextView) group.findViewById(R.id.title_tv)).getText().toString()));

        group.findViewById(R.id.rl_group_detail_layout).performClick();
        Intent toDetail = shadowOf(group).getNextStartedActivity();
        ActivityController<GroupDetail420Activity> detailController = Robolectric.buildActivity(GroupDetail420Activity.class, toDetail).setup();
        GroupDetail420Activity detail = detailController.get();
        TestBackend.waitFor("the group details", () -> "Team".equals(((TextView) detail.findViewById(R.id.tv_group_name)).getText().toString()));
        detail.findViewById(R.id.group_name_layout).performClick();
        Intent toRename = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChangeGroupMessage420Activity.class.getName(), toRename.getComponent().getClassName());
        assertEquals("Team", toRename.getStringExtra("changeGroupNmae"));
        ChangeGroupMessage420Activity rename = Robolectric.buildActivity(ChangeGroupMessage420Activity.class, toRename).setup().get();
        EditText name = (EditText) rename.findViewById(R.id.edt_apply_friend);
        name.setText("");
        name.append("Lead");
        name.append("ers");
        rename.findViewById(R.id.tv_send_apply_friend).performClick();
        TestBackend.waitFor("the rename", () -> rename.isFinishing());
        String renameBody = server.last("/v420/im/group/name/modify").body;
        assertTrue(renameBody, renameBody.contains("\"groupName\":\"Leaders\""));
        TestBackend.waitFor("the rename hint in the chat", () -> GroupChat420Activity.chatBeanList.size() == 1);

        detailController.pause().resume(); // back on the details page once the rename page has closed
        detail.findViewById(R.id.delete_group_btn).performClick();
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.avatar_pick_photo).performClick();
        TestBackend.waitFor("leaving the group", () -> detail.isFinishing());
        assertTrue(server.last("/v420/im/group/quit").body.contains("g1"));
        assertEquals("message", Index400PageActivity.resumeGoWhere);
        controller.destroy();
    }
}
