package com.lorvatec.monitor.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorvatec.monitor.DebugConfig;
import com.lorvatec.monitor.MonitorCore;
import com.lorvatec.monitor.callback.LorvatecDbManager;
import com.lorvatec.monitor.imp.CampaignInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推送活动信息: what 1 carries a CampaignInfo to DataService.addCampaign.
 */
public final class PushInfoManager {

    /**
     * 动态推送监听
     */
    public interface PushListener {
    }

    private static PushInfoManager instance;

    private final Map<String, PushListener> listeners = new HashMap<String, PushListener>();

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
                if (msg.what == 1) {
                    service.addCampaign((CampaignInfo) msg.obj);
                }
            } catch (Throwable e) {
                if (DebugConfig.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Run once the service is bound: sends the kept campaigns again.
     */
    public final Runnable pendingTask = new Runnable() {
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

    private PushInfoManager() {
    }

    public static synchronized PushInfoManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushInfoManager();
        }
        return instance;
    }

    public void register(String campaign, PushListener listener) {
        synchronized (listeners) {
            listeners.put(campaign, listener);
        }
    }
}
