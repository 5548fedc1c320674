package com.fenlenor.yueju.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.IndexPageActivity;
import com.fenlenor.yueju.activity.MeetingDetailInfoPageActivity;
import com.fenlenor.yueju.activity.OrganizationProductDetailPageActivity;
import com.fenlenor.yueju.activity.OrganizationProductListPageActivity;
import com.fenlenor.yueju.activity.OtherUserActivity2;
import com.fenlenor.yueju.activity.SearchMeetingActivity;
import com.fenlenor.yueju.activity.SearchPageActivity410;
import com.fenlenor.yueju.activity.SearchUserActivity;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.widget.PullToRefreshListViewChild;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendServer;

/**
 * J11 search: typing a name finds the expert, and the result opens that person's page; from the product
 * library, a product hit opens the product.
 */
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

    @Test
    public void aProductHitOpensTheProduct() throws Exception {
        AppContent.USER_DETIALS_INFO = null;
        server.put("GET", "/v620/product/fields/1", "{\"timestamp\":100,\"pfList\":[{\"fieldsId\":5,\"fieldsWord\":\"Storage\",\"prodCount\":2}]}");
        server.put("POST", "/product/list", "{\"pageNo\":1,\"pageSize\":10,\"total\":0,\"totalPage\":0,\"data\":[]}");
        server.put("GET", "/v410/search/list/hotSearch", "{\"data\":[{\"hotTypeId\":31,\"content\":\"Acme Store\",\"hotType\":1},"
                + "{\"hotTypeId\":32,\"content\":\"Acme Backup\",\"hotType\":1}],\"pageNo\":1,\"pageSize\":10,\"total\":2,\"totalPage\":1}");
        OrganizationProductListPageActivity list = Robolectric.buildActivity(OrganizationProductListPageActivity.class).setup().get();
        list.findViewById(R.id.product_list_search_bg_layout).performClick();
        Intent toSearch = shadowOf(list).getNextStartedActivity();
        SearchPageActivity410 search = Robolectric.buildActivity(SearchPageActivity410.class, toSearch).setup().get();
        // the page gives the box the focus 200 ms after it shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ((EditText) search.findViewById(R.id.search_et)).setText("Acme");

        final ListView lv = ((PullToRefreshListView) search.findViewById(R.id.search_content_lv)).getRefreshableView();
        TestBackend.waitFor("the hits", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == lv.getHeaderViewsCount() + 2);
        assertEquals("/v410/search/list/hotSearch?keyword=Acme&pageNo=1&pageSize=10", server.last("/v410/search/list/hotSearch").uri);
        // the box sits above the hits and keeps the focus the page gave it; Robolectric's activity
        // reports no focus of its own, so it is told the window's
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View box = search.findViewById(R.id.search_et);
        int[] boxAt = new int[2];
        int[] hitsAt = new int[2];
        box.getLocationInWindow(boxAt);
        lv.getLocationInWindow(hitsAt);
        assertTrue(box.getHeight() > 0 && boxAt[1] < hitsAt[1]);
        assertTrue(box.isFocused());
        shadowOf(search).setCurrentFocus(search.getWindow().getDecorView().findFocus());
        int row = lv.getHeaderViewsCount() + 1;
        View item = lv.getAdapter().getView(row, null, lv);
        assertEquals("Acme Backup", ((TextView) item.findViewById(R.id.product_name_tv)).getText().toString());

        lv.performItemClick(item, row, row);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(OrganizationProductDetailPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(32L, next.getLongExtra("productId", 0));
    }

    /** issue 20: the older searches (meeting and user search pages, the old home's box) find a meeting and a user and open them. */
    @Test
    public void olderSearchesFindAndOpenAMeetingAndAUser() throws Exception {
        AppContent.USER_DETIALS_INFO = null;
        String meeting = "{\"gatheringId\":\"7\",\"gtype\":\"1\",\"theme\":\"Cloud costs\",\"fieldsName\":\"IT\"}";
        String user = "{\"userId\":\"42\",\"userName\":\"Clara\"}";
        String paged = "{\"pageNo\":1,\"pageSize\":10,\"total\":1,\"totalPage\":1,\"hasNext\":false,\"data\":[%s]}";
        server.put("GET", "/v2/search/list/gathering", String.format(paged, meeting));
        server.put("GET", "/v2/search/list/user", String.format(paged, user));
        server.put("GET", "/v2/search/list", "{\"gathering\":{\"total\":1,\"data\":[" + meeting + "]},\"user\":{\"total\":1,\"data\":[" + user + "]}}");

        SearchMeetingActivity meetings = Robolectric.buildActivity(SearchMeetingActivity.class).setup().get();
        ListView lv = ((PullToRefreshListViewChild) meetings.findViewById(R.id.meeting_rlt_list_lv)).getRefreshableView();
        Intent next = tapHit(meetings, lv, "Cloud", 0, "Cloud costs");
        assertEquals(MeetingDetailInfoPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("meetingId"));
        assertEquals("/v2/search/list/gathering?keyword=Cloud&pageNo=1&pageSize=10", server.last("/v2/search/list/gathering").uri);

        SearchUserActivity users = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        lv = ((PullToRefreshListView) users.findViewById(R.id.user_rlt_list_lv)).getRefreshableView();
        next = tapHit(users, lv, "Cla", 0, "Clara");
        assertEquals(OtherUserActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("uid"));

        IndexPageActivity home = Robolectric.buildActivity(IndexPageActivity.class).setup().get();
        lv = (ListView) home.findViewById(R.id.search_content_lv);
        next = tapHit(home, lv, "Cl", 1, "Clara");
        assertEquals("42", next.getStringExtra("uid"));
        View meetingRow = lv.getAdapter().getView(0, null, lv);
        ViewGroup labels = (ViewGroup) meetingRow.findViewById(R.id.index_page_search_rlt_meeting_content_layout);
        assertEquals("IT", ((TextView) labels.getChildAt(0)).getText().toString());
        lv.performItemClick(meetingRow, 0, 0);
        assertEquals("7", shadowOf(home).getNextStartedActivity().getStringExtra("meetingId"));
    }

    /** Types the word into the page's search box, checks the title of the hit at row and taps it. */
    private static Intent tapHit(Activity page, ListView lv, String word, int row, String title) throws Exception {
        ((EditText) page.findViewById(R.id.search_et)).setText(word);
        TestBackend.waitFor("the hits", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount() + row);
        int pos = lv.getHeaderViewsCount() + row;
        View item = lv.getAdapter().getView(pos, null, lv);
        assertEquals(title, ((TextView) item.findViewById(R.id.index_page_search_rlt_title_tv)).getText().toString());
        lv.performItemClick(item, pos, pos);
        return shadowOf(page).getNextStartedActivity();
    }
}
