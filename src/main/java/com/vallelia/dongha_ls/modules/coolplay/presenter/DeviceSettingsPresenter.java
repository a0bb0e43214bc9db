/*
 * Reads device settings through getDeviceSettings() for a settings screen and pushes changes to
 * the device through asynchronous calls that report back via DeviceSettingsView. Getters return
 * the values from getDeviceSettings() directly. Each setter passes a BaseCallback whose success
 * and error forward to the view's onSuccess, or to onError with the exception message. Every
 * callback checks isViewAttached() first, so a reply that arrives after the view is detached is
 * dropped. The long-sit setter goes through deviceManager instead of getDeviceSettings(), and the
 * language setter edits the units from LocalDataManager and then sends them whole.
 */
package com.vallelia.dongha_ls.modules.coolplay.presenter;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.vo.LongSitVO;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.base.BasePresenter;
import com.vallelia.library.utils.Logger;
import com.solmeza.multi.util.TimeUtils;

public class DeviceSettingsPresenter extends BasePresenter<DeviceSettingsView> {
    public LongSitVO getLongSit() {
        return getDeviceSettings().getLongsit();
    }

    /**
     * Sends the whole long-sit configuration in one call: start, end, interval, threshold, on/off
     * toggle, per-day weekFlag and sitStartTime go unchanged to deviceManager, so their units and
     * the array length are whatever setDonghaLongsit expects.
     */
    public void setLongSitData(int longStart, int longEnd, int intervalSed,
                               int threshold, boolean toggle, boolean[] weekFlag, int sitStartTime) {
        deviceManager.setDonghaLongsit(longStart, longEnd, intervalSed, threshold, toggle, weekFlag, sitStartTime, new BaseCallback() {
            @Override public void success(Object data) {
                // This setter logs both outcomes before notifying the view, while the other
                // setters only forward the result.
                Logger.logInfo("setLongSitData " + data);
                if (isViewAttached()) {
                    getView().onSuccess();
                }
            }

            @Override public void error(AGException e) {
                Logger.logInfo("setLongSitData " + e.getMessage());
                if (isViewAttached()) {
                    getView().onError(e.getMessage());
                }
            }
        });
    }

    public boolean isHeartRateAutoMode() {
        return getDeviceSettings().getHeartRateMode();
    }

    /**
     * ebable true requests automatic heart-rate mode; the outcome reaches the view only through
     * the callback.
     */
    public void setHeartRateAutoMode(boolean ebable) {
        getDeviceSettings().setHeartRateMode(ebable, new BaseCallback() {
            @Override public void success(Object data) {
                if (isViewAttached()) {
                    getView().onSuccess();
                }
            }

            @Override public void error(AGException e) {
                if (isViewAttached()) {
                    getView().onError(e.getMessage());
                }
            }
        });
    }

    // timeMode 2 is 12-hour, 1 is 24-hour, anything else follows the system setting
    public boolean is24HourFormat() {
        Units units = getDeviceSettings().getUnits();
        if (units.timeMode == 2) {
            return false;
        } else if (getDeviceSettings().getUnits().timeMode == 1) {
            return true;
        } else {
            // Any other timeMode value, for example 0 or 3, falls through to the phone's own
            // 12/24-hour setting read from the application context.
            return TimeUtils.is24HourFormat(DongHaLSApplication.getInstance().getApplicationContext());
        }
    }

    /**
     * Passes is24Hour unchanged to setTimeModle; the view learns the result only through the
     * callback.
     */
    public void setTimeMode(boolean is24Hour) {
        getDeviceSettings().setTimeModle(is24Hour, new BaseCallback() {
            @Override public void success(Object data) {
                if (isViewAttached()) {
                    getView().onSuccess();
                }
            }

            @Override public void error(AGException e) {
                if (isViewAttached()) {
                    getView().onError(e.getMessage());
                }
            }
        });
    }

    /**
     * Maps a language display name, matched exactly and case-sensitively, to the device's numeric
     * language code and then sends the units; for example "English" sets 2 and "Polski" sets 8. A
     * name that matches no case leaves unit.language at its earlier value, yet the units are still
     * sent. A null language throws NullPointerException at the switch.
     */
    public void setLanguage(String language) {
        // The units come from local storage rather than getDeviceSettings(), so the other unit
        // fields sent below are the locally stored ones.
        Units unit = LocalDataManager.getUnits();
        switch (language) {
            case "\u7b80\u4f53\u4e2d\u6587":
                unit.language = 1;
                break;
            case "English":
                unit.language = 2;
                break;

            case "\u65e5\u672c\u8a9e":
                unit.language = 7;
                break;
            case "Deutsch":
                unit.language = 4;
                break;
            case "lingua italiana":
                unit.language = 5;
                break;
            case "Fran\u00e7ais":
                unit.language = 3;
                break;
            case "Espa\u00f1ol":
                unit.language = 6;
                break;
            case "Czech":
                unit.language = 9;
                break;
            case "Magyar":
                unit.language = 14;
                break;
            case "Slovenija":
                unit.language = 13;
                break;
            case "Nederlands":
                unit.language = 12;
                break;
            case "Lietuva":
                unit.language = 11;
                break;
            case "Rom\u00e2nia":
                unit.language = 10;
                break;
            case "\u0440\u0443\u0441\u0441\u043a\u0438\u0439":
                unit.language = 15;
                break;
            case "\u0423\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430":
                unit.language = 16;
                break;
            case "Slovensk\u00e9ho jazyk":
                unit.language = 17;
                break;
            case "Dansk":
                unit.language = 18;
                break;
            case "Hrvatski":
                unit.language = 19;
                break;
            case "Polski":
                unit.language = 8;
                break;
            case "Indonesia":
                unit.language = 20;
                break;

            case "\ud55c\uad6d\uc5b4":
                unit.language = 21;
                break;
            default:
                break;
        }
        // Sends the full Units object, so its other fields go to the device along with the
        // language.
        getDeviceSettings().setUnit(unit, new BaseCallback() {
            @Override public void success(Object data) {
                if (isViewAttached()) {
                    getView().onSuccess();
                }
            }

            @Override public void error(AGException e) {
                if (isViewAttached()) {
                    getView().onError(e.getMessage());
                }
            }
        });

    }

    // 170 (0xAA) marks the raise-hand switch as on
    public boolean isUpHandOn() {
        // Any other onOff value, including 0, reads as off.
        return getDeviceSettings().getUpHand().onOff == 170;
    }

    /**
     * checked true asks the device to turn the raise-hand switch on; the result reaches the view
     * through the callback.
     */
    public void setUpHand2(boolean checked) {
        getDeviceSettings().setUpHand(checked, new BaseCallback() {
            @Override public void success(Object data) {
                if (isViewAttached()) {
                    getView().onSuccess();
                }
            }

            @Override public void error(AGException e) {
                if (isViewAttached()) {
                    getView().onError(e.getMessage());
                }
            }
        });
    }

    /**
     * True means find-phone is off, the inverse of an on/off switch state.
     */
    public boolean isFindPhoneOff() {
        return getDeviceSettings().getFindPhoneOff();
    }

    public void setFindPhone2(boolean checked) {
        getDeviceSettings().setFindPhone(checked, new BaseCallback() {
            @Override public void success(Object data) {
                if (isViewAttached()) {
                    getView().onSuccess();
                }
            }

            @Override public void error(AGException e) {
                if (isViewAttached()) {
                    getView().onError(e.getMessage());
                }
            }
        });
    }

}
