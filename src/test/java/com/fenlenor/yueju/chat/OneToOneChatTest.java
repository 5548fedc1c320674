package com.fenlenor.yueju.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.IMChat400Activity;
import com.fenlenor.yueju.activity.ImChatSeetingActivity;
import com.fenlenor.yueju.activity.Index400PageActivity;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.widget.SwitchView;
import com.google.gson.Gson;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import java.util.HashMap;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import stub.backend.BackendServer;

/** J20 one-to-one chat and issue 8: a sent text shows in the chat and in the hub's conversation list. */
@RunWith(RobolectricTestRunner.class)
public class OneToOneChatTest {

    static final String ME = "{\"isExpert\":\"0\",\"isImCustomer\":\"0\",\"userInfo\":{\"uid\":\"1001\",\"userName\":\"Me\","
            + "\"companyName\":\"Co\",\"position\":\"Boss\",\"headerUrl\":\"http://127.0.0.1:1/me.png\",\"status\":\"2\"}}";

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    /** Logs in as the login page leaves it: token and user details saved, RongIM connected. */
    public static void logIn() throws Exception {
        logIn(ME);
    }

    /** The same with the given user details. */
    public static void logIn(String detail) throws Exception {
        TestBackend.loggedIn("auth-1001", detail);
        HashMap<String, String> saveMap = new HashMap<String, String>();
        saveMap.put("rong_yun_user_token", "im:1001");
        SharedUtil.saveSharedData(RuntimeEnvironment.getApplication(), saveMap);
        final String[] connected = new String[1];
        RongIMClient.connect("im:1001", new RongIMClient.ConnectCallback() {
            public void onTokenIncorrect() {
            }

            public void onSuccess(String userId) {
                connected[0] = userId;
            }

            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        TestBackend.waitFor("the IM connect", () -> connected[0] != null);
    }

    static String user(String uid, String name) {
        return "{\"isExpert\":\"0\",\"isImCustomer\":\"0\",\"snsUserRelation\":{\"isFriend\":\"1\"},\"userInfo\":{\"uid\":\"" + uid
                + "\",\"userName\":\"" + name + "\",\"headerUrl\":\"http://127.0.0.1:1/h.png\",\"status\":\"1\"}}";
    }

    @Test
    public void aSentTextShowsInTheChatAndInTheConversationList() throws Exception {
        logIn();
        server.put("GET", "/v400/meplus/detail/2002", user("2002", "Alice"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMChat400Activity.class).putExtra("userId", "2002");
        ActivityController<IMChat400Activity> controller = Robolectric.buildActivity(IMChat400Activity.class, intent).setup();
        IMChat400Activity chat = controller.get();
        TestBackend.waitFor("the partner's details", () -> server.last("/v400/meplus/detail/2002") != null
                && AppContent.conversationDbService.getConverSationByTargtId("2002") != null);

        // the page opens on the text box; the voice button swaps the hold-to-talk button in for it
        assertEquals(View.GONE, chat.findViewById(R.id.btn_say).getVisibility());
        chat.findViewById(R.id.iv_audio).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.btn_say).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.chat_text_et).getVisibility());
        chat.findViewById(R.id.iv_audio).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_text_et).getVisibility());

        ((EditText) chat.findViewById(R.id.chat_text_et)).setText("hello Alice");
        chat.findViewById(R.id.chat_text_send_tv).performClick();
        TestBackend.waitFor("the sent row", () -> IMChat400Activity.chatBeanList.size() == 1
                && "success".equals(IMChat400Activity.chatBeanList.get(0).getSendStatus()));
        assertEquals("hello Alice", IMChat400Activity.chatBeanList.get(0).getChatMessage());
        ListView rows = IMChat400Activity.chatTextListView.getRefreshableView();
        assertTrue(rows.getAdapter().getCount() >= 1);

        Intent toHub = new Intent(RuntimeEnvironment.getApplication(), Index400PageActivity.class);
        Index400PageActivity hub = Robolectric.buildActivity(Index400PageActivity.class, toHub).setup().get();
        hub.findViewById(R.id.index_page_btn_msg_layout).performClick();
        final ListView conversations = (ListView) hub.findViewById(R.id.index_msg_list);
        TestBackend.waitFor("the conversation row", () -> conversations.getAdapter().getCount() == 1);
        View row = conversations.getAdapter().getView(0, null, conversations);
        assertEquals("Alice", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        controller.destroy();
    }

    @Test
    public void aMessageFromAnotherUserReachesTheListenerAndTheUnreadCount() throws Exception {
        logIn();
        server.put("GET", "/v400/meplus/detail/3003", user("3003", "Bob"));
        Index400PageActivity hub = Robolectric.buildActivity(Index400PageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Index400PageActivity.class)).setup().get();
        hub.findViewById(R.id.index_page_btn_msg_layout).performClick();
        final ListView conversations = (ListView) hub.findViewById(R.id.index_msg_list);

        assertNotNull(RongIMClient.receiveMessage(Conversation.ConversationType.PRIVATE, "3003", "3003",
                TextMessage.obtain("hi from Bob")));
        TestBackend.waitFor("the sender's details and the conversation row", () -> server.last("/v400/meplus/detail/3003") != null
                && conversations.getAdapter().getCount() == 1
                && AppContent.conversationDbService.getConverSationByTargtId("3003") != null);
        Conversation conversation = (Conversation) conversations.getAdapter().getItem(0);
        assertEquals(1, conversation.getUnreadMessageCount());
        assertEquals("Bob", ((TextView) conversations.getAdapter().getView(0, null, conversations)
                .findViewById(android.R.id.text1)).getText().toString());

        // Opening the conversation shows the message and reads it.
        conversations.performItemClick(null, 0, 0);
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals("3003", open.getStringExtra("userId"));
        ActivityController<IMChat400Activity> controller = Robolectric.buildActivity(IMChat400Activity.class, open).setup();
        TestBackend.waitFor("the received row", () -> IMChat400Activity.chatBeanList.size() == 1);
        assertEquals("hi from Bob", IMChat400Activity.chatBeanList.get(0).getChatMessage());
        assertEquals(1, IMChat400Activity.chatBeanList.get(0).getType());
        hub.getConversationList();
        TestBackend.waitFor("the read conversation",
                () -> ((Conversation) conversations.getAdapter().getItem(0)).getUnreadMessageCount() == 0);
        controller.destroy();
    }

    @Test
    public void aBlacklistedUsersStateReadsBack() throws Exception {
        logIn();
        server.put("GET", "/v400/meplus/detail/4004", user("4004", "Carol"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMChat400Activity.class).putExtra("userId", "4004");
        ActivityController<IMChat400Activity> controller = Robolectric.buildActivity(IMChat400Activity.class, intent).setup();
        IMChat400Activity chat = controller.get();
        TestBackend.waitFor("the partner's details", () -> "Carol".equals(((TextView) chat.findViewById(R.id.title_tv)).getText().toString()));

        chat.findViewById(R.id.rl_chat_setting_layout).performClick();
        Intent toSettings = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImChatSeetingActivity.class.getName(), toSettings.getComponent().getClassName());
        ImChatSeetingActivity settings = Robolectric.buildActivity(ImChatSeetingActivity.class, toSettings).setup().get();
        final SwitchView refuse = (SwitchView) settings.findViewById(R.id.new_msg_inform_inform_switchview1);
        TestBackend.waitFor("the blacklist state", () -> !refuse.isOpened());
        refuse.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        refuse.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();

        ImChatSeetingActivity again = Robolectric.buildActivity(ImChatSeetingActivity.class, toSettings).setup().get();
        final SwitchView refuseAgain = (SwitchView) again.findViewById(R.id.new_msg_inform_inform_switchview1);
        TestBackend.waitFor("the blacklisted state read back", () -> refuseAgain.isOpened());
        controller.destroy();
    }
}
