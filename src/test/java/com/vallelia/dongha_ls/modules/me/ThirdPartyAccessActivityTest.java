package com.vallelia.dongha_ls.modules.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.HistoryClient;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.vallelia.dongha_ls.AppConstants;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.base.BasePresenter;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.standin.band.StandInBand;

import java.io.StringReader;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesShadows.Consenting.class,
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.auth.api.signin"})
public class ThirdPartyAccessActivityTest {

    static {
        // Runs once as the class loads, ahead of every test.
        TestApp.hosts();
    }

    // Finds the first inserted set of the given type (compared by reference) and reads the field
    // of its first point. Step counts are read as int and widened; every other type is read as
    // float. If the type was never inserted it throws with the type's name, so a missing upload
    // fails clearly instead of with a null pointer.
    private static float value(List<DataSet> sets, DataType type, Field field) {
        for (DataSet set : sets) {
            if (set.getDataType() == type) {
                return type == DataType.TYPE_STEP_COUNT_DELTA
                        ? set.getDataPoints().get(0).getValue(field).asInt()
                        : set.getDataPoints().get(0).getValue(field).asFloat();
            }
        }
        throw new AssertionError("no data set of " + type);
    }

    @Test
    public void googleFitGetsTodaysBandDataAfterSignIn() {
        FragmentActivity main = MeKit.openMe("13811000071");
        StandInBand band = TestApp.bindBand();
        Calendar today = Calendar.getInstance();
        // Builds the year, month and day keys for today so the loaded day is always the current
        // one; Calendar months start at zero, hence the +1.
        String day = "\"year\":" + today.get(Calendar.YEAR) + ",\"month\":" + (today.get(Calendar.MONTH) + 1)
                + ",\"day\":" + today.get(Calendar.DAY_OF_MONTH);
        // The day totals equal the item sums: 120+300 = 420 steps, 90+230 = 320 distance and 5+12
        // = 17 calories, and these totals are what the uploads below must carry.
        band.loadHealthData(new StringReader("{\"sport\":[{" + day + ",\"totalStepCount\":420,\"totalCalory\":17,"
                + "\"totalDistance\":320,\"totalActiveTime\":6,\"items\":[{\"stepCount\":120,\"calory\":5,"
                + "\"distance\":90,\"activeTime\":2},{\"stepCount\":300,\"calory\":12,\"distance\":230,"
                + "\"activeTime\":4}]}],\"heartRate\":[{" + day + ",\"startTime\":0,\"silentHeart\":60,"
                + "\"items\":[{\"offsetMinute\":60,\"heartRaveValue\":70},{\"offsetMinute\":5,\"heartRaveValue\":75}]}]}"));
        // The sync moves the band's data into the database. The wait below needs both today's
        // sport record and at least one heart-rate item before Fit is touched.
        new BasePresenter<>().getSynchPresenter().startSynch();
        TestApp.waitFor(() -> DatabaseManager.getInstance().getSportDomain(DateUtils.currentDateLong()) != null
                && !DatabaseManager.getInstance().getHeartRateItems(DateUtils.currentDateLong()).isEmpty());

        ThirdPartyAccessActivity access = MeKit.click(main, R.id.icl_third_party, ThirdPartyAccessActivity.class);
        access.findViewById(R.id.alarm_switch).performClick();
        // The system asks for the body sensor permission and the user allows it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BODY_SENSORS);
        // The system dialog is skipped: the grant is made on the shadow application and the result
        // handler is called directly with it.
        access.onRequestPermissionsResult(134, new String[]{Manifest.permission.BODY_SENSORS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The switch state is already persisted in preferences at this point, before any sign-in.
        assertEquals(true, SpUtils.getValue(AppConstants.GoogleFitConfig.SWITCH_KEY, false));

        // The main screen starts Google sign-in; the user picks an account that grants Fit access.
        Intent signIn = shadowOf(main).getNextStartedActivityForResult().intent;
        FitnessOptions fit = FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
                .build();
        // The sign-in screen answers with the account under this extra.
        Intent answer = new Intent().putExtra("googleSignInAccount", GoogleSignIn.getAccountForExtension(main, fit));
        // Delivering RESULT_OK with the account to the main screen's pending sign-in request is
        // what starts the upload.
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, answer);
        // Six sets are expected, one for each type asserted below.
        TestApp.waitFor(() -> HistoryClient.getInsertedDataSets().size() >= 6);

        List<DataSet> sets = HistoryClient.getInsertedDataSets();
        assertEquals(420, value(sets, DataType.TYPE_STEP_COUNT_DELTA, Field.FIELD_STEPS), 0);
        assertEquals(320, value(sets, DataType.TYPE_DISTANCE_DELTA, Field.FIELD_DISTANCE), 0);
        assertEquals(17, value(sets, DataType.TYPE_CALORIES_EXPENDED, Field.FIELD_CALORIES), 0);
        // 72 is neither of the two loaded readings (70 and 75), so the upload carries a derived
        // value, not one item as loaded.
        assertEquals(72, value(sets, DataType.TYPE_HEART_RATE_BPM, Field.FIELD_BPM), 0);
        // Nothing in this test loads height or weight into the band.
        assertEquals(1.70f, value(sets, DataType.TYPE_HEIGHT, Field.FIELD_HEIGHT), 0.001f);
        assertEquals(65f, value(sets, DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT), 0.001f);
        // The upload is remembered, so the next sync sends only what the band adds after it.
        TestApp.waitFor(() -> (long) SpUtils.getValue(AppConstants.GOOGLE_FIT_LAST_SYNC_TIME, 0L) > 0);
    }
}
