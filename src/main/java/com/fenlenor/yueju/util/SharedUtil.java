/*
 * Holds the preference keys used across the app and helpers that read and write them through
 * SharedPreferences. Strings live in the file named by SHARED_DATA_FILE_NAME; boolean flags live
 * in a separate file named by LOGINTIPS. saveSharedData, getShareData and clearData open the
 * string file on every call, while putString and getString, like the boolean helpers, reuse a
 * static instance opened on first use. Two array converters sit alongside these and share no state
 * with them.
 */
package com.fenlenor.yueju.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class SharedUtil {
    //文件名字
    public static final String SHARED_DATA_FILE_NAME = "YueJu";

    //登录类型key
    public static final String SHARED_LOGIN_TYPE = "login_type";

    // 用户名key
    public static final String SHARED_USERNAME_KEY = "username";

    // 密码key
    public static final String SHARED_PASSWORD_KEY = "password";

    // 用户授权凭证
    public static final String SHARED_USER_TOKEN_KEY = "token";


    //是否为第一次安装
    public static final String SHARED_FIRST_INSTALL_TAG = "firstinstall";

    //是否第一次进入分享跳转的会议操作
    public static final String SHARED_FIRST_GOIN_SHARE_MEETING_DETATILE = "firstgoinsharemeetng";

    //保存融云session
    public static final String RONG_YUN_USER_TOKEN = "rong_yun_user_token";

    //登录后返回来的userInfo json字符串
    public static final String LOGIN_USER_INFO_JSON_RESPONSE = "login_user_info";

    //登录后获取的用户详情
    public static final String LOGIN_USER_DETAIL_INFO_JSON_RESPONSE = "login_user_detail_info";

    public static final String IS_ASYN_USER_CONTACT = "is_asyn_user_contact";

    //记录是否第一次上传通迅录
    public static final String IS_FIRST_UPLOAD_CONTACT_500_TAG = "is_first_upload_contact_500_tag";

    public static final String CUR_VERSION_KEY = "cur_version";

    public static final String IS_FIRST_MINE_PAGE_GUIDE = "is_first_mine_page_guide_";

    //首页相互关注列表的json字符串
    public static final String NORMAL_GATHERING_LIST_JSON_RESPONSE = "normal_gathering_list_json_response";

    //联系人的项目需求标记记录
    public static final String SAVED_PROJECT_REQUIREMENT_TAG = "saved_project_requirement_tag";

    public static final String IS_FIRST_GET_IN_EXPERT_LIST_PAGE = "is_first_get_in_expert_list_page";

    public static final String IS_FIRST_GET_IN_MEETING_DETAIL_PAGE_EXAMINE_BTN = "is_first_get_in_meeting_detail_page_examine_btn";

    public static final String IS_FIRST_GET_IN_MEETING_DETAIL_PAGE_JOIN_MEETING_BTN = "is_first_get_in_meeting_detail_page_join_meeting_btn";

    public static final String IS_FIRST_GET_IN_MEETING_PAGE = "is_first_get_in_meeting_page";

    public static final String IS_FIRST_INDEX_PAGE_GUIDE = "is_first_index_page_guide_";

    public static final String IS_FIRST_CLEAR_CONVERSATION = "is_first_clear_conversation";

    public static final String LAST_SHOW_INDEX_PAGE_POPUP_WINDOW = "last_show_index_page_popup_window";

    private static final String LOGINTIPS = "showLoginTips";

    public static final String PRE_MEETING_TYPE_ID = "pre_meeting_type_id";

    public static final String PRODUCT_CLASSIFY_TIME_STAMP = "product_classify_time_stamp";

    public static final String CREATE_MEETING_REQUEST_BEAN = "create_meeting_request_bean";

    public static final String LOGIN_USER_BASE_INFO = "login_user_base_info";

    public static final String SHARE_GATHERING_LIST_JSON_RESPONSE = "share_gathering_list_json_response";

    public static final String MY_JU_COUNT_RESPONSE = "my_ju_count_response";

    public static final String MINE_JOIN_MEETING_JSON_RESPONSE = "mine_join_meeting_json_response";

    public static final String MINE_AUDIT_MEETING_JSON_RESPONSE = "mine_audit_meeting_json_response";

    public static final String MINE_SUBSCRIBE_MEETING_JSON_RESPONSE = "mine_subscribe_meeting_json_response";

    public static final String MINE_CREATE_MEETING_JSON_RESPONSE = "mine_create_meeting_json_response";

    public static final String MINE_COMPERE_MEETING_JSON_RESPONSE = "mine_compere_meeting_json_response";

    public static final String MINE_APPLY_MEETING_JSON_RESPONSE = "mine_apply_meeting_json_response";

    public static final String ANSWER_MASTER_DETAIL_BEAN = "answer_master_detail_bean";

    public static final String DISCOVER_RED_DOT = "discover_red_dot";


    /**
     * Cached on first use by putString or getString from whatever context was passed then; it
     * opens the same file that saveSharedData, getShareData and clearData use, so all of them see
     * the same values.
     */
    private static SharedPreferences sp;

    // 登录提示相关的布尔值单独存放在LOGINTIPS文件中
    private static SharedPreferences loginTipsSp;


    public static ArrayList<String> strElementArrToArrayList(String[] retArr) {
        // A null array throws NullPointerException; elements, nulls included, are copied in order.
        ArrayList<String> arrList = new ArrayList<String>();
        for (String s : retArr)
            arrList.add(s);
        return arrList;
    }

    public static int[] intToIntArr(int num) {
        int[] n;
        // Splits a number into decimal digits, e.g. 305 gives [3, 0, 5] and 0 gives [0]; any
        // negative number gives a one-element array holding 0.
        if (num < 0) {
            n = new int[1];
        } else {
            String s = String.valueOf(num);

            n = new int[s.length()];
            for (int i = 0; i < s.length(); i++) {
                n[i] = Integer.parseInt(s.substring(i, i + 1));
            }
        }
        return n;
    }

    public static void saveSharedData(Context ctx, HashMap<String, String> saveMap) {
        SharedPreferences sp = ctx.getSharedPreferences(
                SHARED_DATA_FILE_NAME, Context.MODE_PRIVATE);
        Set<String> keys = saveMap.keySet();
        for (String key : keys) {
            // Each entry is committed on its own and synchronously, so entries written before a
            // failure stay stored.
            sp.edit().putString(key, saveMap.get(key)).commit();
        }
    }

    //获得共享数据
    public static String getShareData(Context ctx, String key) {
        // A missing key reads as an empty string.
        return ctx.getSharedPreferences(
                SHARED_DATA_FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    //清空登录信息
    public static void clearData(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_DATA_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Values are overwritten with empty strings rather than removed, so getString returns ""
        // for them, not its default.
        editor.putString(SHARED_USERNAME_KEY, "");
        editor.putString(SHARED_PASSWORD_KEY, "");
        editor.putString(SHARED_LOGIN_TYPE, "");
        editor.commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // Boolean flags use their own file, separate from the string data; loginTipsSp is opened
        // once and shared by getBoolean and putBoolean.
        if (loginTipsSp == null) {
            loginTipsSp = context.getSharedPreferences(LOGINTIPS, Context.MODE_PRIVATE);
        }
        return loginTipsSp.getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (loginTipsSp == null) {
            loginTipsSp = context.getSharedPreferences(LOGINTIPS, Context.MODE_PRIVATE);
        }

        loginTipsSp.edit().putBoolean(key, value).commit();
    }

    public static void cleareLoginTipData(Context context) {
        // Resets the share-meeting first-visit key in the main string file, not in the separate
        // boolean file.
        SharedPreferences sp = context.getSharedPreferences(SHARED_DATA_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SHARED_FIRST_GOIN_SHARE_MEETING_DETATILE, "");
        editor.commit();
    }

    public static void putString(Context context, String key, String value) {
        if (sp == null) {
            sp = context.getSharedPreferences(SHARED_DATA_FILE_NAME, Context.MODE_PRIVATE);
        }
        // commit writes synchronously on the calling thread.
        sp.edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defString) {
        if (sp == null) {
            sp = context.getSharedPreferences(SHARED_DATA_FILE_NAME, Context.MODE_PRIVATE);
        }
        // Unlike getShareData, a missing key returns defString.
        return sp.getString(key, defString);
    }

}
