/*
 * Downloads an image on a background thread into the public Pictures folder and asks the media
 * scanner to index it. Back on the main thread it then shows where the file went and launches
 * WeChat. runWx is the entry point: save does the blocking network and file work, and openWx does
 * the launch. Any exception during the download or the write shows a single failure toast, and
 * WeChat is not opened.
 */
package com.zq.virtualcall.tools.file;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves a picture from the web into the device's pictures, then opens WeChat so the user can scan
 * it there.
 */
public class SavePicture {
    private static final String WX_PACKAGE = "com.tencent.mm";
    private final Activity activity;

    public SavePicture(Activity activity) {
        this.activity = activity;
    }

    public void runWx(String url) {
        new Thread(() -> {
            try {
                File file = save(url);
                MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
                activity.runOnUiThread(() -> {
                    ToastUtils.make().show("图片已保存至" + file.getAbsolutePath());
                    openWx();
                });
            } catch (Exception e) {
                activity.runOnUiThread(() -> ToastUtils.make().show("图片保存失败"));
            }
        }).start();
    }

    private File save(String url) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The millisecond timestamp keeps repeated saves from overwriting each other. The .png
        // suffix is fixed whatever image type the server sends.
        File file = new File(dir, "wx_qr_" + System.currentTimeMillis() + ".png");
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx answer throws, so runWx reports failure instead of saving an error body as
            // a picture.
            if (!response.isSuccessful()) throw new IllegalStateException("HTTP " + response.code());
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // The copy moves 8 KB at a time. try-with-resources closes both streams and the
                // response even when a write fails.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private void openWx() {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(WX_PACKAGE);
        if (intent == null) {
            ToastUtils.make().show("未安装微信");
            return;
        }
        activity.startActivity(intent);
    }
}
