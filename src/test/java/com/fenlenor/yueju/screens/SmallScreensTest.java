package com.fenlenor.yueju.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.AddFriendsActivity;
import com.fenlenor.yueju.activity.ApplyCompanyAnswerAuthActivity;
import com.fenlenor.yueju.activity.AskMeTotalRuleActivity;
import com.fenlenor.yueju.activity.ContactsPageActivity;
import com.fenlenor.yueju.activity.MySolutionPageActivity;
import com.fenlenor.yueju.activity.ProductReportDetailActivity;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.SharedUtil;
import com.google.gson.Gson;
import java.util.HashMap;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendServer;

/** Issue 13: the product report, the Q&A apply and rule pages, and adding friends. */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Before
    public void logIn() {
        TestBackend.loggedIn("auth-1001", "{\"userInfo\":{\"uid\":\"1001\",\"userName\":\"Me\",\"isAnswerMaster\":\"1\",\"applyInstStatus\":\"0\"}}");
    }

    @Test
    public void theProductReportShowsItsTitleAndPage() throws Exception {
        server.put("GET", "/v636/product/report/42", "{\"productId\":42,\"prodReportShareDesc\":\"CRM survey\","
                + "\"prodReportShareUrl\":\"http://127.0.0.1:1/report/42\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductReportDetailActivity.class);
        intent.putExtra("productReportId", "42");
        intent.putExtra("productLogoUrl", "logo.png");
        ProductReportDetailActivity report = Robolectric.buildActivity(ProductReportDetailActivity.class, intent).setup().get();
        final TextView name = (TextView) report.findViewById(R.id.tv_report_name);
        TestBackend.waitFor("the report", () -> "《CRM survey》".equals(name.getText().toString()));
        assertEquals("http://127.0.0.1:1/report/42",
                shadowOf((WebView) report.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void myQandAPageAppliesForCompanyAuthAndShowsTheRules() throws Exception {
        server.put("POST", "/awMaster/applyInst", "");
        MySolutionPageActivity mine = Robolectric.buildActivity(MySolutionPageActivity.class).setup().get();
        mine.findViewById(R.id.ask_me_apply_company_identify_layout).performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(ApplyCompanyAnswerAuthActivity.class.getName(), next.getComponent().getClassName());
        TestBackend.waitFor("the apply request", () -> server.last("/awMaster/applyInst") != null);
        assertEquals("1", AppContent.USER_DETIALS_INFO.getUserInfo().getApplyInstStatus());
        ApplyCompanyAnswerAuthActivity apply = Robolectric.buildActivity(ApplyCompanyAnswerAuthActivity.class, next).setup().get();
        assertEquals("申请已提交，正在审核中",
                ((TextView) apply.findViewById(R.id.ask_me_apply_company_identify_status_tv)).getText().toString());

        mine.findViewById(R.id.ask_me_total_rule_layout).performClick();
        next = shadowOf(mine).getNextStartedActivity();
        assertEquals(AskMeTotalRuleActivity.class.getName(), next.getComponent().getClassName());
        AskMeTotalRuleActivity rule = Robolectric.buildActivity(AskMeTotalRuleActivity.class, next).setup().get();
        assertEquals("总规则", ((TextView) rule.findViewById(R.id.page_name_txt)).getText().toString());
    }

    @Test
    public void addFriendsLeadsToThePhoneContacts() throws Exception {
        // MyFriendsActivity's "add friends" row opens it with a plain intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFriendsActivity.class);
        AddFriendsActivity add = Robolectric.buildActivity(AddFriendsActivity.class, intent).setup().get();
        assertEquals("添加好友", ((TextView) add.findViewById(R.id.page_name_txt)).getText().toString());
        add.findViewById(R.id.rl_contact_user_layout).performClick();
        Intent contacts = shadowOf(add).getNextStartedActivity();
        assertNotNull(contacts);
        assertEquals(ContactsPageActivity.class.getName(), contacts.getComponent().getClassName());
    }
}
