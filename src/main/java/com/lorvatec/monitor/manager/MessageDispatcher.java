package com.lorvatec.monitor.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorvatec.monitor.DebugConfig;
import com.lorvatec.monitor.MonitorCore;
import com.lorvatec.monitor.callback.LorvatecDbManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 把页面、事件、会话消息交给DataService
 * <p>
 * what: 1 page start, 2 page end, 3 event, 4 session (arg1 = apiType), 5 wake-up. A message that
 * arrives before the service is bound is kept and sent again by bindCallback once it is.
 */
public final class MessageDispatcher {

    private static MessageDispatcher instance;

    private final List<Message> pending = new ArrayList<Message>();

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            LorvatecDbManager service = MonitorCore.remoteService;
            if (service == null) {
                synchronized (pending) {
                    pending.add(Message.obtain(msg));
                }
                return;
            }
            try {
                switch (msg.what) {
                    case 1:
                        service.pageInfo((Map) msg.obj, 0);
                        break;
                    case 2:
                        service.pageInfo((Map) msg.obj, 1);
                        break;
                    case 3:
                        service.eventInfo((Map) msg.obj);
                        break;
                    case 4:
                        service.hostOCInfo((Map) msg.obj, msg.arg1);
                        break;
                    case 5:
                        service.wakeInfo((Map) msg.obj);
                        break;
                }
            } catch (Throwable e) {
                if (DebugConfig.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Run by MonitorCore when the service is bound: sends the kept messages again, in order.
     */
    public final Runnable bindCallback = new Runnable() {
        @Override
        public void run() {
            List<Message> messages;
            synchronized (pending) {
                messages = new ArrayList<Message>(pending);
                pending.clear();
            }
            for (Message message : messages) {
                handler.sendMessage(message);
            }
        }
    };

    public final Runnable pendingTask = bindCallback;

    private MessageDispatcher() {
    }

    public static synchronized MessageDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new MessageDispatcher();
        }
        return instance;
    }

    /**
     * Same wait-for-binding pattern as LorvatecMonitorAgent uses for pages and events.
     */
    public void dispatch(int what, int arg1, Object obj) {
        Message message = Message.obtain(handler, what, obj);
        message.arg1 = arg1;
        if (MonitorCore.remoteService == null) {
            MonitorCore.Holder.instance.bindService(bindCallback);
            handler.sendMessageDelayed(message, 500L);
        } else {
            handler.sendMessage(message);
        }
    }
}
