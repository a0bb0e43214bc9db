/*
 * Walks one phone account through the app's AngleFitSdk against the server replacement:
 * verification code, registration, a failed and a good login, a profile update checked by logging
 * in again, and a day of steps recorded and recovered. Requests are callback based. answer wraps
 * each request in a ResultCallback that stores either the result or the AGException, then pumps
 * the main looper until one of them arrives. result and errorCode then cast that single answer to
 * the type each expects.
 */
package com.garmevio.odmframework.device.networkdevice;

import static org.junit.Assert.assertEquals;

import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.StepBean;
import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.SpUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's HTTP layer against the server replacement: an account's way from sign-up to data. */
@RunWith(RobolectricTestRunner.class)
public class AngleFitSdkTest {

    static {
        TestApp.hosts();
    }

    @Test
    public void registerLogInUpdateTheProfileAndGetStepsBack() {
        AngleFitSdk sdk = AngleFitSdk.getInstance();
        TestApp.call(cb -> sdk.getVerificationCode("86", "13800000401", cb));
        // The code is read from the server's store, not from a message, so the test needs no
        // phone.
        String code = TestApp.hosts().store().lastCode("13800000401");
        TestApp.call(cb -> sdk.register("86", "13800000401", "", "secret123", code, cb));

        // A wrong password must come back as error 10011; if the login succeeds instead, the cast
        // inside errorCode fails with a ClassCastException.
        assertEquals(10011, AngleFitSdkTest.<UserInfoBean>errorCode(
                cb -> sdk.logon("86", "13800000401", "", "nope12345", cb)));
        UserInfoBean user = result(cb -> sdk.logon("86", "13800000401", "", "secret123", cb));
        assertEquals("13800000401", user.getMobile());
        // The login token is saved under user_token in preferences before the calls that follow.
        SpUtils.putValue("user_token", user.getToken());

        UserInfoDomain profile = new UserInfoDomain();
        profile.setUserId(user.getId());
        profile.setHeight(175);
        profile.setWeight(68);
        profile.setYear(1992);
        profile.setMonth(3);
        profile.setDay(9);
        profile.setGender(1);
        TestApp.call(cb -> sdk.updateUserInfo(profile, 0, cb));
        // A second login returns the stored profile: the birthday fields 1992, 3 and 9 come back
        // as "1992-03-09", and gender 1 comes back as 'F'.
        UserInfoBean again = result(cb -> sdk.logon("86", "13800000401", "", "secret123", cb));
        assertEquals(175f, again.getHeight(), 0f);
        assertEquals("1992-03-09", again.getBirthday());
        assertEquals('F', again.getGender());

        // Today's date string is both the start and the end of the recovered range, so exactly the
        // one recorded day is expected back.
        String today = DateUtils.formatLongDate(DateUtils.currentDateLong());
        StepBean day = new StepBean();
        day.setUserId(user.getId());
        day.setDate(today);
        day.setSteps(8123);
        day.setDistances(5600);
        day.setCalories(310);
        TestApp.call(cb -> sdk.recordSteps(Collections.singletonList(day), cb));
        List<StepBean> back = result(cb -> sdk.recoverSteps(user.getId(), "", today, today, cb));
        assertEquals(1, back.size());
        assertEquals(8123, back.get(0).getSteps());
        assertEquals(5600, back.get(0).getDistances());
    }

    /** Sends a request and waits for its result; an error answer fails the test. */
    @SuppressWarnings("unchecked")
    private static <T> T result(Consumer<ResultCallback<T>> request) {
        Object answer = answer(request);
        // An AGException stored by answer means the server sent an error, so it becomes a test
        // failure carrying its code.
        if (answer instanceof AGException) {
            throw new AssertionError("server answered " + ((AGException) answer).getErrorCode());
        }
        return (T) answer;
    }

    /** Sends a request and waits for its error code; a result fails the test. */
    private static <T> int errorCode(Consumer<ResultCallback<T>> request) {
        return ((AGException) answer(request)).getErrorCode();
    }

    private static <T> Object answer(Consumer<ResultCallback<T>> request) {
        // One slot holds either outcome and stays null until a callback fires, which is what the
        // wait polls; a success with a null result leaves it null, so the wait ends only at its 30
        // s limit.
        AtomicReference<Object> answer = new AtomicReference<>();
        request.accept(new ResultCallback<T>() {
            @Override
            public void success(T result) {
                answer.set(result);
            }

            @Override
            public void error(AGException e) {
                answer.set(e);
            }
        });
        TestApp.waitFor(() -> answer.get() != null);
        return answer.get();
    }
}
