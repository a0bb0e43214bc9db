/*
 * Runs a foreground service that shows a sport-progress notification, refreshes it on timer events
 * and handles start, pause and stop commands from the event bus. onStartCommand loads the shared
 * SportDetailPresenterCard and sport type, then builds and posts the notification.
 * updateNotification reuses those fields, so it depends on that setup having run first. On stop it
 * clears the started flag and stops the data, location and voice services. Then, depending on
 * shouldSaveData, it either uploads the result or ends itself at once.
 */
package com.vallelia.dongha_ls.modules.sport.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.event.EventBusHelper;
import com.vallelia.dongha_ls.base.BaseService;
import com.vallelia.dongha_ls.modules.me.history.SportHistoryUploader;
import com.vallelia.dongha_ls.modules.sport.entity.CmdEvent;
import com.vallelia.dongha_ls.modules.sport.entity.SportType;
import com.vallelia.dongha_ls.modules.sport.entity.TimeEvents;
import com.vallelia.dongha_ls.modules.sport.ui.SportMoveActivity;
import com.vallelia.dongha_ls.presentercards.SportDetailPresenterCard;
import com.vallelia.dongha_ls.util.TimeFormatUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NumberUtils;
import com.vallelia.library.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportNotifyService extends BaseService {
    private NotificationManager notificationManager;
    private Notification.Builder builder;
    private RemoteViews remoteViews;
    private Notification notification;
    private SportType sportType;
    private SportDetailPresenterCard presenterCard;
    /**
     * Serves as the foreground notification id and, as a string, the channel id. This is why
     * notify in updateNotification and cancel in onDestroy reach the same notification.
     */
    private int notificationId = 110;
    String channelName = "sporting_data";

    /**
     * The minimum elapsed count for a session to be saved; shouldSaveData compares it directly
     * against getCountTime().
     */
    int minCountTime = 60;

    @Override public void onCreate() {
        super.onCreate();
        // Registration is what lets getTimeEventBus and getCmdEventBus receive events.
        EventBusHelper.register(this);
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        loadSportData();
        showForegroundNotification();
        return super.onStartCommand(intent, flags, startId);
    }

    private void loadSportData() {
        if (presenterCard == null) {
            presenterCard = (SportDetailPresenterCard) BusImpl.getInstance()
                    .createPresenter(SportDetailPresenterCard.class.getName());
        }
        if (sportType == null) {
            // Falls back to RUN when no type is stored, so sportType is non-null once this has
            // run.
            sportType = presenterCard.get("SPORT_TYPE") != null
                    ? (SportType) presenterCard.get("SPORT_TYPE")
                    : SportType.RUN;
        }
    }

    private void showForegroundNotification() {
        if (notificationManager == null) {
            notificationManager =
                    (NotificationManager) getSystemService((Context.NOTIFICATION_SERVICE));
        }
        // The builder, views and notification are created once and then reused, so repeated
        // onStartCommand calls update the same objects.
        if (builder == null) {
            builder = new Notification.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_launcher).setWhen(System.currentTimeMillis());
        }
        if (remoteViews == null) {
            remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification);
        }
        // From Android 8.0 a notification needs a channel, and IMPORTANCE_LOW keeps it silent.
        // Creating a channel with an id that already exists does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android 8.0创建通知渠道
            NotificationChannel channel = new NotificationChannel(
                    String.valueOf(notificationId), channelName,
                    NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
            builder.setChannelId(String.valueOf(notificationId));
            builder.build();
        }
        // The notification is built only once, so the channel id must be set on the builder before
        // this first build.
        if (notification == null) {
            notification = builder.build();
        }
        // Setting the RemoteViews as contentView makes the custom layout the notification body.
        // Later setTextViewText calls change these same views.
        notification.contentView = remoteViews;
        notification.when = System.currentTimeMillis();

        Intent intent = new Intent(this, SportMoveActivity.class);
        // With request code 0 and FLAG_UPDATE_CURRENT, every call reuses the same pending intent
        // instead of creating a new one.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pendingIntent;
        startForeground(notificationId, notification);
        remoteViews.setOnClickPendingIntent(R.id.layout_notice, pendingIntent);
    }

    /**
     * Refreshes the elapsed time and calories shown, then notifies again with the same id so the
     * existing notification is replaced. It needs presenterCard, notificationManager and
     * notification from an earlier onStartCommand.
     */
    private void updateNotification() {
        if (remoteViews == null) {
            remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification);
            notification.contentView = remoteViews;
        }
        remoteViews.setTextViewText(R.id.tv_sport_time,
                TimeFormatUtils.formatElapsedTime(presenterCard.getCountTime()));

        // When the calorie value is null, the text shows "0" followed by the unit string.
        if (presenterCard.getSportDetail().getDetailDomain().getCalorie() != null) {
            remoteViews.setTextViewText(R.id.tv_cal,
                    presenterCard.getSportDetail().getDetailDomain().getCalorie() + getResources()
                            .getString(R.string.cal_str));
        } else {
            remoteViews.setTextViewText(R.id.tv_cal,
                    "0" + getResources().getString(R.string.cal_str));
        }

        notificationManager.notify(notificationId, notification);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTimeEventBus(TimeEvents event) {
        // Only code 4103 refreshes the notification; every other code is ignored.
        switch (event.getCode()) {
            case 4103:
                updateNotification();
                break;
            default:
                break;
        }
    }

    /**
     * EventBus delivers to subscribers on the same thread mode in descending priority.
     * SportVoiceService subscribes at 99, so it receives the same CmdEvent before this handler
     * does.
     */
    @Subscribe(priority = 96) public void getCmdEventBus(CmdEvent event) {
        switch (event.getCode()) {
            case 4104:
                Logger.logInfo("sportMove--> priority = 96,SportNotifyService 的 getCmdEventBus："
                        + event.getCmd());
                // Under code 4104, command 1 starts, 2 pauses and 3 stops the session; any other
                // command does nothing.
                switch (event.getCmd()) {
                    case 1:
                        startSport();
                        break;
                    case 2:
                        pauseSport();
                        break;
                    case 3:
                        stopSport();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void startSport() {
        // Start and pause each pair the status change with a SPORT_STATUS value: 0 after start and
        // 1 after pause.
        presenterCard.changeSportStatus(true);
        presenterCard.set("SPORT_STATUS", 0);
    }

    private void pauseSport() {
        presenterCard.changeSportStatus(false);
        presenterCard.set("SPORT_STATUS", 1);
    }

    private void stopSport() {
        // Clearing SPORT_START stops SportBrocastReceiver from opening the sport activity when the
        // screen turns off.
        presenterCard.changeSportStatus(true);
        presenterCard.clearObj("SPORT_START");
        stopService(new Intent(this, DataExchangeService.class));
        stopService(new Intent(this, MapLocationService.class));
        stopService(new Intent(this, SportVoiceService.class));
        // When saving, stopSelf() is reached through the upload callbacks in saveSportResult().
        if (shouldSaveData()) {
            saveSportResult();
        } else {
            // 不作保存
            ToastUtils.showToast(this, getString(R.string.sport_end_not_save_data));
            stopSelf();
        }
    }

    private void saveSportResult() {
        SportHistoryUploader uploader = (SportHistoryUploader)
                BusImpl.getInstance().createPresenter(SportHistoryUploader.class.getName());
        // The service stays alive until the upload reports back. On success, the returned id is
        // stored on the shared sport detail before the service stops. On error, the service stops
        // without storing anything.
        uploader.upload(presenterCard.getSportDetail(), new BaseCallback() {
            @Override public void success(Object o) {
                onSaved((String) o);
            }

            public void onSaved(String dataResultId) {
                presenterCard.getSportDetail().setDataResultId(dataResultId);
                stopSelf();
            }

            @Override public void error(AGException error) {
                stopSelf();
            }
        });
    }

    /**
     * Distance sports are saved when the distance reaches 100 or the count reaches minCountTime.
     * Other sports are saved only by count. Example: a run at distance 80 with count 45 returns
     * false, while distance 80 with count 60 returns true. An unparsable distance counts as 0.
     */
    public boolean shouldSaveData() {
        if (sportType.isDistance()) {
            // 轨迹运动，大于100米
            if (NumberUtils.parseFloatOrZero(
                    presenterCard.getSportDetail().getDetailDomain().getDistance()) >= 100.0F
                    //大于1分钟
                    || presenterCard.getCountTime() >= minCountTime) {
                return true;
            }
        } else {
            if (presenterCard.getCountTime() >= minCountTime) {
                Logger.logInfo("sportMove--> 非轨迹运动，大于1分钟，可以保存");
                return true;
            }
        }
        return false;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Removes the notification. notificationManager is assigned only in
        // showForegroundNotification.
        notificationManager.cancel(notificationId);
    }

    @Override public IBinder onBind(Intent intent) {
        return null;
    }
}
