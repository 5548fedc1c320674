/*
 * Builds an Alipay mobile payment request and runs it off the caller's thread. payByAlipay builds
 * the quoted key=value order string with getOrderInfo and signs it with sign, which calls
 * SignUtils with the AppContent RSA key. It URL-encodes only the signature, appends it and
 * getSignType, and hands the full string to the SDK's PayTask on a new thread. The SDK's result
 * string goes back to the caller through the given Handler, in a message whose what is
 * PAY_RESPONSE.
 */
package com.fenlenor.yueju.activity.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.fenlenor.yueju.util.AppContent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 描述:支付工具类
 */
public class SocialPaymentUtil {

    /**
     * 调用结果
     */
    public static final int PAY_RESPONSE = 100;

    /**
     * 支付宝支付
     *
     * @param outTradeNo
     * @param notifyUrl
     * @param price
     * @param payHandler
     */
    public static void payByAlipay(final String outTradeNo,
                                   final String notifyUrl, final String price, final Handler payHandler, final Activity activity) {
        String orderInfo = getOrderInfo(outTradeNo, notifyUrl, price);

        // The signature covers exactly this orderInfo string, so nothing may change it afterwards
        // apart from appending the sign and sign_type pairs below.
        String sign = sign(orderInfo);
        try {
            /**
             * 仅需对sign 做URL编码
             */
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If UTF-8 encoding fails, sign keeps its unencoded value and the payment still goes
            // ahead.
            e.printStackTrace();
        }

        /**
         * 完整的符合支付宝参数规范的订单信息
         */
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
                + getSignType();

        System.out.println("payInfo : " + payInfo);

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // PayTask.pay blocks until the payment flow finishes, which is why it runs on
                // payThread and not on the caller's thread.
                String result = alipay.pay(payInfo);

                Message msg = new Message();
                msg.what = PAY_RESPONSE;
                msg.obj = result;
                // The message is handled on the handler's own looper thread, where msg.obj is the
                // raw result string from the SDK.
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * get the sign type we use. 获取签名方式
     */
    public static String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * create the order info. 创建订单信息
     */
    public static String getOrderInfo(String outTradeNo, String notifyUrl,
                                      String price) {
        // Each value is wrapped in double quotes and the pairs are joined with &. For example,
        // outTradeNo "A1" and price "0.01" produce ...&out_trade_no="A1"&...&total_fee="0.01"&...
        // with the arguments inserted as given, without escaping.
        String orderInfo = "partner=" + "\"" + AppContent.PARTNER + "\"";
        orderInfo += "&seller_id=" + "\"" + AppContent.SELLER + "\"";
        orderInfo += "&out_trade_no=" + "\"" + outTradeNo + "\"";
        orderInfo += "&subject=" + "\"" + "自做自售" + "\"";
        orderInfo += "&body=" + "\"" + "自做自售" + "\"";
        orderInfo += "&total_fee=" + "\"" + price + "\"";
        orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";

        // 接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";
        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        // m-分钟，h-小时，d-天
        orderInfo += "&it_b_pay=\"30m\"";
        orderInfo += "&return_url=\"m.alipay.com\"";

        return orderInfo;
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content 待签名订单信息
     */
    public static String signWidthCurPrivate(String content, String curPrivate) {
        // Works like sign, but takes the private key from the caller instead of from AppContent.
        return SignUtils.sign(content, curPrivate);
    }

    public static String sign(String content) {
        return SignUtils.sign(content, AppContent.RSA_PRIVATE);
    }

}
