/*
 * Settings screen for new-message notifications. The inform, voice and shake switches are stored
 * only on the device, as booleans in a private preferences file. The do-not-disturb switch is
 * driven by the server: onCreate asks for its state and responseGetDisturbState applies the reply.
 * SwitchView reports every user toggle to toggleToOn or toggleToOff, which update the switch and
 * then either write the preference or send a do-not-disturb request. sharedPreferences must be
 * assigned before initView runs, because initView reads from it.
 */
package com.fenlenor.yueju.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.DisturbState;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.util.PageTitleUtil;
import com.fenlenor.yueju.widget.SwitchView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * 新消息通知
 */
public class NewMsgInformActivity extends BaseActivity2 implements SwitchView.OnStateChangedListener {

    /**
     * Preference file name and keys; the toggle methods write booleans under the inform, voice and
     * shake keys.
     */
    public static final String SPF_NAME ="informParams";
    public static final String SPF_INFORM_PARAMS_NAME="inform";
    public static final String SPF_VOICE_PARAMS_NAME="voice";
    public static final String SPF_SHAKE_PARAMS_NAME="shake";
    public static final String SPF_NOTDISTURB_PARAMS_NAME="notdisturbs";
    private SwitchView inform;
    private SwitchView voice;
    private SwitchView shake;
    private SwitchView notDisturb;
    private SharedPreferences sharedPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_msg_inform);

        // Assigned before initView, which reads the saved flags from it.
        sharedPreferences = getSharedPreferences(SPF_NAME, MODE_PRIVATE);

        initView();

        // The reply arrives in responseGetDisturbState; until then the do-not-disturb switch is
        // not set by this class.
        httpClient2.getDisturbState();
    }


    @Override
    protected void responseGetDisturbState(BaseBean baseBeans) {
        // Assumes the payload of this reply is a DisturbState.
        DisturbState disturbState = (DisturbState) baseBeans.getData();
        Meta meta = baseBeans.getMeta();
        // The status is applied only when the meta state is 0; state 20 and any other value leave
        // the switch unchanged.
        if (meta.getState() == 0) {
            if (null!=disturbState) {
                String status = disturbState.getStatus();
                // Status "0" closes the switch and "1" opens it; any other string, or a null
                // status, leaves it unchanged.
                if ("0".equals(status)) {
                    notDisturb.setOpened(false);
                } else if ("1".equals(status)) {
                    notDisturb.setOpened(true);
                }
            }
        } else if (meta.getState() == 20) {

        } else {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs analytics event "528" each time the screen comes to the foreground.
        MobclickAgent.onEvent(this,"528");
    }

    private void initView() {

        PageTitleUtil.setPagename(this,"新消息通知");
        PageTitleUtil.cancelSetting(this);

        inform = (SwitchView) findViewById(R.id.new_msg_inform_inform_switchview);
        voice= (SwitchView) findViewById(R.id.new_msg_inform_remind_voice_switchview);
        shake= (SwitchView) findViewById(R.id.new_msg_inform_remind_shake_switchview);
        notDisturb= (SwitchView) findViewById(R.id.new_msg_inform_not_disturb_switchview);
        // If a key was never saved, inform and voice default to on and shake defaults to off.
        if (sharedPreferences.getBoolean(SPF_INFORM_PARAMS_NAME,true)) {
            inform.setOpened(true);
        } else {
            inform.setOpened(false);
        }

        if (sharedPreferences.getBoolean(SPF_VOICE_PARAMS_NAME,true)) {
            voice.setOpened(true);
        } else {
            voice.setOpened(false);
        }

        if (sharedPreferences.getBoolean(SPF_SHAKE_PARAMS_NAME,false)) {
            shake.setOpened(true);
        } else {
            shake.setOpened(false);
        }

        // Listeners are attached only after the initial setOpened calls, so restoring saved state
        // cannot trigger the toggle callbacks.
        inform.setOnStateChangedListener(this);
        voice.setOnStateChangedListener(this);
        shake.setOnStateChangedListener(this);
        notDisturb.setOnStateChangedListener(this);
    }

    /**
     * Default quiet-hour bounds. These are instance fields, so values read from the config file
     * stay in effect for later toggles in this activity.
     */
    private String START_TIME = "22";
    private String END_TIME = "8";
    @Override
    public void toggleToOn(View view) {

        // One editor per toggle, committed at the end. The do-not-disturb cases put nothing, so
        // their commit adds no new value.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        switch (view.getId()) {
            case R.id.new_msg_inform_inform_switchview:
                inform.setOpened(true);
                edit.putBoolean(SPF_INFORM_PARAMS_NAME, true);
                break;
            case R.id.new_msg_inform_remind_voice_switchview:
                voice.setOpened(true);
                edit.putBoolean(SPF_VOICE_PARAMS_NAME, true);
                break;
            case R.id.new_msg_inform_remind_shake_switchview:
                shake.setOpened(true);
                edit.putBoolean(SPF_SHAKE_PARAMS_NAME,true);
                break;
            case R.id.new_msg_inform_not_disturb_switchview:
                // Do-not-disturb is not stored in preferences; the server holds its state.
                notDisturb.setOpened(true);

                //从本地配置文件：YueJuConfig中读取数据
                File f = new File("/sdcard/YueJuConfig.properties");
                // Without the file the defaults are used; keys missing from the file keep their
                // current values through getProperty's fallback argument.
                if(f.exists()){
                    Properties prop = new Properties();
                    InputStream in ;
                    try{
                        in = new BufferedInputStream (new FileInputStream(f));
                        prop.load(in);
                        START_TIME = prop.getProperty ("START_TIME", START_TIME);
                        END_TIME = prop.getProperty ("END_TIME", END_TIME);
                        in.close();
                    }
                    catch(Exception e){
                        System.out.println("EXCEPTION!!!!!");
                        e.printStackTrace();
                        System.out.println("EXCEPTION!!!!!");
                    }
                }
                // Both values must parse as integers. With no config file, this sends
                // postSettingDisturb(22, 8).
                httpClient2.postSettingDisturb(Integer.valueOf(START_TIME),Integer.valueOf(END_TIME));

                break;
        }
        edit.commit();
    }

    @Override
    protected void responseSettingDisturb(BaseBean baseBeans) {
        // Only delegates to the base handling.
        super.responseSettingDisturb(baseBeans);
    }

    @Override
    public void toggleToOff(View view) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        switch (view.getId()) {
            case R.id.new_msg_inform_inform_switchview:
                edit.putBoolean(SPF_INFORM_PARAMS_NAME,false);
                inform.setOpened(false);
                break;
            case R.id.new_msg_inform_remind_voice_switchview:
                voice.setOpened(false);
                edit.putBoolean(SPF_VOICE_PARAMS_NAME,false);
                break;
            case R.id.new_msg_inform_remind_shake_switchview:
                shake.setOpened(false);
                edit.putBoolean(SPF_SHAKE_PARAMS_NAME,false);
                break;
            case R.id.new_msg_inform_not_disturb_switchview:
                notDisturb.setOpened(false);
                // Turning it off sends a cancel request rather than new hours.
                httpClient2.getCancelDisturb();
                break;
        }
        edit.commit();
    }

    @Override
    protected void responseCancelDisturb(BaseBean baseBeans) {
        super.responseCancelDisturb(baseBeans);
    }
}
