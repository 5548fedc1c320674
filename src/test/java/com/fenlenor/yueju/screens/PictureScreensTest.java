package com.fenlenor.yueju.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.TestBackend;
import com.fenlenor.yueju.activity.ImageSelectorActivity;
import com.fenlenor.yueju.activity.SeeBigPicPageActivity;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import stub.backend.BackendServer;

/** Issue 13: the big-picture viewer and the multi-picture selector of the meeting publish page. */
@RunWith(RobolectricTestRunner.class)
public class PictureScreensTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start(null);
    }

    @Test
    public void theViewerOpensAtTheTappedPictureAndCountsThePages() throws Exception {
        // As the meeting pages open it: the pictures, the tapped position and where they come from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeeBigPicPageActivity.class);
        intent.putExtra("img_list", new ArrayList<String>(Arrays.asList("a.png", "b.png", "c.png")));
        intent.putExtra("pos", 1);
        intent.putExtra("from_type", "oss");
        SeeBigPicPageActivity viewer = Robolectric.buildActivity(SeeBigPicPageActivity.class, intent).setup().get();
        TextView title = (TextView) viewer.findViewById(R.id.title_tv);
        GalleryViewPager pager = (GalleryViewPager) viewer.findViewById(R.id.gallery_view_pager);
        assertEquals("2/3", title.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        assertEquals("3/3", title.getText().toString());

        // A chat picture comes alone with the row's position: the viewer shows it as 1/1.
        intent.putExtra("img_list", new ArrayList<String>(Arrays.asList("chat.png")));
        intent.putExtra("pos", 5);
        intent.putExtra("from_type", "chat");
        viewer = Robolectric.buildActivity(SeeBigPicPageActivity.class, intent).setup().get();
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void theSelectorHandsThePickedPicturesBackThroughItsStatics() throws Exception {
        // Two pictures in the phone's gallery, the newer one first.
        android.content.ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        android.content.ContentValues picture = new android.content.ContentValues();
        picture.put(MediaStore.Images.Media.DISPLAY_NAME, "old.jpg");
        picture.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
        picture.put(MediaStore.Images.Media.DATE_MODIFIED, 100L);
        media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
        picture.put(MediaStore.Images.Media.DISPLAY_NAME, "new.jpg");
        picture.put(MediaStore.Images.Media.DATE_MODIFIED, 200L);
        media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
        ImageSelectorActivity.SELECT_PIC_COUNT = 0;
        ImageSelectorActivity.SELECT_OK = false;

        ImageSelectorActivity selector = Robolectric.buildActivity(ImageSelectorActivity.class).setup().get();
        GridView grid = (GridView) selector.findViewById(R.id.gridView1);
        shadowOf(grid).populateItems();
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        selector.findViewById(R.id.next_txt).performClick();

        assertTrue(ImageSelectorActivity.SELECT_OK);
        assertEquals(1, ImageSelectorActivity.FILE_PATH_LIST.size());
        assertTrue(ImageSelectorActivity.FILE_PATH_LIST.get(0).contains("DCIM/old"));
        assertTrue(selector.isFinishing());
        ImageSelectorActivity.SELECT_OK = false;
    }
}
