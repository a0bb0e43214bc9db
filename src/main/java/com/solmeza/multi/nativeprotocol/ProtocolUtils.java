/*
 * A lazily created singleton that turns app requests into static calls on BLEManager,
 * LocalDataManager and DatabaseManager. Most methods either forward a call directly, or copy
 * primitive arguments field by field into a parameter object and hand it to one BLEManager method.
 * The context is stored only by init, so getContext returns null until init has run. Daily health
 * reads take a year, month and day and return what LocalDataManager holds for that day. Unit and
 * supported-function reads go through the DatabaseManager singleton.
 */
package com.solmeza.multi.nativeprotocol;

import android.content.Context;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.protocol.model.AppExchangeDataIngPara;
import com.vallelia.ble.protocol.model.AppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.AppExchangeDataResumePara;
import com.vallelia.ble.protocol.model.AppExchangeDataStartPara;
import com.vallelia.ble.protocol.model.AppExchangeDataStopPara;
import com.vallelia.ble.protocol.model.Goal;
import com.vallelia.ble.protocol.model.IncomingCallInfo;
import com.vallelia.ble.protocol.model.NewMessageInfo;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.Units;

import java.util.List;
import java.util.UUID;

public class ProtocolUtils {
    /**
     * Result codes: zero means success and each failure has its own negative value.
     */
    public static int SUCCESS=0;
    public static int BLUETOOTH_NOT_OPEN=-1;
    public static int DEVICE_NOT_CONNECT=-2;
    public static int DEVICE_NO_BLUEETOOTH=-3;
    public static int ERROR=-4;
    public static final UUID RX_SERVICE_UUID = UUID.fromString("00000af0-0000-1000-8000-00805f9b34fb");

    public static final String TAG="PROTOCOL  ===>  ";
    public static final String dbName = "blesdk_solmeza.db";

    private static String CHAR_ENCODE="UTF-8";
    private   Context context;
    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static ProtocolUtils instance;
    Protocol protocol= Protocol.getInstance();


    public long activityDate=0;
    public boolean isSetTimeBeforeSyn=false;

    /**
     * Synchronized, so two threads making the first call concurrently still end up with one
     * instance.
     */
    public static synchronized ProtocolUtils getInstance(){
        if(instance==null){
            instance=new ProtocolUtils();
        }
        return instance;
    }
    public Context getContext(){
        return context;
    }
    public void StartSyncHealthData(){
    	BLEManager.startSyncHealthData();
    }
    public void upgradeMode(){
    }

    /**
     * Each call replaces the stored context, so the last caller's context is what getContext
     * returns.
     */
    public void init(Context context){
        this.context=context;
    }
    public void connect(String deviceAddress){
    }
    /**
     * This calls BLEManager.startSyncConfigInfo, not the health-data sync that StartSyncHealthData
     * starts.
     */
    public void firstStartSyncHealthData(){
		BLEManager.startSyncConfigInfo();
    }

    public void reConnect() {
    	BLEManager.autoConnect();
    }
    public SupportFunctionInfo getFunctionInfosByDb(){
    	return DatabaseManager.getInstance().getSupportFunctionInfo();
    }
    public void startSyncActivityData(){
    	BLEManager.startSyncActivityData();
    }


    public void startMusic(){
        BLEManager.enterMusicMode();
    }
    public void stopMusic(){
        BLEManager.exitMusicMode();
    }
    /**
     * Forwards a ready-made pause object; the overload below builds one from the four time fields.
     */
    public void  appSwitchPause(AppExchangeDataPausePara para){
        BLEManager.appExchangeDataPause(para);
    }
    public void  appSwitchPause( int day, int  hour, int  minute, int second){
        AppExchangeDataPausePara para=new  AppExchangeDataPausePara();
        para.day=day;
        para.hour=hour;
        para.minute=minute;
        para.second=second;
        BLEManager.appExchangeDataPause(para);
    }
    public void  appSwitchRestore(int day, int  hour, int  minute, int second){
        AppExchangeDataResumePara para=new  AppExchangeDataResumePara();
        para.day=day;
        para.hour=hour;
        para.minute=minute;
        para.second=second;
        BLEManager.appExchangeDataResume(para);
    }
    /**
     * Static, unlike the other exchange methods, so it can be called without getInstance. It
     * copies all nine arguments unchanged into the stop object.
     */
    public static void appSwitchDataEnd(int day, int  hour, int  minute,int second, int  sport_type, int  durations, int  calories,int distance,int  is_save){

        AppExchangeDataStopPara para=new  AppExchangeDataStopPara();
        para.day=day;
        para.hour=hour;
        para.minute=minute;
        para.second=second;
        para.sport_type=sport_type;
        para.durations=durations;
        para.calories=calories;
        para.distance=distance;
        para.is_save=is_save;
        BLEManager.appExchangeDataStop(para);

    }
    public void appSwitchDataIng(int day, int hour, int minute, int second, int status,int duration, int calories,int distance){
        AppExchangeDataIngPara para=new AppExchangeDataIngPara();
        para.day=day;
        para.hour=hour;
        para.minute=minute;
        para.second=second;
        para.status=status;
        para.duration=duration;
        para.calories=calories;
        para.distance=distance;
        BLEManager.appExchangeDataIng(para);
    }

    /**
     * Only the day, hour, minute and second of the start object are copied, so progress reports
     * carry the same time fields as the start request. The other values come from the arguments,
     * and _para must not be null.
     */
    public void appSwitchDataIng(AppExchangeDataStartPara _para, int status,
                                 int duration, int calories, int distance){
        AppExchangeDataIngPara para=new AppExchangeDataIngPara();
        para.day=_para.day;
        para.hour=_para.hour;
        para.minute=_para.minute;
        para.second=_para.second;
        para.status=status;
        para.duration=duration;
        para.calories=calories;
        para.distance=distance;
        BLEManager.appExchangeDataIng(para);
    }
    public void appSwitchDataIng(AppExchangeDataIngPara para){
        BLEManager.appExchangeDataIng(para);
    }
    public void appSwitchDataStart(AppExchangeDataStartPara para){
        BLEManager.appExchangeDataStart(para);
    }
    /**
     * The name comes first and the number second, the reverse of the order in which the fields are
     * assigned.
     */
    public void setCallEvt(String name,String phoneNumber) {
    	IncomingCallInfo info =new  IncomingCallInfo();
    	info.phoneNumber = phoneNumber;
    	info.name = name;
    	BLEManager.setIncomingCallInfo(info);
    }
    /**
     * The type value passes through unchanged; this method does not check it.
     */
    public void setSmsEvt(int type,  String name,  String number,  String content) {
    	NewMessageInfo info = new  NewMessageInfo();
    	info.type = type;
    	info.content = content;
    	info.number = number;
    	info.name = name;
    	BLEManager.setNewMessageDetailInfo(info);
    }
    public void stopCall(){
    	BLEManager.setStopInComingCall();
    }
    /**
     * Only sport_step is set; every other Goal field keeps its default value.
     */
    public void setSportGoal(int sport_step){
        Goal goal=new Goal();
        goal.sport_step=sport_step;
        BLEManager.setGoal(goal);
    }
    public void setUnConnect(){
        BLEManager.disConnect();
    }
    public void startPhoto(){
        BLEManager.enterCameraMode();
    }

    public Units getUnits(){
        return DatabaseManager.getInstance().getUnits();
    }

    /**
     * Static, so callers can check the bind state without getInstance.
     */
    public static boolean getIsBind(){
        return LocalDataManager.isBind();
    }

    public HealthSport getHealthSport(int year,int month,int day){
        return LocalDataManager.getHealthSportByDay(year,month,day);
    }

    public void stopPhoto(){
        BLEManager.exitCameraMode();
    }

    public HealthHeartRate getHealthRate(int year,int month,int day){
        return LocalDataManager.getHealthHeartRateByDay(year,month,day);
    }

    public List<HealthHeartRateItem> getHeartRateItems(int year,int month,int day){
         return LocalDataManager.getHealthHeartRateItemByDay(year,month,day);
    }
    public List<HealthSportItem> getHealthSportItem(int year,int month,int day){
        return LocalDataManager.getHealthSportItemByDay(year,month,day);
    }
}
