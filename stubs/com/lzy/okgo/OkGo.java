// Stand-in for OkGo (com.lzy.okgo), which no registry here serves: real HTTP through one
// OkHttpClient, which the app may replace, and resolve(), which sends the API hosts the app names
// to the base in the system property "virtualcall.api" when it is set.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.PostRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

public final class OkGo {
    /** System property naming the base URL (e.g. "http://127.0.0.1:8931") of the API hosts. */
    public static final String API_PROPERTY = "virtualcall.api";
    private static final Pattern API_HOST = Pattern.compile(
            "^https?://(?:api\\.virtualcall\\.example|api\\.service\\.example)(?::\\d+)?(?=[/?#]|$)",
            Pattern.CASE_INSENSITIVE);
    private static final OkGo INSTANCE = new OkGo();

    private volatile OkHttpClient client = new OkHttpClient();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Nothing to keep: requests need no context here. */
    public OkGo init(Application app) {
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** The client every request goes through from now on. */
    public OkGo setOkHttpClient(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /**
     * The URL to send: when "virtualcall.api" is set, an http(s) URL on api.virtualcall.example or
     * api.service.example goes to that base with its path and query unchanged; else url itself.
     */
    public static String resolve(String url) {
        String base = System.getProperty(API_PROPERTY);
        if (url == null || base == null || base.trim().isEmpty()) return url;
        Matcher m = API_HOST.matcher(url);
        if (!m.find()) return url;
        base = base.trim();
        while (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        return base + url.substring(m.end());
    }
}
