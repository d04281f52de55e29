// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry here
// serves: the splash loader and its listener.
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
    /** Answers on the main thread; the placeholder ad loads at once, so timeout never fires. */
    void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout);

    interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
