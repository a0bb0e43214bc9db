// Stand-in for the app's server: the in-memory data behind StandInServer (the real backend can't be had).
package com.vallelia.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * What the server stand-in keeps: accounts, tokens, verification codes, health records, goals,
 * device config, devices, sport history, firmware and its upgrade records, feedback, and the
 * content the screens show (device pictures, articles, FAQ, lookups, agreements, pages, weather).
 * Runs seed it with the setters and read it back with the getters; getters hand out copies.
 * {@link #reset()} drops everything and seeds the defaults again.
 */
public class ServerStore {

    /** One account. Phone accounts are found by number, e-mail accounts by address. */
    static final class User {
        final String id;
        String areaCode = "";
        String mobile = "";
        String email = "";
        String password = "";
        /** The account as user/login returns it (UserInfoBean fields), without token. */
        final JsonObject profile = new JsonObject();
        JsonObject mobileInfo;
        String area;
        byte[] avatar;

        User(String id) {
            this.id = id;
        }
    }

    /** A firmware package the server offers. */
    static final class Firmware {
        String recordId;
        String firmwareId;
        int version;
        byte[] bytes;
        String notes;
        String publishTime;
    }

    /** A file part of a multipart upload. */
    public static final class UploadedFile {
        private final String field;
        private final String fileName;
        private final byte[] bytes;

        UploadedFile(String field, String fileName, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.bytes = bytes;
        }

        public String getField() {
            return field;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getBytes() {
            return bytes.clone();
        }
    }

    /** One feedback/add upload: its text fields (problemType, content, contact, ...) and files. */
    public static final class Feedback {
        private final Map<String, String> fields;
        private final List<UploadedFile> files;

        Feedback(Map<String, String> fields, List<UploadedFile> files) {
            this.fields = fields;
            this.files = files;
        }

        public String get(String field) {
            return fields.get(field);
        }

        public Map<String, String> getFields() {
            return Collections.unmodifiableMap(fields);
        }

        public List<UploadedFile> getFiles() {
            return Collections.unmodifiableList(files);
        }
    }

    final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new LinkedHashMap<>();
    /** Last code sent, by account (phone number or lower-case e-mail). */
    final Map<String, String> codes = new LinkedHashMap<>();
    /** Health records by user id, then by day (yyyy-MM-dd). */
    final Map<String, TreeMap<String, JsonObject>> steps = new LinkedHashMap<>();
    final Map<String, TreeMap<String, JsonObject>> sleeps = new LinkedHashMap<>();
    final Map<String, TreeMap<String, JsonObject>> heartRates = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> goals = new LinkedHashMap<>();
    final Map<String, JsonObject> deviceConfigs = new LinkedHashMap<>();
    /** Bands by MAC address, each with the server's "id". */
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final List<JsonObject> accessLogs = new ArrayList<>();
    /** Sport records by their server id. */
    final Map<String, JsonObject> sportHistory = new LinkedHashMap<>();
    final List<Firmware> firmware = new ArrayList<>();
    final List<JsonObject> dfuRecords = new ArrayList<>();
    int firmwareQuota = -1;
    final List<Feedback> feedback = new ArrayList<>();
    /** Device pictures (DeviceBean fields); urls without a scheme are made absolute when served. */
    final List<JsonObject> deviceImages = new ArrayList<>();
    /** Articles (CoolPlayStrategyBean fields) and their pages by id. */
    final List<JsonObject> articles = new ArrayList<>();
    final Map<String, String> articlePages = new LinkedHashMap<>();
    /** FAQ entries (QuestionBean fields) and their answers by id. */
    final List<JsonObject> faq = new ArrayList<>();
    final Map<String, String> faqAnswers = new LinkedHashMap<>();
    final JsonArray languages = new JsonArray();
    final JsonArray feedbackTypes = new JsonArray();
    final Map<Integer, String> agreements = new LinkedHashMap<>();
    /** Web pages by file name without ".html" (aboutUs, userAgreement, instruction, ...). */
    final Map<String, String> pages = new LinkedHashMap<>();
    int weatherTemp;
    int weatherHumidity;
    int weatherPm25;
    final List<int[]> forecast = new ArrayList<>();
    String lastWeatherCity;
    private long nextId = 1000;

    public ServerStore() {
        reset();
    }

    /** Drops all data and seeds the defaults the screens show. */
    public synchronized void reset() {
        users.clear();
        tokens.clear();
        codes.clear();
        steps.clear();
        sleeps.clear();
        heartRates.clear();
        goals.clear();
        deviceConfigs.clear();
        devices.clear();
        accessLogs.clear();
        sportHistory.clear();
        firmware.clear();
        dfuRecords.clear();
        firmwareQuota = -1;
        feedback.clear();
        deviceImages.clear();
        articles.clear();
        articlePages.clear();
        faq.clear();
        faqAnswers.clear();
        agreements.clear();
        pages.clear();
        lastWeatherCity = null;
        while (languages.size() > 0) {
            languages.remove(0);
        }
        while (feedbackTypes.size() > 0) {
            feedbackTypes.remove(0);
        }
        seed();
    }

    private void seed() {
        addDeviceImage("LS-B1", "LS Band 1");
        addDeviceImage("LS-B2", "LS Band 2");
        addArticle("Getting started with your band", "Charge, pair and wear it the right way.",
                "<p>Charge the band fully, open the app and bind it from the device page."
                        + " Wear it a finger's width above the wrist bone.</p>");
        addArticle("Sleep tracking", "How the band tells light sleep from deep sleep.",
                "<p>Wear the band at night. It records movement and heart rate and sorts the"
                        + " night into awake, light and deep sleep.</p>");
        addArticle("Heart rate zones", "Warm-up, fat burn, aerobic, anaerobic and limit.",
                "<p>The zones are worked out from your age. Most training time belongs in the"
                        + " fat-burn and aerobic zones.</p>");
        addFaq("How do I bind my band?", "<p>Open the device page, tap Bind and pick your band from the list.</p>");
        addFaq("Why does my band not sync?", "<p>Keep Bluetooth on and the band near the phone, then pull to refresh.</p>");
        addFaq("How do I update the firmware?", "<p>When an update is offered a red dot shows on the device page; tap it and keep the band close.</p>");
        addFaq("How is sleep measured?", "<p>From movement and heart rate during the night.</p>");
        String[][] langs = {{"zh", "Chinese"}, {"en", "English"}, {"fr", "French"}, {"de", "German"},
                {"it", "Italian"}, {"es", "Spanish"}, {"ja", "Japanese"}, {"pl", "Polish"}, {"cs", "Czech"},
                {"ro", "Romanian"}, {"lt", "Lithuanian"}, {"nl", "Dutch"}, {"sl", "Slovenian"},
                {"hu", "Hungarian"}, {"ru", "Russian"}, {"uk", "Ukrainian"}, {"sk", "Slovak"},
                {"da", "Danish"}, {"hr", "Croatian"}, {"in", "Indonesian"}, {"ko", "Korean"}};
        for (int i = 0; i < langs.length; i++) {
            languages.add(lookupItem(i + 1, langs[i][0], langs[i][1]));
        }
        String[][] types = {{"function", "Band functions"}, {"connect", "Connection and binding"},
                {"sync", "Data sync"}, {"app", "App use"}, {"other", "Other"}};
        for (int i = 0; i < types.length; i++) {
            feedbackTypes.add(lookupItem(i + 1, types[i][0], types[i][1]));
        }
        agreements.put(0, "<html><body><h3>User agreement</h3><p>By using the app you agree to these terms.</p></body></html>");
        agreements.put(1, "<html><body><h3>Privacy policy</h3><p>Your data is kept only to run the service.</p></body></html>");
        pages.put("aboutUs", "<html><body><h3>About us</h3><p>The companion app of your fitness band.</p></body></html>");
        pages.put("userAgreement", agreements.get(0));
        pages.put("instruction", "<html><body><h3>How to use the band</h3><p>Swipe to change screens, hold to go back.</p></body></html>");
        setWeather(22, 55, 35, new int[]{100, 15, 25}, new int[]{101, 14, 24}, new int[]{305, 12, 20});
    }

    private static JsonObject lookupItem(int id, String code, String name) {
        JsonObject item = new JsonObject();
        item.addProperty("itemId", id);
        item.addProperty("itemCode", code);
        item.addProperty("itemName", name);
        return item;
    }

    synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** Normalizes an account: e-mail addresses lower-case, phone numbers trimmed. */
    static String accountKey(String account) {
        String a = account == null ? "" : account.trim();
        return a.contains("@") ? a.toLowerCase(Locale.ROOT) : a;
    }

    /** The account with this phone number or e-mail address, or null. */
    synchronized User findUser(String account) {
        String key = accountKey(account);
        if (key.isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            if (key.equals(user.mobile) || key.equals(user.email)) {
                return user;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- read back

    /** The last verification code made for a phone number or e-mail address, or null. */
    public synchronized String lastCode(String account) {
        return codes.get(accountKey(account));
    }

    /** Server id of the account with this phone number or e-mail address, or null. */
    public synchronized String userId(String account) {
        User user = findUser(account);
        return user == null ? null : user.id;
    }

    /** The account's profile as login returns it (without token), or null. */
    public synchronized JsonObject profile(String userId) {
        User user = users.get(userId);
        return user == null ? null : user.profile.deepCopy();
    }

    /** Backdates the account's sign-up ("yyyy-MM-dd HH:mm:ss"), as for a user who joined earlier. */
    public synchronized void setRegistered(String account, String datetime) {
        findUser(account).profile.addProperty("createdDatetime", datetime);
    }

    /** The stored avatar picture, or null. */
    public synchronized byte[] avatar(String userId) {
        User user = users.get(userId);
        return user == null || user.avatar == null ? null : user.avatar.clone();
    }

    /** user/mobileInfo as last sent for the user, or null. */
    public synchronized JsonObject mobileInfo(String userId) {
        User user = users.get(userId);
        return user == null || user.mobileInfo == null ? null : user.mobileInfo.deepCopy();
    }

    public synchronized List<JsonObject> steps(String userId) {
        return copies(steps.get(userId) == null ? null : steps.get(userId).values());
    }

    public synchronized List<JsonObject> sleeps(String userId) {
        return copies(sleeps.get(userId) == null ? null : sleeps.get(userId).values());
    }

    public synchronized List<JsonObject> heartRates(String userId) {
        return copies(heartRates.get(userId) == null ? null : heartRates.get(userId).values());
    }

    /** Goals in the order they were set; the last one is the current goal. */
    public synchronized List<JsonObject> goals(String userId) {
        return copies(goals.get(userId));
    }

    /** {userId, updateTime, items} as last uploaded, or null. */
    public synchronized JsonObject deviceConfig(String userId) {
        JsonObject config = deviceConfigs.get(userId);
        return config == null ? null : config.deepCopy();
    }

    /** Bands sent with device/add and device/setDeviceInfo, each with the server's "id". */
    public synchronized List<JsonObject> devices() {
        return copies(devices.values());
    }

    /** The user's sport records, each with the server's "id". */
    public synchronized List<JsonObject> sportHistory(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : sportHistory.values()) {
            if (userId.equals(StandInServer.str(record, "userId"))) {
                list.add(record.deepCopy());
            }
        }
        return list;
    }

    /** Firmware upgrade records, each with its "step" (the endpoint name, e.g. "recordStep2"). */
    public synchronized List<JsonObject> dfuRecords() {
        return copies(dfuRecords);
    }

    public synchronized List<Feedback> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The city (LOCATION_POINT_KEY) of the last weather request, or null. */
    public synchronized String lastWeatherCity() {
        return lastWeatherCity;
    }

    private static List<JsonObject> copies(Iterable<JsonObject> source) {
        List<JsonObject> list = new ArrayList<>();
        if (source != null) {
            for (JsonObject object : source) {
                list.add(object.deepCopy());
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- seeding

    /**
     * Offers a firmware package: firmware/getLatest returns it to a band of this firmware id (null
     * for any band) whose version is lower; the package is served at firmware/file/{id}.zip.
     * Replaces an earlier package for the same firmware id.
     */
    public synchronized void setLatestFirmware(String firmwareId, int version, byte[] bytes, String releaseNotes) {
        for (int i = firmware.size() - 1; i >= 0; i--) {
            String id = firmware.get(i).firmwareId;
            if (id == null ? firmwareId == null : id.equals(firmwareId)) {
                firmware.remove(i);
            }
        }
        Firmware f = new Firmware();
        f.recordId = newId();
        f.firmwareId = firmwareId;
        f.version = version;
        f.bytes = bytes.clone();
        f.notes = releaseNotes;
        f.publishTime = StandInServer.now();
        firmware.add(f);
    }

    /** Downloads firmware/recordStep1 allows per band MAC address; -1 (the default) for no limit. */
    public synchronized void setFirmwareDownloadQuota(int perBand) {
        firmwareQuota = perBand;
    }

    /** Adds a band model to device/deviceImageList, with generated pictures. */
    public synchronized void addDeviceImage(String bluetoothName, String content) {
        String name = bluetoothName.toLowerCase(Locale.ROOT);
        JsonObject device = new JsonObject();
        device.addProperty("bluetoothName", bluetoothName);
        device.addProperty("content", content);
        device.addProperty("url", "img/" + name + ".png");
        device.addProperty("bindUrl", "img/" + name + "-bind.png");
        device.addProperty("searchUrl", "img/" + name + "-search.png");
        deviceImages.add(device);
    }

    public synchronized void clearDeviceImages() {
        deviceImages.clear();
    }

    /** Adds an article to article/list and its page; returns its id. */
    public synchronized String addArticle(String title, String description, String pageHtml) {
        String id = newId();
        JsonObject article = new JsonObject();
        article.addProperty("id", id);
        article.addProperty("title", title);
        article.addProperty("description", description);
        JsonObject resource = new JsonObject();
        resource.addProperty("url", "img/article-" + id + ".png");
        article.add("resourceBean", resource);
        articles.add(article);
        articlePages.put(id, "<html><body><h3>" + title + "</h3>" + pageHtml + "</body></html>");
        return id;
    }

    /** Adds a question to faq/getAll and its answer page; returns its id. */
    public synchronized String addFaq(String question, String answerHtml) {
        String id = newId();
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id);
        entry.addProperty("question", question);
        faq.add(entry);
        faqAnswers.put(id, "<html><body><h3>" + question + "</h3>" + answerHtml + "</body></html>");
        return id;
    }

    public synchronized void clearFaq() {
        faq.clear();
        faqAnswers.clear();
    }

    /**
     * Sets the weather every city gets: current temperature, humidity and PM2.5, then one
     * {conditionCode, min, max} per forecast day, today first.
     */
    public synchronized void setWeather(int temperature, int humidity, int pm25, int[]... days) {
        weatherTemp = temperature;
        weatherHumidity = humidity;
        weatherPm25 = pm25;
        forecast.clear();
        for (int[] day : days) {
            forecast.add(day.clone());
        }
    }

    /** Agreement text of user/agreement: type 0 the user agreement, 1 the privacy policy. */
    public synchronized void setAgreement(int type, String html) {
        agreements.put(type, html);
    }

    /**
     * A web page by file name without ".html": "aboutUs" and "userAgreement" (under h5/),
     * "instruction" (every instruction_N page) or "instruction_N" for one language.
     */
    public synchronized void setPage(String name, String html) {
        pages.put(name, html);
    }
}
