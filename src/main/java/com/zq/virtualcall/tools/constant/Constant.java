/*
 * Copies two device facts into Information. The Android ID becomes the unique code, and a
 * downloads folder path, ending in a separator, prefers app-specific external storage.
 */
package com.zq.virtualcall.tools.constant;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

import com.zq.virtualcall.basic.Information;

import java.io.File;

public class Constant {
    /** Fills what Information holds from the device: its unique code and the download folder. */
    public static void initConstant(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Information.setDeviceUniqueCode(androidId == null ? "" : androidId);
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable, so an internal
        // folder is used instead. That folder is only named here, not created.
        if (dir == null) dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        Information.setFilePath(dir.getAbsolutePath() + File.separator);
    }
}
