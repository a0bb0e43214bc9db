/*
 * Runs whole outdoor workouts through the sport screens under Robolectric and checks the live
 * screen, the saved and uploaded record and the result screen. SportSteps helpers open the sport
 * tab, step to the next activity, feed location fixes into the running MapLocationService and idle
 * the services, while TestApp.hosts().store() holds what the server received. The steps must run
 * in order: fixes only count once SPORT_START is set after the countdown, and the pause and resume
 * decide which fixes make up the totals checked after the stop. The second test starts offline so
 * the record stays local, then restores the network and checks the connectivity broadcast uploads
 * it.
 */
package com.vallelia.dongha_ls.modules.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.domain.SportHistoryDetailDomain;
import com.google.android.gms.maps.GoogleMap;
import com.google.gson.JsonObject;
import com.vallelia.dongha_ls.AppConstants;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.sport.service.MapLocationService;
import com.vallelia.dongha_ls.modules.sport.ui.SportDetailActivity;
import com.vallelia.dongha_ls.modules.sport.ui.SportMoveActivity;
import com.vallelia.dongha_ls.modules.sport.view.DataExchangeView;
import com.vallelia.dongha_ls.util.TimeFormatUtils;
import com.vallelia.library.utils.DateUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class SportWorkoutTest {

    static {
        // Runs TestApp.hosts() once when the class loads, before any test; both tests later read
        // its store() for what was uploaded.
        TestApp.hosts();
    }

    @Test
    public void workoutFromPositionsRunsPausesResumesStopsAndIsSaved() {
        // The played clip names collect here; the list is cleared right after the stop, so the
        // subList(0, 6) check at the end sees the spoken summary first.
        List<String> clips = SportSteps.recordVoiceClips();
        SportSteps.phone(true);
        Activity main = SportSteps.sportTab("13800012001");
        main.findViewById(R.id.tv_start).performClick();
        SportMoveActivity live = SportSteps.next(main, SportMoveActivity.class);
        SportSteps.Services services = new SportSteps.Services().sync();
        // The location service must already be up before any fix is fed to it through services.get
        // below.
        assertTrue(services.isRunning(MapLocationService.class));

        // The countdown from 3, then the data page and the clock.
        assertEquals("3", SportSteps.text(live, R.id.tv_countdowm));
        assertEquals(View.INVISIBLE, live.findViewById(R.id.ll_data_model).getVisibility());
        services.idle(1500);
        // After 1.5 s of idling the countdown has not yet set SPORT_START; waitFor then polls
        // until it is set.
        assertEquals(null, SportSteps.workout().get("SPORT_START"));
        TestApp.waitFor(() -> SportSteps.workout().get("SPORT_START") != null);
        // Wall-clock start, used at the end as an upper bound for the counted total time.
        long startedAt = System.currentTimeMillis();
        assertEquals(View.GONE, live.findViewById(R.id.tv_countdowm).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.ll_data_model).getVisibility());

        // Four fixes 0.0009 degrees of latitude apart: three steps of 100.08 m.
        MapLocationService gps = services.get(MapLocationService.class);
        double lat = 48.85;
        double lng = 2.35;
        SportSteps.fix(gps, lat, lng, 5);
        // The counted fixes move at 2.5, 3 and 2 m/s: 9, 10.8 and 7.2 km/h.
        SportSteps.fix(gps, lat + 0.0009, lng, 5, 2.5f);
        // This fix passes 30 instead of 5 as its fourth argument, and the signal icon then shows
        // the partial-signal image.
        SportSteps.fix(gps, lat + 0.0018, lng, 30, 3f);
        ImageView signal = live.findViewById(R.id.iv_signal);
        assertEquals(R.mipmap.ic_signal_part, shadowOf(signal.getDrawable()).getCreatedFromResId());

        // Paused: the clock stands and a fix is not counted.
        live.findViewById(R.id.iv_pause).performClick();
        services.idle(300);
        long pausedAt = SportSteps.workout().getCountTime();
        // 0.05 degrees is about 5560 m at 111200 m per degree, so counting this fix would push the
        // distance far past the 0.30 km checked later.
        SportSteps.fix(gps, lat + 0.05, lng, 5);
        services.idle(2000);
        assertEquals(pausedAt, SportSteps.workout().getCountTime());

        live.findViewById(R.id.iv_continnue).performClick();
        services.idle(1200);
        // The first fix after the resume starts a new stretch: the way from the pause point is
        // not counted.
        SportSteps.fix(gps, lat + 0.0027, lng, 5);
        services.idle(1100);
        DataExchangeView dataView = live.findViewById(R.id.view_data);
        assertEquals("0.20", dataView.getBigLayoutData()[0]);
        // A third counted step brings the distance to 300.24 m, shown as "0.30".
        SportSteps.fix(gps, lat + 0.0036, lng, 5, 2f);
        services.idle(1100);
        // 100.08 m per 0.0009 degrees gives 111200 m per degree; 3 * 0.0009 * 111200 = 300.24,
        // truncated by the int cast to 300.
        int metres = (int) (3 * 0.0009 * SportSteps.METRES_PER_DEGREE);
        assertEquals(300, metres);
        assertEquals("0.30", dataView.getBigLayoutData()[0]);
        // The time shown follows the clock's ticks.
        TestApp.waitFor(() -> TimeFormatUtils.formatElapsedTime(SportSteps.workout().getCountTime())
                .equals(dataView.getTimeTv().getText().toString()));
        // The count time is in seconds, as the later comparison with the saved total shows; it
        // must have grown since the pause once the clock runs again.
        long seconds = SportSteps.workout().getCountTime();
        assertTrue(seconds > pausedAt);

        // Hold the stop ring: saved, uploaded, then the result screen.
        SportSteps.longPress(live.findViewById(R.id.view_progress), services);
        TestApp.waitFor(() -> live.isFinishing());
        // The wall time includes the paused stretch, so it only bounds the counted total from
        // above.
        long wallSeconds = (System.currentTimeMillis() - startedAt) / 1000;
        clips.clear();
        SportDetailActivity result = SportSteps.next(live, SportDetailActivity.class);
        services.idle(3000);
        assertEquals("0.30", SportSteps.text(result, R.id.disTv));
        String userId = TestApp.hosts().store().userId("13800012001");
        List<JsonObject> uploaded = TestApp.hosts().store().sportHistory(userId);
        assertEquals(1, uploaded.size());
        // The server gets whole metres: 300.24 m arrives as "300".
        assertEquals("300", uploaded.get(0).get("distance").getAsString());
        List<SportHistoryDetailDomain> saved = DatabaseManager.getInstance().getSportHistoryDetails(null);
        assertEquals(1, saved.size());
        assertEquals(1, (int) saved.get(0).getIsUpload());
        // The local distance is stored as a string; parsing it and casting to int gives 300.
        assertEquals(300, (int) Float.parseFloat(saved.get(0).getDistance()));
        // The fastest and slowest speeds are the fixes' own, in km/h.
        assertEquals(10.8f, saved.get(0).getMaxSpeed(), 0.01f);
        assertEquals(7.2f, saved.get(0).getMinSpeed(), 0.01f);
        // The uploaded fastest speed is a whole number: 10.8 km/h arrives as 10.
        assertEquals(10, uploaded.get(0).get("fastestSpeed").getAsInt());
        // The time counted: the clock's ticks up to the stop (it stood while paused, above).
        int total = Integer.parseInt(saved.get(0).getTotalTime());
        // The lower bound is the count read after the resume; the upper bound allows one second
        // for rounding of the wall time.
        assertTrue(total + " s", total >= seconds && total <= wallSeconds + 1);
        // The result screen shows the same total, formatted by DateUtils.formatSeconds.
        assertEquals(DateUtils.formatSeconds(total), SportSteps.text(result, R.id.secondDataTv));
        assertEquals(String.valueOf(total), uploaded.get(0).get("totalTime").getAsString());
        // The spoken summary: sport ended, total run, 0.3 km.
        assertEquals(Arrays.asList("word_end.mp3", "word_total_run.mp3", "number_zero.mp3", "unit_dot.mp3",
                "number_three.mp3", "unit_km.mp3"), clips.subList(0, 6));
        // The track on the map: a segment between each two counted points, the end marker last.
        GoogleMap map = SportSteps.map(result);
        assertEquals(2, map.getPolylines().size());
        // The last marker in the list lies at the final fix, lat + 0.0036, within 1e-6 degrees.
        assertEquals(lat + 0.0036, map.getMarkers().get(map.getMarkers().size() - 1).getPosition().latitude, 1e-6);
        // Share: the screenshot is written.
        result.findViewById(R.id.shareImage).performClick();
        // The share image is named after the uploaded record's id, under AppConstants.IMAGE_PATH.
        File shot = new File(AppConstants.IMAGE_PATH, "share_" + uploaded.get(0).get("id").getAsString() + ".jpg");
        TestApp.waitFor(shot::exists);

        // Once the workout has stopped the location service no longer runs; stopAll ends whatever
        // the helper still holds.
        assertFalse(services.isRunning(MapLocationService.class));
        services.stopAll();
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void offlineWorkoutIsKeptThenUploadedWhenOnline() {
        // Clips are recorded here but never checked.
        SportSteps.recordVoiceClips();
        SportSteps.phone(true);
        Activity main = SportSteps.sportTab("13800012002");
        String userId = TestApp.hosts().store().userId("13800012002");
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored later; setting null makes the
        // phone look offline for the whole workout.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        main.findViewById(R.id.tv_start).performClick();
        SportMoveActivity live = SportSteps.next(main, SportMoveActivity.class);
        SportSteps.Services services = new SportSteps.Services().sync();
        TestApp.waitFor(() -> SportSteps.workout().get("SPORT_START") != null);
        // An English phone counts in miles: a pace of 6'0" per km shows as 9'39" per mile.
        ((DataExchangeView) live.findViewById(R.id.view_data)).setAvgPace("6'0\"");
        // 6 min per km times 1.609344 km per mile is 9.656 min, that is 9 min 39 s per mile.
        assertTrue(SportSteps.shows(live.findViewById(R.id.view_data), "9'39\""));

        // The screen goes off during the workout: the live screen is brought back.
        SportSteps.screenOff(main);
        services.idle(200);
        assertTrue(SportSteps.opened(main, SportMoveActivity.class));

        // Locked, then unlocked by sliding the bar to the end.
        live.findViewById(R.id.iv_lock).performClick();
        // Locking sets SPORT_STATUS to 2 and swaps the pause button for the slide bar; the slide
        // back gives 1.
        assertEquals(2, SportSteps.workout().get("SPORT_STATUS"));
        assertEquals(View.VISIBLE, live.findViewById(R.id.view_slide).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.iv_pause).getVisibility());
        services.idle(300);
        // the slide bar draws, with its hint
        View screen = live.getWindow().getDecorView();
        // Drawing the decor view into an offscreen ARGB_8888 bitmap runs the slide bar's drawing
        // code and its hint; the pixels are not checked.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        SportSteps.slide(live.findViewById(R.id.rl_slide));
        services.idle(500);
        assertEquals(1, SportSteps.workout().get("SPORT_STATUS"));
        assertEquals(View.GONE, live.findViewById(R.id.view_slide).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.iv_pause).getVisibility());

        MapLocationService gps = services.get(MapLocationService.class);
        // Three fixes 0.0009 degrees apart give two steps, 200.16 m, uploaded later as "200".
        SportSteps.fix(gps, 48.85, 2.35, 5);
        SportSteps.fix(gps, 48.8509, 2.35, 5);
        SportSteps.fix(gps, 48.8518, 2.35, 5);
        services.idle(300);
        SportSteps.longPress(live.findViewById(R.id.view_progress), services);
        TestApp.waitFor(() -> live.isFinishing());
        SportSteps.next(live, SportDetailActivity.class);
        List<SportHistoryDetailDomain> saved = DatabaseManager.getInstance().getSportHistoryDetails(null);
        assertEquals(1, saved.size());
        // Offline, the record is kept with isUpload 0 and the server store stays empty.
        assertEquals(0, (int) saved.get(0).getIsUpload());
        assertTrue(TestApp.hosts().store().sportHistory(userId).isEmpty());

        // The workout is over: screen-off no longer brings the live screen back.
        SportSteps.opened(main, SportMoveActivity.class);
        SportSteps.screenOff(main);
        services.idle(200);
        assertFalse(SportSteps.opened(main, SportMoveActivity.class));

        // Online again: the waiting record is uploaded and marked.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        services.idle(2500);
        TestApp.waitFor(() -> TestApp.hosts().store().sportHistory(userId).size() == 1);
        assertEquals("200", TestApp.hosts().store().sportHistory(userId).get(0).get("distance").getAsString());
        // After the upload the same local row is marked with isUpload 1.
        TestApp.waitFor(() -> DatabaseManager.getInstance().getSportHistoryDetails(null).get(0).getIsUpload() == 1);
        services.stopAll();
    }
}
