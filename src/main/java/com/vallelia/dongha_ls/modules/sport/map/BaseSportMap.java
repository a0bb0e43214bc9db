/*
 * Holds a sport route as a list of LatLngBean points and drives a map view through abstract
 * drawing hooks that a subclass fills in. During a workout, addPoint appends each fix and draws it
 * live. Afterwards, drawRoute waits for mapReady, clears the map, and computes per-segment pace
 * colors and distance-marker indexes. It then calls drawSegments, addMarker and zoomToFit, and 500
 * ms later drawKmMarkers. Snapshots share a handler-based fallback that delivers a null bitmap if
 * the map never answers.
 */
package com.vallelia.dongha_ls.modules.sport.map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.vallelia.library.utils.ContextHolder;
import com.vallelia.library.utils.ThreadUtils;
import com.vallelia.dongha_ls.AppConstants;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.modules.sport.entity.SportType;
import com.vallelia.library.utils.AsyncTaskHelper;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.ScreenUtils;
import com.vallelia.library.utils.UnitUtils;
import com.garmevio.odmframework.dao.DatabaseManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseSportMap<T extends View, L> implements SnapshotCallback {
  protected static int waitTimeout = 6000;
  protected static int callbackDelay = 5000;
  protected T mapView;
  protected LatLngBean centerPoint;
  protected LatLngBean currentPoint;
  protected MapLoadedListener mapLoadedListener;

  protected SportType sportType;
  protected long startTime;
  public boolean drawingEnabled = false;
  protected int segmentLength = 1000;

  protected float zoomLevel = 17;
  protected Activity activity;
  public List<LatLngBean> pathPoints = new ArrayList<>();
  protected LatLngBean lastPoint = null;

  /**
   * Computed once when the class initializes, so ContextHolder must already hold a context when
   * the class first loads.
   */
  protected static final int lineWidth = ScreenUtils.dpToPx(ContextHolder.getContext(),3);

  protected boolean showKmMarkers = true;
  protected List<L> mapPoints = new ArrayList<L>();

  /**
   * Color resource ids indexed by colorForPace, from the highest pace band at index 0 down to the
   * lowest at index 4; getPaceColor resolves them to color values.
   */
  protected int[] levelColors =
          new int[] {
                  R.color.color_9dfe25,
                  R.color.color_d4ed10,
                  R.color.color_ffce00,
                  R.color.color_ff9c00,
                  R.color.color_ff4800
          };

  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  public void setMapView(T mapView){
    this.mapView = mapView;
    // The unit setting is cached here and later read by computeSegments.
    distanceUnit = DatabaseManager.getInstance().getUnits().dist;
  }

  /**
   * Cycling uses three bands (>=6, >=2, below), using only indexes 0, 2 and 4; other sports use
   * all five. Example: a running pace of 7.5 fails >=10 and >=8 and passes >=7, giving
   * levelColors[2]; the same value while cycling passes >=6 and gives levelColors[0].
   */
  private int colorForPace(double pace) {
    final boolean isCycling = sportType != null && sportType == SportType.CYCLING;
    if (isCycling) {
      if (pace >= 6) {
        return levelColors[0];
      } else if (pace >= 2) {
        return levelColors[2];
      } else {
        return levelColors[4];
      }
    } else {
      if (pace >= 10) {
        return levelColors[0];
      } else if (pace >= 8) {
        return levelColors[1];
      } else if (pace >= 7) {
        return levelColors[2];
      } else if (pace >= 6) {
        return levelColors[3];
      } else {
        return levelColors[4];
      }
    }
  }

  public abstract void addMarker(LatLngBean latLng, int res);

  protected abstract L toMapPoint(LatLngBean latLng);

  public interface MapLoadedListener {
    void onMapLoaded();
  }

  public abstract void updateMarker(LatLngBean latLng, int res);

  public abstract void addPathPoint(LatLngBean point);

  //在给定的屏幕大小中缩放地图以展示地图内容
  public abstract void zoomToFit();

  /**
   * 按配速颜色逐段绘制轨迹线
   */
  protected abstract void drawSegments();

  protected int distanceUnit;
  /**
   * Live-tracking entry that recenters the map, lets the subclass draw the new step, then records
   * the point. The start marker is placed only when this is the first stored point; the single
   * position marker moves on every call.
   */
  public void addPoint(LatLngBean point, boolean first) {
    moveCamera(point);
    addPathPoint(point);
    pathPoints.add(point);
    if(pathPoints.size() == 1){
      addMarker(point, R.mipmap.ic_start_point);
    }
    updateMarker(point, R.mipmap.ic_location_blue);
  }


  public void showLocation(LatLngBean latLngBean){
    updateMarker(latLngBean, R.mipmap.dialog_location);
    moveCamera(latLngBean);
  }

  public void moveToLastPoint() {
    //移动到最后一个位置
    if(pathPoints == null || pathPoints.size() == 0) return;
    LatLngBean bean = pathPoints.get(pathPoints.size() -1);
    moveCamera(bean);
  }

  public void logSportEnd() {
    FileLogUtils.writeLog("结束运动：" + pathPoints.size() + "    " + pathPoints.toString() + "\n");
  }

  protected abstract void clearMap();

  public void onStop() {

  }

  public void onStart() {

  }

  public void onDestroy() {

  }

  protected abstract void moveCamera(LatLngBean point);

  @Override
  public void onSnapshotReady2(Bitmap bitmap) {

  }

  /**
   * 将当前相机视图保存为图像。
   */
  public abstract void snapshot(SnapshotCallback callback);

  /**
   * Returns at once when there are no points. If the map is not ready, a background task polls
   * mapReady every 200 ms for up to 30 s. It re-enters this method only if the map became ready;
   * otherwise nothing is drawn and callback is never called.
   */
  public final void drawRoute(long start, final int intervalValue, final DrawCallback callback) {
    if(getPathPoints() == null || getPathPoints().size() == 0) return ;
    if(!mapReady){
      new AsyncTaskHelper(new AsyncTaskHelper.TaskCallback() {
        @Override
        public Object doInBackground(String... params) {
          long initTime = System.currentTimeMillis();
          while (!mapReady) {
            try {
              Thread.sleep(200);
              if (System.currentTimeMillis() - initTime > 30 * 1000) {
                break;
              }
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
          }
          return null;
        }

        @Override
        public void onPostExecute(Object obj) {
          if(mapReady) {
            drawRoute(start, intervalValue, callback);
          }
        }
      }).execute("");
      return;
    }
    if(mapView == null) return;
    this.interval = intervalValue;
    // Clearing first removes live-tracking polylines and markers so the replay does not draw over
    // them.
    this.clearMap();
    mapPoints.clear();
    startTime = start;
    List<LatLngBean> points = getPathPoints();
//创建并标记起始位置——用这个lat/lng在地图上添加一个标记。
    addMarker(points.get(0), R.mipmap.ic_start_point);

    // Must run before drawSegments and drawKmMarkers, which read the segmentColors and
    // kmMarkerIndexes lists it rebuilds.
    computeSegments();

    //转换为地图坐标点
    int length = points.size();
    for (int i = 0; i < length; i++) {
      LatLngBean point = points.get(i);
      mapPoints.add(toMapPoint(point));
    }

    drawSegments();

    addMarker(points.get(points.size() - 1), R.mipmap.ic_end_point);

//缩放地图以显示整条路线
    zoomToFit();

    // The callback and the km markers run 500 ms after the route is drawn, on the main thread
    // through ThreadUtils.
    ThreadUtils.runDelayed(500, () -> {
        if (callback != null) {
          callback.onRouteDrawn();
        }
        drawKmMarkers();
    });
  }
  protected int interval;

  public interface DrawCallback {
    void onRouteDrawn();
  }
  // 分段轨迹，1公里为一段
  protected List<Integer> segmentColors = new ArrayList<>();
  protected List<Integer> kmMarkerIndexes = new ArrayList<>();

  /**
   * Walks consecutive point pairs, summing step distances from MapUtils.getDistance. Each pair
   * gets the pace color of its first point, so segmentColors ends with one entry per segment. When
   * the running total passes 1000, it drops by 1000 and the pair's start index is recorded.
   * Example: steps of 400 give totals of 400, 800 and 1200, so index 2 is recorded and 200 carries
   * over.
   */
  private void computeSegments() {
    kmMarkerIndexes.clear();
    segmentColors.clear();
    int size = pathPoints.size() - 1;
    double maxLng = -Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, minLat = Double.MAX_VALUE, minLng = Double.MAX_VALUE;
    double lastKm = 0.0;
    for (int i = 0; i < size; i ++) {
      LatLngBean point = pathPoints.get(i);
      LatLngBean next = pathPoints.get(i + 1);
      double temDis = Math.abs(MapUtils.getDistance(point, next));
      // When distanceUnit is 2, each step is passed through UnitUtils.kmToMile before it is added.
      if(distanceUnit == 2) {
        temDis = UnitUtils.kmToMile((float) temDis);
      }
      lastKm += temDis;
      segmentColors.add(getPaceColor(point));
      if(lastKm > 1000) {
        lastKm = lastKm -1000;
        kmMarkerIndexes.add(i);
      }
      LatLngBean latLng = point;

      maxLat = Math.max(maxLat, latLng.getLatitude());
      maxLng = Math.max(maxLng, latLng.getLongitude());

      // minLat starts at Double.MAX_VALUE and is seeded from the point being read while it still is.
      if (minLat == Double.MAX_VALUE) {
        minLat = latLng.getLatitude();
        minLng = latLng.getLongitude();
      }
      minLat =  Math.min(minLat, latLng.getLatitude());
      minLng = Math.min(minLng, latLng.getLongitude());
    }
    // Midpoint of the box around the points read by the loop. With a single point the loop never
    // runs, both lists stay empty, and the sentinels cancel to (0, 0).
    centerPoint = new LatLngBean((maxLat + minLat)/2.0 , (maxLng + minLng)/2.0);
  }

  public abstract void drawKmMarkers();

  public abstract List<Point> toScreenPoints(List<LatLngBean> pathPoints);

  protected List<LatLngBean> getPathPoints() {
    return pathPoints;
  }

  /**
   * 保存实例状态
   */
  public void saveState(Bundle outState) {

  }

  /**
   * 恢复状态
   */
  public void restoreState(Bundle savedInstanceState) {

  }

  /**
   * Each array is read as pace, latitude and longitude at indexes 0 to 2; points are appended to
   * those already stored.
   */
  public void restorePoints(List<Double[]> datas) {
    for (Double[] data : datas) {
      LatLngBean latLngBean = new LatLngBean();
      latLngBean.setPace(data[0]);
      latLngBean.setLatitude(data[1]);
      latLngBean.setLongitude(data[2]);
      pathPoints.add(latLngBean);
    }
  }

  /**
   * The file name comes from startTime, so routes drawn with the same start time overwrite the
   * same image.
   */
  protected String getSnapshotPath() {
    File file = new File(AppConstants.SPORT_IMAGE_PATH);
    if(!file.exists()){
      file.mkdirs();
    }
    String fileName = AppConstants.SPORT_IMAGE_PATH+ "/" + startTime +".png";
    return fileName;
  }

  protected int getPaceColor(LatLngBean point) {
    return DongHaLSApplication.getInstance().getResources().getColor(colorForPace(point.getPace()));
  }

  protected boolean mapReady = false;

  /**
   * Created on the constructing thread's looper, so the map must be built on a thread that has
   * one.
   */
  private Handler handler = new Handler();

  /**
   * Hands the callback a null bitmap after callbackDelay (5000 ms). A subclass that receives a
   * real snapshot must call cancelCallbacks first, or the callback fires twice.
   */
  protected void scheduleCallback(SnapshotCallback callback) {
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (callback != null) {
          // Fall back to a null bitmap if the snapshot did not arrive in time.
          callback.onSnapshotReady2(null);
        }
      }
    }, callbackDelay);
  }

  /**
   * Removes every pending message on this handler, not just the snapshot fallback.
   */
  protected final void cancelCallbacks() {
    handler.removeCallbacksAndMessages(null);
  }
}
