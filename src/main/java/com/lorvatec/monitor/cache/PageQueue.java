package com.lorvatec.monitor.cache;

import android.content.Context;

import com.lorvatec.monitor.database.DbManager;
import com.lorvatec.monitor.imp.PageInfo2;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 页面缓存队列 (cache mode): pages wait here until they are flushed to table PageInfo.
 */
public final class PageQueue {

    private static PageQueue instance;

    private final Context context;

    public final Queue<PageInfo2> queue = new ConcurrentLinkedQueue<PageInfo2>();

    public final Queue<PageInfo2> pending = queue;

    private PageQueue(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PageQueue getInstance(Context context) {
        if (instance == null) {
            instance = new PageQueue(context);
        }
        return instance;
    }

    public static final class Flusher {

        private Flusher() {
        }

        /**
         * Writes every queued page to the database.
         */
        public static void flush(Queue<PageInfo2> pages) {
            DbManager.getInstance(instance.context);
            PageInfo2 page;
            while ((page = pages.poll()) != null) {
                DbManager.savePageInfo(page);
            }
        }
    }
}
