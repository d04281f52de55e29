// Stand-in for OkGo (com.lzy.okgo), which no registry here serves: convertResponse runs on the
// OkHttp worker thread; onSuccess / onError run on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /** A network failure or a throwable from convertResponse; body is null. */
    public void onError(Response<T> response) {
    }
}
