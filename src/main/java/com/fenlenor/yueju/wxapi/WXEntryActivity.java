/*
 * Receives WeChat SDK traffic for the app: every incoming intent is passed to the shared
 * SocialStageUtil.wxApi, which calls back onReq and onResp on this activity. A launch extra,
 * fromPage, can also start an open-id fetch or a payment from the static PAY_ORDER_BEAN. onResp
 * handles share results by clearing static flags on other activities and possibly reporting the
 * share. It handles login results by messaging each activity whose static bindWXHandler is set and
 * whose isBindWX flag is on. All coordination runs through public static fields, so callers must
 * set the flags and beans before this activity starts.
 */
package com.fenlenor.yueju.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.fenlenor.yueju.activity.BaseActivity;
import com.fenlenor.yueju.activity.DeepTalkingActivity;
import com.fenlenor.yueju.activity.EvaluationDetail440Activity;
import com.fenlenor.yueju.activity.LoginPage300Activity;
import com.fenlenor.yueju.activity.MineOrOtherEvaluationList440Activity;
import com.fenlenor.yueju.activity.OrganizationProductDetailPageActivity;
import com.fenlenor.yueju.activity.SafetyActivity;
import com.fenlenor.yueju.net.beans.WxPayOrderBean;
import com.fenlenor.yueju.net.beans.request.ProductAssessmentShareRequestBean;
import com.fenlenor.yueju.util.SocialStageUtil;
import com.fenlenor.yueju.util.ToastUtil;

/**
 * Implementing IWXAPIEventHandler lets the SDK's handleIntent call onReq and onResp on this
 * instance.
 */
public class WXEntryActivity extends BaseActivity implements
        IWXAPIEventHandler {
    static final int BUFFER_SIZE = 4096;
    public final static String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * onCreate reads this order when fromPage is pay_by_wx, so it must be set before launch; payWx
     * reads its fields without a null check.
     */
    public static WxPayOrderBean PAY_ORDER_BEAN;
    public static WxApiAccessBean WX_ACCESS_BEAN;

    /**
     * Holds the code from the latest successful login response.
     */
    public static String wxCode;

    public static String OPER_TYPE = "";
    private Gson gson;

    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("TEST CREATE WXEntryActivity!!!");
        gson = new Gson();

        // Only the values get_open_id and pay_by_wx trigger an extra action; any other value, or
        // none, just processes the intent.
        final String fromPage = this.getIntent().getStringExtra("fromPage");

        // The intent goes to the SDK before fromPage is checked, so a response carried by the
        // launch intent is handled either way. Without a registered wxApi, such responses are
        // ignored.
        if (SocialStageUtil.wxApi != null) {
            SocialStageUtil.wxApi.handleIntent(this.getIntent(), this);
        }

        if (!TextUtils.isEmpty(fromPage)) { // 授权
            if (fromPage.equals("get_open_id")) {
                SocialStageUtil.getWxOpenId(this);
            } else if (fromPage.equals("pay_by_wx")) { // 支付
                payWx(PAY_ORDER_BEAN);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent); // must store the new intent, otherwise getIntent() will
        // return the old one
        if (SocialStageUtil.wxApi != null) {
            SocialStageUtil.wxApi.handleIntent(intent, this);
        }
    }

    @Override
    public void responseGetWxPayOrder(WxPayOrderBean wxPayOrderBean) {
        // After the base class has handled it, the returned order goes straight to payWx.
        super.responseGetWxPayOrder(wxPayOrderBean);
        payWx(wxPayOrderBean);
    }

    /**
     * Builds a PayReq from an order already signed by the server and hands it to the SDK, which
     * checks the signature.
     */
    private void payWx(WxPayOrderBean wxPayOrderBean) {
        PayReq req = null;
        // The pay API is created and registered only once and cached in a static field of
        // SocialStageUtil, so later payments reuse it.
        if (SocialStageUtil.wxPayApi == null) {
            SocialStageUtil.wxPayApi = WXAPIFactory.createWXAPI(this, null);
            SocialStageUtil.wxPayApi.registerApp("YOUR_WX_PAY_APP_ID");
        }
        if (SocialStageUtil.wxPayApi != null) {
            req = new PayReq();
            req.appId = "YOUR_WX_PAY_APP_ID";
            // Partner id, prepay id, nonce and timestamp are lowercased, while package and sign
            // are passed through as given. Each lowercased getter must return non-null.
            req.partnerId = wxPayOrderBean.getPartnerid().toLowerCase();
            req.prepayId = wxPayOrderBean.getPrepayid().toLowerCase();
            req.packageValue = wxPayOrderBean.getExpandPackage();
            req.nonceStr = wxPayOrderBean.getNoncestr().toLowerCase();
            req.timeStamp = wxPayOrderBean.getTimestamp().toLowerCase();
            req.sign = wxPayOrderBean.getSign();
            System.out.println("WX API_SEND PAY!!!");
            SocialStageUtil.wxPayApi.sendReq(req); // 从服务器获取签名后发起支付请求到微信sdk，微信sdk就会进行验证签名
        }
    }

    @Override
    public void onReq(BaseReq req) {
        System.out.println("TEST WXEntryActivity API : =========onReq=========");
        // No request types are handled; the switch has only a default branch.
        switch (req.getType()) {
            default:
                break;
        }
    }

    // app发送消息给微信，处理返回消息的回调
    @Override
    public void onResp(BaseResp resp) {
        System.out.println(" TEST WXEntryActivity--  " + resp.getType());
        // -2 取消 -3 发送失败 -4 授权失败
        if (resp.getType() == 2) {
            System.out.println("TEST WXEntryActivity : 分享" + resp.errCode);
            switch (resp.errCode) {
                // Failure and cancel take the same path: toast only if the friend-sync flag was
                // set, clear both flags, then close.
                case BaseResp.ErrCode.ERR_SENT_FAILED: // 发送失败
                    if (DeepTalkingActivity.cancleSynchronizedFriend) {
                        DeepTalkingActivity.cancleSynchronizedFriend = false;
                        ToastUtil.show(WXEntryActivity.this, "取消朋友圈分享");
                    }

                    // 机构完成评价后朋友圈分享
                    if (EvaluationDetail440Activity.isSharedEvaluationToWxFriends) {
                        EvaluationDetail440Activity.isSharedEvaluationToWxFriends = false;
                    }
                    // Clearing the evaluation flag here means a later successful share will not
                    // report this evaluation.
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL: // 取消
                    if (DeepTalkingActivity.cancleSynchronizedFriend) {
                        DeepTalkingActivity.cancleSynchronizedFriend = false;
                        ToastUtil.show(WXEntryActivity.this, "取消朋友圈分享");
                    }

                    // 机构完成评价后朋友圈分享
                    if (EvaluationDetail440Activity.isSharedEvaluationToWxFriends) {
                        EvaluationDetail440Activity.isSharedEvaluationToWxFriends = false;
                    }
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK://成功
                    // finish() only schedules the close, so the share report below still runs.
                    finish();
                    // 机构完成评价后朋友圈分享
                    if (EvaluationDetail440Activity.isSharedEvaluationToWxFriends) {
                        EvaluationDetail440Activity.isSharedEvaluationToWxFriends = false;
                        // The share is reported only when a comment bean is loaded and its review
                        // status is 1, using that bean's assessment id.
                        if (EvaluationDetail440Activity.organizationProductCommentResponseBean != null
                                && EvaluationDetail440Activity.organizationProductCommentResponseBean
                                .getReviewStatus() == 1) {
                            ProductAssessmentShareRequestBean productAssessmentShareRequestBean = new ProductAssessmentShareRequestBean();
                            productAssessmentShareRequestBean
                                    .setAssessmentId(EvaluationDetail440Activity.organizationProductCommentResponseBean
                                            .getAssessmentId());
                            httpClient
                                    .productAssessmentShare(productAssessmentShareRequestBean);
                        }
                    }
                    break;
                default:
                    break;
            }

            // 授权
        } else if (resp.getType() == 1) {
            // Type 1 responses are read as login results, and the cast gives access to the
            // returned code.
            SendAuth.Resp re = (SendAuth.Resp) resp;
            System.out
                    .println("TEST WXEntryActivity : =========onResp=========" + resp.errCode);
            switch (resp.errCode) {
                // On denial, each activity with a handler set and isBindWX on gets an empty
                // message, and this activity stays open.
                case BaseResp.ErrCode.ERR_AUTH_DENIED: // 授权失败
                    ToastUtil.show(WXEntryActivity.this, "授权失败，请重试");
                    if (LoginPage300Activity.bindWXHandler != null
                            && LoginPage300Activity.isBindWX) {
                        LoginPage300Activity.bindWXHandler.sendEmptyMessage(2);
                    }
                    if (SafetyActivity.bindWXHandler != null && SafetyActivity.isBindWX) {
                        SafetyActivity.bindWXHandler.sendEmptyMessage(2);
                    }
                    if (MineOrOtherEvaluationList440Activity.bindWXHandler != null
                            && MineOrOtherEvaluationList440Activity.isBindWX) {
                        MineOrOtherEvaluationList440Activity.bindWXHandler.sendEmptyMessage(2);
                    }
                    if (EvaluationDetail440Activity.bindWXHandler != null
                            && EvaluationDetail440Activity.isBindWX) {
                        EvaluationDetail440Activity.bindWXHandler.sendEmptyMessage(2);
                    }
                    if (OrganizationProductDetailPageActivity.bindWXHandler != null
                            && OrganizationProductDetailPageActivity.isBindWX) {
                        OrganizationProductDetailPageActivity.bindWXHandler.sendEmptyMessage(1);
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL: // 授权取消

                    // On cancel the activity finishes first, then each flagged activity gets an
                    // empty message 1.
                    this.finish();
                    System.out.println("TEST WXEntryActivity finished..  ");
                    if (LoginPage300Activity.bindWXHandler != null
                            && LoginPage300Activity.isBindWX) {
                        LoginPage300Activity.bindWXHandler.sendEmptyMessage(1);
                    }
                    if (SafetyActivity.bindWXHandler != null && SafetyActivity.isBindWX) {
                        SafetyActivity.bindWXHandler.sendEmptyMessage(1);
                    }
                    if (MineOrOtherEvaluationList440Activity.bindWXHandler != null
                            && MineOrOtherEvaluationList440Activity.isBindWX) {
                        MineOrOtherEvaluationList440Activity.bindWXHandler.sendEmptyMessage(1);
                    }
                    if (EvaluationDetail440Activity.bindWXHandler != null
                            && EvaluationDetail440Activity.isBindWX) {
                        EvaluationDetail440Activity.bindWXHandler.sendEmptyMessage(1);
                    }
                    if (OrganizationProductDetailPageActivity.bindWXHandler != null
                            && OrganizationProductDetailPageActivity.isBindWX) {
                        OrganizationProductDetailPageActivity.bindWXHandler.sendEmptyMessage(1);
                    }
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // On success the code is kept in wxCode and sent as the obj of a what-0
                    // message to each flagged activity. Several can receive it if more than one
                    // flag is on.
                    wxCode = re.code;

                    System.out.println("TEST WXEntryActivity--  ");
                    if (LoginPage300Activity.bindWXHandler != null
                            && LoginPage300Activity.isBindWX) {
                        System.out.println("TEST WXEntryActivity  LoginPage300Activity  ");
                        // A new Message is built for each handler, because a Message already sent
                        // cannot be queued again.
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = re.code;
                        LoginPage300Activity.bindWXHandler.sendMessage(msg);
                    }
                    if (SafetyActivity.bindWXHandler != null && SafetyActivity.isBindWX) {
                        System.out.println("TEST WXEntryActivity SafetyActivity  ");
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = re.code;
                        SafetyActivity.bindWXHandler.sendMessage(msg);
                    }
                    if (MineOrOtherEvaluationList440Activity.bindWXHandler != null
                            && MineOrOtherEvaluationList440Activity.isBindWX) {
                        System.out.println("TEST WXEntryActivity MineOrOtherEvaluationList440Activity  ");
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = re.code;
                        MineOrOtherEvaluationList440Activity.bindWXHandler.sendMessage(msg);
                    }
                    if (EvaluationDetail440Activity.bindWXHandler != null
                            && EvaluationDetail440Activity.isBindWX) {
                        System.out.println("TEST WXEntryActivity EvaluationDetail440Activity  ");
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = re.code;
                        EvaluationDetail440Activity.bindWXHandler.sendMessage(msg);
                    }
                    if (OrganizationProductDetailPageActivity.bindWXHandler != null
                            && OrganizationProductDetailPageActivity.isBindWX) {
                        System.out.println("TEST WXEntryActivity EvaluationDetail440Activity  ");
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = re.code;
                        OrganizationProductDetailPageActivity.bindWXHandler.sendMessage(msg);
                    }
                    // Closes only after every flagged handler has been notified.
                    this.finish();
                    break;
                default:
                    break;
            }
        }
    }
}
