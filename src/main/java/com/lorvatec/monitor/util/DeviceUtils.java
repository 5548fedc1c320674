package com.lorvatec.monitor.util;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 常见的设备判断
 */
public final class DeviceUtils {
    /**
     * Ten seconds, in milliseconds.
     */
    public static final int TIMEOUT_MS = 10 * 1000;

    /**
     * 判断当前网络是否可用
     */
    public static boolean isNetworkAvailable(final Context context) {
        // Stays null when no connectivity service is returned, which yields false below.
        NetworkInfo networkInfo = null;
        ConnectivityManager manager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            networkInfo = manager.getActiveNetworkInfo();
        }
        // Availability is checked, not connection, so a network that is available but not yet
        // connected still counts.
        if (networkInfo != null && networkInfo.isAvailable()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断app是否用对应权限
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean result = false;
        // From API 23 permissions are granted at runtime, so the check goes through
        // checkSelfPermission instead of the install-time package check.
        if (Build.VERSION.SDK_INT >= 23) {
            try {

                // Reflection keeps this compiling against SDKs that lack checkSelfPermission; any
                // failure to find or call it counts as not granted.
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int rest = (Integer) method.invoke(context, permission);
                if (rest == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Exception e) {
                result = false;
            }
        } else {
            // Below API 23 the install-time grant recorded for this package is what counts.
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 判断class是否存在
     */
    public static boolean isClassAvailable(String className) {
        boolean result = false;
        try {
            // Any failure to load, including a missing class or a failing static initializer,
            // reports false.
            Class.forName(className);
            result = true;
        } catch (Exception e) {
            result = false;
        }
        return result;

    }

    /**
     * 执行系统命令, 返回执行结果
     *
     * @param cmd 需要执行的命令
     */
    public static String executeCommand(String cmd) {
        // Null or empty commands return null, unlike a failed run, which returns whatever output
        // was read, possibly "".
        if (TextUtils.isEmpty(cmd)) {
            System.err.println("\u547D\u4EE4\u662F\u7A7A\u7684,\u4EB2~");
            return null;
        }
        BufferedInputStream in = null;
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();

        try {
            // Only standard output is read; line breaks are dropped, so lines are joined with no
            // separator.
            Process process = Runtime.getRuntime().exec(cmd);
            in = new BufferedInputStream(process.getInputStream());
            br = new BufferedReader(new InputStreamReader(in));
            String s;
            while ((s = br.readLine()) != null)
                sb.append(s);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the reader first also closes the wrapped stream; the second close then does
            // nothing more.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sb.toString();
    }

    /**
     * 判断wifi是否已经连接
     */
    public static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getApplicationContext().getSystemService(
                            Context.CONNECTIVITY_SERVICE);
            // Any failure, including a null manager, is swallowed and reported as not connected.
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // True only for an active network that is connected and of Wi-Fi type.
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo != null
                        && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {

                    return true;
                }
            }

        } catch (final Throwable e) {
        }
        return false;
    }

    /**
     * 判断服务是否运行
     */
    public static boolean isServiceRunning(Context context,
                                           String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context
                .getApplicationContext().getSystemService(
                        Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; the match is on the full class name
        // only, whatever its package.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);

        if (serviceList == null || serviceList.isEmpty()) {
            return false;
        }

        for (ActivityManager.RunningServiceInfo info : serviceList) {
            if (info.service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 获取页面标题
     */
    private static String getPageTitle(Context context) {
        String title = "";
        // Non-Activity contexts always get "".
        if (context instanceof Activity) {
            ActionBar actionBar = ((Activity) context).getActionBar();
            if (actionBar != null) {
                // Falls back to the Activity title when the action bar title is empty.
                title = actionBar.getTitle().toString();
            }
            // 获取不到, 使用默认的方式
            if (TextUtils.isEmpty(title))
                title = (String) ((Activity) context).getTitle();
        }

        return title;
    }

    /**
     * 判断服务是否存活
     *
     * @param context
     * @param serviceName 是包名+服务名。（包括“包名”和“服务名”）
     * @return true:存活; false:死亡
     */
    @SuppressWarnings("deprecation")
    private static boolean isServiceActive(Context context,
                                           String serviceName) {
        boolean isActive = false;// 服务是否还存活,标志位
        // 校验服务是否还存活
        ActivityManager myManager = (ActivityManager) context
                .getApplicationContext().getSystemService(
                        Context.ACTIVITY_SERVICE);

        // Only the first 100 running services are scanned, so a service beyond that reports false.
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(100);
        if (runningService.size() > 0) {
            for (int i = 0; i < runningService.size(); i++) {
                // Unlike isServiceRunning, the loop keeps going after a match; the result is the
                // same.
                if (runningService.get(i).service.getClassName().toString()
                        .equals(serviceName)) {
                    isActive = true;
                }
            }
        }
        return isActive;
    }
}
