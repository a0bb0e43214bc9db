/*
 * Implements the sport map with Google Maps inside the fl_googlemap container. setMapView hands
 * the container to initMap, which adds a MapFragment and waits for the asynchronous map. Until it
 * arrives, googleMap is null and drawing methods return early, except zoomToFit, which retries.
 * Live tracking draws one short polyline per addPathPoint call, while the inherited drawRoute
 * replays a stored route through drawSegments, addMarker, zoomToFit and drawKmMarkers.
 */
package com.vallelia.dongha_ls.modules.sport.map;

import android.app.FragmentManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.vallelia.library.utils.ContextHolder;
import com.vallelia.core.utils.BitmapUtils;
import com.vallelia.library.utils.ScreenUtils;
import com.vallelia.core.permission.PermissionHelper;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.PermissionUtils;
import com.vallelia.dongha_ls.R;
import com.vallelia.library.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class GoogleSportMap extends BaseSportMap {
  public GoogleMap googleMap;
  Polyline pathLine;
  PolylineOptions pathOptions;
  MarkerOptions markerOptions;
  Marker positionMarker;
  Handler handler2 = new Handler();

  public GoogleSportMap() {
    super();
    pathOptions = new PolylineOptions();
  }

  /**
   * The view must be a FrameLayout, and setActivity must already have been called, because initMap
   * uses the activity's fragment manager.
   */
  @Override
  public void setMapView(View mapView) {
    initMap((FrameLayout) mapView);
  }

  @Override
  protected Object toMapPoint(LatLngBean latLng) {
    return toLatLng(latLng);
  }

  public void initMap(FrameLayout mapView){
    super.setMapView(mapView);
    Logger.logInfo("是否支持google地图显示:" + MapUtils.isGoogleServiceAvailable(DongHaLSApplication.getInstance()));
    // Without Play services the fragment is never added and googleMap stays null, so drawRoute's
    // wait runs out after 30 s and draws nothing.
    if(!MapUtils.isGoogleServiceAvailable(ContextHolder.getContext())){
      Logger.logInfo("GooglePlayServices 不可用");
      return;
    }
    FragmentManager fragmentManager = activity.getFragmentManager();
    MapFragment mapFragment = new MapFragment();
    fragmentManager.beginTransaction().replace(R.id.fl_googlemap, mapFragment).commit();
    mapFragment.getMapAsync(new OnMapReadyCallback() {
      @Override
      public void onMapReady(GoogleMap googleMap) {
        // mapReady is set as soon as a non-null map exists; the load callback in setupMap sets it
        // again later.
        if(googleMap != null) {
          mapReady = true;
        }
        setupMap(googleMap);
      }
    });
  }

  private void setupMap(GoogleMap googleMap) {
    this.googleMap = googleMap;
    // googleMap is already stored when this returns for a missing location permission, so drawing
    // still works, but mapLoadedListener is never notified.
    if(!PermissionHelper.hasPermissions(PermissionUtils.getLocationPermissions())) return;
    this.googleMap.setMyLocationEnabled(false);
    this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    this.googleMap.setOnMapLoadedCallback(() -> {
      mapReady = true;
      if(mapLoadedListener != null){
        mapLoadedListener.onMapLoaded();
      }
    });
  }

  protected LatLng toLatLng(LatLngBean latLng) {
    return new LatLng(latLng.getLatitude(), latLng.getLongitude());
  }

  @Override
  protected void drawSegments() {
    if (googleMap == null) {
      return;
    }
    int colorBlue = DongHaLSApplication.getInstance().getResources().getColor(R.color.color_9dfe25);
    // One two-point polyline per consecutive pair of mapPoints. computeSegments leaves one color
    // per pair; if the list is shorter, the previous color, starting from color_9dfe25, is reused.
    int size = mapPoints.size() - 1;
    int myColor = colorBlue;
    for (int i = 0; i < size; i++) {
      if(segmentColors.size() > i) {
        myColor = (Integer) segmentColors.get(i);
      }
      Polyline polyline = null;
        polyline =
                googleMap.addPolyline(
                        new PolylineOptions()
                                .add((LatLng) mapPoints.get(i), (LatLng) mapPoints.get(i + 1))
                                .color(myColor)
                                .width(lineWidth));
      polyline.setJointType(JointType.ROUND);
      polyline.setStartCap(new RoundCap());
    }
  }

  @Override
  public void addMarker(LatLngBean latLng, int res) {
    if(googleMap == null) return;
    MarkerOptions options = new MarkerOptions();
    options.position(toLatLng(latLng));
    options.draggable(true);
    options.anchor(0.5f,0.5f);
    BitmapDescriptor location = BitmapDescriptorFactory.fromResource(res);
    if(location != null) {
      options.icon(location);
    }

    googleMap.addMarker(options);
  }

  @Override
  public void updateMarker(LatLngBean latLng, int res) {
    if(googleMap == null) return;
    // The first call creates the position marker with res as its icon; later calls only move it,
    // so a different res has no effect.
    if(markerOptions == null){
      markerOptions = new MarkerOptions().draggable(true).anchor(0.5f,0.5f).position(toLatLng(latLng)).icon(BitmapDescriptorFactory.fromResource(res));
      positionMarker = googleMap.addMarker(markerOptions);
    }else{
      positionMarker.setPosition(toLatLng(latLng));
    }
  }

  @Override
  public void zoomToFit() {
    // Retries every 200 ms until the map exists, with no limit on attempts.
    if(googleMap == null){
      handler2.postDelayed(new Runnable() {
        @Override
        public void run() {
          zoomToFit();
        }
      }, 200);
      return;
    }

    try {
      LatLngBounds.Builder builder = new LatLngBounds.Builder();
      List<LatLngBean> points = getPathPoints();
      for (LatLngBean p : points) {
        builder.include(new LatLng(p.getLatitude(), p.getLongitude()));
      }
      // build throws when no point was included; the catch absorbs that and leaves the camera
      // where it is.
      LatLngBounds bounds = builder.build();
      int padding =  DongHaLSApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.sw_dp_50); // offset from edges of the map in pixels
      //参数2宽，参数3高
      CameraUpdate cu =
              CameraUpdateFactory.newLatLngBounds(
                      bounds,
                      ScreenUtils.getScreenWidth(ContextHolder.getContext())
                              - padding,
                      ScreenUtils.getScreenHeight(ContextHolder.getContext())
                              -  DongHaLSApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.sw_dp_400),
                      padding);
      // The fitted area is the screen width minus the padding, by the screen height minus the
      // sw_dp_400 dimension.
      googleMap.moveCamera(cu);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private boolean cameraListenerAdded = false;
  /**
   * The listener registered on the first call copies every later camera zoom, including user
   * gestures, into zoomLevel, so later moves keep that zoom.
   */
  @Override
  public void moveCamera(LatLngBean point){
    if(googleMap == null) return;
    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(toLatLng(point), zoomLevel));
    if(!cameraListenerAdded) {
      // 当相机移动结束时调用
      googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
          zoomLevel = cameraPosition.zoom;
        }
      });
      cameraListenerAdded = true;
    }
  }

  /**
   * The first point only seeds pathOptions from the constructor with a fixed color. Each later
   * point adds a separate two-point polyline from lastPoint, colored by the new point's pace, and
   * appends that color to segmentColors, which drawRoute clears before replaying.
   */
  @Override
  public void addPathPoint(LatLngBean point) {
    if(googleMap == null) return;
    currentPoint = point;
    if (lastPoint != null) {
      segmentColors.add(getPaceColor(currentPoint));
      pathOptions =
              new PolylineOptions()
                      .add(toLatLng(lastPoint), toLatLng(currentPoint))
                      .color(getPaceColor(currentPoint))
                      .width(lineWidth);
    } else {
      pathOptions.add(toLatLng(currentPoint));
      pathOptions.color(Color.argb(255,157,254,37));
    }
    lastPoint = currentPoint;
    pathLine = googleMap.addPolyline(pathOptions);
    pathLine.setJointType(JointType.ROUND);
    pathLine.setStartCap(new RoundCap());
  }

  @Override
  protected void clearMap() {
    // drawRoute calls this only once mapReady is true, which is set only after a non-null map is
    // stored.
    googleMap.clear();
  }

  @Override
  public void snapshot(SnapshotCallback callback) {
    // Scheduled before the null check, so even without a map the callback receives null after
    // callbackDelay.
    scheduleCallback(callback);
    if(googleMap == null){
      return;
    }
    googleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
      @Override
      public void onSnapshotReady(Bitmap bitmap) {
        // Cancelling first stops the fallback from delivering a second, null result.
        cancelCallbacks();
        BitmapUtils.saveBitmap(bitmap, getSnapshotPath());
        callback.onSnapshotReady2(bitmap);
      }
    });
  }

  @Override
  public void drawKmMarkers() {
    if(googleMap == null) return;
    // Numbers the recorded indexes 1, 2, 3 in order, each on its own mutable copy of bg_sum_marker
    // so the Canvas can draw on it.
    if(showKmMarkers) {
      LatLng latLng;
      MarkerOptions options;
      Bitmap bm_source = BitmapFactory.decodeResource(ContextHolder.getContext().getResources() , R.mipmap.bg_sum_marker);
      int i = 1;
      for (Object item : kmMarkerIndexes) {
        int index = (Integer) item;
        LatLngBean startPoint = (LatLngBean) getPathPoints().get(index);
        latLng = toLatLng(startPoint);
        options = new MarkerOptions();
        options.position(latLng);
        options.draggable(true);
        options.anchor(0.5f, 0.5f);
        //2）复制原始的Bitmap，参数为可变的：true
        Bitmap bitmapCopy = bm_source.copy(Bitmap.Config.ARGB_8888, true);
        //3）创建画布
        Canvas canvas = new Canvas(bitmapCopy);
        //4）创建空画笔
        Paint paint = new Paint();
        //5)设置画笔的属性,颜色
        paint.setColor(Color.WHITE);
        //6）设置自体大小
        paint.setTextSize(bitmapCopy.getWidth() * 0.8f);
        String text = String.valueOf(i);
        //7）在画布上居中绘制文字
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float ascent = fontMetrics.ascent;//基线到文字上沿的距离(负值)
        float descent = fontMetrics.descent;//基线到文字下沿的距离
        // Example: with height 40, ascent -30 and descent 8, the baseline is (40 - 8 + 30) / 2 =
        // 31, placing the glyph box from 1 to 39.
        int baseLineY = (int) ((bitmapCopy.getHeight() - descent - ascent) / 2.0f);//基线中间点的y轴计算公式
        canvas.drawText(text, (int) ((bitmapCopy.getWidth() - paint.measureText(text)) / 2.0f), baseLineY, paint);

        options.icon(BitmapDescriptorFactory.fromBitmap(bitmapCopy));
        googleMap.addMarker(options);
        i++;
      }
    }
  }

  @Override
  public List toScreenPoints(List pathPoints) {
    // Uses the projection current at the call, so results change when the camera moves.
    if(pathPoints == null || googleMap == null) return null;
    List<Point> screenPoints = new ArrayList<>();
    Point npoint;
    for(LatLngBean point : (List<LatLngBean>) pathPoints){
      npoint = googleMap.getProjection().toScreenLocation(new LatLng(point.getLatitude(), point.getLongitude()));
      screenPoints.add(npoint);
    }
    return screenPoints;
  }

}
