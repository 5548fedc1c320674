/*
 * Binds a list of ChatTextBeen messages to one of many row layouts, chosen by each bean's type
 * code, and plays voice clips through one MediaPlayer shared by all rows. getItemViewType maps the
 * type code to a layout slot. getView inflates a row and caches its widgets in a ViewHold the
 * first time, then fills text, avatars and status icons on every call and wires click targets that
 * either open detail activities or post Messages to the Handler supplied by the host. Voice rows
 * share mp, mPosition, mSetData and anmitionHash: a click pauses the playing row, resumes a paused
 * row, or loads a new clip, and voiceHandler then starts playback. The constructor registers a
 * proximity listener that moves sound between speaker and earpiece, so the owner must call
 * unregisterListener when done.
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
import com.fenlenor.yueju.activity.IMChat400Activity;
import com.fenlenor.yueju.activity.OrganizationProductDetailPageActivity;
import com.fenlenor.yueju.activity.OtherUserActivity2;
import com.fenlenor.yueju.activity.ProductReportDetailActivity;
import com.fenlenor.yueju.activity.ProjectRequirementDetail400PageActivity;
import com.fenlenor.yueju.activity.SeeSingleBigPicPage;
import com.fenlenor.yueju.activity.SendRequirementOfInviteList400Activity;
import com.fenlenor.yueju.activity.ShareMeetingDetailInfoPageActivity;
import com.fenlenor.yueju.activity.TestPager430Activity;
import com.fenlenor.yueju.activity.VideoDetail610Activity;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.Article400ResponseBean;
import com.fenlenor.yueju.net.beans.ChatTextBeen;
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

/**
 * Fields such as chatTextBeen and chatType are overwritten on every getView call, so click
 * listeners copy what they need into final locals instead of reading these fields later; all of
 * this runs on the thread that drives the ListView.
 */
public class IMChat400Adapter extends BaseAdapter {

    public static HashMap<Integer, View> mapView = new HashMap<>();

    ArrayList<String> sendBigPicList = new ArrayList<>();
    public final static int  SEE_BIG_PIC=0x00;

    public final static int SEE_BIG_RECEIVE_PIC=0x01;

    /**
     * The list is stored by reference, not copied; getCount, getItem and getView read it live, so
     * callers change it in place and then call notifyDataSetChanged.
     */
    private List<ChatTextBeen> chatTextBeens;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Screen density taken from the Activity's display metrics; it multiplies the computed
     * voice-bubble width in getView.
     */
    private double mDensity;
    private ChatTextBeen chatTextBeen;
    private int chatType;
    /**
     * One upload percentage shared by every sending image row, written through setProgress.
     */
    private int progress;
    private String voiceUri;
    /**
     * True after pauseVoice: the player still holds the prepared clip for mPosition, so a click on
     * that row resumes with start() instead of reset and prepare. The completion listener in
     * playVoice and stopVoice set it back to false.
     */
    private boolean mSetData = false;
    /**
     * Position of the row whose clip was last loaded into mp, -1 before the first voice click;
     * compared with the clicked position to choose pause, resume or a new load, and used to find
     * the previous row's icon.
     */
    private int mPosition = -1;
    private List<ImageView> errorImageList;


    private int mWidth;
    /**
     * Position-to-holder map filled for every bound voice row, so a click on one row can reset the
     * icon of the row at mPosition.
     */
    private HashMap<Integer, ViewHold> anmitionHash = new HashMap<>();
    private AudioManager audioManager;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private SensorEventListener mEventListener;
    private Handler handler;
    /**
     * 是否开启耳机模式
     */
    private boolean mIsEarPhoneOn;

    private DisplayImageOptions circlePicOptions;
    private DisplayImageOptions rectanglePicOptions;

    private int index;
    private String remoteUrl;
    private String praiseStr;
    private String praisePersonIdStr;
    /**
     * These heights are written by runnables posted during binding; the company runnable reads the
     * position height stored by the runnable posted just before it for the same row, so both must
     * run in that order.
     */
    private int measuredCardPositionHeight;
    private int measuredCardCompanyHeight;
    /**
     * Pixel values converted from dp once in the constructor and reused by the business-card icon
     * placement test on every bind.
     */
    private int smallTopMargin;
    private int bigTopMargin;
    private int topMargin;
    private int bussinessHeadHeight;
    private DisplayImageOptions circleRectPicOptions;
    private int measureReceiveCardPositiondHeight;
    private int measuredReceiveCardCompanyHeight;
    /**
     * When equal to "1", received avatars use the square options and the expert badge is not
     * touched.
     */
    private String productAsk;
    private DisplayImageOptions productLogoOptions;
    /**
     * Sent as an extra when a type 10 row is tapped; null until setreceivedUserId is called.
     */
    private String receivedUserId;

    /**
     * The context is cast to Activity to read display metrics, so a non-Activity context throws
     * ClassCastException. The proximity listener is registered here and stays active until
     * unregisterListener is called.
     */
    public IMChat400Adapter(Context context, List<ChatTextBeen> chatTextBeens, Handler handler) {
        this.chatTextBeens = chatTextBeens;
        this.context = context;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
        errorImageList = new ArrayList<>();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDensity = dm.density;
        mWidth = dm.widthPixels;

        // Switches to MODE_NORMAL and then writes back the speakerphone state the AudioManager
        // reports, so construction keeps the current output choice.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        if (audioManager.isSpeakerphoneOn()) {
            audioManager.setSpeakerphoneOn(true);
        } else {
            audioManager.setSpeakerphoneOn(false);
        }
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on devices that have no proximity sensor.
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        mEventListener = new SensorEventListener() {

            private float mProximiny;

            @Override
            public void onSensorChanged(SensorEvent event) {
                // The far case is recognised only when the reading equals getMaximumRange()
                // exactly; any other reading is treated as near.
                mProximiny = event.values[0];
                // While a clip plays, far routes sound to the speaker in MODE_NORMAL and near
                // routes it to the earpiece; when nothing plays, only the far case acts, restoring
                // the speaker.
                if (mp != null && mp.isPlaying()) {
                    if (mProximiny == mSensor.getMaximumRange()) {
                        if (audioManager != null) {
                            audioManager.setSpeakerphoneOn(true);
                            audioManager.setMode(AudioManager.MODE_NORMAL);
                            // Runs only if the speaker switch did not take effect; it retries and
                            // raises voice-call volume to its maximum.
                            if (!audioManager.isSpeakerphoneOn()) {
                                audioManager.setSpeakerphoneOn(true);
                                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
                            }
                        }
                    } else {
                        if (audioManager != null) {
                            // Mode 3 is MODE_IN_COMMUNICATION and mode 2 is MODE_IN_CALL; API 21
                            // and later get the communication mode plus the reflective call below,
                            // older versions only the call mode.
                            if (Build.VERSION.SDK_INT >= 21) {
                                if (audioManager.getMode() != 3) {
                                    audioManager.setMode(3);
                                }
                                try {
                                    // AudioSystem.setForceUse is a hidden platform method, so it
                                    // is looked up and invoked by reflection with arguments 1 and
                                    // 1; any failure is printed and the switch continues.
                                    Class<?> clazz = Class.forName("android.media.AudioSystem");
                                    Method m = clazz.getMethod("setForceUse",
                                            int.class, int.class);
                                    m.invoke(null, 1, 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (audioManager.getMode() != 2) {
                                    audioManager.setMode(2);
                                }
                            }

                            // Turning the speaker off sends output to the earpiece, after which
                            // voice-call volume is set to its maximum.
                            if (audioManager.isSpeakerphoneOn()) {
                                audioManager.setSpeakerphoneOn(false);
                                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
                            }
                        }
                    }
                } else {
                    if (mProximiny == mSensor.getMaximumRange()) {
                        if (audioManager != null) {
                            audioManager.setSpeakerphoneOn(true);
                            audioManager.setMode(AudioManager.MODE_NORMAL);
                            if (!audioManager.isSpeakerphoneOn()) {
                                audioManager.setSpeakerphoneOn(true);
                                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
                            }
                        }
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }

        };
        // mp is declared further down, but instance field initialisers run before the constructor
        // body, so the player already exists here. STREAM_RING is only a starting value; each
        // newly loaded clip sets STREAM_VOICE_CALL or STREAM_MUSIC before prepare.
        mp.setAudioStreamType(AudioManager.STREAM_RING);
        // Returning false from onError makes MediaPlayer call its completion listener, which in
        // playVoice resets the player, clears mSetData and restores the row icon.
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
        // The listener stays registered for the adapter's lifetime unless unregisterListener is
        // called.
        mSensorManager.registerListener(mEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        // Circular avatars: default avatar while loading or for an empty URL, a separate drawable
        // on failure, cached in memory and on disk.
        circlePicOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_avatar)
                .showImageForEmptyUri(R.drawable.default_avatar)
                .showImageOnFail(R.drawable.default_avatar_has_url)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new CircleBitmapDisplayer(0))
                .build();
        // Same placeholders without a shape, used for received avatars when productAsk is "1".
        rectanglePicOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_avatar)
                .showImageForEmptyUri(R.drawable.default_avatar)
                .showImageOnFail(R.drawable.default_avatar_has_url)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        // Small margin for tall card text, big margin otherwise; bussinessHeadHeight is the
        // threshold the text heights are compared with.
        smallTopMargin = DensityUtil.dip2px(context, 6.5f);
        bigTopMargin = DensityUtil.dip2px(context, 11.5f);
        topMargin = DensityUtil.dip2px(context, 12.9f);
        bussinessHeadHeight = DensityUtil.dip2px(context, 48.1f);
        // Rounded corners with a 7dp radius for the head picture on business cards.
        circleRectPicOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_avatar)
                .showImageForEmptyUri(R.drawable.default_avatar)
                .showImageOnFail(R.drawable.default_avatar_has_url)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(context, 7)))
                .build();
        // Product and evaluation logos fall back to the app logo while loading, for an empty URL
        // and on failure.
        productLogoOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.login_zhsland_yueju_logo)
                .showImageForEmptyUri(R.drawable.login_zhsland_yueju_logo)
                .showImageOnFail(R.drawable.login_zhsland_yueju_logo)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }


    /**
     * 取消传感器的注册
     */
    public void unregisterListener() {
        // Must be called by the owner when the list is torn down, since the constructor registered
        // the listener and nothing else here removes it.
        if (mSensorManager != null && mEventListener != null) {
            mSensorManager.unregisterListener(mEventListener);
        }
    }


    public void setProductAsk(String productAsk) {
        this.productAsk = productAsk;
    }

    @Override
    public void notifyDataSetChanged() {
        // Only delegates to BaseAdapter; resendMsg and setProgress call it after changing data.
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Follows the live list, so removals done elsewhere on the same list change the count at
        // once.
        return chatTextBeens.size();
    }

    @Override
    public Object getItem(int position) {
        return chatTextBeens.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when rows are removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every getItemViewType result to be below this count; the largest type
        // returned is 41, so any new type code must stay below 43 or view recycling breaks.
        return 43;
    }

    /**
     * Sets MODE_IN_CALL for both states. State 0 selects the speaker, clears the flag and raises
     * voice-call volume to maximum; any other value selects the earpiece, sets the flag and writes
     * back the volume read first. The flag only decides the stream of the next clip that is
     * loaded.
     */
    public void setAudioPlayByEarPhone(int state) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Read before the mode change so the earpiece branch can restore it.
        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        if (state == 0) {
            mIsEarPhoneOn = false;
            audioManager.setSpeakerphoneOn(true);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
        } else {
            mIsEarPhoneOn = true;
            audioManager.setSpeakerphoneOn(false);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, currVolume, 0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each listed code maps to itself; codes not listed, such as 21, 23 to 25 and anything
        // above 41, fall to 0 and get the sent-text layout. Recycling is keyed by this value, so a
        // row only receives a convertView inflated for the same code.
        ChatTextBeen chatTextBeen = chatTextBeens.get(position);
        int chatType = chatTextBeen.getType();
        int type = 0;
        switch (chatType) {
            case 0://发送文本类型
                type = 0;
                break;
            case 1://接收文本类型
                type = 1;
                break;
            case 2://发送图片类型
                type = 2;
                break;
            case 3://接收图片类型
                type = 3;
                break;

            case 4://点赞
                type = 4;
                break;

            case 5://发送语音类型
                type = 5;
                break;
            case 6://接收语音类型
                type = 6;
                break;
            case 7://发送邀人详情类型
                type = 7;
                break;
            case 8://发送创建需求类型
                type = 8;
                break;

            case 9://发送专家被约谈类型
                type = 9;
                break;
            case 10://接收邀人详情类型
                type = 10;
                break;
            case 11://接收创建需求类型
                type = 11;
                break;

            case 12://接收专家被约谈类型
                type = 12;
                break;
            case 13://发送名片类型
                type = 13;
                break;

            case 14://接收名片类型
                type = 14;
                break;

            case 15:
                type = 15;
                break;
            case 16:
                type = 16;
                break;
            case 17:
                type = 17;
                break;
            case 18:
                type = 18;
                break;
            case 19:
                type = 19;
                break;
            case 20:
                type = 20;
                break;
            case 22:
                type = 22;
                break;
            case 26:
                type = 26;
                break;
            case 27:
                type = 27;
                break;
            case 28:
                type = 28;
                break;
            case 29:
                type = 29;
                break;
            case 30:
                type = 30;
                break;
            case 31:
                type = 31;
                break;
            case 32:
                type = 32;
                break;
            case 33:
                type = 33;
                break;
            case 34:
                type = 34;
                break;

            case 35:
                type = 35;
                break;
            case 36:
                type = 36;
                break;
            case 37:
                type = 37;
                break;
            case 38:
                type = 38;
                break;
            case 39:
                type = 39;
                break;
            case 40:
                type = 40;
                break;
            case 41:
                type = 41;
                break;
        }
        return type;
    }

    /**
     * Stores one progress value for all image rows and redraws every visible row; getView hides
     * the overlay at 0 and at 100.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Written to a field, so code that runs after getView returns must not read chatTextBeen;
        // listeners below copy values into final locals.
        chatTextBeen = chatTextBeens.get(position);
        // Always null at this point; it is stored as the voice bubble's tag, clearing any
        // animation left there by an earlier bind.
        AnimationDrawable mVoiceAnimation = null;
        ViewHold hold = null;
        // convertView is null only when ListView has no recycled row of the same type; otherwise
        // the holder stored as its tag is reused.
        if (convertView == null) {
            int type = getItemViewType(position);
            hold = new ViewHold();
            switch (type) {
                case 0://发送文本类型
                    // Inflated with a null parent, so the item root's own layout params are not
                    // applied and ListView supplies default ones.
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
                case 1: //接收文本类型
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
                case 2: //发送图片类型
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
                case 3://接收图片类型
                    convertView = inflater.inflate(R.layout.item_400_chat_other_image, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_image_avatar_iv);
                    hold.image = (BubbleImageView) convertView.findViewById(R.id.chat_other_image_iv);
                    hold.userNameTv = (TextView) convertView.findViewById(R.id.chat_other_user_name_tv);
                    hold.bigChatPhotoLayout = (RelativeLayout) convertView.findViewById(R.id.big_chat_photo_layout);
                    hold.bigChatphotoIv = (ImageView) convertView.findViewById(R.id.big_chat_photo_iv);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    break;
                case 4://点赞
                    convertView = inflater.inflate(R.layout.adapter_chat_like_item, null);
                    hold.txtChatLike = (TextView) convertView.findViewById(R.id.txtChatLike);
                    break;
                case 5: //发送语音
                    convertView = inflater.inflate(R.layout.item_chat_400_send_voice, null);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    hold.errorImageView = (ImageView) convertView.findViewById(R.id.fail_resend_ib);
                    hold.pbsendingVoice = (ImageView) convertView.findViewById(R.id.pbsending_voice);
                    hold.sendVoiceAvatarIv = (ImageView) convertView.findViewById(R.id.mine_send_voice_avatar_iv);
                    hold.voiceContent = (TextView) convertView.findViewById(R.id.voice_content);
                    hold.voiceIv = (ImageView) convertView.findViewById(R.id.voice_iv);
                    hold.voiceLengthTv = (TextView) convertView.findViewById(R.id.voice_length_tv);
                    // This position tag is replaced by the animation tag in the binding half, so
                    // nothing reads it later.
                    hold.voiceContent.setTag(position);
                    break;
                case 6: //接收语音
                    convertView = inflater.inflate(R.layout.item_400_receive_voice, null);
                    hold.ivUnreadVoiceTag = (ImageView) convertView.findViewById(R.id.iv_unread_voice_tag);
                    hold.readStatusIv = (ImageView) convertView.findViewById(R.id.read_status_iv);
                    hold.receiveVoiceAvatarIv = (ImageView) convertView.findViewById(R.id.receive_voice_avatar_iv);
                    hold.receiveVoiceContent = (TextView) convertView.findViewById(R.id.receive_voice_content);
                    hold.receiveVoiceIv = (ImageView) convertView.findViewById(R.id.receive_voice_iv);
                    hold.receiveVoiceLengthTv = (TextView) convertView.findViewById(R.id.receive_voice_length_tv);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    // Replaced by the animation tag during binding, as for sent voice.
                    hold.receiveVoiceContent.setTag(position);
                    break;
                case 7: //发送邀人详情
                    convertView = inflater.inflate(R.layout.item_400_send_inivite_require, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.sendIniviteRequireLayout = (RelativeLayout) convertView.findViewById(R.id.send_inivite_require_layout);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);

                    break;
                case 8://发送创建新的需求
                    convertView = inflater.inflate(R.layout.item_400_create_require, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.sendCreateRequireLayout = (RelativeLayout) convertView.findViewById(R.id.send_create_require_layout);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    hold.errorImageView = (ImageView) convertView.findViewById(R.id.chat_mine_text_send_fail_iv);
                    break;

                case 9://专家被约谈
                    convertView = inflater.inflate(R.layout.item_400_expter_talk_require, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.sendExpterTalkLayout = (RelativeLayout) convertView.findViewById(R.id.send_expter_talk_layout);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);

                    break;

                case 10://邀人详情
                    convertView = inflater.inflate(R.layout.item_receive_inivite_require, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.receiveInviteRequireLayout = (RelativeLayout) convertView.findViewById(R.id.receive_invite_require_layout);

                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    break;
                case 11://接收专家创建的需求
                    convertView = inflater.inflate(R.layout.item_receive_create_require, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.receiveCreateRequireLayout = (RelativeLayout) convertView.findViewById(R.id.receive_create_require_layout);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);

                    break;

                case 12://有专家被约谈
                    convertView = inflater.inflate(R.layout.item_400_receive_expter_talk_require, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.receiveExpterTalkLayout = (RelativeLayout) convertView.findViewById(R.id.receive_expter_talk_layout);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);

                    break;

                case 13://发送名片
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

                case 14://接收名片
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
                    break;
                // Types 15, 19, 26 and 29 share the sent article layout and types 16, 20, 27 and
                // 28 the received one; the binding half decides which data and target activity
                // apply.
                case 15://发送热点 观点 产业链 文章
                    convertView = inflater.inflate(R.layout.item_400_send_article, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    hold.receiveArticleLayout = (RelativeLayout) convertView.findViewById(R.id.receive_article_layout);
                    hold.receiveArticleTitle = (TextView) convertView.findViewById(R.id.receive_article_title);
                    hold.tvReceiveArticleContent = (TextView) convertView.findViewById(R.id.tv_receive_article_content);
                    break;
                case 16://接收热点 观点 产业链 文章
                    convertView = inflater.inflate(R.layout.item_400_receive_article, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    hold.receiveArticleLayout = (RelativeLayout) convertView.findViewById(R.id.receive_article_layout);
                    hold.receiveArticleTitle = (TextView) convertView.findViewById(R.id.receive_article_title);
                    hold.tvReceiveArticleContent = (TextView) convertView.findViewById(R.id.tv_receive_article_content);
                    break;
                case 17://发送分享会
                    convertView = inflater.inflate(R.layout.item_400_send_share_meeting, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    hold.receiveShareMeetingLayout = (RelativeLayout) convertView.findViewById(R.id.receive_share_meeting_layout);
                    hold.receiveShareMeetingTitle = (TextView) convertView.findViewById(R.id.receive_share_meeting_title);
                    hold.tvReceiveShareMeetingOwername = (TextView) convertView.findViewById(R.id.tv_receive_share_meeting_owername);
                    hold.tvReceiveShareMeetingTime = (TextView) convertView.findViewById(R.id.tv_receive_share_meeting_time);
                    break;

                case 18://接收分享会
                    convertView = inflater.inflate(R.layout.item_400_receive_shre_meeting, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    hold.receiveShareMeetingLayout = (RelativeLayout) convertView.findViewById(R.id.receive_share_meeting_layout);
                    hold.receiveShareMeetingTitle = (TextView) convertView.findViewById(R.id.receive_share_meeting_title);
                    hold.tvReceiveShareMeetingOwername = (TextView) convertView.findViewById(R.id.tv_receive_share_meeting_owername);
                    hold.tvReceiveShareMeetingTime = (TextView) convertView.findViewById(R.id.tv_receive_share_meeting_time);
                    break;
                case 19://发送深度会
                    convertView = inflater.inflate(R.layout.item_400_send_article, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    hold.receiveArticleLayout = (RelativeLayout) convertView.findViewById(R.id.receive_article_layout);
                    hold.receiveArticleTitle = (TextView) convertView.findViewById(R.id.receive_article_title);
                    hold.tvReceiveArticleContent = (TextView) convertView.findViewById(R.id.tv_receive_article_content);
                    break;
                case 20://接收深度会
                    convertView = inflater.inflate(R.layout.item_400_receive_article, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    hold.receiveArticleLayout = (RelativeLayout) convertView.findViewById(R.id.receive_article_layout);
                    hold.receiveArticleTitle = (TextView) convertView.findViewById(R.id.receive_article_title);
                    hold.tvReceiveArticleContent = (TextView) convertView.findViewById(R.id.tv_receive_article_content);
                    break;

                case 22://接收未知消息
                    convertView = inflater.inflate(R.layout.item_410_receive_unknown_message, null);
                    hold.tvGo = (TextView) convertView.findViewById(R.id.tv_go);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.receiveUnknownMessageLayout = (RelativeLayout) convertView.findViewById(R.id.receive_unknown_message_layout);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    break;
                case 26://发送音频专辑
                    convertView = inflater.inflate(R.layout.item_400_send_article, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    hold.receiveArticleLayout = (RelativeLayout) convertView.findViewById(R.id.receive_article_layout);
                    hold.receiveArticleTitle = (TextView) convertView.findViewById(R.id.receive_article_title);
                    hold.tvReceiveArticleContent = (TextView) convertView.findViewById(R.id.tv_receive_article_content);
                    break;
                case 27://接收音频专辑
                    convertView = inflater.inflate(R.layout.item_400_receive_article, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    hold.receiveArticleLayout = (RelativeLayout) convertView.findViewById(R.id.receive_article_layout);
                    hold.receiveArticleTitle = (TextView) convertView.findViewById(R.id.receive_article_title);
                    hold.tvReceiveArticleContent = (TextView) convertView.findViewById(R.id.tv_receive_article_content);
                    break;
                case 28://接收网页
                    convertView = inflater.inflate(R.layout.item_400_receive_article, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    hold.receiveArticleLayout = (RelativeLayout) convertView.findViewById(R.id.receive_article_layout);
                    hold.receiveArticleTitle = (TextView) convertView.findViewById(R.id.receive_article_title);
                    hold.tvReceiveArticleContent = (TextView) convertView.findViewById(R.id.tv_receive_article_content);
                    hold.userNameTv = (TextView) convertView.findViewById(R.id.chat_other_user_name_tv);
                    break;
                case 29://发送网页
                    convertView = inflater.inflate(R.layout.item_400_send_article, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    hold.receiveArticleLayout = (RelativeLayout) convertView.findViewById(R.id.receive_article_layout);
                    hold.receiveArticleTitle = (TextView) convertView.findViewById(R.id.receive_article_title);
                    hold.tvReceiveArticleContent = (TextView) convertView.findViewById(R.id.tv_receive_article_content);
                    break;
                case 30://发送产品
                    // Types 30 to 33 store their product layout, title and content views in the
                    // article fields of the holder, so binding uses the same field names as the
                    // article types.
                    convertView = inflater.inflate(R.layout.item_440_send_evaluation_product, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    hold.receiveArticleLayout = (RelativeLayout) convertView.findViewById(R.id.send_evaluation_product_layout);
                    hold.receiveArticleTitle = (TextView) convertView.findViewById(R.id.send_evaluation_product_title);
                    hold.tvReceiveArticleContent = (TextView) convertView.findViewById(R.id.tv_send_evaluation_product_content);
                    hold.ivYueJuLogo = (ImageView) convertView.findViewById(R.id.iv_yue_ju_logo);
                    break;
                case 31://接收产品
                    convertView = inflater.inflate(R.layout.item_440_receive_evaluation_product, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    hold.receiveArticleLayout = (RelativeLayout) convertView.findViewById(R.id.receive_evaluation_product_layout);
                    hold.receiveArticleTitle = (TextView) convertView.findViewById(R.id.receive_evaluation_product_title);
                    hold.tvReceiveArticleContent = (TextView) convertView.findViewById(R.id.tv_receive_article_content);
                    hold.userNameTv = (TextView) convertView.findViewById(R.id.chat_other_user_name_tv);
                    hold.ivYueJuLogo = (ImageView) convertView.findViewById(R.id.iv_yue_ju_logo);
                    break;
                case 32://发送评测
                    convertView = inflater.inflate(R.layout.item_440_send_evaluation_product, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    hold.receiveArticleLayout = (RelativeLayout) convertView.findViewById(R.id.send_evaluation_product_layout);
                    hold.receiveArticleTitle = (TextView) convertView.findViewById(R.id.send_evaluation_product_title);
                    hold.tvReceiveArticleContent = (TextView) convertView.findViewById(R.id.tv_send_evaluation_product_content);
                    hold.ivYueJuLogo = (ImageView) convertView.findViewById(R.id.iv_yue_ju_logo);
                    break;
                case 33://接收评测
                    convertView = inflater.inflate(R.layout.item_440_receive_evaluation_product, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    hold.receiveArticleLayout = (RelativeLayout) convertView.findViewById(R.id.receive_evaluation_product_layout);
                    hold.receiveArticleTitle = (TextView) convertView.findViewById(R.id.receive_evaluation_product_title);
                    hold.tvReceiveArticleContent = (TextView) convertView.findViewById(R.id.tv_receive_article_content);
                    hold.userNameTv = (TextView) convertView.findViewById(R.id.chat_other_user_name_tv);
                    hold.ivYueJuLogo = (ImageView) convertView.findViewById(R.id.iv_yue_ju_logo);
                    break;
                case 34: //发送需求
                    convertView = inflater.inflate(R.layout.item_400_create_require, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_mine_text_avatar_iv);
                    hold.sendCreateRequireLayout = (RelativeLayout) convertView.findViewById(R.id.send_create_require_layout);
                    hold.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
                    hold.errorImageView = (ImageView) convertView.findViewById(R.id.chat_mine_text_send_fail_iv);
                    hold.inviteSendDemandTitleTv = (TextView) convertView.findViewById(R.id.invite_send_demand_title_tv);
                    hold.tvDemandContent = (TextView) convertView.findViewById(R.id.tv_demand_content);

                    break;
                case 35://接收选型需求
                    convertView = inflater.inflate(R.layout.item_receive_create_require, null);
                    hold.avatar = (ImageView) convertView.findViewById(R.id.chat_other_text_avatar_iv);
                    // Type 35 puts the received requirement views into the sent-side fields, so
                    // binding for types 34 and 35 works on one set of fields.
                    hold.sendCreateRequireLayout = (RelativeLayout) convertView.findViewById(R.id.receive_create_require_layout);
                    hold.receiveExpterStatus = (ImageView) convertView.findViewById(R.id.receive_expter_status);
                    hold.inviteSendDemandTitleTv = (TextView) convertView.findViewById(R.id.receive_invite_send_demand_title_tv);
                    hold.tvDemandContent = (TextView) convertView.findViewById(R.id.tv_receive_demand_content);

                    break;
                case 36: //发送单人咨询
                    // Types 36 and 37 use one layout with a single text view and no avatar.
                    convertView = inflater.inflate(R.layout.item_consulting_product_layout, null);
                    hold.tvConsultingProductMessage = (TextView) convertView.findViewById(R.id.tv_consulting_product_message);
                    break;
                case 37:
                    convertView = inflater.inflate(R.layout.item_consulting_product_layout, null);
                    hold.tvConsultingProductMessage = (TextView) convertView.findViewById(R.id.tv_consulting_product_message);
                    break;

                case 38: //直播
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
                    break;

                case 40: //产品报告
                    // Type 40 reuses the sent live layout; binding puts a fixed caption where the
                    // live rows show a time.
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
                    break;
            }

            // The holder travels with the view, so recycled rows skip every findViewById lookup
            // above.
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }

        // Taken from the bean at this position, after the inflate half, so binding always follows
        // the current data.
        chatType = chatTextBeen.getType();
        // Scans the whole list on each getView until the guide threshold is reached once; after
        // that the flag skips the scan.
        if (!showGiudeLayout) {
            checkSendAndReceiveMessageCount();
        }
        //聊天时间
        final TextView msgTime = (TextView) convertView.findViewById(R.id.send_time_tv);

        //发送时间
        long createMsgTime = chatTextBeen.getCreateMsgTime();
        // A time label shows on the first row and on any row more than five minutes (300000 ms)
        // after the previous one. Example: 10:00:00 then 10:04:59 hides the second label, 10:05:01
        // shows it. Every row layout must contain send_time_tv, because msgTime is used without a
        // null check.
        if (position == 0) {
            String time = Utils.getDate(createMsgTime);
            msgTime.setText(time);
            msgTime.setVisibility(View.VISIBLE);
        } else {
            long lastDate = chatTextBeens.get(position - 1).getCreateMsgTime();
            System.out.println("IM TIME DUR: " + (createMsgTime - lastDate));
            if (createMsgTime - lastDate > 1000 * 60 * 5) {
                String time = Utils.getDate(createMsgTime);
                msgTime.setText(time);
                msgTime.setVisibility(View.VISIBLE);
            } else {
                msgTime.setVisibility(View.GONE);
            }
        }

        // Received voice rows register their holder and show the static frame, since a recycled
        // row may still show the animation of another clip.
        if (hold.receiveVoiceIv != null) {
            anmitionHash.put(position, hold);
            hold.receiveVoiceIv.setImageResource(R.drawable.receive_3);
        }

        //拒收提示
        final TextView tvRefluseMessageTips = (TextView) convertView.findViewById(R.id.tv_refluse_message_tips);
        // Layouts without the tip view return null and skip this; only error code 405 shows the
        // tip.
        if (tvRefluseMessageTips != null) {
            int code = chatTextBeens.get(position).getErrorCode();
            if (code == 405) {
                tvRefluseMessageTips.setVisibility(View.VISIBLE);
            } else {
                tvRefluseMessageTips.setVisibility(View.GONE);
            }
        }

        // A null received status leaves the unread dot as the recycled row had it.
        if (chatType == 6) {
            io.rong.imlib.model.Message.ReceivedStatus receivedVoiceStatus = chatTextBeens.get(position).getReceivedVoiceStatus();

            if (receivedVoiceStatus != null) {
                System.out.println("receivedVoiceStatus " + receivedVoiceStatus.isListened() + " " + position);
                if (receivedVoiceStatus.isListened()) {//已读状态
                    hold.ivUnreadVoiceTag.setVisibility(View.GONE);
                } else {//未读状态
                    hold.ivUnreadVoiceTag.setVisibility(View.VISIBLE);
                }
            }
        }

        // Sent voice rows register for the same icon reset and show the static frame.
        if (hold.voiceIv != null) {
            anmitionHash.put(position, hold);

            hold.voiceIv.setImageResource(R.drawable.audio_animation_list_right_3);
        }

        // Sent voice rows have no avatar field, so the logged-in user's picture goes to
        // sendVoiceAvatarIv; status "2" adds the badge background.
        if (hold.sendVoiceAvatarIv != null) {
            if (AppContent.USER_DETIALS_INFO != null) {
                AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", AppContent.USER_DETIALS_INFO.getUserInfo().getHeaderUrl()), hold.sendVoiceAvatarIv, circlePicOptions, null);
                if (AppContent.USER_DETIALS_INFO.getUserInfo().getStatus().equals("2")) {
                    hold.expterStatus.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
                }
            }
        }


        // Length label is the seconds value followed by a double quote, e.g. 12 becomes 12".
        int duration = chatTextBeen.getDuration();
        if (hold.voiceLengthTv != null) {

            hold.voiceLengthTv.setText(duration + "\"");
        }
        if (hold.receiveVoiceLengthTv != null) {

            hold.receiveVoiceLengthTv.setText(duration + "\"");
        }
        voiceUri = chatTextBeen.getVoiceUri();
        if (hold.receiveVoiceContent != null && (chatType == 6)) {
            // Width grows with duration d as -0.04·d² + 4.526·d plus a 20dp base, then is scaled
            // by density. For d = 10: -4 + 45.26 = 41.26 plus the base; with a 40 px base and
            // density 2, (int)81.26 = 81, times 2 = 162. The curve peaks at d = 4.526 / 0.08 ≈
            // 56.6 seconds and shrinks after that.
            int width = (int) (-0.04 * duration * duration + (4.526 * duration) + DensityUtil.dip2px(context, 20));
            hold.receiveVoiceContent.setWidth((int) (width * mDensity));
            // Clears the animation tag for this bind; the click listener stores the animation it
            // uses back into the tag.
            hold.receiveVoiceContent.setTag(mVoiceAnimation);
            // Captured because hold is reassigned on each call; the listener must reach this row's
            // widgets.
            final ViewHold capturedHold = hold;
            hold.receiveVoiceContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops whatever animation the previous click on this bubble left in the tag.
                    AnimationDrawable mVoiceAnimation = (AnimationDrawable) v.getTag();
                    if (mVoiceAnimation != null) {
                        mVoiceAnimation.stop();
                    }

                    // If the shared MediaPlayerUtil player is playing, it is paused and
                    // voicePlayState becomes "pause", which the completion listener later checks.
                    if (MediaPlayerUtil.mediaPlayingStatus.equals("playing")) {
                        MediaPlayerUtil.pauseVoice();
                        voicePlayState = "pause";
                    }
                    // Same row still playing: switch to pause; pauseVoice sets mSetData so the
                    // next click resumes instead of reloading.
                    if (mp.isPlaying() && mPosition == position) {
                        //暂停
                        capturedHold.receiveVoiceIv.setImageResource(R.anim.voice_receive);
                        mVoiceAnimation = (AnimationDrawable) capturedHold.receiveVoiceIv.getDrawable();

                        pauseVoice(capturedHold, position);
                        mVoiceAnimation.stop();
                    } else {    //播放
                        try {
                            capturedHold.receiveVoiceIv.setImageResource(R.anim.voice_receive);
                            mVoiceAnimation = (AnimationDrawable) capturedHold.receiveVoiceIv.getDrawable();

                            // Same row paused earlier: the clip is still loaded, so only the
                            // handler messages are sent; message 1 stops the animation and message
                            // 0 starts animation and playback.
                            if (mSetData && mPosition == position) {
                                System.out.println("AAAAAAAAAAAAAAAAAAA");
                                PlayVoiceHolder playHolder = new PlayVoiceHolder();
                                playHolder.hold = capturedHold;
                                playHolder.position = position;
                                playHolder.mVoiceAnimation = mVoiceAnimation;
                                voiceHandler.sendMessage(voiceHandler.obtainMessage(1, playHolder));
                                voiceHandler.sendMessage(voiceHandler.obtainMessage(0, playHolder));
                            } else {
                                //如果之前的动画还在就停止动画
                                if (mPosition != -1) {
                                    // The previous row's icon is reset through anmitionHash by its
                                    // type: 6 uses the received static icon, 5 the sent one.
                                    if (chatTextBeens.get(mPosition).getType() == 6) {
                                        ViewHold viewHold = anmitionHash.get(mPosition);

                                        viewHold.receiveVoiceIv.setImageResource(R.drawable.receive_3);
                                    } else if (chatTextBeens.get(mPosition).getType() == 5) {
                                        ViewHold viewHold = anmitionHash.get(mPosition);

                                        viewHold.voiceIv.setImageResource(R.drawable.audio_animation_list_right_3);
                                    }
                                }
                                //隐藏未读标记
                                capturedHold.ivUnreadVoiceTag.setVisibility(View.GONE);

                                //标记语音已听
                                chatTextBeens.get(position).getReceivedVoiceStatus().setListened();

                                System.out.println("receivedVoiceStatus：：" + chatTextBeens.get(position).getMessageId() + "  " + position);
                                // Persists the listened flag through RongIMClient with callbacks
                                // that do nothing, so a failed write is not retried.
                                // getReceivedVoiceStatus must be non-null here, since setListened
                                // is called on it just before.
                                RongIMClient.getInstance().setMessageReceivedStatus(chatTextBeens.get(position).getMessageId(), chatTextBeens.get(position).getReceivedVoiceStatus(), new RongIMClient.ResultCallback<Boolean>() {
                                    @Override
                                    public void onError(RongIMClient.ErrorCode e) {

                                    }

                                    @Override
                                    public void onSuccess(Boolean aBoolean) {
                                    }
                                });

                                // reset returns the shared player to idle so a new source can be
                                // set whatever state the last clip left it in; mPosition is
                                // updated first so later clicks compare against this row.
                                mp.reset();
                                mPosition = position;
                                mp.setDataSource(chatTextBeens.get(position).getVoiceUri());
                                // The ear-phone flag picks the stream, which must be set before
                                // prepare.
                                if (mIsEarPhoneOn) {
                                    mp.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                                } else {
                                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                }
                                // prepare is synchronous and runs on this thread; an exception
                                // from it, or from setDataSource, lands in the catch below, is
                                // printed, and no playback starts.
                                mp.prepare();


                                // Fetches the animation from the freshly set resource and stops
                                // it, so start in playVoice runs from the first frame.
                                capturedHold.receiveVoiceIv.setImageResource(R.anim.voice_receive);
                                mVoiceAnimation = (AnimationDrawable) capturedHold.receiveVoiceIv.getDrawable();
                                mVoiceAnimation.stop();


                                System.out.println("BBBBBBBBBBBBBBBB");
                                // Playback is queued on voiceHandler rather than started inline,
                                // so it begins after this click handler returns, with message 1
                                // handled before message 0.
                                PlayVoiceHolder playHolder = new PlayVoiceHolder();
                                playHolder.hold = capturedHold;
                                playHolder.position = position;
                                playHolder.mVoiceAnimation = mVoiceAnimation;
                                voiceHandler.sendMessage(voiceHandler.obtainMessage(1, playHolder));
                                voiceHandler.sendMessage(voiceHandler.obtainMessage(0, playHolder));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Stores the animation used by this click so the next click on the bubble can
                    // stop it first.
                    v.setTag(mVoiceAnimation);
                }
            });
        }
        if (hold.voiceContent != null) {


            //平方加一次+常数
            int width = (int) (-0.04 * duration * duration + (4.526 * duration) + DensityUtil.dip2px(context,20));


            // Same width formula as received voice rows, scaled by density.
            hold.voiceContent.setWidth((int) (width * mDensity));
            hold.voiceContent.setTag(mVoiceAnimation);
            final ViewHold capturedHold = hold;
            hold.voiceContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnimationDrawable mVoiceAnimation = (AnimationDrawable) v.getTag();
                    if (mVoiceAnimation != null) {
                        mVoiceAnimation.stop();
                    }

                    if (MediaPlayerUtil.mediaPlayingStatus.equals("playing")) {
                        MediaPlayerUtil.pauseVoice();
                        voicePlayState = "pause";
                    }

                    //暂停
                    if (mp.isPlaying() && mPosition == position) {
                        // Pausing a sent clip mirrors the received path, using the right-side
                        // animation list.
                        capturedHold.voiceIv.setImageResource(R.anim.audio_animation_right_list);
                        mVoiceAnimation = (AnimationDrawable) capturedHold.voiceIv.getDrawable();
                        pauseVoice(capturedHold, position);
                        mVoiceAnimation.stop();
                    } else {    //播放
                        try {
                            System.out.println("null voice anim!!!");

                            // Unlike the received path, sent clips do not touch an unread mark or
                            // a listened status.
                            capturedHold.voiceIv.setImageResource(R.anim.audio_animation_right_list);
                            mVoiceAnimation = (AnimationDrawable) capturedHold.voiceIv.getDrawable();
                            mVoiceAnimation.stop();
                            if (mSetData && mPosition == position) {
                                System.out.println("CCCCCCCCCCCCCCCCC");

                                PlayVoiceHolder playHolder = new PlayVoiceHolder();
                                playHolder.hold = capturedHold;
                                playHolder.position = position;
                                playHolder.mVoiceAnimation = mVoiceAnimation;
                                voiceHandler.sendMessage(voiceHandler.obtainMessage(1, playHolder));
                                voiceHandler.sendMessage(voiceHandler.obtainMessage(0, playHolder));
                            } else {
                                // Resets the previous row's icon by its type before the new clip
                                // is loaded.
                                if (mPosition != -1) {//如果之前的动画还在就停止动画
                                    if (chatTextBeens.get(mPosition).getType() == 6) {
                                        ViewHold viewHold = anmitionHash.get(mPosition);
                                        viewHold.receiveVoiceIv.setImageResource(R.drawable.receive_3);
                                    } else if (chatTextBeens.get(mPosition).getType() == 5) {
                                        ViewHold viewHold = anmitionHash.get(mPosition);
                                        viewHold.voiceIv.setImageResource(R.drawable.audio_animation_list_right_3);
                                    }
                                }

                                // Same load sequence as received clips: reset, record position,
                                // set source, pick stream, prepare synchronously.
                                mp.reset();
                                mPosition = position;
                                mp.setDataSource(chatTextBeens.get(position).getVoiceUri());
                                if (mIsEarPhoneOn) {
                                    mp.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                                } else {
                                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                }
                                mp.prepare();


                                capturedHold.voiceIv.setImageResource(R.anim.audio_animation_right_list);
                                mVoiceAnimation = (AnimationDrawable) capturedHold.voiceIv.getDrawable();
                                mVoiceAnimation.stop();
                                System.out.println("DDDDDDDDDDDDDDDD" + mVoiceAnimation);
                                PlayVoiceHolder playHolder = new PlayVoiceHolder();
                                playHolder.hold = capturedHold;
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

        String chatUserName = chatTextBeen.getName();
        String chatMsg = chatTextBeen.getChatMessage();
        //氏名
        if (hold.userNameTv != null && chatUserName != null) {
            hold.userNameTv.setText(chatUserName);

        }

        //发送邀人详情
        if (chatType == 7 && hold.sendIniviteRequireLayout != null) {
            // Type 7 rows get a listener with an empty body, so taps are consumed and nothing
            // opens.
            hold.sendIniviteRequireLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }



        //发送创建需求
        if (chatType == 8) {
            // The requirement id is stored as the layout's tag and read back on click, so the
            // listener keeps no captured state.
            final String sendRequirementId = chatTextBeen.getSendRequirementId();

            if (hold.sendCreateRequireLayout != null) {
                hold.sendCreateRequireLayout.setTag(sendRequirementId);
                hold.sendCreateRequireLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String sendRequirementId = (String) v.getTag();
                        Intent intent = new Intent(context, ProjectRequirementDetail400PageActivity.class);
                        intent.putExtra("requirementId", sendRequirementId);
                        context.startActivity(intent);
                    }
                });
            }
        }

        //邀人详情
        if (chatType == 10 && hold.receiveInviteRequireLayout != null) {

            // receivedUserId is read at click time, not at bind time, so a later setreceivedUserId
            // affects rows already shown.
            hold.receiveInviteRequireLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SendRequirementOfInviteList400Activity.class);
                    intent.putExtra("receivedUserId", receivedUserId);
                    context.startActivity(intent);
                }
            });
        }

        //接收专家创建的需求
        if (chatType == 11 && hold.receiveCreateRequireLayout != null) {
            // Same tag-based id hand-off as the sent requirement row, opening the same detail
            // activity.
            final String sendRequirementId = chatTextBeen.getSendRequirementId();

            hold.receiveCreateRequireLayout.setTag(sendRequirementId);
            hold.receiveCreateRequireLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String sendRequirementId = (String) v.getTag();
                    Intent intent = new Intent(context, ProjectRequirementDetail400PageActivity.class);
                    intent.putExtra("requirementId", sendRequirementId);
                    context.startActivity(intent);
                }
            });
        }

        //聊天内容
        if (hold.chatMessage != null && chatMsg != null) {

            // Text is set first, then a posted runnable reads getLineCount after layout:
            // multi-line bubbles get 3.8 px extra spacing and single-line ones none, so a recycled
            // row never keeps the other setting.
            if (chatType == 0 && !TextUtils.isEmpty(chatMsg)) {
                hold.chatMessage.setText(chatMsg);
                final ViewHold finalHolder3 = hold;
                hold.chatMessage.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalHolder3.chatMessage.getLineCount() > 1) {
                            finalHolder3.chatMessage.setLineSpacing(3.8f, 1f);
                        } else {
                            finalHolder3.chatMessage.setLineSpacing(0f, 1f);
                        }
                    }
                });
            }

            // Received text follows the same line-spacing rule.
            if (chatType == 1 && !TextUtils.isEmpty(chatMsg)) {
                hold.chatMessage.setText(chatMsg);
                final ViewHold finalHolder2 = hold;
                hold.chatMessage.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalHolder2.chatMessage.getLineCount() > 1) {
                            finalHolder2.chatMessage.setLineSpacing(3.8f, 1f);
                        } else {
                            finalHolder2.chatMessage.setLineSpacing(0f, 1f);
                        }
                    }
                });
            }
        }


        //接收语音人的头像
        final String receiverUserHeadUrl = chatTextBeen.getUserHeadUrl();
        // Status "2" marks the sender with a badge background; anything else, including empty,
        // clears it.
        final String statusDesc = chatTextBeen.getStatusDesc();

        // Received voice rows have no avatar field, so the sender's picture goes to
        // receiveVoiceAvatarIv with circular options.
        if (hold.receiveVoiceAvatarIv != null && (chatType == 6)) {
            AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", receiverUserHeadUrl), hold.receiveVoiceAvatarIv, circlePicOptions, null);
            if (!TextUtils.isEmpty(statusDesc) && statusDesc.equals("2")) {
                hold.receiveExpterStatus.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
            } else {
                hold.receiveExpterStatus.setBackgroundResource(0);
            }
        }

        //头像
        if (hold.avatar != null) {
            // Sent types show the logged-in user's avatar from AppContent.USER_DETIALS_INFO, and
            // nothing is loaded when that is null. Type 5 is absent here because its avatar goes
            // through sendVoiceAvatarIv.
            if (chatType == 0 || chatType == 2
                    || chatType == 7 || chatType == 8
                    || chatType == 9 || chatType == 13
                    || chatType == 15 || chatType == 17
                    || chatType == 19 || chatType == 26
                    || chatType == 29 || chatType == 30
                    || chatType == 32 || chatType == 34
                    || chatType == 38 || chatType == 40) {

                if (AppContent.USER_DETIALS_INFO != null) {
                    AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", AppContent.USER_DETIALS_INFO.getUserInfo().getHeaderUrl()), hold.avatar, circlePicOptions, null);
                    if (AppContent.USER_DETIALS_INFO.getUserInfo().getStatus().equals("2")) {
                        hold.expterStatus.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
                    }
                }
            } else if (chatType == 1 || chatType == 3
                    || chatType == 10 || chatType == 11
                    || chatType == 12 || chatType == 14
                    || chatType == 16 || chatType == 18
                    || chatType == 20 || chatType == 22
                    || chatType == 27 || chatType == 28
                    || chatType == 31 || chatType == 33
                    || chatType == 35 || chatType == 39
                    || chatType == 41) {

                // productAsk "1" switches received avatars to square and leaves the badge
                // untouched; otherwise the avatar is circular and the badge follows statusDesc.
                if (!TextUtils.isEmpty(productAsk) && productAsk.equals("1")) {
                    AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", receiverUserHeadUrl), hold.avatar, rectanglePicOptions, null);
                } else {
                    AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", receiverUserHeadUrl), hold.avatar, circlePicOptions, null);
                    if (!TextUtils.isEmpty(statusDesc) && statusDesc.equals("2")) {
                        hold.receiveExpterStatus.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
                    } else {
                        hold.receiveExpterStatus.setBackgroundResource(0);
                    }
                }

            }

        }


        //发送名片
        if (chatType == 13) {
            // Fills the sent card from the bean's card fields; the name label appends a fixed
            // suffix to bussnessName.
            AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test",
                    chatTextBeen.getBussineessUserHeadUrl()), hold.ivBussinesCardHead, circleRectPicOptions, null);
            final String bussinessPosition = chatTextBeen.getBussinessPosition();

            hold.ivBussinessCardPosition.setText(bussinessPosition);

            final String bussnessCompany = chatTextBeen.getBussnessCompany();

            hold.ivBussinessCardCompany.setText(bussnessCompany);

            final String bussnessName = chatTextBeen.getBussnessName();

            hold.tvBussinessName.setText(bussnessName + "的易选型名片");

            final String bussinessUserId = chatTextBeen.getBussinessUserId();
            final ViewHold capturedHold = hold;
            // Text heights are only known after layout, so they are read in posted runnables
            // rather than here.
            hold.ivBussinessCardPosition.post(new Runnable() {
                @Override
                public void run() {
                    measuredCardPositionHeight = capturedHold.ivBussinessCardPosition.getMeasuredHeight();
                }
            });

            hold.ivBussinessCardCompany.post(new Runnable() {
                @Override
                public void run() {
                    measuredCardCompanyHeight = capturedHold.ivBussinessCardCompany.getMeasuredHeight();
                    // If both text heights plus topMargin minus 2 px exceed the head height, the
                    // card icon moves below the company block with the small margin; otherwise it
                    // sits below the head with the big margin. Example: topMargin 39, head 144,
                    // texts 60 and 50 give 147 > 144, so it goes below the company block.
                    if (measuredCardPositionHeight + measuredCardCompanyHeight + topMargin - 2 > bussinessHeadHeight) {
                        // addRule changes the existing params object, so the BELOW anchor from an
                        // earlier bind is replaced, not stacked.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) capturedHold.ivBussinessCard.getLayoutParams();
                        layoutParams.topMargin = smallTopMargin;
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_bussiness_company_layout);
                        capturedHold.ivBussinessCard.setLayoutParams(layoutParams);
                    } else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) capturedHold.ivBussinessCard.getLayoutParams();
                        layoutParams.topMargin = bigTopMargin;
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.iv_bussiness_card_head);
                        capturedHold.ivBussinessCard.setLayoutParams(layoutParams);
                    }
                }
            });

            hold.chatSendBussinessCardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(context, OtherUserActivity2.class);

                    // Extras are added when no user info is loaded or the card belongs to someone
                    // else; for the user's own card the profile activity starts without uid or
                    // userName. bussinessUserId must be non-null when user info exists, since
                    // equals is called on it.
                    if (AppContent.USER_DETIALS_INFO == null || ((AppContent.USER_DETIALS_INFO != null) && !bussinessUserId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) ) {

                        it.putExtra("uid", bussinessUserId);
                        it.putExtra("userName", bussnessName);
                    }
                    context.startActivity(it);
                }
            });
        } else if (chatType == 14) {
            // Received card mirrors the sent card with the receive-side views, height fields and
            // anchors.
            AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test",
                    chatTextBeen.getBussineessUserHeadUrl()), hold.ivReceiveBussinessCardHead, circleRectPicOptions, null);
            final String bussinessPosition = chatTextBeen.getBussinessPosition();

            hold.ivReceiveBussinessCardPosition.setText(bussinessPosition);

            final String bussnessCompany = chatTextBeen.getBussnessCompany();

            hold.ivReceiveBussinessCardCompany.setText(bussnessCompany);

            final String bussnessName = chatTextBeen.getBussnessName();

            final String bussinessUserId = chatTextBeen.getBussinessUserId();

            hold.tvReceiveBussinessName.setText(bussnessName + "的易选型名片");
            final ViewHold capturedHold = hold;
            hold.ivReceiveBussinessCardPosition.post(new Runnable() {
                @Override
                public void run() {
                    measureReceiveCardPositiondHeight = capturedHold.ivReceiveBussinessCardPosition.getMeasuredHeight();
                }
            });

            hold.ivReceiveBussinessCardCompany.post(new Runnable() {
                @Override
                public void run() {
                    measuredReceiveCardCompanyHeight = capturedHold.ivReceiveBussinessCardCompany.getMeasuredHeight();
                    // Same placement rule as the sent card, using the receive-side height fields.
                    if (measureReceiveCardPositiondHeight + measuredReceiveCardCompanyHeight + topMargin - 2 > bussinessHeadHeight) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) capturedHold.ivReceiveBussinessCard.getLayoutParams();
                        layoutParams.topMargin = smallTopMargin;
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_receive_bussiness_company_layout);
                        capturedHold.ivReceiveBussinessCard.setLayoutParams(layoutParams);
                    } else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) capturedHold.ivReceiveBussinessCard.getLayoutParams();
                        layoutParams.topMargin = bigTopMargin;
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.iv_receive_bussiness_card_head);
                        capturedHold.ivReceiveBussinessCard.setLayoutParams(layoutParams);
                    }
                }
            });

            hold.chatReceiveBussinessCardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(context, OtherUserActivity2.class);
                    if (AppContent.USER_DETIALS_INFO == null || ( (AppContent.USER_DETIALS_INFO != null) && !bussinessUserId.equals(AppContent.USER_DETIALS_INFO.getUserInfo().getUid())) ) {
                        it.putExtra("uid", bussinessUserId);
                        it.putExtra("userName", bussnessName);
                    }
                    context.startActivity(it);
                }
            });
        }




        //热点 观点 产业链 文章
        if ( chatType == 16 || chatType == 15) {
            // getArticleTitle must be non-null because of trim. On click, articleType becomes the
            // page title through getArticleName and must parse as a byte, or Byte.valueOf throws
            // NumberFormatException from the listener.
            final String articleDesc = chatTextBeen.getArticleDesc();
            final String articleId = chatTextBeen.getArticleId();
            final String articleTitle = chatTextBeen.getArticleTitle().trim();
            final String articleType = chatTextBeen.getArticleType();
            final String articleUrlStr = chatTextBeen.getArticleUrlStr();

            hold.receiveArticleTitle.setText(articleTitle);
            hold.tvReceiveArticleContent.setText(articleDesc);
            hold.receiveArticleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ArticleCustomPageActivity.class);
                    intent.putExtra("articleTitle", getArticleName(articleType));
                    intent.putExtra("articleId", articleId);
                    // A new bean carries only the type and page URL to the article page.
                    Article400ResponseBean article400ResponseBean = new Article400ResponseBean();
                    article400ResponseBean.setTypeEnum(Byte.valueOf(articleType));
                    article400ResponseBean.setArticlePageUrl(articleUrlStr);
                    intent.putExtra("Article400ResponseBean", article400ResponseBean);
                    context.startActivity(intent);
                }
            });
        }

        //分享会
        if (chatType == 18 || chatType == 17) {
            final String shareMeetingId = chatTextBeen.getShareMeetingId();
            final String shareMeetingTime = chatTextBeen.getShareMeetingTime();
            final String shareMeetingTitle = chatTextBeen.getShareMeetingTitle();

            hold.receiveShareMeetingTitle.setText(shareMeetingTitle);
            // The time is appended to a fixed label, so a null time shows as the text null after
            // it.
            hold.tvReceiveShareMeetingTime.setText("分享时间: " + shareMeetingTime);
            hold.receiveShareMeetingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(context, ShareMeetingDetailInfoPageActivity.class);
                    it.putExtra("meetingId", shareMeetingId);
                    context.startActivity(it);
                }
            });
        }

        //深度会
        if (chatType == 20 || chatType == 19) {

            // Description and title are both trimmed, so neither may be null.
            final String deepThemeDesc = chatTextBeen.getDeepThemeDesc().trim();
            final String deepThemeId = chatTextBeen.getDeepThemeId();
            final String deepThemeTitle = chatTextBeen.getDeepThemeTitle().trim();


            hold.receiveArticleTitle.setText(deepThemeTitle);
            hold.tvReceiveArticleContent.setText(deepThemeDesc);
            hold.receiveArticleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DeepTalkingActivity.class);
                    intent.putExtra("topicId", deepThemeId);
                    context.startActivity(intent);
                }
            });
        }

        //音频专辑
        if (chatType == 27 || chatType == 26) {
            // Audio album rows reuse the article getters: getArticleId carries the album id and
            // the title is trimmed.
            final String voiceDesc = chatTextBeen.getArticleDesc();
            final String albumId = chatTextBeen.getArticleId();
            final String voiceTitle = chatTextBeen.getArticleTitle().trim();

            hold.receiveArticleTitle.setText(voiceTitle);
            hold.tvReceiveArticleContent.setText(voiceDesc);
            hold.receiveArticleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AudioDetailPageActivity.class);
                    intent.putExtra("audioAlbumId", albumId);
                    context.startActivity(intent);
                }
            });
        }

        //网页
        if (chatType == 28 || chatType == 29) {
            final String pageDesc = chatTextBeen.getArticleDesc();
            // Web page rows also reuse the article getters; here getArticleId holds the page URL
            // handed to the page activity.
            final String pageUrl = chatTextBeen.getArticleId();
            final String pageTitle = chatTextBeen.getArticleTitle().trim();

            hold.receiveArticleTitle.setText(pageTitle);
            hold.tvReceiveArticleContent.setText(pageDesc);
            hold.receiveArticleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TestPager430Activity.class);
                    intent.putExtra("pageUrl", pageUrl);
                    context.startActivity(intent);
                }
            });
        }


        //接收未知信息
        if (chatType == 22) {
            // Underlined link text built from HTML; the click opens a fixed http address with a
            // VIEW intent, and startActivity throws ActivityNotFoundException if no app can handle
            // it.
            hold.tvGo.setText(Html.fromHtml("<u>点击前往</u>"));
            hold.receiveUnknownMessageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.fenlenor.yueju");
                    intent.setData(content_url);
                    context.startActivity(intent);
                }
            });
        }

        //产品
        if (chatType == 30 || chatType == 31) {
            final String productDetailDesc = chatTextBeen.getProductDetailDesc();
            final String productDetailId = chatTextBeen.getProductDetailId();
            final String productDetailTitle = chatTextBeen.getProductDetailTitle();
            final String productDetailLogo = chatTextBeen.getProductDetailLogo();
            // With a logo URL the image loader fills the view; without one only the background is
            // set to the app logo.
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
                    // productDetailId must parse as a long, or Long.valueOf throws when the row is
                    // tapped.
                    it.putExtra("productId", Long.valueOf(productDetailId));
                    context.startActivity(it);
                }
            });
        }

        //评测
        if (chatType == 32 || chatType == 33) {
            // Evaluation rows use the evaluation getters but the same logo rule and holder fields
            // as product rows.
            final String productDetailDesc = chatTextBeen.getEvaluationDetailDesc();
            final String productDetailId = chatTextBeen.getEvaluationDetailId();
            final String productDetailTitle = chatTextBeen.getEvaluationDetailTitle();
            final String evaluationDetailLog = chatTextBeen.getEvaluationDetailLog();
            if (!TextUtils.isEmpty(evaluationDetailLog)) {
                AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", evaluationDetailLog), hold.ivYueJuLogo, productLogoOptions, null);
            } else {
                hold.ivYueJuLogo.setBackgroundResource(R.drawable.login_zhsland_yueju_logo);
            }

            hold.receiveArticleTitle.setText(productDetailTitle);
            hold.tvReceiveArticleContent.setText(productDetailDesc);
            hold.receiveArticleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, EvaluationDetail440Activity.class);
                    intent.putExtra("assessmentId", productDetailId);
                    context.startActivity(intent);
                }
            });
        }


        //选型需求
        if (chatType == 34 || chatType == 35) {
            final String selectionRequirmentDesc = chatTextBeen.getSelectionRequirmentDesc();
            final String selectionRequirmentId = chatTextBeen.getSelectionRequirmentId();
            final String selectionRequirmentTitle = chatTextBeen.getSelectionRequirmentTitle();


            hold.inviteSendDemandTitleTv.setText(selectionRequirmentTitle);
            hold.tvDemandContent.setText(selectionRequirmentDesc);

            // Selection requirements are not opened here: the click posts what 10 with the id to
            // the host handler.
            hold.sendCreateRequireLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message message = new Message();
                    message.obj = selectionRequirmentId;
                    message.what = 10;
                    handler.sendMessage(message);
                }
            });
        }

        //单人咨询产品
        if (chatType == 36 || chatType == 37) {
            // Consulting rows only show their text and get no click target.
            final String consultingProductMessage = chatTextBeen.getConsultingProductMessage();

            hold.tvConsultingProductMessage.setText(consultingProductMessage);
        }

        //直播内容
        if (chatType == 38 || chatType == 39) {
            final String liveReportId = chatTextBeen.getLiveReportId();
            final String liveReportLogoUrl = chatTextBeen.getLiveReportLogoUrl();
            final String liveReportTheme = chatTextBeen.getLiveReportTheme();
            final String liveReportTime = chatTextBeen.getLiveReportTime();

            // Null options means the image loader's default configuration, without the
            // placeholders used for avatars.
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
        }

        //产品报告内容
        if (chatType == 40 || chatType == 41) {
            final String liveReportId = chatTextBeen.getLiveReportId();
            final String liveReportLogoUrl = chatTextBeen.getLiveReportLogoUrl();
            final String liveReportTheme = chatTextBeen.getLiveReportTheme();

            AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", liveReportLogoUrl), hold.ivLiveReportLogo, null, null);

            hold.tvLiveReportTitle.setText(liveReportTheme);
            // Product report rows reuse the live layout, replace the time line with a fixed
            // caption and pass the logo URL along with the id.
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
        }


        String imagePath = chatTextBeen.getChatImage();
        if (hold.image != null) {
            if (chatType == 2 || chatType == 3) {
                sendBigPicList.add(imagePath);
                // Sent and received pictures load with default options.
                AppContent.IMAGE_LOADER.displayImage(imagePath, hold.image, null, null);
            }

            final String finalImagePath = imagePath;
            // Tapping the picture opens the single-picture viewer with this row's path.
            hold.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SeeSingleBigPicPage.class);
                    intent.putExtra("imgUrl", finalImagePath);
                    context.startActivity(intent);
                }
            });
        }

        //聊天状态
        String sendStatus = chatTextBeen.getSendStatus();
        // The spinner's background must be an AnimationDrawable; "sending" starts it, "success"
        // hides it, and any other status leaves visibility as it was.
        if (hold.pbSending != null && !TextUtils.isEmpty(sendStatus)) {
            if (sendStatus.equals("sending")) {
                hold.pbSending.setVisibility(View.VISIBLE);
                AnimationDrawable pbsendingBg = (AnimationDrawable) hold.pbSending.getBackground();
                pbsendingBg.start();

            } else if (sendStatus.equals("success")) {
                hold.pbSending.setVisibility(View.GONE);
            }
        }

        //语音状态
        if (hold.pbsendingVoice != null && !TextUtils.isEmpty(sendStatus)) {
            // The voice spinner follows the same rule but also hides on "fail".
            if (sendStatus.equals("sending")) {
                hold.pbsendingVoice.setVisibility(View.VISIBLE);
                AnimationDrawable pbsendingVoiceBg = (AnimationDrawable) hold.pbsendingVoice.getBackground();
                pbsendingVoiceBg.start();
            } else if (sendStatus.equals("success")) {
                hold.pbsendingVoice.setVisibility(View.GONE);
            } else if (sendStatus.equals("fail")) {
                hold.pbsendingVoice.setVisibility(View.GONE);
            }
        }

        int errorCode = chatTextBeen.getErrorCode();

        if (hold.errorImageView != null) {
            // Only error code 200 hides the failure icon; any other value shows it and tags it
            // with the position that resendMsg will use.
            if (200 == errorCode) {
                hold.errorImageView.setVisibility(View.GONE);
            } else {
                hold.errorImageView.setTag(position);
                hold.errorImageView.setVisibility(View.VISIBLE);

                // Resend dialogs are wired only for types 0, 2, 5, 13, 8 and 34; other failed
                // types show the icon without a listener from this bind.
                if (chatType == 0) {
                    hold.errorImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position comes from the tag at click time, so it reflects the
                            // latest bind of this view.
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

                } else if (chatType == 2) {

                    if (hold.image != null) {
                        // A failed picture hides its progress overlay.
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
                } else if (chatType == 34) {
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

        if (hold.tvProgress != null && hold.image != null) {
            // 0 or 100 hides the overlay; between those it shows with the percent only while
            // sendStatus is "sending". Example: 40 with "sending" shows 40, 40 with "success"
            // hides it, and an empty status leaves it as it was.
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
     * Acts only while playing. After stop the player must be reset before reuse, so mSetData is
     * cleared to force the reset path on the next click.
     */
    public void stopVoice() {
        if (mp != null && mp.isPlaying()) {
            mp.stop();
            mSetData = false;
        }
    }

    /**
     * Starts as "stop"; the only value this file writes is "pause", when a click paused
     * MediaPlayerUtil.
     */
    public String getVoicePlayState() {
        return voicePlayState;
    }

    private String voicePlayState = "stop";
    /**
     * One player for the whole list, so loading a clip on one row replaces the clip of any other
     * row.
     */
    private MediaPlayer mp = new MediaPlayer();
    /**
     * Created without a Looper argument, so it binds to the looper of the thread constructing the
     * adapter. what 0 starts playback and what 1 stops the passed animation; the click paths send
     * 1 then 0.
     */
    private Handler voiceHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    PlayVoiceHolder playVoiceHolder = (PlayVoiceHolder) msg.obj;
                    playVoice(playVoiceHolder.hold, playVoiceHolder.position, playVoiceHolder.mVoiceAnimation);
                    break;
                case 1:
                    PlayVoiceHolder playVoiceHolder1 = (PlayVoiceHolder) msg.obj;
                    playVoiceHolder1.mVoiceAnimation.stop();
                    break;
                default:
                    break;

            }
        }

    };

    /**
     * Starts the row animation and the player, then installs a completion listener; the player
     * must already be prepared or paused, which the click paths ensure by prepare or by mSetData.
     */
    private void playVoice(final ViewHold hold, final int position, final AnimationDrawable mVoiceAnimation) {
        mVoiceAnimation.start();
        mp.start();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                mVoiceAnimation.stop();

                // reset returns the player to idle, so mSetData must be false: the next click on
                // any row has to load its clip again.
                mp.reset();
                mSetData = false;
                // When both the shared MediaPlayerUtil status and this adapter's voicePlayState
                // read "pause", MediaPlayerUtil.pauseVoice is called again after the clip ends.
                if (MediaPlayerUtil.mediaPlayingStatus.equals("pause") && voicePlayState.equals("pause")) {
                    MediaPlayerUtil.pauseVoice();
                }
                // Restores the row's static icon by the type of the bean at the captured position;
                // the size check skips this when the list has been emptied.
                if (chatTextBeens.size() > 0 && chatTextBeens.get(position).getType() == 5) {
                    hold.voiceIv.setImageResource(R.drawable.audio_animation_list_right_3);
                } else if (chatTextBeens.size() > 0 && chatTextBeens.get(position).getType() == 6) {
                    hold.receiveVoiceIv.setImageResource(R.drawable.receive_3);
                }
            }
        });
    }

    /**
     * Pauses without reset and sets mSetData, so a later click on the same position resumes from
     * where it stopped; the icon returns to the static frame of the row's type.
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

    public void setreceivedUserId(String receivedUserId) {
        this.receivedUserId = receivedUserId;
    }

    /**
     * Message payload for voiceHandler, carrying the row holder, position and animation from the
     * click listener to the handler.
     */
    private class PlayVoiceHolder {
        ViewHold hold;
        int position;
        AnimationDrawable mVoiceAnimation;
        ImageView iv;
    }

    /**
     * Each inflated row gets one holder with only its own layout's widgets set; all others stay
     * null, and getView uses those nulls to decide which binding steps apply. Several fields hold
     * views with different ids depending on the row type.
     */
    class ViewHold {

        public RelativeLayout sendIniviteRequireLayout;
        public TextView chatMessage;

        public TextView txtChatLike;

        public BubbleImageView image;
        public TextView userNameTv;

        public ImageView expterStatus;
        public ImageView receiveExpterStatus;

        public TextView voiceContent;

        public TextView voiceLengthTv;
        public ImageView pbSending;
        public ImageView pbsendingVoice;
        public ImageView errorImageView;
        public AnimationDrawable mVoiceAnimation;
        public ImageView voiceIv;
        public ImageView receiveVoiceIv;


        public TextView receiveVoiceContent;
        public ImageView receiveVoiceAvatarIv;

        public TextView receiveVoiceLengthTv;
        public ImageView ivUnreadVoiceTag;
        public ImageView sendVoiceAvatarIv;
        public ImageView readStatusIv;

        public ImageView avatar;
        public TextView tvProgress;

        public TextView txtSendImgFailed;
        public RelativeLayout bigChatPhotoLayout;
        public ImageView bigChatphotoIv;

        public RelativeLayout sendExpterTalkLayout;
        public RelativeLayout sendCreateRequireLayout;
        public RelativeLayout receiveExpterTalkLayout;
        public RelativeLayout receiveInviteRequireLayout;
        public RelativeLayout receiveCreateRequireLayout;

        public RelativeLayout chatMineTextLayout;
        public RelativeLayout chatOtherTextLayout;
        //发送名片
        public LinearLayout llBussinessCompanyLayout;
        public LinearLayout llBussinessPositionLayout;
        public RelativeLayout chatSendBussinessCardLayout;
        public ImageView ivBussinessCard;
        public ImageView ivBussinesCardHead;
        public TextView ivBussinessCardPosition;
        public TextView ivBussinessCardCompany;
        public TextView tvBussinessName;
        //接收名片
        public RelativeLayout chatReceiveBussinessCardLayout;
        public ImageView ivReceiveBussinessCard;
        public ImageView ivReceiveBussinessCardHead;
        public TextView ivReceiveBussinessCardPosition;
        public TextView ivReceiveBussinessCardCompany;
        public TextView tvReceiveBussinessName;
        public LinearLayout llReceiveBussinessPositionLayout;
        public LinearLayout llReceiveBussinessCompanyLayout;

        public ImageView ivReceiveYueJuLogo;

        //发送邀约需求
        public RelativeLayout chatInviteSendDemandLayout;
        public TextView inviteSendDemandTitleTv;
        public TextView tvDemandContent;

        public RelativeLayout receiveInviteSendDemandLayout;
        public TextView receiveInviteSendDemandTitleTv;
        public TextView tvReceiveDemandContent;

        public ImageView ivYueJuLogo;
        //热点-观点-产业链-分享会-深度会
        public RelativeLayout receiveArticleLayout;
        public TextView receiveArticleTitle;
        public TextView tvReceiveArticleContent;
        public RelativeLayout receiveShareMeetingLayout;
        public TextView receiveShareMeetingTitle;
        public TextView tvReceiveShareMeetingOwername;
        public TextView tvReceiveShareMeetingTime;
        public RelativeLayout receiveUnknownMessageLayout;
        public TextView tvGo;
        public TextView tvConsultingProductMessage;

        public RelativeLayout rlLiveReportLayout;
        public ImageView ivLiveReportLogo;
        public TextView tvLiveReportTitle;
        public TextView tvLiveReportTime;

    }


    /**
     * tag is a position into IMChat400Activity.chatBeanList, which must list the rows in the same
     * order. For types 0, 5, 2, 13, 8 and 34 it deletes the stored message from RongIMClient by id
     * with ignored callbacks, removes the row, redraws, and posts a Message to the host handler;
     * other types do nothing.
     */
    protected void resendMsg(int tag){
        ChatTextBeen errorMsgResendChatTextBeen = IMChat400Activity.chatBeanList.get(tag);
        switch (errorMsgResendChatTextBeen.getType()) {

            case 0:
                // The text is read before remove, because removal shifts every later item down one
                // index.
                final String restMessage = IMChat400Activity.chatBeanList.get(tag).getChatMessage();
                //删除历史记录
                int messageId = IMChat400Activity.chatBeanList.get(tag).getMessageId();
                int[] messageIds = {messageId};
                RongIMClient.getInstance().deleteMessages(messageIds, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });

                IMChat400Activity.chatBeanList.remove(tag);
                notifyDataSetChanged();
                Message message = new Message();
                message.what = 0;
                message.obj = restMessage;
                // what 0 carries the text string to be sent again.
                handler.sendMessage(message);

                break;

            case 5:

                //删除历史记录
                messageId = IMChat400Activity.chatBeanList.get(tag).getMessageId();
                messageIds = new int[]{messageId};
                RongIMClient.getInstance().deleteMessages(messageIds, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });
                // The bean is captured before removal; what 2 carries it.
                final ChatTextBeen resentVoiceBean = IMChat400Activity.chatBeanList.get(tag);
                IMChat400Activity.chatBeanList.remove(tag);
                notifyDataSetChanged();

                Message messageVoice = new Message();
                messageVoice.what = 2;
                messageVoice.obj = resentVoiceBean;
                handler.sendMessage(messageVoice);
                break;
            case 2:
                //删除历史聊天记录
                messageId = IMChat400Activity.chatBeanList.get(tag).getMessageId();
                messageIds = new int[]{messageId};
                RongIMClient.getInstance().deleteMessages(messageIds, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });
                IMChat400Activity.chatBeanList.remove(tag);
                notifyDataSetChanged();
                Message messageImg = new Message();
                messageImg.what = 1;
                // what 1 carries no object.
                handler.sendMessage(messageImg);
                break;
            case 13:

                //删除历史记录
                messageId = IMChat400Activity.chatBeanList.get(tag).getMessageId();
                messageIds = new int[]{messageId};
                RongIMClient.getInstance().deleteMessages(messageIds, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });
                final ChatTextBeen resentBussinessCardBean = IMChat400Activity.chatBeanList.get(tag);
                IMChat400Activity.chatBeanList.remove(tag);
                notifyDataSetChanged();

                Message messageSendBussinessCard = new Message();
                // what 3 carries the business card bean captured before removal.
                messageSendBussinessCard.what = 3;
                messageSendBussinessCard.obj = resentBussinessCardBean;
                handler.sendMessage(messageSendBussinessCard);
                break;

            case 8:
                //删除历史记录
                messageId = IMChat400Activity.chatBeanList.get(tag).getMessageId();
                messageIds = new int[]{messageId};
                RongIMClient.getInstance().deleteMessages(messageIds, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });
                final ChatTextBeen resentCreateRequireBean = IMChat400Activity.chatBeanList.get(tag);
                IMChat400Activity.chatBeanList.remove(tag);
                notifyDataSetChanged();

                Message messageCreateRequire = new Message();
                // what 6 carries the requirement bean captured before removal.
                messageCreateRequire.what = 6;
                messageCreateRequire.obj = resentCreateRequireBean;
                handler.sendMessage(messageCreateRequire);
                break;
            case 34:
                //删除历史记录
                messageId = IMChat400Activity.chatBeanList.get(tag).getMessageId();
                messageIds = new int[]{messageId};
                RongIMClient.getInstance().deleteMessages(messageIds, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });
                final ChatTextBeen resentSelectionRequirementBean = IMChat400Activity.chatBeanList.get(tag);
                IMChat400Activity.chatBeanList.remove(tag);
                notifyDataSetChanged();

                Message messageSelectionRequirement = new Message();
                // what 11 carries the selection requirement bean captured before removal.
                messageSelectionRequirement.what = 11;
                messageSelectionRequirement.obj = resentSelectionRequirementBean;
                handler.sendMessage(messageSelectionRequirement);
                break;
        }
    }


    /**
     * Maps "11", "12", and "21" or "22" to their titles; any other code yields null, and a null
     * articleType throws on equals.
     */
    private String getArticleName(String articleType) {
        String articleName = null;
        String enumType = articleType;
        if (enumType.equals("11")) {
            articleName = "热点文章";
        } else if (enumType.equals("12")){
            articleName = "分享会回顾";
        } else if (enumType.equals("21") || enumType.equals("22")){
            articleName = "百家争鸣";
        }
        return articleName;
    }


    /**
     * Set once the threshold is reached, so the guide message is sent at most once per adapter.
     */
    private boolean showGiudeLayout = false;
        /**
         * Counts types from a fixed sent list against everything else; anything not in the list
         * counts as received, including types 4, 36, 37, 38 and 40. When both counts reach 3 for
         * the first time it sends empty message 5 to the host handler. Example: three sent and two
         * received texts do nothing; a third received text triggers it.
         */
        public void checkSendAndReceiveMessageCount() {
        int count1 = 0;//发送的消息数量
        int count2 = 0;//接受的消息数量

        for (int i = 0; i < chatTextBeens.size(); i++) {
            int dataType = chatTextBeens.get(i).getType();
            if (dataType == 0
                    || dataType == 2
                    || dataType == 5
                    || dataType == 7
                    || dataType == 8
                    || dataType == 9
                    || dataType == 13
                    || dataType == 15
                    || dataType == 17
                    || dataType == 19
                    || dataType == 21
                    || dataType == 26
                    || dataType == 29
                    || dataType == 30
                    || dataType == 32
                    || dataType == 34) {
                count1++;
            } else {
                count2++;
            }
        }
        if (count1 >= 3 && count2 >= 3 &&!showGiudeLayout) {
            showGiudeLayout = true;
            handler.sendEmptyMessage(5);
        }
        System.out.println("引导 count1  " + count1);
        System.out.println("引导 count2  " + count2);
    }


}
