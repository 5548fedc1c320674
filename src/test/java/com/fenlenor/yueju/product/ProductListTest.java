package com.fenlenor.yueju.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.MineConcernedProduct440Activity;
import com.fenlenor.yueju.activity.OrganizationProductDetailPageActivity;
import com.fenlenor.yueju.activity.OrganizationProductListPageActivity;
import com.fenlenor.yueju.util.SharedUtil;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendServer;

/** J33: the product library opened on one field, a second field added in the filter, a product opened; followed products filtered by field. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void filteringByAFieldAsksForItsProducts() throws Exception {
        server.put("GET", "/v620/product/fields/1", "{\"timestamp\":100,\"pfList\":["
                + "{\"fieldsId\":5,\"fieldsWord\":\"Storage\",\"prodCount\":1},"
                + "{\"fieldsId\":6,\"fieldsWord\":\"Network\",\"prodCount\":2}]}");
        server.put("POST", "/product/list", "{\"pageNo\":1,\"pageSize\":10,\"total\":1,\"totalPage\":1,"
                + "\"data\":[{\"productId\":31,\"productName\":\"Acme Store\",\"prodFieldsName\":\"Storage\"}]}");

        // no field list cached by an earlier test (the app keeps its saved timestamp in a static)
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "productclassfytimestamp", "");
        // as the agency page's product field link opens it
        Intent intent = new Intent().putExtra("productFieldId", "5").putExtra("productFieldName", "Storage");
        OrganizationProductListPageActivity page = Robolectric.buildActivity(OrganizationProductListPageActivity.class, intent).setup().get();
        final GridView grid = ((PullToRefreshGridView) page.findViewById(R.id.product_list_pull_refresh_grid)).getRefreshableView();
        final ViewGroup letters = (ViewGroup) page.findViewById(R.id.product_list_classify_tips_pinyin_layout);
        TestBackend.waitFor("the products and fields", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1
                && letters.getChildCount() == 2);
        assertTrue(server.last("/product/list").body.contains("\"fieldIds\":[5]"));

        page.findViewById(R.id.product_classify_btn_layout).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.product_list_classify_tips_outer_layout).getVisibility());
        View network = ((ViewGroup) letters.getChildAt(0).findViewById(R.id.product_list_classify_tips_layout)).getChildAt(0);
        assertEquals("Network", ((TextView) network.findViewById(R.id.origanization_product_tips_tv)).getText().toString());
        network.performClick();
        server.clearRequests();
        page.findViewById(R.id.product_list_classify_confirm_layout).performClick();
        TestBackend.waitFor("the filtered list", () -> server.last("/product/list") != null);
        assertTrue(server.last("/product/list").body, server.last("/product/list").body.contains("\"fieldIds\":[5,6]"));

        grid.performItemClick(null, 0, 0);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(OrganizationProductDetailPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(31L, next.getLongExtra("productId", 0));
    }

    @Test
    public void followedProductsAreFilteredByField() throws Exception {
        server.put("GET", "/v630/product/collection/fields", "[{\"fieldsId\":5,\"fieldsWord\":\"Storage\"},{\"fieldsId\":6,\"fieldsWord\":\"Network\"}]");
        server.put("POST", "/product/collection/list", "{\"pageNo\":1,\"pageSize\":10,\"total\":2,\"totalPage\":1,\"data\":["
                + "{\"productId\":31,\"productName\":\"Acme Store\",\"prodFieldsName\":\"Storage\",\"isShow\":1},"
                + "{\"productId\":41,\"productName\":\"Acme Switch\",\"prodFieldsName\":\"Network\",\"isShow\":1}]}");

        // the profile page's "followed products" row opens it with a plain intent
        MineConcernedProduct440Activity page = Robolectric.buildActivity(MineConcernedProduct440Activity.class).setup().get();
        final ListView list = ((PullToRefreshListView) page.findViewById(R.id.concerned_product_content_lv)).getRefreshableView();
        final GridView fields = (GridView) page.findViewById(R.id.gv_select_concerned_product);
        TestBackend.waitFor("the followed products and their fields", () -> list.getAdapter() != null
                && list.getAdapter().getCount() == list.getHeaderViewsCount() + 2 && fields.getAdapter() != null && fields.getAdapter().getCount() == 3);

        page.findViewById(R.id.article_classify_left_layout).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_select_product_layout).getVisibility());
        View network = fields.getAdapter().getView(2, null, fields);
        assertEquals("Network", ((TextView) network.findViewById(R.id.tv_product_name)).getText().toString());
        server.put("POST", "/product/collection/list", "{\"pageNo\":1,\"pageSize\":10,\"total\":1,\"totalPage\":1,\"data\":["
                + "{\"productId\":41,\"productName\":\"Acme Switch\",\"prodFieldsName\":\"Network\",\"isShow\":1}]}");
        server.clearRequests();
        fields.performItemClick(network, 2, 2);
        TestBackend.waitFor("the Network products", () -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 1);
        assertTrue(server.last("/product/collection/list").body, server.last("/product/collection/list").body.contains("\"fieldIds\":[6]"));
        assertEquals("Network", ((TextView) page.findViewById(R.id.article_classify_left_tv)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.rl_select_product_layout).getVisibility());
        assertEquals("Acme Switch", ((TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list)
                .findViewById(R.id.tv_product_name)).getText().toString());
    }
}
