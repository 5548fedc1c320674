package com.fenlenor.yueju.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.IMChat400Activity;
import com.fenlenor.yueju.activity.OrganizationProductDetailPageActivity;
import com.fenlenor.yueju.activity.ProductReportDetailActivity;
import com.fenlenor.yueju.activity.VideoDetail610Activity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendServer;

/** J34: a product's page with its reviews, report, replay and related products; follow it, open the report, ask the vendor. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void aProductShowsItsReviewsAndReportAndCanBeFollowedAndAsked() throws Exception {
        server.put("GET", "/v636/product/report/31", "{\"productId\":31,\"prodReportShareDesc\":\"Store survey\",\"fileTypeEnum\":\"PDF\"}");
        server.put("GET", "/v633/product/case/31", "{\"productId\":31}");
        server.put("GET", "/v630/product/related/31", "[{\"productId\":32,\"productName\":\"Acme Sync\",\"prodFieldsName\":\"Storage\","
                + "\"totalScore\":700,\"commentCount\":3},{\"productId\":33,\"productName\":\"Acme Vault\",\"prodFieldsName\":\"Backup\","
                + "\"totalScore\":900,\"commentCount\":4}]");
        server.put("GET", "/product/detail/31", "{\"productId\":31,\"productName\":\"Acme Store\",\"prodFieldsName\":\"Storage\","
                + "\"totalScore\":800,\"commentCount\":2,\"collection\":0,\"customer\":[77],"
                + "\"broadcastBean\":{\"liveId\":8,\"theme\":\"Acme Store replay\"}}");
        server.put("GET", "/v600/product/assessment/list/31/1/10/0", "{\"pageNo\":1,\"pageSize\":10,\"total\":2,\"totalPage\":1,"
                + "\"data\":[{\"assessmentId\":5,\"productId\":31,\"score\":8,\"prodExperience\":\"fast\","
                + "\"basicInfo\":{\"userId\":9,\"userName\":\"Li\"}},"
                + "{\"assessmentId\":6,\"productId\":31,\"score\":6,\"prodExperience\":\"ok\","
                + "\"basicInfo\":{\"userId\":10,\"userName\":\"Wu\"}}]}");
        server.put("GET", "/product/reward/isOpen", "{\"openStatus\":0}");
        server.put("GET", "/product/reward/info", "[]");
        server.put("POST", "/product/collect", "");
        server.put("POST", "/product/advice", "");

        Intent intent = new Intent().putExtra("productId", 31L);
        OrganizationProductDetailPageActivity page = Robolectric.buildActivity(OrganizationProductDetailPageActivity.class, intent).setup().get();
        final ViewGroup comments = (ViewGroup) page.findViewById(R.id.product_comment_layout);
        TestBackend.waitFor("the product and its reviews", () -> comments.getChildCount() == 2);
        assertEquals("Acme Store", ((TextView) page.findViewById(R.id.organizaiton_product_title_tv)).getText().toString());
        assertEquals("Li", ((TextView) comments.getChildAt(0).findViewById(R.id.comment_user_name_tv)).getText().toString());
        assertEquals("Wu", ((TextView) comments.getChildAt(1).findViewById(R.id.comment_user_name_tv)).getText().toString());
        assertEquals("Acme Store replay", ((TextView) page.findViewById(R.id.tv_video_title)).getText().toString());
        ViewGroup related = (ViewGroup) page.findViewById(R.id.ll_related_product_layout);
        assertEquals(2, related.getChildCount());
        assertEquals("Acme Vault", ((TextView) related.getChildAt(1).findViewById(R.id.product_name_tv)).getText().toString());
        assertEquals("分类：Backup", ((TextView) related.getChildAt(1).findViewById(R.id.product_classify_tv)).getText().toString());
        related.getChildAt(1).performClick();
        Intent other = shadowOf(page).getNextStartedActivity();
        assertEquals(OrganizationProductDetailPageActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(33L, other.getLongExtra("productId", 0));
        ((View) page.findViewById(R.id.tv_video_title).getParent()).performClick();
        Intent replay = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoDetail610Activity.class.getName(), replay.getComponent().getClassName());
        assertEquals("8", replay.getStringExtra("liveId"));
        assertEquals("《Store survey》", ((TextView) page.findViewById(R.id.tv_report_name)).getText().toString());

        page.findViewById(R.id.attention_product_iv).performClick();
        TestBackend.waitFor("the follow", () -> server.last("/product/collect") != null);
        assertTrue(server.last("/product/collect").body.contains("\"productId\":31"));

        page.findViewById(R.id.product_report_layout).performClick();
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductReportDetailActivity.class.getName(), report.getComponent().getClassName());
        ProductReportDetailActivity reportPage = Robolectric.buildActivity(ProductReportDetailActivity.class, report).setup().get();
        final TextView reportName = (TextView) reportPage.findViewById(R.id.tv_report_name);
        TestBackend.waitFor("the report", () -> "《Store survey》".equals(reportName.getText().toString()));

        page.findViewById(R.id.call_service_layout).performClick();
        Intent ask = shadowOf(page).getNextStartedActivity();
        assertEquals(IMChat400Activity.class.getName(), ask.getComponent().getClassName());
        assertEquals("77", ask.getStringExtra("userId"));
        TestBackend.waitFor("the question to the vendor", () -> server.last("/product/advice") != null);
        assertTrue(server.last("/product/advice").body.contains("\"serviceUserId\":77"));
    }
}
