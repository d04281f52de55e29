// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry here serves: a
// billing stand-in. isWXAppInstalled asks the PackageManager for com.tencent.mm; sendReq only
// records the request in lastSentReq (for tests to read) and returns true; no payment completes.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /** The last request any IWXAPI sent. */
    public static volatile BaseReq lastSentReq;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req == null) return false;
                lastSentReq = req;
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    app.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }
        };
    }
}
