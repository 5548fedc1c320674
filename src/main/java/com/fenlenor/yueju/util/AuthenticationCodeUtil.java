/*
 * Shows a "code sent" toast when a response's state is 0; any other state shows nothing.
 */
package com.fenlenor.yueju.util;

import android.content.Context;

import com.fenlenor.yueju.net.beans.Meta;

public class AuthenticationCodeUtil {

    /**
     * 接口返回状态为0时提示验证码已发送
     */
    public static void uuthenticationCode(Context context,Meta meta){
        int state=meta.getState();
        if (state==0){
            ToastUtil.show(context,"验证码已发送");
        }
    }
}
