/*
 * Distance and map-service helpers; distances come from a chord-based great-circle formula on a
 * sphere, in meters.
 */
package com.vallelia.dongha_ls.modules.sport.map;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtil;

public class MapUtils {

  public static double getDistance(LatLngBean point1, LatLngBean point2) {

    return computeDistance(point1, point2);
  }

  public static boolean isGoogleServiceAvailable(Context context) {
    if(context == null) return false;
    // A result of 0 is the Play services success code; any other status counts as unavailable.
    boolean available = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context)==0;
    return available;
  }

  /*
  * 将两点转换为单位球上的三维坐标，由弦长求出圆心角，
  * 再乘以地球直径得到两点间的距离（米）
  */
  public static float computeDistance (LatLngBean point1, LatLngBean point2){
    // Null points and any math failure both yield 0 instead of an error.
    if(point1 == null || point2 == null) return 0;
    double angle;

    try {
      double longitude1 = point1.getLongitude();
      double latitude1 = point1.getLatitude();
      double longitude2 = point2.getLongitude();
      double latitude2 = point2.getLatitude();

      // 经度
      double lon1 = longitude1 * 0.01745329251994329;
      // 纬度
      double lat1 = latitude1 * 0.01745329251994329;
      double lon2 = longitude2 * 0.01745329251994329;
      double lat2 = latitude2 * 0.01745329251994329;

      double sinLon1 = Math.sin(lon1);
      double sinLat1 = Math.sin(lat1);
      double cosLon1 = Math.cos(lon1);
      double cosLat1 = Math.cos(lat1);
      double sinLon2 = Math.sin(lon2);
      double sinLat2 = Math.sin(lat2);
      double cosLon2 = Math.cos(lon2);
      double cosLat2 = Math.cos(lat2);

      // 单位球上的三维坐标
      double[] v1 = new double[3];
      double[] v2 = new double[3];
      v1[0] = cosLon1 * cosLat1;
      v1[1] = cosLat1 * sinLon1;
      v1[2] = sinLat1;
      v2[0] = cosLon2 * cosLat2;
      v2[1] = cosLat2 * sinLon2;
      v2[2] = sinLat2;

      // Half the chord length is the sine of half the central angle, so asin gives half the angle
      // and the diameter factor restores the full arc. Example: from (0,0) to (0,1) the chord is
      // 0.0174531, and asin(0.0087265) = 0.0087266, which times 12742001.58 gives about 111195 m.
      angle = Math.asin(Math.sqrt((v1[0] - v2[0]) * (v1[0] - v2[0]) + (v1[1] - v2[1]) * (v1[1] - v2[1])
              + (v1[2] - v2[2]) * (v1[2] - v2[2])) / 2.0);
    } catch (Throwable e) {
      e.printStackTrace();
      return 0;
    }
    // 乘以地球直径（米）
    return (float) (angle * 1.27420015798544E07);
  }
}
