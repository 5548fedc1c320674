package com.lorvatec.monitor.cache;

import android.content.Context;

import com.lorvatec.monitor.database.DbManager;
import com.lorvatec.monitor.imp.EventInfo;
import com.lorvatec.monitor.imp.PageInfo2;

/**
 * 缓存模式下的记录: events are stored at once, pages wait in PageQueue for their updates.
 */
public final class EventSender {

    private EventSender() {
    }

    public static void send(Context context, EventInfo eventInfo) {
        DbManager.getInstance(context);
        DbManager.saveEvent(eventInfo);
    }

    public static void send(Context context, PageInfo2 pageInfo) {
        PageQueue.getInstance(context).queue.offer(pageInfo);
    }
}
