/*
 * Runs the startup screen: it checks the app version with the server, then goes straight to the
 * main page, shows a first-run guide gallery, or offers or forces an update download. Server
 * results arrive through overridden callbacks of the base activity, and a background thread
 * started in onCreate begins the version check after a short pause. A stored "firstinstall" value
 * equal to showGuideTag marks the guide as already seen. Updates download on a worker thread that
 * sends progress to downLoadApkHandler on the UI side, and installation goes ahead only when the
 * downloaded archive has this app's package name and signatures.
 */
package com.fenlenor.yueju.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.LoadingPageGalleryAdapter;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.AppVersionInfoBean;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.util.AlertDialogHavaTitleSingleBtnUtil;
import com.fenlenor.yueju.util.AlertDialogHavaTitleUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.PublicBackBitmap;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.views.MyGallery;
import com.fenlenor.yueju.views.MyProgressView2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public class LoadingPageActivity extends BaseActivity {

    /**
     * Compared with the stored "firstinstall" value to decide whether the guide has been seen;
     * onCreate replaces it with AppParams.curAppVersion, so the guide shows again once for each
     * new version string.
     */
    private static String showGuideTag = "1.0.0";
    private Gson gson;
    private ImageView loadingIv;
    private RelativeLayout guideSelectionLayout;
    /**
     * Written by the gallery's onItemSelected listener and read by galleryHandler to decide
     * whether a right key press ends the guide.
     */
    private int indexPageSelectedPosition = 0;
    /**
     * Set by checkJump from the jump code and parameter of a VIEW intent.
     */
    private String code;
    private String param;
    private Intent intent;

    private RelativeLayout downLoadAppLayout;
    private RelativeLayout downLoadAppPopLayout;
    private MyProgressView2 downLoadAppProgressView;
    /**
     * Content-Length of the update download, set by the worker thread before its first progress
     * message and read by downLoadApkHandler to compute percentages.
     */
    private long fileLength;
    private TextView tvDownloadProgress;
    private TextView tvDownloadMax;
    private TextView tvInstallVersionCode;
    private RelativeLayout rlInstallLayout;
    /**
     * Pixel margins computed from dp in onCreate and used only to place the download progress bar.
     */
    private int leftMargin;
    private int topMargin;
    /**
     * Holds the "close download?" dialog opened from the cancel button, so that the completion
     * message can dismiss it if it is still showing.
     */
    private AlertDialogHavaTitleUtil cancelBtnOnclickListener;
    /**
     * Target file of the current download, set by startDownLoadApp; the install button does
     * nothing while it is null.
     */
    private File saveApkFile;

    /**
     * 注册推送
     */
    private Handler jpushHandler = new Handler() {
        // Binds the push alias on the UI thread; message 0 is posted only by the alias callbacks,
        // after a 60-second delay, when JPush reports result code 6002.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The retry reads the uid from the global user info rather than from the
                    // message, so it is skipped if no user info with a uid is cached by then;
                    // another 6002 result schedules another retry a minute later.
                    if (AppContent.USER_DETIALS_INFO != null && AppContent.USER_DETIALS_INFO.getUserInfo().getUid() != null) {
                        JPushInterface.setAliasAndTags(LoadingPageActivity.this, AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), null,
                                new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int responseCode, String alias, Set<String> tags) {
                                        System.out.println("JPushInterface :" + responseCode);
                                        switch (responseCode) {
                                            case 0:
                                                System.out.println("JPushInterface : 绑定成功");
                                                break;
                                            case 6002:
                                                System.out.println("JPushInterface : 发送超时,正重新发送");
                                                System.out.println("JPUSH 发送超时,正重新发送");
                                                jpushHandler.sendEmptyMessageDelayed(0, 1000 * 60);
                                                break;
                                        }
                                    }

                                });
                    }

                    break;
                default:
                    break;
            }
        }

    };

    private Handler downLoadApkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 carries the byte count read so far as a boxed long; message 1 signals that
            // the download finished.
            switch (msg.what) {
                case 0:
                    long curPercent = (long) msg.obj;
                    // Multiplying before dividing keeps integer division from returning 0:
                    // 2,500,000 of 10,000,000 bytes gives 100 * 2,500,000 / 10,000,000 = 25.
                    int percent = (int) (100 * curPercent / fileLength);

                    downLoadAppProgressView.setCurPercent(percent);
                    System.out.println("===>：：： " + percent + "  " + fileLength);
                    tvDownloadProgress.setText(percent + "%");
                    // Sizes are shown in units of 1024 * 1000 bytes and truncated, so 10,000,000
                    // bytes shows as 10,000,000 / 1,024,000 = 9 M.
                    int currentProgressM = (int) (curPercent / (1024 * 1000));
                    int totalM = (int) (fileLength / (1024 * 1000));
                    tvDownloadMax.setText(currentProgressM + "M/" + totalM + "M");
                    break;
                case 1:
                    // The cancel dialog exists only if the user tapped cancel during the download,
                    // so it is dismissed only when present; then the install panel is revealed.
                    if (cancelBtnOnclickListener != null) {
                        cancelBtnOnclickListener.cancelDialog();
                    }
                    rlInstallLayout.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
        }
    };

    private MyGallery guideGallery;
    private LoadingPageGalleryAdapter guideGalleryAdapter;

    private Handler galleryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 carries an int key code in obj, sent by the gallery that received this
            // handler in onCreate.
            switch (msg.what) {
                case 0:
                    int kEvent = (int) msg.obj;
                    System.out.println("galleryHandler : " + kEvent);
                    System.out.println("galleryHandler : " + indexPageSelectedPosition);
                    // A right key press while position 1 is selected ends the guide; saving the
                    // current version tag under "firstinstall" keeps the guide from showing again
                    // for this version.
                    if (kEvent == KeyEvent.KEYCODE_DPAD_RIGHT && indexPageSelectedPosition == 1) {
                        HashMap<String, String> saveMap = new HashMap<String, String>();
                        saveMap.put("firstinstall", showGuideTag);
                        SharedUtil.saveSharedData(LoadingPageActivity.this, saveMap);

                        startActivity(new Intent(LoadingPageActivity.this, Index400PageActivity.class));
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * On network error code 36 the screen moves on to the main page, but only if the guide was
     * already seen; any other code, or an unseen guide, leaves the screen as it is.
     */
    @Override
    public void requestNetWorkErr(int responseCode) {
        super.requestNetWorkErr(responseCode);
        if (responseCode == 36) {
            String showGuidTagStr = SharedUtil.getShareData(this, "firstinstall");
            if (showGuidTagStr.equals(showGuideTag)) {
                startActivity(new Intent(LoadingPageActivity.this, Index400PageActivity.class));
                finish();
            }
        }
    }

    /**
     * Caches the user info both in AppContent and as JSON under "login_user_detail_info", reveals
     * the guide in place of the loading image, and binds the push alias to the user's uid.
     */
    @Override
    public void responseGetUserInfo400(UserInfo400ResponseBean userDetialsInfo) {
        super.responseGetUserInfo400(userDetialsInfo);
        if (userDetialsInfo != null) {
            final String aliaString = userDetialsInfo.getUserInfo().getUid();

            // Assigned before the alias is bound because a 6002 retry in jpushHandler reads the
            // uid from this global, not from aliaString.
            AppContent.USER_DETIALS_INFO = userDetialsInfo;
            HashMap<String, String> saveMap = new HashMap<String, String>();
            saveMap.put("login_user_detail_info", gson.toJson(AppContent.USER_DETIALS_INFO));
            SharedUtil.saveSharedData(LoadingPageActivity.this, saveMap);

            guideGallery.setVisibility(View.VISIBLE);
            loadingIv.setVisibility(View.GONE);

            JPushInterface.setAliasAndTags(this, aliaString, null,
                    new TagAliasCallback() {
                        @Override
                        public void gotResult(int responseCode, String alias, Set<String> tags) {
                            System.out.println("JPushInterface :" + responseCode);
                            switch (responseCode) {
                                case 0:
                                    System.out.println("JPushInterface : 绑定成功");
                                    break;
                                case 6002:
                                    System.out.println("JPushInterface : 发送超时,正重新发送");
                                    System.out.println("JPUSH 发送超时,正重新发送");
                                    jpushHandler.sendEmptyMessageDelayed(0, 1000 * 60);
                                    break;
                            }
                        }

                    });


        }
    }

    @Override
    public void responseMeta(int responseCode, Meta meta) {
        super.responseMeta(responseCode, meta);
        System.out.println("LoadingPageActivity : " + responseCode);
        System.out.println("LoadingPageActivity : " + meta);
        if (responseCode == 162) {
            httpClient.getUserInfo400("0");
        }
    }

    /**
     * Decides the next step from the version answer: with no info, no download flag, or flag "0"
     * there is no update, and the screen either moves on or shows the guide; otherwise it shows an
     * update dialog.
     */
    @Override
    public void responseGetAppVersionInfo(final AppVersionInfoBean versionInfo) {
        super.responseGetAppVersionInfo(versionInfo);
        if (versionInfo != null) {
            System.out.println("VersionInfo == > " + versionInfo);
        }
        if (versionInfo == null || versionInfo.getDownloadFlag() == null || versionInfo.getDownloadFlag().equals("0")) {
            String showGuidTagStr = SharedUtil.getShareData(this, "firstinstall");
            if (showGuidTagStr.equals(showGuideTag)) {
                startActivity(new Intent(LoadingPageActivity.this, Index400PageActivity.class));
                finish();
            } else {
                // With no update and an unseen guide, a saved non-empty token leads to a request
                // to delete the push alias instead of showing the guide at once; an empty or
                // missing token shows the guide directly.
                AppContent.SAVE_USER_TOKEN = SharedUtil.getShareData(this, "token");

                System.out.println("AppContent.SAVE_USER_TOKEN " + AppContent.SAVE_USER_TOKEN);
                if (AppContent.SAVE_USER_TOKEN != null && !AppContent.SAVE_USER_TOKEN.equals("")) {
                    httpClient.deleteJpushAlias();
                } else {
                    guideGallery.setVisibility(View.VISIBLE);
                    loadingIv.setVisibility(View.GONE);
                }
            }
        } else {
            // The info is stored globally and its url and content are given non-null defaults so
            // that the dialog text and the download never receive null strings.
            AppContent.VERSION_INFO = versionInfo;
            if (versionInfo.getUrl() == null) {
                versionInfo.setUrl("http://www.baidu.com");
            }
            if (versionInfo.getContent() == null) {
                versionInfo.setContent("");
            }

            if (versionInfo.getDownloadFlag().equals("0")) {
                String showGuidTagStr = SharedUtil.getShareData(this, "firstinstall");
                if (showGuidTagStr.equals(showGuideTag)) {
                    startActivity(new Intent(LoadingPageActivity.this, Index400PageActivity.class));
                    finish();
                } else {
                    guideGallery.setVisibility(View.VISIBLE);
                    loadingIv.setVisibility(View.GONE);
                }
            } else if (versionInfo.getForceUpdateFlag().equals("0")) {
                new AlertDialogHavaTitleUtil(this).seContent("易选型此版本新特性：\n" + versionInfo.getContent()).seTitle("有新版本啦！").confirmBtnOnclickListener(new DialogConfirmBtnClick() {

                    @Override
                    public void click() {
                        tvInstallVersionCode.setText(versionInfo.getServerVersion());
                        startDownLoadApp(versionInfo.getUrl(), versionInfo.getServerVersion());
                    }
                }).setConfirmBtnText("立即更新").setCancelText("忽略此版本").show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {

                    @Override
                    public void click() {
                        String showGuidTagStr = SharedUtil.getShareData(LoadingPageActivity.this, "firstinstall");
                        if (showGuidTagStr.equals(showGuideTag)) {
                            startActivity(new Intent(LoadingPageActivity.this, Index400PageActivity.class));
                            finish();
                        } else {
                            guideGallery.setVisibility(View.VISIBLE);
                            loadingIv.setVisibility(View.GONE);
                        }
                    }
                }).setCancelOnTouchOutside();
            } else {
                // Any other force-update flag shows a single-button dialog whose only action
                // starts the download, so this screen offers no way onward without updating.
                new AlertDialogHavaTitleSingleBtnUtil(this).seContent("为了使用我们的新功能，您必须升级到最新版本。\n\n易选型此版本新特性：\n" + versionInfo.getContent()).seTitle("有新版本啦！ ").setCancelText("立即更新").show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {

                    @Override
                    public void click() {
                        tvInstallVersionCode.setText(versionInfo.getServerVersion());
                        startDownLoadApp(versionInfo.getUrl(), versionInfo.getServerVersion());
                    }
                }).setCancelOnTouchOutside();

            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // checkJump runs first so that deep-link values from the launching intent reach
        // AppContent, and showGuideTag is replaced before any server callback compares it with the
        // stored value.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_page);

        topMargin = DensityUtil.dip2px(this, 38.5f);
        leftMargin = DensityUtil.dip2px(this, 29.3f);

        checkJump();
        gson = new Gson();
        showGuideTag = AppParams.curAppVersion;

        AppContent.init(this);
        AppParams.init(getWindowManager(), this);
        PublicBackBitmap.init(LoadingPageActivity.this);
        // Extra screen width beyond 360 dp adds half of the difference to 80 dp, and a narrower
        // screen subtracts half: 320 dp gives 80 - 20 = 60, 400 dp gives 100, and anything below
        // 200 dp is clamped to 0.
        int loadingLayoutMargin = (int) (80f - ((360f - AppParams.SCREEN_WIDTH_DP) / 2f));
        if (loadingLayoutMargin < 0) {
            loadingLayoutMargin = 0;
        }
        LoadingLayout.LOADING_MARGIN = DensityUtil.dip2px(this, loadingLayoutMargin);

        Bitmap bit = BitmapFactory.decodeResource(getResources(), R.drawable.user_contact_progress_bar_1);//前景色
        Bitmap bgBit = BitmapFactory.decodeResource(getResources(), R.drawable.user_contact_progress_bar_0);//背景色


        RelativeLayout rlCancleDownload = (RelativeLayout) findViewById(R.id.rl_cancle_download);
        // The confirm action ("continue download") is left empty; closing hides the download panel
        // and goes to the main page.
        rlCancleDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is kept in a field so that downLoadApkHandler can dismiss it if the
                // download finishes while it is open.
                cancelBtnOnclickListener = new AlertDialogHavaTitleUtil(LoadingPageActivity.this)
                        .seContent("不更新新版本，将无法体验新版本的功能和优化，建议更新").seTitle("是否关闭下载")
                        .setCancelText("关闭下载")
                        .setConfirmBtnText("继续下载")
                        .confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                            @Override
                            public void click() {

                            }
                        }).show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {

                            @Override
                            public void click() {
                                downLoadAppLayout.setVisibility(View.GONE);
                                startActivity(new Intent(LoadingPageActivity.this, Index400PageActivity.class));
                                finish();
                            }
                        });
            }
        });

        tvDownloadProgress = (TextView) findViewById(R.id.tv_download_progress);
        tvDownloadMax = (TextView) findViewById(R.id.tv_download_max);

        tvInstallVersionCode = (TextView) findViewById(R.id.tv_install_version_code);
        rlInstallLayout = (RelativeLayout) findViewById(R.id.rl_install_layout);


        TextView tvCancleInstall = (TextView) findViewById(R.id.tv_cancle_install);
        // Declining the install hides both panels and continues to the main page without
        // installing.
        tvCancleInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downLoadAppLayout.setVisibility(View.GONE);
                rlInstallLayout.setVisibility(View.GONE);
                startActivity(new Intent(LoadingPageActivity.this, Index400PageActivity.class));
                finish();
            }
        });

        TextView tvInstall = (TextView) findViewById(R.id.tv_install);
        tvInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The installer is started before the process ends, and only for a downloaded file
                // that passes the package-name and signature check; a file that fails leaves the
                // panel showing with no effect.
                if (saveApkFile != null && isSignedLikeThisApp(saveApkFile)) {
                    openFile(saveApkFile);
                    LorvatecMonitorAgent.getInstance().onKillProcess(LoadingPageActivity.this);
                    // Every activity in ACTIVITY_LIST is finished before the process is killed, so
                    // no screen is restored from this task afterwards.
                    for (Activity activity : ACTIVITY_LIST) {
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });

        downLoadAppLayout = (RelativeLayout) findViewById(R.id.down_load_app_layout);
        downLoadAppPopLayout = (RelativeLayout) findViewById(R.id.down_load_pop_layout);
        // The progress bar is 300 x 5 dp, placed below the update tips text with the dp-based
        // margins computed above.
        downLoadAppProgressView = new MyProgressView2(this, bit, bgBit);
        RelativeLayout.LayoutParams downLoadAppProgressViewParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(this, 300), DensityUtil.dip2px(this, 5));
        downLoadAppProgressViewParams.addRule(RelativeLayout.BELOW, R.id.tv_update_tips);
        downLoadAppProgressViewParams.topMargin = topMargin;
        downLoadAppProgressViewParams.leftMargin = leftMargin;
        downLoadAppProgressViewParams.rightMargin = leftMargin;
        downLoadAppPopLayout.addView(downLoadAppProgressView, downLoadAppProgressViewParams);

        loadingIv = (ImageView) findViewById(R.id.loading_iv);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loadingIv.getLayoutParams();
        // The loading image and the gallery are both sized from a 750 x 1334 source scaled by
        // IMG_SOURCE_SCREEN_RATIO, so they cover the same area.
        params.width = (int) (750 * AppParams.IMG_SOURCE_SCREEN_RATIO);
        params.height = (int) (1334 * AppParams.IMG_SOURCE_SCREEN_RATIO);

        loadingIv.setLayoutParams(params);

        guideGallery = (MyGallery) findViewById(R.id.guide_gallery);
        guideGallery.setHandler(galleryHandler);

        params = (RelativeLayout.LayoutParams) guideGallery.getLayoutParams();
        params.width = (int) (750 * AppParams.IMG_SOURCE_SCREEN_RATIO);
        params.height = (int) (1334 * AppParams.IMG_SOURCE_SCREEN_RATIO);

        guideGallery.setLayoutParams(params);
        guideGalleryAdapter = new LoadingPageGalleryAdapter(this);
        guideGallery.setAdapter(guideGalleryAdapter);
        guideGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the adapter's last page ends the guide the same way as the right key in
                // galleryHandler: it saves the version tag and opens the main page.
                if (guideGalleryAdapter.isLast(position)) {
                    HashMap<String, String> saveMap = new HashMap<String, String>();
                    saveMap.put("firstinstall", showGuideTag);
                    SharedUtil.saveSharedData(LoadingPageActivity.this, saveMap);

                    startActivity(new Intent(LoadingPageActivity.this, Index400PageActivity.class));
                    finish();
                }
            }
        });

        guideGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Besides recording the position for galleryHandler, this marks the indicator
                // child with the same index black and every other child gray.
                indexPageSelectedPosition = position;
                for (int i = 0; i < guideSelectionLayout.getChildCount(); i++) {
                    View v = guideSelectionLayout.getChildAt(i);
                    if (i == position) {
                        v.setBackgroundResource(R.drawable.shap_loading_page_circle_black_bg);
                    } else {
                        v.setBackgroundResource(R.drawable.shap_loading_page_circle_gray_bg);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        guideSelectionLayout = (RelativeLayout) findViewById(R.id.guide_selection_point_layout);

        RelativeLayout.LayoutParams guideSelectionLayoutParams = (RelativeLayout.LayoutParams) guideSelectionLayout.getLayoutParams();
        // The indicator strip is 8.854% of the screen height, for example (int) (1920 * 0.08854) =
        // 169 px.
        guideSelectionLayoutParams.height = (int) (AppParams.SCREEN_HEIGHT * 0.08854);
        guideSelectionLayout.setLayoutParams(guideSelectionLayoutParams);

        // The version check is started from a background thread after a 500 ms pause; an
        // interruption only cuts the pause short.
        new Thread() {
            public void run() {
                try {
                    sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                httpClient.checkAppVersion();
            }

        }.start();

        // Prints the device info JSON built by getDeviceInfo.
        System.out.println(getDeviceInfo(this));

        MediaController mc = new MediaController(this);
        mc.setVisibility(View.GONE);


        SharedUtil.getShareData(this, "firstinstall");
    }

    /**
     * For a VIEW intent with a data URI, reads the push_jump_code and push_jump_param query
     * parameters into AppContent, except that a stored code of "login" is kept as it is; returns
     * true only when such a URI was present.
     */
    public boolean checkJump() {
        Intent i_getvalue = getIntent();
        String action = i_getvalue.getAction();

        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = i_getvalue.getData();
            if (uri != null) {
                System.out.println("is jump =====>" + AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE);
                if (AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE != null) {
                    if (!AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE.equals("login")) {
                        AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE = uri.getQueryParameter("push_jump_code");
                        AppContent.SHORT_MESSAGE_PUSH_JUMP_PARAMS = uri.getQueryParameter("push_jump_param");
                    }
                } else {
                    AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE = uri.getQueryParameter("push_jump_code");
                    AppContent.SHORT_MESSAGE_PUSH_JUMP_PARAMS = uri.getQueryParameter("push_jump_param");
                }


                code = AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE;
                param = AppContent.SHORT_MESSAGE_PUSH_JUMP_PARAMS;

                System.out.println("jumpCode ==> " + AppContent.SHORT_MESSAGE_PUSH_JUMP_CODE);
                System.out.println("jumpParams ==> " + AppContent.SHORT_MESSAGE_PUSH_JUMP_PARAMS);

                intent = new Intent();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // JPush onPause and onResume are paired with the activity lifecycle, and each resume also
        // records an analytics event.
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        JPushInterface.onResume(this);
        super.onResume();
        MobclickAgent.onEvent(this, "521");
    }

    /**
     * 下载apk文件
     */
    private void startDownLoadApp(String httpUrl, String verStr) {
        // The file name includes the server version string; the download panel is shown before the
        // worker thread starts, and the thread then reports back only through downLoadApkHandler.
        saveApkFile = new File("/sdcard/yueju_" + verStr + ".apk");
        downLoadAppLayout.setVisibility(View.VISIBLE);
        new Thread() {
            public void run() {
                downLoadFile(httpUrl, saveApkFile);
            }
        }.start();
    }

    //下载文件
    public File downLoadFile(String httpUrl, File file) {
        // Streams the response into the file in 1 KB chunks, posting the byte count before each
        // chunk is written, so the last progress message is one chunk short of the total and
        // message 1 marks completion. Any exception is printed and swallowed, in which case no
        // completion message is sent, and the file is returned either way.
        try {
            file.createNewFile();
            URL url = new URL(httpUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream is = conn.getInputStream();
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            conn.connect();
            long curLength = 0;
            int readNum;
            // Set before the read loop so that the percentages computed by the handler have the
            // total length available.
            fileLength = conn.getContentLength();
            while (true) {
                readNum = is.read(buf);
                // InputStream.read returns -1 at end of stream; the loop also stops on a
                // zero-length read.
                if (readNum <= 0) {
                    break;
                }
                System.out.println("===>>>>>" + curLength + "/" + fileLength + "==" + (100 * curLength / fileLength));
                downLoadApkHandler.sendMessage(downLoadApkHandler.obtainMessage(0, curLength));
                fos.write(buf, 0, readNum);
                curLength += readNum;
            }
            conn.disconnect();
            fos.close();
            is.close();
            downLoadApkHandler.sendMessage(downLoadApkHandler.obtainMessage(1, file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Returns false when the archive cannot be parsed, carries no signatures, or has a package
     * name other than this app's; otherwise it compares the archive's signature array, element by
     * element and in order, with the installed package's. Any exception also yields false.
     */
    private boolean isSignedLikeThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void openFile(File file) {
        // Asks the system to handle a file URI with the APK MIME type; NEW_TASK starts the
        // handling activity in its own task.
        Intent intent = new Intent();
        // 执行动作
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }


    // 打开网址
    protected void openBrower(String urlStr) {
        // Opens the URL with whatever activity handles a VIEW intent for that URI.
        Uri uri = Uri.parse(urlStr);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @SuppressLint("NewApi")
    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission(
                    permission) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(
                    permission,
                    context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 获取当前手机硬件信息
     *
     * @param context
     * @return
     */
    public static String getDeviceInfo(Context context) {
        // Builds a JSON object with "mac" and "device_id"; the device id falls back from the
        // telephony device id (read only with READ_PHONE_STATE) to the MAC address and then to
        // ANDROID_ID whenever the previous one is empty. Any exception gives null.
        try {
            JSONObject json = new JSONObject();
            //下面 拿某些 硬件信息
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = null;
            if (checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                device_id = tm.getDeviceId();
            }
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            json.put("mac", mac);
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
