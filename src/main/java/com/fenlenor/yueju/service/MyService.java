/*
 * Runs as a sticky started service that, once created, starts a background thread printing a
 * message about every second until onDestroy interrupts it. The thread field is assigned only in
 * initServerReceiver, which onCreate calls, so onCreate must run before onDestroy. An inner
 * broadcast receiver reads an "app_string" extra and passes it to manageGameStr. That method
 * either answers a status check by broadcasting that the service is running, or records the app's
 * lifecycle state in appStatus.
 */
package com.fenlenor.yueju.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.fenlenor.yueju.util.ToastUtil;

public class MyService extends Service {
    /**
     * Equals this class's fully qualified name, the same string YueJuReceiver passes to
     * isServiceRunning.
     */
    public static final String MY_LOCATION = "com.fenlenor.yueju.service.MyService";

    private Thread socketThread;

    /**
     * Empty until a lifecycle command arrives, then "start", "stop" or "destroy".
     */
    private String appStatus = "";

    @Override
    public IBinder onBind(Intent intent) {
        // With no binder returned, clients cannot bind, so the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtil.show(MyService.this, "MyService Started!!!");
        initServerReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is non-null here because onCreate created the thread; the interrupt ends its
        // loop either at the isInterrupted check or inside sleep.
        socketThread.interrupt();
        ToastUtil.show(MyService.this, "MyService Destroied!!!");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ToastUtil.show(MyService.this, "MyService onStartCommand!!!");
        // START_STICKY asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }

    public void initServerReceiver() {
        System.out.println("===initServerReceiver===");
        // The null check keeps repeated calls from starting a second thread.
        if (socketThread == null) {
            socketThread = new Thread() {
                @Override
                public void run() {
                        // onDestroy interrupts the thread, which ends this loop.
                        while (!isInterrupted()) {
                            System.out.println("=============start receive message=============");

                            try {
                                sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // Sleep clears the interrupt flag when it throws, so without this
                                // break isInterrupted would return false and the loop would
                                // continue.
                                break;
                            }
                        }
                    }
            };

            socketThread.start();
        }
    }

    /**
     * Matching uses equals, so it is exact and case-sensitive; any other string sends nothing and
     * leaves appStatus unchanged. The caller ensures gameString is non-null.
     */
    private void manageGameStr(String gameString) {

        // Answers a status check with a broadcast; other commands update the app status.
        if (gameString.equals("check_service_start")){
            Intent intent = new Intent();

            intent.putExtra("service_string","service_status_running");

            intent.setAction("com.smartone.magic_block.service_string");
            sendBroadcast(intent);

        }else if (gameString.equals("app_start")){
            appStatus = "start";
        }else if (gameString.equals("game_status_stop")){
            appStatus = "stop";
        }else if (gameString.equals("app_destroy")){
            appStatus = "destroy";
        }
    }

    /**
     * Intents without an "app_string" extra are ignored.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String strFromApp = intent.getStringExtra("app_string");
            if (strFromApp != null) {
                System.out.println("========receive string=========");
                System.out.println("gameStr : "+strFromApp);
                System.out.println("========receive string=========");
                manageGameStr(strFromApp);
            }

        }
    }

}
