/*
 * Promotes the given Service to the foreground with a silent, low-importance notification, but
 * only on API 26 and later. On older versions the method does nothing, and the service is never
 * started in the foreground.
 */
package com.garmevio.odmframework.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.garmevio.odmframework.R;

public class NotificationUtil {
    public static void showNotification(Service service){
        //只有系统版本在8.0以上的才会初始化
        if (Build.VERSION.SDK_INT >= 26) {

            // The package name serves as the builder's channel id and as the id of the channel
            // created below, so the notification is posted to that channel.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(service, service.getPackageName());
            // 获取到Android系统的NotificationManagerd对象
            NotificationManager systemService = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

            // 8.0以上必须设置渠道
            /*******
             * id 渠道的id必须唯一，尽量不要与其他渠道id一样，以免冲突
             * name 渠道的名字
             * importance 渠道的优先级
             *******/
            NotificationChannel notificationChannel = new NotificationChannel(service.getPackageName(), service.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            // Clearing the sound and disabling the badge keep this channel silent.
            notificationChannel.setSound(null, null);

            notificationChannel.setShowBadge(false);
            // 锁屏时不显示该渠道的通知
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

            // 将这个渠道的对象交付给通知管理器
            systemService.createNotificationChannel(notificationChannel);
            // 将需要推送的通知设置到这个渠道

            mBuilder.setChannelId(service.getPackageName());
            mBuilder.setAutoCancel(true);
            // The foreground notification id is fixed at 1.
            service.startForeground(1, mBuilder.build());
        }
    }
}
