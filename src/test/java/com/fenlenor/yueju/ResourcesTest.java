package com.fenlenor.yueju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** Every R.java entry that the packed resource table holds has the same type and name there. */
    @Test
    public void rJavaMatchesThePackedResourceTable() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int matched = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type.getSimpleName().equals("styleable")) {
                continue;
            }
            for (Field f : type.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) {
                    continue;
                }
                int value = f.getInt(null);
                String name;
                try {
                    name = res.getResourceName(value);
                } catch (Resources.NotFoundException e) {
                    continue;
                }
                String expected = "com.fenlenor.yueju:" + type.getSimpleName() + "/" + f.getName();
                String actual = res.getResourcePackageName(value) + ":" + res.getResourceTypeName(value)
                        + "/" + res.getResourceEntryName(value).replace('.', '_');
                assertEquals(String.format("0x%08x %s", value, name), expected, actual);
                matched++;
            }
        }
        assertTrue("too few resources matched: " + matched, matched > 2000);
    }

    /** The splash guide's page layout inflates with the view its adapter looks up. */
    @Test
    public void inflatesALayoutTheCodeUses() {
        View page = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.adapter_loading_page_item, null);
        assertNotNull(page);
        assertTrue(page.findViewById(R.id.guide_img) instanceof ImageView);
    }
}
