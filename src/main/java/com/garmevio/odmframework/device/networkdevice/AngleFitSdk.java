/*
 * Wraps the server's HTTP endpoints for accounts, heart-rate, sleep and step data, goals, device
 * configuration, firmware, sport history, feedback and lookup lists behind one lazily created
 * shared instance. Each public method builds a URL from baseUrl plus a relative path, packs its
 * arguments as query text, a form, a multipart body or a JSON string, and hands the request to a
 * helper inherited from the base class. Many methods wrap the caller's callback in an anonymous
 * adapter that null-checks it, parses the response text into a bean or list, or maps an empty body
 * to a default value or an error code. Where a method checks its arguments, a failed check is
 * reported through the callback and no request is sent.
 */
package com.garmevio.odmframework.device.networkdevice;

import android.text.TextUtils;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.CoolPlayBean;
import com.garmevio.odmframework.device.bean.DeviceBean;
import com.garmevio.odmframework.device.bean.DfuFirmwareBeanReq;
import com.garmevio.odmframework.device.bean.GoalBean;
import com.garmevio.odmframework.device.bean.HeartRateBean;
import com.garmevio.odmframework.device.bean.LanguageBean;
import com.garmevio.odmframework.device.bean.QuestionBean;
import com.garmevio.odmframework.device.bean.RecordDfuLogReq;
import com.garmevio.odmframework.device.bean.SleepBean;
import com.garmevio.odmframework.device.bean.SportHistorySummaryBean;
import com.garmevio.odmframework.device.bean.StepBean;
import com.garmevio.odmframework.device.bean.UserAgreementBean;
import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.garmevio.odmframework.domain.DeviceDomain;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.vallelia.library.utils.ActivityStackHelper;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.JsonUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述: sdk接口类
 */
public class AngleFitSdk extends AngleFitHttpBase {

    /**
     * Public media type for URL-encoded form content; FormBody sets this same type on the bodies
     * it builds.
     */
    public static final MediaType CONTENT_TYPE_FILE = MediaType.parse("application/x-www-form-urlencoded");
    /**
     * The single shared instance, created on the first getInstance call and never replaced
     * afterwards by the code in this class.
     */
    private static AngleFitSdk instance;
    /**
     * Prefix that every endpoint path is appended to, so each URL is baseUrl followed by a
     * relative path such as user/V2/register; because it is protected and not final, a subclass
     * can point all calls at another host.
     */
    protected String baseUrl = AngleFitHttpConstant.API;

    /**
     * Protected rather than private so subclasses are possible, while getInstance itself only ever
     * builds this base type.
     */
    protected AngleFitSdk() {
    }

    /**
     * Returns the shared instance, creating it on first use with a plain null check, so the first
     * call decides the object that every later caller shares.
     */
    public static AngleFitSdk getInstance() {
        if (instance == null) {
            instance = new AngleFitSdk();
        }
        return instance;
    }

    private static String encodeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            // The replace runs after encoding, so only the pluses the encoder produced, which
            // stand for spaces, are rewritten.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * 注册
     */
    public void register(String mobileAreaCode, String mobile, String email,
                         String password, String code, final ResultCallback<String> callback) {
        // Posts the sign-up form with all five keys always present; a null argument is sent as an
        // empty string rather than left out.
        String url = baseUrl + "user/V2/register";
        FormBody formBody = new FormBody.Builder()
                .add("mobileAreaCode", (mobileAreaCode == null) ? "" : mobileAreaCode)
                .add("mobile", (mobile == null) ? "" : mobile)
                .add("email", (email == null) ? "" : email)
                .add("password", (password == null) ? "" : password)
                .add("code", (code == null) ? "" : code)
                .build();
        // The caller's callback is passed straight to the post helper, so the raw response text
        // reaches it unparsed.
        postRequestMethod(formBody, url, callback, false);
    }

    /**
     * 账号第三方登录
     *
     * @param openId  第三方登录的openid
     * @param token   token（未使用）
     * @param iconUrl 第三方登录获取的头像
     * @param from    第三方平台
     * @param name    显示名称
     * @param callback 回调
     */
    public void withThirdLogin(String openId, String token, String iconUrl,
                                        String from, String name, final ResultCallback<String> callback) {
        // Form-posts the third-party identity; token is accepted but never sent. Unlike register,
        // the values are added without null substitution, so callers must supply non-null openId,
        // from, iconUrl and name.
        String url = baseUrl + "user/loginWithThirdPlatform";
        FormBody formBody = new FormBody.Builder()
                .add("openId", openId)
                .add("thirdPlatform", from)
                .add("image", iconUrl)
                .add("showName", name)
                .build();
        postRequestMethod(formBody, url, callback, false);
    }

    /**
     * 绑定手机号
     *
     * @param userId         用户id
     * @param mobileAreaCode 手机地区码
     * @param mobile         手机号
     * @param password       密码
     * @param email          邮箱
     * @param callback
     */
    public void bindPhone(String userId, String mobileAreaCode, String mobile, String password, String email, String code, final ResultCallback<String> callback) {
        // Sends every field as a query parameter with no JSON body. Each value passes through
        // encodeQueryValue, so characters such as @ or spaces in email and password are
        // percent-encoded. userId is the only value not defaulted to empty: a null userId makes
        // encodeQueryValue return null, which StringBuffer appends as the text null.
        StringBuffer sb = new StringBuffer();
        sb.append(baseUrl + "user/V2/bindUserMobileAndPassword")
                .append("?mobile=").append(encodeQueryValue((mobile == null) ? "" : mobile))
                .append("&mobileAreaCode=").append(encodeQueryValue((mobileAreaCode == null) ? "" : mobileAreaCode))
                .append("&password=").append(encodeQueryValue((password == null) ? "" : password))
                .append("&userId=").append(encodeQueryValue(userId))
                .append("&email=").append(encodeQueryValue((email == null) ? "" : email))
                .append("&code=").append(encodeQueryValue((code == null) ? "" : code));
        String url = sb.toString();
        // A null body means the JSON helper gets no payload; the adapter forwards success and
        // error only when callback is non-null, so a null callback simply drops the result.
        jsonRequestMethod(null, url, new ResultCallback<String>() {
            @Override
            public void success(String object) {
                if (callback != null) {
                    callback.success(object);
                }
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.error(e);
                }
            }
        }, false);
    }

    /**
     * 检测第三方是否被注册
     *
     * @param openId    openId
     * @param thirdPart 第三方类型
     * @param callback
     */
    public void checkThridPlatformIsRegist(String openId, String thirdPart, final ResultCallback<Object> callback) {
        // openId and thirdPart are appended as given, without encodeQueryValue, so any reserved
        // characters in them reach the URL unchanged.
        StringBuffer sb = new StringBuffer();
        sb.append(baseUrl + "user/verifyWithThirdPlatform")
                .append("?openId=").append(openId)
                .append("&thirdPlatform=").append(thirdPart);
        String url = sb.toString();
        // Adapter forwarding the untyped result to a possibly null callback; this check passes
        // false as the final flag, while the bind and unbind calls below pass true.
        jsonRequestMethod(null, url, new ResultCallback<Object>() {
            @Override
            public void success(Object object) {
                if (callback != null) {
                    callback.success(object);
                }
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.error(e);
                }
            }
        }, false);
    }

    /**
     * 绑定第三方账号
     *
     * @param openId    第三方账号
     * @param thirdPart 绑定的平台
     * @param callback  回调
     */
    public void bindThrid(String openId, String thirdPart, final ResultCallback<Object> callback) {
        // Same query shape as the registration check, sent to the bind path with true as the final
        // flag.
        StringBuffer sb = new StringBuffer();
        sb.append(baseUrl + "user/bindThirdPartyAccount")
                .append("?openId=").append(openId)
                .append("&thirdPlatform=").append(thirdPart);
        String url = sb.toString();
        jsonRequestMethod(null, url, new ResultCallback<Object>() {
            @Override
            public void success(Object object) {
                if (callback != null) {
                    callback.success(object);
                }
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.error(e);
                }
            }
        }, true);
    }

    /**
     * 解绑第三方
     *
     * @param thirdPart
     * @param callback
     */
    public void unBindThrid(String thirdPart, final ResultCallback<Object> callback) {
        // Only the platform is sent here; unbinding takes no openId.
        StringBuffer sb = new StringBuffer();
        sb.append(baseUrl + "user/unbindThirdPartyAccount")
                .append("?thirdPlatform=").append(thirdPart);

        String url = sb.toString();
        jsonRequestMethod(null, url, new ResultCallback<Object>() {
            @Override
            public void success(Object object) {
                if (callback != null) {
                    callback.success(object);
                }
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.error(e);
                }
            }
        }, true);
    }

    /**
     * 获取验证码
     *
     * @param account        账号
     * @param mobileAreaCode 手机地区码 国家编码
     * @param callback       回调
     */
    public void getVerificationCode(String mobileAreaCode, String account, final ResultCallback<String> callback) {
        // Builds a two-field JSON body with Gson's JsonObject and posts its string form; the
        // caller's callback is passed straight through without a wrapper.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobileAreaCode", mobileAreaCode);
        jsonObject.addProperty("account", account);
        String url = baseUrl + "messageapi/veriymsg/send";
        jsonRequestMethod(jsonObject.toString(), url, callback, false);
    }

    /**
     * 提交手机验证码，校验是否正确
     *
     * @param mobileAreaCode 手机区号
     * @param account        账号信息
     * @param code           验证码
     */
    public void commitVerificationCode(String mobileAreaCode, String account, String code, ResultCallback<String> callback) {
        // Same JSON shape as getVerificationCode with the code added, posted to the verify path.
        String url = baseUrl + "messageapi/veriymsg/verify";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobileAreaCode", mobileAreaCode);
        jsonObject.addProperty("account", account);
        jsonObject.addProperty("code", code);
        jsonRequestMethod(jsonObject.toString(), url, callback, false);
    }

    /**
     * 修改密码
     *
     * @param mobileAreaCode 地区码
     * @param mobile         手机号码
     * @param email          邮箱
     * @param password       密码
     * @param code           验证码
     * @param callback       请求回调
     */
    public void changePassword(String mobileAreaCode, String mobile, String email,
                               String password, String code, final ResultCallback<String> callback) {
        StringBuffer sb = new StringBuffer();
        sb.append(baseUrl + "user/V2/changePassword")
                .append("?mobileAreaCode=").append((mobileAreaCode == null) ? "" : mobileAreaCode)
                .append("&mobile=").append((mobile == null) ? "" : mobile)
                .append("&email=").append(encodeQueryValue((email == null) ? "" : email))
                .append("&password=").append(encodeQueryValue((password == null) ? "" : password))
                .append("&code=").append((code == null) ? "" : code);
        String url = sb.toString();
        // This post overload is given no body argument, so all of the arguments travel in the
        // query string.
        postRequestMethod(url, callback, false);
    }

    /**
     * 获取问题列表
     *
     * @param langType 语言类型
     * @param callback 接口回调
     */
    public void getQuestionNoInter(int langType, final ResultCallback<List<QuestionBean>> callback) {
        // langType is an int, so appending it needs no encoding; an empty FormBody is built
        // because the post overload used here takes a body.
        String url = baseUrl + "faq/getAll?langType=" + langType;
        FormBody body = new FormBody.Builder().build();
        postRequestMethod(body, url, new ResultCallback<String>() {
            @Override
            public void success(String object) {
                // Gson decodes the text into a List of QuestionBean through a TypeToken so the
                // element type is kept. Any exception while parsing, or one thrown by the caller's
                // own success handler inside the try, becomes AGException -1. callback is used
                // without a null check, so callers must pass one.
                try {
                    List<QuestionBean> list = new Gson().fromJson(object, new TypeToken<List<QuestionBean>>() {
                    }.getType());
                    callback.success(list);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.error(new AGException(-1, e));
                }
            }

            @Override
            public void error(AGException e) {
                callback.error(e);
            }
        }, true);
    }

    /**
     * 修改用户信息
     *
     * @param info     修改提交的内容
     * @param classify 修改类型
     * @param callback 请求回调
     */
    public void updateUserInfo(UserInfoDomain info, int classify, final ResultCallback<String> callback) {

        // classify and the user id travel in the query while the profile itself is sent as JSON;
        // info must be non-null since it is dereferenced for every field.
        String url = baseUrl + "user/update?classify=" + classify + "&userId=" + info.getUserId();
        showOtherMessage("用户信息对象=" + info.toString());
        // Formats the birthday as year-month-day with a two-digit month and day. Example: year
        // 1990, month 3, day 7 gives 1990-03-07; the year is appended without padding.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(info.getYear());
        stringBuffer.append("-");
        stringBuffer.append(String.format("%02d", info.getMonth()));
        stringBuffer.append("-");
        stringBuffer.append(String.format("%02d", info.getDay()));
        String brithdayStr = stringBuffer.toString();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", info.getUserId());
        jsonObject.addProperty("showName", info.getShowName());//昵称
        jsonObject.addProperty("height", info.getHeight());//身高
        jsonObject.addProperty("weight", info.getWeight());//体重
        jsonObject.addProperty("birthday", brithdayStr);//生日
        // Gender 1 maps to F and any other value, such as 0 or 2, maps to M; Gson stores the char
        // as a one-character string.
        jsonObject.addProperty("gender", (info.getGender() == 1) ? 'F' : 'M');//性别(M男、F女)
        jsonRequestMethod(jsonObject.toString(), url, callback, true);
    }

    /**
     * 手机文件上传
     *
     * @param userId   用户id
     * @param filePath 手机文件路径
     * @param callback 请求回调
     */
    public void upload(String userId, String filePath, int classify, ResultCallback<String> callback) {
        // Validation runs before anything is built: an empty path reports AGException -3, a path
        // with no existing file reports -5, and in both cases no request is sent.
        if (isEmpty(filePath)) {
            if (callback != null) {
                callback.error(new AGException(-3, "文件路径为空"));
            }
            return;
        }
        File file = new File(filePath);
        if (file == null || !file.exists()) {
            if (callback != null) {
                callback.error(new AGException(-5, "文件不存在"));
            }
            return;
        }
        String url = baseUrl + "fileUpload/uploadAvatar";
        // Multipart form with three parts: userId, the file typed with the base class's PNG media
        // type whatever its real format, and classify as its decimal string.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        //userId
        builder.addFormDataPart("userId", userId);
        //文件
        builder.addFormDataPart("file", file.getName(), RequestBody.create(AngleFitHttpBase.MediaType_PNG, file));
        //业务类型
        builder.addFormDataPart("classify", String.valueOf(classify));
        //提交网络请求
        postRequestMethod(builder.build(), url, new ResultCallback<String>() {
            @Override
            public void success(String object) {
                // Both outcomes are passed through runOnMainThread before reaching the caller. An
                // empty response body produces no callback at all, neither success nor error.
                runOnMainThread(() -> {
                    if (!isEmpty(object)) {
                        if (callback != null) {
                            callback.success(object);
                        }
                    }
                });
            }

            @Override
            public void error(AGException execption) {
                runOnMainThread(() -> {
                    if (callback != null) {
                        callback.error(execption);
                    }
                });
            }
        }, true);
    }

    /**
     * 登录
     *
     * @param mobileAreaCode 手机区号
     * @param mobile         手机号
     * @param email          邮箱
     * @param password       密码
     * @param callback       请求回调
     */
    public void logon(String mobileAreaCode, String mobile, String email,
                      final String password, final ResultCallback<UserInfoBean> callback) {
        // Posts the credentials as a form; area code, mobile and email default to empty, but
        // password is added as given, so it must be non-null.
        String url = baseUrl + "user/login ";
        FormBody formBody = new FormBody.Builder()
                .add("mobileAreaCode", (mobileAreaCode == null) ? "" : mobileAreaCode)
                .add("mobile", (mobile == null) ? "" : mobile)
                .add("email", (email == null) ? "" : email)
                .add("password", password)
                .build();
        postRequestMethod(formBody, url, new ResultCallback<String>() {
            @Override
            public void success(String object) {
                // Stores the password under CURRENT_PWD_KEY as soon as the server reports success,
                // before the body is parsed and even when the body turns out to be empty.
                SpUtils.putValue("CURRENT_PWD_KEY", password);
                // Parsing to UserInfoBean happens inside runOnMainThread; an empty body or a null
                // callback skips the success call, while errors are forwarded without going
                // through runOnMainThread.
                runOnMainThread(() -> {
                    if (!isEmpty(object) && callback != null) {
                        callback.success(JsonUtils.fromJson(object, UserInfoBean.class));
                    }
                });
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.error(e);
                }
            }
        }, false);
    }

    /**
     * 上传心率数据
     *
     * @param recordHeartRateReqList 心率Bean
     * @param callback               回调
     */
    public void recordHeartRates(List<HeartRateBean> recordHeartRateReqList, ResultCallback<String> callback) {
        // Serializes the list to a JSON array string first; if isEmpty judges that text empty,
        // AGException -6 is reported and nothing is posted. Otherwise the array goes to
        // heartrate/recordHeartRates with the caller's callback passed straight through.
        String json = JsonUtils.toJsonArray(recordHeartRateReqList);
        if (isEmpty(json)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的json数据不能为空"));
            }
            return;
        }
        jsonRequestMethod(json,
                baseUrl + "heartrate/recordHeartRates", callback, true);
    }

    /**
     * 获取心率
     *
     * @param userId   用户id
     * @param deviceId 设备id（未使用）
     * @param start    开始时间
     * @param end      结束时间
     * @param callback 网络回调
     */
    public void recoverHeartRates(String userId, String deviceId, String start, String end,
                                  ResultCallback<List<HeartRateBean>> callback) {
        // userId is always in the query; fromDate and endDate are added only when non-empty, so
        // either bound can be left open. deviceId is accepted but not sent.
        String url = baseUrl + "heartrate/recoverHeartRates?userId=" + userId;
        if (!isEmpty(start)) {
            url = url + "&fromDate=" + start;
        }
        if (!isEmpty(end)) {
            url = url + "&endDate=" + end;
        }
        getRequestMethod(url,
                new ResultCallback<String>() {
                    // A non-empty body is parsed into a list of HeartRateBean; an empty body
                    // produces no callback.
                    @Override
                    public void success(String object) {
                        if (!isEmpty(object)) {
                            if (callback != null) {
                                callback.success(JsonUtils.parseList(object, HeartRateBean.class));
                            }
                        }
                    }

                    @Override
                    public void error(AGException execption) {
                        if (callback != null) {
                            callback.error(execption);
                        }
                    }
                }, true);
    }

    /**
     * 上传睡眠数据
     *
     * @param recordHeartRateReqList 参数
     * @param callback               回调
     */
    public void recordSleeps(List<SleepBean> recordHeartRateReqList, ResultCallback<String> callback) {
        // Same guard as recordHeartRates: an empty serialized array reports -6 and no request is
        // made.
        String json = JsonUtils.toJsonArray(recordHeartRateReqList);
        if (isEmpty(json)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的json数据不能为空"));
            }
            return;
        }
        jsonRequestMethod(json, baseUrl + "sleep/recordSleeps", callback, true);
    }

    /**
     * 获取睡眠
     *
     * @param userId   用户id
     * @param deviceId 设备id
     * @param start    开始时间
     * @param end      结束时间
     * @param callback 网络回调
     */
    public void recoverSleeps(String userId, String deviceId, String start, String end,
                              final ResultCallback<List<SleepBean>> callback) {
        // Unlike the heart-rate and step queries, deviceId is added here as a filter when
        // non-empty, next to the optional date bounds.
        String url = baseUrl + "sleep/recoverSleeps?userId=" + userId;
        if (!isEmpty(deviceId)) {
            url = url + "&deviceId=" + deviceId;
        }
        if (!isEmpty(start)) {
            url = url + "&fromDate=" + start;
        }
        if (!isEmpty(end)) {
            url = url + "&endDate=" + end;
        }
        // Empty bodies are dropped without a callback; otherwise the text is parsed as a list of
        // SleepBean.
        getRequestMethod(url, new ResultCallback<String>() {
            @Override
            public void success(String object) {
                if (!isEmpty(object)) {
                    if (callback != null) {
                        callback.success(JsonUtils.parseList(object, SleepBean.class));
                    }
                }
            }

            @Override
            public void error(AGException execption) {
                if (callback != null) {
                    callback.error(execption);
                }
            }
        }, true);
    }

    /**
     * 上传步数数据
     *
     * @param stepDateList 步数数据
     * @param callback     回调
     */

    public void recordSteps(List<StepBean> stepDateList, ResultCallback<String> callback) {
        // Same empty-array guard and JSON post as the other record methods, aimed at
        // sport/recordSteps.
        String json = JsonUtils.toJsonArray(stepDateList);
        if (isEmpty(json)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的json数据不能为空"));
            }
            return;
        }
        jsonRequestMethod(json,
                baseUrl + "sport/recordSteps", callback, true);

    }

    /**
     * 设备配置-提交设备信息更改
     *
     * @param jsonObject 修改的设备对象
     * @param callback   网络回调
     */
    public void updateDeviceConfig(JsonObject jsonObject, ResultCallback<String> callback) {
        // Uses the caller's JsonObject as it is; jsonObject must be non-null because toString is
        // called before the check, and whether the -6 branch fires depends on how isEmpty judges
        // that text.
        String json = jsonObject.toString();
        if (isEmpty(json)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的json数据不能为空"));
            }
            return;
        }
        jsonRequestMethod(json,
                baseUrl + "deviceConfig/update", callback, true);
    }

    /**
     * 设备配置-刷新设备信息
     *
     * @param usrId    用户id
     * @param callback 网络回调
     */
    public void getDeviceConfig(String usrId, ResultCallback<String> callback) {
        // An empty userId reports -6 up front. The adapter below calls callback without a null
        // check, so callers must supply one even though the guard here tolerates null.
        if (isEmpty(usrId)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的userId数据不能为空"));
            }
            return;
        }
        jsonRequestMethod(null,
                baseUrl + "deviceConfig/getByUserId?userId=" + usrId, new ResultCallback<String>() {
                    @Override
                    public void success(String object) {
                        // On success the raw text is written to the server data log through
                        // FileLogUtils before the caller sees it.
                        FileLogUtils.writeServerDataLog("获取配置信息:" + object);
                        callback.success(object);
                    }

                    @Override
                    public void error(AGException execption) {
                        callback.error(execption);
                    }
                }, true);
    }

    /**
     * 目标设置-提交目标信息更改
     *
     * @param goalBean 设置的目标对象
     * @param callback 回调
     */
    public void setGoal(GoalBean goalBean, ResultCallback<String> callback) {
        // Serializes the goal with JsonUtils.toJson2 and posts it to goalSetting/add, reporting -6
        // instead when the serialized text is empty.
        String json = JsonUtils.toJson2(goalBean);
        if (isEmpty(json)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的json数据不能为空"));
            }
            return;
        }
        jsonRequestMethod(json, baseUrl + "goalSetting/add", callback, true);
    }

    /**
     * 目标设置-获取目标信息
     *
     * @param userId   用户id
     * @param callback 回调
     */
    public void getGoal(String userId, final ResultCallback<GoalBean> callback) {
        if (isEmpty(userId)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的userId数据不能为空"));
            }
            return;
        }
        // An empty body yields a new default GoalBean rather than an error; a non-empty one is
        // parsed with JsonUtils.fromJson. callback is used here without a null check.
        jsonRequestMethod(null, baseUrl + "goalSetting/getLastGoal?userId=" + userId, new ResultCallback<String>() {
            @Override
            public void success(String object) {
                if (TextUtils.isEmpty(object)) {
                    callback.success(new GoalBean());
                } else {
                    callback.success(JsonUtils.fromJson(object, GoalBean.class));
                }
            }

            @Override
            public void error(AGException execption) {
                callback.error(execption);
            }
        }, true);

    }

    /**
     * 修改密码
     *
     * @param mobileAreaCode 地区码
     * @param mobile         手机号
     * @param email          邮箱
     * @param oldPassword    旧密码
     * @param newPassword    新密码
     * @param callback       回调
     */
    public void changPassword(String mobileAreaCode, String mobile, String
            email, String oldPassword, String newPassword, final ResultCallback<String> callback) {
        // Separate from changePassword above: this one needs the old password instead of a
        // verification code and calls user/updatePassword. Email and both passwords are encoded,
        // area code defaults to empty, and mobile is appended as given, so a null mobile appears
        // as the text null.
        StringBuffer sb = new StringBuffer();
        sb.append(baseUrl + "user/updatePassword")
                .append("?mobileAreaCode=").append((mobileAreaCode == null) ? "" : mobileAreaCode)
                .append("&email=").append(encodeQueryValue((email == null) ? "" : email))
                .append("&mobile=").append(mobile)
                .append("&oldPassword=").append(encodeQueryValue(oldPassword))
                .append("&newPassword=").append(encodeQueryValue(newPassword));

        String url = sb.toString();
        // The adapter forwards both outcomes without null checks, so callback must be non-null.
        jsonRequestMethod(null,
                url, new ResultCallback<String>() {
                    @Override
                    public void success(String object) {
                        callback.success(object);
                    }

                    @Override
                    public void error(AGException execption) {
                        callback.error(execption);
                    }
                }, true);
    }

    /**
     * 检测账号是否已注册
     *
     * @param mobileAreaCode 地区码
     * @param mobile         手机号
     * @param email          邮箱
     * @param callback       回调
     */
    public void checkAccountStatus(String mobileAreaCode, String mobile, String email,
                                   final ResultCallback<String> callback) {
        // Sends a GET with only email percent-encoded; area code and mobile are appended raw after
        // null becomes empty.
        StringBuffer sb = new StringBuffer();
        sb.append(baseUrl + "/user/checkIsRegister")
                .append("?mobileAreaCode=").append((mobileAreaCode == null) ? "" : mobileAreaCode)
                .append("&mobile=").append((mobile == null) ? "" : mobile)
                .append("&email=").append(encodeQueryValue((email == null) ? "" : email));
        String url = sb.toString();
        getRequestMethod(url,
                new ResultCallback<String>() {
                    @Override
                    public void success(String object) {
                        callback.success(object);
                    }

                    @Override
                    public void error(AGException execption) {
                        callback.error(execption);
                    }
                }, true);
    }

    /**
     * 邮箱发送验证
     *
     * @param email    邮箱
     * @param language 语言
     * @param callback 回调
     */
    public void sendEmailCode(String email, String language,
                                                final ResultCallback<String> callback) {
        // GET with the email encoded and the language appended as given; the caller's callback is
        // passed straight through.
        StringBuffer sb = new StringBuffer();
        sb.append(baseUrl + "/user/emailCode")
                .append("?email=").append(encodeQueryValue(email))
                .append("&lang=").append(language);
        String url = sb.toString();
        getRequestMethod(url, callback, false);
    }

    /**
     * 修改手机号
     *
     * @param mobileAreaCode 国家区号
     * @param newMobile      手机号
     * @param email          邮箱
     * @param code           验证码
     * @param callback       回调
     */
    public void changeMobile(String mobileAreaCode, String newMobile, String email, String code,
                                               final ResultCallback<String> callback) {
        // Same query style as changePassword: only email is encoded, and the other values default
        // to empty strings and are appended raw.
        StringBuffer sb = new StringBuffer();
        sb.append(baseUrl + "user/V2/changeMobile")
                .append("?mobile=").append((newMobile == null) ? "" : newMobile)
                .append("&mobileAreaCode=").append((mobileAreaCode == null) ? "" : mobileAreaCode)
                .append("&email=").append(encodeQueryValue((email == null) ? "" : email))
                .append("&code=").append((code == null) ? "" : code);
        String url = sb.toString();
        jsonRequestMethod(null, url, new ResultCallback<String>() {
            @Override
            public void success(String object) {
                callback.success(object);
            }

            @Override
            public void error(AGException execption) {
                callback.error(execption);
            }
        }, true);
    }

    /**
     * 获取目标历史信息
     *
     * @param userId    用户id
     * @param startTime 起始时间
     * @param endTime   结束时间
     */
    public void getStepDatasDate(String userId, String startTime, String endTime,
                                                   final ResultCallback<String> callback) {
        // Rejects an empty userId with -6. Unlike recoverSteps, both date parameters are always
        // present in the URL, appended as given.
        if (isEmpty(userId)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的userId数据不能为空"));
            }
            return;
        }
        jsonRequestMethod(null,
                baseUrl + "goalSetting/getGoalByUserIdAndDate?userId=" + userId +
                        "&startDate=" + startTime + "&endDate=" + endTime, new ResultCallback<String>() {
                    @Override
                    public void success(String object) {
                        callback.success(object);
                    }

                    @Override
                    public void error(AGException execption) {
                        callback.error(execption);
                    }
                }, true);
    }

    /**
     * 获取目标历史信息--睡眠
     *
     * @param userId    用户id
     * @param startTime 起始时间
     * @param endTime   结束时间
     */
    public void getSleepDatasDate(String userId, String startTime, String endTime, final ResultCallback<String> callback) {
        // Same checks and query as getStepDatasDate, aimed at the sleep goal history path.
        if (isEmpty(userId)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的userId数据不能为空"));
            }
            return;
        }
        jsonRequestMethod(null,
                baseUrl + "goalSetting/getGoalSleepByUserIdAndDate?userId=" + userId +
                        "&startDate=" + startTime + "&endDate=" + endTime, new ResultCallback<String>() {
                    @Override
                    public void success(String object) {
                        callback.success(object);
                    }

                    @Override
                    public void error(AGException execption) {
                        callback.error(execption);
                    }
                }, true);

    }

    /**
     * 获取目标历史信息--心率
     *
     * @param userId    用户id
     * @param startTime 起始时间
     * @param endTime   结束时间
     */
    public void gethertDatasDate(String userId, String startTime, String endTime, final ResultCallback<String> callback) {
        // Same as the step and sleep variants but for heart-rate goals, except that this adapter
        // null-checks callback before each call.
        if (isEmpty(userId)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的userId数据不能为空"));
            }
            return;
        }
        jsonRequestMethod(null,
                baseUrl + "goalSetting/getGoalHeartRateByUserIdAndDate?userId=" + userId +
                        "&startDate=" + startTime + "&endDate=" + endTime, new ResultCallback<String>() {
                    @Override
                    public void success(String object) {
                        if (callback != null) {
                            callback.success(object);
                        }
                    }

                    @Override
                    public void error(AGException execption) {
                        if (callback != null) {
                            callback.error(execption);
                        }
                    }
                }, true);
    }

    /**
     * 获取冬哈数据
     *
     * @param date     日期
     * @param callback 参数回调
     */
    public void getDongHaMainDataByRank(String date, final ResultCallback<String> callback) {
        // Issues the ls/index request for one date string, appended unencoded, and forwards the
        // raw text to a possibly null callback.
        jsonRequestMethod(null, baseUrl + "ls/index?dateStr=" + date, new ResultCallback<String>() {
            @Override
            public void success(String object) {
                if (callback != null) {
                    callback.success(object);
                }
            }

            @Override
            public void error(AGException execption) {
                if (callback != null) {
                    callback.error(execption);
                }
            }
        }, true);
    }

    /**
     * 获取步数
     *
     * @param userId   用户id
     * @param deviceId 设备id（未使用）
     * @param start    开始时间
     * @param end      结束时间
     * @param callback 网络回调
     */
    public void recoverSteps(String userId, String deviceId, String start, String end, final ResultCallback<List<StepBean>> callback) {
        // Builds the query like recoverHeartRates: userId always, date bounds only when non-empty,
        // and deviceId ignored.
        String url = baseUrl + "sport/recoverSteps?userId=" + userId;
        if (!isEmpty(start)) {
            url = url + "&fromDate=" + start;
        }
        if (!isEmpty(end)) {
            url = url + "&endDate=" + end;
        }
        getRequestMethod(url, new ResultCallback<String>() {
            @Override
            public void success(String object) {
                if (!isEmpty(object)) {
                    if (callback != null) {
                        // Logs the date bounds together with the raw body before parsing it into a
                        // StepBean list; both steps run only for a non-empty body and a non-null
                        // callback.
                        Logger.logInfo("getStepData" + start + "  " + end + "  " + object);
                        callback.success(JsonUtils.parseList(object, StepBean.class));
                    }
                }
            }

            @Override
            public void error(AGException execption) {
                if (callback != null) {
                    callback.error(execption);
                }
            }
        }, true);
    }

    /**
     * 获得训练详情
     *
     * @param trainId  ID
     * @param callback callback
     */
    public void getTrainDetailById(String trainId, final ResultCallback<String> callback) {
        // Posts with the id in the query and no body argument. The try around callback.success
        // catches exceptions thrown by the caller's own handler and turns them into AGException
        // -1; an empty body gets no callback.
        postRequestMethod(baseUrl + "sportsHistory/getById?id=" + trainId, new ResultCallback<String>() {
            @Override
            public void success(String object) {
                if (!isEmpty(object)) {
                    if (callback != null) {
                        try {
                            callback.success(object);
                        } catch (Exception e) {
                            callback.error(new AGException(-1, e));
                        }
                    }
                }
            }

            @Override
            public void error(AGException execption) {
                if (callback != null) {
                    callback.error(execption);
                }
            }
        }, true);
    }

    /**
     * 删除
     *
     * @param trainId
     * @param callback
     */
    public void delTrainById(String trainId, final ResultCallback<SportHistorySummaryBean> callback) {
        // Issues an HTTP DELETE to sportsHistory/ with the id as a path segment. A non-empty reply
        // is parsed into a SportHistorySummaryBean; an empty one becomes AGException -1.
        deleteRequestMethod(baseUrl + "sportsHistory/" + trainId, new ResultCallback<String>() {
            @Override
            public void success(String object) {
                if (callback != null) {
                    if (!TextUtils.isEmpty(object)) {
                        SportHistorySummaryBean bean = JsonUtils.fromJson(object, SportHistorySummaryBean.class);
                        callback.success(bean);
                    } else {
                        callback.error(new AGException(-1));
                    }
                }
            }

            @Override
            public void error(AGException execption) {
                if (callback != null) {
                    callback.error(execption);
                }
            }
        }, true);
    }

    /**
     * 选择最新的DFU版本号
     *
     * @param requestBean 参数
     * @param callback    回调
     */
    public void getLastDfu(DfuFirmwareBeanReq requestBean, ResultCallback<String> callback) {
        // Serializes the request bean with toJson2 and posts it as JSON; unlike the record
        // methods, there is no empty check here.
        String url = baseUrl + "firmware/getLatest";
        String json = JsonUtils.toJson2(requestBean);
        jsonRequestMethod(json, url, callback, true);
    }

    /**
     * 根据ID选择最新的DFU版本号
     *
     * @param id       参数
     * @param callback 回调
     */
    public void getLastDfuByDeviceId(String id, ResultCallback<String> callback) {
        // Sends firmwareId as a one-field form. An empty reply maps to AGException -10102, and a
        // null callback skips both outcomes.
        String url = baseUrl + "firmware/getLatestByFirmwareId";
        FormBody formBody = new FormBody.Builder()
                .add("firmwareId", id)
                .build();
        postRequestMethod(formBody, url, new ResultCallback<String>() {
            @Override
            public void success(String object) {
                if (callback != null) {
                    if (!isEmpty(object)) {
                        callback.success(object);
                    } else {
                        callback.error(new AGException(-10102));
                    }
                }
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.error(e);
                }
            }
        }, true);
    }

    /**
     * 升级成功失败的记录上传
     *
     * @param recordDfuLogReq log参数
     * @param callback        回调
     */
    public void uploadDfuRecordStep
    (RecordDfuLogReq recordDfuLogReq, String url, ResultCallback<String> callback) {
        // The endpoint path comes from the caller and is joined directly to baseUrl, so it must be
        // relative; the record bean is sent as JSON.
        String jsonData = JsonUtils.toJson2(recordDfuLogReq);
        jsonRequestMethod(jsonData, baseUrl + url, callback, true);
    }

    /**
     * 添加设备
     *
     * @param data     参数
     * @param callback 回调
     */
    public void addDevice(String data, ResultCallback<?> callback) {
        // Posts caller-built JSON to device/add unchanged and passes on a callback of any result
        // type.
        jsonRequestMethod(data, baseUrl + "device/add", callback, true);
    }

    /**
     * Uploads the bound bands' details.
     *
     * @param data     the bands as a JSON list
     * @param callback callback
     */
    public void setDeviceInfo(String data, ResultCallback<Object> callback) {
        // Posts the given JSON text as it is; its content is not checked here.
        jsonRequestMethod(data, baseUrl + "device/setDeviceInfo", callback, true);
    }

    /**
     * Looks up the server's id of a band by its MAC address.
     *
     * @param macAddress MAC address
     * @param callback   callback, given the id on success
     */
    public void getIdByMac(String macAddress, ResultCallback<Object> callback) {
        // The MAC address is appended to the query unencoded; colons are allowed in a query
        // string, so a typical address needs no escaping.
        getRequestMethod(baseUrl + "device/getIdByMac?mac=" + macAddress, callback, true);
    }

    /**
     * Uploads access log entries.
     *
     * @param data     the entries as a JSON list
     * @param callback callback
     */
    public void uploadAccessLog(String data, ResultCallback<Object> callback) {
        // Posts the JSON list unchanged to accessLog/add.
        jsonRequestMethod(data, baseUrl + "accessLog/add", callback, true);
    }

    /**
     * 获取设备列表
     *
     * @param langType
     * @param callback
     */
    public void getDeviceList(int langType, final ResultCallback<List<DeviceBean>> callback) {
        // Asks for page 1 with page size 100; no further page is ever requested by this method.
        getRequestMethod(baseUrl + "device/deviceImageList?pageNum=1&pageSize=100&langType=" + langType, new ResultCallback<String>() {
            @Override
            public void success(String object) {
                // The reply is an object whose list field holds the devices: org.json pulls that
                // field out as text and Gson decodes it into a List of DeviceBean. Only a
                // JSONException, such as a missing list field, is mapped to AGException -1.
                try {
                    JSONObject jsonObject = new JSONObject(object);
                    List<DeviceBean> list = new Gson().fromJson(jsonObject.getString("list"), new TypeToken<List<DeviceBean>>() {
                    }.getType());
                    if (callback != null) {
                        callback.success(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.error(new AGException(-1));
                    }
                }
            }

            @Override
            public void error(AGException execption) {
                if (callback != null) {
                    callback.error(execption);
                }
            }
        }, false);
    }

    /**
     * 提交意见反馈
     */
    public void setFeedBackInfo(String userId, int formType, String content, String contact, String brand, String os, String osVersion,
                                ArrayList<String> imgPathList, String logPath,ResultCallback<Boolean> resultCallback) {
        // Builds one multipart form; an empty userId is sent as -1 and the problem type as its
        // decimal string.
        String url = baseUrl + "feedback/add";
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("userId", TextUtils.isEmpty(userId)?"-1":userId);
        builder.addFormDataPart("problemType", formType + "");
        builder.addFormDataPart("content", content);
        builder.addFormDataPart("contact", contact);
        builder.addFormDataPart("mobileBrand", brand);
        builder.addFormDataPart("os", os);
        builder.addFormDataPart("osVersion", osVersion);
        // Country and city come from stored preferences and default to empty strings when they
        // were never set.
        String country = (String) SpUtils.getValue("COUNTRY_KEY", "");
        String city = (String) SpUtils.getValue("CITY_KEY", "");

        builder.addFormDataPart("country",country);
        builder.addFormDataPart("city",city);
        // Device fields come from the stored DeviceDomain, which is dereferenced without a null
        // check; empty id and name become empty strings, and the firmware version is turned into
        // text by concatenation.
        DeviceDomain deviceDomain = DatabaseManager.getInstance().getDeviceDomain();

        builder.addFormDataPart("deviceId",TextUtils.isEmpty(deviceDomain.getDeviceId())?"":deviceDomain.getDeviceId());
        builder.addFormDataPart("deviceName",TextUtils.isEmpty(deviceDomain.getName())?"":deviceDomain.getName());
        builder.addFormDataPart("firmwareVersion",deviceDomain.getFirmwareVersion()+"");

        // Each image path adds another part under the same name images, in list order; a null list
        // adds none. Every file is typed with the PNG media type.
        if (imgPathList != null) {
            for (int i = 0; i < imgPathList.size(); i++) {
                File file = new File(imgPathList.get(i));
                builder.addFormDataPart("images", file.getName(), RequestBody.create(AngleFitHttpBase.MediaType_PNG, file));
            }
        }
        // The log file is attached only when logPath is non-empty, under its own part name log.
        if(!TextUtils.isEmpty(logPath)){
            File file = new File(logPath);
            builder.addFormDataPart("log",file.getName(), RequestBody.create(AngleFitHttpBase.MediaType_PNG, file));
        }
        // The caller's callback is handed straight to the post helper, so its result type is
        // whatever that helper delivers.
        postRequestMethod(builder.build(), url, resultCallback, true);
    }

    /**
     * 获取酷元策略
     *
     * @param langType
     * @param callback
     */
    public void getCoolplayStrategy(int langType, final int page, final int size, final ResultCallback<CoolPlayBean> callback) {
        // langType goes in the query, while page and size go in the form as decimal strings.
        String url = baseUrl + "article/list?langType=" + langType;
        FormBody formBody = new FormBody.Builder()
                .add("pageNum", String.valueOf(page))
                .add("pageSize", String.valueOf(size))
                .build();
        // Raw ResultCallback: the result arrives as an Object and its toString is parsed into
        // CoolPlayBean. A null result is passed on as success(null) rather than as an error.
        postRequestMethod(formBody, url, new ResultCallback() {
            @Override
            public void success(Object o) {
                if (o != null) {
                    CoolPlayBean bean = JsonUtils.fromJson(o.toString(), CoolPlayBean.class);
                    if (callback != null) {
                        callback.success(bean);
                    }
                } else {
                    if (callback != null) {
                        callback.success(null);
                    }
                }
            }

            @Override
            public void error(AGException execption) {
                if (callback != null) {
                    callback.error(execption);
                }
            }
        }, true);
    }

    /**
     * 下载文件
     *
     * @param url      地址
     * @param file     保存文件
     * @param callback 回调
     */
    public void fileDown(String url, final File file, final ResultCallback<Boolean> callback) {
        // Both guards report success(false) without any request: an empty URL, or a target file
        // that does not exist yet. The file must therefore be created before calling.
        if (TextUtils.isEmpty(url)) {
            callback.success(false);
            return;
        } else {
            if (!file.exists()) {
                callback.success(false);
                return;
            }
        }
        Request request = new Request.Builder().url(url).build();
        // downMethod hands back the whole Response, so the body can be streamed to disk here
        // instead of being read as text.
        downMethod(request, new ResultCallback<Response>() {
            @Override
            public void success(Response object) {
                InputStream inputStream = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // Copies the body stream into the file in 2048-byte chunks until read returns
                    // -1, overwriting earlier content since FileOutputStream opens without append.
                    // Any exception while copying is reported as success(false), not as error;
                    // only failures from downMethod reach callback.error.
                    inputStream = object.body().byteStream();
                    object.body().contentLength();
                    fos = new FileOutputStream(file);
                    while ((len = inputStream.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    callback.success(true);
                } catch (Exception e) {
                    callback.success(false);
                } finally {
                    // Both streams are closed in finally whatever the outcome, each in its own try
                    // so a failure closing one does not skip the other.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }

            @Override
            public void error(AGException execption) {
                callback.error(execption);
            }
        });
    }

    /**
     * 获取运动历史
     *
     * @param token      用户id
     * @param pageNumber 页码
     * @param pageSize   页面大小
     * @param callback   回调
     */
    public void getSportHistory(String token, final int pageNumber, final int pageSize, final boolean needHeader, final ResultCallback<SportHistorySummaryBean> callback) {
        // token is sent as the userId form field; page number, page size and needHeader go as
        // strings, the flag as true or false.
        String url = baseUrl + "sportsHistory/summary3";
        FormBody formBody = new FormBody.Builder()
                .add("userId", token)
                .add("pageNumber", pageNumber + "")
                .add("pageSize", pageSize + "")
                .add("needHeader", needHeader + "")
                .build();
        postRequestMethod(formBody, url, new ResultCallback<String>() {
            @Override
            public void success(String object) {
                // The body is parsed before the null check on callback, and there is no empty-body
                // branch, so an empty reply goes to JsonUtils.fromJson as it is.
                SportHistorySummaryBean sportHistory = JsonUtils.fromJson(object, SportHistorySummaryBean.class);
                if (callback != null) {
                    callback.success(sportHistory);
                }
            }

            @Override
            public void error(AGException execption) {
                if (callback != null) {
                    callback.error(execption);
                }
            }
        }, true);
    }

    /**
     * 添加单次运动
     *
     * @param json     参数
     * @param callback 回调
     */
    public void saveSportHistory(String json, ResultCallback<String> callback) {
        // Posts one sport record already in JSON; empty text reports -6 and no request is made.
        if (isEmpty(json)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的json数据不能为空"));
            }
            return;
        }
        jsonRequestMethod(json, baseUrl + "sportsHistory/singleAdd", callback, true);
    }

    /**
     * 批量添加运动记录
     *
     * @param json     参数
     * @param callback 回调
     */
    public void saveMoreSportHistory(String json, ResultCallback<String> callback) {
        // Batch variant of saveSportHistory with the same -6 guard, posting to
        // sportsHistory/batchAdd.
        if (isEmpty(json)) {
            if (callback != null) {
                callback.error(new AGException(-6, "请求的json数据不能为空"));
            }
            return;
        }
        jsonRequestMethod(json, baseUrl + "sportsHistory/batchAdd", callback, true);
    }

    /**
     * 获取语言类型
     *
     * @param callback callback
     */
    public void getLanguageType(final ResultCallback<LanguageBean> callback) {
        // Fetches the LANG_TYPE lookup list; a non-empty reply is parsed into LanguageBean and an
        // empty one becomes AGException -1.
        getRequestMethod(baseUrl + "lookup/itemList/code/LANG_TYPE", new ResultCallback<String>() {
            @Override
            public void success(String object) {
                if (callback != null) {
                    if (!TextUtils.isEmpty(object)) {
                        LanguageBean bean = JsonUtils.fromJson(object, LanguageBean.class);
                        callback.success(bean);
                    } else {
                        callback.error(new AGException(-1));
                    }
                }
            }

            @Override
            public void error(AGException execption) {
                if (callback != null) {
                    callback.error(execption);
                }
            }
        }, true);
    }

    /**
     * Reuses LanguageBean to parse the FEEDBACK_TYPE lookup list, with format added as a trailing
     * path segment; empty replies become AGException -1.
     */
    public void getFeedBackType(String format, final ResultCallback<LanguageBean> callback) {
        getRequestMethod(baseUrl + "lookup/itemList/code/FEEDBACK_TYPE/" + format, new ResultCallback<String>() {
            @Override
            public void success(String object) {
                if (callback != null) {
                    if (!TextUtils.isEmpty(object)) {
                        LanguageBean bean = JsonUtils.fromJson(object, LanguageBean.class);
                        callback.success(bean);
                    } else {
                        callback.error(new AGException(-1));
                    }
                }
            }

            @Override
            public void error(AGException execption) {
                if (callback != null) {
                    callback.error(execption);
                }

            }
        }, true);
    }

    /**
     * 获取用户协议和隐私协议
     * @param langType
     * @param type 协议类型
     * @param callback
     */
    public void getUserAgreement(int langType, int type, final ResultCallback<String> callback) {
        // Parses the reply into UserAgreementBean but hands the caller only its content text; an
        // empty reply becomes AGException -1.
        getRequestMethod(baseUrl + "user/agreement?langType=" + langType + "&type=" + type, new ResultCallback<String>() {

            @Override
            public void success(String object) {
                if (callback != null) {
                    if (!TextUtils.isEmpty(object)) {
                        UserAgreementBean bean = JsonUtils.fromJson(object, UserAgreementBean.class);
                        callback.success(bean.getContent());
                    } else {
                        callback.error(new AGException(-1));
                    }
                }
            }

            @Override
            public void error(AGException execption) {
                if (callback != null) {
                    callback.error(execption);
                }

            }
        }, false);
    }

    /**
     * 上传手机信息
     *
     */
    public void uploadMobileInfo() {
        // Sends brand, the fixed os value Android, version and the current user id as JSON. The
        // outcome is only written to the log; the caller gets no callback.
        String url = baseUrl + "user/mobileInfo";

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("brand", ActivityStackHelper.getBrand());
        jsonObject.addProperty("os", "Android");
        jsonObject.addProperty("version", ActivityStackHelper.getVersion());
        jsonObject.addProperty("userId", BusImpl.getInstance().getCurrentUserId());

        jsonRequestMethod(jsonObject.toString(), url, new ResultCallback() {
            @Override
            public void success(Object o) {
                Logger.logInfo("上传手机信息成功");
            }

            @Override
            public void error(AGException ag) {
                Logger.logInfo("上传手机信息失败");
            }
        }, true);
    }

    /**
     * 上传地区信息
     *
     */
    public void uploadAreaInfo() {
        // Posts the stored country together with the current user id, but only when that country
        // is non-empty; otherwise it just logs and sends nothing.
        String url = baseUrl + "user/areaInfo";
        String area = (String) SpUtils.getValue("COUNTRY_KEY", "");
        if (!TextUtils.isEmpty(area)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("area", area);
            jsonObject.addProperty("userId", BusImpl.getInstance().getCurrentUserId());
            jsonRequestMethod(jsonObject.toString(), url, new ResultCallback() {
                @Override
                public void success(Object o) {
                    Logger.logInfo("上传地区信息成功");
                }

                @Override
                public void error(AGException ag) {
                    Logger.logInfo("上传地区信息失败");
                }
            }, true);
        } else {
            Logger.logInfo("地区信息为空");
        }
    }
}
