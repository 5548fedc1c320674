/*
 * Full-screen gallery for image URLs passed as "img_list", starting at "pos", with a
 * "current/total" title updated on each page change. A single tap starts a 300 ms timer that
 * closes the screen through TimeHandler; a second tap within that window cancels it and the screen
 * stays. A bottom share panel sends the current page's image, fetched as a Bitmap on a worker
 * thread, to one of two SocialStageUtil share methods. When the "case" extra is non-empty, an
 * orientation listener locks the screen to portrait or either landscape based on the sensor angle.
 */
package com.fenlenor.yueju.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.util.AnimUtils;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.util.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.GalleryWidget.UrlPagerAdapter;

public class SeeProductDetailPicPageActivity extends BaseActivity {

    // 标题文本
    private TextView titleTv;
    // 多图浏览容器
    private GalleryViewPager mViewPager;
    // 多图浏览集合
    private ArrayList<String> curImageList;
    // 当前的图片位置
    private int curSelectedImagePosition = 0;
    /**
     * Non-null only while a single-tap close is pending. The click listener uses this to tell a
     * first tap from a second.
     */
    private Timer mClickTimer;
    /**
     * Created in onCreate on the main thread, so finish() runs there instead of on the Timer's
     * thread.
     */
    private Handler mTimerHandler = null;

    // 分享
    private RelativeLayout rlBottomShareLayout;
    /**
     * Overlay behind the share panel; tapping it slides the panel back down.
     */
    private RelativeLayout sharePopLayout;
    // 分享弹框布局
    private LinearLayout sharePopBottomLayout;
    private RelativeLayout wxFriendsShareBtnLayout;
    private RelativeLayout wxShareBtnLayout;

    private RelativeLayout contentLayout;

    private OrientationEventListener mOrientationListener;

    /**
     * Last snapped angle, one of 0, 90, 180 or 270. It is static, so it is shared by all
     * instances, and it keeps its old value when a reading falls between snap windows.
     */
    private static int orientation;

    /**
     * Only whether this is empty is used, to decide on sensor-driven rotation.
     */
    private String productCase;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            int orientation = newConfig.orientation;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The listener exists only when the "case" extra was non-empty.
        if (null != mOrientationListener) {
            mOrientationListener.disable();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_productdetail_pic_page);

        titleTv = (TextView) findViewById(R.id.title_tv);

        mTimerHandler = new TimeHandler();

        productCase = getIntent().getStringExtra("case");

        if(!TextUtils.isEmpty(productCase)) {
            mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {

                @Override
                public void onOrientationChanged(int rotation) {
                    // Skips readings for which the sensor reports no usable angle.
                    if (rotation == ORIENTATION_UNKNOWN) {
                        return;
                    }

                    // Snaps only within 10 degrees of a right angle. For example, 355 gives 0 and
                    // 95 gives 90, while 45 returns early and the current lock stays.
                    if (rotation > 350 || rotation < 10) {
                        orientation = 0;
                    } else if (rotation > 80 && rotation < 100) {
                        orientation = 90;
                    } else if (rotation > 170 && rotation < 190) {
                        orientation = 180;
                    } else if (rotation > 260 && rotation < 280) {
                        orientation = 270;
                    } else {
                        return;
                    }

                    // 0 and 180 both lock to plain portrait; 90 maps to reverse landscape and 270
                    // to landscape.
                    if (orientation == 0 || orientation == 180) {
                        SeeProductDetailPicPageActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if (orientation == 90) {
                        SeeProductDetailPicPageActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    } else if (orientation == 270) {
                        SeeProductDetailPicPageActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }

            };

            // The listener is enabled only when the device can report orientation, so otherwise
            // the screen never rotates from sensor input.
            if (mOrientationListener.canDetectOrientation()) {
                mOrientationListener.enable();
            } else {
                mOrientationListener.disable();
            }
        }
        // 取出参数内容
        Bundle bundle = getIntent().getExtras();
        // Without extras, no adapter is set and the title keeps its layout text.
        if (bundle != null) {
            // 图片集合
            curImageList = (ArrayList<String>) bundle.getSerializable("img_list");

            // 选中图片位置
            int curPos = bundle.getInt("pos");
            curSelectedImagePosition = curPos;

            if (null != curImageList) {

                // Shown as one-based. For example, pos 2 in a list of 5 gives "3/5".
                titleTv.setText(new StringBuilder().append(curPos + 1).append("/").append(curImageList.size()).toString());

                // 图片adapter初始化
                UrlPagerAdapter pagerAdapter = new UrlPagerAdapter(SeeProductDetailPicPageActivity.this,
                        curImageList, "");

                mViewPager = (GalleryViewPager) findViewById(R.id.gallery_view_pager);
                // Keeps one page on each side of the current one loaded.
                mViewPager.setOffscreenPageLimit(1);

                mViewPager.setAdapter(pagerAdapter);
                // First tap: starts a timer that closes the screen after 300 ms. Second tap before
                // it fires: cancels and clears the timer, so the next tap starts over.
                mViewPager.setOnItemClickListener(new GalleryViewPager.OnItemClickListener() {

                    @Override
                    public void onItemClicked(View view, int position) {
                        if (null != mClickTimer) {
                            mClickTimer.cancel();
                            mClickTimer = null;

                        } else {
                            mClickTimer = new Timer();
                            mClickTimer.schedule(new Task(), 300);
                        }
                    }
                });

                // Keeps curSelectedImagePosition and the title in step with swipes.
                mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int arg0) {
                        curSelectedImagePosition = arg0;
                        titleTv.setText(
                                new StringBuilder().append(arg0 + 1).append("/").append(curImageList.size()).toString());

                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }

                });

                // 选中当前选择的位置
                mViewPager.setCurrentItem(curPos);
            }
        }

        // 分享按钮
        RelativeLayout btn = (RelativeLayout) findViewById(R.id.share_btn);
        // The layouts this animates are looked up just below. That works because the fields are
        // only read when the button is tapped, after onCreate has finished.
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 从下到上弹出动画
                AnimUtils.startBottomPopAnimUp(rlBottomShareLayout, sharePopLayout);
            }
        });

        sharePopLayout = (RelativeLayout) findViewById(R.id.share_pop_layout);
        sharePopBottomLayout = (LinearLayout) findViewById(R.id.share_pop_bottom_layout);
        wxShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_share_btn_layout);
        wxFriendsShareBtnLayout = (RelativeLayout) findViewById(R.id.wx_friends_share_btn_layout);
        rlBottomShareLayout = (RelativeLayout) findViewById(R.id.rl_bottom_share_layout);

        wxShareBtnLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sharing needs the share app to be installed and supported; otherwise only a
                // toast is shown and the panel stays open.
                if (!SocialStageUtil.isWXAppInstalledAndSupported(SeeProductDetailPicPageActivity.this)) {
                    ToastUtil.show(SeeProductDetailPicPageActivity.this, "您尚未安装微信");
                } else {

                    // Skips the fetch when the gallery has no current page or it has no URL, but
                    // the panel still slides down.
                    if ((mViewPager.mCurrentView != null) && !TextUtils
                            .isEmpty(mViewPager.mCurrentView.imageViewUrl)) {


                        // The Bitmap is fetched on a new thread to keep it off the main thread.
                        // The URL is read again when the thread runs, and a null Bitmap shares
                        // nothing.
                        new Thread(){
                            @Override
                            public void run() {

                                Bitmap bm = Utils.getBitmap(mViewPager.mCurrentView.imageViewUrl);

                                if (null != bm) {
                                    System.out.println("--------ffffffffff----------"+mViewPager.mCurrentView.imageViewUrl+"  "+bm.getHeight());
                                    SocialStageUtil.shareWx(SeeProductDetailPicPageActivity.this, bm);
                                }
                            }
                        }.start();
                    }

                    // The panel closes right away, without waiting for the fetch to finish.
                    AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
                }


            }
        });
        // Same flow as the share button above, but it ends in shareWxFriends.
        wxFriendsShareBtnLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!SocialStageUtil.isWXAppInstalledAndSupported(SeeProductDetailPicPageActivity.this)) {
                    ToastUtil.show(SeeProductDetailPicPageActivity.this, "您尚未安装微信");
                } else {

                    if ((mViewPager.mCurrentView != null) && !TextUtils
                            .isEmpty(mViewPager.mCurrentView.imageViewUrl)) {

                        new Thread(){
                            @Override
                            public void run() {

                                Bitmap bm = Utils.getBitmap(mViewPager.mCurrentView.imageViewUrl);
                                if (null != bm) {
                                    SocialStageUtil.shareWxFriends(SeeProductDetailPicPageActivity.this, bm);
                                }
                            }
                        }.start();
                    }

                    AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
                }
            }
        });

        // Tapping outside the panel closes it with the same slide-down animation.
        sharePopLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnimUtils.startBottomPopAnimDown(rlBottomShareLayout, sharePopLayout);
            }
        });

    }

    /**
     * Runs on the Timer's background thread, so it only posts message 0 and leaves finish() to the
     * main-thread handler.
     */
    private class Task extends TimerTask {
        @Override
        public void run() {
            mTimerHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Any message closes the screen. Only Task sends one, after the 300 ms single-tap delay.
     */
    private class TimeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
