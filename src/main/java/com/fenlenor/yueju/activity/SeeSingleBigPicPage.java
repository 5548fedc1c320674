/*
 * Shows one image full-screen. The URL comes from the "imgUrl" extra of the launching intent, and
 * a zoomable TouchImageView2 is created in code, sized to fill the big_img_layout container, and
 * handed to the shared AppContent.IMAGE_LOADER for loading.
 */
package com.fenlenor.yueju.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.AppContent;

import ru.truba.touchgallery.TouchView.TouchImageView2;

/**
 * 查看大图界面
 */
public class SeeSingleBigPicPage extends BaseActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_single_big_pic_page);

        Bundle bundle = getIntent().getExtras();
        String imgUrl = "";
        if (bundle != null) {
            // If the extras lack an "imgUrl" key, getString returns null in place of the empty
            // default.
            imgUrl = bundle.getString("imgUrl");
        }

        RelativeLayout rl = (RelativeLayout) findViewById(R.id.big_img_layout);
        TouchImageView2 mImageView = new TouchImageView2(SeeSingleBigPicPage.this);
        // MATCH_PARENT in both directions makes the image view cover the whole RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mImageView.setLayoutParams(params);
        AppContent.IMAGE_LOADER.displayImage(imgUrl, mImageView, null, null);
        rl.addView(mImageView);

    }
}
