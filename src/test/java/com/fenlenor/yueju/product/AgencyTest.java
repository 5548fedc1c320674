package com.fenlenor.yueju.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.OrganizationCenter400PageActivity;
import com.fenlenor.yueju.activity.OrganizationList400Page;
import com.fenlenor.yueju.util.DensityUtil;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import stub.backend.BackendServer;

/** J31: the agency list, then one agency's page with its products. */
@RunWith(RobolectricTestRunner.class)
public class AgencyTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.start(null);
    }

    @Test
    public void anAgencyInTheListOpensItsPageWithItsProducts() throws Exception {
        server.put("GET", "/v400/agency/list/0/1/10", "{\"pageNo\":1,\"pageSize\":10,\"total\":1,\"totalPage\":1,"
                + "\"data\":[{\"agencieId\":7,\"agencieName\":\"Acme Lab\",\"coreCapabilities\":\"clouds\","
                + "\"fieldList\":[{\"name\":\"Cloud\"}]}]}");
        server.put("GET", "/v400/agency/detail/7", "{\"agencieName\":\"Acme Lab\",\"agencieLogoUrl\":\"http://"
                + server.httpHostPort() + "/logo.png\",\"agencieDesc\":\"we build\","
                + "\"fieldList\":[{\"name\":\"Cloud\"}]}");
        server.put("GET", "/v500/product/list/agency/7/1/10", "{\"pageNo\":1,\"pageSize\":10,\"total\":1,\"totalPage\":1,"
                + "\"data\":[{\"productId\":31,\"productName\":\"Acme Store\",\"prodFieldsName\":\"Storage\",\"totalScore\":800}]}");

        OrganizationList400Page list = Robolectric.buildActivity(OrganizationList400Page.class).setup().get();
        final LinearLayout rows = (LinearLayout) list.findViewById(R.id.origanization_vertical_list_layout);
        TestBackend.waitFor("the agency list", () -> rows.getChildCount() == 1);
        ViewGroup row = (ViewGroup) rows.getChildAt(0);
        assertEquals("Acme Lab", ((TextView) row.findViewById(R.id.origanization_name_tv)).getText().toString());
        assertEquals("Cloud", ((TextView) row.findViewById(R.id.origanization_tips_1)).getText().toString());

        row.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(OrganizationCenter400PageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("organizationId"));

        OrganizationCenter400PageActivity center = Robolectric.buildActivity(OrganizationCenter400PageActivity.class, next).setup().get();
        final TextView name = (TextView) center.findViewById(R.id.organization_name_tv);
        final LinearLayout products = (LinearLayout) center.findViewById(R.id.ll_organization_product_layout);
        TestBackend.waitFor("the agency's products", () -> products.getChildCount() == 1);
        assertEquals("Acme Lab", name.getText().toString());
        assertEquals("Acme Store", ((TextView) products.getChildAt(0).findViewById(R.id.product_name_tv)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLogoAlreadyAsTallAsItIsShownStaysDrawable() throws Exception {
        int height = DensityUtil.dip2px(RuntimeEnvironment.getApplication(), 58.6f);
        File logo = File.createTempFile("logo", ".png");
        logo.deleteOnExit();
        ImageIO.write(new BufferedImage(2 * height, height, BufferedImage.TYPE_INT_RGB), "png", logo);
        server.put("GET", "/v400/agency/list/0/1/10", "{\"pageNo\":1,\"pageSize\":10,\"total\":1,\"totalPage\":1,"
                + "\"data\":[{\"agencieId\":7,\"agencieName\":\"Acme Lab\",\"fieldList\":[]}]}");
        server.put("GET", "/v400/agency/detail/7", "{\"agencieName\":\"Acme Lab\",\"agencieLogoUrl\":\"file://"
                + logo.getPath() + "\",\"fieldList\":[]}");
        server.put("GET", "/v500/product/list/agency/7/1/10", "{\"pageNo\":1,\"pageSize\":10,\"total\":0,\"totalPage\":0,\"data\":[]}");

        OrganizationList400Page list = Robolectric.buildActivity(OrganizationList400Page.class).setup().get();
        final LinearLayout rows = (LinearLayout) list.findViewById(R.id.origanization_vertical_list_layout);
        TestBackend.waitFor("the agency list", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        OrganizationCenter400PageActivity center = Robolectric.buildActivity(OrganizationCenter400PageActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        final ImageView photo = (ImageView) center.findViewById(R.id.organization_photo_iv);
        TestBackend.waitFor("the logo", () -> photo.getDrawable() instanceof BitmapDrawable);
        // already at the shown height, the scaled logo is the loaded one: it must not be recycled
        assertFalse(((BitmapDrawable) photo.getDrawable()).getBitmap().isRecycled());
    }
}
