package com.fenlenor.yueju.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.AuthenticationActivity;
import com.fenlenor.yueju.util.AppContent;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import stub.backend.BackendServer;

/** J07 identity verification: a refused verification shows the reason and the stored business card is sent again, also after a new pick is removed. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    /** Logs in as a user whose verification was refused and opens the page as MineFragment opens it. */
    private static AuthenticationActivity openRefusedVerification() throws Exception {
        TestBackend.loggedIn("T5", "{\"userInfo\":{\"uid\":\"5\",\"userName\":\"Li\",\"companyName\":\"Co\",\"position\":\"CEO\",\"headerUrl\":\"h.png\"}}");
        server.put("GET", "/v300/meplus/detail/0", "{\"uid\":\"5\",\"userName\":\"Li\",\"companyName\":\"Co\",\"position\":\"CEO\","
                + "\"headerUrl\":\"h.png\",\"status\":\"3\",\"reason\":\"card unreadable\",\"businessCardPath\":\"card/5.png\"}");
        server.put("PUT", "/meplus/update", "");
        Intent it = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class)
                .putExtra("uid", AppContent.USER_DETIALS_INFO.getUserInfo().getUid()).putExtra("page", "MineFragment")
                .putExtra("companyName", "Co").putExtra("trade", "CEO").putExtra("avatarPath", "h.png");
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, it).setup().get();
        TextView status = (TextView) auth.findViewById(R.id.authentication_status);
        TestBackend.waitFor("the verification state", () -> status.getText().length() > 0);
        return auth;
    }

    @Test
    public void aRefusedVerificationIsSubmittedAgainWithTheStoredCard() throws Exception {
        AuthenticationActivity auth = openRefusedVerification();
        TextView status = (TextView) auth.findViewById(R.id.authentication_status);
        assertEquals("！审核未通过", status.getText().toString());
        assertEquals("card unreadable", ((TextView) auth.findViewById(R.id.authentication_failed_reason_val_tv)).getText().toString());
        assertEquals("Co", ((TextView) auth.findViewById(R.id.authentication_company)).getText().toString());

        auth.next.performClick();
        TestBackend.waitFor("the resubmission", () -> server.last("/meplus/update") != null);
        JSONObject sent = new JSONObject(server.last("/meplus/update").body);
        assertEquals("card/5.png", URLDecoder.decode(sent.getString("businessCardPath"), "UTF-8"));
        assertEquals("T5", server.last("/meplus/update").header("auth-token"));
        TestBackend.waitFor("the page to close", auth::isFinishing);
    }

    @Test
    public void aPickedCardThatIsRemovedAgainIsNotSubmitted() throws Exception {
        AuthenticationActivity auth = openRefusedVerification();

        // a new card picked from the gallery, then removed with its remove icon
        auth.findViewById(R.id.authentication_cancel_hava_image).performClick();
        auth.findViewById(R.id.avatar_pick_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(auth).getNextStartedActivityForResult();
        File card = new File(auth.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(card)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(auth).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(card)));
        assertEquals(View.VISIBLE, auth.findViewById(R.id.authentication_cancel).getVisibility());
        auth.findViewById(R.id.authentication_cancel).performClick();

        server.clearRequests();
        auth.next.performClick();
        TestBackend.waitFor("the resubmission", () -> server.last("/meplus/update") != null);
        JSONObject sent = new JSONObject(server.last("/meplus/update").body);
        assertEquals("card/5.png", URLDecoder.decode(sent.getString("businessCardPath"), "UTF-8"));
    }
}
