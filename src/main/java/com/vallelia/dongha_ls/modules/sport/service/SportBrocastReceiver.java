/*
 * Listens for screen and home-key broadcasts and, when the screen turns off while a sport session
 * is marked as started, opens the sport activity. Each broadcast fetches the shared sport
 * presenter card and checks its "SPORT_START" entry; the other actions are only logged.
 */
package com.vallelia.dongha_ls.modules.sport.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garmevio.odmframework.BusImpl;
import com.vallelia.dongha_ls.modules.sport.ui.SportMoveActivity;
import com.vallelia.dongha_ls.presentercards.SportDetailPresenterCard;
import com.vallelia.library.utils.Logger;

public class SportBrocastReceiver extends BroadcastReceiver {
    private SportDetailPresenterCard sportDetailPresenterCard;

    @Override public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        sportDetailPresenterCard = (SportDetailPresenterCard) BusImpl.getInstance()
                .createPresenter(SportDetailPresenterCard.class.getName());
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            // 屏幕锁屏
            Logger.info("sportMove-->屏幕锁屏");
            // A non-null "SPORT_START" value is the only condition checked. stopSport in
            // SportNotifyService clears it, so after a stop, turning the screen off no longer
            // opens the activity.
            if (sportDetailPresenterCard.get("SPORT_START") != null) {
                context.startActivity(new Intent(context, SportMoveActivity.class));
            }
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            Logger.info("sportMove-->屏幕解锁");
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            // 屏幕开屏
            Logger.info("sportMove-->屏幕开屏");
        } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            // 点击home键
            Logger.info("sportMove-->home键");
        }
    }

}
