package com.lorvatec.monitor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

public final class DatabaseManager {
    /**
     * One helper for the process, built from the first non-null context.
     */
    private static DatabaseHelper2 dbHelper;

    private static Context appContext;
    private SQLiteDatabase database;

    private AtomicInteger refCount = new AtomicInteger();

    private DatabaseManager() {
    }

    public synchronized static DatabaseManager getInstance(Context context) {
        // 异常处理, context不能为空
        if (context == null) {
            return null;
        }

        appContext = context.getApplicationContext();
        if (dbHelper == null) {
            dbHelper = new DatabaseHelper2(appContext);
        }

        return SingletonHolder.INSTANCE;
    }

    /**
     * 打开一个数据库读写连接
     * 限制:只能有一个连接, 所以,所有线程操作都用同一个连接, 数据库连接只能打开一个，避免死锁
     *
     * @return 返回数据库读写连接
     */
    public synchronized SQLiteDatabase openDatabase() {
        // Only the first of overlapping openers opens the connection; later ones share it.
        if (refCount.incrementAndGet() == 1) {
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }

    /**
     * 关闭连接
     */
    public synchronized void closeDatabase() {
        // Each open needs exactly one close; closing the last reference closes the shared
        // connection.
        if (refCount.decrementAndGet() == 0) {
            database.close();
        }
    }

    /**
     * Holder idiom: the instance is created on first use of getInstance.
     */
    private static final class SingletonHolder {
        private static final DatabaseManager INSTANCE = new DatabaseManager();
    }
}
