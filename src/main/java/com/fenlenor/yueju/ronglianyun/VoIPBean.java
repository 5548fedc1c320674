/*
 * Shared static holders for the VoIP account id and password and for the chat room, group and call
 * ids; each field starts null until some code assigns it.
 */
package com.fenlenor.yueju.ronglianyun;

public class VoIPBean {
    // 后台返回的用户id及密码
    public static String VOIP;
    public static String VOIP_PWD;

    // 文本聊天室的ID
    public static String VOIP_CONFID_ID_TEXT_CHAT;
    // 语音聊天室的ID
    public static String VOIP_CONFID_ID_VOICE_CHAT;
    // 文本聊天室群组id
    public static String VOIP_TEXT_CHAT_GROUP_ID;
    // 语音聊天室群组id
    public static String VOICE_ROOM_ID;

    // 语音通话对方id
    public static String VOICE_CALL_ID;


}
