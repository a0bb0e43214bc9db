/*
 * Turns control events from a connected wearable, received through BLEManager callbacks, into
 * Android media-key presses and music-stream volume changes. onCreate registers three callbacks
 * and onDestroy unregisters the same three, so events are handled only while the service exists.
 * Playback actions first bring the saved music app to the front when a package name is stored,
 * then send keys through sendMediaKey, which dispatches a down and an up event through
 * dispatchKey. The setting and connection callbacks keep the band's music mode in line with the
 * stored music switch.
 */
package com.garmevio.odmframework.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.ConnectCallback;
import com.garmevio.odmframework.callback.DeviceControlCallback;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.util.NotificationUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;
import com.solmeza.multi.util.SystemUtil;

public class MusicContrlService extends Service {

    /**
     * Created when the service is constructed on the main thread, so the delayed resend in
     * playPrevious runs on the main looper.
     */
    private Handler handler=new Handler();
    /**
     * Overwritten from preferences on every playback action; it is an empty string when no package
     * is stored.
     */
    private String musicPackageName;
    /**
     * Set in onCreate; dispatchKey fetches it again if it is still null.
     */
    private AudioManager audioManager;
    private PackageManager packageManager;
    @Override
    public void onCreate() {
        super.onCreate();
        audioManager= (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        packageManager = this.getPackageManager();
        Logger.logInfo("onCreate");
        // Each of the three registrations here is matched by an unregister of the same instance in
        // onDestroy.
        BLEManager.registerSettingCallBack(settingCallback);
        //添加音乐控制事件的回调
        BLEManager.registerDeviceControlAppCallBack(controlEventCallback);
        //注册蓝牙连接回调
        BLEManager.registerConnectCallBack(connectionCallback);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Called on every start request, so repeated starts show the notification again.
        NotificationUtil.showNotification(this);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 调控设备事件回调
     */
    DeviceControlCallback controlEventCallback = new DeviceControlCallback() {
        @Override
        public void onControlEvent(DeviceControlAppCallBack.DeviceControlEventType deviceControlEventType) {
            Logger.logInfo("onControlEvent:"+deviceControlEventType.toString());
            if (deviceControlEventType == DeviceControlAppCallBack.DeviceControlEventType.START) {
                //手环点击开始播放音乐
                playOrResume();
            } else if (deviceControlEventType == DeviceControlAppCallBack.DeviceControlEventType.PAUSE) {
                //手环点击暂停播放音乐
                playOrResume();
            } else if (deviceControlEventType == DeviceControlAppCallBack.DeviceControlEventType.STOP) {
                //手环点击停止播放音乐
                stopMusic();
            } else if (deviceControlEventType == DeviceControlAppCallBack.DeviceControlEventType.PREVIOUS) {
                //手环点击播放上一曲音乐
                playPrevious();
            } else if (deviceControlEventType == DeviceControlAppCallBack.DeviceControlEventType.NEXT) {
                //手环点击播放下一曲音乐
                playNext();
            } else if (deviceControlEventType == DeviceControlAppCallBack.DeviceControlEventType.VOLUME_UP) {
                //手环音量+操作
                volumeUp();
            } else if (deviceControlEventType == DeviceControlAppCallBack.DeviceControlEventType.VOLUME_DOWN) {
                //手环音量-操作
                volumeDown();
            }
        }
    };


    /**
     * 设备参数设置回调
     */
    SettingCallBack.ICallBack settingCallback = new SettingCallBack.ICallBack(){

        @Override
        public void onSuccess(SettingCallBack.SettingType settingType, Object o) {
            // Only a MUSIC_SWITCH result is acted on, and the switch value is read from the
            // presenter, not from the callback's object argument.
            if (settingType == SettingCallBack.SettingType.MUSIC_SWITCH) {
                // The presenter is looked up on the bus by class name and cast, so the bus must
                // return a DeviceConfigPresenterCard for that name.
                DeviceConfigPresenterCard mIDeviceConfigPresenter = (DeviceConfigPresenterCard) BusImpl.getInstance().createPresenter(DeviceConfigPresenterCard.class.getName());
                if (mIDeviceConfigPresenter.getMusicOnoff()) {
                    BLEManager.enterMusicMode();
                } else {
                    BLEManager.exitMusicMode();
                }
            }

        }

        @Override
        public void onFailed(SettingCallBack.SettingType settingType) {

        }
    };



    /**
     * 蓝牙连接回调
     */
    ConnectCallback connectionCallback = new ConnectCallback() {
        @Override
        public void onConnectSuccess() {
            Logger.logInfo(" debug_log "+" "+"手机型号 "+SystemUtil.getSystemVersion()
                    +" 手机名称 "+ SystemUtil.getSystemModel()+ " 蓝牙连接成功----");
            DeviceConfigPresenterCard mIDeviceConfigPresenter = (DeviceConfigPresenterCard) BusImpl.getInstance().createPresenter(DeviceConfigPresenterCard.class.getName());
            if(mIDeviceConfigPresenter.getMusicOnoff()){
                BLEManager.enterMusicMode();
            }else{
                BLEManager.exitMusicMode();
            }
        }

        @Override
        public void onConnectFailed() {
            Logger.logInfo(" debug_log "+" "+"手机型号 "+SystemUtil.getSystemVersion()
                    +" 手机名称 "+ SystemUtil.getSystemModel()+ " 蓝牙连接失败----");
        }

        @Override
        public void onConnectBreak() {
            Logger.logInfo(" debug_log "+" "+"手机型号 "+ SystemUtil.getSystemVersion()
                    +" 手机名称 "+ SystemUtil.getSystemModel()+ " 蓝牙断开连接----");
        }
    };


    /**
     * Volume commands skip the app launch and change the music stream in dispatchKey.
     */
    private void volumeDown() {
        sendMediaKey(KeyEvent.KEYCODE_VOLUME_DOWN);
    }

    private void volumeUp() {
        sendMediaKey(KeyEvent.KEYCODE_VOLUME_UP);
    }

    /**
     * Launches the saved music app if one is stored and has a launch intent, sends PLAY when
     * nothing is playing so the skip acts on a running session, then sends NEXT.
     */
    private void playNext() {
        Logger.logInfo("下一曲成功");
        musicPackageName = (String) SpUtils.getValue("MUSIC_PACKAGE_NAME_KEY","");
        if(!musicPackageName.equals("")){
            // Any exception from the lookup or the launch is printed and swallowed, so the keys
            // below are still sent.
            try {
                Intent intent= packageManager.getLaunchIntentForPackage(musicPackageName);
                if(intent!=null){
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //如果当前不是播放状态，则先启动播放再切换下一首
        if(!audioManager.isMusicActive()){
            sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY);
        }
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    /**
     * As with the other actions, the key is sent even with no stored package name.
     */
    private void playOrResume() {
        Logger.logInfo("手环控制App开始音乐成功");
        musicPackageName = (String) SpUtils.getValue("MUSIC_PACKAGE_NAME_KEY","");
        if(!musicPackageName.equals("")){
            try {
                Intent intent= packageManager.getLaunchIntentForPackage(musicPackageName);
                if(intent!=null){
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //正在播放则暂停，否则开始播放
        if(audioManager.isMusicActive()){
            sendMediaKey(KeyEvent.KEYCODE_MEDIA_PAUSE);
        }else{
            sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY);
        }
    }
    /**
     * Same toggle as playOrResume.
     */
    private void stopMusic() {
        Logger.logInfo("手环控制App结束音乐成功");
        musicPackageName = (String) SpUtils.getValue("MUSIC_PACKAGE_NAME_KEY","");
        if(!musicPackageName.equals("")){
            try {
                Intent intent= packageManager.getLaunchIntentForPackage(musicPackageName);
                if(intent!=null){
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //正在播放则暂停，否则开始播放
        if(audioManager.isMusicActive()){
            sendMediaKey(KeyEvent.KEYCODE_MEDIA_PAUSE);
        }else{
            sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY);
        }
    }


    /**
     * Same launch and play-if-idle steps as playNext, then PREVIOUS; for one manufacturer the key
     * is sent a second time.
     */
    private void playPrevious() {
        Logger.logInfo("上一曲成功");

        musicPackageName = (String) SpUtils.getValue("MUSIC_PACKAGE_NAME_KEY","");
        if(!musicPackageName.equals("")){
            try {
                Intent intent= packageManager.getLaunchIntentForPackage(musicPackageName);
                if(intent!=null){
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //如果当前不是播放状态，则先启动播放再切换上一首
        if(!audioManager.isMusicActive()){
            sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY);
        }
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        Logger.logInfo("android.os.Build.MANUFACTURER:"+Build.MANUFACTURER);
        // When the manufacturer string matches, a second PREVIOUS is posted 100 ms later, and PLAY
        // follows it if the music stream is still inactive at that moment.
        if(Build.MANUFACTURER.equalsIgnoreCase("Meizu")){
            Logger.logInfo("魅族手机再发一次");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    //如果当前不是播放状态，则启动播放
                    if(!audioManager.isMusicActive()){
                        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY);
                    }
                }
            },100);
        }
    }

    /**
     * Builds one key event whose down time and event time are the same uptime and sends it as a
     * down, then an up. Returns false whatever the dispatch outcome.
     */
    public boolean sendMediaKey(int keyCode) {
        //motorola shamu 使用当前时间，其他机型提前1毫秒
        long uptimeMillis;
        // Only for the manufacturer and device pair matched here is the current uptime used; every
        // other device gets a time 1 ms earlier, e.g. uptime 50000 gives 49999 for both
        // timestamps.
        if (Build.MANUFACTURER.equalsIgnoreCase("motorola") && Build.DEVICE.equalsIgnoreCase("shamu")) {
            uptimeMillis = SystemClock.uptimeMillis();
        } else {
            uptimeMillis = SystemClock.uptimeMillis() - 1;
        }
        // Action 0 is ACTION_DOWN, with a repeat count of 0.
        KeyEvent keyEvent = new KeyEvent(uptimeMillis, uptimeMillis, 0, keyCode, 0);

        dispatchKey(keyEvent,keyCode);
        // Action 1 is ACTION_UP. Volume keys adjust the music stream only on the down event, so
        // each volume command adjusts it once.
        dispatchKey(KeyEvent.changeAction(keyEvent, 1),keyCode);
        Logger.logInfo("----AudioManager 发送键值成功----");
        return false;
    }

    /**
     * Volume codes adjust STREAM_MUSIC directly with the system volume UI shown, and only on the
     * down event; every other code goes to AudioManager.dispatchMediaKeyEvent, where an exception
     * is printed and dropped.
     */
    private void dispatchKey(KeyEvent keyEvent,int keyCode) {
        if((keyCode==KeyEvent.KEYCODE_VOLUME_UP||keyCode==KeyEvent.KEYCODE_VOLUME_DOWN)
                && keyEvent.getAction()!=KeyEvent.ACTION_DOWN)
            return;
        // Covers a call made before onCreate has set the field.
        if(audioManager==null)
            audioManager= (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        //音量键直接调整音乐音量，其他键用AudioManager发送媒体键
        if(keyCode==KeyEvent.KEYCODE_VOLUME_UP){
           audioManager.adjustStreamVolume(
                   AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI
            );
        }else if(keyCode==KeyEvent.KEYCODE_VOLUME_DOWN){
            audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI);
        }else{
            try {
                audioManager.dispatchMediaKeyEvent(keyEvent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the same callback instances that onCreate registered.
        BLEManager.unregisterDeviceControlAppCallBack(controlEventCallback);
        BLEManager.unregisterSettingCallBack(settingCallback);
        BLEManager.unregisterConnectCallBack(connectionCallback);
    }

}
