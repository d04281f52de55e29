// Stand-in for OkGo (com.lzy.okgo), which no registry here serves: a form-encoded (UTF-8) POST,
// run by OkGo's OkHttpClient on a worker thread, answered on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Sends the fields as a UTF-8 form POST on OkGo's shared client to the URL after OkGo.resolve, a
 * step the library does not have, and hands each result, or any exception, to the callback on the
 * main thread.
 */
public class PostRequest<T> {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    /** Sets (replaces) a form field; a null key or value is dropped, as in OkGo. */
    public PostRequest<T> params(String key, String value) {
        if (key != null && value != null) params.put(key, value);
        return this;
    }

    public PostRequest<T> params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public void execute(AbsCallback<T> callback) {
        Request request;
        try {
            FormBody.Builder form = new FormBody.Builder(StandardCharsets.UTF_8);
            params.forEach(form::add);
            request = new Request.Builder().url(OkGo.resolve(url)).post(form.build()).build();
        } catch (RuntimeException e) {
            deliver(callback, Response.error(e, -1));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.error(e, -1));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> result;
                try (raw) {
                    result = Response.success(callback.convertResponse(raw), raw.code());
                } catch (Throwable t) {
                    result = Response.error(t, raw.code());
                }
                deliver(callback, result);
            }
        });
    }

    private static <T> void deliver(AbsCallback<T> callback, Response<T> response) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (response.getException() == null) callback.onSuccess(response);
            else callback.onError(response);
        });
    }
}
