package com.fenlenor.yueju.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.CityChoiceActivity;
import com.fenlenor.yueju.activity.TradeActivity;
import com.fenlenor.yueju.activity.UserInfoActivity;
import com.fenlenor.yueju.activity.UserOrCompanyNameActivity;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.views.WheelView;
import java.net.URLDecoder;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import stub.backend.BackendServer;

/** J06 edit personal details: the details page shows the backend's data, the company editor saves a new company, an industry and a city are chosen and saved. */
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

    @Test
    public void anIndustryAndACityAreChosenAndSaved() throws Exception {
        TestBackend.loggedIn("T6", "{\"userInfo\":{\"uid\":\"6\",\"userName\":\"Li\",\"status\":\"1\"}}");
        server.put("GET", "/v300/meplus/detail/0", "{\"uid\":\"6\",\"userName\":\"Li\",\"cityList\":[{\"name\":\"Beijing\"}],"
                + "\"industryList\":[{\"id\":3,\"name\":\"IT\"}]}");
        server.put("GET", "/meplus/check/update", "{\"count\":\"0\"}");
        server.put("GET", "/dict/industry/list", "[{\"name\":\"Tech\",\"subList\":[{\"subId\":\"3\",\"subName\":\"IT\"},{\"subId\":\"4\",\"subName\":\"Telecom\"}]},"
                + "{\"name\":\"Finance\",\"subList\":[{\"subId\":\"21\",\"subName\":\"Banks\"},{\"subId\":\"22\",\"subName\":\"Insurance\"}]}]");
        server.put("POST", "/meplus/update", "");
        Intent it = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("uid", "0");
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class, it).setup();
        UserInfoActivity info = controller.get();
        final TextView trades = (TextView) info.findViewById(R.id.usetinfo_trade_tv);
        TestBackend.waitFor("the details", () -> "IT".equals(trades.getText().toString()));

        // industries: the user's own is ticked; a second one is ticked in the next group
        info.findViewById(R.id.userinfo_user_trade_layouy).performClick();
        ShadowActivity.IntentForResult toTrades = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(TradeActivity.class.getName(), toTrades.intent.getComponent().getClassName());
        controller.pause();
        TradeActivity trade = Robolectric.buildActivity(TradeActivity.class, toTrades.intent).setup().get();
        final ViewGroup groups = (ViewGroup) trade.findViewById(R.id.trade_conten_layout);
        final ViewGroup chosen = (ViewGroup) trade.findViewById(R.id.trade_select);
        TestBackend.waitFor("the industries", () -> groups.getChildCount() == 2 && chosen.getChildCount() == 1);
        assertEquals("Finance", ((TextView) groups.getChildAt(1).findViewById(R.id.trade_item_tips_tv)).getText().toString());
        ViewGroup finance = (ViewGroup) groups.getChildAt(1);
        finance.getChildAt(1).performClick();
        ViewGroup financeItems = (ViewGroup) ((ViewGroup) finance.getChildAt(finance.getChildCount() - 1)).getChildAt(0);
        assertEquals(View.VISIBLE, ((View) financeItems.getParent()).getVisibility());
        CheckBox banks = (CheckBox) financeItems.getChildAt(0).findViewById(R.id.check_fixation_text);
        assertEquals("Banks", banks.getText().toString());
        banks.performClick();
        assertEquals(2, chosen.getChildCount());
        server.put("GET", "/v300/meplus/detail/0", "{\"uid\":\"6\",\"userName\":\"Li\",\"cityList\":[{\"name\":\"Beijing\"}],"
                + "\"industryList\":[{\"id\":3,\"name\":\"IT\"},{\"id\":21,\"name\":\"Banks\"}]}");
        trade.findViewById(R.id.next_txt).performClick();
        TestBackend.waitFor("the industries saved", trade::isFinishing);
        assertEquals("[3,21]", new JSONObject(server.last("/meplus/update").body).getJSONArray("industryLabelIds").toString());
        // back on the details page (its answers come to the page in front), which fetches the details again
        controller.resume();
        shadowOf(info).receiveResult(toTrades.intent, shadowOf(trade).getResultCode(), shadowOf(trade).getResultIntent());
        TestBackend.waitFor("the new industries", () -> "IT Banks".equals(trades.getText().toString()));

        // city: picked from the province and city wheels
        info.findViewById(R.id.userinfo_city_layout).performClick();
        ShadowActivity.IntentForResult toCities = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(CityChoiceActivity.class.getName(), toCities.intent.getComponent().getClassName());
        controller.pause();
        CityChoiceActivity city = Robolectric.buildActivity(CityChoiceActivity.class, toCities.intent).setup().get();
        assertEquals("Beijing", ((TextView) city.findViewById(R.id.city_choice_city_one)).getText().toString());
        city.findViewById(R.id.city_choice_city_one_layouy).performClick();
        PopupWindow wheels = shadowOf(city.getApplication()).getLatestPopupWindow();
        final WheelView provinces = (WheelView) wheels.getContentView().findViewById(R.id.city_choice_popup_province);
        WheelView cities = (WheelView) wheels.getContentView().findViewById(R.id.city_choice_popup_city);
        TestBackend.waitFor("the provinces", () -> {
            provinces.setCurrentItem(3);
            return provinces.getCurrentItem() == 3;
        });
        cities.setCurrentItem(1);
        wheels.getContentView().findViewById(R.id.city_choice_popup_submit).performClick();
        assertEquals("深圳", ((TextView) city.findViewById(R.id.city_choice_city_one)).getText().toString());
        server.put("GET", "/v300/meplus/detail/0", "{\"uid\":\"6\",\"userName\":\"Li\",\"cityList\":[{\"name\":\"深圳\"}],"
                + "\"industryList\":[{\"id\":3,\"name\":\"IT\"},{\"id\":21,\"name\":\"Banks\"}]}");
        city.findViewById(R.id.next_txt).performClick();
        TestBackend.waitFor("the city saved", city::isFinishing);
        assertEquals("[4]", new JSONObject(server.last("/meplus/update").body).getJSONArray("liveCityIds").toString());
        controller.resume();
        shadowOf(info).receiveResult(toCities.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        final TextView cityTv = (TextView) info.findViewById(R.id.usetinfo_city_tv);
        TestBackend.waitFor("the new city", () -> "深圳".equals(cityTv.getText().toString()));
    }
}
