/*
 * Sets up the ad SDK once and shows a full-screen splash ad inside a container the caller passes
 * in. init must run before open, because open gets its loader from TTAdSdk.getAdManager(). open
 * asks for an ad as large as the screen and gives the request a time limit. After an error, a
 * timeout, a missing view or container, a skip or the end of the countdown, it starts MainActivity
 * and finishes the calling activity. The static id fields are read only when init or open runs, so
 * changing them later affects only later calls.
 */
package com.zq.virtualcall.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zq.virtualcall.activity.MainActivity;

/**
 * 穿山甲
 */
public class Csj {
    private final String TAG = "穿山甲";
    /**
     * Time limit passed as the last argument of loadSplashAd; the SDK reports that it has run out
     * through onTimeout below.
     */
    private final int AD_TIME_OUT = 4000;
    boolean mHasShowDownloadActive = false;
    /**
     * Read only inside init, so it must hold its final value before init is called.
     */
    public static String CSJID="YOUR_CSJ_APP_ID"; //看CSJ后台
    public static String CSJKP="YOUR_CSJ_SPLASH_ID"; //开屏 CSJ后台创建广告位
    public static String CSJCP="YOUR_CSJ_INTERSTITIAL_ID";//插屏 CSJ后台创建广告位
    public static String CSJCP_H="YOUR_CSJ_INTERSTITIAL_H_ID";//插屏 CSJ后台创建广告位


    /**
     * 初始化穿山甲
     * @param context
     */
    public static void init(Context context) {
        //强烈建议在应用对应的Application#onCreate()方法中调用,避免出现content为null的异常
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(CSJID)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName("ddz")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(true) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .asyncInit(true)
                .build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int i, String s) {
            }
        });
    }

    /**
     * 穿山甲 开屏
     */
    public void open(Activity activity, LinearLayout mSplashHalfSizeLayout, FrameLayout mSplashSplashContainer){
        // An empty splash id returns before any request is made and before any navigation, so the
        // caller stays on its own screen.
        if(CSJKP.length()==0){
            return;
        }
        //splash
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The display size in pixels becomes the accepted image size; for example, a 1080x2340
        // screen asks for a 1080x2340 creative.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CSJKP)//广告位id  开屏
                .setImageAcceptedSize(width, height)
                .build();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                // When the load fails, the app goes on to MainActivity and closes this activity,
                // so the user is not left on an empty splash screen.
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            }

            @Override
            public void onTimeout() {
                activity.startActivity(new Intent(activity,MainActivity.class));
                activity.finish();
                // 这里写的是 收到超时回调后的处理逻辑。并不是 ad.render() 当成超时时间定时器的时间
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                Log.d(TAG,"开屏广告请求成功");
                // A null ad returns here without any navigation, so the splash activity stays
                // open.
                if(ttSplashAd == null) {
                    return;
                }
                //获取SplashView
                View view = ttSplashAd.getSplashView();
                // The ad is shown only if its view exists, a container was passed and the activity
                // is not finishing. mSplashHalfSizeLayout is not checked for null, so the caller
                // must pass it whenever it passes a container.
                if (view != null && mSplashSplashContainer != null && !activity.isFinishing()) {
                    mSplashHalfSizeLayout.setVisibility(View.VISIBLE);
                    mSplashSplashContainer.setVisibility(View.VISIBLE);
                    //把SplashView 添加到ViewGroup中,注意开屏广告view：width >=70%屏幕宽；height >=50%屏幕高
                    mSplashSplashContainer.removeAllViews();
                    mSplashSplashContainer.addView(view);
                } else {
                    // With nowhere to show the ad, control moves on to MainActivity. The
                    // interaction listener below is still attached to the ad afterwards.
                    activity.startActivity(new Intent(activity,MainActivity.class));
                    activity.finish();
                }
                //设置SplashView的交互监听器
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG,"onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG,"onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        // Skipping the ad leaves the splash screen the same way a failed load
                        // does.
                        activity.startActivity(new Intent(activity,MainActivity.class));
                        activity.finish();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG,"onAdTimeOver");
                        // When the ad's countdown ends, the app likewise moves on to MainActivity
                        // and closes this activity.
                        activity.startActivity(new Intent(activity,MainActivity.class));
                        activity.finish();
                    }
                });
                // A download listener is attached only when getInteractionType returns 4; for any
                // other value, none is set.
                if (ttSplashAd.getInteractionType() == 4) {
                    ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }
    /**
     * 穿山甲 插屏
     */
    public void cp(Activity activity){

    }
    /**
     * 穿山甲 关闭插屏
     */
    public void hcp(Activity activity){

    }
}
