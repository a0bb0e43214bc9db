package com.vallelia.ble.protocol.model;

import com.google.gson.Gson;

/**
 * The band's function table: which features and message notices it supports, how many alarms
 * it holds, how many sports it shows and which languages it can show. BindCodeAuth means binding
 * needs a code shown on the band.
 */
public class SupportFunctionInfo {
    public boolean BindCodeAuth;
    public boolean timeLine;
    public boolean heartRateMonitor;
    public boolean sedentariness;
    public boolean doNotDisturb;
    public boolean upHandGestrue;
    public boolean findPhone;
    public boolean calling;
    public boolean bleControlMusic;
    public boolean noShowHRInterval;
    public boolean ex_main3_distance_goal;
    public boolean ex_main3_menstruation;
    public boolean noticeFacebook;
    public boolean noticeWeixin;
    public boolean noticeQQ;
    public boolean noticeTwitter;
    public boolean whatsapp;
    public boolean linked_in;
    public boolean instagram;
    public boolean messengre;
    public boolean Line;
    public boolean Viber;
    public boolean skype;
    public boolean KakaoTalk;
    public boolean VKontakte;
    public boolean Gmail;
    public boolean Outlook;
    public boolean Snapchat;
    public int alarmCount;
    public int sport_show_num;
    /** Codes (as in Units.language) of the languages the band can show. */
    public int[] languages;

    /** The table as JSON, as the debug screen shows it. */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
