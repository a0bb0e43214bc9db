package com.vallelia.dongha_ls.util;

import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.Units;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * App-wide facts: the device type the app's band models are listed under, the app language (as
 * the server and the band number it) and the band languages, week start and voice support.
 */
public class AppUtils {

    /**
     * Device type of this app's bands: the device/deviceImageList parameter and the key of
     * the deviceConfig.json model lists.
     */
    private static final int DEVICE_TYPE = 1;

    /**
     * Band language names and ISO codes, indexed by the band's language code (Units.language).
     * The names are the ones the language screen lists and DeviceSettingsPresenter maps back.
     */
    private static final String[] LANGUAGE_NAMES = {null, "\u7b80\u4f53\u4e2d\u6587", "English",
            "Fran\u00e7ais", "Deutsch", "lingua italiana", "Espa\u00f1ol", "\u65e5\u672c\u8a9e", "Polski",
            "Czech", "Rom\u00e2nia", "Lietuva", "Nederlands", "Slovenija", "Magyar",
            "\u0440\u0443\u0441\u0441\u043a\u0438\u0439",
            "\u0423\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430", "Slovensk\u00e9ho jazyk",
            "Dansk", "Hrvatski", "Indonesia", "\ud55c\uad6d\uc5b4"};
    private static final String[] LANGUAGE_CODES = {null, "zh", "en", "fr", "de", "it", "es", "ja", "pl",
            "cs", "ro", "lt", "nl", "sl", "hu", "ru", "uk", "sk", "da", "hr", "in", "ko"};
    private static final int ENGLISH = 2;

    public static int getDeviceType() {
        return DEVICE_TYPE;
    }

    /**
     * The app language as a number (the band's language code of the phone language; English
     * when the band has no such language).
     */
    public static int getLanguage() {
        String code = Locale.getDefault().getLanguage();
        if ("id".equals(code)) {
            code = "in";
        }
        for (int i = 1; i < LANGUAGE_CODES.length; i++) {
            if (LANGUAGE_CODES[i].equals(code)) {
                return i;
            }
        }
        return ENGLISH;
    }

    /**
     * ISO code of the app language ("en", "zh", ...), as the feedback types are keyed.
     */
    public static String getLanguageCode() {
        return LANGUAGE_CODES[getLanguage()];
    }

    /**
     * Number of the tutorial page for the app language (instruction_N.html).
     */
    public static int getInstructionIndex() {
        return getLanguage();
    }

    /**
     * Position of the app language's paragraph in a multi-language text (Chinese first, then
     * English, in band language order).
     */
    public static int getRandomIndex() {
        return getLanguage() - 1;
    }

    /**
     * Name of the band's current language, or "" for a code the app does not know.
     */
    public static String getLanguageName(Units units) {
        if (units == null || units.language < 1 || units.language >= LANGUAGE_NAMES.length) {
            return "";
        }
        return LANGUAGE_NAMES[units.language];
    }

    /**
     * Languages a band can be switched to: those of its function table that the app knows; none
     * without the table.
     */
    public static List<String> getSupportLanguages(SupportFunctionInfo info) {
        List<String> names = new ArrayList<>();
        if (info == null || info.languages == null) {
            return names;
        }
        for (int i : info.languages) {
            if (i >= 1 && i < LANGUAGE_NAMES.length) {
                names.add(LANGUAGE_NAMES[i]);
            }
        }
        return names;
    }

    /**
     * True where the phone's calendar starts the week on Monday.
     */
    public static boolean isWeekStartMonday() {
        return Calendar.getInstance().getFirstDayOfWeek() == Calendar.MONDAY;
    }

    /**
     * Sport voice prompts exist in Chinese only.
     */
    public static boolean isVoiceSupported() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }
}
