/*
 * Builds the row lists for a device settings screen, each row a FunctionShowBean with an icon, a
 * title and a status text from string resources. buildFeatureItems adds a row for each feature the
 * stored SupportFunctionInfo reports, with states read from getSettingsManager() and deviceConfig.
 * buildTimeAndLanguageItems adds clock format, heart-rate range and language rows, and
 * buildBindItems returns two fixed rows. Every builder reuses the currentItem field as scratch, so
 * each call overwrites it and leaves it pointing at the last row added.
 */
package com.vallelia.dongha_ls.modules.coolplay.presenter;

import android.support.annotation.StringRes;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.DongHaAlarm;
import com.garmevio.odmframework.domain.DeviceDomain;
import com.garmevio.odmframework.domain.NoticeDomain;
import com.garmevio.odmframework.vo.LongSitVO;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BasePresenter;
import com.vallelia.dongha_ls.modules.coolplay.entity.FunctionShowBean;
import com.vallelia.dongha_ls.util.AppUtils;
import com.vallelia.library.utils.Logger;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class FunctionListPresenter<V> extends BasePresenter<V> {

    protected String deviceName;
    /**
     * Scratch reference for the row being built; nothing outside the builders reads it.
     */
    private FunctionShowBean currentItem;

    public List<FunctionShowBean> buildFeatureItems(){
        List<FunctionShowBean> list = new ArrayList<>();
        SupportFunctionInfo framFunction  = ProtocolUtils.getInstance().getFunctionInfosByDb();
        DeviceDomain domain = DatabaseManager.getInstance().getDeviceDomain();
        // This null check guards only the log line; the reads below assume framFunction is
        // non-null.
        if(domain!=null && framFunction!=null){
            String log =   " debug_log  getOneDatas deviceName  "+(domain.getName()==null?"null":domain.getName())+" --  " +framFunction.toString();
            Logger.logInfo(log);
        }

        if(framFunction.calling){
            currentItem = new FunctionShowBean();
            currentItem.setImagePath(R.mipmap.iv_cool_call_remind);
            boolean callReminderOnOff = getSettingsManager().getCallReminderOnOff();
            int noticeCallDelay = getSettingsManager().getNoticeCallDelay();
            // With calls on and a delay of 5, the status reads the open text, then "/5" and the
            // seconds text; off shows the close text.
            String callTextOpen = getResText(R.string.open)+"/"+noticeCallDelay+getResText(R.string.second);
            currentItem.setFunctionName(getResText(R.string.cool_call_reminder));
            currentItem.setFunctionType(callReminderOnOff ? callTextOpen : getResText(R.string.cool_close));
            list.add(currentItem);
        }

        // The message-reminder row is added for every device, whatever the function flags say.
        currentItem = new FunctionShowBean();
        currentItem.setImagePath(R.mipmap.iv_cool_call_message);
        currentItem.setFunctionName(getResText(R.string.cool_msg_reminder));
        boolean noticeOnOff = getSettingsManager().getNoticeOnOff();
        currentItem.setFunctionType(noticeOnOff? getResText(R.string.open) : getResText(R.string.cool_close));
        list.add(currentItem);


        //闹钟提醒
        if (framFunction.alarmCount != 0) {
            currentItem = new FunctionShowBean();
            currentItem.setImagePath(R.mipmap.iv_cool_clark);
            currentItem.setFunctionName(getResText(R.string.alarm_remind));

            List<DongHaAlarm> donghaAlarm = getSettingsManager().getDonghaAlarm();
            // Starts as closed and switches to open on the first alarm that is on; a null or empty
            // alarm list stays closed.
            currentItem.setFunctionType(getResText(R.string.cool_close));

            if (donghaAlarm != null && donghaAlarm.size() > 0) {
                for (int i = 0; i < donghaAlarm.size(); i++) {
                    boolean onOff = donghaAlarm.get(i).getOn_off();
                    if (onOff) {
                        currentItem.setFunctionType(getResText(R.string.open));
                        break;
                    }
                }
            }

            list.add(currentItem);
        }

        if (framFunction.sedentariness) {
            currentItem = new FunctionShowBean();
            currentItem.setImagePath(R.mipmap.iv_cool_sitlongly);

            LongSitVO longsit = getSettingsManager().getLongsit();
            currentItem.setFunctionName(getResText(R.string.cool_long_sit));
            boolean onOff = longsit.longSit.isOnOff();
            int interval = longsit.longSit.getInterval();
            String str_open = getResText(R.string.open);
            // For an interval of 60, the status is the open text followed by "/60" and the minutes
            // text.
            String s = str_open + "/" + interval + getResText(R.string.min);
            currentItem.setFunctionType(onOff ? s : getResText(R.string.cool_close));
            list.add(currentItem);
        }

        if (framFunction.heartRateMonitor) {
            Logger.logInfo("心率监测模式 "+deviceConfig.getHeartRateMode());
            currentItem = new FunctionShowBean();
            currentItem.setImagePath(R.mipmap.iv_cool_heart_checking);
            currentItem.setFunctionName(getResText(R.string.cool_heart_examine));
            // A true heart-rate mode shows the auto text; false shows the manual one.
            currentItem.setFunctionType(getResText(deviceConfig.getHeartRateMode()?R.string.auto:R.string.byhand));
            list.add(currentItem);
        }

        if (framFunction.timeLine) {
            int sportModeCount = getSettingsManager().getSportTypeCount();
            currentItem = new FunctionShowBean();
            currentItem.setImagePath(R.mipmap.iv_cool_sport);
            currentItem.setFunctionName(getResText(R.string.cool_sport_type));
            // The sport mode count from the settings is formatted into the sport_mode_unit string.
            currentItem.setFunctionType(String.format(getResText(R.string.sport_mode_unit), sportModeCount));
            list.add(currentItem);
        }


        //抬腕功能
        if (framFunction.upHandGestrue) {
            int upHandOnOff = deviceConfig.getUpHand().onOff;
            Logger.logInfo("抬腕量表 " + upHandOnOff);
            currentItem = new FunctionShowBean();
            // Only the value 0xaa counts as on; any other value shows the closed icon and text.
            if (upHandOnOff == 0xaa) {
                currentItem.setImagePath(R.mipmap.iv_cool_open);
            } else {
                currentItem.setImagePath(R.mipmap.iv_cool_close);
            }
            currentItem.setFunctionName(getResText(R.string.cool_raise_wake));
            currentItem.setFunctionType(upHandOnOff == 0xaa ? getResText(R.string.open) : getResText(R.string.cool_close));
            list.add(currentItem);
        }

        if (framFunction.bleControlMusic) {
            currentItem = new FunctionShowBean();
            currentItem.setImagePath(R.mipmap.iv_cool_music);
            currentItem.setFunctionName(getResText(R.string.cool_music_control));
            boolean musicIsOpen = getSettingsManager().getMusicOnoff();
            currentItem.setFunctionType(musicIsOpen ? getResText(R.string.open) : getResText(R.string.cool_close));
            list.add(currentItem);

        }
        if (framFunction.doNotDisturb) {
            currentItem = new FunctionShowBean();
            currentItem.setImagePath(R.mipmap.iv_cool_moon);
            currentItem.setFunctionName(getResText(R.string.cool_not_disturb));
            boolean disturbOnoff = getSettingsManager().getDisturbOnoff();
            currentItem.setFunctionType(disturbOnoff ? getResText(R.string.open) : getResText(R.string.cool_close));
            list.add(currentItem);
        }

        //查找手机
        if (framFunction.findPhone) {
            boolean FindphoneOff = deviceConfig.getFindPhoneOff();
            Logger.logInfo("寻找手机 " + FindphoneOff);
            currentItem = new FunctionShowBean();
            currentItem.setImagePath(R.mipmap.iv_cool_finding);
            currentItem.setFunctionName(getResText(R.string.cool_find_phone));
            currentItem.setFunctionType(FindphoneOff ? getResText(R.string.open) : getResText(R.string.cool_close));
            list.add(currentItem);
        }

        // Rows appear in a fixed order, and rows for unsupported features are left out.
        return list;
    }

    public List<FunctionShowBean> buildTimeAndLanguageItems(String deviceName){
        // The name is stored in the protected field and is otherwise only logged here.
        this.deviceName = deviceName;
        List<FunctionShowBean> list = new ArrayList<>();
        SupportFunctionInfo framFunction  = ProtocolUtils.getInstance().getFunctionInfosByDb();
        Logger.logInfo("getTwoDatas deviceName  "+deviceName +" --  " +framFunction.toString());

        Logger.info("度量单位 untis  "+deviceConfig.getUnits().toString());
        //时钟格式
        currentItem = new FunctionShowBean();

        // Device time mode 2 means 12-hour and 1 means 24-hour; any other value follows the
        // phone's own 24-hour setting.
        if (deviceConfig.getUnits().timeMode == 2) {
            currentItem.setFunctionType(getResText(R.string.hour_12));
        } else if (deviceConfig.getUnits().timeMode == 1) {
            currentItem.setFunctionType(getResText(R.string.hour_24));
        } else {
            boolean is24 = TimeUtils.is24HourFormat(DongHaLSApplication.getInstance().getApplicationContext());
            currentItem.setFunctionType(is24 ? getResText(R.string.hour_24) : getResText(R.string.hour_12));
        }
        // The icon is chosen by comparing the status text with the 24-hour string, so it always
        // agrees with the text shown.
        currentItem.setImagePath(
                currentItem.getFunctionType().equals(getResText(R.string.hour_24))
                ? R.mipmap.iv_cool_24oclock
                :R.mipmap.iv_cool_12oclock
        );
        currentItem.setFunctionName(getResText(R.string.cool_time_system));
        list.add(currentItem);

        //心率区间
        if(!framFunction.noShowHRInterval){
            currentItem = new FunctionShowBean();
            currentItem.setImagePath(R.mipmap.iv_cool_heart_rate);
            currentItem.setFunctionName(getResText(R.string.cool_heart_section));
            currentItem.setFunctionType(String.format(getResText(R.string.cool_heart_max),getMaxHeartRateText()));
            list.add(currentItem);
        }



        //语言
        List<?> languages = AppUtils.getSupportLanguages(framFunction);
        // A language row is offered only when the device supports more than one language.
        if (languages.size() > 1) {
            currentItem = new FunctionShowBean();
            currentItem.setFunctionName(getResText(R.string.cool_language));
            currentItem.setImagePath(R.mipmap.iv_cool_language);
            currentItem.setFunctionType(AppUtils.getLanguageName(deviceConfig.getUnits()));
            list.add(currentItem);
        }

        return list;
    }

    /**
     * Returns the unbind and power-off rows, both with an empty status text.
     */
    public List<FunctionShowBean> buildBindItems(){

        List<FunctionShowBean> list = new ArrayList<>();


        currentItem = new FunctionShowBean();
        currentItem.setImagePath(R.mipmap.iv_cool_conecting);
        currentItem.setFunctionName(getResText(R.string.cool_unbind_device));
        currentItem.setFunctionType("");
        list.add(currentItem);


        //关机
        currentItem = new FunctionShowBean();
        currentItem.setImagePath(R.mipmap.iv_cool_turn_off);
        currentItem.setFunctionName(getResText(R.string.cool_start_device));
        currentItem.setFunctionType("");
        list.add(currentItem);
        return list;
    }
    public String getMaxHeartRateText(){
        return String.valueOf(getSettingsManager().getHeartRateInterval().getUserMaxHR());
    }

    public NoticeDomain getNoticeDomain2(){
        return getSettingsManager().getNoticeDomain();
    }

    /**
     * Resolves through the application's resources, so texts follow the app's current locale.
     */
    protected String getResText(@StringRes int strId){
        return DongHaLSApplication.getInstance().getResources().getString(strId);
    }
}
