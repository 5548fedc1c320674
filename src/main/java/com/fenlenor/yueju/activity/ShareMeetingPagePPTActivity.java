/*
 * Shows the images of a shared gathering or topic in a landscape MyGallery backed by
 * ShareMeetingPagePPTAdapter, and logs analytics event "550" on each resume.
 */
package com.fenlenor.yueju.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.ShareMeetingPagePPTAdapter;
import com.fenlenor.yueju.views.MyGallery;

/**
 * desc：约聚、主题分享图片列表
 */
public class ShareMeetingPagePPTActivity extends BaseActivity {
    private MyGallery gallery;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Landscape is fixed before the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_share_meeting_page_ppt_activity);
        gallery = (MyGallery) findViewById(R.id.ppt_gallery_view);
        ShareMeetingPagePPTAdapter adapter = new ShareMeetingPagePPTAdapter(
                this);

        gallery.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "550");
    }
}
