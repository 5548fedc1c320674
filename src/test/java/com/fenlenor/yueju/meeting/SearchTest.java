package com.fenlenor.yueju.meeting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.OtherUserActivity2;
import com.fenlenor.yueju.activity.SearchPageActivity410;
import com.fenlenor.yueju.util.AppContent;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendServer;

/** J11 search: typing a name finds the expert, and the result opens that person's page. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void typingANameFindsTheExpert() throws Exception {
        AppContent.USER_DETIALS_INFO = null;
        server.put("GET", "/v410/search/list/expertsSearch", "{\"data\":[{\"userId\":\"42\",\"userName\":\"Ada\","
                + "\"positionName\":\"CTO\",\"companyName\":\"Acme\",\"coreCap\":\"cloud\"}],\"pageNo\":1,\"pageSize\":10,"
                + "\"total\":1,\"totalPage\":1}");
        Intent intent = new Intent().putExtra("fromPage", "expertsSearch");
        SearchPageActivity410 search = Robolectric.buildActivity(SearchPageActivity410.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.search_et)).setText("Ada");

        final ListView lv = ((PullToRefreshListView) search.findViewById(R.id.search_content_lv)).getRefreshableView();
        TestBackend.waitFor("the results", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount());
        assertEquals("/v410/search/list/expertsSearch?keyword=Ada&pageNo=1&pageSize=10",
                server.last("/v410/search/list/expertsSearch").uri);
        int row = lv.getHeaderViewsCount();
        View item = lv.getAdapter().getView(row, null, lv);
        assertEquals("Ada", ((TextView) item.findViewById(R.id.user_name_tv)).getText().toString());

        lv.performItemClick(item, row, row);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(OtherUserActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("uid"));
    }
}
