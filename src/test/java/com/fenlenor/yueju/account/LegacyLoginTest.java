package com.fenlenor.yueju.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.EnterPasswordActivity;
import com.fenlenor.yueju.activity.LoginActivity;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.EncryptionUtil;
import java.net.URLDecoder;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendServer;

/** J08 legacy login (unreachable cluster): the phone number is checked with the backend, a known user goes on to the password page. */
@RunWith(RobolectricTestRunner.class)
public class LegacyLoginTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void aKnownPhoneNumberGoesOnToThePasswordPage() throws Exception {
        AppContent.SAVE_USER_TOKEN = null;
        server.put("POST", "/v111/common/mobile/validate", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtPhoneNum)).setText("13600000000");
        login.findViewById(R.id.btnNext).performClick();
        TestBackend.waitFor("the password page", () -> shadowOf(login).peekNextStartedActivity() != null);
        String sent = EncryptionUtil.desEncrypt(URLDecoder.decode(server.last("/v111/common/mobile/validate").body, "UTF-8"));
        assertTrue(sent, sent.contains("13600000000"));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(EnterPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13600000000", next.getStringExtra("phonenum"));
    }
}
