/*
 * Deletes lorvatec.txt from the external storage root on a background task. It acts only when the
 * write permission is granted and storage is mounted. A lazily created holder singleton provides
 * the instance that offers clearOcInfoAsync.
 */
package com.lorvatec.monitor.util;

import android.content.Context;
import android.os.Environment;

import com.lorvatec.monitor.DebugConfig;
import com.lorvatec.monitor.task.TaskExecutor;

import java.io.File;

/**
 * 管理外部存储中保存信息的文件
 */
public final class OcInfoManager {
    /**
     * SingleTon
     */
    private OcInfoManager() {
    }

    /**
     * The holder's static field is created when SingletonHolder is first initialized, which the
     * JVM does once and thread-safely.
     */
    private static OcInfoManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private static void prepare() {
    }

    public static final class SingletonHolder {
        private static final OcInfoManager instance = new OcInfoManager();
        /**
         * 禁止实例化
         */
        private SingletonHolder() {
        }

        public static OcInfoManager getInstance() {
            return instance;
        }
    }

    /**
     * 外部存储是否可写
     *
     * @param context 上下文环境
     * @return true 有写权限且已挂载 false 不可写
     */
    static boolean isExternalStorageReady(Context context) {

        // Any throw from the checks leaves isReady false, so a failure reads as not writable.
        boolean isReady = false;
        try {
            // Both conditions must hold; mounted storage without the permission yields false.
            if (DeviceUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")
                    && Environment.getExternalStorageState()
                    .equals(Environment.MEDIA_MOUNTED)) {
                isReady = true;
            }
        } catch (Throwable ignored) {
        }
        return isReady;
    }

    /**
     * Removes lorvatec.txt from the external storage root. It does nothing when storage is not ready
     * and swallows every error.
     */
    private static void deleteOcFile(Context context) {

        try {
            if (isExternalStorageReady(context)) {
                File file = new File(
                        Environment.getExternalStorageDirectory(),
                        "lorvatec.txt");
                if (file.exists()) {
                    // The second delete also covers a path that exists but is not a regular file,
                    // such as an empty directory; after a successful first delete it simply
                    // returns false.
                    if (file.isFile()) {
                        file.delete();
                    }
                    file.delete();
                }
            }
        } catch (Throwable ignored) {

        }
    }

    /**
     * Does the same as deleteOcFile, on the same path.
     */
    private static void deleteOcInfoFile(Context context) {
        try {
            if (isExternalStorageReady(context)) {
                File file = new File(
                        Environment.getExternalStorageDirectory(),
                        "lorvatec.txt");
                if (file.exists()) {
                    if (file.isFile()) {
                        file.delete();
                    }
                    file.delete();
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 异步删除外部存储中保存的信息文件
     *
     * @param context 上下文环境
     */
    public final void clearOcInfoAsync(final Context context) {
        // Deletion runs on TaskExecutor, so this call returns before the file is gone.
        TaskExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    deleteOcFile(context);
                } catch (Throwable th) {
                    if (DebugConfig.enabled) {
                        new StringBuilder("OCInfoManager -> saveOcInfo: ").append(th.toString());
                    }
                }
            }
        });
    }
}
