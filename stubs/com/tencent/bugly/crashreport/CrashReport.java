// Stand-in for Tencent Bugly's CrashReport. The served package (crashreport 4.1.9.3) does start
// under Robolectric, but at init it reports to its public server, which this machine's closed
// network must not be sent to; this plain stand-in only logs uncaught exceptions locally.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e(TAG, "crash in " + thread.getName() + " (app " + appId + ")", e);
            if (previous != null) previous.uncaughtException(thread, e);
        });
    }
}
