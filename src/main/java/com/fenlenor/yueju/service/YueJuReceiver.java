/*
 * Listens for broadcast commands and, on a "check_service_start" command, starts MyService when it
 * is not already among the running services. onReceive stores its context in myContext before
 * calling isServiceRunning, which needs that context to reach the ActivityManager, so this order
 * matters. Other actions and other commands are ignored.
 */
package com.fenlenor.yueju.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class YueJuReceiver extends BroadcastReceiver {
    private Context myContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must be set before isServiceRunning runs, since that method reads it.
        myContext = context;
        System.out.println("ON RECEIVE!!!");

        if (intent.getAction().equals("com.fenlenor.yueju.command")) {
            String appCommand = intent.getStringExtra("command");
            System.out.println(appCommand);
            if (appCommand.equals("check_service_start")){
                System.out.println("AAA");
                // Checking first avoids redundant starts; startService on a running service would
                // deliver another onStartCommand rather than create it again.
                if (!isServiceRunning("com.fenlenor.yueju.service.MyService")) {
                    System.out.println("BBB");
                    Intent serviceIntent = new Intent(context, MyService.class);
                    context.startService(serviceIntent);
                }
            }
        }
    }


    /**
     * Returns true at the first running service whose component class name equals className
     * exactly, and false for an empty list or no match.
     */
    private boolean isServiceRunning(String className) {
        boolean serviceFlag = false;
        ActivityManager manager = (ActivityManager) myContext.getSystemService(Context.ACTIVITY_SERVICE);
        // The limit of 30 means services beyond the first 30 entries are not checked.
        ArrayList<ActivityManager.RunningServiceInfo> serviceList = (ArrayList<ActivityManager.RunningServiceInfo>) manager
                .getRunningServices(30);
        if (serviceList.size() <= 0) {
            return serviceFlag;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            System.out.println("service_name:" + serviceList.get(i).service.getClassName());
            System.out.println("service_class_name:" + className);
            System.out.println("service_equals:" + serviceList.get(i).service.getClassName().equals(className));
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                serviceFlag = true;
                break;
            }
        }
        return serviceFlag;
    }

}
