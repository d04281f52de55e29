// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry here
// serves: the ad a splash load returns. Its view is a full-size coloured TextView; once attached
// to a window it reports onAdShow and, 3 s later, onAdTimeOver; a tap is a skip (onAdSkip). Each
// callback comes at most once, and only one of skip / time over.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class PlaceholderSplashAd implements TTSplashAd {
    static final long SHOW_MILLIS = 3000;
    private static final int INTERACTION_TYPE = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOver = () -> end(false);
    private final TextView view;
    private AdInteractionListener listener;
    private boolean shown;
    private boolean showReported;
    private boolean ended;

    PlaceholderSplashAd(Context context) {
        view = new TextView(context);
        view.setText("广告\n\n点击跳过");
        view.setGravity(Gravity.CENTER);
        view.setTextSize(24);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF3F51B5);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(v -> end(true));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (ended) return;
                shown = true;
                reportShow();
                handler.removeCallbacks(timeOver);
                handler.postDelayed(timeOver, SHOW_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(timeOver);
            }
        });
    }

    @Override
    public View getSplashView() {
        return view;
    }

    /** A listener set after the view was attached still hears onAdShow. */
    @Override
    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        if (shown) reportShow();
    }

    @Override
    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        // Not a download ad: nothing is ever downloaded.
    }

    private void reportShow() {
        if (showReported || listener == null) return;
        showReported = true;
        listener.onAdShow(view, INTERACTION_TYPE);
    }

    private void end(boolean skipped) {
        if (ended) return;
        ended = true;
        handler.removeCallbacks(timeOver);
        if (listener == null) return;
        if (skipped) listener.onAdSkip();
        else listener.onAdTimeOver();
    }
}
