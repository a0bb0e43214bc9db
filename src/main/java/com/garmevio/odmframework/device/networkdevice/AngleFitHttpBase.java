/*
 * Builds OkHttp requests (JSON or form POST, DELETE, GET), optionally adds an Authorization header
 * taken from the stored user token, and sends them asynchronously. Most requests go through
 * requestMethodNew, which uses one lazily built shared client and hands the response to
 * handleOnResponse. That method unwraps a JSON envelope, passing the data part to success when the
 * result code is 1 and an AGException otherwise. getRequestMethodNoParse and downMethod build a
 * fresh client per call and return the raw body string or the Response itself. Every success or
 * error callback is delivered on the Android main thread through runOnMainThread.
 */
package com.garmevio.odmframework.device.networkdevice;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.vallelia.library.utils.JsonUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.SpUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class AngleFitHttpBase {
    private static final String Tag = "AngleFitHttpBase";
    /**
     * Shared by every instance; created on the first buildOkHttpCall and reused afterwards, while
     * requestMethodNoParse and downMethod build their own clients.
     */
    private static OkHttpClient okHttpClient;
    /**
     * Bound to the main looper so runOnMainThread can post callbacks there from OkHttp's worker
     * threads.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    public static final MediaType MediaType_PNG = MediaType.parse("image/png; charset=utf-8");
    private static final MediaType MediaType_JSON = MediaType.parse("application/json; charset=utf-8");

    private String getToken() {
        // A missing token yields the empty-string default.
        return (String) SpUtils.getValue("user_token", "");
    }

    private void addToken(Request.Builder builder) {
        // the token value itself is not written to the log
        Logger.logInfo("toaken===" + (TextUtils.isEmpty(getToken()) ? "" : "***"));
        // The header is added even when the token is empty, with an empty value; getToken reads
        // storage again here, separately from the log line.
        builder.addHeader("Authorization", getToken());
    }

    protected void jsonRequestMethod(String data, String url, ResultCallback resultCallback, boolean token) {
        RequestBody body;
        Request.Builder requestBuilder = new Request.Builder();
        // A null or empty data string still produces an empty JSON body, so the request is always
        // a POST.
        if (!TextUtils.isEmpty(data)) {
            body = RequestBody.create(MediaType_JSON, data);
        } else {
            body = RequestBody.create(MediaType_JSON, "");
        }

        requestBuilder.post(body);
        if (token) {
            addToken(requestBuilder);
        }
        Request request = requestBuilder.url(url).build();
        requestMethodNew(request, resultCallback);

    }

    protected void runOnMainThread(Runnable runnable) {
        // When already on the main thread, the runnable executes synchronously, so a callback can
        // fire before the calling method returns; otherwise it is queued and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    protected void postRequestMethod(RequestBody body, String urlRequest, final ResultCallback resultCallback, boolean token) {
        Request.Builder builder = new Request.Builder();
        if (token) {
            addToken(builder);
        }
        Request request = builder.url(urlRequest).post(body).build();
        requestMethodNew(request, resultCallback);
    }

    protected void postJsonRequestMethod(RequestBody body, String urlRequest, final ResultCallback resultCallback, boolean token) {
        Request.Builder builder = new Request.Builder();
        if (token) {
            addToken(builder);
        }
        Request request = builder.url(urlRequest).addHeader("content-type", "application/json;charset:utf-8").post(body).build();
        requestMethodNew(request, resultCallback);
    }

    protected void postRequestMethod(String url, final ResultCallback resultCallback, boolean token) {
        // An empty form body is needed because OkHttp's post requires a non-null body.
        RequestBody formBody = new FormBody.Builder().build();
        Request.Builder builder = new Request.Builder();
        if (token) {
            addToken(builder);
        }
        Request request = builder.url(url).post(formBody).build();
        requestMethodNew(request, resultCallback);
    }

    protected void deleteRequestMethod(String url, final ResultCallback resultCallback, boolean token) {
        //创建请求主体对象
        RequestBody formBody = new FormBody.Builder().build();
        Request.Builder builder = new Request.Builder();
        if (token) {
            addToken(builder);
        }
        // The same empty form body is sent with the DELETE method.
        Request request = builder.url(url).delete(formBody).build();
        requestMethodNew(request, resultCallback);
    }

    /**
     * 请求服务器方法
     */
    public void getRequestMethod(String url, final ResultCallback resultCallback, boolean token) {
        Request.Builder builder = new Request.Builder();
        if (token) {
            addToken(builder);
        }
        Request request = builder.url(url).build();
        requestMethodNew(request, resultCallback);
    }

    /**
     * Never adds the token and skips envelope parsing: success receives the whole body text.
     */
    public void getRequestMethodNoParse(String url, final ResultCallback resultCallback) {
        Request request = new Request.Builder().url(url).build();
        requestMethodNoParse(request, resultCallback);
    }

    private void requestMethodNoParse(Request request, final ResultCallback resultCallback) {
        // Builds a new client per call, with OkHttp's default timeouts rather than the 60-second
        // ones of the shared client.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        // Log信息拦截器
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;//日志打印的级别
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
            Logger.logInfo("message = [" + message + "]");

        });

        loggingInterceptor.setLevel(level);
        builder.addInterceptor(loggingInterceptor);

        Call call = builder.build().newCall(request);
        //异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.logInfo(e.toString());

                //请求失败
                runOnMainThread(() -> {
                    if (resultCallback != null) {
                        // Transport failures are reported as code -2 with the IOException message;
                        // with a null callback they are only logged.
                        resultCallback.error(new AGException(-2, e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                runOnMainThread(() -> {
                    if (!response.isSuccessful()) {
                        if (resultCallback != null) {
                            // Non-2xx responses report the HTTP status code and reason phrase.
                            resultCallback.error(new AGException(response.code(), response.message()));
                        }
                        return;
                    }
                    try {
                        String res = response.body().string();
                        if (resultCallback != null) {
                            resultCallback.success(res);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (resultCallback != null) {
                            // A failure while reading the body becomes code -1.
                            resultCallback.error(new AGException(-1, e.getMessage()));
                        }
                    }
                });
            }
        });

    }

    private Call buildOkHttpCall(Request request) {
        // Timeouts and the logging interceptor are fixed when the client is first built; later
        // requests reuse it unchanged.
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            builder.connectTimeout(60, TimeUnit.SECONDS);
            builder.readTimeout(60, TimeUnit.SECONDS);
            // Log信息拦截器
            HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;//日志打印的级别
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
                // the Authorization header value is not written to the log
                String line = message.regionMatches(true, 0, "Authorization:", 0, 14) ? "Authorization: ***" : message;
                Logger.logInfo("message = [" + line + "]");
                // Each masked line also goes to the file log.
                FileLogUtils.discardLog("message = [" + line + "]");

            });

            loggingInterceptor.setLevel(level);
            builder.addInterceptor(loggingInterceptor);

            okHttpClient = builder.build();
        }

        Call call = okHttpClient.newCall(request);
        return call;
    }

    /**
     * 网络请求错误情况
     */
    private void handleOnFailure(IOException e, final ResultCallback resultCallback) {
        Logger.logInfo(e.toString());
        //请求失败
        runOnMainThread(() -> {
            if (resultCallback != null) {
                // BaseCallback calls this, so every requestMethodNew failure is reported as code
                // -2.
                resultCallback.error(new AGException(-2, e.getMessage()));
            }
        });
    }

    /**
     * 网络回调情况
     */
    private void handleOnResponse(Response response, final ResultCallback resultCallback) {
        // With no callback, nothing is read from the response and nothing is reported.
        if (resultCallback == null) return;
        try {
            if (!response.isSuccessful()) {
                // HTTP-level errors report the status code and reason before any envelope parsing.
                callError(resultCallback, response.code(), response.message());
                return;
            }
            String res = response.body().string();
            showOtherMessage(res);
            String resultCode = JsonUtils.getResultCode(res);
            // If the result code is not an integer string, parseInt throws and the catch below
            // reports code -1.
            int code = Integer.parseInt(resultCode);
            showOtherMessage("获取返回码=" + code);
            // Only result code 1 counts as success; any other value, e.g. 0, becomes
            // error(AGException(0, message)) with the envelope's message.
            if (code == 1) {
                String data = JsonUtils.getData(res);
                // Empty data, or the literal text null, is delivered as success(null).
                if (isEmpty(data))
                    resultCallback.success(null);
                else {
                    showOtherMessage("获取的data数据=" + code);
                    resultCallback.success(data);
                }
            } else {
                String message = JsonUtils.getMessage(res);
                callError(resultCallback, code, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callError(resultCallback, -1, e.getMessage());
        }
    }

    private void requestMethodNew(Request request, final ResultCallback resultCallback) {

        // BaseCallback supplies the failure path; this override moves response handling onto the
        // main thread.
        Call call = buildOkHttpCall(request);
        call.enqueue(new BaseCallback(resultCallback) {
            @Override
            public void onResponse(Call call, Response response) {
                runOnMainThread(() -> handleOnResponse(response, resultCallback));

            }

        });

    }

    private void callError(final ResultCallback resultCallback, int code, String message) {
        // Posts through runOnMainThread; when called from handleOnResponse, which already runs on
        // the main thread, it runs at once.
        runOnMainThread(() -> {
            if (resultCallback != null) {
                resultCallback.error(new AGException(code, message));
            }
        });
    }

    /**
     * Works like requestMethodNoParse, but success receives the live Response, so reading its body
     * is left to the callback.
     */
    protected void downMethod(Request request, final ResultCallback<Response> resultCallback) {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        // Log信息拦截器
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;//日志打印的级别
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
            Logger.logInfo("message = [" + message + "]");
            FileLogUtils.discardLog("message = [" + message + "]");

        });

        loggingInterceptor.setLevel(level);
        builder.addInterceptor(loggingInterceptor);

        Call call = builder.build().newCall(request);
        //异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.logInfo(e.toString());

                //请求失败
                runOnMainThread(() -> {
                    if (resultCallback != null) {
                        resultCallback.error(new AGException(-2, e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                runOnMainThread(() -> {
                    try {
                        if (!response.isSuccessful()) {
                            if (resultCallback != null) {
                                resultCallback.error(new AGException(response.code(), response.message()));
                            }
                            return;
                        }
                        resultCallback.success(response);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        if (resultCallback != null) {
                            resultCallback.error(new AGException(-1, exception.getMessage()));
                        }
                    }
                });
            }
        });
    }

    /**
     * Routes failures to handleOnFailure. Its onResponse is empty, so users such as
     * requestMethodNew must override it or responses are dropped.
     */
    class BaseCallback implements Callback {

        ResultCallback callback;

        public BaseCallback(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            handleOnFailure(e, callback);
        }

        @Override
        public void onResponse(Call call, Response response) {

        }
    }

    public void showErrorMessage(AGException e) {
        // Prints regardless of whether Logger is enabled, unlike showOtherMessage.
        System.out.println("AngleFitHttpBase 【错误码=" + e.getErrorCode() + ",错误信息=" + e.getMessage() + "】");
    }

    public void showOtherMessage(String message) {
        if (Logger.isEnabled()) {
            System.out.println("AngleFitHttpBase " + message);
        }
    }

    protected boolean isEmpty(String value) {
        // The literal text null counts as empty, e.g. a data value serialized as null text.
        return value == null || value.isEmpty() || value.equals("null");
    }
}
