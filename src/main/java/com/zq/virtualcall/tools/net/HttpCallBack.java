package com.zq.virtualcall.tools.net;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.zq.virtualcall.tools.net.entity.Entity;

/**
 * Parses the server's answer into the class given. Code 200 goes to onDataSuccess; any other code
 * goes to onError with that answer, whose msg is the text to show; a failed request goes to
 * onError with an Entity saying so.
 */
public abstract class HttpCallBack<T extends Entity> extends AbsCallback<T> {
    private final Class<T> clazz;

    public HttpCallBack(Class<T> clazz) {
        this.clazz = clazz;
    }

    public abstract void onDataSuccess(T data);

    public abstract void onError(Entity data);

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        return new Gson().fromJson(response.body().string(), clazz);
    }

    @Override
    public void onSuccess(Response<T> response) {
        T body = response.body();
        if (body == null) {
            onError(new Entity(-1, "服务器无响应"));
        } else if (body.getCode() == 200) {
            onDataSuccess(body);
        } else {
            onError(body);
        }
    }

    @Override
    public void onError(Response<T> response) {
        onError(new Entity(-1, "网络连接失败，请检查网络"));
    }
}
