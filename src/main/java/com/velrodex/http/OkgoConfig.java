/*
 * Sets up the app-wide OkGo client and watches every response for server codes that end the
 * session. initOkGo builds an OkHttpClient with body logging, sessionInterceptor, timeouts, a
 * database-backed cookie jar and the platform hostname check, then registers it with OkGo along
 * with common headers. sessionInterceptor attaches the stored token, parses text bodies as JSON,
 * and on code 4002 or AppContants.REMOVE_ACCOUNT either retries once or posts a message to handler
 * and clears the push alias and tags. handler moves that message to the main thread, where show
 * trims the activity stack and posts a TokenExpireEvent on EventBus. initOkGo must run before
 * requests, since it sets the context the interceptor uses.
 */
package com.velrodex.http;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.velrodex.activity.MainActivity;
import com.velrodex.base.MZLifecycle;
import com.velrodex.base.MyApplication;
import com.velrodex.config.AppContants;
import com.velrodex.eventbean.TokenExpireEvent;
import com.velrodex.utils.ActivityStackManager;
import com.velrodex.utils.LogUtil;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.UserSharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Stack;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OkgoConfig {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Set by initOkGo and read by the interceptor for the refresh flag and push cleanup; null
     * until then.
     */
    Application context;
    boolean isExeExpire;

    public void initOkGo(Application application) {

        // Applied below as common headers, so every OkGo request sends these version and
        // Content-Type values.
        HttpHeaders headers = getHeader(application);
        context = application;
        HttpParams params = new HttpParams();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //用于设置日志的级别，请从 HttpLoggingInterceptor.Level.NONE~ALL 中选着一个即可
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");   //log信息的打印工具，还可进行信息配置
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);

        //通过拦截器设置Debug开关
        builder.addInterceptor(loggingInterceptor);

        //自定义拦截器，添加token并处理token过期
        builder.addInterceptor(sessionInterceptor);

        //设置超时时间
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);         //全局的读取超时时间
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);        //全局的写入超时时间
        builder.connectTimeout(15000L, TimeUnit.MILLISECONDS);

        //cookie的持久化，不会因为APP被杀而丢失
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(application)));

        //使用系统默认的证书校验，并校验服务端域名
        builder.hostnameVerifier(new SafeHostnameVerifier());

        // Sets OkGo's default retry count to 1 and disables caching.
        OkGo.getInstance().init(application)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)
                .setRetryCount(1)
                .addCommonHeaders(headers)
                .addCommonParams(params);

    }

    public HttpHeaders getHeader(Application application) {
        HttpHeaders headers = new HttpHeaders();

        headers.put("version", "1.0");
        headers.put("Content-Type", "application/json");

        return headers;
    }

    Interceptor sessionInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The token is read from preferences key "TOKEN" on every request, so a login or
            // logout takes effect on the next call without rebuilding the client.
            String token = UserSharedPreferencesUtil.getString(MyApplication.getContext(),
                            "TOKEN");
            LogUtil.i("token==" + token);

            Response response;
            //是否登录
            if (TextUtils.isEmpty(token)) {
                response = chain.proceed(request);
            } else { //已经登录后执行
                response = chain.proceed(request.newBuilder()
                        .header("token", token + "")
                        .build());
            }
            try {
                ResponseBody body;
                MediaType mediaType;
                response = response.newBuilder().build();
                body = response.body();
                mediaType = body != null ? body.contentType() : null;
                // Only bodies that TextUtils.isText accepts are parsed; other responses pass
                // through unchanged.
                if (body != null && mediaType != null && TextUtils.isText(mediaType)) {
                    // string() consumes the body, which is why a new body is built from bodyString
                    // before returning.
                    String bodyString = body.string();
                    try {
                        JSONObject jsonObject = new JSONObject(bodyString);
                        // optInt yields 0 when "code" is missing or not a number.
                        int code = jsonObject.optInt("code");
                        String msg = jsonObject.optString("message");

                        if (4002 == code ) {

                            // The flag comes from preferences key "refresh token..." and is false
                            // when absent.
                            boolean isRefreshToken = UserSharedPreferencesUtil.getBoolean(context
                                   , "refresh token...", false);
                            // When the flag is set, the same request is sent again with the token
                            // read at the start of this call, and that second response is returned
                            // without inspection.
                            if (isRefreshToken) {
                                //再请求一次
                                return TextUtils.isEmpty(token)
                                        ? chain.proceed(request)
                                        : chain.proceed(request.newBuilder()
                                        .header("token", token + "")
                                        .build());
                            } else {
                                //通知token过期，并清理推送别名和标签
                                Message message = handler.obtainMessage();
                                // obj carries the server message and arg1 the code, which show
                                // copies into the event.
                                message.obj = msg;
                                message.arg1 = code;
                                handler.sendMessage(message);
                                JPushInterface.deleteAlias(context, AppContants.ALIAS_SEQUENCE);
                                JPushInterface.cleanTags(context, AppContants.TAGS);
                            }
                        }

                        // Checked separately from the 4002 branch, with the same notice and push
                        // cleanup.
                        if (AppContants.REMOVE_ACCOUNT == code) {
                            Message message = handler.obtainMessage();
                            message.obj = msg;
                            message.arg1 = code;
                            handler.sendMessage(message);

                            JPushInterface.deleteAlias(context, AppContants.ALIAS_SEQUENCE);
                            JPushInterface.cleanTags(context, AppContants.TAGS);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Rebuilt from the saved string so callers can still read the body; a
                    // retried response is returned above with its own body.
                    ResponseBody rspBody = ResponseBody.create(mediaType, bodyString);
                    response = response.newBuilder().body(rspBody).build();
                }
            } catch (Exception e) {
                // Any other failure is only logged, and the response is returned in whatever state
                // it had reached.
                LogUtil.d("Interceptor exception " + e.getMessage());
            }
            return response;
        }
    };

    /**
     * Main-looper handler, so show can finish activities and post the event on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            show(msg);
        }
    };


    /**
     * Keeps the last live activity found in the stack; if there is none or the app is not visible,
     * the notice is dropped.
     */
    public void show(Message message) {
        Activity activity = null;
        try {
            Stack<Activity> activityStack = ActivityStackManager.getInstance().getAllActivity();
            for (Activity activity1 : activityStack) {
                if (activity1 == null || activity1.isFinishing()) continue;
                activity = activity1;
            }
            if (activity == null || !MZLifecycle.isApplicationVisible()) return;
            // With more than one activity, every activity that is not a MainActivity is finished.
            if (activityStack.size() != 1) {
                for (Activity activity1 : activityStack) {
                    if (activity1.getClass().equals(MainActivity.class)) continue;
                    activity1.finish();
                }
            }

            // Subscribers receive the server message and code forwarded from the interceptor.
            TokenExpireEvent tokenExpireEvent = new TokenExpireEvent();
            tokenExpireEvent.msg = (String) message.obj;
            tokenExpireEvent.code = message.arg1;
            EventBus.getDefault().post(tokenExpireEvent);

        } catch (Exception e) {
            // Failures here are only logged, so a failed notice does not throw on the main thread.
            LogUtil.d("token dialog error " + e.getMessage());
        }
    }
}
