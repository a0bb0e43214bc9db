package com.vallelia.ble.protocol.model;

/**
 * Weather sent to the band: today's type, temperatures, humidity and air quality, and the next
 * days' forecast.
 */
public class WeatherInfo {
    public int type;
    public int temp;
    public int max_temp;
    public int min_temp;
    public int humidity;
    public int aqi;
    public WeatherFutureInfo[] future;

    /**
     * One forecast day.
     */
    public static class WeatherFutureInfo {
        public int type;
        public int max_temp;
        public int min_temp;
    }
}
