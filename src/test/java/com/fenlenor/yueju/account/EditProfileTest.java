package com.fenlenor.yueju.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.UserInfoActivity;
import com.fenlenor.yueju.activity.UserOrCompanyNameActivity;
import com.fenlenor.yueju.util.AppContent;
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

/** J06 edit personal details: the details page shows the backend's data, the company editor saves a new company. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void theCompanyIsChangedThroughItsEditor() throws Exception {
        TestBackend.loggedIn("T6", "{\"userInfo\":{\"uid\":\"6\",\"userName\":\"Li\",\"companyName\":\"OldCo\",\"status\":\"1\"}}");
        server.put("GET", "/v300/meplus/detail/0", "{\"uid\":\"6\",\"userName\":\"Li\",\"companyName\":\"OldCo\",\"position\":\"CEO\","
                + "\"cityList\":[{\"name\":\"Beijing\"}],\"industryList\":[{\"id\":3,\"name\":\"IT\"}]}");
        server.put("GET", "/meplus/check/update", "{\"count\":\"0\"}");
        server.put("POST", "/meplus/update", "");
        Intent it = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("uid", "0");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, it).setup().get();
        TextView company = (TextView) info.findViewById(R.id.usetinfo_company_tv);
        TestBackend.waitFor("the details", () -> "OldCo".equals(company.getText().toString()));
        assertEquals("Beijing", ((TextView) info.findViewById(R.id.usetinfo_city_tv)).getText().toString());
        assertEquals("IT", ((TextView) info.findViewById(R.id.usetinfo_trade_tv)).getText().toString());
        assertEquals("T6", server.last("/v300/meplus/detail/0").header("auth-token"));

        info.findViewById(R.id.userinfo_company_layout).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(UserOrCompanyNameActivity.class.getName(), edit.intent.getComponent().getClassName());
        UserOrCompanyNameActivity editor = Robolectric.buildActivity(UserOrCompanyNameActivity.class, edit.intent).setup().get();
        EditText field = (EditText) editor.findViewById(R.id.user_company_info);
        assertEquals("OldCo", field.getText().toString());
        field.setText("NewCo");
        editor.findViewById(R.id.next_txt).performClick();
        TestBackend.waitFor("the editor to save and close", editor::isFinishing);
        assertEquals("NewCo", new JSONObject(server.last("/meplus/update").body).getString("companyName"));
        assertEquals("NewCo", AppContent.USER_DETIALS_INFO.getUserInfo().getCompanyName());

        shadowOf(info).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("NewCo", company.getText().toString());
    }
}
