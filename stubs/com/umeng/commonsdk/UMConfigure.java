// Stand-in for the Umeng SDK (com.umeng.commonsdk), which no registry here serves: a plain
// stand-in that only logs; no analytics are collected or sent.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
        Log.d("UMConfigure", "preInit (stand-in, no-op): channel=" + channel);
    }
}
