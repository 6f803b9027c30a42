// Stand-in for OkGo (not served here): what GET and POST requests share: tag, parameters, and the async run with main-thread delivery.
package com.lzy.okgo.request.base;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        if (params != null) {
            this.params.urlParamsMap.putAll(params.urlParamsMap);
            params.fileParamsMap.forEach(this.params::putFileParams);
        }
        return (R) this;
    }

    /**
     * The cache mode is ignored in this stub, while OkGo applies it; NO_CACHE, the only mode here,
     * caches nothing there either.
     */
    public R cacheMode(CacheMode cacheMode) {
        return (R) this;
    }

    protected abstract okhttp3.Request build();

    public void execute(AbsCallback<T> callback) {
        okhttp3.Request request;
        try {
            request = build();
        } catch (RuntimeException e) {
            deliver(callback, new Response<>(null, null, e));
            return;
        }
        OkGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<>(null, null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> response;
                try (raw) {
                    if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code());
                    response = new Response<>(callback.convertResponse(raw), raw.headers(), null);
                } catch (Throwable e) {
                    response = new Response<>(null, raw.headers(), e);
                }
                deliver(callback, response);
            }
        });
    }

    private void deliver(AbsCallback<T> callback, Response<T> response) {
        if (response.getException() != null) Log.w("OkGo", url, response.getException());
        OkGo.getDelivery().post(() -> {
            if (response.getException() == null) callback.onSuccess(response);
            else callback.onError(response);
            callback.onFinish();
        });
    }
}
