/*
 * Checks that the sport start screen keeps the goal and voice chosen in its dialogs. It uses
 * Chinese resources, since voice prompts exist only in Chinese. Each choice is checked where it is
 * kept: the row text, the app preferences and the workout store.
 */
package com.vallelia.dongha_ls.modules.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.sport.entity.SportDetailEntity;
import com.vallelia.dongha_ls.util.AppPrefs;
import com.vallelia.library.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The goal and voice rows of the sport start screen (voice prompts exist in Chinese only).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class SportSettingsTest {

    static {
        // Runs once on class load.
        TestApp.hosts();
    }

    @Test
    public void goalAndVoiceChoicesAreKept() {
        SportSteps.phone(true);
        Activity main = SportSteps.sportTab("13800012301");

        // Goal: the duration tab's preset, 30 minutes.
        main.findViewById(R.id.ll_sport_targe).performClick();
        TestApp.idle(300);
        SportSteps.clickInDialog(R.string.duration);
        SportSteps.clickInDialog(R.string.confirm);
        assertEquals("30" + main.getString(R.string.min), SportSteps.text(main, R.id.tv_sport_targe));
        // The preferences and the workout store hold the same goal type under different numbers, 1
        // here and 4 below.
        assertEquals(1, AppPrefs.getSportTargetType());
        assertEquals("30", AppPrefs.getSportTypeValue());
        SportDetailEntity workout = SportSteps.workout().getSportDetail();
        assertEquals(4, workout.getTargetType());
        assertEquals(30, workout.getTargetValue());

        // Voice: the female voice.
        main.findViewById(R.id.ll_sport_voice).performClick();
        TestApp.idle(300);
        SportSteps.clickInDialog(R.string.label_voice_type);
        SportSteps.clickInDialog(R.string.voice_famale);
        SportSteps.clickInDialog(R.string.confirm);
        // The voice sex is written when the inner dialog is confirmed, before the outer dialog
        // closes.
        assertEquals(1, SpUtils.getValue("SPORT_VOICE_SEX", -1));
        // The second confirm closes the outer voice dialog and updates the row text.
        SportSteps.clickInDialog(R.string.confirm);
        // The row text itself is the failure message.
        assertTrue(SportSteps.text(main, R.id.tv_sport_voice), SportSteps.text(main, R.id.tv_sport_voice)
                .startsWith(main.getString(R.string.dialog_every)));
    }
}
