package com.fenlenor.yueju.wxapi;

/**
 * WeChat access-token reply (Gson), held by WXEntryActivity.WX_ACCESS_BEAN.
 */
public class WxApiAccessBean {

    private String access_token;
    private int expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;
}
