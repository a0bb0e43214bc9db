package com.garmevio.odmframework.domain;

import java.util.List;

/**
 * Weather service answer as Gson reads it: one HeWeather5 block per requested city with its
 * status, current conditions, air quality and daily forecast. All values are text.
 */
public class WeatherDomain {

    public List<HeWeather5> HeWeather5;

    /** Weather of one city; status is "ok" when the block holds data. */
    public static class HeWeather5 {
        public String status;
        public Now now;
        public Aqi aqi;
        public List<FuturWeather> daily_forecast;
    }

    /** Current temperature and humidity. */
    public static class Now {
        public String tmp;
        public String hum;
    }

    /** Air quality of the city. */
    public static class Aqi {
        public AqiCity city;
    }

    /** City air quality values. */
    public static class AqiCity {
        public String pm25;

        public String getPm25() {
            return pm25;
        }
    }

    /** One forecast day: condition code and temperature range. */
    public static class FuturWeather {
        public Cond cond;
        public Tmp tmp;
    }

    /** Weather condition code of a forecast day. */
    public static class Cond {
        public String code_n;
    }

    /** Temperature range of a forecast day. */
    public static class Tmp {
        public String min;
        public String max;
    }
}
