/*
 * Posts a system notification for each pushed chat message. On arrival it first restores the login
 * token and the user details into AppContent from shared preferences when they are empty. It then
 * builds a notification whose tap opens either the private chat or the group chat for the
 * message's target id. Other conversation types post nothing.
 */
package com.fenlenor.yueju.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.GroupChat420Activity;
import com.fenlenor.yueju.activity.IMChat400Activity;
import com.fenlenor.yueju.net.beans.UserInfo400ResponseBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.SharedUtil;

import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * 融云消息服务，负责后台推送消息到通知栏
 */
public class RongYunNotificationReceiver extends PushMessageReceiver {
    /**
     * Serves as both the notification id and the PendingIntent request code, and is incremented
     * after each post. Each message therefore gets its own notification and its own pending
     * intent. With a repeated code, Android would match the earlier PendingIntent and keep its old
     * target-id extra. The counter is static and starts at zero in each process.
     */
    public static int RECEIVE_MESSAGE_COUNT = 0;

    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage message) {
        System.out.println("onNotificationMessageArrived : " + message);
        Gson gson = new Gson();
        // The cached token is reloaded from stored data only when the static field is null or
        // empty. A push that arrives before any screen has set it still finds a value.
        if (AppContent.SAVE_USER_TOKEN == null || AppContent.SAVE_USER_TOKEN.equals("")) {
            AppContent.SAVE_USER_TOKEN = SharedUtil.getShareData(context, "token");
        }
        // The user details are stored as JSON under login_user_detail_info and are rebuilt with
        // Gson whenever the static field is null.
        if (AppContent.USER_DETIALS_INFO == null) {
            String userInfo = SharedUtil.getShareData(context, "login_user_detail_info");
            UserInfo400ResponseBean userInfo400ResponseBean = gson.fromJson(userInfo, UserInfo400ResponseBean.class);
            AppContent.USER_DETIALS_INFO = userInfo400ResponseBean;
        }
        if (message.getConversationType() == RongPushClient.ConversationType.PRIVATE) {
            Intent intent = new Intent(context, IMChat400Activity.class);
            intent.putExtra("userId", message.getTargetId());

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setAutoCancel(true);
            builder.setContentTitle("易选型");
            builder.setContentText(message.getPushContent());
            builder.setSmallIcon(R.drawable.yueju_logon_hdpi);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.yueju_logon_xxhdpi));
            builder.setWhen(System.currentTimeMillis());
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    RECEIVE_MESSAGE_COUNT, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.getNotification();
            // This assignment overwrites whatever defaults the builder set, so sound is the only
            // default applied, with no default vibration or lights.
            notification.defaults = Notification.DEFAULT_SOUND;

            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(RECEIVE_MESSAGE_COUNT, notification);
            RECEIVE_MESSAGE_COUNT ++;
        } else if (message.getConversationType() == RongPushClient.ConversationType.GROUP) {
            Intent intent = new Intent(context, GroupChat420Activity.class);
            intent.putExtra("groupId", message.getTargetId());

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setAutoCancel(true);
            builder.setContentTitle("易选型");
            builder.setContentText(message.getPushContent());
            builder.setSmallIcon(R.drawable.yueju_logon_hdpi);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.yueju_logon_xxhdpi));
            builder.setWhen(System.currentTimeMillis());
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    RECEIVE_MESSAGE_COUNT, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.getNotification();
            notification.defaults = Notification.DEFAULT_SOUND;

            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(RECEIVE_MESSAGE_COUNT, notification);
            RECEIVE_MESSAGE_COUNT ++;
        }
        // True is returned for every message, including conversation types for which no
        // notification was posted.
        return true;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage message) {
        // A click on a pushed notification is only logged here, and the method returns true.
        System.out.println("onNotificationMessageClicked : " + message);
        return true;
    }
}
