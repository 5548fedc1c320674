package com.fenlenor.yueju.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.ArticleCustomPageActivity;
import com.fenlenor.yueju.activity.Index400PageActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendServer;

/** J26 read articles: the hub's special column list (pull to refresh), an article, comment and collect. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    private static String page(String... titles) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < titles.length; i++) {
            rows.append(i > 0 ? "," : "").append("{\"articleId\":").append(40 + i).append(",\"typeEnum\":11,\"title\":\"")
                    .append(titles[i]).append("\",\"articlePageUrl\":\"http://127.0.0.1:1/a").append(40 + i).append("\"}");
        }
        return "{\"pageNo\":1,\"pageSize\":10,\"total\":" + titles.length + ",\"totalPage\":1,\"data\":[" + rows + "]}";
    }

    @Test
    public void hubListRefreshesThenAnArticleTakesACommentAndIsCollected() throws Exception {
        server.put("GET", "/v420/common/discovery/carousel/list", "[]");
        server.put("GET", "/v400/article/list/type/32/0/1/10", page("First", "Second"));
        Index400PageActivity hub = Robolectric.buildActivity(Index400PageActivity.class).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) hub.findViewById(R.id.yueju_all_content_lv);
        final ListView lv = list.getRefreshableView();
        TestBackend.waitFor("the article list", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);

        // issue 10: a pull from the top calls the list's refresh listener, the reply ends it
        server.put("GET", "/v400/article/list/type/32/0/1/10", page("Fresh", "First", "Second"));
        server.clearRequests();
        assertTrue(list.onPullReleased(Mode.PULL_FROM_START));
        assertTrue(list.isRefreshing());
        TestBackend.waitFor("the refreshed list", () -> !list.isRefreshing());
        assertEquals(4, lv.getAdapter().getCount());
        assertTrue(server.last("/v420/common/discovery/carousel/list") != null);

        // tapping the second article row opens that article
        lv.performItemClick(null, 2, 2);
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(ArticleCustomPageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("41", open.getStringExtra("articleId"));

        server.put("GET", "/collection/status/41", "{\"status\":\"0\"}");
        server.put("POST", "/collection/create", "");
        server.put("POST", "/v400/article/comment", "");
        ArticleCustomPageActivity article = Robolectric.buildActivity(ArticleCustomPageActivity.class, open).setup().get();
        final View star = article.findViewById(R.id.collection_article_iv);
        TestBackend.waitFor("the collection status", () -> star.getBackground() != null
                && shadowOf(star.getBackground()).getCreatedFromResId() == R.drawable.attention_product_bg_1);
        article.findViewById(R.id.collection_article_layout).performClick();
        TestBackend.waitFor("the collect request", () -> server.last("/collection/create") != null);
        assertTrue(server.last("/collection/create").body.contains("\"articleId\":41"));

        ((EditText) article.findViewById(R.id.atricle_comment_et)).setText("Well put");
        article.findViewById(R.id.atricle_comment_commit_btn).performClick();
        TestBackend.waitFor("the comment", () -> server.last("/v400/article/comment") != null);
        String body = java.net.URLDecoder.decode(server.last("/v400/article/comment").body, "UTF-8");
        assertTrue(body, body.contains("\"targetId\":41") && body.contains("Well put"));
        assertFalse(article.isFinishing());
    }

    /** issue 20: each word of the hub's column bar asks for its column's list and shows its rows. */
    @Test
    public void eachColumnWordOfTheHubListsThatColumn() throws Exception {
        server.put("GET", "/v420/common/discovery/carousel/list", "[]");
        server.put("GET", "/v400/article/list/type/32/0/1/10", page("All news"));
        server.put("POST", "/openapi/analysis/repair/intro", "");
        Index400PageActivity hub = Robolectric.buildActivity(Index400PageActivity.class).setup().get();
        View bar = hub.findViewById(R.id.special_column_title_layout);
        assertEquals("All news", firstTitle(hub, R.id.yueju_all_content_lv, R.id.item_style_2_title_tv));

        String[][] columns = {
            { "YuejuHot", "/v400/article/list/type/32/0/1/10", "Hot news" },
            { "ExpertLecture", "/v400/article/list/type/12/0/1/10", "Session review" },
            { "HundredSchool", "/v400/article/list/type/31/0/1/10", "Debate" },
            { "SucessCase", "/v400/article/list/type/22/0/1/10", "A case" },
        };
        int[] lists = { R.id.yueju_hot_content_lv, R.id.expert_lecture_content_lv, R.id.hundred_schools_content_lv,
                R.id.sucess_case_content_lv };
        for (int i = 0; i < columns.length; i++) {
            server.put("GET", columns[i][1], page(columns[i][2]));
            bar.findViewWithTag(columns[i][0]).performClick();
            assertEquals(columns[i][2], firstTitle(hub, lists[i], R.id.item_style_2_title_tv));
        }
        server.put("GET", "/v400/topic/list/true/true/3/1/10", "{\"pageNo\":1,\"pageSize\":10,\"total\":1,\"totalPage\":1,"
                + "\"data\":[{\"topicId\":5,\"topicTitle\":\"Build or buy?\"}]}");
        bar.findViewWithTag("DeepTalk").performClick();
        assertEquals("Build or buy?", firstTitle(hub, R.id.deep_talk_content_lv, R.id.deep_talking_title_tv));

        bar.findViewWithTag("YuejuAll").performClick();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.yueju_all_content_lv).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.deep_talk_content_lv).getVisibility());
    }

    /** Waits for the list's first row and returns its title once that list is the one shown. */
    private static String firstTitle(Index400PageActivity hub, int listId, int titleId) throws Exception {
        PullToRefreshListView list = (PullToRefreshListView) hub.findViewById(listId);
        final ListView lv = list.getRefreshableView();
        TestBackend.waitFor("the list", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        return ((TextView) row.findViewById(titleId)).getText().toString();
    }
}
