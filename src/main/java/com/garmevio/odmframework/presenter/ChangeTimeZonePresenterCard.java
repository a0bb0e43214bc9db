/*
 * Holds public flags for the connected, connecting, scanning and time-zone-change states, plus two
 * action constants, and logs the JVM's default time zone id; none of the methods here read or
 * write the flags, so other code sets and checks them.
 */
package com.garmevio.odmframework.presenter;

import com.vallelia.library.utils.Logger;

import java.util.TimeZone;

public class ChangeTimeZonePresenterCard extends BaseDevicePresenterCard {

    /**
     * 连接状态
     */
    public  boolean isConnected;
    /**
     * 连接中状态
     */
    public  boolean isConning;

    /**
     * 时区变更中状态
     */
    public  boolean isTimeZoneChangeding;

    public static final String ACTION_CHANGE_TIME_ZONE = "ACTION_CHANGE_TIME_ZONE";
    public static final String CHANGE_TIME_ING = "CHANGE_TIME_ING";

    private int isBinding;

    /**
     * Starts at zero and is never read or changed by any method here.
     */
    private int scanCount = 0;
    public  boolean isScanDevice;

    public boolean isTimeZoneChanged;

    public boolean isTimeZoneReStart;
    public boolean isTimeZoneReconnect;




    private void init(){
        addListener();
    }




    /**
     * Public teardown that runs removeListener, the mirror of the addListener call made in init.
     */
    public void closeResource(){
        removeListener();
    }



    private void addListener(){

    }

    private void removeListener() {

    }




    /**
     * Only logs the current time zone id; no flag here is read or changed.
     */
    public void handTimeZone() {
        // TimeZone.getDefault is read at call time, so calling this after a zone change logs the
        // zone now in effect.
        Logger.debug("TimeZone="+ TimeZone.getDefault().getID());
    }
}
