/*
 * Binds a group chat's message list to a ListView. getItemViewType passes each bean's numeric type
 * through as the view type, and getView inflates the matching layout once, caches its views in a
 * ViewHold, then fills in text, avatars, cards and click handlers that open detail activities.
 * Voice rows share one MediaPlayer: mPosition and mSetData track the loaded and the paused row,
 * and voiceHandler queues an animation stop before each playback start. A proximity listener
 * registered in the constructor switches between speaker and earpiece, so the owner must call
 * unregisterListener when done. Failed sends offer a resend that removes the row and messages the
 * owner's handler.
 */
package com.fenlenor.yueju.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.ArticleCustomPageActivity;
import com.fenlenor.yueju.activity.AudioDetailPageActivity;
import com.fenlenor.yueju.activity.DeepTalkingActivity;
import com.fenlenor.yueju.activity.EvaluationDetail440Activity;
import com.fenlenor.yueju.activity.GroupChat420Activity;
import com.fenlenor.yueju.activity.OrganizationProductDetailPageActivity;
import com.fenlenor.yueju.activity.OtherUserActivity2;
import com.fenlenor.yueju.activity.ProductReportDetailActivity;
import com.fenlenor.yueju.activity.ProjectRequirementDetail400PageActivity;
import com.fenlenor.yueju.activity.SeeSingleBigPicPage;
import com.fenlenor.yueju.activity.ShareMeetingDetailInfoPageActivity;
import com.fenlenor.yueju.activity.TestPager430Activity;
import com.fenlenor.yueju.activity.VideoDetail610Activity;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.Article400ResponseBean;
import com.fenlenor.yueju.net.beans.ChatTextBeen;
import com.fenlenor.yueju.net.beans.UserGroupInfo;
import com.fenlenor.yueju.sound.MediaPlayerUtil;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.Utils;
import com.fenlenor.yueju.views.BubbleImageView;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import io.rong.imlib.RongIMClient;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupIMChat420Adapter extends BaseAdapter {

    /**
     * Must be an Activity, because the constructor casts it to read display metrics. It is also
     * used to reach system services, inflate layouts and start every detail activity launched from
     * a row.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Receives the image path of each sent or received image row every time that row is bound in
     * getView. A path is appended on each bind, so the same path can appear more than once.
     */
    ArrayList<String> sendBigPicList = new ArrayList<>();
    /**
     * Type of the bean being bound by the current getView call. It is set once near the top of
     * getView and decides which binding blocks run for the rest of that call.
     */
    private int chatType;
    /**
     * Overwritten at the start of every getView call with the bean at that position. Click
     * listeners copy the values they need into final locals or view tags, because this field will
     * hold a different row by the time a click happens.
     */
    private ChatTextBeen chatTextBeen;
    private String remoteUrl;
    private AudioManager audioManager;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private SensorEventListener mEventListener;
    private String praiseStr;
    private String praisePersonIdStr;
    /**
     * Set to true by pauseVoice and back to false when playback completes. When it is true and the
     * paused row is tapped again, the click handler skips reset, setDataSource and prepare, so mp
     * resumes from where it stopped.
     */
    private boolean mSetData = false;
    /**
     * List index of the voice row most recently loaded into mp, or -1 before any voice has been
     * tapped. A tap on a different row uses it, together with anmitionHash, to put the old row's
     * icon back to its static frame.
     */
    private int mPosition = -1;
    /**
     * Written by setAudioPlayByEarPhone. When a voice is loaded it selects STREAM_VOICE_CALL
     * (true) or STREAM_MUSIC (false); a voice that is already playing keeps the stream it was
     * prepared with.
     */
    private boolean mIsEarPhoneOn;
    private String voiceUri;
    /**
     * Screen density from the constructor. It multiplies the computed width of each voice bubble.
     */
    private double mDensity;
    /**
     * Maps a list position to the holder last bound at that position for a sent or received voice
     * row. Click handlers look up the mPosition entry here to reset the icon of the previously
     * playing row.
     */
    private HashMap<Integer, ViewHold> anmitionHash = new HashMap<>();
    /**
     * Avatar options: a placeholder while loading and for an empty URI, a different placeholder on
     * failure, and a circular displayer.
     */
    private DisplayImageOptions circlePicOptions;
    private List<ChatTextBeen> chatTextBeens;
    /**
     * Upload percentage pushed through setProgress. It is one value for the whole adapter and is
     * drawn on every sent-image row whose status is "sending"; the values 0 and 100 hide the
     * progress overlay.
     */
    private int progress;
    /**
     * Owner's handler that receives resend requests from resendMsg. Each message type uses its own
     * what code: 0 for text, 1 for image, 2 for voice, 3 for business card and 6 for a created
     * requirement.
     */
    private Handler handler;
    /**
     * Starts as "stop" and is set to "pause" when a voice tap here pauses MediaPlayerUtil's
     * playback. The completion listener in playVoice reads it, and getVoicePlayState exposes it.
     */
    private String voicePlayState = "stop";
    // what 0: 开始播放语音, what 1: 停止动画
    private Handler voiceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // msg.obj must be a PlayVoiceHolder, because both cases cast it without a
                    // check.
                    PlayVoiceHolder playVoiceHolder = (PlayVoiceHolder) msg.obj;
                    playVoice(playVoiceHolder.hold, playVoiceHolder.position, playVoiceHolder.mVoiceAnimation);
                    break;
                }
                case 1: {
                    PlayVoiceHolder playVoiceHolder = (PlayVoiceHolder) msg.obj;
                    playVoiceHolder.mVoiceAnimation.stop();
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Options for the business card head image: same placeholders as avatars, but with corners
     * rounded by 7 dp instead of a circular crop.
     */
    private DisplayImageOptions circleRectPicOptions;
    /**
     * Options for product and evaluation logos, with the app logo drawable shown while loading,
     * for an empty URI and on failure.
     */
    private DisplayImageOptions productLogoOptions;
    /**
     * Measured heights of the position and company text on the sent business card. Posted
     * runnables write them after layout and compare them against bussinessHeadHeight to place the
     * card icon.
     */
    private int measuredCardPositionHeight;
    private int measuredCardCompanyHeight;
    /**
     * Pixel sizes converted from dp in the constructor. They decide whether the card icon sits
     * below the company line with smallTopMargin or below the head image with bigTopMargin.
     */
    private int topMargin;
    private int bussinessHeadHeight;
    private int smallTopMargin;
    private int bigTopMargin;
    /**
     * Same measurements as the sent-card fields, taken from the received business card layout.
     */
    private int measuredReceiveCardCompanyHeight;
    private int measureReceiveCardPositiondHeight;

    /**
     * Returns voicePlayState. In the shown code it only moves from "stop" to "pause", when a voice
     * tap here pauses MediaPlayerUtil.
     */
    public String getVoicePlayState() {
        return voicePlayState;
    }

    /**
     * Sender user id to group member info. When an entry exists and is non-null, its user name
     * replaces the bean's name on received rows.
     */
    private HashMap<Long, UserGroupInfo> receiveGroupUserInfoMap;
    private String receivedUserId;
    public static final int SEE_BIG_PIC = 0;
    public static final int SEE_BIG_RECEIVE_PIC = 1;

    /**
     * The caller must pass an Activity context and later call unregisterListener, because the
     * proximity listener is registered here. The chatTextBeens list is kept by reference, so
     * changes the caller makes show up after notifyDataSetChanged.
     */
    public GroupIMChat420Adapter(Context context, List<ChatTextBeen> chatTextBeens, Handler handler) {
        this.chatTextBeens = chatTextBeens;
        this.context = context;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDensity = dm.density;
        mWidth = dm.widthPixels;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Leaves the audio system in normal mode when the adapter is created. The sensor listener
        // and setAudioPlayByEarPhone change the mode afterwards.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        if (audioManager.isSpeakerphoneOn()) {
            audioManager.setSpeakerphoneOn(true);
        } else {
            audioManager.setSpeakerphoneOn(false);
        }
        // 获取传感器管理器
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // 获取传感器类型为距离传感器
        mSensor = mSensorManager.getDefaultSensor(
                Sensor.TYPE_PROXIMITY);
        // 创建监听对象
        mEventListener = new SensorEventListener() {
            // Last distance reading, kept across events.
            private float mProximiny;

            @Override public void onSensorChanged(SensorEvent event) {
                // For a proximity sensor, values[0] is the distance reading.
                mProximiny = event.values[0];
                // 如果音频是开启状态
                if (mp != null && mp.isPlaying()) {
                    // 如果手机远离头部，扬声器打开
                    if (mProximiny == mSensor.getMaximumRange()) {
                        // Far while playing: turn on the speaker in normal mode. The inner check
                        // repeats the switch and raises voice-call volume to its maximum only if
                        // the speaker did not come on after the first call.
                        if (audioManager != null) {
                            audioManager.setSpeakerphoneOn(true);
                            // 设置类型
                            audioManager.setMode(AudioManager.MODE_NORMAL);
                            if (!audioManager.isSpeakerphoneOn()) {
                                audioManager.setSpeakerphoneOn(true);
                                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
                            }
                        }
                    } else {
                        if (audioManager != null) {
                            // 如果手机靠近头部，扬声器关闭
                            if (Build.VERSION.SDK_INT >= 21) {
                                if (audioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
                                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                }
                                try {
                                    Class clazz = Class.forName("android.media.AudioSystem");
                                    Method m = clazz.getMethod("setForceUse", int.class, int.class);
                                    m.invoke(null, 1, 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (audioManager.getMode() != AudioManager.MODE_IN_CALL) {
                                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                                }
                            }
                            // Turns the speaker off so sound goes to the earpiece, and raises
                            // voice-call volume to its maximum.
                            if (audioManager.isSpeakerphoneOn()) {
                                audioManager.setSpeakerphoneOn(false);
                                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
                            }
                        }
                    }
                } else {
                    // 如果手机远离头部，扬声器打开
                    if (mProximiny == mSensor.getMaximumRange() && audioManager != null) {
                        audioManager.setSpeakerphoneOn(true);
                        // 设置类型
                        audioManager.setMode(AudioManager.MODE_NORMAL);
                        if (!audioManager.isSpeakerphoneOn()) {
                            audioManager.setSpeakerphoneOn(true);
                            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
                        }
                    }
                }
            }

            @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        // 设置声音的类型
        mp.setAudioStreamType(AudioManager.STREAM_RING);
        // 设置错误监听
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
        // 注册距离传感器监听，传感器延迟为一般
        mSensorManager.registerListener(mEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        circlePicOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_avatar)          //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.default_avatar)  //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_avatar_has_url)
                .cacheInMemory(true) //是否緩存都內存中
                .cacheOnDisc(true) //是否緩存到sd卡上
                .displayer(new CircleBitmapDisplayer(0))
                .build();
        // Pixel values for the business card layout decision in getView, converted once here.
        smallTopMargin = DensityUtil.dip2px(context, 6.5f);
        bigTopMargin = DensityUtil.dip2px(context, 11.5f);
        topMargin = DensityUtil.dip2px(context, 12.9f);
        bussinessHeadHeight = DensityUtil.dip2px(context, 48.1f);
        circleRectPicOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_avatar)          //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.default_avatar)  //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_avatar_has_url)
                .cacheInMemory(true) //是否緩存都內存中
                .cacheOnDisc(true) //是否緩存到sd卡上
                .displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(context, 7)))
                .build();
        productLogoOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.login_zhsland_yueju_logo)          //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.login_zhsland_yueju_logo)  //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.login_zhsland_yueju_logo)
                .cacheInMemory(true) //是否緩存都內存中
                .cacheOnDisc(true) //是否緩存到sd卡上
                .build();
    }

    /**
     * Unregisters the proximity listener if both the manager and the listener exist. It does not
     * stop or release mp; stopVoice only stops it.
     */
    public void unregisterListener() {
        if (mSensorManager != null && mEventListener != null) {
            mSensorManager.unregisterListener(mEventListener);
        }
    }

    /**
     * Row count comes from the list passed to the constructor. resendMsg removes rows from
     * GroupChat420Activity.chatBeanList using positions from this list, so the two must hold the
     * same rows in the same order.
     */
    @Override public int getCount() {
        return chatTextBeens.size();
    }

    @Override public Object getItem(int position) {
        return chatTextBeens.get(position);
    }

    /**
     * The position is used as the id, so ids shift when rows are removed, for example by
     * resendMsg.
     */
    @Override public long getItemId(int position) {
        return position;
    }

    /**
     * ListView requires every getItemViewType result to be below this count. getItemViewType
     * returns at most 41, so 42 covers every value; the numbers it never returns (21 and 34 to 37)
     * just leave empty recycle pools.
     */
    @Override public int getViewTypeCount() {
        return 42;
    }

    /**
     * State 0 plays through the speaker at maximum voice-call volume; any other value uses the
     * earpiece and restores the voice-call volume read before the mode change. Both branches set
     * MODE_IN_CALL. The new mIsEarPhoneOn value applies from the next voice load.
     */
    public void setAudioPlayByEarPhone(int state) {
        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        if (state == 0) {//扬声器播放
            mIsEarPhoneOn = false;
            audioManager.setSpeakerphoneOn(true);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
        } else {//听筒播放
            mIsEarPhoneOn = true;
            audioManager.setSpeakerphoneOn(false);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, currVolume, 0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Passes the bean type through unchanged for 0 to 20, 22 to 33 and 38 to 41. Any other
        // value, such as 21, 35 or a negative number, falls to default and returns 0, so that row
        // is given the sent-text layout. For example, a bean of type 35 gets view type 0.
        ChatTextBeen chatBeen = chatTextBeens.get(position);
        int msgType = 0;
        switch (chatBeen.getType()) {
            case 0:
                msgType = 0;
                break;
            case 1:
                msgType = 1;
                break;
            case 2:
                msgType = 2;
                break;
            case 3:
                msgType = 3;
                break;
            case 4:
                msgType = 4;
                break;
            case 5:
                msgType = 5;
                break;
            case 6:
                msgType = 6;
                break;
            case 7:
                msgType = 7;
                break;
            case 8:
                msgType = 8;
                break;
            case 9:
                msgType = 9;
                break;
            case 10:
                msgType = 10;
                break;
            case 11:
                msgType = 11;
                break;
            case 12:
                msgType = 12;
                break;
            case 13:
                msgType = 13;
                break;
            case 14:
                msgType = 14;
                break;
            case 15:
                msgType = 15;
                break;
            case 16:
                msgType = 16;
                break;
            case 17:
                msgType = 17;
                break;
            case 18:
                msgType = 18;
                break;
            case 19:
                msgType = 19;
                break;
            case 20:
                msgType = 20;
                break;
            case 22:
                msgType = 22;
                break;
            case 23:
                msgType = 23;
                break;
            case 24:
                msgType = 24;
                break;
            case 25:
                msgType = 25;
                break;
            case 26:
                msgType = 26;
                break;
            case 27:
                msgType = 27;
                break;
            case 28:
                msgType = 28;
                break;
            case 29:
                msgType = 29;
                break;
            case 30:
                msgType = 30;
                break;
            case 31:
                msgType = 31;
                break;
            case 32:
                msgType = 32;
                break;
            case 33:
                msgType = 33;
                break;
            case 38:
                msgType = 38;
                break;
            case 39:
                msgType = 39;
                break;
            case 40:
                msgType = 40;
                break;
            case 41:
                msgType = 41;
                break;
            default:
                break;
        }
        return msgType;
    }

    /**
     * Stores the map by reference without calling notifyDataSetChanged, so names change on the
     * next bind.
     */
    public void setReceiveGroupUserInfoMap(HashMap<Long, UserGroupInfo> receiveGroupUserInfoMap) {
        this.receiveGroupUserInfoMap = receiveGroupUserInfoMap;
    }

    /**
     * Stores the single shared upload percentage and rebinds all visible rows so sent-image rows
     * can show it.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        notifyDataSetChanged();
    }

    /**
     * Inflates and caches a layout when no recycled view is given, then binds in this order: the
     * time header, the block notice, type-specific text and voice controls, avatars, card content,
     * image, sending indicator, resend icon and upload progress. Most blocks decide whether to run
     * from whether a holder field is non-null or from chatType.
     */
    @Override public View getView(final int position, View convertView, ViewGroup parent) {
        chatTextBeen = chatTextBeens.get(position);
        AnimationDrawable mVoiceAnimation = null;
        final ViewHold hold;
        // ListView only recycles a view with the same view type as this position, so a reused
        // view's holder always has the fields of its layout.
        if (convertView == null) {
            int type = getItemViewType(position);
            hold = new ViewHold();
            switch (type) {
                case 0:
                    // Each layout is inflated with a null parent, so layout parameters declared on
                    // its root element are not applied.
                    convertView = inflater.inflate(R.layout.item_400_chat_mine_text, null);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    hold.pbSending = (ImageView) convertView.findViewById(R.id.pbSending);
                    hold.inviteSendDemandTitleTv = (TextView) convertView.findViewById(R.id.invite_send_demand_title_tv);
                    hold.tvDemandContent = (TextView) convertView.findViewById(R.id.tv_demand_content);
                    hold.chatInviteSendDemandLayout = (RelativeLayout) convertView.findViewById(R.id.chat_invite_send_demand_layout);
                    hold.chatMineTextLayout = (RelativeLayout) convertView.findViewById(R.id.chat_mine_text_layout);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.userNameTv = (TextView) convertView.findViewById(R.id.chat_mine_user_name_tv);
                    hold.chatMessage = (TextView) convertView.findViewById(R.id.chat_mine_text_tv);
                    hold.errorImageView = (ImageView) convertView.findViewById(R.id.chat_mine_text_send_fail_iv);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.item_400_chat_other_text, null);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    hold.receiveInviteSendDemandTitleTv = (TextView) convertView.findViewById(R.id.receive_invite_send_demand_title_tv);
                    hold.tvReceiveDemandContent = (TextView) convertView.findViewById(R.id.tv_receive_demand_content);
                    hold.receiveInviteSendDemandLayout = (RelativeLayout) convertView.findViewById(R.id.receive_invite_send_demand_layout);
                    hold.chatOtherTextLayout = (RelativeLayout) convertView.findViewById(R.id.chat_other_text_layout);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.userNameTv = (TextView) convertView.findViewById(R.id.chat_other_user_name_tv);
                    hold.chatMessage = (TextView) convertView.findViewById(R.id.chat_other_text_tv);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.item_chat_400_mine_image, null);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    hold.tvProgress = (TextView) convertView.findViewById(R.id.tv_progress);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_image_avatar_iv);
                    hold.image = (BubbleImageView) convertView.findViewById(R.id.chat_mine_image_iv);
                    hold.errorImageView = (ImageView) convertView.findViewById(R.id.chat_mine_image_send_fail_iv);
                    hold.bigChatPhotoLayout = (RelativeLayout) convertView.findViewById(R.id.big_chat_photo_layout);
                    hold.bigChatphotoIv = (ImageView) convertView.findViewById(R.id.big_chat_photo_iv);
                    hold.txtSendImgFailed = (TextView) convertView.findViewById(R.id.chat_send_image_failed);
                    break;
                case 3:
                    convertView = inflater.inflate(R.layout.item_400_chat_other_image, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_image_avatar_iv);
                    hold.image = (BubbleImageView) convertView.findViewById(R.id.chat_other_image_iv);
                    hold.userNameTv = (TextView) convertView.findViewById(R.id.chat_other_user_name_tv);
                    hold.bigChatPhotoLayout = (RelativeLayout) convertView.findViewById(R.id.big_chat_photo_layout);
                    hold.bigChatphotoIv = (ImageView) convertView.findViewById(R.id.big_chat_photo_iv);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    break;
                case 4:
                    // Group notice row (invite, remove, rename). Only the notice TextView is
                    // cached, and the binding for type 4 fills it in.
                    convertView = inflater.inflate(R.layout.adapter_group_inivite_friend_420_item, null);
                    hold.txtChatLike = (TextView) convertView.findViewById(R.id.txtChatLike);
                    break;
                case 5:
                    convertView = inflater.inflate(R.layout.item_chat_400_send_voice, null);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    hold.errorImageView = (ImageView) convertView.findViewById(R.id.fail_resend_ib);
                    hold.pbsendingVoice = (ImageView) convertView.findViewById(R.id.pbsending_voice);
                    hold.sendVoiceAvatarIv = (ImageView) convertView.findViewById(R.id.mine_send_voice_avatar_iv);
                    hold.voiceContent = (TextView) convertView.findViewById(R.id.voice_content);
                    hold.voiceIv = (ImageView) convertView.findViewById(R.id.voice_iv);
                    hold.voiceLengthTv = (TextView) convertView.findViewById(R.id.voice_length_tv);
                    // This position tag is replaced by the animation tag when the voice bubble is
                    // bound further down in getView.
                    hold.voiceContent.setTag(position);
                    break;
                case 6:
                    convertView = inflater.inflate(R.layout.item_400_receive_voice, null);
                    hold.ivUnreadVoiceTag = (ImageView) convertView.findViewById(R.id.iv_unread_voice_tag);
                    hold.readStatusIv = (ImageView) convertView.findViewById(R.id.read_status_iv);
                    hold.receiveVoiceAvatarIv = (ImageView) convertView.findViewById(R.id.receive_voice_avatar_iv);
                    hold.receiveVoiceContent = (TextView) convertView.findViewById(R.id.receive_voice_content);
                    hold.receiveVoiceIv = (ImageView) convertView.findViewById(R.id.receive_voice_iv);
                    hold.receiveVoiceLengthTv = (TextView) convertView.findViewById(R.id.receive_voice_length_tv);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    hold.userNameTv = (TextView) convertView.findViewById(R.id.chat_other_user_name_tv);
                    // As with the sent voice bubble, this tag is overwritten with the animation
                    // tag during binding.
                    hold.receiveVoiceContent.setTag(position);
                    break;
                case 7:
                    convertView = inflater.inflate(R.layout.item_400_send_inivite_require, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.sendIniviteRequireLayout = (RelativeLayout) convertView.findViewById(R.id.send_inivite_require_layout);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    break;
                case 8:
                    convertView = inflater.inflate(R.layout.item_400_create_require, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.sendCreateRequireLayout = (RelativeLayout) convertView.findViewById(R.id.send_create_require_layout);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    hold.errorImageView = (ImageView) convertView.findViewById(R.id.chat_mine_text_send_fail_iv);
                    break;
                case 9:
                    convertView = inflater.inflate(R.layout.item_400_expter_talk_require, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.sendExpterTalkLayout = (RelativeLayout) convertView.findViewById(R.id.send_expter_talk_layout);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    break;
                case 10:
                    convertView = inflater.inflate(R.layout.item_receive_inivite_require, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.receiveInviteRequireLayout = (RelativeLayout) convertView.findViewById(R.id.receive_invite_require_layout);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    hold.userNameTv = (TextView) convertView.findViewById(R.id.chat_other_user_name_tv);
                    break;
                case 11:
                    convertView = inflater.inflate(R.layout.item_receive_create_require, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.receiveCreateRequireLayout = (RelativeLayout) convertView.findViewById(R.id.receive_create_require_layout);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    hold.userNameTv = (TextView) convertView.findViewById(R.id.chat_other_user_name_tv);
                    break;
                case 12:
                    convertView = inflater.inflate(R.layout.item_400_receive_expter_talk_require, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.receiveExpterTalkLayout = (RelativeLayout) convertView.findViewById(R.id.receive_expter_talk_layout);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    hold.userNameTv = (TextView) convertView.findViewById(R.id.chat_other_user_name_tv);
                    break;
                case 13:
                    convertView = inflater.inflate(R.layout.item_400_send_bussiness_card, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    hold.pbSending = (ImageView) convertView.findViewById(R.id.pbSending);
                    hold.errorImageView = (ImageView) convertView.findViewById(R.id.chat_mine_text_send_fail_iv);
                    hold.ivBussinesCardHead = (ImageView) convertView.findViewById(R.id.iv_bussiness_card_head);
                    hold.chatSendBussinessCardLayout = (RelativeLayout) convertView.findViewById(R.id.chat_send_bussiness_card_layout);
                    hold.ivBussinessCardPosition = (TextView) convertView.findViewById(R.id.iv_bussiness_card_position);
                    hold.llBussinessCompanyLayout = (LinearLayout) convertView.findViewById(R.id.ll_bussiness_company_layout);
                    hold.llBussinessPositionLayout = (LinearLayout) convertView.findViewById(R.id.ll_bussiness_position_layout);
                    hold.ivBussinessCardCompany = (TextView) convertView.findViewById(R.id.iv_bussiness_card_company);
                    hold.ivBussinessCard = (ImageView) convertView.findViewById(R.id.iv_bussiness_card);
                    hold.tvBussinessName = (TextView) convertView.findViewById(R.id.tv_bussiness_name);
                    break;
                case 14:
                    convertView = inflater.inflate(R.layout.item_400_receive_bussiness_card, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    hold.ivReceiveBussinessCardHead = (ImageView) convertView.findViewById(R.id.iv_receive_bussiness_card_head);
                    hold.chatReceiveBussinessCardLayout = (RelativeLayout) convertView.findViewById(R.id.chat_receive_bussiness_card_layout);
                    hold.ivReceiveBussinessCardPosition = (TextView) convertView.findViewById(R.id.iv_receive_bussiness_card_position);
                    hold.llReceiveBussinessPositionLayout = (LinearLayout) convertView.findViewById(R.id.ll_receive_bussiness_position_layout);
                    hold.llReceiveBussinessCompanyLayout = (LinearLayout) convertView.findViewById(R.id.ll_receive_bussiness_company_layout);
                    hold.ivReceiveBussinessCardCompany = (TextView) convertView.findViewById(R.id.iv_receive_bussiness_card_company);
                    hold.ivReceiveBussinessCard = (ImageView) convertView.findViewById(R.id.iv_receive_bussiness_card);
                    hold.tvReceiveBussinessName = (TextView) convertView.findViewById(R.id.tv_receive_bussiness_name);
                    hold.userNameTv = (TextView) convertView.findViewById(R.id.chat_other_user_name_tv);
                    break;
                case 15:
                    convertView = inflater.inflate(R.layout.item_400_send_article, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    hold.receiveArticleLayout = (RelativeLayout) convertView.findViewById(R.id.receive_article_layout);
                    hold.receiveArticleTitle = (TextView) convertView.findViewById(R.id.receive_article_title);
                    hold.tvReceiveArticleContent = (TextView) convertView.findViewById(R.id.tv_receive_article_content);
                    break;
                case 16:
                    convertView = inflater.inflate(R.layout.item_400_receive_article, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    hold.receiveArticleLayout = (RelativeLayout) convertView.findViewById(R.id.receive_article_layout);
                    hold.receiveArticleTitle = (TextView) convertView.findViewById(R.id.receive_article_title);
                    hold.tvReceiveArticleContent = (TextView) convertView.findViewById(R.id.tv_receive_article_content);
                    hold.userNameTv = (TextView) convertView.findViewById(R.id.chat_other_user_name_tv);
                    break;
                case 17:
                    convertView = inflater.inflate(R.layout.item_400_send_share_meeting, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    hold.receiveShareMeetingLayout = (RelativeLayout) convertView.findViewById(R.id.receive_share_meeting_layout);
                    hold.receiveShareMeetingTitle = (TextView) convertView.findViewById(R.id.receive_share_meeting_title);
                    hold.tvReceiveShareMeetingOwername = (TextView) convertView.findViewById(R.id.tv_receive_share_meeting_owername);
                    hold.tvReceiveShareMeetingTime = (TextView) convertView.findViewById(R.id.tv_receive_share_meeting_time);
                    break;
                case 18:
                    convertView = inflater.inflate(R.layout.item_400_receive_shre_meeting, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    hold.receiveShareMeetingLayout = (RelativeLayout) convertView.findViewById(R.id.receive_share_meeting_layout);
                    hold.receiveShareMeetingTitle = (TextView) convertView.findViewById(R.id.receive_share_meeting_title);
                    hold.tvReceiveShareMeetingOwername = (TextView) convertView.findViewById(R.id.tv_receive_share_meeting_owername);
                    hold.tvReceiveShareMeetingTime = (TextView) convertView.findViewById(R.id.tv_receive_share_meeting_time);
                    hold.userNameTv = (TextView) convertView.findViewById(R.id.chat_other_user_name_tv);
                    break;
                case 19:
                    // Types 15, 19, 26 and 29 reuse the sent-article layout and fields. The
                    // binding blocks below fill the same title and content views from different
                    // bean fields.
                    convertView = inflater.inflate(R.layout.item_400_send_article, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    hold.receiveArticleLayout = (RelativeLayout) convertView.findViewById(R.id.receive_article_layout);
                    hold.receiveArticleTitle = (TextView) convertView.findViewById(R.id.receive_article_title);
                    hold.tvReceiveArticleContent = (TextView) convertView.findViewById(R.id.tv_receive_article_content);
                    break;
                case 20:
                    convertView = inflater.inflate(R.layout.item_400_receive_article, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    hold.receiveArticleLayout = (RelativeLayout) convertView.findViewById(R.id.receive_article_layout);
                    hold.receiveArticleTitle = (TextView) convertView.findViewById(R.id.receive_article_title);
                    hold.tvReceiveArticleContent = (TextView) convertView.findViewById(R.id.tv_receive_article_content);
                    hold.userNameTv = (TextView) convertView.findViewById(R.id.chat_other_user_name_tv);
                    break;
                case 22:
                    // Placeholder row for a message type this screen does not render. The binding
                    // for type 22 makes it open an external page.
                    convertView = inflater.inflate(R.layout.item_410_receive_unknown_message, null);
                    hold.tvGo = (TextView) convertView.findViewById(R.id.tv_go);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.receiveUnknownMessageLayout = (RelativeLayout) convertView.findViewById(R.id.receive_unknown_message_layout);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    hold.userNameTv = (TextView) convertView.findViewById(R.id.chat_other_user_name_tv);
                    break;
                case 23:
                    // Types 23, 24 and 25 share one tip layout; the binding below chooses the
                    // text.
                    convertView = inflater.inflate(R.layout.item_group_420_local_message, null);
                    hold.tvGroupLocalMessage = (TextView) convertView.findViewById(R.id.tv_group_status_tips);
                    break;
                case 24:
                    convertView = inflater.inflate(R.layout.item_group_420_local_message, null);
                    hold.tvGroupLocalMessage = (TextView) convertView.findViewById(R.id.tv_group_status_tips);
                    break;
                case 25:
                    convertView = inflater.inflate(R.layout.item_group_420_local_message, null);
                    hold.tvGroupLocalMessage = (TextView) convertView.findViewById(R.id.tv_group_status_tips);
                    break;
                case 26:
                    convertView = inflater.inflate(R.layout.item_400_send_article, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    hold.receiveArticleLayout = (RelativeLayout) convertView.findViewById(R.id.receive_article_layout);
                    hold.receiveArticleTitle = (TextView) convertView.findViewById(R.id.receive_article_title);
                    hold.tvReceiveArticleContent = (TextView) convertView.findViewById(R.id.tv_receive_article_content);
                    break;
                case 27:
                    convertView = inflater.inflate(R.layout.item_400_receive_article, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    hold.receiveArticleLayout = (RelativeLayout) convertView.findViewById(R.id.receive_article_layout);
                    hold.receiveArticleTitle = (TextView) convertView.findViewById(R.id.receive_article_title);
                    hold.tvReceiveArticleContent = (TextView) convertView.findViewById(R.id.tv_receive_article_content);
                    hold.userNameTv = (TextView) convertView.findViewById(R.id.chat_other_user_name_tv);
                    break;
                case 28:
                    convertView = inflater.inflate(R.layout.item_400_receive_article, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    hold.receiveArticleLayout = (RelativeLayout) convertView.findViewById(R.id.receive_article_layout);
                    hold.receiveArticleTitle = (TextView) convertView.findViewById(R.id.receive_article_title);
                    hold.tvReceiveArticleContent = (TextView) convertView.findViewById(R.id.tv_receive_article_content);
                    hold.userNameTv = (TextView) convertView.findViewById(R.id.chat_other_user_name_tv);
                    break;
                case 29:
                    convertView = inflater.inflate(R.layout.item_400_send_article, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    hold.receiveArticleLayout = (RelativeLayout) convertView.findViewById(R.id.receive_article_layout);
                    hold.receiveArticleTitle = (TextView) convertView.findViewById(R.id.receive_article_title);
                    hold.tvReceiveArticleContent = (TextView) convertView.findViewById(R.id.tv_receive_article_content);
                    break;
                case 30:
                    convertView = inflater.inflate(R.layout.item_440_send_evaluation_product, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    // The evaluation layouts store their container, title and description in the
                    // article fields, so the product and evaluation binders can use the same
                    // holder fields.
                    hold.receiveArticleLayout = (RelativeLayout) convertView.findViewById(R.id.send_evaluation_product_layout);
                    hold.receiveArticleTitle = (TextView) convertView.findViewById(R.id.send_evaluation_product_title);
                    hold.tvReceiveArticleContent = (TextView) convertView.findViewById(R.id.tv_send_evaluation_product_content);
                    hold.ivYueJuLogo = (ImageView) convertView.findViewById(R.id.iv_yue_ju_logo);

                    break;
                case 31:
                    convertView = inflater.inflate(R.layout.item_440_receive_evaluation_product, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    hold.receiveArticleLayout = (RelativeLayout) convertView.findViewById(R.id.receive_evaluation_product_layout);
                    hold.receiveArticleTitle = (TextView) convertView.findViewById(R.id.receive_evaluation_product_title);
                    hold.tvReceiveArticleContent = (TextView) convertView.findViewById(R.id.tv_receive_article_content);
                    hold.userNameTv = (TextView) convertView.findViewById(R.id.chat_other_user_name_tv);
                    hold.ivYueJuLogo = (ImageView) convertView.findViewById(R.id.iv_yue_ju_logo);

                    break;
                case 32:
                    convertView = inflater.inflate(R.layout.item_440_send_evaluation_product, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    hold.receiveArticleLayout = (RelativeLayout) convertView.findViewById(R.id.send_evaluation_product_layout);
                    hold.receiveArticleTitle = (TextView) convertView.findViewById(R.id.send_evaluation_product_title);
                    hold.tvReceiveArticleContent = (TextView) convertView.findViewById(R.id.tv_send_evaluation_product_content);
                    hold.ivYueJuLogo = (ImageView) convertView.findViewById(R.id.iv_yue_ju_logo);

                    break;
                case 33:
                    convertView = inflater.inflate(R.layout.item_440_receive_evaluation_product, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    hold.receiveArticleLayout = (RelativeLayout) convertView.findViewById(R.id.receive_evaluation_product_layout);
                    hold.receiveArticleTitle = (TextView) convertView.findViewById(R.id.receive_evaluation_product_title);
                    hold.tvReceiveArticleContent = (TextView) convertView.findViewById(R.id.tv_receive_article_content);
                    hold.userNameTv = (TextView) convertView.findViewById(R.id.chat_other_user_name_tv);
                    hold.ivYueJuLogo = (ImageView) convertView.findViewById(R.id.iv_yue_ju_logo);
                    break;
                case 38:
                    // Types 38 and 40 share this layout, and 39 and 41 share the received one. The
                    // two binding blocks differ in the second line and in the activity they open.
                    convertView = inflater.inflate(R.layout.item_sned_live_report_layout, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.rlLiveReportLayout = (RelativeLayout) convertView.findViewById(R.id.rl_live_report_layout);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    hold.ivLiveReportLogo = (ImageView) convertView.findViewById(R.id.iv_live_report_logo);
                    hold.tvLiveReportTitle = (TextView) convertView.findViewById(R.id.tv_live_report_title);
                    hold.tvLiveReportTime = (TextView) convertView.findViewById(R.id.tv_live_report_time);

                    break;
                case 39:
                    convertView = inflater.inflate(R.layout.item_receive_live_report_layout, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.rlLiveReportLayout = (RelativeLayout) convertView.findViewById(R.id.rl_live_report_layout);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    hold.ivLiveReportLogo = (ImageView) convertView.findViewById(R.id.iv_live_report_logo);
                    hold.tvLiveReportTitle = (TextView) convertView.findViewById(R.id.tv_live_report_title);
                    hold.tvLiveReportTime = (TextView) convertView.findViewById(R.id.tv_live_report_time);
                    hold.userNameTv = (TextView) convertView.findViewById(R.id.chat_other_user_name_tv);
                    break;
                case 40:
                    convertView = inflater.inflate(R.layout.item_sned_live_report_layout, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.rlLiveReportLayout = (RelativeLayout) convertView.findViewById(R.id.rl_live_report_layout);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    hold.ivLiveReportLogo = (ImageView) convertView.findViewById(R.id.iv_live_report_logo);
                    hold.tvLiveReportTitle = (TextView) convertView.findViewById(R.id.tv_live_report_title);
                    hold.tvLiveReportTime = (TextView) convertView.findViewById(R.id.tv_live_report_time);

                    break;
                case 41:
                    convertView = inflater.inflate(R.layout.item_receive_live_report_layout, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.rlLiveReportLayout = (RelativeLayout) convertView.findViewById(R.id.rl_live_report_layout);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    hold.ivLiveReportLogo = (ImageView) convertView.findViewById(R.id.iv_live_report_logo);
                    hold.tvLiveReportTitle = (TextView) convertView.findViewById(R.id.tv_live_report_title);
                    hold.tvLiveReportTime = (TextView) convertView.findViewById(R.id.tv_live_report_time);
                    hold.userNameTv = (TextView) convertView.findViewById(R.id.chat_other_user_name_tv);

                    break;
                // getItemViewType only returns values that have a case above, so this branch is
                // never taken and convertView is always inflated.
                default:
                    break;
            }
            // Stores the holder so recycled views skip findViewById for the cached fields.
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        chatType = chatTextBeen.getType();
        // setText and setVisibility are called on this view without a null check, so every
        // inflated layout must contain send_time_tv.
        TextView msgTime = (TextView) convertView.findViewById(R.id.send_time_tv);
        long createMsgTime = chatTextBeen.getCreateMsgTime();
        // The first row always shows its time. Later rows show it only when more than 5 minutes
        // (300,000 ms) have passed since the previous row. For example, a previous row at
        // 1,000,000 and this row at 1,300,001 differ by 300,001, so the time is shown; a gap of
        // exactly 300,000 hides it.
        if (position == 0) {
            String time = Utils.getDate(createMsgTime);
            msgTime.setText(time);
            msgTime.setVisibility(View.VISIBLE);
        } else {
            long lastDate = chatTextBeens.get(position - 1).getCreateMsgTime();
            System.out.println("IM TIME DUR: " + (createMsgTime - lastDate));
            if (createMsgTime - lastDate > 5 * 60 * 1000) {
                String time = Utils.getDate(createMsgTime);
                msgTime.setText(time);
                msgTime.setVisibility(View.VISIBLE);
            } else {
                msgTime.setVisibility(View.GONE);
            }
        }
        // Received voice rows register their holder for icon resets and go back to the static
        // frame, so a recycled view does not keep a frame from a previous animation.
        if (hold.receiveVoiceIv != null) {
            anmitionHash.put(position, hold);
            hold.receiveVoiceIv.setImageResource(R.drawable.receive_3);
        }
        // 校验消息是否被对方拉黑
        TextView tvRefluseMessageTips = (TextView) convertView.findViewById(R.id.tv_refluse_message_tips);
        // The tip view exists only in some layouts. An error code of 405 shows the refusal notice;
        // any other code hides it.
        if (tvRefluseMessageTips != null) {
            int code = chatTextBeens.get(position).getErrorCode();
            if (code == 405) {
                tvRefluseMessageTips.setText("对方拒绝接收你的消息");
                tvRefluseMessageTips.setVisibility(View.VISIBLE);
            } else {
                tvRefluseMessageTips.setVisibility(View.GONE);
            }
        }
        // 群相关本地消息
        if (chatType == 23) {//解散群的本地消息
            hold.tvGroupLocalMessage.setText("此群已被群主解散");
            hold.tvGroupLocalMessage.setVisibility(View.VISIBLE);

        } else if (chatType == 24) {//被移出群
            hold.tvGroupLocalMessage.setText("你已被移出群聊");
            hold.tvGroupLocalMessage.setVisibility(View.VISIBLE);

        } else if (chatType == 25) {//异常
            hold.tvGroupLocalMessage.setText(chatTextBeen.exceptionMessageTips);
            hold.tvGroupLocalMessage.setVisibility(View.VISIBLE);

        }
        // Group notice: commandType 1 is an invite, 2 a removal and 3 a rename. Any other value
        // leaves txtChatLike with whatever text the recycled view already had.
        if (chatType == 4) {
            int commandType = chatTextBeen.commandType;
            String hintText = chatTextBeen.hintText;
            Map<String, String> senderUserId = chatTextBeen.senderUserId;
            ArrayList<Map> invitedUserIdArray = chatTextBeen.invitedUserIdArray;
            if (commandType == 1) {
                String removeGroupMessage = "";
                if (invitedUserIdArray != null) {
                    // Builds the member list for the notice. Other members are quoted and followed
                    // by a list separator, and the current user becomes the "you and" marker. For
                    // three entries where the current user is the second, the result is the quoted
                    // first name with a separator, then the marker, then the quoted last name.
                    for (int j = 0; j < invitedUserIdArray.size(); j++) {
                        Map<String, String> map = invitedUserIdArray.get(j);
                        if (j == invitedUserIdArray.size() - 1) {
                            String id = map.get("id");
                            String removeGroupUsername = map.get("name");
                            // Each map must contain "id", and AppContent.USER_DETIALS_INFO must be
                            // non-null here, because both are dereferenced without a check.
                            if (id.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                                removeGroupMessage = removeGroupMessage + "你";
                            } else {
                                removeGroupMessage += "\"" + removeGroupUsername + "\"";
                            }
                        } else {
                            String id = map.get("id");
                            String removeGroupUsername = map.get("name");
                            if (id.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                                removeGroupMessage = removeGroupMessage + "你和";
                            } else {
                                removeGroupMessage = removeGroupMessage + "\"" + removeGroupUsername + "\"" + "、";
                            }
                        }
                    }
                }
                System.out.println("hint add group message " + removeGroupMessage);
                // With no sender map, txtChatLike is not updated.
                if (senderUserId != null) {
                    String key = senderUserId.get("id");
                    String name = senderUserId.get("name");
                    if (key.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                        hold.txtChatLike.setText("你邀请" + removeGroupMessage + "加入了群聊");
                    } else {
                        hold.txtChatLike.setText(name + "邀请" + removeGroupMessage + "加入群聊");
                    }
                }
            } else if (commandType == 2) {
                String removeGroupMessage = "";
                // Same name-joining loop as for invites, used for the removal wording.
                if (invitedUserIdArray != null) {
                    for (int j = 0; j < invitedUserIdArray.size(); j++) {
                        Map<String, String> map = invitedUserIdArray.get(j);
                        if (j == invitedUserIdArray.size() - 1) {
                            String id = map.get("id");
                            String removeGroupUsername = map.get("name");
                            if (id.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                                removeGroupMessage = removeGroupMessage + "你";
                            } else {
                                removeGroupMessage += "\"" + removeGroupUsername + "\"";
                            }
                        } else {
                            String id = map.get("id");
                            String removeGroupUsername = map.get("name");
                            if (id.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                                removeGroupMessage = removeGroupMessage + "你和";
                            } else {
                                removeGroupMessage = removeGroupMessage + "\"" + removeGroupUsername + "\"" + "、";
                            }
                        }
                    }
                }
                System.out.println("hint remove group message " + removeGroupMessage);
                if (senderUserId != null) {
                    String key = senderUserId.get("id");
                    String name = senderUserId.get("name");
                    if (key.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                        hold.txtChatLike.setText("你将" + removeGroupMessage + "移除了群聊");
                    } else {
                        hold.txtChatLike.setText(name + "将" + removeGroupMessage + "移除了群聊");
                    }
                }
            } else if (commandType == 3) {
                if (senderUserId != null) {
                    String key = senderUserId.get("id");
                    String name = senderUserId.get("name");
                    if (key.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                        hold.txtChatLike.setText("你修改群名为" + "\"" + hintText + "\"");
                    } else {
                        hold.txtChatLike.setText(name + "修改群名为" + "\"" + hintText + "\"");
                    }
                }
            }
        }
        // Voice duration, shown as the number followed by a double quote. For received voices it
        // also sets the bubble width.
        int duration = chatTextBeen.getDuration();
        // A non-null voiceIv identifies a sent voice row (layout 5). The row registers for icon
        // resets and shows the static last frame and the length.
        if (hold.voiceIv != null) {
            anmitionHash.put(position, hold);
            hold.voiceIv.setImageResource(R.drawable.audio_animation_list_right_3);
            hold.voiceLengthTv.setText(duration + "\"");
        }
        // Sent voice avatar: the current user's head image, with the badge shown only when the
        // user's status is "2". The empty click listener replaces any listener left on a recycled
        // view.
        if (hold.sendVoiceAvatarIv != null && AppContent.USER_DETIALS_INFO != null) {
            AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", AppContent.USER_DETIALS_INFO.getUserInfo().getHeaderUrl()), hold.sendVoiceAvatarIv, circlePicOptions, null);
            if (!AppContent.USER_DETIALS_INFO.getUserInfo().getStatus().equals("2")) {
                hold.expterStatus.setVisibility(View.GONE);
            } else {
                hold.expterStatus.setVisibility(View.VISIBLE);
                hold.expterStatus.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
            }
            hold.sendVoiceAvatarIv.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                }
            });
        }
        voiceUri = chatTextBeen.getVoiceUri();
        // Received voice binding: the sender name, preferring receiveGroupUserInfoMap, the unread
        // marker from the message's ReceivedStatus, and a click handler that pauses, resumes or
        // loads playback.
        if (hold.receiveVoiceContent != null && chatType == 6) {
            final long otherUserId = chatTextBeen.getUserId();
            final String otherUserName = chatTextBeen.getName();
            hold.userNameTv.setVisibility(View.VISIBLE);
            if (receiveGroupUserInfoMap != null && receiveGroupUserInfoMap.containsKey(otherUserId) && receiveGroupUserInfoMap.get(otherUserId) != null) {
                UserGroupInfo userGroupInfo = receiveGroupUserInfoMap.get(otherUserId);
                hold.userNameTv.setText(userGroupInfo.getUserName());
            } else {
                hold.userNameTv.setText(otherUserName);
            }
            // When the status is null, the unread marker keeps whatever visibility the recycled
            // view had.
            io.rong.imlib.model.Message.ReceivedStatus receivedVoiceStatus = chatTextBeens.get(position).getReceivedVoiceStatus();
            if (receivedVoiceStatus != null) {
                System.out.println("receivedVoiceStatus " + receivedVoiceStatus.isListened() + " " + position);
                if (receivedVoiceStatus.isListened()) {
                    hold.ivUnreadVoiceTag.setVisibility(View.GONE);
                } else {
                    hold.ivUnreadVoiceTag.setVisibility(View.VISIBLE);
                }
            }
            hold.receiveVoiceLengthTv.setText(duration + "\"");
            // Width grows with duration along a downward parabola plus the 20 dp value converted
            // by dip2px (call it p), and the result is multiplied by density. For example, a
            // duration of 10 gives -4 + 45.26 + p before truncation. The curve peaks near a
            // duration of 57 (4.526 / 0.08), so longer voices get narrower bubbles.
            int width = (int) (-0.04 * duration * duration + 4.526 * duration + DensityUtil.dip2px(context, 20f));
            hold.receiveVoiceContent.setWidth((int) (width * mDensity));
            // The tag holds the AnimationDrawable from the last click, or null after binding. The
            // click handler reads it to stop any running animation first.
            hold.receiveVoiceContent.setTag(mVoiceAnimation);
            final ViewHold holder = hold;
            hold.receiveVoiceContent.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    AnimationDrawable mVoiceAnimation = (AnimationDrawable) v.getTag();
                    if (mVoiceAnimation != null)
                        mVoiceAnimation.stop();
                    // Pauses the separate MediaPlayerUtil player so two audio sources do not play
                    // at once, and records that in voicePlayState.
                    if (MediaPlayerUtil.mediaPlayingStatus.equals("playing")) {
                        MediaPlayerUtil.pauseVoice();
                        voicePlayState = "pause";
                    }
                    // A tap on the row that is playing now pauses it. pauseVoice sets mSetData so
                    // the next tap on this row resumes.
                    if (mp.isPlaying() && mPosition == position) {
                        holder.receiveVoiceIv.setImageResource(R.anim.voice_receive);
                        mVoiceAnimation = (AnimationDrawable) holder.receiveVoiceIv.getDrawable();
                        pauseVoice(holder, position);
                        mVoiceAnimation.stop();
                    } else {
                        try {
                            holder.receiveVoiceIv.setImageResource(R.anim.voice_receive);
                            mVoiceAnimation = (AnimationDrawable) holder.receiveVoiceIv.getDrawable();
                            // Resume path: mp still holds this row's prepared data, so only the
                            // stop/start messages are queued and no reload happens.
                            if (mSetData && mPosition == position) {
                                System.out.println("AAAAAAAAAAAAAAAAAAA");
                                PlayVoiceHolder playHolder = new PlayVoiceHolder();
                                playHolder.hold = holder;
                                playHolder.position = position;
                                playHolder.mVoiceAnimation = mVoiceAnimation;
                                voiceHandler.sendMessage(voiceHandler.obtainMessage(1, playHolder));
                                voiceHandler.sendMessage(voiceHandler.obtainMessage(0, playHolder));
                            } else {
                                // Switching rows: the previous row's icon is reset through
                                // anmitionHash, choosing the field by that row's type (6 received,
                                // 5 sent).
                                if (mPosition != -1) {
                                    if (chatTextBeens.get(mPosition).getType() == 6) {
                                        ViewHold viewHold = anmitionHash.get(mPosition);
                                        viewHold.receiveVoiceIv.setImageResource(R.drawable.receive_3);
                                    } else if (chatTextBeens.get(mPosition).getType() == 5) {
                                        ViewHold viewHold = anmitionHash.get(mPosition);
                                        viewHold.voiceIv.setImageResource(R.drawable.audio_animation_list_right_3);
                                    }
                                }
                                // Marks the voice as listened locally and in RongIMClient's store.
                                // If getReceivedVoiceStatus returns null, the exception is caught
                                // below and nothing plays.
                                holder.ivUnreadVoiceTag.setVisibility(View.GONE);

                                chatTextBeens.get(position).getReceivedVoiceStatus().setListened();
                                System.out.println("receivedVoiceStatus：：" + chatTextBeens.get(position).getMessageId() + "  " + position);
                                RongIMClient.getInstance()
                                        .setMessageReceivedStatus(chatTextBeens.get(position).getMessageId(), chatTextBeens.get(position).getReceivedVoiceStatus(), null);
                                // Reset, record the position, set the source, choose the stream,
                                // then prepare. The stream type must be set before prepare, and a
                                // synchronous prepare leaves mp ready when the queued start
                                // message runs.
                                mp.reset();
                                mPosition = position;
                                mp.setDataSource(chatTextBeens.get(position).getVoiceUri());
                                if (mIsEarPhoneOn) {
                                    mp.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                                } else {
                                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                }
                                mp.prepare();
                                holder.receiveVoiceIv.setImageResource(R.anim.voice_receive);
                                mVoiceAnimation = (AnimationDrawable) holder.receiveVoiceIv.getDrawable();
                                mVoiceAnimation.stop();
                                System.out.println("BBBBBBBBBBBBBBBB");
                                PlayVoiceHolder playHolder = new PlayVoiceHolder();
                                playHolder.hold = holder;
                                playHolder.position = position;
                                playHolder.mVoiceAnimation = mVoiceAnimation;
                                // Queued stop then start: handleMessage stops the freshly obtained
                                // animation and then playVoice starts both the animation and mp.
                                voiceHandler.sendMessage(voiceHandler.obtainMessage(1, playHolder));
                                voiceHandler.sendMessage(voiceHandler.obtainMessage(0, playHolder));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Stores the animation back on the bubble so the next tap can stop it before
                    // acting.
                    v.setTag(mVoiceAnimation);
                }
            });
        }
        // Sent voice bubble: same width formula and play, pause and resume logic as the received
        // bubble, without the listened-status update.
        if (hold.voiceContent != null) {
            int width = (int) (-0.04 * duration * duration + 4.526 * duration + DensityUtil.dip2px(context, 20f));
            hold.voiceContent.setWidth((int) (width * mDensity));
            hold.voiceContent.setTag(mVoiceAnimation);
            hold.voiceContent.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    AnimationDrawable mVoiceAnimation = (AnimationDrawable) v.getTag();
                    if (mVoiceAnimation != null)
                        mVoiceAnimation.stop();
                    if (MediaPlayerUtil.mediaPlayingStatus.equals("playing")) {
                        MediaPlayerUtil.pauseVoice();
                        voicePlayState = "pause";
                    }
                    // Pauses when this row is the one playing; otherwise the try block either
                    // resumes it or loads it fresh.
                    if (mp.isPlaying() && mPosition == position) {
                        hold.voiceIv.setImageResource(R.anim.audio_animation_right_list);
                        mVoiceAnimation = (AnimationDrawable) hold.voiceIv.getDrawable();
                        pauseVoice(hold, position);
                        mVoiceAnimation.stop();
                    } else {
                        try {
                            System.out.println("null voice anim!!!");
                            hold.voiceIv.setImageResource(R.anim.audio_animation_right_list);
                            mVoiceAnimation = (AnimationDrawable) hold.voiceIv.getDrawable();
                            mVoiceAnimation.stop();
                            // Resume path for a sent voice paused earlier on this row.
                            if (mSetData && mPosition == position) {
                                System.out.println("CCCCCCCCCCCCCCCCC");
                                PlayVoiceHolder playHolder = new PlayVoiceHolder();
                                playHolder.hold = hold;
                                playHolder.position = position;
                                playHolder.mVoiceAnimation = mVoiceAnimation;
                                voiceHandler.sendMessage(voiceHandler.obtainMessage(1, playHolder));
                                voiceHandler.sendMessage(voiceHandler.obtainMessage(0, playHolder));
                            } else {
                                // Resets the icon of the previously loaded row before mPosition
                                // moves to this one.
                                if (mPosition != -1) {
                                    if (chatTextBeens.get(mPosition).getType() == 6) {
                                        ViewHold viewHold = anmitionHash.get(mPosition);
                                        viewHold.receiveVoiceIv.setImageResource(R.drawable.receive_3);
                                    } else if (chatTextBeens.get(mPosition).getType() == 5) {
                                        ViewHold viewHold = anmitionHash.get(mPosition);
                                        viewHold.voiceIv.setImageResource(R.drawable.audio_animation_list_right_3);
                                    }
                                }
                                // Fresh load for a sent voice, in the same order as for received
                                // voices, so prepare completes before the start message runs.
                                mp.reset();
                                mPosition = position;
                                mp.setDataSource(chatTextBeens.get(position).getVoiceUri());
                                if (mIsEarPhoneOn) {
                                    mp.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                                } else {
                                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                }
                                mp.prepare();
                                hold.voiceIv.setImageResource(R.anim.audio_animation_right_list);
                                mVoiceAnimation = (AnimationDrawable) hold.voiceIv.getDrawable();
                                mVoiceAnimation.stop();
                                System.out.println("DDDDDDDDDDDDDDDD" + mVoiceAnimation);
                                PlayVoiceHolder playHolder = new PlayVoiceHolder();
                                playHolder.hold = hold;
                                playHolder.position = position;
                                playHolder.mVoiceAnimation = mVoiceAnimation;
                                voiceHandler.sendMessage(voiceHandler.obtainMessage(1, playHolder));
                                voiceHandler.sendMessage(voiceHandler.obtainMessage(0, playHolder));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    v.setTag(mVoiceAnimation);
                }
            });
        }
        String chatMsg = chatTextBeen.getChatMessage();
        // The requirement id goes into the view tag so the listener reads the id of the row
        // currently bound to this recycled view.
        if (chatType == 8) {
            String sendRequirementId = chatTextBeen.getSendRequirementId();
            if (hold.sendCreateRequireLayout != null) {
                hold.sendCreateRequireLayout.setTag(sendRequirementId);
                hold.sendCreateRequireLayout.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        final String sendRequirementId = (String) v.getTag();
                        Intent intent = new Intent(context, ProjectRequirementDetail400PageActivity.class);
                        intent.putExtra("requirementId", sendRequirementId);
                        context.startActivity(intent);
                    }
                });
            }
        }
        if (chatType == 11) {
            if (hold.receiveCreateRequireLayout != null) {
                String sendRequirementId = chatTextBeen.getSendRequirementId();
                hold.receiveCreateRequireLayout.setTag(sendRequirementId);
                hold.receiveCreateRequireLayout.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        final String sendRequirementId = (String) v.getTag();
                        Intent intent = new Intent(context, ProjectRequirementDetail400PageActivity.class);
                        intent.putExtra("requirementId", sendRequirementId);
                        context.startActivity(intent);
                    }
                });
            }
        }
        // Text rows (types 0 and 1) with a non-empty message. The line count is only known after
        // layout, so the check is posted. Multi-line text gets 3.8 px of extra spacing and a
        // single line gets none.
        if (hold.chatMessage != null && chatMsg != null) {
            if (chatType == 0 && !TextUtils.isEmpty(chatMsg)) {
                hold.chatMessage.setText(chatMsg);
                final ViewHold holder = hold;
                hold.chatMessage.post(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.chatMessage.getLineCount() > 1) {
                            holder.chatMessage.setLineSpacing(3.8f, 1.0f);
                        } else {
                            holder.chatMessage.setLineSpacing(0.0f, 1.0f);
                        }
                    }
                });
            }
            if (chatType == 1 && !TextUtils.isEmpty(chatMsg)) {
                hold.chatMessage.setText(chatMsg);
                final ViewHold holder = hold;
                hold.chatMessage.post(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.chatMessage.getLineCount() > 1) {
                            holder.chatMessage.setLineSpacing(3.8f, 1.0f);
                        } else {
                            holder.chatMessage.setLineSpacing(0.0f, 1.0f);
                        }
                    }
                });
            }
        }
        String receiverUserHeadUrl = chatTextBeen.getUserHeadUrl();
        String statusDesc = chatTextBeen.getStatusDesc();
        // Received voice avatar. The badge shows when statusDesc is "2" and hides when it is
        // empty; any other non-empty value leaves the badge as the recycled view had it. Tapping
        // opens the sender's profile with uid and userName.
        if (hold.receiveVoiceAvatarIv != null && chatType == 6) {
            final long otherUserId = chatTextBeen.getUserId();
            final String otherUserName = chatTextBeen.getName();
            AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", receiverUserHeadUrl), hold.receiveVoiceAvatarIv, circlePicOptions, null);
            if (!TextUtils.isEmpty(statusDesc)) {
                if (statusDesc.equals("2")) {
                    hold.receiveExpterStatus.setVisibility(View.VISIBLE);
                    hold.receiveExpterStatus.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
                }
            } else {
                hold.receiveExpterStatus.setVisibility(View.GONE);
            }
            hold.receiveVoiceAvatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(context, OtherUserActivity2.class);
                    it.putExtra("uid", otherUserId + "");
                    it.putExtra("userName", otherUserName);
                    context.startActivity(it);
                }
            });
        }
        // Sent and received voice rows have no avatar field, so their avatars are handled above
        // through their own fields.
        if (hold.avatar != null) {
            // 自己发送的消息
            if (chatType == 0 || chatType == 2 || chatType == 7 || chatType == 8 || chatType == 9 || chatType == 13 || chatType == 15 || chatType == 17 || chatType == 19 || chatType == 26 || chatType == 29 || chatType == 30 || chatType == 32 || chatType == 38 || chatType == 40) {
                if (AppContent.USER_DETIALS_INFO != null) {
                    AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", AppContent.USER_DETIALS_INFO.getUserInfo().getHeaderUrl()), hold.avatar, circlePicOptions, null);
                    if (!AppContent.USER_DETIALS_INFO.getUserInfo().getStatus().equals("2")) {
                        hold.expterStatus.setVisibility(View.GONE);
                    } else {
                        hold.expterStatus.setVisibility(View.VISIBLE);
                        hold.expterStatus.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
                    }
                    hold.avatar.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                        }
                    });
                }
            } else {
                // 他人发送的消息
                if (chatType == 1 || chatType == 3 || chatType == 10 || chatType == 11 || chatType == 12 || chatType == 14 || chatType == 16 || chatType == 18 || chatType == 20 || chatType == 22 || chatType == 27 || chatType == 28 || chatType == 31 || chatType == 33 || chatType == 39 || chatType == 41) {
                    final long otherUserId = chatTextBeen.getUserId();
                    final String otherUserName = chatTextBeen.getName();
                    hold.userNameTv.setVisibility(View.VISIBLE);
                    if (receiveGroupUserInfoMap != null && receiveGroupUserInfoMap.containsKey(otherUserId) && receiveGroupUserInfoMap.get(otherUserId) != null) {
                        UserGroupInfo userGroupInfo = receiveGroupUserInfoMap.get(otherUserId);
                        hold.userNameTv.setText(userGroupInfo.getUserName());
                    } else {
                        hold.userNameTv.setText(otherUserName);
                    }
                    AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", receiverUserHeadUrl), hold.avatar, circlePicOptions, null);
                    if (!TextUtils.isEmpty(statusDesc)) {
                        if (statusDesc.equals("2")) {
                            hold.receiveExpterStatus.setVisibility(View.VISIBLE);
                            hold.receiveExpterStatus.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
                        }
                    } else {
                        hold.receiveExpterStatus.setVisibility(View.GONE);
                    }
                    hold.avatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent it = new Intent(context, OtherUserActivity2.class);
                            it.putExtra("uid", otherUserId + "");
                            it.putExtra("userName", otherUserName);
                            context.startActivity(it);
                        }
                    });
                }
            }
        }
        // Sent business card: head, position, company and a name caption, with the icon placement
        // decided after measurement.
        if (chatType == 13) {
            AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", chatTextBeen.getBussineessUserHeadUrl()), hold.ivBussinesCardHead, circleRectPicOptions, null);
            String bussinessPosition = chatTextBeen.getBussinessPosition();
            hold.ivBussinessCardPosition.setText(bussinessPosition);
            String bussnessCompany = chatTextBeen.getBussnessCompany();
            hold.ivBussinessCardCompany.setText(bussnessCompany);
            final String bussnessName = chatTextBeen.getBussnessName();
            hold.tvBussinessName.setText(bussnessName + "的易选型名片");
            final String bussinessUserId = chatTextBeen.getBussinessUserId();
            final ViewHold holder = hold;
            // Both posts go to the UI queue in order, so the position height is stored before the
            // company runnable reads it. Example: heights 40 and 40 px with topMargin 26 px give
            // 104, and if the head is 96 px the icon goes below the company line with
            // smallTopMargin; otherwise it goes below the head with bigTopMargin.
            hold.ivBussinessCardPosition.post(new Runnable() {
                @Override
                public void run() {
                    measuredCardPositionHeight = holder.ivBussinessCardPosition.getMeasuredHeight();
                }
            });
            hold.ivBussinessCardCompany.post(new Runnable() {
                @Override
                public void run() {
                    measuredCardCompanyHeight = holder.ivBussinessCardCompany.getMeasuredHeight();
                    if (measuredCardPositionHeight + measuredCardCompanyHeight + topMargin - 2 > bussinessHeadHeight) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivBussinessCard.getLayoutParams();
                        layoutParams.topMargin = smallTopMargin;
                        // addRule(BELOW) replaces any earlier BELOW anchor on these reused params,
                        // so the icon can switch between the two anchors when views are recycled.
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_bussiness_company_layout);
                        holder.ivBussinessCard.setLayoutParams(layoutParams);
                    } else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivBussinessCard.getLayoutParams();
                        layoutParams.topMargin = bigTopMargin;
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.iv_bussiness_card_head);
                        holder.ivBussinessCard.setLayoutParams(layoutParams);
                    }
                }
            });
            hold.chatSendBussinessCardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(context, OtherUserActivity2.class);
                    // && binds tighter than ||, so the uid and name extras are added when there is
                    // no current user or when the card belongs to someone else. For the user's own
                    // card the activity starts without them.
                    if (AppContent.USER_DETIALS_INFO == null || AppContent.USER_DETIALS_INFO != null && !bussinessUserId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                        it.putExtra("uid", bussinessUserId);
                        it.putExtra("userName", bussnessName);
                    }
                    context.startActivity(it);
                }
            });
        } else if (chatType == 14) {
            // Received business card: same measurement and placement rule, using the
            // received-layout ids.
            AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", chatTextBeen.getBussineessUserHeadUrl()), hold.ivReceiveBussinessCardHead, circleRectPicOptions, null);
            String bussinessPosition = chatTextBeen.getBussinessPosition();
            hold.ivReceiveBussinessCardPosition.setText(bussinessPosition);
            String bussnessCompany = chatTextBeen.getBussnessCompany();
            hold.ivReceiveBussinessCardCompany.setText(bussnessCompany);
            final String bussnessName = chatTextBeen.getBussnessName();
            final String bussinessUserId = chatTextBeen.getBussinessUserId();
            hold.tvReceiveBussinessName.setText(bussnessName + "的易选型名片");
            final ViewHold holder = hold;
            hold.ivReceiveBussinessCardPosition.post(new Runnable() {
                @Override
                public void run() {
                    measureReceiveCardPositiondHeight = holder.ivReceiveBussinessCardPosition.getMeasuredHeight();
                }
            });
            hold.ivReceiveBussinessCardCompany.post(new Runnable() {
                @Override
                public void run() {
                    measuredReceiveCardCompanyHeight = holder.ivReceiveBussinessCardCompany.getMeasuredHeight();
                    if (measureReceiveCardPositiondHeight + measuredReceiveCardCompanyHeight + topMargin - 2 > bussinessHeadHeight) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivReceiveBussinessCard.getLayoutParams();
                        layoutParams.topMargin = smallTopMargin;
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_receive_bussiness_company_layout);
                        holder.ivReceiveBussinessCard.setLayoutParams(layoutParams);
                    } else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivReceiveBussinessCard.getLayoutParams();
                        layoutParams.topMargin = bigTopMargin;
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.iv_receive_bussiness_card_head);
                        holder.ivReceiveBussinessCard.setLayoutParams(layoutParams);
                    }
                }
            });
            hold.chatReceiveBussinessCardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(context, OtherUserActivity2.class);
                    if (AppContent.USER_DETIALS_INFO == null || AppContent.USER_DETIALS_INFO != null && !bussinessUserId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) {
                        it.putExtra("uid", bussinessUserId);
                        it.putExtra("userName", bussnessName);
                    }
                    context.startActivity(it);
                }
            });
        } else if (chatType == 16 || chatType == 15) {
            final String articleDesc = chatTextBeen.getArticleDesc();
            final String articleId = chatTextBeen.getArticleId();
            String articleTitle = chatTextBeen.getArticleTitle().trim();
            final String articleType = chatTextBeen.getArticleType();
            final String articleUrlStr = chatTextBeen.getArticleUrlStr();
            hold.receiveArticleTitle.setText(articleTitle);
            hold.tvReceiveArticleContent.setText(articleDesc);
            hold.receiveArticleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳入私有标签文章页面
                    Intent intent = new Intent(context, ArticleCustomPageActivity.class);
                    // getArticleName returns null for types other than "11", "12", "21" and "22",
                    // in which case the extra is null.
                    intent.putExtra("articleTitle", getArticleName(articleType));
                    intent.putExtra("articleId", articleId);
                    Article400ResponseBean article400ResponseBean = new Article400ResponseBean();
                    article400ResponseBean.setTypeEnum(Byte.valueOf(articleType));
                    article400ResponseBean.setArticlePageUrl(articleUrlStr);
                    intent.putExtra("Article400ResponseBean", article400ResponseBean);
                    context.startActivity(intent);
                }
            });
        } else if (chatType == 18 || chatType == 17) {
            final String shareMeetingId = chatTextBeen.getShareMeetingId();
            String shareMeetingTime = chatTextBeen.getShareMeetingTime();
            String shareMeetingTitle = chatTextBeen.getShareMeetingTitle();
            hold.receiveShareMeetingTitle.setText(shareMeetingTitle);
            hold.tvReceiveShareMeetingTime.setText("分享时间: " + shareMeetingTime);
            hold.receiveShareMeetingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //分享会议 详情
                    Intent it = new Intent(context, ShareMeetingDetailInfoPageActivity.class);
                    it.putExtra("meetingId", shareMeetingId);
                    context.startActivity(it);
                }
            });
        } else if (chatType == 20 || chatType == 19) {
            String deepThemeDesc = chatTextBeen.getDeepThemeDesc().trim();
            final String deepThemeId = chatTextBeen.getDeepThemeId();
            String deepThemeTitle = chatTextBeen.getDeepThemeTitle().trim();
            //设置标题
            hold.receiveArticleTitle.setText(deepThemeTitle);
            //设置问题描述
            hold.tvReceiveArticleContent.setText(deepThemeDesc);
            hold.receiveArticleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DeepTalkingActivity.class);
                    intent.putExtra("topicId", deepThemeId);
                    context.startActivity(intent);
                }
            });
        } else if (chatType == 27 || chatType == 26) {
            final String voiceDesc = chatTextBeen.getArticleDesc();
            final String albumId = chatTextBeen.getArticleId();
            String voiceTitle = chatTextBeen.getArticleTitle().trim();

            //设置标题
            hold.receiveArticleTitle.setText(voiceTitle);
            //设置描述
            hold.tvReceiveArticleContent.setText(voiceDesc);

            hold.receiveArticleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AudioDetailPageActivity.class);
                    intent.putExtra("audioAlbumId", albumId);
                    context.startActivity(intent);
                }
            });
        } else if (chatType == 28 || chatType == 29) {
            String voiceDesc = chatTextBeen.getArticleDesc();
            final String albumId = chatTextBeen.getArticleId();
            String voiceTitle = chatTextBeen.getArticleTitle().trim();
            hold.receiveArticleTitle.setText(voiceTitle);
            hold.tvReceiveArticleContent.setText(voiceDesc);
            hold.receiveArticleLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent(context, TestPager430Activity.class);
                    intent.putExtra("pageUrl", albumId);
                    context.startActivity(intent);
                }
            });
        } else if (chatType == 30 || chatType == 31) {
            final String productDetailDesc = chatTextBeen.getProductDetailDesc();
            final String productDetailId = chatTextBeen.getProductDetailId();
            String productDetailTitle = chatTextBeen.getProductDetailTitle();
            String productDetailLogo = chatTextBeen.getProductDetailLogo();
            if (!TextUtils.isEmpty(productDetailLogo)) {
                AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", productDetailLogo), hold.ivYueJuLogo, productLogoOptions, null);
            } else {
                hold.ivYueJuLogo.setBackgroundResource(R.drawable.login_zhsland_yueju_logo);
            }
            hold.receiveArticleTitle.setText(productDetailTitle);
            hold.tvReceiveArticleContent.setText(productDetailDesc);
            hold.receiveArticleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(context, OrganizationProductDetailPageActivity.class);
                    it.putExtra("productId", Long.valueOf(productDetailId));
                    context.startActivity(it);
                }
            });
        } else if (chatType == 32 || chatType == 33) {
            final String productDetailDesc = chatTextBeen.getEvaluationDetailDesc();
            final String productDetailId = chatTextBeen.getEvaluationDetailId();
            String productDetailTitle = chatTextBeen.getEvaluationDetailTitle();
            String evaluationDetailLog = chatTextBeen.getEvaluationDetailLog();
            if (!TextUtils.isEmpty(evaluationDetailLog)) {
                AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", evaluationDetailLog), hold.ivYueJuLogo, productLogoOptions, null);
            } else {
                hold.ivYueJuLogo.setBackgroundResource(R.drawable.login_zhsland_yueju_logo);
            }
            hold.receiveArticleTitle.setText(productDetailTitle);
            hold.tvReceiveArticleContent.setText(productDetailDesc);
            hold.receiveArticleLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent(context, EvaluationDetail440Activity.class);
                    intent.putExtra("assessmentId", productDetailId);
                    context.startActivity(intent);
                }
            });
        } else if (chatType == 38 ||
                chatType == 39) {
            final String liveReportId = chatTextBeen.getLiveReportId();
            final String liveReportLogoUrl = chatTextBeen.getLiveReportLogoUrl();
            String liveReportTheme = chatTextBeen.getLiveReportTheme();
            String liveReportTime = chatTextBeen.getLiveReportTime();
            AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", liveReportLogoUrl), hold.ivLiveReportLogo, null, null);
            hold.tvLiveReportTitle.setText(liveReportTheme);
            hold.tvLiveReportTime.setText("直播时间：" + liveReportTime);
            hold.rlLiveReportLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VideoDetail610Activity.class);
                    intent.putExtra("liveId", liveReportId);
                    context.startActivity(intent);
                }
            });
        } else if (chatType == 40 ||
                chatType == 41) {
            final String liveReportId = chatTextBeen.getLiveReportId();
            final String liveReportLogoUrl = chatTextBeen.getLiveReportLogoUrl();
            String liveReportTheme = chatTextBeen.getLiveReportTheme();
            AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", liveReportLogoUrl), hold.ivLiveReportLogo, null, null);
            hold.tvLiveReportTitle.setText(liveReportTheme);
            hold.tvLiveReportTime.setText("产品满意度报告");
            hold.rlLiveReportLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ProductReportDetailActivity.class);
                    intent.putExtra("productReportId", liveReportId);
                    intent.putExtra("productLogoUrl", liveReportLogoUrl);
                    context.startActivity(intent);
                }
            });
        } else if (chatType == 22) {
            hold.tvGo.setText(Html.fromHtml("<u>点击前往</u>"));
            hold.receiveUnknownMessageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    String url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.fenlenor.yueju";
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    context.startActivity(intent);
                }
            });
        }
        final String imagePath = chatTextBeen.getChatImage();
        // Only image layouts (types 2 and 3) cache image. The tap opens the full-size viewer with
        // this row's path.
        if (hold.image != null) {
            if (chatType == 2 || chatType == 3) {
                sendBigPicList.add(imagePath);
                AppContent.IMAGE_LOADER.displayImage(imagePath, hold.image, null, null);
            }
            hold.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SeeSingleBigPicPage.class);
                    intent.putExtra("imgUrl", imagePath);
                    context.startActivity(intent);
                }
            });
        }
        // Sent-message spinner: its background must be an AnimationDrawable, which is started
        // while the status is "sending". Other status values leave it as the recycled view had it.
        String sendStatus = chatTextBeen.getSendStatus();
        if (hold.pbSending != null && !TextUtils.isEmpty(sendStatus)) {
            if (sendStatus.equals("sending")) {
                hold.pbSending.setVisibility(View.VISIBLE);
                AnimationDrawable animationDrawable = (AnimationDrawable) hold.pbSending.getBackground();
                animationDrawable.start();
            } else if (sendStatus.equals("success")) {
                hold.pbSending.setVisibility(View.GONE);
            }
        }
        // Voice spinner: hidden on both "success" and "fail".
        if (hold.pbsendingVoice != null && !TextUtils.isEmpty(sendStatus)) {
            if (sendStatus.equals("sending")) {
                hold.pbsendingVoice.setVisibility(View.VISIBLE);
                AnimationDrawable animationDrawable = (AnimationDrawable) hold.pbsendingVoice.getBackground();
                animationDrawable.start();
            } else if (sendStatus.equals("success")) {
                hold.pbsendingVoice.setVisibility(View.GONE);
            } else if (sendStatus.equals("fail")) {
                hold.pbsendingVoice.setVisibility(View.GONE);
            }
        }
        // An error code of 200 hides the resend icon; any other value, including 0, shows it and
        // stores the position for the tap.
        int errorCode = chatTextBeen.getErrorCode();
        if (hold.errorImageView != null) {
            if (200 == errorCode) {
                hold.errorImageView.setVisibility(View.GONE);
            } else {
                hold.errorImageView.setTag(position);
                hold.errorImageView.setVisibility(View.VISIBLE);
                // Every layout that caches errorImageView belongs to one of these five types, so
                // each visible resend icon gets a listener. The five listeners are identical.
                if (chatType == 0) {
                    hold.errorImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final int tag = (int) v.getTag();
                            // Confirming in the dialog calls resendMsg with the tagged position;
                            // cancelling does nothing.
                            new AlertDialogNoTitleDoubleBtnUtil(context).setConfirmBtnText("重发").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                                @Override
                                public void click() {
                                    resendMsg(tag);

                                }
                            }).setCancelText("取消").seContent("重发该消息").show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {
                                @Override
                                public void click() {
                                }
                            });
                        }
                    });
                } else if (chatType == 2) {
                    // A failed image also hides its upload progress overlay.
                    if (hold.image != null) {
                        hold.image.setProgressVisible(false);
                    }
                    hold.errorImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final int tag = (int) v.getTag();
                            new AlertDialogNoTitleDoubleBtnUtil(context).setConfirmBtnText("重发").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                                @Override
                                public void click() {
                                    resendMsg(tag);

                                }
                            }).setCancelText("取消").seContent("重发该消息").show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {
                                @Override
                                public void click() {
                                }
                            });
                        }
                    });
                } else if (chatType == 5) {
                    hold.errorImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final int tag = (int) v.getTag();
                            new AlertDialogNoTitleDoubleBtnUtil(context).setConfirmBtnText("重发").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                                @Override
                                public void click() {
                                    resendMsg(tag);

                                }
                            }).setCancelText("取消").seContent("重发该消息").show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {
                                @Override
                                public void click() {
                                }
                            });
                        }
                    });
                } else if (chatType == 13) {
                    hold.errorImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final int tag = (int) v.getTag();
                            new AlertDialogNoTitleDoubleBtnUtil(context).setConfirmBtnText("重发").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                                @Override
                                public void click() {
                                    resendMsg(tag);

                                }
                            }).setCancelText("取消").seContent("重发该消息").show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {
                                @Override
                                public void click() {
                                }
                            });
                        }
                    });
                } else if (chatType == 8) {
                    hold.errorImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final int tag = (int) v.getTag();
                            new AlertDialogNoTitleDoubleBtnUtil(context).setConfirmBtnText("重发").confirmBtnOnclickListener(new DialogConfirmBtnClick() {
                                @Override
                                public void click() {
                                    resendMsg(tag);

                                }
                            }).setCancelText("取消").seContent("重发该消息").show().cancelBtnOnclickListener(new DialogConfirmBtnClick() {
                                @Override
                                public void click() {
                                }
                            });

                        }
                    });

                }
            }
        }
        // Only the sent-image layout caches tvProgress. Progress 0 or 100 hides the overlay.
        // Another value shows it with the percent while the status is "sending" and hides it for
        // any other non-empty status. For example, 45 while sending draws 45%.
        if (hold.tvProgress != null && hold.image != null) {
            if (progress == 0 || progress == 100) {
                hold.image.setProgressVisible(false);
            } else if (!TextUtils.isEmpty(sendStatus)) {
                if (sendStatus.equals("sending")) {
                    hold.image.setProgressVisible(true);
                    hold.image.setPercent(progress);
                } else {
                    hold.image.setProgressVisible(false);
                }
            }
        }
        return convertView;
    }

    /**
     * Stops mp if it is playing. mPosition, mSetData and the row icons are left unchanged.
     */
    public void stopVoice() {
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }

    }

    /**
     * One player is shared by all voice rows. Field initializers run before the constructor body,
     * so the constructor can configure mp even though it is declared here.
     */
    private final MediaPlayer mp = new MediaPlayer();
    private int mWidth;

    /**
     * Carries the holder, position and animation through voiceHandler messages from a click to
     * playVoice.
     */
    private class PlayVoiceHolder {
        AnimationDrawable mVoiceAnimation;
        ViewHold hold;
        int position;
        ImageView iv;
    }

    /**
     * Starts the animation and mp, then sets a completion listener that replaces the one from any
     * earlier play. On completion the listener stops the animation, resets mp, clears mSetData and
     * restores the static icon that matches the row type.
     */
    private void playVoice(final ViewHold hold, final int position, final AnimationDrawable mVoiceAnimation) {
        mVoiceAnimation.start();
        mp.start();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mVoiceAnimation.stop();
                // MediaPlayerUtil.pauseVoice is called again only when both its status and
                // voicePlayState are "pause".
                if (MediaPlayerUtil.mediaPlayingStatus.equals("pause") && voicePlayState.equals("pause")) {
                    MediaPlayerUtil.pauseVoice();
                }
                mp.reset();
                mSetData = false;
                // The size check covers only an empty list. position must still be a valid index
                // when playback ends.
                if (chatTextBeens.size() > 0 && chatTextBeens.get(position).getType() == 5) {
                    hold.voiceIv.setImageResource(R.drawable.audio_animation_list_right_3);
                } else if (chatTextBeens.size() > 0 && chatTextBeens.get(position).getType() == 6) {
                    hold.receiveVoiceIv.setImageResource(R.drawable.receive_3);
                }
            }
        });
    }

    /**
     * Pauses mp and sets mSetData so the next tap on the same row resumes without reloading. The
     * icon goes back to its static frame.
     */
    private void pauseVoice(ViewHold hold, int position) {
        mp.pause();
        mSetData = true;
        if (chatTextBeens.size() > 0 && chatTextBeens.get(position).getType() == 5) {
            hold.voiceIv.setImageResource(R.drawable.audio_animation_list_right_3);
        } else if (chatTextBeens.size() > 0 && chatTextBeens.get(position).getType() == 6) {
            hold.receiveVoiceIv.setImageResource(R.drawable.receive_3);
        }
    }

    // 点击重发
    protected void resendMsg(int tag) {
        ChatTextBeen errorMsgResendChatTextBeen = GroupChat420Activity.chatBeanList.get(tag);
        switch (errorMsgResendChatTextBeen.getType()) {
            case 0:
                String restMessage = GroupChat420Activity.chatBeanList.get(tag).getChatMessage();
                int messageId = GroupChat420Activity.chatBeanList.get(tag).getMessageId();
                int[] messageIds = new int[]{messageId};
                RongIMClient.getInstance().deleteMessages(messageIds, null);
                GroupChat420Activity.chatBeanList.remove(tag);
                notifyDataSetChanged();
                Message message = new Message();
                message.what = 0;
                message.obj = restMessage;
                handler.sendMessage(message);
                break;
            case 2:
                int messageId1 = GroupChat420Activity.chatBeanList.get(tag).getMessageId();
                int[] messageIds1 = new int[]{messageId1};
                RongIMClient.getInstance().deleteMessages(messageIds1, null);
                GroupChat420Activity.chatBeanList.remove(tag);
                notifyDataSetChanged();
                handler.sendEmptyMessage(1);
                break;
            case 5:
                int mId = GroupChat420Activity.chatBeanList.get(tag).getMessageId();
                int[] sIds = new int[]{mId};
                RongIMClient.getInstance().deleteMessages(sIds, null);
                ChatTextBeen resentVoiceBean = GroupChat420Activity.chatBeanList.get(tag);
                GroupChat420Activity.chatBeanList.remove(tag);
                notifyDataSetChanged();
                Message message2 = new Message();
                message2.what = 2;
                message2.obj = resentVoiceBean;
                handler.sendMessage(message2);
                break;
            case 8:
                int icreateMsgId = GroupChat420Activity.chatBeanList.get(tag).getMessageId();
                int[] icreateMsgIds = new int[1];
                icreateMsgIds[0] = icreateMsgId;
                RongIMClient.getInstance().deleteMessages(icreateMsgIds, null);
                ChatTextBeen resentCreateRequireBean = GroupChat420Activity.chatBeanList.get(tag);
                GroupChat420Activity.chatBeanList.remove(tag);
                notifyDataSetChanged();
                Message message4 = new Message();
                message4.what = 6;
                message4.obj = resentCreateRequireBean;
                handler.sendMessage(message4);
                break;
            case 13:
                int iBussinessCardId = GroupChat420Activity.chatBeanList.get(tag).getMessageId();
                int[] BussinessCardIds = new int[1];
                BussinessCardIds[0] = iBussinessCardId;
                RongIMClient.getInstance().deleteMessages(BussinessCardIds, null);
                ChatTextBeen resentBussinessCardBean = GroupChat420Activity.chatBeanList.get(tag);
                GroupChat420Activity.chatBeanList.remove(tag);
                notifyDataSetChanged();
                Message message3 = new Message();
                message3.what = 3;
                message3.obj = resentBussinessCardBean;
                handler.sendMessage(message3);
                break;
            default:
                break;
        }
    }

    /**
     * Maps an article type code to a section title: "11", "12", and "21" or "22" each have one.
     * Any other code returns null, and a null code throws NullPointerException.
     */
    private String getArticleName(String enumType) {
        //临时标识类型
        String articleTypeName = null;
        if (enumType.equals("11")) {
            articleTypeName = "热点文章";
        } else if (enumType.equals("12")) {
            articleTypeName = "分享会回顾";
        } else if (enumType.equals("21") || enumType.equals("22")) {
            articleTypeName = "百家争鸣";
        }
        return articleTypeName;
    }

    /**
     * One holder per inflated row. Only the fields its layout case assigns are non-null, and
     * getView uses those null checks to decide which bindings apply; for example, a non-null
     * voiceIv marks a sent voice row.
     */
    class ViewHold {
        public TextView voiceContent;
        public ImageView avatar;
        public TextView userNameTv;
        public RelativeLayout chatSendBussinessCardLayout;
        public ImageView ivBussinesCardHead;
        public ImageView pbSending;
        public ImageView errorImageView;
        public TextView ivBussinessCardPosition;
        public LinearLayout llBussinessCompanyLayout;
        public LinearLayout llBussinessPositionLayout;
        public TextView ivBussinessCardCompany;
        public ImageView ivBussinessCard;
        public TextView tvBussinessName;
        public ImageView voiceIv;
        public TextView voiceLengthTv;
        public AnimationDrawable mVoiceAnimation;
        public TextView receiveVoiceContent;
        public ImageView receiveVoiceAvatarIv;
        public TextView receiveVoiceLengthTv;
        public ImageView receiveVoiceIv;
        public RelativeLayout chatOtherTextLayout;
        public RelativeLayout chatMineTextLayout;
        public ImageView sendVoiceAvatarIv;
        public RelativeLayout rlLiveReportLayout;
        public TextView chatMessage;
        public BubbleImageView image;
        public RelativeLayout receiveExpterTalkLayout;
        public RelativeLayout sendExpterTalkLayout;
        public RelativeLayout sendIniviteRequireLayout;
        public ImageView pbsendingVoice;
        public RelativeLayout sendCreateRequireLayout;
        public ImageView receiveExpterStatus;
        public ImageView expterStatus;
        public RelativeLayout receiveInviteSendDemandLayout;
        public TextView receiveInviteSendDemandTitleTv;
        public TextView tvReceiveDemandContent;
        public RelativeLayout chatInviteSendDemandLayout;
        public TextView inviteSendDemandTitleTv;
        public TextView tvDemandContent;
        public RelativeLayout receiveInviteRequireLayout;
        public RelativeLayout receiveCreateRequireLayout;
        public TextView txtChatLike;
        public ImageView ivUnreadVoiceTag;
        public ImageView readStatusIv;
        public TextView tvProgress;
        public RelativeLayout bigChatPhotoLayout;
        public ImageView bigChatphotoIv;
        public TextView txtSendImgFailed;
        public ImageView ivYueJuLogo;
        public RelativeLayout receiveArticleLayout;
        public TextView receiveArticleTitle;
        public TextView tvReceiveArticleContent;
        public RelativeLayout receiveShareMeetingLayout;
        public TextView receiveShareMeetingTitle;
        public TextView tvReceiveShareMeetingOwername;
        public TextView tvReceiveShareMeetingTime;
        public RelativeLayout chatReceiveBussinessCardLayout;
        public ImageView ivReceiveBussinessCard;
        public ImageView ivReceiveBussinessCardHead;
        public TextView ivReceiveBussinessCardPosition;
        public LinearLayout llReceiveBussinessPositionLayout;
        public LinearLayout llReceiveBussinessCompanyLayout;
        public TextView ivReceiveBussinessCardCompany;
        public TextView tvReceiveBussinessName;
        public RelativeLayout receiveUnknownMessageLayout;
        public TextView tvGo;
        public ImageView ivLiveReportLogo;
        public TextView tvLiveReportTitle;
        public TextView tvLiveReportTime;
        public TextView tvGroupLocalMessage;
    }
}
