// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry here
// serves: init records that the SDK is ready and calls success() on the calling thread; the ad
// manager's TTAdNative answers a splash load on the main thread with a placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static volatile boolean initialised;

    private TTAdSdk() {
    }

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (context == null || config == null) {
            if (callback != null) callback.fail(4000, "context and config are required");
            return;
        }
        initialised = true;
        if (callback != null) callback.success();
    }

    public static TTAdManager getAdManager() {
        return AdNative::new;
    }

    private static final class AdNative implements TTAdNative {
        private final Context context;

        AdNative(Context context) {
            this.context = context;
        }

        @Override
        public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!initialised) {
                    listener.onError(4000, "TTAdSdk is not initialised");
                } else if (slot == null || slot.getCodeId() == null || slot.getCodeId().trim().isEmpty()) {
                    listener.onError(40006, "the code id is blank");
                } else {
                    listener.onSplashAdLoad(new PlaceholderSplashAd(context));
                }
            });
        }
    }
}
