package com.fenlenor.yueju.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.OrganizationProductDetailPageActivity;
import com.fenlenor.yueju.activity.PublicEvaluation440Activity;
import com.fenlenor.yueju.wxapi.WXEntryActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendServer;

/** J35: the review red envelope on a product: bind WeChat (stand-in answers), then claim it. */
@RunWith(RobolectricTestRunner.class)
public class ReviewRewardTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    private static void tapDialogButton(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getWindow().getDecorView().findViewById(id).performClick();
    }

    /** The product page's replies for product 31, with the review reward open. */
    private static void putProductWithRewardOpen() {
        server.put("GET", "/v636/product/report/31", "{}");
        server.put("GET", "/v633/product/case/31", "{}");
        server.put("GET", "/v630/product/related/31", "[]");
        server.put("GET", "/product/detail/31", "{\"productId\":31,\"productName\":\"Acme Store\"}");
        server.put("GET", "/v600/product/assessment/list/31/1/10/0", "{\"pageNo\":1,\"pageSize\":10,\"total\":0,\"totalPage\":0,\"data\":[]}");
        server.put("GET", "/product/reward/isOpen", "{\"openStatus\":1}");
    }

    @Test
    public void theReviewRewardAsksForWeChatThenIsClaimed() throws Exception {
        putProductWithRewardOpen();
        server.put("GET", "/product/reward/info", "[{\"rewardType\":\"assessment_type\",\"conditionType\":\"wechat_info_type\",\"currentReward\":500},"
                + "{\"rewardType\":\"shared_type\",\"conditionType\":\"unfinished_type\"}]");
        server.put("GET", "/wxapi/yjzz/app/callback/codeuri", "{\"meta\":{\"state\":0,\"message\":\"ok\"},\"data\":{}}");
        server.put("POST", "/product/reward/get", "");

        ActivityController<OrganizationProductDetailPageActivity> pageCtl = Robolectric.buildActivity(
                OrganizationProductDetailPageActivity.class, new Intent().putExtra("productId", 31L)).setup();
        OrganizationProductDetailPageActivity page = pageCtl.get();
        final View envelope = page.findViewById(R.id.iv_receive_red_envelopes);
        final TextView amount = (TextView) page.findViewById(R.id.tv_can_receive_money_tips);
        TestBackend.waitFor("the reward state", () -> "可领取5元".equals(amount.getText().toString())
                && server.last("/product/detail/31") != null);
        assertEquals(View.VISIBLE, envelope.getVisibility());
        envelope.performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_receive_red_envelope_bg_layout).getVisibility());

        // no WeChat account bound yet: the envelope asks to bind one, through the WeChat stand-in
        page.findViewById(R.id.iv_red_envelop_receive_state).performClick();
        tapDialogButton(R.id.alertdialog_no_title_confirm);
        TestBackend.waitFor("WeChat's answer", () -> shadowOf(page.getApplication()).peekNextStartedActivity() != null);
        Intent wx = shadowOf(page.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        server.put("GET", "/product/reward/info", "[{\"rewardType\":\"assessment_type\",\"conditionType\":\"reward_type\",\"currentReward\":500,"
                + "\"wechatName\":\"li_wx\"},{\"rewardType\":\"shared_type\",\"conditionType\":\"unfinished_type\"}]");
        server.clearRequests();
        // WeChat's page answers and finishes at once; the product page comes back to the front
        pageCtl.pause();
        Robolectric.buildActivity(WXEntryActivity.class, wx).create();
        pageCtl.resume();
        TestBackend.waitFor("the binding", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.last("/wxapi/yjzz/app/callback/codeuri").uri.contains("code="));
        final java.lang.reflect.Field condition = OrganizationProductDetailPageActivity.class.getDeclaredField("assessmentConditionType");
        condition.setAccessible(true);
        TestBackend.waitFor("the new reward state", () -> {
            try {
                return "reward_type".equals(condition.get(page));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        // bound: the same envelope now claims the reward for that account
        page.findViewById(R.id.iv_red_envelop_receive_state).performClick();
        tapDialogButton(R.id.alertdialog_no_title_double_btn_confirm);
        TestBackend.waitFor("the claim", () -> server.last("/product/reward/get") != null);
        assertTrue(server.last("/product/reward/get").body.contains("\"rewardType\":1"));
    }

    @Test
    public void aReviewWithBlankDimensionsAsksToGoOnWhenTheRewardHasNoAmounts() throws Exception {
        putProductWithRewardOpen();
        server.put("GET", "/product/reward/info", "[]");
        server.put("GET", "/product/isAssessed/31", "0");

        OrganizationProductDetailPageActivity page = Robolectric.buildActivity(
                OrganizationProductDetailPageActivity.class, new Intent().putExtra("productId", 31L)).setup().get();
        final TextView title = (TextView) page.findViewById(R.id.organizaiton_product_title_tv);
        TestBackend.waitFor("the product", () -> "Acme Store".equals(title.getText().toString()));
        page.findViewById(R.id.comment_layout).performClick();
        TestBackend.waitFor("the review page", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(PublicEvaluation440Activity.class.getName(), intent.getComponent().getClassName());
        PublicEvaluation440Activity review = Robolectric.buildActivity(PublicEvaluation440Activity.class, intent).setup().get();
        final TextView tips = (TextView) review.findViewById(R.id.tv_evaluation_tips);
        TestBackend.waitFor("the reward state", () -> "根据引导填写评价，审核通过可领取现金红包。".equals(tips.getText().toString()));

        // the reward is open but names no amounts: only product experience is written
        review.findViewById(R.id.rl_start_layout8).performClick();
        ((EditText) review.findViewById(R.id.card_view).findViewWithTag("产品体验").findViewById(R.id.edt_product_expternicen_latitude))
                .setText("Fast to set up and the search works well for us");
        review.findViewById(R.id.rl_commit_evalution_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        String content = ((TextView) dialog.getWindow().getDecorView().findViewById(R.id.alertdialog_no_title_double_btn_content)).getText().toString();
        assertEquals("您还有部署实施，售前服务，售后服务维度未填写评价，建议您继续填写？", content);
    }
}
