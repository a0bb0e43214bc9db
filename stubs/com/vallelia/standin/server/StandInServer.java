// Stand-in for the app's server (API, web pages, firmware and picture downloads, weather): a small HTTP server on 127.0.0.1.
package com.vallelia.standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.vallelia.standin.server.ServerStore.Firmware;
import com.vallelia.standin.server.ServerStore.UploadedFile;
import com.vallelia.standin.server.ServerStore.User;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Answers the endpoints the app calls, in the shapes it parses: API calls get the
 * {resultCode, message, data} envelope (resultCode 1 = ok, otherwise one of the codes below),
 * weather gets its raw JSON, the web screens get plain HTML and downloads get stored bytes.
 * Everything comes from its {@link ServerStore}. The app reaches it when the system property
 * {@value #SERVER_PROPERTY} holds {@link #baseUrl()} before the app's URL constants load
 * ({@link #shared()} does that).
 */
public class StandInServer {

    /** System property the app reads its server address from. */
    public static final String SERVER_PROPERTY = "odm.server";

    private static final int OK = 1;
    /** Token unknown or missing where the account must be known. */
    private static final int NOT_LOGGED_IN = 10010;
    private static final int WRONG_PASSWORD = 10011;
    /** Phone number or e-mail address not well formed. */
    private static final int BAD_ACCOUNT = 10012;
    private static final int PHONE_TAKEN = 10013;
    private static final int WRONG_CODE = 10014;
    /** No verification code outstanding for the account (expired or never sent). */
    private static final int NO_CODE = 10015;
    /** Password not 6 to 20 characters (the app's own rule). */
    private static final int BAD_PASSWORD = 10016;
    private static final int UNKNOWN_PHONE = 10026;
    private static final int EMAIL_TAKEN = 10043;
    private static final int UNKNOWN_EMAIL = 10045;
    private static final int QUOTA_REACHED = 10050;
    private static final int NOT_FOUND = 10404;

    private static final String JSON = "application/json;charset=utf-8";
    private static final String HTML = "text/html;charset=utf-8";
    private static final String TEXT = "text/plain;charset=utf-8";
    private static final String PNG = "image/png";
    private static final String ZIP = "application/zip";
    /** First path segment of every address the server hands out; requests may leave it out. */
    private static final String PREFIX = "server/";
    private static final Pattern DAY = Pattern.compile("^(\\d{4})-?(\\d{1,2})-?(\\d{1,2})");

    private static StandInServer shared;

    private final ServerStore store = new ServerStore();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private HttpServer http;
    private ExecutorService executor;

    /**
     * The server of this JVM (class loader): started on a free port on first use, with
     * {@value #SERVER_PROPERTY} set to its address. The app reads the property once, so one
     * server serves every run; call {@code store().reset()} between runs.
     */
    public static synchronized StandInServer shared() {
        if (shared == null) {
            shared = new StandInServer().start();
            System.setProperty(SERVER_PROPERTY, shared.baseUrl());
        }
        return shared;
    }

    /** Starts on any free port. */
    public StandInServer start() {
        return start(0);
    }

    public synchronized StandInServer start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "server-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        // started from a daemon thread, so its dispatcher thread is one too and a run can end
        Thread starter = new Thread(http::start, "server-stand-in-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        System.out.println("[server stand-in] listening at " + baseUrl());
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public synchronized int port() {
        return http.getAddress().getPort();
    }

    /**
     * "http://127.0.0.1:PORT/server/". The path segment is needed: the app joins "/user/..." to the
     * base, and the JDK server refuses a request path that starts with "//".
     */
    private String baseUrl() {
        return "http://127.0.0.1:" + port() + "/" + PREFIX;
    }

    public ServerStore store() {
        return store;
    }

    // ---------------------------------------------------------------- plumbing

    /** One answer: HTTP status, content type, body and extra headers. */
    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply text(int status, String text) {
            return new Reply(status, TEXT, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A request: method, path without leading slash, query and form fields, body, token. */
    private static final class Req {
        final String method;
        final String path;
        final String token;
        final String range;
        final byte[] body;
        final Map<String, String> params = new LinkedHashMap<>();
        final List<UploadedFile> files = new ArrayList<>();

        Req(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            String p = exchange.getRequestURI().getPath();
            // "user/login " arrives as ".../user/login%20", "/user/checkIsRegister" after a second slash
            p = p == null ? "" : p.replaceAll("/{2,}", "/").trim();
            while (p.startsWith("/")) {
                p = p.substring(1);
            }
            path = p.startsWith(PREFIX) ? p.substring(PREFIX.length()) : p;
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            token = auth == null ? "" : auth.trim();
            range = exchange.getRequestHeaders().getFirst("Range");
            body = readAll(exchange.getRequestBody());
            // The app writes query values unencoded, so a '+' there is a plus, not a space.
            parseFields(exchange.getRequestURI().getRawQuery(), true);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
            if (lower.startsWith("application/x-www-form-urlencoded")) {
                parseFields(new String(body, StandardCharsets.UTF_8), false);
            } else if (lower.startsWith("multipart/form-data")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
                if (m.find()) {
                    parseMultipart(m.group(1));
                }
            }
        }

        private void parseFields(String encoded, boolean plusIsPlus) throws UnsupportedEncodingException {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                if (plusIsPlus) {
                    value = value.replace("+", "%2B");
                }
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }

        private void parseMultipart(String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                int headerEnd = indexOf(body, blank, start);
                int next = headerEnd < 0 ? -1 : indexOf(body, delimiter, headerEnd + 4);
                if (next < 0) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
                Matcher name = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"").matcher(headers);
                Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    if (file.find()) {
                        files.add(new UploadedFile(name.group(1), file.group(1), content));
                    } else {
                        params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        /** A query, form or multipart field; "" when absent. */
        String p(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        JsonElement json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
        }

        JsonObject obj() {
            JsonElement json = json();
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        JsonArray arr() {
            JsonElement json = json();
            return json.isJsonArray() ? json.getAsJsonArray() : new JsonArray();
        }

        UploadedFile file(String field) {
            for (UploadedFile file : files) {
                if (file.getField().equals(field)) {
                    return file;
                }
            }
            return null;
        }
    }

    private void handle(HttpExchange exchange) {
        Reply reply;
        try {
            Req req = new Req(exchange);
            synchronized (store) {
                reply = route(req);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.text(400, "Bad Request: " + e);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.text(500, "Server Error: " + e);
        }
        try {
            for (Map.Entry<String, String> header : reply.headers.entrySet()) {
                exchange.getResponseHeaders().set(header.getKey(), header.getValue());
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply.body);
            out.close();
        } catch (IOException e) {
            // the client went away (e.g. it only wanted a download's length)
        } finally {
            exchange.close();
        }
    }

    private Reply ok(JsonElement data) {
        return envelope(OK, "success", data);
    }

    private Reply fail(int code, String message) {
        return envelope(code, message, null);
    }

    private Reply envelope(int code, String message, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("resultCode", code);
        body.addProperty("message", message);
        body.add("data", data == null ? JsonNull.INSTANCE : data);
        return new Reply(200, JSON, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- routing

    private Reply route(Req r) throws IOException {
        String p = r.path;
        switch (r.method + " " + p) {
            case "POST user/login":
                return login(r);
            case "GET user/checkIsRegister":
                return checkIsRegister(r);
            case "POST messageapi/veriymsg/send":
                return issueCode(str(r.obj(), "account"));
            case "POST messageapi/veriymsg/verify": {
                String account = ServerStore.accountKey(str(r.obj(), "account"));
                Reply bad = checkCode(account, str(r.obj(), "code"), true);
                return bad != null ? bad : ok(null);
            }
            case "GET user/emailCode":
                return isEmail(r.p("email")) ? issueCode(r.p("email")) : fail(BAD_ACCOUNT, "bad e-mail address");
            case "POST user/V2/register":
                return register(r);
            case "POST user/V2/changePassword":
                return resetPassword(r);
            case "POST user/updatePassword":
                return updatePassword(r);
            case "POST user/V2/changeMobile":
                return changeAccount(r);
            case "POST user/V2/bindUserMobileAndPassword":
                return bindAccount(r);
            case "POST user/update":
                return updateProfile(r);
            case "POST user/mobileInfo":
            case "POST user/areaInfo":
                return phoneInfo(r);
            case "GET user/agreement": {
                String html = store.agreements.get(toInt(r.p("type")));
                if (html == null) {
                    return fail(NOT_FOUND, "no such agreement");
                }
                JsonObject agreement = new JsonObject();
                agreement.addProperty("content", html);
                return ok(agreement);
            }
            case "POST fileUpload/uploadAvatar":
                return uploadAvatar(r);
            case "POST goalSetting/add":
                return addGoal(r);
            case "POST goalSetting/getLastGoal": {
                List<JsonObject> goals = store.goals.get(r.p("userId"));
                return ok(goals == null || goals.isEmpty() ? null : goals.get(goals.size() - 1).deepCopy());
            }
            case "POST goalSetting/getGoalByUserIdAndDate":
                return goalDays(r, store.steps, "steps", "stepNumber", 8000);
            case "POST goalSetting/getGoalSleepByUserIdAndDate":
                return goalDays(r, store.sleeps, "totalMinutes", "sleepTime", 480);
            case "POST goalSetting/getGoalHeartRateByUserIdAndDate":
                return goalDays(r, store.heartRates, null, null, 1);
            case "POST ls/index":
                return mainData(r);
            case "POST sport/recordSteps":
                return record(r, store.steps);
            case "POST sleep/recordSleeps":
                return record(r, store.sleeps);
            case "POST heartrate/recordHeartRates":
                return record(r, store.heartRates);
            case "GET sport/recoverSteps":
                return recover(r, store.steps);
            case "GET sleep/recoverSleeps":
                return recover(r, store.sleeps);
            case "GET heartrate/recoverHeartRates":
                return recover(r, store.heartRates);
            case "POST deviceConfig/update":
                return updateDeviceConfig(r);
            case "POST deviceConfig/getByUserId": {
                JsonObject config = store.deviceConfigs.get(r.p("userId"));
                return ok(config == null ? null : config.deepCopy());
            }
            case "POST device/add":
            case "POST device/setDeviceInfo":
                return addDevices(r);
            case "GET device/getIdByMac": {
                JsonObject device = store.devices.get(r.p("mac").trim());
                return ok(device == null ? null : device.get("id"));
            }
            case "POST accessLog/add":
                for (JsonElement log : r.arr()) {
                    store.accessLogs.add(log.getAsJsonObject().deepCopy());
                }
                return ok(null);
            case "GET device/deviceImageList":
                return deviceImages(r);
            case "POST firmware/getLatest": {
                JsonObject req = r.obj();
                Firmware f = firmwareFor(str(req, "firmwareId"));
                return ok(f != null && f.version > toInt(str(req, "version")) ? firmwareJson(f) : null);
            }
            case "POST firmware/getLatestByFirmwareId": {
                Firmware f = firmwareFor(r.p("firmwareId"));
                return ok(f == null ? null : firmwareJson(f));
            }
            case "POST firmware/recordStep1":
            case "POST firmware/recordStep1WithoutLimit":
            case "POST firmware/recordStep2":
            case "POST firmware/recordStep3":
            case "POST firmware/recordStep4":
                return dfuRecord(r, p.substring("firmware/".length()));
            case "POST article/list":
                return articles(r);
            case "POST faq/getAll": {
                JsonArray list = new JsonArray();
                for (JsonObject entry : store.faq) {
                    list.add(entry.deepCopy());
                }
                return ok(list);
            }
            case "POST feedback/add":
                store.feedback.add(new ServerStore.Feedback(new LinkedHashMap<>(r.params), new ArrayList<>(r.files)));
                return ok(null);
            case "GET lookup/itemList/code/LANG_TYPE":
                return ok(lookup(store.languages));
            case "POST sportsHistory/summary3":
                return ok(summary(r.p("userId"), Math.max(1, toInt(r.p("pageNumber"))), toInt(r.p("pageSize"))));
            case "POST sportsHistory/singleAdd":
                return addSport(r, r.obj());
            case "POST sportsHistory/batchAdd": {
                JsonArray ids = new JsonArray();
                for (JsonElement record : r.arr()) {
                    Reply bad = checkSportOwner(r, record.getAsJsonObject());
                    if (bad != null) {
                        return bad;
                    }
                }
                for (JsonElement record : r.arr()) {
                    ids.add(idObject(saveSport(r, record.getAsJsonObject())));
                }
                return ok(ids);
            }
            case "POST sportsHistory/getById": {
                JsonObject record = store.sportHistory.get(r.p("id"));
                return record == null ? fail(NOT_FOUND, "no such record") : ok(record.deepCopy());
            }
            case "GET v5/weather":
                return weather(r);
            default:
                break;
        }
        if (r.method.equals("DELETE") && p.startsWith("sportsHistory/")) {
            JsonObject record = store.sportHistory.remove(p.substring("sportsHistory/".length()));
            return record == null ? fail(NOT_FOUND, "no such record") : ok(summary(str(record, "userId"), 1, 500));
        }
        if (r.method.equals("GET")) {
            if (p.startsWith("lookup/itemList/code/FEEDBACK_TYPE/")) {
                int language = toInt(p.substring("lookup/itemList/code/FEEDBACK_TYPE/".length()));
                boolean known = language >= 1 && language <= store.languages.size();
                return ok(lookup(known ? store.feedbackTypes : new JsonArray()));
            }
            if (p.startsWith("firmware/file/")) {
                String id = p.substring("firmware/file/".length()).replaceAll("\\.zip$", "");
                for (Firmware f : store.firmware) {
                    if (f.recordId.equals(id)) {
                        return download(f.bytes, r.range);
                    }
                }
                return Reply.text(404, "Not Found");
            }
            if (p.startsWith("avatar/")) {
                User user = store.users.get(p.substring("avatar/".length()).replaceAll("\\.png$", ""));
                return user == null || user.avatar == null ? Reply.text(404, "Not Found") : new Reply(200, PNG, user.avatar);
            }
            if (p.startsWith("img/") && p.endsWith(".png")) {
                return new Reply(200, PNG, picture(p));
            }
            if (p.endsWith(".html")) {
                return page(r);
            }
        }
        System.out.println("[server stand-in] no such endpoint: " + r.method + " " + p);
        return Reply.text(404, "Not Found");
    }

    // ---------------------------------------------------------------- accounts

    private static boolean isEmail(String account) {
        return account != null && account.contains("@");
    }

    /** The account a request names: the e-mail address when one is given, else the phone number. */
    private static String account(Req r) {
        String email = r.p("email").trim();
        return ServerStore.accountKey(email.isEmpty() ? r.p("mobile") : email);
    }

    private Reply checkFormat(String account) {
        boolean valid = isEmail(account) ? account.matches("[^@\\s]+@[^@\\s]+") : account.matches("\\d{5,15}");
        return valid ? null : fail(BAD_ACCOUNT, "bad phone number or e-mail address: " + account);
    }

    private Reply checkPassword(String password) {
        return password.length() >= 6 && password.length() <= 20 ? null
                : fail(BAD_PASSWORD, "password must be 6 to 20 characters");
    }

    private Reply taken(String account) {
        return fail(isEmail(account) ? EMAIL_TAKEN : PHONE_TAKEN, account + " is already registered");
    }

    private Reply unknown(String account) {
        return fail(isEmail(account) ? UNKNOWN_EMAIL : UNKNOWN_PHONE, account + " is not registered");
    }

    /** Makes a fresh random code for the account and logs it (no SMS or mail is sent). */
    private Reply issueCode(String account) {
        String key = ServerStore.accountKey(account);
        Reply bad = checkFormat(key);
        if (bad != null) {
            return bad;
        }
        // Four digits: the app's code field takes four.
        String code = String.format(Locale.ROOT, "%04d", store.random.nextInt(10000));
        store.codes.put(key, code);
        System.out.println("[server stand-in] verification code for " + key + ": " + code);
        return ok(null);
    }

    /**
     * Checks a code against the last one sent to the account. An empty code passes where it is not
     * required (the app checked it with the SMS SDK); a used code is removed by the caller.
     */
    private Reply checkCode(String account, String code, boolean required) {
        if (code == null || code.trim().isEmpty()) {
            return required ? fail(WRONG_CODE, "verification code missing") : null;
        }
        String expected = store.codes.get(account);
        if (expected == null) {
            return fail(NO_CODE, "no verification code was sent to " + account);
        }
        return expected.equals(code.trim()) ? null : fail(WRONG_CODE, "wrong verification code");
    }

    private User tokenUser(Req r) {
        String userId = store.tokens.get(r.token);
        return userId == null ? null : store.users.get(userId);
    }

    /** The user a request names by id, or the token's user when it names none. */
    private User userOf(Req r, String userId) {
        return userId == null || userId.trim().isEmpty() ? tokenUser(r) : store.users.get(userId.trim());
    }

    /** A new token for the user and the account as login returns it. */
    private JsonObject session(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, user.id);
        JsonObject info = user.profile.deepCopy();
        info.addProperty("token", token);
        return info;
    }

    private static void setAccount(User user, String account, String areaCode) {
        if (isEmail(account)) {
            user.email = account;
            user.profile.addProperty("email", account);
        } else {
            user.mobile = account;
            user.areaCode = areaCode.replaceAll("\\D", "");
            user.profile.addProperty("mobile", account);
        }
    }

    private Reply login(Req r) {
        String account = account(r);
        User user = store.findUser(account);
        if (user == null) {
            return unknown(account);
        }
        if (!user.password.equals(r.p("password"))) {
            return fail(WRONG_PASSWORD, "wrong password");
        }
        return ok(session(user));
    }

    private Reply checkIsRegister(Req r) {
        String account = account(r);
        Reply bad = checkFormat(account);
        if (bad != null) {
            return bad;
        }
        return store.findUser(account) != null ? taken(account) : ok(null);
    }

    private Reply register(Req r) {
        String account = account(r);
        Reply bad = checkFormat(account);
        if (bad == null && store.findUser(account) != null) {
            bad = taken(account);
        }
        if (bad == null) {
            bad = checkPassword(r.p("password"));
        }
        if (bad == null) {
            bad = checkCode(account, r.p("code"), true);
        }
        if (bad != null) {
            return bad;
        }
        store.codes.remove(account);
        User user = new User(store.newId());
        user.password = r.p("password");
        user.profile.addProperty("id", user.id);
        user.profile.addProperty("createdDatetime", now());
        setAccount(user, account, r.p("mobileAreaCode"));
        store.users.put(user.id, user);
        return ok(session(user));
    }

    /** Forgotten password: a new one for the account, with the code sent to it. */
    private Reply resetPassword(Req r) {
        String account = account(r);
        User user = store.findUser(account);
        Reply bad = user == null ? unknown(account) : checkPassword(r.p("password"));
        if (bad == null) {
            bad = checkCode(account, r.p("code"), false);
        }
        if (bad != null) {
            return bad;
        }
        store.codes.remove(account);
        user.password = r.p("password");
        return ok(null);
    }

    private Reply updatePassword(Req r) {
        User user = tokenUser(r);
        if (user == null) {
            return fail(NOT_LOGGED_IN, "not logged in");
        }
        if (!user.password.equals(r.p("oldPassword"))) {
            return fail(WRONG_PASSWORD, "wrong password");
        }
        Reply bad = checkPassword(r.p("newPassword"));
        if (bad != null) {
            return bad;
        }
        user.password = r.p("newPassword");
        return ok(null);
    }

    /** Moves the logged-in account to a new phone number or e-mail address. */
    private Reply changeAccount(Req r) {
        User user = tokenUser(r);
        if (user == null) {
            return fail(NOT_LOGGED_IN, "not logged in");
        }
        String account = account(r);
        Reply bad = checkFormat(account);
        User holder = store.findUser(account);
        if (bad == null && holder != null && holder != user) {
            bad = taken(account);
        }
        if (bad == null) {
            bad = checkCode(account, r.p("code"), true);
        }
        if (bad != null) {
            return bad;
        }
        store.codes.remove(account);
        setAccount(user, account, r.p("mobileAreaCode"));
        return ok(null);
    }

    /** Gives an account (e.g. one made by a third-party login) a phone number or e-mail and password. */
    private Reply bindAccount(Req r) {
        User user = store.users.get(r.p("userId"));
        String account = account(r);
        if (user == null) {
            return fail(UNKNOWN_PHONE, "no such user");
        }
        Reply bad = checkFormat(account);
        User holder = store.findUser(account);
        if (bad == null && holder != null && holder != user) {
            bad = taken(account);
        }
        if (bad == null && !r.p("password").isEmpty()) {
            bad = checkPassword(r.p("password"));
        }
        if (bad == null) {
            bad = checkCode(account, r.p("code"), false);
        }
        if (bad != null) {
            return bad;
        }
        store.codes.remove(account);
        setAccount(user, account, r.p("mobileAreaCode"));
        if (!r.p("password").isEmpty()) {
            user.password = r.p("password");
        }
        return ok(session(user));
    }

    private Reply updateProfile(Req r) {
        JsonObject changes = r.obj();
        String userId = r.p("userId").isEmpty() ? str(changes, "id") : r.p("userId");
        User user = userOf(r, userId);
        if (user == null) {
            return fail(NOT_LOGGED_IN, "no such user");
        }
        for (String field : new String[]{"showName", "height", "weight", "birthday", "gender"}) {
            JsonElement value = changes.get(field);
            if (value != null && !value.isJsonNull()) {
                user.profile.add(field, value.deepCopy());
            }
        }
        return ok(user.profile.deepCopy());
    }

    /** user/mobileInfo ({brand, os, version, userId}) and user/areaInfo ({area, userId}). */
    private Reply phoneInfo(Req r) {
        JsonObject info = r.obj();
        User user = userOf(r, str(info, "userId"));
        if (user == null) {
            return fail(NOT_LOGGED_IN, "no such user");
        }
        if (r.path.endsWith("areaInfo")) {
            user.area = str(info, "area");
        } else {
            user.mobileInfo = info.deepCopy();
        }
        return ok(null);
    }

    private Reply uploadAvatar(Req r) {
        User user = userOf(r, r.p("userId"));
        UploadedFile file = r.file("file");
        if (user == null) {
            return fail(NOT_LOGGED_IN, "no such user");
        }
        if (file == null) {
            return Reply.text(400, "Bad Request: no file");
        }
        user.avatar = file.getBytes();
        // a new address per upload, so picture caches don't keep the old one
        String url = baseUrl() + "avatar/" + user.id + ".png?v=" + store.newId();
        user.profile.addProperty("image", url);
        return ok(new JsonPrimitive(url));
    }

    // ---------------------------------------------------------------- goals and health records

    private Reply addGoal(Req r) {
        JsonObject goal = r.obj().deepCopy();
        User user = userOf(r, str(goal, "userId"));
        if (user == null) {
            return fail(NOT_LOGGED_IN, "no such user");
        }
        goal.addProperty("userId", user.id);
        List<JsonObject> goals = store.goals.get(user.id);
        if (goals == null) {
            goals = new ArrayList<>();
            store.goals.put(user.id, goals);
        }
        goals.add(goal);
        return ok(null);
    }

    /**
     * Per day with a record in [startDate, endDate]: {dateTime, status}, status being the share of
     * the goal reached (at most 1), or 1 for a day with heart-rate data.
     */
    private Reply goalDays(Req r, Map<String, TreeMap<String, JsonObject>> table, String valueField,
                           String goalField, int defaultGoal) {
        String userId = r.p("userId");
        List<JsonObject> goals = store.goals.get(userId);
        double target = defaultGoal;
        if (goalField != null && goals != null && !goals.isEmpty()) {
            double set = toDouble(str(goals.get(goals.size() - 1), goalField));
            target = set > 0 ? set : defaultGoal;
        }
        JsonArray days = new JsonArray();
        for (JsonObject record : inRange(table.get(userId), day(r.p("startDate")), day(r.p("endDate")))) {
            JsonObject status = new JsonObject();
            status.addProperty("dateTime", str(record, "date"));
            status.addProperty("status", valueField == null ? 1.0 : Math.min(1.0, toDouble(str(record, valueField)) / target));
            days.add(status);
        }
        return ok(days);
    }

    private static List<JsonObject> inRange(TreeMap<String, JsonObject> records, String from, String to) {
        List<JsonObject> list = new ArrayList<>();
        if (records != null) {
            for (Map.Entry<String, JsonObject> entry : records.entrySet()) {
                if ((from == null || entry.getKey().compareTo(from) >= 0) && (to == null || entry.getKey().compareTo(to) <= 0)) {
                    list.add(entry.getValue().deepCopy());
                }
            }
        }
        return list;
    }

    /** Stores a list of day records (steps, sleep or heart rate); a day sent again replaces the old one. */
    private Reply record(Req r, Map<String, TreeMap<String, JsonObject>> table) {
        JsonArray list = r.arr();
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : list) {
            JsonObject record = element.getAsJsonObject().deepCopy();
            User user = userOf(r, str(record, "userId"));
            String date = day(str(record, "date"));
            if (user == null) {
                return fail(NOT_LOGGED_IN, "no such user");
            }
            if (date == null) {
                return Reply.text(400, "Bad Request: bad date " + str(record, "date"));
            }
            record.addProperty("userId", user.id);
            record.addProperty("date", date);
            records.add(record);
        }
        for (JsonObject record : records) {
            TreeMap<String, JsonObject> days = table.get(str(record, "userId"));
            if (days == null) {
                days = new TreeMap<>();
                table.put(str(record, "userId"), days);
            }
            days.put(str(record, "date"), record);
        }
        return ok(null);
    }

    private Reply recover(Req r, Map<String, TreeMap<String, JsonObject>> table) {
        User user = userOf(r, r.p("userId"));
        JsonArray list = new JsonArray();
        if (user != null) {
            for (JsonObject record : inRange(table.get(user.id), day(r.p("fromDate")), day(r.p("endDate")))) {
                list.add(record);
            }
        }
        return ok(list);
    }

    private static JsonObject latest(TreeMap<String, JsonObject> records, String date) {
        Map.Entry<String, JsonObject> entry = records == null ? null : records.floorEntry(date);
        return entry == null ? null : entry.getValue();
    }

    /**
     * The home cards from the token user's latest records up to dateStr, in the form the app
     * builds them from its own database; no data when there are no records.
     */
    private Reply mainData(Req r) {
        User user = tokenUser(r);
        if (user == null) {
            return fail(NOT_LOGGED_IN, "not logged in");
        }
        String date = day(r.p("dateStr"));
        date = date == null ? now().substring(0, 10) : date;
        JsonObject step = latest(store.steps.get(user.id), date);
        JsonObject sleep = latest(store.sleeps.get(user.id), date);
        JsonObject heart = latest(store.heartRates.get(user.id), date);
        if (step == null && sleep == null && heart == null) {
            return ok(null);
        }
        JsonObject data = new JsonObject();
        if (step != null) {
            JsonObject vo = card(step, "steps");
            vo.addProperty("steps", str(step, "steps"));
            vo.addProperty("calories", str(step, "calories"));
            vo.addProperty("distances", str(step, "distances"));
            vo.addProperty("totalSeconds", str(step, "totalSeconds"));
            // items: {"slot":[steps, calories, distance, active time, 0]} for 96 quarter hours
            JsonArray slots = new JsonArray();
            boolean any = false;
            JsonObject items = parseObject(str(step, "items"));
            for (int i = 0; i < 96; i++) {
                JsonElement slot = items.get(String.valueOf(i));
                int value = slot != null && slot.isJsonArray() && slot.getAsJsonArray().size() > 0
                        ? slot.getAsJsonArray().get(0).getAsInt() : 0;
                any |= value != 0;
                slots.add(value);
            }
            if (any) {
                vo.add("stepItems", slots);
            }
            data.add("sportVo", vo);
        }
        if (sleep != null) {
            // lastItems: the night's [minutes, stage] pairs, which the app parses itself; the
            // night's start and end as HH:mm from its end minute and length
            JsonObject vo = card(sleep, "totalMinutes");
            vo.addProperty("lastItems", parseArray(str(sleep, "items")).toString());
            int end = toInt(str(sleep, "endedDatetime"));
            int start = ((end - toInt(str(sleep, "totalMinutes"))) % 1440 + 1440) % 1440;
            vo.addProperty("startTime", String.format(Locale.ROOT, "%02d:%02d", start / 60, start % 60));
            vo.addProperty("endTime", String.format(Locale.ROOT, "%02d:%02d", end / 60, end % 60));
            data.add("sleepVo", vo);
        }
        if (heart != null) {
            JsonObject vo = card(heart, "silentHeartRate");
            // the first pair only marks the start minute (HeartDataVO skips its value), the
            // readings follow as offsets
            JsonArray pairs = parseArray(str(heart, "items"));
            if (pairs.size() > 0) {
                JsonArray marked = parseArray("[[" + toInt(str(heart, "itemsStartTime")) + ",0]]");
                marked.addAll(pairs);
                vo.addProperty("lastItems", marked.toString());
            }
            data.add("heartRateVo", vo);
        }
        return ok(data);
    }

    private static JsonObject card(JsonObject record, String valueField) {
        JsonObject vo = new JsonObject();
        vo.addProperty("lastDate", str(record, "date"));
        vo.addProperty("lastValue", str(record, valueField));
        vo.addProperty("maxValue", str(record, valueField));
        return vo;
    }

    private Reply updateDeviceConfig(Req r) {
        JsonObject body = r.obj();
        User user = userOf(r, str(body, "userId"));
        if (user == null) {
            return fail(NOT_LOGGED_IN, "no such user");
        }
        JsonObject config = new JsonObject();
        config.addProperty("userId", user.id);
        config.addProperty("updateTime", now());
        config.addProperty("items", str(body, "items"));
        store.deviceConfigs.put(user.id, config);
        return ok(null);
    }

    // ---------------------------------------------------------------- devices and firmware

    /** device/add and device/setDeviceInfo: bands by MAC address, each given a server id once. */
    private Reply addDevices(Req r) {
        for (JsonElement element : r.arr()) {
            JsonObject device = element.getAsJsonObject().deepCopy();
            String mac = str(device, "macAddress").trim();
            JsonObject known = store.devices.get(mac);
            device.addProperty("id", known == null ? store.newId() : str(known, "id"));
            store.devices.put(mac, device);
        }
        return ok(null);
    }

    private Reply deviceImages(Req r) {
        int size = toInt(r.p("pageSize"));
        JsonObject page = new JsonObject();
        page.add("list", slice(store.deviceImages, Math.max(1, toInt(r.p("pageNum"))), size <= 0 ? 100 : size,
                "url", "bindUrl", "searchUrl"));
        page.addProperty("total", store.deviceImages.size());
        return ok(page);
    }

    /** The package for this firmware id, else the one offered to any band. */
    private Firmware firmwareFor(String firmwareId) {
        Firmware any = null;
        for (Firmware f : store.firmware) {
            if (f.firmwareId == null) {
                any = f;
            } else if (f.firmwareId.equals(firmwareId)) {
                return f;
            }
        }
        return any;
    }

    private JsonObject firmwareJson(Firmware f) {
        JsonObject json = new JsonObject();
        json.addProperty("id", f.recordId);
        json.addProperty("version", f.version);
        json.addProperty("url", baseUrl() + "firmware/file/" + f.recordId + ".zip");
        json.addProperty("publishTime", f.publishTime);
        JsonArray notes = new JsonArray();
        JsonObject note = new JsonObject();
        note.addProperty("content", f.notes == null ? "" : f.notes);
        notes.add(note);
        json.add("firmwareDescLangs", notes);
        return json;
    }

    /** Keeps an upgrade record; recordStep1 counts against the per-band download quota. */
    private Reply dfuRecord(Req r, String step) {
        JsonObject record = r.obj().deepCopy();
        if (step.equals("recordStep1") && store.firmwareQuota >= 0) {
            int used = 0;
            for (JsonObject earlier : store.dfuRecords) {
                if (str(earlier, "step").equals(step) && str(earlier, "mac").equals(str(record, "mac"))) {
                    used++;
                }
            }
            if (used >= store.firmwareQuota) {
                return fail(QUOTA_REACHED, "firmware download quota reached");
            }
        }
        record.addProperty("step", step);
        store.dfuRecords.add(record);
        return ok(null);
    }

    /** The bytes, or the part a "Range: bytes=a-b" header asks for. */
    private static Reply download(byte[] bytes, String range) {
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range.trim());
        if (m == null || !m.matches()) {
            Reply reply = new Reply(200, ZIP, bytes);
            reply.headers.put("Accept-Ranges", "bytes");
            return reply;
        }
        long start = Long.parseLong(m.group(1));
        long end = m.group(2).isEmpty() ? bytes.length - 1 : Math.min(Long.parseLong(m.group(2)), bytes.length - 1);
        if (start > end) {
            Reply reply = Reply.text(416, "Range Not Satisfiable");
            reply.headers.put("Content-Range", "bytes */" + bytes.length);
            return reply;
        }
        Reply reply = new Reply(206, ZIP, Arrays.copyOfRange(bytes, (int) start, (int) end + 1));
        reply.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length);
        return reply;
    }

    // ---------------------------------------------------------------- content

    private Reply articles(Req r) {
        int size = toInt(r.p("pageSize"));
        JsonObject page = new JsonObject();
        // pageNum counts from 0, as the app's first request does
        page.add("content", slice(store.articles, Math.max(0, toInt(r.p("pageNum"))) + 1, size <= 0 ? 10 : size));
        page.addProperty("totalElements", store.articles.size());
        return ok(page);
    }

    /** One page of entries, with relative picture addresses made absolute. */
    private JsonArray slice(List<JsonObject> all, int page, int size, String... urlFields) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            JsonObject entry = all.get(i).deepCopy();
            JsonObject resource = entry.getAsJsonObject("resourceBean");
            if (resource != null) {
                resource.addProperty("url", absolute(str(resource, "url")));
            }
            for (String field : urlFields) {
                if (entry.has(field)) {
                    entry.addProperty(field, absolute(str(entry, field)));
                }
            }
            list.add(entry);
        }
        return list;
    }

    private String absolute(String url) {
        return url.isEmpty() || url.startsWith("http") ? url : baseUrl() + url;
    }

    private static JsonObject lookup(JsonArray items) {
        JsonObject lookup = new JsonObject();
        lookup.add("lookupItems", items.deepCopy());
        return lookup;
    }

    /** The plain pages the web screens open. */
    private Reply page(Req r) {
        String p = r.path;
        String name = p.substring(p.lastIndexOf('/') + 1).replaceAll("\\.html$", "");
        String html = null;
        if (p.equals("ls/articleDetail.html")) {
            html = store.articlePages.get(r.p("articleId"));
        } else if (p.equals("ls/problemDetail.html")) {
            html = store.faqAnswers.get(r.p("id"));
        } else if (p.startsWith("h5/") || p.startsWith("instruction/")) {
            html = store.pages.get(name);
            if (html == null && p.startsWith("instruction/") && name.contains("_")) {
                html = store.pages.get(name.substring(0, name.indexOf('_')));
            }
        }
        if (html == null) {
            return new Reply(404, HTML, "<html><body><p>Page not found</p></body></html>".getBytes(StandardCharsets.UTF_8));
        }
        return new Reply(200, HTML, html.getBytes(StandardCharsets.UTF_8));
    }

    /** A plain picture whose colour follows its name. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0x7f7f7f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The weather service's answer (HeWeather5 form) from the stored weather. */
    private Reply weather(Req r) {
        store.lastWeatherCity = r.p("city");
        JsonObject block = new JsonObject();
        block.addProperty("status", "ok");
        JsonObject current = new JsonObject();
        current.addProperty("tmp", String.valueOf(store.weatherTemp));
        current.addProperty("hum", String.valueOf(store.weatherHumidity));
        block.add("now", current);
        JsonObject city = new JsonObject();
        city.addProperty("pm25", String.valueOf(store.weatherPm25));
        JsonObject aqi = new JsonObject();
        aqi.add("city", city);
        block.add("aqi", aqi);
        JsonArray days = new JsonArray();
        for (int[] day : store.forecast) {
            JsonObject cond = new JsonObject();
            cond.addProperty("code_n", String.valueOf(day[0]));
            JsonObject tmp = new JsonObject();
            tmp.addProperty("min", String.valueOf(day[1]));
            tmp.addProperty("max", String.valueOf(day[2]));
            JsonObject forecast = new JsonObject();
            forecast.add("cond", cond);
            forecast.add("tmp", tmp);
            days.add(forecast);
        }
        block.add("daily_forecast", days);
        JsonArray blocks = new JsonArray();
        blocks.add(block);
        JsonObject body = new JsonObject();
        body.add("HeWeather5", blocks);
        return new Reply(200, JSON, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- sport history

    private Reply checkSportOwner(Req r, JsonObject record) {
        return userOf(r, str(record, "userId")) == null ? fail(NOT_LOGGED_IN, "no such user") : null;
    }

    private Reply addSport(Req r, JsonObject record) {
        Reply bad = checkSportOwner(r, record);
        return bad != null ? bad : ok(idObject(saveSport(r, record)));
    }

    private static JsonObject idObject(String id) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        return json;
    }

    /** Stores a sport record; the same record (user and dataId) sent again keeps its id. */
    private String saveSport(Req r, JsonObject source) {
        JsonObject record = source.deepCopy();
        String userId = userOf(r, str(record, "userId")).id;
        record.addProperty("userId", userId);
        String date = day(str(record, "date"));
        if (date != null) {
            record.addProperty("date", date);
        }
        String id = null;
        for (JsonObject earlier : store.sportHistory.values()) {
            if (userId.equals(str(earlier, "userId")) && !str(record, "dataId").isEmpty()
                    && str(record, "dataId").equals(str(earlier, "dataId"))) {
                id = str(earlier, "id");
            }
        }
        id = id == null ? store.newId() : id;
        record.addProperty("id", id);
        store.sportHistory.put(id, record);
        return id;
    }

    /**
     * SportHistorySummaryBean: totals (count = this week's records, totalCount, minute, calorie,
     * distance in km), one entry per month, and one page of records, newest first.
     */
    private JsonObject summary(String userId, int page, int size) {
        List<JsonObject> records = store.sportHistory(userId);
        records.sort((a, b) -> (str(b, "date") + str(b, "startTime")).compareTo(str(a, "date") + str(a, "startTime")));
        Calendar week = Calendar.getInstance();
        // back to Monday: Monday (2) goes back 0 days, Sunday (1) 6
        week.add(Calendar.DAY_OF_MONTH, -((week.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        String weekStart = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(week.getTime());
        week.add(Calendar.DAY_OF_MONTH, 6);
        String weekEnd = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(week.getTime());
        int thisWeek = 0;
        double seconds = 0;
        double calories = 0;
        double meters = 0;
        Map<String, JsonObject> months = new LinkedHashMap<>();
        for (JsonObject record : records) {
            String date = str(record, "date");
            double recordSeconds = toSeconds(str(record, "totalTime"));
            double recordCalories = toDouble(str(record, "calorie"));
            seconds += recordSeconds;
            calories += recordCalories;
            meters += toDouble(str(record, "distance"));
            if (date.compareTo(weekStart) >= 0 && date.compareTo(weekEnd) <= 0) {
                thisWeek++;
            }
            if (DAY.matcher(date).find()) {
                String key = date.substring(0, 7);
                JsonObject month = months.get(key);
                if (month == null) {
                    month = new JsonObject();
                    month.addProperty("year", toInt(key.substring(0, 4)));
                    month.addProperty("month", toInt(key.substring(5, 7)));
                    month.addProperty("count", 0);
                    month.addProperty("calorie", 0);
                    month.addProperty("minute", 0);
                    months.put(key, month);
                }
                month.addProperty("count", month.get("count").getAsInt() + 1);
                month.addProperty("calorie", month.get("calorie").getAsInt() + (int) Math.round(recordCalories));
                month.addProperty("minute", month.get("minute").getAsInt() + (int) Math.round(recordSeconds / 60));
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("count", thisWeek);
        count.addProperty("totalCount", records.size());
        count.addProperty("minute", (int) Math.round(seconds / 60));
        count.addProperty("calorie", (int) Math.round(calories));
        count.addProperty("distance", Math.round(meters / 10) / 100.0);
        JsonArray monthCount = new JsonArray();
        for (JsonObject month : months.values()) {
            monthCount.add(month);
        }
        JsonObject summary = new JsonObject();
        summary.add("count", count);
        summary.add("monthCount", monthCount);
        summary.add("sprotsHistory", slice(records, page, size <= 0 ? 500 : size));
        return summary;
    }

    // ---------------------------------------------------------------- helpers

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A member as text ("" when absent or null); numbers as written. */
    static String str(JsonObject object, String member) {
        JsonElement element = object == null ? null : object.get(member);
        if (element == null || element.isJsonNull()) {
            return "";
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** "yyyy-MM-dd" from "yyyy-MM-dd", "yyyy-M-d", "yyyyMMdd" (with anything after it); null if none. */
    static String day(String text) {
        Matcher m = DAY.matcher(text == null ? "" : text.trim());
        if (!m.find()) {
            return null;
        }
        return String.format(Locale.ROOT, "%s-%02d-%02d", m.group(1), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
    }

    private static int toInt(String text) {
        return (int) toDouble(text);
    }

    private static double toDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Seconds from "3725" or "01:02:05". */
    private static double toSeconds(String text) {
        if (!text.contains(":")) {
            return toDouble(text);
        }
        double seconds = 0;
        for (String part : text.split(":")) {
            seconds = seconds * 60 + toDouble(part);
        }
        return seconds;
    }

    private static JsonObject parseObject(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static JsonArray parseArray(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }
}
