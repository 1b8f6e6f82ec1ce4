// Stand-in for OkGo 3's com.lzy.okgo.request.base.Request: the chained request builder and its execute(). The call
// goes through OkGo's OkHttpClient (so its interceptors apply); callbacks are posted to the main thread in the order
// onStart, onSuccess or onError, onFinish. A non-2xx status or an exception from convertResponse reaches onError.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    protected CacheMode cacheMode;
    protected String cacheKey;
    protected long cacheTime;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();

    public Request(String url) {
        this.url = url;
        OkGo okGo = OkGo.getInstance();
        headers.put(okGo.getCommonHeaders());
        params.put(okGo.getCommonParams());
        cacheMode = okGo.getCacheMode();
        cacheTime = okGo.getCacheTime();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, float value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, double value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, char value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, boolean value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    /** Kept for the call chain; the stand-in has no cache, so every mode goes to the network. */
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    /** Builds the OkHttp request (url, query or body) with the given merged common and request headers. */
    protected abstract okhttp3.Request generateRequest(okhttp3.Headers headers) throws Exception;

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> callback.onStart(this));
        okhttp3.Request request;
        try {
            okhttp3.Headers.Builder hb = new okhttp3.Headers.Builder();
            for (Map.Entry<String, String> e : headers.headersMap.entrySet()) hb.set(e.getKey(), e.getValue());
            request = generateRequest(hb.build());
        } catch (Exception e) {
            deliver(main, callback, Response.<T>error(e));
            return;
        }
        final int retryCount = OkGo.getInstance().getRetryCount();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            int retried;

            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                // Any IOException is retried here, up to retryCount times (2 gives three tries in
                // all); OkGo's own policy retries only socket timeouts.
                if (retried++ < retryCount) {
                    call.clone().enqueue(this);
                    return;
                }
                deliver(main, callback, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                Response<T> response;
                try {
                    int code = rawResponse.code();
                    // Every non-2xx status is an error here; OkGo treats only 404 and 5xx so, and
                    // passes other codes, such as 401, to convertResponse and onSuccess.
                    if (!rawResponse.isSuccessful()) {
                        response = Response.error(new IOException("network error! http response code is "
                                + (code == 404 || code >= 500 ? "404 or 5xx" : String.valueOf(code)) + "!"));
                    } else {
                        response = Response.success(callback.convertResponse(rawResponse), rawResponse);
                    }
                } catch (Throwable t) {
                    response = Response.error(t);
                } finally {
                    rawResponse.close();
                }
                if (!call.isCanceled()) deliver(main, callback, response);
            }
        });
    }

    private static <T> void deliver(Handler main, Callback<T> callback, Response<T> response) {
        main.post(() -> {
            if (response.getException() == null) callback.onSuccess(response);
            else callback.onError(response);
            callback.onFinish();
        });
    }
}
