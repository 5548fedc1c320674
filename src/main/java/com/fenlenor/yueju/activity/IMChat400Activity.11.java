package com.fenlenor.yueju.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.IMChat400Adapter;
import com.fenlenor.yueju.inter_face.DialogConfirmBtnClick;
import com.fenlenor.yueju.net.beans.ChatTextBeen;
import com.fenlenor.yueju.net.beans.DicIndustryLabelForTree;
import com.fenlenor.yueju.util.AlertDialogNoTitleDoubleBtnUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.CheckUserInfoCompletionUtil;
import com.fenlenor.yueju.views.MaxListView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

public class IMChat400Activity extends BaseActivity {

    private static boolean mTouched;
    /**
     * 语音图片
     */
    private static int res[] = {R.drawable.ic_mic_1, R.drawable.ic_mic_2,
            R.drawable.ic_mic_3, R.drawable.ic_mic_4, R.drawable.ic_mic_5,
            R.drawable.ic_mic_6};
    public static String userId;

    /**
     * 聊天的信息集合
     */
    public static ArrayList<ChatTextBeen> chatBeanList = new ArrayList<>();
    private static ShowVolumeHandler mVolumeHandler;
    private static boolean mTimeUp = false;
    public static IMChat400Adapter imChat400Adapter;
    private RelativeLayout rlLeftTimeLayout;
    private TextView tvLeftTime;
    private ImageView ivVoiceLevel;
    private RelativeLayout mFlPlayAudio;
    private LinearLayout llSendVoiceTips;
    private MediaRecorder recorder;

    private boolean isStatisticsSendMessage = false;
    /**
     * 点击加按钮命中图片Uri
     */
    private Uri uri;
    /**
     * The callbacks above call this from outside the UI thread; the list refresh is posted here so
     * the adapter is notified on the main thread.
     */
    public Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (imChat400Adapter != null) {
                imChat400Adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 发送图片
     */
    public void sendImage() {
        // Fixed names in the cache directory, so each send overwrites the files of the previous
        // one.
        File imageFileSource = new File(getCacheDir(), "source.jpg");
        File imageFileThumb = new File(getCacheDir(), "thumb.jpg");

        // 点击加号选择图片 获取的图片路径（file:格式）
        Bitmap bmpSource = null;
        Bitmap bmpThumb = null;
        try {
            bmpSource = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            imageFileSource.createNewFile();
            FileOutputStream fosSource = new FileOutputStream(imageFileSource);
            bmpSource.compress(Bitmap.CompressFormat.JPEG, 100, fosSource);

            // 将图片大小改成160x160
            Matrix m = new Matrix();
            // Fits the source into a 160x160 box keeping its aspect ratio: a 1600x800 image
            // becomes 160x80.
            m.setRectToRect(new RectF(0, 0, bmpSource.getWidth(), bmpSource.getHeight()), new RectF(0, 0, 160, 160),
                    Matrix.ScaleToFit.CENTER);
            bmpThumb = Bitmap.createBitmap(bmpSource, 0, 0, bmpSource.getWidth(), bmpSource.getHeight(), m, true);

            imageFileThumb.createNewFile();
            FileOutputStream fosThumb = new FileOutputStream(imageFileThumb);
            bmpThumb.compress(Bitmap.CompressFormat.JPEG, 60, fosThumb);

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        final ImageMessage imgMsg = ImageMessage.obtain(Uri.fromFile(imageFileThumb), Uri.fromFile(imageFileSource));
        // Sender details are attached only when the logged-in user's details are loaded; otherwise
        // the message goes without them.
        if (AppContent.USER_DETIALS_INFO != null) {
            Uri uri = Uri.parse(AppContent.USER_DETIALS_INFO.getUserInfo().getHeaderUrl());
            final UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(), uri);
            imgMsg.setUserInfo(userInfo);
        }
        RongIMClient.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE, userId, imgMsg, null, null, new RongIMClient.SendImageMessageCallback() {
            private Uri localUri;
            private ChatTextBeen sendImageChatBeen;

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
                MessageContent messageContent = message.getContent();
                if (messageContent instanceof ImageMessage) {
                    ImageMessage imageMessage = (ImageMessage) messageContent;
                    localUri = imageMessage.getLocalUri();
                    sendImageChatBeen = new ChatTextBeen();
                    sendImageChatBeen.setCreateMsgTime(message.getSentTime());
                    sendImageChatBeen.setMessageId(message.getMessageId());
                    sendImageChatBeen.setChatImage(localUri.toString());
                    sendImageChatBeen.setType(2);
                    sendImageChatBeen.setErrorCode(200);
                    sendImageChatBeen.setDate(new Date());
                    sendImageChatBeen.setSendStatus("sending");
                    chatBeanList.add(sendImageChatBeen);
                    updateHandler.sendEmptyMessage(0);
                }
            }


            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode code) {
                sendImageChatBeen.setSendStatus("fail");
                if (code.getValue() == 405) {
                    sendImageChatBeen.setErrorCode(405);
                } else {
                    sendImageChatBeen.setErrorCode(30);
                }
                updateHandler.sendEmptyMessage(0);

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                sendImageChatBeen.setSendStatus("success");
                updateHandler.sendEmptyMessage(0);
                // Counts the first successful send per activity instance only.
                if (!isStatisticsSendMessage) {
                    isStatisticsSendMessage = true;// 发送消息只统计一次
                    LorvatecMonitorAgent.getInstance().eventInfo(IMChat400Activity.this,
                            "MessageSendButton", null);
                }
            }

            @Override
            public void onProgress(io.rong.imlib.model.Message message, int progress) {
                if (imChat400Adapter != null) {
                    imChat400Adapter.setProgress(progress);
                }
            }
        });
    }

    protected void showAutherDialog(String content) {

        new AlertDialogNoTitleDoubleBtnUtil(IMChat400Activity.this).setConfirmBtnText("去认证").confirmBtnOnclickListener(new DialogConfirmBtnClick() {

            @Override

            public void click() {
                // Users whose profile passes the check go to authentication; others are sent to
                // complete their profile first, with needAuth set.
                if (CheckUserInfoCompletionUtil.checkUserWithoutType(AppContent.USER_DETIALS_INFO)) {
                    //验证用户信息完整性
                    Intent intent = new Intent(IMChat400Activity.this,
                            AuthenticationActivity.class);
                    if (AppContent.USER_DETIALS_INFO != null) {
                        intent.putExtra("uid", AppContent.USER_DETIALS_INFO.getUserInfo()
                                .getUid());
                    }
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(IMChat400Activity.this,
                            UserInfoActivity.class);
                    intent.putExtra("pageType", "completion");
                    intent.putExtra("needAuth", true);
                    startActivity(intent);
                }
            }

        }).setCancelText("暂不认证").seContent(content).show();
    }

    private ArrayList<DicIndustryLabelForTree> selectInsdutyList1 = new ArrayList<>();
    private ArrayList<ArrayList<DicIndustryLabelForTree>> selectInsdutyList2 = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DicIndustryLabelForTree>>> selectInsdutyList3 = new ArrayList<>();

    private DicIndustryLabelForTree dicIndustryLabelForTree;

    protected int firstIndustryPosition = 0;
    protected int secondIndustryPosition = 0;

    /**
     * 一级菜单
     */
    class IndustryAdapter1 extends BaseAdapter {

        @Override
        public int getCount() {
            return selectInsdutyList1.size();
        }

        @Override
        public Object getItem(int position) {
            return selectInsdutyList1.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final DicIndustryLabelForTree dicIndustryLabelForTree = selectInsdutyList1.get(position);
            ViewHold viewHold;
            if (convertView == null) {
                viewHold = new ViewHold();
                convertView = View.inflate(IMChat400Activity.this, R.layout.item_620_select_product_instrudry_layout, null);
                viewHold.ivSelectedBtn = (ImageView) convertView.findViewById(R.id.iv_selected_btn);
                viewHold.tvProductInsdutryName = (TextView) convertView.findViewById(R.id.tv_product_insdutry_name);
                convertView.setTag(viewHold);
            } else {
                viewHold = (ViewHold) convertView.getTag();
            }
            viewHold.tvProductInsdutryName.setText(dicIndustryLabelForTree.getLabelWord());
            if (dicIndustryLabelForTree.isSelected()) {
                viewHold.ivSelectedBtn.setVisibility(View.VISIBLE);
                viewHold.tvProductInsdutryName.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));
            } else {
                viewHold.ivSelectedBtn.setVisibility(View.GONE);
                viewHold.tvProductInsdutryName.setTextColor(getResources().getColor(R.color.yxx_text_black_1));
            }
            return convertView;
        }
    }

    /**
     * 二级菜单
     */
    class IndustryAdapter2 extends BaseAdapter {

        @Override
        public int getCount() {
            // Rows depend on firstIndustryPosition, which must be a valid index into
            // selectInsdutyList2 before the list is shown.
            return selectInsdutyList2.get(firstIndustryPosition).size();
        }

        @Override
        public Object getItem(int position) {
            return selectInsdutyList2.get(firstIndustryPosition).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final DicIndustryLabelForTree dicIndustryLabelForTree = selectInsdutyList2.get(firstIndustryPosition).get(position);
            ViewHold viewHold;
            if (convertView == null) {
                viewHold = new ViewHold();
                convertView = View.inflate(IMChat400Activity.this, R.layout.item_620_select_product_instrudry_layout, null);
                viewHold.ivSelectedBtn = (ImageView) convertView.findViewById(R.id.iv_selected_btn);
                viewHold.tvProductInsdutryName = (TextView) convertView.findViewById(R.id.tv_product_insdutry_name);
                convertView.setTag(viewHold);
            } else {
                viewHold = (ViewHold) convertView.getTag();
            }
            viewHold.tvProductInsdutryName.setText(dicIndustryLabelForTree.getLabelWord());
            if (dicIndustryLabelForTree.isSelected()) {
                viewHold.ivSelectedBtn.setVisibility(View.VISIBLE);
                viewHold.tvProductInsdutryName.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));

                // When a row is selected, the separate second-level view's own marker is cleared
                // so only one item shows as selected.
                if (maxListView2.getVisibility() == View.VISIBLE) {
                    ivSelectedBtn2.setVisibility(View.GONE);
                    tvProductInsdutryName2.setTextColor(getResources().getColor(R.color.yxx_text_black_1));
                }

            } else {
                viewHold.ivSelectedBtn.setVisibility(View.GONE);
                viewHold.tvProductInsdutryName.setTextColor(getResources().getColor(R.color.yxx_text_black_1));
            }

            return convertView;
        }
    }

    /**
     * 三级菜单
     */
    class IndustryAdapter3 extends BaseAdapter {

        @Override
        public int getCount() {
            // Needs both firstIndustryPosition and secondIndustryPosition to be valid indexes into
            // the nested lists.
            return selectInsdutyList3.get(firstIndustryPosition).get(secondIndustryPosition).size();
        }

        @Override
        public Object getItem(int position) {
            return selectInsdutyList3.get(firstIndustryPosition).get(secondIndustryPosition).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final DicIndustryLabelForTree dicIndustryLabelForTree = selectInsdutyList3.get(firstIndustryPosition).get(secondIndustryPosition).get(position);
            ViewHold viewHold;
            if (convertView == null) {
                viewHold = new ViewHold();
                convertView = View.inflate(IMChat400Activity.this, R.layout.item_620_select_product_instrudry_layout, null);
                viewHold.ivSelectedBtn = (ImageView) convertView.findViewById(R.id.iv_selected_btn);
                viewHold.tvProductInsdutryName = (TextView) convertView.findViewById(R.id.tv_product_insdutry_name);
                convertView.setTag(viewHold);
            } else {
                viewHold = (ViewHold) convertView.getTag();
            }
            viewHold.tvProductInsdutryName.setText(dicIndustryLabelForTree.getLabelWord());
            if (dicIndustryLabelForTree.isSelected()) {
                viewHold.ivSelectedBtn.setVisibility(View.VISIBLE);
                viewHold.tvProductInsdutryName.setTextColor(getResources().getColor(R.color.yxx_text_blue_1));

                // Same as the second level: a selected row clears the separate third-level view's
                // marker.
                if (maxListView3.getVisibility() == View.VISIBLE) {
                    ivSelectedBtn3.setVisibility(View.GONE);
                    tvProductInsdutryName3.setTextColor(getResources().getColor(R.color.yxx_text_black_1));
                }
            } else {
                viewHold.ivSelectedBtn.setVisibility(View.GONE);
                viewHold.tvProductInsdutryName.setTextColor(getResources().getColor(R.color.yxx_text_black_1));
            }
            return convertView;
        }
    }

    private MaxListView maxListView2;
    private MaxListView maxListView3;
    private TextView tvProductInsdutryName2;
    private TextView tvProductInsdutryName3;
    private ImageView ivSelectedBtn2;
    private ImageView ivSelectedBtn3;

    private class ViewHold {
        ImageView ivSelectedBtn;
        TextView tvProductInsdutryName;
        ImageView ivBottomLine;
    }

    private class ShowVolumeHandler extends Handler {

        /**
         * Held weakly so pending countdown messages do not keep the button alive; once it is
         * collected, messages are dropped.
         */
        private final WeakReference<Button> mController;

        public ShowVolumeHandler(Button controller) {
            mController = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            final Button controller = mController.get();
            if (controller != null) {
                // A missing "restTime" reads as -1, so volume-level messages from the decibel
                // thread carry no bundle and fall to the last branch; only countdown messages
                // carry a value of 0 or more.
                int restTime = msg.getData().getInt("restTime", -1);

                if (restTime > 0) {
                    // mTimeUp stays true from the first countdown tick until the count reaches 0,
                    // and gates the cancel check in the volume branch.
                    mTimeUp = true;
                    Message msg2 = mVolumeHandler.obtainMessage();
                    // what is the elapsed second: restTime 60 gives 1, restTime 10 gives 51. It is
                    // set on countdown messages only, which never reach the res[msg.what] branch.
                    msg2.what = 60 - restTime + 1;
                    Bundle bundle = new Bundle();
                    bundle.putInt("restTime", restTime - 1);
                    msg2.setData(bundle);
                    // Each tick posts the next one a second later with restTime one lower, so the
                    // chain ends by itself when restTime reaches 0.
                    mVolumeHandler.sendMessageDelayed(msg2, 1000);

                    rlLeftTimeLayout.setVisibility(View.VISIBLE);
                    llSendVoiceTips.setVisibility(View.GONE);
                    tvLeftTime.setText(restTime + "");
                } else if (restTime == 0) {
                    rlLeftTimeLayout.setVisibility(View.GONE);
                    mFlPlayAudio.setVisibility(View.GONE);
                    finishRecord();
                    controller.setPressed(false);
                    mTimeUp = false;
                } else {
                    // Cancels only while the countdown runs, the level is at its top bucket of 5
                    // and mTouched is false.
                    if (mTimeUp == true && msg.what == 5 && !mTouched) {
                        cancelRecord();
                    }
                    // msg.what is 0..5 from the decibel thread, matching the six entries of res;
                    // any larger what here would go past the array end.
                    ivVoiceLevel.setImageResource(res[msg.what]);
                }
            }
        }
    }

    private class ObtainDecibelThread extends Thread {

        /**
         * volatile so exit() from the UI thread is seen by this loop without extra locking.
         */
        private volatile boolean running = true;

        public void exit() {
            running = false;
        }

        @Override
        public void run() {

            while (running) {
                try {
                    // Polls every 200 ms. getMaxAmplitude reports the peak since its previous
                    // call, so each reading covers one such window.
                    Thread.sleep(200);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                // Checked after the sleep as well, because exit() or the release of the recorder
                // can happen while this thread sleeps.
                if (recorder == null || !running) {
                    break;
                }
                try {
                    int x = recorder.getMaxAmplitude();// 获取声音分贝值
                    if (x != 0) {
                        // Ten times log10 of the amplitude: 100 gives 20, 1000 gives 30, 32767
                        // gives about 45. Amplitude 0 is skipped above, since log(0) is negative
                        // infinity.
                        int f = (int) (10 * Math.log(x) / Math.log(10));
                        // Buckets 6 wide from 20 to 44 map to the six microphone images; anything
                        // below 20 shows the lowest, anything from 44 up the highest.
                        if (f < 20) {
                            mVolumeHandler.sendEmptyMessage(0);
                        } else if (f < 26) {
                            mVolumeHandler.sendEmptyMessage(1);
                        } else if (f < 32) {
                            mVolumeHandler.sendEmptyMessage(2);
                        } else if (f < 38) {
                            mVolumeHandler.sendEmptyMessage(3);
                        } else if (f < 44) {
                            mVolumeHandler.sendEmptyMessage(4);
                        } else {
                            mVolumeHandler.sendEmptyMessage(5);
                        }
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }


            }

        }
    }

    private class MyHandler extends Handler {
        private final WeakReference<IMChat400Activity> mController;

        public MyHandler(IMChat400Activity controller) {
            mController = new WeakReference<IMChat400Activity>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            initDialogAndStartRecord();
        }
    }

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent data) {
            // The headset "state" extra is passed on as is, with 0 when it is missing.
            if (data != null) {
                if (data.getAction().equals("android.intent.action.HEADSET_PLUG")) {
                    if (imChat400Adapter != null) {
                        imChat400Adapter.setAudioPlayByEarPhone(data.getIntExtra("state", 0));
                    }
                }
            }
        }
    }

}
