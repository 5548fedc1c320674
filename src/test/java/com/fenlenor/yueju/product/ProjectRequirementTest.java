package com.fenlenor.yueju.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.chat.OneToOneChatTest;
import com.fenlenor.yueju.activity.EditProjectRequirementElementActivity;
import com.fenlenor.yueju.activity.IMChat400Activity;
import com.fenlenor.yueju.activity.ProjectRequirementDetail400PageActivity;
import com.fenlenor.yueju.activity.SendRequirementOfInvite400Activity;
import com.fenlenor.yueju.activity.SendRequirementOfInviteList400Activity;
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
import org.robolectric.android.controller.ActivityController;
import stub.backend.BackendServer;

/** J37: from a chat's "send requirement" button a saved project is picked and sent (its card shows in the chat and opens the detail), or with none saved a new one is written and sent to the person. */
@RunWith(RobolectricTestRunner.class)
public class ProjectRequirementTest {

    static final String ME = "{\"isExpert\":\"0\",\"isImCustomer\":\"0\",\"userInfo\":{\"uid\":\"1001\",\"userName\":\"Me\",\"status\":\"2\"}}";

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void withNoSavedProjectANewOneIsWrittenAndSentToThePerson() throws Exception {
        OneToOneChatTest.logIn(ME);
        server.put("GET", "/v400/meplus/detail/2002", "{\"isExpert\":\"1\",\"isImCustomer\":\"0\",\"snsUserRelation\":{\"isFriend\":\"1\"},"
                + "\"userInfo\":{\"uid\":\"2002\",\"userName\":\"Alice\",\"status\":\"1\"}}");
        server.put("GET", "/v400/expert/projectRequirement/list", "[]");
        server.put("POST", "/v400/expert/projectRequirement/create", "{\"requirementId\":43}");
        server.put("POST", "/v400/expert/projectRequirement/send", "{\"sendId\":\"S78\"}");

        Intent toChat = new Intent(RuntimeEnvironment.getApplication(), IMChat400Activity.class).putExtra("userId", "2002");
        IMChat400Activity chat = Robolectric.buildActivity(IMChat400Activity.class, toChat).setup().get();
        TestBackend.waitFor("the partner's details", () -> server.last("/v400/meplus/detail/2002") != null);
        chat.findViewById(R.id.rl_im_invite_send_project_demand).performClick();
        SendRequirementOfInviteList400Activity list = Robolectric.buildActivity(SendRequirementOfInviteList400Activity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        TestBackend.waitFor("the new requirement page", () -> shadowOf(list).peekNextStartedActivity() != null);
        Intent toNew = shadowOf(list).getNextStartedActivity();
        assertEquals(SendRequirementOfInvite400Activity.class.getName(), toNew.getComponent().getClassName());
        ActivityController<SendRequirementOfInvite400Activity> controller = Robolectric.buildActivity(SendRequirementOfInvite400Activity.class, toNew).setup();
        SendRequirementOfInvite400Activity page = controller.get();

        int[] rows = {R.id.project_name_edit_layout, R.id.custom_group_edit_layout, R.id.project_service_edit_layout,
                R.id.person_count_edit_layout, R.id.pre_year_income_edit_layout};
        String[] values = {"Windfarm", "Utilities", "Turbines", "12", "3M"};
        for (int i = 0; i < rows.length; i++) {
            page.findViewById(rows[i]).performClick();
            controller.pause();
            EditProjectRequirementElementActivity edit = Robolectric.buildActivity(EditProjectRequirementElementActivity.class,
                    shadowOf(page).getNextStartedActivity()).setup().get();
            ((EditText) edit.findViewById(R.id.requirement_edit_et)).setText(values[i]);
            edit.findViewById(R.id.next_txt).performClick();
            assertTrue(edit.isFinishing());
            controller.resume();
        }
        page.findViewById(R.id.organ_create_time_edit_layout).performClick();
        page.findViewById(R.id.date_picker_confirm_tv_btn).performClick();
        controller.pause().resume();
        ((EditText) page.findViewById(R.id.input_requirement_content_et)).setText("Soon");
        page.findViewById(R.id.commit_require_tv).performClick();

        TestBackend.waitFor("the requirement sent", page::isFinishing);
        String created = server.last("/v400/expert/projectRequirement/create").body;
        assertTrue(created, created.contains("\"projectName\":\"Windfarm\"") && created.contains("\"teamSize\":\"12\""));
        String sent = server.last("/v400/expert/projectRequirement/send").body;
        assertTrue(sent, sent.contains("\"requirementId\":43") && sent.contains("\"receiveUserId\":2002")
                && sent.contains("\"otherDesc\":\"Soon\""));
        assertEquals(null, server.last("/v420/im/group/requirement/send"));
    }

    @Test
    public void aPickedProjectIsSentAndItsCardShowsInTheChat() throws Exception {
        OneToOneChatTest.logIn(ME);
        IMChat400Activity.sendRequirementId = null;
        server.put("GET", "/v400/meplus/detail/2002", "{\"isExpert\":\"1\",\"isImCustomer\":\"0\",\"snsUserRelation\":{\"isFriend\":\"1\"},"
                + "\"userInfo\":{\"uid\":\"2002\",\"userName\":\"Alice\",\"status\":\"1\"}}");
        server.put("GET", "/v400/expert/projectRequirement/list", "[{\"requirementId\":42,\"projectName\":\"Solar farm\"}]");
        server.put("POST", "/v400/expert/projectRequirement/send", "{\"sendId\":\"S77\"}");
        server.put("GET", "/v400/expert/projectRequirement/detail/sendId/S77", "{\"requirementId\":42,\"prodAndService\":\"Panels\","
                + "\"sendOtherDesc\":\"Urgent\"}");

        Intent toChat = new Intent(RuntimeEnvironment.getApplication(), IMChat400Activity.class).putExtra("userId", "2002");
        ActivityController<IMChat400Activity> controller = Robolectric.buildActivity(IMChat400Activity.class, toChat).setup();
        IMChat400Activity chat = controller.get();
        TestBackend.waitFor("the partner's details", () -> server.last("/v400/meplus/detail/2002") != null);
        chat.findViewById(R.id.rl_im_invite_send_project_demand).performClick();
        Intent toList = shadowOf(chat).getNextStartedActivity();
        assertEquals(SendRequirementOfInviteList400Activity.class.getName(), toList.getComponent().getClassName());
        controller.pause();

        SendRequirementOfInviteList400Activity list = Robolectric.buildActivity(SendRequirementOfInviteList400Activity.class, toList).setup().get();
        final ViewGroup rows = (ViewGroup) list.findViewById(R.id.project_item_list_layout);
        TestBackend.waitFor("the saved projects", () -> rows.getChildCount() == 1);
        assertEquals("Solar farm", ((TextView) rows.getChildAt(0).findViewById(R.id.requirement_title_tv)).getText().toString());
        ((EditText) list.findViewById(R.id.input_requirement_et)).setText("Urgent");
        rows.getChildAt(0).findViewById(R.id.selector_iv).performClick();
        list.findViewById(R.id.commit_require_tv).performClick();
        TestBackend.waitFor("the send", () -> list.isFinishing());
        String body = server.last("/v400/expert/projectRequirement/send").body;
        assertTrue(body, body.contains("\"requirementId\":42") && body.contains("\"receiveUserId\":2002")
                && body.contains("\"otherDesc\":\"Urgent\""));

        controller.resume();
        TestBackend.waitFor("the requirement card", () -> IMChat400Activity.chatBeanList.size() == 1
                && IMChat400Activity.chatBeanList.get(0).getErrorCode() == 200 && IMChat400Activity.sendRequirementId == null);
        assertEquals(8, IMChat400Activity.chatBeanList.get(0).getType());
        ListView chatRows = IMChat400Activity.chatTextListView.getRefreshableView();
        View card = chatRows.getAdapter().getView(chatRows.getHeaderViewsCount(), null, chatRows).findViewById(R.id.send_create_require_layout);
        card.performClick();
        Intent toDetail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("S77", toDetail.getStringExtra("requirementId"));
        ProjectRequirementDetail400PageActivity detail = Robolectric.buildActivity(ProjectRequirementDetail400PageActivity.class, toDetail).setup().get();
        TestBackend.waitFor("the requirement detail", () -> "Panels".equals(
                ((TextView) detail.findViewById(R.id.product_and_service_content_tv)).getText().toString()));
        assertEquals("Urgent", ((TextView) detail.findViewById(R.id.user_requirement_content_tv)).getText().toString());
        controller.destroy();
    }
}
