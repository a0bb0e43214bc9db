package com.garmevio.odmframework.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.NoticeDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.util.NotificationUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.library.utils.Logger;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

/**
 * Call reminder: while running, tells the band about an incoming call (caller name or number)
 * once the call has rung for the delay set in the reminder settings, and tells it the call ended
 * when the phone is answered or goes idle.
 */
public class AssistService extends Service {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingCall;
    private boolean callSent;

    private final BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                onRinging(intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
            } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)
                    || TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                onCallEnded();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(phoneStateReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationUtil.showNotification(this);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(phoneStateReceiver);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * A ringing phone with the call reminder on: the call goes to the band after the set delay,
     * unless the call is answered or ends first. Repeated ringing broadcasts of one call are
     * ignored.
     */
    private void onRinging(String number) {
        // The number may come in a second broadcast once call-log access is granted.
        if (pendingCall != null || callSent || TextUtils.isEmpty(number)) {
            return;
        }
        DeviceConfigPresenterCard configCard = (DeviceConfigPresenterCard) BusImpl.getInstance()
                .createPresenter(DeviceConfigPresenterCard.class.getName());
        NoticeDomain notice = configCard.getNoticeDomain();
        if (!notice.isCallonOff()) {
            return;
        }
        final String name = findContactName(number);
        pendingCall = () -> {
            pendingCall = null;
            if (BLEManager.isConnected()) {
                Logger.logInfo("call reminder: " + name + " " + number);
                ProtocolUtils.getInstance().setCallEvt(name, number);
                callSent = true;
            }
        };
        handler.postDelayed(pendingCall, notice.getCallDelay() * 1000L);
    }

    private void onCallEnded() {
        if (pendingCall != null) {
            handler.removeCallbacks(pendingCall);
            pendingCall = null;
        }
        if (callSent) {
            callSent = false;
            if (BLEManager.isConnected()) {
                ProtocolUtils.getInstance().stopCall();
            }
        }
    }

    /**
     * The contact's name for a number, or the number itself when it is not a contact or contacts
     * may not be read.
     */
    private String findContactName(String number) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            Logger.logInfo("call reminder: no contact name, " + e.getMessage());
        }
        return number;
    }
}
