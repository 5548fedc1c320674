package com.fenlenor.yueju.activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.fenlenor.yueju.adapter.IMChat400Adapter;
import com.fenlenor.yueju.meetingcontentview.RCYueJuProductSysMessage;
import com.fenlenor.yueju.net.beans.ChatTextBeen;
import com.fenlenor.yueju.net.beans.OrganizationProductDetailResponseBean;
import com.fenlenor.yueju.sound.MediaPlayerUtil;
import com.fenlenor.yueju.util.AppContent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import java.util.ArrayList;
import java.util.Date;

public class IMChat400Activity extends BaseActivity {

    public static String userId;

    public static IMChat400Adapter imChat400Adapter;

    private OrganizationProductDetailResponseBean productDetailResponseBean;

    private ChatTextBeen sendConsultingProductBean;

    private boolean isStatisticsSendMessage = false;

    public static ArrayList<ChatTextBeen> chatBeanList = new ArrayList<ChatTextBeen>();

    /**
     * Callbacks may arrive off the main thread; this handler moves the adapter refresh back onto
     * it.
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
     * 发送咨询项目消息
     */
    protected void sendConsultingProductMessage() {
        // The product id is converted to a string by concatenation, and the same notice text is
        // repeated in the push content and in the local list entry.
        RCYueJuProductSysMessage sendProductSysMessage = RCYueJuProductSysMessage.obtain(productDetailResponseBean.getProductId() + "",
                productDetailResponseBean.getProductName(), "您正在查看(" + productDetailResponseBean.getProductName() + "),有任何问题请咨询客服");

        UserInfo userInfo = new UserInfo(AppContent.USER_DETIALS_INFO.getUserInfo().getUid(), AppContent.USER_DETIALS_INFO.getUserInfo().getUserName(), null);
        sendProductSysMessage.setUserInfo(userInfo);
        String pushContent = (new StringBuilder(String.valueOf(AppContent.USER_DETIALS_INFO.getUserInfo().getUserName()))).append(":").append("您正在查看(").append(productDetailResponseBean.getProductName()).append("),有任何问题请咨询客服").toString();
        // The message goes to the private conversation with the static userId, so userId must be
        // set before this is called.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, userId, sendProductSysMessage, pushContent, null,
                new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onSuccess(Integer integer) {
                        // 200 marks the entry as delivered; the adapter is refreshed through the
                        // handler so the change is drawn on the main thread.
                        sendConsultingProductBean.setErrorCode(200);
                        updateHandler.sendEmptyMessage(0);
                        // 统计发送消息按钮
                        if (!isStatisticsSendMessage) {
                            isStatisticsSendMessage = true;
                            LorvatecMonitorAgent.getInstance().eventInfo(IMChat400Activity.this,
                                    "MessageSendButton", null);
                        }
                    }

                    @Override
                    public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                        System.out.println("SEND IM consulting product ERROR CODE : " + errorCode.getValue());
                        System.out.println("SEND IM consulting product  ERROR CODE : " + errorCode.getMessage());
                        // 黑名单
                        if (errorCode.getValue() == 405) {
                            sendConsultingProductBean.setErrorCode(405);
                        } else {
                            sendConsultingProductBean.setErrorCode(30);
                        }
                        updateHandler.sendEmptyMessage(0);
                    }
                }
                , new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        // The stored-message callback creates the list entry; the send callbacks
                        // below only update its error code, so they rely on this having run first.
                        sendConsultingProductBean = new ChatTextBeen();
                        sendConsultingProductBean.setConsultingProductMessage("您正在查看(" + productDetailResponseBean.getProductName() + "),有任何问题请咨询客服");
                        sendConsultingProductBean.setCreateMsgTime(message.getSentTime());
                        sendConsultingProductBean.setMessageId(message.getMessageId());
                        // Type 36 selects the consulting-product row in the adapter.
                        sendConsultingProductBean.setType(36);
                        sendConsultingProductBean.setErrorCode(200);
                        sendConsultingProductBean.setDate(new Date());
                        chatBeanList.add(sendConsultingProductBean);
                        updateHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On back, a voice clip is paused only when both the adapter and the player report
            // "pause"; finish runs either way.
            if (imChat400Adapter != null && !TextUtils.isEmpty(imChat400Adapter.getVoicePlayState())) {
                if (imChat400Adapter.getVoicePlayState().equals("pause") && MediaPlayerUtil.mediaPlayingStatus.equals("pause")) {
                    MediaPlayerUtil.pauseVoice();
                }
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
