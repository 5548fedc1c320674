package com.fenlenor.yueju.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.IMChat400Activity;
import com.fenlenor.yueju.activity.Index400PageActivity;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.SharedUtil;
import com.google.gson.Gson;
import io.rong.imlib.RongIMClient;
import java.util.HashMap;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
    static void logIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        HashMap<String, String> saveMap = new HashMap<String, String>();
        saveMap.put("token", "auth-1001");
        saveMap.put("login_user_detail_info", ME);
        saveMap.put("rong_yun_user_token", "im:1001");
        SharedUtil.saveSharedData(app, saveMap);
        AppContent.SAVE_USER_TOKEN = "auth-1001";
        AppContent.USER_DETIALS_INFO = new Gson().fromJson(ME, UserInfo400ResponseBean.class);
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
        IMChat400Activity.chatBeanList.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMChat400Activity.class).putExtra("userId", "2002");
        IMChat400Activity chat = Robolectric.buildActivity(IMChat400Activity.class, intent).setup().get();
        TestBackend.waitFor("the partner's details", () -> server.last("/v400/meplus/detail/2002") != null
                && AppContent.conversationDbService.getConverSationByTargtId("2002") != null);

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
        android.view.View row = conversations.getAdapter().getView(0, null, conversations);
        assertEquals("Alice", ((android.widget.TextView) row.findViewById(android.R.id.text1)).getText().toString());
    }
}
