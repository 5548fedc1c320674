package com.fenlenor.yueju.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.MyDemandActivity;
import com.fenlenor.yueju.activity.ProductDemandDetailActivity;
import com.fenlenor.yueju.activity.SelectProduct620Activity;
import com.fenlenor.yueju.activity.SubmitRequirement620Activity;
import com.fenlenor.yueju.util.SharedUtil;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendServer;

/** J36: "my demands" lists the user's demands; from an empty list to a new product demand: field, three industry levels, text, submit. */
@RunWith(RobolectricTestRunner.class)
public class DemandTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void aDemandIsPostedWithItsFieldIndustryAndText() throws Exception {
        server.put("GET", "/v636/product/demand/list/0", "[]");
        server.put("GET", "/v620/product/industry/1", "{\"timestamp\":5,\"piList\":[{\"labelId\":\"1\",\"labelWord\":\"Finance\","
                + "\"childrenList\":[{\"labelId\":\"11\",\"labelWord\":\"Banks\","
                + "\"childrenList\":[{\"labelId\":\"111\",\"labelWord\":\"Retail banks\"}]}]}]}");
        server.put("GET", "/v620/product/fields/1", "{\"timestamp\":100,\"pfList\":[{\"fieldsId\":5,\"fieldsWord\":\"Storage\",\"prodCount\":1}]}");
        server.put("POST", "/v620/product/demand", "");

        // no field or industry lists cached by earlier runs
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "productclassfytimestamp", "");
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "timestamp", "");
        MyDemandActivity mine = Robolectric.buildActivity(MyDemandActivity.class).setup().get();
        final View none = mine.findViewById(R.id.rl_no_demand_layout);
        TestBackend.waitFor("my (no) demands", () -> server.last("/v636/product/demand/list/0") != null && none.getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.tv_no_demand_next).performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(SubmitRequirement620Activity.class.getName(), next.getComponent().getClassName());
        SubmitRequirement620Activity submit = Robolectric.buildActivity(SubmitRequirement620Activity.class, next).setup().get();
        // the page keeps the industries' timestamp once it has them; a reply after the picker opens would go to the picker
        TestBackend.waitFor("the industries", () -> "5".equals(SharedUtil.getString(submit, "timestamp", "")));

        // the product field, picked on its own screen
        submit.findViewById(R.id.rl_select_product_classfication_layout).performClick();
        Intent pick = shadowOf(submit).getNextStartedActivity();
        SelectProduct620Activity select = Robolectric.buildActivity(SelectProduct620Activity.class, pick).setup().get();
        final ListView letters = (ListView) select.findViewById(R.id.list_view);
        TestBackend.waitFor("the product fields", () -> {
            letters.measure(0, 0);
            letters.layout(0, 0, 480, 800);
            return letters.getChildCount() == 1;
        });
        ViewGroup chips = (ViewGroup) letters.getChildAt(0).findViewById(R.id.fl_product_classfy_name_layout);
        chips.getChildAt(0).findViewById(R.id.product_classfy_name).performClick();
        assertTrue(select.isFinishing());
        shadowOf(submit).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("Storage", ((TextView) submit.findViewById(R.id.tv_product_classfication_name)).getText().toString());

        // the three industry levels, each from its drop-down list
        int[] levels = {R.id.rl_select_instudry_layout1, R.id.rl_select_instudry_layout2, R.id.rl_select_instudry_layout3};
        for (final int level : levels) {
            submit.findViewById(level).performClick();
            PopupWindow popup = shadowOf(submit.getApplication()).getLatestPopupWindow();
            final ListView list = (ListView) popup.getContentView().findViewById(R.id.max_list_view);
            TestBackend.waitFor("an industry list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
            list.performItemClick(null, 0, 0);
        }
        assertEquals("Retail banks", ((TextView) submit.findViewById(R.id.tv_industry_name3)).getText().toString());

        ((TextView) submit.findViewById(R.id.edt_description_requirement)).setText("need backup storage");
        submit.findViewById(R.id.tv_submit_selection_requirement).performClick();
        TestBackend.waitFor("the demand", () -> server.last("/v620/product/demand") != null);
        String body = server.last("/v620/product/demand").body;
        assertTrue(body, body.contains("\"prodFieldId\":5") && body.contains("\"prodIndustryId\":\"111\"")
                && body.contains("need+backup+storage")); // the client sends string fields URL-encoded
    }

    @Test
    public void myDemandsAreListedAndOpenTheirDetail() throws Exception {
        server.put("GET", "/v636/product/demand/list/0", "[{\"demandId\":71,\"dateStr\":\"05-02\",\"demandDesc\":\"need backup storage\"},"
                + "{\"demandId\":72,\"dateStr\":\"05-03\",\"demandDesc\":\"need a CRM\"}]");
        MyDemandActivity mine = Robolectric.buildActivity(MyDemandActivity.class).setup().get();
        final ListView list = (ListView) mine.findViewById(R.id.my_demand_content_lv);
        TestBackend.waitFor("my demands", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(View.GONE, mine.findViewById(R.id.rl_no_demand_layout).getVisibility());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("05-03", ((TextView) second.findViewById(R.id.demand_date_tv)).getText().toString());
        assertEquals("need a CRM", ((TextView) second.findViewById(R.id.demand_theme_tv)).getText().toString());
        second.performClick();
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(ProductDemandDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("72", detail.getStringExtra("demandId"));
    }
}
