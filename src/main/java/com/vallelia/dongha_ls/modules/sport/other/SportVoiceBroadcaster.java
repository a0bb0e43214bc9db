/*
 * Builds spoken sport announcements as ordered lists of text items and hands them one at a time to
 * a VoicePlayer. A single shared instance is made on the first getInstance call, and that call
 * reads the reminder mode and interval from SpUtils, the BLE connection state, and a voice gender
 * taken from settings or the user profile. Progress reports arrive through playDistanceReport,
 * which picks per-distance or per-minute reminders and records each interval in reportedSteps so
 * it is announced once. Start, end, pause and resume have their own entry points. The queue head
 * is removed only when the player reports it finished, and that event triggers the next item.
 */
package com.vallelia.dongha_ls.modules.sport.other;

import static com.vallelia.dongha_ls.modules.sport.entity.SportType.CLIMBING;
import static com.vallelia.dongha_ls.modules.sport.entity.SportType.CYCLING;
import static com.vallelia.dongha_ls.modules.sport.entity.SportType.ONFOOT;
import static com.vallelia.dongha_ls.modules.sport.entity.SportType.RUN;
import static com.vallelia.dongha_ls.modules.sport.entity.SportType.RUNNINGMACHINE;
import static com.vallelia.dongha_ls.modules.sport.entity.SportType.WALKTHONS;

import android.content.Context;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.vallelia.ble.BLEManager;
import com.vallelia.dongha_ls.modules.sport.entity.SportType;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.library.utils.StringUtils;
import com.vallelia.library.utils.UnitUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SportVoiceBroadcaster {

    /**
     * The one shared instance handed out by getInstance.
     */
    private static SportVoiceBroadcaster instance;

    private DeviceConfigPresenterCard deviceConfigPresenter;
    private VoicePlayer voicePlayer;
    private Context context;
    /**
     * Reminder interval, in kilometres or miles when voiceType is 0 and in minutes otherwise; it
     * is set only by loadVoiceConfig.
     */
    private float voiceStep;
    /**
     * 0 selects distance reminders and any other value selects time reminders, read from
     * SPORT_VOICE_TYPE.
     */
    private int voiceType;
    /**
     * Pending text items; index 0 is the one playing or about to play, and it stays in the list
     * until its playback finishes.
     */
    private List<String> voiceQueue;
    /**
     * Set when the resume sound starts and cleared when a file finishes; it is only written to the
     * log.
     */
    private boolean singleVoice;
    /**
     * Snapshot of the BLE connection taken at construction and on reset; heart-rate and calorie
     * items are queued only when it was true.
     */
    private boolean bleConnected;
    /**
     * Static, so a getInstance call with another type changes the type used by the existing
     * instance as well.
     */
    private static SportType sportType;
    /**
     * Interval indexes already announced; entries are only added, and the map is emptied by reset.
     */
    private Map<Integer, Boolean> reportedSteps;


    /**
     * The first call fixes the context and the loaded settings; later calls keep them and only
     * swap the sport type.
     */
    public static SportVoiceBroadcaster getInstance(Context context, SportType type) {
        if (instance == null) {
            instance = new SportVoiceBroadcaster(context, type);
        }else {
            sportType = type;
        }
        return instance;
    }

    private SportVoiceBroadcaster() {}

    /**
     * Reads the BLE connection state again, releases the old player and rebuilds it with a fresh queue.
     * reportedSteps is cleared, voiceStep stays as it was, and the voice settings are not reread.
     */
    public  void reset(){
        bleConnected = BLEManager.isConnected();
        if(voiceQueue != null){
            voiceQueue.clear();
        }
        if(reportedSteps != null){
            reportedSteps.clear();
        }
        if(voicePlayer != null){
            voicePlayer.release();
        }
        // initVoicePlayer reads SPORT_VOICE_SEX and the current user again, so a changed voice
        // gender takes effect here.
        initVoicePlayer();
    }

    private SportVoiceBroadcaster(Context context,SportType type) {
        this.sportType = type;
        this.context = context;
        deviceConfigPresenter =new DeviceConfigPresenterCard();
        bleConnected = BLEManager.isConnected();
        initVoicePlayer();
        loadVoiceConfig();
        reportedSteps = new HashMap<>();
    }

    private void loadVoiceConfig() {
        // -1 is the default passed in when the interval setting is read.
        int voiceTypeSetting = (int)SpUtils.getValue("SPORT_VOICE_TYPE_VALUE",-1);
        voiceType = (int)SpUtils.getValue("SPORT_VOICE_TYPE",0);

        // Distance mode maps settings -1, 0, 1, 2 and 3 to 1, 0.5, 1, 2 and 5 units; time mode
        // maps them to 5, 5, 10, 15 and 20 minutes. Any other setting leaves voiceStep as it was.
        if(voiceType == 0){
            switch (voiceTypeSetting){
                case -1:
                    voiceStep = 1.0f;
                    break;
                case 0:
                    voiceStep = 0.5f;
                    break;
                case 1:
                    voiceStep = 1.0f;
                    break;
                case 2:
                    voiceStep = 2.0f;
                    break;
                case 3:
                    voiceStep = 5.0f;
                    break;
            }
        }else {
            switch (voiceTypeSetting){
                case -1:
                    voiceStep = 5f;
                    break;
                case 0:
                    voiceStep = 5f;
                    break;
                case 1:
                    voiceStep = 10f;
                    break;
                case 2:
                    voiceStep = 15f;
                    break;
                case 3:
                    voiceStep = 20f;
                    break;

            }
        }
    }




    /**
     * distance comes in as kilometres and is turned into miles inside when the device unit is
     * miles; totalTime is read as H:M:S and totalPace as minutes'seconds".
     */
    public void playDistanceReport(double distance, String totalTime, String totalPace,String hr , String speed) {

        if (!isVoiceEnabled()) {
            return;
        }

        if(voiceType == 0){//公里提醒
            queueKmVoice(distance,totalTime,totalPace,hr,speed);
        }else {
            queueSplitVoice(distance,totalTime,totalPace,hr,speed);
        }
    }



    private boolean isVoiceEnabled() {
        // The switch counts as on when nothing is stored; announcements also need a distance sport
        // or the treadmill type.
        return (boolean) SpUtils.getValue("SPORT_VOICE_SWITCH",true) && (sportType.isDistance() || sportType == SportType.RUNNINGMACHINE);
    }

    private void queueKmVoice(double distance, String totalTime, String totalPace,String hr , String speed) {
        // The distance unit comes from the device configuration on every report, so a unit change
        // applies to the next announcement.
        int unit = deviceConfigPresenter.getUnits().dist; // 2=英里
        if(unit == 2){
            distance = UnitUtils.kmToMile((float) distance);
        }
        // With voiceStep 1 and distance 2.37 the step is 2. Nothing plays below one full interval,
        // and step 2 is spoken only the first time it is reached, so later calls at 2.5 or 2.9 are
        // skipped.
        int step = (int) (distance / voiceStep);
        if(step < 0){
            return;
        }
        if (distance < voiceStep ) {
            return;
        }
        if(reportedSteps.get(step) != null && reportedSteps.get(step)){
            return;
        }

        // A sport type not matched below leaves the phrase as an empty string, which is still
        // queued.
        String content = "";
        if (sportType == RUN   || sportType == RUNNINGMACHINE) {
            content = VoiceFileName.HADRUN.getText();
        }else if (sportType == WALKTHONS    ) {
            content = VoiceFileName.HADWALK.getText();
        }else  if (sportType == CYCLING  ) {
            content = VoiceFileName.HADRIDE.getText();
        } else if (sportType == CLIMBING  ) {
            content = VoiceFileName.CLIMB.getText();
        } else if (sportType == ONFOOT  ) {
            content = VoiceFileName.HADONFOOT.getText();
        }

        //运动类型提示
        voiceQueue.add(content);
        //语音播放距离
        String distVoiceText = String.valueOf(distance);
        // Distance text is cut to four characters: 2.37 stays 2.37, 12.345 becomes 12.3, and 2.0,
        // having three characters, is kept whole.
        distVoiceText = String.valueOf(distance).length() >= 4?String.valueOf(distance).substring(0,4):distVoiceText;
        // Numeric items carry this suffix, while fixed phrases from VoiceFileName are queued as
        // they are.
        voiceQueue.add(distVoiceText + "\\$");

        //距离单位
        String unitText = unit == 2 ? VoiceFileName.MILE.getText() :VoiceFileName.KM.getText();
        voiceQueue.add(unitText);

        // For 01:05:09 the hour, minute and second parts are each spoken with their unit, and zero
        // parts such as 00 are skipped; once a colon is present all three fields must be there.
        if (totalTime.contains(":")){
            String[] split = totalTime.split(":");
            //花费时间了
            voiceQueue.add(VoiceFileName.HADTIME.getText());
            if(Integer.valueOf(split[0]) > 0){
                voiceQueue.add(split[0] + "\\$");
                voiceQueue.add(VoiceFileName.HOUR.getText());
            }
            if(Integer.valueOf(split[1]) > 0){
                voiceQueue.add(split[1] + "\\$");
                voiceQueue.add(VoiceFileName.MIN.getText());
            }

            if(Integer.valueOf(split[2]) > 0){
                voiceQueue.add(split[2] + "\\$");
                voiceQueue.add(VoiceFileName.SEC.getText());
            }
        }


        // Walking and cycling get average speed per unit per hour; climbing, on-foot and running
        // get pace; the treadmill type gets neither.
        if (sportType == WALKTHONS || sportType == CYCLING) {
            voiceQueue.add(VoiceFileName.AVG.getText() + VoiceFileName.SPEED.getText() + speed + "\\$");
            voiceQueue.add(unitText + VoiceFileName.PER.getText() + VoiceFileName.HOUR.getText());
        } else if (sportType == CLIMBING  || sportType == ONFOOT || sportType == RUN) {
            //平均配速
            if (!StringUtils.isNotBlankOrNull(totalPace) || "0".equals(totalPace)) {
                // A blank pace or "0" becomes 0'0, so the pace items are still queued and say
                // zero.
                totalPace = "0'0\"";
            }
            totalPace = totalPace.replace("\"", "");
            // A pace of 5'30" loses its quote mark and splits into 5 minutes and 30 seconds.
            String[] split1 = totalPace.split("'");
            if (split1.length >= 2) {
                voiceQueue.add(VoiceFileName.AVG.getText() + VoiceFileName.PACE.getText() + split1[0]);
                voiceQueue.add(VoiceFileName.MIN.getText() + split1[1]);
                voiceQueue.add(VoiceFileName.SEC.getText() + VoiceFileName.PER.getText() + unitText);
            }
        }

        // A blank heart rate is spoken as 0, and only when a device was connected.
        if (!StringUtils.isNotBlankOrNull(hr)) {
            hr = "0";
        }
        //判断是否连接设备
        if (bleConnected) {
            voiceQueue.add(VoiceFileName.NOW.getText() + VoiceFileName.HR.getText());
            voiceQueue.add(hr + "\\$");
            voiceQueue.add(VoiceFileName.ONCE.getText() + VoiceFileName.PER.getText() + VoiceFileName.MIN.getText());
        }

        voiceQueue.add(VoiceFileName.COMEON.getText());


        // The step is recorded once the announcement is queued, so a later call for the same
        // interval is dropped even while this one is still playing.
        reportedSteps.put(step, true);
        playNextVoice();
    }

    /**
     * Queues the same content as queueKmVoice in another order, elapsed time before distance, and
     * the interval comes from elapsed minutes rather than distance.
     */
    private void queueSplitVoice(double distance, String totalTime, String totalPace,String hr , String speed) {


        int unit = deviceConfigPresenter.getUnits().dist; // 2=英里
        if(unit == 2){
            distance = UnitUtils.kmToMile((float) distance);
        }

        // totalTime is split before the colon check further down, so it must already be in M:S or
        // H:M:S form at this point.
        String[] split = totalTime.split(":");

        // Hours and minutes count together, so with a 5-minute step 0:10:00 gives step 2 and
        // 1:10:00 gives step 14. totalTime must
        // contain a colon and at least two fields before this parse.
        int minute = Integer.valueOf(split[1]);
        if(split.length >= 3){
            minute += Integer.valueOf(split[0]) * 60;
        }
        int step = (int) (minute / voiceStep);
        if(step < 0){
            return;
        }
        // Nothing is said before the first full interval: with a 5-minute step, 0:04:59 gives
        // minute 4 and returns here.
        if (minute < voiceStep ) {
            return;
        }

        if(reportedSteps.get(step) != null && reportedSteps.get(step)){
            return;
        }


        // Unlike queueKmVoice, the step is recorded before any item is built.
        reportedSteps.put(step, true);

        String content = "";
        if (sportType == RUN   || sportType == RUNNINGMACHINE) {
            content = VoiceFileName.HADRUN.getText();
        }else if (sportType == WALKTHONS    ) {
            content = VoiceFileName.HADWALK.getText();
        }else  if (sportType == CYCLING  ) {
            content = VoiceFileName.HADRIDE.getText();
        } else if (sportType == CLIMBING  ) {
            content = VoiceFileName.CLIMB.getText();
        } else if (sportType == ONFOOT  ) {
            content = VoiceFileName.HADONFOOT.getText();
        }
        voiceQueue.add(content);

        if (totalTime.contains(":")){
            //花费时间了
            if(Integer.valueOf(split[0]) > 0){
                voiceQueue.add(split[0] + "\\$");
                voiceQueue.add(VoiceFileName.HOUR.getText());
            }
            if(Integer.valueOf(split[1]) > 0){
                voiceQueue.add(split[1] + "\\$");
                voiceQueue.add(VoiceFileName.MIN.getText());
            }

            // Seconds are read from split[2], so this branch needs totalTime to have three fields.
            if(Integer.valueOf(split[2]) > 0){
                voiceQueue.add(split[2] + "\\$");
                voiceQueue.add(VoiceFileName.SEC.getText());
            }
        }


        // Distance follows the elapsed time here, using the same four-character cut as in
        // queueKmVoice.
        voiceQueue.add(VoiceFileName.HADMILE.getText());
        String distVoiceText = String.valueOf(distance);
        distVoiceText = String.valueOf(distance).length() >= 4?String.valueOf(distance).substring(0,4):distVoiceText;
        voiceQueue.add(distVoiceText + "\\$");
        //距离单位
        String unitText = unit == 2 ? VoiceFileName.MILE.getText() :VoiceFileName.KM.getText();
        voiceQueue.add(unitText);



        if (sportType == WALKTHONS || sportType == CYCLING) {
            voiceQueue.add(VoiceFileName.AVG.getText() + VoiceFileName.SPEED.getText() + speed + "\\$");
            voiceQueue.add(unitText + VoiceFileName.PER.getText() + VoiceFileName.HOUR.getText());
        } else if (sportType == CLIMBING  || sportType == ONFOOT || sportType == RUN) {
            //平均配速
            if (!StringUtils.isNotBlankOrNull(totalPace) || "0".equals(totalPace)) {
                totalPace = "0'0\"";
            }
            totalPace = totalPace.replace("\"", "");
            String[] split1 = totalPace.split("'");
            if (split1.length >= 2) {
                voiceQueue.add(VoiceFileName.AVG.getText() + VoiceFileName.PACE.getText() + split1[0]);
                voiceQueue.add(VoiceFileName.MIN.getText() + split1[1]);
                voiceQueue.add(VoiceFileName.SEC.getText() + VoiceFileName.PER.getText() + unitText);
            }
        }

        if (!StringUtils.isNotBlankOrNull(hr)) {
            hr = "0";
        }
        //判断是否连接设备
        if (bleConnected) {
            voiceQueue.add(VoiceFileName.NOW.getText() + VoiceFileName.HR.getText());
            voiceQueue.add(hr + "\\$");
            voiceQueue.add(VoiceFileName.ONCE.getText() + VoiceFileName.PER.getText() + VoiceFileName.MIN.getText());
        }

        voiceQueue.add(VoiceFileName.COMEON.getText());


        playNextVoice();
    }

    /**
     * Drops any pending announcement, then plays the pause sound through playFile, which skips the
     * queue; its finish only clears singleVoice.
     */
    public void pauseVoice() {
        if (!isVoiceEnabled()) {
            Logger.debug("sportMove-->【sportPause】：isSupportVoice():"+isVoiceEnabled() + " isSingleVoice:"+singleVoice);
            return;
        }
        voiceQueue.clear();

        Logger.debug("sportMove-->sportPause运动暂停-语音播报");
        voicePlayer.playFile(VoiceFileName.PAUSE.getText());

    }

    /**
     * Plays the resume sound through playFile and leaves the queue as it is.
     */
    public void resumeVoice() {

        if (!isVoiceEnabled() ) {
            Logger.debug("sportMove-->【sportContinuce】：isSupportVoice():"+isVoiceEnabled() + " isSingleVoice:"+singleVoice);
            return;
        }

        Logger.debug("sportMove-->sportContinuce运动继续-语音播报");
        // singleVoice is cleared only in onFilePlayFinished and is read here only for logging.
        singleVoice = true;
        voicePlayer.playFile(VoiceFileName.CONTINUE.getText());

    }




    /**
     * Queues the sport-specific start phrase and then a safety reminder.
     */
    public void playStartVoice(){
        if (!isVoiceEnabled()) {
            return;
        }

        String content = "";
        if (sportType == RUN   || sportType == RUNNINGMACHINE) {
            content = VoiceFileName.STARTRUN.getText();
        }else if (sportType == WALKTHONS    ) {
            content = VoiceFileName.STARTWALK.getText();
        }else  if (sportType == CYCLING  ) {
            content = VoiceFileName.STARTRIDE.getText();
        } else if (sportType == CLIMBING  ) {
            content = VoiceFileName.STARTCLIMB.getText();
        } else if (sportType == ONFOOT  ) {
            content = VoiceFileName.STARTONFOOT.getText();
        }

        voiceQueue.add(content);
        //请注意安全
        voiceQueue.add(VoiceFileName.CAREFUL.getText());

        playNextVoice();


    }

    /**
     * distance is spoken as passed in and always with the kilometre unit; no mile conversion is
     * done here.
     */
    public void playEndVoice(String distance,String time,String avgPace,String calorie, String avgSpeed, String avgHr){
        if (!isVoiceEnabled()) {
            return;
        }

        //运动结束
        voiceQueue.add(VoiceFileName.END.getText());

        String content = "";
        if (sportType == RUN   || sportType == RUNNINGMACHINE) {
            content = VoiceFileName.TOTALRUN.getText();
        }else if (sportType == WALKTHONS    ) {
            content = VoiceFileName.TOATLWALK.getText();
        }else  if (sportType == CYCLING  ) {
            content = VoiceFileName.TOTALRIDE.getText();
        } else if (sportType == CLIMBING  ) {
            content = VoiceFileName.TOTALCLIMB.getText();
        } else if (sportType == ONFOOT  ) {
            content = VoiceFileName.TOTALONFOOT.getText();
        }
        voiceQueue.add(content);

        // Distance mode speaks distance then elapsed time; time mode speaks elapsed time then
        // total distance, and skips the time when it has fewer than three fields.
        if(voiceType == 0){//公里提醒
            voiceQueue.add(distance + "\\$");
            voiceQueue.add(VoiceFileName.KM.getText());
            if (time.contains(":")){
                String[] split = time.split(":");
                //花费时间了
                voiceQueue.add(VoiceFileName.HADTIME.getText());
                if(Integer.valueOf(split[0]) > 0){
                    voiceQueue.add(split[0] + "\\$");
                    voiceQueue.add(VoiceFileName.HOUR.getText());
                }
                if(Integer.valueOf(split[1]) > 0){
                    voiceQueue.add(split[1] + "\\$");
                    voiceQueue.add(VoiceFileName.MIN.getText());
                }

                if(Integer.valueOf(split[2]) > 0){
                    voiceQueue.add(split[2] + "\\$");
                    voiceQueue.add(VoiceFileName.SEC.getText());
                }
            }
        }else {
            String[] split = time.split("\\:");
            if(split.length >= 3){
                if(Integer.valueOf(split[0]) > 0){
                    voiceQueue.add(split[0] + "\\$");
                    voiceQueue.add(VoiceFileName.HOUR.getText());
                }
                if(Integer.valueOf(split[1]) > 0){
                    voiceQueue.add(split[1] + "\\$");
                    voiceQueue.add(VoiceFileName.MIN.getText());
                }
                if(Integer.valueOf(split[2]) > 0){
                    voiceQueue.add(split[2] + "\\$");
                    voiceQueue.add(VoiceFileName.SEC.getText());
                }
            }



            voiceQueue.add(VoiceFileName.TOTAL.getText());
            voiceQueue.add(distance + "\\$");
            voiceQueue.add(VoiceFileName.KM.getText());
        }

        if (sportType == WALKTHONS || sportType == CYCLING) {
            voiceQueue.add(VoiceFileName.AVG.getText() + VoiceFileName.SPEED.getText() + avgSpeed + "\\$");
            voiceQueue.add(VoiceFileName.KM.getText() + VoiceFileName.PER.getText() + VoiceFileName.HOUR.getText());
        } else if (sportType == CLIMBING  || sportType == ONFOOT || sportType == RUN) {
            //平均配速
            if (!StringUtils.isNotBlankOrNull(avgPace) || "0".equals(avgPace)) {
                avgPace = "0'0\"";
            }
            avgPace = avgPace.replace("\"", "");
            String[] split1 = avgPace.split("'");
            if (split1.length >= 2) {
                voiceQueue.add(VoiceFileName.AVG.getText() + VoiceFileName.PACE.getText() + split1[0]);
                voiceQueue.add(VoiceFileName.MIN.getText() + split1[1]);
                voiceQueue.add(VoiceFileName.SEC.getText() + VoiceFileName.PER.getText() + VoiceFileName.KM.getText());
            }
        }

        // A blank average heart rate and "-/-" are both spoken as 0.
        if (!StringUtils.isNotBlankOrNull(avgHr) || avgHr.equals("-/-")) {
            avgHr = "0";
        }

        // Average heart rate and calorie total are announced only with a device connected, as
        // captured at construction or reset.
        if (bleConnected) {
            voiceQueue.add(VoiceFileName.AVG.getText() + VoiceFileName.HR.getText());
            voiceQueue.add(avgHr + "\\$");
            voiceQueue.add(VoiceFileName.ONCE.getText() + VoiceFileName.PER.getText() + VoiceFileName.MIN.getText());
            //总消耗了
            voiceQueue.add(VoiceFileName.TOTALCONSUME.getText() + calorie);
            //千卡
            voiceQueue.add(VoiceFileName.KCAL.getText());
        }

        //拉伸提示
        voiceQueue.add(VoiceFileName.STRETCH.getText());

        playNextVoice();
    }










    private void initVoicePlayer() {

        // Voice gender: setting -1 follows the user profile, gender 0 giving the woman voice and
        // any other value man; setting 0 forces man and any other value woman.
        int voiceManSwitch = (int)SpUtils.getValue("SPORT_VOICE_SEX",-1);
        UserPresenterCard userPresenter = (UserPresenterCard) BusImpl.getInstance().createPresenter(UserPresenterCard.class.getName());
        UserInfoDomain currentUser = userPresenter.getCurrentUser();

        String user = "";
        if(voiceManSwitch == -1){
            user = "woman";
            if(currentUser.getGender() == 0){
                user = "woman";
            }else {
                user = "man";
            }
        }else {
            if(voiceManSwitch == 0){
                user = "man";
            }else {
                user = "woman";
            }
        }



        voicePlayer = new VoicePlayer(context,user);
        voicePlayer.setListener(new VoicePlayer.PlaybackListener() {
            @Override
            public void onTextPlayFinished() {
                // Removing the finished head and playing the next keeps the queue moving; an empty
                // queue ends the chain.
                if(voiceQueue.size()>0){
                    voiceQueue.remove(0);
                    playNextVoice();
                }
            }

            @Override
            public void onFilePlayFinished() {
                Logger.debug("sportMove-->【singleVoicePlayComlete】" );
                singleVoice = false ;
            }
        });
        // A new list is made each time, so reset also drops the old list along with anything left
        // in it.
        voiceQueue = new ArrayList<>();
    }

    /**
     * Does nothing when the queue is empty or not built yet.
     */
    private void playNextVoice(){
        // Plays the head without removing it. Only onTextPlayFinished advances the queue.
        if(voiceQueue != null && !voiceQueue.isEmpty()){
            String content = voiceQueue.get(0);
            voicePlayer.playText(content);

        }
    }


    /**
     * Releases the player but keeps the shared instance; reset builds a new player before the next
     * use.
     */
    public void release() {
        voicePlayer.release();
    }
}
