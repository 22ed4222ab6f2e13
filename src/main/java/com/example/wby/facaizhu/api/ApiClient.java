/*
 * Singleton around one shared OkHttp client for server calls and file downloads, plus JPush alias
 * registration. Requests are enqueued asynchronously. Their OkHttp callbacks pass results through
 * mainHandler via the notify helpers before any caller callback runs. postParameters and postForm
 * share one flow: build a form body and enqueue it. If a success body contains the auth-failure
 * text, they clear login state, reset the JPush alias and open LoginActivity instead of calling
 * back. Obtain the object through getInstance, because the constructor is what creates the static
 * client the request methods use.
 */
package com.example.wby.facaizhu.api;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.wby.facaizhu.activity.LoginActivity;
import com.example.wby.facaizhu.application.BaseApplication;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiClient {
    /**
     * volatile so the double-checked lock in getInstance publishes a fully constructed instance to
     * other threads.
     */
    private static volatile ApiClient instance;
    /**
     * Static, but assigned in the private constructor, so it stays null until getInstance has run
     * once.
     */
    private static OkHttpClient client;

    private static final MediaType jsonMediaType = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType markdownMediaType = MediaType.parse("text/x-markdown;charset=utf-8");
    private static final MediaType plainTextMediaType = MediaType.parse("text/plain;charset=utf-8");
    private static final MediaType octetStreamMediaType = MediaType.parse("application/octet-stream");

    private Handler mainHandler;

    /**
     * Shared by every setJPushAlias call and its retries; only a result code of 0 resets it.
     */
    private int aliasRetryCount = 0;

    //为jpush打的补丁，特定错误码时重试，最多5次
    public void setJPushAlias(final String alias) {
        JPushInterface.setAlias(AppUtils.getAppContext(), alias, new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String resultAlias, final Set<String> tags) {
                        // Codes 6002 and -994 re-issue the same alias while fewer than five
                        // retries have been counted. After five such results, further failures are
                        // dropped until a success resets the count. Other codes only show a toast
                        // or log the code.
                        switch (code) {
                            case 6002:
                                if (aliasRetryCount < 5) {
                                    // Re-entering setJPushAlias registers a fresh callback for the
                                    // same alias, so each retry is handled by this same switch.
                                    setJPushAlias(alias);
                                    aliasRetryCount += 1;
                                }
                                break;
                            case -996:
                                ToastUtils.show("");
                                break;
                            case -994:
                                if (aliasRetryCount < 5) {
                                    setJPushAlias(alias);
                                    aliasRetryCount += 1;
                                }
                                break;
                            case 0:
                                aliasRetryCount = 0;
                                Logger.d("", "");
                                break;
                            default:
                                Logger.d("", "我的妈，jpush疯了：" + code);
                        }
                    }
                }
        );
    }

    File externalCacheDir;
    String deviceModel;
    String sdkVersion;

    public static String deviceId;
    static TelephonyManager telephonyManager;

    static {
        // Runs on first use of the class, so AppUtils must already hold the app context. deviceId
        // is read once here and kept for the life of the process.
        Context context = AppUtils.getAppContext();
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        deviceId = telephonyManager.getDeviceId();
    }

    private ApiClient() {
        // Connecting may take up to 10 s, reading and writing up to 30 s each. With
        // retryOnConnectionFailure(false), a failed connection reaches onFailure rather than being
        // retried by OkHttp.
        client = new OkHttpClient().newBuilder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .build();

        // Every caller callback and toast from this class is posted through this handler.
        mainHandler = AppUtils.getAppHandler();

        externalCacheDir = AppUtils.getAppContext().getExternalCacheDir();	//获取应用外部存储的cache目录
        deviceModel = Build.MODEL;
        // Build.VERSION.SDK is the API level as a string; together with MODEL it forms the
        // User-Agent sent by newGetCall.
        sdkVersion = Build.VERSION.SDK + "";
    }

    /**
     * 返回封装了okhttp的ApiClient对象
     */
    public static ApiClient getInstance() {
        // The unlocked test skips locking once the instance exists. The second test inside the
        // lock stops two racing threads from both constructing it.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Cancels the call and logs the exception on the handler. The toast appears only while the
     * network is reported available, because the post methods show their own toast when it is not.
     */
    private void notifyFailure(final Exception exception, final Call call) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                call.cancel();
                Logger.d("", exception + "");
                if (AppUtils.isNetworkAvailable()) {
                    ToastUtils.show("");
                }
            }
        });
    }

    /**
     * Builds a GET with fixed headers plus a User-Agent from sdkVersion and deviceModel; for
     * example, API level 28 on model X gives sdk:28;type:X;.
     */
    private Call newGetCall(String url) {
        Request request = new Request.Builder()
                .url(url)
                .addHeader("haha", "yes")
                .header("Authorization", "Client-ID ")
                .header("User-Agent", "sdk:" + sdkVersion + ";type:" + deviceModel + ";")
                .build();
        return client.newCall(request);
    }

    public static interface FileCallback {
        public void onFileDownloaded(File file);
    }

    public static interface ResultCallback {
        public void onRequestFailed();

        public void onSuccessWithData(String data);
    }

    /**
     * On a success status the body stream goes to writeStreamToFile on OkHttp's thread. On an
     * error status the response is closed and reported through notifyFailure as an HTTP exception.
     * The FileCallback is not told about any failure.
     */
    public void downloadFile(String url, String path, final FileCallback callback) {
        Call call = newGetCall(url);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(e, call);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    InputStream inputStream = response.body().byteStream();
                    writeStreamToFile(inputStream, path, callback);
                } else if (response != null) {
                    response.close();
                    notifyFailure(new IOException("HTTP " + response.code()), call);
                }
            }
        });
    }

    /**
     * Sends the string as a single form field named parameters to baseUrl plus path. A normal
     * success body goes to onSuccessWithData and a network failure to onRequestFailed. An error
     * status only toasts the code, and an auth-failure body redirects to login, so the callback
     * gets no call in those two cases.
     */
    public void postParameters(final String path, String parameters, final ResultCallback callback) {
        Request request = new Request.Builder()
                .url(ApiUrls.baseUrl + path)
                .post(buildParamsBody(parameters))
                .build();
        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(e, call);
                notifyRequestFailed(callback);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // string() reads the whole body and closes it, so it can be called only once per
                // response.
                if (response != null && response.isSuccessful()) {
                    final String data = response.body().string();
                    //用户验证失败，重新登陆
                    if (data.contains("用户验证失败") && !ApiUrls.loginPath.equals(path) && !"/User/checkAuthorization".equals(path)) {
                        // The login path and /User/checkAuthorization are exempt from the
                        // condition above, so their failure text reaches the callback instead of
                        // restarting login.
                        AppUtils.getAppHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show("你的登录过期或者冲突了");
                                // Clearing the alias goes through setJPushAlias, so it gets the
                                // same retry handling on codes 6002 and -994.
                                setJPushAlias("");
                            }
                        });
                        // These statics are set on OkHttp's callback thread.
                        // FLAG_ACTIVITY_NEW_TASK is required because LoginActivity is started from
                        // the application context rather than an Activity.
                        BaseApplication.isLogin = false;
                        BaseApplication.LoginStateChange = true;
                        Intent intent = new Intent();
                        intent.setClass(AppUtils.getAppContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppUtils.getAppContext().startActivity(intent);
                    } else {
                        notifyStringSuccess(data, callback);
                    }
                } else {
                    // response is final so this runnable can read its status code; the body is not
                    // read on this path.
                    AppUtils.getAppHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("后台大哥犯错误了：" + response.code());
                        }
                    });
                }
            }
        });
        // This check runs right after enqueue. If the call has not completed yet, OkHttp reports
        // the cancellation through onFailure, which also delivers onRequestFailed.
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.getAppHandler().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("");
                }
            });
            call.cancel();
        }
    }

    /**
     * Same flow as postParameters, except the body holds one field per map entry.
     */
    public void postForm(final String path, HashMap map, final ResultCallback callback) {
        Request request = new Request.Builder()
                .url(ApiUrls.baseUrl + path)
                .post(buildFormBody(map))
                .build();
        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(e, call);
                notifyRequestFailed(callback);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    final String data = response.body().string();
                    //用户验证失败，重新登陆
                    if (data.contains("用户验证失败")) {
                        // Unlike postParameters, no path is exempt here, so even a login request
                        // that gets this text is redirected.
                        AppUtils.getAppHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show("你的登录过期或者冲突了");
                                setJPushAlias("");
                            }
                        });
                        BaseApplication.isLogin = false;
                        BaseApplication.LoginStateChange = true;
                        Intent intent = new Intent();
                        intent.setClass(AppUtils.getAppContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppUtils.getAppContext().startActivity(intent);
                    } else {
                        notifyStringSuccess(data, callback);
                    }
                } else {
                    AppUtils.getAppHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("后台大哥犯错误了：" + response.code());
                        }
                    });
                    // Unlike postParameters, an error status is also logged at error level.
                    Logger.e("", "后台大哥犯错误了：" + response.code());
                }
            }
        });
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.getAppHandler().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("");
                }
            });
            call.cancel();
        }

    }

    /**
     * Sends the caller's string unchanged as the value of one form field; FormBody URL-encodes it.
     */
    private RequestBody buildParamsBody(String parameters) {
        return new FormBody.Builder()
                .add("parameters", parameters)
                .build();
    }

    /**
     * Adds fields in the HashMap's iteration order; an empty map gives an empty form body.
     */
    private RequestBody buildFormBody(HashMap<String, String> map) {
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : map.keySet()) {
            builder = builder.add(key, map.get(key));
        }
        return builder.build();
    }

    /**
     * Exceptions thrown by onRequestFailed are caught and logged, so they do not escape into the
     * handler's looper; a null callback is ignored.
     */
    private void notifyRequestFailed(final ResultCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    try {
                        callback.onRequestFailed();
                    } catch (Exception e) {
                        Logger.d("", e + "");
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Delivers the raw body text on the handler. Exceptions thrown by onSuccessWithData are logged
     * rather than propagated.
     */
    private void notifyStringSuccess(final String data, final ResultCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    try {
                        callback.onSuccessWithData(data);
                    } catch (Exception e) {
                        //成功消息处理错误
                        Logger.d("", e + "");
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Runs on OkHttp's callback thread and copies in 2048-byte chunks until read returns -1. With
     * a null callback nothing is copied and the runnable posted below does nothing.
     */
    private void writeStreamToFile(InputStream inputStream, String path, final FileCallback callback) {
        final File file = new File(path);
        if (callback != null) {
            // Both streams are closed however the copy ends, and a failed copy is not reported as
            // downloaded.
            try (InputStream in = inputStream; FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                byte[] buffer = new byte[2048];
                int length = 0;
                while ((length = in.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, length);
                }
            } catch (Exception e) {
                Logger.d("", e + "");
                return;
            }
        }
        // Posted only after the copy has completed, so onFileDownloaded receives the finished
        // file.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFileDownloaded(file);
                }
            }
        });
    }


}
