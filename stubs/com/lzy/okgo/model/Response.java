// Stand-in for OkGo (com.lzy.okgo), which no registry here serves: the result handed to a
// callback, either a converted body or the exception that stopped the call.
package com.lzy.okgo.model;

public final class Response<T> {
    private final T body;
    private final Throwable exception;
    private final int code;

    private Response(T body, Throwable exception, int code) {
        this.body = body;
        this.exception = exception;
        this.code = code;
    }

    public static <T> Response<T> success(T body, int code) {
        return new Response<>(body, null, code);
    }

    public static <T> Response<T> error(Throwable exception, int code) {
        return new Response<>(null, exception, code);
    }

    public T body() {
        return body;
    }

    /** Null on success. */
    public Throwable getException() {
        return exception;
    }

    /** The HTTP status code, or -1 when no response arrived. */
    public int code() {
        return code;
    }
}
