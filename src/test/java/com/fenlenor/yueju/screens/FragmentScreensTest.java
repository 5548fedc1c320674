package com.fenlenor.yueju.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.fragment.IndexPageLeftFragment;
import com.fenlenor.yueju.fragment.IndexPageRightFragment;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.widget.PullToRefreshListViewChild;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Issue 13: the old home page's two list pages, each in a host as its page adds it (the slides and
 * text chat pages of a share session are tested in the session's room with J17).
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentScreensTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start(null);
    }

    private final List<Message> toPage = new ArrayList<Message>();
    private final Handler pageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            toPage.add(Message.obtain(msg));
        }
    };

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return host;
    }

    @Test
    public void theOldHomePageListsAreHandedToThePage() throws Exception {
        YueJuHttpClient client = new YueJuHttpClient(pageHandler);
        IndexPageLeftFragment left = new IndexPageLeftFragment(client, pageHandler);
        host(left);
        assertEquals(1, toPage.size());
        assertEquals(0, toPage.get(0).what);
        assertSame(left.getView().findViewById(R.id.list_view), toPage.get(0).obj);
        assertTrue(toPage.get(0).obj instanceof PullToRefreshListViewChild);

        toPage.clear();
        IndexPageRightFragment right = new IndexPageRightFragment(client, pageHandler);
        host(right);
        assertEquals(0, toPage.get(0).what);
        assertSame(right.getView().findViewById(R.id.list_view), toPage.get(0).obj);
    }
}
