package com.lorvatec.monitor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvatec.monitor.info.DeviceInfo.DeviceInfoCache;

/**
 * com.lorvatec.monitor.ACTION_GL: extra "GL" is the current geography location.
 */
public class GLReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String gl = intent.getStringExtra("GL");
        if (gl != null) {
            DeviceInfoCache.getInstance().geographyLocation = gl;
        }
    }
}
