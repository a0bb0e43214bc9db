/*
 * Listens for posted system notifications and filters them with a master switch and per-app
 * switches read from a notice settings object, then forwards the ones that pass to the BLE layer
 * as message records. onNotificationPosted drops repeats by comparing each post time with the last
 * one accepted, maps the source package to a byte type code and calls handleNotification. That
 * method pulls a title and text from the notification, trims a "sender: text" prefix and stores
 * the result in the title, text and notifyType fields. sendMessage then builds a NewMessageInfo
 * from those values and passes it to BLEManager.
 */
package com.vallelia.dongha_ls.modules.coolplay.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.NoticeDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.util.NotificationUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.NewMessageInfo;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.FileLogUtils;

import java.util.ArrayList;

@SuppressLint("OverrideAbstract")
public class IntelligentNotificationService extends NotificationListenerService {

    /**
     * These three fields hold the values of the most recently processed notification and are
     * written only in handleNotification, just before the send.
     */
    private String title = null;
    private String text = null;
    private byte notifyType;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logInfo("IntelligentNotificationService---》: onCreate()");
        FileLogUtils.writeNotificationLog("IntelligentNotificationService---》: onCreate()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationUtil.showNotification(this);
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.logInfo("IntelligentNotificationService----》:onBind");
        FileLogUtils.writeNotificationLog("IntelligentNotificationService---》: noBind()");
        return super.onBind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        FileLogUtils.writeNotificationLog("IntelligentNotificationService---》: onRebind()");
        Logger.logInfo("IntelligentNotificationService----》:onRebind");
        super.onRebind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //移除Foreground服务和通知
        stopForeground(true);

    }

    @Override
    public void onListenerConnected() {
        Logger.logInfo("IntelligentNotificationService----》:onListenerConnected()");
        FileLogUtils.writeNotificationLog("IntelligentNotificationService---》: onListenerConnected()");
    }

    @Override
    public void onListenerDisconnected() {
        Logger.logInfo("IntelligentNotificationService---》: 监听服务已经断开...");
        FileLogUtils.writeNotificationLog("IntelligentNotificationService---》: 监听服务已经断开...");
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Logger.logInfo("onNotificationPosted ------->sbn:" + sbn);
        Notification notification = sbn.getNotification();
        // A presenter is created through the bus on every post; if getNoticeDomain returns null,
        // the master switch stays false and nothing is forwarded.
        NoticeDomain domain =
                ((DeviceConfigPresenterCard) BusImpl.getInstance().createPresenter
                        (DeviceConfigPresenterCard.class.getName())).getNoticeDomain();

        boolean state = false;
        if (domain != null) {
            state = domain.onOff;
        }
        Logger.logInfo("总开关状态:" + state);
        FileLogUtils.writeNotificationLog("IntelligentNotificationService: state:" + state + "  PostTime()=" + sbn.getPostTime() + "  sbn=" + sbn.toString());
        // A post whose time equals the last accepted one is dropped as a repeat; lastPostTime
        // starts at 0 and changes only while the master switch is on.
        if (state && lastPostTime != sbn.getPostTime()) {
            this.lastPostTime = sbn.getPostTime();

            if (notification != null) {
                if (domain == null) return;
                String p = sbn.getPackageName();
                Logger.logInfo("p:" + p + ",tickerText:" + notification.tickerText + "," + notification.toString());

                // A matching package whose switch is off falls through to the later checks
                if ("com.tencent.mm".equals(p) && domain.WxonOff) {// 微信
                    // Only the exact flag values 2 and 98 are skipped, as a voice session; because
                    // the test is equality, any extra flag bit lets the notification through.
                    if (notification.flags == 2 || notification.flags == 98) {
                        Logger.logInfo("微信正在语音");
                        return;
                    }
                    handleNotification(notification, (byte) 3);

                } else if (("com.tencent.mobileqq".equals(p) || "com.tencent.qqlite".equals(p)) && domain.QQonOff) {// qq
                    handleNotification(notification, (byte) 4);
                } else if ("com.facebook.katana".equals(p) && domain.FacebookonOff) {
                    handleNotification(notification, (byte) 6);

                } else if ("com.twitter.android".equals(p) && domain.TwitteronOff) {
                    handleNotification(notification, (byte) 7);
                } else if ("com.whatsapp".equals(p) && domain.WhatsapponOff) {
                    // WhatsApp posts with flags exactly 512 are skipped rather than sent.
                    if (notification.flags == 512) {
                        return;
                    }
                    handleNotification(notification, (byte) 8);

                } else if ("com.linkedin.android".equals(p) && domain.LinkedinonOff) {
                    handleNotification(notification, (byte) 11);
                } else if ("com.instagram.android".equals(p) && domain.InstagramonOff) {
                    handleNotification(notification, (byte) 10);
                } else if ("com.facebook.orca".equals(p) && domain.MessengeronOff) {//messenger
                    // Messenger posts go out only when they carry ticker text.
                    if (!TextUtils.isEmpty(notification.tickerText)) {
                        handleNotification(notification, (byte) 9);
                    }
                } else if ((getEmailPackages().contains(p) || p.contains("email")) && domain.EmailonOff) {//常用的邮箱
                    handleNotification(notification, (byte) 2);
                } else if ("com.kakao.talk".equals(p) && domain.kakaoTalkOnOff) {
                    handleNotification(notification, (byte) 19);
                } else if ("com.viber.voip".equals(p) && domain.viberOnOff) {
                    handleNotification(notification, (byte) 18);
                } else if (("jp.naver.line.android".equals(p) || p.contains("line.android")) && domain.lineOnOff) {
                    if (notification.flags == 529) {
                        return;
                    }
                    handleNotification(notification, (byte) 17);
                } else if ("com.vkontakte.android".equals(p) && domain.vKontakteOnOff) {
                    handleNotification(notification, (byte) 16);

                } else if (p != null && p.contains("com.skype") && domain.skype) {
                    handleNotification(notification, (byte) 13);
                } else if ("com.google.android.gm".equals(p) && domain.gmailOnOff) {
                    handleNotification(notification, (byte) 20);

                } else if ("com.microsoft.office.outlook".equals(p) && domain.outLookOnOff) {

                    handleNotification(notification, (byte) 21);
                } else if ("com.snapchat.android".equals(p) && domain.snapchatOnOff) {
                    handleNotification(notification, (byte) 22);
                } else if (domain.CalendaronOff && (p.contains("calendar") || getCalendarPackages().contains(p))) {
                    handleNotification(notification, (byte) 12);
                }
            }
        }
    }

    /**
     * Package-private and defaults to 0 until the first accepted post.
     */
    long lastPostTime;
    private static final String CALENDAR_PACKAGE = "com.android.calendar";
    private static final String CALENDAR_HTC_PACKAGE = "com.htc.calendar";

    /**
     * A new list is built on every call, so callers may change it without affecting later calls.
     */
    public ArrayList<String> getCalendarPackages() {
        ArrayList<String> list = new ArrayList<String>();
        list.add(CALENDAR_PACKAGE);
        list.add(CALENDAR_HTC_PACKAGE);
        list.add("calendar");

        return list;
    }

    /**
     * A fresh list of 23 package names is built on each call; contains then scans it in order.
     */
    public ArrayList<String> getEmailPackages() {
        ArrayList<String> list = new ArrayList<String>();
        list.add("com.tencent.androidqqmail");// qqmail
        list.add("com.netease.mobimail");// 网易
        list.add("com.google.android.gm");// gmail
        list.add("com.my.mail");// mail.ru
        list.add("com.microsoft.office.outlook");// outlook
        list.add("com.trtf.blue");// BlueMail
        list.add("me.bluemail.mail"); // BlueMail
        list.add("com.motorola.email"); // Email
        list.add("com.htc.android.mail");// htc
        list.add("com.google.android.apps.inbox");// inbox
        list.add("com.asus.email");// asus
        list.add("jp.co.yahoo.android.ymail");// ymail
        list.add("com.fuzixx.dokidokipostbox");
        list.add("ru.mail.mailapp");// mail.ru
        list.add("air.kukulive.mailnow");// mailnow
        list.add("com.mail.emails");// email
        list.add("com.nhn.android.mail");// naverMail
        list.add("com.zoho.mail");// ZohoMail
        list.add("com.syntomo.email");
        list.add("com.corp21cn.mail189");
        list.add("com.email.email");
        list.add("com.motorola.blur.email");
        list.add("com.jdex.gmail");
        return list;
    }

    @SuppressLint("NewApi")
    private void handleNotification(Notification notification, byte type) {
        Logger.logInfo("type===>" + type);
        String name = "";
        String number = "";
        String text = "";
        try {
            // From API 19 the title and text come from the extras bundle; older levels parse the
            // ticker text instead.
            if (Build.VERSION.SDK_INT > 18) {

                Bundle extras = notification.extras;
                name = extras.getString(Notification.EXTRA_TITLE);

                // Bundle.getString yields null when the stored value is a CharSequence but not a
                // String, and that case falls back to the ticker text below.
                text = extras.getString(Notification.EXTRA_TEXT);

                if (TextUtils.isEmpty(text)) {
                    // If the ticker text is also null, the exception is caught below, both strings
                    // are cleared and the method returns at the empty-text check.
                    text = notification.tickerText.toString();
                }
                // Keeps only the part after the first colon: "Ann: hi" gives "hi", and "a:b:c"
                // gives "b:c". "Ann:" leaves an empty second part, so nothing is
                // sent.
                if (!TextUtils.isEmpty(text) && text.contains(":") && type == 3) {
                    String[] array = text.split(":", 2);
                    text = (array[1]).trim();
                }

            } else {

                if (TextUtils.isEmpty(notification.tickerText)) {
                    text = null;
                } else {
                    text = notification.tickerText.toString();
                }
                if (!TextUtils.isEmpty(text) && text.contains(":")) {

                    if (type == 3) {

                        // The name is set only for type 3 on this path; other types keep an empty
                        // name.
                        String array[] = text.split(":", 2);

                        name = array[0];
                        text = array[1];
                        // Drops a leading bracketed tag from the name, e.g. "[2]Ann: hi" gives
                        // name "Ann" and text " hi", with the leading space kept.
                        if (array[0].contains("]")) {
                            name = array[0].substring(array[0].indexOf("]") + 1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading the notification clears both values, so the empty-text
            // check ends the method without sending.
            name = "";
            text = "";
        }

        if (TextUtils.isEmpty(name))
            name = "";

        if (TextUtils.isEmpty(text)) {
            return;
        }

        // This strips a repeated sender prefix: name "Ann" with text "Ann: hi" leaves ": hi". With
        // an empty name, substring(0) leaves the text unchanged.
        if (text.startsWith(name)) {
            text = text.substring(name.length());
        }
        // A colon is added to the name unless the text already begins with an ASCII or full-width
        // colon: "Ann" with "hello" gives "Ann:", while "Ann" with ": hi" stays "Ann".
        if (!(text.startsWith(":") || text.startsWith("："))) {

            name = name + ":";
        }

        title = name;
        this.text = text;
        notifyType = type;


        Logger.logInfo("打印智能提醒的信息,mTitle:" + title + ",mText:" + text + ",mType:" + notifyType);
        FileLogUtils.writeNotificationLog("打印智能提醒的信息,mTitle:" + title + ",mText:" + text + ",mType:" + notifyType);
        // Matches only when no colon was added to the title: title "QQ" with text "QQ: 2 new"
        // becomes ": 2 new", keeps the title "QQ" and is dropped.
        if (title.equalsIgnoreCase("QQ")) {
            Logger.logInfo("QQ内部消息，，，，不发送");
            return;
        }

        if (type == 2 || type == 20 || !TextUtils.isEmpty(text)) {

            sendMessage(notifyType, title, number, text);
        }

    }


    /**
     * Packs the values into a NewMessageInfo record; the byte type is widened to int without a
     * change in value.
     */
    private void sendMessage(int msgType, String msgTitle, String msgNumber, String msgText) {


        NewMessageInfo newMessageInfo = new NewMessageInfo();
        newMessageInfo.type = msgType;
        newMessageInfo.content = msgText;
        newMessageInfo.number = msgNumber;
        newMessageInfo.name = msgTitle;
        // calendar reminders carry their text in the title
        if (msgType == 12) {
            newMessageInfo.content = msgTitle;
        }
        // The record goes to BLEManager through a static call; this service keeps no reference to
        // it afterwards.
        BLEManager.setNewMessageDetailInfo(newMessageInfo);

    }

}
