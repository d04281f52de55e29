// Stand-in for the Umeng SDK (com.umeng.analytics), which no registry here serves: a plain
// stand-in that only logs; no analytics are collected or sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
        Log.d("MobclickAgent", "onResume (stand-in, no-op): " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d("MobclickAgent", "onPause (stand-in, no-op): " + context.getClass().getSimpleName());
    }
}
