/*
 * Fetches weather for a stored location from a weather HTTP endpoint, turns the JSON reply into a
 * WeatherInfo, and either pushes it to the device or hands it to a caller. sendWeather checks the
 * device config switch, resets a retry counter and calls realSendWeather, whose shared callback
 * parses the reply and sends it through baseADDevice, retrying on failure for at most three
 * attempts in all. getWeather makes the same request and parse but reports to its caller without
 * retrying. parse reads the first HeWeather5 entry, then condition codes go through codeToweather
 * to a Chinese label and through weatherType to a Constants weather type.
 */
package com.garmevio.odmframework.presenter;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bledevice.BaseNewADDevice;
import com.garmevio.odmframework.device.networkdevice.AngleFitHttpConstant;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.WeatherDomain;
import com.google.gson.Gson;
import com.vallelia.ble.protocol.model.WeatherInfo;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;
import com.solmeza.multi.config.Constants;

import java.util.List;

public class WeatherPresenterCard extends LywPresenterCard {


    /**
     * Failed attempts in the current sendWeather run, shared by every request made through
     * getWeatherCallBack, so overlapping runs share one count.
     */
    private int getWeatherIndex;
    private BaseNewADDevice baseADDevice = new BaseNewADDevice();

    /**
     * Only the stored value 1 counts as enabled; any other value makes sendWeather do nothing.
     */
    public boolean getWeatherState() {
        return DatabaseManager.getInstance().getDeviceConfig().getWeatherOnOff() == 1;
    }

    public void sendWeather() {

        if (!getWeatherState()) {
            return;
        }
        // Reset so each run gets a fresh budget: the counter goes 0→1→2→3 across three failures,
        // and the third failure stops the retries.
        getWeatherIndex = 0;
        realSendWeather();

    }

    private ResultCallback getWeatherCallBack = new ResultCallback<String>() {
        @Override
        public void success(String o) {

            try {
                WeatherDomain domain = new Gson().fromJson(o, WeatherDomain.class);
                Logger.logInfo(domain.toString());
                // A null result from parse ends the run quietly with no retry; only thrown
                // exceptions, such as bad JSON, null fields or non-numeric numbers, reach the
                // retry below.
                WeatherInfo weatherInfo = parse(domain);
                if (weatherInfo != null) {
                    // The send result goes to the callback field, which only logs it.
                    baseADDevice.setWeather(weatherInfo, callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
                getWeatherIndex++;
                if (getWeatherIndex < 3) {
                    realSendWeather();
                }
            }
        }

        @Override
        public void error(AGException e) {
            e.printStackTrace();
            getWeatherIndex++;
            if (getWeatherIndex < 3) {
                realSendWeather();
            }
        }
    };



    private BaseCallback callback = new BaseCallback() {
        @Override
        public void success(Object o) {
            Logger.logInfo("发送天气数据成功");
        }

        @Override
        public void error(AGException e) {
            e.printStackTrace();
            Logger.logInfo("发送天气数据失败");
        }
    };

    /**
     * The parameter shadows the callback field, so results here go only to the caller; each
     * outcome calls it at most once, and a null callback is skipped.
     */
    public void getWeather(final BaseCallback<WeatherInfo> callback) {


        // The location comes from stored preferences; with nothing stored it is empty and the city
        // query parameter is sent empty.
        String point = (String) SpUtils.getValue("LOCATION_POINT_KEY", "");
        Logger.logInfo(" debug_log  point************* "+point);
        String URL = AngleFitHttpConstant.WEATHER_API + "v5/weather?key=YOUR_API_KEY&city=" + point;
        AngleFitSdk.getInstance().getRequestMethodNoParse(URL, new ResultCallback<String>() {
            @Override
            public void success(String o) {
                try {
                    WeatherDomain domain = new Gson().fromJson(o, WeatherDomain.class);
                    WeatherInfo weatherInfo = parse(domain);
                    // A null parse result falls through to the generic error below, the same as an
                    // exception.
                    if (weatherInfo != null) {
                        if (callback != null) {
                            callback.success(weatherInfo);
                            return;
                        } else {
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback == null) {
                    return;
                }
                // Both a rejected reply and a parse exception end up here with code -1.
                callback.error(new AGException(-1, "发送错误了..."));
            }

            @Override
            public void error(AGException e) {
                if (callback == null) {
                    return;
                }
                callback.error(e);
            }
        });
    }

    /**
     * Builds the same URL as getWeather but routes the reply to getWeatherCallBack, which may call
     * this method again on failure.
     */
    private void realSendWeather() {
        String point = (String) SpUtils.getValue("LOCATION_POINT_KEY", "");
        String URL = AngleFitHttpConstant.WEATHER_API + "v5/weather?key=YOUR_API_KEY&city=" + point;
        AngleFitSdk.getInstance().getRequestMethodNoParse(URL, getWeatherCallBack);
    }

    /**
     * 解析并设置天气预报数据
     */
    public WeatherInfo parse(WeatherDomain domain) {
        // Created before the null checks, but returned only when the first entry's status is "ok".
        WeatherInfo weatherInfo = new WeatherInfo();
        if (domain == null) {
            return null;
        }
        List<WeatherDomain.HeWeather5> heWeather5List = domain.HeWeather5;
        if (heWeather5List == null) {
            return null;
        }
        if (heWeather5List.isEmpty()) {
            return null;
        }
        // Only the first entry of the list is used; any later entries are ignored.
        WeatherDomain.HeWeather5 heWeather5 = heWeather5List.get(0);
        String status = heWeather5.status;
        if (!"ok".equals(status)) {
            Logger.logInfo("获取天气数据失败:" + heWeather5.toString());
            return null;
        }

        // Holds up to two forecast days in slots 0 and 1; slot 2 is never filled and stays null.
        WeatherInfo.WeatherFutureInfo[] futureWeatherInfos = new WeatherInfo.WeatherFutureInfo[3];
        // parseInt throws NumberFormatException on a non-integer string, which the callers' catch
        // blocks handle as a failure.
        weatherInfo.temp = Integer.parseInt(heWeather5.now.tmp);
        weatherInfo.humidity = Integer.parseInt(heWeather5.now.hum);
        // Integer.valueOf is auto-unboxed into the int field, so the PM2.5 value must be an
        // integer string.
        weatherInfo.aqi = Integer.valueOf(heWeather5.aqi.city.getPm25());
        Logger.logInfo(" debug_log   PM25 :" + weatherInfo.aqi);
        weatherInfo.future = futureWeatherInfos;

        List<WeatherDomain.FuturWeather> futureWeatherInfo = heWeather5.daily_forecast;
        // Without a forecast list, only the current temperature, humidity and aqi are set, and
        // type keeps its default.
        if (futureWeatherInfo == null) {
            return weatherInfo;
        }

        if (futureWeatherInfo.isEmpty()) {
            return weatherInfo;
        }
        int size = futureWeatherInfo.size();
        for (int index = 0; index < size; index++) {
            // At most three forecast days are read: day 0 for today and days 1 and 2 for the
            // future array.
            if (index >= 3) {
                break;
            }
            WeatherDomain.FuturWeather futureWeather = futureWeatherInfo.get(index);

            // Day 0 fills the top-level fields, and like the later days its condition comes from
            // the night code code_n.
            if (index == 0) {

                int type = weatherType(codeToweather(Integer.parseInt(futureWeather.cond.code_n)));
                weatherInfo.type = type;
                weatherInfo.max_temp = Integer.parseInt(futureWeather.tmp.min);
                weatherInfo.min_temp = Integer.parseInt(futureWeather.tmp.max);
            } else {
                WeatherInfo.WeatherFutureInfo futureWeatherInfo1 = new WeatherInfo.WeatherFutureInfo();
                int type = weatherType(codeToweather(Integer.parseInt(futureWeather.cond.code_n)));
                futureWeatherInfo1.type = (type);
                futureWeatherInfo1.max_temp = (Integer.parseInt(futureWeather.tmp.max));
                futureWeatherInfo1.min_temp = (Integer.parseInt(futureWeather.tmp.min));
                // Shifted by one so day 1 lands in future[0] and day 2 in future[1].
                futureWeatherInfos[index - 1] = (futureWeatherInfo1);
            }
        }
        return weatherInfo;
    }

    /**
     * Maps a label from codeToweather to a Constants type by exact string match. Labels with no
     * branch, including "未知", keep WEATHER_TYPE_UNKNOWN; for example code 101 becomes "多云" and
     * then WEATHER_TYPE_CLOUDY.
     */
    private int weatherType(String weatherStatus) {
        Logger.logInfo("weather:" + weatherStatus);

        int type = Constants.WEATHER_TYPE_UNKNOWN;
        if (weatherStatus.equals("晴")) {
            type = Constants.WEATHER_TYPE_CLEAR;
        } else if (weatherStatus.equals("多云")) {
            type = Constants.WEATHER_TYPE_CLOUDY;
        } else if (weatherStatus.equals("阴")) {
            type = Constants.WEATHER_TYPE_OVERCASTSKY;
        } else if (weatherStatus.equals("雨")) {
            type = Constants.WEATHER_TYPE_RAIN;
        } else if (weatherStatus.equals("暴雨")) {
            type = Constants.WEATHER_TYPE_RAINSTORM;
        } else if (weatherStatus.equals("雷阵雨")) {
            type = Constants.WEATHER_TYPE_SHOWER;
        } else if (weatherStatus.equals("雪")) {
            type = Constants.WEATHER_TYPE_SNOW;
        } else if (weatherStatus.equals("雨夹雪")) {
            type = Constants.WEATHER_TYPE_SLEET;
        } else if (weatherStatus.equals("台风")) {
            type = Constants.WEATHER_TYPE_TYPHOON;
        } else if (weatherStatus.equals("沙尘暴")) {
            type = Constants.WEATHER_TYPE_SANDSTORMS;
        } else if (weatherStatus.equals("清风")) {
            type = Constants.WEATHER_TYPE_BREEZE;
        } else if (weatherStatus.equals("大风")) {
            type = Constants.WEATHER_TYPE_GALE;
        } else if (weatherStatus.equals("雾霾")) {
            type = Constants.WEATHER_TYPE_HAZE;
        } else if (weatherStatus.equals("冷")) {
            type = Constants.WEATHER_TYPE_COLD;
        } else if (weatherStatus.equals("热")) {
            type = Constants.WEATHER_TYPE_HOT;
        } else if (weatherStatus.equals("阵雨")) {
            type = Constants.WEATHER_TYPE_ZHENYU;
        } else if (weatherStatus.equals("多云转晴")) {
            type = Constants.WEATHER_TYPE_YUN;
        }


        Logger.logInfo("weatherType:" + type);
        return type;
    }


    /**
     * Maps a numeric condition code to a label using ranges that do not overlap, so branch order
     * does not change the result. For example 306 falls in 305–309 and gives "雨". Codes outside
     * every range, such as 505 or 999, give "未知".
     */
    private static String codeToweather(int code) {

        if (code == 100) {
            return "晴";
        } else if (code > 100 && code <= 103) {
            return "多云";
        } else if (code == 104) {
            return "阴";
        } else if (code >= 200 && code <= 204) {
            return "清风";
        } else if (code >= 205 && code <= 207) {
            return "大风";
        } else if (code >= 208 && code <= 213) {
            return "台风";
        } else if (code >= 300 && code <= 304) {
            return "阵雨";
        } else if (code >= 305 && code <= 309) {
            return "雨";
        } else if (code >= 310 && code <= 312) {
            return "暴雨";
        } else if (code >= 400 && code <= 403) {
            return "雪";
        } else if (code >= 404 && code <= 407) {
            return "雨夹雪";
        } else if (code >= 507 && code <= 508) {
            return "沙尘暴";
        } else if (code >= 500 && code <= 504) {
            return "雾霾";
        } else if (code == 900) {
            return "热";
        } else if (code == 901) {
            return "冷";
        } else {
            return "未知";
        }
    }
}
