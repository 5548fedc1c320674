package com.fenlenor.yueju.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.ProductReportDetailActivity;
import com.fenlenor.yueju.net.beans.AudioAlbumResponseBean;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.User400BaseInfoVo;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendServer;

/** Issue 5: YueJuHttpClient's replies reach the page handler parsed by JsonUtil for their request code. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    private final List<Message> received = new ArrayList<Message>();
    private final Handler page = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            received.add(Message.obtain(msg));
        }
    };

    private Message reply() throws InterruptedException {
        TestBackend.waitFor("the reply", () -> !received.isEmpty());
        return received.get(0);
    }

    @Test
    public void theEnvelopeIsParsedIntoTheBeanOfItsRequestCode() throws Exception {
        server.put("GET", "/v300/meplus/detail/7", "{\"uid\":\"7\",\"userName\":\"Lin\",\"companyName\":\"Acme\"}");
        new YueJuHttpClient(page).getUserDetailsInfo("7");
        Message msg = reply();
        assertEquals(21, msg.what);
        BaseBean bean = (BaseBean) msg.obj;
        assertEquals(0, bean.getMeta().getState());
        User400BaseInfoVo user = (User400BaseInfoVo) bean.getData();
        assertEquals("Lin", user.getUserName());
        assertEquals("Acme", user.getCompanyName());
    }

    @Test
    public void aNonZeroStateKeepsDataUnparsed() throws Exception {
        server.put("GET", "/v300/meplus/detail/8",
                "{\"meta\":{\"state\":3,\"message\":\"no such user\"},\"data\":{\"uid\":\"8\",\"userName\":\"X\"}}");
        new YueJuHttpClient(page).getUserDetailsInfo("8");
        BaseBean bean = (BaseBean) reply().obj;
        assertEquals(3, bean.getMeta().getState());
        assertEquals("no such user", bean.getMeta().getMessage());
        assertNull(bean.getData());
    }

    @Test
    public void aPagedListComesThroughAsContentBeanList() throws Exception {
        server.put("GET", "/v430/audio/list/2/10", "{\"pageNo\":2,\"pageSize\":10,\"total\":12,\"totalPage\":2,"
                + "\"data\":[{\"albumId\":\"a1\",\"albumTitle\":\"One\"},{\"albumId\":\"a2\",\"albumTitle\":\"Two\"}]}");
        new YueJuHttpClient(page).getAudioList430(2, 10);
        Message msg = reply();
        assertEquals(256, msg.what);
        ContentBeanList list = (ContentBeanList) ((BaseBean) msg.obj).getData();
        assertEquals(2, list.getPageNo());
        assertEquals(12, list.getTotal());
        assertEquals(2, list.getContentBeanList().size());
        assertEquals("Two", ((AudioAlbumResponseBean) list.getContentBeanList().get(1)).getAlbumTitle());
    }

    @Test
    public void aNon200ReplyReachesThePageAsANetworkError() throws Exception {
        // No data for the path: the stand-in answers 404, the client posts 999 with no bean.
        server.put("GET", "/v300/meplus/detail/9", null);
        new YueJuHttpClient(page).getUserDetailsInfo("9");
        Message msg = reply();
        assertEquals(999, msg.what);
        assertNull(msg.obj);

        // A page's own client handler shows the network message for it.
        server.put("GET", "/v636/product/report/55", null);
        ShadowToast.reset();
        android.content.Intent intent = new android.content.Intent().putExtra("productReportId", "55");
        Robolectric.buildActivity(ProductReportDetailActivity.class, intent).setup().get();
        TestBackend.waitFor("the network toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(server.last("/v636/product/report/55") != null);
        assertEquals("网络好像有问题", ShadowToast.getTextOfLatestToast());
    }
}
