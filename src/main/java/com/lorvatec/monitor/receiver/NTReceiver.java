package com.lorvatec.monitor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvatec.monitor.DebugConfig;
import com.lorvatec.monitor.database.DbManager;
import com.lorvatec.monitor.imp.NetworkChangeInfo;
import com.lorvatec.monitor.info.DeviceInfo;
import com.lorvatec.monitor.info.DeviceInfo.DeviceInfoCache;
import com.lorvatec.monitor.task.TaskExecutor;

/**
 * com.lorvatec.monitor.ACTION_NT: the network changed; the new type is cached and the change is
 * stored in table NetworkInfo.
 */
public class NTReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        DeviceInfo.init(context);
        final NetworkChangeInfo info = new NetworkChangeInfo();
        info.changeTime = "" + System.currentTimeMillis();
        info.networkType = DeviceInfoCache.getInstance().networkType;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DbManager.getInstance(context);
                    DbManager.saveNetworkInfo(info);
                } catch (Throwable e) {
                    if (DebugConfig.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
