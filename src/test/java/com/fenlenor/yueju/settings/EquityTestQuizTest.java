package com.fenlenor.yueju.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.MyFriendsActivity;
import com.fenlenor.yueju.activity.TestPager430Activity;
import com.fenlenor.yueju.net.beans.YueJuTestPagerBean;
import com.fenlenor.yueju.util.AppContent;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J44 equity-health test quiz: the page opens with the login cookie, reports its score, and the result is shared to friends. */
@RunWith(RobolectricTestRunner.class)
public class EquityTestQuizTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start(null);
    }

    /** Calls the page's interface as its script does (the interface class is the activity's own). */
    private static void report(Object page, String method, String value) throws Exception {
        java.lang.reflect.Method m = page.getClass().getMethod(method, String.class);
        m.setAccessible(true);
        m.invoke(page, value);
    }

    @Test
    public void theQuizCarriesTheLoginAndSharesTheScore() throws Exception {
        AppContent.SAVE_USER_TOKEN = "auth-1001";
        String url = "https://m.site-host.example/equity/test?id=3";
        // as the test-paper card in a chat opens it
        Intent card = new Intent(RuntimeEnvironment.getApplication(), TestPager430Activity.class).putExtra("pageUrl", url);
        TestPager430Activity quiz = Robolectric.buildActivity(TestPager430Activity.class, card).setup().get();
        WebView web = (WebView) quiz.findViewById(R.id.webview);
        assertEquals(url + "&webview=1", shadowOf(web).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(url).contains("auth-token=auth-1001"));

        // the page reports its result through the "myObj" interface
        Object page = shadowOf(web).getJavascriptInterface("myObj");
        report(page, "setTatalSCore", "82");
        report(page, "setResultText", "健康");

        quiz.findViewById(R.id.share_btn).performClick();
        quiz.findViewById(R.id.yueju_friends_share_btn_layout).performClick();
        Intent share = shadowOf(quiz).getNextStartedActivity();
        assertEquals(MyFriendsActivity.class.getName(), share.getComponent().getClassName());
        YueJuTestPagerBean bean = (YueJuTestPagerBean) share.getSerializableExtra("pager_test");
        assertEquals(url, bean.getShareUrl());
        assertTrue(bean.getShareDesc(), bean.getShareDesc().contains("82") && bean.getShareDesc().contains("健康"));

        // finished, so Back leaves without the "not finished" warning
        quiz.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestBackend.waitFor("the quiz closed", () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
            return quiz.isFinishing();
        });
    }
}
