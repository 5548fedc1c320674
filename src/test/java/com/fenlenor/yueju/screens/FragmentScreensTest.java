package com.fenlenor.yueju.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Gallery;
import android.widget.ListView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.ShareMeetingPageActivity;
import com.fenlenor.yueju.fragment.IndexPageLeftFragment;
import com.fenlenor.yueju.fragment.IndexPageRightFragment;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.beans.ChatTextBeen;
import com.fenlenor.yueju.net.beans.PptVo;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.sharemeetingcontentview.ShareMeetingPPTFragment;
import com.fenlenor.yueju.sharemeetingcontentview.ShareMeetingTextChatFragment;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.widget.PullToRefreshListViewChild;
import com.gensee.room.RtSdk;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Issue 13: the old home page's two list pages, and the slides and text chat pages of a share
 * session, each in a host as its page adds it (the session itself is tested with J17).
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

    @Test
    public void theSlidesAreShownAndAPresentersTurnIsSentOn() throws Exception {
        ArrayList<PptVo> slides = new ArrayList<PptVo>();
        for (int i = 0; i < 3; i++) {
            slides.add(new Gson().fromJson("{\"source\":\"s" + i + ".png\",\"thumbnail\":\"t" + i + ".png\"}", PptVo.class));
        }
        ShareMeetingPageActivity.isGrantToSharePerson = false;
        ShareMeetingPageActivity.CURRENT_GATHERING_DETAIL = new Gson().fromJson(
                "{\"gatheringId\":\"88\",\"memberInfo\":{\"status\":\"3\"}}", ShareGatheringDetail.class);
        ShareMeetingPPTFragment ppt = new ShareMeetingPPTFragment();
        ppt.setPptList(slides);
        ppt.setShareMeetingPptPageHandler(pageHandler);
        host(ppt);
        final Gallery gallery = (Gallery) ppt.getView().findViewById(R.id.normal_ppt_gallery);
        assertEquals(3, gallery.getAdapter().getCount());

        // The page follows a turn made elsewhere without sending it on.
        ppt.setGalleryPosition(1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, gallery.getSelectedItemPosition());
        assertTrue(toPage.isEmpty());

        // The presenter turns to the last slide: the page is told to sync it (99).
        gallery.setSelection(2);
        gallery.layout(0, 0, 480, 300);
        TestBackend.waitFor("the turn", () -> !toPage.isEmpty());
        assertEquals(99, toPage.get(0).what);
        assertEquals(2, toPage.get(0).obj);

        ppt.getView().findViewById(R.id.expand_ppt_layout).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, toPage.get(toPage.size() - 1).what);
    }

    @Test
    public void aChatMessageIsPostedAndShownWithTheOthers() throws Exception {
        AppContent.USER_DETIALS_INFO = new Gson().fromJson("{\"userInfo\":{\"uid\":\"1001\"}}", UserInfo400ResponseBean.class);
        ShareMeetingPageActivity.CURRENT_GATHERING_DETAIL = new Gson().fromJson(
                "{\"gatheringId\":\"88\",\"memberInfo\":{\"status\":\"1\"}}", ShareGatheringDetail.class);
        ShareMeetingTextChatFragment.chatTextBeens = new ArrayList<ChatTextBeen>();
        ShareMeetingTextChatFragment.chatOldTextBeens = new ArrayList<ChatTextBeen>();
        RtSdk me = joined(1100001001L, "Me");
        RtSdk other = joined(1100002002L, "Wang");

        ShareMeetingTextChatFragment chat = new ShareMeetingTextChatFragment();
        chat.setRtSdk(me, null);
        host(chat);
        chat.chatInputText.setText("hello all");
        chat.getView().findViewById(R.id.chat_text_send_tv).performClick();
        ShadowLooper.idleMainLooper();
        other.chatWithPublic("hi Me", "hi Me", null);
        ShadowLooper.idleMainLooper();

        List<ChatTextBeen> shown = ShareMeetingTextChatFragment.chatTextBeens;
        assertEquals(2, shown.size());
        assertEquals("hello all", shown.get(0).getChatMessage());
        assertEquals(0, shown.get(0).getType());
        assertEquals("hi Me", shown.get(1).getChatMessage());
        assertEquals(1, shown.get(1).getType());
        assertEquals("Wang", shown.get(1).getName());
        assertEquals("", chat.chatInputText.getText().toString());
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                chat.getView().findViewById(R.id.chat_text_listview)).getRefreshableView();
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        me.leave(false, null);
        other.leave(false, null);
        ShadowLooper.idleMainLooper();
    }

    private static RtSdk joined(long userId, String name) {
        RtSdk sdk = new RtSdk();
        sdk.initWithParam("", "domain=test&number=88&userId=" + userId + "&nickName=" + name, null);
        sdk.join(null);
        ShadowLooper.idleMainLooper();
        return sdk;
    }
}
