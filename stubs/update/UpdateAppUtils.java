// Stand-in for UpdateAppUtils (io.github.teprinciple:updateapputils), which no registry here
// serves: update() shows an AlertDialog over the top activity; its 立即更新 button downloads the
// apk with real HTTP (OkHttp, URL through OkGo.resolve), reports progress on the main thread,
// optionally computes the file's MD5, then asks the system to install the file.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Collects settings through chained setters, then update() posts a dialog onto the top activity's
 * UI thread, so callers on any thread can use it. The positive button starts at most one download
 * at a time, because the downloading flag is set before the request and cleared only in finish or
 * fail. The download runs on OkGo's shared OkHttp client and writes under the app's external files
 * folder, or its cache folder if that is missing. Progress, completion and errors are all posted
 * through the main-looper handler, so the listeners run on the main thread and finish then
 * launches the installer intent.
 */
public class UpdateAppUtils {
    private static final String TAG = "UpdateAppUtils";
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkUrl;
    private String title = "";
    private String content = "";
    private UiConfig uiConfig = new UiConfig();
    private UpdateConfig updateConfig = new UpdateConfig();
    private Md5CheckResultListener md5Listener;
    private UpdateDownloadListener downloadListener;
    private boolean downloading;

    /** A fresh builder each time. */
    public static UpdateAppUtils getInstance() {
        return new UpdateAppUtils();
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateAppUtils updateContent(String content) {
        this.content = content;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils setMd5CheckResultListener(Md5CheckResultListener listener) {
        md5Listener = listener;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener listener) {
        downloadListener = listener;
        return this;
    }

    /** Shows the update dialog over the current (top) activity. */
    public void update() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            Log.w(TAG, "no activity to show the update dialog over");
            return;
        }
        activity.runOnUiThread(() -> showDialog(activity));
    }

    private void showDialog(Activity activity) {
        boolean force = updateConfig.isForce();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(!force)
                .setPositiveButton("立即更新", null);
        if (!force) builder.setNegativeButton("暂不更新", null);
        AlertDialog dialog = builder.show();
        // Replaces the default click handling so that a forced dialog stays open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (!force) dialog.dismiss();
            if (!downloading) download(activity);
        });
    }

    private void download(Activity activity) {
        downloading = true;
        if (downloadListener != null) downloadListener.onStart();
        Request request;
        File file;
        try {
            HttpUrl url = HttpUrl.get(OkGo.resolve(apkUrl));
            request = new Request.Builder().url(url).get().build();
            File base = activity.getExternalFilesDir(null);
            File dir = new File(base != null ? base : activity.getCacheDir(), "update");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            file = new File(dir, apkName(url) + ".apk");
        } catch (Exception e) {
            fail(e, null);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e, file);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (response) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    save(response.body(), file);
                    boolean checkMd5 = updateConfig.isNeedCheckMd5();
                    boolean md5Ok = checkMd5 && md5Computes(file);
                    main.post(() -> finish(activity, file, checkMd5, md5Ok));
                } catch (Throwable t) {
                    fail(t, file);
                }
            }
        });
    }

    /** Writes the body to file, posting onDownload as the percent grows (by Content-Length). */
    private void save(ResponseBody body, File file) throws IOException {
        long total = body.contentLength();
        long done = 0;
        int reported = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    int percent = (int) Math.min(100, done * 100 / total);
                    if (percent > reported) progress(reported = percent);
                }
            }
        }
        if (reported < 100) progress(100);
    }

    private void progress(int percent) {
        if (downloadListener != null) main.post(() -> downloadListener.onDownload(percent));
    }

    private void finish(Activity activity, File file, boolean checkMd5, boolean md5Ok) {
        downloading = false;
        if (downloadListener != null) downloadListener.onFinish();
        if (checkMd5 && md5Listener != null) md5Listener.onResult(md5Ok);
        Intent install = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), APK_TYPE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(install);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot start the installer", e);
        }
    }

    private void fail(Throwable e, File partial) {
        if (partial != null) partial.delete();
        main.post(() -> {
            downloading = false;
            if (downloadListener != null) downloadListener.onError(e);
        });
    }

    /** The URL's last path segment without ".apk", made safe as a file name; "update" if none. */
    private static String apkName(HttpUrl url) {
        String name = "";
        for (String segment : url.pathSegments()) if (!segment.isEmpty()) name = segment;
        if (name.toLowerCase().endsWith(".apk")) name = name.substring(0, name.length() - 4);
        name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        return name.isEmpty() || name.startsWith(".") ? "update" : name;
    }

    /** Whether the file's MD5 can be computed (the file is readable to its end). */
    private static boolean md5Computes(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) digest.update(buffer, 0, n);
            digest.digest();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
