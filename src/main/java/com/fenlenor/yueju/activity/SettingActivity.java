/*
 * Shows the settings screen, whose rows open sub-pages. The safety, notification and feedback rows
 * open only when a saved token and loaded user details are both present; otherwise they open the
 * login page. One confirmation panel serves both the clear-cache and the logout prompt, and
 * popType records which prompt is open so the confirm button knows what to do. Confirming logout
 * posts an exit request, and responseExit later wipes the static login state, stored preferences,
 * push, cookies and the activities in CLEAR_ACTIVITY before opening login. onResume shows the
 * logout row only while user details are loaded.
 */
package com.fenlenor.yueju.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.PageTitleUtil;
import com.fenlenor.yueju.util.PhonePickUtil;
import com.fenlenor.yueju.util.SharedUtil;
import com.fenlenor.yueju.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 设置二级页面
 */
public class SettingActivity extends BaseActivity2 implements View.OnClickListener {
    /**
     * Each activity in this list is finished when logout completes in responseExit. The list is
     * static, so every instance shares it, and onDestroy empties it.
     */
    public static ArrayList<Activity> CLEAR_ACTIVITY = new ArrayList<Activity>();
    //退出登录   
    private RelativeLayout exitLayout;

    //空白行
    private RelativeLayout lineSevenLayout;

    //空白行
    private RelativeLayout lineEightLayout;

    //黑色的遮罩层
    private RelativeLayout blackShadeLayout;

    //取消按钮
    private TextView cancelLayout;

    //退出登录确认按钮
    private TextView confirmLayout;

    //封装的PopupWindowUtil类
    private PhonePickUtil windowUtil;

    //封装要添加的View
    private View popupView;

    //可以选择的标识字符串
    private String popType = "";

    //提示的文字
    private TextView tipText;

    //确定按钮
    private TextView confirmText;
    public static Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //引入页面布局
        setContentView(R.layout.activity_setting);

        //初始化Layout中的控件
        initView();
    }

    /**
     * 初始化Layout中的控件
     */
    private void initView() {

        //设置每个页面顶部的公共部分
        PageTitleUtil.setPagename(this, "设置");

        PageTitleUtil.cancelSetting(this);

        //个人中心二级页面-安全 选项点击切换到安全界面
        RelativeLayout safetyLayout = (RelativeLayout) findViewById(R.id.setting_safety_layout);

        //消息通知 选项点击切换到消息通知界面
        RelativeLayout infomNotificationLayout = (RelativeLayout) findViewById(R.id.setting_msg_inform_layout);

        //投诉吧选项点击切换到投诉吧界面
        RelativeLayout issueLayout = (RelativeLayout) findViewById(R.id.setting_issue_layout);

        //意见反馈   
        RelativeLayout ideaLayout = (RelativeLayout) findViewById(R.id.setting_idea_layout);

        //关于悦聚   
        RelativeLayout aboutLayout = (RelativeLayout) findViewById(R.id.setting_about_layout);

        //黑名单   
        RelativeLayout rlBlackLayout = (RelativeLayout) findViewById(R.id.rl_black_layout);
        // All these rows route to onClick below, which picks the action by view id.
        rlBlackLayout.setOnClickListener(this);
        //设置对应的点击监听器
        safetyLayout.setOnClickListener(this);
        infomNotificationLayout.setOnClickListener(this);
        issueLayout.setOnClickListener(this);
        ideaLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);

        //初始化控件，利用已有的头像选择控件
        popupView = LayoutInflater.from(this).inflate(R.layout.avatar_select, null);

        //退出账号      退出按钮
        exitLayout = (RelativeLayout) findViewById(R.id.setting_exit_layout);
        // Only the logout row's visibility changes at runtime; onResume switches it, and the two
        // spacer rows around it, on or off.
        exitLayout.setOnClickListener(this);

        //空白行
        lineSevenLayout = (RelativeLayout) findViewById(R.id.setting_line_seven);

        //空白行
        lineEightLayout = (RelativeLayout) findViewById(R.id.setting_line_eight);

        // The shade layout hosts the confirmation panel, and each PhonePickUtil built later
        // receives both of them to show the prompt.
        blackShadeLayout = (RelativeLayout) findViewById(R.id.setting_black_shade_bg_layout);

        // The no-op listener makes the shade clickable, so taps on it are absorbed instead of
        // reaching the settings rows beneath.
        blackShadeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        // The panel is added only once and then reused by both prompts; only the tip text changes
        // each time a prompt opens.
        blackShadeLayout.addView(popupView);
        blackShadeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        //取消按钮
        cancelLayout = (TextView) popupView.findViewById(R.id.popupwindow_cancel);

        //退出登录确定按钮
        confirmLayout = (TextView) popupView.findViewById(R.id.avatar_pick_photo);
        // The view with id avatar_pick_photo acts as the confirm button and avatar_photograph as
        // the prompt text; onClick matches on the first id.
        tipText = (TextView) popupView.findViewById(R.id.avatar_photograph);
        cancelLayout.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
        confirmLayout.setText("确定");
        // The text defaults to the logout question, but each opening path sets its own text before
        // showing the panel.
        tipText.setText("确定要退出登录吗？");
        tipText.setTextSize(14.4f);
        tipText.setTextColor(getResources().getColor(R.color.text_gray));

        //清除缓存按钮
        RelativeLayout clearCacheLayout = (RelativeLayout) findViewById(R.id.setting_clear_cache_layout);
        // The clear-cache row has its own listener rather than a case in onClick, but it still
        // shows the shared panel.
        clearCacheLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // popType must be set before the panel shows, so that the confirm case in onClick
                // takes the clear-cache branch.
                popType = "clear_cache";

                tipText.setText("确认清除缓存?");

                //初始化PopupWindow
                windowUtil = new PhonePickUtil(SettingActivity.this, blackShadeLayout, popupView);

                // A new PhonePickUtil is built on each opening, and the confirm, cancel and
                // back-key paths all act on this latest instance.
                windowUtil.showWindow();

                // The window is dimmed to half opacity here, and each close path (confirm, cancel,
                // back key) restores it to 1.0.
                windowUtil.setBackgroundAlpha(SettingActivity.this, 0.5f);
            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();

        MobclickAgent.onEvent(this, "544");

        //当用户未登录时，隐藏不相关界面
        if (AppContent.USER_DETIALS_INFO != null) {

            // This check runs on every resume, so coming back after logging in shows the logout
            // row, and coming back logged out hides it.
            lineSevenLayout.setVisibility(View.VISIBLE);
            exitLayout.setVisibility(View.VISIBLE);
            lineEightLayout.setVisibility(View.VISIBLE);
        }
        else {

            lineSevenLayout.setVisibility(View.GONE);
            exitLayout.setVisibility(View.GONE);
            lineEightLayout.setVisibility(View.GONE);
        }
    }

    /**
     * This runs when the exit request started from the confirm case returns. It clears the
     * in-memory login state first, then stored data, then the open screens, and finally moves to
     * login.
     */
    @Override
    protected void responseExit(BaseBean baseBean) {

        super.responseExit(baseBean);

        //清除登录信息
        AppContent.LOGIN_USER_INFO = null;
        //清除用户信息        
        AppContent.USER_BASE_INFO = null;
        // The onResume visibility and the login checks in onClick test this field, so after logout
        // the gated rows lead to the login page.
        AppContent.USER_DETIALS_INFO = null;
        SharedPreferences sp2 = getSharedPreferences("user_info_spf_name", Context.MODE_PRIVATE);
        // commit writes synchronously, so the preference file is empty before the activities are
        // finished below.
        sp2.edit().clear().commit();
        //清除本地信息        
        SharedUtil.clearData(this);
        // 停止推送        
        JPushInterface.stopPush(this);
        //清除保存的token        
        HashMap<String, String> map = new HashMap<String, String>();
        // The saved token entry is overwritten with null through the same helper that stores it.
        // The in-memory copy is cleared just below, so the token check in onClick fails.
        map.put("token", null);
        SharedUtil.saveSharedData(SettingActivity.this, map);

        AppContent.SAVE_USER_TOKEN = null;
        //清楚保存的rongyun usertoken        
        HashMap<String, String> map1 = new HashMap<String, String>();
        map1.put("rong_yun_user_token", null);
        SharedUtil.saveSharedData(SettingActivity.this, map1);

        // The listed activities are finished before the login page starts, so back navigation from
        // login cannot reach them.
        for (Activity ac : CLEAR_ACTIVITY) {
            ac.finish();
        }

        // Removing the session and persistent WebView cookies stops web-page logins from surviving
        // the logout.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();

        // The login page opens with the same fromPage "other" extra and slide-from-bottom
        // animation that the gated rows use.
        Intent it = new Intent(this, LoginPage300Activity.class);
        it.putExtra("fromPage", "other");
        startActivity(it);
        this.overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);

        // This screen also finishes, so pressing back on the login page does not return to
        // settings.
        finish();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Emptying the shared list on destroy, including after logout, stops it from keeping
        // references to activities that are already finished.
        CLEAR_ACTIVITY.clear();
    }

    @Override
    public void onClick(View v) {

        // One Intent serves every simple case; each case sets the target class with setClass.
        Intent intent = new Intent();
        switch (v.getId()) {
            // Safety needs both the saved token and the user details; without either, the login
            // page opens sliding in from the bottom.
            case R.id.setting_safety_layout:

                //点击安全按钮时，跳转到安全按钮页面
                if (AppContent.SAVE_USER_TOKEN != null && AppContent.USER_DETIALS_INFO != null) {
                    intent.setClass(this, SafetyActivity.class);
                    startActivity(intent);
                } else {
                    Intent it = new Intent(this, LoginPage300Activity.class);
                    it.putExtra("fromPage", "other");
                    startActivity(it);
                    this.overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                }
                break;
            case R.id.setting_msg_inform_layout:

                //点击消息通知按钮时，跳转到消息通知页面
                if (AppContent.SAVE_USER_TOKEN != null && AppContent.USER_DETIALS_INFO != null) {
                    intent.setClass(this, NewMsgInformActivity.class);
                    startActivity(intent);
                } else {
                    Intent it = new Intent(this, LoginPage300Activity.class);
                    it.putExtra("fromPage", "other");
                    startActivity(it);
                    this.overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                }
                break;
            // The blacklist, complaint and about pages open without any login check.
            case R.id.rl_black_layout:

                //点击黑名单按钮时，跳转到黑名单页面
                intent.setClass(this, BlackFriends410PageActivity.class);
                startActivity(intent);
                break;

            case R.id.setting_issue_layout:

                //点击投诉吧按钮时，跳转到投诉吧页面
                intent.setClass(this, IssueActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_idea_layout:

                //点击意见反馈按钮时，响应
                if (AppContent.SAVE_USER_TOKEN != null && AppContent.USER_DETIALS_INFO != null) {
                    intent.setClass(this, ReportActivity.class);
                    startActivity(intent);
                } else {
                    Intent it = new Intent(this, LoginPage300Activity.class);
                    it.putExtra("fromPage", "other");
                    startActivity(it);
                    this.overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                }
                break;
            case R.id.setting_about_layout:

                //点击关于悦聚按钮时，响应
                intent.setClass(this, AboutYuejuActivity.class);
                startActivity(intent);
                break;

            // The logout row reuses the shared panel and restores the logout question, because the
            // clear-cache prompt may have overwritten the tip text.
            case R.id.setting_exit_layout:

                //点击 退出登录/退出按钮时，响应
                popType = "setting_exit";
                tipText.setText("确定要退出登录吗？");

                //初始化PopupWindow
                windowUtil = new PhonePickUtil(this, blackShadeLayout, popupView);
                windowUtil.showWindow();
                windowUtil.setBackgroundAlpha(this, 0.5f);
                break;
            case R.id.avatar_pick_photo:
                // popType decides the confirm action. For clear_cache it shows a toast; for
                // setting_exit it logs an event and posts the exit request.
                if (popType.equals("clear_cache")) {
                    ToastUtil.show(this, "已清除");
                }
                if (popType.equals("setting_exit")) {
                    System.out.println("setting_exit!!!!");
                    //插入退出登录统计事件                    
                    LorvatecMonitorAgent.getInstance().eventInfo(this, "Logout", null);
                    // The logout cleanup does not happen here; it runs in responseExit once this
                    // request returns.
                    httpClient2.postExit();

                }
                // The panel is closed and the full opacity restored whatever popType was.
                windowUtil.cencelWindow();
                windowUtil.setBackgroundAlpha(this, 1.0f);
                break;
            case R.id.popupwindow_cancel:
                windowUtil.cencelWindow();
                windowUtil.setBackgroundAlpha(this, 1.0f);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = false;
        // While the panel is showing, the back key closes it and consumes the event; otherwise
        // default handling applies. The null check covers the time before any panel has been
        // opened.
        if (windowUtil != null && keyCode == KeyEvent.KEYCODE_BACK && windowUtil.getIsShow()) {
            result = true;

            windowUtil.cencelWindow();
            windowUtil.setBackgroundAlpha(this, 1.0f);
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
}
