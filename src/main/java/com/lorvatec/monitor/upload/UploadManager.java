/*
 * Builds a JSON snapshot of collected device, network, session, page, event and other report data,
 * stores it as a row of the AppJson table, clears the source tables, then re-sends the stored rows
 * from the last 15 days. Each row travels as a Message on a dedicated "upload" HandlerThread, with
 * what equal to the row id plus one. The handler posts the row through a background executor,
 * waits for the reply, and then either deletes the row or requeues the same message with a
 * randomized, growing delay. A server reply can also carry a new upload policy, which is parsed,
 * stored in the "eg_policy" preferences and made the current policy.
 */
package com.lorvatec.monitor.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.lorvatec.monitor.Config;
import com.lorvatec.monitor.DebugConfig;
import com.lorvatec.monitor.codec.PayloadEncoder;
import com.lorvatec.monitor.database.DatabaseManager;
import com.lorvatec.monitor.database.DbManager;
import com.lorvatec.monitor.imp.AppJsonInfo;
import com.lorvatec.monitor.imp.AppSessionInfo;
import com.lorvatec.monitor.cache.PageQueue;
import com.lorvatec.monitor.policy.ConfigLoader;
import com.lorvatec.monitor.policy.PolicyInfo;
import com.lorvatec.monitor.report.ReportBuilder;
import com.lorvatec.monitor.task.TaskExecutor;
import com.lorvatec.monitor.util.DateUtils;
import com.lorvatec.monitor.util.DeviceUtils;
import com.lorvatec.monitor.util.ResponseStore;
import com.lorvatec.monitor.util.SettingsHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadManager {
    //上传策略字段
    public static final String POLICY = "policy";
    /**
     * These keys name fields of the server's policy object and are reused unchanged as the keys
     * under which the parsed values are stored in the eg_policy preferences.
     */
    public static final String POLICY_VER = "policyVer";
    public static final String SERVER_DELAY = "serverDelay";
    public static final String FAIL = "fail";
    public static final String FAIL_COUNT = "failCount";
    /**
     * 在失败超出限制次数时，多久恢复再试.
     */
    public static final String FAIL_TRY_DELAY = "failTryDelay";
    /**
     * 定时多久触发上传.
     */
    public static final String TIMER_INTERVAL = "timerInterval";
    public static final String EVENT_COUNT = "eventCount";
    public static final String USE_RTP = "useRTP";
    public static final String UPLOAD_SD = "uploadSD";

    private Context context;
    private String cacheTag;

    private static UploadManager sInstance = null;
    /**
     * Serialized into the AInfo section of every snapshot; nothing in this class assigns it beyond
     * the initial null.
     */
    public static AppSessionInfo appCollector = null;

    private static final HandlerThread UPLOAD_THREAD = new HandlerThread("upload");

    static {
        // Must run before any instance is built, because the handler field initializer calls
        // getLooper, which needs this thread started.
        UPLOAD_THREAD.start();
    }

    /**
     * Receives one message per stored row: obj holds the JSON text, the bundle carries the row id
     * and the failures counted so far, and what equals id + 1 so that queued retries for a row can
     * be cancelled with removeMessages.
     */
    private Handler handler = new Handler(UPLOAD_THREAD.getLooper()) {

        @Override
        public final void handleMessage(Message msg) {
            try {
                super.handleMessage(msg);
                final long msgId = msg.getData().getLong("id");
                // 网络可用或未开启useRTP策略时才发送
                if (msg.what == (int) msgId + 1
                        && (DeviceUtils.isNetworkAvailable(UploadManager.this.context) || !ConfigLoader.getInstance(UploadManager.this.context).useRtp)) {
                    // The handler runs on its own background looper and future.get() blocks it
                    // until the upload task returns, so sends are handled one at a time off the
                    // main thread.
                    final Future future = TaskExecutor.Holder.executor.submit(new UploadTask((String) msg.obj));
                    try {
                        final int msgCount = msg.getData().getInt("count");
                        // Blocks the upload looper until the POST finishes; an
                        // InterruptedException or ExecutionException only prints the trace,
                        // leaving the row in the table with no retry queued.
                        String result = (String) future.get();

                        // True only for a 200 or 413 reply, and in both cases deletion of the row
                        // has already been queued.
                        boolean isDone = processResponse(result, msgId);
                        // 触发离线上传成功和失败（次数为0时，此条数据只要成功就删除）
                        if (!isDone) {
                            // count is the number of failures for this row including this one;
                            // resendCached starts every row at 0, so the first failure gives 1.
                            final int count = msgCount + 1;
                            StringBuilder msgInfo = new StringBuilder();
                            msgInfo.append("count:").append(count)
                                    .append(" server liminted count tiem:").append(ConfigLoader.getInstance(context).failCount);

                            // 控制策略
                            if (ConfigLoader.getInstance(UploadManager.this.context).useRtp) {
                                // With a failCount of 5, a row is retried after failures 1 to 4,
                                // and the fifth failure falls through to the pause branch below.
                                if (count < ConfigLoader.getInstance(UploadManager.this.context).failCount) {

                                    // The retry reuses the same what, obj and id, so
                                    // removeMessages and deleteRecord still address this row.
                                    final Message message = Message.obtain();
                                    message.what = (int) msgId + 1;
                                    message.obj = msg.obj;
                                    final Bundle bundle = new Bundle();
                                    bundle.putLong("id", msgId);
                                    bundle.putInt("count", count);
                                    message.setData(bundle);
                                    // 重试间隔的1到2倍随机延迟后再发送
                                    handler.sendMessageDelayed(message, (long) ((1 + Math.random()) * retryInterval));
                                } else if (count >= ConfigLoader.getInstance(UploadManager.this.context).failCount) {
                                    // At the limit no retry is queued; instead the time when
                                    // uploads may resume is set to now plus failTryDelay (3600000
                                    // ms gives one hour later) and written to SettingsHelper, the
                                    // eg_policy preferences and the current PolicyInfo.
                                    final long pFailTime = System.currentTimeMillis()
                                            + ConfigLoader.getInstance(UploadManager.this.context).failTryDelay;
                                    SettingsHelper.init(context).setPermitForFailTime(pFailTime);
                                    PolicyInfo.load(context);
                                    SharedPreferences.Editor editor = context.getSharedPreferences("eg_policy", 0).edit();
                                    editor.putLong("permitForFailTime", pFailTime);
                                    editor.commit();
                                    PolicyInfo.current.permitForFailTime = pFailTime;
                                    StringBuilder failInfo = new StringBuilder();
                                    failInfo.append("failTryDelay:").append(SettingsHelper.init(context).getPermitForFailTime());
                                }
                            } else {
                                // Without useRtp the schedule is fixed: failures 1, 2 and 3 retry
                                // after 30-60 s, 60-120 s and 10-20 min, while a fourth failure
                                // queues nothing, so the row waits in the table for the next
                                // resendCached.
                                final Message message = Message.obtain();
                                message.what = (int) msgId + 1;
                                message.obj = msg.obj;
                                final Bundle bundle = new Bundle();
                                bundle.putLong("id", msgId);
                                bundle.putInt("count", count);
                                message.setData(bundle);
                                // For example, Math.random() returning 0.5 gives 1.5 * 30 * 1000 =
                                // 45000 ms.
                                if (count == 1) {
                                    // 30秒+（0-30）秒
                                    long delay = (long) ((1 + Math.random()) * 30 * 1000);
                                    StringBuilder delayInfo = new StringBuilder();
                                    delayInfo.append("delay = ").append(delay).append("ms");
                                    handler.sendMessageDelayed(message, delay);
                                } else if (count == 2) {
                                    // 60秒+（0-1）分钟
                                    long delay = (long) ((1 + Math.random()) * 60 * 1000);
                                    StringBuilder delayInfo = new StringBuilder();
                                    delayInfo.append("delay = ").append(delay).append("ms");
                                    handler.sendMessageDelayed(message, delay);
                                } else if (count == 3) {
                                    // 10分钟+（0-10）分钟
                                    long delay = (long) ((1 + Math.random()) * 10 * 60 * 1000);
                                    StringBuilder delayInfo = new StringBuilder();
                                    delayInfo.append("delay = ").append(delay).append("ms");
                                    handler.sendMessageDelayed(message, delay);
                                }
                            }
                        } else {
                            // Drops any message for this row that is still queued, so a row queued
                            // twice is not sent again once its deletion was requested.
                            handler.removeMessages((int) msgId + 1);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Throwable t) {
                if (DebugConfig.DEBUG) {
                    t.printStackTrace();
                }
            }
        }
    };
    /**
     * Failure count a fresh row is treated as having; resendCached queues rows with INITIAL_COUNT
     * - 1, which is 0.
     */
    private static final int INITIAL_COUNT = 1;

    /**
     * Base delay in ms for useRtp retries, read once from ConfigLoader when the singleton is
     * built, so later policy changes do not alter it.
     */
    long retryInterval;

    /**
     * 获取实例.
     */
    public static UploadManager getInstance(Context context, String tag) {
        // Double-checked locking: only the first call creates the instance, so the context and tag
        // passed to any later call are ignored.
        if (sInstance == null) {
            synchronized (UploadManager.class) {
                if (sInstance == null) {
                    sInstance = new UploadManager(context, tag);
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化.
     */
    private UploadManager(Context context, String tag) {
        // Keeps the application context, so the long-lived singleton does not hold on to the
        // caller's context.
        this.context = context.getApplicationContext();
        this.cacheTag = tag;
        retryInterval = ConfigLoader.getInstance(context).retryDelay;
    }

    /**
     * Only submits work, so the lock is held briefly; building and resending run later on a
     * TaskExecutor thread.
     */
    public final synchronized void upload(final int isOnTimeUp) {
        TaskExecutor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // The snapshot is saved before resendCached reads the table, so the new row
                    // goes out in the same pass when uploads are permitted.
                    uploadInfo(isOnTimeUp);
                    StringBuilder msgInfo = new StringBuilder();
                    msgInfo.append("PolicyManger.getInstance(context).canUpload()=").append(ConfigLoader.init(context).canUpload());
                    // When canUpload is false the snapshot stays in the table and is sent by a
                    // later call.
                    if (ConfigLoader.init(context).canUpload()) {
                        resendCached();
                    }
                } catch (Throwable e) {
                    if (DebugConfig.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * 读取缓存并重发.
     */
    private void resendCached() {
        List<AppJsonInfo> appJsonInfos = null;
        DbManager.getInstance(context);
        SQLiteDatabase db = DatabaseManager.getInstance(DbManager.context).openDatabase();
        if (db != null) {
            appJsonInfos = new ArrayList<AppJsonInfo>();

            // Only rows inserted in the last 15 days are read; older rows stay in the table and
            // are never queued from here.
            Cursor cursor = db.rawQuery("select * from AppJson where InsertTime > "
                    + DateUtils.getDateDaysAgo(new Date(), 15), null);
            while (cursor.moveToNext()) {
				AppJsonInfo appJsonInfo = new AppJsonInfo();
				appJsonInfo.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
				appJsonInfo.json = cursor.getString(cursor.getColumnIndexOrThrow("JSON"));
				appJsonInfos.add(appJsonInfo);
            }
            cursor.close();
            DatabaseManager.getInstance(DbManager.context).closeDatabase();
        }
        for (final AppJsonInfo appJsonInfo : appJsonInfos) {
            final Message message = Message.obtain();
            // Ties the message to its row; the handler checks what against the id in the bundle
            // before sending.
            message.what = appJsonInfo.id + 1;
            message.obj = appJsonInfo.json;
            final Bundle bundle = new Bundle();
            bundle.putLong("id", appJsonInfo.id);
            bundle.putInt("count", INITIAL_COUNT - 1);
            message.setData(bundle);
            // Messages are queued with no delay, in the order the cursor returned them, and each
            // waits on the upload looper for the previous reply.
            handler.sendMessage(message);
        }
    }

    /**
     * 删除已发送过的数据.
     */
    private void deleteRecord(final long msgId) {
        // Deletion runs asynchronously on the executor, so the row may still exist briefly after
        // processResponse returns true; a database error is silently ignored and the row is sent
        // again on a later resend.
        TaskExecutor.Holder.executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    String debugTag = Config.TAG;
                    DbManager.getInstance(context);
                    SQLiteDatabase db = DatabaseManager.getInstance(DbManager.context).openDatabase();
                    if (db != null) {
                        db.execSQL("delete from AppJson where _id = " + msgId + ";");
                        DatabaseManager.getInstance(DbManager.context).closeDatabase();
                    }
                } catch (Throwable e) {
                }
            }
        });

    }

    /**
     * 触发一次上传.
     *
     * @param isOnTimeUp 是否定时触发的标识
     */
    private void uploadInfo(int isOnTimeUp) {
        try {
            // If any section throws, the whole snapshot is dropped and nothing is saved or
            // cleared.
            JSONObject appObject = new JSONObject();
            appObject.put("DevInfo", ReportBuilder.getBaseInfo(context, ReportBuilder.SdkMode.FIRST));
            appObject.put("NInfo", ReportBuilder.getNetworkChanges(context));
            appObject.put("AInfo", AppSessionInfo.toJson(UploadManager.appCollector));
            appObject.put("PInfo", ReportBuilder.getPageInfo(context));
            appObject.put("EInfo", ReportBuilder.getEventInfo(context));
            appObject.put("WInfo", ReportBuilder.getWakeInfo(context));
            appObject.put("UInfo", ReportBuilder.getUserInfo(context));
            appObject.put("AUInfo", ReportBuilder.getAppStateInfo(context));
            // 非0 是定时上传的标识
            if (isOnTimeUp != 0) {
                appObject.put("CInfo", ReportBuilder.getCampaignInfo(context));
            } else {
                appObject.put("CInfo", new JSONArray());
            }

            String tag = Config.TAG;
            StringBuilder msgInfo = new StringBuilder();
            msgInfo.append("应用数据集---：").append(appObject);
            AppJsonInfo appJsonInfo = new AppJsonInfo();
            appJsonInfo.json = appObject.toString();
            // Saving comes before the clears, so collected data is removed only after the snapshot
            // holding it is stored; if saving throws, every clear is skipped.
            DbManager.getInstance(context).saveAppJson(appJsonInfo);
            DbManager.getInstance(context).clearApplicationInfo();
            DbManager.getInstance(context).clearEventInfo();
            DbManager.getInstance(context).clearNetworkInfo();
            DbManager.getInstance(context).clearExpiredPageInfo();
            DbManager.getInstance(context).clearWakeInfo();
            // Campaign data is cleared only when it was included in the snapshot above.
            if (isOnTimeUp != 0) {
                DbManager.getInstance(context).clearCampaignInfo();
            }

        } catch (Throwable e) {
            if (DebugConfig.DEBUG) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 处理服务器的反馈信息. 存储相应的请求成功或失败的处理。
     */
    private boolean processResponse(String result, long msgId) {
        // An empty reply gives false, and "413" deletes the row and gives true; otherwise the
        // reply must be JSON whose code 200 deletes the row and gives true, while 500, any other
        // code or a parse error gives false so the caller retries.
        boolean isDone = false;
        try {
            if (!TextUtils.isEmpty(result)) {
                if (result.equals("413")) {
                    deleteRecord(msgId);
                    isDone = true;
                } else {
                    // The raw reply is stored before parsing, so a reply that is not JSON is still
                    // kept.
                    ResponseStore.getInstance(this.context).save(result);
                    JSONObject json = new JSONObject(result);
                    try {
                        // Errors from the response handler are swallowed so they cannot stop the
                        // code check below.
                        ResponseHandler.getInstance(this.context).handle(json);
                    } catch (Throwable e) {
                        if (DebugConfig.DEBUG) {
                            String tag = Config.ERROR_TAG;
                        }
                    }
                    // A reply without a code field throws here and is treated as a failure by the
                    // outer catch.
                    String flag = json.get("code").toString();
                    // 服务器200判断成功
                    if (flag != null && flag.equals("200")) {
                        deleteRecord(msgId);
                        isDone = true;
                    }

                    if (flag != null && flag.equals("500")) {
                        String jPolicy = json.get(POLICY).toString();
                        if (jPolicy != null) {
                            // These defaults are stored only if policyVer passes isValidPolicyVer;
                            // otherwise this object is discarded and nothing is saved.
                            PolicyInfo policyInfo = new PolicyInfo();
                            policyInfo.policyVer = "";
                            policyInfo.serverDelay = 0L;
                            policyInfo.failCount = 5;
                            policyInfo.failTryDelay = 3600000L;
                            policyInfo.timerInterval = 5000L;
                            policyInfo.eventCount = 10;
                            policyInfo.useRtp = false;
                            policyInfo.uploadSd = true;

                            JSONObject policyObj = new JSONObject(jPolicy);
                            String policyVer = policyObj.getString(POLICY_VER);
                            if (PolicyInfo.isValidPolicyVer(policyVer)) {
                                // 1.policyVer
                                policyInfo.policyVer = policyVer;
                                // Server durations arrive in seconds and are stored in ms: a
                                // serverDelay of 30 becomes 30000.
                                policyInfo.serverDelay = policyObj.getLong(SERVER_DELAY) * 1000L;

                                // 2.fail
                                JSONObject failPolicy = (JSONObject) policyObj.get(FAIL);
                                if (failPolicy != null) {
                                    policyInfo.failCount = failPolicy.getInt(FAIL_COUNT);
                                    policyInfo.failTryDelay = failPolicy.getLong(FAIL_TRY_DELAY) * 1000L;
                                }
                                // 3.timerInterval
                                policyInfo.timerInterval = policyObj.getLong(TIMER_INTERVAL) * 1000L;

                                // 4.eventCount
                                policyInfo.eventCount = policyObj.getInt(EVENT_COUNT);

                                // 5.useRTP
                                policyInfo.useRtp = policyObj.getInt(USE_RTP) == 1;

                                // 6.uploadSD
                                policyInfo.uploadSd = policyObj.getInt(UPLOAD_SD) == 1;

                                // 设置策略信息
                                //保存最新策略
                                context.getSharedPreferences("eg_policy", 0).edit().putString(POLICY_VER, policyInfo.policyVer)
                                        .putLong(SERVER_DELAY, policyInfo.serverDelay).putInt(FAIL_COUNT, policyInfo.failCount)
                                        .putLong(FAIL_TRY_DELAY, policyInfo.failTryDelay).putLong(TIMER_INTERVAL, policyInfo.timerInterval)
                                        .putInt(EVENT_COUNT, policyInfo.eventCount).putBoolean(USE_RTP, policyInfo.useRtp)
                                        .putBoolean(UPLOAD_SD, policyInfo.uploadSd)
                                        .putLong("permitForServerTime", policyInfo.serverDelay + System.currentTimeMillis()).apply();
                                PolicyInfo.current = policyInfo;
                                //开启定时任务
                                boolean useRtp = policyInfo.useRtp;
                                // The timer is scheduled with the uploadSd flag from
                                // SettingsHelper, not with the value just parsed.
                                boolean uploadSd = SettingsHelper.init(context).getUploadFlag();
                                PolicyInfo.schedulePeriodReport(useRtp, uploadSd);
                                PageQueue pageQueue = PageQueue.getInstance(context);
                                // Pending pages are flushed right after the new policy takes
                                // effect.
                                if (pageQueue.pending != null) {
                                    PageQueue.Flusher.flush(pageQueue.pending);
                                }
                                //记录下一次允许请求服务器的时间
                                long permitForServerTime = System.currentTimeMillis() + policyInfo.serverDelay;
                                // Both this setting and the preference written above use now plus
                                // serverDelay.
                                SettingsHelper.init(context).setPermitForServerTime(permitForServerTime);

                            }
                        }
                        // A 500 reply always leaves the row in place for retry, even after a new
                        // policy is applied.
                        isDone = false;
                    }
                }
            }
        } catch (Exception e) {
            if (DebugConfig.DEBUG) {
                e.printStackTrace();
            }
        }
        return isDone;

    }

    /**
     * Runs the HTTP POST on the executor, so the upload looper only waits on its Future.
     */
    private final class UploadTask implements Callable<String> {
        private String payload;

        public UploadTask(String payload) {
            this.payload = payload;
        }

        @Override
        public String call() {
            return post(this.payload);
        }

        private String post(String data) {
            // The payload is encoded by PayloadEncoder before sending, and the current policy
            // version is sent with it, or "0" when none is set.
            return HttpSender.post(context, Config.UPLOAD_URL, "app3", PayloadEncoder.encode(data),
                    TextUtils.isEmpty(ConfigLoader.getInstance(context).policyVersion) ? "0" : ConfigLoader.getInstance(context)
                            .policyVersion);
        }
    }
}
