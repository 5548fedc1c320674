package com.fenlenor.yueju.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.AudioDetailPageActivity;
import com.fenlenor.yueju.activity.BaseActivity;
import com.fenlenor.yueju.activity.Index400PageActivity;
import com.fenlenor.yueju.meetingcontentview.MyExpterTalkMessage;
import com.fenlenor.yueju.meetingcontentview.MyInviteRequireMessage;
import com.fenlenor.yueju.meetingcontentview.MySendRequireMesssage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuAlbumMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuBusinessCardsMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuEvaluationDetailMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuGroupHintMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuLiveMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuProductDetailMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuProductReportMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuProductSysMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuSendDemandMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareArticleMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareMeetingMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuShareThemeMessage;
import com.fenlenor.yueju.meetingcontentview.RCYueJuTestPaperMessage;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.YueJuHttpClient2;
import com.fenlenor.yueju.sound.MediaPlayerUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.AppParams;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.PublicBackBitmap;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.SoundUtil;
import com.fenlenor.yueju.views.AudioPlayButtonView;
import com.fenlenor.yueju.views.MyRotateImageView;

import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class YueJuApplication extends Application implements Thread.UncaughtExceptionHandler {
    private static YueJuApplication instance;
    private static Index400PageActivity index400PageActivity;

    private WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
    private Gson gson;
    private YueJuHttpClient httpClient;
    private YueJuHttpClient groupHttpClient;
    private io.rong.imlib.model.Message message;

    public WindowManager.LayoutParams getMywmParams() {
        return wmParams;
    }

    private String lorvaTecAppId = "LORVATEC_APP_ID_PLACEHOLDER";
    private String lorvaTecDebugMode = "false";
    public static String CHANNEL_STR = "and-guanwang";

    public static void setIndex400PageActivity(Index400PageActivity index400PageActivity) {
        YueJuApplication.index400PageActivity = index400PageActivity;
    }

    //处理未捕获的异常
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        System.out.println("uncaughtException");
        SoundUtil.openrMicWithOutToast(getApplicationContext());
        ex.printStackTrace();
        LorvatecMonitorAgent.getInstance().onKillProcess(this);
        //异常退出
        for (Activity activity : BaseActivity.ACTIVITY_LIST) {
            if (activity != null) {
                activity.finish();
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onCreate() {
        Log.d("JPush", "[YueJuApplication] onCreate");
        super.onCreate();

        gson = new Gson();
        //app前后台状态监听
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                appCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        httpClient = new YueJuHttpClient(clientHandler);
        groupHttpClient = new YueJuHttpClient(groupClientHandler);
        //获得渠道号
        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            CHANNEL_STR = String.valueOf(appInfo.metaData.get("UMENG_CHANNEL"));
            CHANNEL_STR = "and-" + CHANNEL_STR;
        } catch (PackageManager.NameNotFoundException e) {
            CHANNEL_STR = "and-guanwang";
            e.printStackTrace();
        }
        //初始化融云SDK
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {
            RongIMClient.init(this);
            try {
                RongIMClient.registerMessageType(MyInviteRequireMessage.class);
                RongIMClient.registerMessageType(MySendRequireMesssage.class);
                RongIMClient.registerMessageType(MyExpterTalkMessage.class);
                RongIMClient.registerMessageType(RCYueJuBusinessCardsMessage.class);
                RongIMClient.registerMessageType(RCYueJuShareArticleMessage.class);
                RongIMClient.registerMessageType(RCYueJuShareMeetingMessage.class);
                RongIMClient.registerMessageType(RCYueJuShareThemeMessage.class);
                RongIMClient.registerMessageType(RCYueJuGroupHintMessage.class);
                RongIMClient.registerMessageType(RCYueJuAlbumMessage.class);
                RongIMClient.registerMessageType(RCYueJuTestPaperMessage.class);
                RongIMClient.registerMessageType(RCYueJuProductDetailMessage.class);
                RongIMClient.registerMessageType(RCYueJuEvaluationDetailMessage.class);
                RongIMClient.registerMessageType(RCYueJuSendDemandMessage.class);
                RongIMClient.registerMessageType(RCYueJuProductSysMessage.class);
                RongIMClient.registerMessageType(RCYueJuLiveMessage.class);
                RongIMClient.registerMessageType(RCYueJuProductReportMessage.class);
            } catch (AnnotationNotFoundException e) {
                e.printStackTrace();
            }
        }
        //融云消息接受监听器
        RongIMClient.setOnReceiveMessageListener(new MyReceiveMessageListener());
        String rongYunToken = SharedUtil.getShareData(getApplicationContext(), "rong_yun_user_token");
        if (!TextUtils.isEmpty(rongYunToken)) {
            this.connect(rongYunToken);
        }
        SharedUtil.cleareLoginTipData(this);
        AppContent.IMAGE_LOADER = ImageLoader.getInstance();
        File tempFilePath = new File("/sdcard/yueju/temp/");
        tempFilePath.mkdirs();
        AppContent.TEMP_FILE_PATH = "/sdcard/yueju/temp/YueJuTempFile";
        File catchFile = new File("/sdcard/yueju/cache");
        catchFile.mkdirs();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(5)
                .discCacheSize(200 * 1024 * 1024) //缓存大小
                .discCacheFileNameGenerator(new Md5FileNameGenerator()) //将保存的时候的URI名称用MD5 加密
                .discCacheFileCount(100) //缓存数量
                .discCache(new UnlimitedDiscCache(catchFile))
                .imageDownloader(new BaseImageDownloader(this, 1000, 30000))
                .memoryCache(new WeakMemoryCache())
                .build();
        AppContent.IMAGE_LOADER.init(config);
        File f = new File("/sdcard/YueJuConfig.properties");
        if (f.exists()) {
            System.out.println("load config file!!");
            Properties prop = new Properties();
            try {
                InputStream in = new BufferedInputStream(new FileInputStream(f));
                prop.load(in);     ///加载属性列表
                lorvaTecAppId = prop.getProperty("LORVATEC_APP_ID");
                lorvaTecDebugMode = prop.getProperty("LORVATEC_DEBUG_MODE");
                AppContent.WX_APP_ID = prop.getProperty("WX_APP_ID");
                AppContent.MEETING_HTTP_SEND_COMMAND_SERVER_IP = prop.getProperty("MEETING_HTTP_SEND_COMMAND_SERVER_IP");
                AppContent.YUE_JU_HTTP_SERVER_IP = prop.getProperty("YUE_JU_HTTP_SERVER_IP");
                AppContent.YUE_JU_IMAGE_URL_TITLE = prop.getProperty("YUE_JU_IMAGE_URL_TITLE");
                AppContent.YUE_JU_TITLE_PIC_TITLE = prop.getProperty("YUE_JU_TITLE_PIC_TITLE");
                AppContent.YUE_JU_IMAGE_UPLOAD_BUCKET_NAME = prop.getProperty("YUE_JU_IMAGE_UPLOAD_BUCKET_NAME");
                AppContent.YUE_JU_VOICE_FIEL_PATH = prop.getProperty("YUE_JU_VOICE_FIEL_PATH");
                YueJuHttpClient.BASE_URL = "https://" + AppContent.YUE_JU_HTTP_SERVER_IP;
                YueJuHttpClient2.BASE_URL = "https://" + AppContent.YUE_JU_HTTP_SERVER_IP;
                AppContent.YUE_JU_TIME_TYPE = prop.getProperty("YUE_JU_TIME_TYPE");
                in.close(); ///关闭流
            } catch (Exception e) {
                System.out.println("EXCEPTION!!!!!");
                e.printStackTrace();
                System.out.println("EXCEPTION!!!!!");
                AppContent.initYueJuParams();
                lorvaTecAppId = "LORVATEC_APP_ID_PLACEHOLDER";
                lorvaTecDebugMode = "false";
            }
        } else {
            AppContent.initYueJuParams();
            lorvaTecAppId = "LORVATEC_APP_ID_PLACEHOLDER";
            lorvaTecDebugMode = "false";
        }
        AppContent.init(this);
        AppParams.init((WindowManager) getSystemService(WINDOW_SERVICE), getApplicationContext());
        PublicBackBitmap.init(this);
        this.instance = this;
        // 在主线程中, 设置崩溃日志捕获
        Thread.setDefaultUncaughtExceptionHandler(this);
        System.out.println("lorvatec params:::  " + lorvaTecAppId + "   " + lorvaTecDebugMode);
        LorvatecMonitorAgent.getInstance().initLorvatec(this, lorvaTecAppId, CHANNEL_STR);
        if ("true".equals(lorvaTecDebugMode)) {
            LorvatecMonitorAgent.getInstance().setDebugMode(this, true);
        } else {
            LorvatecMonitorAgent.getInstance().setDebugMode(this, false);
        }
        //极光推送
        JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);        // 初始化 JPush
        String RegistrationID = JPushInterface.getRegistrationID(this);
        System.out.println("RegistrationID=" + RegistrationID);
        //语音播放初始化
        MediaPlayerUtil.init(getApplicationContext());
        initSoundSuspension(getApplicationContext());
    }

    private static int appCount = 0;
    public static View voiceSuspensionBottomView;
    public static RelativeLayout.LayoutParams voiceSuspensionBottomViewParams;
    public static int voiceSuspensionBottomViewMinHeight = 0;
    public static int voiceSuspensionBottomViewMaxHeight = 0;
    public static AudioPlayButtonView audioPlayBtn;
    public static ImageView closeExpandBtn;
    public static MyRotateImageView voiceCircleBgIv;
    public static TextView voiceSuspensionTitleTv;
    public static TextView voiceSuspensionTimeTv;
    public static RelativeLayout voiceCircleBorderLayout;
    public static RelativeLayout voiceExpandLayout;
    public static RelativeLayout voiceSuspensionLayout;
    public static int startY;
    public static int curY;
    public static int preY;
    private static boolean isTouch = false;

    /**
     * 初始化声音悬浮ui
     * @param c
     */
    public static void initSoundSuspension(Context c) {
        voiceSuspensionBottomViewMinHeight = DensityUtil.dip2px(c, 50f);
        voiceSuspensionBottomViewMaxHeight = AppParams.SCREEN_HEIGHT - voiceSuspensionBottomViewMinHeight - DensityUtil.dip2px(c, 74f) - AppParams.STATUS_BAR_HEIGHT;
        voiceSuspensionLayout = (RelativeLayout) LayoutInflater.from(c).inflate(R.layout.voice_suspension_layout, null);
        voiceSuspensionLayout.setVisibility(View.GONE);
        audioPlayBtn = new AudioPlayButtonView(c);
        RelativeLayout.LayoutParams audioPlayBtnParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(c, 27f), DensityUtil.dip2px(c, 27f));
        audioPlayBtn.setBackgroundColor(Color.TRANSPARENT);
        MediaPlayerUtil.audioPlayBtnView = audioPlayBtn;
        voiceSuspensionBottomView = voiceSuspensionLayout.findViewById(R.id.voice_suspention_bottom_view);
        voiceSuspensionBottomViewParams = (RelativeLayout.LayoutParams) voiceSuspensionBottomView.getLayoutParams();

        voiceCircleBorderLayout = (RelativeLayout) voiceSuspensionLayout.findViewById(R.id.voice_circle_border_bg_layout);
        voiceCircleBorderLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                curY = (int) event.getRawY();
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        startY = curY;
                        preY = curY;
                        isTouch = false;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if (voiceExpandLayout.getVisibility() == View.GONE && Math.abs(curY - startY) > 10) {
                            isTouch = true;
                            voiceSuspensionMoveHandler.sendMessage(voiceSuspensionMoveHandler.obtainMessage(0, preY - curY));
                        }
                        preY = curY;
                        break;
                    }
                }
                return isTouch;
            }
        });
        voiceCircleBorderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceSuspensionBottomViewParams != null) {
                    if (voiceSuspensionBottomViewParams.rightMargin == 0) {
                        voiceSuspensionBottomViewParams.rightMargin = -(voiceSuspensionBottomViewMaxHeight - voiceCircleBorderLayout.getMeasuredWidth() / 2);
                    } else {
                        voiceSuspensionBottomViewParams.rightMargin = 0;
                        if (MediaPlayerUtil.curAudioAlbum != null && BaseActivity.CUR_RUNNING_ACTIVITY != null && BaseActivity.CUR_RUNNING_ACTIVITY instanceof AudioDetailPageActivity && !AudioDetailPageActivity.audioAlbumIdList.contains(MediaPlayerUtil.curAudioAlbum.getAlbumId())) {
                            Intent intent = new Intent(BaseActivity.CUR_RUNNING_ACTIVITY, AudioDetailPageActivity.class);
                            intent.putExtra("audioAlbumId", MediaPlayerUtil.curAudioAlbum.getAlbumId());
                            BaseActivity.CUR_RUNNING_ACTIVITY.startActivity(intent);
                        }
                    }
                    voiceSuspensionBottomView.setLayoutParams(voiceSuspensionBottomViewParams);
                }
            }
        });
        voiceCircleBgIv = new MyRotateImageView(c);
        RelativeLayout.LayoutParams voiceCircleBgIvParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(c, 56.7f), DensityUtil.dip2px(c, 56.7f));
        voiceCircleBgIvParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        voiceCircleBgIv.setLayoutParams(voiceCircleBgIvParams);
        MediaPlayerUtil.voiceCircleBgIv = voiceCircleBgIv;
        voiceCircleBorderLayout.addView(voiceCircleBgIv);
        voiceExpandLayout = (RelativeLayout) voiceSuspensionLayout.findViewById(R.id.voice_circle_expand_layout);
        voiceExpandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MediaPlayerUtil.curAudioAlbum != null && BaseActivity.CUR_RUNNING_ACTIVITY != null && !AudioDetailPageActivity.audioAlbumIdList.contains(MediaPlayerUtil.curAudioAlbum.getAlbumId())) {
                    Intent intent = new Intent(BaseActivity.CUR_RUNNING_ACTIVITY, AudioDetailPageActivity.class);
                    intent.putExtra("audioAlbumId", MediaPlayerUtil.curAudioAlbum.getAlbumId());
                    BaseActivity.CUR_RUNNING_ACTIVITY.startActivity(intent);
                }
            }
        });
        RelativeLayout voiceControlLayout = (RelativeLayout) voiceSuspensionLayout.findViewById(R.id.voice_control_layout);
        voiceControlLayout.addView(audioPlayBtn, audioPlayBtnParams);
        voiceControlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放暂停按钮
                if (MediaPlayerUtil.mediaPlayingStatus.equals("stop")) {
                    System.out.println("FFFFFFFFFFFFFFFAAAFFFFFFFFFFFFFFF");
                    //播放某一语音
                    MediaPlayerUtil.rePlaySaveVoiceList();
                } else {
                    MediaPlayerUtil.pauseVoice();
                }
            }
        });
        closeExpandBtn = (ImageView) voiceSuspensionLayout.findViewById(R.id.close_circle_expand_layout_iv);
        closeExpandBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("voiceExpandLayout go");
                voiceSuspensionLayout.setVisibility(View.GONE);
                voiceExpandLayout.setVisibility(View.GONE);
                MediaPlayerUtil.clearPlayVoiceList();
            }
        }); //声音悬浮窗
        voiceSuspensionTitleTv = (TextView) voiceSuspensionLayout.findViewById(R.id.voice_title_tv);
        voiceSuspensionTimeTv = ((TextView) voiceSuspensionLayout.findViewById(R.id.voice_current_time_tv));
    }

    private void connect(String token) {

        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {

            /**
             * 建立与服务器的连接
             */
            RongIMClient.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    System.out.println("FFFFFFFFFFF:AAAAAAAAAAAAAA");
                }

                /**
                 * 连接融云成功
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    System.out.println("FFFFFFFFFFF:SSSSSSSSSSSS");
                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                    System.out.println("FFFFFFFFFFF:VVVVVVVVVVVV");
                }
            });
        }
    }

    private class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
        @Override
        public boolean onReceived(io.rong.imlib.model.Message message, int left) {

            if (message != null) {
                if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = message;
                    updateHandler.sendMessage(msg);
                } else if (message.getConversationType() == Conversation.ConversationType.GROUP) {
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = message;
                    updateHandler.sendMessage(msg);
                }
            }
            return false;
        }
    }

    /**
     * 获取当前运行的APP状态
     *
     * @return
     */
    public static boolean isApplicationBroughtToBackground(final Context context) {
        System.out.println("applacation  " + appCount);
        return appCount > 0 ? false : true;
    }

    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    private void initTestParams() {
        AppContent.MEETING_HTTP_SEND_COMMAND_SERVER_IP = "test-api.example";
        AppContent.YUE_JU_HTTP_SERVER_IP = "test-api.example";
        AppContent.YUE_JU_IMAGE_URL_TITLE = "http://test-images.example/";
        AppContent.YUE_JU_IMAGE_UPLOAD_BUCKET_NAME = "yueju-test";
        AppContent.YUE_JU_VOICE_FILE_UPLOAD_BUCKET_NAME = "yueju-zhizhao2";
        AppContent.YUE_JU_VOICE_FIEL_PATH = "demo/test_app_voice/";
        AppContent.YUE_JU_TIME_TYPE = "TEST";
        YueJuHttpClient.BASE_URL = "http://" + AppContent.YUE_JU_HTTP_SERVER_IP;
        YueJuHttpClient2.BASE_URL = "http://" + AppContent.YUE_JU_HTTP_SERVER_IP;
    }
}
