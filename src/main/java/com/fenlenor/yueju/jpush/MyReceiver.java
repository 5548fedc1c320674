/*
 * Receives JPush broadcasts and turns custom push messages into system notifications whose tap
 * opens a screen picked by a jump code in the message extras. onReceive dispatches on the
 * broadcast action: custom messages go through processCustomMessage, NotificationShow and
 * setNotificationJumpInten, while a tapped JPush notification reopens JpushBackActivity. For most
 * codes the notification is posted at once. For codes 6 and 32 the receiver first fetches details
 * on a worker thread, and meetingHandler posts the notification when the reply arrives. That
 * deferred path reads the builder, intent, preferences, code, param, context and id that the
 * earlier steps left in fields, so those steps must run first.
 */
package com.fenlenor.yueju.jpush;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.format.Time;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.ArticleCustomPageActivity;
import com.fenlenor.yueju.activity.AuthenticationActivity;
import com.fenlenor.yueju.activity.DeepTalkingActivity;
import com.fenlenor.yueju.activity.ExamineJoinMeetingPersonActivity;
import com.fenlenor.yueju.activity.FriendsApply410PageActivity;
import com.fenlenor.yueju.activity.IMChat400Activity;
import com.fenlenor.yueju.activity.IncomeDetailPageActivity;
import com.fenlenor.yueju.activity.IssueActivity;
import com.fenlenor.yueju.activity.JpushBackActivity;
import com.fenlenor.yueju.activity.MeetingDetailInfoPageActivity;
import com.fenlenor.yueju.activity.MineOrOtherEvaluationList440Activity;
import com.fenlenor.yueju.activity.OrganizationCenter400PageActivity;
import com.fenlenor.yueju.activity.OtherUserActivity2;
import com.fenlenor.yueju.activity.ShareMeetingDetailInfoPageActivity;
import com.fenlenor.yueju.activity.UserInfoActivity;
import com.fenlenor.yueju.net.YueJuHttpClient;
import com.fenlenor.yueju.net.beans.Article400ResponseBean;
import com.fenlenor.yueju.net.beans.BaseBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.CurrentProceedingShareMeetingInfo;
import com.fenlenor.yueju.net.beans.GatheringDetail;
import com.fenlenor.yueju.net.beans.JpushExtras;
import com.fenlenor.yueju.net.beans.ShareGatheringDetail;
import com.fenlenor.yueju.net.beans.ShareGatheringMemberInfo;
import com.fenlenor.yueju.net.beans.request.LoginShareMeetingRequestBean;
import com.fenlenor.yueju.util.JPushInYueJuUtil;
import com.fenlenor.yueju.util.JPushJsonUtil;
import com.fenlenor.yueju.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    /**
     * Tag for every Log call in this receiver.
     */
    private static final String TAG = "JPush";

    /**
     * Static hook that other code may set; after each custom message that is shown, it receives an
     * empty message with what 6754.
     */
    public static Handler handler;

    /**
     * Set from the clock each time a notification is prepared; it serves as the notification id
     * and, on the direct path, as the PendingIntent request code.
     */
    private int currentTimeMillis = 0;

    /**
     * Builder kept from setNotificationJumpInten so meetingHandler can finish and post the same
     * notification after a network reply.
     */
    private NotificationCompat.Builder builder;

    private Notification notification;

    /**
     * Tap target built in setNotificationJumpInten; the handler cases add extras to it before
     * wrapping it in a PendingIntent.
     */
    private Intent intent;

    /**
     * Context from the latest onReceive, used by meetingHandler to build pending intents, reach
     * NotificationManager and show toasts.
     */
    private Context context2;

    /**
     * Jump parameter from the push extras, such as a meeting, user, topic or article id, a URL, or
     * a comma pair for chat.
     */
    private String param;

    /**
     * The "informParams" preferences loaded in NotificationShow; the handler reads "voice" and
     * "shake" from them and checks for null first.
     */
    private SharedPreferences preferences;
    private YueJuHttpClient httpClient;

    /**
     * Jump code from the push extras, read again by the 501 handler case to decide whether to
     * attach gathering details.
     */
    private String code;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored so the asynchronous handler cases still have a context after this call returns.
        context2 = context;

        Bundle bundle = intent.getExtras();

        // A new client per broadcast, wired to meetingHandler so each request method can post its
        // reply back through it.
        httpClient = new YueJuHttpClient(meetingHandler);

        System.out.println("sdfasdfas  \u70b9\u51fb\u4e86\u901a\u77e5\u680f");

        // printBundle walks the extras, so this assumes the intent carries a non-null extras
        // bundle.
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

            // The registration id is only logged here and not stored.
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);

            Log.d(TAG, "[MyReceiver] \u63a5\u6536Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String messageEXTRA = bundle.getString(JPushInterface.EXTRA_EXTRA);

            String messageALERT = bundle.getString(JPushInterface.EXTRA_ALERT);

            System.out.println("MyReceiverMsg messageEXTRA==" + messageEXTRA);

            System.out.println("MyReceiverMsg messageALERT==" + messageALERT);

            // Custom messages carry no system notification of their own, so this path builds and
            // shows one itself.
            processCustomMessage(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] \u63a5\u6536\u5230\u63a8\u9001\u4e0b\u6765\u7684\u901a\u77e5");
            // Notifications that JPush displays itself are only logged; no local notification is
            // built for them.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] \u63a5\u6536\u5230\u63a8\u9001\u4e0b\u6765\u7684\u901a\u77e5\u7684ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] \u7528\u6237\u70b9\u51fb\u6253\u5f00\u4e86\u901a\u77e5");

            // Forwards every extra of the tapped notification to JpushBackActivity, which decides
            // where to go next.
            Intent i = new Intent(context, JpushBackActivity.class);
            i.putExtras(bundle);
            // NEW_TASK is required to start an activity from a receiver context; CLEAR_TOP reuses
            // an existing instance and clears activities above it.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] \u7528\u6237\u6536\u5230\u5230RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));


        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // Prints all intent extras
    private static String printBundle(Bundle bundle) {
        // Builds one "\nkey:..., value:..." line per entry, using the getter that matches each
        // known key's type.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extras string is logged and left out of the output instead of being
                // parsed.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    // Each field of the JSON extras gets its own line under the outer key, e.g.
                    // {"a":"1","b":"2"} gives two lines with [a - 1] and [b - 2].
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // On malformed JSON this key adds nothing to the output and the loop goes on
                    // to the next key.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Any other key is read as a String; a value of another type is not a String and
                // comes back as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Shows a notification for a custom message whose extras form a non-empty JSON object, then
     * pings the static handler if one is set.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (!JPushInYueJuUtil.isEmpty(extras)) {
            try {
                // Extras that are not valid JSON throw here and are swallowed by the empty catch,
                // so no notification is shown and no message is sent.
                JSONObject extraJson = new JSONObject(extras);
                if (extraJson != null && extraJson.length() > 0) {
                    NotificationShow(context, extras);
                    if (handler != null) {
                        Message msg = new Message();
                        // The receiver of 6754 gets an empty data bundle; the message only signals
                        // that a push arrived.
                        msg.what = 6754;
                        Bundle sendJpushMsgBundle = new Bundle();
                        msg.setData(sendJpushMsgBundle);
                        handler.sendMessage(msg);
                    }
                }
            } catch (JSONException e) {
            }
        }

    }

    private void NotificationShow(Context context, String extras) {
        // The long clock value is cast to int, keeping only its low 32 bits, so the id may be
        // negative; it changes with each push, so new notifications sit beside earlier ones
        // instead of replacing them.
        currentTimeMillis = (int) System.currentTimeMillis();

        preferences = context.getSharedPreferences("informParams", Context.MODE_PRIVATE);
        // "inform" defaults to true, so notifications show until the user turns them off; when it
        // is false nothing is built and the preferences field still holds this instance.
        if (preferences.getBoolean("inform", true)) {

            // Title, message, jump code and jump parameter all come from this parsed extras
            // object.
            JpushExtras jpushMessage = JPushJsonUtil.parseJson(extras);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

            builder.setAutoCancel(true);
            builder.setTicker("\u60a8\u6709\u65b0\u6d88\u606f\u6765\u5566~");

            builder.setContentTitle(jpushMessage.getTitle());

            builder.setContentText(jpushMessage.getMessage());

            builder.setSmallIcon(R.drawable.yueju_logon_hdpi);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.yueju_logon_xxhdpi));
            builder.setWhen(System.currentTimeMillis());

            // Passes the configured builder on; the tap target and the actual posting are decided
            // by the jump code.
            setNotificationJumpInten(context, builder, jpushMessage);
        }
    }

    @SuppressLint("NewApi")
    private void setNotificationJumpInten(Context context, NotificationCompat.Builder builder, JpushExtras jpushExtras) {

        System.out.println("MyReceiver click noti!!!");

        // Kept in a field because codes 6 and 32 finish building the notification inside
        // meetingHandler.
        this.builder = builder;

        intent = new Intent();

        // Every target screen gets this marker so it can tell it was opened from a notification.
        intent.putExtra("isfromnotification", "isfromnotification");

        code = jpushExtras.getPush_jump_code();

        param = jpushExtras.getPush_jump_param();

        // Codes 6 and 32 notify only after their details are loaded; 7 and 10 show nothing
        if (!"6".equals(code) && !"7".equals(code) && !"10".equals(code) && !"32".equals(code)) {

            // The if chain below is not exclusive; for each code at most one branch sets the
            // target.
            if ("1".equals(code)) {
                intent.setClass(context, MeetingDetailInfoPageActivity.class);
                intent.putExtra("meetingId", param);
            }

            if ("2".equals(code)) {
                intent.setClass(context, UserInfoActivity.class);
                // Codes 2 and 31 open a user page for the pushed uid.
                intent.putExtra("uid", param);
            } else if ("3".equals(code)) {
                intent.setClass(context, AuthenticationActivity.class);
                intent.putExtra("uid", param);
            }

            // Codes 4 and 5 both open IssueActivity without extras.
            if ("4".equals(code)) {
                intent.setClass(context, IssueActivity.class);
            }

            if ("5".equals(code)) {
                intent.setClass(context, IssueActivity.class);
            }

            if ("9".equals(code)) {
                intent.setClass(context, ShareMeetingDetailInfoPageActivity.class);
                intent.putExtra("meetingId", param);
            }

            if ("18".equals(code)) {
                intent.setClass(context, IncomeDetailPageActivity.class);
                intent.putExtra("pageType", "my_follow_question");
            }

            if ("31".equals(code)) {
                intent.setClass(context, OtherUserActivity2.class);
                intent.putExtra("uid", param);
            }

            if ("33".equals(code)) {
                intent.setClass(context, DeepTalkingActivity.class);
                intent.putExtra("topicId", param);
            }

            if ("34".equals(code)) {
                // Code 34 leaves without posting anything, so no notification appears for it.
                return;
            }

            if ("35".equals(code)) {
                intent.setClass(context, OtherUserActivity2.class);
                intent.putExtra("uid", param);
            }

            if ("36".equals(code)) {
                intent.setClass(context, IMChat400Activity.class);
                // param must hold two comma-separated parts, e.g. "alice,42" gives userName
                // "alice" and userId "42"; without a comma the second index is out of range.
                String uid = param.split(",")[0];
                String otherId = param.split(",")[1];
                intent.putExtra("userName", uid);
                intent.putExtra("userId", otherId);
            }
            if ("37".equals(code)) {
                intent.setClass(context, OrganizationCenter400PageActivity.class);
                intent.putExtra("organizationId", param);
            }
            if ("38".equals(code)) {
                // Opens param as a URI in any app that can view it, e.g. a browser for an http
                // URL, instead of a fixed activity.
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(param));
            }
            if ("39".equals(code)) {
                intent.setClass(context, FriendsApply410PageActivity.class);
            }
            if ("40".equals(code)) {
                intent.putExtra("type","0");
                intent.setClass(context, MineOrOtherEvaluationList440Activity.class);
            }

            // FLAG_CANCEL_CURRENT drops any existing matching pending intent so the extras set
            // above are the ones delivered.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, currentTimeMillis, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);

            builder.setContentIntent(pendingIntent);

            // getNotification is the older name for building the Notification from the builder.
            notification = builder.getNotification();

            if (preferences.getBoolean("voice", true)) {
                // Sound defaults to on; assigning defaults here turns on only the default sound.
                notification.defaults = Notification.DEFAULT_SOUND;
            }

            if (preferences.getBoolean("shake", false)) {
                // Vibration pattern in alternating off/on milliseconds: no delay, 500 on, 500 off,
                // 0 on, so a single half-second buzz.
                long[] vibrates = {0, 500, 500, 0};
                notification.vibrate = vibrates;
            }

            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The same int id is used by the handler cases, so a deferred post for this push lands
            // under this id too.
            nm.notify(currentTimeMillis, notification);
        }
        if ("6".equals(code)) {
            try {
                // The target is set now, but posting waits for the gathering detail, which the 501
                // handler case adds as an extra.
                intent.setClass(context, ExamineJoinMeetingPersonActivity.class);
                intent.putExtra("isfromnotification", "isfromnotification");
                // Any exception while starting the request is swallowed, and then no notification
                // is posted for code 6.
                getMeetingDetail(jpushExtras.getPush_jump_param());
            } catch (Exception e) {

            }
        }
        if ("32".equals(code)) {
            intent.setClass(context, ArticleCustomPageActivity.class);
            intent.putExtra("articleId", param);
            // The notification is posted from the 187 handler case once the article type is known.
            getArticleDetail(param);
        }
    }

    /**
     * Fetches an article on a worker thread and posts the reply to meetingHandler with what 187,
     * or what 999 with null if nothing came back.
     */
    public void getArticleDetail(final String articleId) {
        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = httpClient.getBeansFromServer(187, "/v400/article/detail/" + articleId, 10000, "GET");
                if (baseBean != null) {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(187, baseBean));
                } else {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Handles replies from the request methods; the no-argument constructor binds it to the looper
     * of the thread that builds this receiver, so handleMessage runs there and not on the worker
     * threads.
     */
    private Handler meetingHandler = new Handler() {

        private ShareGatheringDetail shareGatheringDetail;

        private ArrayList<ContentBean> shareGatherMemberList;

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 187:// article detail
                    BaseBean articleDetailBaseBean = (BaseBean) msg.obj;
                    // A reply with what 187 always carries a non-null BaseBean, but its data may
                    // be null, in which case no article title is added.
                    Article400ResponseBean article400ResponseBean = (Article400ResponseBean) articleDetailBaseBean.getData();
                    if (article400ResponseBean != null) {
                        // The tap target gets a type label derived from the article's type enum,
                        // e.g. type 11 maps to the second label in getArticleName.
                        intent.putExtra("articleTitle", getArticleName(article400ResponseBean.getTypeEnum()));
                    }
                    // Uses request code 0 instead of the notification id; the notification itself
                    // is still posted under currentTimeMillis.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context2, 0, intent,
                            PendingIntent.FLAG_CANCEL_CURRENT);
                    System.out.println("################");
                    // Skipped when no builder was kept, in which case this reply posts nothing.
                    if (builder != null) {
                        System.out.println("LOGIN VOICE MEETING!!!");
                        builder.setContentIntent(pendingIntent);

                        notification = builder.getNotification();

                        if (preferences != null) {
                            if (preferences.getBoolean("voice", true)) {
                                notification.defaults = Notification.DEFAULT_SOUND;
                            }

                            if (preferences.getBoolean("shake", false)) {
                                long[] vibrates = {0, 500, 500, 0};
                                notification.vibrate = vibrates;
                            }
                        }

                        NotificationManager nm = (NotificationManager) context2
                                .getSystemService(Context.NOTIFICATION_SERVICE);

                        nm.notify(currentTimeMillis, notification);
                    }
                    break;

                // Meeting member reply: a meta state of 0 with non-null data posts the
                // notification, and any other state shows the server's message as a toast.
                case 105:
                    BaseBean meetingMembers = (BaseBean) msg.obj;
                    if (meetingMembers.getMeta().getState() == 0) {
                        if (meetingMembers.getData() != null) {
                            CurrentProceedingShareMeetingInfo info = (CurrentProceedingShareMeetingInfo) meetingMembers
                                    .getData();
                            if (info != null) {
                                PendingIntent pendingIntent2 = PendingIntent.getActivity(context2, 0, intent,
                                        PendingIntent.FLAG_CANCEL_CURRENT);
                                if (builder != null) {
                                    System.out.println("LOGIN VOICE MEETING!!!");
                                    builder.setContentIntent(pendingIntent2);

                                    notification = builder.getNotification();

                                    if (preferences != null) {
                                        if (preferences.getBoolean("voice", true)) {
                                            notification.defaults = Notification.DEFAULT_SOUND;
                                        }
                                        if (preferences.getBoolean("shake", false)) {
                                            long[] vibrates = {0, 500, 500, 0};
                                            notification.vibrate = vibrates;
                                        }
                                    }
                                    NotificationManager nm = (NotificationManager) context2
                                            .getSystemService(Context.NOTIFICATION_SERVICE);

                                    nm.notify(currentTimeMillis, notification);
                                }
                            }
                        }
                    } else {
                        // Shown only for a non-zero state; a zero state with null data does
                        // nothing.
                        ToastUtil.show(context2, meetingMembers.getMeta().getMessage());
                    }
                    break;
                case 501:// gathering detail
                    BaseBean baseBean = (BaseBean) msg.obj;
                    // Assumes msg.obj is non-null, which holds for 501 because getMeetingDetail
                    // sends null only with what 999.
                    GatheringDetail gatheringDetail = (GatheringDetail) baseBean.getData();

                    if (gatheringDetail != null) {
                        // Code is the field set by setNotificationJumpInten, so the gathering is
                        // attached only when that push carried code 6.
                        if ("6".equals(code)) {
                            Bundle bundle = new Bundle();
                            // The whole GatheringDetail goes into the tap intent as a Serializable
                            // extra under "GatheringDetail".
                            bundle.putSerializable("GatheringDetail", gatheringDetail);
                            intent.putExtras(bundle);
                            PendingIntent gatheringPendingIntent = PendingIntent.getActivity(context2, 0, intent,
                                    PendingIntent.FLAG_CANCEL_CURRENT);

                            if (builder != null) {
                                builder.setContentIntent(gatheringPendingIntent);
                                notification = builder.getNotification();
                                if (preferences != null) {
                                    if (preferences.getBoolean("voice", true)) {
                                        notification.defaults = Notification.DEFAULT_SOUND;
                                    }
                                    if (preferences.getBoolean("shake", false)) {
                                        long[] vibrates = {0, 500, 500, 0};
                                        notification.vibrate = vibrates;
                                    }
                                }
                                NotificationManager nm = (NotificationManager) context2
                                        .getSystemService(Context.NOTIFICATION_SERVICE);
                                nm.notify(currentTimeMillis, notification);
                            }
                        }
                    }
                    break;
                // Shared gathering reply: the detail is stored on the handler, then a share
                // meeting login is sent for the gathering id held in param.
                case 68:
                    BaseBean baseBean301 = (BaseBean) msg.obj;
                    shareGatheringDetail = (ShareGatheringDetail) baseBean301.getData();
                    LoginShareMeetingRequestBean requestBean = new LoginShareMeetingRequestBean();
                    requestBean.setGid(MyReceiver.this.param);
                    login301ShareMeeting(requestBean);
                    break;
                // Auditor list reply: the entries are copied into a local typed list, then the
                // slide list for the meeting in param is requested.
                case 71:// auditor list
                    BaseBean auditorBaseBean = (BaseBean) msg.obj;
                    ContentBeanList contentBeanList = (ContentBeanList) auditorBaseBean.getData();
                    ArrayList<ShareGatheringMemberInfo> gatheringMemList = new ArrayList<ShareGatheringMemberInfo>();
                    if (contentBeanList != null) {
                        shareGatherMemberList = contentBeanList.getContentBeanList();
                        // Each entry is cast to ShareGatheringMemberInfo; an entry of another
                        // subtype would throw ClassCastException.
                        for (int i = 0; i < shareGatherMemberList.size(); i++) {
                            ShareGatheringMemberInfo contentBean = (ShareGatheringMemberInfo) shareGatherMemberList
                                    .get(i);
                            gatheringMemList.add(contentBean);
                        }
                    }

                    shareMeetingPPTList(MyReceiver.this.param);
                    break;
            }
        }

    };

    /**
     * Reports whether the current local time falls within [begin, end]; when begin is not before
     * end the range is taken to wrap past midnight.
     */
    public static boolean isCurrentInTimeScope(int beginHour, int beginMin, int endHour, int endMin) {
        boolean result = false;
        // One day as 86,400,000 ms, used to shift the start by a day.
        final long aDayInMillis = 1000 * 60 * 60 * 24;
        final long currentTimeMillis = System.currentTimeMillis();

        // All three Time values start from the same instant, so only hour and minute differ
        // between them; seconds stay those of the current moment.
        Time now = new Time();
        now.set(currentTimeMillis);

        Time startTime = new Time();
        startTime.set(currentTimeMillis);
        startTime.hour = beginHour;
        startTime.minute = beginMin;

        Time endTime = new Time();
        endTime.set(currentTimeMillis);
        endTime.hour = endHour;
        endTime.minute = endMin;

        if (!startTime.before(endTime)) {
            // Range spans midnight, e.g. 22:00 to 07:00
            startTime.set(startTime.toMillis(true) - aDayInMillis);
            if (!now.before(startTime) && !now.after(endTime))
                result = true;
            else
                result = false;
            Time startTimeInThisDay = new Time();
            // Today's start, i.e. the window that opens this evening, e.g. 23:30 falls after
            // today's 22:00 and counts as inside.
            startTimeInThisDay.set(startTime.toMillis(true) + aDayInMillis);
            // Together with the check above, equal begin and end times cover the whole day: with
            // 08:00–08:00, 07:00 passes the first check and 12:00 passes this one.
            if (!now.before(startTimeInThisDay)) {
                result = true;
            }
        } else {
            // Plain same-day window, e.g. 09:00–18:00 gives true at 12:00 and false at 20:00; both
            // ends count as inside.
            if (!now.before(startTime) && !now.after(endTime))
                result = true;
            else
                result = false;
        }
        return result;
    }

    /**
     * Loads a shared gathering on a worker thread; the reply comes back as what 68, or 999 with
     * null, and the context argument is not read.
     */
    public void getSharedMeetingDetail(final String meetingId, Context context) {
        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = httpClient.getBeansFromServer(68, "/v2/share/gathering/" + meetingId, 10000, "GET");
                if (baseBean != null) {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(68, baseBean));
                } else {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Checks a gathering and meeting pair on a worker thread and posts the reply as what 50, or
     * 999 with null.
     */
    public void loginVoiceMeeting(final String gid, final String mid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseBean baseBean = httpClient.getBeansFromServer(50, "/gathering/check/meeting/" + gid + "/" + mid, 10000, "GET");
                if (baseBean != null) {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(50, baseBean));
                } else {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(999, baseBean));
                }
                // Logs whether the request came back empty.
                System.out.println("baseBean==" + (baseBean == null));
            }
        }).start();
    }

    /**
     * Posts the JSON login request on a worker thread and returns the reply as what 103, or 999
     * with null.
     */
    protected void login301Meeting(final LoginShareMeetingRequestBean requestBean) {
        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = httpClient.postBeansFromServer(103, "/expert/meeting/login", requestBean, 10000,
                        "application/json", "POST");
                if (baseBean != null) {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(103, baseBean));
                } else {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(999, baseBean));
                }
            }

        }.start();
    }

    /**
     * Fetches a gathering's meeting members on a worker thread; replies come back as what 105,
     * which the handler uses to post the notification.
     */
    protected void getMeetingMemList(final Long gatheringId) {
        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = httpClient.getBeansFromServer(105, "/gathering/meeting/mems/" + gatheringId, 10000,
                        "GET");
                if (baseBean != null) {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(105, baseBean));
                } else {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Sent from handler case 68 with the gathering id from param; the reply comes back as what 90,
     * or 999 with null.
     */
    private void login301ShareMeeting(final LoginShareMeetingRequestBean requestBean) {
        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = httpClient.postBeansFromServer(90, "/share/meeting/login", requestBean, 10000,
                        "application/json", "POST");
                if (baseBean != null) {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(90, baseBean));
                } else {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(999, baseBean));

                }
            }

        }.start();
    }

    /**
     * Fetches share meeting members on a worker thread and posts them as what 92, or 999 with
     * null.
     */
    protected void getShareMeetingMemList(final Long gatheringId) {
        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = httpClient.getBeansFromServer(92, "/share/meeting/mems/" + gatheringId, 10000,
                        "GET");
                if (baseBean != null) {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(92, baseBean));
                } else {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * startPage and pageSize go straight into the URL path; the reply arrives as what 71, or 999
     * with null.
     */
    protected void shareMeetingAuditorList(final String meetingId, final String startPage, final String pageSize) {
        new Thread() {

            @Override
            public void run() {
                BaseBean baseBean = httpClient.getBeansFromServer(71, "/v2/share/gathering/auditor/list/" + meetingId + "/" + startPage + "/" + pageSize, 10000, "GET");
                if (baseBean != null) {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(71, baseBean));

                } else {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(999, baseBean));
                }
            }

        }.start();
    }

    /**
     * Always asks for page 1 with a page size of 1000 in one request; the reply arrives as what
     * 81, or 999 with null.
     */
    protected void shareMeetingPPTList(final String meetingId) {
        new Thread() {

            @Override
            public void run() {
                BaseBean baseBean = httpClient.getBeansFromServer(81, "/v210/share/gathering/ppt/list/" + meetingId + "/1/1000",
                        10000, "GET");
                if (baseBean != null) {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(81, baseBean));
                } else {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(999, baseBean));
                }
            }

        }.start();
    }

    /**
     * Used for code 6; the reply arrives as what 501, where the handler attaches it to the tap
     * intent and posts the notification.
     */
    public void getMeetingDetail(final String meetingId) {
        new Thread() {
            @Override
            public void run() {
                BaseBean baseBean = httpClient.getBeansFromServer(501, "/gathering/" + meetingId, 10000, "GET");
                if (baseBean != null) {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(501, baseBean));
                } else {
                    meetingHandler.sendMessage(meetingHandler.obtainMessage(999, baseBean));
                }
            }
        }.start();
    }

    /**
     * Maps an article type enum to a label; 21 and 22 share one label, and any value not listed
     * returns an empty string.
     */
    private String getArticleName(int enumType) {
        String articleTypeName = "";
        switch (enumType) {
            case 21:
                articleTypeName = "\u767e\u5bb6\u4e89\u9e23";
                break;
            case 22:
                articleTypeName = "\u767e\u5bb6\u4e89\u9e23";

                break;
            case 11:
                articleTypeName = "\u70ed\u70b9\u6587\u7ae0";

                break;
            case 12:
                articleTypeName = "\u5206\u4eab\u4f1a\u56de\u987e";
                break;
        }
        return articleTypeName;
    }
}
